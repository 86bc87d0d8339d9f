/*
 * Shows a merchant's customer reviews in a pull-to-refresh list, ten per page, with a button to
 * write a new review. onCreateView wires the views, then loadData reads shop_id and the saved
 * owner_id and sends the first page request, and only then are the listeners attached. Each list
 * request carries listRequestCode, and onHttpRequestSuccess appends only replies whose code
 * matches it. Refresh clears the rows, resets page to 1 and bumps the code; load-more advances
 * page and reuses the code, and onHttpRequestError steps page back on failure.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.mine.dingdan.Pingjia;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.base.HeaderViewPagerFragment;
import com.brarotia.zhilincommunity.bean.PingjiaBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;

public class PingjiaFragment extends HeaderViewPagerFragment implements HttpManager.OnHttpResponseListener {

    public static PingjiaFragment newInstance() {
        return new PingjiaFragment();
    }

    private View headerView;
    private XListView xlvShow;
    private List<PingjiaBean.DataBean> mList;
    private QuickAdapter<PingjiaBean.DataBean> mAdapter;
    String v;
    private List<View> views = new ArrayList<>();
    String shop_id = "";//商家
    String owner_id = "";
    /**
     * Sent as a string together with the page size "10"; onLoadMore advances it and
     * onHttpRequestError steps it back.
     */
    int page = 1;//页数加载动态分页
    // Changes on every refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;
    private Button fabiaopingjia;
    PingjiaBean pingjiaBean;
    /**
     * Used in convert to render each merchant reply's hf_ctime as full date and time.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//时间戳//转换格式
    SimpleDateFormat dr;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zhoubianshangjia_xiangqing_pingjia_main_fragment, null);
        // initView must run first because xinwen, reached through loadData, attaches the adapter
        // to xlvShow; loadData must run before initListener because the refresh handlers clear
        // mAdapter and mList, which loadData creates.
        initView(view);
        loadData();
        initListener();
        return view;
    }

    public void initView(View view) {
        dr = new SimpleDateFormat("HH:mm");
        xlvShow = (XListView) view.findViewById(R.id.xlv_show);
        // headerView is kept across view creations, so the header is inflated and added only while
        // the field is still null; passing false to addHeaderView makes the header row
        // unselectable.
        if (headerView == null) {
            headerView = View.inflate(getActivity(), R.layout.zhoubianshangjia_xiangqing_pingjia_fragment_all_item, null);
            xlvShow.addHeaderView(headerView, null, false);
        }
        fabiaopingjia = (Button) view.findViewById(R.id.fabiaopingjia);
        fabiaopingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//发表评价
                // Opens the review editor for this shop with empty goods_id and order_id, using
                // request code 200.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Pingjia.class).putExtra("goods_id", "").putExtra("shop_id", shop_id).putExtra("order_id", ""), 200, true);
            }
        });
    }

    public void initListener() {
        // Both gestures start enabled; onRefresh turns load-more back on each time.
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);//显示加载
                // Both the adapter and mList are emptied so the reloaded first page does not stack
                // on top of old rows.
                mAdapter.clear();
                mList.clear();
                page = 1;
                // A fresh code makes any reply still on its way from before this refresh fail the
                // match in onHttpRequestSuccess and be dropped.
                listRequestCode++;
                HttpJsonRusult.httpNearbyMerchantsComment_Lst(getActivity(), shop_id, owner_id, page + "", "10", listRequestCode, PingjiaFragment.this);
                // The indicators are stopped right after the request is sent, not when the reply
                // arrives; the rows appear later, when onHttpRequestSuccess adds them.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current listRequestCode so its reply is accepted. If it
                // fails, onHttpRequestError steps page back: a failed page 3 leaves page at 2, and
                // the next pull asks for page 3 again.
                page++;//页数++
                HttpJsonRusult.httpNearbyMerchantsComment_Lst(getActivity(), shop_id, owner_id, page + "", "10", listRequestCode, PingjiaFragment.this);
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    public void loadData() {
        Log.e("loadData3333333", "3333333333333333333");
        // getArguments() must carry shop_id. newInstance attaches no Bundle, so the caller has to
        // set one before the view is created.
        shop_id = getArguments().getString("shop_id");
        // owner_id falls back to an empty string when no login id is stored.
        owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        // On first load the code goes from 100 to 101 before the request is sent, so the first
        // page is matched against 101.
        listRequestCode++;
        HttpJsonRusult.httpNearbyMerchantsComment_Lst(getActivity(), shop_id, owner_id, page + "", "10", listRequestCode, this);//下载评价数据
        mList = new ArrayList<>();
        xinwen();
    }

    private void xinwen() {
        mList.clear();
        // The adapter is built over mList with the row layout; convert fills one row from one
        // review.
        mAdapter = new QuickAdapter<PingjiaBean.DataBean>(getActivity(), R.layout.zhoubianshangjia_xiangqing_pingjia_fragment_listview_item, mList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final PingjiaBean.DataBean item) {
                helper.setText(R.id.pingjia_name, item.getNickname());
                helper.setText(R.id.pingjia_time, item.getCtime());
                helper.setText(R.id.pingjia_con, item.getContent());
                // The merchant-reply block is shown only when hf_content is non-empty; equals is
                // called on it, so the getter must not return null.
                if (item.getHf_content().equals("")) {
                    helper.setVisible(R.id.sj_pingjia, false);
                } else {
                    helper.setVisible(R.id.sj_pingjia, true);
                }
                helper.setText(R.id.sj_pingjia_con, item.getHf_content());
                // hf_ctime is read as whole seconds and multiplied by 1000 to get the milliseconds
                // SimpleDateFormat expects, so "60" becomes 60000 ms. Long.parseLong throws on an
                // empty or non-numeric value.
                String res = simpleDateFormat.format(Long.parseLong(item.getHf_ctime()) * 1000);
                helper.setText(R.id.sj_pingjia_time, res);
                // views is one scratch list reused for both star rows, so it is cleared before
                // each build, and the recycled row's old stars are removed before the new ones are
                // added.
                views.clear();
                helper.clearLinearAddView(R.id.pingjia_sp_linear);
                // The quality score decides how many of the five stars are filled. For 3, indices
                // 0-2 get xing_y and 3-4 get xing_n; a score of 5 or more fills all five, and 0 or
                // less fills none.
                final int num = Integer.parseInt(item.getQuality_score());//商品质量分数
                for (int i = 0; i < 5; i++) {
                    View rb = View.inflate(getActivity(), R.layout.xing_num_linear, null);
                    ImageView imageView = (ImageView) rb.findViewById(R.id.tbchck_img);
                    imageView.setTag(i);
                    int width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rb.setLayoutParams(layoutParams);
                    if (i < num) {
                        imageView.setImageResource(R.mipmap.xing_y);
                    } else {
                        imageView.setImageResource(R.mipmap.xing_n);
                    }
                    views.add(rb);
                }
                if (views.size() != 0) {
                    helper.setLinearAddView(R.id.pingjia_sp_linear, views);
                }
                //////////////////服务//////////////////
                views.clear();
                helper.clearLinearAddView(R.id.pingjia_fw_linear);
                // The same five-star build for the attitude score goes into the second container,
                // with the same rule for filled and empty stars.
                final int num1 = Integer.parseInt(item.getAttitude_score());
                for (int i = 0; i < 5; i++) {
                    View rb = View.inflate(getActivity(), R.layout.xing_num_linear, null);
                    ImageView imageView = (ImageView) rb.findViewById(R.id.tbchck_img);
                    imageView.setTag(i);
                    int width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rb.setLayoutParams(layoutParams);
                    if (i < num1) {
                        imageView.setImageResource(R.mipmap.xing_y);
                    } else {
                        imageView.setImageResource(R.mipmap.xing_n);
                    }
                    views.add(rb);
                }
                if (views.size() != 0) {
                    helper.setLinearAddView(R.id.pingjia_fw_linear, views);
                }
            }
        };

        xlvShow.setAdapter(mAdapter);//设置适配器
    }

    @Override
    public View getScrollableView() {
        return xlvShow;
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" sends the user to the TuichuLogin screen instead of reading the list;
            // any other status falls through to parsing.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else {
                Gson gson = new Gson();
                // Only the current listRequestCode, the one the list requests use, is parsed;
                // other codes are ignored.
                if (requestCode == listRequestCode) {
                    Log.e("result+100", resultJson);
                    // Only JSONException is caught around this block, so any other exception
                    // thrown while parsing propagates out of the callback.
                    pingjiaBean = gson.fromJson(resultJson, PingjiaBean.class);
                    // stype "2" shows the write-review button and any other value hides it, so
                    // each accepted reply decides its visibility again.
                    if (pingjiaBean.getStype().equals("2")) {
                        fabiaopingjia.setVisibility(View.VISIBLE);
                    } else {
                        fabiaopingjia.setVisibility(View.GONE);
                    }
                    // The page's items are appended to both mList and the adapter, so load-more
                    // pages pile up after earlier ones.
                    mList.addAll(pingjiaBean.getData());
                    mAdapter.addAll(pingjiaBean.getData());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only a failed list request past the first page is rolled back, so page never drops below
        // 1.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    private void onLoadEnd() {
        // Stops both indicators whichever one was active, and labels the last refresh as "刚刚".
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {//添加评价返回成功来这里刷新
            // loadData keeps the current page, increments listRequestCode, sends the request, and
            // then rebuilds mList and the adapter through xinwen.
            loadData();
            mAdapter.notifyDataSetChanged();
        }
    }

}
