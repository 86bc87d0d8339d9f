/*
 * Shows a paged history of the owner's property-service requests (indoor and public-area repairs,
 * security and cleaning calls) in a pull-to-refresh list. initData reads the owner and house ids
 * from preferences and admin_id from the intent, then asks for page 1; xinwen builds the row
 * adapter right after. Replies arrive in onHttpRequestSuccess, which parses them with Gson and
 * appends the rows, while onHttpRequestError rolls back a failed page step. Refresh resets to page
 * 1 under a new request code, and load-more asks for the next page. Each row can open the
 * request's detail screen or its evaluation screen.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.Wuyekuailai_lishiBean;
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
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 物业快来历史页面
 */
public class Wuyekuailai_lishi extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private LinearLayout news_back;
    private XListView xlvShow;
    /**
     * Row adapter created in xinwen; its convert method builds every row, including the image
     * strip and the two five-star rows.
     */
    private QuickAdapter<Wuyekuailai_lishiBean.DataBean> mAdapter;
    /**
     * Backing list handed to the adapter; it is cleared on refresh and extended with each page of
     * data.
     */
    private List<Wuyekuailai_lishiBean.DataBean> mList = new ArrayList<>();
    private LinearLayout ll_topbar;
    /**
     * Holds the most recently created instance; it is assigned in initView and cleared in onDestroy.
     */
    public static Wuyekuailai_lishi instace;
    /**
     * Sent with every list request; admin_id comes from the launching intent and is forwarded to
     * the screens a row opens.
     */
    String owner_id = "", admin_id = "", house_property_id = "";
    Wuyekuailai_lishiBean wuyekuailai_lishiBean;
    /**
     * Page number, starting at 1; it moves up on load-more, resets on refresh and moves back when
     * a later page fails.
     */
    int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;
    /**
     * Scratch list reused by convert for both the image views and the star views, so it is cleared
     * between each use.
     */
    private List<View> views = new ArrayList<View>();
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return Wuyekuailai_lishi.this;
    }

    /**
     * initView must run first so xlvShow exists when xinwen attaches the adapter, and initListener
     * comes last because its callbacks use mAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuyefuwu_wuyekuailai_lishijilu_main_activity);
        initView();
        initData();
        initListener();
    }

    public void initView() {
        instace = this;
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        xlvShow = $(R.id.xlv_show);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back://返回
                finish();
                break;
        }

    }

    public void initData() {
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        house_property_id = PreferenceUtils.getPrefString(this, "login_house_property_id", "");
        admin_id = getIntent().getStringExtra("admin_id");
        // Loads page 1 with 10 items per page; the current list code routes the reply to the
        // list handler.
        HttpJsonRusult.httpOwnerGorder_lst(this, owner_id, admin_id, house_property_id, page + "", "10", listRequestCode, this);
        // The request goes out before the adapter exists, so the success handler depends on the
        // reply arriving after this method returns and mAdapter is set.
        xinwen();
    }

    /**
     * Checks the status code before the request code, so the 1101 and 1126 statuses are handled
     * for any request and only other replies can fill the list.
     */
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(Wuyekuailai_lishi.this, "all");
            } else if (requestCode == listRequestCode) {
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                Gson gson = new Gson();
                wuyekuailai_lishiBean = gson.fromJson(resultJson, Wuyekuailai_lishiBean.class);
                // A reply whose data is null leaves the list as it was, so an empty last page adds
                // nothing.
                if (wuyekuailai_lishiBean.getData() != null) {
                    mList.addAll(wuyekuailai_lishiBean.getData());
                    mAdapter.addAll(wuyekuailai_lishiBean.getData());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Undoes the load-more step so the same page is asked for again: if loading page 3 fails,
        // page goes back to 2 and the next load-more retries 3. Page 1 is never lowered.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points here, so a newer instance keeps
        // its reference when an older one is destroyed.
        if (instace == this) {
            instace = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the adapter over mList and attaches it to the list view; convert runs once for each
     * row shown.
     */
    private void xinwen() {
        mAdapter = new QuickAdapter<Wuyekuailai_lishiBean.DataBean>(getActivity(), R.layout.wuyefuwu_wuyekuailai_lishijilu_listview_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Wuyekuailai_lishiBean.DataBean item) {
                helper.setText(R.id.wuye_lishi_time,item.getCtime());
                // Type codes 1 to 4 map to the four request kinds; any other code leaves the label
                // as it was.
                String type = item.getType();
                if (type.equals("1")) {
                    helper.setText(R.id.wuye_lishi_where,"户内报修");
                } else if (type.equals("2")) {
                    helper.setText(R.id.wuye_lishi_where,"公区报修");
                } else if (type.equals("3")) {
                    helper.setText(R.id.wuye_lishi_where,"呼叫保安");
                } else if (type.equals("4")) {
                    helper.setText(R.id.wuye_lishi_where,"呼叫保洁");
                }
                // Status 1 is waiting for dispatch (blue), 2 and 4 are in progress (red), and 3
                // and 5 are done (black). Only 3 and 5 show the evaluate button, and the rating
                // block below may hide it again.
                if (item.getStatus().equals("1")) {
                    helper.setVisible(R.id.wuye_lishi_wancheng_linear, false);
                    helper.setVisible(R.id.wuye_lishi_pingjia, false);
                    helper.setText(R.id.wuye_lishi_status,"等待派单");
                    helper.setTextColor(R.id.wuye_lishi_status,getResources().getColor(R.color.blue));
                } else if (item.getStatus().equals("2") || item.getStatus().equals("4")) {
                    helper.setVisible(R.id.wuye_lishi_wancheng_linear, false);
                    helper.setVisible(R.id.wuye_lishi_pingjia, false);
                    helper.setText(R.id.wuye_lishi_status,"正在处理");
                    helper.setTextColor(R.id.wuye_lishi_status,getResources().getColor(R.color.red));
                } else if (item.getStatus().equals("3")) {
                    helper.setVisible(R.id.wuye_lishi_wancheng_linear, false);
                    helper.setVisible(R.id.wuye_lishi_pingjia, true);
                    helper.setText(R.id.wuye_lishi_status,"已完成");
                    helper.setTextColor(R.id.wuye_lishi_status,getResources().getColor(R.color.black));
                } else if (item.getStatus().equals("5")) {
                    helper.setVisible(R.id.wuye_lishi_wancheng_linear, false);
                    helper.setVisible(R.id.wuye_lishi_pingjia, true);
                    helper.setText(R.id.wuye_lishi_status,"已评价");
                    helper.setTextColor(R.id.wuye_lishi_status,getResources().getColor(R.color.black));
                }
                helper.setText(R.id.wuye_lishi_context,item.getDetail_desc());
                helper.setText(R.id.wuye_lishi_address,item.getAddress());
                views.clear();
                // Stores this row's position on the image container, and the check after the loop
                // compares against it before the image views are attached.
                helper.setTag(R.id.wuye_lishi_img_linear, helper.getPosition());
                // Empties the container first, because the row view may be reused from another
                // item.
                helper.clearLinearAddView(R.id.wuye_lishi_img_linear);
                if (!item.getImages().equals("")) {
                    // Images come as one comma-separated string; for example "a.jpg,b.jpg" gives
                    // two inflated image views, each loaded by URL.
                    final String[] imgs = item.getImages().split(",");
                    for (int i = 0; i < imgs.length; i++) {
                        View rb = View.inflate(Wuyekuailai_lishi.this, R.layout.wuyekuailai_lishi_item_img, null);
                        final ImageView imageView = (ImageView) rb.findViewById(R.id.tbchck_img);
                        imageView.setTag(i);
                        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rb.setLayoutParams(layoutParams);
                        zuo.biao.library.util.Log.e("img_load", imgs[i]);
                        if ((int) imageView.getTag() == i) {
                            ImageLoaderUtil.loadImage(imageView, imgs[i]);
                            views.add(rb);
                        }
                    }
                    if (helper.getPosition() == (int) helper.getTag(R.id.wuye_lishi_img_linear))
                        helper.setLinearAddView(R.id.wuye_lishi_img_linear, views);
                }
                // Cleared again so the star rows below start from an empty list.
                views.clear();
                // For done requests, a non-null quality rating means the request was rated: the
                // evaluate button is hidden and the rating block is shown. A null rating hides the
                // block.
                if (item.getStatus().equals("3") || item.getStatus().equals("5")) {
                    if (item.getQuality_xing() != null) {
                        helper.setVisible(R.id.wuye_lishi_pingjia,false);
                        helper.setVisible(R.id.wuye_lishi_wancheng_linear,true);
                        int num;
                        // An empty rating string counts as zero stars; otherwise the string is
                        // parsed as an int.
                        if (item.getQuality_xing().equals("")) {
                            num = 0;
                        } else {
                            num = Integer.parseInt(item.getQuality_xing());
                        }
                        // Always builds five stars and fills the first num: with "3", indices 0 to
                        // 2 get xing_y and 3 to 4 get xing_n.
                        for (int i = 0; i < 5; i++) {
                            View rb = View.inflate(Wuyekuailai_lishi.this, R.layout.xing_num_linear, null);
                            final ImageView imageView = (ImageView) rb.findViewById(R.id.tbchck_img);
                            imageView.setTag(i);
                            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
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
                            helper.setLinearAddView(R.id.wuye_lishi_zl_img, views);
                        }
                        views.clear();
                        int numh;
                        // The attitude rating is also checked for null, since it is read
                        // separately from the quality rating that guards this block.
                        if (item.getAttitude_xing() == null || item.getAttitude_xing().equals("")) {
                            numh = 0;
                        } else {
                            numh = Integer.parseInt(item.getAttitude_xing());
                        }
                        for (int i = 0; i < 5; i++) {
                            View rb = View.inflate(Wuyekuailai_lishi.this, R.layout.xing_num_linear, null);
                            final ImageView imageView = (ImageView) rb.findViewById(R.id.tbchck_img);
                            imageView.setTag(i);
                            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            rb.setLayoutParams(layoutParams);
                            if (i < numh) {
                                imageView.setImageResource(R.mipmap.xing_y);
                            } else {
                                imageView.setImageResource(R.mipmap.xing_n);
                            }
                            views.add(rb);
                        }
                        if (views.size() != 0) {
                            helper.setLinearAddView(R.id.wuye_lishi_td_img, views);
                        }
                    } else {
                        helper.setVisible(R.id.wuye_lishi_wancheng_linear,false);
                    }
                }
                // Tapping the row or its image strip opens the detail screen with the request id,
                // type and admin_id as string extras.
                helper.setOnClickListener(R.id.wuyekuailai_lishi_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Wuyekuailai_jilu.class).putExtra("id", item.getId() + "").putExtra("type", item.getType() + "").putExtra("admin_id", admin_id), true);
                    }
                });
                helper.setOnClickListener(R.id.wuye_lishi_img_linear, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Wuyekuailai_jilu.class).putExtra("id", item.getId() + "").putExtra("type", item.getType() + "").putExtra("admin_id", admin_id), true);
                    }
                });
                // The evaluate button opens the evaluation screen with the same three extras.
                helper.setOnClickListener(R.id.wuye_lishi_pingjia, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Fabiaopingjia.class).putExtra("id", item.getId() + "").putExtra("type", item.getType() + "").putExtra("admin_id", admin_id), true);
                    }
                });
            }
        };
        xlvShow.setAdapter(mAdapter);
    }


    /**
     * Turns on both pull-down refresh and pull-up load-more and wires them to page changes.
     */
    public void initListener() {
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Load-more is turned back on at each refresh.
                xlvShow.setPullLoadEnable(true);
                mList.clear();
                mAdapter.clear();
                page = 1;
                // A new request code makes any reply still in flight from before the refresh miss
                // the list branch and get ignored.
                listRequestCode++;
                HttpJsonRusult.httpOwnerGorder_lst(Wuyekuailai_lishi.this, owner_id, admin_id, house_property_id, page + "", "10", listRequestCode, Wuyekuailai_lishi.this);
                // Stops the refresh indicator at once instead of waiting for the reply, which
                // arrives later through the listener.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Uses the current request code so the new page appends to the list. The error
                // handler lowers page again if this request fails.
                page += 1;
                HttpJsonRusult.httpOwnerGorder_lst(Wuyekuailai_lishi.this, owner_id, admin_id, house_property_id, page + "", "10", listRequestCode, Wuyekuailai_lishi.this);
                onLoadEnd();
            }
        });

        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

            }
        });
    }

    /**
     * Ends both pull indicators and sets the last-refresh label. It is called right after each
     * request is sent.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }
}
