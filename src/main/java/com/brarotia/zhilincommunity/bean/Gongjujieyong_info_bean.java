/*
 * Holds one order as two parts under DataBean. info carries the address, owner contact, orderno,
 * status, a receive group with its note, user name and time, and a finish group with its note and
 * time. goodlist holds name, property, num and pic for each tool. Only getters exist, and both
 * info and goodlist may be null, so check each before showing it.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * One tool-borrowing order (code 246): the order and the tools borrowed.
 */
public class Gongjujieyong_info_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;
        private List<GoodlistBean> goodlist;

        public InfoBean getInfo() {
            return info;
        }

        public List<GoodlistBean> getGoodlist() {
            return goodlist;
        }

        public static class InfoBean {
            private String address;
            private String owner_name;
            private String owner_mobile;
            private String orderno;
            private String status;
            /**
             * receivenote, receiveusername and receivetime form one group, and finishnote with
             * finishtime form another. Either group may be null when unset, and nothing here ties
             * either of them to status.
             */
            private String receivenote;
            private String receiveusername;
            private String receivetime;
            private String finishnote;
            private String finishtime;

            public String getAddress() {
                return address;
            }

            public String getOwner_name() {
                return owner_name;
            }

            public String getOwner_mobile() {
                return owner_mobile;
            }

            public String getOrderno() {
                return orderno;
            }

            public String getStatus() {
                return status;
            }

            public String getReceivenote() {
                return receivenote;
            }

            public String getReceiveusername() {
                return receiveusername;
            }

            public String getReceivetime() {
                return receivetime;
            }

            public String getFinishnote() {
                return finishnote;
            }

            public String getFinishtime() {
                return finishtime;
            }
        }

        /**
         * Has the same name, property, num and pic fields as the tool entries in
         * Gongjujieyong_bean, but without goodid, unit, isshare or ischeck.
         */
        public static class GoodlistBean {
            private String name;
            private String property;
            private String num;
            private String pic;

            public String getName() {
                return name;
            }

            public String getProperty() {
                return property;
            }

            public String getNum() {
                return num;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
