/*
 * Shows one article's detail screen for the article id passed in the launching intent. onCreate
 * reads the id, binds the views and sends the detail request with code 100. The reply is parsed
 * into shbkXiangqingBean, and setBean then fills the header, the Base64-decoded HTML body, the
 * category chips and the cards for recommended articles. shbkXiangqingBean stays null until that
 * reply arrives, so the favorite and share buttons check it first. Favorite add and remove use
 * request codes 200 and 300, and opening the share popup sends code 400. Every reply comes back
 * through the same two HTTP callbacks.
 */
package com.brarotia.zhilincommunity.activity.login.community.shenghuobaike;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.ShbkXiangqingBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.GetColor;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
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
 * The activity is both the click listener for the views bound with $(id, this) and the single HTTP
 * callback for every request it sends. onHttpRequestSuccess and onHttpRequestError tell the
 * requests apart only by their integer request codes.
 */
public class Xiangqing extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener{

    private LinearLayout news_back;
    private ImageView shoucang;
    private ImageView  xq_fenxiang;
    private LinearLayout tuijian_linear;
    private TextView title;
    private TextView xq_title_time;
    private TextView xq_title_laiyuan;
    private WebView webView;
    private TextView is_showing;
    private LinearLayout ll_topbar;
    private LinearLayout text_linear;

    /**
     * onCreate overwrites this with the "id" extra, which is null when the intent carries none.
     * The same value goes into the detail request, both favorite requests and every share URL.
     */
    String id="";
    private TextView tv_city;
    /**
     * Holds only the most recent share popup, because each share click builds a new PopupWindow.
     */
    private PopupWindow popu;
    /**
     * These three fields are filled from preferences in initData and default to "" when the user
     * has no stored login values.
     */
    String owner_id="";
    String city="";
    String province="";
    /**
     * Favorite state as the string "0" or "1". setBean sets it from the server, a click flips it,
     * and onHttpRequestError restores it.
     */
    String is_sc="0";
    /**
     * Returns this activity, so BaseActivity helpers, CommonUtil.toActivity and the share code all
     * use this screen as their context.
     */
    @Override
    public @NonNull
    BaseActivity getActivity() {

        return this ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shenghuobaike_xiangqing_main_activity);
        // The id must be read before initData, because the detail request built there sends it.
        // initView must also run first, because the HTTP callbacks write to the bound views.
        id=getIntent().getStringExtra("id");
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        is_showing=$(R.id.is_showing);
        // is_showing covers the page as a loading overlay. It is hidden 500 ms after the WebView
        // finishes loading, or when the detail request fails.
        is_showing.setVisibility(View.VISIBLE);
        // Passing this to $ registers the activity as the click listener. That is why onClick only
        // has cases for news_back, xq_shoucang and xq_fenxiang.
        news_back=$(R.id.news_back,this);
        shoucang=$(R.id.xq_shoucang,this);
        xq_fenxiang=$(R.id.xq_fenxiang,this);
        tuijian_linear=$(R.id.shenghuobaike_xq_tuijian_linear);
        text_linear=$(R.id.xq_text_lienar);
        webView=$(R.id.xq_webview);
        title=$(R.id.xq_title);
        xq_title_time=$(R.id.xq_title_time);
        xq_title_laiyuan=$(R.id.xq_title_laiyuan);
        ll_topbar=$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_city=$(R.id.tv_city);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.news_back:
                // If MainActivity is the base of a running task, this screen just closes.
                // Otherwise MainActivity is started first, so leaving here always lands on it.
                if (isExsitMianActivity(MainActivity.class)){
                    finish();
                }else {
                    Intent intent=new Intent(this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.xq_fenxiang:
                // Sharing needs the loaded detail, because every share button reads the title and
                // image from shbkXiangqingBean.
                if (shbkXiangqingBean!=null){
                    popuwindow(v);
                }else {
                    Dialog.toast("未获取到详情",Xiangqing.this);
                }

                break;
            case R.id.xq_shoucang:
                if (shbkXiangqingBean==null){
                    Dialog.toast("数据尚未刷新",Xiangqing.this);
                }else {
                    // The flag and the icon change before the server replies. The reply only adds
                    // a toast, and onHttpRequestError puts the flag and icon back when the call
                    // fails. Values other than "0" or "1" make this click do nothing.
                    if (is_sc.equals("0")){
                        is_sc="1";
                        shoucang.setImageResource(R.mipmap.shoucang_3);
                        HttpJsonRusult.httpOwnerShoucang_Baike(Xiangqing.this,id,owner_id,200,this);
                    }else if (is_sc.equals("1")){
                        is_sc="0";
                        shoucang.setImageResource(R.mipmap.shoucang2);
                        HttpJsonRusult.httpOwnerUn_Shoucang_Baike(Xiangqing.this,id,owner_id,300,this);
                    }
                }

                break;
        }

    }
    /**
     * Resolves the given class to a component and scans up to 10 running tasks for one whose base
     * activity equals it. It returns false when the class does not resolve or no task matches. An
     * instance sitting higher in some task's stack does not count.
     */
    private boolean isExsitMianActivity(@SuppressWarnings("rawtypes") Class activity) {
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }
    @Override
    public void initData() {
        // The stored login owner id, city and province are all sent with the detail request below.
        owner_id=PreferenceUtils.getPrefString(this,"login_owner_id","");
        city=PreferenceUtils.getPrefString(this,"login_city","");
        province=PreferenceUtils.getPrefString(this,"login_province","");
        // Request code 100 marks the detail fetch. Its successful reply is the only thing that
        // fills shbkXiangqingBean.
        HttpJsonRusult.httpOwnerBaike_Xq(this,id,owner_id,province,city,100,this);
    }
    /**
     * This is null until a code-100 reply parses. It is then replaced whole on each parse, and
     * onClick checks it before sharing or toggling the favorite.
     */
    ShbkXiangqingBean shbkXiangqingBean;
    @Override
    public void initListener() {

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject=new JSONObject(resultJson);
            // Status checks run before request codes. "1101" opens TuichuLogin and "1126" calls
            // Isyouke.Miyao with "all". A reply without "status" passes the first test but throws
            // at the second, so it drops into the catch and nothing changes.
            if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(),TuichuLogin.class), true);
            }else

            if  ( jsonObject.getString("status").equals("1126")){
                Isyouke isyouke  = new Isyouke();
                isyouke.Miyao(Xiangqing.this,"all");
            }
            else {
                // The detail reply is parsed whole into the bean without checking for a success
                // status, then rendered right away.
                if (requestCode==100){
                    zuo.biao.library.util.Log.e("result+100",resultJson);
                    Gson gson=new Gson();
                    shbkXiangqingBean=gson.fromJson(resultJson,ShbkXiangqingBean.class);
                    setBean();
                }else if (requestCode==200){
                    // Favorite replies only dismiss the HUD and show a toast when status is "200".
                    // Any other status leaves the icon flipped, as the click left it.
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200")){
                        Dialog.toast("收藏成功",Xiangqing.this);
                    }
                }else if (requestCode==300){
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200")){
                        Dialog.toast("取消收藏成功",Xiangqing.this);
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure is only printed. For code 100 this means the loading overlay stays
            // visible.
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Each failed request undoes its own effect. Code 100 hides the overlay. Codes 200 and 300
        // restore the favorite state held before the click. Any other code, such as 400 from the
        // share popup, only dismisses the HUD.
        SimpleHUD.dismiss();
        if (requestCode==100){
            is_showing.setVisibility(View.GONE);
            Dialog.toast("网络异常，请稍后重试",Xiangqing.this);
        }else if (requestCode==200){
            is_sc="0";
            shoucang.setImageResource(R.mipmap.shoucang2);
            Dialog.toast("网络异常，请稍后重试",Xiangqing.this);
        }else if (requestCode==300){
            is_sc="1";
            shoucang.setImageResource(R.mipmap.shoucang_3);
            Dialog.toast("网络异常，请稍后重试",Xiangqing.this);
        }
    }
    /**
     * Runs after each code-100 success. It sets the favorite icon and header, loads the web body,
     * then appends the recommended cards and the article's category chips. New views are added to
     * tuijian_linear and text_linear without removing existing ones.
     */
    private void setBean(){
        // An is_shoucang value other than "0" or "1" leaves the icon as the layout set it. onClick
        // then ignores favorite taps until is_sc changes.
        is_sc=shbkXiangqingBean.getData().getLst().getIs_shoucang();
        if (is_sc.equals("0")){
            shoucang.setImageResource(R.mipmap.shoucang2);
        }else if (is_sc.equals("1")){
            shoucang.setImageResource(R.mipmap.shoucang_3);
        }
        tv_city.setText(shbkXiangqingBean.getData().getLst().getTitle());
        title.setText(shbkXiangqingBean.getData().getLst().getTitle());
        xq_title_time.setText(shbkXiangqingBean.getData().getLst().getCtime());
        // An empty reprint shows a fixed source name (the empty reprint is appended to it). A
        // non-empty reprint is shown after the "文章来源：" prefix.
        if (shbkXiangqingBean.getData().getLst().getReprint().equals("")){
            xq_title_laiyuan.setText("文章来源：挚邻社区"+shbkXiangqingBean.getData().getLst().getReprint());
        }else {
            xq_title_laiyuan.setText("文章来源："+shbkXiangqingBean.getData().getLst().getReprint());
        }
        setWebView();

        // One GetColor instance is shared by both chip loops, so each category string gets its
        // background from getRGBcolor.
        GetColor getColor=new GetColor();
        // A null recommendation list skips the whole card section. An empty list adds no cards.
        if (shbkXiangqingBean.getData().getTuijian()!=null){
            for (int i=0;i<shbkXiangqingBean.getData().getTuijian().size();i++){
                // Each recommended article gets its own card inflated from shenghuobaike_xq_item
                // and appended to tuijian_linear.
                final View rb = View.inflate(this, R.layout.shenghuobaike_xq_item, null);
                final LinearLayout xq_linaer=rb.findViewById(R.id.shbk_xq_linaer);
                TagFlowLayout ll_hand_note =rb.findViewById(R.id.shbk_xq_table);
                ImageView img=rb.findViewById(R.id.shbk_xq_img);
                TextView  title=rb.findViewById(R.id.shbk_xq_name);
                TextView text=rb.findViewById(R.id.shbk_xq_text);
                int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rb.setLayoutParams(layoutParams);
                // Only the first photo is loaded, and only when the photo list is non-null and
                // non-empty. Glide shows no_img2 while loading and on failure. Without a photo the
                // card keeps the layout's own image.
                if (shbkXiangqingBean.getData().getTuijian().get(i).getArticle_photo()!=null&&shbkXiangqingBean.getData().getTuijian().get(i).getArticle_photo().size()>0){

                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.no_img2);
                    options.error(R.mipmap.no_img2);
                    final RequestOptions finalOptions = options;
                    Glide.with(getActivity()).load(shbkXiangqingBean.getData().getTuijian().get(i).getArticle_photo().get(0)).apply(finalOptions).into(img);
                }
                  text.setText(shbkXiangqingBean.getData().getTuijian().get(i).getItem_detail());
                  title.setText(shbkXiangqingBean.getData().getTuijian().get(i).getTitle());
                // The loop index is copied into a final local so that each card's listener reads
                // its own entry. A click opens another Xiangqing with that recommended article's
                // id.
                final int finalI = i;
                xq_linaer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(),Xiangqing.class).putExtra("id",shbkXiangqingBean.getData().getTuijian().get(finalI).getId()), true);
                    }
                });
                // A null category list is replaced by an empty one stored back into the bean, so
                // TagAdapter always gets a list. An empty list shows no tags.
                if (shbkXiangqingBean.getData().getTuijian().get(i).getCate()==null){
                    List<String> l=new ArrayList<>();
                    shbkXiangqingBean.getData().getTuijian().get(i).setCate(l);
                }
                final LayoutInflater mInflater = LayoutInflater.from(this);

                // TagAdapter asks getView for one chip per category string. Each chip is inflated
                // from shenghuobaike_xq_item_text and colored by GetColor from its text.
                ll_hand_note.setAdapter(new TagAdapter<String>(shbkXiangqingBean.getData().getTuijian().get(i).getCate())
                {
                    @Override
                    public View getView(FlowLayout parent, int position, String s)
                    {
                        LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.shenghuobaike_xq_item_text,
                                ll_hand_note, false);
                        TextView textView=tv.findViewById(R.id.xq_item_text);
                        textView.setBackgroundColor(getColor.getRGBcolor(Xiangqing.this,s));
                        textView.setText(s);
                        return tv;
                    }
                });
                tuijian_linear.addView(rb);
            }
        }

        // The main article gets the same null guard, so the loop below can call size() safely.
        if (shbkXiangqingBean.getData().getLst().getCate()==null){
            List<String> l=new ArrayList<>();
            shbkXiangqingBean.getData().getLst().setCate(l);
        }
        for (int i=0;i<shbkXiangqingBean.getData().getLst().getCate().size();i++){
            final View rb = View.inflate(this, R.layout.shenghuobaike_xq_item_text, null);
            final TextView text=rb.findViewById(R.id.xq_item_text);
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            // The params are created as LinearLayout.LayoutParams so the cast on the next line
            // holds. The chips are then added to text_linear with right gravity.
            final ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams layoutParams1=(LinearLayout.LayoutParams)layoutParams;
            layoutParams1.gravity=Gravity.RIGHT;
            rb.setLayoutParams(layoutParams1);
            text.setText(shbkXiangqingBean.getData().getLst().getCate().get(i));
            text.setBackgroundColor(getColor.getRGBcolor(this,shbkXiangqingBean.getData().getLst().getCate().get(i)));
            text_linear.addView(rb);
        }


    }

    /**
     * Configures the WebView (JavaScript off, file access on, zoom off, single-column layout,
     * default caching) before loading the body. The body is stored as Base64 in the bean and
     * decoded with Base64Utils.
     */
    private void setWebView() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);

        ws
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        String str=shbkXiangqingBean.getData().getLst().getHtml();
        Log.e("ssssss----->",Base64Utils.base64Decode(str));
        // A fully transparent background lets the activity background show behind the HTML.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished is called on the UI thread, so this Handler posts there. The
                // overlay and HUD are removed 500 ms after the page reports it has finished.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (is_showing != null) {
                            is_showing.setVisibility(View.GONE);

                        }
                        SimpleHUD.dismiss();
                    }

                }, 500);
            }

        });
        // The body is decoded again here and loaded with a null base URL as UTF-8 text/html.
        webView.loadDataWithBaseURL(null, Base64Utils.base64Decode(str), "text/html", "utf-8", null);
    }
    private void popuwindow(View v) {
        // Opening the popup sends request code 400. onHttpRequestSuccess has no branch for 400, so
        // only a "1101" or "1126" status in that reply has any effect, and a failure only
        // dismisses the HUD.
        HttpJsonRusult.httpOwnerShare(400,Xiangqing.this);
        LayoutInflater inflater = Xiangqing.this.getActivity().getLayoutInflater();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_fenxiang_popu,null);
        TextView weixin=contentView.findViewById(R.id.popu_weixin);
        TextView pengyouquan=contentView.findViewById(R.id.popu_pengyouquan);
        TextView QQ=contentView.findViewById(R.id.popu_QQ);
        TextView weibo=contentView.findViewById(R.id.popu_weibo);
        TextView youjian=contentView.findViewById(R.id.popu_youjian);
        TextView duanxin=contentView.findViewById(R.id.popu_duanxin);
        TextView erweima=contentView.findViewById(R.id.popu_erweima);
        popu = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int height= getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The popup takes 7/20 of the display height and the full width. For example, a 1920 px
        // tall screen gives 1920*7/20 = 672 px.
        popu.setHeight(height*7/20);
        popu.setWidth(width);

        popu.setTouchable(true);
        popu.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // Each share button builds the same link from httpShareShenghuobaike_Detail(id). The
        // thumbnail is the article image, or the app logo when the image is "". The title is the
        // article title and the description is fixed text. Only the SHARE_MEDIA platform differs
        // between buttons.
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url=HttpJsonRusult.httpShareShenghuobaike_Detail(id);
                UMWeb web = new UMWeb(url);
                web.setDescription("生活百科");
                UMImage thumb;
                if (!shbkXiangqingBean.getData().getLst().getImg().equals("")){
                    thumb =  new UMImage(getActivity(),shbkXiangqingBean.getData().getLst().getImg());
                }else {
                    thumb =  new UMImage(getActivity(),R.mipmap.app_logozhi);
                }
                web.setThumb(thumb);
                web.setTitle(shbkXiangqingBean.getData().getLst().getTitle());
                new ShareAction(Xiangqing.this.getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url=HttpJsonRusult.httpShareShenghuobaike_Detail(id);
                UMWeb web = new UMWeb(url);
                web.setDescription("生活百科");
                UMImage thumb;
                if (!shbkXiangqingBean.getData().getLst().getImg().equals("")){
                    thumb =  new UMImage(getActivity(),shbkXiangqingBean.getData().getLst().getImg());
                }else {
                    thumb =  new UMImage(getActivity(),R.mipmap.app_logozhi);
                }
                web.setThumb(thumb);
                web.setTitle(shbkXiangqingBean.getData().getLst().getTitle());
                new ShareAction(Xiangqing.this.getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
            }
        });
        QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url=HttpJsonRusult.httpShareShenghuobaike_Detail(id);
                UMWeb web = new UMWeb(url);
                // For QQ the two fields are swapped: the fixed text becomes the title and the
                // article title becomes the description.
                web.setTitle("生活百科");
                UMImage thumb;
                if (!shbkXiangqingBean.getData().getLst().getImg().equals("")){
                    thumb =  new UMImage(getActivity(),shbkXiangqingBean.getData().getLst().getImg());
                }else {
                    thumb =  new UMImage(getActivity(),R.mipmap.app_logozhi);
                }
                web.setThumb(thumb);
                web.setDescription(shbkXiangqingBean.getData().getLst().getTitle());
                new ShareAction(Xiangqing.this.getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).share();
            }
        });
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url=HttpJsonRusult.httpShareShenghuobaike_Detail(id);
                UMWeb web = new UMWeb(url);
                web.setDescription("生活百科");
                UMImage thumb;
                if (!shbkXiangqingBean.getData().getLst().getImg().equals("")){
                    thumb =  new UMImage(getActivity(),shbkXiangqingBean.getData().getLst().getImg());
                }else {
                    thumb =  new UMImage(getActivity(),R.mipmap.app_logozhi);
                }
                web.setThumb(thumb);
                web.setTitle(shbkXiangqingBean.getData().getLst().getTitle());
                new ShareAction(Xiangqing.this.getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).share();
            }
        });
        youjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url=HttpJsonRusult.httpShareShenghuobaike_Detail(id);
                UMWeb web = new UMWeb(url);
                web.setDescription("生活百科");
                UMImage thumb;
                if (!shbkXiangqingBean.getData().getLst().getImg().equals("")){
                    thumb =  new UMImage(getActivity(),shbkXiangqingBean.getData().getLst().getImg());
                }else {
                    thumb =  new UMImage(getActivity(),R.mipmap.app_logozhi);
                }
                web.setThumb(thumb);
                web.setTitle(shbkXiangqingBean.getData().getLst().getTitle());
                new ShareAction(Xiangqing.this.getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.EMAIL).setCallback(umShareListener).share();
            }
        });
        duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url=HttpJsonRusult.httpShareShenghuobaike_Detail(id);
                UMWeb web = new UMWeb(url);
                web.setDescription("生活百科");
                UMImage thumb;
                if (!shbkXiangqingBean.getData().getLst().getImg().equals("")){
                    thumb =  new UMImage(getActivity(),shbkXiangqingBean.getData().getLst().getImg());
                }else {
                    thumb =  new UMImage(getActivity(),R.mipmap.app_logozhi);
                }
                web.setThumb(thumb);
                web.setTitle(shbkXiangqingBean.getData().getLst().getTitle());
                new ShareAction(Xiangqing.this.getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.SMS).setCallback(umShareListener).share();
            }
        });
        erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        popu.setBackgroundDrawable(getResources().getDrawable(R.mipmap.touming));
        popu.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // The activity window is dimmed to alpha 0.5 while the popup is open. The dismiss listener
        // below sets it back to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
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
     * All six share buttons use this one callback. It only logs the result platform and any error
     * message, and shows nothing to the user.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            if (t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
