/*
 * Shows a paged list of property-for-sale listings and lets the user narrow it with four bottom
 * pickers (district, property type, layout, floor area). initData reads the owner id and city from
 * preferences and issues two requests: one for the city's districts (request code 200, stored in
 * fabuAreaBean) and one for listings (request code 100, appended to mList and mAdapter). Every
 * listing request, whether from startup, pull-to-refresh, load-more, a picker choice or a return
 * from the publish screen, sends the shared filter fields area, housing_cate, apartment_layout and
 * square together with page. The "type" extra decides whether the owner id is sent, so "mine"
 * narrows the list to the signed-in owner's listings.
 */
package com.brarotia.zhilincommunity.activity.login.community.fangwuzushou;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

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
 * Receives both view clicks and HTTP callbacks on this object; each callback picks its branch from
 * the view id or the request code.
 */
public class Shoufang extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {


    private LinearLayout news_back;

    private XListView xlvShow;
    private LinearLayout ll_topbar;
    /**
     * Built once here, then rebuilt on every initPicker call, so the instance made in initView is
     * only a placeholder.
     */
    OptionsPickerView pvOptions;
    /**
     * Hidden again after any picker selection is confirmed.
     */
    View vMasker;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        // Used as the Context for the adapter, Glide, dialogs and activity launches.
        return this;
    }


    private TextView quyu;
    private TextView huxing;
    private TextView leixing;
    private TextView mianji;
    private TextView fabu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fangwuzushou_shoufang_main_activity);

        // Views must be bound before initData, because xinwen attaches the adapter to xlvShow;
        // listeners come last because they read type and mAdapter, which initData sets up.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        xlvShow = $(R.id.xlv_show);
        pvOptions = new OptionsPickerView<String>(this);
        vMasker = $(R.id.vMasker);

        fabu = $(R.id.fangwuzushou_fabu, this);
        quyu = $(R.id.shoufang_quyu, this);
        huxing = $(R.id.shoufang_huxing, this);
        leixing = $(R.id.shoufang_leixing, this);
        mianji = $(R.id.shoufang_mianji, this);
    }

    private ArrayList<String> provinceItems = new ArrayList<>();


    String owner_id = "";
    String province = "";
    String city = "";
    String area = "";
    String housing_cate = "";
    String apartment_layout = "";
    String square = "";

    @Override
    public void initData() {
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        // Request code 200 routes the district list into fabuAreaBean; the district picker cannot
        // open until this response has arrived.
        HttpJsonRusult.httpOwnerGet_Area(this, city, 200, this);
        // The launching intent is expected to carry a "type" extra; the value "mine" adds owner_id
        // to every listing query, and any other value sends an empty owner id.
        type = getIntent().getStringExtra("type");
        if (type.equals("mine")) {
            // Listing query arguments: a fixed "1", the current filters, the page number as a
            // string, a page size of "10", and request code 100 so onHttpRequestSuccess appends
            // the result.
            HttpJsonRusult.httpOwnerRental(this, owner_id, "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, this);
        } else {
            HttpJsonRusult.httpOwnerRental(this, "", "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, this);
        }
        // mList keeps the same rows as the adapter and is what item clicks index into.
        mList = new ArrayList<>();
        xinwen();
    }

    ShoufangBean shoufangBean;
    Shoufang_fabuAreaBean fabuAreaBean;

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // The status field is checked before parsing: 1101 goes to the logout screen, 1126 hands
        // off to Isyouke, and any other status is parsed according to the request code.
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    shoufangBean = gson.fromJson(resultJson, ShoufangBean.class);
                    // Results are appended rather than replaced, so page 2 extends page 1; every
                    // path that restarts at page 1 clears both lists first.
                    mList.addAll(shoufangBean.getData());
                    mAdapter.addAll(shoufangBean.getData());
                } else if (requestCode == 200) {
                    Log.e("result+200", resultJson);
                    // Once this is non-null, tapping the district filter opens the picker instead
                    // of asking again.
                    fabuAreaBean = gson.fromJson(resultJson, Shoufang_fabuAreaBean.class);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        // Rolls back the page counter after a failed listing request. For example, a load-more
        // that moved page to 3 and then failed returns it to 2, so the next load-more asks for
        // page 3 again. Page 1 never drops below 1.
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            if (page > 1) {
                page--;
            }
        }
    }

    private QuickAdapter<ShoufangBean.DataBean> mAdapter;
    /**
     * Same order as the adapter rows, so a row position maps directly to an entry here.
     */
    private List<ShoufangBean.DataBean> mList;

    //listview适配器
    private void xinwen() {
        // Binds each listing row: owner badge, cover image, title, community, price, layout, time,
        // up to three tag labels, and a call button.
        mAdapter = new QuickAdapter<ShoufangBean.DataBean>(getActivity(), R.layout.fangwuzushou_list_item1, mList) {

            @Override
            protected void convert(BaseAdapterHelper helper, ShoufangBean.DataBean item) {
                helper.setVisible(R.id.tv_house_type, false);
                // An owner_type of "1" shows the owner badge; any other value shows the non-owner
                // text.
                if (item.getOwner_type().equals("1")) {
                    helper.setVisible(R.id.tv_house_yezhu, true);
                    helper.setText(R.id.tv_house_yezhu, "业主");
                } else {
                    helper.setVisible(R.id.tv_house_yezhu, true);
                    helper.setText(R.id.tv_house_yezhu, "非业主");
                }
                ImageView imageView = (ImageView) helper.getView().findViewById(R.id.iv_cover);
                // images holds a comma-separated list and only the first entry is loaded. For
                // example "a.jpg,b.jpg" loads a.jpg, and the placeholder is shown while it loads
                // or if it fails.
                if (!item.getImages().equals("")) {
                    String pic[] = item.getImages().split(",");
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.no_img2);
                    options.error(R.mipmap.no_img2);
                    Glide.with(getActivity()).load(pic[0]).apply(options).into(imageView);
                } else {
                    imageView.setImageResource(R.mipmap.no_img2);
                }
                helper.setText(R.id.tv_house, item.getTitle());
                helper.setText(R.id.tv_addr, item.getShequ_name());
                // The regular unit view is hidden and the second unit view carries the "售" marker
                // instead.
                helper.setVisible(R.id.tv_unit, false);
                helper.setVisible(R.id.tv_unit1, true);
                helper.setText(R.id.tv_unit1, "售");
                // rental is shown in units of 万, so a rental of "120" displays as "120万".
                helper.setText(R.id.tv_price, item.getRental() + "" + "万");
                helper.setText(R.id.tv_project, item.getApartment_layout());
                helper.setText(R.id.tv_time, item.getCtime());
                // At most the first three labels are shown (indices 0 to 2). Five labels show
                // three; an empty list clears the container.
                if (item.getHousing_label_name().size() > 0) {
                    TagFlowLayout llContainer = helper.getView().findViewById(R.id.ll_container);
                    List<String> item1 = new ArrayList<>();
                    for (int labe = 0; labe < item.getHousing_label_name().size(); labe++) {
                        if (labe <= 2) {
                            item1.add(item.getHousing_label_name().get(labe));
                        }
                    }
                    final LayoutInflater mInflater = LayoutInflater.from(getActivity());
                    llContainer.setAdapter(new TagAdapter<String>(item1) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            LinearLayout tv = (LinearLayout) mInflater.inflate(
                                    R.layout.fangwuzushou_listview_item_table, llContainer, false);
                            TextView textView = (TextView) tv.findViewById(R.id.xq_item_text);
                            textView.setTextColor(context.getResources().getColor(R.color.bg_bottom));
                            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xiangqingg_table1_shape));
                            textView.setText(o);
                            return tv;
                        }
                    });
                } else {
                    ((TagFlowLayout) helper.getView().findViewById(R.id.ll_container)).removeAllViews();
                }
                /**
                 * 拨打电话
                 */
                helper.setTag(R.id.tv_callphone, helper.getPosition());
                // The row position is stored as a tag, and the click only dials when the helper's
                // current position still equals that tag. It then passes "1" and the listing id to
                // CallPhone along with the phone number.
                helper.setOnClickListener(R.id.tv_callphone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (helper.getPosition() == Integer.parseInt(helper.getTag(R.id.tv_callphone) + "")) {
                            new CallPhone().CallStart(Shoufang.this, item.getPhone(), "1", item.getId());
                        }
                    }
                });
            }

        };
        xlvShow.setAdapter(mAdapter);
    }

    /**
     * One-based page index sent with every listing request; the reset paths set it to 1, load-more
     * increments it, and a failed request can decrement it.
     */
    int page = 1;

    @Override
    public void initListener() {
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh turns load-more back on and restarts at page 1 with both lists
                // emptied.
                xlvShow.setPullLoadEnable(true);
                page = 1;
                mAdapter.clear();
                mList.clear();
                if (type.equals("mine")) {
                    HttpJsonRusult.httpOwnerRental(Shoufang.this, owner_id, "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
                } else {
                    HttpJsonRusult.httpOwnerRental(Shoufang.this, "", "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
                }
                // Indicators are stopped right after the request is sent, not when its response
                // comes back.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page with the current filters; the response is appended to the
                // rows already shown.
                page += 1;
                if (type.equals("mine")) {
                    HttpJsonRusult.httpOwnerRental(Shoufang.this, owner_id, "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
                } else {
                    HttpJsonRusult.httpOwnerRental(Shoufang.this, "", "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
                }
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one higher than the mList index, so position 1 opens
                // mList.get(0). The detail screen receives the listing id and community name.
                CommonUtil.toActivity(Shoufang.this, new Intent(Shoufang.this, Shoufangxiangqing.class)
                        .putExtra("id", mList.get(position - 1).getId())
                        .putExtra("shequ_name", mList.get(position - 1).getShequ_name()), true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the publish screen (request code 100) that sets result code 100
        // reloads the list from page 1.
        if (requestCode == 100 && resultCode == 100) {
            page = 1;
            mAdapter.clear();
            mList.clear();
            if (type.equals("mine")) {
                HttpJsonRusult.httpOwnerRental(Shoufang.this, owner_id, "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
            } else {
                HttpJsonRusult.httpOwnerRental(Shoufang.this, "", "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
            }

        }
    }

    /**
     * Replaced in initData by the intent's "type" extra.
     */
    String type = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.fangwuzushou_fabu:
                // Isyouke.Showing with argument 5 decides whether the publish screen may open; it
                // is started for a result with code 100, which onActivityResult checks.
                if (new Isyouke().Showing(getActivity(), 5)) {
                    CommonUtil.toActivity(Shoufang.this, new Intent(Shoufang.this, Shoufang_fabu.class), 100, true);
                }
                break;
            case R.id.shoufang_quyu:
                // The district list is loaded asynchronously. If it is still missing, the user
                // gets a toast and the district request is sent again rather than opening an empty
                // picker.
                if (fabuAreaBean == null) {
                    Dialog.toast("请等待区域刷新", this);
                    HttpJsonRusult.httpOwnerGet_Area(this, city, 200, this);
                } else {
                    initPicker(1);
                    pvOptions.show();
                }
                break;
            case R.id.shoufang_huxing:
                // Picker codes are 1 district, 2 property type, 3 layout and 4 floor area; the
                // code decides both the options listed and which filter the selection sets.
                initPicker(3);
                pvOptions.show();
                break;
            case R.id.shoufang_leixing:
                initPicker(2);
                pvOptions.show();
                break;
            case R.id.shoufang_mianji:
                initPicker(4);
                pvOptions.show();
                break;
        }
    }

    /**
     * 封装的底部选择框
     */
    private void initPicker(final int picker) {
        // 选项选择器
        provinceItems.clear();
        // A new picker is built on every call, so the listener below always matches the current
        // picker code and provinceItems contents.
        pvOptions = new OptionsPickerView<String>(this);
        if (picker == 1) {
            provinceItems.add("不限");
            // Index 0 is the "不限" entry, so district i in fabuAreaBean appears at picker index i +
            // 1. This picker sets no title.
            for (int i = 0; i < fabuAreaBean.getData().size(); i++) {
                provinceItems.add(fabuAreaBean.getData().get(i).getName());
            }
        } else if (picker == 2) {
            provinceItems.add("不限");
            provinceItems.add("住宅");
            provinceItems.add("商铺");
            provinceItems.add("写字楼");
            provinceItems.add("公寓");
            provinceItems.add("综合体");
            provinceItems.add("别墅");
            provinceItems.add("洋房");
            provinceItems.add("其他");
            pvOptions.setTitle("选择类型");
        } else if (picker == 3) {
            provinceItems.add("不限");
            provinceItems.add("一室一厅");
            provinceItems.add("两室一厅");
            provinceItems.add("两室两厅");
            provinceItems.add("三室一厅");
            provinceItems.add("三室两厅");
            provinceItems.add("四室及以上");
            pvOptions.setTitle("选择户型");
        } else if (picker == 4) {
            provinceItems.add("不限");
            provinceItems.add("60平米以下");
            provinceItems.add("60到80平米");
            provinceItems.add("80到100平米");
            provinceItems.add("100到120平米");
            provinceItems.add("120到180平米");
            provinceItems.add("180平米以上");
            pvOptions.setTitle("选择面积");
        }
        pvOptions.setPicker(provinceItems);
        pvOptions.setLabels("");
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // The selection always starts at the first entry, "不限", whatever filter is currently
        // active.
        pvOptions.setSelectOptions(0, 0, 0);

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // provinceItems still holds this picker's entries, because it is only cleared when
                // the next picker is built.
                String tx = provinceItems.get(options1);
                if (picker == 1) {
                    if (options1 == 0) {
                        area = "";
                    } else {
                        // The picker index is shifted back by one to skip "不限". For example,
                        // choosing index 3 takes the id of fabuAreaBean entry 2 and sends that id
                        // as area.
                        area = fabuAreaBean.getData().get(options1 - 1).getId();
                    }
                    quyu.setText(tx);
                    // Each filter change restarts at page 1 and clears both lists before querying,
                    // so rows from the previous filter are not kept.
                    page = 1;
                    mAdapter.clear();
                    mList.clear();
                    if (type.equals("mine")) {
                        HttpJsonRusult.httpOwnerRental(Shoufang.this, owner_id, "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
                    } else {
                        HttpJsonRusult.httpOwnerRental(Shoufang.this, "", "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
                    }
                } else if (picker == 2) {
                    leixing.setText(tx);
                    if (options1 == 0) {
                        housing_cate = "";
                    } else {
                        // The type filter is sent as the picker index itself. For example "商铺" at
                        // index 2 sends housing_cate "2", and index 0 clears the filter.
                        housing_cate = "" + options1;
                    }
                    page = 1;
                    mAdapter.clear();
                    mList.clear();
                    if (type.equals("mine")) {
                        HttpJsonRusult.httpOwnerRental(Shoufang.this, owner_id, "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
                    } else {
                        HttpJsonRusult.httpOwnerRental(Shoufang.this, "", "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
                    }
                } else if (picker == 3) {
                    huxing.setText(tx);
                    if (options1 == 0) {
                        apartment_layout = "";
                    } else {
                        // The layout code is also the plain index. For example "两室两厅" at index 3
                        // sends apartment_layout "3".
                        apartment_layout = "" + options1;
                    }
                    page = 1;
                    mAdapter.clear();
                    mList.clear();
                    if (type.equals("mine")) {
                        HttpJsonRusult.httpOwnerRental(Shoufang.this, owner_id, "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
                    } else {
                        HttpJsonRusult.httpOwnerRental(Shoufang.this, "", "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
                    }
                } else if (picker == 4) {
                    mianji.setText(tx);
                    if (options1 == 0) {
                        square = "";
                    } else {
                        // The area-range code is the index too. For example "80到100平米" at index 3
                        // sends square "3".
                        square = "" + options1;
                        Log.e("square-->",square);
                    }
                    page = 1;
                    mAdapter.clear();
                    mList.clear();
                    if (type.equals("mine")) {
                        HttpJsonRusult.httpOwnerRental(Shoufang.this, owner_id, "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
                    } else {
                        HttpJsonRusult.httpOwnerRental(Shoufang.this, "", "1", city, area, housing_cate, apartment_layout, square, "" + page, "10", 100, Shoufang.this);
                    }
                }
                // Runs after any of the four picker choices.
                vMasker.setVisibility(View.GONE);
            }
        });
    }

    private void onLoadEnd() {
        // 加载完后调用，停止刷新动画并重置刷新时间
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        // The refresh header shows "刚刚" as the last refresh time.
        xlvShow.setRefreshTime("刚刚");
    }
}
