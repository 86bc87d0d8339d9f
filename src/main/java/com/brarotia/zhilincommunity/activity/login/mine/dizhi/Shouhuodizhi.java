/*
 * Shows the owner's saved delivery addresses in a paged pull-to-refresh list, lets the user delete
 * or edit each one or add a new one, and, when opened with a "type" extra, lets the user pick one
 * and hand it back to the caller. Every list request sends the owner id from preferences and asks
 * for pages of 10. Replies arrive in onHttpRequestSuccess, where each page is appended both to the
 * adapter and to the list field that item clicks read from. A successful delete, a
 * pull-to-refresh, or result 100 from Tianjiadizhi (started with request code 100) each reset page
 * to 1, bump listRequestCode, clear both collections and fetch again.
 */
package com.brarotia.zhilincommunity.activity.login.mine.dizhi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ShouhuodizhiBean;
import com.brarotia.zhilincommunity.utils.Dialog;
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

public class Shouhuodizhi extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private LinearLayout ll_topbar;
    private LinearLayout tv_back;
    private ImageView tianjia;
    private XListView listView;

    // 定义Adapter
    private QuickAdapter<ShouhuodizhiBean.DataBean> mAdapter;
    // 存放集合
    private List<ShouhuodizhiBean.DataBean> list;
    // 请求需要
    private String owner_id = "";
    /**
     * The 1-based number of the last list page asked for; onLoadMore raises it before sending and
     * onHttpRequestError lowers it again after a failed list request.
     */
    int page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored. It starts at
    // 1000, above the other request codes.
    private int listRequestCode = 1000;
    // gson
    ShouhuodizhiBean shouhuodizhiBean;

    @Override
    @NonNull
    public BaseActivity getActivity() {
        // Returning this lets the library helpers and the anonymous listeners below use this
        // activity as their context.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_dizhi_dizhiguanli_main_activity);
        // initView must come first because initData builds the adapter on listView and
        // initListener attaches to listView and mAdapter.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {

        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = $(R.id.tv_back, this);
        tianjia = $(R.id.dizhiguanli_tianjia, this);
        listView = $(R.id.xlv_show);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.dizhiguanli_tianjia://添加地址
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Tianjiadizhi.class), 100, true);
                break;
            case R.id.tv_back://返回
                finish();
                break;
        }
    }

    @Override
    public void initData() {

        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        HttpJsonRusult.httpOwnerShou_Address(this, owner_id, page + "", "10", listRequestCode, this);
        list = new ArrayList<>();
        // The list field is filled alongside the adapter because item selection reads entries from
        // it by position.
        qingqiu();

    }

    /**
     * 请求成功后所有对象在这处理
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Only this first check tests for "status"; if it is missing, the next getString
            // throws and the catch below swallows the reply.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");
            } else {
                Gson gson = new Gson();
                // listRequestCode is a page of addresses; 200 is the reply to a delete.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    shouhuodizhiBean = gson.fromJson(resultJson, ShouhuodizhiBean.class);
                    // Pages are appended, so page 2 lands below page 1; clearing happens only
                    // before a refetch from page 1.
                    mAdapter.addAll(shouhuodizhiBean.getData());
                    list.addAll(shouhuodizhiBean.getData());
                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    // Only status "200" reloads the list; any other status just hides the progress
                    // HUD.
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("删除成功", this);
                        page = 1;
                        listRequestCode++;
                        mAdapter.clear();
                        list.clear();
                        HttpJsonRusult.httpOwnerShou_Address(this, owner_id, page + "", "10", listRequestCode, this);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only failures of the current list request undo load-more's increment, and never below 1:
        // page 2 failing puts page back to 1, so the next load-more asks for page 2 again.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tianjiadizhi is started with request code 100 for both adding and editing and sets
        // result 100 after a successful save, so either case reloads from the first page.
        if (requestCode == 100 && resultCode == 100) {
            page = 1;
            listRequestCode++;
            mAdapter.clear();
            list.clear();
            HttpJsonRusult.httpOwnerShou_Address(this, owner_id, page + "", "10", listRequestCode, this);
        }
    }

    @Override
    public void initListener() {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched back on because a refresh starts the paging over at page
                // 1.
                listView.setPullLoadEnable(true);
                page = 1;
                listRequestCode++;
                mAdapter.clear();
                list.clear();
                HttpJsonRusult.httpOwnerShou_Address(Shouhuodizhi.this, owner_id, page + "", "10", listRequestCode, Shouhuodizhi.this);
                // The refresh and load indicators are stopped straight away, without waiting for
                // the reply.
                onLoadEnd();
            }
            @Override
            public void onLoadMore() {
                page++;
                // The request carries the current listRequestCode, so if a refresh starts before
                // this page returns, the stale reply is ignored.
                HttpJsonRusult.httpOwnerShou_Address(Shouhuodizhi.this, owner_id, page + "", "10", listRequestCode, Shouhuodizhi.this);
                onLoadEnd();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking only happens when the caller passed a "type" extra; otherwise tapping a
                // row does nothing.
                if (getIntent().getStringExtra("type") != null) {
                    // The XListView refresh header takes row 0, so the first address arrives as
                    // position 1 and maps to index 0.
                    ShouhuodizhiBean.DataBean dataBean = list.get(position - 1);
                    Intent intent = new Intent();
                    intent.putExtra("id", dataBean.getId());
                    // Province, city, area and street are joined with no separator; the id, name
                    // and phone go back with result code 100.
                    intent.putExtra("address", dataBean.getProvince_name() + dataBean.getCity_name() + dataBean.getArea_name() + dataBean.getAddress());
                    intent.putExtra("name", dataBean.getName());
                    intent.putExtra("phone", dataBean.getPhone());
                    setResult(100, intent);
                    Shouhuodizhi.this.finish();
                }
            }
        });
    }

    private void qingqiu() {

        mAdapter = new QuickAdapter<ShouhuodizhiBean.DataBean>(getActivity(), R.layout.mine_dizhi_dizhiguanli_listview_item, list) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final ShouhuodizhiBean.DataBean item) {

                // Only "1" shows the default badge; any other value hides it, and the else branch
                // matters because rows are reused.
                if (item.getIs_mo().equals("1")) {
                    helper.setVisible(R.id.dizhiguanli_is_mo, true);
                } else {
                    helper.setVisible(R.id.dizhiguanli_is_mo, false);
                }
                helper.setText(R.id.dizhiguanli_name, item.getName());
                helper.setText(R.id.dizhiguanli_phone, item.getPhone());
                helper.setTextByEmpty(R.id.dizhiguanli_address, item.getProvince_name() + item.getCity_name() + item.getArea_name() + item.getAddress());

                //删除
                helper.setTag(R.id.dizhiguanli_shanchu, helper.getPosition());
                // The tag records the row's position at bind time; the click sends the delete,
                // with request code 200, only if the helper still reports that same position.
                helper.setOnClickListener(R.id.dizhiguanli_shanchu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (helper.getPosition() == Integer.parseInt(helper.getTag(R.id.dizhiguanli_shanchu) + "")) {
                            HttpJsonRusult.httpOwnerDel_Address(Shouhuodizhi.this, owner_id, item.getId(), 200, Shouhuodizhi.this);
                        }
                    }
                });

                // 编辑
                helper.setOnClickListener(R.id.dizhiguanli_bianji, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Edit opens Tianjiadizhi with request code 100 and the entry's ids, names
                        // and street so the form can be prefilled; the later "name" put replaces
                        // the earlier one, so that extra carries the contact name, and its
                        // presence is what puts Tianjiadizhi into edit mode.
                        CommonUtil.toActivity(Shouhuodizhi.this.getActivity(), new Intent(Shouhuodizhi.this.getActivity(), Tianjiadizhi.class).putExtra("name", "编辑收获地址").putExtra("id", item.getId()).putExtra("name", item.getName()).putExtra("address", item.getProvince_name() + "      " + item.getCity_name() + "      " + item.getArea_name()).putExtra("phone", item.getPhone()).putExtra("province", item.getProvince()).putExtra("city", item.getCity()).putExtra("area", item.getArea()).putExtra("province_name", item.getProvince_name()).putExtra("city_name", item.getCity_name()).putExtra("area_name", item.getArea_name()).putExtra("is_mo", item.getIs_mo()).putExtra("menpai", item.getAddress()), 100, true);
                    }
                });
            }
        };
        listView.setAdapter(mAdapter);
    }

    /**
     * Called after every refresh or load-more request to stop both indicators and set the
     * refresh-time label.
     */
    private void onLoadEnd() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }
}
