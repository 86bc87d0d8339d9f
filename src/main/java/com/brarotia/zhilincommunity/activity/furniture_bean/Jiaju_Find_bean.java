package com.brarotia.zhilincommunity.activity.furniture_bean;

import java.util.List;

/**
 * The featured ("发现") list of a VIP shop (code 213 findlist); type "2" category, "3" goods,
 * "4" topic, url is their id.
 */
public class Jiaju_Find_bean {
    private List<dataBean> data;

    public List<dataBean> getData() {
        return data;
    }

    public static class dataBean {
        private String name;
        private String content;
        private String pic;
        private String type;
        private String url;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
