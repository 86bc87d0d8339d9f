/*
 * Drives one registration screen where the user picks a relationship role, enters a phone number
 * and a verification code, then either moves on to ZhuCe_FeiYeZhu_End or, for role type "1", is
 * offered a report dialog. Tapping the get-code button checks the number and sends request 300. A
 * 300 reply with status "200" and data "1" starts the button timer and sends request 200, whose
 * reply stores the server's code in yzm. The register button compares yzm with the typed code, and
 * the type field set by the picker decides which branch runs. Back paths return tag "2" to the
 * caller, while completed or reported paths return tag "1", both with result code 0.
 */
package com.brarotia.zhilincommunity.activity.login.login.newzhuce;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.RegexVerifyUtils;
import zuo.biao.library.util.SimpleHUD;
import zuo.biao.library.util.VerifyCodeUtils;

/**
 * Acts as its own click listener and HTTP callback. Every request started here passes this
 * instance, so all replies arrive in onHttpRequestSuccess and are told apart only by the request
 * code given when sending (200, 300 or 400).
 */
public class ZhuCe_FeiYeZhu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout zhuce_back;
    private TextView zhuce_gaunxi;
    private EditText phone, zhuce_yanzhengma;
    private TextView zhuce_getYZM, zhuce_zhuce;
    private CheckBox agree;
    private TextView xieyi;
    private LinearLayout back;
    private EditText nicheng,mima;
    private TextView getYZM,zhuce;
    private LinearLayout mima_lin;
    private ArrayList<String> provinceItems = new ArrayList<>();
    /**
     * Holds the picker's entries. The index the picker reports on selection is looked up in this
     * list, so it must not change between show and selection.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    OptionsPickerView pvOptions;
    AlertDialog.Builder builder;
    AlertDialog dialog;
    String owner_id;
    /**
     * Defaults to "3", the same value the third picker entry sets. Tapping register without
     * opening the picker therefore takes the non-"1" path to the end screen with type "3".
     */
    String type = "3";
    /**
     * Stays "-1" until a request-200 reply with status "200" overwrites it with the server's
     * "data" value. The register check compares against this field.
     */
    String yzm = "-1";
    /**
     * Caller-supplied number, compared with the typed phone only in the type "1" branch of
     * register.
     */
    String mobile;
    /**
     * These four ints default to -1 when the caller omits them. They are never changed here and
     * are forwarded as they are to the end screen.
     */
    int Sheng = -1;
    int Shi = -1;
    int Qu = -1;
    int XiaoQu = -1;
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuce_feiyezhu);
        owner_id = getIntent().getStringExtra("user_id");
        mobile = getIntent().getStringExtra("mobile");
        Sheng = getIntent().getIntExtra("Sheng", -1);
        Shi = getIntent().getIntExtra("Shi", -1);
        Qu = getIntent().getIntExtra("Qu", -1);
        XiaoQu = getIntent().getIntExtra("XiaoQu", -1);
        // initView must run before any picker selection or register tap, because those paths use
        // the views it looks up, including lin_dh and lin_yzm.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // The picker toggles these two rows' visibility. They are looked up here even though the
        // field declaration sits lower in the class.
        lin_dh=$(R.id.lin_dh);
        lin_yzm=$(R.id.lin_yzm);
        // Views looked up with this as the second argument are the ones onClick switches on. No
        // other click registration for them appears in the class.
        zhuce_back=$(R.id.zhuce_back,this);
        zhuce_gaunxi=$(R.id.zhuce_gaunxi,this);
        phone=$(R.id.zhuce_shoujihao);
        zhuce_yanzhengma=$(R.id.zhuce_yanzhengma);
        zhuce_getYZM=$(R.id.zhuce_getYZM,this);
        zhuce_zhuce=$(R.id.zhuce_zhuce,this);
        // The watcher only logs and changes no state. The typed text is read directly when the
        // buttons are tapped.
        phone.addTextChangedListener(new TextWatcher() {
            //在改变文字之后，这一方法调用。
            @Override
            public void afterTextChanged(Editable s) {
            }

            //在改变文字之前调用。s是当前处于EditText中的文字，start是光标首位置，count是即将被替换的字数，after是即将新增的字数
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            //在改变文字之时调用。s是当前处于EditText中的文字，start是光标首位置，before是被替换的字数，count是新增的字数
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
    LinearLayout lin_dh,lin_yzm;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same result as the hardware back key in onKeyDown: tag "2" with result code 0.
            case R.id.zhuce_back:
                Intent intent = new Intent();
                intent.putExtra("tag", "2");
                setResult(0, intent);
                finish();
                break;
            case R.id.zhuce_gaunxi:
                // Pickertype 4 is the only branch of initPickerAddress that fills the list and
                // handles a selection.
                initPickerAddress(4);
                break;
            case R.id.zhuce_getYZM:
                // The format check runs on the untrimmed text, while the request sends the trimmed
                // number. Request code 300 sends the reply to the house-check branch of
                // onHttpRequestSuccess.
                if (RegexVerifyUtils.VildateMobile(phone.getText().toString()))
                    HttpJsonRusult.httpownery_register_isHouse(this, phone.getText().toString().trim(), 300, this);
                else {
                    Dialog.toast("请输入正确格式的手机号码", this);
                }
                break;
            case R.id.zhuce_zhuce:
                Log.e("type:", type + "*************");
                // Passes only when the trimmed input equals the code stored from a successful
                // request-200 reply. Otherwise a toast is shown and nothing else happens.
                if (yzm.equals(zhuce_yanzhengma.getText().toString().trim())) {
                    Log.e("type:", type + "*************");
                    // Types "2" to "5" (or the default "3") continue to the end screen. Request
                    // code 2000 is what onActivityResult matches when that screen returns.
                    if (!type.equals("1")) {
                        Intent inten2t = new Intent(this, ZhuCe_FeiYeZhu_End.class);
                        inten2t.putExtra("user_id", owner_id);
                        inten2t.putExtra("type", type);
                        inten2t.putExtra("code", yzm);
                        inten2t.putExtra("mobile", phone.getText().toString());
                        inten2t.putExtra("Sheng", Sheng);
                        inten2t.putExtra("Shi", Shi);
                        inten2t.putExtra("Qu", Qu);
                        inten2t.putExtra("XiaoQu", XiaoQu);
                        startActivityForResult(inten2t, 2000);
                    } else {


                        // For type "1", the branch depends on whether the typed phone equals the
                        // caller's mobile extra. Both outcomes build the same dialog.
                        if(mobile.equals(phone.getText().toString())){
                            // The dialog has a no button that only dismisses it and a yes button
                            // that sends the request-400 report and closes this screen with tag
                            // "1".
                            View rb = View.inflate(getActivity(), R.layout.wufangchan_dialog, null);
                            builder =new AlertDialog.Builder(getActivity());
                            builder.setView(rb);
                            dialog= builder.create();
                            TextView renzheng_no = (TextView) rb.findViewById(R.id.renzheng_no);
                            TextView renzheng_yes = (TextView) rb.findViewById(R.id.renzheng_yes);
                            renzheng_no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            renzheng_yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The report is sent and finish() follows at once. The
                                    // request-400 reply toast is posted by this activity after it
                                    // has started finishing.
                                    HttpJsonRusult.httpownery_register_errorlog(ZhuCe_FeiYeZhu.this, owner_id, 400, ZhuCe_FeiYeZhu.this);
                                    Intent intent = new Intent();
                                    intent.putExtra("tag", "1");
                                    setResult(0, intent);
                                    finish();
                                }
                            });
                            dialog.show();
                        }else {
                            View rb = View.inflate(getActivity(), R.layout.wufangchan_dialog, null);
                            builder =new AlertDialog.Builder(getActivity());
                            builder.setView(rb);
                            dialog= builder.create();
                            TextView renzheng_no = (TextView) rb.findViewById(R.id.renzheng_no);
                            TextView renzheng_yes = (TextView) rb.findViewById(R.id.renzheng_yes);
                            renzheng_no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            renzheng_yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    HttpJsonRusult.httpownery_register_errorlog(ZhuCe_FeiYeZhu.this, owner_id, 400, ZhuCe_FeiYeZhu.this);
                                    Intent intent = new Intent();
                                    intent.putExtra("tag", "1");
                                    setResult(0, intent);
                                    finish();
                                }
                            });
                            dialog.show();
                        }

                    }
                } else {
                    Dialog.toast("验证码错误！", this);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the end screen closes without setting a result, for example through
        // system back. The guard avoids reading extras from it.
        if (data != null)
            switch (requestCode) {
                case 2000:
                    // Only tag "1" closes this screen too, passing "1" up to its caller. Any other
                    // tag leaves the user here to retry.
                    if (data.getStringExtra("tag").equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("tag", "1");
                        setResult(0, intent);
                        finish();
                    }
                    break;
            }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // A reply that is not valid JSON, or that lacks a read key, lands in the catch block. That
        // block only prints the stack trace.
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Reply to a registration submit. Status "200" closes the screen without setting a
            // result, and the other listed statuses only toast.
            if (requestCode == 100) {
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                String stauts = jsonObject.getString("status");
                if (stauts.equals("200")) {
                    Dialog.toast("注册成功，请登录", this);
                    finish();
                } else if (stauts.equals("1252")) {
                    Dialog.toast("验证码已过期", this);
                } else if (stauts.equals("1106")) {
                    Dialog.toast("该用户已注册", this);
                } else {
                    Dialog.toast("注册失败", this);
                }
            } else if (requestCode == 200) {
                SimpleHUD.dismiss();
                Log.e("result+200", resultJson);
                if (jsonObject.getString("status").equals("200")) {
                    // The code the server returns in "data" is kept locally. The register button
                    // later checks the user's input against it.
                    yzm = jsonObject.getString("data");
                    Dialog.toast("验证码已成功发送，请注意查收", this);
                } else {
                    Dialog.toast("获取验证码失败", this);
                }
            } else if (requestCode == 300) {
                SimpleHUD.dismiss();
                Log.e("result+300", resultJson);
                String stauts = jsonObject.getString("status");
                // "data" is read before status is checked, so a reply without it throws and is
                // handled by the catch block.
                String data = jsonObject.getString("data");
                if (stauts.equals("200")) {
                    // Data "1" continues to sending the code. Any other data value opens the
                    // report dialog. A non-"200" status only dismisses the HUD.
                    if (data.equals("1")) {
                        // The countdown starts before the code request goes out. It still runs if
                        // request 200 later fails.
                        VerifyCodeUtils.startBtnTimer(zhuce_getYZM, this);
                        HttpJsonRusult.httpownery_register_code(this, phone.getText().toString(), "3", "1", 200, this);
                    } else {
                        View rb = View.inflate(getActivity(), R.layout.wufangchan_dialog, null);
                        builder =new AlertDialog.Builder(getActivity());
                        builder.setView(rb);
                        dialog= builder.create();
                        TextView renzheng_no = (TextView) rb.findViewById(R.id.renzheng_no);
                        TextView renzheng_yes = (TextView) rb.findViewById(R.id.renzheng_yes);
                        renzheng_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        renzheng_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Unlike the picker's dialog, confirming here also ends the screen
                                // with tag "1".
                                HttpJsonRusult.httpownery_register_errorlog(ZhuCe_FeiYeZhu.this, owner_id, 400, ZhuCe_FeiYeZhu.this);
                                Intent intent = new Intent();
                                intent.putExtra("tag", "1");
                                setResult(0, intent);
                                finish();
                            }
                        });
                        dialog.show();
                    }
                }
            } else if (requestCode == 400) {
                // The report reply only produces a toast. It never changes navigation or fields.
                SimpleHUD.dismiss();
                Log.e("result+400", resultJson);
                if (jsonObject.getString("status").equals("200")) {
                    Dialog.toast("信息已上报！", this);

                } else {
                    Dialog.toast("信息已上报错误！", this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Every failed request, whatever its code, dismisses the HUD and shows the same network
        // toast. Fields such as yzm keep their previous values.
        SimpleHUD.dismiss();
        Dialog.toast("网络异常，请稍后重试", this);
    }

    /**
     * Builds a new single-column picker on each call. Both lists are cleared first, so entries
     * from an earlier call never pile up.
     */
    private void initPickerAddress(final int pickerType) {
        provinceItems.clear();
        options1Items.clear();
        pvOptions = new OptionsPickerView(this);
        // Only pickerType 4 fills options1Items. Any other value shows a picker whose selection
        // does nothing.
        if (pickerType == 1) {

        } else if (pickerType == 2) {

        } else if (pickerType == 3) {

        } else if (pickerType == 5) {

        } else if (pickerType == 4) {
            options1Items.add("业主");
            options1Items.add("副业主");
            options1Items.add("家属");
            options1Items.add("保姆");
            options1Items.add("租客");
            pvOptions.setPicker(options1Items);
            pvOptions.setLabels("");
        }

	/*
	* 设置是否循环滚动
	* cyclic false禁止 true 允许
	*/
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // 初始化的位置
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                if (pickerType == 1) {

                } else if (pickerType == 2) {

                } else if (pickerType == 3) {

                } else if (pickerType == 5) {

                } else if (pickerType == 4) {
                    // options1 is the selected index into options1Items. For example, picking the
                    // fourth entry gives index 3 and sets type "4".
                    String province = options1Items.get(options1);
                    zhuce_gaunxi.setText(province);
                    // Choosing the first role sets type "1", hides the phone and code rows, and
                    // shows the report dialog. Here, yes only sends request 400 and does not close
                    // the screen.
                    if(province.equals("业主")){
                        type = "1";
                        lin_yzm.setVisibility(View.INVISIBLE);
                        lin_dh.setVisibility(View.INVISIBLE);
                        View rb = View.inflate(getActivity(), R.layout.wufangchan_dialog, null);
                        builder =new AlertDialog.Builder(getActivity());
                        builder.setView(rb);
                        dialog= builder.create();
                        TextView renzheng_no = (TextView) rb.findViewById(R.id.renzheng_no);
                        TextView renzheng_yes = (TextView) rb.findViewById(R.id.renzheng_yes);
                        renzheng_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                              dialog.dismiss();
                            }
                        });
                        renzheng_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                HttpJsonRusult.httpownery_register_errorlog(ZhuCe_FeiYeZhu.this, owner_id, 400, ZhuCe_FeiYeZhu.this);
                            }
                        });
                        dialog.show();


                    }else if(province.equals("副业主")){
                        // The remaining four roles show both rows again and set type "2" to "5" in
                        // list order. This undoes the hiding done by the first role.
                        lin_yzm.setVisibility(View.VISIBLE);
                        lin_dh.setVisibility(View.VISIBLE);
                        type = "2";
                    }else if(province.equals("家属")){
                        lin_yzm.setVisibility(View.VISIBLE);
                        lin_dh.setVisibility(View.VISIBLE);
                        type = "3";
                    }else if(province.equals("保姆")){
                        lin_yzm.setVisibility(View.VISIBLE);
                        lin_dh.setVisibility(View.VISIBLE);
                        type = "4";
                    }else if(province.equals("租客")){
                        lin_yzm.setVisibility(View.VISIBLE);
                        lin_dh.setVisibility(View.VISIBLE);
                        type = "5";
                    }
                }

            }
        });
        pvOptions.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // For the back key, flag stays false after finishing with tag "2". Every other key is
        // passed on to the base class, which decides the return value.
        boolean flag = false;

        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            intent.putExtra("tag", "2");
            setResult(0, intent);
            finish();
        }else{
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }
}
