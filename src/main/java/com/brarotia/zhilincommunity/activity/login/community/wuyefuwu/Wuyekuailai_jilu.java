/*
 * Shows one property-service work order (indoor or public-area repair, a security call or a
 * cleaning call) and a reply area for messages about it. onCreate styles the status bar, then
 * initView binds the views and reads the order id and type from the intent, initData sends the
 * detail request and builds the chat adapter, and initListener wires the touch and pull gestures.
 * The detail response is parsed in onHttpRequestSuccess and handed through mHandler to setBean,
 * which fills the page according to order type and status. setBean also sets owner_id,
 * call_security_id and property_id, which every reply sent from onClick depends on. Chat history
 * is kept in three lists, merged in the 300 response branch and cleared by the "liaotian_wuye"
 * event or a result from Jiaoliu.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.WuyeLiaotianBean;
import com.brarotia.zhilincommunity.bean.Wuyekuailai_jiluBean;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.CallPhone;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.Gone_input;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.SystemBarTintManager;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.CircleImageView;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 物业快来列表详情页面
 */

public class Wuyekuailai_jilu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener{
    /**
     * Logged-in owner's id, read from preferences in setBean with an empty default. It is compared
     * with the order's owner id to decide whether evaluating, chatting and replying are offered.
     * It stays "" until the detail response has been applied.
     */
    String owner_id = "";
    /**
     * The order's own id from the detail response; sent with each reply and passed to Jiaoliu as
     * "call_security_id".
     */
    String call_security_id = "";
    /**
     * Property id from the detail response, sent with each reply and passed to Jiaoliu.
     */
    String property_id = "";
    /**
     * Reset to 1 when the chat is cleared; in the 300 branch, 1 scrolls the list to its end and
     * any other value scrolls it to the top.
     */
    int page = 1;
    /**
     * Work order id from the "id" extra; sent with the detail request and forwarded to
     * Fabiaopingjia.
     */
    String id = "";
    /**
     * Value of the "type" extra, sent unchanged with the detail request.
     */
    String typestring = "";

    private ImageView staff_img;
    private TextView desc;
    private TextView status;
    private TextView number;
    private TextView type;
    private TextView citme;
    private TextView baoxiu_time;
    private LinearLayout img_linear;
    private LinearLayout feedback_img_linear;
    private LinearLayout linear_img_visible;
    private LinearLayout zl_lineaer;
    private LinearLayout td_linear;
    private ScrollView scrollView;
    private TextView con;
    private TextView staff_name_type;
    private TextView staff_name;
    private TextView staff_phone;
    private TextView fasong;

    private LinearLayout pj_linaer;
    private TextView pingjia;
    private TextView pl_time;

    private LinearLayout fasong_linaer;



    private LinearLayout genjin_linear;
    private LinearLayout genjin_linear1;
    private LinearLayout genjin_linear2;
    private LinearLayout genjin_linear3;
    private LinearLayout linear_1;
    private LinearLayout liaotian_linaer;

    private TextView genjin_ctime;
    private TextView genjin_ctext;
    private TextView genjin_distime;
    private TextView genjin_distext;
    private TextView genjin_commpletetime;
    private TextView genjin_completetext;

    /**
     * Hidden in initView and shown only when the detail response arrives, so the page never
     * appears with empty fields.
     */
    private LinearLayout is_showing;
    private LinearLayout is_feedback_linear;

    //返回按钮
    private LinearLayout news_back;
    /**
     * Reply input. Its text is Base64-encoded on send and cleared only after the server answers
     * with status "200".
     */
    private EditText pinglun;

    private LinearLayout ll_topbar;
    /**
     * Points at the most recently created instance, set in initView and cleared in onDestroy.
     */
    public static Wuyekuailai_jilu instace;

    /**
     * Kept in a field because the reply is sent in onClick but the local bubble is built later in
     * the 200 response branch, which needs the same encoded text.
     */
    private String sentContent = "";

    /**
     * mList holds the same items as the adapter and is used for scroll positions. mF2List collects
     * replies sent on this screen and, after a 300 response, the merged history. mF1List is
     * scratch space for that merge.
     */
    private XListView xlvShow;
    private List<WuyeLiaotianBean.DataBean> mList;
    private List<WuyeLiaotianBean.DataBean> mF1List;
    private List<WuyeLiaotianBean.DataBean> mF2List;

    private QuickAdapter<WuyeLiaotianBean.DataBean> mAdapter;

    WuyeLiaotianBean liaotianBean;
    /**
     * Parsed detail response. It is null until request 100 succeeds, and setBean, setImg,
     * setFeedBack_Img and setXing all dereference it.
     */
    Wuyekuailai_jiluBean wuyekuailai_jiluBean;

    /**
     * 必须重写这个获得上下文
     * @return
     */
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return Wuyekuailai_jilu.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //键盘顶起布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.wuyefuwu_wuyekuailai_jiluxiangqing_main_activity);
        setTint();
        // initView must run before initData and initListener, because both use views it binds
        // (xlvShow, pinglun, scrollView) and initData needs the id it reads.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        instace = this;
        // Pairs with the unregister in onDestroy; while registered, onEvent receives Event posts.
        EventBus.getDefault().register(this);
        // Read before initData, which sends these two values with the detail request.
        id = getIntent().getStringExtra("id");
        typestring = getIntent().getStringExtra("type");
        Log.e("typestring1:",""+typestring);
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        is_showing = $(R.id.is_showing);
        is_showing.setVisibility(View.GONE);
        // The second argument passes this activity along with the id; taps on this view are
        // handled in onClick under R.id.news_back.
        news_back = $(R.id.news_back,this);
        baoxiu_time = $(R.id.wuye_jilu_baoxiutime);
        pingjia = $(R.id.jiluxiangqing_pingjia);
        linear_1 = $(R.id.wuye_jilu_linear_1);
        status = $(R.id.wuye_jilu_status);
        number = $(R.id.wuye_jilu_gongdan);
        type = $(R.id.wuye_jilu_type);
        citme = $(R.id.wuye_jilu_ctime);
        img_linear = $(R.id.wuye_jilu_img_linear);
        desc = $(R.id.wuye_jilu_desc);
        genjin_linear = $(R.id.genjin_linear);
        genjin_linear1 = $(R.id.wuye_jilu_genjin1);
        genjin_linear2 = $(R.id.wuye_jilu_genjin2);
        genjin_linear3 = $(R.id.wuye_jilu_genjin3);
        is_feedback_linear = $(R.id.is_feedback_linear);
        feedback_img_linear = $(R.id.feedback_linear);
        liaotian_linaer = $(R.id.liaotian);
        fasong_linaer = $(R.id.ll_2);
        //提交
        genjin_ctime = $(R.id.wuye_jilu_genjin_ctime);
        genjin_ctext = $(R.id.wuye_jilu_genjin_ctext);
        //分派
        genjin_distime = $(R.id.wuye_jilu_genjin_dis_time);
        genjin_distext = $(R.id.wuye_jilu_genjin_dis_text);
        //完成
        genjin_commpletetime = $(R.id.wuye_jilu_genjin_complete_time);
        genjin_completetext = $(R.id.wuye_jilu_genjin_complete_text);
        //员工姓名
        staff_name = $(R.id.wuye_jilu_staff_name);
        staff_name_type = $(R.id.wuye_jilu_staff_name_type);
        staff_phone = $(R.id.wuye_jilu_staff_phone);
        staff_img = $(R.id.wuye_jilu_staff_img);
        pj_linaer = $(R.id.wuye_jilu_pj_linear);
        pl_time = $(R.id.wuye_jilu_pl_time);
        zl_lineaer = $(R.id.wuye_jilu_zl_img);
        td_linear = $(R.id.wuye_jilu_td_img);
        con = $(R.id.wuye_jilu_con);
        scrollView = $(R.id.wuye_jilu_scroll);
        linear_img_visible = $(R.id.wuye_jilu_img_visbile);

        xlvShow = $(R.id.liaotian_xlistview);
        pinglun = $(R.id.pinglun_edittext);
        // Send button; its taps are handled in onClick under R.id.faqitoupiao_queren.
        fasong = $(R.id.faqitoupiao_queren,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.faqitoupiao_queren:
                // Only an exactly empty field is rejected; text made only of spaces is sent.
                if(pinglun.getText().toString().equals("")){
                    Dialog.toast("请输入回复内容",Wuyekuailai_jilu.this);
                }else{
                    // Encoded as single-line Base64 using the platform default charset, which the
                    // adapter reverses when drawing. For example, "hi" becomes "aGk=".
                    sentContent = Base64.encodeToString(pinglun.getText().toString().getBytes(),Base64.NO_WRAP);
                    // Request code 200 routes the answer to the 200 branch. "1" marks the message
                    // as the owner's, matching the type set on the local bubble. owner_id,
                    // call_security_id and property_id are still "" if the detail has not been
                    // applied yet.
                    HttpJsonRusult.httpOwnerCall_Security_Interaction_Add(Wuyekuailai_jilu.this,owner_id,call_security_id,property_id,"1", sentContent, 200, this);
                }
                break;
            case R.id.jiluxiangqing_pingjia:
                // Only the order's owner may evaluate it. This listener is attached only in
                // setBean's last branch, so the bean is already loaded whenever this runs.
                if(owner_id.equals(wuyekuailai_jiluBean.getData().getOwner_id())){
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Fabiaopingjia.class).putExtra("id",""+id).putExtra("admin_id",getIntent().getStringExtra("admin_id")), true);
                }else{
                    Dialog.toast("您不能操作此工单",Wuyekuailai_jilu.this);
                }


                break;
            case R.id.news_back:
                finish();
                break;
        }

    }

    SimpleDateFormat format;
    @Override
    public void initData() {
        Log.e("typestring2:",""+typestring);
        // The answer comes back in onHttpRequestSuccess with requestCode 100.
        HttpJsonRusult.httpOwnerGorder_detail(this,id ,typestring, 100, this); //100是工单详情
        // Shared by the adapter's convert to render message times; it is created before xinwen
        // builds the adapter.
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mList = new ArrayList<>();
        mF1List = new ArrayList<>();
        mF2List = new ArrayList<>();
        // The adapter is built over the still-empty mList, so the list starts blank.
        xinwen();

    }


    /**
     * Created on the main thread, so setBean runs there. The 100 branch posts to it with zero
     * delay instead of calling setBean directly, which moves the view filling to a later
     * message-loop pass.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 100:
                    setBean();
                    break;
            }
        }
    };

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // A missing or malformed field, including an absent "status" on the second check, raises
        // JSONException. The exception is only printed, so nothing on screen changes.
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // "1101" opens TuichuLogin and "1126" calls Isyouke().Miyao. Any other status goes to
            // the branch for its request code.
            if(jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            }else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this,"all");
            }else{
                Gson gson = new Gson();
                if(requestCode == 100){
                    // Reveals the content block that was hidden in initView.
                    is_showing.setVisibility(View.VISIBLE);

                    Log.e("result+100", resultJson);
                    SimpleHUD.dismiss();
                    wuyekuailai_jiluBean = gson.fromJson(resultJson, Wuyekuailai_jiluBean.class);
                    mHandler.sendEmptyMessageDelayed(100, 0);
                }else if (requestCode == 200){
                    zuo.biao.library.util.Log.e("result+200", resultJson);
                    // Only server status "200" adds the reply locally; other statuses leave the
                    // input text in place.
                    if(jsonObject.getString("status").equals("200")){
                        WuyeLiaotianBean.DataBean housesBean = new WuyeLiaotianBean.DataBean();
                        // The local bubble is built from the content that was sent with the request.
                        Log.e("spinglun---->", sentContent);
                        // Content stays Base64 and ctime is in whole seconds, because convert
                        // decodes the content and multiplies the time by 1000. For example,
                        // 1700000000123 ms / 1000 gives "1700000000".
                        housesBean.setContent(sentContent);
                        housesBean.setType("1");
                        housesBean.setCtime(""+System.currentTimeMillis()/1000);
                        housesBean.setShop_img(PreferenceUtils.getPrefString(Wuyekuailai_jilu.this,"login_owner_avatar",""));
                        // The same item goes to mList for the scroll count, to mF2List so it
                        // survives the next merge, and to the adapter so it is drawn.
                        mList.add(housesBean);
                        mF2List.add(housesBean);
                        mAdapter.add(housesBean);
                        pinglun.setText("");
                        // Selecting the position equal to the item count scrolls to the end, so
                        // the new bubble is visible.
                        xlvShow.setSelection(mList.size());
                    }

                }else if (requestCode == 300){
                    Log.e("result+300", resultJson);
                    // Merge order is server history first, then local items. For example, 3 server
                    // messages and 2 local ones build a 5-item mF1List, which is copied into
                    // mF2List and then into the adapter and mList.
                    liaotianBean = gson.fromJson(resultJson, WuyeLiaotianBean.class);
                    mF1List.clear();
                    mF1List.addAll(liaotianBean.getData());
                    mF1List.addAll(mF2List);
                    mF2List.clear();
                    mF2List.addAll(mF1List);
                    mAdapter.clear();
                    mList.clear();
                    mAdapter.addAll(mF2List);
                    mList.addAll(mF2List);
                    // Page 1 shows the newest messages at the bottom; any other page value jumps
                    // to the top.
                    if (page==1){
                        xlvShow.setSelection(mList.size());
                    }else{
                        xlvShow.setSelection(0);
                    }

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Runs for every request code, so a failed send or detail load shows the same toast and
        // closes any SimpleHUD.
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试",Wuyekuailai_jilu.this);
    }

    private void xinwen() {
        // Type "2" draws the property-side bubble; every other type, including the "1" set on
        // local replies, draws the owner bubble.
        mAdapter = new QuickAdapter<WuyeLiaotianBean.DataBean>(getActivity(), R.layout.liaotian_listview_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, WuyeLiaotianBean.DataBean item) {
                if(item.getType().equals("2")){  //企业对用户
                    helper.setVisible(R.id.shangjia_relat,true);
                    helper.setVisible(R.id.mine_relat,false);
                    // ctime is seconds as a string and becomes milliseconds for the formatter. For
                    // example, "1700000000" becomes 1700000000000. A non-numeric ctime throws
                    // NumberFormatException.
                    Long time=new Long(Long.parseLong(item.getCtime())*1000);
                    String d = format.format(time);
                    helper.setText(R.id.shangjia_time,d);
                    CircleImageView circleImageView = ((CircleImageView)helper.getView().findViewById(R.id.shangjia_img));
                    ImageLoaderUtil.loadImage(circleImageView,item.getProperty_img());
                    // The content is Base64-decoded with NO_WRAP and turned into text with the
                    // platform default charset, mirroring the encoding in onClick.
                    helper.setText(R.id.shangjia_speak, new String(Base64.decode(item.getContent(),Base64.NO_WRAP)));
                }else{
                    helper.setVisible(R.id.mine_relat,true);
                    helper.setVisible(R.id.shangjia_relat,false);
                    Long time=new Long(Long.parseLong(item.getCtime())*1000);
                    String d = format.format(time);
                    helper.setText(R.id.mine_time,d);
                    CircleImageView circleImageView= ((CircleImageView)helper.getView().findViewById(R.id.mine_img));
                    // The owner avatar is loaded only when a non-empty one is stored in
                    // preferences.
                    if(!PreferenceUtils.getPrefString(Wuyekuailai_jilu.this,"login_owner_avatar","").equals("")){
                        ImageLoaderUtil.loadImage(circleImageView,PreferenceUtils.getPrefString(Wuyekuailai_jilu.this,"login_owner_avatar",""));
                    }
                    helper.setText(R.id.mine_speak, new String(Base64.decode(item.getContent(), Base64.NO_WRAP)));
                }
            }
        };
        xlvShow.setAdapter(mAdapter);
        // With an empty mList this selects position 0.
        xlvShow.setSelection(mList.size());

    }

    private void setBean() {
        // Stores the order's gorder_is_lin value in preferences under the same key.
        PreferenceUtils.setPrefString(Wuyekuailai_jilu.this,"gorder_is_lin",wuyekuailai_jiluBean.getData().getGorder_is_lin());
        // Defaults to "" so the later equals calls on owner_id cannot hit null.
        owner_id = PreferenceUtils.getPrefString(this,"login_owner_id","");
        call_security_id = wuyekuailai_jiluBean.getData().getId();
        property_id = wuyekuailai_jiluBean.getData().getProperty_id();
        if(wuyekuailai_jiluBean.getData().getType().equals("3")){
            //保安或者未评论
        }else if(wuyekuailai_jiluBean.getData().getStatus().equals("1")){
            //等待分派
        }
        number.setText(wuyekuailai_jiluBean.getData().getWork_number());
        // Held in a final local because the click listeners below capture it.
        final String tp = wuyekuailai_jiluBean.getData().getType();
        // Types 1 to 4 are indoor repair, public-area repair, security call and cleaning call, and
        // each hides the chat section. Type 3 also hides the follow-up timeline. Any other type
        // leaves the type text as laid out.
        if(tp.equals("1")){
            liaotian_linaer.setVisibility(View.GONE);
            type.setText("户内报修");
        }else if(tp.equals("2")){
            liaotian_linaer.setVisibility(View.GONE);
            type.setText("公区报修");
        }else if(tp.equals("3")){
            type.setText("呼叫保安");
            baoxiu_time.setText("呼叫时间");
            staff_name_type.setText("保安姓名");
            liaotian_linaer.setVisibility(View.GONE);
            genjin_linear.setVisibility(View.GONE);
        }else if(tp.equals("4")){
            liaotian_linaer.setVisibility(View.GONE);
            baoxiu_time.setText("呼叫时间");
            type.setText("呼叫保洁");
            staff_name_type.setText("保洁姓名");
        }
        citme.setText(wuyekuailai_jiluBean.getData().getCtime());
        desc.setText(wuyekuailai_jiluBean.getData().getDetail_desc());
        // "1" is waiting for assignment and "2" is assigned. Every other value takes the last
        // branch, but only "3" and "5" set a status text there.
        final String st = wuyekuailai_jiluBean.getData().getStatus();
        if(st.equals("1")){ //提交
            status.setText("等待分配");
            genjin_ctime.setText(wuyekuailai_jiluBean.getData().getCtime());
            genjin_ctext.setText(wuyekuailai_jiluBean.getData().getStatus1());
            // Evaluation button shown greyed. No click listener is attached to it in the first two
            // branches, so tapping it does nothing.
            pingjia.setBackgroundDrawable(getResources().getDrawable(R.drawable.huise_jianbian));
        }else if(st.equals("2")){
            status.setText("已分配");
            //提交
            genjin_ctime.setText(wuyekuailai_jiluBean.getData().getCtime());
            genjin_ctext.setText(wuyekuailai_jiluBean.getData().getStatus1());
            //分派
            genjin_distime.setText(wuyekuailai_jiluBean.getData().getDis_time());
            genjin_distext.setText(wuyekuailai_jiluBean.getData().getStatus2());

            // Only the assigned step of the timeline is shown; the submitted-only row is hidden.
            genjin_linear1.setVisibility(View.GONE);
            genjin_linear2.setVisibility(View.VISIBLE);
            if(tp.equals("3")){  //是保安填写
                linear_1.setVisibility(View.GONE);
            }else{
                linear_1.setVisibility(View.VISIBLE);
            }
            staff_name.setText(wuyekuailai_jiluBean.getData().getStaff_name());
            staff_phone.setText(wuyekuailai_jiluBean.getData().getStaff_phone());
            // Security calls, and orders the viewer does not own, get an icon after the staff name
            // and no reply bar. setBounds is needed because setCompoundDrawables draws with the
            // drawable's existing bounds.
            if (tp.equals("3")||!owner_id.equals(wuyekuailai_jiluBean.getData().getOwner_id())){
                Drawable drawable = getResources().getDrawable(R.mipmap.dingdan_xiaoxi1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                staff_name.setCompoundDrawables(null, null, drawable, null);
                fasong_linaer.setVisibility(View.GONE);
            }

            staff_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tp.equals("3")&&owner_id.equals(wuyekuailai_jiluBean.getData().getOwner_id())) {
                        // Launched with request code 100, which onActivityResult checks together
                        // with result code 100.
                        CommonUtil.toActivity(Wuyekuailai_jilu.this, new Intent(Wuyekuailai_jilu.this, Jiaoliu.class).putExtra("call_security_id", wuyekuailai_jiluBean.getData().getId()).putExtra("property_id", wuyekuailai_jiluBean.getData().getProperty_id()).putExtra("name", wuyekuailai_jiluBean.getData().getStaff_name()), 100, true);
                    }
                }
            });
            staff_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials whatever number is currently shown in staff_phone.
                    new CallPhone().CallPhoneS(staff_phone.getText().toString(),"",Wuyekuailai_jilu.this);
                }
            });
            // Feedback images are only laid out once the order has at least been assigned.
            setFeedBack_Img();
            pingjia.setBackgroundDrawable(getResources().getDrawable(R.drawable.huise_jianbian));
        }else{  //完成或评价
            if(st.equals("3")){
                status.setText("已完成");
            }else if(st.equals("5")){
                status.setText("已评价");
            }
            //提交
            genjin_ctime.setText(wuyekuailai_jiluBean.getData().getCtime());
            genjin_ctext.setText(wuyekuailai_jiluBean.getData().getStatus1());
            //分派
            genjin_distime.setText(wuyekuailai_jiluBean.getData().getDis_time());
            genjin_distext.setText(wuyekuailai_jiluBean.getData().getStatus2());
            //完成
            genjin_commpletetime.setText(wuyekuailai_jiluBean.getData().getComplete_time());
            genjin_completetext.setText(wuyekuailai_jiluBean.getData().getStatus3());

            genjin_linear1.setVisibility(View.GONE);
            genjin_linear2.setVisibility(View.GONE);
            genjin_linear3.setVisibility(View.VISIBLE);
            if(tp.equals("3")){  //是保安填写
                linear_1.setVisibility(View.GONE);
            }else{
                linear_1.setVisibility(View.VISIBLE);
            }
            staff_name.setText(wuyekuailai_jiluBean.getData().getStaff_name());
            staff_phone.setText(wuyekuailai_jiluBean.getData().getStaff_phone());
            if(tp.equals("3")||!owner_id.equals(wuyekuailai_jiluBean.getData().getOwner_id())){
                Drawable drawable = getResources().getDrawable(R.mipmap.dingdan_xiaoxi1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                staff_name.setCompoundDrawables(null, null, drawable, null);
                fasong_linaer.setVisibility(View.GONE);
            }
            staff_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!tp.equals("3")&&owner_id.equals(wuyekuailai_jiluBean.getData().getOwner_id())){
                        CommonUtil.toActivity(Wuyekuailai_jilu.this, new Intent(Wuyekuailai_jilu.this, Jiaoliu.class).putExtra("call_security_id",wuyekuailai_jiluBean.getData().getId()).putExtra("property_id",wuyekuailai_jiluBean.getData().getProperty_id()).putExtra("name",wuyekuailai_jiluBean.getData().getStaff_name()), 100, true);
                    }
                }
            });
            staff_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CallPhone().CallPhoneS(staff_phone.getText().toString(),"",Wuyekuailai_jilu.this);
                }
            });
            setFeedBack_Img();
            // The only place the evaluation button gets a listener, so evaluating is possible only
            // in this branch.
            pingjia.setOnClickListener(this);
            // A non-empty pl_time means an evaluation exists. The button is replaced by the
            // evaluation block with its time, stars and text, and the scroll view gets new params
            // with zero margins.
            if(!(wuyekuailai_jiluBean.getData().getPl_time()==null)&&!wuyekuailai_jiluBean.getData().getPl_time().equals("")){
                pingjia.setVisibility(View.GONE);
                pj_linaer.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                scrollView.setLayoutParams(layoutParams);
                pl_time.setText(wuyekuailai_jiluBean.getData().getPl_time());
                setXing();
                con.setText(wuyekuailai_jiluBean.getData().getCon());
            }

        }


        // Runs for every status, so the submitted images always appear or their section is hidden.
        setImg();
    }

    @Override
    public void initListener() {
        pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll is delayed 200 ms so it runs after the window's soft-input resize,
                // set in onCreate, has a chance to lay out the list again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xlvShow.setSelection(mList.size());
                    }
                },200);
            }
        });


        // Any touch on the list hides the keyboard. While a gesture is in progress the ScrollView
        // may not intercept, so the list scrolls itself, and ACTION_UP gives interception back.
        // Returning false lets the list still handle the event.
        xlvShow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Gone_input.jianpan(Wuyekuailai_jilu.this);
                if (event.getAction()== MotionEvent.ACTION_UP){
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the outer scroll view also hides the keyboard without consuming the
                // event.
                Gone_input.jianpan(Wuyekuailai_jilu.this);
                return false;
            }
        });

        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        // Neither gesture sends a request. Refresh increments page, load-more resets it to 1, and
        // both just stop the indicators.
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                page++;
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                page = 1;
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 from the Jiaoliu screen clears every chat list and the adapter and resets
        // page, the same as the "liaotian_wuye" event.
        if(requestCode==100&&resultCode==100){
            page = 1;
            mF1List.clear();
            mF2List.clear();
            mList.clear();
            mAdapter.clear();
        }
    }

    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        // Sets the refresh label shown by XListView to "刚刚".
        xlvShow.setRefreshTime("刚刚");
    }


    /**
     * The order's images field is a comma-separated list of URLs. For example, "a.jpg,b.jpg" gives
     * two thumbnails, and an empty string hides the whole image section.
     */
    private void setImg() {
        RequestOptions options;
        options = new RequestOptions();
        options.placeholder(R.mipmap.no_img3);
        options.error(R.mipmap.no_img3);
        // Clearing first keeps thumbnails from doubling if setBean runs again.
        img_linear.removeAllViews();
        if(!wuyekuailai_jiluBean.getData().getImages().equals("") ){
            final List<String> list = new ArrayList<>();
            String [] imgs = wuyekuailai_jiluBean.getData().getImages().split(",");
            for (int i = 0; i < imgs.length; i++) {
                final View rb = View.inflate(this, R.layout.wuyekuailai_lishi_item_img,null);
                ImageView imageView = ((ImageView)rb.findViewById(R.id.tbchck_img));
                getWindow().getWindowManager().getDefaultDisplay().getWidth();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(layoutParams);
                // Copied into a final local so each click listener opens the pager at its own
                // index.
                final int finalI = i;
                zuo.biao.library.util.Log.e("img_load",imgs[i]);
                Glide.with(context).load(imgs[i]).apply(options).into(imageView);
                // The list is complete by the time any thumbnail is tapped, so the pager always
                // gets every image.
                list.add(imgs[i]);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
                        // The pager opens at the tapped index and is given the current screen
                        // width and height.
                        ImagePagerActivity.startImagePagerActivity(context, list, finalI, imageSize);
                    }
                });
                img_linear.addView(rb);
            }
        }else{
            linear_img_visible.setVisibility(View.GONE);
        }
    }

    /**
     * Same layout as setImg, but for the feedback_images field. An empty value hides the feedback
     * section.
     */
    private void setFeedBack_Img() {
        RequestOptions options;
        options = new RequestOptions();
        options.placeholder(R.mipmap.no_img3);
        options.error(R.mipmap.no_img3);
        feedback_img_linear.removeAllViews();
        if(!wuyekuailai_jiluBean.getData().getFeedback_images().equals("") ){
            final List<String> list = new ArrayList<>();
            String [] imgs = wuyekuailai_jiluBean.getData().getFeedback_images().split(",");
            for (int i = 0; i < imgs.length; i++) {
                final View rb = View.inflate(this, R.layout.wuyekuailai_lishi_item_img,null);
                ImageView imageView = ((ImageView)rb.findViewById(R.id.tbchck_img));
                getWindow().getWindowManager().getDefaultDisplay().getWidth();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(layoutParams);
                final int finalI = i;
                zuo.biao.library.util.Log.e("img_load",imgs[i]);
                Glide.with(context).load(imgs[i]).apply(options).into(imageView);
                list.add(imgs[i]);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
                        ImagePagerActivity.startImagePagerActivity(context, list, finalI, imageSize);
                    }
                });
                feedback_img_linear.addView(rb);
            }
        }else{
            is_feedback_linear.setVisibility(View.GONE);
        }
    }

    /**
     * Draws five stars for the attitude score into td_linear and five for the quality score into
     * zl_lineaer. For example, a score of "3" gives three xing_y stars and then two xing_n stars.
     */
    private void setXing() {
        zl_lineaer.removeAllViews();
        td_linear.removeAllViews();
        // Both rows are drawn only when an attitude score is present, and the quality score is
        // parsed only inside this check.
        if(wuyekuailai_jiluBean.getData().getAttitude_xing()!=null){
            int num = Integer.parseInt(wuyekuailai_jiluBean.getData().getAttitude_xing());
            for (int i = 0; i < 5; i++) {
                View rb = View.inflate(this, R.layout.xing_num_linear,null);
                final ImageView imageView = ((ImageView)rb.findViewById(R.id.tbchck_img));
                imageView.setTag(i);
                getWindow().getWindowManager().getDefaultDisplay().getWidth();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(layoutParams);
                // Scores above 5 still draw five filled stars; scores of 0 or less draw none.
                if(i<num){
                    imageView.setImageResource(R.mipmap.xing_y);
                }else{
                    imageView.setImageResource(R.mipmap.xing_n);
                }
                td_linear.addView(rb);
            }

            int numh = Integer.parseInt(wuyekuailai_jiluBean.getData().getQuality_xing());
            for (int i = 0; i < 5; i++) {
                View rb = View.inflate(this, R.layout.xing_num_linear,null);
                final ImageView imageView = ((ImageView)rb.findViewById(R.id.tbchck_img));
                imageView.setTag(i);
                getWindow().getWindowManager().getDefaultDisplay().getWidth();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(layoutParams);
                if(i<numh){
                    imageView.setImageResource(R.mipmap.xing_y);
                }else{
                    imageView.setImageResource(R.mipmap.xing_n);
                }
                zl_lineaer.addView(rb);
            }
        }
    }

    /**
     * On API 21 and up, content is laid out under the system bars and the status bar is coloured
     * directly. On API 19 and 20, translucent bars are tinted through SystemBarTintManager. Below
     * API 19 nothing changes.
     */
    private void setTint(){
        //状态栏透明化
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // 沉浸式状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                //这几个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                //SYSTEM_UI_FLAG_LIGHT_STATUS_BAR后，字体颜色及icon是黑色的，需要的是白色
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                //设置状态栏颜色
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.bg_bottom));

            } else {
                //透明状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //透明导航栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintResource(R.color.bg_bottom);//通知栏所需颜色
                tintManager.setNavigationBarTintEnabled(true);
                tintManager.setNavigationBarTintResource(R.color.transparent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        // Clears the static reference only if it still points here, so a newer instance that has
        // already replaced it is kept.
        if (instace == this) {
            instace = null;
        }
    }

    /**
     * Under EventBus 2 naming, onEvent is delivered on the thread that posted the event.
     * "liaotian_wuye" clears the chat lists and adapter and resets page, the same as a result from
     * Jiaoliu.
     */
    public void onEvent(Event event){
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("event_demo", msg);
        if(event.getMsg().equals("liaotian_wuye")){
            page = 1;
            mF1List.clear();
            mF2List.clear();
            mList.clear();
            mAdapter.clear();
        }
    }
}
