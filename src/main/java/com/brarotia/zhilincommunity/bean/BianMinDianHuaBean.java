/*
 * Holds phone listings grouped by category. The data list holds groups, each with a name in sname
 * and a tellist of entries. Each entry has name, address, phone and note strings. Only plain
 * getters and setters are provided, with no checks.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * 便民电话：按分类分组的电话列表
 */
public class BianMinDianHuaBean {
    /**
     * Null until set, so an empty or missing response must be checked before use.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String sname;
        /**
         * May be null or empty for a group with no phones.
         */
        private List<TellistBean> tellist;

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public List<TellistBean> getTellist() {
            return tellist;
        }

        public void setTellist(List<TellistBean> tellist) {
            this.tellist = tellist;
        }

        /**
         * A static nested class, so entries can be built without a group instance.
         */
        public static class TellistBean {
            private String tname;
            private String taddress;
            /**
             * A String keeps the digits exactly as given, including leading zeros or separators
             * that a number type would lose.
             */
            private String tphone;
            private String tnote;

            public String getTname() {
                return tname;
            }

            public void setTname(String tname) {
                this.tname = tname;
            }

            public String getTaddress() {
                return taddress;
            }

            public void setTaddress(String taddress) {
                this.taddress = taddress;
            }

            public String getTphone() {
                return tphone;
            }

            public void setTphone(String tphone) {
                this.tphone = tphone;
            }

            public String getTnote() {
                return tnote;
            }

            /**
             * Setters do no trimming or checks, so values pass through unchanged.
             */
            public void setTnote(String tnote) {
                this.tnote = tnote;
            }
        }
    }
}
