/*
 * Shows the property-fee bills of the logged-in household and lets the owner pick unpaid ones to
 * pay. onCreate runs initView, initData and initListener in that order. initData reads the house
 * id and payment flags from preferences and sends request 100. That reply fills mList and the
 * adapter, and setTi then labels the year filters and, when payType is "1", preselects every
 * unpaid bill. Selection lives in map, keyed by list position, and changeMoney turns it into the
 * total in allPay and the ids in listId; the pay button hands both to Jiaofeiqueding, while a year
 * tap, a pull-down or a "jiaofei_finish" EventBus message resets that state and requests the list
 * again.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.WuyejiaofeiBean;
import com.brarotia.zhilincommunity.bean.WxPayBean;
import com.brarotia.zhilincommunity.utils.Arith;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.wxapi.WXpay;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Acts as the click listener for back, pay and the year labels, and as the HTTP callback for every
 * request it sends, telling replies apart by request code.
 */
public class Wuyejiaofei extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    //标题部分
    private LinearLayout ll_topbar, news_back;//返回键
    private TextView alltime,
            jinnian, qiannian, daqiannian, jiaofei, allPay;//几年
    private LinearLayout checkbox_linear;//全选
    //listview部分
    private XListView xlvShow;
    private CheckBox all;
    View headerView;
    /**
     * Filled from preferences in initData; howYear keeps the last chosen year filter so a reload
     * after payment asks for the same year, with an empty string meaning all years.
     */
    String house_property_id = "", owner_id = "", payType = "", online_payment = "", howYear = "";
    private List<CheckBox> checkBoxList = new ArrayList();

    private QuickAdapter<WuyejiaofeiBean.DataBean.ArtBean> mAdapter;
    private List<WuyejiaofeiBean.DataBean.ArtBean> mList;//列表

    private List<String> years = new ArrayList<>();
    private WuyejiaofeiBean wuyejiaofeiBean;
    /**
     * Rebuilt from map by changeMoney, or filled directly by setTi when payType is "1"; ids appear
     * in list-position order.
     */
    private List<String> listId = new ArrayList<>();//存放多选 id 数组
    /**
     * Only a true entry counts as selected and a missing entry means unselected, except in convert
     * under payType "1", where a missing entry is drawn as checked. Keys are indices into mList,
     * so map is cleared whenever mList is emptied for a reload.
     */
    private Map<Integer, Boolean> map = new HashMap<>();//key值为position 存放选中状态
    private Map<Integer, Boolean> Statusmap = new HashMap<>();

    /**
     * Used by convert to show each row's amount with exactly two decimals, e.g. 8 becomes "8.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");


    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuyefuwu_wuyejiaofei_main_activity);
        initView();
        initData();
        initListener();//监听

    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onEvent receives the post-payment
        // message for as long as this screen exists.
        EventBus.getDefault().register(this);

        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

        news_back = (LinearLayout) $(R.id.news_back, this);

        //listview部分
        xlvShow = (XListView) $(R.id.xlv_show);
        // The header with the year labels and the select-all box is added once and marked not
        // selectable (false), so tapping it fires no item click; those views must be looked up on
        // headerView, not on the activity layout.
        if (headerView == null) {
            headerView = View.inflate(getActivity(), R.layout.wuyefuwu_wuyejiaofei_header_item, null);
            xlvShow.addHeaderView(headerView, null, false);
        }

        checkbox_linear = (LinearLayout) $(R.id.checkbox_linear);

        //头部
        alltime = (TextView) headerView.findViewById(R.id.wuyejiaofei_alltime);
        jinnian = (TextView) headerView.findViewById(R.id.wuyejiaofei_jinnian);
        qiannian = (TextView) headerView.findViewById(R.id.wuyejiaofei_qiannian);
        daqiannian = (TextView) headerView.findViewById(R.id.wuyejiaofei_daqiannian);

        //全选
        all = (CheckBox) headerView.findViewById(R.id.checkbox_All);

        //底部
        jiaofei = (TextView) $(R.id.wuye_jiaofei, this);
        // Shows the selected total with a ¥ prefix; this exact text, sign included, is passed on
        // as the "money" extra.
        allPay = (TextView) $(R.id.wuye_jiaofei_allPay);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back://返回

                finish();
                break;
            // Paying needs online_payment "1" and at least one id in listId; the ids are joined
            // with commas, e.g. [a, b, c] becomes "a,b,c", and sent with the allPay text to
            // Jiaofeiqueding.
            case R.id.wuye_jiaofei://缴费

                //未缴纳的ID：集合逗号拼接
                if (online_payment.equals("1")) {
                    if (listId.size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < listId.size(); i++) {
                            if (i == 0) {
                                sb.append(listId.get(i));
                            } else {
                                sb.append("," + listId.get(i));
                            }
                        }
                        Log.e("list_id-->", sb.toString());
                        CommonUtil.toActivity(this, new Intent(this, Jiaofeiqueding.class)
                                .putExtra("sb", sb.toString())
                                .putExtra("money", allPay.getText().toString()), true);

                    } else {
                        Dialog.toast("请选择缴费的项目", this);
                    }
                } else {
                    Dialog.toast("你的物业暂时不支持在线缴费", this);
                }
                break;
            case R.id.wuyejiaofei_alltime://全部
                // An empty year asks the server for all years; clear must run before the request
                // so the reply's rows start at position 0 with no stale selection left in map.
                howYear = "";
                clear();
                alltime.setTextColor(getResources().getColor(R.color.bg_bottom));
                HttpJsonRusult.httpOwnerJiaofee(this, house_property_id, "", 100, this);
                break;
            case R.id.wuyejiaofei_jinnian://今年
                // The label's own text, which setTi took from the server's year list, is sent as
                // the filter and remembered in howYear.
                howYear = jinnian.getText().toString();
                clear();
                jinnian.setTextColor(getResources().getColor(R.color.bg_bottom));
                HttpJsonRusult.httpOwnerJiaofee(this, house_property_id, howYear, 100, this);
                break;
            case R.id.wuyejiaofei_qiannian://前年
                howYear = qiannian.getText().toString();
                clear();
                qiannian.setTextColor(getResources().getColor(R.color.bg_bottom));
                HttpJsonRusult.httpOwnerJiaofee(this, house_property_id, howYear, 100, this);
                break;
            case R.id.wuyejiaofei_daqiannian://大前年
                howYear = daqiannian.getText().toString();
                clear();
                daqiannian.setTextColor(getResources().getColor(R.color.bg_bottom));
                HttpJsonRusult.httpOwnerJiaofee(this, house_property_id, howYear, 100, this);
                break;
            default:
                break;
        }

    }

    @Override
    public void initData() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy");
        sDateFormat.format(new Date());

        payType = PreferenceUtils.getPrefString(this, "pay", "");//物业是否需要自己支付
        online_payment = PreferenceUtils.getPrefString(this, "online_payment", ""); //物业是否支持在线支付
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        house_property_id = PreferenceUtils.getPrefString(this, "login_house_property_id", "");

        // Initial load with no year filter; the reply arrives in onHttpRequestSuccess under
        // request code 100.
        HttpJsonRusult.httpOwnerJiaofee(this, house_property_id, "", 100, this);

        mList = new ArrayList<>();
        xinwen();
    }

    //清空数据
    private void clear() {
        // Resets selection, total, list contents and label colours so positions in map never point
        // at rows of a previous reply.
        map.clear();
        listId.clear();
        Statusmap.clear();
        // If the box was checked this fires its listener, which runs changeMoney over the
        // not-yet-cleared mList; map is already empty, so it yields ¥0.00 and an empty listId.
        all.setChecked(false);
        allPay.setText("¥0.00");
        mList.clear();
        mAdapter.clear();
        checkBoxList.clear();
        alltime.setTextColor(getResources().getColor(R.color.black));
        jinnian.setTextColor(getResources().getColor(R.color.black));
        qiannian.setTextColor(getResources().getColor(R.color.black));
        daqiannian.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 sends the user to TuichuLogin and 1126 hands over to Isyouke, whatever
            // the request code; only other replies are parsed. A reply without "status" makes the
            // getString below throw JSONException, which the catch only logs.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else if (requestCode == 100) {
                // The progress HUD is dismissed for every code-100 reply, but rows are only taken
                // when status is "200".
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    wuyejiaofeiBean = gson.fromJson(resultJson, WuyejiaofeiBean.class);
                    // Rows are appended, not replaced, so every caller empties mList and the
                    // adapter before requesting; setTi then works on the new rows.
                    mList.addAll(wuyejiaofeiBean.getData().getArt());
                    mAdapter.addAll(wuyejiaofeiBean.getData().getArt());
                    setTi();
                }
            } else if (requestCode == 200) {
                // Code 200 carries WeChat pay parameters, handed to WXpay.pay with the timestamp
                // turned into a string.
                Log.e("result+200", resultJson);
                if (jsonObject.getString("status").equals("200")) {
                    WxPayBean wxPayBean = new Gson().fromJson(resultJson, WxPayBean.class);
                    WXpay.pay(getActivity(), wxPayBean.getData().getAppid(), wxPayBean.getData().getPartnerid(), wxPayBean.getData().getPrepayid(), wxPayBean.getData().getNoncestr(), wxPayBean.getData().getTimestamp() + "", wxPayBean.getData().getPackageX(),wxPayBean.getData().getSign());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored: the list keeps whatever rows it has.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * Puts up to three years from the reply's ti list on the header labels in order (this year,
     * the year before, the one before that); further years are ignored and a label gets its click
     * listener only once a year lands on it. Under payType "1" all unpaid bills are paid together:
     * the select controls are hidden, amounts of status "1" rows are summed with Arith.add, e.g.
     * 120.5 + 30 shows "¥150.50", and their ids go straight into listId, which relies on callers
     * having cleared it.
     */
    private void setTi() {
        years.clear();
        years.addAll(wuyejiaofeiBean.getData().getTi());
        for (int i = 0; i < years.size(); i++) {
            if (i == 0) {
                jinnian.setOnClickListener(this);
                jinnian.setText(years.get(i));
            } else if (i == 1) {
                qiannian.setOnClickListener(this);
                qiannian.setText(years.get(i));
            } else if (i == 2) {
                daqiannian.setOnClickListener(this);
                daqiannian.setText(years.get(i));
            }
        }
        if (mList.size() > 0 && payType.equals("1")) {
            checkbox_linear.setVisibility(View.GONE);
            all.setVisibility(View.GONE);
            double m = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getStatus().equals("1")) {
                    m = Arith.add(Double.parseDouble("" + m), Double.parseDouble("" + mList.get(i).getAmount_payable()));
                    listId.add(mList.get(i).getId());
                }
            }
            DecimalFormat df = new DecimalFormat("0.00");
            allPay.setText("¥" + df.format(m));
        }
    }

    private void xinwen() {
        // A row's position is both its index in mList and its key in map; the checkbox handler and
        // changeMoney use it to find the bill.
        mAdapter = new QuickAdapter<WuyejiaofeiBean.DataBean.ArtBean>(getActivity(), R.layout.wuyefuwu_wuyejiaofei_listview_item, mList) {

            @Override
            protected void convert(BaseAdapterHelper helper, final WuyejiaofeiBean.DataBean.ArtBean item) {
                // This default matters only under payType "1": a row with no map entry is drawn
                // checked, matching setTi having already counted every unpaid bill.
                boolean isCheck = true;

                helper.setText(R.id.wuye_jiaofei_nian, item.getJiao_time());//年份
                helper.setText(R.id.feiyongleixing, item.getName() + "");
                // 四舍五入保留两位小数
                double b = Double.parseDouble(item.getAmount_payable());
                helper.setText(R.id.wuye_jiaofei_money, df.format(b));//金额

                //折扣 0 不享受折扣  1 享受折扣
                if (item.getIs_discount().equals("1")) {
                    helper.setVisible(R.id.is_hui, true);
                } else {
                    helper.setVisible(R.id.is_hui, false);
                }

                //1 欠费 2已缴费
                if (item.getStatus().equals("1")) {
                    helper.setText(R.id.zhuangtai, "欠费");
                } else {
                    helper.setText(R.id.zhuangtai, "已缴费");
                }

                //1 欠费 2已缴费
                if (item.getStatus().equals("1")) {
                    helper.setTextColor(R.id.zhuangtai, getResources().getColor(R.color.hongbao_textcolor));
                } else {
                    helper.setTextColor(R.id.zhuangtai, getResources().getColor(R.color.jiaofei_hui));
                }

                // times holds a range like "start-end", shown as "start", "-", "end" on three
                // lines; a value without "-" makes strs[1] throw ArrayIndexOutOfBoundsException,
                // and parts after a second "-" are dropped.
                String[] strs = item.getTimes().split("-");
                helper.setText(R.id.wuye_jiaofei_qujian, strs[0] + "\n-\n" + strs[1]);

                final CheckBox checkBox = (CheckBox) helper.getView().findViewById(R.id.checkbox_S);
                // The position is stored on the view because the click handler reads it from the
                // clicked view rather than from the row being bound.
                checkBox.setTag(helper.getPosition());
                // Paid rows (status "2") hide their checkbox, so only unpaid rows can be selected
                // by tapping.
                if (item.getStatus().equals("2")) {
                    checkBox.setVisibility(View.GONE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                }

                if (payType.equals("1")) {
                    helper.setVisible(R.id.checkbox_linear, false);
                    if (map.get(helper.getPosition()) != null) {
                        isCheck = (boolean) map.get(helper.getPosition());
                    }
                    checkBox.setChecked(isCheck);
                } else {
                    helper.setVisible(R.id.checkbox_linear, true);
                    checkBox.setChecked(map.get(helper.getPosition()) == null ? false : map.get(helper.getPosition()));
                }


                // Under payType "1" a click only re-marks the row true and the redraw checks it
                // again, so no bill can be dropped and the total is untouched. Otherwise it
                // toggles: an unpaid row with no entry or false becomes true and a true one is
                // removed, while a paid row keeps isCheck true and is removed. changeMoney
                // recomputes, and notifyDataSetChanged redraws every checkbox from map.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = Integer.parseInt(v.getTag() + "");
                        if (payType.equals("1")) {
                            map.put(pos, true);
                        } else {

                            boolean isCheck = true;
                            if (mList.get(pos).getStatus().equals("1")) {
                                if (map.get(pos) == null) {
                                    isCheck = false;
                                } else {
                                    isCheck = map.get(pos);
                                }
                            }

                            if (!isCheck) {
                                map.put(pos, true);
                            } else {
                                map.remove(pos);
                            }
                            changeMoney();
                        }
                        notifyDataSetChanged();
                    }
                });

                // Opens the detail screen for this bill, passing its id as the "id" extra.
                helper.setOnClickListener(R.id.wuye_jiaofei_xiangiqng, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtil.toActivity(Wuyejiaofei.this, new Intent(Wuyejiaofei.this, Wuyejiaofei_more.class)
                                .putExtra("id", item.getId()), true);
                    }
                });
            }
        };
        xlvShow.setAdapter(mAdapter);

    }


    /**
     * Rebuilds the total and listId from map over all rows, e.g. rows 0 and 2 true with amounts
     * "50" and "25.5" give "¥75.50" and those two ids. state becomes 1 as soon as any unpaid row
     * is unselected; otherwise the select-all box is checked here, and this method never unchecks
     * it.
     */
    private void changeMoney() {
        double m = 0;
        int state = 0;
        listId.clear();
        for (int i = 0; i < mList.size(); i++) {
            if (map.get(i) != null && map.get(i)) {
                m = Arith.add(Double.parseDouble("" + m), Double.parseDouble("" + mList.get(i).getAmount_payable()));
                listId.add(mList.get(i).getId());
            }
            if (mList.get(i).getStatus().equals("1")) {
                // True when an unpaid row has no entry or a false entry, i.e. it is left out of
                // the payment.
                boolean isping = (map.get(i) == null ? true : (map.get(i) ? false : true));
                if (isping) {
                    state = 1;
                }
            }
        }
        if (state != 1) {
            // If the box was unchecked this fires its listener, which re-marks all unpaid rows and
            // calls changeMoney once more; that nested call finds the box already checked, so it
            // does not fire again.
            all.setChecked(true);
        }
        DecimalFormat df = new DecimalFormat("0.00");
        allPay.setText("¥" + df.format(m));

    }

    @Override
    public void initListener() {
        alltime.setOnClickListener(this);
        // Checking marks every unpaid row true and drops paid ones; unchecking removes every
        // entry. It also fires on programmatic setChecked calls, such as those in clear,
        // onRefresh, onEvent and changeMoney.
        all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getStatus().equals("1")) {
                            map.put(i, true);
                        } else {
                            map.remove(i);
                        }
                    }
                    changeMoney();
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getStatus().equals("1")) {
                            map.remove(i);
                        } else {
                            map.remove(i);
                        }
                    }
                    changeMoney();
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                // Same reset as clear except the label colours and howYear, and the reload always
                // uses an empty year filter.
                map.clear();
                listId.clear();
                Statusmap.clear();
                all.setChecked(false);
                allPay.setText("¥0.00");
                mList.clear();
                mAdapter.clear();
                checkBoxList.clear();
                HttpJsonRusult.httpOwnerJiaofee(Wuyejiaofei.this, house_property_id, "", 100, Wuyejiaofei.this);
                // Called right after sending the request, so the refresh indicator stops without
                // waiting for the reply.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // No paging is done; load-more only stops the indicator.
                onLoadEnd();
            }
        });

        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            }
        });
    }

    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

    //EventBus 注销
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //接收EventBus消息
    public void onEvent(Event event) {
        // EventBus 2 calls methods named onEvent on the posting thread and this one updates views,
        // so the message has to be posted from the main thread.
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("harvic", msg);

        // After a payment the selection and rows are reset and the list is reloaded with howYear,
        // keeping the chosen year filter; label colours are left as they are.
        if (event.getMsg().equals("jiaofei_finish")) {
            map.clear();
            listId.clear();
            Statusmap.clear();
            all.setChecked(false);
            allPay.setText("¥0.00");
            mList.clear();
            mAdapter.clear();
            HttpJsonRusult.httpOwnerJiaofee(this, house_property_id, howYear, 100, this);
        }
    }

}
