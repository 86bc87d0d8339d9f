/*
 * Holds a single data object with the current android_version string and a list of entries, each
 * carrying a version, a con text and a ctime. Every part is a mutable bean with getters, setters
 * and the implicit no-argument constructor.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class VersionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private VerBean ver;
        private List<InfoBean> info;

        public VerBean getVer() {
            return ver;
        }

        public void setVer(VerBean ver) {
            this.ver = ver;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class VerBean {
            /**
             * Comparing version strings with String.compareTo sorts by character, so "1.10" comes
             * before "1.9". A numeric check must split on the dots and compare each part as a
             * number.
             */
            private String android_version;

            public String getAndroid_version() {
                return android_version;
            }

            public void setAndroid_version(String android_version) {
                this.android_version = android_version;
            }
        }

        public static class InfoBean {
            /**
             * This version is a separate field from android_version, and nothing in the class
             * links an entry to the current version.
             */
            private String version;
            private String con;
            private String ctime;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getCon() {
                return con;
            }

            public void setCon(String con) {
                this.con = con;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }
        }
    }
}
