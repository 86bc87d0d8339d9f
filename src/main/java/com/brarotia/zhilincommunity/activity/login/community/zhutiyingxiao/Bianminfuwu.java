/*
 * Android screen that shows a paged list of shops for one service theme, with an image carousel
 * above the list. onCreate runs initView, initData and initListener in that order. initData reads
 * the saved login location, asks the server for page 1 under request code 100, and binds the row
 * adapter over mList. Each successful code-100 response is parsed into bianminfuwuBean, its shops
 * are appended to mList and mAdapter, and the city label and carousel are rebuilt. Pull-to-refresh
 * resets page to 1, load-more raises it, and a failed request rolls it back.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.Link_Type_7;
import com.brarotia.zhilincommunity.activity.login.community.redian.Redianguanzhu;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiao;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.BianminfuwuBean;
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

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 便民服务
 */

public class Bianminfuwu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private View header;
    private QuickAdapter<BianminfuwuBean.DataBean.ShopBean> mAdapter;
    private Banner viewPager;
    private XListView xlvShow;
    /**
     * Shared scratch list of star views, cleared and refilled for every row the adapter binds.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Number of star slots drawn for each shop, filled or empty.
     */
    private int NUM=5;
    BianminfuwuBean bianminfuwuBean;
    private LinearLayout news_back;
    private TextView tv_city;
    private List<BianminfuwuBean.DataBean.ShopBean>mList;
    String owner_id="";
    String province="";
    String city="";
    String area="";
    String shequ_id="";
    String community_id="";
    String id="";
    DisplayMetrics dm;
    /**
     * 1-based page index sent to the server as a string; each request asks for 5 shops.
     */
    int page=1;
    private LinearLayout ll_topbar;
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bianminfuwu_mian_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar=(LinearLayout)$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = (LinearLayout) $(R.id.news_back,this);
        tv_city=(TextView)$(R.id.tv_city);
        xlvShow = (XListView) $(R.id.xlv_show);
        // The carousel header is inflated once and kept in the field.
        if (header == null) {
            header = View.inflate(getActivity(), R.layout.header_carousel_viewpager_community, null);
        }
        // The header goes in here, before xinwen sets the adapter during initData; the order in
        // onCreate keeps that sequence.
        xlvShow.addHeaderView(header);
        viewPager = (Banner) header.findViewById(R.id.banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // The carousel height is fixed at 210 dp, converted to pixels for this screen's density.
        int h= PxToDip.dip2px(getActivity(), 210);
        params.height = h;
        viewPager.setLayoutParams(params);
        // The no_img drawable fills the carousel until images arrive.
        viewPager.setBackgroundDrawable(getResources().getDrawable(R.mipmap.no_img));
    }

    @Override
    public void initData() {
        // Each location and login value defaults to an empty string when nothing was saved.
        owner_id=PreferenceUtils.getPrefString(this,"login_owner_id","");
        province=PreferenceUtils.getPrefString(this,"login_province","");
        city=PreferenceUtils.getPrefString(this,"login_city","");
        area=PreferenceUtils.getPrefString(this,"login_area","");
        shequ_id=PreferenceUtils.getPrefString(this,"login_shequ_id","");
        community_id=PreferenceUtils.getPrefString(this,"login_community_id","");
        Intent in=getIntent();
        // The theme id comes from the launching Intent; a banner with link_type "4" reopens this
        // screen with such an id.
        id=in.getStringExtra("id");
        // Request code 100 is the only case onHttpRequestSuccess handles; the "5" is the page
        // size.
        HttpJsonRusult.httpOwnerThemes(this,province,city,area,shequ_id,community_id,id,page+"","5",100,this);
        mList=new ArrayList<>();
        // xinwen binds the adapter to the freshly created mList.
        xinwen();
    }

    @Override
    public void initListener() {
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                // Clearing both collections and resetting page makes the page-1 response replace
                // the rows instead of being appended after them.
                mList.clear();
                mAdapter.clear();
                page=1;
                HttpJsonRusult.httpOwnerThemes(Bianminfuwu.this,province,city,area,shequ_id,community_id,id,page+"","5",100,Bianminfuwu.this);
                // The spinner stops as soon as the request is sent, without waiting for the
                // response.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; onHttpRequestError lowers it again if the
                // call fails, so a retry asks for the same page.
                page++;
                HttpJsonRusult.httpOwnerThemes(Bianminfuwu.this,province,city,area,shequ_id,community_id,id,page+"","5",100,Bianminfuwu.this);
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting 2 turns a list position into an mList index, because two rows,
                // including the carousel header, come before the data; for example position 2
                // opens the first shop. The shop's coupon flag travels with its id.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("is_coupon",mList.get(position-2).getIs_coupon()).putExtra("shop_id",mList.get(position-2).getId()), true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.news_back:
                finish();
                break;
        }
    }
    /**
     * Builds the QuickAdapter whose convert fills one shop row from a ShopBean, then attaches it
     * to the list.
     */
    private void xinwen(){
        mAdapter = new QuickAdapter<BianminfuwuBean.DataBean.ShopBean>(getActivity(),R.layout.zhoubianshangjia_liebiao_item,mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, BianminfuwuBean.DataBean.ShopBean item) {
                ImageView imageView =
                        helper.getView().findViewById(R.id.iv_img);
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.no_img2);
                // Glide shows no_img2 when the shop image fails to load.
                Glide.with(getActivity()).load(item.getImg()).apply(options).into(imageView);
                helper.setText(R.id.iv_name,item.getNickname());
                // The flags are strings, and only the exact value "1" counts as set; a null flag
                // would throw here.
                if (item.getIs_cu().equals("1")){
                    helper.setVisible(R.id.promote,true);
                }else{
                    helper.setVisible(R.id.promote,false);
                }
                if (item.getIs_coupon().equals("1")){
                    helper.setVisible(R.id.iv_type,false);
                }else{
                    helper.setVisible(R.id.iv_type,false);
                }
                // The sold-count badge shows only when order_num is present and non-empty.
                if (item.getOrder_num()!=null&&!item.getOrder_num().equals("")){
                    helper.setVisible(R.id.yishou,true);
                    helper.setText(R.id.iv_yishou,item.getOrder_num());
                }else{
                    helper.setVisible(R.id.yishou,false);
                }
                if (item.getIs_payment().equals("1")){
                    helper.setVisible(R.id.iv_type,false);
                }else{
                    helper.setVisible(R.id.iv_type,false);
                }
                if (item.getManagement_mode().equals("1")){
                    helper.setVisible(R.id.iv_type_ziying,true);
                }else{
                    helper.setVisible(R.id.iv_type_ziying,false);
                }
                if (item.getIs_coupon().equals("1")){
                    helper.setVisible(R.id.iv_type_quan,true);
                }else{
                    helper.setVisible(R.id.iv_type_quan,false);
                }
                helper.setBackgroundColor(R.id.iv_state,getResources().getColor(R.color.bg_bottom));
                // Status "1" shows the open label on the bg_bottom colour; any other value shows
                // the closed label on the yidu colour.
                if (item.getStatus().equals("1")){
                    helper.setText(R.id.iv_state,"营业中");
                    helper.setBackgroundColor(R.id.iv_state,getResources().getColor(R.color.bg_bottom));
                }else{
                    helper.setText(R.id.iv_state,"歇业中");
                    helper.setBackgroundColor(R.id.iv_state,getResources().getColor(R.color.yidu));
                }
                // Cleared first because views is a field reused by every row; otherwise stars from
                // earlier rows would pile up.
                views.clear();
                if (item.getStar_rating()!=null){
                    // The rating is parsed as an integer, and stars below it get the filled image.
                    // For example, rating "3" fills stars 0 to 2 and leaves 3 and 4 empty. A
                    // non-numeric rating throws NumberFormatException.
                    int num=Integer.parseInt(item.getStar_rating());
                    for (int i = 0; i < NUM; i++) {
                        View rb = View.inflate(Bianminfuwu.this, R.layout.xing_num_linear, null);
                        ImageView xing=rb.findViewById(R.id.tbchck_img);
                        xing.setTag(i);
                        WindowManager wm = getWindow().getWindowManager();
                        int width = wm.getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rb.setLayoutParams(mLayoutParams);
                        if (i<num){
                            xing.setImageResource(R.mipmap.xing_y);
                        }else{
                            xing.setImageResource(R.mipmap.xing_n);
                        }
                        views.add(rb);
                    }
                    // Only a populated star list is handed to the row.
                    if (views.size()!=0){
                        helper.setLinearAddView(R.id.iv_star,views);
                    }
                } else {
                    // With no rating, stars left over from a recycled row are removed.
                    helper.clearLinearAddView(R.id.iv_star);
                }
                helper.setText(R.id.iv_context,item.getMiaoshu());
                helper.setText(R.id.iv_call,item.getTelephone());
            }
        };
        xlvShow.setAdapter(mAdapter);
    }

    /**
     * Only delegates to initBanner.
     */
    private void Icon() {
        initBanner();
    }
    /**
     * Rebuilds the carousel from the banner image URLs in the latest response.
     */
    private void initBanner(){
        List<String> urlList = new ArrayList<>();
        for(int i=0;i<bianminfuwuBean.getData().getBanner().size();i++) {
            urlList.add(bianminfuwuBean.getData().getBanner().get(i).getImage());
        }
        // With no banners, one placeholder string is added so the carousel still has a page to
        // show.
        if(urlList.size() == 0){
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        //设置图片加载器
        viewPager.setImageLoader(new GlideImageLoader());
        //设置图片集合
        viewPager.setImages(urlList);
        //设置自动轮播
        viewPager.isAutoPlay(true);
        //设置轮播时间
        viewPager.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        //banner设置方法全部调用完毕时最后调用
        viewPager.start();
        //轮播图点击事件
        viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                zuo.biao.library.util.Log.e("_____________________:",position+"");
                // This guard makes clicks do nothing when there are no real banners, so the
                // placeholder page never indexes an empty banner list.
                if(bianminfuwuBean.getData().getBanner().size() > 0) {
                    // Routing depends on link_type. "0" opens Link_Type_7 with the banner content.
                    // "4" reopens this screen, "1" opens shop details, "3" opens Redianguanzhu
                    // only if Isyouke.Showing with code 11 returns true, "2" opens goods details
                    // with the shop id, "6" opens Toupiao, and "5" opens WaibuActivity with
                    // link_url. Any other value does nothing.
                    if(!bianminfuwuBean.getData().getBanner().get(position).getLink_type().equals("0")){
                        if(bianminfuwuBean.getData().getBanner().get(position).getLink_type().equals("4")){
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(),Bianminfuwu.class).putExtra("id",bianminfuwuBean.getData().getBanner().get(position).getLink_id()), true);
                        }else if (bianminfuwuBean.getData().getBanner().get(position).getLink_type().equals("1")){//商家详情
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(),Shangjiaxiangqing.class).putExtra("shop_id",bianminfuwuBean.getData().getBanner().get(position).getLink_id()), true);
                        }else if (bianminfuwuBean.getData().getBanner().get(position).getLink_type().equals("3")){
                            if (new Isyouke().Showing(getActivity(),11)){
                                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Redianguanzhu.class).putExtra("id",bianminfuwuBean.getData().getBanner().get(position).getLink_id()).putExtra("where","activity_detail"), true);
                            }
                        }else if (bianminfuwuBean.getData().getBanner().get(position).getLink_type().equals("2")) {//商品详情
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangpinxiangqing.class).putExtra("goods_id",bianminfuwuBean.getData().getBanner().get(position).getLink_id()).putExtra("shop_id",bianminfuwuBean.getData().getBanner().get(position).getShop_id()), true);
                        }else if (bianminfuwuBean.getData().getBanner().get(position).getLink_type().equals("6")) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Toupiao.class).putExtra("id",bianminfuwuBean.getData().getBanner().get(position).getLink_id()), true);
                        }else if (bianminfuwuBean.getData().getBanner().get(position).getLink_type().equals("5")) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(),WaibuActivity.class).putExtra("url",bianminfuwuBean.getData().getBanner().get(position).getLink_url()), true);
                        }
                    }else{
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Link_Type_7.class).putExtra("url",bianminfuwuBean.getData().getBanner().get(position).getContent()), true);
                    }
                }
            }
        });
    }
    /**
     * Called after every successful response, so each loaded page rewrites the city label and
     * restarts the carousel.
     */
    private void setBean(){

        // The city label text comes from the response's r field.
        tv_city.setText(bianminfuwuBean.getData().getR());
        initBanner();
    }
    /**
     * Ends both the refresh and load-more animations and stamps the refresh time label.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        // Some status codes are handled before parsing. "1101" opens TuichuLogin, and "1126" calls
        // Isyouke.Miyao with "all". Every other status goes on to normal parsing.
        try {
            JSONObject jsonObject=new JSONObject(resultJson);
            if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            }else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            }else{
                Gson gson=new Gson();
                switch (requestCode){
                    case 100:
                        // Any progress HUD still on screen is dismissed once data arrives.
                        SimpleHUD.dismiss();
                        Log.e("result+100",resultJson);
                        // Gson maps the whole response onto BianminfuwuBean, replacing the
                        // previous page's bean that the banner clicks read.
                        bianminfuwuBean = gson.fromJson(resultJson,BianminfuwuBean.class);
                        // Appending, not replacing, lets load-more pages pile up below the earlier
                        // ones; refresh clears both collections beforehand.
                        mList.addAll(bianminfuwuBean.getData().getShop());
                        mAdapter.addAll(bianminfuwuBean.getData().getShop());
                        setBean();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        // The page is rolled back only above 1, so a failed first page stays at 1 and never
        // reaches 0.
        if (page > 1) {
            page--;
        }
        // Every failed request shows the same short network-error toast.
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
