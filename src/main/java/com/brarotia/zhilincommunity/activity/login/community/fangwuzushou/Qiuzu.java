/*
 * Lists want-to-buy posts page by page (ten per request), filtered by area, layout and floor area.
 * Each filter is chosen in a single-column picker. initData loads the city's areas (request code
 * 200) and the first page of posts (code 100), and also builds the adapter over mList. Refresh, a
 * new filter choice, or a return from Qiuzu_fabu with result 100 resets page to 1, clears both
 * mAdapter and mList, and re-requests. Load-more increments page, and a failed code-100 request
 * steps it back. A "type" extra of "mine" sends owner_id so that only the user's own posts are
 * returned.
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

public class Qiuzu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private LinearLayout ll_topbar;
    private TextView fabu, quyu, huxing, mianji;
    private LinearLayout news_back;
    private XListView xlvShow;
    private QuickAdapter<ShoufangBean.DataBean> mAdapter;
    private List<ShoufangBean.DataBean> mList;
    /**
     * initPicker replaces this instance each time a filter is tapped, so the instance created in
     * initView is never shown.
     */
    OptionsPickerView pvOptions;
    /**
     * Holds the labels of the open picker. The selection callback reads from it, so it must not
     * change while a picker is showing.
     */
    private ArrayList<String> provinceItems = new ArrayList<>();
    View vMasker;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fangwuzushou_qiuzu_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        xlvShow = (XListView) $(R.id.xlv_show);
        pvOptions = new OptionsPickerView<>(this);
        vMasker = $(R.id.vMasker);
        fabu = $(R.id.fangwuzushou_fabu, this);
        quyu = $(R.id.goufang_quyu, this);
        huxing = $(R.id.goufang_huxing, this);
        mianji = $(R.id.goufang_mianji, this);
    }


    /**
     * Empty area, apartment_layout and square mean "no limit" for that filter. The picker callback
     * sets them, and every list request reuses them.
     */
    String owner_id = "", province = "", city = "", area = "",
            housing_cate = "", apartment_layout = "", square = "";
    /**
     * The 1-based page number sent with each list request. It is reset to 1 whenever the list is
     * cleared.
     */
    int page = 1;
    String type = "";

    @Override
    public void initData() {
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        // Loads the city's area list into fabuAreaBean through request code 200. The area picker
        // needs this before it can open.
        HttpJsonRusult.httpOwnerGet_Area(Qiuzu.this, city, 200, Qiuzu.this);
        // The launching Intent is expected to carry "type". Its value is dereferenced here and in
        // every reload, and "mine" selects the owner-filtered request.
        type = getIntent().getStringExtra("type");
        if (type.equals("mine")) {
            HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, owner_id, "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
        } else {
            HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, "", "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
        }

        mList = new ArrayList<>();

        // Creates mAdapter over mList. The response handler, refresh, picker and onActivityResult
        // all call mAdapter.
        xinwen();
    }

    ShoufangBean shoufangBean;
    Shoufang_fabuAreaBean fabuAreaBean;

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(Qiuzu.this.getActivity(), TuichuLogin.class), true);
            } else {
                if (jsonObject.getString("status").equals("1126")) {
                    new Isyouke().Miyao(this, "all");
                } else {
                    Gson gson = new Gson();
                    // A page of posts is appended to both mList and the adapter. Item clicks read
                    // from mList, so the two must stay in step, and every reset clears both.
                    if (requestCode == 100) {
                        SimpleHUD.dismiss();

                        Log.e("result+100", resultJson);
                        shoufangBean = gson.fromJson(resultJson, ShoufangBean.class);
                        mList.addAll(shoufangBean.getData());
                        mAdapter.addAll(shoufangBean.getData());
                    } else if (requestCode == 200) {
                        Log.e("result+200", resultJson);
                        fabuAreaBean = gson.fromJson(resultJson, Shoufang_fabuAreaBean.class);

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试", this);
        // Undoes the increment made by load-more so the same page is asked for again. For example,
        // if page 3 fails, page drops back to 2 and the next load-more requests 3. Page 1 is never
        // decremented.
        if (requestCode == 100 && page > 1) {
            page--;
        }
    }

    private void xinwen() {
        mAdapter = new QuickAdapter<ShoufangBean.DataBean>(Qiuzu.this.getActivity(), R.layout.fangwuzushou_list_item3, mList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final ShoufangBean.DataBean item) {
                helper.setText(R.id.tv_house, item.getTitle());
                helper.setText(R.id.tv_addr, item.getShequ_name());
                helper.setText(R.id.tv_project, item.getApartment_layout());
                helper.setText(R.id.tv_time, item.getCtime());
                // Stores the row's position at bind time so the click below can check that the row
                // was not reused for another item.
                helper.setTag(R.id.tv_callphone, helper.getPosition());
                helper.setOnClickListener(R.id.tv_callphone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls only when the position stored in the tag still matches the
                        // helper's current position. The tag is read back as an Object, so it is
                        // turned into a String and then parsed into an int.
                        if (helper.getPosition() == Integer.parseInt(helper.getTag(R.id.tv_callphone) + "")) {
                            new CallPhone().CallStart(Qiuzu.this, item.getPhone(), "4", item.getId());
                        }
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
                // Refresh starts over from page 1 with an empty list, keeping the current filters.
                xlvShow.setPullLoadEnable(true);
                page = 1;
                mAdapter.clear();
                mList.clear();
                if (type.equals("mine")) {
                    HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, owner_id, "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
                } else {
                    HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, "", "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
                }
                // The indicators stop as soon as the request is sent, not when its response
                // arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page. onHttpRequestError steps it back if the request fails.
                page++;
                if (type.equals("mine")) {
                    HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, owner_id, "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
                } else {
                    HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, "", "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
                }
                onLoadEnd();
            }
        });

        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of mList indices, so position 1 opens mList.get(0).
                // The post's id and community name are passed to Qiuzuxiangqing.
                CommonUtil.toActivity(Qiuzu.this, new Intent(Qiuzu.this, Qiuzuxiangqing.class).putExtra("id", mList.get(position - 1).getId())
                        .putExtra("shequ_name", mList.get(position - 1).getShequ_name()), true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Qiuzu_fabu is started with request code 100 from onClick. Returning with result 100
        // reloads the first page.
        if (requestCode == 100 && resultCode == 100) {
            page = 1;
            mAdapter.clear();
            mList.clear();
            if (type.equals("mine")) {
                HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, owner_id, "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
            } else {
                HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, "", "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.fangwuzushou_fabu:
                // The posting screen opens only when Isyouke.Showing returns true for this
                // activity with argument 5.
                if (new Isyouke().Showing(getActivity(), 5)) {
                    CommonUtil.toActivity(this, new Intent(this, Qiuzu_fabu.class), 100, true);
                }
                break;
            case R.id.goufang_quyu:
                // Tapping the area filter before the areas have arrived shows a toast and re-sends
                // the area request instead of opening the picker.
                if (fabuAreaBean == null) {
                    Dialog.toast("请等待区域刷新", this);
                    HttpJsonRusult.httpOwnerGet_Area(Qiuzu.this, city, 200, Qiuzu.this);
                } else {
                    initPicker(1);
                    pvOptions.show();
                }
                break;

            case R.id.goufang_huxing:

                initPicker(2);
                pvOptions.show();

                break;
            case R.id.goufang_mianji:
                initPicker(3);
                pvOptions.show();
                break;
        }
    }

    private void initPicker(final int pickerType) {

        // Labels are rebuilt from scratch on each call so the three filters never mix their
        // options.
        provinceItems.clear();

        pvOptions = new OptionsPickerView<>(Qiuzu.this);
        if (pickerType == 1) {
            provinceItems.add("不限");
            // Index 0 is always 不限, so area i of fabuAreaBean ends up at label index i + 1.
            for (int i = 0; i < fabuAreaBean.getData().size(); i++) {
                provinceItems.add(fabuAreaBean.getData().get(i).getName());
            }
        } else if (pickerType == 2) {
            provinceItems.add("不限");
            provinceItems.add("一室一厅");
            provinceItems.add("两室一厅");
            provinceItems.add("两室两厅");
            provinceItems.add("三室一厅");
            provinceItems.add("三室两厅");
            provinceItems.add("四室及以上");
            pvOptions.setTitle("选择户型");
        } else if (pickerType == 3) {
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
            provinceItems.add("380平米以上");
            pvOptions.setTitle("选择面积");
        }

        pvOptions.setPicker(provinceItems);

        pvOptions.setLabels("");
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // Each picker opens with its first entry, 不限, selected.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The local variable is the chosen label text, used for the filter's TextView. It
                // shadows the province field.
                String province = provinceItems.get(options1);
                // 返回的分别是三个级别的选中位置
                if (pickerType == 1) {
                    if (options1 == 0) {
                        area = "";
                    } else {
                        // Label index maps back to area index minus one. For example, options1 = 2
                        // selects the id of fabuAreaBean.getData().get(1).
                        area = fabuAreaBean.getData().get(options1 - 1).getId();
                    }

                    quyu.setText(province);
                    page = 1;
                    mAdapter.clear();
                    mList.clear();
                    if (type.equals("mine")) {
                        HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, owner_id, "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
                    } else {
                        HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, "", "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
                    }
                } else if (pickerType == 2) {
                    huxing.setText(province);
                    if (options1 == 0) {
                        apartment_layout = "";
                    } else {
                        // The label index itself is sent as the layout code. For example, 三室一厅 is
                        // at index 4, so apartment_layout becomes "4".
                        apartment_layout = options1 + "";
                    }
                    page = 1;
                    mAdapter.clear();
                    mList.clear();
                    if (type.equals("mine")) {
                        HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, owner_id, "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
                    } else {
                        HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, "", "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
                    }
                } else if (pickerType == 3) {
                    mianji.setText(province);
                    if (options1 == 0) {
                        square = "";
                    } else {
                        // The label index is sent as the floor-area code. For example, 60-85平米 is
                        // at index 3, so square becomes "3".
                        square = options1 + "";
                        Log.e("square-->", square);
                    }
                    page = 1;
                    mAdapter.clear();
                    mList.clear();
                    if (type.equals("mine")) {
                        HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, owner_id, "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
                    } else {
                        HttpJsonRusult.httpOwnerWant_Buys(Qiuzu.this, "", "2", city, area, apartment_layout, square, page + "", "10", 100, Qiuzu.this);
                    }
                }
                // Hides vMasker once any choice has been made and the reload has been sent.
                vMasker.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Stops both pull indicators and sets the "last refreshed" label to the fixed text 刚刚.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }
}
