/*
 * Lists the owner's history of submitted entries for the "admin_id" extra, the house property id
 * and the owner id from preferences, ten per page. initView reads these ids, initData sends the
 * first request and builds the adapter, and pull-to-refresh and load-more reuse the same request
 * with a shared page counter. onHttpRequestSuccess routes status "1101" to TuichuLogin and "1126"
 * to Isyouke.Miyao; other replies carrying the current list code are appended. Each row shows a
 * type label, time, text, an optional work-number link to Wuyekuailai_jilu and a strip of images,
 * and tapping the row opens Wuyetousu_more.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.Wuyetousu_lishiBean;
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
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Wuyetousu_lishi extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private LinearLayout ll_topbar;
    private LinearLayout news_back;
    private XListView xlvShow;
    private QuickAdapter<Wuyetousu_lishiBean.DataBean> mAdapter;
    private List<Wuyetousu_lishiBean.DataBean> mList;
    private TextView gongdan;
    /**
     * One scratch list shared by every row bind: it is cleared, refilled with that row's image
     * views and handed to the row's image container.
     */
    private List<View> views;
    Wuyetousu_lishiBean wuyetousu_lishiBean;
    String admin_id="";
    String owner_id = "";
    String house_property_id ="";
    /**
     * One-based page number; refresh resets it, load-more adds one, and a failed list request
     * steps it back.
     */
    int  page = 1;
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
        setContentView(R.layout.wuyefuwu_wuyetousu_lishi_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // These three ids must be set before initData runs, because every page request sends them.
        admin_id = getIntent().getStringExtra("admin_id");
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        house_property_id= PreferenceUtils.getPrefString(this, "login_house_property_id", "");
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = (LinearLayout) $(R.id.news_back, this);
        xlvShow = (XListView) $(R.id.xlv_show);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            default:
                break;
        }

    }

    private void xinwen() {
        mAdapter = new QuickAdapter<Wuyetousu_lishiBean.DataBean>(getActivity(), R.layout.wuyefuwu_wuyetousu_lishi_listview_item, mList) {

            @Override
            protected void convert(BaseAdapterHelper helper, final Wuyetousu_lishiBean.DataBean item) {
                helper.setText(R.id.wuye_tousu_address, item.getAddress());
                // Tags the image container with this row's position; the tag is checked before the
                // images are attached below.
                helper.setTag(R.id.wuye_tousu_img_linear,helper.getPosition());
                // Types "1", "2" and "3" each get their own label, and "1" alone uses a different
                // colour.
                if (item.getType().equals("1"))
                {
                    helper.setText(R.id.wuye_tousu_type, "【投诉】");
                    helper.setTextColor(R.id.wuye_tousu_type,getResources().getColor(R.color.hongbao_textcolor));
                }else if (item.getType().equals("2"))
                {
                    helper.setText(R.id.wuye_tousu_type, "【表扬】");
                    helper.setTextColor(R.id.wuye_tousu_type,getResources().getColor(R.color.bg_bottom));
                }else if (item.getType().equals("3"))
                {
                    helper.setText(R.id.wuye_tousu_type, "【一般】");
                    helper.setTextColor(R.id.wuye_tousu_type,getResources().getColor(R.color.bg_bottom));
                }
                helper.setText(R.id.wuye_tousu_ctime, item.getCtime());
                helper.setText(R.id.wuye_tousu_con, item.getCon());
                helper.clearLinearAddView(R.id.wuye_tousu_img_linear);
                // The work-number line is shown only when a work number exists.
                if (item.getWork_number()==null)
                {
                    helper.setVisible(R.id.wuye_tousu_gongdan,false);
                }else
                {
                    helper.setVisible(R.id.wuye_tousu_gongdan,true);
                }
                helper.setText(R.id.wuye_tousu_gongdan, "工单号：" + item.getWork_number());
                helper.setPaintTextView(R.id.wuye_tousu_gongdan);
                // Only rows with a work number become clickable links, and they open
                // Wuyekuailai_jilu with call_security_id (turned into a string by the + "") and
                // admin_id.
                if (item.getWork_number()!=null) {
                    helper.setOnClickListener(R.id.wuye_tousu_gongdan, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Wuyekuailai_jilu.class).putExtra("id",
                                    item.getCall_security_id() + "").putExtra("admin_id", admin_id), true);
                        }
                    });
                }
                // Empties the shared list and the row's container so a reused row view does not
                // keep the images of an earlier item.
                views.clear();
                helper.clearLinearAddView(R.id.wuye_tousu_img_linear);
                // images holds comma-separated addresses, and an empty string means none. For
                // example, "a.jpg,b.jpg" splits into two entries, so two image views are inflated,
                // loaded and added.
                if (!item.getImages().equals(""))
                {
                    String s[] = item.getImages().split(",");
                    for (int i = 0; i < s.length; i++) {

                        View v = View.inflate(Wuyetousu_lishi.this, R.layout.wuyekuailai_lishi_item_img, null);
                        ImageView imageView= (ImageView) v.findViewById(R.id.tbchck_img);
                        imageView.setTag(i);
                        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        v.setLayoutParams(lp);
                        Log.e("img_load",s[i]);
                        if((Integer)imageView.getTag()==i) {
                            ImageLoaderUtil.loadImage(imageView, s[i]);
                            views.add(v);
                        }
                    }
                    // Attaches the collected views only while the container's tag still equals
                    // this row's position.
                    if (helper.getPosition()==(int)helper.getTag(R.id.wuye_tousu_img_linear))
                    {
                        helper.setLinearAddView(R.id.wuye_tousu_img_linear, views);
                    }
                }

                // The detail screen gets table "1" when the entry has a work number and "2" when
                // it does not, together with the entry id.
                helper.setOnClickListener(R.id.linaer_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String table = "";
                        if (item.getWork_number()!=null)
                        {
                            table = "1";
                        }else {
                            table = "2";
                        }
                        CommonUtil.toActivity(getActivity(), new Intent(Wuyetousu_lishi.this, Wuyetousu_more.class).putExtra("id",item.getId()).putExtra("table",table), true);
                    }
                });
            }
        };
        xlvShow.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The first page is sent with listRequestCode still 100.
        HttpJsonRusult.httpOwnerComplaint_lst(this, admin_id, house_property_id, owner_id, page + "", "10", listRequestCode, this);
        mList = new ArrayList<>();
        views = new ArrayList<>();

        xinwen();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Only the first test checks that "status" exists; if it is missing, the next
            // getString throws, and the catch below just prints the error.
            if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101"))
            {
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),TuichuLogin.class),true);
            }else if (jsonObject.getString("status").equals("1126"))
            {
                new Isyouke().Miyao(Wuyetousu_lishi.this,"all");
            }else {
                // Replies with any other request code are dropped, so pages requested before a
                // refresh do not join the new list.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Gson gson = new Gson();
                    android.util.Log.e("result+100", resultJson);
                    wuyetousu_lishiBean = gson.fromJson(resultJson, Wuyetousu_lishiBean.class);
                    mList.addAll(wuyetousu_lishiBean.getData());
                    mAdapter.addAll(wuyetousu_lishiBean.getData());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        // Stepping back lets the next load-more ask for the same page again; for example, a failed
        // page 4 returns the counter to 3. The user is not told of the failure.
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
                // Load-more is enabled again, the list and adapter are emptied, paging restarts at
                // 1 and a new code rejects replies still in flight.
                xlvShow.setPullLoadEnable(true);
                mList.clear();
                mAdapter.clear();
                page = 1;
                listRequestCode++;
                HttpJsonRusult.httpOwnerComplaint_lst(Wuyetousu_lishi.this, admin_id, house_property_id, owner_id, page + "", "10", listRequestCode, Wuyetousu_lishi.this);
                // The indicator stops right after sending, before any reply arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                page++;
                // Uses the current code, so this page is appended to the rows already shown.
                HttpJsonRusult.httpOwnerComplaint_lst(Wuyetousu_lishi.this, admin_id, house_property_id, owner_id, page + "", "10", listRequestCode, Wuyetousu_lishi.this);
                onLoadEnd();
            }
        });

        // Taps on the list do nothing here; row taps go to the listener set on linaer_item inside
        // convert.
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }


    /**
     * Ends both pull indicators and sets the last-refresh label to a fixed text.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

}
