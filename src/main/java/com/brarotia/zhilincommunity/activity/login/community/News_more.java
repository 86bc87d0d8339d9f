/*
 * Shows the detail of one notice: the intent extras pick which of three detail requests to send,
 * the JSON reply is parsed into a bean, and a Handler message then fills the title, time, favorite
 * icon and Base64-decoded HTML body on the main thread. Request codes tie each reply to its
 * action: 100 detail, 200 add favorite, 300 remove favorite, 400 share info. The fields id,
 * m_type, is_shoucang, intent and news_moreBean carry state between loading, the favorite toggle
 * and the share popup. Favorite and share act only once a 100 reply has set the bean. onNewIntent
 * reloads a new notice into the same instance.
 */
package com.brarotia.zhilincommunity.activity.login.community;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jiguang.jmlinksdk.api.annotation.JMLinkRouter;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.Login;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.News_moreBean;
import com.brarotia.zhilincommunity.bean.ShareBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 新闻详细界面
 */
@JMLinkRouter(keys = "noticekey")
public class News_more extends BaseActivity implements  View.OnClickListener,HttpManager.OnHttpResponseListener {
    private TextView title;
    private TextView time;
    private ImageView shoucang;
    private ImageView fenxiang;
    private LinearLayout ll_topbar,back;
    private WebView webView;
    /**
     * Category code "1", "2" or "3" that picks the detail request, and that is also sent with the
     * favorite and share calls. It is taken from the intent, or forced by getVoid for the "shequ"
     * and "wuye" types.
     */
    String m_type="";
    /**
     * "0" means not favorited and any other value means favorited. The detail reply sets it, and
     * successful 200 and 300 replies flip it.
     */
    String is_shoucang="";
    String owner_id="";
    String shequ_id="";
    String id="";
    /**
     * Stays null until the first request-100 reply is parsed. The favorite and share clicks check
     * it before using it.
     */
    News_moreBean news_moreBean;
    private PopupWindow popu;
    ShareBean shareBean;
    /**
     * Holds the latest delivered intent, which onNewIntent replaces. The favorite requests read
     * the notice id from it, so they follow the most recent notice.
     */
    Intent intent;
    /**
     * Created while the activity is built on the main thread, so handleMessage runs there. Message
     * 100, sent after the detail reply is parsed, applies every view update for the loaded notice.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 100:
                    // news_moreBean is assigned in onHttpRequestSuccess before message 100 is
                    // sent, so it is set here.
                    time.setText(news_moreBean.getData().getTimes());
                    title.setText(news_moreBean.getData().getTitle());
                    is_shoucang=news_moreBean.getData().getIs_shoucang();
                    // The icon shown reflects the server's favorite flag for this notice and user.
                    if (is_shoucang.equals("0")){
                        shoucang.setImageResource(R.mipmap.shoucang2);
                    }else {
                        shoucang.setImageResource(R.mipmap.shoucang_3);
                    }
                    // The settings are applied again on every detail load: JavaScript off, zoom
                    // off, content reflowed into a single column, UTF-8 as the default encoding.
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(false);
                    settings.setAllowFileAccess(true);
                    settings.setBuiltInZoomControls(false);
                    settings.setSupportZoom(false);
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    settings.setDefaultTextEncodingName("utf-8");
                    settings.setAppCacheEnabled(true);
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                    // The con field holds the body as Base64 text; it is decoded into HTML when
                    // loaded below.
                    String content=news_moreBean.getData().getCon();
                    // A new client is set on every load; it dismisses the SimpleHUD progress
                    // indicator once the page finishes rendering.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {//网页加载完毕时关闭加载提示
                            SimpleHUD.dismiss();
                        }
                    });
                    // The null base URL and null history URL load the decoded string as standalone
                    // HTML in UTF-8.
                    webView.loadDataWithBaseURL(null,Base64Utils.base64Decode(content), "text/html", "utf-8", null);
                    break;
            }
        }
    };
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_news_more_activity);
        initView();
        // A missing or empty "type" extra sends the load through initData2, using the intent's
        // m_type. Any other type goes through initData, which reads the login preferences and then
        // getVoid.
        intent = getIntent();
        if (intent != null) {
            String cls = intent.getStringExtra("type");
            id = intent.getStringExtra("id");
            m_type = intent.getStringExtra("m_type");
            if (cls == null || cls.equals("")) {
                initData2(id, m_type);
            } else {
                initData();
            }
        }
        initListener();

    }

    @Override
    public void initView() {
        // An empty stored owner id opens Login and finishes this screen. finish() does not return,
        // so the view lookups below still run.
        if (PreferenceUtils.getPrefString(this, "login_owner_id", "").equals("")) {
            startActivity(new Intent(this, Login.class));
            finish();
        }
        ll_topbar=$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        back=$(R.id.news_back,this);
        title=$(R.id.community_news_more_title);
        time=$(R.id.community_news_more_time);
        webView=$(R.id.community_news_more_webview);
        shoucang=$(R.id.xiangqing_shoucang,this);
        fenxiang=$(R.id.xiangqing_fenxiang,this);

    }

    @Override
    public void initData() {
        // These ids are read here and later sent with the favorite add and remove requests.
        owner_id=PreferenceUtils.getPrefString(this,"login_owner_id","");
        shequ_id=PreferenceUtils.getPrefString(this,"login_shequ_id","");
        intent=getIntent();
        getVoid(intent);

    }


    /**
     * Sends one detail request with code 100: "1" is a home-page notice, "2" a community notice,
     * "3" a property notice. Any other m_type sends nothing, so the page stays blank.
     */
    public void initData2(String id, String m_type) {
        if(m_type.equals("1")){
            HttpJsonRusult.httpOwnerHome_notice_detail(this,id,PreferenceUtils.getPrefString(this, "login_owner_id", ""),100,this);
        }else if (m_type.equals("2")){
            //业主邮件-社区通知
            HttpJsonRusult.httpOwnerTz_detail(this,id,PreferenceUtils.getPrefString(this, "login_owner_id", ""),100,this);
        }else if (m_type.equals("3")){
            //邮件-物业通知
            HttpJsonRusult.httpOwnerWuyetz_detail(this,id,PreferenceUtils.getPrefString(this, "login_owner_id", ""),100,this);
        }
    }
    /**
     * Maps the "type" extra to a detail request: "shequ" forces m_type "2", "wuye" forces "3", and
     * "shouye" uses the m_type extra as initData2 does. For example, type "wuye" with id "15"
     * sends the property-notice request for id 15 with m_type "3". Without an "id" extra nothing
     * is sent.
     */
    private void getVoid(Intent intent) {
        if (intent.getStringExtra("id") != null) {
            id=intent.getStringExtra("id");
            zuo.biao.library.util.Log.e("ID1",id+"__________");
            // Calling equals on the literal means a missing type extra simply fails every branch.
            if ("shequ".equals(intent.getStringExtra("type"))){
                //业主邮件-社区通知
                m_type="2";
                HttpJsonRusult.httpOwnerTz_detail(this,id,PreferenceUtils.getPrefString(this, "login_owner_id", ""),100,this);
            }else if ("wuye".equals(intent.getStringExtra("type"))){
                //邮件-物业通知
                m_type="3";
                HttpJsonRusult.httpOwnerWuyetz_detail(this,id,PreferenceUtils.getPrefString(this, "login_owner_id", ""),100,this);
            }else if ("shouye".equals(intent.getStringExtra("type"))){
                // Only this branch reads m_type from the extras; the other two set it so the
                // favorite and share calls send the matching category.
                m_type=intent.getStringExtra("m_type");
                if(m_type.equals("1")){
                    HttpJsonRusult.httpOwnerHome_notice_detail(this,id,PreferenceUtils.getPrefString(this, "login_owner_id", ""),100,this);
                }else if (m_type.equals("2")){
                    HttpJsonRusult.httpOwnerTz_detail(this,id,PreferenceUtils.getPrefString(this, "login_owner_id", ""),100,this);
                }else if (m_type.equals("3")){
                    HttpJsonRusult.httpOwnerWuyetz_detail(this,id,PreferenceUtils.getPrefString(this, "login_owner_id", ""),100,this);
                }
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // With single-top delivery the existing screen receives the new intent. Storing it before
        // getVoid makes later favorite clicks use the new notice id rather than the first one.
        super.onNewIntent(intent);
        zuo.biao.library.util.Log.e("FLAG_ACTIVITY_SINGLE_TOP","again_Activity");
        this.intent=intent;
        //FLAG_ACTIVITY_SINGLE_TOP
        getVoid(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.news_back://返回
                // If MainActivity is the base of a recent task, finishing returns there. Otherwise
                // it is started first, so leaving this screen does not exit the app.
                if(isExsitMianActivity(MainActivity.class)){
                    finish();
                }else{
                    Intent intent1 =new Intent(this, MainActivity.class);
                    startActivity(intent1);
                    finish();
                }

                break;
            case R.id.xiangqing_shoucang://收藏
                if (news_moreBean!=null){
                    // "0" sends an add request (code 200); any other value sends a remove request
                    // (code 300). The icon changes only when the reply reports success.
                    if (is_shoucang.equals("0")){
                        //点击收藏
                        HttpJsonRusult.httpOwnerTz_Shoucang(this,shequ_id,owner_id,intent.getStringExtra("id"),m_type,200,this);

                    }else {
                        //取消收藏
                        HttpJsonRusult.httpOwnerTz_Un_Shoucang(this,shequ_id,owner_id,intent.getStringExtra("id"),m_type,300,this);
                    }
                }else {
                    Dialog.toast("未获取到详情",this);
                }
                break;
            case R.id.xiangqing_fenxiang://分享
              // The share buttons put the notice title into the share description, so the popup
              // needs a loaded detail.
              if (news_moreBean!=null){
                  popuwindow(v);
              }else {
                  Dialog.toast("未获取到详情",this);
              }
                break;
        }


    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject=new JSONObject(resultJson);
            // Only this first test guards the "status" key. If the key is absent, the getString in
            // the next test throws a JSONException, which is caught below, so that reply is only
            // logged.
            if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), TuichuLogin.class),true);
            }else if (jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this,"all");
            }else {
                Gson gson=new Gson();
                if (requestCode==100){
                    zuo.biao.library.util.Log.e("100+result",resultJson);
                    // After parsing, an "isread" event carrying id and m_type is posted on
                    // EventBus so that subscribers can mark the notice as read.
                    news_moreBean=gson.fromJson(resultJson,News_moreBean.class);
                    //改变消息条目的颜色
                    EventBus.getDefault().post(new Event("isread",id,m_type));
                    // A zero delay still queues the message, so the view updates run later on the
                    // main thread through mHandler.
                    mHandler.sendEmptyMessageDelayed(100,0);
                }else if (requestCode==400){
                    zuo.biao.library.util.Log.e("400+result",resultJson);
                    shareBean=gson.fromJson(resultJson,ShareBean.class);
                }else{
                    Log.e("result++",resultJson);
                    if (requestCode==200){
                        SimpleHUD.dismiss();
                        // Only status "200" updates is_shoucang and the icon; for any other status
                        // both stay unchanged, though the HUD is dismissed either way.
                        if (jsonObject.getString("status").equals("200")){
                            is_shoucang="1";
                            shoucang.setImageResource(R.mipmap.shoucang_3);
                        }
                    }else if (requestCode==300){
                        SimpleHUD.dismiss();
                        if (jsonObject.getString("status").equals("200")){
                            is_shoucang="0";
                            shoucang.setImageResource(R.mipmap.shoucang2);

                        }
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed requests are ignored: no message is shown and nothing is retried, so a failed detail
     * load leaves the page empty.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }
    /**
     * Only logs the platform on success and the error message on failure; start and cancel do
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * 分享的popuwindow
     */
    private void popuwindow(View v) {
        // id is the field set in onCreate or getVoid.
        zuo.biao.library.util.Log.e("ID", "" + id);
        // Asks for share info (code 400) each time the popup opens. The buttons, though, build
        // their links from id and m_type through httpSharePropertyNotice_Detail.
        HttpJsonRusult.httpOwnerShare(400, this);
         getLayoutInflater();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_fenxiang_popu, null);
        TextView weixin = (TextView) contentView.findViewById(R.id.popu_weixin);
        TextView pengyouquan = (TextView) contentView.findViewById(R.id.popu_pengyouquan);
        TextView QQ = (TextView) contentView.findViewById(R.id.popu_QQ);
        TextView weibo = (TextView) contentView.findViewById(R.id.popu_weibo);
        TextView youjian = (TextView) contentView.findViewById(R.id.popu_youjian);
        TextView duanxin = (TextView) contentView.findViewById(R.id.popu_duanxin);
        TextView erweima = (TextView) contentView.findViewById(R.id.popu_erweima);
        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown. Its size is then reset from the screen size.
        popu = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        WindowManager m = getActivity().getWindowManager();
        int height = m.getDefaultDisplay().getHeight();  //获取屏幕高
        int width = m.getDefaultDisplay().getWidth();  //获取屏幕的宽
        // The popup is three-twentieths of the screen height and full width; a 1920-pixel-tall
        // screen gives a 288-pixel popup.
        popu.setHeight(height * 3 / 20);
        popu.setWidth(width);
        popu.setTouchable(true);
        popu.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                // Returning false lets every touch go on to the popup's normal handling.
                return false;
            }
        });

        // Each of the six platform buttons builds the same web card: the notice's share link, a
        // fixed title, the app logo as thumbnail and the notice title as description. Only the
        // SHARE_MEDIA target differs.
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    String url= HttpJsonRusult.httpSharePropertyNotice_Detail(News_more.this, id,m_type);
                    UMWeb web = new UMWeb(url);
                    web.setTitle("通知公告");//标题
                    UMImage thumb = new UMImage(getActivity(), R.mipmap.app_logozhi);
                    web.setThumb(thumb);  //缩略图
                    // news_moreBean is read at click time; the popup only opens after onClick has
                    // checked that it is set.
                    web.setDescription(news_moreBean.getData().getTitle());//描述
                    new ShareAction(getActivity())
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .share();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    String url= HttpJsonRusult.httpSharePropertyNotice_Detail(News_more.this, id,m_type);
                    UMWeb web = new UMWeb(url);
                    web.setTitle("通知公告");//标题
                    UMImage thumb = new UMImage(getActivity(), R.mipmap.app_logozhi);
                    web.setThumb(thumb);  //缩略图
                    web.setDescription(news_moreBean.getData().getTitle());//描述
                    new ShareAction(getActivity())
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .share();

            }
        });

        QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url= HttpJsonRusult.httpSharePropertyNotice_Detail(News_more.this, id,m_type);
                UMWeb web = new UMWeb(url);
                web.setTitle("通知公告");//标题
                UMImage thumb = new UMImage(getActivity(), R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription(news_moreBean.getData().getTitle());//描述
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .share();


            }
        });

        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    String url= HttpJsonRusult.httpSharePropertyNotice_Detail(News_more.this, id,m_type);
                    UMWeb web = new UMWeb(url);
                    web.setTitle("通知公告");//标题
                    UMImage thumb = new UMImage(getActivity(), R.mipmap.app_logozhi);
                    web.setThumb(thumb);  //缩略图
                    web.setDescription(news_moreBean.getData().getTitle());//描述
                    new ShareAction(getActivity())
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(umShareListener)
                            .share();

            }
        });

        youjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    String url= HttpJsonRusult.httpSharePropertyNotice_Detail(News_more.this, id,m_type);
                    UMWeb web = new UMWeb(url);
                    web.setTitle("通知公告");//标题
                    UMImage thumb = new UMImage(getActivity(), R.mipmap.app_logozhi);
                    web.setThumb(thumb);  //缩略图
                    web.setDescription(news_moreBean.getData().getTitle());//描述
                    new ShareAction(getActivity())
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.EMAIL)
                            .setCallback(umShareListener)
                            .share();

            }
        });
        duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    String url= HttpJsonRusult.httpSharePropertyNotice_Detail(News_more.this, id,m_type);
                    UMWeb web = new UMWeb(url);
                    web.setTitle("通知公告");//标题
                    UMImage thumb = new UMImage(getActivity(), R.mipmap.app_logozhi);
                    web.setThumb(thumb);  //缩略图
                    web.setDescription(news_moreBean.getData().getTitle());//描述
                    new ShareAction(getActivity())
                            .withMedia(web)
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

        // 设置好参数之后再show
        popu.setBackgroundDrawable(getResources().getDrawable(R.mipmap.touming));
        // The popup is placed at the bottom of the window that holds the clicked view.
        popu.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        //半透明
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the whole activity to half opacity while the popup is up; the dismiss listener
        // below sets it back to 1.
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);

        //添加pop窗口关闭事件
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

    }
    /**
     * Resolves cls to a component, then scans up to ten running tasks for one whose base activity
     * is that component. It returns false when the class does not resolve or no listed task starts
     * with it, for example when this screen was opened directly as the first activity of its task.
     */
    private boolean isExsitMianActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // On current Android versions getRunningTasks lists only the caller's own tasks, which
            // is enough to find MainActivity within this app.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环
                }
            }
        }
        return flag;
    }

}
