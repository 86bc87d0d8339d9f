/*
 * Shows a grid of categories and an image banner, both filled from one server response. On
 * creation it binds its views, reads the stored login province and city, and sends a single
 * request tagged 100, with itself as the listener. When the response arrives, onHttpRequestSuccess
 * first checks the status field, then parses the JSON with Gson into act_techanBean, appends its
 * list to listBeen for the grid adapter and builds the banner from the same bean. Grid taps open
 * Act_Techan_List, banner taps pick a target screen by link_type, and the bottom bar opens
 * Act_Techan_fenlei.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_huodong;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_store;
import com.brarotia.zhilincommunity.activity.frament.shop.techan.adapter.Act_TeChan_adapter;
import com.brarotia.zhilincommunity.activity.frament.shop.techan.bean.Act_TechanBean;
import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.GridViewForScrollView;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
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
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.DipPxUtils;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Act_Techan extends Activity implements HttpManager.OnHttpResponseListener, View.OnClickListener {


    ImageButton techanBack;
    ImageView techan1Img;
    GridViewForScrollView techanGridview;
    Banner bannerTechan;
    RelativeLayout bottom;
    /**
     * Parsed response, null until request 100 succeeds; initBanner and the banner click handler
     * read it, so they must only run after the parse.
     */
    Act_TechanBean act_techanBean;
    /**
     * Backs the grid adapter, so a grid position is also an index into this list; created in
     * initView and filled only in the success callback.
     */
    List<Act_TechanBean.dataBean.listBean> listBeen;
    Act_TeChan_adapter act_teChan_adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before setContentView, otherwise Android throws when
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_techan);
        //获取当前版本号
        int currentapiVersion=android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // initView must come first because it creates listBeen and the views that the response
        // handler later fills.
        initView();
        initData();

        super.onCreate(savedInstanceState);
    }

    public void initView() {
        techanBack = (ImageButton) findViewById(R.id.techan_back);
        techanBack.setOnClickListener(this);
        techanGridview = (GridViewForScrollView) findViewById(R.id.techan_gridview);
        bannerTechan = (Banner) findViewById(R.id.banner_techan);
        listBeen=new ArrayList<>();
        // The cast assumes the banner's parent in act_techan is a FrameLayout; any other parent
        // would throw ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerTechan.getLayoutParams();
        // 210 dp is converted to pixels, so the banner keeps the same physical height on screens
        // of any density.
        params.height = DipPxUtils.dip2px(this, 210);
        bannerTechan.setLayoutParams(params);
        // This placeholder background stays visible until the banner's images are loaded over it.
        bannerTechan.setBackgroundDrawable(getResources().getDrawable(R.mipmap.no_img));
        bottom = (RelativeLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        techanGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Act_Techan.this, Act_Techan_List.class);
                // Indexing listBeen by the clicked position works because the adapter was built on
                // this same list.
                intent.putExtra("sortid", listBeen.get(position).getId());
                intent.putExtra("name", listBeen.get(position).getName());
                startActivity(intent);
            }
        });
    }

    public void initData() {
        // Missing preferences fall back to empty strings, which are passed to the request
        // unchanged.
        String province=PreferenceUtils.getPrefString(this, "login_province","");
        String city=PreferenceUtils.getPrefString(this, "login_city","");

        // 100 is the request code that onHttpRequestSuccess matches to recognise this response.
        HttpJsonRusult.httpJiaju_specialtysort(this, province,city,100, this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // The status checks run before the request code is checked, so status 1101 or 1126 on
            // any response skips the data handling below.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else if (requestCode == 100) {
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                Gson gson = new Gson();
                act_techanBean= gson.fromJson(resultJson, Act_TechanBean.class);
                // Appends rather than replaces, so entries already in listBeen stay in front of
                // the new ones.
                listBeen.addAll(act_techanBean.getData().getList());
                act_teChan_adapter = new Act_TeChan_adapter(listBeen, this);
                techanGridview.setAdapter(act_teChan_adapter);
                act_teChan_adapter.notifyDataSetChanged();
                // Runs only after act_techanBean has been assigned above, because initBanner reads
                // its banner list.
                initBanner();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    private void initBanner() {

//        3.图片加载地址
        List<String> list = new ArrayList<>();
        // Builds the image list in banner order, so banner page i corresponds to
        // getBanner().get(i) in the click handler.
        for (int i = 0; i < act_techanBean.getData().getBanner().size(); i++) {
            list.add(act_techanBean.getData().getBanner().get(i).getImage());
        }

        // With no banner entries, one placeholder string keeps the banner from being empty; its
        // page 0 has no matching banner item.
        if (list.size() == 0) {
            list.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }

        //设置图片加载器
        bannerTechan.setImageLoader(new GlideImageLoader());
        //       4. 设置轮播要显示的内容
        bannerTechan.setImages(list);
        //7.设置是否自动轮播
        bannerTechan.isAutoPlay(true);
        //8.设置轮播图片间隔时间
        bannerTechan.setDelayTime(3000);
        bannerTechan.setIndicatorGravity(BannerConfig.CENTER);//设置指示器位置
//        6. 开始轮播
        bannerTechan.start();
        //九.设置点击监听
        bannerTechan.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // the default placeholder image has no banner entry behind it
                if (position >= act_techanBean.getData().getBanner().size()) {
                    return;
                }
                // link_type picks the target screen: 2 and 5 open Act_shop_classify_list with tag
                // 2 or 1, 3 opens Jiaju_Goods_info, 4 opens Act_shop_huodong, and 6 opens
                // Act_shop_store; any other value does nothing.
                if (act_techanBean.getData().getBanner().get(position).getLink_type().equals("2")) {
                    CommonUtil.toActivity(Act_Techan.this, new Intent(Act_Techan.this, Act_shop_classify_list.class).putExtra("tag", "2").putExtra("gouwuche_TAG", "2").putExtra("url", act_techanBean.getData().getBanner().get(position).getLink_url()), true);

                } else if (act_techanBean.getData().getBanner().get(position).getLink_type().equals("3")) {
                    CommonUtil.toActivity(Act_Techan.this, new Intent(Act_Techan.this, Jiaju_Goods_info.class).putExtra("gouwuche_TAG", "2").putExtra("tag", "2").putExtra("merchant_admin_id", act_techanBean.getData().getBanner().get(position).getMerchant_admin_id()).putExtra("id", act_techanBean.getData().getBanner().get(position).getLink_url()), true);

                } else if (act_techanBean.getData().getBanner().get(position).getLink_type().equals("4")) {
                    CommonUtil.toActivity(Act_Techan.this, new Intent(Act_Techan.this, Act_shop_huodong.class).putExtra("tag", "2").putExtra("subjectid", act_techanBean.getData().getBanner().get(position).getLink_url()), true);

                } else if (act_techanBean.getData().getBanner().get(position).getLink_type().equals("5")) {
                    CommonUtil.toActivity(Act_Techan.this, new Intent(Act_Techan.this, Act_shop_classify_list.class).putExtra("tag", "1").putExtra("gouwuche_TAG", "2").putExtra("url", act_techanBean.getData().getBanner().get(position).getLink_url()), true);

                } else if (act_techanBean.getData().getBanner().get(position).getLink_type().equals("6")) {
                    // Only this branch passes 100 to CommonUtil.toActivity, along with the store
                    // id taken from link_url and an empty name.
                    CommonUtil.toActivity(Act_Techan.this, new Intent(Act_Techan.this, Act_shop_store.class).putExtra("gouwuche_TAG", "2").putExtra("shop_id", act_techanBean.getData().getBanner().get(position).getLink_url()).putExtra("merchant_admin_id", act_techanBean.getData().getBanner().get(position).getMerchant_admin_id()).putExtra("name", ""), 100, true);

                }
            }
        });

    }


    /**
     * 获取屏幕高度(px)
     */
    public int getScreenHeight(Context context) {
        // Reads the default display's metrics and returns heightPixels in raw pixels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id: the back button finishes, and the bottom bar opens
        // Act_Techan_fenlei.
        switch (v.getId()) {
            case R.id.techan_back:
                finish();
                break;
            case R.id.techan_1_img:
                Intent intent=new Intent(this,Act_Techan_List.class);
                startActivity(intent);
                break;
            case R.id.bottom:
                // The id extra is sent as an empty string.
                CommonUtil.toActivity(Act_Techan.this, new Intent(Act_Techan.this, Act_Techan_fenlei.class).putExtra("id", ""), true);
                break;
        }
    }
}
