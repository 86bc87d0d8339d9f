/*
 * Plain holder for one specialty article. The root wraps a single dataBean with an id, a name, an
 * ismore flag, the article content and four filter strings. Every value is stored as a String and
 * is not parsed. A missing value stays null, and the reader must convert any flag or number
 * itself.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan.bean;

/**
 * Reply of /Api/Mall/specialtycontentinfo (238): one specialty article and its goods filters.
 */
public class Act_Techan_List_Infobena {
    private dataBean data;

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it needs no outer instance.
     */
    public static class dataBean {
        private String id;
        private String name;
        /**
         * ismore is text, not a boolean, so readers must compare its string value.
         */
        private String ismore;
        private String content;
        /**
         * tabcontent, brandcontent, placecontent and namecontent have the same names as the four
         * filter fields on Act_Techan_fenleibean.childlistBean.
         */
        private String tabcontent;
        private String brandcontent;
        private String placecontent;
        private String namecontent;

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

        public String getIsmore() {
            return ismore;
        }

        public void setIsmore(String ismore) {
            this.ismore = ismore;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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
