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

/**
 * Static helpers that build and send HTTP requests for the shop, owner registration,
 * and score endpoints. Parameter values are hex-encoded before they are posted.
 */
public class HttpJsonRusult {

	/**
	 * 获取栏目详情列表
	 *
	 * @param context
	 * @param sortid  栏目ID
	 */
	public static void httpShop_specialtycontent(Context context, String sortid, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在刷新", true);
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("sortid", MD5Util.str2HexStr(sortid)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(237),
				waht, listener);
	}

	public static void httpShop_specialtycontentinfo(Context context, String id, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在刷新", true);
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("id", MD5Util.str2HexStr(id)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(238),
				waht, listener);
	}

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
		if (specialtyid != null && !specialtyid.equals("")) {
			parameters.add(new Parameter("specialtyid", MD5Util.str2HexStr(specialtyid)));
		}
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(222),
				waht, listener);
	}

	public static void httpShop_tealist(Context context, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在刷新", true);
		List<Parameter> parameters = new ArrayList<>();

		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(239),
				waht, listener);
	}

	public static void httpShop_winelist(Context context, int waht, OnHttpResponseListener listener) {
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
		parameters.add(new Parameter("mobile", MD5Util.str2HexStr(mobile)));
		if(!shequ_id.equals("")){
			parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));
		}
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
		Log.e("login_shequ_id:",""+PreferenceUtils.getPrefString(context,"login_shequ_id",""));
		Log.e("login_community_name:",""+PreferenceUtils.getPrefString(context,"login_community_name",""));
		List<Parameter> parameters = new ArrayList<>();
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
		if(owner_coupon_id != null &&!owner_coupon_id.equals("")){
			parameters.add(new Parameter("owner_coupon_id", MD5Util.str2HexStr(owner_coupon_id)));
		}
		if(!PreferenceUtils.getPrefString(context,"login_house_property_id","").equals("")){
			parameters.add(new Parameter("house_property_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_house_property_id",""))));
		}
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(514),
				waht, listener);
	}

	public static void httpget_jifen(Context context, int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(515),
				waht, listener);
	}

	public static void httpget_owner_sign(Context context, int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
		parameters.add(new Parameter("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_shequ_id",""))));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(516),
				waht, listener);
	}

	public static void httpget_checkname(Context context,String name, int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("name", MD5Util.str2HexStr(name)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(517),
				waht, listener);
	}

	public static void httpget_isHouse(Context context,String mobile, int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("mobile", MD5Util.str2HexStr(mobile)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(518),
				waht, listener);
	}

	public static void httpget_score_goods(Context context, int waht, OnHttpResponseListener listener) {
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(519),
				waht, listener);
	}

	public static void httpget_score_rule(Context context,  int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在获取", true);
		List<Parameter> parameters = new ArrayList<>();
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(520),
				waht, listener);
	}

	public static void httpget_score_goods_detail(Context context,String score_goods_id, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在获取", true);
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("score_goods_id", MD5Util.str2HexStr(score_goods_id)));
		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(521),
				waht, listener);
	}

	public static void httpget_score_check_limit(Context context, String score_goods_id, int waht, OnHttpResponseListener listener) {
		SimpleHUD.showLoadingMessage(context, "正在提交", true);
		List<Parameter> parameters = new ArrayList<>();
		parameters.add(new Parameter("score_goods_id", MD5Util.str2HexStr(score_goods_id)));
		parameters.add(new Parameter("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context,"login_owner_id",""))));

		HttpManager.getInstance().post(parameters, StringUrl.getStringUrl(522),
				waht, listener);
	}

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
