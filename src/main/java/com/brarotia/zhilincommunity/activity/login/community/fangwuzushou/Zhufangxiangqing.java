/*
 * Shows the detail page for one rental listing, fetched with the same detail request and bean as
 * Shoufangxiangqing. onCreate binds the views and sends request code 100. The response callback
 * redirects on two status values; otherwise it parses into zuShouxqBean and runs setBean, which
 * fills the banner, the text lines and two tag flow layouts. The ScrollView is shown only when the
 * parsed data is non-null. The call button reads the stored bean and sends call type "2".
 */
package com.brarotia.zhilincommunity.activity.login.community.fangwuzushou;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.TagBean;
import com.brarotia.zhilincommunity.bean.ZuShouxqBean;
import com.brarotia.zhilincommunity.utils.CallPhone;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Zhufangxiangqing extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener{

    private LinearLayout tv_back;//返回控件
    private LinearLayout ll_topbar;//顶部栏
    private  TextView title,yezhu,time,name,phone,money,xiaoqu,chaoxiang,dizhi,jianzhu,desc, bianhao,zhengzhongtishi,tv_city,louceng;//文本框
    private Banner viewPager;//轮播图
    private LinearLayout callphone;//拨打电话控件
    private TagFlowLayout llContainer,llContainer1;//流式布局
    private ScrollView is_showing;
    private int headerHeight;


    String shequ_id = ""; //小区id
    /**
     * Loaded from preferences under "login_owner_id", with an empty string as the default.
     */
    String owner_id = "";//用户id
    /**
     * Stays null until a response with data is parsed; setBean, initBanner and onClick all read it
     * directly.
     */
    ZuShouxqBean zuShouxqBean;
    private List<Map<String, String>> pictures = new ArrayList<>();


    @NonNull
    @Override
    public BaseActivity getActivity() {
        return Zhufangxiangqing.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fangwuzushou_fabuxq_zhufang_main_activity);

        // Binding views first matters: initData's response callback toggles is_showing and writes
        // to the bound text views.
        initView();
        initData();
        initListener();
    }

    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = $(R.id.tv_back,this);
        tv_city = $(R.id.tv_city);
        is_showing = $(R.id.is_showing);
        // Kept hidden until the response callback reveals it, so empty fields do not show during
        // loading.
        is_showing.setVisibility(View.GONE);
        viewPager = $(R.id.banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // Height is 4/10 of the screen width with integer division: a width of 720 px gives
        // 4*720/10 = 288 px. The cast needs a FrameLayout parent.
        params.height = 4 * width/10;
        viewPager.setLayoutParams(params);
        llContainer = $(R.id.ll_container);
        llContainer1 = $(R.id.ll_container1);
        title = $(R.id.xq_title); yezhu = $(R.id.xq_yezhu); time = $(R.id.xq_fbtime); name = $(R.id.xq_name);
        // The this argument registers the click listener for xq_callphone, which onClick
        // dispatches on.
        phone = $(R.id.xq_phone); callphone = $(R.id.xq_callphone,this);
        money = $(R.id.xq_rental); xiaoqu = $(R.id.xq_xiaoqu); chaoxiang = $(R.id.xq_chaoxiang);
        dizhi = $(R.id.xq_address); jianzhu = $(R.id.xq_jianzhu); desc = $(R.id.xq_desc);
        bianhao = $(R.id.xq_bianhao); zhengzhongtishi = $(R.id.zhengzhongtishi);louceng = $(R.id.textView4);

    }

    public void initData() {

        // Both extras come back as null if the starting Intent did not set them.
        shequ_id = getIntent().getStringExtra("shequ_name");
        owner_id = PreferenceUtils.getPrefString(this,"login_owner_id","");
        String id = getIntent().getStringExtra("id");

        // Uses request code 100, which the response callback checks before parsing.
        HttpJsonRusult.httpOwnerSz_Detail(this,id,shequ_id,owner_id,100,this);

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Only this test checks has("status"). If the key is absent, the following getString
            // throws JSONException, which is caught and leaves the page hidden.
            if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(),TuichuLogin.class), true);
            }else if (jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(Zhufangxiangqing.this, "all");
            }else {

                Gson gson = new Gson();
                if (requestCode==100){
                    // Revealed before parsing and hidden again if the bean or its data turns out
                    // to be null.
                    is_showing.setVisibility(View.VISIBLE);
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);

                    zuShouxqBean = gson.fromJson(resultJson,ZuShouxqBean.class);
                    if (zuShouxqBean == null || zuShouxqBean.getData() == null) {
                        is_showing.setVisibility(View.GONE);
                        return;
                    }
                    // Only non-null data reaches setBean, but the getters it calls are used
                    // without further checks.
                    setBean();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * Fills every view from zuShouxqBean.getData(), starting with the banner images, and so must
     * run only after a successful parse.
     */
    private void setBean() {
        initBanner();
        title.setText(zuShouxqBean.getData().getTitle());
        // "1" chooses the first owner label; every other value, including an empty string, chooses
        // the second.
        if (zuShouxqBean.getData().getOwner_type().equals("1")){
            yezhu.setText("业主");
        }else {
            yezhu.setText("非业主");
        }
        time.setText("发布时间："+zuShouxqBean.getData().getCtime());
        name.setText(zuShouxqBean.getData().getPublisher());
        phone.setText(zuShouxqBean.getData().getPhone());
        // Unlike the sale page, only getRental is shown, with a per-month unit suffix; getPrice is
        // not used.
        money.setText("租价："+zuShouxqBean.getData().getRental()+"元/月");
        xiaoqu.setText(zuShouxqBean.getData().getShequ_name());
        louceng.setText(zuShouxqBean.getData().getFloor()+"层");
        chaoxiang.setText(zuShouxqBean.getData().getOrientation());
        dizhi.setText(zuShouxqBean.getData().getAddress());
        // Joins seven fields: layout/renovation, structure, category and building age separated by
        // spaced bars, then built area and usable area joined by a slash.
        jianzhu.setText(zuShouxqBean.getData().getApartment_layout()+"/"+zuShouxqBean.getData().getRenovation()+"    |    "
                +zuShouxqBean.getData().getStructure()+"    |    "+zuShouxqBean.getData().getHousing_cate()+"    |    "+
                zuShouxqBean.getData().getBuilding_age()+"年    |    "+zuShouxqBean.getData().getBuil_area()+"平米/"+zuShouxqBean.getData().getUse_area()+"平米");

        //房屋自身标签列表集
        List<TagBean> tagBeanList = new ArrayList<>();
        List<TagBean> tagBeanList1 = new ArrayList<>();
        // Builds one tag for each housing label name, in the order given.
        for (int i = 0;i< zuShouxqBean.getData().getHousing_label_name().size();i++){
            TagBean tagBean = new TagBean();
            tagBean.setColorStr("#8f040a");
            tagBean.setName(zuShouxqBean.getData().getHousing_label_name().get(i));
            tagBeanList.add(tagBean);
        }
        //房屋配套设施列表集
        String[] support = zuShouxqBean.getData().getSupporting().split(",");
        // Splits the supporting string on commas: "x,y" gives two tags, "" gives one empty tag,
        // and trailing empty pieces are dropped.
        for (int i = 0;i<support.length;i++){
            TagBean tagBean = new TagBean();
            tagBean.setColorStr("#69a2e4");
            tagBean.setName(support[i]);
            tagBeanList1.add(tagBean);
        }

        //流式布局数据填充
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // The first layout uses the bg_bottom colour and table1 shape; the second uses table_lv
        // and the table2 shape.
        llContainer.setAdapter(new TagAdapter<TagBean>(tagBeanList) {
            // Required because setBackground(Drawable) exists only from API 16.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public View getView(FlowLayout parent, int position, TagBean s) {
                // Inflated against llContainer for layout params only; TagFlowLayout adds the
                // returned view itself.
                LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.xiangqing_table_item, llContainer, false);
                TextView textView = tv.findViewById(R.id.xq_item_text);
                textView.setTextColor(Zhufangxiangqing.this.getResources().getColor(R.color.bg_bottom));
                textView.setBackground(Zhufangxiangqing.this.getResources().getDrawable(R.drawable.xiangqingg_table1_shape));

                textView.setText(s.getName());
                return tv;
            }
        });
        llContainer1.setAdapter(new TagAdapter<TagBean>(tagBeanList1) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public View getView(FlowLayout parent, int position, TagBean s) {
                // This adapter also passes llContainer as the inflate parent; attachToRoot false
                // means only its layout params are used.
                LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.xiangqing_table_item, llContainer, false);
                TextView textView = tv.findViewById(R.id.xq_item_text);
                textView.setTextColor(Zhufangxiangqing.this.getResources().getColor(R.color.table_lv));
                textView.setBackground(Zhufangxiangqing.this.getResources().getDrawable(R.drawable.xiangqing_table2_shape));

                textView.setText(s.getName());
                return tv;
            }
        });

        desc.setText(zuShouxqBean.getData().getDetails_desc());
        bianhao.setText("(编号："+zuShouxqBean.getData().getHouse_number()+")");

        // Colours characters 0 to 4 of the layout's hint text. The text must be at least five
        // characters long, or setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(zhengzhongtishi.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_bottom));
        builder.setSpan(redSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        zhengzhongtishi.setText(builder);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.xq_callphone://拨打电话
                // Sends call type "2" with the listing's phone and id, where Shoufangxiangqing
                // sends "1".
                new CallPhone().CallStart(context,zuShouxqBean.getData().getPhone(),"2",zuShouxqBean.getData().getId());
                break;
        }
    }


    /**
     * Nothing to register here; both clickable views got this as their listener in initView.
     */
    @Override
    public void initListener() {

    }

    private void initBanner() {
        List<String> urlList = new ArrayList<>();
        // Each comma-separated piece becomes one banner URL; an empty images string still produces
        // one entry.
        String[] imgs = zuShouxqBean.getData().getImages().split(",");
        for (int i = 0; i<imgs.length;i++){
            urlList.add(imgs[i]);
        }
        viewPager.setImageLoader(new GlideImageLoader());
        viewPager.setImages(urlList);
        //设置是否自动播放
        viewPager.isAutoPlay(true);
//设置轮播时间
        viewPager.setDelayTime(3000);
//设置指示器位置（当banner模式中有指示器时）
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        // Runs after the loader, the URL list, autoplay, the 3000 ms interval and right-side
        // indicator gravity are configured.
        viewPager.start();
    }
}
