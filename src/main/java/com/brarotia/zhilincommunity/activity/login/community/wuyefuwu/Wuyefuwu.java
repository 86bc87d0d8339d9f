/*
 * Shows the property-service home screen for the logged-in owner's community. A request with code
 * 100 fetches the property office data, and once it is parsed the Handler runs setBean on the main
 * thread to fill the banner, contact info, staff and service cards, vote rows, icon grid and
 * notice list. Every section except the notices is a header view of one pull-to-refresh XListView,
 * and the list rows are the notices held in mList. EventBus messages from other screens patch the
 * parsed bean in place, trigger a redraw, and ask for fresh unread counts with request code 400.
 * Most click handlers read wuyefuwuBean, so they only work after the first response has arrived.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.News_more;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Faqitoupiao;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Tonggaoliebiao;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiao;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiaohuodong;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiaojieguo;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.WuyeGridViewAdapter;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.WeiduBean;
import com.brarotia.zhilincommunity.bean.WuyefuwuBean;
import com.brarotia.zhilincommunity.utils.CallPhone;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.IconGridView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.DipPxUtils;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Implements both the click listener for the header widgets and the HTTP callback, so each request
 * passes this activity as its listener and results are told apart by request code (100 for the
 * page data, 400 for unread counts).
 */
public class Wuyefuwu extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener{
    private LinearLayout ll_topbar;
    private LinearLayout news_back;
    private Banner viewPager;
    WuyefuwuBean wuyefuwuBean;
    DisplayMetrics dm ;
    WuyeGridViewAdapter adapter;
    private TextView info_name;
    private TextView info_call;
    private LinearLayout gongzuo_lieanr;
    private LinearLayout fuwu_lienar;
    private LinearLayout toupiao_linear;
    private LinearLayout gongzuo_linear;
    private LinearLayout gongzuo_linear2;
    private TextView jianjie_name;
    private TextView jianjie_context;
    private TextView fuwu_name;
    private TextView fuwu_context;
    private GridView iconGridView;
    private LinearLayout jianjie_gengduo;
    private LinearLayout fuwu_gengduo;
    private TextView faqitoupiao;
    private XListView xlvShow;
    /**
     * The adapter is built over mList itself, not a copy, so appending to or clearing mList and
     * then calling notifyDataSetChanged is what refreshes the notice rows.
     */
    private QuickAdapter<WuyefuwuBean.DataBean.TzBean> mAdapter;
    private List<WuyefuwuBean.DataBean.TzBean> mList;
    private List<Map<String, String>> pictures = new ArrayList<>();
    private TextView toupiao_gengduo;
    private TextView tonggao_gengduo;
    private HorizontalScrollView scrollView;
    /**
     * Number of icon grid columns; each column is the screen width divided by this, so 1080 px
     * gives 216 px columns.
     */
    private int NUM = 5;
    private int headerHeight;
    private int hSpacing = 10;

    private View header;
    private View fangViews;
    private View jianjieViews;
    private View ZCViews;
    private HorizontalScrollView gongzuo_scroll;
    private HorizontalScrollView gongzuo_scroll2;
    private TextView gongzuo_line_1;
    private TextView gongzuo_line_2;
    private TextView gongzuo_line_3;
    WeiduBean weiduBean;
    /**
     * Unread count handed to the icon grid adapter; it starts from the "wuye_weidu" preference and
     * is replaced whenever a code-400 response arrives.
     */
    int weid = 0 ;
    /**
     * Created as a field, so it is bound to the main thread's looper; posting message 100 defers
     * setBean until the current callback has returned and runs it on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    setBean();
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Lets library helpers and anonymous listeners obtain this activity as a BaseActivity.
     */
    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuyefuwu_main_activity);
        // The order matters: initView finds the widgets, initData starts the first request, and
        // initListener attaches listeners to widgets that must already have been looked up.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onEvent receives Event posts only
        // while this screen exists.
        EventBus.getDefault().register(this);
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = (LinearLayout) $(R.id.news_back, this);
        xlvShow = (XListView) $(R.id.xlv_show);

        // The null checks stop a second initView call from adding the same header again, which
        // would shift the header count that the notice click handler relies on.
        if (header == null) {
            header = View.inflate(getActivity(),
                    R.layout.header_carousel_viewpager_community, null);
            // Passing false marks the header as not selectable, so taps on it do not reach the
            // list's item click listener.
            xlvShow.addHeaderView(header,null,false);
        }
        viewPager = (Banner)header.findViewById(R.id.banner);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager
                .getLayoutParams();
        // Fixed banner height of 210 dp; at a density of 3 this is 630 px, whatever the screen
        // width.
        params.height = DipPxUtils.dip2px(this, 210);
        viewPager.setLayoutParams(params);

        // Second header: the icon grid, office contact line, and the two horizontal card rows for
        // staff and service people.
        if (fangViews == null) {
            fangViews = View.inflate(getActivity(), R.layout.wuyefuwu_all_item,
                    null);
            xlvShow.addHeaderView(fangViews,null,false);

        }
        iconGridView = (IconGridView)fangViews.findViewById(R.id.icongridView);
        info_name = (TextView)fangViews.findViewById(R.id.wuyefuwu_info_name);
        info_call = (TextView) fangViews.findViewById(R.id.wuyefuwu_info_call);
        gongzuo_lieanr = (LinearLayout) fangViews.findViewById(R.id.wuyefuwu_gong_linear);
        fuwu_lienar = (LinearLayout)fangViews.findViewById(R.id.wuyefuwu_fuwu_linear) ;
        gongzuo_linear = (LinearLayout)fangViews.findViewById(R.id.gongzuo_linear) ;
        gongzuo_linear2 = (LinearLayout)fangViews.findViewById(R.id.gongzuo_linear2) ;
        gongzuo_line_1 = (TextView) fangViews.findViewById(R.id.gongzuo_line_1);
        gongzuo_line_2 = (TextView) fangViews.findViewById(R.id.gongzuo_line2);
        gongzuo_line_3 = (TextView) fangViews.findViewById(R.id.gongzuo_line_3);
        gongzuo_scroll = (HorizontalScrollView) fangViews.findViewById(R.id.gongzuo_scroll);
        gongzuo_scroll2 = (HorizontalScrollView) fangViews.findViewById(R.id.gongzuo_scroll2);

        // Third header: the introduction and service text blocks, plus the vote list and the links
        // to more notices and votes.
        if (jianjieViews == null) {
            jianjieViews = View.inflate(getActivity(), R.layout.wuyefuwu_jianjie_item,
                    null);
            xlvShow.addHeaderView(jianjieViews,null,false);
        }
        jianjie_name = (TextView)jianjieViews.findViewById(R.id.wuyefuwu_info_jianjie_name);
        jianjie_context = (TextView)jianjieViews.findViewById(R.id.wuyefuwu_info_jianjie_context);
        fuwu_name = (TextView)jianjieViews.findViewById(R.id.wuyefuwu_info_fuwu_name);
        fuwu_context = (TextView)jianjieViews.findViewById(R.id.wuyefuwu_info_fuwu_context);
        jianjie_gengduo = (LinearLayout) jianjieViews.findViewById(R.id.wuyefuwu_jianjie_gengduo);
        fuwu_gengduo = (LinearLayout) jianjieViews.findViewById(R.id.wuyefuwu_fuwu_gengduo);
        toupiao_gengduo = (TextView)jianjieViews.findViewById(R.id.wuyefuwu_toupiao_gengduo);
        tonggao_gengduo = (TextView) jianjieViews.findViewById(R.id.wuyefuwu_tonggao_gengduo);
        toupiao_linear = (LinearLayout) jianjieViews.findViewById(R.id.wuyefuwu_tp_linear);
        faqitoupiao = (TextView)jianjieViews.findViewById(R.id.wuyefuwu_faqitoupiao);



    }

    /**
     * Filled from preferences in initData and reused by the refresh listener and the unread-count
     * requests; they stay empty strings if the keys were never stored.
     */
    String shequ_id = "";
    String owner_id = "";
    String house_property_id ="";
    @Override
    public void initData() {
        shequ_id = PreferenceUtils.getPrefString(this,
                "login_shequ_id", "");
        owner_id = PreferenceUtils.getPrefString(this,
                "login_owner_id", "");
        house_property_id = PreferenceUtils.getPrefString(this, "login_house_property_id", "");
        // Request code 100 is answered in onHttpRequestSuccess, which parses WuyefuwuBean and
        // schedules setBean.
        HttpJsonRusult.httpOwnerWuye_shouye(this, shequ_id, owner_id, 100, this);
        // Stored as a string preference, so it is parsed here; a missing key falls back to "0".
        weid = Integer.parseInt(PreferenceUtils.getPrefString(this, "wuye_weidu", "0"));
        mList = new ArrayList<>();

    }


    /**
     * Routes by the JSON "status" before parsing: 1101 opens TuichuLogin, 1126 hands off to
     * Isyouke.Miyao, and anything else is parsed by request code. If "status" is absent, the
     * second check throws JSONException, which the catch below absorbs, so nothing is shown.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(),
                        new Intent(getActivity(),
                                TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {//游客
                new Isyouke().Miyao(this, "all");

            } else {
                Gson gson = new Gson();
                // Only code 100 dismisses the HUD, because only the page load shows it; code-400
                // unread-count responses are processed silently.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);

                    // New notices are appended rather than replacing mList, so the pull-to-refresh
                    // listener has to clear mList before it requests again.
                    wuyefuwuBean = gson.fromJson(resultJson, WuyefuwuBean.class);
                    mList.addAll(wuyefuwuBean.getData().getTz());
                    mHandler.sendEmptyMessageDelayed(100, 0);

                }else if (requestCode == 400){
                    Log.e("result+400", resultJson);

                    // Stores the general and property unread counts under two preference keys,
                    // then rebuilds the icon grid with the new property count; both branches below
                    // set weid to the same value and call Icon.
                    weiduBean = gson.fromJson(resultJson,WeiduBean.class);
                    PreferenceUtils.setPrefString(getActivity(),"shouye_weidu",weiduBean.getData().getGepmessage_num());
                    PreferenceUtils.setPrefString(getActivity(),"wuye_weidu",weiduBean.getData().getPmessage_num());
                    if (Integer.parseInt(weiduBean.getData().getPmessage_num()) > 0){
                        weid = Integer.parseInt(weiduBean.getData().getPmessage_num());
                        Icon();
                    }else {
                        weid = Integer.parseInt(weiduBean.getData().getPmessage_num());
                        Icon();
                    }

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
     * Copies four feature flags from the "pro" block into preferences for other screens, then
     * fills every header section. Icon runs last and reads weid as it stands at that moment.
     */
    private void setBean(){
        PreferenceUtils.setPrefString(Wuyefuwu.this,"gorder_is_lin",wuyefuwuBean.getData().getPro().getGorder_is_lin());
        PreferenceUtils.setPrefString(Wuyefuwu.this,"complain_is_lin",wuyefuwuBean.getData().getPro().getComplain_is_lin());
        PreferenceUtils.setPrefString(Wuyefuwu.this,"online_payment",wuyefuwuBean.getData().getPro().getOnline_payment());
        PreferenceUtils.setPrefString(Wuyefuwu.this,"pay",wuyefuwuBean.getData().getPro().getPay());

        initBanner();
        info_name.setText(wuyefuwuBean.getData().getInfo().getProperty_admin_name());
        info_call.setText(wuyefuwuBean.getData().getInfo().getService_call());

        jianjie_name.setText(wuyefuwuBean.getData().getInfo().getProperty_admin_name());
        jianjie_context.setText(wuyefuwuBean.getData().getInfo().getJianjie());

        fuwu_name.setText(wuyefuwuBean.getData().getInfo().getProperty_admin_name());
        fuwu_context.setText(wuyefuwuBean.getData().getInfo().getFuwu());
        setHorziontal();
        xinwen();
        Icon();
    }

    private void setHorziontal(){
        // Clearing all three containers first lets this run again after a vote event without
        // doubling the cards and rows.
        gongzuo_lieanr.removeAllViews();
        fuwu_lienar.removeAllViews();
        toupiao_linear.removeAllViews();
        // With no staff entries, the staff title, divider lines and scroller are hidden; otherwise
        // one card is inflated per entry.
        if (wuyefuwuBean.getData().getGong() == null || wuyefuwuBean.getData().getGong().size() == 0){
            gongzuo_linear.setVisibility(View.GONE);
            gongzuo_line_1.setVisibility(View.GONE);
            gongzuo_scroll.setVisibility(View.GONE);
            gongzuo_line_2.setVisibility(View.GONE);
        }else {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.no_img1);
            options.error(R.mipmap.no_img1);
            for ( int i = 0 ;i < wuyefuwuBean.getData().getGong().size();i++){
                final int number = i;
                View rb = View.inflate(Wuyefuwu.this, R.layout.shequwenming_all_item_ld, null);
                ImageView imageView = (ImageView)rb.findViewById(R.id.ld_img);
                TextView address = (TextView)rb.findViewById(R.id.ld_address);
                TextView zhiwei = (TextView)rb.findViewById(R.id.ld_zhiwei);
                TextView name = (TextView)rb.findViewById(R.id.ld_name);
                TextView phone = (TextView)rb.findViewById(R.id.ld_phone);
                int m = getWindow().getWindowManager().getDefaultDisplay()
                        .getWidth();
                // Each card is a quarter of the screen wide, e.g. 1080 / 4 = 270 px, so four fit
                // on screen and any more scroll sideways.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(m /4, ViewGroup.LayoutParams.MATCH_PARENT);
                rb.setLayoutParams(layoutParams);
                address.setVisibility(View.GONE);

                // The same placeholder is used while loading and on failure, so a missing or
                // broken image URL shows no_img1.
                Glide.with(context)
                        .load(wuyefuwuBean.getData().getGong().get(i).getImg())
                        .apply(options)
                        .into(imageView);
                String s = wuyefuwuBean.getData().getGong().get(i).getPosition();
                address.setText(wuyefuwuBean.getData().getInfo().getProperty_admin_name());
                zhiwei.setText(s);
                name.setText(wuyefuwuBean.getData().getGong().get(i).getStaff_name());
                phone.setText(wuyefuwuBean.getData().getGong().get(i).getStaff_phone());
                // The loop index is copied to a final variable so the listener can look up this
                // card's image URL when tapped and open it full screen in ImageShower.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Wuyefuwu.this,ImageShower.class);
                        intent.putExtra("url",wuyefuwuBean.getData().getGong().get(number).getImg());
                        startActivity(intent);
                    }
                });

                gongzuo_lieanr.addView(rb);

            }
        }

        // Service staff get the same card treatment as the staff row above, but the address line
        // is hidden and never filled.
        if (wuyefuwuBean.getData().getFuwu() == null || wuyefuwuBean.getData().getFuwu().size() == 0){
            gongzuo_linear2.setVisibility(View.GONE);
            gongzuo_line_3.setVisibility(View.GONE);
            gongzuo_scroll2.setVisibility(View.GONE);

        }else {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.no_img1);
            options.error(R.mipmap.no_img1);
            for ( int i = 0 ;i < wuyefuwuBean.getData().getFuwu().size();i++){
                final int number = i ;
                View rb = View.inflate(Wuyefuwu.this, R.layout.shequwenming_all_item_ld, null);
                ImageView imageView = (ImageView)rb.findViewById(R.id.ld_img);
                TextView address = (TextView)rb.findViewById(R.id.ld_address);
                TextView zhiwei = (TextView)rb.findViewById(R.id.ld_zhiwei);
                TextView name = (TextView)rb.findViewById(R.id.ld_name);
                TextView phone = (TextView)rb.findViewById(R.id.ld_phone);
                int m = getWindow().getWindowManager().getDefaultDisplay()
                        .getWidth();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(m /4, ViewGroup.LayoutParams.MATCH_PARENT);
                rb.setLayoutParams(layoutParams);

                Glide.with(context)
                        .load(wuyefuwuBean.getData().getFuwu().get(i).getImg())
                        .apply(options)
                        .into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Wuyefuwu.this,ImageShower.class);
                        intent.putExtra("url",wuyefuwuBean.getData().getFuwu().get(number).getImg());
                        startActivity(intent);
                    }
                });
                String s = wuyefuwuBean.getData().getFuwu().get(i).getPosition();
                address.setVisibility(View.GONE);
                zhiwei.setText(s);
                name.setText(wuyefuwuBean.getData().getFuwu().get(i).getStaff_name());
                phone.setText(wuyefuwuBean.getData().getFuwu().get(i).getStaff_phone());

                fuwu_lienar.addView(rb);
            }

        }


        // An empty or missing vote list leaves toupiao_linear empty, since it was already cleared
        // above.
        if (wuyefuwuBean.getData().getTp() == null || wuyefuwuBean.getData().getTp().size() == 0){

        }else {
            for ( int i = 0 ;i < wuyefuwuBean.getData().getTp().size();i++){
                View rb = View.inflate(Wuyefuwu.this, R.layout.shequwenming_all_item_tp, null);
                LinearLayout xiangqing = (LinearLayout)rb.findViewById(R.id.jianjie_1);
                TextView time = (TextView)rb.findViewById(R.id.shequ_tp_time);
                TextView title = (TextView)rb.findViewById(R.id.shequ_tp_title);
                TextView shuliang =(TextView)rb.findViewById(R.id.shequ_tp_num);
                ImageView is_touimg =(ImageView) rb.findViewById(R.id.is_tou_img);
                int m = getWindow().getWindowManager().getDefaultDisplay()
                        .getWidth();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rb.setLayoutParams(layoutParams);

                // The day count is shown with the 天 suffix, and the turnout is turned into a
                // string for setText.
                time.setText(wuyefuwuBean.getData().getTp().get(i).getDays()+"天");
                title.setText(wuyefuwuBean.getData().getTp().get(i).getTitle());
                shuliang.setText(wuyefuwuBean.getData().getTp().get(i).getVote_turnout()+"");
                // Icon choice: is_ping "1" shows toupiao_1; otherwise is_guo "0" shows toupaio;
                // anything else shows toupiao_is_guo.
                if (wuyefuwuBean.getData().getTp().get(i).getIs_ping().equals("1")){
                    is_touimg.setImageResource(R.mipmap.toupiao_1);
                }else if (wuyefuwuBean.getData().getTp().get(i).getIs_guo().equals("0")){
                    is_touimg.setImageResource(R.mipmap.toupaio);
                }else {
                    is_touimg.setImageResource(R.mipmap.toupiao_is_guo);
                }

                final int finalI = i;
                // A tap goes through the Isyouke.Showing check first. Where is_ping is "1" it
                // opens the results screen with the id and is_comment; otherwise it opens the
                // voting screen with the id.
                xiangqing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zuo.biao.library.util.Log.e("toupiao",""+wuyefuwuBean.getData().getTp().get(finalI).getId());
                        if (new Isyouke().Showing(getActivity(),1)){
                            if (wuyefuwuBean.getData().getTp().get(finalI).getIs_ping().equals("1")){
                                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Toupiaojieguo.class)
                                        .putExtra("id",""+wuyefuwuBean.getData().getTp().get(finalI).getId())
                                        .putExtra("is_comment",wuyefuwuBean.getData().getTp().get(finalI).getIs_comment())
                                    ,true);
                            }else {
                                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Toupiao.class)
                                        .putExtra("id",""+wuyefuwuBean.getData().getTp().get(finalI).getId())
                                    ,true);
                            }

                        }
                    }
                });
                toupiao_linear.addView(rb);
            }
        }

    }

    /**
     * Maps a position code "1" to "10" to its Chinese title and returns an empty string for any
     * other code. Codes 2 and 5 give the same title, as do 3 and 10.
     */
    private String Type(String s){
        String type = "";
        if (s.equals("1")){
            type = "经理";
        }else if (s.equals("2")){
            type = "财务";
        }else if (s.equals("3")){
            type = "其他";
        }else if (s.equals("4")){
            type = "客服";
        }else if (s.equals("5")){
            type = "财务";
        }else if (s.equals("6")){
            type = "维修队长";
        }else if (s.equals("7")){
            type = "维修工";
        }else if (s.equals("8")){
            type = "保洁队长";
        }else if (s.equals("9")){
            type = "保洁";
        }else if (s.equals("10")){
            type = "其他";
        }
        return type;
    }

    /**
     * Binds each notice row: its cover image with no_img2 as a fallback, a bracketed label chosen
     * by type, the office name, the time and the title text.
     */
    private void xinwen() {
        mAdapter = new QuickAdapter<WuyefuwuBean.DataBean.TzBean>(
                getActivity(), R.layout.community_xinwen_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper,
                                   WuyefuwuBean.DataBean.TzBean item) {
                helper.setImageUrl(
                        R.id.iv_cover,
                        item.getImg(),
                        R.mipmap.no_img2, 0);

                // Type "1" is labelled 【通知】; every other value, null excepted, gets 【公告】.
                if (item.getType().equals("1")) {
                    helper.setText(R.id.tv_title, "【通知】");
                } else {
                    helper.setText(R.id.tv_title, "【公告】");
                }
                helper.setText(R.id.tv_address, wuyefuwuBean.getData().getInfo().getProperty_admin_name());
                helper.setText(R.id.tv_time, item.getCtime());

                // is_kan "1" paints the title and text in the read colour and any other non-null
                // value uses the unread colours; a null is_kan leaves the colours unchanged.
                if (item.getIs_kan() != null) {
                    if (item.getIs_kan().equals("1")) {
                        helper.setTextColor(R.id.tv_title,getResources().getColor(R.color.yidu));
                        helper.setTextColor(R.id.tv_context,getResources().getColor(R.color.yidu));

                    } else {
                        helper.setTextColor(R.id.tv_title,getResources().getColor(R.color.topbar_bg));
                        helper.setTextColor(R.id.tv_context,getResources().getColor(R.color.black));
                    }
                }
                helper.setTextByEmpty(R.id.tv_context, item.getTitle());

            }
        };
        // Setting the adapter replaces any previous one, so each setBean builds a fresh adapter
        // over the same mList.
        xlvShow.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
    // Called by EventBus when an Event is posted
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("harvic", msg);
        // "isread" marks each notice whose id and m_type both match the event as read, redraws the
        // list and asks for unread counts (code 400). "weidu" only asks for the counts.
        if (event.getMsg().equals("isread")) {
            for (int i = 0; i < mList.size(); i++) {
                if (event.getmOrder().equals(mList.get(i).getId())
                        && event.getmType().equals(mList.get(i).getM_type())) {
                    mList.get(i).setIs_kan("1");
                }
            }
            mAdapter.notifyDataSetChanged();
            HttpJsonRusult.httpOwnerOwner_Weidu(getActivity(), owner_id, house_property_id, 400, this);

        }else if (event.getMsg().equals("weidu")){
            HttpJsonRusult.httpOwnerOwner_Weidu(getActivity(), owner_id, house_property_id, 400, this);

        }else if (event.getMsg().equals("is_tou")){
            // For "is_tou", the vote whose id matches the event's order is marked voted and its
            // is_comment is taken from the event's type. Its turnout string goes up by one, e.g.
            // "12" becomes "13", and the vote rows are then rebuilt from the patched bean.
            for (int i = 0; i < wuyefuwuBean.getData().getTp().size(); i++) {
                if (event.getmOrder().equals(wuyefuwuBean.getData().getTp().get(i).getId())) {
                    wuyefuwuBean.getData().getTp().get(i).setIs_ping("1");
                    wuyefuwuBean.getData().getTp().get(i).setIs_comment(event.getmType());
                    int num = Integer.parseInt(wuyefuwuBean.getData().getTp().get(i).getVote_turnout());
                    wuyefuwuBean.getData().getTp().get(i).setVote_turnout((num+1)+"");
                }
            }
            setHorziontal();
        }
    }

    /**
     * Rebuilds the icon grid from the "ban" codes; each code string decides both the icon the
     * adapter shows and where a tap leads.
     */
    private void Icon(){

        final List<String> list = new ArrayList<>();
        for (int i = 0;i < wuyefuwuBean.getData().getBan().size();i ++){
            list.add(wuyefuwuBean.getData().getBan().get(i).getBaner());
        }

        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The adapter gets the item count, the current unread count as a string and the code list,
        // so calling Icon again after weid changes refreshes the grid.
        adapter = new WuyeGridViewAdapter(list.size(),weid+"",getActivity(), list);
        iconGridView.setAdapter(adapter);
        // Fixed column width with NO_STRETCH keeps NUM equal columns across the full screen width.
        iconGridView.setColumnWidth(dm.widthPixels / NUM);
        iconGridView.setStretchMode(GridView.NO_STRETCH);
        iconGridView.setNumColumns(NUM);
        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("positon--->",""+position);
                // Code "a" opens property announcements without the Isyouke check. Codes b to e
                // each log an analytics event and open their screen only when Isyouke.Showing
                // passes; any other code does nothing on tap.
                if (list.get(position).equals("a")){
                    MobclickAgent.onEvent(getActivity(),"Announcement");
                    CommonUtil.toActivity(getActivity(),
                            new Intent(getActivity(), Wuyetonggao.class)
                            .putExtra("unit_id",wuyefuwuBean.getData().getInfo().getProperty_admin_id())
                            .putExtra("type","wuye"),true);
                }else if (list.get(position).equals("b")){
                    if (new Isyouke().Showing(getActivity(), 1)) {
                        MobclickAgent.onEvent(getActivity(),"Coming");

                        CommonUtil.toActivity(getActivity(),
                                new Intent(getActivity(), Wuyekuailai.class)
                                .putExtra("admin_id", wuyefuwuBean.getData().getInfo().getProperty_admin_id())
                                ,true);
                    }
                }else if (list.get(position).equals("c")){
                    if (new Isyouke().Showing(getActivity(), 1)) {
                        MobclickAgent.onEvent(getActivity(),"Complaint");
                        CommonUtil.toActivity(getActivity(),
                                new Intent(getActivity(), Wuyetousu.class)
                                .putExtra("admin_id", wuyefuwuBean.getData().getInfo().getProperty_admin_id())
                                ,true);
                    }
                }else if (list.get(position).equals("d")){
                    if (new Isyouke().Showing(getActivity(), 1)) {
                        MobclickAgent.onEvent(getActivity(),"Pay");
                        CommonUtil.toActivity(getActivity(),
                                new Intent(getActivity(), Wuyejiaofei_new.class)
                                ,true);
                    }
                }else if (list.get(position).equals("e")){
                    if (new Isyouke().Showing(getActivity(), 1)) {
                        MobclickAgent.onEvent(getActivity(),"Exit_Strip");
                        CommonUtil.toActivity(getActivity(),
                                new Intent(getActivity(), Wuyechumen.class)
                                 .putExtra("admin_id",wuyefuwuBean.getData().getInfo().getProperty_admin_id()),true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The header widgets get this listener in initListener, and news_back gets it through the
        // helper call in initView. The cases that read wuyefuwuBean assume the code-100 response
        // has already been parsed.
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;

            case R.id.wuyefuwu_faqitoupiao:
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Faqitoupiao.class), true);
                break;

            case R.id.wuyefuwu_fuwu_gengduo:
                CommonUtil.toActivity(getActivity(),
                        new Intent(getActivity(), WYJigouxiangqing.class)
                                .putExtra("admin_id",wuyefuwuBean.getData().getInfo().getProperty_admin_id())
                                .putExtra("type","fuwu")
                        ,true);
                break;

            case R.id.wuyefuwu_info_call:
                // Dials whatever number the contact line currently shows, gated by the same
                // Isyouke check as the other member-only actions.
                if(new Isyouke().Showing(getActivity(), 1)) {
                    new CallPhone().CallPhoneS(info_call.getText().toString(), "", this);
                }
                break;

            case R.id.wuyefuwu_jianjie_gengduo:
                CommonUtil.toActivity(getActivity(),
                        new Intent(getActivity(), WYJigouxiangqing.class)
                        .putExtra("admin_id",wuyefuwuBean.getData().getInfo().getProperty_admin_id())
                        .putExtra("type","jianjie")
                        ,true);
                break;

            case R.id.wuyefuwu_tonggao_gengduo:
                CommonUtil.toActivity(getActivity(),
                        new Intent(getActivity(), Tonggaoliebiao.class)
                        .putExtra("unit_id",wuyefuwuBean.getData().getInfo().getProperty_admin_id())
                        .putExtra("type","wuye")
                        ,true);
                break;

            case R.id.wuyefuwu_toupiao_gengduo:
                if (new Isyouke().Showing(getActivity(), 1)) {
                    CommonUtil.toActivity(getActivity(),
                            new Intent(getActivity(), Toupiaohuodong.class)
                            .putExtra("unit_id", wuyefuwuBean.getData().getInfo().getProperty_admin_id())
                            .putExtra("type","wuye")
                            ,true);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void initListener() {
        info_call.setOnClickListener(this);
        faqitoupiao.setOnClickListener(this);
        jianjie_gengduo.setOnClickListener(this);
        fuwu_gengduo.setOnClickListener(this);
        toupiao_gengduo.setOnClickListener(this);
        tonggao_gengduo.setOnClickListener(this);
        // Both pull directions are enabled, but only a pull-down refresh actually fetches data.
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);

                // mList is cleared before re-requesting because the response appends to it;
                // onLoadEnd is then called at once, so the spinner stops without waiting for the
                // reply.
                mList.clear();
                HttpJsonRusult.httpOwnerWuye_shouye(Wuyefuwu.this, shequ_id, owner_id, 100, Wuyefuwu.this);

                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Load-more does no fetching; it just stops the footer spinner.
                onLoadEnd();

            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position includes the header rows ahead of the first notice, so
                // subtracting 4 maps position 4 to mList index 0. Adding or removing a header
                // changes this offset.
                CommonUtil.toActivity(Wuyefuwu.this, new Intent(Wuyefuwu.this, News_more.class)
                        .putExtra("id", mList.get(position - 4).getId())
                        .putExtra("type","wuye")
                    , true);
            }
        });

    }

    private void initBanner() {
        final List<String>  urlList = new ArrayList<>();
        // Collects the carousel picture URLs and configures the banner with Glide loading,
        // autoplay every 3000 ms and a right-aligned indicator. The banner library needs start()
        // called after all of its settings.
        for (int i = 0; i < wuyefuwuBean.getData().getCarou().size(); i ++){
            urlList.add(wuyefuwuBean.getData().getCarou().get(i).getPicture());
        }
        //设置图片加载器
        viewPager.setImageLoader(new GlideImageLoader());
        //设置图片集合
        viewPager.setImages(urlList);
        //设置是否自动轮播
        viewPager.isAutoPlay(true);
        //设置轮播时间
        viewPager.setDelayTime(3000);
        //设置指示器位置
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        //banner设置方法全部调用完毕时最后调用
        viewPager.start();
        //设置点击事件
        viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    /**
     * Stops both the refresh header and the load-more footer and sets the last-refresh label to
     * 刚刚.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");

    }
    
}
