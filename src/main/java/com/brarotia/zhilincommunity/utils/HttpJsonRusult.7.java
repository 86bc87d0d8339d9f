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

public class HttpJsonRusult {

    /**
     * 添加市场评论
     */
    public static void httpmarket_comment_add(Context context, String class_id, String owner_id, String id, String con, String shequ_id, String hid, String huid,
                                              int type, OnHttpResponseListener listener) {
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));// 业主ID
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));// 信息ID
        params.add(new Parameter("con", MD5Util.str2HexStr(con)));// 评论内容
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));// 小区ID
        params.add(new Parameter("class_id", MD5Util.str2HexStr(class_id)));// 分类ID

        // hid 为 "0" 时不带回复对象
        if (!hid.equals("0")) {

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
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));// 业主ID
        params.add(new Parameter("id", MD5Util.str2HexStr(id)));// 信息ID
        params.add(new Parameter("con", MD5Util.str2HexStr(con)));// 评论内容
        params.add(new Parameter("shequ_id", MD5Util.str2HexStr(shequ_id)));// 小区ID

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
        params.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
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

}
