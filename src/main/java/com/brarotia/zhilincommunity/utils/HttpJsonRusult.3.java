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
 * Static request builders for the app's POST calls. Each method fills a parameter list and posts
 * it to the endpoint picked by its StringUrl number. The reply goes to the given listener with the
 * given requestCode, so callers tell replies apart by requestCode. Every field except secret_key
 * is run through MD5Util.str2HexStr before sending.
 */
public class HttpJsonRusult {

    /**
     * Shows the loading overlay, then posts one converted id to endpoint 246.
     */
    public static void http_borrowinfo(final Context context,final String id , int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        // The id is converted like every other field; the server receives the converted form, not
        // the raw id.
        urlParamsList.add(new Parameter("id", MD5Util.str2HexStr(id)));
        String url = StringUrl.getStringUrl(246);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


//业主借用物品列表


    public static void http_borrowlist(final Context context,final String house_property_id, final String owner_id, final String page, int requestCode, OnHttpResponseListener listener) {
        // Pages through borrowed items for one property and owner. Only page is chosen by the
        // caller; the page size is fixed below.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        urlParamsList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        urlParamsList.add(new Parameter("page", MD5Util.str2HexStr(page)));
        // Page size is always "10" here. A caller that counts pages or detects the last page must
        // use the same size.
        urlParamsList.add(new Parameter("page_size", MD5Util.str2HexStr("10")));
        String url = StringUrl.getStringUrl(245);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }

    //业主获取住宅地址


    public static void http_borrowaddres(final Context context,final String house_property_id, final String owner_id, final String goodid, int requestCode, OnHttpResponseListener listener) {
        // Unlike most borrow calls, this one takes shequ_id from stored login data rather than
        // from an argument.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        // When "login_shequ_id" has never been stored, the empty default is converted and sent in
        // its place.
        urlParamsList.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        urlParamsList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        urlParamsList.add(new Parameter("goodid", MD5Util.str2HexStr(goodid)));
        urlParamsList.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        String url = StringUrl.getStringUrl(244);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    public static void http_borrowadd(final Context context,final String login_shequ_id, final String owner_id, int requestCode, OnHttpResponseListener listener) {
        // Only owner_id comes from the arguments; the community id is read from preferences.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        // shequ_id is read from the stored login data, not from the login_shequ_id argument
        urlParamsList.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        urlParamsList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        String url = StringUrl.getStringUrl(243);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    /**
     * Sends an empty parameter list to endpoint 2. No overlay is shown, so nothing here needs
     * dismissing when the reply arrives.
     */
    public static void httpMerchantSecretKey(final Context context, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        String url = StringUrl.getStringUrl(2);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }

    /**
     * Same as the merchant call but for endpoint 3: no parameters and no overlay.
     */
    public static void httpPropertySecretKey(final Context context, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        String url = StringUrl.getStringUrl(3);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    /**
     * Same pattern for endpoint 4: no parameters and no overlay.
     */
    public static void httpOwnerSecretKey(final Context context, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        String url = StringUrl.getStringUrl(4);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    //业主手机号登入

     public static void httpOwnerLogin(final Context context, final String mobile, final String pwd, int requestCode, OnHttpResponseListener listener) {
        // Login without the overlay. It posts to endpoint 6 with the same fields as
        // httpOwnerFirstLogin, so the server cannot tell the two apart.
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("mobile", MD5Util.str2HexStr(mobile)));
        urlParamsList.add(new Parameter("pwd", MD5Util.str2HexStr(pwd)));
        // The push registration id is read from preferences. If none has been stored, the empty
        // default is sent.
        urlParamsList.add(new Parameter("registration", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"registrationId",""))));
        // secret_key is sent exactly as stored under "Owner_key", without the hex conversion the
        // other fields get. Every Owner_key request in this class follows that rule.
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(6);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }

        //业主手机号首次登入

    public static void httpOwnerFirstLogin(final Context context, final String mobile, final String pwd, int requestCode, OnHttpResponseListener listener) {
        // Same endpoint and fields as httpOwnerLogin. The only difference is the "正在登录" overlay
        // shown first.
        SimpleHUD.showLoadingMessage(context, "正在登录", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("mobile", MD5Util.str2HexStr(mobile)));
        urlParamsList.add(new Parameter("pwd", MD5Util.str2HexStr(pwd)));
        urlParamsList.add(new Parameter("registration", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"registrationId",""))));
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(6);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }

    //邀请码房屋信息
    public static void httpOwnerRoom_number(final Context context, int requestCode, OnHttpResponseListener listener) {
        // Sends only the stored secret_key, with no user fields, to endpoint 7.
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(7);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    //业主邀请码注册信息
    public static void httpOwnerOwner_register(final Context context, String type, String sex, String date_birth, String nickname, String province,
                                               String city, String area, String community_id, String floor, String unit, String ceng, String room_number,
                                               String owner_name, String owner_phone, String pwd, String code, int requestCode, OnHttpResponseListener listener) {
        // Invitation-code registration. The location fields (province down to room_number)
        // identify the home. The code field is sent alongside them to endpoint 8.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        // Field names must stay as they are: the server reads each value by its key. Adding a
        // field needs the same str2HexStr conversion to match the others.
        urlParamsList.add(new Parameter("type", MD5Util.str2HexStr(type)));
        urlParamsList.add(new Parameter("sex", MD5Util.str2HexStr(sex)));
        urlParamsList.add(new Parameter("date_birth", MD5Util.str2HexStr(date_birth)));
        urlParamsList.add(new Parameter("nickname", MD5Util.str2HexStr(nickname)));
        urlParamsList.add(new Parameter("province", MD5Util.str2HexStr(province)));
        urlParamsList.add(new Parameter("city", MD5Util.str2HexStr(city)));
        urlParamsList.add(new Parameter("area", MD5Util.str2HexStr(area)));
        urlParamsList.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        urlParamsList.add(new Parameter("floor", MD5Util.str2HexStr(floor)));
        urlParamsList.add(new Parameter("unit", MD5Util.str2HexStr(unit)));
        urlParamsList.add(new Parameter("ceng", MD5Util.str2HexStr(ceng)));
        urlParamsList.add(new Parameter("room_number", MD5Util.str2HexStr(room_number)));
        urlParamsList.add(new Parameter("owner_name", MD5Util.str2HexStr(owner_name)));
        urlParamsList.add(new Parameter("owner_phone", MD5Util.str2HexStr(owner_phone)));
        urlParamsList.add(new Parameter("pwd", MD5Util.str2HexStr(pwd)));
        urlParamsList.add(new Parameter("code", MD5Util.str2HexStr(code)));
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(8);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    //验证码


    public static void httpOwnerCode(final Context context, String type, String mobile, String province, String city, String area, String community_id, String floor, String unit, String ceng, String room_number, int requestCode, OnHttpResponseListener listener) {
        // Verification-code request. It sends the home's location fields with no overlay, so the
        // caller gives its own feedback while waiting.
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("type", MD5Util.str2HexStr(type)));
        urlParamsList.add(new Parameter("mobile", MD5Util.str2HexStr(mobile)));
        urlParamsList.add(new Parameter("province", MD5Util.str2HexStr(province)));
        urlParamsList.add(new Parameter("city", MD5Util.str2HexStr(city)));
        urlParamsList.add(new Parameter("area", MD5Util.str2HexStr(area)));
        urlParamsList.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        urlParamsList.add(new Parameter("floor", MD5Util.str2HexStr(floor)));
        urlParamsList.add(new Parameter("unit", MD5Util.str2HexStr(unit)));
        urlParamsList.add(new Parameter("ceng", MD5Util.str2HexStr(ceng)));
        urlParamsList.add(new Parameter("room_number", MD5Util.str2HexStr(room_number)));
        urlParamsList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(9);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    //水电注册

    public static void httpOwnerOwnerf_register(final Context context, String type, String sex, String date_birth, String nickname, String province, String city, String area, String community_id, String floor, String unit, String ceng, String room_number, String code_type, String name, String phone, String owner_phone, String home_key, String pwd, String code, String phone_code, int requestCode, OnHttpResponseListener listener) {
        // Registration with the largest field set. Beyond the fields of httpOwnerOwner_register it
        // carries code_type, name, phone, home_key and phone_code. It posts to endpoint 10.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("type", MD5Util.str2HexStr(type)));
        urlParamsList.add(new Parameter("sex", MD5Util.str2HexStr(sex)));
        urlParamsList.add(new Parameter("date_birth", MD5Util.str2HexStr(date_birth)));
        urlParamsList.add(new Parameter("nickname", MD5Util.str2HexStr(nickname)));
        urlParamsList.add(new Parameter("province", MD5Util.str2HexStr(province)));
        urlParamsList.add(new Parameter("city", MD5Util.str2HexStr(city)));
        urlParamsList.add(new Parameter("area", MD5Util.str2HexStr(area)));
        urlParamsList.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        urlParamsList.add(new Parameter("floor", MD5Util.str2HexStr(floor)));
        urlParamsList.add(new Parameter("unit", MD5Util.str2HexStr(unit)));
        urlParamsList.add(new Parameter("ceng", MD5Util.str2HexStr(ceng)));
        urlParamsList.add(new Parameter("room_number", MD5Util.str2HexStr(room_number)));
        urlParamsList.add(new Parameter("code_type", MD5Util.str2HexStr(code_type)));
        urlParamsList.add(new Parameter("name", MD5Util.str2HexStr(name)));
        urlParamsList.add(new Parameter("phone", MD5Util.str2HexStr(phone)));
        urlParamsList.add(new Parameter("owner_phone", MD5Util.str2HexStr(owner_phone)));
        urlParamsList.add(new Parameter("home_key", MD5Util.str2HexStr(home_key)));
        urlParamsList.add(new Parameter("pwd", MD5Util.str2HexStr(pwd)));
        urlParamsList.add(new Parameter("code", MD5Util.str2HexStr(code)));
        // phone_code is a separate field from code, and both are sent. Do not merge them into one
        // key.
        urlParamsList.add(new Parameter("phone_code", MD5Util.str2HexStr(phone_code)));
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(10);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    //业运注册

    public static void httpOwnerOwnery_register(final Context context, String invitecode, String nickname, String owner_phone, String pwd, String code, int requestCode, OnHttpResponseListener listener) {
        // Registration by invitecode. Only nickname, phone, password and code are collected here,
        // with no location fields.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("invitecode", MD5Util.str2HexStr(invitecode)));
        urlParamsList.add(new Parameter("nickname", MD5Util.str2HexStr(nickname)));
        urlParamsList.add(new Parameter("owner_phone", MD5Util.str2HexStr(owner_phone)));
        urlParamsList.add(new Parameter("pwd", MD5Util.str2HexStr(pwd)));
        urlParamsList.add(new Parameter("code", MD5Util.str2HexStr(code)));
        // Like the login calls, this one also sends the stored push registration id.
        urlParamsList.add(new Parameter("registration", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"registrationId",""))));
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(11);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }




    /**
     * Sends the eight location fields plus secret_key to endpoint 12, with no overlay.
     */
    public static void httpOwnerOwner_phone4(final Context context, String province, String city, String area, String community_id, String floor, String unit, String ceng, String room_number, int requestCode, OnHttpResponseListener listener) {

        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("province", MD5Util.str2HexStr(province)));
        urlParamsList.add(new Parameter("city", MD5Util.str2HexStr(city)));
        urlParamsList.add(new Parameter("area", MD5Util.str2HexStr(area)));
        urlParamsList.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        urlParamsList.add(new Parameter("floor", MD5Util.str2HexStr(floor)));
        urlParamsList.add(new Parameter("unit", MD5Util.str2HexStr(unit)));
        urlParamsList.add(new Parameter("ceng", MD5Util.str2HexStr(ceng)));
        urlParamsList.add(new Parameter("room_number", MD5Util.str2HexStr(room_number)));
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(12);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }

    //所有人员列表

    public static void httpOwnerHome(final Context context, String province, String city, String area, String shequ_id, String community_id, String floor, String unit, String ceng, String room_number, String owner_id, String page, String page_size, int requestCode, OnHttpResponseListener listener) {
        // Paged list of the people in one home. Unlike the borrow list, page_size comes from the
        // caller here.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("province", MD5Util.str2HexStr(province)));
        urlParamsList.add(new Parameter("city", MD5Util.str2HexStr(city)));
        urlParamsList.add(new Parameter("area", MD5Util.str2HexStr(area)));
        // shequ_id is an argument here rather than a stored value. A caller must pass the
        // community it wants listed.
        urlParamsList.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        urlParamsList.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        urlParamsList.add(new Parameter("floor", MD5Util.str2HexStr(floor)));
        urlParamsList.add(new Parameter("unit", MD5Util.str2HexStr(unit)));
        urlParamsList.add(new Parameter("ceng", MD5Util.str2HexStr(ceng)));
        urlParamsList.add(new Parameter("room_number", MD5Util.str2HexStr(room_number)));
        urlParamsList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        // page and page_size are strings and are converted like any other field. The caller
        // formats the numbers.
        urlParamsList.add(new Parameter("page", MD5Util.str2HexStr(page)));
        urlParamsList.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(13);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    //新增住户
    public static void httpOwnerOwner_RZ(final Context context, String owner_id, String type, String sex, String date_birth, String province, String city, String area, String community_id, String floor, String unit, String ceng, String room_number, String owner_name, String owner_phone, int requestCode, OnHttpResponseListener listener) {
        // Adds a resident under owner_id. The fields match the registration call, minus nickname,
        // pwd and code.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        urlParamsList.add(new Parameter("type", MD5Util.str2HexStr(type)));
        urlParamsList.add(new Parameter("sex", MD5Util.str2HexStr(sex)));
        urlParamsList.add(new Parameter("date_birth", MD5Util.str2HexStr(date_birth)));
        urlParamsList.add(new Parameter("province", MD5Util.str2HexStr(province)));
        urlParamsList.add(new Parameter("city", MD5Util.str2HexStr(city)));
        urlParamsList.add(new Parameter("area", MD5Util.str2HexStr(area)));
        urlParamsList.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        urlParamsList.add(new Parameter("floor", MD5Util.str2HexStr(floor)));
        urlParamsList.add(new Parameter("unit", MD5Util.str2HexStr(unit)));
        urlParamsList.add(new Parameter("ceng", MD5Util.str2HexStr(ceng)));
        urlParamsList.add(new Parameter("room_number", MD5Util.str2HexStr(room_number)));
        urlParamsList.add(new Parameter("owner_name", MD5Util.str2HexStr(owner_name)));
        urlParamsList.add(new Parameter("owner_phone", MD5Util.str2HexStr(owner_phone)));
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(14);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    //新增水电户
    public static void httpOwnerOwnerf_RZ(final Context context, final String owner_id, String type, String sex, String date_birth, String province, String city, String area, String community_id, String floor, String unit, String ceng, String room_number, String code_type, String name, String owner_phone, String home_key, String code, int requestCode, OnHttpResponseListener listener) {

        // Adds a utility-account resident under owner_id. Compared with httpOwnerOwnerf_register,
        // it drops nickname, phone, pwd and phone_code.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        urlParamsList.add(new Parameter("type", MD5Util.str2HexStr(type)));
        urlParamsList.add(new Parameter("sex", MD5Util.str2HexStr(sex)));
        urlParamsList.add(new Parameter("date_birth", MD5Util.str2HexStr(date_birth)));
        urlParamsList.add(new Parameter("province", MD5Util.str2HexStr(province)));
        urlParamsList.add(new Parameter("city", MD5Util.str2HexStr(city)));
        urlParamsList.add(new Parameter("area", MD5Util.str2HexStr(area)));
        urlParamsList.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        urlParamsList.add(new Parameter("floor", MD5Util.str2HexStr(floor)));
        urlParamsList.add(new Parameter("unit", MD5Util.str2HexStr(unit)));
        urlParamsList.add(new Parameter("ceng", MD5Util.str2HexStr(ceng)));
        urlParamsList.add(new Parameter("room_number", MD5Util.str2HexStr(room_number)));
        urlParamsList.add(new Parameter("code_type", MD5Util.str2HexStr(code_type)));
        urlParamsList.add(new Parameter("name", MD5Util.str2HexStr(name)));
        urlParamsList.add(new Parameter("owner_phone", MD5Util.str2HexStr(owner_phone)));
        urlParamsList.add(new Parameter("home_key", MD5Util.str2HexStr(home_key)));
        urlParamsList.add(new Parameter("code", MD5Util.str2HexStr(code)));
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(15);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }

    //我的小区
    public static void httpOwnerCommunity_shou(final Context context, String owner_id, int requestCode, OnHttpResponseListener listener) {
        // Only owner_id comes from the caller. Every location field below is read from the stored
        // "login_" preferences, so those values must be saved before this runs.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        // A missing preference falls back to the empty default. The request is still sent with
        // that value converted, not skipped.
        urlParamsList.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_house_property_id",""))));
        urlParamsList.add(new Parameter("province", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_province",""))));
        urlParamsList.add(new Parameter("city", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_city",""))));
        urlParamsList.add(new Parameter("area", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_area",""))));
        urlParamsList.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        urlParamsList.add(new Parameter("community_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_community_id",""))));
        urlParamsList.add(new Parameter("floor", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_floor",""))));
        urlParamsList.add(new Parameter("unit", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_unit",""))));
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(16);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


}
