/*
 * Maps a showcase-page reply into nested read-only beans: a top-level status and a dataBean that
 * groups a string r with lists of banners, shop entries and activity blocks, each block holding
 * its own child entries. Only getters exist and the class never assigns its fields, so anything
 * absent from the source stays null, or 0 for the ints, and every list must be null-checked before
 * iterating.
 */
package com.brarotia.zhilincommunity.activity.login.community.showshop;

import java.util.List;

/**
 * A showcase page (code 560): its title, banners, shop strip and picture blocks (themeid picks
 * the block's layout; a picture's type "2" opens a category, "3" goods, "4" a subject).
 */
public class Act_Show_shop_Bean {
    private int status;
    private dataBean data;

    public int getStatus() {
        return status;
    }

    public dataBean getData() {
        return data;
    }

    public static class dataBean {
        private String r;
        private List<bannerBean> banner;
        private List<shopBean> shop;
        private List<activityBean> activity;

        public String getR() {
            return r;
        }

        public List<bannerBean> getBanner() {
            return banner;
        }

        public List<shopBean> getShop() {
            return shop;
        }

        public List<activityBean> getActivity() {
            return activity;
        }

        public static class bannerBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        public static class shopBean {
            private String shop_id;
            private String nickname;
            private String img;

            public String getShop_id() {
                return shop_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getImg() {
                return img;
            }
        }

        public static class activityBean {
            /**
             * themeid is a plain int, so a block whose source omits it reads as 0, and code that
             * picks a layout from it needs a case for 0.
             */
            private int themeid;
            /**
             * isname is text, not a boolean, so callers compare its string value rather than test
             * it as a flag.
             */
            private String isname;
            private String name;
            private List<childBean> child;

            public int getThemeid() {
                return themeid;
            }

            public String getIsname() {
                return isname;
            }

            public String getName() {
                return name;
            }

            public List<childBean> getChild() {
                return child;
            }

            public static class childBean {
                /**
                 * type is kept as a string such as "2", so callers must match it with equals on
                 * the string, not as a number; a missing type is null.
                 */
                private String type;
                private String url;
                private String shop_id;
                private String pic;
                private String name;
                /**
                 * price, oldprice and sale are text as received; comparing or computing with them
                 * needs parsing, which fails on empty or non-numeric text.
                 */
                private String price;
                private String oldprice;
                private String sale;
                private String describe;
                private String isstock;

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                public String getShop_id() {
                    return shop_id;
                }

                public String getPic() {
                    return pic;
                }

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public String getOldprice() {
                    return oldprice;
                }

                public String getSale() {
                    return sale;
                }

                public String getDescribe() {
                    return describe;
                }

                public String getIsstock() {
                    return isstock;
                }
            }
        }
    }
}
