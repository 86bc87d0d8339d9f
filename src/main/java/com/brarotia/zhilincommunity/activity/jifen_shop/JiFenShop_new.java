/*
 * Shows a points page with three tabs and a link to a separate shop screen; the header holds the
 * member number, a barcode and the points balance, one tab holds a lottery turntable and one holds
 * the rules as HTML. onCreate builds the views and then sends three requests: member info (code
 * 100), rules (200) and draw info (500). All of them report to onHttpRequestSuccess, which
 * branches on the request code. Tapping the start button sends request 600 with the act id from
 * the 500 response; on success the wheel spins freely for two seconds, then endAnimation slows it
 * to an angle chosen from the returned prize number. isRunning is shared by the click handler,
 * both HTTP callbacks and the end animation, and it blocks overlapping draws.
 */
package com.brarotia.zhilincommunity.activity.jifen_shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.score.Act_FuLi_Shop;
import com.brarotia.zhilincommunity.activity.login.score.Luck_draw_bean;
import com.brarotia.zhilincommunity.activity.login.score.Luck_draw_do_bean;
import com.brarotia.zhilincommunity.bean.JiFen_Shop_Bean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

import zxing.encode.EncodingHandler;

/**
 * Listens to every HTTP request it sends, so one callback serves all four request codes; it also
 * handles clicks for the tabs, the start button and the back view.
 */
public class JiFenShop_new extends Activity implements HttpManager.OnHttpResponseListener, View.OnClickListener {

    public TextView shop_group_list_back;
    public TextView zhilinbi;
    public LinearLayout jifen_top;
    public TextView choujiang_txt;
    public TextView libao_txt;
    public TextView jifenshangcheng_txt;
    public TextView code_number;
    public ImageView ivBarCode;
    private Animation mEndAnimation;
    private ImageView mLuckyTurntable;
    RelativeLayout zhuanpan_rela;
    WebView webView;
    TextView zhuanpan_txt_guize;
    public Bitmap qrCode = null;
    public JiFen_Shop_Bean jiFen_shop_bean = new JiFen_Shop_Bean();
    Luck_draw_bean luck_draw_bean;
    Luck_draw_do_bean luck_draw_do_bean;
    private Animation mStartAnimation;
    /**
     * Prize grade from the last draw response, counted from 1; endAnimation reads
     * mPrizePosition[mPrizeGrade - 1], so it must stay between 1 and the array length of 6. It
     * stays 6 until a draw sets it.
     */
    private int mPrizeGrade = 6; /* 中奖等级 */
    double act_score;
    /**
     * True while a draw request or its spin is in progress, and the start button ignores taps
     * while it is set. The click sets it, response 600 or its failure clears it, a successful draw
     * sets it again, and the end of the stop animation clears it.
     */
    private boolean isRunning;
    /**
     * 转盘分区数量
     */
    private int mItemCount = 5;
    /**
     * 起始所在的位置
     */
    private int[] mPrizePosition = {0, 1, 2, 3, 4, 5};

    /**
     * Base64-encoded rules HTML from response 200; setWebView decodes it.
     */
    String data = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and the requests go out last so the views
        // their responses fill already exist.
        super.setContentView(R.layout.jifenshop_new);
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // Loads the draw info; until it arrives luck_draw_bean is null, and a tap on the start
        // button ends in the exception caught in onClick.
        get_luck_draw();
    }
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //添加Flag把状态栏设为透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        zhuanpan_txt_guize = (TextView) findViewById(R.id.zhuanpan_txt_guize);
        webView = (WebView) findViewById(R.id.gz_webview);
        jifen_top = (LinearLayout) findViewById(R.id.jifen_top);
        // The header is inflated on its own and appended to jifen_top, so the tab labels, balance,
        // barcode and member number are looked up in headerimg and not in the activity layout.
        View headerimg = View.inflate(this, R.layout.jifen_top, null);
        choujiang_txt = (TextView) headerimg.findViewById(R.id.choujiang_txt);
        libao_txt = (TextView) headerimg.findViewById(R.id.libao_txt);
        jifenshangcheng_txt = (TextView) headerimg.findViewById(R.id.jifenshangcheng_txt);
        choujiang_txt.setOnClickListener(this);
        libao_txt.setOnClickListener(this);
        jifenshangcheng_txt.setOnClickListener(this);
        zhilinbi = (TextView) headerimg.findViewById(R.id.zhilinbi);
        ivBarCode = (ImageView) headerimg.findViewById(R.id.ivBarCode);
        code_number = (TextView) headerimg.findViewById(R.id.code_number);
        jifen_top.addView(headerimg);
        zhuanpan_rela = (RelativeLayout) findViewById(R.id.zhuanpan_rela);

        // 设置监听事件
        ImageView mStartBtn = (ImageView) findViewById(R.id.id_start_btn);
        mStartBtn.setOnClickListener(this);

        // The looping spin played while the draw waits; endAnimation stops it by starting its own
        // animation on the same view.
        mStartAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        mLuckyTurntable = (ImageView) findViewById(R.id.id_lucky_turntable);

        // 为动画设置监听
        mStartAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        shop_group_list_back=(TextView) findViewById(R.id.shop_group_list_back);
        shop_group_list_back.setOnClickListener(this);
    }
    /**
     * Requests member info (100) and rules HTML (200); this also runs again after each successful
     * draw to refresh the balance.
     */
    public void initData(){
        HttpJsonRusult.httpget_score_goods(this, 100, this);
        HttpJsonRusult.httpget_score_rule(this, 200, this);

    }
    public void get_luck_draw(){
        HttpJsonRusult.luck_draw(this, 500, this);
    }
    public void get_luck_draw_do(){
        // Needs luck_draw_bean from response 500, because it sends that response's act id with
        // request code 600.
        HttpJsonRusult.luck_draw_do(this, luck_draw_bean.getData().getAct_id(),600,this);
    }
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // Cleared first so that any 600 response, including one with an error status, frees the
        // start button; a successful draw sets it again below.
        if (requestCode == 600) {
            isRunning = false;
        }
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and status 1126 calls Isyouke.Miyao, and both skip the
            // request-code branches. If the JSON has no status, getString in the next test throws
            // JSONException, and the outer catch drops the whole response.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                Intent it = new Intent(JiFenShop_new.this, TuichuLogin.class);
                CommonUtil.toActivity(JiFenShop_new.this, it, true);
            } else if(jsonObject.getString("status").equals("1126")){
                Isyouke isyouke=new Isyouke();
                isyouke.Miyao(this,"all");
            }else {
        Gson gson = new Gson();
        if(requestCode ==100){
            Log.e("result+100", resultJson);
            // The same JSON is parsed again into a bean; only status 200 fills the member number,
            // balance and barcode, and any other status shows the server message.
            jiFen_shop_bean=gson.fromJson(resultJson,JiFen_Shop_Bean.class);
            if(jiFen_shop_bean.getStatus()==200){
               code_number.setText(jiFen_shop_bean.getData().getMember_no());
            zhilinbi.setText(jiFen_shop_bean.getData().getScore());
                try {
                    //得到屏幕宽度
                    DisplayMetrics dm=this.getResources().getDisplayMetrics();
                    int width=dm.widthPixels;
                    // The barcode is two thirds of the screen width and a quarter of that high,
                    // using integer division: a 1080-pixel screen gives 720 by 180. If encoding
                    // fails, a toast appears and the image stays empty.
                    qrCode = EncodingHandler.createBarCode(jiFen_shop_bean.getData().getMember_no(), width/3*2, width/3*2/4);
                    ivBarCode.setImageBitmap(qrCode);
                } catch (Exception e) {
                   Toast.makeText(this,"输入的内容条形码不支持！",Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }else {
            SimpleHUD.showInfoMessage(JiFenShop_new.this,jsonObject.getString("message"));
            }
        }else if(requestCode ==200){
            SimpleHUD.dismiss();
            Log.e("result+100", resultJson);
            // Only status 200 stores the rules and reloads the web view; other statuses are
            // dropped without a message.
            if(jsonObject.getString("status").equals("200")){
                data=jsonObject.getString("data");
                setWebView();
            }
        }else if(requestCode ==500){
            Log.e("result+500", resultJson);
            // Kept for later: the act id for the draw request, the Is_draw and Is_act flags
            // checked on click, and the turntable image and rules text.
            luck_draw_bean=gson.fromJson(resultJson,Luck_draw_bean.class);
            if(luck_draw_bean.getStatus()==200){
                act_score=luck_draw_bean.getData().getAct_score();
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.no_img1);
                options.error(R.mipmap.no_img1);
                // The turntable image comes from the server, and no_img1 shows while it loads and
                // if it fails.
                Glide.with(this).load(luck_draw_bean.getData().getAct_img()).apply(options).into(mLuckyTurntable);
                zhuanpan_txt_guize.setText(luck_draw_bean.getData().getAct_introduce());
            }
        }else if(requestCode ==600){
            Log.e("result+600", resultJson);
            luck_draw_do_bean=gson.fromJson(resultJson,Luck_draw_do_bean.class);
            if(luck_draw_do_bean.getStatus()==200){
                // Marks the draw as used on this side, so later taps get the used-up toast;
                // get_luck_draw runs only from onCreate, so the flag is not reloaded while this
                // activity stays open.
                luck_draw_bean.getData().setIs_draw("0");
                // num must parse as an integer; endAnimation uses it to pick the stop angle.
                mPrizeGrade =Integer.valueOf(luck_draw_do_bean.getData().getNum());
                isRunning=true;
                // Resetting lets the looping spin restart from its beginning. Any stop animation
                // left from an earlier draw is cancelled so the two do not both drive the wheel.
                mStartAnimation.reset();
                // 开始转盘动画
                mLuckyTurntable.startAnimation(mStartAnimation);
               if( mEndAnimation!=null){
                   mEndAnimation.cancel();
               }
                // After two seconds of free spin, endAnimation replaces the spin with a slowing
                // stop.
                new Handler().postDelayed(new Runnable() {// 转动两秒后开始停止动画
                    @Override
                    public void run() {
                        endAnimation();
                    }
                }, 2000);
                // Refreshes member info and rules so the lower balance shows.
                initData();
            }
        }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // A failed draw request frees the button; failures of the other requests do nothing here.
        if (requestCode == 600) {
            isRunning = false;
        }
    }

    @Override
    public void onClick(View v) {
//实现抽奖点击切换跳转
        switch (v.getId()) {
            // Each tab marks its own label with tle_pre, sets the others back to tle, and switches
            // between the turntable and the rules web view.
            case R.id.choujiang_txt:
                choujiang_txt.setBackgroundResource(R.mipmap.tle_pre);
                libao_txt.setBackgroundResource(R.mipmap.tle);
                jifenshangcheng_txt.setBackgroundResource(R.mipmap.tle);
                zhuanpan_rela.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                break;
            case R.id.id_start_btn:
                // 判断正在执行时，再次点击无效
                try{
                    // A draw is sent only when Is_draw and Is_act are both "1" and no draw is
                    // running. Before response 500 the bean is null, the call throws, and the
                    // catch below swallows it, so the tap does nothing.
                    if(luck_draw_bean.getData().getIs_draw().equals("1") ){
                        if(luck_draw_bean.getData().getIs_act().equals("1")) {
                            if(!isRunning){
                                isRunning=true;
                                get_luck_draw_do();}
                        }else{
                            Dialog.toastCenter("活动未开启！",this);
                        }
                    }else{
                        Dialog.toastCenter("您的抽奖次数已用完！",this);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.libao_txt:
                zhuanpan_rela.setVisibility(View.GONE);
                choujiang_txt.setBackgroundResource(R.mipmap.tle);
                libao_txt.setBackgroundResource(R.mipmap.tle_pre);
                jifenshangcheng_txt.setBackgroundResource(R.mipmap.tle);
                webView.setVisibility(View.VISIBLE);
                break;
            case R.id.jifenshangcheng_txt:
                // Opens the separate shop screen and leaves this one on the stack.
                Intent intent=new Intent(this, Act_FuLi_Shop.class);
                startActivity(intent);
                break;
            case R.id.shop_group_list_back:
                finish();
                break;

        }
    }

    /**
     * 转盘中奖动画处理
     */
    private void endAnimation() {
        // 中将位置
        int position = mPrizePosition[mPrizeGrade - 1];

        // Start angle of the prize slot. 360 / 5 is 72 in integer math, so grade 3 gives position
        // 2 and 72 * 1.5 + 1 = 109, which the offset below moves to 122; grade 4 has no offset and
        // stays at 181.
        float toDegreeMin = 360 / mItemCount * (position - 0.5f) + 1;

        Random random = new Random();
        int randomInt = random.nextInt(360 / mItemCount - 1);
        float targetDegree = randomInt + toDegreeMin + 360 * 5;
        // Per-grade offsets shift the stop angle; for example grade 6 uses position 5, so 72 * 4.5
        // + 1 = 325, and minus 28 gives 297.
        if (mPrizeGrade == 1) {
            toDegreeMin=toDegreeMin+33;
        }else if (mPrizeGrade == 2) {
            toDegreeMin=toDegreeMin+23;
        }else if (mPrizeGrade == 3) {
            toDegreeMin=toDegreeMin+13;
        }else if (mPrizeGrade == 5) {
            toDegreeMin=toDegreeMin-13;
        }else if (mPrizeGrade == 6) {
            toDegreeMin=toDegreeMin-28;
        }
        // 构建动画，绕自身中心旋转到中奖位置
        mEndAnimation = new RotateAnimation(0f, toDegreeMin, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // 动画时间
        mEndAnimation.setDuration(3000);
        // 设置重复次数
        mEndAnimation.setRepeatCount(0);
        // Keeps the wheel at its final angle after stopping, which is why the next draw cancels
        // this animation before the spin starts again.
        mEndAnimation.setFillAfter(true);
        // 减速停止
        mEndAnimation.setInterpolator(new DecelerateInterpolator());
        // 给动画设置监听
        mEndAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Re-enables the start button. The prize text comes from the draw response.
                isRunning = false;
                Toast.makeText(JiFenShop_new.this, luck_draw_do_bean.getData().getPrize(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The rotation always starts from 0 degrees, so the wheel stops at toDegreeMin whatever
        // angle the spin had reached; the looping spin is cancelled once the new animation is
        // attached.
        mLuckyTurntable.startAnimation(mEndAnimation);
        mStartAnimation.cancel();
    }
    private void setWebView() {
        WebSettings ws = webView.getSettings();
        // JavaScript is off, so the rules HTML shows as static content.
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);//允许文件访问
        ws.setBuiltInZoomControls(false);//是否 启动缩放
        ws.setSupportZoom(false);//设置否支持缩放
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        ws.setDefaultTextEncodingName("utf-8");//设置默认编码
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式
        String encodedHtml = data;
        // A transparent background lets the layout behind the page show through.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);
            }
        });
        // 加载经Base64解码后的HTML内容
        webView.loadDataWithBaseURL(null, Base64Utils.base64Decode(encodedHtml), "text/html", "utf-8", null);
    }
}
