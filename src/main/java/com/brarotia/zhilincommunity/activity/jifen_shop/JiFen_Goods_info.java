/*
 * Shows one points-shop item: a banner of its images, its name, its cash-plus-points price and an
 * HTML description. All of these come from the detail request sent at creation with the
 * score_goods_id extra. The exchange button sends a limit check for the same id, and when that
 * returns status 200 with the detail loaded, DingDan_Pay opens with the item's fields and the
 * passed-through code_number. Both requests report to onHttpRequestSuccess, which tells them apart
 * by request code 100 or 200. Leaving by the back view or the back key sets result code 0 with a
 * tag extra.
 */
package com.brarotia.zhilincommunity.activity.jifen_shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.DipPxUtils;
import zuo.biao.library.util.SimpleHUD;

public class JiFen_Goods_info extends Activity implements HttpManager.OnHttpResponseListener {
    private TextView goods_back, score_goods_info_name, score_goods_price;
    private Button duihuan;
    private WebView desc;
    /**
     * Item id from the launching intent; both requests use it, and it is passed on to DingDan_Pay.
     */
    private String score_goods_id;
    /**
     * Taken from the launching intent and handed unchanged to DingDan_Pay.
     */
    String code_number;
    private Banner banner_goods_info;
    /**
     * Null until response 100 succeeds; the banner, text, web view and the DingDan_Pay extras all
     * read from it.
     */
    private JiFen_Goods_info_bean jiFen_goods_info_bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.setContentView(R.layout.jifen_goods_info);
        // The extras are read before initView and initData so the detail request carries the id;
        // super.onCreate runs last.
        score_goods_id = getIntent().getStringExtra("score_goods_id");
        code_number = getIntent().getStringExtra("code_number");
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    public void initData() {
        HttpJsonRusult.httpget_score_goods_detail(this, score_goods_id, 100, this);

    }

    public void check_limit() {
        HttpJsonRusult.httpget_score_check_limit(this, score_goods_id,  200,this);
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
        banner_goods_info = findViewById(R.id.banner_score_goods_info);
        score_goods_info_name = findViewById(R.id.score_goods_info_name);
        score_goods_price = findViewById(R.id.score_goods_price);
        desc = findViewById(R.id.score_goods_info_desc);
        // The cast requires the banner's parent in the layout to be a FrameLayout; the height is
        // fixed at 350 dp converted to pixels.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner_goods_info.getLayoutParams();
        params.height = DipPxUtils.dip2px(this, 350);
        banner_goods_info.setLayoutParams(params);// 设置 banner
        // no_img shows as the banner background behind the images.
        banner_goods_info.setBackgroundDrawable(getResources().getDrawable(R.mipmap.no_img));// 设置 banner ；
        goods_back = findViewById(R.id.goods_back);
        goods_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns result code 0 with tag "0", the same as the hardware back key in
                // onKeyDown.
                Intent intent=new Intent();
                intent.putExtra("tag","0");
                setResult(0,intent);
                JiFen_Goods_info.this.finish();
            }
        });
        duihuan=(Button)findViewById(R.id.duihuan);
        duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
          // Only checks the limit; the order screen opens later from response 200.
          check_limit() ;

            }
        });
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and status 1126 calls Isyouke.Miyao, both skipping the
            // request-code branches. If the status is missing, getString throws JSONException, and
            // the catch drops the response.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                Intent it = new Intent(JiFen_Goods_info.this, TuichuLogin.class);
                CommonUtil.toActivity(JiFen_Goods_info.this, it, true);
            }else if(jsonObject.getString("status").equals("1126")){
                Isyouke isyouke=new Isyouke();
                isyouke.Miyao(this,"all");
            } else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    jiFen_goods_info_bean = gson.fromJson(resultJson, JiFen_Goods_info_bean.class);
                    // The views are filled only on status 200; initBanner, initBean and setWebView
                    // all call getData(), so they must not run before this point.
                    if (jiFen_goods_info_bean.getStatus() == 200) {
                        initBanner();
                        initBean();
                        setWebView();
                    } else {
                        Dialog.toast("获取失败！",this);
                    }
                } else if (requestCode == 200) {
                    Log.e("result+200", resultJson);
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200")) {
                        // Covers an exchange tap that comes before the detail has loaded, when
                        // there is no item data to pass on.
                        if (jiFen_goods_info_bean == null || jiFen_goods_info_bean.getData() == null) {
                            Dialog.toast("获取失败！",this);
                            return;
                        }
                        // DingDan_Pay gets the image, name, price, score price and company from
                        // the detail bean, plus the code number and id from this activity's own
                        // intent.
                        startActivity(new Intent(this,DingDan_Pay.class).putExtra("img",jiFen_goods_info_bean.getData().getImg())
                        .putExtra("name",jiFen_goods_info_bean.getData().getGoods_name()).putExtra("price",jiFen_goods_info_bean.getData().getGoods_price())
                                .putExtra("score",jiFen_goods_info_bean.getData().getScore_price()).putExtra("company",jiFen_goods_info_bean.getData().getCompany())
                                .putExtra("code_number",code_number).putExtra("score_goods_id",score_goods_id)
                        );
                    }else if (jsonObject.getString("status").equals("1113")) {
                        Dialog.toast("兑换商品库存不足！",this);
                    }else if(jsonObject.getString("status").equals("1114")) {
                        Dialog.toast("超出每单限购量！",this);
                    }else if(jsonObject.getString("status").equals("1115")){
                        Dialog.toast("您的积分不足！",this);
                    }else {
                        SimpleHUD.showInfoMessage(JiFen_Goods_info.this,jsonObject.getString("message"));
                    }
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Serves both request codes: any failure hides the HUD and shows the same network toast.
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试", this);
    }
    public void initBean(){
        score_goods_info_name.setText(jiFen_goods_info_bean.getData().getGoods_name());
        // Joins the cash and points prices; for example, goods price 10 and score price 200 give
        // "￥10 + 200   " with three trailing spaces.
        score_goods_price.setText("￥"+jiFen_goods_info_bean.getData().getGoods_price()+" + "+jiFen_goods_info_bean.getData().getScore_price()+"   ");
    }
    private void initBanner() {
        List<String> images = new ArrayList<>();
        // Copies the image URLs into a new list; if the list is empty, one placeholder string is
        // added so the banner still has one entry.
        for (int i = 0; i < jiFen_goods_info_bean.getData().getImages().size(); i++) {
            images.add(jiFen_goods_info_bean.getData().getImages().get(i));
        }
        if (images.size() == 0) {
            images.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        banner_goods_info.setImageLoader(new GlideImageLoader());
        banner_goods_info.setImages(images);
        // Plays on its own every 3000 ms with a centred indicator; a click only logs its position.
        banner_goods_info.isAutoPlay(true);
        banner_goods_info.setDelayTime(3000);
        banner_goods_info.setIndicatorGravity(BannerConfig.CENTER);
        banner_goods_info.start();
        banner_goods_info.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
               zuo.biao.library.util.Log.e("_____________________:", position + "");
            }
        });
    }
    private void setWebView() {
        WebSettings ws = desc.getSettings();
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);//允许文件访问
        ws.setBuiltInZoomControls(false);//是否 启动缩放
        ws.setSupportZoom(false);//设置否支持缩放
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        ws.setDefaultTextEncodingName("utf-8");//设置默认编码
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式
        // The detail field holds Base64-encoded HTML, which is decoded and loaded with no base URL
        // and JavaScript off.
        String encodedHtml = jiFen_goods_info_bean.getData().getDetail();
        // 加载经Base64解码后的HTML内容
        desc.loadDataWithBaseURL(null, Base64Utils.base64Decode(encodedHtml), "text/html", "utf-8", null);
    }
    /**
     * 系统按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets result code 0 with tag "0", finishes and returns false; any other key goes to
        // the default handling.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent();
            intent.putExtra("tag","0");
            setResult(0,intent);
            finish();
            return flag;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
