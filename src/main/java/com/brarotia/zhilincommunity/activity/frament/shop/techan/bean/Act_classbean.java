/*
 * The outer class and dataBean declare no fields, so childlistBean alone carries data: id, name
 * and pic as Strings with getters and setters.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan.bean;

/**
 * A specialty class list: only its child cell (id, name, picture) is read, by HomeItemAdapter_jiu.
 */
public class Act_classbean {

    public static class dataBean {

        /**
         * Unlike Act_Techan_fenleibean's childlistBean, this cell has an id and no filter strings.
         */
        public static class childlistBean {
            private String id;
            private String name;
            private String pic;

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

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
