/*
 * Builds and sends POST requests for an owner-facing community app: orders, carts, addresses,
 * coupons, neighbour posts, notices, votes, house registration, points and shop pages. Each void
 * method fills a fresh List<Parameter>, often after showing a SimpleHUD loading message. It passes
 * most values through MD5Util.str2HexStr and ends with HttpManager.getInstance().post to the
 * address StringUrl.getStringUrl gives for a fixed integer key. Many values come from stored
 * preferences such as login_owner_id and login_shequ_id. Many methods also append a secret_key
 * read from Owner_key or NearbyMerchants_key and added as stored. No state is kept here: results
 * reach callers only through the listener, except for three share-link builders that return
 * strings.
 */
package com.brarotia.zhilincommunity.utils;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.bean.Parameter;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import java.io.File;
import zuo.biao.library.manager.HttpManager.OnHttpResponseListener;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

/**
 * Static helpers that build request parameter lists for orders, delivery addresses,
 * coupons and shop pages, then send each one through HttpManager.
 */
public class HttpJsonRusult {

    /**地址请求*/
    public static void get_region(Context context, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Shows the loading overlay, then posts an empty parameter list to key 597. The request
        // carries no owner, community or location data, so the reply cannot vary with who is
        // logged in. Nothing in this method hides the overlay again, so whatever handles the
        // response is left holding a visible loading message.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(597) , requestCode, listener);
    }

    /**预售订单详情*/
    public static void my_order_detail(Context context,String id, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        // A fresh list per call means concurrent requests never share parameters; the list is
        // handed to HttpManager and not touched again here.
        List<Parameter> params = new ArrayList<>();
        // The caller's order id is the only value taken from the arguments. It is passed through
        // str2HexStr like nearly every other value in this class.
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        // owner_id is not an argument. It is read back from the login_owner_id preference with ""
        // as the default, so the detail is always requested for whoever was stored at login. Key
        // 596 receives both values.
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(596) , requestCode, listener);
    }

    /**预售订单*/
    public static void my_order(Context context, int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        // The single parameter is the stored owner id. The caller has no way to request another
        // owner's pre-sale orders through this method, because nothing here accepts an owner
        // argument. The list goes to key 595.
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(595) , requestCode, listener);
    }

    /**预售下单*/
    public static void down_order(Context context, String num, String receiving_id, String recipient_id, String template_id, String payment_method, String protect_id,int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Places a pre-sale order from six caller strings: num, receiving_id, recipient_id,
        // template_id, payment_method and protect_id. It then appends shequ_id and owner_id from
        // stored login data. None of the eight values is tested, so an empty argument still
        // reaches the server as a parameter rather than being left out.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("num",MD5Util.str2HexStr(num)));
        params.add(new Parameter("receiving_id",MD5Util.str2HexStr(receiving_id)));
        params.add(new Parameter("recipient_id",MD5Util.str2HexStr(recipient_id)));
        params.add(new Parameter("template_id",MD5Util.str2HexStr(template_id)));
        params.add(new Parameter("payment_method",MD5Util.str2HexStr(payment_method)));
        params.add(new Parameter("protect_id",MD5Util.str2HexStr(protect_id)));
        // shequ_id is the community stored at login under login_shequ_id. A community change made
        // elsewhere only shows up here once that preference holds the new value.
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        // Key 594 receives all eight values in the order they were added, with the two stored ids
        // last.
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(594) , requestCode, listener);
    }

    /**运费查询*/
    public static void freight_price(Context context, String num, String owner_recipient_address, String template_id,int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Asks for the freight on num items under template_id, shipped to owner_recipient_address.
        // The stored owner_id is appended, but unlike down_order no shequ_id is sent, so the quote
        // does not carry the community. Key 593.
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
        // template_id is the only parameter. No owner or community data is attached, so the
        // guarantee rules returned from key 592 depend on the template alone.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("template_id",MD5Util.str2HexStr(template_id)));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(592) , requestCode, listener);
    }

    /**地址列表*/
    public static void delivery_data(Context context, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Unlike its neighbours, this posts an empty list to key 591 without calling SimpleHUD
        // first. The caller gets no loading indicator from this request and must supply its own if
        // one is wanted.
        List<Parameter> params = new ArrayList<>();
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(591) , requestCode, listener);
    }
    /**添加收货地址*/
    public static void add_recipient(Context context, String name, String phone, String province,String province_name,String city,String city_name,String area,String area_name,String door_number, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Creates a delivery address. Region codes and their display names travel as separate
        // pairs (province/province_name, city/city_name, area/area_name), followed by door_number
        // and the stored owner_id. All nine caller fields are always sent, empty or not. Key 590.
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
        // The owner id comes from preferences here too. An address added before login would be
        // filed under the "" default read from login_owner_id.
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(590) , requestCode, listener);
    }
    /**删除收货地址*/
    public static void del_recipient(Context context,String id, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Deletes one delivery address by id for the stored owner. del_receiving below builds
        // exactly the same two parameters and differs only in posting to key 588 instead of 589.
        // The key alone decides whether a delivery address or a pickup address is removed.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(589) , requestCode, listener);
    }

    /**删除自提地址*/
    public static void del_receiving(Context context,String id, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Same two parameters as del_recipient, id and the stored owner_id, sent to key 588 for a
        // pickup address.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(588) , requestCode, listener);
    }
    /**编辑地址*/
    public static void set_recipient(Context context, String id, String name, String phone, String province,String province_name,String city,String city_name,String area,String area_name,String door_number, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Edits a delivery address. The list matches add_recipient field for field, except that id
        // leads it to name the record being replaced. Key 587 receives eleven parameters, the last
        // being the stored owner id.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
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
        // Edits a pickup address with exactly the same eleven parameters as set_recipient. Only
        // the key differs: 586 here against 587 there, so swapping the keys would edit the wrong
        // kind of address.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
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
        // Lists the stored owner's delivery addresses with owner_id as the only parameter, key
        // 585. get_receiving sends the same single value to key 584 for pickup points.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(585) , requestCode, listener);
    }

    /**获取自提点列表*/
    public static void get_receiving(Context context, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Pickup-point counterpart of get_recipient: one stored owner_id, key 584, with a loading
        // overlay.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(584) , requestCode, listener);
    }
    /**新增自提点*/
    public static void add_receiving(Context context, String name, String phone, String province,String province_name,String city,String city_name,String area,String area_name,String door_number, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Adds a pickup point with the same nine address fields as add_recipient plus the stored
        // owner_id. The parameters are added in the same order as there, and the request goes to
        // key 583.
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
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(583) , requestCode, listener);
    }

    /**消息列表*/
    public static void new_msg_lst(Context context, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // The message list is requested for the stored owner only, key 577, with the usual loading
        // overlay shown first.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(577) , requestCode, listener);
    }

    /**社区团长资料*/
    public static void neighbor_info(Context context,String id, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Fetches a group leader's profile by id. No owner, community or secret_key data is
        // attached, so any caller holding an id gets the same request. Key 574.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(574) , requestCode, listener);
    }

    /**确认订单  购物车*/
    public static void common_order_confirm(Context context,String cart_data,String isred,String addressid,String couponid,String scoregoods,int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Confirms a cart order. cart_data and isred are always sent and owner_id is read from
        // preferences, while addressid, couponid and scoregoods are optional. The three optional
        // values are tested with equals on the argument itself, so a null in any of them throws
        // NullPointerException before anything is posted. Callers pass "" to leave one out;
        // now_order_confirm, by contrast, tests for null first.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("cart_data",MD5Util.str2HexStr(cart_data)));
        params.add(new Parameter("isred",MD5Util.str2HexStr(isred)));
        // Example: addressid "12", couponid "" and scoregoods "" produce cart_data, isred,
        // addressid and owner_id; neither couponid nor scoregoods appears in the request.
        if(!addressid.equals("")){
            params.add(new Parameter("addressid",MD5Util.str2HexStr(addressid)));
        }
        // Each optional field is checked on its own, so a coupon can be sent without an address
        // and the reverse.
        if(!couponid.equals("")){
            params.add(new Parameter("couponid",MD5Util.str2HexStr(couponid)));
        }
        if(!scoregoods.equals("")){
            params.add(new Parameter("scoregoods",MD5Util.str2HexStr(scoregoods)));
        }
        // The stored owner id is appended after the optional fields, so its position in the list
        // shifts with how many of them were included.
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(564) , requestCode, listener);
    }

    /**确认订单  立即购买*/
    public static void now_order_confirm(Context context,String goods_id,String priceid,String number,String isred,String addressid,String couponid,String is_sp,String is_full,int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Confirms a buy-now order for one goods item. goods_id, priceid, number, isred, is_sp and
        // is_full are always sent, owner_id comes from preferences, and addressid and couponid are
        // optional. Key 563.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("goods_id",MD5Util.str2HexStr(goods_id)));
        params.add(new Parameter("priceid",MD5Util.str2HexStr(priceid)));
        params.add(new Parameter("number",MD5Util.str2HexStr(number)));
        params.add(new Parameter("isred",MD5Util.str2HexStr(isred)));
        // The null test comes before equals, so a null addressid is skipped instead of throwing.
        // Either null or "" leaves the parameter out.
        if(addressid != null && !addressid.equals("")){
            params.add(new Parameter("addressid",MD5Util.str2HexStr(addressid)));
        }
        // couponid follows the same rule. Example: addressid "4", couponid null yields goods_id,
        // priceid, number, isred, addressid, is_sp, is_full and owner_id — eight parameters.
        if(couponid != null && !couponid.equals("")){
            params.add(new Parameter("couponid",MD5Util.str2HexStr(couponid)));
        }
        params.add(new Parameter("is_sp",MD5Util.str2HexStr(is_sp)));
        params.add(new Parameter("is_full",MD5Util.str2HexStr(is_full)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(563) , requestCode, listener);
    }

    /**确认订单  立即购买 第一次进入页面*/
    public static void cart_order_confirm(Context context,String cart_data,String isred, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // First request for a cart checkout page: cart_data, isred and the stored owner_id only,
        // with no address or shop data. It shares key 562 with cart_order_confirm_updata, which
        // resends these fields plus addressid and optional shop_data once those are known.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("cart_data",MD5Util.str2HexStr(cart_data)));
        params.add(new Parameter("isred",MD5Util.str2HexStr(isred)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(562) , requestCode, listener);
    }

    /**确认订单  基本订单参数更新*/
    public static void cart_order_confirm_updata(Context context,String cart_data,String isred, String addressid,String shop_data,int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Refreshes the cart confirmation through the same key 562 as cart_order_confirm.
        // addressid is always sent, even when empty, while shop_data is optional.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("cart_data",MD5Util.str2HexStr(cart_data)));
        params.add(new Parameter("isred",MD5Util.str2HexStr(isred)));
        params.add(new Parameter("addressid",MD5Util.str2HexStr(addressid)));
        // shop_data is dropped when it equals "". It must not be null, since equals is called on
        // it directly.
        if(!shop_data.equals("")){
            params.add(new Parameter("shop_data",MD5Util.str2HexStr(shop_data)));
        }
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(562) , requestCode, listener);
    }

    /**获取优惠卷列表*/
    public static void couponlist(Context context, int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Coupons for the stored community and owner. Both ids come from preferences, so no
        // argument chooses which community's coupons are returned. Key 561.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(561) , requestCode, listener);
    }

    /**专题商品*/
    public static void themes_shop(Context context,String link_id,int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Goods of one theme. The caller's link_id is sent under the plain name id; province,
        // city, area, shequ_id and owner_id come from stored login data. Key 560.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("province",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_province",""))));
        params.add(new Parameter("city",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_city",""))));
        params.add(new Parameter("area",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_area",""))));
        params.add(new Parameter("id",MD5Util.str2HexStr(link_id)));
        // The same login_shequ_id value is read twice and sent under two names, shequ_id and
        // community_id. Both parameters therefore always carry the same stored value here.
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        params.add(new Parameter("community_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(560) , requestCode, listener);
    }

    /**可换购清单*/
    public static void full_purchase(Context context,String money_count,int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Items offered for add-on purchase at a given amount. money_count is the only caller
        // value. Location and ids come from preferences, and login_shequ_id fills both shequ_id
        // and community_id as in themes_shop. Key 555.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("province",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_province",""))));
        params.add(new Parameter("city",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_city",""))));
        params.add(new Parameter("area",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_area",""))));
        params.add(new Parameter("money_count",MD5Util.str2HexStr(money_count)));
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        params.add(new Parameter("community_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(555) , requestCode, listener);
    }

    /**获取当前用户邀请码*/
    public static void Share_invite(Context context,int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Requests the current owner's invite code using only stored values: province, city, area,
        // shequ_id and owner_id. No overlay is shown. Key 557; invite below posts the same five
        // values to key 556 with an overlay.
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("province",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_province",""))));
        params.add(new Parameter("city",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_city",""))));
        params.add(new Parameter("area",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_area",""))));
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(557) , requestCode, listener);
    }



	/** 获取邀请 */
	public static void invite(Context context,int page, OnHttpResponseListener listener) {
		// The int named page is never sent as a parameter. It is passed to post as the request
		// code, so callers choose it to match the branch their listener expects.
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		// These five values are all read from login preferences and added in the same order as in
		// Share_invite.
		pList.add(new Parameter("province",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_province", ""))));
		pList.add(new Parameter("city", MD5Util.str2HexStr(PreferenceUtils
				.getPrefString(context, "login_city", ""))));
		pList.add(new Parameter("area", MD5Util.str2HexStr(PreferenceUtils
				.getPrefString(context, "login_area", ""))));
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_shequ_id", ""))));
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		// page goes where other methods pass requestCode; key 556 receives the five stored values.
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(556), page, listener);
	}

	/** 一键已读 */
	public static void onekey_read(Context context,int page, OnHttpResponseListener listener) {
		// Marks every message read for the stored owner and stored house, showing a clearing
		// message while it runs. As in invite, page is the request code rather than a page number.
		// Key 553.
		SimpleHUD.showLoadingMessage(context,"正在清除", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		// house_property_id comes from login_house_property_id, so switching houses must update
		// that preference before this call affects the new house.
		pList.add(new Parameter("house_property_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_house_property_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(553), page, listener);
	}

	/**
	 * Loads a shop's home data for shop_id together with the stored owner id. The int page is only
	 * the request code handed to post; no paging value is sent. Key 550.
	 */
	public static void index_all(Context context,String shop_id,int page, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		pList.add(new Parameter("shop_id",
				MD5Util.str2HexStr(shop_id)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(550), page, listener);
	}

	/** 添加购物车 */
	public static void cart_list_act(Context context,String cart_data,int page, OnHttpResponseListener listener) {
		// Adds cart content for the stored owner. cart_data is sent as given, after passing
		// through str2HexStr, and no loading overlay is shown. Key 548.
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		pList.add(new Parameter("cart_data",
				MD5Util.str2HexStr(cart_data)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(548), page, listener);
	}

	/** 抽奖 */
	public static void luck_draw_do(Context context,String act_id,int page, OnHttpResponseListener listener) {
		// Runs one lottery draw for act_id with the stored owner and community ids. The overlay is
		// shown with an empty message text. Key 547.
		SimpleHUD.showLoadingMessage(context,"", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		pList.add(new Parameter("act_id",
				MD5Util.str2HexStr(act_id)));
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_shequ_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(547), page, listener);
	}

	/** 签到记录 */
	public static void sign_data_do(Context context,int page, OnHttpResponseListener listener) {
		// Fetches sign-in records for the stored owner without any overlay, so it can run
		// alongside another visible request. Key 552.
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(552), page, listener);
	}

	/** 抽奖 */
	public static void luck_draw(Context context,int page, OnHttpResponseListener listener) {
		// Loads lottery page data for the stored owner with an overlay, key 546. luck_draw_main
		// posts an empty list to key 551 without one.
		SimpleHUD.showLoadingMessage(context,"正在加载", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(546), page, listener);
	}

	/** 抽奖 */
	public static void luck_draw_main(Context context,int page, OnHttpResponseListener listener) {
		// Sends no parameters at all and shows no overlay. The reply from key 551 therefore cannot
		// depend on who is logged in.
		List<Parameter> pList = new ArrayList<Parameter>();
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(551), page, listener);
	}

	/** 签到 */
	public static void owner_sign_new(Context context,String sign_num,int page, OnHttpResponseListener listener) {
		// Submits a sign-in carrying the caller's sign_num plus the stored owner and community
		// ids. Key 545.
		SimpleHUD.showLoadingMessage(context,"正在签到", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		pList.add(new Parameter("sign_num",
				MD5Util.str2HexStr(sign_num)));
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_shequ_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(545), page, listener);
	}

	/** 获取积分 */
	public static void get_owner_score(Context context,int page, OnHttpResponseListener listener) {
		// Reads the stored owner's points without an overlay. owner_id is the only parameter, key
		// 544.
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(544), page, listener);
	}

	/**
	 * Paged list for class_id. Here page really is a page number and flag is the request code. The
	 * int page becomes a string by concatenation, so page 3 is sent as "3". Note that the size
	 * field is spelled pagesize here, whereas the search methods below use page_size.
	 */
	public static void module_list(Context context,String class_id, int page,int flag, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		pList.add(new Parameter("class_id",
				MD5Util.str2HexStr(class_id)));
		pList.add(new Parameter("page",
				MD5Util.str2HexStr(page + "")));
		// The page size is fixed at "10" and cannot be changed by the caller.
		pList.add(new Parameter("pagesize",
				MD5Util.str2HexStr("10")));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(543), flag, listener);
	}

	/**
	 * Category list for module_list: an empty parameter list, no overlay, key 542. The int page is
	 * only the request code.
	 */
	public static void module_class(Context context,int page, OnHttpResponseListener listener) {
		List<Parameter> pList = new ArrayList<Parameter>();
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(542), page, listener);
	}

	/** 获取连续签到 */
	public static void continuity_sign(Context context,int page, OnHttpResponseListener listener) {
		// Consecutive sign-in data for the stored owner, shown with a loading overlay. Key 541.
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(541), page, listener);
	}

	/**
	 * Paged search by name within the stored community. page arrives as a string and is sent as
	 * given, and page_size is fixed at "10". searchmore_notice and searchmore_shenghuo build the
	 * same list for keys 539 and 537. zc_lst does so for key 538 but sends the name under title.
	 */
	public static void searchmore_ptnotice(Context context,String name,String page, int flag,OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("name", MD5Util.str2HexStr(name)));
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_shequ_id", ""))));
		pList.add(new Parameter("page", MD5Util.str2HexStr(page)));
		pList.add(new Parameter("page_size", MD5Util.str2HexStr("10")));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(540), flag, listener);
	}

	/**
	 * Same four parameters and order as searchmore_ptnotice: name, stored shequ_id, page,
	 * page_size "10". Key 539; flag is the request code.
	 */
	public static void searchmore_notice(Context context,String name,String page, int flag,OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("name", MD5Util.str2HexStr(name)));
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_shequ_id", ""))));
		pList.add(new Parameter("page", MD5Util.str2HexStr(page)));
		pList.add(new Parameter("page_size", MD5Util.str2HexStr("10")));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(539), flag, listener);
	}

	/**
	 * The caller's name argument goes out as title; otherwise identical to searchmore_ptnotice,
	 * sent to key 538.
	 */
	public static void zc_lst(Context context,String name,String page, int flag,OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("title", MD5Util.str2HexStr(name)));
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_shequ_id", ""))));
		pList.add(new Parameter("page", MD5Util.str2HexStr(page)));
		pList.add(new Parameter("page_size", MD5Util.str2HexStr("10")));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(538), flag, listener);
	}

	/**
	 * Same layout as searchmore_ptnotice, with the stored community and a fixed page_size of "10".
	 * Key 537.
	 */
	public static void searchmore_shenghuo(Context context,String name,String page, int flag,OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("name", MD5Util.str2HexStr(name)));
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_shequ_id", ""))));
		pList.add(new Parameter("page", MD5Util.str2HexStr(page)));
		pList.add(new Parameter("page_size", MD5Util.str2HexStr("10")));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(537), flag, listener);
	}

	/** 搜索商品更多 */
	public static void searchmore_good(Context context,String name,String page, int flag,OnHttpResponseListener listener) {
		// Goods search with the same four values as the other searchmore methods, but shequ_id is
		// added last instead of second. Key 536.
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("name", MD5Util.str2HexStr(name)));
		pList.add(new Parameter("page", MD5Util.str2HexStr(page)));
		pList.add(new Parameter("page_size", MD5Util.str2HexStr("10")));
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_shequ_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(536), flag, listener);
	}


	/** 搜索 */
	public static void search(Context context,String name,String houseid,int flag, OnHttpResponseListener listener) {
		// Top-level search by name in the stored community, using flag as the request code.
		// houseid is optional. Key 535.
		SimpleHUD.showLoadingMessage(context,"正在搜索", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("name",
				MD5Util.str2HexStr(name)));
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_shequ_id", ""))));
		// houseid is added only when its length is above zero. length() on a null houseid throws
		// NullPointerException, so callers pass "" to omit it. Example: houseid "" leaves name and
		// shequ_id; houseid "8" adds a third parameter.
		if(houseid.length()>0){
			pList.add(new Parameter("houseid",
					MD5Util.str2HexStr(houseid)));
		}
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(535), flag, listener);
	}

	/**
	 * Neighbour post categories: an empty list, no overlay, and p as the request code. Key 572.
	 */
	public static void neighbor_class(Context context,int p, OnHttpResponseListener listener) {
		List<Parameter> pList = new ArrayList<Parameter>();
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(572), p, listener);
	}

	/**
	 * Paged list of neighbour posts. Unlike most methods, shequ_id and owner_id are arguments
	 * rather than stored values, so callers decide which community and owner are queried. The
	 * pagesize argument is sent under the name page_size. Key 576.
	 */
	public static void my_neighbor_list(Context context,String shequ_id, String owner_id, String page,String pagesize,int p, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(shequ_id)));
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(owner_id)));
		pList.add(new Parameter("page",
				MD5Util.str2HexStr(page)));
		pList.add(new Parameter("page_size",
				MD5Util.str2HexStr(pagesize)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(576), p, listener);
	}

	/**
	 * Filtered neighbour search with caller-supplied community, owner and paging. keyword and
	 * transaction_type are each added only when not "", so either filter can be left out
	 * independently.
	 */
	public static void searchhot_neighours_end(Context context,String shequ_id, String owner_id, String transaction_type, String keyword, String page,String pagesize,int p, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(shequ_id)));
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(owner_id)));
		// Both optional values are tested with equals and must not be null. Example: keyword ""
		// and transaction_type "2" yield shequ_id, owner_id, transaction_type, page and page_size,
		// without keyword.
		if(!(keyword.equals(""))){
			pList.add(new Parameter("keyword",
					MD5Util.str2HexStr(keyword)));
		}
		if(!(transaction_type.equals(""))){
			pList.add(new Parameter("transaction_type",
					MD5Util.str2HexStr(transaction_type)));
		}
		// Paging values follow the optional filters, so their position depends on which filters
		// were present; key 571.
		pList.add(new Parameter("page",
				MD5Util.str2HexStr(page)));
		pList.add(new Parameter("page_size",
				MD5Util.str2HexStr(pagesize)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(571), p, listener);
	}

	/** 邻里热门 */
	public static void searchhot_neighours(Context context,int p, OnHttpResponseListener listener) {
		// Popular neighbour searches: an empty list with a loading overlay, key 570. searchhot
		// below does the same for key 534.
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(570), p, listener);
	}

	/** 热门 */
	public static void searchhot(Context context,int p, OnHttpResponseListener listener) {
		// Same empty request as searchhot_neighours, sent to key 534.
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(534), p, listener);
	}

	public static void owner_register_mo(Context context,String mo, String phone,int p, OnHttpResponseListener listener) {
		// Submits mo and phone with no stored login data. Nothing here depends on an owner having
		// been saved, so it can be called before login. Key 533.
		SimpleHUD.showLoadingMessage(context,"正在提交", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("mo",
				MD5Util.str2HexStr(mo)));
		pList.add(new Parameter("phone",
				MD5Util.str2HexStr(phone)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(533), p, listener);
	}

	/**提交订单评论**/
	public static void order_pl_new(Context context,String content, String order_id,int p, OnHttpResponseListener listener) {
		// Posts a comment on order_id for the stored owner, key 531. order_pl_info reads comments
		// back by order_id alone.
		SimpleHUD.showLoadingMessage(context,"正在提交", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		pList.add(new Parameter("content",
				MD5Util.str2HexStr(content)));
		pList.add(new Parameter("order_id",
				MD5Util.str2HexStr(order_id)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(531), p, listener);
	}

	/**获取订单评论**/
	public static void order_pl_info(Context context,String order_id,int p, OnHttpResponseListener listener) {
		// Fetches an order's comments by order_id only. No owner id is attached, so the same order
		// returns the same list for anyone. Key 530.
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("order_id",
				MD5Util.str2HexStr(order_id)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(530), p, listener);
	}


	/**房屋认证**/
	public static void house_ownerf_rz(Context context,String type,String province,String city,String area,String community_id,
									   String floor,String unit,String ceng,String room_number,String owner_phone,String code,
									   int p, OnHttpResponseListener listener) {
		// House verification. Every address level from province down to room_number, plus
		// owner_phone and the verification code, comes from the caller. Only owner_id is read from
		// preferences. All twelve caller fields are sent even when empty. Key 529.
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		pList.add(new Parameter("type",
				MD5Util.str2HexStr(type)));
		pList.add(new Parameter("province",
				MD5Util.str2HexStr(province)));
		pList.add(new Parameter("city",
				MD5Util.str2HexStr(city)));
		pList.add(new Parameter("area",
				MD5Util.str2HexStr(area)));
		pList.add(new Parameter("community_id",
				MD5Util.str2HexStr(community_id)));
		pList.add(new Parameter("floor",
				MD5Util.str2HexStr(floor)));
		pList.add(new Parameter("unit",
				MD5Util.str2HexStr(unit)));
		pList.add(new Parameter("ceng",
				MD5Util.str2HexStr(ceng)));
		pList.add(new Parameter("room_number",
				MD5Util.str2HexStr(room_number)));
		pList.add(new Parameter("owner_phone",
				MD5Util.str2HexStr(owner_phone)));
		pList.add(new Parameter("code",
				MD5Util.str2HexStr(code)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(529), p, listener);
	}

	/**业主切换房屋**/
	public static void house_owner_rz(Context context,String house_property_id,int p, OnHttpResponseListener listener) {
		// Switches the owner to another house by house_property_id. Nothing here writes the new id
		// into preferences. Methods that read login_house_property_id keep sending the old value
		// until the caller stores the new one.
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		pList.add(new Parameter("house_property_id",
				MD5Util.str2HexStr(house_property_id)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(528), p, listener);
	}

	/**获取认证小区**/
	public static void get_unablehouse(Context context,int p, OnHttpResponseListener listener) {
		// Verified communities for the stored owner, with owner_id as the only parameter. Key 527.
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(527), p, listener);
	}

	/**获取附近小区**/
	public static void getPosition(Context context,String lat, String lng,int p, OnHttpResponseListener listener) {
		// Nearby communities for the given coordinates. lat and lng arrive as strings and are sent
		// as given with the stored owner_id. Key 526.
		SimpleHUD.showLoadingMessage(context,"正在定位", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		pList.add(new Parameter("lat",
				MD5Util.str2HexStr(lat)));
		pList.add(new Parameter("lng",
				MD5Util.str2HexStr(lng)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(526), p, listener);
	}

	/**切换社区**/
	public static void owner_changemoshequ(Context context,String shequ_id,int p, OnHttpResponseListener listener) {
		// Switches the owner's community to shequ_id without an overlay. As with house_owner_rz,
		// login_shequ_id is not updated here. Later calls that read it still send the previous
		// community until the caller saves the new one.
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(shequ_id)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(512), p, listener);
	}

	/** 获取收货地址 **/
	public static void owner_delivery(Context context,String page, int flag,
									OnHttpResponseListener land) {
		// Paged delivery addresses for the stored owner. page is a string, pagesize is fixed at
		// "10", no overlay is shown, and the listener parameter is named land. Key 510.
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		pList.add(new Parameter("page",
				MD5Util.str2HexStr(page)));
		pList.add(new Parameter("pagesize",
				MD5Util.str2HexStr("10")));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(510), flag,
				land);
	}

	public static void outAd(Context context,String province, String city,String area,String shequ_id, int flag, OnHttpResponseListener land){
		// Advertisement request for a location given entirely by the caller. Parameters are added
		// area, city, shequ_id, province, an order different from other methods. No overlay; key
		// 507.
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("area", MD5Util.str2HexStr(area)));
		pList.add(new Parameter("city", MD5Util.str2HexStr(city)));
		pList.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
		pList.add(new Parameter("province", MD5Util.str2HexStr(province)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(507), flag,
				land);
		
	}



    /**
     * Details of one borrowable item by id. The context is used only for the overlay; no
     * preference is read. Key 246.
     */
    public static void http_borrowinfo(final Context context,final String id , int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("id", MD5Util.str2HexStr(id)));
        String url = StringUrl.getStringUrl(246);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


//业主借用物品列表


    public static void http_borrowlist(final Context context,final String house_property_id, final String owner_id, final String page, int requestCode, OnHttpResponseListener listener) {
        // Lists borrowed items, paged with the caller's page and a fixed page_size of "10".
        // house_property_id and owner_id are arguments, not stored values. Key 245.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        urlParamsList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        urlParamsList.add(new Parameter("page", MD5Util.str2HexStr(page)));
        urlParamsList.add(new Parameter("page_size", MD5Util.str2HexStr("10")));
        String url = StringUrl.getStringUrl(245);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }

    //业主获取住宅地址


    public static void http_borrowaddres(final Context context,final String house_property_id, final String owner_id, final String goodid, int requestCode, OnHttpResponseListener listener) {
        // Address data for borrowing goodid. owner_id, goodid and house_property_id come from the
        // caller, while shequ_id is read from login_shequ_id and added first. Key 244.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        urlParamsList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        urlParamsList.add(new Parameter("goodid", MD5Util.str2HexStr(goodid)));
        urlParamsList.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        String url = StringUrl.getStringUrl(244);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    /**
     * Sends only shequ_id and owner_id to key 243, with the caller's owner_id passed through
     * str2HexStr.
     */
    public static void http_borrowadd(final Context context,final String login_shequ_id, final String owner_id, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        // shequ_id is read from the stored login data, not from the login_shequ_id argument
        urlParamsList.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
        urlParamsList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        String url = StringUrl.getStringUrl(243);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    /**
     * Requests with an empty list and no overlay. The three ...SecretKey methods here differ only
     * in key 2, 3 or 4. None reads preferences, so they need no stored login state.
     */
    public static void httpMerchantSecretKey(final Context context, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        String url = StringUrl.getStringUrl(2);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }

    /**
     * Same empty request as httpMerchantSecretKey, sent to key 3.
     */
    public static void httpPropertySecretKey(final Context context, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        String url = StringUrl.getStringUrl(3);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    /**
     * Same empty request, sent to key 4. Other methods read a stored Owner_key, but no method in
     * this class writes that preference.
     */
    public static void httpOwnerSecretKey(final Context context, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        String url = StringUrl.getStringUrl(4);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    //业主手机号登入

     public static void httpOwnerLogin(final Context context, final String mobile, final String pwd, int requestCode, OnHttpResponseListener listener) {
        // Phone login with no overlay. mobile, pwd and the stored registrationId go through
        // str2HexStr, while secret_key is the stored Owner_key added as it is. httpOwnerFirstLogin
        // builds the identical list for the same key 6 but shows a loading message first.
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("mobile", MD5Util.str2HexStr(mobile)));
        urlParamsList.add(new Parameter("pwd", MD5Util.str2HexStr(pwd)));
        // registrationId defaults to "" when absent, so login still sends a registration parameter
        // before that id has been stored.
        urlParamsList.add(new Parameter("registration", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"registrationId",""))));
        // The secret_key is the only value here not passed through str2HexStr.
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(6);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }

        //业主手机号首次登入

    public static void httpOwnerFirstLogin(final Context context, final String mobile, final String pwd, int requestCode, OnHttpResponseListener listener) {
        // Identical request to httpOwnerLogin for key 6; the only difference is the loading
        // overlay shown first.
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
        // Sends only the stored Owner_key, with no overlay. Key 7.
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(7);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    //业主邀请码注册信息
    public static void httpOwnerOwner_register(final Context context, String type, String sex, String date_birth, String nickname, String province,
                                               String city, String area, String community_id, String floor, String unit, String ceng, String room_number,
                                               String owner_name, String owner_phone, String pwd, String code, int requestCode, OnHttpResponseListener listener) {
        // Invite-code registration. Sixteen caller fields follow in order: profile (type, sex,
        // date_birth, nickname), the full house address from province to room_number, owner_name,
        // owner_phone, pwd and code. The stored Owner_key comes last. All fields are sent even
        // when empty. Key 8.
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
        // Requests a code for mobile tied to a house address given level by level, with type
        // passed through unchanged. No overlay is shown, so the caller gives its own feedback. Key
        // 9.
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
        // Registration variant with twenty caller fields: the same profile and address as
        // httpOwnerOwner_register, then code_type, name, phone, owner_phone, home_key, pwd, code
        // and phone_code. The Owner_key secret comes last. Key 10.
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
        urlParamsList.add(new Parameter("phone_code", MD5Util.str2HexStr(phone_code)));
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(10);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    //业运注册

    public static void httpOwnerOwnery_register(final Context context, String invitecode, String nickname, String owner_phone, String pwd, String code, int requestCode, OnHttpResponseListener listener) {
        // Invite-code registration with five caller fields plus the stored registrationId and
        // Owner_key; key 11. httpownery_register near the end sends the same seven parameters to
        // key 500. Its signature takes pwd before owner_phone, whereas this one takes owner_phone
        // before pwd, so the arguments are not interchangeable.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("invitecode", MD5Util.str2HexStr(invitecode)));
        urlParamsList.add(new Parameter("nickname", MD5Util.str2HexStr(nickname)));
        urlParamsList.add(new Parameter("owner_phone", MD5Util.str2HexStr(owner_phone)));
        urlParamsList.add(new Parameter("pwd", MD5Util.str2HexStr(pwd)));
        urlParamsList.add(new Parameter("code", MD5Util.str2HexStr(code)));
        urlParamsList.add(new Parameter("registration", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"registrationId",""))));
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(11);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }




    /**
     * Sends a house address from province to room_number with only Owner_key attached and no
     * overlay. Key 12.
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
        // Residents list: the full address, owner_id and paging strings all come from the caller,
        // and only the secret key comes from preferences. Key 13.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("province", MD5Util.str2HexStr(province)));
        urlParamsList.add(new Parameter("city", MD5Util.str2HexStr(city)));
        urlParamsList.add(new Parameter("area", MD5Util.str2HexStr(area)));
        urlParamsList.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        urlParamsList.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        urlParamsList.add(new Parameter("floor", MD5Util.str2HexStr(floor)));
        urlParamsList.add(new Parameter("unit", MD5Util.str2HexStr(unit)));
        urlParamsList.add(new Parameter("ceng", MD5Util.str2HexStr(ceng)));
        urlParamsList.add(new Parameter("room_number", MD5Util.str2HexStr(room_number)));
        urlParamsList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        urlParamsList.add(new Parameter("page", MD5Util.str2HexStr(page)));
        urlParamsList.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        urlParamsList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
        String url = StringUrl.getStringUrl(13);
        HttpManager.getInstance().post(urlParamsList, url, requestCode, listener); //POST请求
    }


    //新增住户
    public static void httpOwnerOwner_RZ(final Context context, String owner_id, String type, String sex, String date_birth, String province, String city, String area, String community_id, String floor, String unit, String ceng, String room_number, String owner_name, String owner_phone, int requestCode, OnHttpResponseListener listener) {
        // Adds a resident to a house. owner_id is the caller's, not the stored one, and is
        // followed by profile, address, owner_name and owner_phone. Key 14.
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

        // Adds a utility-account household. It resembles httpOwnerOwner_RZ, but owner_name is
        // replaced by code_type and name, and home_key and code follow owner_phone. Key 15.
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
        // My community. owner_id is the caller's, but house_property_id and the address chain down
        // to unit come from stored login_* preferences. The result therefore reflects the house
        // saved at login, not one chosen here.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);    //正在请求时显示的浮层，非必要可移除
        List<Parameter> urlParamsList = new ArrayList<Parameter>();          //请求参数的集合
        urlParamsList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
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




    /**
     * Paged notice list for unit_id, filtered by title. The location chain from province to unit
     * is read into locals from login_* preferences and then added, between title and page. Key 17.
     */
    public static void httpOwnerTz_lst(Context mcontext, String unit_id, String owner_id, String title,
                                       String page, String page_size,
                                       int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> lstt = new ArrayList<>();
        lstt.add(new Parameter("unit_id", MD5Util.str2HexStr(unit_id)));
        lstt.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        lstt.add(new Parameter("title", MD5Util.str2HexStr(title)));
        String Ownerprovince = PreferenceUtils.getPrefString(mcontext, "login_province", "");
        String Ownercity = PreferenceUtils.getPrefString(mcontext, "login_city", "");
        String Ownerarea = PreferenceUtils.getPrefString(mcontext, "login_area", "");
        String Ownershequ_id = PreferenceUtils.getPrefString(mcontext, "login_shequ_id", "");
        String Ownercommunity_id = PreferenceUtils.getPrefString(mcontext, "login_community_id", "");
        String Ownerfloor = PreferenceUtils.getPrefString(mcontext, "login_floor", "");
        String Ownerunit = PreferenceUtils.getPrefString(mcontext, "login_unit", "");
        lstt.add(new Parameter("province",MD5Util.str2HexStr(Ownerprovince)));
        lstt.add(new Parameter("city",MD5Util.str2HexStr(Ownercity)));
        lstt.add(new Parameter("area",MD5Util.str2HexStr(Ownerarea)));
        lstt.add(new Parameter("shequ_id",MD5Util.str2HexStr(Ownershequ_id)));
        lstt.add(new Parameter("community_id",MD5Util.str2HexStr(Ownercommunity_id)));
        lstt.add(new Parameter("floor",MD5Util.str2HexStr(Ownerfloor)));
        lstt.add(new Parameter("unit",MD5Util.str2HexStr(Ownerunit)));
        lstt.add(new Parameter("page", MD5Util.str2HexStr(page)));
        lstt.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        // The secret is read into a local and added unchanged, after the paging values.
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        lstt.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(lstt, StringUrl.getStringUrl(17), requestCode, listener);
    }

    /**
     * Notice detail by id for the given owner. house_property_id is taken from preferences rather
     * than from the arguments. Key 18.
     */
    public static void httpOwnerTz_detail(Context mcontext, String id, String owner_id,
                                          int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> lst = new ArrayList<>();
        lst.add(new Parameter("id", MD5Util.str2HexStr(id)));
        lst.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        lst.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(mcontext, "login_house_property_id", ""))));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        lst.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(lst, StringUrl.getStringUrl(18), requestCode, listener);
    }

    /**
     * Paged list filtered by unit_id and title; no owner or location data is sent. Key 19.
     * httpOwnerBans_lst sends the same four values to key 21.
     */
    public static void httpOwnerZc_lst(Context mcontext, String unit_id, String title,
                                       String page, String page_size,
                                       int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> zc_lst = new ArrayList<>();
        zc_lst.add(new Parameter("unit_id", MD5Util.str2HexStr(unit_id)));
        zc_lst.add(new Parameter("title", MD5Util.str2HexStr(title)));
        zc_lst.add(new Parameter("page", MD5Util.str2HexStr(page)));
        zc_lst.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        zc_lst.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(zc_lst, StringUrl.getStringUrl(19), requestCode, listener);
    }


    /**
     * Detail by id and owner_id plus the secret, key 20. httpOwnerBans_detail is the same for key
     * 22.
     */
    public static void httpOwnerZC_detail(Context mcontext, String id, String owner_id,
                                          int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> zcdetail = new ArrayList<>();
        zcdetail.add(new Parameter("id", MD5Util.str2HexStr(id)));
        zcdetail.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        zcdetail.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(zcdetail, StringUrl.getStringUrl(20), requestCode, listener);
    }

    /**
     * Same four parameters as httpOwnerZc_lst, sent to key 21.
     */
    public static void httpOwnerBans_lst(Context mcontext, String unit_id, String title,
                                         String page, String page_size,
                                         int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> lsthsz = new ArrayList<>();
        lsthsz.add(new Parameter("unit_id", MD5Util.str2HexStr(unit_id)));
        lsthsz.add(new Parameter("title", MD5Util.str2HexStr(title)));
        lsthsz.add(new Parameter("page", MD5Util.str2HexStr(page)));
        lsthsz.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        lsthsz.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(lsthsz, StringUrl.getStringUrl(21), requestCode, listener);
    }

    /**
     * Same three values as httpOwnerZC_detail, sent to key 22.
     */
    public static void httpOwnerBans_detail(Context mcontext, String id, String owner_id,
                                            int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> lsthszdetail = new ArrayList<>();
        lsthszdetail.add(new Parameter("id", MD5Util.str2HexStr(id)));
        lsthszdetail.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        lsthszdetail.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(lsthszdetail, StringUrl.getStringUrl(22), requestCode, listener);
    }

    //投票信息
    public static void httpOwnerTp_lst(Context mcontext, String unit_id,
                                       String page, String page_size,
                                       int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Paged vote list for unit_id. owner_id and house_property_id are read from preferences,
        // followed by the stored location chain down to unit. Only unit_id and paging come from
        // the caller. Key 23.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> lsttp = new ArrayList<>();
        lsttp.add(new Parameter("unit_id", MD5Util.str2HexStr(unit_id)));
        lsttp.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(mcontext, "login_owner_id", ""))));
        lsttp.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(mcontext, "login_house_property_id", ""))));
        String Ownerprovince = PreferenceUtils.getPrefString(mcontext, "login_province", "");
        String Ownercity = PreferenceUtils.getPrefString(mcontext, "login_city", "");
        String Ownerarea = PreferenceUtils.getPrefString(mcontext, "login_area", "");
        String Ownershequ_id = PreferenceUtils.getPrefString(mcontext, "login_shequ_id", "");
        String Ownercommunity_id = PreferenceUtils.getPrefString(mcontext, "login_community_id", "");
        String Ownerfloor = PreferenceUtils.getPrefString(mcontext, "login_floor", "");
        String Ownerunit = PreferenceUtils.getPrefString(mcontext, "login_unit", "");
        lsttp.add(new Parameter("province",MD5Util.str2HexStr(Ownerprovince)));
        lsttp.add(new Parameter("city",MD5Util.str2HexStr(Ownercity)));
        lsttp.add(new Parameter("area",MD5Util.str2HexStr(Ownerarea)));
        lsttp.add(new Parameter("shequ_id",MD5Util.str2HexStr(Ownershequ_id)));
        lsttp.add(new Parameter("community_id",MD5Util.str2HexStr(Ownercommunity_id)));
        lsttp.add(new Parameter("floor",MD5Util.str2HexStr(Ownerfloor)));
        lsttp.add(new Parameter("unit",MD5Util.str2HexStr(Ownerunit)));
        lsttp.add(new Parameter("page", MD5Util.str2HexStr(page)));
        lsttp.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        lsttp.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(lsttp, StringUrl.getStringUrl(23), requestCode, listener);
    }

    //投票详情
    public static void httpOwnerTp_detail(Context mcontext, String id, String owner_id,String house_property_id,
                                          int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Vote detail. Unlike httpOwnerTz_detail, house_property_id is an argument here, so
        // callers can ask about a house other than the stored one. Key 24.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> tptoupiao = new ArrayList<>();
        tptoupiao.add(new Parameter("id", MD5Util.str2HexStr(id)));
        tptoupiao.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        tptoupiao.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        tptoupiao.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(tptoupiao, StringUrl.getStringUrl(24), requestCode, listener);
    }

    //民意投票
    public static void httpOwnerAdd_tp(Context mcontext, String is_secret_ballot, String vote_options_id,
                                       String house_property_id, String type, String owner_id, String shequ_id,
                                       String community_id,String community_name,String floor, String unit, String ceng,
                                       String room_number,int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Casts a vote. is_secret_ballot and vote_options_id lead the list, followed by the
        // voter's house, type, owner, community ids, community_name and address down to
        // room_number, all from the caller. Key 25.
        SimpleHUD.showLoadingMessage(mcontext, "正在提交", true);
        List<Parameter> list_add_tp = new ArrayList<>();
        list_add_tp.add(new Parameter("is_secret_ballot", MD5Util.str2HexStr(is_secret_ballot)));
        list_add_tp.add(new Parameter("vote_options_id", MD5Util.str2HexStr(vote_options_id)));
        list_add_tp.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        list_add_tp.add(new Parameter("type", MD5Util.str2HexStr(type)));
        list_add_tp.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        list_add_tp.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        list_add_tp.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        list_add_tp.add(new Parameter("community_name", MD5Util.str2HexStr(community_name)));
        list_add_tp.add(new Parameter("floor", MD5Util.str2HexStr(floor)));
        list_add_tp.add(new Parameter("unit", MD5Util.str2HexStr(unit)));
        list_add_tp.add(new Parameter("ceng", MD5Util.str2HexStr(ceng)));
        list_add_tp.add(new Parameter("room_number", MD5Util.str2HexStr(room_number)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        list_add_tp.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(list_add_tp, StringUrl.getStringUrl(25), requestCode, listener);
    }


    //民意投票显示
    public static void httpOwnerShow_tp(Context mcontext, String id,
                                        int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Shows a vote by id with only the secret attached. Key 26.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> listtp = new ArrayList<>();
        listtp.add(new Parameter("id", MD5Util.str2HexStr(id)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        listtp.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(listtp, StringUrl.getStringUrl(26), requestCode, listener);
    }

    //获取评论
    public static void httpOwnerPl_more(Context mcontext, String id,
                                        String page, String page_size,
                                        int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Paged comments for item id. Key 27.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> lstplgd = new ArrayList<>();
        lstplgd.add(new Parameter("id", MD5Util.str2HexStr(id)));
        lstplgd.add(new Parameter("page", MD5Util.str2HexStr(page)));
        lstplgd.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        lstplgd.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(lstplgd, StringUrl.getStringUrl(27), requestCode, listener);
    }

    //添加评论
    public static void httpOwnerAdd_pl(Context mcontext, String id, String owner_id,
                                       String house_property_id, String comment,
                                       int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Adds comment text for item id on behalf of the given owner and house. All four values
        // come from the caller. Key 28.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> pllist = new ArrayList<>();
        pllist.add(new Parameter("id", MD5Util.str2HexStr(id)));
        pllist.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        pllist.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        pllist.add(new Parameter("comment", MD5Util.str2HexStr(comment)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        pllist.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(pllist, StringUrl.getStringUrl(28), requestCode, listener);
    }


    //社区机构
    public static void httpOwnerJigou(Context mcontext, String unit_id,
                                      int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Community organisations for unit_id, key 29. httpOwnerFuwu sends the same pair to key
        // 231.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> list_add_wyjg = new ArrayList<>();
        list_add_wyjg.add(new Parameter("unit_id", MD5Util.str2HexStr(unit_id)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        list_add_wyjg.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(list_add_wyjg, StringUrl.getStringUrl(29), requestCode, listener);
    }

    //社区服务
    public static void httpOwnerFuwu(Context mcontext, String unit_id,
                                     int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Same unit_id and secret pair as httpOwnerJigou, sent to key 231.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> list_add_wyfuwu = new ArrayList<>();
        list_add_wyfuwu.add(new Parameter("unit_id", MD5Util.str2HexStr(unit_id)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        list_add_wyfuwu.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(list_add_wyfuwu, StringUrl.getStringUrl(231), requestCode, listener);
    }

    //物业主页
    public static void httpOwnerWuye_shouye(Context mcontext, String shequ_id, String owner_id,
                                            int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Property home page for shequ_id and owner_id from the caller. house_property_id is read
        // from preferences and added third. Key 30.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> list_add_wuye_shouye = new ArrayList<>();
        list_add_wuye_shouye.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        list_add_wuye_shouye.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        list_add_wuye_shouye.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(mcontext, "login_house_property_id", ""))));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        list_add_wuye_shouye.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(list_add_wuye_shouye, StringUrl.getStringUrl(30), requestCode, listener);
    }

    //物业简介
    public static void httpOwnerWuye_jianjie(Context mcontext, String property_admin_id,
                                             int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Property introduction by property_admin_id, key 31. httpOwnerWuye_fuwu sends the same
        // pair to key 36.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> list_jianjie = new ArrayList<>();
        list_jianjie.add(new Parameter("property_admin_id", MD5Util.str2HexStr(property_admin_id)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        list_jianjie.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(list_jianjie, StringUrl.getStringUrl(31), requestCode, listener);
    }


    /**
     * Property notice list. It works like httpOwnerTz_lst but is keyed by property_admin_id, and
     * it adds ceng and room_number to the stored location chain, so the request reaches down to
     * the room. Key 32.
     */
    public static void httpOwnerWuyetz_lst(Context mcontext, String property_admin_id, String owner_id, String title,
                                           String page, String page_size,
                                           int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> lst_wytz = new ArrayList<>();
        lst_wytz.add(new Parameter("property_admin_id", MD5Util.str2HexStr(property_admin_id)));
        lst_wytz.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        lst_wytz.add(new Parameter("title", MD5Util.str2HexStr(title)));
        String Ownerprovince = PreferenceUtils.getPrefString(mcontext, "login_province", "");
        String Ownercity = PreferenceUtils.getPrefString(mcontext, "login_city", "");
        String Ownerarea = PreferenceUtils.getPrefString(mcontext, "login_area", "");
        String Ownershequ_id = PreferenceUtils.getPrefString(mcontext, "login_shequ_id", "");
        String Ownercommunity_id = PreferenceUtils.getPrefString(mcontext, "login_community_id", "");
        String Ownerfloor = PreferenceUtils.getPrefString(mcontext, "login_floor", "");
        String Ownerunit = PreferenceUtils.getPrefString(mcontext, "login_unit", "");
        String Ownerceng = PreferenceUtils.getPrefString(mcontext, "login_ceng", "");
        String Ownerroom_number = PreferenceUtils.getPrefString(mcontext, "login_room_number", "");
        lst_wytz.add(new Parameter("province",MD5Util.str2HexStr(Ownerprovince)));
        lst_wytz.add(new Parameter("city",MD5Util.str2HexStr(Ownercity)));
        lst_wytz.add(new Parameter("area",MD5Util.str2HexStr(Ownerarea)));
        lst_wytz.add(new Parameter("shequ_id",MD5Util.str2HexStr(Ownershequ_id)));
        lst_wytz.add(new Parameter("community_id",MD5Util.str2HexStr(Ownercommunity_id)));
        lst_wytz.add(new Parameter("floor",MD5Util.str2HexStr(Ownerfloor)));
        lst_wytz.add(new Parameter("unit",MD5Util.str2HexStr(Ownerunit)));
        lst_wytz.add(new Parameter("ceng",MD5Util.str2HexStr(Ownerceng)));
        lst_wytz.add(new Parameter("room_number",MD5Util.str2HexStr(Ownerroom_number)));
        lst_wytz.add(new Parameter("page", MD5Util.str2HexStr(page)));
        lst_wytz.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        lst_wytz.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(lst_wytz, StringUrl.getStringUrl(32), requestCode, listener);
    }

    /**
     * Property notice detail with the same three values as httpOwnerTz_detail, including the
     * stored house. Key 33.
     */
    public static void httpOwnerWuyetz_detail(Context mcontext, String id, String owner_id,
                                              int requestCode, HttpManager.OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> wytzdetail = new ArrayList<>();
        wytzdetail.add(new Parameter("id", MD5Util.str2HexStr(id)));
        wytzdetail.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        wytzdetail.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(mcontext, "login_house_property_id", ""))));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        wytzdetail.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(wytzdetail, StringUrl.getStringUrl(33), requestCode, listener);
    }

    //物业投票
    public static void httpOwnerWuyetp_lst(Context mcontext, String unit_id,
                                            String page, String page_size,
                                            int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Property votes list. Owner and house come from preferences, paging from the caller. Key
        // 34.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> lst_wytp = new ArrayList<>();
        // unit_id is sent as the property admin id
        lst_wytp.add(new Parameter("property_admin_id", MD5Util.str2HexStr(unit_id)));
        lst_wytp.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(mcontext, "login_owner_id", ""))));
        lst_wytp.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(mcontext, "login_house_property_id", ""))));
        lst_wytp.add(new Parameter("page", MD5Util.str2HexStr(page)));
        lst_wytp.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        lst_wytp.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(lst_wytp, StringUrl.getStringUrl(34), requestCode, listener);
    }

    //通知详情
    public static void httpOwnerHome_notice_detail(Context mcontext, String id, String owner_id,
                                                   int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Notice detail with the same parameters as httpOwnerTz_detail, sent to key 35.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> list_notice_detail = new ArrayList<>();
        list_notice_detail.add(new Parameter("id", MD5Util.str2HexStr(id)));
        list_notice_detail.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        list_notice_detail.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(mcontext, "login_house_property_id", ""))));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        list_notice_detail.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(list_notice_detail, StringUrl.getStringUrl(35), requestCode, listener);
    }

    //物业服务
    public static void httpOwnerWuye_fuwu(Context mcontext, String property_admin_id,
                                           int requestCode, HttpManager.OnHttpResponseListener listener) {
        // Property services by property_admin_id with the secret. Key 36.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> Wuye_fuwu = new ArrayList<>();
        Wuye_fuwu.add(new Parameter("property_admin_id", MD5Util.str2HexStr(property_admin_id)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        Wuye_fuwu.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(Wuye_fuwu, StringUrl.getStringUrl(36), requestCode, listener);
    }



   /*快捷方式报名信息*/
    public static void httpOwnerWuye_fast(Context context,String property_admin_id,String community_id,String type,String house_property_id,String detail_desc,String owner_id,String owner_name,String owner_phone,  List<File>file,String address,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Quick report with attachments. Text fields go through str2HexStr, but file is added as
        // the List<File> itself through the Parameter constructor that takes a list. No overlay is
        // shown. Key 37.
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("property_admin_id", MD5Util.str2HexStr(property_admin_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        params.add(new Parameter("type",MD5Util.str2HexStr(type)));
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        params.add(new Parameter("detail_desc", MD5Util.str2HexStr(detail_desc)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("owner_name", MD5Util.str2HexStr(owner_name)));
        params.add(new Parameter("owner_phone", MD5Util.str2HexStr(owner_phone)));
        // The file list sits between owner_phone and address in the parameter order and is the
        // only value here not passed through str2HexStr apart from the secret.
        params.add(new Parameter("file",file));
        params.add(new Parameter("address",MD5Util.str2HexStr(address)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(37), requestCode, onHttpResponseListener);
    }

    /*我 的工单列表*/
    public static void httpOwnerGorder_lst(Context context,String owner_id,String property_admin_id,String house_property_id, String page,String page_size,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Paged work orders. Owner, property admin and house ids all come from the caller. Key 38.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("property_admin_id", MD5Util.str2HexStr(property_admin_id)));
        params.add(new Parameter("house_property_id",MD5Util.str2HexStr(house_property_id)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(38), requestCode, onHttpResponseListener);
    }
    /*我的工单明细*/
    public static void httpOwnerGorder_detail(Context context,String id,String type,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Work order detail by id and type, with house_property_id read from preferences. Key 39.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("type", MD5Util.str2HexStr(type)));
        params.add(new Parameter("house_property_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_house_property_id", ""))));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(39), requestCode, onHttpResponseListener);
    }
    /*我的工单评论*/
    public static void httpOwnerGorder_pl(Context context,String id,String owner_id,String type,String quality_xing,String attitude_xing,String con,String is_lin,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Rates a work order. quality_xing and attitude_xing are strings sent as given, alongside
        // con and is_lin. Nothing is checked before posting. Key 40.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("type",MD5Util.str2HexStr(type)));
        params.add(new Parameter("quality_xing", MD5Util.str2HexStr(quality_xing)));
        params.add(new Parameter("attitude_xing", MD5Util.str2HexStr(attitude_xing)));
        params.add(new Parameter("con", MD5Util.str2HexStr(con)));
        params.add(new Parameter("is_lin", MD5Util.str2HexStr(is_lin)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(40), requestCode, onHttpResponseListener);
    }
    /*房源信息投诉建议列表*/
    public static void httpOwnerComplaint_lst(Context context,String property_admin_id,String house_property_id,String owner_id, String page,String page_size,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Paged complaint list for property admin, house and owner, all from the caller. Key 42.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("property_admin_id", MD5Util.str2HexStr(property_admin_id)));
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(42), requestCode, onHttpResponseListener);
    }
    /*楼盘详细内容*/
    public static void httpOwnerChumen(Context context,String property_admin_id,String house_property_id,String page,String page_size,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Paged listing for property_admin_id and house_property_id. Key 43.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("property_admin_id", MD5Util.str2HexStr(property_admin_id)));
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        params.add(new Parameter("page",MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(43), requestCode, onHttpResponseListener);
    }
    /*离线租房信息详情*/
    public static void httpOwnerChumen_detail(Context context,String id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Detail by id, with the stored house attached. Key 45.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("house_property_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_house_property_id", ""))));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(45), requestCode, onHttpResponseListener);
    }
    /*缴费清单*/
    public static void httpOwnerJiaofee(Context context,String house_property_id,String year,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Fee list for house_property_id in one year. The year is a string passed through
        // str2HexStr like the other fields. Key 46.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("house_property_id",MD5Util.str2HexStr(house_property_id)));
        params.add(new Parameter("year",MD5Util.str2HexStr(year)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(46), requestCode, onHttpResponseListener);
    }
    /*缴费详情*/
    public static void httpOwnerJiaofee_Detail(Context context,String id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Fee detail by id with the Owner_key secret. Key 47.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(47), requestCode, onHttpResponseListener);
    }
    /*二手信息列表*/
    public static void httpOwnerFlea(Context context,String city,String owner_id,String page,String page_size,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Second-hand listings, paged, for a city and owner. Key 48.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("city",MD5Util.str2HexStr(city)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("page",MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size",MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(48), requestCode, onHttpResponseListener);
    }
//    点赞
    public static void httpthumbs_up(Context context,String owner_id,String id,String shequ_id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Like on item id with owner and community ids. No secret_key is sent, unlike
        // httpOwnerShoucang below. Key 567.
        SimpleHUD.showLoadingMessage(context, "点赞", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(567), requestCode, onHttpResponseListener);
    }
//    删除
    public static void markert_del (Context context,String owner_id,String id,String shequ_id,String class_id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Deletes item id in class class_id for the owner and community, without secret_key. Key
        // 575. httpOwnerDel sends the same four values plus the secret to key 53.
        SimpleHUD.showLoadingMessage(context, "删除", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("class_id",MD5Util.str2HexStr(class_id)));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(575), requestCode, onHttpResponseListener);
    }
    /*邻居圈点赞*/
    public static void httptun_thumbs_up(Context context,String owner_id,String id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Neighbour-circle like with owner_id and id only, no secret. Key 566.
        SimpleHUD.showLoadingMessage(context, "点赞", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(566), requestCode, onHttpResponseListener);
    }
    /*二手信息收藏*/
    public static void httpOwnerShoucang(Context context,String owner_id,String id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Marks a second-hand item as collected, key 49. httpOwnerUn_Shoucang sends the same three
        // values to key 50 to undo it.
        SimpleHUD.showLoadingMessage(context, "正在收藏", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(49), requestCode, onHttpResponseListener);
    }
    /*二手信息取消收藏*/
    public static void httpOwnerUn_Shoucang(Context context,String owner_id,String id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Undo of httpOwnerShoucang: same owner_id, id and secret, key 50.
        SimpleHUD.showLoadingMessage(context, "正在取消", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(50), requestCode, onHttpResponseListener);
    }
    /*邻居圈/二手信息/工单信息收藏*/
    public static void shoucang(Context context,String owner_id,String id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Generic collect with the same three values as httpOwnerShoucang but key 581. un_shoucang
        // uses key 582.
        SimpleHUD.showLoadingMessage(context, "正在收藏", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(581), requestCode, onHttpResponseListener);
    }
    /*邻居圈/二手信息/工单信息取消收藏*/
    public static void un_shoucang(Context context,String owner_id,String id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Undo of shoucang with identical parameters, key 582.
        SimpleHUD.showLoadingMessage(context, "正在取消", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(582), requestCode, onHttpResponseListener);
    }
    /*邻居圈评论*/
    public static void httpOwnerAdd_Pinglun(Context context,String owner_id,String id,String con,String class_id,String hid,String huid,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Neighbour-circle comment. shequ_id comes from preferences, the rest from the caller. hid
        // and huid are added together only when hid is not "0"; huid is never tested on its own.
        // Key 51.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_shequ_id", ""))));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("con",MD5Util.str2HexStr(con)));
        params.add(new Parameter("class_id",MD5Util.str2HexStr(class_id)));
        // Example: hid "0" sends owner_id, shequ_id, id, con, class_id and secret_key. hid "15"
        // with huid "7" adds hid and huid before secret_key. A null hid throws
        // NullPointerException here.
        if (!hid.equals("0")){
            params.add(new Parameter("hid",MD5Util.str2HexStr(hid)));
            params.add(new Parameter("huid",MD5Util.str2HexStr(huid)));
        }
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(51), requestCode, onHttpResponseListener);
    }
    /*我的发布列表*/
    public static void httpOwnerMy_Fabu(Context context,String owner_id,String city,String page,String page_size,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Paged list of the owner's posts for a city. Key 52.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("city",MD5Util.str2HexStr(city)));
        params.add(new Parameter("page",MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size",MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(52), requestCode, onHttpResponseListener);
    }
    /*我的发布删除*/
    public static void httpOwnerDel(Context context,String id,String owner_id,String shequ_id,String class_id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Deletes one of the owner's posts. It sends the same four values as markert_del plus the
        // secret, to key 53.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("class_id",MD5Util.str2HexStr(class_id)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(53), requestCode, onHttpResponseListener);
    }
    /*邻居圈发布*/
    public static void httpOwnerFabu(Context context,String owner_id,String city,String class_id,String page,String page_size,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Builds its list without an overlay and posts to key 54.
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("type",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("class_id",MD5Util.str2HexStr(class_id)));
        params.add(new Parameter("desc",MD5Util.str2HexStr(city)));
        params.add(new Parameter("province",MD5Util.str2HexStr(city)));
        params.add(new Parameter("city",MD5Util.str2HexStr(city)));
        params.add(new Parameter("area",MD5Util.str2HexStr(city)));
        params.add(new Parameter("community_id",MD5Util.str2HexStr(city)));
        params.add(new Parameter("file",MD5Util.str2HexStr(city)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(54), requestCode, onHttpResponseListener);
    }
    /*邻居圈列表详情*/
    public static void httpOwnerCat_list(Context context,String owner_id,String city,String class_id,String shequ_id,String page,String page_size,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Neighbour-circle list filtered by city, class_id and shequ_id, paged. Key 55.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("city",MD5Util.str2HexStr(city)));
        params.add(new Parameter("class_id",MD5Util.str2HexStr(class_id)));
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("page",MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size",MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(55), requestCode, onHttpResponseListener);
    }
    /*百科列表*/
    public static void httpOwnerBaike(Context context,String province,String city,String keyword,String page,String page_size,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Encyclopedia list for province and city, filtered by keyword and paged. Key 56.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("province",MD5Util.str2HexStr(province)));
        params.add(new Parameter("city",MD5Util.str2HexStr(city)));
        params.add(new Parameter("keyword",MD5Util.str2HexStr(keyword)));
        params.add(new Parameter("page",MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size",MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(56), requestCode, onHttpResponseListener);
    }
    /*
    * 百科详情
    * */
    public static void httpOwnerBaike_Xq(Context context,String id,String owner_id,String province,String city,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Encyclopedia detail by id for an owner and location. Key 57.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("province",MD5Util.str2HexStr(province)));
        params.add(new Parameter("city",MD5Util.str2HexStr(city)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(57), requestCode, onHttpResponseListener);
    }
    /*生活知识收藏*/
    public static void httpOwnerShoucang_Baike(Context context,String id,String owner_id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        // Collects an encyclopedia entry, key 58. httpOwnerUn_Shoucang_Baike sends the same three
        // values to key 59.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(58), requestCode, onHttpResponseListener);
    }



        /**
         * Removes the collect made by httpOwnerShoucang_Baike, with the same id, owner_id and
         * secret. Key 59.
         */
        public static void httpOwnerUn_Shoucang_Baike(final Context context,
                                                      String id,
                                                      String owner_id,
                                                      int requestCode, OnHttpResponseListener listener) {
            SimpleHUD.showLoadingMessage(context, "正在刷新", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("id", MD5Util.str2HexStr(id)));
            parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(59), requestCode, listener);
        }


        /**
         * Encyclopedia entries for class_id in a province and city, paged. Key 60.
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
         * House home data for province, city and owner. Key 61.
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
         * Labels of one type, with the secret. Key 62.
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
         * Areas of a city, with no overlay. This and the next three methods use four-digit keys
         * 6201 to 6204, passed to getStringUrl like any other key.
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
         * All houses for province, city, area and owner. Key 6202.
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
         * Houses for an owner in shequ_id. Key 6203.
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
         * Same four location and owner values as httpOwnerGetAllhouse, sent to key 6204.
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
         * Ranges for a province, city and type. Key 64.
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
         * Publishes a house listing with seventeen caller fields. shequ_id and community_id come
         * from login_shequ_id and login_community_id, while the caller's shequ_name and area are
         * sent as given. Parameters follow a different order from the signature: renovation is the
         * first argument but only the twelfth parameter. Key 65.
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
            SimpleHUD.showLoadingMessage(context, "正在提交", true);
            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("type",MD5Util.str2HexStr(type)));
            parameters.add(new Parameter("title", MD5Util.str2HexStr(title)));
            parameters.add(new Parameter("province", MD5Util.str2HexStr(province)));
            parameters.add(new Parameter("city", MD5Util.str2HexStr(city)));
            parameters.add(new Parameter("shequ_name", MD5Util.str2HexStr(shequ_name)));
            parameters.add(new Parameter("area", MD5Util.str2HexStr(area)));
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
         * Rental listings filtered by type, city, area, housing_cate, apartment_layout and square,
         * paged. All filters are sent even when empty. Key 66.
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
         * Wanted-to-buy list with the same filters as httpOwnerRental minus housing_cate. Key 67.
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
         * Posts type, id, shequ_id, owner_id and community_id without an overlay. Key 68.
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
         * Detail by id. The shequ_id argument is sent under the name shequ_name, while the
         * shequ_id parameter itself is read from login_shequ_id, together with login_community_id.
         * Key 69; httpOwnerQz_Detail is identical for key 70.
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
            parameters.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
            parameters.add(new Parameter("community_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_community_id",""))));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(69), requestCode, listener);
        }

        /**
         * Same list as httpOwnerSz_Detail, including the stored shequ_id and community_id, sent to
         * key 70.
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
            parameters.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
            parameters.add(new Parameter("community_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_community_id",""))));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(70), requestCode, listener);
        }

        /**
         * Neighbour list for shequ_id filtered by title, paged. Key 71.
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
     * Neighbour list by city and community, without a secret_key. transaction_type is appended
     * last and only when not ""; a null would throw on equals. Key 565.
     */
    public static void httpOwnerNeighbor_new(final Context context,
                                             String city,
                                             String shequ_id,
                                             String transaction_type,
                                             String owner_id,
                                             String page,
                                             String page_size,
                                             int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("city", MD5Util.str2HexStr(city)));
        parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        parameters.add(new Parameter("page", MD5Util.str2HexStr(page)));
        parameters.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        // Example: transaction_type "" gives five parameters; "1" adds a sixth, transaction_type,
        // after page_size.
        if(!transaction_type.equals("")){
            parameters.add(new Parameter("transaction_type",MD5Util.str2HexStr(transaction_type)));
        }
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(565), requestCode, listener);
    }




    /**
     * The owner's neighbour posts for shequ_id, paged. Key 7101.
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
         * Likes item id without an overlay, key 578. un_thumbs_up reverses it with the same values
         * at key 579.
         */
        public static void thumbs_up(final Context context,
                                     String owner_id,
                                     String id,
                                     int requestCode, OnHttpResponseListener listener) {

            List<Parameter> parameters = new ArrayList<Parameter>();
            parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
            parameters.add(new Parameter("id", MD5Util.str2HexStr(id)));
            parameters.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
            HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(578), requestCode, listener);
        }

        /**
         * Reverses thumbs_up with identical parameters, key 579.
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
         * Collects a neighbour post, key 72. The uncollect below uses key 73.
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
         * Undoes httpOwnerShoucang_Neighbor with the same values, key 73.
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
         * Neighbour like with shequ_id included, key 74. httpOwnerUn_Zan_Neighbor undoes it with
         * only owner_id and id at key 75.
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
         * Undo of httpOwnerZan_Neighbor without shequ_id, key 75.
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



    /**
     * 添加市场评论
     */
    public static void httpmarket_comment_add(Context context, String class_id, String owner_id, String id, String con, String shequ_id, String hid, String huid,
                                              int type, OnHttpResponseListener listener) {
        // Market comment. The int type is the request code given to post, not a parameter, and no
        // secret_key is sent. Key 568.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));// 业主ID
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));// 信息ID
        params.add(new Parameter("con", MD5Util.str2HexStr(con)));// 评论内容
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));// 小区ID
        params.add(new Parameter("class_id", MD5Util.str2HexStr(class_id)));// 分类ID

        // hid 为 "0" 时不带回复对象
        if (!hid.equals("0")) {

            // Example: hid "3" with huid "9" appends both after class_id; huid is read only inside
            // this branch.
            params.add(new Parameter("hid", MD5Util.str2HexStr(hid)));
            params.add(new Parameter("huid", MD5Util.str2HexStr(huid)));
        }

        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(568), type, listener);
    }

    /**
     * 添加邻居评论
     */
    public static void httpOwnerPl_Neighbor(Context context, String owner_id, String id, String con, String shequ_id, String hid, String huid,
                                            int type, OnHttpResponseListener listener) {
        // Neighbour comment using the same reply rule as httpmarket_comment_add. It has no
        // class_id but does carry the secret. Key 76.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));// 业主ID
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));// 信息ID
        params.add(new Parameter("con", MD5Util.str2HexStr(con)));// 评论内容
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));// 小区ID

        // hid "0" gives a top-level comment of five parameters; any other value adds hid and huid
        // before the secret, making seven.
        if (!hid.equals("0")) {

            params.add(new Parameter("hid", MD5Util.str2HexStr(hid)));
            params.add(new Parameter("huid", MD5Util.str2HexStr(huid)));
        }
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(76), type, listener);
    }

    /**
     * 业主删除我的信息
     */
    public static void httpOwnerDel_My(Context context, String owner_id, String id, String shequ_id,
                                       int type, OnHttpResponseListener listener) {
        // Deletes one of the owner's items by id in shequ_id; type is only the request code. Key
        // 78.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(78), type, listener);

    }

    /**
     * 获取邻居信息
     */
    public static void httpOwnerNeighbor_Tp(Context context, String province, String city, String area, String shequ_id, String community_id, String title, String page, String page_size,
                                            int type, OnHttpResponseListener listener) {
        // Neighbour info, paged and filtered by title. owner_id and house_property_id come from
        // preferences, location and paging from the caller. Key 79.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils
                .getPrefString(context, "login_owner_id", ""))));
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils
                .getPrefString(context, "login_house_property_id", ""))));
        params.add(new Parameter("province", MD5Util.str2HexStr(province)));
        params.add(new Parameter("city", MD5Util.str2HexStr(city)));
        params.add(new Parameter("area", MD5Util.str2HexStr(area)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        params.add(new Parameter("title", MD5Util.str2HexStr(title)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(79), type, listener);

    }

    /**
     * 我的房产
     */
    public static void httpOwnerMy_House(Context context, String owner_id,
                                         int type, OnHttpResponseListener listener) {
        // Houses belonging to owner_id. Key 80.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(80), type, listener);

    }

    /**
     * 修改房产成员
     */
    public static void httpOwnerHouse_Per_Edit(Context context, String id, String name, String owner_id,
                                               int type, OnHttpResponseListener listener) {
        // Renames house member record id to name. Key 81.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("name", MD5Util.str2HexStr(name)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(81), type, listener);

    }

    /**
     * 删除房产成员
     */
    public static void httpOwnerHouse_Per_Del(Context context, String id, String owner_id,
                                              int type, OnHttpResponseListener listener) {
        // Removes house member id for the owner. Key 82.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(82), type, listener);

    }

    /**
     * 添加房产成员
     */
    public static void httpOwnerHouse_Per_Add(Context context, String nickname, String owner_name, String owner_phone,
                                              String pwd, String type1, String house_property_id, String owner_id,
                                              int type, OnHttpResponseListener listener) {
        // Adds a house member. The member's type arrives as type1 and is sent under the name type,
        // because the argument named type is the request code given to post. Key 83.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("nickname", MD5Util.str2HexStr(nickname)));
        params.add(new Parameter("owner_name", MD5Util.str2HexStr(owner_name)));
        params.add(new Parameter("owner_phone", MD5Util.str2HexStr(owner_phone)));
        params.add(new Parameter("pwd", MD5Util.str2HexStr(pwd)));
        params.add(new Parameter("type", MD5Util.str2HexStr(type1)));
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(83), type, listener);

    }

    /**
     * 房产解绑
     */
    public static void httpOwnerHouse_Jieb(Context context, String id, String type1, String owner_id,
                                           int type, OnHttpResponseListener listener) {

        // Unbinds a house, with the same type1/type split as httpOwnerHouse_Per_Add and no
        // overlay. Key 84.
        List<Parameter> params = new ArrayList<>();

        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("type", MD5Util.str2HexStr(type1)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(84), type, listener);

    }

    /**
     * 保存个人资料，空值不提交
     */
    public static void httpOwnerSaveNickName(Context context, String owner_id, String nickname,
                                             String sex, String name, int type,
                                             OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> params = new ArrayList<>();
        // owner_id is always sent; house_property_id from preferences and the secret follow the
        // optional fields.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        // Each optional field is tested with equals, so nickname, sex and name must be non-null.
        // Example: nickname "nick", sex "", name "" sends owner_id, nickname, house_property_id
        // and secret_key.
        if (!nickname.equals(""))
            params.add(new Parameter("nickname", MD5Util.str2HexStr(nickname)));
        if (!sex.equals("")) params.add(new Parameter("sex", MD5Util.str2HexStr(sex)));
        if (!name.equals("")) params.add(new Parameter("name", MD5Util.str2HexStr(name)));
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils
                .getPrefString(context, "login_house_property_id", ""))));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(85), type, listener);

    }

    /**
     * 修改密码
     */
    public static void httpOwnerUp_Pwd(Context context, String owner_id, String old_pwd, String new_pwd,
                                       String new_pwdl, int type,
                                       OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> params = new ArrayList<>();

        // Changes the password. old_pwd and new_pwd are sent, and the confirmation argument
        // new_pwdl goes out under the name new_pwd1 (digit one). Key 86.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("old_pwd", MD5Util.str2HexStr(old_pwd)));
        params.add(new Parameter("new_pwd", MD5Util.str2HexStr(new_pwd)));
        params.add(new Parameter("new_pwd1", MD5Util.str2HexStr(new_pwdl)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));


        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(86), type, listener);

    }

    /**
     * 修改手机号
     */
    public static void httpOwnerUpd_Mobile(Context context, String owner_id, String old_pwd, String owner_phone,
                                           String code, int type,
                                           OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> params = new ArrayList<>();

        // Sends old_pwd with the new owner_phone and its code. Nothing is compared locally. Key
        // 87.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("old_pwd", MD5Util.str2HexStr(old_pwd)));
        params.add(new Parameter("owner_phone", MD5Util.str2HexStr(owner_phone)));
        params.add(new Parameter("code", MD5Util.str2HexStr(code)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));


        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(87), type, listener);

    }

    /**
     * 我的 Honey 分页列表
     */
    public static void httpOwnerMy_Honey(Context context, String owner_id, String page, String page_size,
                                         int type,
                                         OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();

        // Paged list for owner_id with the secret. Key 88.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));


        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(88), type, listener);

    }

    /**
     * 我的钱包明细
     */
    public static void httpOwnerQb_Mingxi(Context context, String owner_id, String page, String page_size,
                                          int type,
                                          OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();

        // Wallet detail, paged. Key 89.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));


        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(89), type, listener);

    }

    /**
     * 我的收货地址
     */
    public static void httpOwnerShou_Address(Context context, String owner_id, String page, String page_size,
                                             int type,
                                             OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();

        // Paged delivery addresses with the Owner_key secret, unlike get_recipient above. Key 90.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(90), type, listener);

    }

    /**
     * 添加收货地址
     */
    public static void httpOwnerAdd_Address(Context context, String owner_id, String name, String phone, String address,
                                            String province, String province_name,
                                            String city, String city_name,
                                            String area, String area_name,
                                            String is_mo, int type,
                                            OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> params = new ArrayList<>();

        // Adds an address with a free-text address and the code/name region pairs; is_mo is sent
        // as given. Key 91. httpOwnerUpd_Address sends the same fields plus a leading id to key
        // 92.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("name", MD5Util.str2HexStr(name)));
        params.add(new Parameter("phone", MD5Util.str2HexStr(phone)));
        params.add(new Parameter("address", MD5Util.str2HexStr(address)));
        params.add(new Parameter("province", MD5Util.str2HexStr(province)));
        params.add(new Parameter("province_name", MD5Util.str2HexStr(province_name)));
        params.add(new Parameter("city", MD5Util.str2HexStr(city)));
        params.add(new Parameter("city_name", MD5Util.str2HexStr(city_name)));
        params.add(new Parameter("area", MD5Util.str2HexStr(area)));
        params.add(new Parameter("area_name", MD5Util.str2HexStr(area_name)));
        params.add(new Parameter("is_mo", MD5Util.str2HexStr(is_mo)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(91), type, listener);

    }

    /**
     * 修改收货地址
     */
    public static void httpOwnerUpd_Address(Context context, String id, String owner_id, String name, String phone, String address,
                                            String province, String province_name,
                                            String city, String city_name,
                                            String area, String area_name,
                                            String is_mo, int type,
                                            OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> params = new ArrayList<>();

        // Same twelve values as httpOwnerAdd_Address, preceded by the record id. Key 92.
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("name", MD5Util.str2HexStr(name)));
        params.add(new Parameter("phone", MD5Util.str2HexStr(phone)));
        params.add(new Parameter("address", MD5Util.str2HexStr(address)));
        params.add(new Parameter("province", MD5Util.str2HexStr(province)));
        params.add(new Parameter("province_name", MD5Util.str2HexStr(province_name)));
        params.add(new Parameter("city", MD5Util.str2HexStr(city)));
        params.add(new Parameter("city_name", MD5Util.str2HexStr(city_name)));
        params.add(new Parameter("area", MD5Util.str2HexStr(area)));
        params.add(new Parameter("area_name", MD5Util.str2HexStr(area_name)));
        params.add(new Parameter("is_mo", MD5Util.str2HexStr(is_mo)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(92), type, listener);

    }

    /**
     * 删除收货地址
     */
    public static void httpOwnerDel_Address(Context context, String owner_id, String id,
                                            int type, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        // Deletes address id for the owner. Key 93.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(93), type, listener);
    }

    /**
     * 查询密钥
     */
    public static void httpOwnerSecret(Context context, String owner_id, String house_property_id,
                                       int type, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        // Queries the secret for an owner and house. Key 94.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(94), type, listener);
    }

    /**
     * 更改密钥
     */
    public static void httpOwnerUpd_Secret(Context context, String owner_id, String house_property_id,
                                           String owner_phone, String code, String secret,
                                           int type, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> params = new ArrayList<>();
        // Changes it: owner_phone and code accompany the new value, sent under secret. Key 95.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        params.add(new Parameter("owner_phone", MD5Util.str2HexStr(owner_phone)));
        params.add(new Parameter("code", MD5Util.str2HexStr(code)));
        params.add(new Parameter("secret", MD5Util.str2HexStr(secret)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(95), type, listener);
    }

    /**
     * 检查版本
     */
    public static void httpOwnerVersion(Context context, String type,
                                        int requestCode, OnHttpResponseListener listener) {
        // Version check without an overlay. per_type is fixed at "1", so only type varies between
        // calls. Key 97.
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("type", MD5Util.str2HexStr(type)));
        params.add(new Parameter("per_type", MD5Util.str2HexStr("1")));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(97), requestCode, listener);
    }

    /**
     * 获取业主信息
     */
    public static void httpOwnerGet_Info(Context context, String owner_id,
                                         int type, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        // Owner info for owner_id. Key 98.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(98), type, listener);

    }

    /**
     * 消息
     */
    public static void httpOwnerMy_Message(Context context, String owner_id, String province, String city,
                                           String area, String shequ_id, String community_id,
                                           String floor, String unit, String ceng,
                                           String room_number, String page, String page_size,
                                           int type, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        // Messages filtered by the full address chain from province to room_number, paged. All
        // values come from the caller. Key 99.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("province", MD5Util.str2HexStr(province)));
        params.add(new Parameter("city", MD5Util.str2HexStr(city)));
        params.add(new Parameter("area", MD5Util.str2HexStr(area)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        params.add(new Parameter("floor", MD5Util.str2HexStr(floor)));
        params.add(new Parameter("unit", MD5Util.str2HexStr(unit)));
        params.add(new Parameter("ceng", MD5Util.str2HexStr(ceng)));
        params.add(new Parameter("room_number", MD5Util.str2HexStr(room_number)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils
                .getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params,
                StringUrl.getStringUrl(99), type, listener);

    }



    /**
     * 请求附近商家接口的secret_key值
     */
    public static void httpNearbyMerchantsSecretKey(Context context, int requestCode, OnHttpResponseListener listener) {

        // Empty request without an overlay, key 101. The NearbyMerchants_key read by the methods
        // below is not written by any method in this class.
        List<Parameter> params = new ArrayList<Parameter>();

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(101), requestCode, listener);
    }



    /**
     * 列表接口——查询附近商家
     */
    public static void httpNearbyMerchantsNearby_Merchants_Lst(Context context,String owner_id, String province, String city, String area,
                                                               String shequ_id, String community_id, String page, String page_size,
                                                               int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();

        // Nearby merchants for a location, paged. The secret here is NearbyMerchants_key rather
        // than Owner_key. Key 102.
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("province", MD5Util.str2HexStr(province)));
        params.add(new Parameter("city", MD5Util.str2HexStr(city)));
        params.add(new Parameter("area", MD5Util.str2HexStr(area)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));

        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));

        // NearbyMerchants_key is added as stored, without str2HexStr, like Owner_key in the owner
        // methods.
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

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
        // Same as the previous list, preceded by a type filter. Key 104.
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
        // Shop detail for shop and owner, with shequ_id read from preferences. Key 105.
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_shequ_id", ""))));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(105), requestCode, listener);
    }

    /**
     * 商家详情——商铺点评
     */
    public static void httpNearbyMerchantsComment_Lst(Context context, String shop_id, String owner_id, String page, String page_size,
                                                      int requestCode, OnHttpResponseListener listener) {

        List<Parameter> params = new ArrayList<Parameter>();
        // Paged shop comments, with no overlay. Key 106.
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
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();
        // Claims coupon_id from shop_id for an owner in community_id. Key 107.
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
        // Contacts a shop with shop, owner and merchant_admin_id. Key 108.
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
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
        // Adds number of goods_id to the shop cart, key 109. The reduce request below sends the
        // same four values to key 110, so only the key decides add or subtract.
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id)));
        params.add(new Parameter("number", MD5Util.str2HexStr(number)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(109), requestCode, listener);
    }

    /**
     * 商家详情——商铺购物车——商铺减购物车
     */
    public static void httpNearbyMerchantsShopping_Cart_Edu(Context context, String shop_id, String owner_id, String goods_id, String number,
                                                            int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();
        // Same shop, owner, goods and number as the add request, sent to key 110.
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));

        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id)));
        params.add(new Parameter("number", MD5Util.str2HexStr(number)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(110), requestCode, listener);
    }

    /**
     * 商家详情——商铺购物车——购物车列表
     */
    public static void httpNearbyMerchantsShopping_Cart_Lst(Context context, String shop_id, String owner_id,
                                                            int requestCode, OnHttpResponseListener listener) {

        List<Parameter> params = new ArrayList<Parameter>();
        // Shop cart list without an overlay. Key 111.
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

        SimpleHUD.showLoadingMessage(context, "正在提交", true);


        List<Parameter> params = new ArrayList<Parameter>();

        // Places a shop order with twenty-five caller values, all sent even when empty, plus the
        // NearbyMerchants_key secret. Key 112.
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

        // The recipient block (name, phone, address and the region code/name pairs) is sent
        // alongside receiving_address_id, so both the id and the spelled-out address travel in one
        // request.
        params.add(new Parameter("name", MD5Util.str2HexStr(name)));
        params.add(new Parameter("phone", MD5Util.str2HexStr(phone)));
        params.add(new Parameter("address", MD5Util.str2HexStr(address)));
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

        // Goods detail for shop, owner and goods, with paging. Key 113.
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

        // Popular shops for a location, paged. Key 114.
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

        // Popular-shop detail by id. Key 115.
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
        // Owner's orders filtered by status, paged. This one uses Owner_key although it sits among
        // the merchant methods. Key 116.
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("status", MD5Util.str2HexStr(status)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));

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

        // Collects a shop, key 117. Uncollect is key 118.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "NearbyMerchants_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(117), requestCode, listener);
    }

    /**
     * 热门商家列表——取消商家收藏
     */
    public static void httpNearbyMerchantsShop_Un_Shoucang(Context context,String owner_id, String shop_id, int requestCode,
                                                           OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();

        // Undo of httpNearbyMerchantsShop_Shoucang, key 118.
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
        // Order review. quality_score and attitude_score are strings and con is the text, plus
        // cart, owner, shop, order and goods ids. Key 119.
        params.add(new Parameter("cart_id", MD5Util.str2HexStr(cart_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("order_id", MD5Util.str2HexStr(order_id)));

        params.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id)));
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
        // Collects item id of kind m_type, key 120. The removal below uses key 121.
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("m_type", MD5Util.str2HexStr(m_type)));

        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(120), requestCode, listener);
    }

    /**
     * 我的——业主端——取消收藏
     */
    public static void httpOwnerTz_Un_Shoucang(Context context, String shequ_id, String owner_id, String id, String m_type, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        List<Parameter> params = new ArrayList<Parameter>();
        // Same four values as httpOwnerTz_Shoucang, sent to key 121.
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

        List<Parameter> params = new ArrayList<Parameter>();
        // Paged collected list without an overlay, key 580. httpOwnerMy_Shoucang sends the
        // identical list to key 122.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("type", MD5Util.str2HexStr(type)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(580), requestCode, listener);
    }



    /**
     * 我的——业主端——我的收藏列表
     */
    public static void httpOwnerMy_Shoucang(Context context, String owner_id, String type, String page, String page_size,
                                            int requestCode, OnHttpResponseListener listener) {

        List<Parameter> params = new ArrayList<Parameter>();
        // Same list as my_shoucang2, sent to key 122.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("type", MD5Util.str2HexStr(type)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(122), requestCode, listener);
    }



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
        // Red envelopes for a location and owner. Key 123.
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
        // Claims a red envelope by sending seventeen caller strings, including the image fields
        // and stime/etime, all as given. Key 124.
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
        // Coupons for a location and owner; the parameter names are capitalised but the wire names
        // are lower case. Key 125.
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

        // Same six location and owner values as httpOwnerRed_Envelope, with no overlay. Key 126.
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
        // Logs the key 127 address with Log.e before posting. getStringUrl(127) is called twice,
        // once for the log and once for the post.
        Log.e("天气：", "" + StringUrl.getStringUrl(127));
        List<Parameter> params = new ArrayList<>();
        // name and the merchant secret are the only parameters. Key 127.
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
        // Shop coupon info by merchant, shop and owner. Key 128.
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
        // Same three values sent to key 549. httpNearbyMerchantsGet_Shop_Cou2 also uses key 549
        // and adds cart_data.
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
        // Adds cart_data to the Cou_lijigoumai list and sends to key 549.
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
        // Changes community by house_property_id. Nothing is stored here, so login_* preferences
        // still need updating by the caller. Key 129.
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

        // Detail id for an owner. Key 130.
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

        // Joins activity id with house, name, mobile and num. Key 131.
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

        // Theme page for a location and id, paged. Key 132.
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
        // Shops in class id for a location, paged. Key 133.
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
        // Forgotten password: pwd1 and pwd2 are both sent, and no comparison is made here. Key
        // 134.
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

        // Sends id, owner_id and state. Key 135.
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("state", MD5Util.str2HexStr(state)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        // house_property_id is added after secret_key, read from login_house_property_id.
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_house_property_id", ""))));
        Log.e("house_property_id:", "" + PreferenceUtils.getPrefString(context, "house_property_id", ""));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(135), requestCode, listener);
    }

    //店铺评论列表
    public static void httpOwnerShop_Comment_Lst(Context context, String owner_id, String page, String page_size, int requestCode, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();

        // Shop comment list, paged. Key 136.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(136), requestCode, listener);
    }

    //店铺评论详情
    public static void httpOwnerShop_Comment_Detail(Context context, String owner_id, String shop_id, String merchant_id, String page, String page_size, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> params = new ArrayList<>();

        // Comment detail for shop and merchant without an overlay. Key 137.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("merchant_id", MD5Util.str2HexStr(merchant_id)));
        params.add(new Parameter("page", MD5Util.str2HexStr(page)));
        params.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(137), requestCode, listener);
    }

    /**
     * Adds content as a shop comment without an overlay. Key 138.
     */
    public static void httpOwnerShop_Comment_Add(Context context, String owner_id, String shop_id, String merchant_id, String content, int requestCode, OnHttpResponseListener listener) {
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        params.add(new Parameter("merchant_id", MD5Util.str2HexStr(merchant_id)));
        params.add(new Parameter("content", MD5Util.str2HexStr(content)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));

        HttpManager.getInstance().post(params, StringUrl.getStringUrl(138), requestCode, listener);
    }

    /**
     * Deletes a comment by owner, shop and merchant. Key 139.
     */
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
        // Shop and goods status without an overlay. Key 140.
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
        // Popular-item status by id. Key 141.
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
        // Start page request carrying only the Owner_key. Key 142.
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

        // Call-security interactions for owner, call and property, paged. Key 143.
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

        // Adds an interaction of the given type with content. Key 144.
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("call_security_id", MD5Util.str2HexStr(call_security_id)));
        params.add(new Parameter("property_id", MD5Util.str2HexStr(property_id)));
        params.add(new Parameter("type", MD5Util.str2HexStr(type)));
        params.add(new Parameter("content", MD5Util.str2HexStr(content)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(144), requestCode, listener);

    }




    /**
     * Order request whose aggregate goods_id_all is sent as goods_id. Two optional lists follow:
     * the argument goods_id goes out as delivery_other and goods_id2 as delivery_self, each only
     * when not "". Key 1455.
     */
    public static void httpNearbyMerchantsWxpay_Down_Order(Context context, String is_kai, final String shequ_id, String community_id, String num, String type, String shop_id, String owner_id, String goods_id_all, String goods_id, String goods_id2, String house_property_id, String owner_coupon_id, String owner_couponred_id, String payment_method, String consumption_pattern, String remarks, String receiving_address_id, final String name, final String phone, final String address, final String province, final String province_name, final String city, final String city_name, final String area, final String area_name, String goods_price, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        // These five Log.e calls use android.util.Log directly, not the zuo.biao Log imported at
        // the top.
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
        // The argument named goods_id is not this value; goods_id_all fills the goods_id
        // parameter.
        parameterList.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id_all)));
        // Example: goods_id "5" and goods_id2 "" add only delivery_other; both "" add neither.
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
        parameterList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"NearbyMerchants_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(1455), requestCode, onHttpResponseListener);
    }

    /**
     * VIP variant. delivery_self and delivery_other are always sent, even when empty. The goods_id
     * argument is sent as cart_id. Unlike the non-VIP variant it includes the recipient block. Key
     * 145.
     */
    public static void httpNearbyMerchantsWxpay_Down_Order_VIP(Context context, String delivery_other, String delivery_self, String cart_id, String is_kai, final String shequ_id, String community_id, String num, String type, String shop_id, String owner_id, String goods_id, String house_property_id, String owner_coupon_id, String owner_couponred_id, String payment_method, String consumption_pattern, String remarks, String receiving_address_id, final String name, final String phone, final String address, final String province, final String province_name, final String city, final String city_name, final String area, final String area_name, String goods_price, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        android.util.Log.e("payment_method", ""+payment_method);
        // The log label says cart_id but prints goods_id, matching the cart_id parameter added
        // below.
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
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Payment request for an existing order_id and owner. Key 146;
        // httpNearbyMerchantsZfbpay_Order is the other payment request, at key 217.
        parameterList.add(new Parameter("order_id", MD5Util.str2HexStr(order_id)));
        parameterList.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        parameterList.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"NearbyMerchants_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(146), requestCode, onHttpResponseListener);
    }
    //业主钥匙Rebuild
    public static void httpOwnerHome_Key_Rebuild(Context context, String owner_id, String house_property_id, String home_key, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Resets home_key for an owner and house. Key 147.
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
        // Order detail for an owner. Key 148.
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        parameterList.add(new Parameter("order_id",MD5Util.str2HexStr(order_id)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(148), requestCode, onHttpResponseListener);

    }

    //取消订单
    public static void httpOwnerOrder_Cancel(Context context, String owner_id, String id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Cancels order id. Key 149.
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        parameterList.add(new Parameter("id",MD5Util.str2HexStr(id)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(149), requestCode, onHttpResponseListener);

    }

    //账单缴费
    public static void httpOwnerBill_Jiao(Context context, String owner_id, String id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Pays bill id, with the stored house added. Key 150.
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        parameterList.add(new Parameter("house_property_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_house_property_id",""))));
        parameterList.add(new Parameter("id",MD5Util.str2HexStr(id)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(150), requestCode, onHttpResponseListener);

    }

    //删除评论
    public static void httpOwnerPing_Del(Context context, String id, String neighbor_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Deletes comment id under neighbor_id. Key 151.
        parameterList.add(new Parameter("id", MD5Util.str2HexStr(id)));
        parameterList.add(new Parameter("neighbor_id",MD5Util.str2HexStr(neighbor_id)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(151), requestCode, onHttpResponseListener);

    }

    //未读数
    public static void httpOwnerOwner_Weidu(Context context, String owner_id, String house_property_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        List<Parameter> parameterList=new ArrayList<>();
        // Unread counts without an overlay: owner_id plus login_key read from preferences and
        // passed through str2HexStr. Key 152.
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        parameterList.add(new Parameter("login_key",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_key",""))));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(152), requestCode, onHttpResponseListener);

    }


    //公告详情分享链接，type 1/2/3 对应链接中的 3/2/1
    public static String httpSharePropertyNotice_Detail(Context context, String notice_id, String type){
        // Any type other than "1", "2" or "3" leaves type_str as "", and that empty value still
        // goes into the link through str2HexStr.
        String type_str="";
        if(type.equals("1")){
            type_str="3";
        }else if(type.equals("2")){
            type_str="2";
        }else if(type.equals("3")){
            type_str="1";
        }
        // The link is the key 153 base followed by /id/, /type/ and /shequ_id/ segments, each
        // value passed through str2HexStr; shequ_id comes from login_shequ_id. Nothing is sent;
        // the string is returned.
        String shareUrl=StringUrl.getStringUrl(153)+"/id/"+MD5Util.str2HexStr(notice_id)+"/type/"+MD5Util.str2HexStr(type_str)+
                "/shequ_id/"+MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""));
        return shareUrl;
    }

    //生活百科
    public static String httpShareShenghuobaike_Detail(String id){
        // Returns the key 511 base plus /id/ and the converted id. No request is made and no
        // context is needed.
        String shareUrl=StringUrl.getStringUrl(511)+"/id/"+MD5Util.str2HexStr(id);
        return shareUrl;
    }

    //物业商品详情
    public static String httpSharePropertyGoods_Detail(String id){
        // Same pattern with the key 154 base.
        String shareUrl=StringUrl.getStringUrl(154)+"/id/"+MD5Util.str2HexStr(id);
        return shareUrl;
    }

    //分享
    public static void httpOwnerShare(final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        // Empty request with no context and no overlay. Key 155.
        List<Parameter> parameterList=new ArrayList<>();
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(155), requestCode, onHttpResponseListener);

    }

    //退出
    public static void httpOwnerSign_Out(Context context, String id, String login_key, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        List<Parameter> parameterList=new ArrayList<>();
        // Sign-out. The id argument goes out as owner_id, and login_key comes from the caller
        // here, whereas httpOwnerOwner_Weidu reads it from preferences. Key 156.
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(id)));
        parameterList.add(new Parameter("login_key",MD5Util.str2HexStr(login_key)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(156), requestCode, onHttpResponseListener);

    }

    //我的报事 详情
    public static void httpOwnerComplain_Detail(Context context, String id, String table, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Complaint detail with the stored house plus the id and table arguments. Key 157.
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
        // The activity_id argument is sent under the name id. Key 158.
        parameterList.add(new Parameter("id", MD5Util.str2HexStr(activity_id)));
        parameterList.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(158), requestCode, onHttpResponseListener);
    }

    //按交易号查询缴费
    public static void httpOwnerGet_Jiaofee(Context context, String out_trade_no, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Fee lookup by out_trade_no. Key 159.
        parameterList.add(new Parameter("out_trade_no", MD5Util.str2HexStr(out_trade_no)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(159), requestCode, onHttpResponseListener);
    }
    //商户评论删除
    public static void httpmarket_comment_del(Context context, String id, String owner_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Deletes a market comment without a secret, key 569. The next method sends the same pair
        // plus the secret to key 160.
        parameterList.add(new Parameter("id", MD5Util.str2HexStr(id)));
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(569), requestCode, onHttpResponseListener);
    }

    //商户评论删除（带secret_key）
    public static void httpOwnerMarket_Comment_Del(Context context, String id, String owner_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Same id and owner_id as httpmarket_comment_del, with Owner_key, sent to key 160.
        parameterList.add(new Parameter("id", MD5Util.str2HexStr(id)));
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(160), requestCode, onHttpResponseListener);
    }

    //小区详情
    public static void httpOwnerCommunity_Detail(Context context, String community_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Community detail, with the stored owner_id attached. Key 161.
        parameterList.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        parameterList.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        parameterList.add(new Parameter("secret_key",PreferenceUtils.getPrefString(context,"Owner_key","")));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(161), requestCode, onHttpResponseListener);
    }

    //便民电话
    public static void httpOwner_Bianmindianhua(Context context, String province, String city, String area, String shequ_id, String name, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Service phone numbers for a location and name, without a secret. Key 162.
        parameterList.add(new Parameter("province", MD5Util.str2HexStr(province)));
        parameterList.add(new Parameter("city", MD5Util.str2HexStr(city)));
        parameterList.add(new Parameter("area", MD5Util.str2HexStr(area)));
        parameterList.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
        parameterList.add(new Parameter("name", MD5Util.str2HexStr(name)));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(162), requestCode, onHttpResponseListener);
    }


    //家居框架一级页面
    public static void httpJiaju_framen_yeqian(Context context, String shop_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // First-level page for shop_id, key 200. The _home variant adds the stored owner_id and
        // uses key 201.
        parameterList.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(200), requestCode, onHttpResponseListener);
    }

    //家居框架一级页面带owner_id
    public static void httpJiaju_framen_yeqian_home(Context context, String shop_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Same shop_id plus stored owner_id, key 201.
        parameterList.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        parameterList.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(201), requestCode, onHttpResponseListener);
    }

    //家居框架二级页面
    public static void httpJiaju_framen_yeqian_other(Context context, String shop_id, String sort_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Second level by shop_id and sort_id. Key 202.
        parameterList.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
        parameterList.add(new Parameter("sort_id", MD5Util.str2HexStr(sort_id)));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(202), requestCode, onHttpResponseListener);
    }

    //家居框架三级页面
    public static void httpJiaju_framen_yeqian_two(Context context, String two_sort_id, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        // Third level by two_sort_id. Key 203.
        parameterList.add(new Parameter("two_sort_id", MD5Util.str2HexStr(two_sort_id)));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(203), requestCode, onHttpResponseListener);
    }

    //三级页面加载数据
    public static void httpJiaju_framen_two_info(Context context, String two_sort_id, int page, String ordername, final int requestCode, final HttpManager.OnHttpResponseListener onHttpResponseListener){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameterList=new ArrayList<>();
        parameterList.add(new Parameter("two_sort_id", MD5Util.str2HexStr(two_sort_id)));
        // The int page becomes a string with String.valueOf, so page 2 is sent as "2", followed by
        // ordername. Key 204.
        parameterList.add(new Parameter("page", MD5Util.str2HexStr(String.valueOf(page))));
        parameterList.add(new Parameter("ordername", MD5Util.str2HexStr(ordername)));
        HttpManager.getInstance().post(parameterList, StringUrl.getStringUrl(204), requestCode, onHttpResponseListener);
    }


    /**
     * 家居首页商品详情
     * */
    public static void httpJiaju_goodinfo(Context context, String goods_id, String owner_id, int reqCode,
                                          OnHttpResponseListener httpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        // Goods detail, with shequ_id read from preferences. Key 205.
        parameters.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id)));
        parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        parameters.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id","")) ));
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
        // Categories of shop_id. Key 206.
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
        // The shop_id argument is sent under the name goods_id. page goes through String.valueOf
        // and pagesize is fixed at "10". Key 207.
        parameters.add(new Parameter("goods_id",MD5Util.str2HexStr(shop_id)) );
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
        parameters.add(new Parameter("page",MD5Util.str2HexStr(String.valueOf(page))) );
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

        // Theme by subjectid, key 208. httpJiaju_subjectinfo sends the same single value to key
        // 224.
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
        // Order cart list for shop and owner. Key 209.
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
        // Adds number units of goods_id at priceid. Key 210.
        parameters.add(new Parameter("goods_id",MD5Util.str2HexStr(goods_id)) );
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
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
        SimpleHUD.showLoadingMessage(context, "正在删除", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        // The cart_id argument is sent under the name ids. Key 211.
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
        // Edits number and priceid for cart_id. Key 212.
        parameters.add(new Parameter("cart_id",MD5Util.str2HexStr(cart_id)) );
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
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
        // Categories for shop_id. Key 213.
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
        // Search within shop_id by name, with page_size "10" and page through String.valueOf. Key
        // 214.
        parameters.add(new Parameter("shop_id",MD5Util.str2HexStr(shop_id)) );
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
        // Empty list with an overlay, key 215. httpJiaju_bmfwfl2 is identical except for key 558.
        List<Parameter> parameters = new ArrayList<Parameter>();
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
        // Same empty request, key 558.
        List<Parameter> parameters = new ArrayList<Parameter>();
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
        // The page is sent under the short name p as a String.valueOf result. community_id and
        // facilitate_id come from the caller. Key 216; list2 uses 559.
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
        // Same three values as httpJiaju_bmfwfl_list, sent to key 559.
        parameters.add(new Parameter("p",MD5Util.str2HexStr(String.valueOf(page))) );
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
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        List<Parameter> parameters = new ArrayList<Parameter>();
        parameters.add(new Parameter("order_id",MD5Util.str2HexStr(order_id)) );
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
        // Unlike the other NearbyMerchants_key uses, which add the stored secret as it is, this
        // secret_key goes through str2HexStr. Key 217.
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
        // Shop home built only from the stored location and community. Key 218.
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
        // Empty list with an overlay. Key 219.
        List<Parameter> parameters = new ArrayList<Parameter>();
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
        // sort_id only. Key 220.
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
        // shopid plus the stored owner. Key 221.
        parameters.add(new Parameter("shopid", MD5Util.str2HexStr(shopid)) );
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
        // Goods list with seven filters and the int page through String.valueOf. All filters are
        // sent even when empty. httpShop_techangoodlist posts to the same key 222 but drops empty
        // filters.
        parameters.add(new Parameter("two_sort_id", MD5Util.str2HexStr(two_sort_id)) );
        parameters.add(new Parameter("name", MD5Util.str2HexStr(name)) );
        parameters.add(new Parameter("brandid", MD5Util.str2HexStr(brandid)) );
        parameters.add(new Parameter("shopid", MD5Util.str2HexStr(shopid)) );
        parameters.add(new Parameter("shopclass", MD5Util.str2HexStr(shopclass)) );
        parameters.add(new Parameter("ordername", MD5Util.str2HexStr(ordername)) );
        parameters.add(new Parameter("page_size", MD5Util.str2HexStr(page_size)) );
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
        // Group-buy list by status plus the stored location. Key 223.
        parameters.add(new Parameter("status", MD5Util.str2HexStr(status)) );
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
        // subjectid only. Key 224.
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

        // Cart list for the stored owner. Key 225.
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

        // Update check with fixed values and no overlay. Key 226.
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
        // All six caller values are sent unconditionally, and the stored shequ_id is appended
        // last. Key 2272.
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
        parameters.add(new Parameter("is_kai",MD5Util.str2HexStr(is_kai)));
        parameters.add(new Parameter("payment_method",MD5Util.str2HexStr(payment_method)) );
        parameters.add(new Parameter("house_property_id",MD5Util.str2HexStr(house_property_id)) );//房屋id
        parameters.add(new Parameter("addressid",MD5Util.str2HexStr(addressid)) );//地址id
        parameters.add(new Parameter("shop",MD5Util.str2HexStr(shop)) );//购物车的id
        parameters.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_shequ_id", ""))) );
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
        // Empty list with an overlay, key 236. httpShop_specialtylist posts the same empty list to
        // key 236 as well.
        List<Parameter> parameters = new ArrayList<Parameter>();
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(236), reqCode, httpResponseListener);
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
        // class_id only. Key 228.
        parameters.add(new Parameter("class_id",MD5Util.str2HexStr(class_id)) );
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
        // List without an overlay built from six caller strings. Key 229.
        List<Parameter> parameters = new ArrayList<Parameter>();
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
        // Logistics for an owner's order. Key 230.
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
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
        // Like on a shop by an owner. Key 232.
        parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)) );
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
        // Empty list. Key 233.
        List<Parameter> parameters = new ArrayList<Parameter>();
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
        // The page goes out as p through String.valueOf, after community_id and vicinity_id. Key
        // 234.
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
        // Province and city only. Key 235.
        parameters.add(new Parameter("province",MD5Util.str2HexStr(province)) );
        parameters.add(new Parameter("city",MD5Util.str2HexStr(city)) );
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
        // Same empty request to key 236 as httpJiaju_jiu.
        List<Parameter> parameters = new ArrayList<Parameter>();
        HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(236), reqCode, httpResponseListener);
    }



	/**
	 * 获取栏目详情列表
	 *
	 * @param context
	 * @param sortid  栏目ID
	 */
	public static void httpShop_specialtycontent(Context context, String sortid, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在刷新", true);
		List<Parameter> parameters = new ArrayList<>();
		// sortid only; waht is the request code. Key 237.
		parameters.add(new Parameter("sortid", MD5Util.str2HexStr(sortid)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(237),
				waht, listener);
	}

	public static void httpShop_specialtycontentinfo(Context context, String id, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在刷新", true);
		List<Parameter> parameters = new ArrayList<>();
		// id only. Key 238.
		parameters.add(new Parameter("id", MD5Util.str2HexStr(id)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(238),
				waht, listener);
	}

	/**
	 * Filtered goods list at key 222. Each filter is added only when non-empty. tabid, brandid,
	 * placeid, name and page are tested with equals and must be non-null, while specialtyid alone
	 * may also be null. Parameters follow the order tabid, brandid, placeid, name, page,
	 * specialtyid.
	 */
	public static void httpShop_techangoodlist(Context context, String specialtyid, String tabid, String brandid, String placeid, String name, String page, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在刷新", true);
		List<Parameter> parameters = new ArrayList<>();
		if (!tabid.equals("")) {
			parameters.add(new Parameter("tabid", MD5Util.str2HexStr(tabid)));
		}
		if (!brandid.equals("")) {
			parameters.add(new Parameter("brandid", MD5Util.str2HexStr(brandid)));
		}
		if (!placeid.equals("")) {
			parameters.add(new Parameter("placeid", MD5Util.str2HexStr(placeid)));
		}
		if (!name.equals("")) {
			parameters.add(new Parameter("name", MD5Util.str2HexStr(name)));
		}
		if (!page.equals("")) {
			parameters.add(new Parameter("page", MD5Util.str2HexStr(page)));
		}
		// Example: every filter "" except name "tea", with specialtyid null, gives a single name
		// parameter.
		if (specialtyid != null && !specialtyid.equals("")) {
			parameters.add(new Parameter("specialtyid", MD5Util.str2HexStr(specialtyid)));
		}
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(222),
				waht, listener);
	}

	public static void httpShop_tealist(Context context, int waht, OnHttpResponseListener listener) {
		// Empty list, key 239. httpShop_winelist below uses key 240.
		SimpleHUD.showLoadingMessage(context, "正在刷新", true);
		List<Parameter> parameters = new ArrayList<>();

		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(239),
				waht, listener);
	}

	public static void httpShop_winelist(Context context, int waht, OnHttpResponseListener listener) {
		// Empty list, key 240.
		SimpleHUD.showLoadingMessage(context, "正在刷新", true);
		List<Parameter> parameters = new ArrayList<>();

		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(240),
				waht, listener);
	}

	/**
	 * 分享的友邻互动详情
	 * @param context
	 * @param waht
	 * @param listener
	 */
	public static void httpShop_neighborinfo(Context context,String owner_id, String id, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在刷新", true);
		List<Parameter> parameters = new ArrayList<>();
		// Shared neighbour detail for owner and id, without a secret. Key 241.
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
		parameters.add(new Parameter("id", MD5Util.str2HexStr(id)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(241),
				waht, listener);
	}
	/**
	 * 分享的跳蚤街详情
	 * @param context
	 * @param waht
	 * @param listener
	 */
	public static void httpShop_flearinfo(Context context, String owner_id, String id, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在刷新", true);
		List<Parameter> parameters = new ArrayList<>();
		// Shared second-hand detail for owner and id. Key 242.
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
		parameters.add(new Parameter("id", MD5Util.str2HexStr(id)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(242),
				waht, listener);
	}

	/**
	 * 确定完成
	 * @param context
	 * @param owner_id  会员ID
	 * @param order_id  订单ID
	 * @param waht       标识
	 * @param listener
	 */
	public static void httpShop_ordercomplete(Context context, String owner_id,String order_id, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在刷新", true);
		List<Parameter> parameters = new ArrayList<>();
		// Confirms order completion for owner and order. Key 247.
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
		parameters.add(new Parameter("order_id", MD5Util.str2HexStr(order_id)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(247),
				waht, listener);
	}

	/**
	 * 标准书籍单一答案
	 * @param context
	 * @param id  答案ID
	 * @param waht
	 * @param listener
	 */
	public static void httpShop_planinfo(Context context, String id, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在刷新", true);
		List<Parameter> parameters = new ArrayList<>();
		// Answer by id. Key 248.
		parameters.add(new Parameter("id", MD5Util.str2HexStr(id)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(248),
				waht, listener);
	}

	/**
	 * 完成注册
	 * @param context
	 * @param nickname   昵称
	 * @param pwd        密码
	 * @param owner_phone 电话
	 * @param code        验证码
	 * @param waht
	 * @param listener
	 */
	public static void httpownery_register(Context context,  String invitecode,String nickname, String pwd,String owner_phone, String code, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在提交", true);
		List<Parameter> parameters = new ArrayList<>();
		// Same seven parameters as httpOwnerOwnery_register, added in a different order and sent
		// to key 500. Here pwd is taken before owner_phone in the signature.
		parameters.add(new Parameter("invitecode", MD5Util.str2HexStr(invitecode)));
		parameters.add(new Parameter("pwd", MD5Util.str2HexStr(pwd)));
		parameters.add(new Parameter("nickname", MD5Util.str2HexStr(nickname)));
		parameters.add(new Parameter("owner_phone", MD5Util.str2HexStr(owner_phone)));
		parameters.add(new Parameter("code", MD5Util.str2HexStr(code)));
		parameters.add(new Parameter("registration", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"registrationId",""))));
		parameters.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(500),
				waht, listener);
	}

	/**
	 * 获取会员注册,修改密码验证码
	 * @param context
	 * @param mobile    会员电话
	 * @param type      1注册获取验证码  2 忘记密码修改获取验证码
	 * @param waht
	 * @param listener
	 */
	public static void httpownery_register_code(Context context,  String mobile, String type, String type1,int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在提交", true);
		List<Parameter> parameters = new ArrayList<>();
		// type and type1 are both sent, before mobile and the stored registrationId. Key 501.
		parameters.add(new Parameter("type", MD5Util.str2HexStr(type)));
		parameters.add(new Parameter("type1", MD5Util.str2HexStr(type1)));
		parameters.add(new Parameter("mobile", MD5Util.str2HexStr(mobile)));
		parameters.add(new Parameter("registration",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"registrationId",""))));
		parameters.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context,"Owner_key","")));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(501),
				waht, listener);
	}

	/**
	 * 判断电话是否入住了社区
	 * @param context
	 * @param mobile  电话号码
	 * @param waht
	 * @param listener
	 */
	public static void httpownery_register_isHouse(Context context, String mobile, int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		// mobile alone, no overlay. Key 502.
		parameters.add(new Parameter("mobile", MD5Util.str2HexStr(mobile)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(502),
				waht, listener);
	}

	/**
	 * 判断电话是否入住了社区，获取入住信息
	 * @param context
	 * @param mobile   电话
	 * @param shequ_id 社区id
	 * @param waht
	 * @param listener
	 */
	public static void httpownery_register_mobileGetHouse(Context context,  String mobile,String shequ_id,double lat,double lng,int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		// shequ_id is optional through "", and lat and lng through exact zero, so a coordinate of
		// 0.0 is treated as absent. Doubles become strings with String.valueOf, so 30.5 is sent as
		// "30.5". Key 503.
		parameters.add(new Parameter("mobile", MD5Util.str2HexStr(mobile)));
		if(!shequ_id.equals("")){
			parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
		}
		// Example: shequ_id "", lat 30.5, lng 0 sends mobile and lat only.
		if(lat != 0){
			parameters.add(new Parameter("lat", MD5Util.str2HexStr(String.valueOf(lat))));
		}
		if(lng != 0){
			parameters.add(new Parameter("lng", MD5Util.str2HexStr(String.valueOf(lng))));
		}
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(503),
				waht, listener);
	}

	/**
	 * 判断电话是否入住了社区，获取入住信息
	 * @param context
	 * @param mobile   电话
	 * @param shequ_id 社区id
	 * @param waht
	 * @param listener
	 */
	public static void httpownery_shequIdGetHouse(Context context,  String mobile,String shequ_id,int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		// Same mobile and optional shequ_id as the previous method, without coordinates. Key 532.
		parameters.add(new Parameter("mobile", MD5Util.str2HexStr(mobile)));
		if(!shequ_id.equals("")){
			parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
		}
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(532),
				waht, listener);
	}

	/**
	 * 提交认证
	 * @param context
	 * @param sex      0没认证  1男  2女
	 * @param house_property_id  房产ID
	 * @param owner_id
	 * @param waht
	 * @param listener
	 */
	public static void httpownery_register_owner_rz_new(Context context,  String sex,String house_property_id,String owner_id, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在提交", true);
		List<Parameter> parameters = new ArrayList<>();
		// Submits sex, house and owner. Key 504.
		parameters.add(new Parameter("sex", MD5Util.str2HexStr(sex)));
		parameters.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(504),
				waht, listener);
	}

	/**
	 * 注册的时候有问题上报
	 * @param context
	 * @param owner_id
	 * @param waht
	 * @param listener
	 */
	public static void httpownery_register_errorlog(Context context,  String owner_id, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在提交", true);
		List<Parameter> parameters = new ArrayList<>();
		// Reports owner_id only. Key 505.
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(505),
				waht, listener);
	}

	/**
	 * 提交认证
	 * @param context
	 * @param sex      0没认证  1男  2女
	 * @param house_property_id  房产ID
	 * @param owner_id
	 * @param waht
	 * @param listener
	 */
	public static void httpownery_register_owner_rz_new2(Context context,  String owner_id,String sex,String type,String house_property_id,String name,String owner_phone,String code,int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在提交", true);
		List<Parameter> parameters = new ArrayList<>();
		// Sends code, owner_phone, name, type, sex, house_property_id and owner_id, an order
		// different from the arguments. Key 506.
		parameters.add(new Parameter("code", MD5Util.str2HexStr(code)));
		parameters.add(new Parameter("owner_phone", MD5Util.str2HexStr(owner_phone)));
		parameters.add(new Parameter("name", MD5Util.str2HexStr(name)));
		parameters.add(new Parameter("type", MD5Util.str2HexStr(type)));
		parameters.add(new Parameter("sex", MD5Util.str2HexStr(sex)));
		parameters.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(506),
				waht, listener);
	}

	/**
	 * 拨打统计
	 * @param context
	 * @param shop_id
	 * @param waht
	 * @param listener
	 */
	public static void httpownery_dialing_statistics(Context context,String shop_id, int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		// Statistic for the stored community and owner plus shop_id, with no overlay. Key 508.
		parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
		parameters.add(new Parameter("shop_id", MD5Util.str2HexStr(shop_id)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(508),
				waht, listener);
	}

	/**
	 * 获取会员地址列表
	 * @param context
	 * @param waht
	 * @param listener
	 */
	public static void httpownery_myaddressmo(Context context, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在获取", true);
		List<Parameter> parameters = new ArrayList<>();

		// Addresses for the stored owner. Key 509.
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));

		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(509),
				waht, listener);
	}

	/**
	 * 下单
	 * @param context
	 * @param is_full            是否下单时把购物车的商品提交 1是 0否
	 * @param is_sp              是否全积分支付 1是 0否
	 * @param sp_score           使用积分
	 * @param sp_price           使用积分穷对应金额
	 * @param delivery_type      1是自提 2是配送
	 * @param goods_id           商品ID
	 * @param addressid          下单时的地址id
	 * @param payment_method     付款方式    1微信 2余额  3 支付宝  5积分，
	 * @param owner_coupon_id    优惠券ID
	 * @param waht
	 * @param listener
	 */
	public static void httpownery_down_order_now(Context context,String is_full,String is_sp,String sp_score,String sp_price,
												 String delivery_type,String goods_id,String priceid,String num,String addressid,
												 String is_kai,String owner_coupon_id,String payment_method, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在获取", true);
		// Logs the stored shequ id and community name before the list is built.
		Log.e("login_shequ_id:",""+PreferenceUtils.getPrefString(context,"login_shequ_id",""));
		Log.e("login_community_name:",""+PreferenceUtils.getPrefString(context,"login_community_name",""));
		List<Parameter> parameters = new ArrayList<>();
		// owner_id and shequ_id come from preferences; the other eleven values come from the
		// caller.
		parameters.add(new Parameter("is_full", MD5Util.str2HexStr(is_full)));
		parameters.add(new Parameter("is_sp", MD5Util.str2HexStr(is_sp)));
		parameters.add(new Parameter("sp_score", MD5Util.str2HexStr(sp_score)));
		parameters.add(new Parameter("sp_price", MD5Util.str2HexStr(sp_price)));
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
		parameters.add(new Parameter("delivery_type", MD5Util.str2HexStr(delivery_type)));
		parameters.add(new Parameter("goods_id", MD5Util.str2HexStr(goods_id)));
		parameters.add(new Parameter("priceid", MD5Util.str2HexStr(priceid)));
		parameters.add(new Parameter("num", MD5Util.str2HexStr(num)));
		parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
		parameters.add(new Parameter("addressid", MD5Util.str2HexStr(addressid)));
		parameters.add(new Parameter("is_kai", MD5Util.str2HexStr(is_kai)));
		parameters.add(new Parameter("payment_method", MD5Util.str2HexStr(payment_method)));
		// owner_coupon_id is added only when non-null and non-empty. Example: no coupon and no
		// stored house gives thirteen parameters; with both present, fifteen.
		if(owner_coupon_id != null &&!owner_coupon_id.equals("")){
			parameters.add(new Parameter("owner_coupon_id", MD5Util.str2HexStr(owner_coupon_id)));
		}
		// house_property_id is added only when the stored value is not "". getPrefString is called
		// twice, once for the test and once for the value. Key 514.
		if(!PreferenceUtils.getPrefString(context,"login_house_property_id","").equals("")){
			parameters.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_house_property_id",""))));
		}
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(514),
				waht, listener);
	}

	/**
	 * Points for the stored owner. Key 515.
	 */
	public static void httpget_jifen(Context context, int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(515),
				waht, listener);
	}

	/**
	 * Sign-in state for the stored owner and community. Key 516.
	 */
	public static void httpget_owner_sign(Context context, int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
		parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(516),
				waht, listener);
	}

	/**
	 * Name check with name only. Key 517.
	 */
	public static void httpget_checkname(Context context,String name, int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("name", MD5Util.str2HexStr(name)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(517),
				waht, listener);
	}

	/**
	 * Mobile check, key 518. It sends the same single parameter as httpownery_register_isHouse,
	 * which uses key 502.
	 */
	public static void httpget_isHouse(Context context,String mobile, int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("mobile", MD5Util.str2HexStr(mobile)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(518),
				waht, listener);
	}

	/**
	 * Points goods for the stored owner. Key 519.
	 */
	public static void httpget_score_goods(Context context, int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(519),
				waht, listener);
	}

	/**
	 * Empty list with an overlay. Key 520.
	 */
	public static void httpget_score_rule(Context context,  int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在获取", true);
		List<Parameter> parameters = new ArrayList<>();
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(520),
				waht, listener);
	}

	/**
	 * score_goods_id only. Key 521.
	 */
	public static void httpget_score_goods_detail(Context context,String score_goods_id, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在获取", true);
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("score_goods_id", MD5Util.str2HexStr(score_goods_id)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(521),
				waht, listener);
	}

	/**
	 * Limit check for score_goods_id and the stored owner. Key 522.
	 */
	public static void httpget_score_check_limit(Context context, String score_goods_id, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在提交", true);
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("score_goods_id", MD5Util.str2HexStr(score_goods_id)));
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));

		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(522),
				waht, listener);
	}

	/**
	 * Exchange with six caller values plus the stored owner and community, key 523.
	 * owner_score_order sends the same values plus score_order_id to key 525.
	 */
	public static void httpget_score_exchange(Context context,String score_goods_id, String goods_price, String score_price, String company, String member_no, String payment_method, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在提交", true);
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("score_goods_id", MD5Util.str2HexStr(score_goods_id)));
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
		parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
		parameters.add(new Parameter("goods_price", MD5Util.str2HexStr(goods_price)));
		parameters.add(new Parameter("score_price", MD5Util.str2HexStr(score_price)));
		parameters.add(new Parameter("company", MD5Util.str2HexStr(company)));
		parameters.add(new Parameter("member_no", MD5Util.str2HexStr(member_no)));
		parameters.add(new Parameter("payment_method", MD5Util.str2HexStr(payment_method)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(523),
				waht, listener);
	}

	/**
	 * Points log for the stored owner. Key 524.
	 */
	public static void httpget_score_log(Context context,  int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在刷新", true);
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("owner_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(524),
				waht, listener);
	}

	/**
	 * 生成积分订单
	 * @param context
	 * @param score_goods_id
	 * @param goods_price
	 * @param score_price
	 * @param company
	 * @param member_no
	 * @param payment_method
	 * @param score_order_id
	 * @param waht
	 * @param listener
	 */
	public static void owner_score_order(Context context,String score_goods_id, String goods_price, String score_price, String company,
										 String member_no, String payment_method,String score_order_id,int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在提交", true);
		List<Parameter> parameters = new ArrayList<>();
		// Stored owner and community come first, then seven caller values with score_order_id
		// last. Key 525.
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
		parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
		parameters.add(new Parameter("score_goods_id", MD5Util.str2HexStr(score_goods_id)));
		parameters.add(new Parameter("goods_price", MD5Util.str2HexStr(goods_price)));
		parameters.add(new Parameter("score_price", MD5Util.str2HexStr(score_price)));
		parameters.add(new Parameter("company", MD5Util.str2HexStr(company)));
		parameters.add(new Parameter("member_no", MD5Util.str2HexStr(member_no)));
		parameters.add(new Parameter("payment_method", MD5Util.str2HexStr(payment_method)));
		parameters.add(new Parameter("score_order_id", MD5Util.str2HexStr(score_order_id)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(525),
				waht, listener);
	}
}
