/*
 * Runs the send-a-parcel screen: the user picks a sender, a recipient, a delivery method and an
 * optional protection option, and the screen fetches a freight quote before allowing submission.
 * On start it loads the delivery methods over HTTP (request code 100). Sender, recipient and
 * protection are picked in other activities and returned through onActivityResult. Choosing a
 * method happens in a bottom dialog. Each relevant change calls getPrice, which nulls the cached
 * quote and requests a new one (HTTP request code 200). A successful quote creates or refreshes a
 * price-detail PopupWindow, whose plus and minus buttons change the parcel count and re-quote.
 * Submit forwards all collected fields and the quoted price to the order screen.
 */
package com.brarotia.zhilincommunity.activity.express;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.adapter.Slelect_delivery_adapter;
import com.brarotia.zhilincommunity.bean.Delivery_data_bean;
import com.brarotia.zhilincommunity.bean.Freight_price_bean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.DipPxUtils;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

/**
 * 作用：收发快递
 */

public class Express_index extends Activity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private TextView my_order;//我的订单
    private TextView bakc;//返回
    private TextView send_user;//寄件人
    private TextView get_user;//收件人
    private TextView choose_express;//选择快递
    private TextView get_user_address;//收件人地址
    private TextView send_user_address;//寄件人地址
    private TextView choose_baojia;//是否保价
    private RelativeLayout send_btn;//寄件人
    private RelativeLayout get_btn;//收件人
    private Button submit;//提交
    private TextView order_price;//订单价格
    private RelativeLayout bottom;//底部
    private TextView lin2;//线
    /**
     * Empty string means no delivery method is chosen. The protection picker, getPrice and submit
     * all test this before doing anything.
     */
    private String choose_express_id = "";//选择快递方式的id
    /**
     * Copied from the chosen delivery method. Only the value "1" makes a protection choice
     * mandatory before a quote is requested or the order is submitted. Because it starts as "" and
     * is reset to "", it is never null, so the equals calls on it are safe.
     */
    private String is_protect = "";//是否需要保价
    private String choose_express_name = "";//选择的快递名字
    private String protect_id = "";//保价选择的id
    /**
     * Position last picked in the protection list; -1 means none. It is passed to the picker so
     * the previous choice can be shown again, and it is reset to -1 whenever a new delivery method
     * is picked.
     */
    private int bj_number = -1;//保价列表选择的num
    private String protect_value;//保价金额
    private String protect_price;//保价价格
    private String receiving_id;//寄件人id
    private String receiving_name;//寄件人姓名
    private String receiving_address;//寄件人地址
    private String recipient_id;//收件人id
    private String recipient_name;//收件人姓名
    private String recipient_address;//收件人地址
    /**
     * Recipient address value returned by the contact screen. This, not recipient_address, is what
     * is sent to the freight-price request, and getPrice requests no quote while it is empty.
     */
    private String owner_recipient_address = "";
    /**
     * Parcel count, sent with every quote request and forwarded on submit. The minus button keeps
     * it at 1 or above.
     */
    private int num = 1;//件数
    private TextView note;//提示信息
    /**
     * Count display inside the price popup. It and the jia/jian buttons are only bound in
     * initPopWindow, so the plus/minus cases in onClick can only run after the first successful
     * quote.
     */
    private TextView number_text;
    private ImageView jia;
    private ImageView jian;

    /*------------以下是弹框控件-------------------------*/
    PopupWindow popWindow;
    private ImageView close_img;
    /**
     * Views of the price-detail popup. They stay null until initPopWindow inflates it, which is
     * why the quote handler only fills them while the popup is showing.
     */
    private TextView predict, predict_unit, from_where_to_where, first, price_rule,
            first_unit, first_amount, second, second_unit, second_amount;
    /**
     * second_rela shows the additional-parcel price row, and second_rela2 takes its place when
     * that row is hidden; showSecondTier switches between them.
     */
    private RelativeLayout second_rela;
    LinearLayout second_rela2;
    private TextView lin3;
    /*-----------以下是选择控件---------------------------------------*/
    private ImageView iv_colse;
    private ListView delivery_list;
    private Slelect_delivery_adapter slelect_delivery_adapter;
    /**
     * Delivery methods from request 100. The method dialog only opens once this holds a non-empty
     * list.
     */
    private Delivery_data_bean delivery_data_bean;
    /**
     * Only builds the view; initView then binds the views and starts the first network load.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_index);
        initView();
    }

    /**
     * Binds the main-screen views and sends all their clicks to onClick. The popup's controls are
     * not bound here.
     */
    public void initView() {
        my_order = (TextView) findViewById(R.id.my_order);
        bakc = (TextView) findViewById(R.id.back);
        send_user = (TextView) findViewById(R.id.send_user);
        note = (TextView) findViewById(R.id.note);
        get_user = (TextView) findViewById(R.id.get_user);
        choose_express = (TextView) findViewById(R.id.choose_express);
        get_user_address = (TextView) findViewById(R.id.get_user_address);
        send_user_address = (TextView) findViewById(R.id.send_user_address);
        choose_baojia = (TextView) findViewById(R.id.choose_baojia);
        send_btn = (RelativeLayout) findViewById(R.id.send_btn);
        get_btn = (RelativeLayout) findViewById(R.id.get_btn);
        submit = (Button) findViewById(R.id.submit);
        order_price = (TextView) findViewById(R.id.order_price);
        bottom = (RelativeLayout) findViewById(R.id.bottom);
        lin2 = (TextView) findViewById(R.id.lin2);
        my_order.setOnClickListener(this);
        choose_express.setOnClickListener(this);
        bakc.setOnClickListener(this);
        send_btn.setOnClickListener(this);
        get_btn.setOnClickListener(this);
        choose_baojia.setOnClickListener(this);
        submit.setOnClickListener(this);
        initdata();
    }

    /**
     * Fetches the delivery-method list. The 100 passed here comes back as requestCode in
     * onHttpRequestSuccess and selects the delivery-data branch there.
     */
    public void initdata() {
        HttpJsonRusult.delivery_data(this, 100, this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves both the main screen and the popup's plus/minus buttons, which
        // initPopWindow also wires to this.
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.my_order://我的订单
                CommonUtil.toActivity(this, new Intent(this, Express_order_list.class), true);
                break;
            case R.id.send_btn://寄件人
                // Sender and recipient use the same contact screen. The "page" extra tells it
                // which role is wanted, and the request codes 100 and 200 tell the results apart
                // in onActivityResult. These are activity request codes and are separate from the
                // HTTP request codes of the same values.
                CommonUtil.toActivity(this, new Intent(this, Express_User_info.class).putExtra("page", "1"), 100, true);
                break;
            case R.id.get_btn://收件人
                CommonUtil.toActivity(this, new Intent(this, Express_User_info.class).putExtra("page", "2"), 200, true);
                break;
            case R.id.choose_express://选择快递方式
                // Nothing opens until the delivery list has loaded and holds at least one method,
                // so show_pop can index into it safely.
                if (delivery_data_bean != null) {
                    if (delivery_data_bean.getData() != null && delivery_data_bean.getData().size() > 0) {
                        show_pop();
                    }
                }
                break;
            case R.id.choose_baojia://选择保价弹框
                // Protection options depend on the method, so the picker only opens after a method
                // is chosen. The current bj_number is passed so the picker can mark the prior
                // choice.
                if (!choose_express_id.equals("")) {
                    CommonUtil.toActivity(this, new Intent(this, Delivery_baojia.class).putExtra("choose_express_id", choose_express_id).putExtra("bj_number", bj_number), 300, true);
                }
                break;
            case R.id.submit://提交
                // Checks run in order: sender id, recipient id, delivery method, then the
                // protection choice when is_protect is "1". Only the first failing check shows a
                // toast.
                if (receiving_id != null && !receiving_id.equals("")) {
                    if (recipient_id != null && !recipient_id.equals("")) {
                        if (choose_express_id != null && !choose_express_id.equals("")) {
                            // Both branches below launch the same order intent. They differ only
                            // in that a protection-required method must also have protect_id set.
                            if (is_protect.equals("1")) {
                                if (protect_id != null && !protect_id.equals("")) {
                                    // getPrice sets the quote to null before each request. Tapping
                                    // submit while a quote is pending, or after a failed one,
                                    // therefore stops here instead of reading a price from a null
                                    // bean.
                                    if (freight_price_bean == null) {
                                        Dialog.toast("运费未获取", this);
                                        break;
                                    }
                                    // The count is sent as a String extra, and the freight price
                                    // comes from the latest successful quote.
                                    CommonUtil.toActivity(this, new Intent(this, Express_order.class)
                                            .putExtra("num", "" + num)
                                            .putExtra("receiving_id", receiving_id)
                                            .putExtra("receiving_name", receiving_name)
                                            .putExtra("receiving_address", receiving_address)
                                            .putExtra("recipient_id", recipient_id)
                                            .putExtra("recipient_name", recipient_name)
                                            .putExtra("recipient_address", recipient_address)
                                            .putExtra("protect_id", protect_id)//保价Id
                                            .putExtra("protect_value", protect_value)//保价金额
                                            .putExtra("protect_price", protect_price)//保价价格
                                            .putExtra("choose_express_name", choose_express_name)//选择的邮寄模式
                                            .putExtra("choose_express_id", choose_express_id)//选择的邮寄模式
                                            .putExtra("price", freight_price_bean.getData().getPrice())//邮寄价格
                                            .putExtra("is_protect",is_protect)
                                            , true);
                                } else {
                                    Dialog.toast("请选择保价", this);
                                }
                            } else {
                                // Same missing-quote guard as the protected branch, for methods
                                // that do not require protection.
                                if (freight_price_bean == null) {
                                    Dialog.toast("运费未获取", this);
                                    break;
                                }
                                CommonUtil.toActivity(this, new Intent(this, Express_order.class)
                                        .putExtra("num", "" + num)
                                        .putExtra("receiving_id", receiving_id)
                                        .putExtra("receiving_name", receiving_name)
                                        .putExtra("receiving_address", receiving_address)
                                        .putExtra("recipient_id", recipient_id)
                                        .putExtra("recipient_name", recipient_name)
                                        .putExtra("recipient_address", recipient_address)
                                        .putExtra("protect_id", protect_id)//保价Id
                                        .putExtra("protect_value", protect_value)//保价金额
                                        .putExtra("protect_price", protect_price)//保价价格
                                        .putExtra("choose_express_name", choose_express_name)//选择的邮寄模式
                                        .putExtra("choose_express_id", choose_express_id)//选择的邮寄模式
                                        .putExtra("price", freight_price_bean.getData().getPrice())//邮寄价格
                                        .putExtra("is_protect",is_protect)
                                        , true);
                            }
                        } else {
                            Dialog.toast("邮寄方式未选择", this);
                        }
                    } else {
                        Dialog.toast("收寄人地址未选择", this);
                    }
                } else {
                    Dialog.toast("收寄人地址未选择", this);
                }
                break;
            case R.id.jian://减
                // The count is read back from the popup text, which is always written from num, so
                // parsing it does not fail. Example: text "3" gives num 2 and the active minus
                // icon; text "2" gives num 1 and the greyed icon; text "1" stays 1.
                num = Integer.valueOf(number_text.getText().toString());
                // At 1 the count is left unchanged and the minus icon is shown as disabled.
                if (num == 1) {
                    jian.setBackgroundResource(R.mipmap.jian2);
                } else {
                    num--;
                    if (num == 1) {
                        jian.setBackgroundResource(R.mipmap.jian2);
                    } else if (num > 1) {
                        jian.setBackgroundResource(R.mipmap.jian3);
                    }
                }
                number_text.setText("" + num);
                getPrice();
                break;
            case R.id.jia://加
                // There is no upper limit. Any count above 1 re-enables the minus icon, so it is
                // set to the active image unconditionally.
                num = Integer.valueOf(number_text.getText().toString());
                num++;
                Log.e("num:", "" + num);
                number_text.setText("" + num);
                jian.setBackgroundResource(R.mipmap.jian3);
                getPrice();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, such as when the picker is backed out of, leaves the previous
        // selection untouched.
        if (requestCode == 100) {
            if (data != null) {
                String sender = data.getStringExtra("name");
                String id = data.getStringExtra("id");
                String address = data.getStringExtra("address");
                // Changing the sender does not request a new quote, because the price request only
                // uses the recipient address, the count and the method.
                receiving_id = id;
                receiving_name = sender;
                receiving_address = address;
                //设置名字
                send_user.setText(sender);
                send_user_address.setText(address);
            }
        } else if (requestCode == 200) {
            if (data != null) {
                String sender = data.getStringExtra("name");
                String id = data.getStringExtra("id");
                String address = data.getStringExtra("address");
                recipient_id = id;
                recipient_name = sender;//收件人姓名
                recipient_address = address;
                // This address is what the freight request needs, so it is stored before getPrice
                // is called.
                owner_recipient_address = data.getStringExtra("owner_recipient_address");
                //设置名字
                get_user.setText(sender);
                get_user_address.setText(address);
                getPrice();
            }
        } else if (requestCode == 300) {
            if (data != null) {
                protect_id = data.getStringExtra("protect_id");
                protect_value = data.getStringExtra("value");
                protect_price = data.getStringExtra("price");
                // -1 from the picker means protection was not chosen. In that case only the label
                // resets; protect_id keeps whatever the picker returned, and no quote is
                // requested.
                bj_number = data.getIntExtra("bj_number", -1);
                if (bj_number != -1) {
                    choose_baojia.setText(protect_value + "元保价");
                    getPrice();
                } else {
                    choose_baojia.setText("未保价(建议保价)");
                }
            }
        }
    }

    /**
     * Latest freight quote from request 200. It is null while a request is pending or after an
     * error, and both submit and the popup read it.
     */
    Freight_price_bean freight_price_bean;

    /**
     * Requests a quote only when a method is chosen, the recipient address is known and, for
     * protection-required methods, protect_id is set. In every other case it greys out submit and
     * hides the price popup, because any earlier quote no longer matches the selection.
     */
    public void getPrice() {
        // Cleared first so an outdated quote cannot be submitted even when no new request is sent.
        freight_price_bean = null;
        if (choose_express_id != null && !choose_express_id.equals("")) {
            if (owner_recipient_address != null && !owner_recipient_address.equals("")) {
                if (is_protect.equals("1")) {
                    if (protect_id != null && !protect_id.equals("")) {
                        // Request code 200 sends the reply to the quote branch of
                        // onHttpRequestSuccess or to onHttpRequestError.
                        HttpJsonRusult.freight_price(this, "" + num, owner_recipient_address, choose_express_id, 200, this);
                    } else {
                        submit.setBackgroundResource(R.color.line_color_light);
                        if (popWindow != null) {
                            if (popWindow.isShowing()) {
                                popWindow.dismiss();
                            }
                        }
                    }
                } else {
                    HttpJsonRusult.freight_price(this, "" + num, owner_recipient_address, choose_express_id, 200, this);
                }
            } else {
                submit.setBackgroundResource(R.color.line_color_light);
                if (popWindow != null) {
                    if (popWindow.isShowing()) {
                        popWindow.dismiss();
                    }
                }
            }
        } else {
            if (popWindow != null) {
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
            submit.setBackgroundResource(R.color.line_color_light);
        }

    }

    @Override
    protected void onDestroy() {
        // The popup is attached to this activity's window, so it is dismissed before the activity
        // goes away.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // The raw JSON is parsed twice. Gson fills the bean, while for quotes the success flag is
        // read directly from the JSONObject.
        JSONObject object;
        try {
            object = new JSONObject(resultJson);
            Gson gson = new Gson();
            if (requestCode == 100) {
                SimpleHUD.dismiss();
                android.util.Log.e("result+100", resultJson);
                // A failed load only shows the server message. The bean is kept, and the method
                // dialog then opens only if its data list is still non-empty.
                delivery_data_bean = gson.fromJson(resultJson, Delivery_data_bean.class);
                if (!delivery_data_bean.isSuccess()) {
                    Dialog.toast(delivery_data_bean.getMessage(), this);
                }
            } else if (requestCode == 200) {
                android.util.Log.e("result+200", resultJson);
                SimpleHUD.dismiss();
                // The bean is stored even when success is false, so its message can be shown
                // below.
                freight_price_bean = gson.fromJson(resultJson, Freight_price_bean.class);
                // A successful quote marks submit active. It then either refreshes the visible
                // popup in place, which happens after a count change or a re-selection, or creates
                // the popup the first time.
                if (object.getBoolean("success")) {
                    submit.setBackgroundResource(R.color.cF38A32);
                    // When the popup is hidden or has never been created, initPopWindow builds a
                    // new one and fills it from the same bean.
                    if (popWindow != null && popWindow.isShowing()) {
                        number_text.setText("" + num);
                        from_where_to_where.setText(freight_price_bean.getData().getFrom_where_to_where());
                        price_rule.setText(freight_price_bean.getData().getPrice_rule());
                        predict.setText(freight_price_bean.getData().getPredict());
                        predict_unit.setText("" + freight_price_bean.getData().getPredict_unit());
                        first.setText("" + freight_price_bean.getData().getFirst());
                        first_unit.setText("" + freight_price_bean.getData().getFirst_unit());
                        first_amount.setText("" + freight_price_bean.getData().getFirst_amount());
                        order_price.setText("￥" + freight_price_bean.getData().getPrice());
                        showSecondTier();
                        note.setText(freight_price_bean.getData().getNote());
                    } else {
                        initPopWindow();
                    }
                } else {
                    if (popWindow != null) {
                        if (popWindow.isShowing()) {
                            popWindow.dismiss();
                        }
                    }
                    // A rejected quote dismisses the popup, shows the server message and clears
                    // every selection: sender, recipient, method and protection. The user then
                    // starts over with submit greyed out.
                    Dialog.toast(freight_price_bean.getMessage(), this);
                    //清空选择信息
                    receiving_id = "";
                    receiving_name = "";
                    receiving_address = "";
                    send_user.setText("从哪里寄?");
                    send_user_address.setText("");
                    recipient_id = "";
                    recipient_name = "";
                    recipient_address = "";
                    owner_recipient_address = "";
                    get_user.setText("你想寄到哪里?");
                    get_user_address.setText("");
                    choose_express.setText("选择快递");
                    choose_express_name = "";
                    choose_express_id = "";
                    is_protect = "";
                    protect_id = "";
                    protect_value = "";
                    protect_price = "";
                    choose_baojia.setText("未保价(建议保价)");
                    order_price.setText("0");
                    note.setText("根据收件地址估算费用");
                    submit.setBackgroundResource(R.color.line_color_light);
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
        // Only a failed quote changes the screen state. The quote is cleared so submit is blocked,
        // and the price area returns to its default text. A failed method-list load only shows the
        // toast.
        if (requestCode == 200) {
            freight_price_bean = null;
            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
            }
            order_price.setText("0");
            note.setText("根据收件地址估算费用");
            submit.setBackgroundResource(R.color.line_color_light);
        }


    }

    /**
     * 快递方式弹框
     */
    private void show_pop() {
        // Builds a fresh dialog on each open, with the method list shown at 300dp height across
        // the full width. Its window y offset is set to the display height.
        View v = getLayoutInflater().inflate(R.layout.slelect_delivery, null);

        final android.app.Dialog dialog = new android.app.Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(v, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = DipPxUtils.dip2px(this, 300);

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        iv_colse = (ImageView) v.findViewById(R.id.iv_colse);
        delivery_list = (ListView) v.findViewById(R.id.delivery_list);
        // The adapter is given the loaded list directly, so list positions in the click handler
        // match indexes into delivery_data_bean.getData().
        slelect_delivery_adapter = new Slelect_delivery_adapter(delivery_data_bean.getData(), this);
        delivery_list.setAdapter(slelect_delivery_adapter);
        slelect_delivery_adapter.notifyDataSetChanged();
        //关闭
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        delivery_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a method copies its name, id and protection flag. Any earlier protection
                // choice is then cleared, because protection options belong to a single method.
                choose_express.setText(delivery_data_bean.getData().get(position).getName());
                choose_express_name = delivery_data_bean.getData().get(position).getName();
                choose_express_id = delivery_data_bean.getData().get(position).getId();
                is_protect = delivery_data_bean.getData().get(position).getIs_protect();
                protect_id = "";
                protect_value = "";
                protect_price = "";
                bj_number = -1;
                choose_baojia.setText("未保价(建议保价)");
                dialog.dismiss();
                // Re-quotes for the new method. If this method needs protection and none is chosen
                // yet, getPrice instead greys submit and hides the popup.
                getPrice();
            }
        });
    }

    /**
     * Shows the additional-parcel row only when the count is above the quote's first-tier count.
     * Example: with first_num 1, a count of 2 shows the second row, and a count of 1 hides it and
     * its divider. The quote must be non-null here.
     */
    private void showSecondTier() {
        if (num > freight_price_bean.getData().getFirst_num()) {
            second_rela2.setVisibility(View.GONE);
            second_rela.setVisibility(View.VISIBLE);
            lin3.setVisibility(View.VISIBLE);
            second.setText(freight_price_bean.getData().getSecond());
            second_unit.setText(freight_price_bean.getData().getSecond_unit());
            second_amount.setText(freight_price_bean.getData().getSecond_amount());
        } else {
            // The placeholder stays INVISIBLE rather than GONE while the row is hidden, so it
            // still takes up its space in the layout.
            second_rela2.setVisibility(View.INVISIBLE);
            second_rela.setVisibility(View.GONE);
            lin3.setVisibility(View.GONE);
        }
    }

    /**
     * 价格消耗明细弹出框
     */
    private void initPopWindow() {
        // Inflates the price popup, binds its views and wires plus/minus to onClick. It then
        // anchors the popup above lin2 and fills it from freight_price_bean, which must already
        // hold a successful quote.
        View contentView = LayoutInflater.from(this).inflate(R.layout.express_popwin, null, false);
        close_img = (ImageView) contentView.findViewById(R.id.close_img);
        predict = (TextView) contentView.findViewById(R.id.predict);
        predict_unit = (TextView) contentView.findViewById(R.id.predict_unit);
        from_where_to_where = (TextView) contentView.findViewById(R.id.from_where_to_where);
        first = (TextView) contentView.findViewById(R.id.first);
        price_rule = (TextView) contentView.findViewById(R.id.price_rule);
        first_unit = (TextView) contentView.findViewById(R.id.first_unit);
        first_amount = (TextView) contentView.findViewById(R.id.first_amount);
        number_text = (TextView) contentView.findViewById(R.id.number_text);
        // Starts from the current num, so reopening the popup keeps the chosen count.
        number_text.setText("" + num);
        second = (TextView) contentView.findViewById(R.id.second);
        second_unit = (TextView) contentView.findViewById(R.id.second_unit);
        second_amount = (TextView) contentView.findViewById(R.id.second_amount);
        second_rela = (RelativeLayout) contentView.findViewById(R.id.second_rela);
        second_rela2 = (LinearLayout) contentView.findViewById(R.id.second_rela2);
        lin3 = (TextView) contentView.findViewById(R.id.lin3);
        jia = (ImageView) contentView.findViewById(R.id.jia);
        jia.setOnClickListener(this);
        jian = (ImageView) contentView.findViewById(R.id.jian);
        jian.setOnClickListener(this);
        // A new popup always starts with the disabled minus icon, even when num is above 1; the
        // icon is only updated on the next plus or minus tap.
        jian.setBackgroundResource(R.mipmap.jian2);
        // The final false leaves the popup unfocusable, so the main screen's views can still take
        // input while it is open.
        popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        //测量contenView的宽高
        contentView.measure(0, 0);
        //根据父控件的位置和自身大小等计算显示的水平偏移量和垂直偏移量
        int popupWidth = contentView.getMeasuredWidth();
        // The size measured with unspecified specs is used to place the popup, not the
        // MATCH_PARENT width it is created with.
        int popupHeight = contentView.getMeasuredHeight();
        int showViewLocation[] = new int[2];
        // Screen position of the divider the popup sits on. Example: lin2 at x 0, y 1500, width
        // 1080, with the popup measured at 1080 by 400, gives x 0+540-540 = 0 and y 1500-400 =
        // 1100, so the popup's bottom edge lies on the divider.
        lin2.getLocationOnScreen(showViewLocation);//lin2这个控件要显示在这个位置
        /**
         * setTouchable(true);
         * 设置true就可以相应touch事件以及Outside事件，
         * 设置false触摸事件将穿透，(就是说可以触发下层View的touch或者OutSide事件)。
         * 同时外部view也就无法获取ACTION_OUTSIDE的touch事件
         * .setTouchInterceptor设置当前PopoWindow的OnTouch事件。在里面对OutSide或者本身的touch进行相应的处理，
         * 返回值自行判断。Android系统会处理OutSide以及touch事件，根据自己的判断返回false或者true.(类似于点击事件的分发机制与拦截机制)
         */
        popWindow.setTouchable(true);
        // Returning false hands every touch on to the popup's normal handling, so its own buttons
        // still get their clicks.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;//返回值设置为false,就可以触发下层View的touch或者OutSide事件了。
            }
        });
        // NO_GRAVITY makes the offsets plain screen coordinates, centred on lin2 and ending at its
        // top.
        popWindow.showAtLocation(lin2, Gravity.NO_GRAVITY,
                (showViewLocation[0] + (lin2.getWidth() / 2)) - popupWidth / 2, showViewLocation[1] - popupHeight);
        // Same field filling as the refresh branch of the quote handler. The popup also reads
        // first_num through showSecondTier, so it must not be built from a null quote.
        from_where_to_where.setText(freight_price_bean.getData().getFrom_where_to_where());
        price_rule.setText(freight_price_bean.getData().getPrice_rule());
        predict.setText(freight_price_bean.getData().getPredict());
        predict_unit.setText("" + freight_price_bean.getData().getPredict_unit());
        first.setText("" + freight_price_bean.getData().getFirst());
        first_unit.setText("" + freight_price_bean.getData().getFirst_unit());
        first_amount.setText("" + freight_price_bean.getData().getFirst_amount());
        order_price.setText("￥" + freight_price_bean.getData().getPrice());
        note.setText(freight_price_bean.getData().getNote());
        showSecondTier();

        // Closing only hides the popup. The quote and all selections stay, so submit remains
        // possible.
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }
}
