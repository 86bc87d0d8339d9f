/*
 * Holds one dataBean with a note and a list of tools. Each tool has goodid, name, pic, unit,
 * property, num, isshare and ischeck, all as Strings. Only ischeck has a setter, so it is the one
 * value code can change on an entry; every other field stays as it was filled.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The community tools that can be borrowed (code 243) and the service station's note.
 */
public class Gongjujieyong_bean {
    private dataBean data;

    public dataBean getData() {
        return data;
    }

    public static class dataBean {
        private String note;
        private List<listBean> list;

        public String getNote() {
            return note;
        }

        public List<listBean> getList() {
            return list;
        }

        public static class listBean {
            private String goodid;
            private String name;
            private String pic;
            private String unit;
            private String property;
            /**
             * Text, so a count such as "3" must be parsed into 3 before any arithmetic.
             */
            private String num;
            private String isshare;
            private String ischeck;

            public String getGoodid() {
                return goodid;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getUnit() {
                return unit;
            }

            public String getProperty() {
                return property;
            }

            public String getNum() {
                return num;
            }

            public String getIsshare() {
                return isshare;
            }

            public String getIscheck() {
                return ischeck;
            }

            /**
             * Changes only this in-memory entry; nothing here sends the change anywhere.
             */
            public void setIscheck(String ischeck) {
                this.ischeck = ischeck;
            }
        }
    }
}
