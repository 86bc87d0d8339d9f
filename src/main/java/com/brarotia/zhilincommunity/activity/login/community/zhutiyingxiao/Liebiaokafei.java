/*
 * Shows a paged, pull-to-refresh list of shops for one category, filtered by the user's saved
 * location, and opens a shop's detail screen when a row is tapped. initData reads the location
 * from preferences and the category and title from the launching Intent, then sends the first page
 * request. Replies arrive in onHttpRequestSuccess, which appends each page's items to both the
 * adapter and mList. Refresh and load-more share page and listRequestCode: refresh resets page to
 * 1 and changes the code, load-more advances page, and a failed load-more steps it back. Some
 * reply status codes send the user to another screen instead.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.LiebiaokafeiBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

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

/**本地商家
 */

public class Liebiaokafei extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    //	状态：1 营业 2 歇业
    //    管理模式：1 自营 2 非自营
    //    是否优惠券：1 有优惠券 2 没有

    private LinearLayout ll_topbar;

    /**
     * Last parsed reply; replaced on each accepted page.
     */
    LiebiaokafeiBean liebiaokafeiBean;

    private LinearLayout news_back;
    private TextView tv_city;


    /**
     * Built by xinwen() over mList and attached to xlvShow; it binds one shop per row.
     */
    private QuickAdapter<LiebiaokafeiBean.DataBean> mAdapter;
    /**
     * Items in page order, used by the item click to find the tapped shop's id.
     */
    private List<LiebiaokafeiBean.DataBean> mList;
    private XListView xlvShow;

    int screenWidth;
    int screenHeight;

    /**
     * Scratch list of star views shared by every row binding; convert clears it first, so it only
     * ever holds the stars of the row being bound.
     */
    private List<View> views = new ArrayList<View>();

    private String province = "";
    private String city = "";
    private String area="";
    private String shequ_id="";
    private String community_id="";
    String class_id = "";
/**
 * 1-based page number sent with each list request, five items per page.
 */
int page=1;
    // Changes on every refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhoubianshangjia_liebiaokafei_main_activity);
        initView();
        initData();
        initListener();
    }


    @Override
    public void initView() {
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = (LinearLayout) $(R.id.news_back, this);
tv_city= (TextView) $(R.id.tv_city);
        xlvShow = (XListView) $(R.id.xlv_show);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back://返回
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void initData() {
        // Missing preferences fall back to empty strings, which are sent as they are in every list
        // request.
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        area=PreferenceUtils.getPrefString(this, "login_area", "");
        shequ_id=PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        community_id=PreferenceUtils.getPrefString(this, "login_community_id", "");

        //按类型分页获取商家列表，每页 5 条
        class_id = getIntent().getStringExtra("class_id");
        // The screen title comes from the "name" extra.
        tv_city.setText(getIntent().getStringExtra("name"));

        // Page 1 request tagged with the current listRequestCode, so onHttpRequestSuccess accepts
        // its reply.
        HttpJsonRusult.httpOwnerGet_Class_Shop(this, class_id, province, city, area, shequ_id, community_id
                , ""+page,"5"  , listRequestCode, this);

        mList = new ArrayList<LiebiaokafeiBean.DataBean>();

    xinwen();

    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" opens TuichuLogin and "1126" hands off to Isyouke; any other status is
            // treated as list data. If status is absent, the second check's getString throws
            // JSONException, which is caught below, so the reply is dropped.
            if (jsonObject.has("status") && (jsonObject.getString("status")).equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson = new Gson();

                    // Every page load uses listRequestCode, so page one and later pages are
                    // handled the same way: results are appended.
                    if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();

                    String result = resultJson;
                    Log.e("result+100", result);
                    liebiaokafeiBean = gson.fromJson(result, LiebiaokafeiBean.class);

                    // Each accepted page goes to both the adapter and mList; after pages 1 and 2
                    // mList holds ten items in order, matching the rows the click handler indexes.
                    mAdapter.addAll(liebiaokafeiBean.getData());

                        mList.addAll(liebiaokafeiBean.getData());

                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * A failed request leaves the list as it is. A failed load-more steps the page back, so the
     * next load-more asks for that page again.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // A failure on page 1, or from a request with an older code, leaves page alone; a failed
        // page 3 sets page to 2, so the next load-more asks for 3 again.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    @Override
    public void initListener() {
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                 // 在这里，实现刷新操作
                page = 1;
                // Incremented before the request is sent, so the new request carries the new code.
                listRequestCode++;
                // Both lists are emptied before the new page 1 arrives, so it is not appended
                // after the old rows.
                mList.clear();
                mAdapter.clear();
                HttpJsonRusult.httpOwnerGet_Class_Shop(Liebiaokafei.this, class_id, province, city, area, shequ_id, community_id
                        , "" + page, "5", listRequestCode, Liebiaokafei.this);
                // The indicators stop right after the request is sent, without waiting for its
                // reply.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; onHttpRequestError steps it back if this page
                // fails.
                page++;
                    HttpJsonRusult.httpOwnerGet_Class_Shop(Liebiaokafei.this, class_id, province, city, area, shequ_id, community_id
                            , "" + page, "5", listRequestCode, Liebiaokafei.this);
                    onLoadEnd();

                }

        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position is shifted down by one before indexing mList: tapping position 1
                // opens mList.get(0), passing its id as "shop_id".
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id",mList.get(position - 1).getId()), true);


            }
        });
    }

    private void xinwen() {
        mAdapter = new QuickAdapter<LiebiaokafeiBean.DataBean>(getActivity(), R.layout.zhoubianshangjia_liebiao_item,
                mList) {


            @Override
            protected void convert(BaseAdapterHelper helper, final LiebiaokafeiBean.DataBean item) {
                ImageView imageView = (ImageView) helper.getView().findViewById(R.id.iv_img);
                RequestOptions options = new RequestOptions();
                // Shown in place of the shop image when loading it fails.
                options.error(R.mipmap.no_img1);
                //立即加载图片
                Glide.with(getActivity()).load(item.getImg())
                        .apply(options)
                        .into(imageView);
                helper.setText(R.id.iv_name, item.getNickname());
                // Both branches hide iv_type, so it stays hidden whatever is_payment holds.
                if (item.getIs_payment().equals("1")) {
                    helper.setVisible(R.id.iv_type, false);
                } else {
                    helper.setVisible(R.id.iv_type, false);
                }
                // The flag fields are compared with equals, so they must not be null; any value
                // other than "1" hides the badge.
                if (item.getManagement_mode().equals("1")) {
                    helper.setVisible(R.id.iv_type_ziying, true);
                } else {
                    helper.setVisible(R.id.iv_type_ziying, false);
                }
                if (item.getIs_coupon().equals("1")) {
                    helper.setVisible(R.id.iv_type_quan, true);
                } else {
                    helper.setVisible(R.id.iv_type_quan, false);
                }

                helper.setBackgroundColor(R.id.iv_state, getResources().getColor(R.color.bg_bottom));
                // Only "1" counts as open; any other status shows the closed text and the yidu
                // colour.
                if (item.getStatus().equals("1")) {

                    helper.setText(R.id.iv_state, "营业中");
                    helper.setBackgroundColor(R.id.iv_state, getResources().getColor(R.color.bg_bottom));
                } else {
                    helper.setText(R.id.iv_state, "歇业中");
                    helper.setBackgroundColor(R.id.iv_state, getResources().getColor(R.color.yidu));
                }

//显示评价星星
                views.clear();

                if (item.getStar_rating() != null) {
                    // star_rating must be integer text. For "3", stars 0 to 2 get xing_y and 3 and
                    // 4 get xing_n; a value above 5 fills all five, and zero or less fills none.
                    int num = Integer.parseInt(item.getStar_rating());

                    for (int i = 0; i < 5; i++) {
                        View rb = View.inflate(Liebiaokafei.this, R.layout.xing_num_linear, null);
                        ImageView xing = (ImageView) rb.findViewById(R.id.tbchck_img);
                        xing.setTag(i);

                        //获取屏幕的宽度
                        getWindow().getWindowManager().getDefaultDisplay().getWidth();

                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rb.setLayoutParams(layoutParams);

                        if (i < num) {
                            xing.setImageResource(R.mipmap.xing_y);
                        } else {
                            xing.setImageResource(R.mipmap.xing_n);

                        }
                        views.add(rb);
                    }
                    if (views.size() != 0) {
                        // Hands the five star views to the row's iv_star container; a null rating
                        // clears that container instead, so a recycled row shows no stale stars.
                        helper.setLinearAddView(R.id.iv_star, views);

                    }
                } else {
                    helper.clearLinearAddView(R.id.iv_star);
                }

                // Description and phone number are set on every bind.
                helper.setText(R.id.iv_context, item.getMiaoshu());
                helper.setText(R.id.iv_call, item.getTelephone());
            }
        };




        // Attaches the adapter before any reply can arrive.
        xlvShow.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();


    }


    /**
     * 刷新和加载结束
     */
    private void onLoadEnd() {
        // Both indicators are stopped, whichever gesture started the load.
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

}
