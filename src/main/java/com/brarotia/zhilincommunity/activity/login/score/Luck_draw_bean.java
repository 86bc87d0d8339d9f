/*
 * Carries the lucky-wheel state: a status int and one DataBean holding the activity's id, texts,
 * image, score and two string flags, all stored and returned by plain accessors without
 * conversion.
 */
package com.brarotia.zhilincommunity.activity.login.score;

import java.util.List;

/**
 * Code 546 (Welfare/luck_draw): the lucky-wheel activity, whether it is open and whether the member may still draw.
 */
public class Luck_draw_bean {
    /**
     * A primitive, so it reads 0 until setStatus is called, and an unset value can't be told apart
     * from a real 0.
     */
    private int status;
    /**
     * Null until setData runs; check it before reading the activity fields.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The activity; is_act and is_draw are "1" for open / a draw left.
     */
    public static class DataBean {
        private String act_id;
        private String act_title;
        private String act_img;
        private String act_introduce;
        /**
         * The only numeric field of the activity; a double, so it reads 0.0 when never set.
         */
        private double act_score;
        /**
         * Flags are strings, so test them with "1".equals(...), which stays false rather than
         * throwing when the flag is null.
         */
        private String is_act;
        private String is_draw;

        public String getAct_id() {
            return act_id;
        }

        public void setAct_id(String act_id) {
            this.act_id = act_id;
        }

        public String getAct_title() {
            return act_title;
        }

        public void setAct_title(String act_title) {
            this.act_title = act_title;
        }

        public String getAct_img() {
            return act_img;
        }

        public void setAct_img(String act_img) {
            this.act_img = act_img;
        }

        public String getAct_introduce() {
            return act_introduce;
        }

        public void setAct_introduce(String act_introduce) {
            this.act_introduce = act_introduce;
        }

        public double getAct_score() {
            return act_score;
        }

        public void setAct_score(double act_score) {
            this.act_score = act_score;
        }

        public String getIs_act() {
            return is_act;
        }

        public void setIs_act(String is_act) {
            this.is_act = is_act;
        }

        public String getIs_draw() {
            return is_draw;
        }

        public void setIs_draw(String is_draw) {
            this.is_draw = is_draw;
        }
    }
}
