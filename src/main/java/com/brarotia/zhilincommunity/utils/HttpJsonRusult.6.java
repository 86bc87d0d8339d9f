package com.brarotia.zhilincommunity.utils;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.bean.Parameter;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.manager.HttpManager.OnHttpResponseListener;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Static helper methods that build request parameter lists (encoding values with MD5Util
 * and adding the stored owner key) and send them through HttpManager to various endpoints.
 */
public class HttpJsonRusult {

        /**
         * This posts the entry id and owner_id, each passed through str2HexStr, together with the
         * stored key, to index 59.
         */
        public static void httpOwnerUn_Shoucang_Baike(final Context context,
                                                      String id,
                                                      String owner_id,
                                                      int requestCode, OnHttpResponseListener listener) {
            // This class only shows the loading message and never dismisses it, so the listener or
            // the calling screen has to close it when the response arrives.
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("id", MD5Util.str2HexStr(id)));
            parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
            // secret_key is sent exactly as stored under "Owner_key" and is not passed through
            // str2HexStr like the other fields. With no stored key the empty default is sent, so
            // the request still goes out.
            parameters.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
            // getStringUrl picks the endpoint by index, and each method here uses its own index. A
            // copied method therefore posts to the old endpoint until its index is changed.
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(59), requestCode, listener);
        }


        /**
         * page and page_size travel as strings and get no numeric check here. A value like "0" or
         * "abc" is encoded and sent unchanged.
         */
        public static void httpOwnerBaike_Cat_List(final Context context,
                                                   String province,
                                                   String city,
                                                   String class_id,
                                                   String page,
                                                   String page_size,
                                                   int requestCode, OnHttpResponseListener listener) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("province", MD5Util.str2HexStr(province)));
            parameters.add(new Parameter("city", MD5Util.str2HexStr(city)));
            parameters.add(new Parameter("class_id", MD5Util.str2HexStr(class_id)));
            parameters.add(new Parameter("page", MD5Util.str2HexStr(page)));
            parameters.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(60), requestCode, listener);
        }

        /**
         * This sends province, city and owner_id, each encoded, with the stored key, to index 61.
         */
        public static void httpOwnerHouse_Home(final Context context,
                                               String province,
                                               String city,
                                               String owner_id,
                                               int requestCode, OnHttpResponseListener listener) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("province", MD5Util.str2HexStr(province)));
            parameters.add(new Parameter("city", MD5Util.str2HexStr(city)));
            parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(61), requestCode, listener);
        }

        /**
         * This sends only the encoded type and the stored key, to index 62.
         */
        public static void httpOwnerGet_Lab(final Context context,
                                            String type,
                                            int requestCode, OnHttpResponseListener listener) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("type", MD5Util.str2HexStr(type)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(62), requestCode, listener);
        }

        /**
         * This request shows no loading message, so a caller that wants one must show it, and
         * there is nothing to dismiss afterwards.
         */
        public static void httpOwnerGet_Area(final Context context,
                                             String city,
                                             int requestCode, OnHttpResponseListener listener) {


            List<Parameter> parameters = new ArrayList<Parameter>();

            parameters.add(new Parameter("city", MD5Util.str2HexStr(city)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(6201), requestCode, listener);
        }

        /**
         * This uses the same four location and owner fields as httpOwnerGet_Com, but posts them to
         * index 6202 instead of 6204.
         */
        public static void httpOwnerGetAllhouse(final Context context,
                                                String province,
                                                String city,
                                                String area,
                                                String owner_id,
                                                int requestCode, OnHttpResponseListener listener) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();

            parameters.add(new Parameter("province", MD5Util.str2HexStr(province)));
            parameters.add(new Parameter("city", MD5Util.str2HexStr(city)));
            parameters.add(new Parameter("area", MD5Util.str2HexStr(area)));
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(6202), requestCode, listener);
        }

        /**
         * This sends owner_id and the caller-supplied shequ_id, both encoded, to index 6203.
         */
        public static void httpOwnerGet_House(final Context context,
                                              String owner_id,
                                              String shequ_id,
                                              int requestCode, OnHttpResponseListener listener) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("shequ_id",MD5Util.str2HexStr(shequ_id)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(6203), requestCode, listener);
        }

        /**
         * The field set matches httpOwnerGetAllhouse exactly, and only the endpoint index differs,
         * so the two cannot be told apart by their parameters.
         */
        public static void httpOwnerGet_Com(final Context context,
                                            String province,
                                            String city,
                                            String area,
                                            String owner_id,
                                            int requestCode, OnHttpResponseListener listener) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("province", MD5Util.str2HexStr(province)));
            parameters.add(new Parameter("city", MD5Util.str2HexStr(city)));
            parameters.add(new Parameter("area", MD5Util.str2HexStr(area)));
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(6204), requestCode, listener);
        }

        /**
         * This sends province, city and type, each encoded, with the stored key, to index 64.
         */
        public static void httpOwnerFanwei(final Context context,
                                           String province,
                                           String city,
                                           String type,
                                           int requestCode, OnHttpResponseListener listener) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("province", MD5Util.str2HexStr(province)));
            parameters.add(new Parameter("city", MD5Util.str2HexStr(city)));
            parameters.add(new Parameter("type", MD5Util.str2HexStr(type)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(64), requestCode, listener);
        }

        /**
         * This is the only method here that shows "正在提交" instead of "正在刷新". It sends sixteen
         * caller values plus two values read from preferences, all encoded, to index 65.
         */
        public static void httpOwnerGou_House(final Context context,
                                              String renovation,
                                              String owner_id,
                                              String type,
                                              String title,
                                              String province,
                                              String city,
                                              String shequ_name,
                                              String area,
                                              String details_desc,
                                              String address,
                                              String range_setting_id,
                                              String apartment_layout,
                                              String buil_area,
                                              String showinhs_period,
                                              String housing_price,
                                              String publisher,
                                              String phone,
                                              int requestCode, OnHttpResponseListener listener) {
            // The wording differs from the list requests because this call submits data. Any code
            // that matches on the message text has to expect both strings.
            SimpleHUD.showLoadingMessage(context, "正在提交", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            // Every argument is a String in one long positional list, so callers must pass values
            // in signature order, where renovation comes first. The order they are added here is
            // different, and a swapped argument still compiles and is sent under the wrong name.
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("type",MD5Util.str2HexStr(type)));
            parameters.add(new Parameter("title", MD5Util.str2HexStr(title)));
            parameters.add(new Parameter("province", MD5Util.str2HexStr(province)));
            parameters.add(new Parameter("city", MD5Util.str2HexStr(city)));
            parameters.add(new Parameter("shequ_name", MD5Util.str2HexStr(shequ_name)));
            parameters.add(new Parameter("area", MD5Util.str2HexStr(area)));
            // shequ_id and community_id come from the stored login preferences, not from the
            // arguments, so they follow whatever was saved as "login_shequ_id" and
            // "login_community_id". When those keys are absent, the empty defaults are encoded and
            // sent like any other value.
            parameters.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
            parameters.add(new Parameter("community_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_community_id",""))));
            parameters.add(new Parameter("details_desc", MD5Util.str2HexStr(details_desc)));
            parameters.add(new Parameter("address", MD5Util.str2HexStr(address)));
            parameters.add(new Parameter("renovation", MD5Util.str2HexStr(renovation)));
            parameters.add(new Parameter("range_setting_id", MD5Util.str2HexStr(range_setting_id)));
            parameters.add(new Parameter("apartment_layout", MD5Util.str2HexStr(apartment_layout)));
            parameters.add(new Parameter("buil_area", MD5Util.str2HexStr(buil_area)));
            parameters.add(new Parameter("showinhs_period", MD5Util.str2HexStr(showinhs_period)));
            parameters.add(new Parameter("housing_price", MD5Util.str2HexStr(housing_price)));
            parameters.add(new Parameter("publisher", MD5Util.str2HexStr(publisher)));
            parameters.add(new Parameter("phone", MD5Util.str2HexStr(phone)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(65), requestCode, listener);
        }


        /**
         * The paging fields come last in the signature. Callers passing nine strings in a row must
         * keep page and page_size in the final two positions.
         */
        public static void httpOwnerRental(final Context context,
                                           String owner_id,
                                           String type,
                                           String city,
                                           String area,
                                           String housing_cate,
                                           String apartment_layout,
                                           String square,
                                           String page,
                                           String page_size,
                                           int requestCode, OnHttpResponseListener listener) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("type", MD5Util.str2HexStr(type)));
            parameters.add(new Parameter("city", MD5Util.str2HexStr(city)));
            parameters.add(new Parameter("area", MD5Util.str2HexStr(area)));
            parameters.add(new Parameter("housing_cate",MD5Util.str2HexStr(housing_cate)));
            parameters.add(new Parameter("apartment_layout",MD5Util.str2HexStr(apartment_layout)));
            parameters.add(new Parameter("square",MD5Util.str2HexStr(square)));
            parameters.add(new Parameter("page",MD5Util.str2HexStr(page)));
            parameters.add(new Parameter("page_size",MD5Util.str2HexStr(page_size)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(66), requestCode, listener);
        }

        /**
         * The fields are the same as in httpOwnerRental minus housing_cate, posted to index 67.
         * Callers switching between the two must drop that argument and shift the rest.
         */
        public static void httpOwnerWant_Buys(final Context context,
                                              String owner_id,
                                              String type,
                                              String city,
                                              String area,
                                              String apartment_layout,
                                              String square,
                                              String page,
                                              String page_size,
                                              int requestCode, OnHttpResponseListener listener) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("type",MD5Util.str2HexStr(type)));
            parameters.add(new Parameter("city", MD5Util.str2HexStr(city)));
            parameters.add(new Parameter("area", MD5Util.str2HexStr(area)));
            parameters.add(new Parameter("apartment_layout",MD5Util.str2HexStr(apartment_layout)));
            parameters.add(new Parameter("square",MD5Util.str2HexStr(square)));
            parameters.add(new Parameter("page",MD5Util.str2HexStr(page)));
            parameters.add(new Parameter("page_size",MD5Util.str2HexStr(page_size)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(67), requestCode, listener);
        }

        /**
         * No loading message is shown here. All five ids come from the arguments, unlike
         * httpOwnerGou_House, which reads shequ_id and community_id from preferences.
         */
        public static void httpOwnerGet_Co(final Context context,
                                           String type,
                                           String id,
                                           String shequ_id,
                                           String owner_id,
                                           String community_id,
                                           int requestCode, OnHttpResponseListener listener) {
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("type", MD5Util.str2HexStr(type)));
            parameters.add(new Parameter("id", MD5Util.str2HexStr(id)));
            parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
            parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(68), requestCode, listener);
        }

        /**
         * The id and owner_id fields come from the arguments, while shequ_id and community_id are
         * taken from stored preferences, and the request is posted to index 69.
         */
        public static void httpOwnerSz_Detail(final Context context,
                                              String id,
                                              String shequ_id,
                                              String owner_id,
                                              int requestCode, OnHttpResponseListener listener) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("id",MD5Util.str2HexStr(id)));
            parameters.add(new Parameter("shequ_name",MD5Util.str2HexStr(shequ_id)));
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            // This shequ_id comes from the stored "login_shequ_id" preference, not from the
            // shequ_id argument. The same goes for community_id on the next line.
            parameters.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
            parameters.add(new Parameter("community_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_community_id",""))));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(69), requestCode, listener);
        }

        /**
         * Apart from the endpoint index, 70 instead of 69, this builds exactly the same parameter
         * list as httpOwnerSz_Detail.
         */
        public static void httpOwnerQz_Detail(final Context context,
                                              String id,
                                              String shequ_id,
                                              String owner_id,
                                              int requestCode, OnHttpResponseListener listener) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("id",MD5Util.str2HexStr(id)));
            parameters.add(new Parameter("shequ_name",MD5Util.str2HexStr(shequ_id)));
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            // As in httpOwnerSz_Detail, shequ_id and community_id here are read from the stored
            // login preferences, not from the arguments.
            parameters.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
            parameters.add(new Parameter("community_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_community_id",""))));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(70), requestCode, listener);
        }

        /**
         * This sends shequ_id, title, owner_id and the paging pair, all encoded, with the stored
         * key, to index 71.
         */
        public static void httpOwnerNeighbor(final Context context,
                                             String shequ_id,
                                             String title,
                                             String owner_id,
                                             String page,
                                             String page_size,
                                             int requestCode, OnHttpResponseListener listener) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
            parameters.add(new Parameter("title", MD5Util.str2HexStr(title)));
            parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("page", MD5Util.str2HexStr(page)));
            parameters.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(71), requestCode, listener);
        }

    /**
     * This sends city, shequ_id, owner_id and the paging pair, plus transaction_type only when it
     * is non-empty, to index 565.
     */
    public static void httpOwnerNeighbor_new(final Context context,
                                             String city,
                                             String shequ_id,
                                             String transaction_type,
                                             String owner_id,
                                             String page,
                                             String page_size,
                                             int requestCode, OnHttpResponseListener listener) {
        // The loading message goes up before the parameters are built, so a null transaction_type
        // throws with the message already showing, and nothing in this class takes it down.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("city", MD5Util.str2HexStr(city)));
        parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        parameters.add(new Parameter("page", MD5Util.str2HexStr(page)));
        parameters.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        // transaction_type must not be null, because equals is called on it directly and a null
        // throws NullPointerException before any request is posted. An empty string leaves the
        // field out of the request entirely, so no encoded empty value is sent for it.
        if(!transaction_type.equals("")){
            parameters.add(new Parameter("transaction_type",MD5Util.str2HexStr(transaction_type)));
        }
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(565), requestCode, listener);
    }




    /**
     * The fields match httpOwnerNeighbor without title, and the request goes to index 7101 instead
     * of 71.
     */
    public static void httpOwnerMy_Neighbor(final Context context,
                                            String shequ_id,
                                            String owner_id,
                                            String page,
                                            String page_size,
                                            int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();

        parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        parameters.add(new Parameter("page", MD5Util.str2HexStr(page)));
        parameters.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(7101), requestCode, listener);
    }

        /**
         * Sends the same fields as un_thumbs_up, and the two differ only in the endpoint index.
         * Swapping 578 and 579 would silently turn the action around.
         */
        public static void thumbs_up(final Context context,
                                     String owner_id,
                                     String id,
                                     int requestCode, OnHttpResponseListener listener) {

            // The thumbs-up, collect and zan requests in this group show no loading message, so a
            // tap sends the request without blocking the screen with a dialog.
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("id", MD5Util.str2HexStr(id)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(578), requestCode, listener);
        }

        /**
         * This is the counterpart of thumbs_up, with the same owner_id and id fields posted to
         * index 579 instead of 578.
         */
        public static void un_thumbs_up(final Context context,
                                        String owner_id,
                                        String id,
                                        int requestCode, OnHttpResponseListener listener) {

            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("id",MD5Util.str2HexStr(id)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(579), requestCode, listener);
        }

        /**
         * The collect and un-collect calls for neighbour entries send identical fields to indexes
         * 72 and 73. The index alone decides which action the request performs.
         */
        public static void httpOwnerShoucang_Neighbor(final Context context,
                                                      String owner_id,
                                                      String id,
                                                      int requestCode, OnHttpResponseListener listener) {

            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("id",MD5Util.str2HexStr(id)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(72), requestCode, listener);
        }

        /**
         * This pairs with httpOwnerShoucang_Neighbor and differs only in using index 73 instead of
         * 72.
         */
        public static void httpOwnerUn_Shoucang_Neighbor(final Context context,
                                                         String owner_id,
                                                         String id,
                                                         int requestCode, OnHttpResponseListener listener) {

            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("id",MD5Util.str2HexStr(id)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(73), requestCode, listener);
        }

        /**
         * Unlike httpOwnerUn_Zan_Neighbor, this call also sends shequ_id, so callers must supply
         * it here even though the matching undo at index 75 takes only owner_id and id.
         */
        public static void httpOwnerZan_Neighbor(final Context context,
                                                 String owner_id,
                                                 String id,
                                                 String shequ_id,
                                                 int requestCode, OnHttpResponseListener listener) {

            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("id",MD5Util.str2HexStr(id)));
            parameters.add(new Parameter("shequ_id",MD5Util.str2HexStr(shequ_id)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(74), requestCode, listener);
        }

        /**
         * This pairs with httpOwnerZan_Neighbor, using index 75 instead of 74, and sends no
         * shequ_id.
         */
        public static void httpOwnerUn_Zan_Neighbor(final Context context,
                                                    String owner_id,
                                                    String id,
                                                    int requestCode, OnHttpResponseListener listener) {

            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("id",MD5Util.str2HexStr(id)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(75), requestCode, listener);
        }
    }
