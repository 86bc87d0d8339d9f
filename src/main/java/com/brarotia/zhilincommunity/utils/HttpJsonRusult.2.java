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

// Static helpers that build hex-encoded request parameter lists and send them through HttpManager.
public class HttpJsonRusult {

	/** 获取邀请 */
	public static void invite(Context context,int page, OnHttpResponseListener listener) {
		// The int page is never added to pList here. It only goes to HttpManager.post together
		// with the listener. The same holds for flag and p in the methods below, except where a
		// method encodes it itself.
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		// Each value is read from the saved login preferences. A missing key does not drop the
		// parameter; it is still sent, built from an empty string.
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
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(556), page, listener);
	}

	/** 一键已读 */
	public static void onekey_read(Context context,int page, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在清除", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		// Both values are read from preferences, so this call acts on whatever is currently stored
		// under login_owner_id and login_house_property_id.
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		pList.add(new Parameter("house_property_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_house_property_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(553), page, listener);
	}

	/**
	 * Only owner_id comes from preferences. shop_id is passed to str2HexStr exactly as given.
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
		// No loading HUD is shown before this request. cart_data is encoded as one string, so any
		// structure in it must already be serialized by the caller.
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
		// The loading HUD is shown with an empty message.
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
		// No HUD is shown; owner_id from preferences is the only parameter.
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(552), page, listener);
	}

	/** 抽奖 */
	public static void luck_draw(Context context,int page, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在加载", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(546), page, listener);
	}

	/** 抽奖 */
	public static void luck_draw_main(Context context,int page, OnHttpResponseListener listener) {
		// Posts an empty parameter list without a HUD. context is not used.
		List<Parameter> pList = new ArrayList<Parameter>();
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(551), page, listener);
	}

	/** 签到 */
	public static void owner_sign_new(Context context,String sign_num,int page, OnHttpResponseListener listener) {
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
		// No HUD is shown; owner_id from preferences is the only parameter.
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(544), page, listener);
	}

	public static void module_list(Context context,String class_id, int page,int flag, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		pList.add(new Parameter("class_id",
				MD5Util.str2HexStr(class_id)));
		// Here page is request data. It is turned into a string before encoding, so page 3 is sent
		// as the hex form of "3". flag, not page, is what goes to post.
		pList.add(new Parameter("page",
				MD5Util.str2HexStr(page + "")));
		// The page-size key is "pagesize" here and in owner_delivery, but "page_size" in the
		// search lists. Keep each key exactly as written for its endpoint.
		pList.add(new Parameter("pagesize",
				MD5Util.str2HexStr("10")));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(543), flag, listener);
	}

	/**
	 * Posts an empty parameter list without a HUD. context is not used.
	 */
	public static void module_class(Context context,int page, OnHttpResponseListener listener) {
		List<Parameter> pList = new ArrayList<Parameter>();
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(542), page, listener);
	}

	/** 获取连续签到 */
	public static void continuity_sign(Context context,int page, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(541), page, listener);
	}

	/**
	 * page arrives as a String and is encoded as given, with a fixed page size of 10.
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
	 * The search text is sent under the key "title", not "name" as in the sibling search methods.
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
		// Same fields as the other searchmore calls, added in a different order.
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
		SimpleHUD.showLoadingMessage(context,"正在搜索", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("name",
				MD5Util.str2HexStr(name)));
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_shequ_id", ""))));
		// An empty houseid leaves the parameter out entirely. A null houseid throws
		// NullPointerException here, after the loading HUD is already showing and before any
		// request is sent.
		if(houseid.length()>0){
			pList.add(new Parameter("houseid",
					MD5Util.str2HexStr(houseid)));
		}
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(535), flag, listener);
	}

	/**
	 * Posts an empty parameter list without a HUD. context is not used.
	 */
	public static void neighbor_class(Context context,int p, OnHttpResponseListener listener) {
		List<Parameter> pList = new ArrayList<Parameter>();
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(572), p, listener);
	}

	/**
	 * Unlike most methods here, shequ_id and owner_id come from the caller rather than from
	 * preferences. The page size is also chosen by the caller instead of being fixed at 10.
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
	 * shequ_id, owner_id, page and page size all come from the caller. Only keyword and
	 * transaction_type are optional.
	 */
	public static void searchhot_neighours_end(Context context,String shequ_id, String owner_id, String transaction_type, String keyword, String page,String pagesize,int p, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("shequ_id",
				MD5Util.str2HexStr(shequ_id)));
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(owner_id)));
		// An empty keyword or transaction_type leaves that parameter out. Because equals is called
		// on the argument itself, a null value throws NullPointerException after the HUD is shown.
		if(!(keyword.equals(""))){
			pList.add(new Parameter("keyword",
					MD5Util.str2HexStr(keyword)));
		}
		if(!(transaction_type.equals(""))){
			pList.add(new Parameter("transaction_type",
					MD5Util.str2HexStr(transaction_type)));
		}
		pList.add(new Parameter("page",
				MD5Util.str2HexStr(page)));
		pList.add(new Parameter("page_size",
				MD5Util.str2HexStr(pagesize)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(571), p, listener);
	}

	/** 邻里热门 */
	public static void searchhot_neighours(Context context,int p, OnHttpResponseListener listener) {
		// Shows the loading HUD but sends no parameters.
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(570), p, listener);
	}

	/** 热门 */
	public static void searchhot(Context context,int p, OnHttpResponseListener listener) {
		// Shows the loading HUD but sends no parameters.
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(534), p, listener);
	}

	/**
	 * No stored id is sent; mo and phone are the only parameters.
	 */
	public static void owner_register_mo(Context context,String mo, String phone,int p, OnHttpResponseListener listener) {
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
		// Only order_id is sent. No owner_id is read from preferences.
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
		// The address and room fields come from the arguments, and only owner_id is read from
		// preferences. All twelve values are encoded and sent, even when empty.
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
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		// house_property_id comes from the caller here, whereas onekey_read reads
		// login_house_property_id. This method does not update that preference.
		pList.add(new Parameter("house_property_id",
				MD5Util.str2HexStr(house_property_id)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(528), p, listener);
	}

	/**获取认证小区**/
	public static void get_unablehouse(Context context,int p, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context,"正在刷新", true);
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("owner_id",
				MD5Util.str2HexStr(PreferenceUtils.getPrefString(
						context, "login_owner_id", ""))));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(527), p, listener);
	}

	/**获取附近小区**/
	public static void getPosition(Context context,String lat, String lng,int p, OnHttpResponseListener listener) {
		// lat and lng are encoded as the strings given, so their format is whatever the caller
		// produced.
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
		// No HUD is shown. The new shequ_id is sent as given, and the stored login_shequ_id is not
		// changed by this method.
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
		// page is a String encoded as given, and the page size is fixed at 10 under the key
		// "pagesize".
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

	/**
	 * Every value comes from the arguments, none from preferences, and no HUD is shown. Parameters
	 * are added in a different order from invite.
	 */
	public static void outAd(Context context,String province, String city,String area,String shequ_id, int flag, OnHttpResponseListener land){
		List<Parameter> pList = new ArrayList<Parameter>();
		pList.add(new Parameter("area", MD5Util.str2HexStr(area)));
		pList.add(new Parameter("city", MD5Util.str2HexStr(city)));
		pList.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
		pList.add(new Parameter("province", MD5Util.str2HexStr(province)));
		HttpManager.getInstance().post(pList, StringUrl.getStringUrl(507), flag,
				land);
		
	}
	
}
