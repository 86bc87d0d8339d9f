package com.brarotia.zhilincommunity.utils;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.bean.Parameter;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.manager.HttpManager.OnHttpResponseListener;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class HttpJsonRusult {

    /**
     * 红包接口-【地址代码，红包业主】
     *
     * @param context
     * @param province     省代码
     * @param city         市代码
     * @param area         区代码
     * @param shequ_id     社区代码
     * @param community_id 小区代码
     * @param owner_id     业主代码
     * @param requestCode
     * @param listener
     */
    public static void httpOwnerRed_Envelope(Context context, String province, String city, String area, String shequ_id, String community_id, String owner_id, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("province", MD5Util.str2HexStr(province)));
        params.add(new Parameter("city", MD5Util.str2HexStr(city)));
        params.add(new Parameter("area", MD5Util.str2HexStr(area)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(123), requestCode, listener);
    }


    /**
     * 红包领取提交接口
     *
     * @param context
     * @param shop_id
     * @param owner_id
     * @param coupon_id
     * @param community_id
     * @param coupon_type
     * @param open_picture
     * @param open_front_picture
     * @param coupon_name
     * @param title
     * @param goods_name
     * @param goods_img
     * @param coupon_money
     * @param use_conditions
     * @param stime
     * @param etime
     * @param usage_rules
     * @param usage_rules_img
     * @param requestCode
     * @param listener
     */
    public static void httpOwnerLq_Red(Context context, String shop_id, String owner_id, String coupon_id,
                                       String community_id, String coupon_type, String open_picture, String open_front_picture,
                                       String coupon_name, String title, String goods_name, String goods_img,
                                       String coupon_money, String use_conditions, String stime, String etime,
                                       String usage_rules, String usage_rules_img,
                                       int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("coupon_id", MD5Util.str2HexStr(coupon_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        params.add(new Parameter("coupon_type", MD5Util.str2HexStr(coupon_type)));
        params.add(new Parameter("open_picture", MD5Util.str2HexStr(open_picture)));
        params.add(new Parameter("open_front_picture", MD5Util.str2HexStr(open_front_picture)));
        params.add(new Parameter("coupon_name", MD5Util.str2HexStr(coupon_name)));
        params.add(new Parameter("title", MD5Util.str2HexStr(title)));
        params.add(new Parameter("goods_name", MD5Util.str2HexStr(goods_name)));
        params.add(new Parameter("goods_img", MD5Util.str2HexStr(goods_img)));
        params.add(new Parameter("coupon_money", MD5Util.str2HexStr(coupon_money)));
        params.add(new Parameter("use_conditions", MD5Util.str2HexStr(use_conditions)));
        params.add(new Parameter("stime", MD5Util.str2HexStr(stime)));
        params.add(new Parameter("etime", MD5Util.str2HexStr(etime)));
        params.add(new Parameter("usage_rules", MD5Util.str2HexStr(usage_rules)));
        params.add(new Parameter("usage_rules_img", MD5Util.str2HexStr(usage_rules_img)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(124), requestCode, listener);
    }


    /**
     * 优惠券接口-【地址代码，红包业主】
     *
     * @param context
     * @param Province     省代码
     * @param City         市代码
     * @param Area         区代码
     * @param Shequ_id     社区代码
     * @param Community_id 小区代码
     * @param Owner_id     业主代码
     * @param requestCode
     * @param listener
     */
    public static void httpOwnerYao_Coupon(Context context, String Province, String City, String Area,
                                           String Shequ_id, String Community_id, String Owner_id, int requestCode,
                                           OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("province", MD5Util.str2HexStr(Province)));
        params.add(new Parameter("city", MD5Util.str2HexStr(City)));
        params.add(new Parameter("area", MD5Util.str2HexStr(Area)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(Shequ_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(Community_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(Owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(125), requestCode, listener);
    }


    /**
     * 摇一摇接口-【地址代码，红包业主】
     *
     * @param context
     * @param province     省代码
     * @param city         市代码
     * @param area         区代码
     * @param shequ_id     社区代码
     * @param community_id 小区代码
     * @param owner_id     业主代码
     * @param requestCode
     * @param listener
     */
    public static void httpOwnerShake(Context context, String province, String city, String area, String shequ_id, String community_id, String owner_id, int requestCode, OnHttpResponseListener listener) {

        List<Parameter> params = new ArrayList<>();

        params.add(new Parameter("province", MD5Util.str2HexStr(province)));
        params.add(new Parameter("city", MD5Util.str2HexStr(city)));
        params.add(new Parameter("area", MD5Util.str2HexStr(area)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(126), requestCode, listener);
    }


    /**
     * 附近商家接口天气接口【名称，附近商家】
     *
     * @param context
     * @param name        名称
     * @param requestCode
     * @param listener
     */
    public static void httpNearbyMerchantsWeather(Context context, String name, int requestCode, OnHttpResponseListener listener) {
        Log.e("天气：", "" + StringUrl.getStringUrl(127));
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("name", MD5Util.str2HexStr(name)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(127), requestCode, listener);
    }

    /**
     * 附近商家接口【商家信息】
     *
     * @param context
     * @param merchant_admin_id
     * @param shop_id
     * @param owner_id
     * @param requestCode
     * @param listener
     */
    public static void httpNearbyMerchantsGet_Shop_Cou(Context context, String merchant_admin_id, String shop_id, String owner_id, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("merchant_admin_id", MD5Util.str2HexStr(merchant_admin_id)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(128), requestCode, listener);
    }


    /**
     * 附近商家接口【商家信息】---立即购买
     *
     * @param context
     * @param merchant_admin_id
     * @param shop_id
     * @param owner_id
     * @param requestCode
     * @param listener
     */
    public static void httpNearbyMerchantsGet_Shop_Cou_lijigoumai(Context context, String merchant_admin_id, String shop_id, String owner_id, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("merchant_admin_id", MD5Util.str2HexStr(merchant_admin_id)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(549), requestCode, listener);
    }


    /**
     * 附近商家接口【商家信息】
     *
     * @param context
     * @param merchant_admin_id
     * @param shop_id
     * @param owner_id
     * @param cart_data
     * @param requestCode
     * @param listener
     */
    public static void httpNearbyMerchantsGet_Shop_Cou2(Context context, String merchant_admin_id, String shop_id, String owner_id, String cart_data, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("merchant_admin_id", MD5Util.str2HexStr(merchant_admin_id)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("cart_data", MD5Util.str2HexStr(cart_data)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(549), requestCode, listener);
    }


    /**
     * 切换小区小区数据接口
     *
     * @param context
     * @param owner_id          业主ID
     * @param house_property_id 房产ID
     * @param requestCode
     * @param listener
     */
    public static void httpOwnerChange_Shequ(Context context, String owner_id, String house_property_id, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(129), requestCode, listener);
    }


    /**
     * 一元拼团详细页数据接口
     *
     * @param context
     * @param id
     * @param owner_id    业主ID
     * @param requestCode
     * @param listener
     */
    public static void httpOwnerHot_detail(Context context, String id, String owner_id, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();

        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(130), requestCode, listener);

    }

    /**
     * 加入一元购拼团活动
     *
     * @param context
     * @param id
     * @param owner_id
     * @param house_property_id
     * @param name
     * @param mobile
     * @param num
     * @param requestCode
     * @param listener
     */
    public static void httpOwnerAdd_Act(Context context, String id, String owner_id
            , String house_property_id
            , String name
            , String mobile
            , String num
            , int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> params = new ArrayList<>();

        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        params.add(new Parameter("name", MD5Util.str2HexStr(name)));
        params.add(new Parameter("mobile", MD5Util.str2HexStr(mobile)));
        params.add(new Parameter("num", MD5Util.str2HexStr(num)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(131), requestCode, listener);
    }

    /**
     * 今日主题页接口
     * interface_id    province    省ID
     * interface_id    city    市ID
     * interface_id    area    区ID
     * interface_id    shequ_id    社区ID
     * interface_id    community_id    小区ID
     * interface_id    id
     * interface_id    page    页码
     * interface_id    page_size    每页条数
     *
     * @param context
     * @param province
     * @param city
     * @param area
     * @param shequ_id
     * @param community_id
     * @param id
     * @param page
     * @param page_size
     * @param requestCode
     * @param listener
     */
    public static void httpOwnerThemes(Context context, String province, String city, String area, String shequ_id, String community_id, String id, String page, String page_size, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();

        params.add(new Parameter("province", MD5Util.str2HexStr(province)));
        params.add(new Parameter("city", MD5Util.str2HexStr(city)));
        params.add(new Parameter("area", MD5Util.str2HexStr(area)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(132), requestCode, listener);

    }


    /**
     * 品类店铺接口
     * interface_id    id    分类ID
     * interface_id    province    省ID
     * interface_id    city    市ID
     * interface_id    area    区ID
     * interface_id    shequ_id    社区ID
     * interface_id    community_id    小区ID
     * interface_id    page    页码
     * interface_id    page_size    每页条数
     */
    public static void httpOwnerGet_Class_Shop(Context context, String id, String province, String city, String area, String shequ_id, String community_id, String page, String page_size, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("province", MD5Util.str2HexStr(province)));
        params.add(new Parameter("city", MD5Util.str2HexStr(city)));
        params.add(new Parameter("area", MD5Util.str2HexStr(area)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(133), requestCode, listener);
    }

    /**
     * 忘记密码---提交
     *
     * @param context
     * @param phone       手机号
     * @param code        验证码
     * @param pwd1        登录密码
     * @param pwd2        确认登录密码
     * @param requestCode
     * @param listener
     */
    public static void httpOwnerForget_Pwd(Context context, String phone, String code, String pwd1, String pwd2, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("phone", MD5Util.str2HexStr(phone)));
        params.add(new Parameter("code", MD5Util.str2HexStr(code)));
        params.add(new Parameter("pwd1", MD5Util.str2HexStr(pwd1)));
        params.add(new Parameter("pwd2", MD5Util.str2HexStr(pwd2)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(134), requestCode, listener);
    }

    /**
     * 业主放行接口，house_property_id 取登录时保存的值
     */
    public static void httpOwnerOwner_Fangxing(Context context, String id, String owner_id, String state, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();

        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("state", MD5Util.str2HexStr(state)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_house_property_id", ""))));
        Log.e("house_property_id:", "" + PreferenceUtils.getPrefString(context, "house_property_id", ""));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(135), requestCode, listener);
    }

    //店铺评论列表
    public static void httpOwnerShop_Comment_Lst(Context context, String owner_id, String page, String page_size, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(136), requestCode, listener);
    }

    //店铺评论详情
    public static void httpOwnerShop_Comment_Detail(Context context, String owner_id, String shop_id, String merchant_id, String page, String page_size, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> params = new ArrayList<>();

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("merchant_id", MD5Util.str2HexStr(merchant_id)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(137), requestCode, listener);
    }

    public static void httpOwnerShop_Comment_Add(Context context, String owner_id, String shop_id, String merchant_id, String content, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("merchant_id", MD5Util.str2HexStr(merchant_id)));
        params.add(new Parameter("content", MD5Util.str2HexStr(content)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(138), requestCode, listener);
    }

    public static void httpOwnerShop_Comment_Del(Context context, String owner_id, String shop_id, String merchant_id, int requestCode, OnHttpResponseListener listener) {

        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("merchant_id", MD5Util.str2HexStr(merchant_id)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(139), requestCode, listener);
    }

    /**
     * 商家状态接口
     *
     * @param context
     * @param shop_id
     * @param goods_id
     * @param requestCode
     * @param listener
     */
    public static void httpNearbyMerchantsGet_Sta(Context context, String shop_id, String goods_id, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(140), requestCode, listener);
    }

    /**
     * 热销状态接口
     *
     * @param context
     * @param id
     * @param requestCode
     * @param listener
     */
    public static void httpNearbyMerchantsHot_Sta(Context context, String id, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(141), requestCode, listener);
    }

    /**
     * 起始页接口
     *
     * @param context
     * @param requestCode
     * @param listener
     */
    public static void httpOwnerStart_Page(Context context, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> params = new ArrayList<>();

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(142), requestCode, listener);
    }

    /**
     * 安全呼叫列表接口
     *
     * @param context
     * @param owner_id
     * @param call_security_id
     * @param property_id
     * @param page
     * @param page_size
     * @param requestCode
     * @param listener
     */
    public static void httpOwnerCall_Security_Interaction_Lst(Context context, String owner_id, String call_security_id, String property_id, String page, String page_size, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> params = new ArrayList<>();

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("call_security_id", MD5Util.str2HexStr(call_security_id)));
        params.add(new Parameter("property_id", MD5Util.str2HexStr(property_id)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(143), requestCode, listener);

    }

    /**
     * 安全呼叫添加接口
     *
     * @param context
     * @param owner_id
     * @param call_security_id
     * @param property_id
     * @param type
     * @param content
     * @param requestCode
     * @param listener
     */
    public static void httpOwnerCall_Security_Interaction_Add(Context context, String owner_id, String call_security_id, String property_id, String type, String content, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> params = new ArrayList<>();

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("call_security_id", MD5Util.str2HexStr(call_security_id)));
        params.add(new Parameter("property_id", MD5Util.str2HexStr(property_id)));
        params.add(new Parameter("type", MD5Util.str2HexStr(type)));
        params.add(new Parameter("content", MD5Util.str2HexStr(content)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(144), requestCode, listener);

    }

}
