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

// Static helpers that build request parameter lists for nearby merchant, owner and collection calls,
// then post them.
public class HttpJsonRusult {

    /**
     * 请求附近商家接口的secret_key值
     */
    public static void httpNearbyMerchantsSecretKey(Context context, int requestCode, OnHttpResponseListener listener) {

        // This list stays empty, so this request sends no secret_key. It is the only request in
        // this class that can go out before any key is stored under "NearbyMerchants_key" or
        // "Owner_key".
        List<Parameter> params = new ArrayList<Parameter>();

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(101), requestCode, listener);
    }



    /**
     * 列表接口——查询附近商家
     */
    public static void httpNearbyMerchantsNearby_Merchants_Lst(Context context,String owner_id, String province, String city, String area,
                                                               String shequ_id, String community_id, String page, String page_size,
                                                               int requestCode, OnHttpResponseListener listener) {
        // Nothing in this class dismisses this loading message. Whatever handles the response
        // through the listener is left to close it, including on failure.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();

        // No argument is checked here. Null or blank values are handed to MD5Util.str2HexStr as
        // they are, and whatever it returns is posted.
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("province", MD5Util.str2HexStr(province)));
        params.add(new Parameter("city", MD5Util.str2HexStr(city)));
        params.add(new Parameter("area", MD5Util.str2HexStr(area)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));

        // page and page_size are Strings and are converted like every other field. Numeric bounds
        // are not enforced in this class.
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));

        // The stored key goes out unchanged, while every other value in this class goes through
        // MD5Util.str2HexStr first. If no key has been stored under "NearbyMerchants_key", the
        // getPrefString default is sent in its place.
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        // The number passed to StringUrl.getStringUrl picks the endpoint URL. Every method in this
        // class uses a different number, so copying a method without changing it posts to the
        // wrong endpoint.
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(102), requestCode, listener);
    }


    /**
     * 附近商家列表——商家类型
     */
    public static void httpNearbyMerchantsMerchants_Lst(Context context, String type, String owner_id,String province, String city, String area,
                                                        String shequ_id, String community_id, String page, String page_size,
                                                        int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();
        // type is the only parameter that separates this request from the nearby list request
        // (102). Apart from that it posts to its own endpoint, 104, with the same fields.
        params.add(new Parameter("type", MD5Util.str2HexStr(type)));

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("province", MD5Util.str2HexStr(province)));
        params.add(new Parameter("city", MD5Util.str2HexStr(city)));
        params.add(new Parameter("area", MD5Util.str2HexStr(area)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));

        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(104), requestCode, listener);
    }

    /**
     * 商家详情接口
     */
    public static void httpNearbyMerchantsShop_Detail(Context context, String shop_id, String owner_id,
                                                      int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        // shequ_id comes from the "login_shequ_id" preference, not from a parameter, so callers
        // cannot override it. If nothing is stored, the default of getPrefString is converted and
        // sent.
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_shequ_id", ""))));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(105), requestCode, listener);
    }

    /**
     * 商家详情——商铺点评
     */
    public static void httpNearbyMerchantsComment_Lst(Context context, String shop_id, String owner_id, String page, String page_size,
                                                      int requestCode, OnHttpResponseListener listener) {

        // Unlike most methods here, this one shows no loading message before posting. Adding one
        // would also need a matching dismissal in the response handling.
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(106), requestCode, listener);
    }

    /**
     * 商家详情——商铺优惠——领取优惠
     */
    public static void httpNearbyMerchantsReceive_coupon(Context context, String shop_id, String owner_id, String coupon_id, String community_id,
                                                         int requestCode, OnHttpResponseListener listener) {
        // Claiming a coupon sends community_id along with the shop, owner and coupon ids.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("coupon_id", MD5Util.str2HexStr(coupon_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(107), requestCode, listener);
    }

    /**
     * 商家详情——联系商家
     */
    public static void httpNearbyMerchantsCustomer_Service(Context context, String shop_id, String owner_id, String merchant_admin_id,
                                                           int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        // merchant_admin_id is sent alongside shop_id, and both go through the same conversion.
        params.add(new Parameter("merchant_admin_id", MD5Util.str2HexStr(merchant_admin_id)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(108), requestCode, listener);
    }

    /**
     * 商家详情——商铺加入购物车
     */
    public static void httpNearbyMerchantsShopping_Cart_Add(Context context, String shop_id, String owner_id, String goods_id, String number,
                                                            int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id)));
        params.add(new Parameter("number", MD5Util.str2HexStr(number)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        // Adding to and reducing the cart send identical fields. Only the endpoint number differs:
        // 109 here, 110 for httpNearbyMerchantsShopping_Cart_Edu.
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(109), requestCode, listener);
    }

    /**
     * 商家详情——商铺购物车——商铺减购物车
     */
    public static void httpNearbyMerchantsShopping_Cart_Edu(Context context, String shop_id, String owner_id, String goods_id, String number,
                                                            int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id)));
        params.add(new Parameter("number", MD5Util.str2HexStr(number)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        // Same fields as httpNearbyMerchantsShopping_Cart_Add, posted to endpoint 110. number is
        // passed as given and not checked or negated here.
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(110), requestCode, listener);
    }

    /**
     * 商家详情——商铺购物车——购物车列表
     */
    public static void httpNearbyMerchantsShopping_Cart_Lst(Context context, String shop_id, String owner_id,
                                                            int requestCode, OnHttpResponseListener listener) {

        // This cart list request also posts without showing a loading message, unlike the add and
        // reduce requests.
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(111), requestCode, listener);
    }

    /**
     * 商家详情——立即下单——下单操作
     */
    public static void httpNearbyMerchantsOrder_Add(Context context, String is_kai,String shequ_id,String community_id,String num, String type, String shop_id, String owner_id,
                                                    String goods_id, String house_property_id, String owner_coupon_id, String coupon_money,
                                                    String payment_method, String consumption_pattern, String remarks, String receiving_address_id,
                                                    String name,String phone,String address,String province,String province_name,String city,String city_name,String area,String area_name,
                                                    String goods_price, int requestCode, OnHttpResponseListener listener) {

        // The loading text reads "正在提交" rather than "正在刷新", as in the other submitting call,
        // httpOwnerOrder_Pl.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);


        List<Parameter> params = new ArrayList<Parameter>();

        // Values are added in the same order as the signature's String parameters, which are all
        // plain Strings. A transposed argument at the call site compiles without error and is sent
        // under the wrong name.
        params.add(new Parameter("is_kai", MD5Util.str2HexStr(is_kai)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        params.add(new Parameter("num", MD5Util.str2HexStr(num)));

        params.add(new Parameter("type", MD5Util.str2HexStr(type)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id)));
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        params.add(new Parameter("owner_coupon_id", MD5Util.str2HexStr(owner_coupon_id)));
        params.add(new Parameter("coupon_money", MD5Util.str2HexStr(coupon_money)));
        params.add(new Parameter("payment_method", MD5Util.str2HexStr(payment_method)));
        params.add(new Parameter("consumption_pattern", MD5Util.str2HexStr(consumption_pattern)));
        params.add(new Parameter("remarks", MD5Util.str2HexStr(remarks)));
        params.add(new Parameter("receiving_address_id", MD5Util.str2HexStr(receiving_address_id)));

        params.add(new Parameter("name", MD5Util.str2HexStr(name)));
        params.add(new Parameter("phone", MD5Util.str2HexStr(phone)));
        params.add(new Parameter("address", MD5Util.str2HexStr(address)));
        // Each of province, city and area is sent twice: once as the value given and once as its
        // *_name counterpart. The four name fields are passed in separately and are not looked up
        // here.
        params.add(new Parameter("province", MD5Util.str2HexStr(province)));
        params.add(new Parameter("province_name", MD5Util.str2HexStr(province_name)));
        params.add(new Parameter("city", MD5Util.str2HexStr(city)));
        params.add(new Parameter("city_name", MD5Util.str2HexStr(city_name)));
        params.add(new Parameter("area", MD5Util.str2HexStr(area)));
        params.add(new Parameter("area_name", MD5Util.str2HexStr(area_name)));
        params.add(new Parameter("goods_price", MD5Util.str2HexStr(goods_price)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(112), requestCode, listener);
    }

    /**
     * 商品详情——商品详情接口
     */
    public static void httpNearbyMerchantsGoods_Detail(Context context, String shop_id, String owner_id, String goods_id,
                                                       String page, String page_size, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();

        // Goods detail takes page and page_size, so repeated calls for the same goods_id can
        // differ only in page.
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id)));

        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(113), requestCode, listener);
    }


    /**
     * 热门商家列表——热门商家列表接口
     */
    public static void httpNearbyMerchantsHot_Shouye(Context context,String province, String city, String area,
                                                     String shequ_id, String community_id, String page, String page_size,
                                                     int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();

        // Hot shop listing sends no owner_id. Apart from that, its location fields match the
        // nearby list.
        params.add(new Parameter("province", MD5Util.str2HexStr(province)));
        params.add(new Parameter("city", MD5Util.str2HexStr(city)));
        params.add(new Parameter("area", MD5Util.str2HexStr(area)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));

        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(114), requestCode, listener);
    }

    /**
     * 热门商家详情——热门商家详情接口
     */
    public static void httpNearbyMerchantsHot_Detail(Context context,String id, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();

        // id is the only field besides secret_key. It is not named shop_id, unlike the other shop
        // requests.
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(115), requestCode, listener);
    }


    /**
     * 我的——业主端——我的订单
     */
    public static void httpOwnerMy_Allorder(Context context, String owner_id,String status, String page, String page_size, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        // status is forwarded as given. Any filtering by it is left to the endpoint.
        params.add(new Parameter("status", MD5Util.str2HexStr(status)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));

        // Owner requests read "Owner_key", not "NearbyMerchants_key". Changing the preference name
        // here would send the other stored key to this endpoint.
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(116), requestCode, listener);
    }


    /**
     * 热门商家列表——收藏商家
     */
    public static void httpNearbyMerchantsShop_Shoucang(Context context,String owner_id, String shop_id, int requestCode,
                                                        OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        // Collecting and un-collecting a shop differ only by endpoint: 117 here, 118 in
        // httpNearbyMerchantsShop_Un_Shoucang. Both use "NearbyMerchants_key", not "Owner_key".
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(117), requestCode, listener);
    }

    /**
     * 热门商家列表——取消商家收藏
     */
    public static void httpNearbyMerchantsShop_Un_Shoucang(Context context,String owner_id, String shop_id, int requestCode,
                                                           OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(118), requestCode, listener);
    }

    /**
     * 我的——业主端——提交订单评价
     */
    public static void httpOwnerOrder_Pl(Context context, String cart_id, String owner_id, String shop_id, String order_id,
                                         String goods_id, String quality_score, String attitude_score, String con, int requestCode,
                                         OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);

        List<Parameter> params = new ArrayList<Parameter>();
        // cart_id, shop_id, order_id and goods_id together identify what is being reviewed.
        // owner_id ties the review to the poster, and the key is "Owner_key".
        params.add(new Parameter("cart_id", MD5Util.str2HexStr(cart_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("order_id", MD5Util.str2HexStr(order_id)));

        params.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id)));
        // Scores are passed as Strings and are not range-checked here. The server receives
        // whatever the caller supplies after conversion.
        params.add(new Parameter("quality_score", MD5Util.str2HexStr(quality_score)));
        params.add(new Parameter("attitude_score", MD5Util.str2HexStr(attitude_score)));
        params.add(new Parameter("con", MD5Util.str2HexStr(con)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(119), requestCode, listener);
    }



    /**
     * 我的——业主端——添加收藏
     */
    public static void httpOwnerTz_Shoucang(Context context, String shequ_id, String owner_id, String id, String m_type, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();
        // shequ_id is a parameter here, while httpNearbyMerchantsShop_Detail reads it from
        // "login_shequ_id". Callers must supply it.
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("m_type", MD5Util.str2HexStr(m_type)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        // Adding and cancelling an owner-side collection send identical fields. Only the endpoint
        // number differs: 120 here, 121 for httpOwnerTz_Un_Shoucang.
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(120), requestCode, listener);
    }

    /**
     * 我的——业主端——取消收藏
     */
    public static void httpOwnerTz_Un_Shoucang(Context context, String shequ_id, String owner_id, String id, String m_type, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("m_type", MD5Util.str2HexStr(m_type)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(121), requestCode, listener);
    }


    /**
     * 我的——收藏列表
     */
    public static void my_shoucang2(Context context, String owner_id, String type, String page, String page_size,
                                    int requestCode, OnHttpResponseListener listener) {

        // type, page and page_size are forwarded as given after conversion.
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("type", MD5Util.str2HexStr(type)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        // Apart from the endpoint (580 here, 122 in httpOwnerMy_Shoucang), this method builds
        // exactly the same request as httpOwnerMy_Shoucang. A change to the fields of one is not
        // carried to the other.
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(580), requestCode, listener);
    }



    /**
     * 我的——业主端——我的收藏列表
     */
    public static void httpOwnerMy_Shoucang(Context context, String owner_id, String type, String page, String page_size,
                                            int requestCode, OnHttpResponseListener listener) {

        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("type", MD5Util.str2HexStr(type)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        // No loading message is shown for this list request, matching my_shoucang2.
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(122), requestCode, listener);
    }



}
