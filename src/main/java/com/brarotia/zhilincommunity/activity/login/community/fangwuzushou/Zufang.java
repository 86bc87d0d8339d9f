/*
 * Shows a paged list of rental listings that the user can narrow by area, housing type, layout and
 * size, and from it open a listing, call its contact or go to a publishing screen. Every list load
 * calls HttpJsonRusult.httpOwnerRental with request code 100 and page size 10. The area options
 * come from a separate request with code 200. Both replies arrive in onHttpRequestSuccess, which
 * appends list pages or stores the area data. Filter changes, pull-to-refresh and a result from
 * the publish screen reset to page 1 and clear the list, while load-more appends the next page.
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
 * 租房
 */

public class Zufang extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener{
    private LinearLayout news_back;
    private LinearLayout ll_topbar;
    private TextView quyu;
    private TextView huxing;
    private TextView leixing;
    private TextView mianji;
    private TextView fabu;


    private XListView xlvShow;
    /**
     * Rows loaded so far across all pages. Item clicks read ids from it, so every path clears and
     * appends it together with mAdapter.
     */
    private List<ShoufangBean.DataBean> mList;
    ShoufangBean shoufangBean;
    private QuickAdapter<ShoufangBean.DataBean> mAdapter;
    OptionsPickerView pvOptions;
    /**
     * Labels of the picker that initPicker last built. Index 0 is always "不限", and the selection
     * listener reads the chosen label back from this list by the picker index.
     */
    private ArrayList<String> provinceItems = new ArrayList<>();
    /**
     * Stays null until the code 200 area reply is parsed. The area picker is only built once it is
     * set.
     */
    Shoufang_fabuAreaBean fabuAreaBean;
    String owner_id = "";
    String province = "";
    String city = "";
    /**
     * Current filters, sent with every list request; an empty string means no restriction. area
     * holds a server area id, housing_cate and apartment_layout hold the picker index as text, and
     * square holds the chosen label itself.
     */
    String area = "";
    String housing_cate = ""; //类型 1-住宅 2-商铺 3-写字楼 4-公寓 5-综合体 6-别墅 7-洋房 8-其他
    String apartment_layout = ""; //户型
    String square = ""; //面积
    /**
     * 1-based number of the last requested page. Load-more raises it, and a failed list request
     * lowers it again.
     */
    int page = 1;
    /**
     * Intent extra read at start. "mine" makes every list request carry owner_id, and any other
     * value sends an empty owner id. It is dereferenced without a null check, so the extra must be
     * present.
     */
    String type = "";
    View vMasker;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before initData, because initData attaches the adapter to xlvShow.
        // initListener then registers callbacks on that same list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fangwuzushou_chuzu_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // Views fetched with this as the second argument are the ones whose ids onClick switches
        // on.
        news_back = (LinearLayout) $(R.id.news_back,this);
        xlvShow = (XListView) $(R.id.xlv_show);

        // initPicker replaces this picker with a new one each time a filter is opened.
        pvOptions = new OptionsPickerView(this);
        vMasker = $(R.id.vMasker);
        fabu = (TextView) $(R.id.fangwuzushou_fabu,this);
        quyu = (TextView) $(R.id.shoufang_quyu,this);
        huxing = (TextView) $(R.id.shoufang_huxing,this);
        leixing = (TextView) $(R.id.shoufang_leixing,this);
        mianji = (TextView) $(R.id.shoufang_mianji,this);
    }

    @Override
    public void initData() {
        // Login values saved in preferences. city scopes both the area request and every list
        // request.
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        // Requested up front so the area picker usually has data by the time the user taps it. The
        // reply is handled under code 200.
        HttpJsonRusult.httpOwnerGet_Area(Zufang.this, city, 200, Zufang.this);//请求区域
        type = getIntent().getStringExtra("type");
        if (type.equals("mine")){ //个人

            HttpJsonRusult.httpOwnerRental(Zufang.this, owner_id, "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
        }else { //公共
            HttpJsonRusult.httpOwnerRental(Zufang.this, "", "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
        }
        // The list request above is answered asynchronously, and its handler calls
        // mAdapter.addAll. xinwen therefore has to build the adapter before any code 100 reply is
        // processed.
        mList = new ArrayList<>();
        xinwen();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and finishes this screen. 1126 hands off to
            // Isyouke.Miyao. Any other status is parsed as data.
            if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101")
                    ) { //被别人顶下
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            }else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this,"all");
            }else {
                Gson gson = new Gson();
                if (requestCode == 100) { //租房列表
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    shoufangBean = gson.fromJson(resultJson, ShoufangBean.class);
                    // Each reply holds one page and is appended rather than replacing earlier
                    // pages. That is why every reset path clears both collections before
                    // requesting page 1.
                    mList.addAll(shoufangBean.getData());
                    mAdapter.addAll(shoufangBean.getData());

                }
                else if (requestCode == 200) { //发布区域
                    Log.e("result+200", resultJson);
                    // Once this bean is stored, tapping the area filter opens the picker instead
                    // of re-requesting areas.
                    fabuAreaBean = gson.fromJson(resultJson, Shoufang_fabuAreaBean.class);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only list failures are handled. If a load-more page fails, page steps back so the next
        // load-more asks for that page again. For example, page 3 fails, page returns to 2, and
        // the next pull requests 3. page is never lowered below 1.
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * Builds the row adapter over mList and attaches it to xlvShow. convert sets each view in both
     * branches, so nothing from a listing bound earlier to the same row view is left showing.
     */
    private void xinwen() {
        mAdapter = new QuickAdapter<ShoufangBean.DataBean>(getActivity(), R.layout.fangwuzushou_list_item1, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ShoufangBean.DataBean item) {
                helper.setVisible(R.id.tv_house_type,false);
                // Only owner_type "1" gets the "业主" badge; any other value shows "非业主".
                if (item.getOwner_type().equals("1")){ //1-业主
                    helper.setVisible(R.id.tv_house_yezhu,true);
                    helper.setText(R.id.tv_house_yezhu,"业主");
                }else {
                    helper.setVisible(R.id.tv_house_yezhu,true);
                    helper.setText(R.id.tv_house_yezhu,"非业主");
                }
                //房屋图片
                ImageView imageView = (ImageView) helper.getView().findViewById(R.id.iv_cover);
                // images is a comma-separated string and only the first URL is shown. For
                // "a.jpg,b.jpg" the row loads a.jpg, with no_img2 as placeholder and on error. An
                // empty string shows no_img2 directly.
                if (!item.getImages().equals("")) {
                    String[] imgUrl = item.getImages().split(",");
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.no_img2);
                    options.error(R.mipmap.no_img2);
                    Glide.with(Zufang.this.getActivity()).load(imgUrl[0]).apply(options).into(imageView);
                }else{
                    imageView.setImageResource(R.mipmap.no_img2);
                }
                helper.setText(R.id.tv_house,item.getTitle()); //标题
                helper.setText(R.id.tv_addr,item.getShequ_name());
                helper.setText(R.id.tv_price,item.getRental());
                helper.setText(R.id.tv_project,item.getApartment_layout());
                helper.setText(R.id.tv_time,item.getCtime());
                TagFlowLayout llContainer = (TagFlowLayout) helper.getView().findViewById(R.id.ll_container);
                if (item.getHousing_label_name().size() > 0) {
                    ArrayList<String> courseArray = new ArrayList<>();
                    List<String> labesname = new ArrayList<String>();
                    // Only indices 0 to 2 pass the check. A listing with five labels shows its
                    // first three.
                    for (int labe = 0; labe < item.getHousing_label_name().size(); labe++) { //标签，最多三个
                        if (labe<=2)
                        {
                            labesname.add(item.getHousing_label_name().get(labe));
                        }
                    }
                    final LayoutInflater mInflater = LayoutInflater.from(Zufang.this.getActivity());
                    // Each tag is inflated from fangwuzushou_listview_item_table and styled with
                    // the bg_bottom text colour and the table shape background.
                    llContainer.setAdapter(new TagAdapter<String>(labesname) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.fangwuzushou_listview_item_table,
                                    llContainer, false);//自定义布局
                            TextView textView = (TextView) tv.findViewById(R.id.xq_item_text);
                            textView.setTextColor(context.getResources().getColor(R.color.bg_bottom));
                            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xiangqingg_table1_shape));
                            textView.setText(s);
                            return tv;
                        }
                    });
                } else {
                    // With no labels the container is emptied, so tags from a previous binding do
                    // not remain.
                    llContainer.removeAllViews();
                }
                // Stores the position at bind time. The click handler compares it with the
                // helper's position at click time and places the call, with the phone, "2" and the
                // listing id, only if they match.
                helper.setTag(R.id.tv_callphone, helper.getPosition());
                helper.setOnClickListener(R.id.tv_callphone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (helper.getPosition() == Integer.parseInt(helper.getTag(R.id.tv_callphone) + "")) {
                            new CallPhone().CallStart(Zufang.this, item.getPhone(), "2", item.getId());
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
            public void onRefresh() { //下啦刷新
                // Resets to page 1, re-enables load-more, clears both collections and reloads with
                // the current filters. onLoadEnd runs right after the request is issued, so the
                // indicator stops before the reply arrives.
                xlvShow.setPullLoadEnable(true);
                page = 1;
                mAdapter.clear();
                mList.clear();
                if (type.equals("mine")){ //个人

                    HttpJsonRusult.httpOwnerRental(Zufang.this, owner_id, "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
                }else { //公共
                    HttpJsonRusult.httpOwnerRental(Zufang.this, "", "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
                }
                onLoadEnd();
            }

            @Override
            public void onLoadMore() { //上啦刷新
                // page is raised before the request. If that request fails, onHttpRequestError
                // lowers it again.
                page++ ;
                if (type.equals("mine")){ //个人

                    HttpJsonRusult.httpOwnerRental(Zufang.this, owner_id, "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
                }else { //公共
                    HttpJsonRusult.httpOwnerRental(Zufang.this, "", "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
                }
                onLoadEnd();
            }

        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is shifted down by one, so list positions count one leading row before
                // the first listing.
                CommonUtil.toActivity(Zufang.this, new Intent(Zufang.this, Zhufangxiangqing.class)
                        .putExtra("id", mList.get(position - 1).getId())
                        .putExtra("shequ_name", mList.get(position - 1).getShequ_name())
                        , true);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when opening Zufang_fabu in onClick. A result code of 100
        // from that screen reloads from page 1 with the current filters.
        if (requestCode == 100 && resultCode == 100) {
            page = 1;
            mAdapter.clear();
            mList.clear();
            if (type.equals("mine")){ //个人

                HttpJsonRusult.httpOwnerRental(Zufang.this, owner_id, "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
            }else { //公共
                HttpJsonRusult.httpOwnerRental(Zufang.this, "", "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fangwuzushou_fabu:
                // The publishing screen opens, with request code 100, only when Isyouke.Showing
                // returns true.
                if (new Isyouke().Showing(getActivity(),5)) {
                    CommonUtil.toActivity(this, new Intent(this, Zufang_fabu.class), 100, true);
                }
                break;
            case R.id.news_back:
                finish();
                break;
            case R.id.shoufang_quyu:
                // The area picker needs fabuAreaBean. Until it arrives, a tap shows a toast and
                // repeats the area request, and the user has to tap again after the reply.
                if (fabuAreaBean == null) {
                    Dialog.toast("请等待区域刷新", this);
                    HttpJsonRusult.httpOwnerGet_Area(Zufang.this, city, 200, Zufang.this);//请求区域
                } else {
                    initPicker(1);
                    pvOptions.show();
                }

                break;
            case R.id.shoufang_leixing:
                // Type, layout and size use fixed option lists, so they need no network data.
                initPicker(2);
                pvOptions.show();

                break;
            case R.id.shoufang_huxing:
                initPicker(3);
                pvOptions.show();

                break;
            case R.id.shoufang_mianji:
                initPicker(4);
                pvOptions.show();

                break;


        }
    }



    /**
     * m picks the option list: 1 area, 2 type, 3 layout, 4 size. The items and the picker are
     * rebuilt on every call, so each picker shown has only its own options and listener.
     */
    private void initPicker(int m) {
        provinceItems.clear();
        pvOptions = new OptionsPickerView(this);
        // "不限" sits at index 0, followed by the area names in server order. A picker index i above
        // 0 therefore maps to area data index i-1.
        if (m == 1) { //区域
            provinceItems.add("不限");
            for (int i = 0; i < fabuAreaBean.getData().size(); i++) {
                provinceItems.add(fabuAreaBean.getData().get(i).getName());
            }

        } else if (m == 2) { //类型
            // The order matches the housing_cate codes listed on that field, so picker index 2,
            // "商铺", is sent as code "2".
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
        }
        else if (m == 3) { //户型
            // The picker index itself is sent as apartment_layout, "1" to "6".
            provinceItems.add("不限");
            provinceItems.add("一室一厅");
            provinceItems.add("两室一厅");
            provinceItems.add("两室两厅");
            provinceItems.add("三室一厅");
            provinceItems.add("三室两厅");
            provinceItems.add("四室及以上");
            pvOptions.setTitle("选择户型");

        } else if (m == 4) { //面积
            // Size is sent as the chosen label text, not as an index.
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
        // Each picker opens on its first option, "不限".
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // This local province holds the chosen label and hides the field of the same name.
                String province = provinceItems.get(options1);
                if (m == 1) { //发布区域

                    if (options1 == 0) {
                        area = "";
                    } else {
                        // For example, options1 3 selects area data index 2 and sends its id.
                        area = fabuAreaBean.getData().get(options1 - 1).getId();
                    }
                    quyu.setText(province);

                    // Each branch resets paging and reloads with all four filter values, so a new
                    // choice combines with filters chosen earlier.
                    page = 1;
                    mAdapter.clear();
                    mList.clear();
                    if (type.equals("mine")){ //个人

                        HttpJsonRusult.httpOwnerRental(Zufang.this, owner_id, "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
                    }else { //公共
                        HttpJsonRusult.httpOwnerRental(Zufang.this, "", "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
                    }
                }

                else if (m == 2) { //类型
                    leixing.setText(province);
                    if (options1 == 0) { //不限
                        housing_cate = "";
                    } else {
                        // For example, choosing "别墅" at index 6 sets housing_cate to "6".
                        housing_cate = options1 + "";
                    }

                    page = 1;
                    mAdapter.clear();
                    mList.clear();
                    if (type.equals("mine")){ //个人

                        HttpJsonRusult.httpOwnerRental(Zufang.this, owner_id, "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
                    }else { //公共
                        HttpJsonRusult.httpOwnerRental(Zufang.this, "", "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
                    }
                }

                else if (m == 3) {//户型
                    huxing.setText(province);
                    if (options1 == 0) {
                        apartment_layout = "";
                    } else {
                        apartment_layout = options1 + "";
                    }
                    page = 1;
                    mAdapter.clear();
                    mList.clear();
                    if (type.equals("mine")){ //个人

                        HttpJsonRusult.httpOwnerRental(Zufang.this, owner_id, "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
                    }else { //公共
                        HttpJsonRusult.httpOwnerRental(Zufang.this, "", "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
                    }
                }

                else if (m == 4) { //面积，直接传所选文字
                    mianji.setText(province);
                    // "不限" is detected by its text, because the label itself is the value sent.
                    if (province.equals("不限")) {
                        square = "";

                    } else {
                        square = province + "";
                        Log.e("square-->", square);
                    }

                    page = 1;
                    mAdapter.clear();
                    mList.clear();
                    if (type.equals("mine")){ //个人

                        HttpJsonRusult.httpOwnerRental(Zufang.this, owner_id, "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
                    }else { //公共
                        HttpJsonRusult.httpOwnerRental(Zufang.this, "", "2", city, area, housing_cate, apartment_layout, square, page + "", "10", 100, Zufang.this);
                    }
                }

                // The masking view is hidden after any selection, whichever filter was used.
                vMasker.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stops both the refresh and load-more indicators, whichever one is running, and sets the
     * refresh time label to "刚刚".
     */
    private void onLoadEnd() {

        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }
}
