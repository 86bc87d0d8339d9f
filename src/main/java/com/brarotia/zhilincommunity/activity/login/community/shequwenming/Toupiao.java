/*
 * Shows one community vote and lets the logged-in user cast it. initData reads the vote id from
 * the Intent and requests its details with request code 100. onHttpRequestSuccess parses the reply
 * into shequwenmingTPBean and posts message 100 to mHandler, whose xinwen fills the title, the
 * Base64 HTML description, the images and one checkbox per option. tijiao gathers the checked
 * option ids, checks login type, end time and participant scope, and submits with code 200. A
 * "200" status on that reply broadcasts an EventBus event, reloads the details and opens a popup
 * offering the results page.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequwenming;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ShequwenmingTPBean;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

//投票
public class Toupiao extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener{
    private QuickAdapter<ShequwenmingTPBean.DataBean> mAdapter;
    private List<ShequwenmingTPBean.DataBean> mList;
    private int page=1;
    private TextView toupiao,title,num,chakan;
    private LinearLayout news_back;
    private WebView desc;
    private CheckBox niming;
    private LinearLayout img_linear,check_lineaer;
    private LinearLayout ll_topbar;
    private ShequwenmingTPBean shequwenmingTPBean;
    /**
     * unit_id holds the vote id from the Intent; the three ids are set once in initData and reused
     * when the details are reloaded after a successful vote.
     */
    String unit_id="",owner_id="",house_property_id="";
    PopupWindow popu;
    /**
     * Filled by setChooseCheck in option order, and each box's tag holds its option id; tijiao
     * reads the selection only from this list.
     */
    private List<CheckBox> checkBoxList= new ArrayList<>();
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }
    /**
     * Message 100 is the only case handled; it defers view building from the HTTP callback to this
     * handler's looper, the thread the activity was created on.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    xinwen();
                    break;
            }
        };
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shequwenming_toupiao_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar=$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back=$(R.id.news_back,this);
        toupiao=$(R.id.toupiao_toupiao,this);
        chakan=$(R.id.toupiao_chakan,this);
        chakan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        chakan.getPaint().setAntiAlias(true);
        title=$(R.id.tp_title);
        desc=$(R.id.tp_desc);
        niming=$(R.id.checkbox_niming);
        num=$(R.id.tp_num);
        img_linear=$(R.id.tp_img_linear);
        check_lineaer=$(R.id.tp_check_linear);
    }

    @Override
    public void initData() {
        // Extra "id" is the vote id; it is sent with both detail requests and carried in the
        // EventBus event after voting.
        unit_id=getIntent().getStringExtra("id");
        owner_id= PreferenceUtils.getPrefString(this,"login_owner_id","");
        house_property_id= PreferenceUtils.getPrefString(this,"login_house_property_id","");
        HttpJsonRusult.httpOwnerTp_detail(this,unit_id,owner_id,house_property_id,100,this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.news_back:// 返回
                finish();
                break;
            case R.id.toupiao_chakan:
                // The bean is null until the first detail reply arrives, so a tap before then does
                // nothing.
                if(shequwenmingTPBean==null){
                    break;
                }
                // With viewing_time "2", results open only when is_tou equals 1; any other
                // viewing_time opens the results page directly.
                if(shequwenmingTPBean.getData().getTp().getViewing_time().equals("2")){//当前设置能否在投票前查看投票结果
                    if(shequwenmingTPBean.getData().getTp().getIs_tou()==1){
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Toupiaojieguo.class)
                                .putExtra("id",shequwenmingTPBean.getData().getTp().getId())
                                .putExtra("is_comment",shequwenmingTPBean.getData().getTp().getIs_comment()),true);
                    }else{
                        Dialog.toast("请在投票后查看结果",this);//未投过票
                    }
                }else{
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Toupiaojieguo.class)
                            .putExtra("id",shequwenmingTPBean.getData().getTp().getId())
                            .putExtra("is_comment",shequwenmingTPBean.getData().getTp().getIs_comment()),true);
                }
                break;
            case R.id.toupiao_toupiao:
                tijiao();//投票提交
                break;
        }
    }
    private void tijiao(){
        String isNiming;
        // The server flag is "1" for anonymous and "2" for named, taken from the checkbox whether
        // or not xinwen showed it.
        if(niming.isChecked()){
            isNiming="1";
        }else{
            isNiming="2";
        }
        // Each checked box contributes its tag, which setChooseCheck set to the option id, in
        // checkBoxList order.
        List<String> check_id=new ArrayList<>();
        for(int h=0;h<checkBoxList.size();h++){
            if(checkBoxList.get(h).isChecked()){
                check_id.add(checkBoxList.get(h).getTag()+"");
            }
        }
        // An empty selection stops here with a toast, before any preference or time checks.
        if(check_id.size()==0){
            Dialog.toast("请选择选项",this);
        }else{
            // Joins the ids with commas and no trailing separator, e.g. tags "12" and "15" become
            // "12,15".
            StringBuilder stringBuilder=new StringBuilder();
            for(int i=0;i<check_id.size();i++){
                if(i==0){
                    stringBuilder.append(String.valueOf(check_id.get(i)));
                }else{
                    stringBuilder.append(","+String.valueOf(check_id.get(i)));
                }
            }
            android.util.Log.e("choose_check_id-->",stringBuilder.toString());
            // These values are re-read from preferences on each submit; the local owner_id and
            // house_property_id shadow the fields set in initData.
            String type = PreferenceUtils.getPrefString(Toupiao.this, "login_type", "");
            String owner_id = PreferenceUtils.getPrefString(Toupiao.this, "login_owner_id", "");
            String house_property_id = PreferenceUtils.getPrefString(this,"login_house_property_id","");
            String shequ_id = PreferenceUtils.getPrefString(Toupiao.this, "login_shequ_id", "");
            String community_id = PreferenceUtils.getPrefString(Toupiao.this, "login_community_id", "");
            String community_name = PreferenceUtils.getPrefString(Toupiao.this, "login_community_name", "");
            String floor = PreferenceUtils.getPrefString(Toupiao.this, "login_floor", "");
            String unit = PreferenceUtils.getPrefString(Toupiao.this, "login_unit", "");
            String ceng = PreferenceUtils.getPrefString(Toupiao.this, "login_ceng", "");
            String room_number = PreferenceUtils.getPrefString(Toupiao.this, "login_room_number", "");
            // Login type "6" is refused here, so no request is sent for that type.
            if(type.equals("6")){
                Dialog.toast("游客不能投票",Toupiao.this);
            }else{
                // Compares in whole seconds because etime is parsed as seconds; with etime "1000"
                // and now 1001 seconds the vote counts as ended. This repeats the check made in
                // xinwen because the page can stay open past the end time.
                Long paizhao_time =System.currentTimeMillis() / 1000;
                if(Long.parseLong(shequwenmingTPBean.getData().getTp().getEtime())<paizhao_time){
                    Dialog.toast("该投票活动已结束",this);
                }else{
                    // Scope "1" admits login types "1" and "2", scope "2" admits only "1", and any
                    // other scope submits for every type that got past the "6" check.
                    if(shequwenmingTPBean.getData().getTp().getParticipant_scope().equals("1")){
                        if(type.equals("1") || type.equals("2")){
                            HttpJsonRusult.httpOwnerAdd_tp(this,isNiming,stringBuilder.toString(),house_property_id,type,owner_id,
                                    shequ_id,community_id,community_name,floor, unit,ceng,room_number,200,this);
                        }else{
                            Dialog.toast("您没有投票权限",this);
                        }
                    }else if(shequwenmingTPBean.getData().getTp().getParticipant_scope().equals("2")){
                        if(type.equals("1") ){
                            HttpJsonRusult.httpOwnerAdd_tp(this,isNiming,stringBuilder.toString(),house_property_id,type,owner_id,
                                    shequ_id,community_id,community_name,floor, unit,ceng,room_number,200,this);
                        }else{
                            Dialog.toast("您没有投票权限",this);
                        }

                    }else{
                        HttpJsonRusult.httpOwnerAdd_tp(this,isNiming,stringBuilder.toString(),house_property_id,type,owner_id,
                                shequ_id,community_id,community_name,floor, unit,ceng,room_number,200,this);
                    }

                }
            }
        }
    }
    /**
     * Runs after every detail reply, both on first load and on the reload that follows a
     * successful vote, so each step rebuilds its views.
     */
    private void xinwen() {
        title.setText(shequwenmingTPBean.getData().getTp().getTitle());
        setWebView();
        num.setText(""+shequwenmingTPBean.getData().getTp().getVote_turnout());
        // The anonymous checkbox is visible only when is_secret_ballot is "1" and is gone for any
        // other value.
        if(shequwenmingTPBean.getData().getTp().getIs_secret_ballot().equals("1")){//是否允许不记名，1为允许
            niming.setVisibility(View.VISIBLE);
        }else{
            niming.setVisibility(View.GONE);
        }
        Long paizhao_time =System.currentTimeMillis() / 1000;
        Long boyang_time=Long.parseLong(shequwenmingTPBean.getData().getTp().getEtime());
        // Once now is past etime the button reads "已过期", loses its click listener and turns grey,
        // so tijiao can no longer be reached from it.
        if(paizhao_time>boyang_time){
            toupiao.setText("已过期");
            toupiao.setOnClickListener(null);
            toupiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.luntan_tp_hui_bg));
        }
        getimg_lienar();
        setChooseCheck();
    }
    private void getimg_lienar(){

        // Cleared first because xinwen runs again after a vote; without this the images would be
        // added a second time.
        img_linear.removeAllViews();
        // img_thum is a comma-separated list of image URLs; null or empty hides the whole strip.
        if(shequwenmingTPBean.getData().getTp().getImg_thum()==null || shequwenmingTPBean.getData().getTp().getImg_thum().equals("")){
            img_linear.setVisibility(View.GONE);
            return;
        }
        String img_value=shequwenmingTPBean.getData().getTp().getImg_thum();
        String[] image_array=img_value.split(",");
        final List<String> list= new ArrayList<String>();
        for(int i = 0 ; i<image_array.length;i++){
            // The loop index is copied into a final variable so each click listener opens the
            // pager at its own image.
            final int finalI = i;
            View v = View.inflate(this, R.layout.shequwenming_all_item_tp_img, null);
            ImageView check_img = (ImageView) v.findViewById(R.id.tbchck_img);
            getWindow().getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams para;
            para = new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(para);
            Log.e("img_load",image_array[i]);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.no_img3)          //加载成功之前占位图
                    .error(R.mipmap.no_img3);    //加载错误之后的错误图
            Glide.with(this).load(image_array[i]).apply(options).into(check_img);
            // Every click listener shares this one list, which is complete by the time any click
            // can occur, so the pager always receives all images.
            list.add(image_array[i]);
            check_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current display width and height as the size for the pager.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(),
                            getActivity().getWindowManager().getDefaultDisplay().getHeight());
                    ImagePagerActivity.startImagePagerActivity(context,list,finalI,imageSize);
                }
            });
            img_linear.addView(v);
        }
    }

    private void setChooseCheck() {
        // Both the list and the container are emptied so a reload does not leave old boxes that
        // tijiao would still read.
        checkBoxList.clear();
        check_lineaer.removeAllViews();
        if(shequwenmingTPBean.getData().getOption()!=null &&shequwenmingTPBean.getData().getOption().size()!=0){
            for(int i=0;i<shequwenmingTPBean.getData().getOption().size();i++){
                View v = View.inflate(this, R.layout.shequwenming_all_item_tp_check, null);
                TextView check_name= (TextView) v.findViewById(R.id.tp_check_name);
                final CheckBox check_box= (CheckBox) v.findViewById(R.id.checkbox_S);
                getWindow().getWindowManager().getDefaultDisplay().getWidth();
                ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
                v.setLayoutParams(para);
                // Labels options by position: index 0 gives char 65, 'A', so the first option
                // reads "A.name", the second "B.name".
                char a= (char) ( i+65);
                check_name.setText(a+"."+shequwenmingTPBean.getData().getOption().get(i).getName());
                // The tag is the option id string that tijiao later joins for submission.
                check_box.setTag(shequwenmingTPBean.getData().getOption().get(i).getId());
                android.util.Log.e("check_id_tag-->",shequwenmingTPBean.getData().getOption().get(i).getId());
                checkBoxList.add(check_box);
                // Only in mode "1" does a box get this listener; on becoming checked it unchecks
                // every box in checkBoxList and then reapplies its own state. In other modes boxes
                // are independent and several ids can be sent.
                if(shequwenmingTPBean.getData().getTp().getMode().equals("1")){//1 单选
                    check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked){
                                for(int h=0;h<checkBoxList.size();h++){
                                    checkBoxList.get(h).setChecked(false);
                                }
                            }
                            check_box.setChecked(isChecked);
                        }
                    });
                }
                check_lineaer.addView(v);
            }
        }
    }

    /**
     * desc 设置webview
     */
    private void setWebView() {
        WebSettings ws = desc.getSettings();

        // JavaScript stays off, so the description is rendered as static HTML.
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The description arrives Base64-encoded and is decoded to HTML, then loaded with a null
        // base URL as UTF-8 text/html.
        String source_str = shequwenmingTPBean.getData().getTp().getDesc();
        desc.loadDataWithBaseURL(null, Base64Utils.base64Decode(source_str), "text/html", "utf-8", null);
    }
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject =new JSONObject(resultJson);
            // Status "1101" goes to TuichuLogin and "1126" hands over to Isyouke.Miyao; both skip
            // parsing. If "status" is absent, getString on the next branch throws JSONException,
            // which the catch prints.
            if(jsonObject.has("status")&&jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            }else if (jsonObject.getString("status").equals("1126")) {
                Isyouke youke = new Isyouke();
                youke.Miyao(this,"all");
            }else{
                Gson gson =new Gson();
                // Request code 100 is the detail load, 200 the vote submission; both dismiss the
                // HUD first.
                if(requestCode==100){

                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    shequwenmingTPBean = gson.fromJson(resultJson, ShequwenmingTPBean.class);
                    // The bean is stored before the message is sent, so xinwen always reads the
                    // newest reply.
                    mHandler.sendEmptyMessageDelayed(100, 0);

                }else if(requestCode==200){
                    SimpleHUD.dismiss();
                    Log.e("result+200", resultJson);
                    String status = jsonObject.getString("status");

                    if (status.equals("200")) {
                        // Posted before the reload, so the event carries is_comment from the bean
                        // that was shown when the vote was cast; the reload then refreshes is_tou
                        // and the turnout.
                        EventBus.getDefault().post(new Event("is_tou", unit_id,shequwenmingTPBean.getData().getTp().getIs_comment()));
                        HttpJsonRusult.httpOwnerTp_detail(this,unit_id,owner_id,house_property_id,100,this);
                        popuwindow();
                    }else if(status.equals("402")){//该投票已经投过
                        Dialog.toast("已经投过票了",this);
                    }else if(status.equals("1133")){//投票时间结束
                        Dialog.toast("该投票活动已结束",this);
                    }else if(status.equals("1255")){
                        Dialog.toast("您没有投票资格",this);
                    } else if (status.equals("1262")) {
                        Dialog.toast("游客不能投票",this);
                    }
                    else if (status.equals("1263")) {
                        Dialog.toast("您的房产不在投票范围内",this);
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
     * Shown only after a vote reply with status "200"; it asks whether to open the results page.
     */
    private void popuwindow() {
        getActivity().getLayoutInflater();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.renzheng_main_activity, null);
        // 设置PopupWindow的View
        final TextView text= (TextView) contentView.findViewById(R.id.renzheng_text);
        final TextView no= (TextView) contentView.findViewById(R.id.renzheng_no);
        final TextView yes= (TextView) contentView.findViewById(R.id.renzheng_yes);
        // The final true makes the popup focusable, so it takes key and touch input while shown.
        popu = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        int heightPixels1 = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int widthPixels1 = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Sizes relative to the screen: height is 8/40 (a fifth) and width 8/10, so a 1080×1920
        // display gives 864×384 pixels.
        popu.setHeight(heightPixels1 * 8 / 40);
        popu.setWidth(widthPixels1 * 8 / 10);

        popu.setTouchable(true);
        popu.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                android.util.Log.i("mengdd", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        text.setText("您已投票成功，是否查看结果");
        yes.setText("是");
        no.setText("否");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the results page with request code 100, passing the vote id and is_comment
                // from the bean that is current at the time of the tap.
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Toupiaojieguo.class).
                        putExtra("id", shequwenmingTPBean.getData().getTp().getId()).
                        putExtra("is_comment",shequwenmingTPBean.getData().getTp().getIs_comment()),100,true);
                popu.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popu.dismiss();
            }
        });
        // 设置好参数之后再show
        popu.setBackgroundDrawable(getResources().getDrawable(R.mipmap.baoyangjl_bg));
        popu.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // below restores it to 1, so every exit path, whether yes, no or a dismiss from outside,
        // brings the page back to full brightness.
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }
}
