/*
 * Shows one coupon or red packet, passed in as a serialized YaofuliBean.DataBean under the
 * "databean" extra, as the single row of an XListView and lets the owner claim it. onCreate runs
 * initView, initData, then initListener. initData reads the login ids from preferences, builds the
 * adapter through xinwen and adds the item. The row's claim controls store the row position and a
 * status flag in fields, then send httpOwnerLq_Red with request code 200 and this activity as
 * listener. onHttpRequestSuccess reads those fields to mark the row claimed and redraw it.
 */
package com.brarotia.zhilincommunity.activity.login.community.yaofuli;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.YaofuliBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.Showwindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class YaofuliGet extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener {
	private LinearLayout news_back, ll_topbar;
	private LinearLayout linear1,linear2;
	private ImageView img;
	private TextView getMoney;
	private List<YaofuliBean.DataBean> mList;
	private XListView xListView;
	private QuickAdapter<YaofuliBean.DataBean> mAdapter;
	YaofuliBean.DataBean yaofuliBean;

	String s="";
	String province="",city="", area="",shequ_id="", community_id="",owner_id="";
	/**
	 * Row index of the last claim tap, set in the click listeners and read by onHttpRequestSuccess
	 * to mark that row claimed; it stays -1 until a tap happens.
	 */
	int position=-1;
	/**
	 * Set to "1" when the claim came from tapping the red packet image and to "" when it came from
	 * the text button; only the image path shows the popup after success, and the response handler
	 * resets it.
	 */
	String status="";
	/**
	 * Glide options shared by every image load in the adapter; initView sets the fallback image
	 * shown when a load fails.
	 */
	RequestOptions options = new RequestOptions();

	@Override
	@NonNull
	public  BaseActivity getActivity(){
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yaofuli_get_main_activity);
		initView();
		initData();
		initListener();

	}

	@Override
	public void initView() {
		options.error(R.mipmap.no_img2);
		ll_topbar = (LinearLayout) $(R.id.ll_topbar);
		ll_topbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.yaofuli));
		news_back = (LinearLayout) $(R.id.news_back, this);

		linear1 = (LinearLayout) $(R.id.yaofuli_linear1);
		linear2 = (LinearLayout) $(R.id.yaofuli_linear2);
		getMoney=(TextView) $(R.id.yaofuli_getmoney);
		xListView = (XListView) $(R.id.xlv_show);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.news_back:
				finish();
				break;
		}
	}

	@Override
	public void initData() {

		province = PreferenceUtils.getPrefString(this, "login_province", "");
		city = PreferenceUtils.getPrefString(this, "login_city", "");
		area = PreferenceUtils.getPrefString(this, "login_area", "");
		shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
		community_id= PreferenceUtils.getPrefString(this, "login_community_id", "");
		owner_id= PreferenceUtils.getPrefString(this, "login_owner_id", "");
		// The only item this screen shows; the lines below add it to the list.
		yaofuliBean= (YaofuliBean.DataBean) getIntent().getSerializableExtra("databean");
		mList = new ArrayList<>();
		// Must run before mAdapter.add below, because it creates mAdapter, and after initView,
		// because it attaches the adapter to xListView.
		xinwen();
		mList.add(yaofuliBean);
		mAdapter.add(yaofuliBean);
	}

	@Override
	public void initListener() {
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);
	}

	private void xinwen() {
		mAdapter = new QuickAdapter<YaofuliBean.DataBean>(getActivity(),
				R.layout.mine_qianbao_listview_item, mList) {
			@Override
			protected void convert(final BaseAdapterHelper helper, final YaofuliBean.DataBean item) {

				helper.setText(R.id.youhuiquan_title,item.getTitle());
				// Shows the validity label followed by "start-end" from the item's stime and
				// etime.
				helper.setText(R.id.youhuiquan_time,"有效期:"+item.getStime()+"-"+item.getEtime());
				ImageView state = (ImageView) helper.getView()
						.findViewById(R.id.youhuiquan_state);
				// Status "1" picks the in-progress badge; any other value picks the normal one.
				if (item.getStatus().equals("1")){
					state.setImageResource(R.mipmap.youhuiquan_huodongzhong);
				}else {
					state.setImageResource(R.mipmap.youhuiquan_zhengchang);
				}
				// coupon_type picks the layout: types 1 to 3 show the coupon frame and hide the
				// cash red packet block, and type 4 does the reverse. Any other value only affects
				// the claim label section further down.
				if (item.getCoupon_type().equals("1")) {
					// For example, use_conditions "100" and coupon_money "10" give "每满100元减10元".
					helper.setText(R.id.youhuiquan_context, "每满"+item.getUse_conditions()
							+"元减"+item.getCoupon_money()+"元");
					helper.setBackgroundRes(R.id.youhuiquan_linaer,
							R.mipmap.youhuiquan1);
					helper.setText(R.id.youhuiquan_money,
							item.getCoupon_money());
					helper.setVisible(R.id.youhuiquan_money_linear, true);
					helper.setVisible(R.id.youhuiquan_img_linear, false);
					helper.setVisible(R.id.hongbao_xianjin_rela, false);
				} else if (item.getCoupon_type().equals("2")) {
					helper.setBackgroundRes(R.id.youhuiquan_linaer,
							R.mipmap.youhuiquan2);
					// For example, use_conditions "50" gives "满50元可用".
					helper.setText(R.id.youhuiquan_context, "满"
							+ item.getUse_conditions() + "元可用");
					helper.setText(R.id.youhuiquan_money,
							item.getCoupon_money());
					helper.setVisible(R.id.youhuiquan_money_linear, true);
					helper.setVisible(R.id.youhuiquan_img_linear, false);
					helper.setVisible(R.id.hongbao_xianjin_rela, false);
				} else if (item.getCoupon_type().equals("3")) {
					helper.setBackgroundRes(R.id.youhuiquan_linaer,
							R.mipmap.youhuiquan3);
					helper.setText(
							R.id.youhuiquan_context,
							item.getCoupon_name()+","
									+"价值" + item.getCoupon_money() + "元");
					// This type shows the goods image in place of the money amount.
					helper.setVisible(R.id.youhuiquan_money_linear, false);
					helper.setVisible(R.id.youhuiquan_img_linear, true);
					helper.setVisible(R.id.hongbao_xianjin_rela, false);
					ImageView imageView = (ImageView) helper.getView()
							.findViewById(R.id.youhuiquan_img);
					Glide.with(getActivity()).load(item.getGoods_img()).apply(options).into(imageView);
				}else if (item.getCoupon_type().equals("4")){
					ImageView imageView = (ImageView) helper.getView().findViewById(R.id.hongbao_xianjin_img);
					helper.setVisible(R.id.hongbao_xianjin_rela,true);
					helper.setVisible(R.id.youhuiquan_linaer,false);
					// A cash packet also switches the activity-level linear1/linear2 and getMoney.
					// When it is claimed, the amount and the opened picture show. When it is not,
					// the unopened front picture loads and tapping it claims.
					if (item.getIs_ling().equals("1")){
						linear1.setVisibility(View.GONE);
						linear2.setVisibility(View.VISIBLE);
						getMoney.setText(item.getCoupon_money());
						helper.setText(R.id.hongbao_xianjin_money,item.getCoupon_money());
						helper.setVisible(R.id.hongbao_xianjin_linear,true);
						Glide.with(YaofuliGet.this).load(item.getOpen_picture()).apply(options).into(imageView);
					}else {
						linear1.setVisibility(View.VISIBLE);
						linear2.setVisibility(View.GONE);
						helper.setVisible(R.id.hongbao_xianjin_linear,false);
						Glide.with(YaofuliGet.this).load(item.getOpen_front_picture()).apply(options).into(imageView);
						helper.setOnClickListener(R.id.hongbao_xianjin_img, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Marks the image path, so a successful reply also shows the
								// popup.
								status="1";
								position=helper.getPosition();
								// Request code 200 routes the reply to the case 200 branch of
								// onHttpRequestSuccess.
								HttpJsonRusult.httpOwnerLq_Red(YaofuliGet.this,item.getShop_id(),owner_id
										,item.getId(),community_id,item.getCoupon_type(),item.getOpen_picture()
										,item.getOpen_front_picture(),item.getCoupon_name(),item.getTitle(),item.getGoods_name()
										,item.getGoods_img(),item.getCoupon_money(),item.getUse_conditions(),item.getStime()
										,item.getEtime(),item.getUsage_rules(),item.getUsage_rules_img(),200,YaofuliGet.this);
							}
						});
					}
				}

				// Applies to every coupon type. When the item is claimed, the listeners are
				// cleared so a listener attached while the row was unclaimed cannot fire again
				// after notifyDataSetChanged redraws it.
				if (item.getIs_ling().equals("1")){
					helper.setText(R.id.hongbao_lingqu,"已领取");
					helper.getView().findViewById(R.id.hongbao_lingqu).setOnClickListener(null);
					helper.getView().findViewById(R.id.hongbao_xianjin_img).setOnClickListener(null);
				}else {
					helper.setText(R.id.hongbao_lingqu,"领取");
					helper.setOnClickListener(R.id.hongbao_lingqu, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							status="";
							position=helper.getPosition();
							HttpJsonRusult.httpOwnerLq_Red(YaofuliGet.this,item.getShop_id(),owner_id
									,item.getId(),community_id,item.getCoupon_type(),item.getOpen_picture()
									,item.getOpen_front_picture(),item.getCoupon_name(),item.getTitle(),item.getGoods_name()
									,item.getGoods_img(),item.getCoupon_money(),item.getUse_conditions(),item.getStime()
									,item.getEtime(),item.getUsage_rules(),item.getUsage_rules_img(),200,YaofuliGet.this);
						}
					});
				}
			}
		};
		xListView.setAdapter(mAdapter);
	}

	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
		try {
			JSONObject jsonObject=new JSONObject(resultJson);
			// Status 1101 sends the user to TuichuLogin and 1126 goes to Isyouke.Miyao; only other
			// statuses reach the request-code switch. The has("status") guard covers only the
			// first test, so a reply without a status makes the next getString throw, and the
			// catch below handles it.
			if (jsonObject.has("status") &&jsonObject.getString("status").equals("1101")){
				CommonUtil.toActivity(getActivity(),new Intent(getActivity(),TuichuLogin.class),true);
			}else if (jsonObject.getString("status").equals("1126")){
				new Isyouke().Miyao(this, "all");
			}else {
				Gson gson=new Gson();
				switch (requestCode){
					case 200:
						SimpleHUD.dismiss();
						Log.e("result+200", resultJson);
						// Only server status "200" counts as success. The row at position is then
						// marked claimed, so the redraw shows the claimed label and drops the
						// click listeners.
						if (jsonObject.getString("status").equals("200")){
							if (status.equals("1")){
								new Showwindow().Showing(this,2);
								status="";
							}
							mList.get(position).setIs_ling("1");
							mAdapter.notifyDataSetChanged();
						}


						break;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed request changes no state, so the row stays claimable.
	 */
	@Override
	public void onHttpRequestError(int requestCode, Exception exception) {

	}
}
