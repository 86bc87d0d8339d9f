/*
 * Wraps one data object that holds three independent lists: a string list ti, flat ArtBean entries
 * in art, and ArtnewBean groups in artnew, each group nesting its own ListBean entries. Nothing
 * here links an art entry to an entry with the same id inside a group, so keeping the two views
 * consistent rests with whoever fills them. Every amount, time and flag is a String, so any sum,
 * sort or comparison needs the caller to parse it first. A list absent from the input stays null,
 * not empty, so callers must test for null before iterating.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The property-fee bills of a house (code 46): years, bills, and bills grouped by fee.
 */
public class WuyejiaofeiBean {
    /**
     * Stays null until setData runs, so a chain such as getData().getArt() throws if the payload
     * carried no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> ti;
        private List<ArtBean> art;
        private List<ArtnewBean> artnew;

        /**
         * The list getters return the stored list itself rather than a copy, so adding or removing
         * elements through getTi, getArt or getArtnew changes this bean.
         */
        public List<String> getTi() {
            return ti;
        }

        public void setTi(List<String> ti) {
            this.ti = ti;
        }

        public List<ArtBean> getArt() {
            return art;
        }

        public void setArt(List<ArtBean> art) {
            this.art = art;
        }

        public List<ArtnewBean> getArtnew() {
            return artnew;
        }

        public void setArtnew(List<ArtnewBean> artnew) {
            this.artnew = artnew;
        }

        /**
         * Besides the fields ListBean also has, this entry carries its own name and is_discount,
         * so it names itself instead of relying on an enclosing group.
         */
        public static class ArtBean {
            private String id;
            private String name;
            private String jiao_time;
            /**
             * The amount is kept as text, so adding "12.50" and "3" needs parsing to numbers
             * first; as Strings they concatenate to "12.503".
             */
            private String amount_payable;
            private String status;
            private String times;
            private String is_discount;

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

            public String getJiao_time() {
                return jiao_time;
            }

            public void setJiao_time(String jiao_time) {
                this.jiao_time = jiao_time;
            }

            public String getAmount_payable() {
                return amount_payable;
            }

            public void setAmount_payable(String amount_payable) {
                this.amount_payable = amount_payable;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getIs_discount() {
                return is_discount;
            }

            public void setIs_discount(String is_discount) {
                this.is_discount = is_discount;
            }
        }

        /**
         * total is stored as given and never recomputed from list, so after list entries are
         * edited the two can disagree unless total is set again.
         */
        public static class ArtnewBean {
            private String name;
            private String total;
            /**
             * ischeck is held as text, not a boolean, so testing it means comparing strings.
             */
            private String ischeck;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getIscheck() {
                return ischeck;
            }

            public void setIscheck(String ischeck) {
                this.ischeck = ischeck;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * ListBean entries have no name field, so the only name available for them is the
             * enclosing group's name.
             */
            public static class ListBean {
                private String id;
                private String jiao_time;
                private String amount_payable;
                private String status;
                private String times;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getJiao_time() {
                    return jiao_time;
                }

                public void setJiao_time(String jiao_time) {
                    this.jiao_time = jiao_time;
                }

                public String getAmount_payable() {
                    return amount_payable;
                }

                public void setAmount_payable(String amount_payable) {
                    this.amount_payable = amount_payable;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTimes() {
                    return times;
                }

                public void setTimes(String times) {
                    this.times = times;
                }
            }
        }
    }
}
