/*
 * Wraps a weather forecast response. The top-level object holds one ShowapiResBodyBean, which
 * holds a CityInfoBean and seven FBean days, f1 to f7. Each day carries day and night weather,
 * picture strings, temperatures, wind and an IndexBean of eight IndexItemBean titles. Every nested
 * class implements Serializable, so the body, with each object it reaches, can go through Java
 * serialization; the outer wrapper does not implement it. All values are strings except weekday,
 * an int, and each field is null or 0 until its setter runs.
 */
package com.brarotia.zhilincommunity.bean;

import java.io.Serializable;

/**
 * A seven-day forecast (code 127); the body is handed to Tianqi in the intent.
 */
public class TianqiBean {
    /**
     * The only field. TianqiBean itself is not Serializable, so where serialization is needed,
     * pass this body rather than the wrapper, or writing it throws NotSerializableException.
     */
    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public void setShowapi_res_body(ShowapiResBodyBean showapi_res_body) {
        this.showapi_res_body = showapi_res_body;
    }

    /**
     * Static nested, so it holds no reference to an enclosing TianqiBean; serializing it writes
     * only its own fields and the objects they reach.
     */
    public static class ShowapiResBodyBean implements Serializable {
        private CityInfoBean cityInfo;
        /**
         * f1 to f7 are separate fields rather than an array, so looping over the days means
         * calling the seven getters in turn; nothing here orders them beyond their names.
         */
        private FBean f1;
        private FBean f2;
        private FBean f3;
        private FBean f4;
        private FBean f5;
        private FBean f6;
        private FBean f7;

        public CityInfoBean getCityInfo() {
            return cityInfo;
        }

        public void setCityInfo(CityInfoBean cityInfo) {
            this.cityInfo = cityInfo;
        }

        public FBean getF1() {
            return f1;
        }

        public void setF1(FBean f1) {
            this.f1 = f1;
        }

        public FBean getF2() {
            return f2;
        }

        public void setF2(FBean f2) {
            this.f2 = f2;
        }

        public FBean getF3() {
            return f3;
        }

        public void setF3(FBean f3) {
            this.f3 = f3;
        }

        public FBean getF4() {
            return f4;
        }

        public void setF4(FBean f4) {
            this.f4 = f4;
        }

        public FBean getF5() {
            return f5;
        }

        public void setF5(FBean f5) {
            this.f5 = f5;
        }

        public FBean getF6() {
            return f6;
        }

        public void setF6(FBean f6) {
            this.f6 = f6;
        }

        public FBean getF7() {
            return f7;
        }

        public void setF7(FBean f7) {
            this.f7 = f7;
        }

        /**
         * Must stay Serializable because the body refers to it; a field of a non-serializable type
         * anywhere below the body would make writing the body throw NotSerializableException.
         */
        public static class CityInfoBean implements Serializable {
            private String c3;

            public String getC3() {
                return c3;
            }

            public void setC3(String c3) {
                this.c3 = c3;
            }
        }

        /**
         * One forecast day; shared by all seven day fields of the body.
         */
        public static class FBean implements Serializable {
            private String day;
            /**
             * weekday is the only int in a day, so when unset it reads 0 rather than null.
             */
            private int weekday;
            private String day_weather;
            private String night_weather;
            /**
             * Weather pictures are held as strings, not as loaded images.
             */
            private String day_weather_pic;
            private String night_weather_pic;
            /**
             * Temperatures are text; parse them before comparing day with night, since as text "9"
             * sorts after "12".
             */
            private String day_air_temperature;
            private String night_air_temperature;
            /**
             * Wind direction and power are strings, and only daytime values are kept.
             */
            private String day_wind_direction;
            private String day_wind_power;
            /**
             * Null when never set, so a chain such as getIndex().getCl() needs a null check at
             * each step.
             */
            private IndexBean index;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public int getWeekday() {
                return weekday;
            }

            public void setWeekday(int weekday) {
                this.weekday = weekday;
            }

            public String getDay_weather() {
                return day_weather;
            }

            public void setDay_weather(String day_weather) {
                this.day_weather = day_weather;
            }

            public String getNight_weather() {
                return night_weather;
            }

            public void setNight_weather(String night_weather) {
                this.night_weather = night_weather;
            }

            public String getDay_weather_pic() {
                return day_weather_pic;
            }

            public void setDay_weather_pic(String day_weather_pic) {
                this.day_weather_pic = day_weather_pic;
            }

            public String getNight_weather_pic() {
                return night_weather_pic;
            }

            public void setNight_weather_pic(String night_weather_pic) {
                this.night_weather_pic = night_weather_pic;
            }

            public String getDay_air_temperature() {
                return day_air_temperature;
            }

            public void setDay_air_temperature(String day_air_temperature) {
                this.day_air_temperature = day_air_temperature;
            }

            public String getNight_air_temperature() {
                return night_air_temperature;
            }

            public void setNight_air_temperature(String night_air_temperature) {
                this.night_air_temperature = night_air_temperature;
            }

            public String getDay_wind_direction() {
                return day_wind_direction;
            }

            public void setDay_wind_direction(String day_wind_direction) {
                this.day_wind_direction = day_wind_direction;
            }

            public String getDay_wind_power() {
                return day_wind_power;
            }

            public void setDay_wind_power(String day_wind_power) {
                this.day_wind_power = day_wind_power;
            }

            public IndexBean getIndex() {
                return index;
            }

            public void setIndex(IndexBean index) {
                this.index = index;
            }

            /**
             * Eight separately named entries of the same type; each is its own field, so one can
             * be null while the others are set.
             */
            public static class IndexBean implements Serializable {
                private IndexItemBean cl;
                private IndexItemBean travel;
                private IndexItemBean wash_car;
                private IndexItemBean ag;
                private IndexItemBean dy;
                private IndexItemBean gj;
                private IndexItemBean ls;
                private IndexItemBean pk;

                public IndexItemBean getCl() {
                    return cl;
                }

                public void setCl(IndexItemBean cl) {
                    this.cl = cl;
                }

                public IndexItemBean getTravel() {
                    return travel;
                }

                public void setTravel(IndexItemBean travel) {
                    this.travel = travel;
                }

                public IndexItemBean getWash_car() {
                    return wash_car;
                }

                public void setWash_car(IndexItemBean wash_car) {
                    this.wash_car = wash_car;
                }

                public IndexItemBean getAg() {
                    return ag;
                }

                public void setAg(IndexItemBean ag) {
                    this.ag = ag;
                }

                public IndexItemBean getDy() {
                    return dy;
                }

                public void setDy(IndexItemBean dy) {
                    this.dy = dy;
                }

                public IndexItemBean getGj() {
                    return gj;
                }

                public void setGj(IndexItemBean gj) {
                    this.gj = gj;
                }

                public IndexItemBean getLs() {
                    return ls;
                }

                public void setLs(IndexItemBean ls) {
                    this.ls = ls;
                }

                public IndexItemBean getPk() {
                    return pk;
                }

                public void setPk(IndexItemBean pk) {
                    this.pk = pk;
                }

                /**
                 * Holds only a title string; like every class under the body it is Serializable,
                 * which its enclosing beans depend on.
                 */
                public static class IndexItemBean implements Serializable {
                    private String title;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }
                }
            }
        }
    }
}
