/*
 * Shows a paged list of home-purchase requests fetched over HTTP and lets the user filter it by
 * area, layout and floor size. initData reads the owner id and city from preferences, then sends
 * two requests: the area list (code 200) and the first page of requests (code 100).
 * onHttpRequestSuccess routes each response by request code, either appending a page to both mList
 * and the adapter or storing the area list. Changing a filter, pulling to refresh or returning
 * from the publish screen sets page back to 1 and clears both lists before requesting again, while
 * load-more increments page. The fields area, apartment_layout, square and page are shared state
 * passed to every list request.
 */
package com.brarotia.zhilincommunity.activity.login.community.fangwuzushou;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ShoufangBean;
import com.brarotia.zhilincommunity.bean.Shoufang_fabuAreaBean;
import com.brarotia.zhilincommunity.utils.CallPhone;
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
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 我要买房的列表
 */
public class Goufang extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    /**
     * Kept in step with mList by adding to and clearing both together, because item clicks look
     * rows up in mList rather than in the adapter.
     */
    private QuickAdapter<ShoufangBean.DataBean> mAdapter;
    private LinearLayout news_back;
    private XListView xlvShow;
    OptionsPickerView pvOptions;
    /**
     * Labels for whichever picker is open, refilled by initPicker; the select listener reads the
     * chosen label back by index.
     */
    private ArrayList<String> provinceItems = new ArrayList<String>();
    private List<ShoufangBean.DataBean> mList;
/**
 * 标题栏
 */
private LinearLayout ll_topbar;
    /**
     * 上部分四个按钮
     */
    private TextView quyu;
    private TextView huxing;
    private TextView mianji;
    private TextView fabu;
    /**
     * Filter values sent with each list request; an empty string means no filter for that field.
     */
    String owner_id="";
String province="";
String city="";
String area="";
/**
 * Assigned nowhere in this class, so it stays empty.
 */
String housing_cate="";
String apartment_layout="";
String square="";
/**
 * Each request asks for 10 rows of this page; set back to 1 whenever the list is rebuilt from
 * scratch.
 */
int page=1;//页
 /**
  * Taken from the launching intent; "mine" sends owner_id with every list request, and any other
  * value sends an empty owner.
  */
 String type="";
    /**
     * Hidden after a picker selection is made.
     */
    View vMasker;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fangwuzushou_goufang_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        //topbar的背景色
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

        news_back = $(R.id.news_back, this);
        xlvShow = $(R.id.xlv_show);
        pvOptions = new OptionsPickerView(this);
        vMasker = $(R.id.vMasker);
        fabu = $(R.id.fangwuzushou_fabu, this);
        quyu = $(R.id.goufang_quyu,this);
        huxing = $(R.id.goufang_huxing,this);
        mianji = $(R.id.goufang_mianji,this);
    }

    @Override
    public void initData() {
        // Read before any request, because city and owner_id are arguments to the requests below.
        owner_id= PreferenceUtils.getPrefString(this,"login_owner_id","");
        province= PreferenceUtils.getPrefString(this, "login_province","");
        city= PreferenceUtils.getPrefString(this, "login_city", "");
        // The area list is needed before the region picker can open; the goufang_quyu click asks
        // for it again if it has not arrived.
        HttpJsonRusult.httpOwnerGet_Area(this,city,200,this);
        type=getIntent().getStringExtra("type");//区分"我的"求购列表与全部求购列表
        if(type.equals("mine")){
            HttpJsonRusult.httpOwnerWant_Buys(this,owner_id,"1",city,area,apartment_layout,square,""+page,"10",100,this);
        }else {
            HttpJsonRusult.httpOwnerWant_Buys(this,"","1",city,area,apartment_layout,square,""+page,"10",100,this);
        }

        // These must exist before a code-100 response is handled, since that branch appends to
        // both.
        mList = new ArrayList<>();
        xinwen();
    }
/**
 * Most recently parsed page of results.
 */
ShoufangBean shoufangBean;
/**
 * Stays null until the code-200 response arrives, and that null is what blocks the region picker.
 */
Shoufang_fabuAreaBean fabuAreaBean;
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        Gson gson=new Gson();
        try {
            JSONObject jsonObject=new JSONObject(resultJson);
            // Status is checked before the request code, so status 1101 or 1126 overrides both the
            // list and area branches.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(),
                        new Intent(getActivity(), TuichuLogin.class), true);
            }else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this,"all");
            }else if (requestCode == 100) {
                SimpleHUD.dismiss();
                Log.e("result+100",resultJson);
                shoufangBean=gson.fromJson(resultJson,ShoufangBean.class);
                // Appending rather than replacing is what lets load-more place page 2 after page
                // 1; callers clear both lists first when a fresh list is wanted.
                mList.addAll(shoufangBean.getData());
                mAdapter.addAll(shoufangBean.getData());
            } else if (requestCode == 200) {
                Log.e("result+200",resultJson);
                fabuAreaBean=gson.fromJson(resultJson,Shoufang_fabuAreaBean.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again; for example, a failure on page 3 sets page back to 2, and the retry requests
            // 3.
            if (page > 1) {
                page--;
            }
        }
    }

    private void xinwen() {
        mAdapter = new QuickAdapter<ShoufangBean.DataBean>(getActivity(), R.layout.fangwuzushou_list_item3, mList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final ShoufangBean.DataBean item) {
                helper.setText(R.id.tv_house, item.getTitle());
                helper.setText(R.id.tv_addr, item.getShequ_name());
                helper.setText(R.id.tv_project, item.getApartment_layout());
                helper.setText(R.id.tv_time, item.getCtime());
                // Each bind rewrites the tag with the row's current position, and the click
                // handler compares the tag with the helper's position at click time before
                // calling.
                helper.setTag(R.id.tv_callphone, helper.getPosition());
                helper.setOnClickListener(R.id.tv_callphone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (helper.getPosition() == Integer.parseInt("" + helper.getTag(R.id.tv_callphone)))
                            new CallPhone().CallStart(Goufang.this,item.getPhone(),"3",item.getId());
                    }
                });
            }
        };
        xlvShow.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Load-more is turned back on, then the list is rebuilt from page 1 with the
                // current filters.
                xlvShow.setPullLoadEnable(true);
                page=1;
                mAdapter.clear();
                mList.clear();
                if(type.equals("mine")){
                    HttpJsonRusult.httpOwnerWant_Buys(Goufang.this,owner_id,"1",city,area,apartment_layout,square,""+page,"10",100,Goufang.this);
                }else {
                    HttpJsonRusult.httpOwnerWant_Buys(Goufang.this,"","1",city,area,apartment_layout,square,""+page,"10",100,Goufang.this);
                }
                // Called right after the request is sent, not when the response arrives, so the
                // refresh indicator stops at once.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; onHttpRequestError takes it back if the request
                // fails.
                page++;
                if(type.equals("mine")){
                    HttpJsonRusult.httpOwnerWant_Buys(Goufang.this,owner_id,"1",city,area,apartment_layout,square,""+page,"10",100,Goufang.this);
                }else {
                    HttpJsonRusult.httpOwnerWant_Buys(Goufang.this,"","1",city,area,apartment_layout,square,""+page,"10",100,Goufang.this);
                }
                onLoadEnd();
            }

        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The clicked position is one past its mList index, so i-1 is used; for
                    // example, the first item at position 1 opens mList.get(0).
                    CommonUtil.toActivity(Goufang.this,
                            new Intent(Goufang.this, Goufangxiangqing.class)
                                    .putExtra("id", mList.get(i - 1).getId())
                                    .putExtra("shequ_name",mList.get(i-1).getShequ_name())
                            , true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The publish screen is started with request code 100, and a result code of 100 makes the
        // list reload from page 1.
        if (requestCode == 100 && resultCode == 100) {
            page=1;
            mAdapter.clear();
            mList.clear();
            if(type.equals("mine")){
                HttpJsonRusult.httpOwnerWant_Buys(this,owner_id,"1",city,area,apartment_layout,square,""+page,"10",100,this);
            }else {
                HttpJsonRusult.httpOwnerWant_Buys(this,"","1",city,area,apartment_layout,square,""+page,"10",100,this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.fangwuzushou_fabu://发布
                // The publish screen opens only when Isyouke.Showing returns true for this
                // activity with argument 5.
                if (new Isyouke().Showing(getActivity(), 5)) {
                    CommonUtil.toActivity(this,
                            new Intent(this, Goufang_fabu.class), 100, true);
                }
                break;
            case R.id.goufang_quyu:
                // If the area list has not loaded yet, the click shows a toast and requests the
                // list again instead of opening an empty picker.
                if (fabuAreaBean == null) {
                    Dialog.toast("请等待区域刷新",this);
                    HttpJsonRusult.httpOwnerGet_Area(this,city,200,this);
                } else {
                    initPicker(1);//区域
                    pvOptions.show();
                }
                break;
            case R.id.goufang_huxing:
                initPicker(2);//户型
                pvOptions.show();
                break;
            case R.id.goufang_mianji:
                initPicker(3);//面积
                pvOptions.show();
                break;
        }
    }
    /**
     * Builds a new picker each call: m is 1 for area, 2 for layout and 3 for size, and row 0
     * ("不限") always clears that filter.
     */
    private void initPicker(final int m) {
        provinceItems.clear();
        pvOptions = new OptionsPickerView(this);
        if (m == 1){
            provinceItems.add("不限");
            // Area rows start at index 1, one past their index in fabuAreaBean's data.
            for (int i = 0; i < fabuAreaBean.getData().size(); i++) {
                provinceItems.add(fabuAreaBean.getData().get(i).getName());
            }
        }else if(m == 2){
            provinceItems.add("不限");
            provinceItems.add("一室一厅");
            provinceItems.add("两室一厅");
            provinceItems.add("两室两厅");
            provinceItems.add("三室一厅");
            provinceItems.add("三室两厅");
            provinceItems.add("四室及以上");
            pvOptions.setTitle("选择户型");
        }else if(m == 3){
            provinceItems.add("不限");
            provinceItems.add("50平米以下");
            provinceItems.add("50-60平米");
            provinceItems.add("60-85平米");
            provinceItems.add("85-95平米");
            provinceItems.add("95-110平米");
            provinceItems.add("110-130平米");
            provinceItems.add("130-150平米");
            provinceItems.add("150-180平米");
            provinceItems.add("180-260平米");
            provinceItems.add("260-380平米");
            provinceItems.add("380以上平米");
            pvOptions.setTitle("选择面积");
        }
        pvOptions.setPicker(provinceItems);
        pvOptions.setLabels("");
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // Opens with the first row, "不限", selected.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Label of the chosen row, shown on the matching filter button.
                String province = provinceItems.get(options1);
                if (m == 1) {
                    if (options1 == 0) {
                        area="";
                    }else {
                        // Shifted back by one for the leading "不限" row; for example, options1 = 2
                        // selects the id of data.get(1).
                        area=fabuAreaBean.getData().get(options1-1).getId();
                    }
                    quyu.setText(province);
                    page=1;
                    mAdapter.clear();
                    mList.clear();
                    if(type.equals("mine")){
                        HttpJsonRusult.httpOwnerWant_Buys(Goufang.this,owner_id,"1",city,area,apartment_layout,square,""+page,"10",100,Goufang.this);
                    }else {
                        HttpJsonRusult.httpOwnerWant_Buys(Goufang.this,"","1",city,area,apartment_layout,square,""+page,"10",100,Goufang.this);
                    }
                } else if (m == 2) {
                    huxing.setText(province);
                    if (options1 == 0) {
                        apartment_layout="";
                    }else {
                        // The row index itself is the value sent; for example, "两室两厅" at index 3
                        // sends "3".
                        apartment_layout=""+options1;
                    }
                    page=1;
                    mAdapter.clear();
                    mList.clear();
                    if(type.equals("mine")){
                        HttpJsonRusult.httpOwnerWant_Buys(Goufang.this,owner_id,"1",city,area,apartment_layout,square,""+page,"10",100,Goufang.this);
                    }else {
                        HttpJsonRusult.httpOwnerWant_Buys(Goufang.this,"","1",city,area,apartment_layout,square,""+page,"10",100,Goufang.this);
                    }
                } else if (m == 3) {
                    mianji.setText(province);
                    if (options1 == 0) {
                        square="";
                    }else {
                        // As with layout, the row index is sent; for example, "60-85平米" at index 3
                        // sends "3".
                        square=""+options1;
                        Log.e("square-->",square);
                    }
                    page=1;
                    mAdapter.clear();
                    mList.clear();
                    if(type.equals("mine")){
                        HttpJsonRusult.httpOwnerWant_Buys(Goufang.this,owner_id,"1",city,area,apartment_layout,square,""+page,"10",100,Goufang.this);
                    }else {
                        HttpJsonRusult.httpOwnerWant_Buys(Goufang.this,"","1",city,area,apartment_layout,square,""+page,"10",100,Goufang.this);
                    }
                }
                // The picker closes on selection, so the masker view is hidden as well.
                vMasker.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Stops both the pull-to-refresh and load-more indicators and sets the shown refresh time to
     * "刚刚".
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }
}
