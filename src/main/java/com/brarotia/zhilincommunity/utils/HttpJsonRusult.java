package com.brarotia.zhilincommunity.utils;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.bean.Parameter;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Static helpers that build request parameter lists for orders, delivery addresses,
 * coupons and shop pages, then send each one through HttpManager.
 */
public class HttpJsonRusult {

    /**地址请求*/
    public static void get_region(Context context, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Posts an empty parameter list, so unlike most methods here this request carries no
        // owner_id and no location read from preferences.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(597) , requestCode, listener);
    }

    /**预售订单详情*/
    public static void my_order_detail(Context context,String id, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        // Every value in this class goes through MD5Util.str2HexStr before it is added, including
        // ids read from preferences. A new parameter should be added in the same form so it
        // matches its neighbours.
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        // login_owner_id falls back to "" when the preference is absent. A call made before login
        // still posts an owner_id, built from that empty default, rather than leaving the key out.
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(596) , requestCode, listener);
    }

    /**预售订单*/
    public static void my_order(Context context, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(595) , requestCode, listener);
    }

    /**预售下单*/
    public static void down_order(Context context, String num, String receiving_id, String recipient_id, String template_id, String payment_method, String protect_id,int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("num",MD5Util.str2HexStr(num)));
        params.add(new Parameter("receiving_id",MD5Util.str2HexStr(receiving_id)));
        params.add(new Parameter("recipient_id",MD5Util.str2HexStr(recipient_id)));
        params.add(new Parameter("template_id",MD5Util.str2HexStr(template_id)));
        params.add(new Parameter("payment_method",MD5Util.str2HexStr(payment_method)));
        params.add(new Parameter("protect_id",MD5Util.str2HexStr(protect_id)));
        // Among the order calls in this class, only down_order also sends shequ_id. It comes from
        // login_shequ_id, not from an argument, so the caller cannot choose the community.
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(594) , requestCode, listener);
    }

    /**运费查询*/
    public static void freight_price(Context context, String num, String owner_recipient_address, String template_id,int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("num",MD5Util.str2HexStr(num)));
        params.add(new Parameter("owner_recipient_address",MD5Util.str2HexStr(owner_recipient_address)));
        params.add(new Parameter("template_id",MD5Util.str2HexStr(template_id)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(593) , requestCode, listener);
    }

    /**预售保障*/
    public static void get_protect_rule(Context context, String template_id,int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("template_id",MD5Util.str2HexStr(template_id)));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(592) , requestCode, listener);
    }

    /**地址列表*/
    public static void delivery_data(Context context, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // No loading HUD is shown here, unlike most methods, and no parameters are posted at all.
        List<Parameter> params = new ArrayList<>();
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(591) , requestCode, listener);
    }
    /**添加收货地址*/
    public static void add_recipient(Context context, String name, String phone, String province,String province_name,String city,String city_name,String area,String area_name,String door_number, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("name",MD5Util.str2HexStr(name)));
        params.add(new Parameter("phone",MD5Util.str2HexStr(phone)));
        params.add(new Parameter("province",MD5Util.str2HexStr(province)));
        params.add(new Parameter("province_name",MD5Util.str2HexStr(province_name)));
        params.add(new Parameter("city",MD5Util.str2HexStr(city)));
        params.add(new Parameter("city_name",MD5Util.str2HexStr(city_name)));
        params.add(new Parameter("area",MD5Util.str2HexStr(area)));
        params.add(new Parameter("area_name",MD5Util.str2HexStr(area_name)));
        params.add(new Parameter("door_number",MD5Util.str2HexStr(door_number)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(590) , requestCode, listener);
    }
    /**删除收货地址*/
    public static void del_recipient(Context context,String id, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(589) , requestCode, listener);
    }

    /**删除自提地址*/
    public static void del_receiving(Context context,String id, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(588) , requestCode, listener);
    }
    /**编辑地址*/
    public static void set_recipient(Context context, String id, String name, String phone, String province,String province_name,String city,String city_name,String area,String area_name,String door_number, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        // Same fields and order as set_receiving, but posted to index 587 instead of 586. Mixing
        // up the two methods edits the other kind of address.
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("name",MD5Util.str2HexStr(name)));
        params.add(new Parameter("phone",MD5Util.str2HexStr(phone)));
        params.add(new Parameter("province",MD5Util.str2HexStr(province)));
        params.add(new Parameter("province_name",MD5Util.str2HexStr(province_name)));
        params.add(new Parameter("city",MD5Util.str2HexStr(city)));
        params.add(new Parameter("city_name",MD5Util.str2HexStr(city_name)));
        params.add(new Parameter("area",MD5Util.str2HexStr(area)));
        params.add(new Parameter("area_name",MD5Util.str2HexStr(area_name)));
        params.add(new Parameter("door_number",MD5Util.str2HexStr(door_number)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(587) , requestCode, listener);
    }

    /**编辑自提地址*/
    public static void set_receiving(Context context, String id, String name, String phone, String province,String province_name,String city,String city_name,String area,String area_name,String door_number, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        // Same fields as set_recipient, but posted to index 586. Keep the two parameter lists in
        // step when a field is added to either.
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("name",MD5Util.str2HexStr(name)));
        params.add(new Parameter("phone",MD5Util.str2HexStr(phone)));
        params.add(new Parameter("province",MD5Util.str2HexStr(province)));
        params.add(new Parameter("province_name",MD5Util.str2HexStr(province_name)));
        params.add(new Parameter("city",MD5Util.str2HexStr(city)));
        params.add(new Parameter("city_name",MD5Util.str2HexStr(city_name)));
        params.add(new Parameter("area",MD5Util.str2HexStr(area)));
        params.add(new Parameter("area_name",MD5Util.str2HexStr(area_name)));
        params.add(new Parameter("door_number",MD5Util.str2HexStr(door_number)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(586) , requestCode, listener);
    }

    /**获取地址列表*/
    public static void get_recipient(Context context, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(585) , requestCode, listener);
    }

    /**获取自提点列表*/
    public static void get_receiving(Context context, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(584) , requestCode, listener);
    }
    /**新增自提点*/
    public static void add_receiving(Context context, String name, String phone, String province,String province_name,String city,String city_name,String area,String area_name,String door_number, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();

        // No id is sent when adding, unlike set_receiving. Otherwise the fields match, including
        // owner_id from preferences.
        params.add(new Parameter("name",MD5Util.str2HexStr(name)));
        params.add(new Parameter("phone",MD5Util.str2HexStr(phone)));
        params.add(new Parameter("province",MD5Util.str2HexStr(province)));
        params.add(new Parameter("province_name",MD5Util.str2HexStr(province_name)));
        params.add(new Parameter("city",MD5Util.str2HexStr(city)));
        params.add(new Parameter("city_name",MD5Util.str2HexStr(city_name)));
        params.add(new Parameter("area",MD5Util.str2HexStr(area)));
        params.add(new Parameter("area_name",MD5Util.str2HexStr(area_name)));
        params.add(new Parameter("door_number",MD5Util.str2HexStr(door_number)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(583) , requestCode, listener);
    }

    /**消息列表*/
    public static void new_msg_lst(Context context, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        // Only the stored owner_id is sent. The caller supplies no paging or filter values.
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(577) , requestCode, listener);
    }

    /**社区团长资料*/
    public static void neighbor_info(Context context,String id, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(574) , requestCode, listener);
    }

    /**确认订单  购物车*/
    public static void common_order_confirm(Context context,String cart_data,String isred,String addressid,String couponid,String scoregoods,int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("cart_data",MD5Util.str2HexStr(cart_data)));
        params.add(new Parameter("isred",MD5Util.str2HexStr(isred)));
        // addressid, couponid and scoregoods must be non-null, because equals is called on each of
        // them. An empty string leaves that key out of the request entirely rather than sending an
        // encoded empty value.
        if(!addressid.equals("")){
            params.add(new Parameter("addressid",MD5Util.str2HexStr(addressid)));
        }
        if(!couponid.equals("")){
            params.add(new Parameter("couponid",MD5Util.str2HexStr(couponid)));
        }
        if(!scoregoods.equals("")){
            params.add(new Parameter("scoregoods",MD5Util.str2HexStr(scoregoods)));
        }
        // owner_id is always added last, after whichever optional keys were included above. It is
        // sent even when all three optional keys were skipped.
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(564) , requestCode, listener);
    }

    /**确认订单  立即购买*/
    public static void now_order_confirm(Context context,String goods_id,String priceid,String number,String isred,String addressid,String couponid,String is_sp,String is_full,int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("goods_id",MD5Util.str2HexStr(goods_id)));
        params.add(new Parameter("priceid",MD5Util.str2HexStr(priceid)));
        params.add(new Parameter("number",MD5Util.str2HexStr(number)));
        params.add(new Parameter("isred",MD5Util.str2HexStr(isred)));
        // Here, unlike common_order_confirm, both null and "" leave addressid out, so callers may
        // pass null for either optional id.
        if(addressid != null && !addressid.equals("")){
            params.add(new Parameter("addressid",MD5Util.str2HexStr(addressid)));
        }
        if(couponid != null && !couponid.equals("")){
            params.add(new Parameter("couponid",MD5Util.str2HexStr(couponid)));
        }
        // is_sp and is_full have no emptiness check and are always sent, even when the caller
        // passes "".
        params.add(new Parameter("is_sp",MD5Util.str2HexStr(is_sp)));
        params.add(new Parameter("is_full",MD5Util.str2HexStr(is_full)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(563) , requestCode, listener);
    }

    /**确认订单  立即购买 第一次进入页面*/
    public static void cart_order_confirm(Context context,String cart_data,String isred, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        // cart_order_confirm and cart_order_confirm_updata post to the same index, 562. This first
        // form sends only cart_data, isred and owner_id.
        params.add(new Parameter("cart_data",MD5Util.str2HexStr(cart_data)));
        params.add(new Parameter("isred",MD5Util.str2HexStr(isred)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(562) , requestCode, listener);
    }

    /**确认订单  基本订单参数更新*/
    public static void cart_order_confirm_updata(Context context,String cart_data,String isred, String addressid,String shop_data,int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("cart_data",MD5Util.str2HexStr(cart_data)));
        params.add(new Parameter("isred",MD5Util.str2HexStr(isred)));
        // addressid is always sent here, even when empty. That differs from common_order_confirm,
        // which drops an empty addressid.
        params.add(new Parameter("addressid",MD5Util.str2HexStr(addressid)));
        // shop_data must be non-null because equals is called on it. An empty string omits the
        // key, so the request then matches cart_order_confirm plus addressid.
        if(!shop_data.equals("")){
            params.add(new Parameter("shop_data",MD5Util.str2HexStr(shop_data)));
        }
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        // Same index as cart_order_confirm. The presence of addressid and shop_data in the
        // parameters is the only difference between the two calls.
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(562) , requestCode, listener);
    }

    /**获取优惠卷列表*/
    public static void couponlist(Context context, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        // couponlist takes no arguments beyond the callback. Both shequ_id and owner_id come from
        // the stored login preferences.
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(561) , requestCode, listener);
    }

    /**专题商品*/
    public static void themes_shop(Context context,String link_id,int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        // themes_shop uses the province, city and area saved at login, not arguments. Each one
        // falls back to "" when its preference is missing.
        params.add(new Parameter("province",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_province",""))));
        params.add(new Parameter("city",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_city",""))));
        params.add(new Parameter("area",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_area",""))));
        // link_id is posted under the key "id", not "link_id".
        params.add(new Parameter("id",MD5Util.str2HexStr(link_id)));
        // The same login_shequ_id value is sent twice, as shequ_id here and as community_id on the
        // next line. Changing the preference key on only one line would make the two values
        // differ.
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        params.add(new Parameter("community_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(560) , requestCode, listener);
    }

    /**可换购清单*/
    public static void full_purchase(Context context,String money_count,int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("province",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_province",""))));
        params.add(new Parameter("city",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_city",""))));
        params.add(new Parameter("area",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_area",""))));
        // money_count is posted as the caller's string with only the str2HexStr encoding applied.
        // No parsing, rounding or range check happens here.
        params.add(new Parameter("money_count",MD5Util.str2HexStr(money_count)));
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        // As in themes_shop, login_shequ_id is sent under both shequ_id and community_id. Keep the
        // two lines reading the same preference.
        params.add(new Parameter("community_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(555) , requestCode, listener);
    }

    /**获取当前用户邀请码*/
    public static void Share_invite(Context context,int requestCode, HttpManager.OnHttpResponseListener listener) {
        // No loading HUD is shown for this request. The location keys and shequ_id are all read
        // from login preferences, and unlike themes_shop no community_id is sent.
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("province",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_province",""))));
        params.add(new Parameter("city",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_city",""))));
        params.add(new Parameter("area",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_area",""))));
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(557) , requestCode, listener);
    }

}
