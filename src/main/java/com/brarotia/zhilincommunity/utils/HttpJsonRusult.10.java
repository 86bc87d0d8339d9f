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
 * Static helpers that assemble hex-encoded request parameters for owner, merchant,
 * property and shop calls, then post them through the HTTP manager or build share
 * and detail URLs.
 */
public class HttpJsonRusult {


    /**
     * Builds and posts a nearby-merchant order. goods_id_all, goods_id, goods_id2, payment_method
     * and goods_price must be non-null: the logging below and the equals checks dereference them.
     * The loading HUD shown first is never hidden here.
     */
    public static void httpNearbyMerchantsWxpay_Down_Order(Context context, String is_kai, final String shequ_id, String community_id, String num, String type, String shop_id, String owner_id, String goods_id_all, String goods_id, String goods_id2, String house_property_id, String owner_coupon_id, String owner_couponred_id, String payment_method, String consumption_pattern, String remarks, String receiving_address_id, final String name, final String phone, final String address, final String province, final String province_name, final String city, final String city_name, final String area, final String area_name, String goods_price, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        // Log.e throws on a null message, so a null argument here fails before any request is
        // built.
        android.util.Log.e("goodsIdBeen_all:", goods_id_all);
        android.util.Log.e("delivery_other:", goods_id);
        android.util.Log.e("delivery_self:", goods_id2);
        android.util.Log.e("payment_method:", payment_method);
        android.util.Log.e("goods_price:", goods_price);
        List<Parameter> parameterList = new ArrayList<>();
        parameterList.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_shequ_id",""))));
        parameterList.add(new Parameter("is_kai", MD5Util.str2HexStr(is_kai)));
        parameterList.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        parameterList.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        parameterList.add(new Parameter("num", MD5Util.str2HexStr(num)));
        parameterList.add(new Parameter("type", MD5Util.str2HexStr(type)));
        parameterList.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        // The goods_id argument goes out as delivery_other, goods_id2 as delivery_self, and the
        // full list goods_id_all under the key goods_id.
        parameterList.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id_all)));
        // An empty string leaves the key out of the request entirely instead of sending an encoded
        // empty value. Callers pass "" to mean there are no items for that delivery mode.
        if (!goods_id.equals("")) {
            parameterList.add(new Parameter("delivery_other", MD5Util.str2HexStr(goods_id)));
        }
        if (!goods_id2.equals("")) {
            parameterList.add(new Parameter("delivery_self", MD5Util.str2HexStr(goods_id2)));
        }
        parameterList.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        parameterList.add(new Parameter("owner_coupon_id", MD5Util.str2HexStr(owner_coupon_id)));
        parameterList.add(new Parameter("owner_couponred_id", MD5Util.str2HexStr(owner_couponred_id)));
        parameterList.add(new Parameter("payment_method", MD5Util.str2HexStr(payment_method)));
        parameterList.add(new Parameter("consumption_pattern", MD5Util.str2HexStr(consumption_pattern)));
        parameterList.add(new Parameter("remarks", MD5Util.str2HexStr(remarks)));
        parameterList.add(new Parameter("receiving_address_id", MD5Util.str2HexStr(receiving_address_id)));
        parameterList.add(new Parameter("goods_price", MD5Util.str2HexStr(goods_price)));
        // secret_key is added exactly as stored, without the hex encoding every other field gets.
        // Merchant calls read NearbyMerchants_key and owner calls read Owner_key. A missing
        // preference sends an empty key.
        parameterList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"NearbyMerchants_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(1455), requestCode, onHttpResponseListener);
    }

    /**
     * VIP variant of the order call. Unlike the method above, both delivery fields and the full
     * address block are always sent, even when empty.
     */
    public static void httpNearbyMerchantsWxpay_Down_Order_VIP(Context context, String delivery_other, String delivery_self, String cart_id, String is_kai, final String shequ_id, String community_id, String num, String type, String shop_id, String owner_id, String goods_id, String house_property_id, String owner_coupon_id, String owner_couponred_id, String payment_method, String consumption_pattern, String remarks, String receiving_address_id, final String name, final String phone, final String address, final String province, final String province_name, final String city, final String city_name, final String area, final String area_name, String goods_price, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        // The ""+ prefix turns a null into the text "null", so these log lines cannot throw the
        // way Log.e does with a null message.
        android.util.Log.e("payment_method", ""+payment_method);
        android.util.Log.e("cart_id", ""+goods_id);
        List<Parameter> parameterList = new ArrayList<>();
        parameterList.add(new Parameter("delivery_self", MD5Util.str2HexStr(delivery_self)));
        parameterList.add(new Parameter("delivery_other", MD5Util.str2HexStr(delivery_other)));
        parameterList.add(new Parameter("is_kai",MD5Util.str2HexStr(is_kai)));
        parameterList.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        parameterList.add(new Parameter("community_id",MD5Util.str2HexStr(community_id)));
        parameterList.add(new Parameter("num", MD5Util.str2HexStr(num)));
        parameterList.add(new Parameter("type", MD5Util.str2HexStr(type)));
        parameterList.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        // The goods_id argument is sent under the key cart_id, matching the log tag above.
        parameterList.add(new Parameter("cart_id", MD5Util.str2HexStr(goods_id)));
        parameterList.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        parameterList.add(new Parameter("owner_coupon_id", MD5Util.str2HexStr(owner_coupon_id)));
        parameterList.add(new Parameter("owner_couponred_id", MD5Util.str2HexStr(owner_couponred_id)));
        parameterList.add(new Parameter("payment_method", MD5Util.str2HexStr(payment_method)));
        parameterList.add(new Parameter("consumption_pattern", MD5Util.str2HexStr(consumption_pattern)));
        parameterList.add(new Parameter("remarks", MD5Util.str2HexStr(remarks)));
        parameterList.add(new Parameter("receiving_address_id", MD5Util.str2HexStr(receiving_address_id)));
        parameterList.add(new Parameter("name", MD5Util.str2HexStr(name)));
        parameterList.add(new Parameter("phone", MD5Util.str2HexStr(phone)));
        parameterList.add(new Parameter("address", MD5Util.str2HexStr(address)));
        parameterList.add(new Parameter("province", MD5Util.str2HexStr(province)));
        parameterList.add(new Parameter("province_name", MD5Util.str2HexStr(province_name)));
        parameterList.add(new Parameter("city", MD5Util.str2HexStr(city)));
        parameterList.add(new Parameter("city_name", MD5Util.str2HexStr(city_name)));
        parameterList.add(new Parameter("area", MD5Util.str2HexStr(area)));
        parameterList.add(new Parameter("area_name", MD5Util.str2HexStr(area_name)));
        parameterList.add(new Parameter("goods_price", MD5Util.str2HexStr(goods_price)));
        parameterList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"NearbyMerchants_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(145), requestCode, onHttpResponseListener);
    }

    //附近商家微信支付
    public static void httpNearbyMerchantsWxpay_Order(Context context, String order_id, String owner_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        // Each call shows a loading HUD with a submitting or refreshing message. None of these
        // methods dismiss it.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("order_id", MD5Util.str2HexStr(order_id)));
        parameterList.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        parameterList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"NearbyMerchants_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(146), requestCode, onHttpResponseListener);
    }
    //业主钥匙Rebuild
    public static void httpOwnerHome_Key_Rebuild(Context context, String owner_id, String house_property_id, String home_key, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        // home_key is hex-encoded like the ids, so the raw key text never appears in the
        // parameters.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        parameterList.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        parameterList.add(new Parameter("home_key", MD5Util.str2HexStr(home_key)));
        parameterList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(147), requestCode, onHttpResponseListener);
    }

    //订单详情
    public static void httpOwnerOrder_Detail(Context context, String owner_id, String order_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        parameterList.add(new Parameter("order_id",MD5Util.str2HexStr(order_id)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(148), requestCode, onHttpResponseListener);

    }

    //取消订单
    public static void httpOwnerOrder_Cancel(Context context, String owner_id, String id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        // The order is identified by the key id here, where the detail call uses order_id.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        parameterList.add(new Parameter("id",MD5Util.str2HexStr(id)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(149), requestCode, onHttpResponseListener);

    }

    //账单缴费
    public static void httpOwnerBill_Jiao(Context context, String owner_id, String id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        // house_property_id comes from the stored login preference, not from an argument. If it
        // was never saved, an encoded empty string is sent.
        parameterList.add(new Parameter("house_property_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_house_property_id",""))));
        parameterList.add(new Parameter("id",MD5Util.str2HexStr(id)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(150), requestCode, onHttpResponseListener);

    }

    //删除评论
    public static void httpOwnerPing_Del(Context context, String id, String neighbor_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        // Deletes a comment by its own id together with the neighbor_id of the post it belongs to.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("id", MD5Util.str2HexStr(id)));
        parameterList.add(new Parameter("neighbor_id",MD5Util.str2HexStr(neighbor_id)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(151), requestCode, onHttpResponseListener);

    }

    //未读数
    public static void httpOwnerOwner_Weidu(Context context, String owner_id, String house_property_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        // No loading HUD here, so this can run in the background without covering the screen.
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        // login_key is read from preferences and hex-encoded. httpOwnerSign_Out takes the same
        // value as an argument instead.
        parameterList.add(new Parameter("login_key",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_key",""))));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(152), requestCode, onHttpResponseListener);

    }


    //公告详情分享链接，type 1/2/3 对应链接中的 3/2/1
    public static String httpSharePropertyNotice_Detail(Context context, String notice_id, String type){
        String type_str="";
        // type.equals throws on null. Any value other than "1", "2" or "3" leaves type_str empty,
        // and the encoded empty string goes into the link.
        if(type.equals("1")){
            type_str="3";
        }else if(type.equals("2")){
            type_str="2";
        }else if(type.equals("3")){
            type_str="1";
        }
        // Segments are appended in fixed order: base + "/id/" + hex(notice_id) + "/type/" +
        // hex(type_str) + "/shequ_id/" + hex(stored shequ_id). The shequ_id comes from
        // login_shequ_id, not from an argument.
        String shareUrl=StringUrl.getStringUrl(153)+"/id/"+MD5Util.str2HexStr(notice_id)+"/type/"+MD5Util.str2HexStr(type_str)+
                "/shequ_id/"+MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""));
        return shareUrl;
    }

    //生活百科
    public static String httpShareShenghuobaike_Detail(String id){
        // The share link is the base URL plus one "/id/" path segment holding the hex-encoded id.
        // No context or stored login value is involved.
        String shareUrl=StringUrl.getStringUrl(511)+"/id/"+MD5Util.str2HexStr(id);
        return shareUrl;
    }

    //物业商品详情
    public static String httpSharePropertyGoods_Detail(String id){
        String shareUrl=StringUrl.getStringUrl(154)+"/id/"+MD5Util.str2HexStr(id);
        return shareUrl;
    }

    //分享
    public static void httpOwnerShare(final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        // Posts an empty parameter list. This call sends no ids and no secret_key.
        List<Parameter> parameterList=new ArrayList<>();
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(155), requestCode, onHttpResponseListener);

    }

    //退出
    public static void httpOwnerSign_Out(Context context, String id, String login_key, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        List<Parameter> parameterList=new ArrayList<>();
        // The id argument is sent under the key owner_id.
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(id)));
        parameterList.add(new Parameter("login_key",MD5Util.str2HexStr(login_key)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(156), requestCode, onHttpResponseListener);

    }

    //我的报事 详情
    public static void httpOwnerComplain_Detail(Context context, String id, String table, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // house_property_id is taken from the stored login, so the detail query is tied to the
        // currently selected property.
        parameterList.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_house_property_id",""))));
        parameterList.add(new Parameter("id",  MD5Util.str2HexStr(id)));
        parameterList.add(new Parameter("table",MD5Util.str2HexStr(table)));
        parameterList.add(new Parameter("table",MD5Util.str2HexStr(table)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(157), requestCode, onHttpResponseListener);
    }

    //活动详情
    public static void httpOwnerActivity_detail(Context context, String activity_id, String owner_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // The activity id is sent under the generic key id. The owner_id lets the response reflect
        // this owner's own state.
        parameterList.add(new Parameter("id", MD5Util.str2HexStr(activity_id)));
        parameterList.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(158), requestCode, onHttpResponseListener);
    }

    //按交易号查询缴费
    public static void httpOwnerGet_Jiaofee(Context context, String out_trade_no, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Looks up a payment by its trade number alone. No owner or property id is sent.
        parameterList.add(new Parameter("out_trade_no", MD5Util.str2HexStr(out_trade_no)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(159), requestCode, onHttpResponseListener);
    }
    //商户评论删除
    public static void httpmarket_comment_del(Context context, String id, String owner_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("id", MD5Util.str2HexStr(id)));
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        // This variant sends no secret_key and posts to a different endpoint than
        // httpOwnerMarket_Comment_Del. The two are not interchangeable.
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(569), requestCode, onHttpResponseListener);
    }

    //商户评论删除（带secret_key）
    public static void httpOwnerMarket_Comment_Del(Context context, String id, String owner_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("id", MD5Util.str2HexStr(id)));
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(160), requestCode, onHttpResponseListener);
    }

    //小区详情
    public static void httpOwnerCommunity_Detail(Context context, String community_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        // owner_id is read from login_owner_id rather than passed in. A logged-out state sends an
        // encoded empty value.
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(161), requestCode, onHttpResponseListener);
    }

    //便民电话
    public static void httpOwner_Bianmindianhua(Context context, String province, String city, String area, String shequ_id, String name, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("province", MD5Util.str2HexStr(province)));
        parameterList.add(new Parameter("city", MD5Util.str2HexStr(city)));
        parameterList.add(new Parameter("area", MD5Util.str2HexStr(area)));
        parameterList.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        parameterList.add(new Parameter("name", MD5Util.str2HexStr(name)));
        // Convenience-phone lookup goes out without a secret_key. All five fields are hex-encoded
        // whether or not they are empty.
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(162), requestCode, onHttpResponseListener);
    }


    //家居框架一级页面
    public static void httpJiaju_framen_yeqian(Context context, String shop_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(200), requestCode, onHttpResponseListener);
    }

    //家居框架一级页面带owner_id
    public static void httpJiaju_framen_yeqian_home(Context context, String shop_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        // Same as httpJiaju_framen_yeqian, plus the stored login owner_id, and it posts to its own
        // endpoint.
        parameterList.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(201), requestCode, onHttpResponseListener);
    }

    //家居框架二级页面
    public static void httpJiaju_framen_yeqian_other(Context context, String shop_id, String sort_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        // sort_id selects the second level inside the shop. The third-level calls below need only
        // two_sort_id.
        parameterList.add(new Parameter("sort_id", MD5Util.str2HexStr(sort_id)));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(202), requestCode, onHttpResponseListener);
    }

    //家居框架三级页面
    public static void httpJiaju_framen_yeqian_two(Context context, String two_sort_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("two_sort_id", MD5Util.str2HexStr(two_sort_id)));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(203), requestCode, onHttpResponseListener);
    }

    //三级页面加载数据
    public static void httpJiaju_framen_two_info(Context context, String two_sort_id, int page, String ordername, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("two_sort_id", MD5Util.str2HexStr(two_sort_id)));
        // The int page is first turned into its decimal text and then hex-encoded. For example,
        // page 3 becomes "3" before encoding.
        parameterList.add(new Parameter("page", MD5Util.str2HexStr(String.valueOf(page))));
        // ordername is passed through as given and encoded like the other fields. The sort values
        // it accepts are decided by the server.
        parameterList.add(new Parameter("ordername", MD5Util.str2HexStr(ordername)));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(204), requestCode, onHttpResponseListener);
    }
}
