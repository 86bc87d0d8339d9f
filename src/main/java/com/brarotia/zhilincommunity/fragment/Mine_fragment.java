/*
 * Shows the signed-in user's personal page: a header with the avatar and a name-plus-role label, a
 * points balance, sign-in controls, an unread-message badge, a version history, and a set of
 * entries that open other activities. Network calls go out through HttpJsonRusult, each with its
 * own request code and with this fragment as listener, and the replies come back through
 * onHttpRequestSuccess, which branches on that code. onStart sends the points, sign-in and score
 * requests, and loadData fills the header from stored preferences and asks for version info.
 * EventBus messages handled by onEvent refresh the header, badge and points when other screens
 * change them. The fields sign and c_sign, set by replies 500 and 700, gate the two sign-in
 * clicks.
 */
package com.brarotia.zhilincommunity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_gouwuche;
import com.brarotia.zhilincommunity.activity.jifen_shop.JiFenShop_new;
import com.brarotia.zhilincommunity.activity.login.login.Login;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.mine.Act_invite;
import com.brarotia.zhilincommunity.activity.login.mine.Erweima;
import com.brarotia.zhilincommunity.activity.login.mine.bianmindianhua.MineBianmindianhua;
import com.brarotia.zhilincommunity.activity.login.mine.change.Mine_change;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.Dingdan;
import com.brarotia.zhilincommunity.activity.login.mine.dizhi.Shouhuodizhi;
import com.brarotia.zhilincommunity.activity.login.mine.fangchan.Fangchan;
import com.brarotia.zhilincommunity.activity.login.mine.fankui.Yijianfankui;
import com.brarotia.zhilincommunity.activity.login.mine.miyao.Jiatingmiyao;
import com.brarotia.zhilincommunity.activity.login.mine.qianbao.Qianbao;
import com.brarotia.zhilincommunity.activity.login.mine.shoucang.Shoucang;
import com.brarotia.zhilincommunity.activity.login.mine.xiaoxi.Minexiaoxi;
import com.brarotia.zhilincommunity.activity.neighbours.Mine_neighbor;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.ShareBean;
import com.brarotia.zhilincommunity.bean.VersionBean;
import com.brarotia.zhilincommunity.updata.core.AllenChecker;
import com.brarotia.zhilincommunity.updata.core.VersionParams;
import com.brarotia.zhilincommunity.updata.download.CustomVersionDialogActivity;
import com.brarotia.zhilincommunity.updata.download.DemoService;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.GoodDbUtils;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.TitleBarUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.CircleImageView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Listens to its own HTTP requests. Each call passes this and a request code (100, 200, 400, 500,
 * 600, 700, 800, 900, 202 or 1400), and onHttpRequestSuccess has a branch for each of these codes,
 * so a new request needs a new code and a matching branch.
 */
public class Mine_fragment extends BaseFragment implements HttpManager.OnHttpResponseListener {


    private TextView fangchan;
    private TextView xiaoxi;
    private TextView dingdan;
    private TextView qianbao;
    private TextView shoucang;
    private TextView dizhi;
    private TextView erweima;
    private TextView miyao;
    private TextView yaoqing;
    private TextView fankui;
    private LinearLayout banben;
    private TextView tuichu;
    private TextView dianhua;
    private TextView mine_gouwuche;
    private CircleImageView headerview;
    private TextView mine_name;
    private PopupWindow popu;
    private CircleImageView img;
    private TextView name;
    private LinearLayout change, ll_topbar;
    /**
     * Avatar URL read from the login_owner_avatar preference by loadData and by the 'chang' event.
     */
    String avatar = "";

    /**
     * Display name from the login_name preference. The 'shequ_change' event reuses this cached
     * value without reading it again.
     */
    String mobile = "";

    private TextView banben1;
    private LinearLayout banben2;

    /**
     * Parsed reply to request 100. setVersionLinear reads it, so it stays null until a status-200
     * reply arrives.
     */
    VersionBean versionBean;
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Runs on every start, before super.onStart, so the points data is fetched again each time the
     * screen comes back. Reply 500 fills the balance and sign, 700 stores c_sign, 900 can hide the
     * sign-in image, and 1400 reads score_system.
     */
    @Override
    public void onStart() {
        //请求积分接口
        HttpJsonRusult.httpget_jifen(getActivity(),500,this);
        HttpJsonRusult.continuity_sign(getActivity(),700,this);
        HttpJsonRusult.get_owner_score(getActivity(),900,this);
        // Falls back to an empty owner id when none is stored, and sends it as is.
        String owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        HttpJsonRusult.httpOwnerMy_Honey(getActivity(),owner_id,"1","10",1400,this);


        super.onStart();
    }
    /**
     * Token from reply 700, passed to owner_sign_new when the sign-in image is tapped. It is null
     * until that reply succeeds.
     */
    String c_sign;
    TextView qiandao,zl_gold;
    /**
     * Sign-in flag from reply 500. Both sign-in clicks need it to be non-null and different from
     * "1", so taps before the first reply do nothing.
     */
    String sign;
    /**
     * Set from the "tag" argument that newInstance stores.
     */
    String tag;

    /**
     * Reads the optional tag argument, then inflates the layout without attaching it to container.
     * TitleBarUtils.initSpace works on the ll_space view before the view is returned.
     */
    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle bundle = getArguments();
        if(bundle != null){
            tag = bundle.getString("tag");
        }
        View view = inflater.inflate(R.layout.mine_fragment_activity,null);
        TitleBarUtils.initSpace(view, R.id.ll_space);
        return view;
    }

    private TextView tv_message;

    View mine_qiandao_line;
    /**
     * Dispatches clicks by view id. Navigation cases open an activity through
     * CommonUtil.toActivity. The other cases send requests whose replies arrive later in
     * onHttpRequestSuccess.
     */
    @Override
    public void clickEvent(View v)
    {
        Intent intent = null;
        switch (v.getId())
        {
            case R.id.mine_fabu:
                intent = new Intent(getActivity(), Mine_neighbor.class);
                CommonUtil.toActivity(getActivity(), intent, true);

                break;
            case R.id.min_sign_in_img:
                // Sends the sign-in only once reply 500 has set sign to something other than "1".
                // It passes c_sign from reply 700, so a tap before that reply sends null. The
                // answer arrives on code 800.
                if (sign != null && !sign.equals("1")) {
                    //签到
                    HttpJsonRusult.owner_sign_new(getActivity(),c_sign, 800, this);
                }
                break;
            case R.id.mine_change:
                intent = new Intent(getActivity(), Mine_change.class);
                CommonUtil.toActivity(getActivity(), intent, true);
                break;
            case R.id.mine_fangchan:
                // The activity opens only when Isyouke().Showing returns true. The same check
                // guards the erweima and miyao entries below.
                if (new Isyouke().Showing(getActivity(),8)) {
                    intent = new Intent(getActivity(), Fangchan.class);
                    CommonUtil.toActivity(getActivity(), intent, true);
                }
                break;
            case R.id.mine_xiaoxi:
                intent = new Intent(getActivity(), Minexiaoxi.class);
                CommonUtil.toActivity(getActivity(), intent, true);
                break;
            case R.id.mine_dingdan:
                intent = new Intent(getActivity(), Dingdan.class);
                CommonUtil.toActivity(getActivity(), intent, true);
                break;
            case R.id.mine_qianbao:
                intent = new Intent(getActivity(), Qianbao.class);
                CommonUtil.toActivity(getActivity(), intent, true);
                break;
            case R.id.mine_shoucang:
                intent = new Intent(getActivity(), Shoucang.class);
                CommonUtil.toActivity(getActivity(), intent, true);
                break;
            case R.id.mine_dizhi:
                intent = new Intent(getActivity(), Shouhuodizhi.class);
                CommonUtil.toActivity(getActivity(), intent, true);
                break;
            case R.id.mine_erweima:
                if (new Isyouke().Showing(getActivity(),8)) {
                    intent = new Intent(getActivity(), Erweima.class);
                    CommonUtil.toActivity(getActivity(), intent, true);
                }
                break;
            case R.id.mine_miyao:
                if (new Isyouke().Showing(getActivity(),8)) {
                    intent = new Intent(getActivity(), Jiatingmiyao.class);
                    CommonUtil.toActivity(getActivity(), intent, true);
                }

                break;
            case R.id.mine_yaoqing:
                intent = new Intent(getActivity(), Act_invite.class);
                CommonUtil.toActivity(getActivity(), intent, true);

                break;
            case R.id.mine_fankui:
                intent = new Intent(getActivity(), Yijianfankui.class);
                CommonUtil.toActivity(getActivity(), intent, true);
                break;
            case R.id.qiandao:
                // Same guard as the sign-in image, but this sends httpget_owner_sign, which needs
                // no c_sign and is answered on code 600.
                if (sign != null && !sign.equals("1")) {
                    //签到
                    HttpJsonRusult.httpget_owner_sign(getActivity(), 600, this);
                }
                break;
            case R.id.mine_banben:
                // Version check. Reply 202 compares the server's code with the installed
                // versionCode.
                HttpJsonRusult.httpJiaju_updata(getActivity(), 202, this);

                break;
            case R.id.mine_tuichu:
                // Logout sends the stored owner id and login key and is answered on code 200. The
                // preference reset and database drop below run right after the request is sent and
                // do not depend on its reply.
                HttpJsonRusult.httpOwnerSign_Out(getActivity(), PreferenceUtils.getPrefString(getActivity(), "login_owner_id", ""), PreferenceUtils.getPrefString(getActivity(), "login_key", ""), 200, this);
                PreferenceUtils.setPrefString(getActivity(),"login_yan_is_mo","");
                //退出的时候清除数据库
                GoodDbUtils.getInstance().dropDb();
                break;
            case R.id.mine_bianmin:
                //进入便民电话
                Log.e("便民电话","便民电话");
                intent = new Intent(getActivity(), MineBianmindianhua.class);
                CommonUtil.toActivity(getActivity(), intent, true);
                break;
            //进入积分商城
            case R.id.mine_qiandao:

                // The mine_qiandao view also shows the balance text set by reply 500. Tapping it
                // opens the points shop.
                intent = new Intent(getActivity(), JiFenShop_new.class);
                CommonUtil.toActivity(getActivity(), intent, true);
                break;
            case R.id.mine_xiaoxi_re:
                // The message row and the mine_xiaoxi entry open the same activity.
                intent = new Intent(getActivity(), Minexiaoxi.class);
                CommonUtil.toActivity(getActivity(), intent, true);
                break;
            case R.id.mine_gouwuche:
                //进入购物车
                Log.e("购物车","购物车");
                intent = new Intent(getActivity(), Act_gouwuche.class);
                CommonUtil.toActivity(getActivity(), intent, true);
                break;
            default:
                break;
        }

    }

    /**
     * Returns false, so the touch is left for other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return false;
    }


    /**
     * Stores param1 under "tag", which getFragmentView reads back. Create the fragment through
     * this method so the argument is present.
     */
    public static Mine_fragment newInstance(String param1)
    {
        Bundle args = new Bundle();
        args.putString("tag", param1);
        Mine_fragment fragment = new Mine_fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(View view)
    {
        // The register call is wrapped, so if it throws (for example EventBus refusing a second
        // registration when initView runs again) the exception is dropped and setup continues.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        // The cases in clickEvent match the ids of the views looked up here with this as the
        // second argument. Views looked up without it, such as the avatar, name and badge, are
        // only written to.
        mine_qiandao_line = $(R.id.mine_qiandao_line);
        min_sign_in_rel = $(R.id.qiaodao_new, this);
        mine_fabu = $(R.id.mine_fabu, this);
        min_sign_in_img = $(R.id.min_sign_in_img, this);
        tv_message = $(R.id.tv_message);   //未读消息

        mine_qiandao = $(R.id.mine_qiandao, this);

        headerview = $(R.id.mine_head);   //头像
        mine_name = $(R.id.mine_name);   //名字

        change = $(R.id.mine_change, this);
        fangchan = $(R.id.mine_fangchan, this);
        xiaoxi = $(R.id.mine_xiaoxi, this);
        dingdan = $(R.id.mine_dingdan, this);
        qianbao = $(R.id.mine_qianbao, this);
        shoucang = $(R.id.mine_shoucang, this);
        dizhi = $(R.id.mine_dizhi, this);
        erweima = $(R.id.mine_erweima, this);
        miyao = $(R.id.mine_miyao, this);
        yaoqing = $(R.id.mine_yaoqing, this);
        fankui = $(R.id.mine_fankui, this);
        banben = $(R.id.mine_banben, this);
        banben1 = $(R.id.mine_banben1);
        banben2 = $(R.id.mine_banben2);
        tuichu = $(R.id.mine_tuichu, this);
        dianhua = $(R.id.mine_bianmin, this);
        mine_gouwuche = $(R.id.mine_gouwuche, this);
        qiandao = $(R.id.qiandao, this);
        zl_gold = $(R.id.zl_gold, this);
        mine_xiaoxi_re = $(R.id.mine_xiaoxi_re, this);
        ll_topbar = $(R.id.ll_topbar);
        // The badge shows when the stored "xiaoxi" count is positive. A missing key defaults to 0
        // and hides it, so 3 shows the badge and 0 hides it. onEvent repeats the same check.
        int message_num = PreferenceUtils.getPrefInt(getActivity(), "xiaoxi", 0);
        if (message_num > 0) {
            //消息不为 0
            tv_message.setVisibility(View.VISIBLE);
        } else {
            //消息为 0
            tv_message.setVisibility(View.GONE);
        }

    }


    TextView mine_qiandao;
    ImageView min_sign_in_img;
    RelativeLayout min_sign_in_rel;
    TextView mine_fabu;
    RelativeLayout mine_xiaoxi_re;
    @Override
    public void initListener()
    {

    }

    /**
     * Filled by reply 400, which popuwindow requests. Every share button reads invite_friend from
     * it, so it stays null until that reply succeeds.
     */
    ShareBean shareBean;

    /**
     * Unregisters from EventBus to match the register in initView, then releases the UMShareAPI
     * instance for the host activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(getActivity()).release();
    }

    /**
     * Fills the header from stored login data, then requests version info. Reply 100 parses that
     * into versionBean and builds the history list.
     */
    @Override
    public void loadData()
    {
        RequestOptions options = new RequestOptions();
        // The image no_img1 is shown when loading the avatar fails.
        options.error(R.mipmap.no_img1);

        avatar = PreferenceUtils.getPrefString(getActivity(), "login_owner_avatar", "");
        mobile = PreferenceUtils.getPrefString(getActivity(), "login_name", "");
        Log.e("avatar-->",avatar);
        Glide.with(getActivity()).load(avatar).apply(options).into(headerview);
        // Maps the role code to a label: "1" to "5" and "7" give owner, deputy owner, family
        // member, nanny, tenant and resident. Any other value, including "6" and the empty
        // default, gives visitor. For example, login_name "abc" with type "5" shows "abc(租客)".
        String type = PreferenceUtils.getPrefString(getActivity(), "login_type", "");
        String type_s = "";
        if (type.equals("1")) {
            type_s = "业主";
        } else if (type.equals("2")) {
            type_s = "副业主";
        } else if (type.equals("3")) {
            type_s = "家属";
        } else if (type.equals("4")) {
            type_s = "保姆";
        } else if (type.equals("5")) {
            type_s = "租客";
        } else if(type.equals("7")){
            type_s="居民";
        }else {
            type_s = "游客";
        }
        mine_name.setText(mobile + "(" + type_s + ")");

        HttpJsonRusult.httpOwnerVersion(getActivity(), "1", 100, this);


    }


    /**
     * EventBus handler keyed on the message string. Messages it does not check for change nothing.
     * Under greenrobot EventBus 2 the plain onEvent name is called on the thread that posted the
     * event, so the view updates here rely on posts coming from the main thread.
     */
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.e("event_log", msg);

        if (event.getMsg().equals("chang")) {
            avatar = PreferenceUtils.getPrefString(getActivity(), "login_owner_avatar", "");
            mobile = PreferenceUtils.getPrefString(getActivity(), "login_name", "");
            Log.e("avatar-->",avatar);
            // Loads through ImageLoaderUtil, unlike loadData, which uses Glide with the no_img1
            // error image.
            ImageLoaderUtil.loadImage(headerview, avatar);
            String type = PreferenceUtils.getPrefString(getActivity(), "login_type", "");
            String type_s = "";
            if (type.equals("1")) {
                type_s = "业主";
            } else if (type.equals("2")) {
                type_s = "副业主";
            } else if (type.equals("3")) {
                type_s = "家属";
            } else if (type.equals("4")) {
                type_s = "保姆";
            } else if (type.equals("5")) {
                type_s = "租客";
            } else if(type.equals("7")){
                type_s="居民";
            } else {
                type_s = "游客";
            }
            mine_name.setText(mobile + "(" + type_s + ")");
        }
        else if (event.getMsg().equals("shequ_change")){
            // Only the role is read again. mobile keeps the value from the last loadData or
            // 'chang' event.
            String type = PreferenceUtils.getPrefString(getActivity(), "login_type", "");
            String type_s = "";
            if (type.equals("1")) {
                type_s = "业主";
            } else if (type.equals("2")) {
                type_s = "副业主";
            } else if (type.equals("3")) {
                type_s = "家属";
            } else if (type.equals("4")) {
                type_s = "保姆";
            } else if (type.equals("5")) {
                type_s = "租客";
            } else if(type.equals("7")){
                type_s="居民";
            } else {
                type_s = "游客";
            }
            mine_name.setText(mobile + "(" + type_s + ")");
        }
        //签到回调
        else if (event.getMsg().equals("jifen")) {
            // Requests the balance again, so reply 500 refreshes sign and the points text.
            HttpJsonRusult.httpget_jifen(getActivity(), 500, this);
            String score_system = PreferenceUtils.getPrefString(getActivity(),"score_system","0");
            // "1" shows the divider line and any other value hides it, including the default "0".
            // The sign-in row is hidden in both cases.
            if (score_system.equals("1")){
                min_sign_in_rel.setVisibility(View.GONE);
                mine_qiandao_line.setVisibility(View.VISIBLE);
            }else {
                min_sign_in_rel.setVisibility(View.GONE);
                mine_qiandao_line.setVisibility(View.GONE);
            }
            int message_num = PreferenceUtils.getPrefInt(getActivity(), "xiaoxi", 0);
            if (message_num > 0) {
                //消息不为 0
                tv_message.setVisibility(View.VISIBLE);
            } else {
                //消息为 0
                tv_message.setVisibility(View.GONE);
            }
        } else if (event.getMsg().equals("message_num")) {
            // 'message_num' and 'isread' only redo the badge check, with the same positive-count
            // rule as initView.
            int message_num = PreferenceUtils.getPrefInt(getActivity(), "xiaoxi", 0);
            if (message_num > 0) {
                //消息不为 0
                tv_message.setVisibility(View.VISIBLE);
            } else {
                //消息为 0
                tv_message.setVisibility(View.GONE);
            }
        } else if (event.getMsg().equals("isread")) {
            int message_num = PreferenceUtils.getPrefInt(getActivity(), "xiaoxi", 0);
            if (message_num > 0) {
                //消息不为 0
                tv_message.setVisibility(View.VISIBLE);
            } else {
                //消息为 0
                tv_message.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Download URL from reply 202, also saved to preferences under "url".
     */
    String url;
    /**
     * Set by reply 900. The 500 branch declares a local variable with the same name, so this field
     * does not change there.
     */
    String manifest;



    //    分享的弹出窗口
    private void popuwindow(View v)
    {
        HttpJsonRusult.httpOwnerShare(400, this);

        getActivity().getLayoutInflater();
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_fenxiang_popu, null);

        final TextView weixin = (TextView) contentView.findViewById(R.id.popu_weixin);
        final TextView pengyouquan = (TextView) contentView.findViewById(R.id.popu_pengyouquan);
        final TextView QQ = (TextView) contentView.findViewById(R.id.popu_QQ);
        final TextView weibo = (TextView) contentView.findViewById(R.id.popu_weibo);
        final TextView youjian = (TextView) contentView.findViewById(R.id.popu_youjian);
        final TextView duanxin = (TextView) contentView.findViewById(R.id.popu_duanxin);
        final TextView erweima = (TextView) contentView.findViewById(R.id.popu_erweima);

        //获取屏幕的高和宽
        popu = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        //设置弹出窗体的高
        popu.setHeight(height * 3 / 20);
        //设置弹出窗体的宽

        popu.setWidth(width);
        //设置弹出窗体可点击
        popu.setTouchable(true);
        // Returns false, so the popup still handles each touch the normal way.
        popu.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                Log.i("popu_touch", "onTouch : ");
                return false;
            }
        });

        //微信
        weixin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String finalHt ="";
                if(!shareBean.getData().getInvite_friend().getLink().contains("http")){
                    finalHt = "http://";
                }

                String url = finalHt+shareBean.getData().getInvite_friend().getLink();
                UMWeb web = new UMWeb(url);
                web.setTitle(shareBean.getData().getInvite_friend().getTitle());//标题
                UMImage thumb = new UMImage(getActivity(), R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription(shareBean.getData().getInvite_friend().getContent());//描述
                // The share callbacks go to umShareListener, which only logs them.
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).share();
            }
        });
        //朋友圈
        pengyouquan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String finalHt ="";
                if(!shareBean.getData().getInvite_friend().getLink().contains("http")){
                    finalHt = "http://";
                }

                String url = finalHt+shareBean.getData().getInvite_friend().getLink();
                UMWeb web = new UMWeb(url);
                web.setTitle(shareBean.getData().getInvite_friend().getTitle());//标题
                UMImage thumb = new UMImage(getActivity(), R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription(shareBean.getData().getInvite_friend().getContent());//描述
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).share();
            }
        });

        QQ.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String finalHt ="";
                if(!shareBean.getData().getInvite_friend().getLink().contains("http")){
                    finalHt = "http://";
                }

                String url = finalHt+shareBean.getData().getInvite_friend().getLink();
                UMWeb web = new UMWeb(url);
                web.setTitle(shareBean.getData().getInvite_friend().getTitle());//标题
                UMImage thumb = new UMImage(getActivity(), R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription(shareBean.getData().getInvite_friend().getContent());//描述
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener).share();
            }
        });
        weibo.setOnClickListener(new android.view.View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String finalHt ="";
                if(!shareBean.getData().getInvite_friend().getLink().contains("http")){
                    finalHt = "http://";
                }

                String url = finalHt+shareBean.getData().getInvite_friend().getLink();
                UMWeb web = new UMWeb(url);
                web.setTitle(shareBean.getData().getInvite_friend().getTitle());//标题
                UMImage thumb = new UMImage(getActivity(), R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription(shareBean.getData().getInvite_friend().getContent());//描述
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener).share();
            }
        });
        youjian.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String finalHt ="";
                if(!shareBean.getData().getInvite_friend().getLink().contains("http")){
                    finalHt = "http://";
                }

                String url = finalHt+shareBean.getData().getInvite_friend().getLink();
                UMWeb web = new UMWeb(url);
                web.setTitle(shareBean.getData().getInvite_friend().getTitle());//标题
                UMImage thumb = new UMImage(getActivity(), R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription(shareBean.getData().getInvite_friend().getContent());//描述
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.EMAIL)
                        .setCallback(umShareListener).share();
            }
        });
        duanxin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String finalHt ="";
                if(!shareBean.getData().getInvite_friend().getLink().contains("http")){
                    finalHt = "http://";
                }

                String url = finalHt+shareBean.getData().getInvite_friend().getLink();
                UMWeb web = new UMWeb(url);
                web.setTitle(shareBean.getData().getInvite_friend().getTitle());//标题
                UMImage thumb = new UMImage(getActivity(), R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription(shareBean.getData().getInvite_friend().getContent());//描述
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.SMS)
                        .setCallback(umShareListener).share();

            }
        });
        erweima.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        // The background drawable is set before the popup is shown. On older Android versions, a
        // PopupWindow without a background does not close on an outside touch or the back key.
        popu.setBackgroundDrawable(getResources().getDrawable(R.mipmap.touming));
        popu.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        //监听
        popu.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Logs the platform on a successful result and the throwable's message on an error. The start
     * and cancel callbacks do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener()
    {
        @Override
        public void onStart(SHARE_MEDIA platform)
        {

        }

        @Override
        public void onResult(SHARE_MEDIA platform)
        {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t)
        {
            if (t != null)
            {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform)
        {
        }
    };






    /**
     * Parses each reply as JSON first. Status "1101" (checked only when a status key exists) opens
     * TuichuLogin, and "1126" calls Isyouke().Miyao, whatever the request code. Any other status
     * falls through to the branch chosen by requestCode. A JSONException in that flow is printed
     * and the reply is dropped, leaving earlier fields and views unchanged.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);

            //需要跳转到登录界面
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");
            } else {
                Intent intent;
                Gson gson = new Gson();
                if (requestCode == 100) {
                    if (jsonObject.getString("status").equals("200")) {
                        Log.e("result+100",resultJson);
                        versionBean = gson.fromJson(resultJson,VersionBean.class);
                        setVersionLinear();
                    }
                } else if (requestCode == 200) {

                    Log.e("result+200", resultJson);

                    if (jsonObject.getString("status").equals("200")) {

                        // clearLocalNotifications is wrapped, so a failure there still lets
                        // clearAllNotifications and the move to Login run.
                        try {
                            JPushInterface.clearLocalNotifications(getActivity());
                        } catch (Exception ex) {

                        }
                        JPushInterface.clearAllNotifications(getActivity());//退出清除通知

                        //登出成功，清空用户登录信息
                        PreferenceUtils.setPrefString(getActivity(), "is_rember", "");
                        // After the "is_rember" preference is emptied, Login opens and the host
                        // activity finishes, so the user cannot go back to this page.
                        intent = new Intent(getActivity(), Login.class);
                        CommonUtil.toActivity(getActivity(), intent, true);
                        getActivity().finish();
                    }
                } else if (requestCode == 400) {
                    Log.e("result+400", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        shareBean = gson.fromJson(resultJson, ShareBean.class);
                    }
                } else if (requestCode == 500) {
                    Log.e("result+500", resultJson);
                    // Reads score, manifest and sign from data. For example, score "120" shows
                    // "120   挚邻币". When sign is "1", qiandao gets the finished background and both
                    // sign-in clicks are blocked. Errors in this branch are caught here and do not
                    // reach the outer catch.
                    try {
                        JSONObject jsonObject2 = new JSONObject(resultJson);
                        if (jsonObject2.getString("status").equals("200")) {
                            String score = jsonObject2.getJSONObject("data").getString("score");
                            String manifest = jsonObject2.getJSONObject("data").getString("manifest");
                            sign = jsonObject2.getJSONObject("data").getString("sign");
                            mine_qiandao.setText(score + "   " + "挚邻币");

                            if (manifest.equals("1")) {
                                qiandao.setVisibility(View.GONE);
                            } else {
                                qiandao.setVisibility(View.GONE);
                            }
                            if (sign.equals("1")) {
                                qiandao.setBackground(getResources().getDrawable(R.drawable.qiandao_finsh));
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } else if (requestCode == 600) {
                    JSONObject jsonObject3 = new JSONObject(resultJson);
                    Log.e("result+600", resultJson);
                    if (jsonObject3.getString("status").equals("200")) {
                        // The points earned come from the first element of the data array. The
                        // balance is then requested again so the total and sign catch up.
                        String score = jsonObject3.getJSONArray("data").getJSONObject(0).getString("score");
                        Dialog.toastCenter("增加" + score + "挚邻币", getActivity());
                        HttpJsonRusult.httpget_jifen(getActivity(), 500, this);
                    }
                }
                else if (requestCode == 700) {
                    // Dismisses the progress HUD and stores c_sign for the sign-in image's
                    // request.
                    SimpleHUD.dismiss();
                    String status = jsonObject.getString("status");
                    if (status.equals("200")) {
                        c_sign = jsonObject.getJSONObject("data").getString("c_sign");
                    }
                } else if (requestCode == 800) {
                    SimpleHUD.dismiss();
                    String status = jsonObject.getString("status");
                    zuo.biao.library.util.Log.e("resultJson", resultJson + "");
                    if (status.equals("200")) {
                        Dialog.toast("签到成功", getActivity());
                        // After a successful sign-in, the balance is requested again so reply 500
                        // refreshes sign and the points text.
                        HttpJsonRusult.httpget_jifen(getActivity(), 500, this);
                    }
                } else if (requestCode == 900) {
                    // Stores manifest in the field. "0" hides the sign-in image, and other values
                    // leave it as it is.
                    manifest = jsonObject.getJSONObject("data").getString("manifest");
                    if (manifest.equals("0")){
                        min_sign_in_img.setVisibility(View.GONE);
                    }
                } else if (requestCode == 202) {
                    try {
                        Log.e("result+202******", resultJson);
                        // Compares data.code with the installed versionCode. With server 42 and
                        // local 41, url and msg are saved to preferences and AllenChecker starts.
                        // An equal or lower code does nothing. msg is read from the top level of
                        // the reply, not from data.
                        JSONObject jsonObject2 = new JSONObject(resultJson).getJSONObject("data");
                        jsonObject2.getString("version");
                        int code = jsonObject2.getInt("code");
                        url = jsonObject2.getString("url");
                        String msg = jsonObject.getString("msg");
                        int code_self = getVersionCode(getActivity());
                        Log.e("code_self:",code_self+"");
                        Log.e("code:",code+"");
                        if (code > code_self) {
                            PreferenceUtils.setPrefString(getActivity(), "url", url);
                            PreferenceUtils.setPrefString(getActivity(), "msg", msg);

                            // The three static flags on CustomVersionDialogActivity are set before
                            // startVersionCheck. setCustomDownloadActivityClass gets the same
                            // class each time.
                            VersionParams.Builder builder = new VersionParams.Builder().setRequestUrl("http://www.baidu.com").setService(DemoService.class);
                            //更新间隔时间
                            builder.setPauseRequestTime(10L);
                            //更新内容
                            builder.setUpdateMsg(msg);
                            //自定义更新提示界面
                            CustomVersionDialogActivity.customVersionDialogIndex = 2;
                            builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
                            //自定义正在下载展示的底部对话框页面
                            CustomVersionDialogActivity.isCustomDownloading = true;
                            builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
                            //自定义强制更新对话框页面
                            CustomVersionDialogActivity.isForceUpdate = true;
                            builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
                            //静默下载
                            builder.setSilentDownload(false);
                            //强制重新下载
                            builder.setForceRedownload(false);
                            //不在通知栏显示
                            builder.setShowNotification(false);
                            AllenChecker.startVersionCheck(getActivity(), builder.build());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }else if (requestCode == 1400){
                    Log.e("result+1400********",resultJson);
                    SimpleHUD.dismiss();
                    // Reads data.score_system. The sign-in row is hidden whichever value comes
                    // back.
                    String score_system = jsonObject.getJSONObject("data").getString("score_system");
                    if (score_system.equals("1")){
                        min_sign_in_rel.setVisibility(View.GONE);

                    }else {
                        min_sign_in_rel.setVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Failures are not handled here. Views and fields keep what earlier replies set, and sign and
     * c_sign stay null if their first request never succeeds.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * Sets the current-version label to "V" plus android_version, then rebuilds the history list.
     * removeAllViews comes first so a repeated reply 100 does not stack duplicate rows. Each info
     * entry adds one row with its time, content and "V"-prefixed version, and an empty list leaves
     * the container empty.
     */
    private void setVersionLinear() {
        banben1.setText("V" + versionBean.getData().getVer().getAndroid_version());
        banben2.removeAllViews();
        for (int i = 0; i < versionBean.getData().getInfo().size(); i++) {
            View view = View.inflate(getActivity(), R.layout.mine_fagment_version_item, null);
            TextView ctime = (TextView) view.findViewById(R.id.ctime);
            TextView con = (TextView) view.findViewById(R.id.con);
            TextView version = (TextView) view.findViewById(R.id.version);
            ctime.setText(versionBean.getData().getInfo().get(i).getCtime());
            con.setText(versionBean.getData().getInfo().get(i).getCon());
            version.setText("V"+versionBean.getData().getInfo().get(i).getVersion());
            banben2.addView(view);
        }
    }
    /**
     * Looks up the package by a fixed name rather than context.getPackageName(). If no package has
     * that name, the exception is printed and 0 is returned, so any server code above 0 counts as
     * newer in reply 202.
     */
    public static int getVersionCode(Context context)
    {
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo("com.brarotia.zhilincommunity", 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }
        return versionCode;

    }
}
