/*
 * Unlike the other specialty holders, the root's data is a list of classes rather than a single
 * object. Each dataBean has a name and a childlist of cells. HomeAdapter_techan shows the name as
 * a row title and passes the childlist to HomeItemAdapter_techan. Each cell carries a name, a
 * picture and four filter strings, all plain Strings.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan.bean;

import java.util.List;

/**
 * Reply of /Api/Mall/specialtylist (236): specialty classes, each with its cells and goods filters.
 */
public class Act_Techan_fenleibean {
    /**
     * data stays null until it is set. HomeAdapter_techan shows zero rows when it is given a null
     * list.
     */
    private List<dataBean> data;

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    public static class dataBean {
        private String name;
        /**
         * HomeAdapter_techan passes this list to the child grid adapter as it is, without a null
         * check.
         */
        private List<childlistBean> childlist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<childlistBean> getChildlist() {
            return childlist;
        }

        public void setChildlist(List<childlistBean> childlist) {
            this.childlist = childlist;
        }

        /**
         * This cell has no id, unlike Act_classbean's childlistBean. Its filter strings match the
         * four on Act_Techan_List_Infobena.dataBean.
         */
        public static class childlistBean {
            private String name;
            private String pic;
            private String tabcontent;
            private String brandcontent;
            private String placecontent;
            private String namecontent;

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

            public String getTabcontent() {
                return tabcontent;
            }

            public void setTabcontent(String tabcontent) {
                this.tabcontent = tabcontent;
            }

            public String getBrandcontent() {
                return brandcontent;
            }

            public void setBrandcontent(String brandcontent) {
                this.brandcontent = brandcontent;
            }

            public String getPlacecontent() {
                return placecontent;
            }

            public void setPlacecontent(String placecontent) {
                this.placecontent = placecontent;
            }

            public String getNamecontent() {
                return namecontent;
            }

            public void setNamecontent(String namecontent) {
                this.namecontent = namecontent;
            }
        }
    }
}
