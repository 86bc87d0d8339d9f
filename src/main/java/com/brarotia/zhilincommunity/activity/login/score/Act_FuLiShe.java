/*
 * Runs a points welfare screen with three tabs: a lucky-draw wheel, a coupon list and a link to
 * the points shop, along with a daily sign-in. Each server call goes through HttpJsonRusult with
 * this activity as the listener. onHttpRequestSuccess then routes each reply by its request code:
 * 100 streak, 200 score and sign state, 300 sign-in, 400 coupon list, 500 wheel info, 600 draw and
 * 700 coupon claim. Replies fill shared fields such as luck_draw_bean, sign and c_sign, and later
 * taps read those fields, so each tap depends on its matching reply having arrived. A draw goes
 * from the 600 reply to the start spin, and two seconds later endAnimation stops the wheel on the
 * won wedge; when that stop ends, the prize popup opens.
 */
package com.brarotia.zhilincommunity.activity.login.score;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_store;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.MyHoneyBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 积分福利社页面
 *
 */


public class Act_FuLiShe extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {


    /**
     * Spin played while the wheel waits to stop; initView loads it from R.anim.rotate_anim, and
     * each successful draw rewinds and restarts it.
     */
    private Animation mStartAnimation;
    /**
     * Stopping rotation, built fresh by endAnimation on every draw; it is null until the first
     * draw ends its wait, which is why the 600 branch checks it before cancelling.
     */
    private Animation mEndAnimation;
    private ImageView mLuckyTurntable;
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * One-based prize grade taken from the draw reply's num; endAnimation indexes
     * mPrizePosition[mPrizeGrade - 1], so the value must lie between 1 and 6.
     */
    private int mPrizeGrade = 6;
    /**
     * Wedge count used in the stop-angle math; 360 / 5 is integer division and gives 72 degrees
     * per wedge.
     */
    private int mItemCount = 5;
    RelativeLayout zhuanpan_rela;
    private TextView qiandao;
    /**
     * Backing list for the coupon adapter; initData_LiBao replaces it with a new empty list on
     * every call.
     */
    private List<Couponlist_bean.dataBean> mList;
    private TextView jifenshangcheng_txt;
    private TextView libao_txt;
    private TextView choujiang_txt;
    /**
     * Maps grade minus one to a wedge index; with these identity values, grade 4 lands on wedge 3.
     */
    private int[] mPrizePosition = {
            0,
            1,
            2,
            3,
            4,
            5
    };
    /**
     * Points total from the 200 reply, shown in min_bi.
     */
    String score;
    /**
     * From the 200 reply; "0" keeps the sign-in button hidden, any other value shows it.
     */
    String manifest;
    /**
     * Consecutive sign-in days from the 100 reply, sent back with the sign-in request.
     */
    String c_sign;
    /**
     * "0" means not signed today; the sign-in button only sends a request while it holds "0", and
     * this default lets a tap through before the 200 reply arrives.
     */
    String sign = "0";
    /**
     * Set from a successful draw until the stop animation ends; the start button ignores taps
     * while it is set, so a second draw cannot begin mid-spin.
     */
    private boolean isRunning;
    TextView bt;
    TextView qd_txt;
    ImageView dajinbi;
    LinearLayout anniu;
    TextView zhuanpan_txt_guize;
    LinearLayout fuli_back;
    LinearLayout juhe_rela;
    private TextView txt_lx_qiaodao;
    ImageView qd_img1;
    ImageView qd_img2;
    /**
     * Built by xinwen over mList and bound to xlvShow; the 400 reply appends coupons to it.
     */
    private QuickAdapter<Couponlist_bean.dataBean> mAdapter;
    private TextView min_bi;
    ListView xlvShow;
    Couponlist_bean couponlist_bean;

    MyHoneyBean myHoneyBean;
    /**
     * Wheel info from the 500 reply; it is null until then, and the start button, the rules popup
     * and get_luck_draw_do all read it.
     */
    Luck_draw_bean luck_draw_bean;
    /**
     * Last draw result from the 600 reply; the prize popup and its jump button read it after the
     * wheel stops.
     */
    Luck_draw_do_bean luck_draw_do_bean;

    ImageView rules;

    ImageView qd_jb_img;
    ImageView qd_close;

    /**
     * Filled from preferences in initData_LiBao; coupon taps read the preference again on their
     * own.
     */
    private String owner_id="";

    String zj_score;
    /**
     * Points cost or value of the wheel activity, stored from the 500 reply.
     */
    double act_score =0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fulishe);
        // Views and listeners have to exist before the requests go out, because the replies write
        // into them. initData asks for streak and score, initData_LiBao builds the coupon adapter
        // and asks for coupons, and get_luck_draw asks for wheel info.
        initView();
        initData();
        initData_LiBao();
        get_luck_draw();
    }


    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * 视图创建
     */

    @Override
    public void initView() {

        // Makes the status bar translucent so the layout draws beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        bt = (TextView) findViewById(R.id.bt);
        zhuanpan_txt_guize= (TextView)findViewById(R.id.zhuanpan_txt_guize);

        zhuanpan_rela=(RelativeLayout)findViewById(R.id.zhuanpan_rela);
        xlvShow = (ListView) findViewById(R.id.libao_list);
        choujiang_txt= (TextView)findViewById(R.id.choujiang_txt);
        qiandao= (TextView)findViewById(R.id.qiandao);
        // Hidden until the 200 reply reports a manifest value other than "0".
        qiandao.setVisibility(View.GONE);
        qiandao.setOnClickListener(this);
        libao_txt= (TextView)findViewById(R.id.libao_txt);
        jifenshangcheng_txt= (TextView)findViewById(R.id.jifenshangcheng_txt);
        choujiang_txt.setOnClickListener(this);
        libao_txt.setOnClickListener(this);
        jifenshangcheng_txt.setOnClickListener(this);
        txt_lx_qiaodao= (TextView)findViewById(R.id.txt_lx_qiaodao);
        min_bi= (TextView)findViewById(R.id.min_bi);
        mLuckyTurntable = (ImageView) findViewById(R.id.id_lucky_turntable);
        qd_img1 = (ImageView) findViewById(R.id.qd_img1);
        qd_img2 = (ImageView) findViewById(R.id.qd_img2);
        rules = (ImageView) findViewById(R.id.rules);
        qd_jb_img= (ImageView)findViewById(R.id.qd_jb_img);
        qd_close= (ImageView)findViewById(R.id.qd_close);
        qd_close.setOnClickListener(this);
        juhe_rela=(LinearLayout) findViewById(R.id.juhe_rela);
        qd_txt=(TextView) findViewById(R.id.qd_txt);
        ImageView mStartBtn = (ImageView) findViewById(R.id.id_start_btn);
        mStartBtn.setOnClickListener(this);
        fuli_back= (LinearLayout)findViewById(R.id.fuli_back);
        fuli_back.setOnClickListener(this);
        // 加载转盘旋转动画
        mStartAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        // 注册事件
        mStartAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.libao_pull);
        // Pull-down and pull-up both wait two seconds before reloading the first coupon request.
        // Because initData_LiBao creates a new list and adapter, the view starts empty until the
        // 400 reply fills it.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        mList.clear();
                        initData_LiBao();
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more clears the list and repeats the same coupon request, so the
                        // list is replaced rather than extended.
                        mList.clear();
                        initData_LiBao();
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        // Opens the rules popup, which is filled from the wheel info of the 500 reply.
        rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopWindow2();
            }
        });

    }

    /**
     * 数据初始化
     */

    @Override
    public void initData() {
        // Requests streak (100) and score with sign state (200); sign-in and each successful draw
        // call this again to refresh both.
        HttpJsonRusult.continuity_sign(this, 100, this);
        HttpJsonRusult.get_owner_score(this, 200, this);

    }

    public void get_luck_draw() {
        // Requests the wheel setup as code 500; the reply lands in luck_draw_bean.
        HttpJsonRusult.luck_draw(this, 500, this);
    }
    public void get_luck_draw_do() {
        // Sends the activity id from the 500 reply; only the start button calls this, after its
        // checks have read luck_draw_bean.
        HttpJsonRusult.luck_draw_do(this,luck_draw_bean.getData().getAct_id(), 600, this);
    }

    public void initData_LiBao() {
        // Logged-in owner id, or empty when none is stored.
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");

        mList = new ArrayList<Couponlist_bean.dataBean>();

        HttpJsonRusult.couponlist(this, 400, this);

        // Builds a new adapter over the fresh mList and binds it to the list view.
        xinwen();
    }

    @Override
    public void initListener() {

    }

    int page = 1;//当前第几页

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // Session checks run before any dispatch. Status 1101 sends the user to TuichuLogin, and
        // 1126 calls Isyouke().Miyao with "all"; both return, so no branch runs. A reply with no
        // status key makes the second getString throw, the catch at the end drops the reply, and
        // any HUD stays up.
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
                return;
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
                return;
            }
            // One Gson instance serves the branches that parse into beans.
            Gson gson = new Gson();
            if (requestCode == 100) { //连续签到
                SimpleHUD.dismiss();
                android.util.Log.e("result+100", resultJson);
                // On status 200, shows the streak, for example c_sign "3" gives 已连续签到3天; c_sign is
                // kept for the sign-in request.
                if (jsonObject.getString("status").equals("200")){

                    c_sign =jsonObject.getJSONObject("data").getString("c_sign");
                    txt_lx_qiaodao.setText("已连续签到"+c_sign+"天");

                }else {
                    SimpleHUD.showInfoMessage(this, jsonObject.getString("message"));
                }
            }else if (requestCode == 200) {
                // This branch does not check status; it reads score, sign and manifest from data,
                // and a missing key throws and is caught before the views change.
                score = jsonObject.getJSONObject("data").getString("score");
                sign = jsonObject.getJSONObject("data").getString("sign");
                manifest =jsonObject.getJSONObject("data").getString("manifest");
                min_bi.setText(""+score);
                // A sign value other than "0" relabels the button as already signed; the tap
                // handler then sends nothing.
                if (!sign.equals("0")){
                    qiandao.setText("已签到");
                }
                if (manifest.equals("0")){
                    qiandao.setVisibility(View.GONE);
                } else {
                    qiandao.setVisibility(View.VISIBLE);
                }
            }else if (requestCode==300){//签到
                SimpleHUD.dismiss();
                String status = jsonObject.getString("status");
                zuo.biao.library.util.Log.e("resultJson", "" + resultJson);
                // On success, shows the juhe_rela overlay with the reward image, advert text and
                // two ad images from data[0]. The adv array must hold at least two entries, or the
                // reads throw and the rest of this branch is skipped.
                if (status.equals("200")) {
                    juhe_rela.setVisibility(View.VISIBLE);
                    String score_img = jsonObject.getJSONArray("data").getJSONObject(0).getString("score_img");
                    String advert = jsonObject.getJSONArray("data").getJSONObject(0).getString("advert");
                    String img1 = jsonObject.getJSONArray("data").getJSONObject(0).getJSONArray("adv").get(0).toString();
                    String img2 = jsonObject.getJSONArray("data").getJSONObject(0).getJSONArray("adv").get(1).toString();
                    RequestOptions options = new RequestOptions();
                    // no_img1 is shown wherever one of the loads fails.
                    options.error(R.mipmap.no_img1);
                    Glide.with(context).load(score_img).apply(options).into(qd_jb_img);
                    Glide.with(context).load(img1).apply(options).into(qd_img1);
                    Glide.with(context).load(img2).apply(options).into(qd_img2);
                    qd_txt.setText(advert);
                    // Refreshes streak and sign state so the button shows it is signed.
                    initData();
                } else {
                    SimpleHUD.showInfoMessage(this, jsonObject.getString("message"));
                }
            }else if (requestCode == 400) { //优惠券领取列表
                SimpleHUD.dismiss();
                android.util.Log.e("result+400", resultJson);
                // Parsed coupons are appended to both the adapter and mList.
                couponlist_bean=gson.fromJson(resultJson,Couponlist_bean.class);
                mAdapter.addAll(couponlist_bean.getData());
                mList.addAll(couponlist_bean.getData());
            }else if (requestCode == 500) {  //大转盘获取基本信息
                android.util.Log.e("result+500", resultJson);
                SimpleHUD.dismiss();
                luck_draw_bean = gson.fromJson(resultJson, Luck_draw_bean.class);

                // On status 200, stores act_score and fills the wheel image, rules text and title;
                // otherwise the server message is shown.
                if (luck_draw_bean.getStatus() == 200){
                    RequestOptions options = new RequestOptions();
                    options.error(R.mipmap.no_img1);
                    act_score = luck_draw_bean.getData().getAct_score();

                    Glide.with(context).load(luck_draw_bean.getData().getAct_img()).apply(options).into(mLuckyTurntable);
                    zhuanpan_txt_guize.setText((luck_draw_bean.getData().getAct_introduce()));
                    bt.setText(luck_draw_bean.getData().getAct_title());
                }else {
                    SimpleHUD.showInfoMessage(this, jsonObject.getString("message"));
                }
            }else if (requestCode == 600) {//点击抽奖
                SimpleHUD.dismiss();
                android.util.Log.e("result+600", resultJson);
                luck_draw_do_bean = gson.fromJson(resultJson, Luck_draw_do_bean.class);

                if (luck_draw_do_bean.getStatus()==200){
                    // Marks the local copy as used, so later taps show the out-of-draws toast
                    // without another request.
                    luck_draw_bean.getData().setIs_draw("0");

                    // num becomes the grade that endAnimation uses; it must parse as an int from 1
                    // to 6.
                    mPrizeGrade= Integer.valueOf(luck_draw_do_bean.getData().getNum());
                    isRunning = true;
                    // reset rewinds the start spin so each draw begins from the start, and any
                    // leftover stop animation is cancelled so the two do not overlap.
                    mStartAnimation.reset();
                    mLuckyTurntable.startAnimation(mStartAnimation);
                    if(mEndAnimation!=null){
                        mEndAnimation.cancel();
                    }
                    // After two seconds of spinning, endAnimation swaps in the stopping rotation;
                    // initData then refreshes score and sign state.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            endAnimation();
                        }
                    },2000);
                    initData();
                }else {
                    SimpleHUD.showInfoMessage(this, jsonObject.getString("message"));
                }
            }
            //领取优惠券
            else if (requestCode == 700) {
                SimpleHUD.dismiss();
                android.util.Log.e("result+400", resultJson);
                // On success, toasts and reloads the coupon list so it reflects the claim.
                if (jsonObject.getString("status").equals("200")) {
                    Dialog.toast("该优惠券领取成功", this);
                    mList.clear();
                    initData_LiBao();
                } else {
                    SimpleHUD.showInfoMessage(this, jsonObject.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed requests are ignored here, and the screen keeps its current state.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * 点击事件监听器
     *
     * @param v v
     */

    @Override
    public void onClick(View v) {
        // Routes taps from the back button, overlay close, sign-in, the three tabs and the wheel
        // start button.
        switch (v.getId()) {
            case R.id.fuli_back:
                finish();
                break;
            case R.id.qd_close:
                // Hides the sign-in reward overlay opened by the 300 reply.
                juhe_rela.setVisibility(View.GONE);
                break;
            case R.id.qiandao:
                // Sends sign-in only while not yet signed today, passing the streak from the 100
                // reply; the reply comes back as code 300.
                if (sign.equals("0")) {
                    HttpJsonRusult.owner_sign_new(this, c_sign, 300, this);
                }
                break;
            case R.id.jifenshangcheng_txt://点击跳转积分商城
                Intent intent = new Intent(this, Act_FuLi_Shop.class);
                startActivity(intent);
                break;
            case R.id.libao_txt:
                // Coupon tab: highlights its own label with tle_pre, shows the list and its
                // refresh layout, and hides the wheel.
                choujiang_txt.setBackgroundResource(R.mipmap.tle);
                libao_txt.setBackgroundResource(R.mipmap.tle_pre);
                jifenshangcheng_txt.setBackgroundResource(R.mipmap.tle);
                xlvShow.setVisibility(View.VISIBLE);
                pullToRefreshLayout.setVisibility(View.VISIBLE);
                zhuanpan_rela.setVisibility(View.GONE);
                break;
            case R.id.choujiang_txt:
                // Wheel tab: highlights itself, hides the coupon list and shows the wheel area.
                choujiang_txt.setBackgroundResource(R.mipmap.tle_pre);
                libao_txt.setBackgroundResource(R.mipmap.tle);
                jifenshangcheng_txt.setBackgroundResource(R.mipmap.tle);
                xlvShow.setVisibility(View.GONE);
                pullToRefreshLayout.setVisibility(View.GONE);
                zhuanpan_rela.setVisibility(View.VISIBLE);
                break;
            case R.id.id_start_btn:
                try {
                    // Three gates apply: is_draw "1" means draws remain, is_act "1" means the
                    // activity is open, and isRunning must be clear. Before the 500 reply,
                    // luck_draw_bean is null and the exception is caught, so the tap does nothing.
                    if (luck_draw_bean.getData().getIs_draw().equals("1")){
                        if (luck_draw_bean.getData().getIs_act().equals("1")){
                            if (!isRunning) {
                                get_luck_draw_do();
                            }
                        }else {
                            Dialog.toastCenter("活动未开启！",this);
                        }

                    }else {
                        Dialog.toastCenter("您的抽奖次数已用完！",this);
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    // 转盘停止时的结束动画
    private void endAnimation() {
        // Wedge index for the won grade; grade 6 gives index 5.
        int v = mPrizePosition[mPrizeGrade - 1];// 获取奖的位置

        /**
         * 计算出奖项所在格子对应的旋转角度
         */
        float toDegreeMin = 360 / mItemCount * (v - 0.5f) + 1;
        Random rand = new Random();
        int result = rand.nextInt(360 / mItemCount - 1);
        float toDegree = result + toDegreeMin + 5 * 360;
        // The wedge angle is 72 * (v - 0.5) + 1, then nudged by grade. Grade 1 gives 72 * -0.5 + 1
        // = -35, and adding 33 gives -2. Grade 6 gives 72 * 4.5 + 1 = 325, and subtracting 28
        // gives 297. Grade 4 has no nudge and stays at 181.
        if (mPrizeGrade == 1) {
            toDegreeMin = toDegreeMin + 33;
        } else if (mPrizeGrade == 2) {
            toDegreeMin = toDegreeMin + 23;
        } else if (mPrizeGrade == 3) {
            toDegreeMin = toDegreeMin + 13;
        } else if (mPrizeGrade == 5) {
            toDegreeMin = toDegreeMin - 13;
        } else if (mPrizeGrade == 6) {
            toDegreeMin = toDegreeMin - 28;
        }
        // Rotates from 0 to that angle about the image centre; a negative target such as -2 turns
        // the wheel slightly backward.
        mEndAnimation = new RotateAnimation(0, toDegreeMin,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Three seconds long. fillAfter keeps the wheel at the final angle, and the overshoot of 2
        // swings past the target before settling.
        mEndAnimation.setDuration(3000);
        mEndAnimation.setRepeatCount(0);
        mEndAnimation.setFillAfter(true);
        mEndAnimation.setInterpolator(new OvershootInterpolator(2f));

        mEndAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears isRunning so the next tap may draw, then opens the prize popup from
                // luck_draw_do_bean.
                isRunning = false;
                initPopWindow();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The stop animation starts before the start spin is cancelled, so the wheel never sits
        // idle between them.
        mLuckyTurntable.startAnimation(mEndAnimation);
        mStartAnimation.cancel();
    }

    private void xinwen() {
        // Each row binds one coupon by coupon_type; a tap claims it as request 700 with shop id,
        // owner id, coupon id and community id.
        mAdapter = new QuickAdapter<Couponlist_bean.dataBean>(getActivity(), R.layout.mine_qianbao_listview_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Couponlist_bean.dataBean item) {
                // Resets views that the type 5 branch hides, so a row last bound as type 5 shows
                // them again.
                helper.setVisible(R.id.hongbao_lingqu,false);
                helper.setVisible(R.id.youhuiquan_money_img,true);
                helper.setVisible(R.id.youhuiquan_context,true);
                helper.setText(R.id.youhuiquan_title, item.getCoupon_name());
                helper.setText(R.id.youhuiquan_time, "有效期:" + item.getStime() + "-" + item.getEtime());
                ImageView state = (ImageView) helper.getView().findViewById(R.id.youhuiquan_state);
                if (item.getCoupon_type().equals("2")){
                    // Type 2 is a per-threshold reduction; for example, use_conditions 100 and
                    // coupon_money 10 read 每满100元减10元.
                    helper.setText(R.id.youhuiquan_context,"每满"+item.getUse_conditions()+"元减"+item.getCoupon_money()+"元");
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan1);
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    // The old listener is cleared before the claim listener is set.
                    helper.setOnClickListener(R.id.youhuiquan_linaer,null);
                    helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String owner_id = PreferenceUtils.getPrefString(Act_FuLiShe.this, "login_owner_id", "");
                            HttpJsonRusult.httpNearbyMerchantsReceive_coupon(Act_FuLiShe.this, item.getShop_id(), owner_id, item.getId(), PreferenceUtils.getPrefString(Act_FuLiShe.this, "login_community_id", ""), 700, Act_FuLiShe.this);
                        }
                    });
                }else if (item.getCoupon_type().equals("1")){
                    // Type 1 is a threshold coupon; for example, use_conditions 50 reads 满50元可用.
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan2);
                    helper.setText(R.id.youhuiquan_context,"满"+item.getUse_conditions()+"元可用");
                    helper.setText(R.id.youhuiquan_money, item.getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    helper.setOnClickListener(R.id.youhuiquan_linaer,null);
                    helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String owner_id = PreferenceUtils.getPrefString(Act_FuLiShe.this, "login_owner_id", "");
                            HttpJsonRusult.httpNearbyMerchantsReceive_coupon(Act_FuLiShe.this, item.getShop_id(), owner_id, item.getId(), PreferenceUtils.getPrefString(Act_FuLiShe.this, "login_community_id", ""), 700, Act_FuLiShe.this);
                        }
                    });
                }
                else if (item.getCoupon_type().equals("3")){
                    // Type 3 is a goods coupon; it shows the goods image and name with its value,
                    // and the money block is hidden.
                    RequestOptions options = new RequestOptions();
                    options.error(R.mipmap.no_img1);
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan3);
                    helper.setText(R.id.youhuiquan_context, item.getGoods_name()+",价值"+item.getCoupon_money()+"元");
                    helper.setVisible(R.id.youhuiquan_money_linear, false);
                    helper.setVisible(R.id.youhuiquan_img_linear, true);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    ImageView imageView = (ImageView)helper.getView(). findViewById(R.id.youhuiquan_img);
                    Glide.with(Act_FuLiShe.this.getActivity()).load(item.getGoods_img()).apply(options).into(imageView);
                    helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String owner_id = PreferenceUtils.getPrefString(Act_FuLiShe.this, "login_owner_id", "");
                            HttpJsonRusult.httpNearbyMerchantsReceive_coupon(Act_FuLiShe.this, item.getShop_id(), owner_id, item.getId(), PreferenceUtils.getPrefString(Act_FuLiShe.this, "login_community_id", ""), 700, Act_FuLiShe.this);
                        }
                    });
                }else if (item.getCoupon_type().equals("6")){
                    // Type 6 is a single-item price coupon; it shows the amount and the goods
                    // name.
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan1);
                    helper.setVisible(R.id.hongbao_xianjin_rela,false);
                    helper.setVisible(R.id.youhuiquan_img_linear,false);
                    helper.setVisible(R.id.youhuiquan_money_linear,true);
                    helper.setText(R.id.youhuiquan_money,item.getCoupon_money());
                    helper.setText(R.id.youhuiquan_context, item.getGoods_name()+"单品定价券");
                    helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String owner_id = PreferenceUtils.getPrefString(Act_FuLiShe.this, "login_owner_id", "");
                            HttpJsonRusult.httpNearbyMerchantsReceive_coupon(Act_FuLiShe.this, item.getShop_id(), owner_id, item.getId(), PreferenceUtils.getPrefString(Act_FuLiShe.this, "login_community_id", ""), 700, Act_FuLiShe.this);
                        }
                    });
                }else if (item.getCoupon_type().equals("5")){
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan2);
                    // Type 5 is a discount; the amount is divided by 10, so "85" shows 8.5折. The
                    // money image and condition text are hidden.
                    helper.setText(R.id.youhuiquan_money,Double.valueOf(item.getCoupon_money())/10+"折");
                    helper.setVisible(R.id.youhuiquan_money_img,false);
                    helper.setVisible(R.id.youhuiquan_context,false);

                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    helper.setOnClickListener(R.id.youhuiquan_linaer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String owner_id = PreferenceUtils.getPrefString(Act_FuLiShe.this, "login_owner_id", "");
                            HttpJsonRusult.httpNearbyMerchantsReceive_coupon(Act_FuLiShe.this, item.getShop_id(), owner_id, item.getId(), PreferenceUtils.getPrefString(Act_FuLiShe.this, "login_community_id", ""), 700, Act_FuLiShe.this);
                        }
                    });
                }
                // Every row gets the same state icon, whatever its type.
                state.setImageResource(R.mipmap.youhuiquan_zhengchang);
            }
        };
        xlvShow.setAdapter(mAdapter);
    }

    /**
     * 恭喜获得dialog
     */

    private void initPopWindow() {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.no_img1);
        // Builds the prize popup from luck_draw_do_bean; it is only called once the stop animation
        // ends.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow, null, false);
        ImageView close_img = (ImageView) view.findViewById(R.id.close_img);
        TextView zzzlb = (TextView) view.findViewById(R.id.zzzlb);
        yhq_time = (TextView) view.findViewById(R.id.yhq_time);
        lunck_start = (ImageView) view.findViewById(R.id.lunck_start);
        dajinbi = (ImageView) view.findViewById(R.id.dajinbi);
        anniu = (LinearLayout) view.findViewById(R.id.anniu);
        final ImageView fanbei = (ImageView) view.findViewById(R.id.fanbei);
        // A full-screen, focusable popup, centred on the decor view.
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // Prize text and fortune image come from the draw reply.
        zzzlb.setText(luck_draw_do_bean.getData().getPrize());
        Glide.with(getActivity()).load(luck_draw_do_bean.getData().getFortune_img()).apply(options).into(dajinbi);
        // zhishu "1" to "5" picks the star image s1 to s5. Any other value shows s6, moves the
        // fortune image into fanbei, and hides dajinbi and the prize text.
        if (luck_draw_do_bean.getData().getZhishu().equals("1")){
            lunck_start.setImageResource(R.mipmap.s1);
        }else if (luck_draw_do_bean.getData().getZhishu().equals("2")){
            lunck_start.setImageResource(R.mipmap.s2);
        }else if (luck_draw_do_bean.getData().getZhishu().equals("3")){
            lunck_start.setImageResource(R.mipmap.s3);
        }else if (luck_draw_do_bean.getData().getZhishu().equals("4")){
            lunck_start.setImageResource(R.mipmap.s4);
        }else if (luck_draw_do_bean.getData().getZhishu().equals("5")){
            lunck_start.setImageResource(R.mipmap.s5);
        }else {
            lunck_start.setImageResource(R.mipmap.s6);

            Glide.with(getActivity()).load(luck_draw_do_bean.getData().getFortune_img()).apply(options).into(fanbei);
            dajinbi.setVisibility(View.INVISIBLE);
            fanbei.setVisibility(View.VISIBLE);
            zzzlb.setVisibility(View.INVISIBLE);
        }
        // jump_type "0" hides the jump button; any other value shows it.
        if (luck_draw_do_bean.getData().getJump_type().equals("0")){
            anniu.setVisibility(View.INVISIBLE);
        }else {
            anniu.setVisibility(View.VISIBLE);
        }
        // The coupon validity time is shown only when is_coupon is "1"; otherwise the layout's own
        // visibility stays.
        if (luck_draw_do_bean.getData().getIs_coupon().equals("1")){
            yhq_time.setVisibility(View.VISIBLE);
            yhq_time.setText(luck_draw_do_bean.getData().getCoupon_time());
        }
        anniu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                // jump_type "1" opens the points shop, "2" opens a goods page and "3" opens a
                // store page; any other value does nothing.
                if (luck_draw_do_bean.getData().getJump_type().equals("1")){
                    Intent intenr = new Intent(Act_FuLiShe.this, Act_FuLi_Shop.class);
                    startActivity(intenr);
                }else if (luck_draw_do_bean.getData().getJump_type().equals("2")){
                    // For a goods jump, stype "3" or "4" opens Jiaju_Goods_info with tag "2" and
                    // the merchant and goods ids; other stypes open Shangpinxiangqing with goods
                    // and shop ids.
                    if (luck_draw_do_bean.getData().stype.equals("3")||luck_draw_do_bean.getData().stype.equals("4")){
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("tag","2").putExtra("merchant_admin_id",luck_draw_do_bean.getData().getMerchant_admin_id()).putExtra("id",luck_draw_do_bean.getData().getGoods_id()),true);
                    }else {
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Shangpinxiangqing.class).putExtra("goods_id",luck_draw_do_bean.getData().getGoods_id()).putExtra("shop_id",luck_draw_do_bean.getData().getShopid()),true);
                    }
                } else if (luck_draw_do_bean.getData().getJump_type().equals("3")){
                    // For a store jump, stype "3" opens JiaJu_Home and "4" opens Act_shop_store,
                    // both with plate name, merchant id and shop id; other stypes open
                    // Shangjiaxiangqing with the shop id alone.
                    if (luck_draw_do_bean.getData().stype.equals("3")){
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), JiaJu_Home.class).putExtra("plate_name", luck_draw_do_bean.getData().getPlate_name()).putExtra("merchant_admin_id",luck_draw_do_bean.getData().getMerchant_admin_id()).putExtra("shop_id",luck_draw_do_bean.getData().getShopid()),true);
                    }else if (luck_draw_do_bean.getData().stype.equals("4")){
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Act_shop_store.class).putExtra("plate_name", luck_draw_do_bean.getData().getPlate_name()).putExtra("merchant_admin_id",luck_draw_do_bean.getData().getMerchant_admin_id()).putExtra("shop_id",luck_draw_do_bean.getData().getShopid()),true);
                    }else {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id",luck_draw_do_bean.getData().getShopid()),true);
                    }
                }
            }
        });


    }
    /**
     * Reassigned each time the prize popup is built.
     */
    ImageView lunck_start;
    TextView yhq_time;

    private void initPopWindow2 ()
    {
        // Rules popup showing the activity introduction from the 500 reply; the close icon
        // dismisses it.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_rules, null, false);
        ImageView close_img2 = (ImageView) view.findViewById(R.id.close_img2);
        TextView zhuanpan_txt_guize2 = (TextView) view.findViewById(R.id.zhuanpan_txt_guize2);

        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        zhuanpan_txt_guize2.setText(luck_draw_bean.getData().getAct_introduce());
        close_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }
}
