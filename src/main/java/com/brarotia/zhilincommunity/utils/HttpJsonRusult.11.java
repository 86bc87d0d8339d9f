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
 * Static request helpers that build parameter lists and post them to the shop, household and nearby endpoints.
 */
public class HttpJsonRusult {
    /**
     * 家居首页商品详情
     * */
    public static void httpJiaju_goodinfo(Context context, String goods_id, String owner_id, int reqCode,
                                          OnHttpResponseListener httpResponseListener) {
        // The loading message is shown before the request starts, but nothing in this method
        // dismisses it. It stays up until whoever handles the response closes it.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        // Each value is passed through MD5Util.str2HexStr before it is added, including ids read
        // from preferences, page numbers and fixed strings such as "10". A new parameter should go
        // through the same call so it arrives in the same form as its neighbours.
        parameters.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id)));
        parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        // The community id comes from preferences on every call, so the request follows whatever
        // login_shequ_id holds at that moment. A missing entry gives "" and the request is still
        // sent.
        parameters.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id","")) ));
        // reqCode is passed through unchanged so the shared listener can tell which request a
        // response belongs to.
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(205), reqCode, httpResponseListener);
    }

    /***
     * 点击进入分类（家居首页）
     * @param context
     * @param shop_id    店铺id
     * @param httpResponseListener
     */
    public static void httpJiaju_fenlei(Context context,String shop_id, int reqCode,
                                          OnHttpResponseListener httpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(206), reqCode, httpResponseListener);
    }
    /**获取家居首页商品评论
     *
     * @param context
     * @param page
     * @param httpResponseListener
     */
    public static void httpJiaju_goods_pingjia(Context context,String shop_id,String owner_id,int page, int reqCode,
                                        OnHttpResponseListener httpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        // The argument named shop_id is sent under the key goods_id. The server sees only the key,
        // so the caller must pass whatever goods_id expects, whatever the Java name says.
        parameters.add(new Parameter("goods_id",MD5Util.str2HexStr(shop_id)) );
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
        // The int page is turned into text before encoding, so page 3 is sent as the encoded form
        // of "3". The page size is fixed at "10" here and cannot be set by the caller.
        parameters.add(new Parameter("page",MD5Util.str2HexStr(String.valueOf(page))) );
        // This endpoint takes the page size under pagesize. The search and goods-list requests use
        // page_size, and the list requests on 204 and 513 send only p with no size. Keep each key
        // as the endpoint spells it.
        parameters.add(new Parameter("pagesize",MD5Util.str2HexStr("10")) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(207), reqCode, httpResponseListener);
    }

    /**获得家居主题
     *
     * @param context
     *
     * @param reqCode
     */
    public static void httpJiaju_zhuti(Context context,String subjectid, int reqCode,
                                                 OnHttpResponseListener httpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();

        parameters.add(new Parameter("subjectid",MD5Util.str2HexStr(subjectid)) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(208), reqCode, httpResponseListener);
    }

    /**获取下单的购物车列表
     *
     * @param context
     *
     * @param reqCode
     */
    public static void httpJiaju_shopping_cart(Context context,String shop_id,String owner_id, int reqCode,
                                         OnHttpResponseListener httpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("shop_id",MD5Util.str2HexStr(shop_id)) );
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(209), reqCode, httpResponseListener);
    }

    /**添加商品到购物车
     *
     * @param context
     *
     * @param owner_id
     */
    public static void httpJiaju_add_shopping_cart(Context context,String goods_id,String owner_id,String number,String priceid, int reqCode,
                                               OnHttpResponseListener httpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("goods_id",MD5Util.str2HexStr(goods_id)) );
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
        // number and priceid arrive as Strings and are encoded without any check. Any format rule
        // is left to the server.
        parameters.add(new Parameter("number",MD5Util.str2HexStr(number)) );
        parameters.add(new Parameter("priceid",MD5Util.str2HexStr(priceid)) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(210), reqCode, httpResponseListener);
    }


    /**购物车列表删除
     * cart_id  字符串 	 购物车记录  ？
     * @param context
     *
     * @param ownerId
     */
    public static void httpJiaju_shopping_cart_delect(Context context,String cart_id,String ownerId, int reqCode,
                                                   OnHttpResponseListener httpResponseListener){
        // Deletion and edit show their own messages in place of the refresh text. Nothing else in
        // the flow differs.
        SimpleHUD.showLoadingMessage(context, "正在删除", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        // The cart_id argument goes out under the key ids, not cart_id. The edit request below
        // uses cart_id, so the key depends on the endpoint.
        parameters.add(new Parameter("ids",MD5Util.str2HexStr(cart_id)) );
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(ownerId)) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(211), reqCode, httpResponseListener);
    }
    /**购物车修改
     * cart_id  字符串 	 购物车记录  ？
     * @param context
     *
     * @param owner_id
     */
    public static void httpJiaju_shopping_cart_cartedit(Context context,String cart_id,String owner_id,String number,String priceid, int reqCode,
                                                      OnHttpResponseListener httpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在修改", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("cart_id",MD5Util.str2HexStr(cart_id)) );
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
        // As when adding to the cart, the new quantity and price id are sent as given, with no
        // range or format check here.
        parameters.add(new Parameter("number",MD5Util.str2HexStr(number)) );
        parameters.add(new Parameter("priceid",MD5Util.str2HexStr(priceid)) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(212), reqCode, httpResponseListener);
    }
    /**获取"发现"上部的商品分类
     *
     * @param context
     *
     * @param reqCode
     */
    public static void httpJiaju_find(Context context, String shop_id, int reqCode,OnHttpResponseListener httpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterset = new ArrayList<Parameter>();
        parameterset.add(new Parameter("shop_id",MD5Util.str2HexStr(shop_id)) );
        HttpManager.getInstance().post(parameterset, StringUrl.getStringUrl(213), reqCode, httpResponseListener);
    }

    /**
     * 点击进入发现
     * @param context
     * @param reqCode
     * @param httpResponseListener
     */
    public static void httpJiaju_searchgood(Context context,String shop_id,int page,String name, int reqCode,OnHttpResponseListener httpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("shop_id",MD5Util.str2HexStr(shop_id)) );
        // The search text is encoded like every other value, so an empty name still goes out as
        // its own parameter.
        parameters.add(new Parameter("name",MD5Util.str2HexStr(name)) );
        parameters.add(new Parameter("page_size",MD5Util.str2HexStr("10")) );
        parameters.add(new Parameter("page",MD5Util.str2HexStr(String.valueOf(page))) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(214), reqCode, httpResponseListener);
    }

    /**
     * 便民服务分类
     * @param context
     * @param reqCode
     * @param httpResponseListener
     */
    public static void httpJiaju_bmfwfl(Context context, int reqCode,OnHttpResponseListener httpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        // An empty parameter list is still posted. The request carries no user, shop or location
        // data.
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(215), reqCode, httpResponseListener);
    }
    /**
     * 便民服务分类
     * @param context
     * @param reqCode
     * @param httpResponseListener
     */
    public static void httpJiaju_bmfwfl2(Context context, int reqCode,OnHttpResponseListener httpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        // This method matches httpJiaju_bmfwfl except for the index passed to getStringUrl. The
        // two send the same empty parameter list.
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(558), reqCode, httpResponseListener);
    }
    /**
     * 便民二级列表
     * @param context
     * @param community_id//判断是哪个小区
     * @param facilitate_id//判断是哪个点击进入的列表
     * @param reqCode
     * @param httpResponseListener
     */
    public static void httpJiaju_bmfwfl_list(Context context,String community_id,String facilitate_id,int page, int reqCode,OnHttpResponseListener httpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("community_id",MD5Util.str2HexStr(community_id)) );
        parameters.add(new Parameter("facilitate_id",MD5Util.str2HexStr(facilitate_id)) );
        // The page number is sent under the short key p.
        parameters.add(new Parameter("p",MD5Util.str2HexStr(String.valueOf(page))) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(216), reqCode, httpResponseListener);
    }

    /**
     * 便民二级列表
     * @param context
     * @param community_id//判断是哪个小区
     * @param facilitate_id//判断是哪个点击进入的列表
     * @param reqCode
     * @param httpResponseListener
     */
    public static void httpJiaju_bmfwfl_list2(Context context,String community_id,String facilitate_id,int page, int reqCode,OnHttpResponseListener httpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("community_id",MD5Util.str2HexStr(community_id)) );
        parameters.add(new Parameter("facilitate_id",MD5Util.str2HexStr(facilitate_id)) );
        parameters.add(new Parameter("p",MD5Util.str2HexStr(String.valueOf(page))) );
        // This method matches httpJiaju_bmfwfl_list except for the getStringUrl index. The same
        // three keys are sent in the same order.
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(559), reqCode, httpResponseListener);
    }

    /**
     * 支付宝支付
     * @param context
     * @param order_id     //订单id
     * @param reqCode
     * @param httpResponseListener
     */
    public static void httpNearbyMerchantsZfbpay_Order(Context context,String order_id,String owner_id, int reqCode,OnHttpResponseListener httpResponseListener){
        // Payment submission shows a submitting message, the same one the order request on 390
        // uses.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("order_id",MD5Util.str2HexStr(order_id)) );
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
        // The secret_key value is read from preferences at call time under NearbyMerchants_key. If
        // nothing was stored, the empty default is encoded and sent anyway.
        parameters.add(new Parameter("secret_key",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "NearbyMerchants_key", ""))));
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(217), reqCode, httpResponseListener);
    }
    /**
     * 获取商家首页
     *
     *
     * @param context
     *
     * @param httpResponseListener
     */
    public static void httpShop_home(Context context,
                                     int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        // Province, city, area and community are read from the stored login values each time. Any
        // missing one falls back to "" and is still posted in its slot.
        parameters.add(new Parameter("province", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_province", ""))) );
        parameters.add(new Parameter("city", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_city", ""))) );
        parameters.add(new Parameter("area", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_area", ""))) );
        parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_shequ_id", ""))) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(218), reqCode, httpResponseListener);
    }

    /***
     * 商家首页点击分类
     * @param context
     * @param httpResponseListener
     */
    public static void httpShop_class(Context context,
                                           int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        // Nothing identifies the user or the location here, so every caller gets the same request.
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(219), reqCode, httpResponseListener);
    }
    /**获取商家分类界面
     *
     *
     * @param context
     *
     * @param httpResponseListener
     */
    public static void httpShop_sortindex(Context context,String sort_id,
                                          int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("sort_id", MD5Util.str2HexStr(sort_id)) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(220), reqCode, httpResponseListener);
    }

    /**进入商家详情界面
     *
     *
     * @param context
     *
     * @param httpResponseListener
     */
    public static void httpShop_shopindex(Context context,String shopid,
                                          int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("shopid", MD5Util.str2HexStr(shopid)) );
        // The owner id is taken from login_owner_id instead of from a parameter. Callers cannot
        // request the shop page on behalf of another owner.
        parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_owner_id", ""))) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(221), reqCode, httpResponseListener);
    }
    /**获取商家分类下面的商品列表
     *
     *
     *
     *
     */
    public static void httpShop_goodlist(Context context,String two_sort_id,String name,String brandid,String shopid,String shopclass,String ordername,int page,String page_size,
                                         int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("two_sort_id", MD5Util.str2HexStr(two_sort_id)) );
        parameters.add(new Parameter("name", MD5Util.str2HexStr(name)) );
        parameters.add(new Parameter("brandid", MD5Util.str2HexStr(brandid)) );
        parameters.add(new Parameter("shopid", MD5Util.str2HexStr(shopid)) );
        parameters.add(new Parameter("shopclass", MD5Util.str2HexStr(shopclass)) );
        parameters.add(new Parameter("ordername", MD5Util.str2HexStr(ordername)) );
        // page_size is taken from the caller as a String, so this list can vary its size. The
        // search request on 164 always sends "10".
        parameters.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)) );
        // page is an int and is converted with String.valueOf before encoding. Page 2, for
        // example, becomes "2".
        parameters.add(new Parameter("page", MD5Util.str2HexStr(String.valueOf(page))) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(222), reqCode, httpResponseListener);
    }
    /***
     * 商家界面点开团购
     * @param context
     * @param status
     * @param httpResponseListener
     */
    public static void httpShop_groupindex(Context context,String status,
                                        int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("status", MD5Util.str2HexStr(status)) );
        // These four location values come from the same preference keys as httpShop_home, so both
        // requests describe the same place for the same login.
        parameters.add(new Parameter("province", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_province", ""))) );
        parameters.add(new Parameter("city", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_city", ""))) );
        parameters.add(new Parameter("area", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_area", ""))) );
        parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_shequ_id", ""))) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(223), reqCode, httpResponseListener);
    }
    /***
     * 商家界面点开团购
     * @param context
     * @param subjectid    //传入主题id
     * @param httpResponseListener
     */
    public static void httpJiaju_subjectinfo(Context context,String subjectid,
                                           int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        // Only the subject id is sent. No owner or location is attached to this request.
        parameters.add(new Parameter("subjectid",MD5Util.str2HexStr(subjectid)));
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(224), reqCode, httpResponseListener);
    }

    /**进入到购物车列表
     *
     *
     * @param context
     *
     * @param httpResponseListener
     */
    public static void httpJiaju_cartlist(Context context,
                                          int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();

        // The cart is fetched for the stored login_owner_id only. If that entry is absent, the
        // request goes out with an empty owner.
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_owner_id", "")) ));

        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(225), reqCode, httpResponseListener);
    }

    /**获取生活版
     *
     *
     * @param context
     *
     * @param httpResponseListener
     */
    public static void httpJiaju_updata(Context context,
                                          int reqCode, OnHttpResponseListener httpResponseListener) {

        // No loading message is shown before this request, unlike most others in this class.
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("type",MD5Util.str2HexStr("1")) ); //1代表商家
        parameters.add(new Parameter("per_type",MD5Util.str2HexStr("1")) ); //1代表安卓
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(226), reqCode, httpResponseListener);
    }
    /***
    * 下单
    * @param context
    * @param httpResponseListener
    */
    public static void httpJiaju_down_order(Context context,String owner_id,String is_kai,String payment_method,String house_property_id,String addressid,String shop,
                                     int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
        // is_kai and payment_method are passed through as received. This method does not restrict
        // their values.
        parameters.add(new Parameter("is_kai",MD5Util.str2HexStr(is_kai)));
        parameters.add(new Parameter("payment_method",MD5Util.str2HexStr(payment_method)) );
        parameters.add(new Parameter("house_property_id",MD5Util.str2HexStr(house_property_id)) );//房屋id
        parameters.add(new Parameter("addressid",MD5Util.str2HexStr(addressid)) );//地址id
        parameters.add(new Parameter("shop",MD5Util.str2HexStr(shop)) );//购物车的id
        // Unlike the other arguments of this order request, the community id is not a parameter
        // and is read from login_shequ_id.
        parameters.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_shequ_id", ""))) );
        // The index passed to getStringUrl here has four digits while its neighbours have three.
        // It is used exactly as written.
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(2272), reqCode, httpResponseListener);
    }

    /**获取农民专业合作社列表
     *
     *
     * @param context
     *
     * @param httpResponseListener
     */
    public static void httpJiaju_jiu(Context context,
                                        int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        // This is the only request here that posts to a fixed address instead of an index looked
        // up through StringUrl.getStringUrl. Changes to the StringUrl table never reach it.
        HttpManager.getInstance().post(parameters, "http://www.mall-server.example/index.php/Api/Mall/specialtylist", reqCode, httpResponseListener);
    }


    /**农民百科列表
     *
     *
     * @param context
     *
     * @param class_id
     */
    public static void httpJiaju_baike_cat(Context context,String class_id,
                                           int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("class_id",MD5Util.str2HexStr(class_id)) );
        // class_id is the only parameter for this list, so the result depends on the class alone.
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(228), reqCode, httpResponseListener);
    }

    /**获取百科列表
     *
     *
     * @param context
     *
     * @param class_id
     */
    public static void httpJiaju_baike_baike_cat_list(Context context,String province,String city,String page,String page_size,String class_id,String childclass,
                                           int reqCode, OnHttpResponseListener httpResponseListener) {
        // This request also shows no loading message. Every argument, page and page_size included,
        // is already a String and is encoded as given.
        List<Parameter> parameters = new ArrayList<Parameter>();
        // The key here is the literal string written, character for character. Any change to it
        // changes what the server receives.
        parameters.add(new Parameter("province ",MD5Util.str2HexStr(province)) );
        parameters.add(new Parameter("city",MD5Util.str2HexStr(city)) );
        parameters.add(new Parameter("page",MD5Util.str2HexStr(page)) );
        parameters.add(new Parameter("page_size",MD5Util.str2HexStr(page_size)) );
        parameters.add(new Parameter("class_id",MD5Util.str2HexStr(class_id)) );
        parameters.add(new Parameter("childclass",MD5Util.str2HexStr(childclass)) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(229), reqCode, httpResponseListener);
    }


    /**物流查询
     *
     *
     * @param context
     *
     * @param order_id
     */
    public static void httpJiaju_wuliu(Context context,String owner_id,String order_id,
                                           int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
        // Both the owner id and the order id are required keys. Each is encoded separately, in the
        // same order as the parameters.
        parameters.add(new Parameter("order_id",MD5Util.str2HexStr(order_id)) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(230), reqCode, httpResponseListener);
    }



    /**点赞
     *
     *
     * @param context
     *
     * @param owner_id
     */
    public static void httpJiaju_dianzan(Context context,String owner_id,String shop_id,
                                       int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
        // Both ids come from the caller rather than from preferences, so the owner sent may differ
        // from the stored login.
        parameters.add(new Parameter("shop_id",MD5Util.str2HexStr(shop_id)) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(232), reqCode, httpResponseListener);
    }


    /**附近导航首页
     *
     *
     * @param context
     */
    public static void httpJiaju_vicinity_index(Context context,
                                         int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        // The nearby index is requested with no parameters, so it is not narrowed by community.
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(233), reqCode, httpResponseListener);
    }


    /**附近导航列表
     *
     *
     * @param context
     *
     * @param community_id
     */
    public static void httpJiaju_vicinity_list(Context context,String community_id,String vicinity_id,int page,
                                                int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("community_id",MD5Util.str2HexStr(community_id)) );
        parameters.add(new Parameter("vicinity_id",MD5Util.str2HexStr(vicinity_id)) );
        // The page number is again sent as p, the same key the service lists use on 204.
        parameters.add(new Parameter("p",MD5Util.str2HexStr(String.valueOf(page))) );
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(234), reqCode, httpResponseListener);
    }


    /**查询特产及数量
     *
     *
     * @param context
     */
    public static void httpJiaju_specialtysort(Context context,String province,String city,
                                               int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("province",MD5Util.str2HexStr(province)) );
        parameters.add(new Parameter("city",MD5Util.str2HexStr(city)) );
        // Province and city come from the arguments here, not from the stored login values that
        // the shop home request reads.
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(235), reqCode, httpResponseListener);
    }
    /**特产列表
     *
     *
     * @param context
     */
    public static void httpShop_specialtylist(Context context,
                                               int reqCode, OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        // No province or city is sent here, unlike httpJiaju_specialtysort, so the request is the
        // same for every location.
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(236), reqCode, httpResponseListener);
    }
}
