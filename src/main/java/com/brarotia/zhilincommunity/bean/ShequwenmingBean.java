/*
 * Holds the community committee page as a list of DataBean units, each grouping up to nine
 * sections: icon tiles, one administrator record, a picture carousel, two staff lists, vote items,
 * two id-and-title lists and notices. Every section except adm is a List, and every leaf value is
 * a String, so counts, days, flags and times reach callers unparsed. Setters store references and
 * getters return them unchanged. Nothing copies, validates or supplies defaults, so an absent
 * section stays null rather than empty.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The community committee page: one entry per community unit (code 16).
 */
public class ShequwenmingBean {
    /**
     * Any reader that takes element 0 must first check that this list is neither null nor empty,
     * or it gets an exception.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<TbBean> tb;
        /**
         * The one section held as a single object instead of a list, so each unit has either zero
         * or one administrator record.
         */
        private AdmBean adm;
        private List<CarouBean> carou;
        /**
         * ld and fuw hold different element types, even though FuwBean repeats all four LdBean
         * fields. A list of one cannot be passed where the other is expected, so code that renders
         * both must read each type separately.
         */
        private List<LdBean> ld;
        private List<FuwBean> fuw;
        private List<TpBean> tp;
        /**
         * zc and bans both hold id-and-title pairs, but as the distinct types ZcBean and BansBean,
         * so they are not interchangeable either.
         */
        private List<ZcBean> zc;
        private List<BansBean> bans;
        /**
         * A notice list. Each TzBean carries two type fields, m_type and type, which are read
         * independently.
         */
        private List<TzBean> tz;

        public List<TbBean> getTb() {
            return tb;
        }

        public void setTb(List<TbBean> tb) {
            this.tb = tb;
        }

        public AdmBean getAdm() {
            return adm;
        }

        public void setAdm(AdmBean adm) {
            this.adm = adm;
        }

        public List<CarouBean> getCarou() {
            return carou;
        }

        public void setCarou(List<CarouBean> carou) {
            this.carou = carou;
        }

        public List<LdBean> getLd() {
            return ld;
        }

        public void setLd(List<LdBean> ld) {
            this.ld = ld;
        }

        public List<FuwBean> getFuw() {
            return fuw;
        }

        public void setFuw(List<FuwBean> fuw) {
            this.fuw = fuw;
        }

        public List<TpBean> getTp() {
            return tp;
        }

        public void setTp(List<TpBean> tp) {
            this.tp = tp;
        }

        public List<ZcBean> getZc() {
            return zc;
        }

        public void setZc(List<ZcBean> zc) {
            this.zc = zc;
        }

        public List<BansBean> getBans() {
            return bans;
        }

        public void setBans(List<BansBean> bans) {
            this.bans = bans;
        }

        public List<TzBean> getTz() {
            return tz;
        }

        public void setTz(List<TzBean> tz) {
            this.tz = tz;
        }

        /**
         * An icon tile with a name and two image references, thum and img. The two are kept side
         * by side, and either may be null independently.
         */
        public static class TbBean {
            private String name;
            private String thum;
            private String img;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getThum() {
                return thum;
            }

            public void setThum(String thum) {
                this.thum = thum;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * An administrator record. phone is a String, so leading zeros or symbols in it survive
         * untouched.
         */
        public static class AdmBean {
            private String id;
            private String name;
            private String phone;
            private String descript;
            private String service;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public String getService() {
                return service;
            }

            public void setService(String service) {
                this.service = service;
            }
        }

        /**
         * A carousel entry with a single picture string. A carousel of n pictures is a list of n
         * of these wrappers, not a list of strings.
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

        /**
         * A staff card with image, position, name and phone, all plain strings, with no link to
         * AdmBean.
         */
        public static class LdBean {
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

        public static class FuwBean {
            private String img;
            private String position;
            private String staff_name;
            private String staff_phone;
            /**
             * The one field FuwBean has beyond the four it shares with LdBean.
             */
            private String com_name;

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

            public String getCom_name() {
                return com_name;
            }

            public void setCom_name(String com_name) {
                this.com_name = com_name;
            }
        }

        /**
         * A vote item. days and vote_turnout are numbers carried as text, so comparing or summing
         * them needs parsing first; sorting them as strings would put "10" before "9".
         */
        public static class TpBean {
            private String id;
            private String title;
            private String days;
            private String vote_turnout;
            /**
             * is_ping, is_guo and is_comment are three independent String flags. Nothing here
             * stops them holding any combination, and a null flag equals no value.
             */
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
         * The id is kept as a String, so ids must be compared with equals, not ==.
         */
        public static class ZcBean {
            private String id;
            private String title;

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
        }

        /**
         * Has the same shape as ZcBean but is a separate type, so a change to one does not reach
         * the other.
         */
        public static class BansBean {
            private String id;
            private String title;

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
        }

        public static class TzBean {
            private String id;
            private String m_type;
            private String type;
            private String name;
            private String title;
            private String img;
            /**
             * ctime is kept as text. Ordering notices by it as strings is correct only if every
             * value has the same fixed-width format.
             */
            private String ctime;
            /**
             * is_kan is a String flag, so updating it locally means calling setIs_kan with the new
             * text, and no other field changes with it.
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
