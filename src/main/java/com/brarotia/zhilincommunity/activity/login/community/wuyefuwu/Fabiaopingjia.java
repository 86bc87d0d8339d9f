/*
 * Collects a comment on an order. The user picks one of three exclusive kinds, gives two five-star
 * scores and writes text, then submits it through HttpJsonRusult.httpOwnerGorder_pl with request
 * code 100. The order id comes from the "id" intent extra; the owner id and the is_line flag come
 * from saved preferences. When is_line is "1", a popup first asks whether to forward, and the
 * answer picks "1" or "2" as the forward argument; otherwise "2" is sent directly. A successful
 * reply for code 100 opens Wuyekuailai and finishes the related screens.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Fabiaopingjia extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar;//顶部布局
    private LinearLayout news_back;//返回键
    private CheckBox yiban, tousu, biaoyang;//一般，投诉，表扬，
    private LinearLayout zl_linear,td_linear;//星星布局
    private TextView fasong;//发送
    private EditText con;//内容
    String id = "";//订单ID
    /**
     * Selected kind: "1" for yiban, "2" for tousu, "3" for biaoyang. It starts at "1" to match the
     * box checked by default in initView.
     */
    String type = "1";
    String owner_id = "";//业主ID
    String is_line = "";
    /**
     * Stars chosen in the zl_linear row, from 0 to 5; if never tapped it stays 0 and is sent as
     * "0".
     */
    int Znum = 0;
    /**
     * Stars chosen in the td_linear row, from 0 to 5, sent the same way as Znum.
     */
    int Anum = 0;
    /**
     * Kept so the success handler can dismiss it; it stays null until the forward prompt has been
     * shown.
     */
    private PopupWindow popu;//转发到邻里 弹框

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuyefuwu_fabiaopingjia_main_activity);
        // initView must run before initData, because the star rows are drawn into containers that
        // initView binds.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // A missing extra leaves id null, and that value is passed as-is to the request.
        id = getIntent().getStringExtra("id");
        owner_id = PreferenceUtils.getPrefString(Fabiaopingjia.this, "login_owner_id", "");//业主ID
        is_line = PreferenceUtils.getPrefString(Fabiaopingjia.this, "gorder_is_lin", "");
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, Fabiaopingjia.this);
        fasong = $(R.id.fabiaopingjia_queren, Fabiaopingjia.this);

        yiban = $(R.id.fabiaopingjia_yiban, Fabiaopingjia.this);
        tousu = $(R.id.fabiaopingjia_tousu, Fabiaopingjia.this);
        biaoyang = $(R.id.fabiaopingjia_biaoyang, Fabiaopingjia.this);
        yiban.setChecked(true);//默认选择一般

        zl_linear = $(R.id.pingjia_zl_linear);
        td_linear = $(R.id.pingjia_td_linear);
        con = $(R.id.fabiaopingjia_con);

    }

    @Override
    public void initData() {
        setAXing();
        setZXing();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.fabiaopingjia_queren:
                //确认提交
                if(is_line.equals("1")){
                    popuwindow();

                }else{
                    // Arguments in order: order id, owner id, kind, the two star scores as
                    // strings, the comment text, the forward choice "2", and request code 100,
                    // which onHttpRequestSuccess switches on.
                    HttpJsonRusult.httpOwnerGorder_pl(Fabiaopingjia.this, id, owner_id, type, Znum + "", Anum + "", con.getText().toString(), "2", 100, Fabiaopingjia.this);

                }

                break;
            case R.id.fabiaopingjia_yiban:
                // The boxes act like radio buttons: setCheck clears all three, then the tapped box
                // is rechecked and type is updated. If the tap left the box unchecked, nothing
                // changes and type keeps its previous value.
                if (yiban.isChecked()) {
                    setCheck();
                    yiban.setChecked(true);
                    type = "1";
                }
                break;
            case R.id.fabiaopingjia_tousu:
                if (tousu.isChecked()) {
                    setCheck();
                    tousu.setChecked(true);
                    type = "2";
                }
                break;
            case R.id.fabiaopingjia_biaoyang:
                if (biaoyang.isChecked()) {
                    setCheck();
                    biaoyang.setChecked(true);
                    type = "3";
                }
                break;
        }
    }

    //转发到邻里 弹框
    private void popuwindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = LayoutInflater.from(this).inflate(R.layout.renzheng_main_activity, null);


        TextView text = (TextView) view.findViewById(R.id.renzheng_text);
        TextView no = (TextView) view.findViewById(R.id.renzheng_no);
        TextView yes = (TextView) view.findViewById(R.id.renzheng_yes);
        // Passing true as the last argument makes the popup focusable, so it takes input while
        // shown.
        popu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int height = Fabiaopingjia.this.getWindowManager().getDefaultDisplay().getHeight();
        int width = Fabiaopingjia.this.getWindowManager().getDefaultDisplay().getWidth();
        // Sized from the display: on a 1080 x 1920 screen the popup is 1920 * 8 / 40 = 384 px high
        // and 1080 * 8 / 10 = 864 px wide.
        popu.setHeight(height * 8 / 40);
        popu.setWidth(width * 8 / 10);
        popu.setTouchable(true);
        popu.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                // Returning false lets the popup handle each touch normally; the interceptor only
                // logs it.
                return false;
            }
        });
        text.setText("是否转发到邻里");
        yes.setText("是");
        no.setText("否");
        // Yes sends forward choice "1" and no sends "2". Neither button dismisses the popup; the
        // success handler does that.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpJsonRusult.httpOwnerGorder_pl(Fabiaopingjia.this, id, owner_id, type, Znum + "", Anum + "", con.getText().toString(), "1", 100, Fabiaopingjia.this);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpJsonRusult.httpOwnerGorder_pl(Fabiaopingjia.this, id, owner_id, type, Znum + "", Anum + "", con.getText().toString(), "2", 100, Fabiaopingjia.this);
            }
        });
        //设置PopupWindow的背景
        popu.setBackgroundDrawable(getResources().getDrawable(R.mipmap.baoyangjl_bg));
        //PopupWindow在屏幕中央显示
        popu.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        //弹框显示时窗口变暗
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the activity window to half opacity. The dismiss listener below restores alpha to 1
        // so the screen does not stay dim.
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

    @Override
    public void initListener() {

    }

    private void setCheck() {
        yiban.setChecked(false);
        tousu.setChecked(false);
        biaoyang.setChecked(false);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resultJson);
            //跳转到 用户返回登录界面
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            }else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this,"all");
            } else {
                switch (requestCode) {
                    case 100:
                        //发布评论 100
                        SimpleHUD.dismiss();
                        Log.e("result+100", resultJson);
                        // Passes on the admin_id extra this screen received to the new
                        // Wuyekuailai. It then dismisses the popup, finishes whichever static
                        // instances of Wuyekuailai_jilu, Wuyekuailai and Wuyekuailai_lishi are
                        // set, and finishes this screen.
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Wuyekuailai.class).putExtra("admin_id",getIntent().getStringExtra("admin_id")), true);
                        if (popu!=null) {
                            popu.dismiss();
                        }
                        if (Wuyekuailai_jilu.instace!=null) {
                            Wuyekuailai_jilu.instace.finish();
                        }
                        if (Wuyekuailai.instace!=null) {
                            Wuyekuailai.instace.finish();
                        }
                        if (Wuyekuailai_lishi.instace!=null) {
                            Wuyekuailai_lishi.instace.finish();
                        }
                        finish();

                        break;
                }
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON, or that lacks "status" past the first check, is only
            // logged and leaves the screen open.
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception error) {

    }
    //绘制星级评分（Znum）
    private void setZXing() {
        // The row is rebuilt from scratch on every tap: old star views are removed and five new
        // ones are inflated, each tagged with its index 0 to 4.
        zl_linear.removeAllViews();

        for (int i = 0; i < 5; i++) {
            final View rb = View.inflate(Fabiaopingjia.this, R.layout.xing_num_lienar1, null);
            final ImageView imageView = (ImageView) rb.findViewById(R.id.tbchck_img);
            imageView.setTag(i);
            getWindow().getWindowManager().getDefaultDisplay().getWidth();

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(params);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag index plus one becomes the score. Tapping the third star (tag 2)
                    // sets Znum to 3, and the redraw fills stars 0, 1 and 2.
                    Znum = (int) imageView.getTag() + 1;
                    setZXing();

                }
            });
            // Stars with an index below Znum show the filled image and the rest show the empty
            // one; with Znum 0 every star is empty.
            if (i < Znum) {
                imageView.setImageResource(R.mipmap.xing_y);

            } else {
                imageView.setImageResource(R.mipmap.xing_n);
            }
            zl_linear.addView(rb);
        }
    }
    //绘制星级评分（Anum）
    private void setAXing() {

        // Same rebuild as setZXing, but for td_linear and Anum.
        td_linear.removeAllViews();
        for (int i = 0; i < 5; i++) {
            final View rb = View.inflate(Fabiaopingjia.this, R.layout.xing_num_lienar1, null);
            final ImageView imageView = (ImageView) rb.findViewById(R.id.tbchck_img);

            imageView.setTag(i);
            getWindow().getWindowManager().getDefaultDisplay().getWidth();

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(params);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Anum = (int) imageView.getTag() + 1;
                    setAXing();

                }
            });
            if (i < Anum) {
                imageView.setImageResource(R.mipmap.xing_y);

            } else {
                imageView.setImageResource(R.mipmap.xing_n);
            }
            td_linear.addView(rb);
        }
    }
}
