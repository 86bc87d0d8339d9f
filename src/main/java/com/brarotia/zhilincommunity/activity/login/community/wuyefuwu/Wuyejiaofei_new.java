/*
 * Shows the household's property-fee bills grouped into sections, lets the user tick whole
 * sections, keeps a running total, and hands the chosen bill ids and the total to the
 * Jiaofeiqueding screen. onCreate runs initView, which binds views and registers with EventBus,
 * then initData, which reads the login preferences and sends request code 100.
 * onHttpRequestSuccess parses that reply into wuyejiaofeiBean, after which setTi rebuilds the rows
 * and uptotal recomputes listId and the total. Tapping a section flips its Ischeck flag and
 * repeats the same two steps, and a "jiaofei_finish" event fetches the bills again.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Wuyejiaofei_new extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

	private TextView alltime;
	String house_property_id = "";
	String owner_id = "";
	String payType = "";
	/**
	 * Paying goes ahead only when this preference value is exactly "1".
	 */
	String online_payment = "";
	String howYear = "";
	private LinearLayout checkbox_linear;
	private List<CheckBox> checkBoxList = new ArrayList<>();
	private List<String> years = new ArrayList<>();
	/**
	 * Bill ids of every checked section, refilled from scratch by each uptotal call and joined by
	 * the pay button.
	 */
	private List<String> listId = new ArrayList<>();
	private Map<Integer, Boolean> map = new HashMap<>();
	private TextView daqiannian;
	private TextView qiannian;
	private TextView jinnian;
	private LinearLayout news_back;
	private TextView jiaofei;
	private Map<Integer, Boolean> Statusmap = new HashMap<>();
	private CheckBox all;
	private TextView allPay;

	/**
	 * Stays null until the first status-200 reply to request 100; the section rows that read it on
	 * click only exist after that reply has been drawn.
	 */
	private WuyejiaofeiBean wuyejiaofeiBean;
	private LinearLayout ll_topbar;
	private DecimalFormat df = new DecimalFormat("0.00");
	private LinearLayout lin_top;
	View headerView;
	private TextView top_name;
	private LinearLayout lin_item;
	private TextView item_txt1,item_txt2,item_txt3,item_txt4;
	/**
	 * Reassigned for every section in setTi, so it ends up holding only the last row; clicks find
	 * their section through the view tag instead.
	 */
	RelativeLayout  check_rela;



	@NonNull
	@Override
	public BaseActivity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wuyejiaofei_new);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		// Paired with the unregister in onDestroy so that events stop arriving once the screen is
		// gone.
		EventBus.getDefault().register(this);
		ll_topbar=(LinearLayout)$(R.id.ll_topbar);
		allPay = (TextView) $(R.id.wuye_jiaofei_allPay);
		ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
		news_back = (LinearLayout)$(R.id.news_back,this);
		lin_top = $(R.id.lin_top);
		jiaofei = (TextView) $(R.id.wuye_jiaofei,this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.news_back:
				finish();
				break;
			case R.id.wuye_jiaofei:
			if(online_payment.equals("1")){
				if (listId.size() > 0) {
					// Joins the ids with commas, so ids 7, 9 and 12 become "7,9,12".
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < listId.size(); i++) {
						if (i == 0) {
							sb.append(listId.get(i));
						} else {
							sb.append("," + listId.get(i));
						}
					}
					Log.e("list_id-->", sb.toString());
					// The money extra is the displayed text, so it carries the "¥" prefix, as in
					// "¥200.50".
					CommonUtil.toActivity(this, new Intent(this, Jiaofeiqueding.class).putExtra("sb", sb.toString()).
							putExtra("money",allPay.getText().toString()),true);
				}else{
					Dialog.toast("请选择缴费的项目",this);
				}
			}else{
				Dialog.toast("你的物业暂时不支持在线缴费",this);
			}
				break;
			case R.id.check_rela:
				// The tag is the section's index, set in setTi.
				int tag = Integer.valueOf(String.valueOf(v.getTag()));
				// Toggles between "0" and "1", and any value other than "0" becomes "0".
				if(wuyejiaofeiBean.getData().getArtnew().get(tag).getIscheck().equals("0")){
					wuyejiaofeiBean.getData().getArtnew().get(tag).setIscheck("1");
				}else{
					wuyejiaofeiBean.getData().getArtnew().get(tag).setIscheck("0");
				}

				Log.e("","");
				// The whole list is redrawn so that the tick icon matches the new flag, and then
				// the total and listId follow it.
				setTi();
				uptotal();
				break;
		}
	}

	@Override
	public void initData() {
		online_payment = PreferenceUtils.getPrefString(this, "online_payment", "");
		owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
		house_property_id = PreferenceUtils.getPrefString(this, "login_house_property_id", "");
		// The first fetch passes an empty year; the reply comes back to onHttpRequestSuccess with
		// request code 100.
		HttpJsonRusult.httpOwnerJiaofee(this, house_property_id, "", 100, this);
	}

	private void clear() {

	}


	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
		try {
			JSONObject jsonObject = new JSONObject(resultJson);
			// Status 1101 opens the logout screen and 1126 goes to Isyouke. If status is absent,
			// the second getString throws a JSONException, which the catch below absorbs, so
			// nothing is shown.
			if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
				CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class),true);
			} else if (jsonObject.getString("status").equals("1126")) {
				new Isyouke().Miyao(this,"all");
			} else {
				if (requestCode == 100) {
					// The progress HUD is dismissed only for the bill fetch; replies to other
					// request codes leave it as it is.
					SimpleHUD.dismiss();
					Log.e("result+100", resultJson);
					if (jsonObject.getString("status").equals("200")) {
						Gson gson = new Gson();
						wuyejiaofeiBean = gson.fromJson(resultJson, WuyejiaofeiBean.class);
						setTi();
						uptotal();
					}
				} else if (requestCode == 200) {
					Log.e("result+200", resultJson);
					if (jsonObject.getString("status").equals("200")) {
						Gson gson = new Gson();
						WxPayBean wxPayBean = gson.fromJson(resultJson, WxPayBean.class);
						// The timestamp is turned into a string because WXpay.pay takes every
						// field as text.
						WXpay.pay(getActivity(), wxPayBean.getData().getAppid(), wxPayBean.getData().getPartnerid(),
								wxPayBean.getData().getPrepayid(), wxPayBean.getData().getNoncestr(),
								wxPayBean.getData().getTimestamp() + "",
								wxPayBean.getData().getPackageX(), wxPayBean.getData().getSign());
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

	private void setTi() {
		// Clearing first keeps repeated rebuilds from stacking duplicate sections.
		lin_top.removeAllViews();
		for (int i = 0; i < wuyejiaofeiBean.getData().getArtnew().size(); i++) {
			final View rb = View.inflate(this, R.layout.wuyejiaofei_item_top, null);
			check_rela = (RelativeLayout) rb.findViewById(R.id.check_rela);
			check_rela.setTag(i);
			check_rela.setOnClickListener(this);
			ImageView check = (ImageView) rb.findViewById(R.id.top_check);
			if (wuyejiaofeiBean.getData().getArtnew().get(i).getIscheck().equals("0")) {
				check.setImageResource(R.mipmap.toupiao_n);
			} else {
				check.setImageResource(R.mipmap.toupiao_y);
			}
			lin_item = (LinearLayout) rb.findViewById(R.id.lin_item);
			top_name =(TextView)rb.findViewById(R.id.top_name);
			// The section title reads as name followed by its total in parentheses.
			top_name.setText(wuyejiaofeiBean.getData().getArtnew().get(i).getName()+"("+wuyejiaofeiBean.getData().getArtnew().get(i).getTotal()+")");
			for (int b = 0 ; b < wuyejiaofeiBean.getData().getArtnew().get(i).getList().size() ; b++ ) {
				final View rb2 = View.inflate(this, R.layout.wuyejiaofei_item, null);
				item_txt1 = (TextView)rb2.findViewById(R.id.item_txt1);
				item_txt2 = (TextView) rb2.findViewById(R.id.item_txt2);
				item_txt3 = (TextView)rb2.findViewById(R.id.item_txt3);
				item_txt4 = (TextView)rb2.findViewById(R.id.item_txt4);
				item_txt1.setText(wuyejiaofeiBean.getData().getArtnew().get(i).getList().get(b).getJiao_time());
				item_txt2.setText(wuyejiaofeiBean.getData().getArtnew().get(i).getList().get(b).getAmount_payable());
				// Only status "1" counts as arrears; every other value is shown as paid.
				if(wuyejiaofeiBean.getData().getArtnew().get(i).getList().get(b).getStatus().equals("1")){
				//状态 1：欠费
					item_txt3.setText("欠费");
					item_txt3.setTextColor(getResources().getColor(R.color.hongbao_textcolor));
				}else{
					item_txt3.setText("已缴费");
					item_txt3.setTextColor(getResources().getColor(R.color.jiaofei_hui));
				}
				// A period "A-B" is shown as A, a dash and B on three lines. A value with no "-"
				// has no strs[1] and throws here.
				String[] strs = wuyejiaofeiBean.getData().getArtnew().get(i).getList().get(b).getTimes().split("-");
				item_txt4.setText(strs[0] + "\n-\n" + strs[1]);
				lin_item.addView(rb2, b);
			}
			lin_top.addView(rb, i);
		}
	}

/**
 * Adds up the total of every section whose flag is not "0", and collects the ids of all bills in
 * those sections whatever their paid status. With checked totals of 120.5 and 80, the label
 * becomes "¥200.50".
 */
private void uptotal(){
	listId.clear();
	double m=0;
	for(int i=0;i<wuyejiaofeiBean.getData().getArtnew().size();i++){
		if(!wuyejiaofeiBean.getData().getArtnew().get(i).getIscheck().equals("0")){
			m=Arith.add(Double.parseDouble(m+""),Double.parseDouble(wuyejiaofeiBean.getData().getArtnew().get(i).getTotal()+""));
			for(int b=0;b<wuyejiaofeiBean.getData().getArtnew().get(i).getList().size();b++){
				listId.add(wuyejiaofeiBean.getData().getArtnew().get(i).getList().get(b).getId());
			}
		}
	}
	// This local formatter shadows the field with the same pattern.
	DecimalFormat   df   = new DecimalFormat("0.00");
	allPay.setText("¥"+df.format(m));
}

	@Override
	public void initListener() {

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);//解除EventBus订阅者
	}

	//定义处理接收的方法
	public void onEvent(Event event) {
		String msg = "onEventMainThread收到了消息：" + event.getMsg();
		Log.d("tester01", msg);
		//更新缴费信息
		if(event.getMsg().equals("jiaofei_finish")){
			// Reloads the bills through request code 100, so the reply redraws the rows and the
			// total after a payment finishes.
			HttpJsonRusult.httpOwnerJiaofee(this, house_property_id, howYear, 100, this);
		}
	}
}
