/*
 * Shows a shop's introduction as a page of a header view pager. The shop bean passed in the
 * "shopmore" argument fills a single list row with image, name, opening hours, phone and an HTML
 * description. onCreateView inflates the layout, finds the ListView and then calls loadData, which
 * reads the argument and builds the adapter. The list holds one placeholder HousesBean, so convert
 * runs for one row and takes every value from shopBean, not from the item.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.base.HeaderViewPagerFragment;
import com.brarotia.zhilincommunity.bean.HousesBean;
import com.brarotia.zhilincommunity.bean.ShangjiaxiangqingBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.Base64Utils;

public class JieshaoFragment extends HeaderViewPagerFragment {


    private ShangjiaxiangqingBean.DataBean.ShopBean shopBean;
    SimpleDateFormat dr;
    private List<HousesBean> mList;
    //适配器
    private QuickAdapter<HousesBean> mAdapter;
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zhoubianshangjia_xiangqing_jieshao_main_fragment, null);
        initView(view);
        loadData();
        initListener();
        return view;
    }

    /**
     * No arguments are set here. The caller must supply a Bundle with a "shopmore" Serializable
     * before the view is created, because loadData reads it.
     */
    public static JieshaoFragment newInstance() {
        return new JieshaoFragment();
    }


    public void clickEvent(View v) {

    }

    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
    }

    public void initListener() {

    }


    private View headerView;

    public void loadData() {
        Log.e("loadDat222222222222222", "2222222222222222222222222");

        dr = new SimpleDateFormat("HH:mm");
        // The argument must be a ShopBean; the cast throws for any other Serializable.
        shopBean = (ShangjiaxiangqingBean.DataBean.ShopBean) getArguments().getSerializable("shopmore");

        mList = new ArrayList<>();
        xinwen();
    }

    private void xinwen() {

        final RequestOptions options = new RequestOptions();
        // If loading fails, no_img2 is shown in place of the shop image.
        options.error(R.mipmap.no_img2);
        mList.clear();
        // Adds exactly one empty item, so the list has one row to bind.
        for (int i = 0; i < 1; i++) {
            HousesBean housesBean = new HousesBean();
            mList.add(housesBean);
        }
        mAdapter = new QuickAdapter<HousesBean>(getActivity(),
                R.layout.shangjiaxiangqing_jieshao_listview_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, HousesBean item) {
                ImageView imageView = ((ImageView) helper.getView().findViewById(R.id.jieshao_img));
                Glide.with(getActivity()).load(shopBean.getImg()).apply(options).into(imageView);
                helper.setText(R.id.jieshao_title, shopBean.getNickname());
                // Opening hours are shown as start time and end time joined by "-", with the
                // "营业时间:" prefix.
                helper.setText(R.id.jieshao_time, "营业时间:"+shopBean.getStime()+"-"+shopBean.getEtime());
                helper.setText(R.id.jieshao_tel, shopBean.getTelephone());
                WebView webView = ((WebView) helper.getView().findViewById(R.id.jieshao_con));
                WebSettings ws = webView.getSettings();
                ws.setJavaScriptEnabled(false);// 禁止执行js脚本
                ws.setAllowFileAccess(true);//设置可以访问文件
                ws.setBuiltInZoomControls(false);//关闭内置缩放控件
                ws.setSupportZoom(false);//不支持缩放
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
                ws.setDefaultTextEncodingName("utf-8");// 设置编码格式
                ws.setAppCacheEnabled(true);
                ws.setCacheMode(WebSettings.LOAD_DEFAULT);
                // The description is Base64 text. It is decoded and loaded as UTF-8 HTML with no
                // base URL, with script execution turned off above.
                String ab = shopBean.getDescribe();
                webView.loadDataWithBaseURL(null, Base64Utils.base64Decode(ab), "text/html", "utf-8", null);

            }
        };
        listView.setAdapter(mAdapter);
        // The list is empty before setAdapter, so this refresh signals the one placeholder row.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View getScrollableView() {
        return listView;
    }
}
