package com.brarotia.zhilincommunity.utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.bean.Parameter;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.manager.HttpManager.OnHttpResponseListener;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * http请求
 */
public class HttpJsonRusult {

   /*快捷方式报名信息*/
    public static void httpOwnerWuye_fast(Context context,String property_admin_id,String community_id,String type,String house_property_id,String detail_desc,String owner_id,String owner_name,String owner_phone,  List<File>file,String address,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("property_admin_id", MD5Util.str2HexStr(property_admin_id)));
        params.add(new Parameter("community_id", MD5Util.str2HexStr(community_id)));
        params.add(new Parameter("type",MD5Util.str2HexStr(type)));
        params.add(new Parameter("house_property_id", MD5Util.str2HexStr(house_property_id)));
        params.add(new Parameter("detail_desc", MD5Util.str2HexStr(detail_desc)));
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("owner_name", MD5Util.str2HexStr(owner_name)));
        params.add(new Parameter("owner_phone", MD5Util.str2HexStr(owner_phone)));
        params.add(new Parameter("file",file));
        params.add(new Parameter("address",MD5Util.str2HexStr(address)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(37), requestCode, onHttpResponseListener);
    }

    /*我 的工单列表*/
    public static void httpOwnerGorder_lst(Context context,String owner_id,String property_admin_id,String house_property_id, String page,String page_size,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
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
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));
        params.add(new Parameter("house_property_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_house_property_id", ""))));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(45), requestCode, onHttpResponseListener);
    }
    /*缴费清单*/
    public static void httpOwnerJiaofee(Context context,String house_property_id,String year,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("house_property_id",MD5Util.str2HexStr(house_property_id)));
        params.add(new Parameter("year",MD5Util.str2HexStr(year)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(46), requestCode, onHttpResponseListener);
    }
    /*缴费详情*/
    public static void httpOwnerJiaofee_Detail(Context context,String id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(47), requestCode, onHttpResponseListener);
    }
    /*二手信息列表*/
    public static void httpOwnerFlea(Context context,String city,String owner_id,String page,String page_size,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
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
        SimpleHUD.showLoadingMessage(context, "点赞", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(shequ_id)));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(567), requestCode, onHttpResponseListener);
    }
//    删除
    public static void markert_del (Context context,String owner_id,String id,String shequ_id,String class_id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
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
        SimpleHUD.showLoadingMessage(context, "点赞", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(566), requestCode, onHttpResponseListener);
    }
    /*二手信息收藏*/
    public static void httpOwnerShoucang(Context context,String owner_id,String id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在收藏", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(49), requestCode, onHttpResponseListener);
    }
    /*二手信息取消收藏*/
    public static void httpOwnerUn_Shoucang(Context context,String owner_id,String id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在取消", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(50), requestCode, onHttpResponseListener);
    }
    /*邻居圈/二手信息/工单信息收藏*/
    public static void shoucang(Context context,String owner_id,String id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在收藏", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(581), requestCode, onHttpResponseListener);
    }
    /*邻居圈/二手信息/工单信息取消收藏*/
    public static void un_shoucang(Context context,String owner_id,String id,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在取消", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(582), requestCode, onHttpResponseListener);
    }
    /*邻居圈评论*/
    public static void httpOwnerAdd_Pinglun(Context context,String owner_id,String id,String con,String class_id,String hid,String huid,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("shequ_id",MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_shequ_id", ""))));
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("con",MD5Util.str2HexStr(con)));
        params.add(new Parameter("class_id",MD5Util.str2HexStr(class_id)));
        if (!hid.equals("0")){
            params.add(new Parameter("hid",MD5Util.str2HexStr(hid)));
            params.add(new Parameter("huid",MD5Util.str2HexStr(huid)));
        }
        params.add(new Parameter("secret_key",  PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(51), requestCode, onHttpResponseListener);
    }
    /*我的发布列表*/
    public static void httpOwnerMy_Fabu(Context context,String owner_id,String city,String page,String page_size,int requestCode,  OnHttpResponseListener onHttpResponseListener) {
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
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<Parameter>();
        params.add(new Parameter("id",MD5Util.str2HexStr(id)));
        params.add(new Parameter("owner_id",MD5Util.str2HexStr(owner_id)));
        params.add(new Parameter("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", "")));
        HttpManager.getInstance().post(params, StringUrl.getStringUrl(58), requestCode, onHttpResponseListener);
    }
}
