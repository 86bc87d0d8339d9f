/*
 * Holds one data object that groups a settings bean, an info bean and six lists: carou, ban, gong,
 * fuwu, tp and tz. Every leaf value is a String read through a getter and replaced through a
 * setter. Each list is stored and returned by reference, so changes made through one getter are
 * seen by every holder of the same DataBean. None of these classes implements Serializable, so
 * unlike the flea market data they cannot go through Java serialization as they stand. All of them
 * use the implicit no-argument constructor and start with null fields.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The property-service home page (code 30): settings, company info, banner, icons, staff, votes and notices.
 */
public class WuyefuwuBean {
    /**
     * data is null until set, so a chain such as getData().getPro() needs a null check at both
     * levels.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * pro and info are single objects while the other six members are lists. A list that was
         * never set stays null, which differs from an empty list and needs its own check.
         */
        private ProBean pro;
        private InfoBean info;
        private List<CarouBean> carou;
        private List<BanBean> ban;
        private List<GongBean> gong;
        private List<FuwuBean> fuwu;
        private List<TpBean> tp;
        private List<TzBean> tz;

        public ProBean getPro() {
            return pro;
        }

        public void setPro(ProBean pro) {
            this.pro = pro;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<CarouBean> getCarou() {
            return carou;
        }

        public void setCarou(List<CarouBean> carou) {
            this.carou = carou;
        }

        public List<BanBean> getBan() {
            return ban;
        }

        public void setBan(List<BanBean> ban) {
            this.ban = ban;
        }

        public List<GongBean> getGong() {
            return gong;
        }

        public void setGong(List<GongBean> gong) {
            this.gong = gong;
        }

        public List<FuwuBean> getFuwu() {
            return fuwu;
        }

        public void setFuwu(List<FuwuBean> fuwu) {
            this.fuwu = fuwu;
        }

        public List<TpBean> getTp() {
            return tp;
        }

        public void setTp(List<TpBean> tp) {
            this.tp = tp;
        }

        public List<TzBean> getTz() {
            return tz;
        }

        public void setTz(List<TzBean> tz) {
            this.tz = tz;
        }

        /**
         * All four values are strings rather than booleans or numbers; call equals on a literal so
         * that a null value yields false instead of throwing.
         */
        public static class ProBean {
            private String gorder_is_lin;
            private String complain_is_lin;
            private String online_payment;
            private String pay;

            public String getGorder_is_lin() {
                return gorder_is_lin;
            }

            public void setGorder_is_lin(String gorder_is_lin) {
                this.gorder_is_lin = gorder_is_lin;
            }

            public String getComplain_is_lin() {
                return complain_is_lin;
            }

            public void setComplain_is_lin(String complain_is_lin) {
                this.complain_is_lin = complain_is_lin;
            }

            public String getOnline_payment() {
                return online_payment;
            }

            public void setOnline_payment(String online_payment) {
                this.online_payment = online_payment;
            }

            public String getPay() {
                return pay;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }
        }

        /**
         * property_admin_id and service_call are text, so an id with leading zeros or a phone
         * number with a plus sign keeps its exact form.
         */
        public static class InfoBean {
            private String property_admin_id;
            private String property_admin_name;
            private String service_call;
            private String jianjie;
            /**
             * This fuwu string is unrelated in type to the fuwu list on DataBean; the two share
             * only a name.
             */
            private String fuwu;

            public String getProperty_admin_id() {
                return property_admin_id;
            }

            public void setProperty_admin_id(String property_admin_id) {
                this.property_admin_id = property_admin_id;
            }

            public String getProperty_admin_name() {
                return property_admin_name;
            }

            public void setProperty_admin_name(String property_admin_name) {
                this.property_admin_name = property_admin_name;
            }

            public String getService_call() {
                return service_call;
            }

            public void setService_call(String service_call) {
                this.service_call = service_call;
            }

            public String getJianjie() {
                return jianjie;
            }

            public void setJianjie(String jianjie) {
                this.jianjie = jianjie;
            }

            public String getFuwu() {
                return fuwu;
            }

            public void setFuwu(String fuwu) {
                this.fuwu = fuwu;
            }
        }

        /**
         * CarouBean and BanBean each wrap one string (picture and baner) but are separate types,
         * so a List<CarouBean> cannot be passed where a List<BanBean> is expected without mapping
         * each element.
         */
        public static class CarouBean {
            private String picture;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }

        public static class BanBean {
            /**
             * The field is spelled baner and its accessors are getBaner and setBaner; renaming the
             * field changes the accessor names that every caller uses.
             */
            private String baner;

            public String getBaner() {
                return baner;
            }

            public void setBaner(String baner) {
                this.baner = baner;
            }
        }

        /**
         * GongBean and FuwuBean declare the same four fields with the same accessors, yet they are
         * distinct classes with no common supertype besides Object. Code that handles both must be
         * written once per class or copy fields from one to the other.
         */
        public static class GongBean {
            private String img;
            private String position;
            private String staff_name;
            /**
             * Keeping the phone number as a string preserves leading zeros and symbols that a
             * numeric type would drop.
             */
            private String staff_phone;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getStaff_name() {
                return staff_name;
            }

            public void setStaff_name(String staff_name) {
                this.staff_name = staff_name;
            }

            public String getStaff_phone() {
                return staff_phone;
            }

            public void setStaff_phone(String staff_phone) {
                this.staff_phone = staff_phone;
            }
        }

        public static class FuwuBean {
            private String img;
            private String position;
            private String staff_name;
            private String staff_phone;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getStaff_name() {
                return staff_name;
            }

            public void setStaff_name(String staff_name) {
                this.staff_name = staff_name;
            }

            public String getStaff_phone() {
                return staff_phone;
            }

            public void setStaff_phone(String staff_phone) {
                this.staff_phone = staff_phone;
            }
        }

        /**
         * TpBean shares is_ping, is_guo and is_comment with ToupiaoFragmentBean.DataBean, but it
         * adds days and vote_turnout and lacks name, img and participant_scope, so an entry of one
         * type cannot stand in for the other.
         */
        public static class TpBean {
            private String id;
            private String title;
            /**
             * days and vote_turnout are text. For arithmetic, Integer.parseInt("12") gives 12,
             * while null or "" throws NumberFormatException, so check the value before parsing.
             */
            private String days;
            private String vote_turnout;
            private String is_ping;
            private String is_guo;
            private String is_comment;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getVote_turnout() {
                return vote_turnout;
            }

            public void setVote_turnout(String vote_turnout) {
                this.vote_turnout = vote_turnout;
            }

            public String getIs_ping() {
                return is_ping;
            }

            public void setIs_ping(String is_ping) {
                this.is_ping = is_ping;
            }

            public String getIs_guo() {
                return is_guo;
            }

            public void setIs_guo(String is_guo) {
                this.is_guo = is_guo;
            }

            public String getIs_comment() {
                return is_comment;
            }

            public void setIs_comment(String is_comment) {
                this.is_comment = is_comment;
            }
        }

        /**
         * Each entry carries two separate type strings, m_type and type, kept independently;
         * nothing here derives one from the other.
         */
        public static class TzBean {
            private String id;
            private String m_type;
            private String type;
            private String title;
            private String img;
            /**
             * ctime is plain text, so sorting by it as a string follows time order only when every
             * entry uses the same fixed-width format.
             */
            private String ctime;
            /**
             * is_kan has a setter like every field here, so it can be updated in place on a loaded
             * entry, and the change shows in the tz list that holds that entry.
             */
            private String is_kan;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getM_type() {
                return m_type;
            }

            public void setM_type(String m_type) {
                this.m_type = m_type;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getIs_kan() {
                return is_kan;
            }

            public void setIs_kan(String is_kan) {
                this.is_kan = is_kan;
            }
        }
    }
}
