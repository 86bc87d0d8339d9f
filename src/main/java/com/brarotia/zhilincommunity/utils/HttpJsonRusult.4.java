package com.brarotia.zhilincommunity.utils;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.bean.Parameter;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

// Static helpers that build owner-related HTTP requests, hex-encode their parameters and send them.
public class HttpJsonRusult {


    /**
     * Paged list request to endpoint index 17. It sends the caller's unit, owner, title filter and
     * paging, plus the stored login location. page and page_size are strings and are hex-encoded
     * like any text, so the caller formats the numbers itself, e.g. "1" and "10".
     */
    public static void httpOwnerTz_lst(Context mcontext, String unit_id, String owner_id, String title,
                                       String page, String page_size,
                                       int requestCode, HttpManager.OnHttpResponseListener listener) {
        // The loading HUD goes up before anything else, and no method in this class ever hides it.
        // The code that handles the listener's callback has to dismiss it on both success and
        // failure, or it stays on screen. Every method below behaves the same way.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> lstt = new ArrayList<>();
        lstt.add(new Parameter("unit_id", MD5Util.str2HexStr(unit_id)));
        lstt.add(new Parameter("owner_id", MD5Util.str2HexStr(owner_id)));
        lstt.add(new Parameter("title", MD5Util.str2HexStr(title)));
        // These seven location fields come from the saved login, not from the arguments. A caller
        // therefore cannot ask for another address than the one last stored. Any key never written
        // falls back to its empty default, which is still hex-encoded and sent.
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
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        // secret_key is the only value sent exactly as stored, without str2HexStr. If no key was
        // ever saved, the empty default is sent and the request still goes out. The same holds in
        // every method below.
        lstt.add(new Parameter("secret_key", Ownerkey));
        // requestCode is handed back through the listener, so one listener can tell several of
        // these calls apart.
        HttpManager.getInstance().post(lstt, StringUrl.getStringUrl(17), requestCode, listener);
    }

    /**
     * Detail request to endpoint index 18. owner_id comes from the caller, but house_property_id
     * is always read from the stored login. If the caller passes another owner, the two can refer
     * to different accounts.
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
     * Paged list from endpoint index 19. Unlike httpOwnerTz_lst, it sends no owner and no stored
     * location, only unit, title filter and paging.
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
     * Detail from endpoint index 20 with only id and owner_id. No house_property_id is sent,
     * unlike httpOwnerTz_detail.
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
     * Paged list from endpoint index 21, with the same parameters as httpOwnerZc_lst.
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
     * Detail from endpoint index 22, with the same parameters as httpOwnerZC_detail.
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
        // Lists votes from endpoint index 23. It takes no owner argument: owner_id and
        // house_property_id both come from the stored login. The same seven location fields as in
        // httpOwnerTz_lst follow.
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
        // Unlike the other detail calls, this one takes house_property_id as an argument instead
        // of reading it from the stored login. The caller picks which property the detail is for.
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
        // This submits a vote to endpoint index 25. Unlike the list and detail calls, it takes
        // every field from the arguments and none from preferences. The caller must pass the full
        // address, down to ceng and room_number. is_secret_ballot and type are strings,
        // hex-encoded like the rest, so the caller formats them itself.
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
        // Endpoint index 26, keyed by id alone. Nothing from the stored login is sent apart from
        // secret_key.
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
        // Paged comment list from endpoint index 27 for the item with this id. Nothing from the
        // stored login is sent apart from secret_key.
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
        // Posts a comment to endpoint index 28, even though the HUD text is the same as for a
        // refresh. The comment text is hex-encoded like every other argument.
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
        // Endpoint index 29, keyed by unit_id alone.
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
        // This has the same shape as httpOwnerJigou, but it posts to endpoint index 231. That
        // index sits outside the 17 to 36 run used by the other calls here, so changing it points
        // the request at a different URL.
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
        // Endpoint index 30. shequ_id and owner_id come from the caller; house_property_id comes
        // from the stored login.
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
        // Endpoint index 31, keyed by property_admin_id alone.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> list_jianjie = new ArrayList<>();
        list_jianjie.add(new Parameter("property_admin_id", MD5Util.str2HexStr(property_admin_id)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        list_jianjie.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(list_jianjie, StringUrl.getStringUrl(31), requestCode, listener);
    }


    /**
     * Paged list from endpoint index 32, keyed by property_admin_id. It sends nine stored location
     * fields: the seven of httpOwnerTz_lst plus ceng and room_number. A login that never saved
     * those two still sends them, as empty defaults.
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
     * Endpoint index 33, with the same parameter shape as httpOwnerTz_detail: caller's id and
     * owner_id, stored house_property_id.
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
        // Paged list from endpoint index 34. As in httpOwnerTp_lst, owner and property are read
        // from the stored login. Unlike it, no location fields are sent.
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
        // Endpoint index 35, with the same shape as httpOwnerTz_detail. Only the endpoint index
        // differs, so the two must not be merged without keeping it.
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
        // Endpoint index 36, keyed by property_admin_id alone, like httpOwnerWuye_jianjie but on a
        // different endpoint.
        SimpleHUD.showLoadingMessage(mcontext, "正在刷新", true);
        List<Parameter> Wuye_fuwu = new ArrayList<>();
        Wuye_fuwu.add(new Parameter("property_admin_id", MD5Util.str2HexStr(property_admin_id)));
        String Ownerkey = PreferenceUtils.getPrefString(mcontext, "Owner_key", "");
        Wuye_fuwu.add(new Parameter("secret_key", Ownerkey));
        HttpManager.getInstance().post(Wuye_fuwu, StringUrl.getStringUrl(36), requestCode, listener);
    }


}
