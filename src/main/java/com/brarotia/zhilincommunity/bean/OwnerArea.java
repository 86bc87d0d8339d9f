/*
 * Parses a tree of places eight levels deep, where each level's children sit under a JSON key
 * named class. Gson's @SerializedName binds that key to a field called classX, since class is a
 * reserved word in Java. Each level has its own nested type, whose name loses one X per step down.
 * The top three levels carry id and name, the fourth carries id, community_name and is_he, and the
 * last four carry only a label each: floor, unit, ceng and room_number.
 */
package com.brarotia.zhilincommunity.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OwnerArea {
    /**
     * The top-level list is null until set, so check it before walking down.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Top of the tree. Reaching a room from here takes seven getClassX() calls, e.g.
     * data.get(0).getClassX().get(0) repeated down to a ClassBeanX, whose getRoom_number() returns
     * its label.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * This annotation and every one below it are required. Without it, Gson looks the field up
         * under the key classX and the child list stays null.
         */
        @SerializedName("class")
        private List<ClassBeanXXXXXXX> classX;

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

        public List<ClassBeanXXXXXXX> getClassX() {
            return classX;
        }

        public void setClassX(List<ClassBeanXXXXXXX> classX) {
            this.classX = classX;
        }

        /**
         * Same id and name shape as DataBean, one step down. Setters exist on every level, so a
         * tree can also be built by hand.
         */
        public static class ClassBeanXXXXXXX {
            private String id;
            private String name;
            @SerializedName("class")
            private List<ClassBeanXXXXXX> classX;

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

            public List<ClassBeanXXXXXX> getClassX() {
                return classX;
            }

            public void setClassX(List<ClassBeanXXXXXX> classX) {
                this.classX = classX;
            }

            public static class ClassBeanXXXXXX {
                private String id;
                private String name;
                @SerializedName("class")
                private List<ClassBeanXXXXX> classX;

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

                public List<ClassBeanXXXXX> getClassX() {
                    return classX;
                }

                public void setClassX(List<ClassBeanXXXXX> classX) {
                    this.classX = classX;
                }

                /**
                 * At this level name gives way to community_name and is_he, the latter a flag kept
                 * as a String. The id here is the last id on the path.
                 */
                public static class ClassBeanXXXXX {
                    private String id;
                    private String community_name;
                    private String is_he;
                    @SerializedName("class")
                    private List<ClassBeanXXXX> classX;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getCommunity_name() {
                        return community_name;
                    }

                    public void setCommunity_name(String community_name) {
                        this.community_name = community_name;
                    }

                    public String getIs_he() {
                        return is_he;
                    }

                    public void setIs_he(String is_he) {
                        this.is_he = is_he;
                    }

                    public List<ClassBeanXXXX> getClassX() {
                        return classX;
                    }

                    public void setClassX(List<ClassBeanXXXX> classX) {
                        this.classX = classX;
                    }

                    /**
                     * From here down no level has an id. An entry is known only by its position in
                     * the list or by its label String, so two entries with the same label cannot
                     * be told apart by content.
                     */
                    public static class ClassBeanXXXX {
                        private String floor;
                        @SerializedName("class")
                        private List<ClassBeanXXX> classX;

                        public String getFloor() {
                            return floor;
                        }

                        public void setFloor(String floor) {
                            this.floor = floor;
                        }

                        public List<ClassBeanXXX> getClassX() {
                            return classX;
                        }

                        public void setClassX(List<ClassBeanXXX> classX) {
                            this.classX = classX;
                        }

                        public static class ClassBeanXXX {
                            /**
                             * Labels at these levels are Strings, and sorting them as text puts
                             * "10" before "9". Parse them first if numeric order is needed.
                             */
                            private String unit;
                            @SerializedName("class")
                            private List<ClassBeanXX> classX;

                            public String getUnit() {
                                return unit;
                            }

                            public void setUnit(String unit) {
                                this.unit = unit;
                            }

                            public List<ClassBeanXX> getClassX() {
                                return classX;
                            }

                            public void setClassX(List<ClassBeanXX> classX) {
                                this.classX = classX;
                            }

                            public static class ClassBeanXX {
                                private String ceng;
                                @SerializedName("class")
                                private List<ClassBeanX> classX;

                                public String getCeng() {
                                    return ceng;
                                }

                                public void setCeng(String ceng) {
                                    this.ceng = ceng;
                                }

                                public List<ClassBeanX> getClassX() {
                                    return classX;
                                }

                                public void setClassX(List<ClassBeanX> classX) {
                                    this.classX = classX;
                                }

                                /**
                                 * Leaf level: it has no classX field, so Gson skips any class key
                                 * at this depth and the walk ends here.
                                 */
                                public static class ClassBeanX {
                                    private String room_number;

                                    public String getRoom_number() {
                                        return room_number;
                                    }

                                    public void setRoom_number(String room_number) {
                                        this.room_number = room_number;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
