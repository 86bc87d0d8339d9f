/*
 * Holds a freight price response: a success flag, a message, and a data object whose fields mirror
 * the sample JSON in the class comment. All fields are package-private with public accessors and
 * no logic. Any rule about which price fields apply under a given price_rule is left to callers.
 */
package com.brarotia.zhilincommunity.bean;

public class Freight_price_bean {
    /**
     * success : true
     * message : 成功
     * data : {"unit":"","from_where_to_where":"广东 ---- 广东","first_num":0,"note":"","price_rule":"2","price":"","predict":"6","predict_unit":"1","first":"","first_unit":"","first_amount":"22","second":"","second_unit":"2","second_amount":"222"}
     */

    boolean success;
    String message;
    /**
     * Null until set, and nothing ties it to success. A true success does not by itself guarantee
     * that data is present.
     */
    dataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    /**
     * dataBean is a non-static inner class. Creating one in code needs an outer instance, as in
     * outer.new dataBean(), and each one keeps a reference to that outer Freight_price_bean.
     */
    public class dataBean {
        /**
         * unit :
         * from_where_to_where : 广东 ---- 广东
         * first_num : 0
         * note :
         * price_rule : 2
         * price :
         * predict : 6
         * predict_unit : 1
         * first :
         * first_unit :
         * first_amount : 22
         * second :
         * second_unit : 2
         * second_amount : 222
         */

        String unit;
        String from_where_to_where;
        /**
         * first_num is the only int field. It defaults to 0, which is also its sample value, so 0
         * cannot tell an unset field from a real zero.
         */
        int first_num;
        String note;
        /**
         * price_rule is text such as 2 in the sample; this class attaches no meaning to its
         * values.
         */
        String price_rule;
        String price;
        String predict;
        String predict_unit;
        String first;
        String first_unit;
        String first_amount;
        String second;
        String second_unit;
        String second_amount;

        public int getFirst_num() {
            return first_num;
        }

        public void setFirst_num(int first_num) {
            this.first_num = first_num;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getFrom_where_to_where() {
            return from_where_to_where;
        }

        public void setFrom_where_to_where(String from_where_to_where) {
            this.from_where_to_where = from_where_to_where;
        }

        public String getPrice_rule() {
            return price_rule;
        }

        public void setPrice_rule(String price_rule) {
            this.price_rule = price_rule;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPredict() {
            return predict;
        }

        public void setPredict(String predict) {
            this.predict = predict;
        }

        public String getPredict_unit() {
            return predict_unit;
        }

        public void setPredict_unit(String predict_unit) {
            this.predict_unit = predict_unit;
        }

        public String getFirst() {
            return first;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public String getFirst_unit() {
            return first_unit;
        }

        public void setFirst_unit(String first_unit) {
            this.first_unit = first_unit;
        }

        public String getFirst_amount() {
            return first_amount;
        }

        public void setFirst_amount(String first_amount) {
            this.first_amount = first_amount;
        }

        public String getSecond() {
            return second;
        }

        public void setSecond(String second) {
            this.second = second;
        }

        public String getSecond_unit() {
            return second_unit;
        }

        public void setSecond_unit(String second_unit) {
            this.second_unit = second_unit;
        }

        public String getSecond_amount() {
            return second_amount;
        }

        public void setSecond_amount(String second_amount) {
            this.second_amount = second_amount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
