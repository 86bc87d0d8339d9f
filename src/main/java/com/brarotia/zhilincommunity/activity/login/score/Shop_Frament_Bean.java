/*
 * Gson target for the goods-list reply: a status plus a data array with one dataBean per item.
 * Gson fills the fields by reflection, matching field names to JSON keys, so renaming a field
 * silently leaves it null. The fragment appends getData() to its shared list, and the grid adapter
 * and click handler read individual item fields from it.
 */
package com.brarotia.zhilincommunity.activity.login.score;

import java.util.List;

public class Shop_Frament_Bean {

    /**
     * The fragment tests status through JSONObject as a string before Gson runs, so this parsed
     * int is not what decides the branch there.
     */
    int status;
    /**
     * Stays null when the reply has no "data" key.
     */
    List<dataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    /**
     * One goods item. Every field is kept as a String, numbers included, so the values are shown
     * as sent, without any parsing or formatting.
     */
    public class dataBean {

        /**
         * Passed as "id" or "goods_id" to the detail screens, depending on stype.
         */
        String id;
        String goods_name;
        String goods_price;
        String store_price;
        /**
         * Unit text appended directly after sold_num in the sales label.
         */
        String company;
        String img;
        String month_sales;
        /**
         * Shown as the item's description line in the grid.
         */
        String recommend;
        /**
         * Passed as "shop_id" when an item with an stype other than "3" or "4" is opened.
         */
        String shop_id;
        /**
         * "3" and "4" route a tap to Jiaju_Goods_info; any other value routes it to
         * Shangpinxiangqing.
         */
        String stype;
        /**
         * Sent only on the Jiaju_Goods_info route.
         */
        String merchant_admin_id;
        String is_score_price;
        String is_score_price2;
        String gprpic;
        /**
         * Points part of the price label, placed after sp_price and " + ".
         */
        String sp_score;
        String sp_price;
        String gprprice;
        /**
         * Sales count shown after the "月销" prefix.
         */
        String sold_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getStore_price() {
            return store_price;
        }

        public void setStore_price(String store_price) {
            this.store_price = store_price;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMonth_sales() {
            return month_sales;
        }

        public void setMonth_sales(String month_sales) {
            this.month_sales = month_sales;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public String getMerchant_admin_id() {
            return merchant_admin_id;
        }

        public void setMerchant_admin_id(String merchant_admin_id) {
            this.merchant_admin_id = merchant_admin_id;
        }

        public String getIs_score_price() {
            return is_score_price;
        }

        public void setIs_score_price(String is_score_price) {
            this.is_score_price = is_score_price;
        }

        public String getGprpic() {
            return gprpic;
        }

        public void setGprpic(String gprpic) {
            this.gprpic = gprpic;
        }

        public String getIs_score_price2() {
            return is_score_price2;
        }

        public void setIs_score_price2(String is_score_price2) {
            this.is_score_price2 = is_score_price2;
        }

        public String getSp_score() {
            return sp_score;
        }

        public void setSp_score(String sp_score) {
            this.sp_score = sp_score;
        }

        public String getSp_price() {
            return sp_price;
        }

        public void setSp_price(String sp_price) {
            this.sp_price = sp_price;
        }

        public String getGprprice() {
            return gprprice;
        }

        public void setGprprice(String gprprice) {
            this.gprprice = gprprice;
        }

        public String getSold_num() {
            return sold_num;
        }

        public void setSold_num(String sold_num) {
            this.sold_num = sold_num;
        }
    }
}
