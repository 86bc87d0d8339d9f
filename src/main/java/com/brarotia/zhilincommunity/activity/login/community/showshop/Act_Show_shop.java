/*
 * Shows a themed shop page: a header with an image banner and a horizontal strip of shops, above a
 * list of activities, all filled from one network response. onCreate reads the "id" extra,
 * initView builds the views and binds the list adapter to the shared list, and initData sends
 * request 100. On status 200, onHttpRequestSuccess fills the banner, title and shop strip, then
 * adds the activities to the list the adapter already holds. initView has to run before initData
 * because the callback writes into views and adapters that initView creates.
 */
package com.brarotia.zhilincommunity.activity.login.community.showshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.PxToDip;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class Act_Show_shop extends Activity implements HttpManager.OnHttpResponseListener {
    private ImageButton show_shop_back;
    private TextView show_shop_title;
    private ListView show_shop_list;
    private View header;
    private Banner banner;
    private Show_shop_adapter show_shop_adapter;
    /**
     * Theme id from the launching intent's "id" extra, sent unchanged with the request; it is null
     * if the extra is absent.
     */
    String link_id;
    private Act_Show_shop_Bean act_show_shop_bean;
    /**
     * Backing list owned by this activity and handed to Show_shop_adapter in initView; responses
     * add to it in place, and the adapter shows them after notifyDataSetChanged.
     */
    List<Act_Show_shop_Bean.dataBean.activityBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_show_shop);
        link_id = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    public void initView() {
        // The status bar is made translucent so the layout draws under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        show_shop_back = findViewById(R.id.show_shop_back);
        show_shop_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        show_shop_title = findViewById(R.id.show_shop_title);
        show_shop_title.setText("");
        show_shop_list = findViewById(R.id.show_shop_list);
        // The header is inflated once and kept if initView runs again.
        if (header == null) {
            header = View.inflate(this, R.layout.head_view_2, null);
        }
        banner = header.findViewById(R.id.banner);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int width_other = dm.widthPixels;
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // Banner height is fixed at 200 dp converted to pixels, and no_img is set as its
        // background.
        int h = PxToDip.dip2px(this, 200f);
        linearParams.height = h;
        banner.setLayoutParams(linearParams);
        banner.setBackgroundDrawable(getResources().getDrawable(R.mipmap.no_img));
        // The header is added before setAdapter so the ListView accepts it on older Android
        // versions.
        show_shop_list.addHeaderView(header);

        // The shop strip lives in the header and scrolls horizontally; its adapter is set later in
        // setBean, once shop data has arrived.
        recyclerView = (RecyclerView) header.findViewById(R.id.recyclerview_horizontal3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        show_shop_adapter = new Show_shop_adapter(list, this, 0f);
        show_shop_list.setAdapter(show_shop_adapter);
    }


    public void initData() {
        // Request code 100 is what onHttpRequestSuccess switches on to parse this response.
        HttpJsonRusult.themes_shop(this, link_id, 100, this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" sends the user to TuichuLogin and "1126" hands off to Isyouke. Any
            // other status is parsed by request code. Only the first check uses has("status"), so
            // a response without it throws JSONException at the second check, which is only
            // printed.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this, "all");
            }
            else {
                Gson gson = new Gson();
                switch (requestCode) {
                    case 100:
                        SimpleHUD.dismiss();
                        Log.e("result+100", resultJson);
                        act_show_shop_bean = gson.fromJson(resultJson, Act_Show_shop_Bean.class);
                        // Only status 200 fills the page. The banner and strip are rebuilt, but
                        // the activities are appended, so a second successful response adds them
                        // to the list again.
                        if (act_show_shop_bean.getStatus() == 200) {
                            initBanner();
                            setBean();
                            list.addAll(act_show_shop_bean.getData().getActivity());
                            show_shop_adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    GalleryAdapter mAdapter3;
    RecyclerView recyclerView;

    /**
     * Builds names and images in the same order as getShop(), so strip position i maps back to
     * shop i; the click handler relies on that order to look up shop_id.
     */
    public void setBean() {

        show_shop_title.setText(act_show_shop_bean.getData().getR());
        List<String> name = new ArrayList<>();
        List<String> img = new ArrayList<>();

        for (int i = 0; i < act_show_shop_bean.getData().getShop().size(); i++) {
            name.add(act_show_shop_bean.getData().getShop().get(i).getNickname());
            img.add(act_show_shop_bean.getData().getShop().get(i).getImg());
        }

        mAdapter3 = new GalleryAdapter(this, name, img);
        recyclerView.setAdapter(mAdapter3);
        mAdapter3.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                zuo.biao.library.util.Log.e("___", "" + position);
                CommonUtil.toActivity(Act_Show_shop.this, new Intent(Act_Show_shop.this, Shangjiaxiangqing.class).putExtra("shop_id", act_show_shop_bean.getData().getShop().get(position).getShop_id()), true);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    private void initBanner() {
        List<String> urlList = new ArrayList<>();

        for (int i = 0; i < act_show_shop_bean.getData().getBanner().size(); i++) {
            urlList.add(act_show_shop_bean.getData().getBanner().get(i).getImage());
        }
        // With no banners the list still gets one placeholder string, so the banner has one page;
        // GlideImageLoader receives that text instead of a URL.
        if (urlList.size() == 0) {
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(urlList);
        banner.isAutoPlay(true);
        // Pages advance every 2000 ms.
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // Banner clicks are only logged.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                zuo.biao.library.util.Log.e("_____________________:", position + "**");

            }
        });
    }
}
