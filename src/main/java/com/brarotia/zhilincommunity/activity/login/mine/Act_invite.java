/*
 * Shows the user's invite page: an image banner, the invite code, the invited count and a rules
 * page, all filled from one server response. onCreate binds the views and initView sends request
 * 100; onHttpRequestSuccess parses the reply into act_invite_bean and then calls initBanner, which
 * also fills the code, the rules web view and the count. Click handling reads that same bean, so
 * the copy and invited-list actions do nothing until the reply has arrived. A bottom popup offers
 * share targets, and each one sends the same invite link through the Umeng share API.
 */
package com.brarotia.zhilincommunity.activity.login.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_store;
import com.brarotia.zhilincommunity.activity.login.community.Link_Type_7;
import com.brarotia.zhilincommunity.activity.login.community.redian.Redianguanzhu;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiao;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao.Bianminfuwu;
import com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao.WaibuActivity;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.mine.qianbao.Qianbao;
import com.brarotia.zhilincommunity.activity.remai.huodong.Act_ReMai_HuoDong;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Acts as its own HTTP callback: the request sent in initView passes this as the listener, so
 * replies return to onHttpRequestSuccess or onHttpRequestError.
 */
public class Act_invite extends Activity implements HttpManager.OnHttpResponseListener {

    @Bind(R.id.tv_back)
    LinearLayout tvBack;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.ll_topbar)
    LinearLayout llTopbar;
    @Bind(R.id.xianqing_banner)
    Banner xianqingBanner;
    @Bind(R.id.invte_number)
    TextView invteNumber;
    @Bind(R.id.invte_copy)
    TextView invteCopy;
    @Bind(R.id.user_number)
    TextView userNumber;
    @Bind(R.id.more_info)
    TextView moreInfo;
    @Bind(R.id.guize_value)
    TextView guizeValue;
    @Bind(R.id.lijiyaoqing)
    TextView lijiyaoqing;
    @Bind(R.id.fuze)
    TextView fuze;
    @Bind(R.id.yiqaoqing)
    RelativeLayout yiqaoqing;
    /**
     * Holds the parsed invite reply; it stays null until a request-100 reply parses, which the
     * click handlers check before reading it.
     */
    private Act_invite_bean act_invite_bean;
    @Bind(R.id.invite_web)
    WebView inviteWeb;
    /**
     * The layout must be set before ButterKnife.bind, because binding looks the views up in it,
     * and initView needs those bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invite);
        ButterKnife.bind(this);
        initView();
    }



    /**
     * Both branches of the version check add the same translucent status bar flag, so the flag is
     * set on every API level.
     */
    public void initView(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Request code 100 is the value onHttpRequestSuccess matches to parse the invite data and
        // build the banner.
        HttpJsonRusult.invite(this,100,this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Only this first test checks that status exists; if it is missing, the getString in
            // the next test throws JSONException and the catch handles it.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) { //退出操作
                CommonUtil.toActivity(this,
                        new Intent(this, TuichuLogin.class), true);
            }else if(jsonObject.getString("status").equals("1126")){ //游客
                // The "all" argument is passed on to Isyouke.Miyao for the guest status.
                new Isyouke().Miyao(this,"all");
            } else {
                Gson gson = new Gson();
                String result = resultJson;
                // Only code 100 is sent from this class; the branches for 200, 300 and 400 dismiss
                // the HUD or log, and store nothing.
                if(requestCode == 100){
                    SimpleHUD.dismiss();
                    Log.e("result+100",result);
                    act_invite_bean = gson.fromJson(result,Act_invite_bean.class);
                    // Parsing takes the whole reply, but the banner and fields are filled only
                    // when the parsed status is 200; otherwise act_invite_bean stays set, with no
                    // view updated.
                    if (act_invite_bean.getStatus() == 200) {
                        initBanner();
                    }
                }else if(requestCode == 200){
                    SimpleHUD.dismiss();
                    Log.e("result+200",result);
                }else if(requestCode == 300){
                    SimpleHUD.dismiss();
                    Log.e("result+300",result);
                }else if(requestCode == 400){
                    if(jsonObject.getString("status").equals("200")){

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
    }
    //广告图 轮播
    private void initBanner() {
        // Collects one image URL per banner entry, so position i in the banner matches
        // getBanner().get(i) when a click comes in.
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < act_invite_bean.getData().getBanner().size(); i++) {
            urlList.add(act_invite_bean.getData().getBanner().get(i).getImage());
        }
        // A fixed placeholder string is added when there are no entries, so the banner always has
        // at least one item to show.
        if (urlList.size() == 0) {
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        xianqingBanner.setImageLoader(new GlideImageLoader());
        xianqingBanner.setImages(urlList);
        // Auto-play moves to the next image every 2000 milliseconds, with the page indicator on
        // the right.
        xianqingBanner.isAutoPlay(true);
        xianqingBanner.setDelayTime(2000);
        xianqingBanner.setIndicatorGravity(BannerConfig.RIGHT);
        xianqingBanner.start();
        // The click handler reads act_invite_bean on each click, so it routes by whatever data the
        // bean holds at that moment.
        xianqingBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // Guards against the placeholder case: with an empty banner list the single
                // placeholder image can be clicked, but nothing happens.
                if (act_invite_bean.getData().getBanner().size() > 0) {
                    // Routes by link_type: "0" opens Link_Type_7 with the entry's content; the
                    // values 1, 2, 3, 4, 5, 6 and 8 each open their own screen; any other value
                    // does nothing.
                    if (!act_invite_bean.getData().getBanner().get(position).getLink_type().equals("0")) {
                        if (act_invite_bean.getData().getBanner().get(position).getLink_type().equals("4")) {
                            CommonUtil.toActivity(Act_invite.this,
                                    new Intent(Act_invite.this, Bianminfuwu.class)
                                            .putExtra("id", act_invite_bean.getData().getBanner().get(position).getLink_id()),
                                    true);
                        } else if (act_invite_bean.getData().getBanner().get(position).getLink_type().equals("1")) {

                            // For link_type 1, stype selects the target: "1" or "2" opens
                            // Shangpinxiangqing with shop_id, "3" opens JiaJu_Home, and any other
                            // value opens Act_shop_store.
                            if (act_invite_bean.getData().getBanner().get(position).getStype().equals("1") || act_invite_bean.getData().getBanner().get(position).getStype().equals("2")) {
                                CommonUtil.toActivity(Act_invite.this,
                                        new Intent(Act_invite.this, Shangpinxiangqing.class)
                                                .putExtra("shop_id", act_invite_bean.getData().getBanner().get(position).getLink_id()),
                                        true);
                            } else {
                                if (act_invite_bean.getData().getBanner().get(position).getStype().equals("3")) {
                                    CommonUtil.toActivity(Act_invite.this,
                                            new Intent(Act_invite.this, JiaJu_Home.class)
                                                    .putExtra("plate_name", act_invite_bean.getData().getBanner().get(position).getShop_name())
                                                    .putExtra("merchant_admin_id", act_invite_bean.getData().getBanner().get(position).getMerchant_admin_id())
                                                    .putExtra("shop_id", act_invite_bean.getData().getBanner().get(position).getLink_id()),
                                            true);
                                }else{
                                    CommonUtil.toActivity(Act_invite.this,
                                            new Intent(Act_invite.this, Act_shop_store.class)
                                                    .putExtra("shop_id", act_invite_bean.getData().getBanner().get(position).getLink_id())
                                                    .putExtra("merchant_admin_id", act_invite_bean.getData().getBanner().get(position).getMerchant_admin_id())
                                                    .putExtra("name", act_invite_bean.getData().getBanner().get(position).getShop_name()),
                                            true);
                                }
                            }
                        } else if (act_invite_bean.getData().getBanner().get(position).getLink_type().equals("3")) {
                            // Opens the detail screen only when Isyouke.Showing returns true for
                            // code 11; otherwise the click is dropped here.
                            if (new Isyouke().Showing(Act_invite.this, 11)) {
                                CommonUtil.toActivity(Act_invite.this,
                                        new Intent(Act_invite.this, Redianguanzhu.class)
                                                .putExtra("id", act_invite_bean.getData().getBanner().get(position).getLink_id())
                                                .putExtra("where", "activity_detail"),
                                        true);
                            }
                        } else if (act_invite_bean.getData().getBanner().get(position).getLink_type().equals("2")) {
                            // For link_type 2, stype "1" or "2" opens Shangpinxiangqing with both
                            // goods_id and shop_id; other stype values open Jiaju_Goods_info.
                            if (act_invite_bean.getData().getBanner().get(position).getStype().equals("1") || act_invite_bean.getData().getBanner().get(position).getStype().equals("2")) {
                                CommonUtil.toActivity(Act_invite.this,
                                        new Intent(Act_invite.this, Shangpinxiangqing.class)
                                                .putExtra("goods_id", act_invite_bean.getData().getBanner().get(position).getLink_id())
                                                .putExtra("shop_id", act_invite_bean.getData().getBanner().get(position).getShop_id())
                                        ,
                                        true);
                            } else {
                                if (act_invite_bean.getData().getBanner().get(position).getStype().equals("3")) {
                                    // Stype "3" stores "jiaju" as start_page and passes tag "2";
                                    // any other stype clears start_page and passes tag "1", both
                                    // to Jiaju_Goods_info.
                                    PreferenceUtils.setPrefString(Act_invite.this, "start_page", "jiaju");
                                    CommonUtil.toActivity(
                                            Act_invite.this,
                                            new Intent(Act_invite.this, Jiaju_Goods_info.class)
                                                    .putExtra("tag", "2")
                                                    .putExtra("merchant_admin_id", act_invite_bean.
                                                            getData().getBanner().get(position).getMerchant_admin_id())
                                                    .putExtra("id", act_invite_bean.getData().getBanner().get(position).getLink_id())
                                            ,
                                            true);
                                } else {
                                    PreferenceUtils.setPrefString(Act_invite.this, "start_page", "");
                                    CommonUtil.toActivity(
                                            Act_invite.this,
                                            new Intent(Act_invite.this, Jiaju_Goods_info.class)
                                                    .putExtra("tag", "1")
                                                    .putExtra("merchant_admin_id", act_invite_bean.getData().getBanner().get(position).getMerchant_admin_id())
                                                    .putExtra("id", act_invite_bean.getData().getBanner().get(position).getLink_id()),
                                            true);
                                }

                            }
                        } else if (act_invite_bean.getData().getBanner().get(position).getLink_type().equals("6")) {
                            CommonUtil.toActivity(Act_invite.this,
                                    new Intent(Act_invite.this, Toupiao.class)
                                            .putExtra("id", act_invite_bean.getData().getBanner().get(position).getLink_id()),
                                    true);
                        } else if (act_invite_bean.getData().getBanner().get(position).getLink_type().equals("5")) {
                            CommonUtil.toActivity(Act_invite.this,
                                    new Intent(Act_invite.this, WaibuActivity.class)
                                            .putExtra("url", act_invite_bean.getData().getBanner().get(position).getLink_url()),
                                    true);
                        }else if (act_invite_bean.getData().getBanner().get(position).getLink_type().equals("8")){
                            // Link_type 8 passes the entry's link_id to Act_ReMai_HuoDong under
                            // the key shop_id.
                            CommonUtil.toActivity(Act_invite.this,
                                    new Intent(Act_invite.this, Act_ReMai_HuoDong.class)
                                            .putExtra("shop_id", act_invite_bean.getData().getBanner().get(position).getLink_id()),
                                    true);
                        }
                    } else {
                        // Link_type "0" sends the entry's content field, not link_url, under the
                        // url key.
                        CommonUtil.toActivity(Act_invite.this, new Intent(Act_invite.this, Link_Type_7.class)
                                        .putExtra("url", act_invite_bean.getData().getBanner().get(position).getContent()),
                                true
                        );
                    }
                }
            }
        });
        // These views are filled only here, after the banner is set up, so they stay empty until a
        // status-200 reply arrives.
        invteNumber.setText(act_invite_bean.getData().getInvitecode());
        setWebView();
        userNumber.setText(act_invite_bean.getData().getCount());
    }
    /**
     * Each of these six ids is also wired by the generated binder. tv_city has no case in the
     * switch, so a click on it does nothing.
     */
    @OnClick({R.id.tv_back, R.id.tv_city, R.id.yiqaoqing, R.id.invte_copy, R.id.lijiyaoqing,R.id.more_info})
    public void onViewClicked(View view) {
        // Views are told apart by id, since one method serves every clickable view.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.yiqaoqing:
                // Breaks out quietly when the invite reply has not arrived, since the next line
                // reads the bean's data.
                if (act_invite_bean == null) break;
                // The invited-list screen opens only when the reply has at least one invitee; with
                // an empty list a centered toast is shown instead.
                if(act_invite_bean.getData().getInvitelist().size() > 0){
                    CommonUtil.toActivity(Act_invite.this,
                            new Intent(Act_invite.this, Act_invite_more.class), true);
                }else{
                    Dialog.toastCenter("您还没有成功邀请好友！",Act_invite.this);
                }

                break;
            case R.id.invte_copy:
                if (act_invite_bean == null) break;
                // Puts the invite code shown on screen onto the system clipboard, then confirms
                // with a toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(act_invite_bean.getData().getInvitecode());
                Dialog.toastCenter("已复制到建剪切板", Act_invite.this);
                break;
            case R.id.lijiyaoqing:
                popuwindow(view);
                break;
            case R.id.more_info:
                CommonUtil.toActivity(Act_invite.this,
                        new Intent(Act_invite.this, Qianbao.class), true);
                break;
        }
    }

    /**
     * Renders the rule HTML from the reply inside the web view; it is called only from initBanner,
     * so act_invite_bean is set by then.
     */
    private void setWebView() {
        WebSettings ws = inviteWeb.getSettings();
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // loadDataWithBaseURL with a null base URL shows the rule string as UTF-8 HTML, with no
        // page address behind it.
        String str = act_invite_bean.getData().getRule();
        inviteWeb.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
    }
    /**
     * Holds the share popup most recently shown; each tap on lijiyaoqing builds a new one and
     * replaces the reference.
     */
    private PopupWindow popu;

    /**
     * Inflates the share layout, sizes the popup against the screen, attaches one listener per
     * share target, then shows it at the bottom of the window and dims the page until it closes.
     */
    private void popuwindow(View v) {
        getLayoutInflater();
        View contentView = LayoutInflater.from(this).inflate(R.layout.mine_fenxiang_popu, null);

        TextView weixin = (TextView) contentView.findViewById(R.id.popu_weixin);
        TextView pengyouquan = (TextView) contentView.findViewById(R.id.popu_pengyouquan);
        TextView QQ = (TextView) contentView.findViewById(R.id.popu_QQ);
        TextView weibo = (TextView) contentView.findViewById(R.id.popu_weibo);
        TextView youjian = (TextView) contentView.findViewById(R.id.popu_youjian);
        TextView duanxin = (TextView) contentView.findViewById(R.id.popu_duanxin);
        TextView erweima = (TextView) contentView.findViewById(R.id.popu_erweima);
        // The final true makes the popup focusable, so it takes touch and key events while it is
        // open.
        popu = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        int height = getWindowManager().getDefaultDisplay().getHeight();
        int width = getWindowManager().getDefaultDisplay().getWidth();

        // The height is set to 3/20 of the display height: on a 1920-pixel display, 1920 * 3 / 20
        // = 288 pixels, with the width taking the full display width.
        popu.setHeight(height * 3 / 20);
        popu.setWidth(width);

        popu.setTouchable(true);
        // Returning false passes each touch on to the popup's own handling.
        popu.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        //分享
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is StringUrl entry 557 plus five query parameters. Each parameter is a
                // stored login preference passed through MD5Util.str2HexStr, and a missing
                // preference becomes the empty string before conversion. The same link, title,
                // thumbnail and description are built in each share handler; they differ only in
                // the SHARE_MEDIA platform.
                String url = StringUrl.getStringUrl(557)+"?province="+ MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_province",""))+"&owner_id="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_owner_id",""))+"&city="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_city",""))+"&area="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_area",""))+"&shequ_id="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_shequ_id",""));
                UMWeb web = new UMWeb(url);
                web.setTitle("邀请好邻居");//标题
                UMImage thumb = new UMImage(Act_invite.this, R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription("您的邻居邀请您加入,挚邻社区");//描述
                // Results of the share come back through umShareListener, which only logs them.
                new ShareAction(Act_invite.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        // Shares to WEIXIN_CIRCLE; the handlers that follow use QQ, SINA, EMAIL and SMS in the
        // same way.
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = StringUrl.getStringUrl(557)+"?province="+ MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_province",""))+"&owner_id="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_owner_id",""))+"&city="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_city",""))+"&area="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_area",""))+"&shequ_id="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_shequ_id",""));
                UMWeb web = new UMWeb(url);
                web.setTitle("邀请好邻居");//标题
                UMImage thumb = new UMImage(Act_invite.this, R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription("您的邻居邀请您加入,挚邻社区");//描述
                new ShareAction(Act_invite.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = StringUrl.getStringUrl(557)+"?province="+ MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_province",""))+"&owner_id="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_owner_id",""))+"&city="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_city",""))+"&area="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_area",""))+"&shequ_id="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_shequ_id",""));
                UMWeb web = new UMWeb(url);
                web.setTitle("邀请好邻居");//标题
                UMImage thumb = new UMImage(Act_invite.this, R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription("您的邻居邀请您加入,挚邻社区");//描述
                new ShareAction(Act_invite.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = StringUrl.getStringUrl(557)+"?province="+ MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_province",""))+"&owner_id="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_owner_id",""))+"&city="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_city",""))+"&area="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_area",""))+"&shequ_id="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_shequ_id",""));
                UMWeb web = new UMWeb(url);
                web.setTitle("邀请好邻居");//标题
                UMImage thumb = new UMImage(Act_invite.this, R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription("您的邻居邀请您加入,挚邻社区");//描述
                new ShareAction(Act_invite.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        youjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = StringUrl.getStringUrl(557)+"?province="+ MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_province",""))+"&owner_id="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_owner_id",""))+"&city="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_city",""))+"&area="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_area",""))+"&shequ_id="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_shequ_id",""));
                UMWeb web = new UMWeb(url);
                web.setTitle("邀请好邻居");//标题
                UMImage thumb = new UMImage(Act_invite.this, R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription("您的邻居邀请您加入,挚邻社区");//描述
                new ShareAction(Act_invite.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.EMAIL)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = StringUrl.getStringUrl(557)+"?province="+ MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_province",""))+"&owner_id="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_owner_id",""))+"&city="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_city",""))+"&area="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_area",""))+"&shequ_id="+MD5Util.str2HexStr(PreferenceUtils.getPrefString(Act_invite.this,"login_shequ_id",""));
                UMWeb web = new UMWeb(url);
                web.setTitle("邀请好邻居");//标题
                UMImage thumb = new UMImage(Act_invite.this, R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription("您的邻居邀请您加入,挚邻社区");//描述
                new ShareAction(Act_invite.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.SMS)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //显示PopupWindow
        popu.setBackgroundDrawable(getResources().getDrawable(R.mipmap.touming));
        // The background drawable is set before showing, and the popup is anchored to the bottom
        // of the window that holds the tapped view.
        popu.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        /*背景变暗*/
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Setting the window alpha to 0.5 dims the whole page behind the popup.
        lp.alpha = 0.5f;/*当PopupWindow消失的时候恢复背景亮度*/
        getWindow().setAttributes(lp);
        // Restores alpha to 1.0 when the popup closes, whether it closed by an outside tap or by
        // the back key, so the page does not stay dimmed.
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }
    /*
  * 友盟分享关键代码
  * */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A finished share is only logged with its platform; the screen itself does not
            // change.
            Log.d("plat","platform"+platform);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable is checked for null before its message is read, so onError works
            // without a cause.
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

}
