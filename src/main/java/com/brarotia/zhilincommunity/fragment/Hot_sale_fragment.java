/*
 * Shows a community's hot-sale goods as a pull-to-refresh list beneath an auto-playing image
 * banner. Location and community ids read from preferences go out through HttpJsonRusult with
 * request code 100. The JSON reply comes back to onHttpRequestSuccess, which fills the adapter and
 * its backing list and rebuilds the banner from the same response. Tapping a row either checks the
 * item's shelf status with request code 300 before opening a detail screen, or opens an activity
 * screen directly. Pull-to-refresh, a result of 100 from the detail screen, a taken-down item and
 * a "shequ_change" EventBus message all reset to page 1 and request again.
 */
package com.brarotia.zhilincommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.login.hotsale.Xiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.remai.huodong.Act_ReMai_HuoDong;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.Hot_saleBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.PxToDip;
import com.brarotia.zhilincommunity.utils.TitleBarUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Hot_sale_fragment extends BaseFragment implements HttpManager.OnHttpResponseListener {
    /**
     * List view that carries the banner header; pull-to-refresh and load-more are both switched on
     * in initListener.
     */
    private XListView xlvShow;
    private List<Map<String, String>> pictures = new ArrayList<>();

    /**
     * Inflated at most once per fragment instance; holds the Banner that initView sizes and
     * initBanner fills.
     */
    private View header;
    private int headerHeight;

    /**
     * Created in initXinwenData, appended to by the code-100 reply and cleared before every
     * reload; every callback after loadData relies on it being non-null.
     */
    private QuickAdapter<Hot_saleBean.DataBean.GoodsBean> mAdapter;
    /**
     * Kept alongside mAdapter: each reload path clears both, and each successful reply adds the
     * same goods to both.
     */
    private List<Hot_saleBean.DataBean.GoodsBean> mList;
    private Banner viewPager;

    /**
     * Location filters sent with every hot-sale request; loadData reads all five from preferences,
     * while onEvent re-reads all of them except community_id.
     */
    String province = "";
    String city = "";
    String area = "";
    String shequ_id = "";
    String community_id = "";
    /**
     * Sent to the server as a string; every reload path sets it back to 1, and no code here ever
     * increments it.
     */
    int page = 1;
    /**
     * Last parsed code-100 reply; initBanner reads its carousel list, so it must be assigned
     * before initBanner runs.
     */
    Hot_saleBean hotSaleBean;


    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hot_sale_fragment_activity, null);
        TitleBarUtils.initSpace(view, R.id.ll_space);

        return view;

    }

    @Override
    public void clickEvent(View v) {

    }

    @Override
    public void initView(View view) {
        // Registers for EventBus so that onEvent receives messages; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        xlvShow = $(R.id.xlv_show);

        // The header is added only while the field is null, so a repeated initView on the same
        // instance does not add a second header; it is added as non-selectable.
        if (header == null) {
            header = View.inflate(getActivity(), R.layout.header_carousel_viewpager_community, null);
            xlvShow.addHeaderView(header, null, false);
        }

        //初始化Viewpager
        viewPager = header.findViewById(R.id.banner);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        FrameLayout.LayoutParams  layoutParams  = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // The banner height is a fixed 210 dp converted to pixels by PxToDip, not tied to screen
        // width; the cast means the banner's parent in the header layout must be a FrameLayout, or
        // a ClassCastException is thrown.
        int   height = PxToDip.dip2px(getActivity(),210);
        layoutParams.height = height;
        viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void initListener() {
        xlvShow.setPullRefreshEnable(true); //刷新
        xlvShow.setPullLoadEnable(true);//加载
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched back on at the start of each refresh.
                xlvShow.setPullLoadEnable(true);
                // Both list and adapter are emptied before the request, so the reply's goods
                // replace the rows instead of being appended to them.
                mList.clear();
                mAdapter.clear();
                page = 1;
                //社区热销
                HttpJsonRusult.httpNearbyMerchantsHot_Shouye(getActivity(), province, city, area, shequ_id, community_id, page + "", "10", 100, Hot_sale_fragment.this);

                // The indicators are stopped right after the request is sent, not when the reply
                // arrives.
                onLoadEnd();
            }


            @Override
            public void onLoadMore() {
            }

        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }

        });
    }

    @Override
    public void loadData() {
        // Each value falls back to an empty string when the preference has never been saved.
        province = PreferenceUtils.getPrefString(getActivity(), "login_province", "");
        city = PreferenceUtils.getPrefString(getActivity(), "login_city", "");
        area = PreferenceUtils.getPrefString(getActivity(), "login_area", "");
        shequ_id = PreferenceUtils.getPrefString(getActivity(), "login_shequ_id", "");
        community_id = PreferenceUtils.getPrefString(getActivity(), "login_community_id", "");
        //获取热销产品
        HttpJsonRusult.httpNearbyMerchantsHot_Shouye(getActivity(), province, city, area, shequ_id, community_id, page + "", "5", 100, this);

        // The list and adapter are created here; the reply handler and every reload path use them.
        mList = new ArrayList<>();
        initXinwenData();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // Any JSONException, from parsing or from a missing key, is printed and the reply is
        // otherwise ignored.
        try {
            JSONObject jb = new JSONObject(resultJson);
            // Status is checked in this order: "1101" opens TuichuLogin, "1126" is passed to
            // Isyouke.Miyao with "all", and anything else is dispatched by request code.
            if (jb.has("status") && jb.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jb.has("status") && jb.getString("status").equals("1126")) {
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(getActivity(), "all");

            } else {
                Gson gson = new Gson();
                switch (requestCode) {
                    case 100://获取热销商品
                        // The progress HUD is dismissed for every code-100 reply, whatever its
                        // status.
                        SimpleHUD.dismiss();

                        // Only status "200" fills the list. Example: a first load asking for 5
                        // items that returns 5 goods leaves 5 rows in the adapter, and the banner
                        // is then rebuilt from the same reply.
                        if (jb.getString("status").equals("200")) {
                            Log.e("result+100", resultJson);
                            hotSaleBean = gson.fromJson(resultJson, Hot_saleBean.class);
                            mAdapter.addAll(hotSaleBean.getData().getGoods());
                            mList.addAll(hotSaleBean.getData().getGoods());
                            setBean();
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


    /**
     * Only rebuilds the banner from the latest hotSaleBean.
     */
    private void setBean() {
        initBanner();
    }

    private void initXinwenData() {
        // Rows are laid out only when hot_status is "2"; a null or any other hot_status hides the
        // whole picture frame for that row.
        mAdapter = new QuickAdapter<Hot_saleBean.DataBean.GoodsBean>(getActivity(), R.layout.hot_sale_listivew_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Hot_saleBean.DataBean.GoodsBean item) {
                if (item.getHot_status() != null) {
                    helper.setVisible(R.id.hot_sale_frame, true);

                    if (item.getHot_status().equals("2")) {

                        FrameLayout frameLayout = (FrameLayout) helper.getView().findViewById(R.id.hot_sale_frame);
                        RelativeLayout layout = (RelativeLayout) helper.getView().findViewById(R.id.linxia);
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        int screenWidth = dm.widthPixels;
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                        // The frame keeps a 75:38 ratio to the screen width. For example, 1080 px
                        // gives 1080 * 38 / 75 = 41040 / 75 = 547 px after integer division (547.2
                        // truncated). The cast requires the frame's parent to be a LinearLayout.
                        int height = screenWidth * 38 / 75;
                        layoutParams.height = height;
                        frameLayout.setLayoutParams(layoutParams);
                        ImageView imageView = (ImageView) helper.getView().findViewById(R.id.hot_sale_img);
                        //用Glide 加载
                        RequestOptions requestOptions = new RequestOptions();
                        // If the image cannot be loaded, no_img2 is shown in its place.
                        requestOptions
                                .error(R.mipmap.no_img2);
                        Glide.with(Hot_sale_fragment.this.getActivity())
                                //此处经常用到的是图片的地址链接
                                .load(item.getHot_image())
                                //出错图
                                .apply(requestOptions)
                                .into(imageView);
                        // Every text view is made visible first, because rows are recycled and an
                        // earlier activity-type row may have hidden them.
                        helper.setVisible(R.id.hot_sale_huodong, true);
                        helper.setVisible(R.id.hot_sale_money2, true);
                        helper.setVisible(R.id.hot_sale_money1, true);
                        helper.setVisible(R.id.hot_sale_text2, true);
                        helper.setVisible(R.id.hot_sale_text1, true);
                        helper.setVisible(R.id.linxia, true);
                        // Types "0" and "2" show the name followed by "/", the participant count
                        // and both prices; any other type falls to the last branch and hides them.
                        if (item.getType().equals("0")) {// 正常商品

                            helper.setText(R.id.hot_sale_text1, item.getName() + "/");
                            helper.setText(R.id.hot_sale_text2, "已有" + item.getNumber() + "人参与");
                            helper.setText(R.id.hot_sale_money1, "¥" + item.getGoods_price());
                            helper.setText(R.id.hot_sale_money2, "¥" + item.getStore_price());

                            if (!item.getHot_status().equals("2")) {
                                helper.setBackgroundRes(R.id.hot_sale_huodong, R.mipmap.hot_sale_no);
                            } else if (item.getHot_status().equals("2")) {
                                // Shows the remaining days over the hot_sale_have background.
                                helper.setText(R.id.hot_sale_huodong, "剩余" + item.getRemain_date() + "天");
                                helper.setBackgroundRes(R.id.hot_sale_huodong, R.mipmap.hot_sale_have);
                            }

                        } else if (item.getType().equals("2")) {// 自定义商品

                            helper.setText(R.id.hot_sale_text1, item.getName() + "/");
                            helper.setText(R.id.hot_sale_text2, "已有" + item.getNumber() + "人参与");
                            helper.setText(R.id.hot_sale_money1, "¥" + item.getGoods_price());
                            helper.setText(R.id.hot_sale_money2, "¥" + item.getStore_price());
                            if (!item.getHot_status().equals("2")) {
                                helper.setBackgroundRes(R.id.hot_sale_huodong, R.mipmap.hot_sale_no);
                            } else if (item.getHot_status().equals("2")) {
                                // Custom goods show start and end times instead of the
                                // remaining-days badge, which is hidden.
                                helper.setText(R.id.s_time, "开始时间：" + item.getHot_stime());
                                helper.setText(R.id.e_time, "结束时间：" + item.getHot_etime());
                                helper.setVisible(R.id.hot_sale_huodong, false);
                            }
                        } else {//活动

                            // Activity-type rows keep only the picture and hide the badge, prices,
                            // texts and the linxia block.
                            helper.setVisible(R.id.hot_sale_huodong, false);
                            helper.setVisible(R.id.hot_sale_money2, false);
                            helper.setVisible(R.id.hot_sale_money1, false);
                            helper.setVisible(R.id.hot_sale_text2, false);
                            helper.setVisible(R.id.hot_sale_text1, false);
                            helper.setVisible(R.id.linxia, false);

                        }


                        // On an image tap, type "0" checks shelf status with the server first,
                        // type "1" opens Act_ReMai_HuoDong, and type "2" opens a detail screen
                        // without any check; any other type does nothing.
                        imageView.setOnClickListener(new View.OnClickListener() {//点击图片
                            @Override
                            public void onClick(View v) {
                                Log.e("imageView", "imageView");
                                if (item.getType().equals("0")) {// 正常商品
                                    if (helper.getPosition() != Integer.parseInt(helper.getTag(R.id.hot_sale_frame) + "")) {
                                        return;
                                    } else {
                                        // Request code 300 uses its own listener, so this reply
                                        // never reaches the fragment's onHttpRequestSuccess.
                                        HttpJsonRusult.httpNearbyMerchantsHot_Sta(getActivity(), item.getId(), 300, new HttpManager.OnHttpResponseListener() {
                                            @Override
                                            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

                                                if (requestCode == 300) {
                                                    Log.e("result+300", resultJson);
                                                    JSONObject jb;
                                                    try {
                                                        jb = new JSONObject(resultJson);
                                                        // Only status "200" is acted on: goods_status "1"
                                                        // opens a detail screen, "2" shows a toast and
                                                        // reloads, and any other value does nothing.
                                                        if (jb.getString("status").equals("200")) {

                                                            JSONObject jsonObject = jb.getJSONObject("data");
                                                            if (jsonObject.getString("goods_status").equals("1")) {//1 已上架  2未上架

                                                                // Stype "1" opens Xiangqing with the item id and
                                                                // request code 100, so its result can trigger a
                                                                // reload in onActivityResult; any other stype opens
                                                                // Jiaju_Goods_info, passing the stype under two keys
                                                                // plus the merchant id and goods_id rather than the
                                                                // item id.
                                                                if (!item.getStype().equals("1")) {
                                                                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class)
                                                                                    .putExtra("gouwuche_TAG", item.getStype())
                                                                                    .putExtra("tag", item.getStype())
                                                                                    .putExtra("merchant_admin_id", item.getMerchant_admin_id())
                                                                                    .putExtra("id", item.getGoods_id())
                                                                            , true);
                                                                } else {

                                                                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Xiangqing.class)
                                                                                    .putExtra("id", item.getId())
                                                                            , 100, true);
                                                                }
                                                            } else if (jsonObject.getString("goods_status").equals("2")) {
                                                                Dialog.toast("商品已下架", getActivity());

                                                                // After a taken-down item, the list is rebuilt from
                                                                // page 1 with 5 items, so the item can drop out of
                                                                // the list.
                                                                mList.clear();
                                                                mAdapter.clear();
                                                                page = 1;
                                                                //社区热销
                                                                HttpJsonRusult.httpNearbyMerchantsHot_Shouye(getActivity(), province, city, area, shequ_id, community_id, page + "", "5", 100, Hot_sale_fragment.this);

                                                            }

                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onHttpRequestError(int requestCode, Exception exception) {

                                            }


                                        });
                                    }

                                } else if (item.getType().equals("1")) {//活动


                                    // The activity screen receives the item id under the key
                                    // "shop_id".
                                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Act_ReMai_HuoDong.class)
                                                    .putExtra("shop_id", item.getId())
                                            , true);

                                } else if (item.getType().equals("2")) {// 自定义商品

                                    if (!item.getStype().equals("1")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class)
                                                        .putExtra("gouwuche_TAG", item.getStype())
                                                        .putExtra("tag", item.getStype())
                                                        .putExtra("merchant_admin_id", item.getMerchant_admin_id())
                                                        .putExtra("id", item.getGoods_id())
                                                , true);
                                    } else {

                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Xiangqing.class)
                                                        .putExtra("id", item.getId())
                                                , 100, true);
                                    }
                                }

                            }
                        });
                        // The tag is rewritten on every bind, so a click compares against the
                        // position from the latest bind.
                        helper.setTag(R.id.hot_sale_frame, helper.getPosition());
                        helper.setOnClickListener(R.id.hot_sale_frame, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.e("hot_sale_frame", "hot_sale_frame");
                                // Unlike the image tap, every type other than "1", including "2"
                                // and unknown types, goes through the server status check; only
                                // type "1" opens the activity screen directly.
                                if (!item.getType().equals("1")) {// 普通商品
                                    if (helper.getPosition() != Integer.parseInt(helper.getTag(R.id.hot_sale_frame) + "")) {
                                        return;
                                    } else {
                                        HttpJsonRusult.httpNearbyMerchantsHot_Sta(getActivity(), item.getId(), 300, new HttpManager.OnHttpResponseListener() {
                                            @Override
                                            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

                                                if (requestCode == 300) {
                                                    Log.e("result+300", resultJson);
                                                    JSONObject jb;
                                                    try {
                                                        jb = new JSONObject(resultJson);
                                                        if (jb.getString("status").equals("200")) {

                                                            JSONObject jsonObject = jb.getJSONObject("data");
                                                            if (jsonObject.getString("goods_status").equals("1")) {//1 已上架  2未上架

                                                                if (!item.getStype().equals("1")) {
                                                                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class)
                                                                                    .putExtra("gouwuche_TAG", item.getStype())
                                                                                    .putExtra("tag", item.getStype())
                                                                                    .putExtra("merchant_admin_id", item.getMerchant_admin_id())
                                                                                    .putExtra("id", item.getGoods_id())
                                                                            , true);
                                                                } else {

                                                                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Xiangqing.class)
                                                                                    .putExtra("id", item.getId())
                                                                            , 100, true);
                                                                }
                                                            } else if (jsonObject.getString("goods_status").equals("2")) {
                                                                Dialog.toast("商品已下架", getActivity());

                                                                mList.clear();
                                                                mAdapter.clear();
                                                                page = 1;
                                                                //社区热销
                                                                HttpJsonRusult.httpNearbyMerchantsHot_Shouye(getActivity(), province, city, area, shequ_id, community_id, page + "", "5", 100, Hot_sale_fragment.this);

                                                            }

                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onHttpRequestError(int requestCode, Exception exception) {

                                            }


                                        });
                                    }


                                } else {//活动


                                    // Type "1" rows open Act_ReMai_HuoDong with the item id as
                                    // "shop_id".
                                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Act_ReMai_HuoDong.class)
                                                    .putExtra("shop_id", item.getId())
                                            , true);

                                }


                            }
                        });
                    } else {
                        // The row stays in the list, but its picture frame is hidden.
                        helper.setVisible(R.id.hot_sale_frame, false);
                    }

                } else {
                    helper.setVisible(R.id.hot_sale_frame, false);
                }


            }

        };

        // Attached only after the adapter exists; the header was already added in initView.
        xlvShow.setAdapter(mAdapter);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events unconsumed.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the Xiangqing launches; only result code 100 reloads page 1,
        // and any other result is ignored.
        switch (requestCode) {
            case 100://刷新
                if (resultCode == 100) {
                    mList.clear();
                    mAdapter.clear();
                    page = 1;
                    //社区热销
                    HttpJsonRusult.httpNearbyMerchantsHot_Shouye(getActivity(), province, city, area, shequ_id, community_id, page + "", "5", 100, Hot_sale_fragment.this);
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);

    }

    /*
    * 接收到分发到事件
    * */

    public void onEvent(Event event) {
        // Only the "shequ_change" message acts; it re-reads province, city, area and shequ_id but
        // keeps the community_id read in loadData, then reloads page 1 with 5 items.
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("harvic", msg);
        if (event.getMsg().equals("shequ_change")) {
            province = PreferenceUtils.getPrefString(getActivity(), "login_province", "");
            city = PreferenceUtils.getPrefString(getActivity(), "login_city", "");
            area = PreferenceUtils.getPrefString(getActivity(), "login_area", "");
            shequ_id = PreferenceUtils.getPrefString(getActivity(), "login_shequ_id", "");
            mList.clear();
            mAdapter.clear();
            page = 1;
            //社区热销
            HttpJsonRusult.httpNearbyMerchantsHot_Shouye(getActivity(), province, city, area, shequ_id, community_id, page + "", "5", 100, Hot_sale_fragment.this);
        }
    }

    private void initBanner() {
        //设置图片集合
        List<String> urlList = new ArrayList<>();
        // Collects the picture of each carousel entry, in response order.
        for (int i = 0; i < hotSaleBean.getData().getCarou().size(); i++) {
            urlList.add(hotSaleBean.getData().getCarou().get(i).getPicture());
        }
        // When the reply has no carousel pictures, a single placeholder text entry is passed to
        // GlideImageLoader, so the banner always has at least one page.
        if (urlList.size() == 0) {
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        //设置图片加载器
        viewPager.setImageLoader(new GlideImageLoader());
        viewPager.setImages(urlList);
        // Pages advance automatically every 3000 ms, with the indicator on the right.
        viewPager.isAutoPlay(true);
        viewPager.setDelayTime(3000);

        //设置指示器位置（小点点，左中右）
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        viewPager.start();
        // A banner tap only writes a log line.
        viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.e("**************", "*********************");
            }
        });
    }

    private void onLoadEnd() {
        // Both indicators are stopped, whichever one was active, and the header's last-refresh
        // text is set to "刚刚".
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }
}
