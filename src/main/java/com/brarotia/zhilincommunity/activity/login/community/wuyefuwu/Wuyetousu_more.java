/*
 * Shows the detail of one property-service record named by the "table" and "id" Intent extras.
 * initData sends a detail request with request code 100. onHttpRequestSuccess first checks the
 * response status, then parses the JSON into Wuyetousu_moreBean. setBean fills the user header and
 * type badge, and setLinaer builds a row of image thumbnails. The detail container stays hidden
 * until that response has been parsed, and tapping a thumbnail opens ImagePagerActivity at that
 * image.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.Wuyetousu_moreBean;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.CircleImageView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

public class Wuyetousu_more extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
	@NonNull
	@Override
	public BaseActivity getActivity() {
		return this;
	}
	private LinearLayout news_back;
	private LinearLayout ll_topbar;
	/**
	 * Filled from the launching Intent in initData and passed unchanged to the detail request
	 * together with table.
	 */
	String id = "";
	String table = "";
	private TextView desc;
	private LinearLayout linaer;
	private LinearLayout is_showing;
	/**
	 * Assigned only when response 100 is parsed; setBean and setLinaer read it, so they may only
	 * run after that.
	 */
	private Wuyetousu_moreBean wuyetousu_moreBean;
	CircleImageView circleImageView;
	TextView name, phone, state, address, ctime;
	TextView pl_name, pl_time, pl_desc;
	private LinearLayout img_linear;
	private LinearLayout pl_linear;
	private RelativeLayout complaint_pl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wuyetousu_more_mian_activity);
		// initView must come first because the response handler started by initData writes into
		// the views it looks up.
		initView();//必须最先初始化
		initData();//必须其次
		initListener();//必须最后
	}

	@Override
	public void initView() {
		//TODO 这里写界面代码，不要写业务逻辑，业务逻辑写在initData()里
		ll_topbar = $(R.id.ll_topbar);
		ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
		news_back = $(R.id.news_back, this);
		is_showing = $(R.id.is_showing);
		// Revealed only after a successful detail response, so an unanswered or failed request
		// leaves the page empty.
		is_showing.setVisibility(View.GONE);
		circleImageView = $(R.id.iv_complaint_user_icon);
		name = $(R.id.complaints_name);
		phone = $(R.id.complaints_phone);
		state = $(R.id.complaints_type);
		address = $(R.id.complaints_address);
		desc = $(R.id.complaints_desc);
		ctime = $(R.id.complaints_ctime);
		pl_name = $(R.id.pl_name);
		pl_time = $(R.id.pl_time);
		pl_desc = $(R.id.pl_desc);
		img_linear = $(R.id.complaints_img_linear);
		pl_linear = $(R.id.pl_linaer);
	}

	@Override
	public void initData() {
		//TODO 这里写业务逻辑，不要写界面代码，界面代码写在initView()里
		table = getIntent().getStringExtra("table");
		id = getIntent().getStringExtra("id");
		// The code 100 must match the case in onHttpRequestSuccess; a response with any other code
		// is ignored there.
		HttpJsonRusult.httpOwnerComplain_Detail(this, id, table, 100, this);
	}

	@Override
	public void initListener() {

	}

	/**
	 * Only news_back is registered with this listener, in initView, so every other id falls to
	 * default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.news_back:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Clears old thumbnails, then splits the comma-separated image string; for example
	 * "a.jpg,b.jpg" yields two thumbnails tagged 0 and 1. A null or empty string leaves the row
	 * empty.
	 */
	private void setLinaer() {
		img_linear.removeAllViews();
		if (wuyetousu_moreBean.getData().getImages() != null && !wuyetousu_moreBean.getData().getImages().equals("")) {
			String[] imgs = wuyetousu_moreBean.getData().getImages().split(",");
			// Holds every URL so the pager can swipe across all images, not just the tapped one.
			List<String> list = new ArrayList();
			for (int j = 0; j < imgs.length; j++) {
				list.add(imgs[j]);
			}
			for (int i = 0; i < imgs.length; i++) {
				View itemView = View.inflate(getActivity(), R.layout.wuyekuailai_lishi_item_img, null);
				ImageView imageView = itemView.findViewById(R.id.tbchck_img);
				imageView.setTag(i);
				getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				itemView.setLayoutParams(layoutParams);
				Log.e("img_load", imgs[i]);
				if ((int) imageView.getTag() == i) {
					ImageLoaderUtil.loadImage(imageView, imgs[i]);
					img_linear.addView(itemView);
				}
				// Copies the loop index for the click listener so the pager opens at the tapped
				// image's position.
				final int finalI = i;
				imageView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
						ImagePagerActivity.startImagePagerActivity(getActivity(), list, finalI, imageSize);
					}
				});

			}
		}
	}

	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
		try {
			JSONObject jsonObject = new JSONObject(resultJson);
			// The status string is checked before the data is parsed. When "status" is absent, the
			// getString in the next branch throws JSONException, which the catch only logs.
			if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
				Intent intent = new Intent(getActivity(), TuichuLogin.class);
				CommonUtil.toActivity(getActivity(), intent, true);
			} else if (jsonObject.getString("status").equals("1126")) {
				new Isyouke().Miyao(this, "all");
			} else {
				switch (requestCode) {
					case 100:
						// Dismisses the progress HUD before showing the container.
						SimpleHUD.dismiss();
						is_showing.setVisibility(View.VISIBLE);
						android.util.Log.e("result+100", resultJson);
						Gson gson = new Gson();
						wuyetousu_moreBean = gson.fromJson(resultJson, Wuyetousu_moreBean.class);
						setBean();
						// This check must run after setBean, which hides pl_linear; a reply time
						// of "0" keeps the reply section hidden.
						if (!wuyetousu_moreBean.getData().getHf_time().equals("0")) {
							pl_linear.setVisibility(View.VISIBLE);
							pl_name.setText(wuyetousu_moreBean.getData().getName() + "");
							pl_time.setText(wuyetousu_moreBean.getData().getHf_time());
							pl_desc.setText(wuyetousu_moreBean.getData().getAdmin_content());
						}
						break;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request errors are left unhandled, so the detail container stays hidden.
	 */
	@Override
	public void onHttpRequestError(int requestCode, Exception exception) {

	}

	/**
	 * Glide shows no_img1 while the avatar loads and again if loading fails.
	 */
	private void setBean() {
		RequestOptions options = new RequestOptions();
		options.placeholder(R.mipmap.no_img1);//占位图
		options.error(R.mipmap.no_img1);//加载错误显示的图
		Glide.with(context).load(wuyetousu_moreBean.getData().getAvatar()).apply(options).into(circleImageView);
		name.setText(wuyetousu_moreBean.getData().getNickname());
		phone.setText(wuyetousu_moreBean.getData().getMobile());
		address.setText(wuyetousu_moreBean.getData().getAddress());
		desc.setText(wuyetousu_moreBean.getData().getCon());
		ctime.setText("提交日期:" + wuyetousu_moreBean.getData().getCtime());

		// Type "1" gets one badge shape, while "2" and "3" share the orange shape; any other value
		// leaves the badge text and background as in the layout.
		String type = wuyetousu_moreBean.getData().getType();
		if (type.equals("1")) {
			state.setText("投诉");
			state.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_back_no_padding));
		} else if (type.equals("2")) {
			state.setText("表扬");
			state.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_back_orgage_no_padding));
		} else if (type.equals("3")) {
			state.setText("一般");
			state.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_back_orgage_no_padding));
		}
		// Hidden here on every fill; the success handler shows it again only when a reply time
		// exists.
		pl_linear.setVisibility(View.GONE);
		setLinaer();
	}
}
