/*
 * Builds a community page from one request with code 100 whose response holds a list of data
 * entries, each shown as a tab in a row of icons. The response is parsed into shequwenmingBean and
 * appended to mList, then rendered through mHandler. Picking a tab calls ChangeTB, which stores
 * the index in choose_num and the admin id in unit_id, then refills the banner, the admin texts,
 * the leader, staff, vote, policy and guide sections, and the notice list. EventBus events mark
 * notices read or votes cast in mList and redraw. Pull-to-refresh clears mList and sends the same
 * request again.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequwenming;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.News_more;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.ShequwenmingBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.DipPxUtils;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Serves as the click listener for its header and footer views and as the HTTP listener for
 * request code 100. Its view fields are filled in initView, and its data fields (shequwenmingBean,
 * mList, choose_num, unit_id) are filled once the response arrives.
 */
public class Shequwenming extends BaseActivity implements View.OnClickListener,HttpManager.OnHttpResponseListener {
	@Override
	@NonNull
	public BaseActivity getActivity() {
		return this;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shequwenming_main_activity);
		// The order matters: initView finds the views and adds the headers, initData creates mList
		// and starts the request, and initListener attaches listeners to views that initView must
		// already have found.
		initView();
		initData();
		initListener();
	}
	private TextView zhengce_gengduo;
	private TextView tonggao_gengduo;
	private LinearLayout jianjie_gengduo;
	private ImageView paichusuo;
	private ImageView banshichu;
	private ImageView juweihui;
	private ImageView yeweihui;
	@Override
	public void initView() {
		// This registration pairs with the unregister in onDestroy; onEvent is the subscriber
		// method it enables.
		EventBus.getDefault().register(this);
		ll_topbar = $(R.id.ll_topbar);
		ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
		news_back=$(R.id.news_back,this);
		xlvShow = $(R.id.xlv_show);
		// The null checks keep each header from being added twice if initView runs again. Headers
		// are added in this order: banner, tab and staff block, intro block; the policy block is a
		// footer.
		if(header==null){
			header = View.inflate(getActivity(), R.layout.header_carousel_viewpager_community, null);
			xlvShow.addHeaderView(header, null, false);
		}
		viewPager = header.findViewById(R.id.banner);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		FrameLayout.LayoutParams laParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
		// The banner height is fixed at 210 dp, converted to pixels for the screen density.
		laParams.height = DipPxUtils.dip2px(this, 210);
		viewPager.setLayoutParams(laParams);
		if(fangViews==null){
			fangViews = View.inflate(getActivity(), R.layout.shequwenming_all_item, null);
			xlvShow.addHeaderView(fangViews, null, false);
		}
		// These views come from the second header: the tab row, the admin title and phone, and the
		// leader and staff sections whose visibility setLd_horizontal switches.
		tbCheck = fangViews.findViewById(R.id.shequ_tbCheck);
		title = fangViews.findViewById(R.id.shequ_name_item);
		phone = fangViews.findViewById(R.id.shequ_more_item);
		shequ_ld_line = fangViews.findViewById(R.id.shequ_ld_line);
		shequ_ld_line2 = fangViews.findViewById(R.id.shequ_ld_line2);
		shequ_fuw_linear_line= fangViews.findViewById(R.id.shequ_fuw_linear_line);
		ld_horizontal = fangViews.findViewById(R.id.shequ_ld_horizontal);
		fuw_horizontal = fangViews.findViewById(R.id.shequ_fuw_linear);
		shequ_ld_line_title = fangViews.findViewById(R.id.shequ_ld_line_title);
		shequ_fuw_linear_title = fangViews.findViewById(R.id.shequ_fuw_linear_title);
		shequ_ld_scroll= fangViews.findViewById(R.id.shequ_ld_scroll);
		shequ_fuw_linear_scroll = fangViews.findViewById(R.id.shequ_fuw_linear_scroll);
		if(jianjieViews==null){
			jianjieViews = View.inflate(getActivity(), R.layout.shequwenming_jianjie_item, null);
			xlvShow.addHeaderView(jianjieViews, null, false);
			// The intro header's views are looked up only on first inflation. Only the fuwu "more"
			// view gets its click listener here; the others get theirs in initListener.
			adm_descript = jianjieViews.findViewById(R.id.shequ_adm_descript);
			adm_name = jianjieViews.findViewById(R.id.shequ_adm_name);
			jianjie_gengduo = jianjieViews.findViewById(R.id.shequwenming_jianjie_gengduo);
			shequwenming_fuwu_gengduo = jianjieViews.findViewById(R.id.shequwenming_fuwu_gengduo);
			shequwenming_fuwu_gengduo.setOnClickListener(this);
			tonggao_gengduo = jianjieViews.findViewById(R.id.shequwenming_tonggao_gengduo);
			toupiao_gengduo = jianjieViews.findViewById(R.id.shequwenming_toupiao_gengduo);
			shequ_adm_fwsm = jianjieViews.findViewById(R.id.shequ_adm_fwsm);
			tp_linear = jianjieViews.findViewById(R.id.shequ_tp_linear);
		}
		if(ZCViews==null){
			ZCViews = View.inflate(getActivity(), R.layout.shequwenming_zhengce_item, null);
			// The footer holds the policy container zhengce_1 and the guide container zhengce_2,
			// which setLd_horizontal fills.
			xlvShow.addFooterView(ZCViews, null, false);
			zhengce_gengduo = ZCViews.findViewById(R.id.shequwenming_zhengce_gengduo);
			banshi_gengduo = ZCViews.findViewById(R.id.shequwenming_banshi_gengduo);
			zhengce_1 = ZCViews.findViewById(R.id.zhengce_1);
			zhengce_2 = ZCViews.findViewById(R.id.zhengce_2);
		}
	}
	/**
	 * Holds the admin id of the selected tab, set by ChangeTB. When it is empty, each "more"
	 * branch of onClick shows a toast instead of opening a page.
	 */
	String unit_id="";
	@Override
	public void initData() {
		// mList must exist before any response, refresh or event arrives, since all of them read
		// or change it.
		mList = new ArrayList<>();
		String login_owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
		// Request code 100 is the only code that onHttpRequestSuccess and onHttpRequestError act
		// on; the owner id falls back to "" when none is stored.
		HttpJsonRusult.httpOwnerCommunity_shou(this, login_owner_id, 100, this);//社区中小区的数据
	}
	
	private void xinwen(int h) {
		// Creates a new adapter over the tz list of entry h in mList. The adapter shares those
		// item objects, so changes that onEvent makes to them show after notifyDataSetChanged.
		mAdapter = new QuickAdapter<ShequwenmingBean.DataBean.TzBean>(getActivity(),R.layout.community_xinwen_item, mList.get(h).getTz()) {
			@Override
			protected void convert(final BaseAdapterHelper helper,final ShequwenmingBean.DataBean.TzBean item) {
				helper.setImageUrl(R.id.iv_cover, item.getImg(),R.mipmap.no_img2,0);
				// A type of "1" gets the notice label; any other value gets the announcement
				// label.
				if(item.getType().equals("1")){
					helper.setText(R.id.tv_title, "【通知】");
				}else{
					helper.setText(R.id.tv_title, "【公告】");
				}
				helper.setText(R.id.tv_address, item.getName());
				helper.setText(R.id.tv_time, item.getCtime());
				// When is_kan is "1", the title and body use the yidu color; any other non-null
				// value uses topbar_bg and black. A null value leaves the colors unchanged.
				if (item.getIs_kan() != null) {//设置是否已读
					if (item.getIs_kan().equals("1")) {
						helper.setTextColor(R.id.tv_title,getResources().getColor(R.color.yidu));
						helper.setTextColor(R.id.tv_context,getResources().getColor(R.color.yidu));
					} else {
						helper.setTextColor(R.id.tv_title,getResources().getColor(R.color.topbar_bg));
						helper.setTextColor(R.id.tv_context,getResources().getColor(R.color.black));
					}
				}
				helper.setTextByEmpty(R.id.tv_context, item.getTitle());
			}
		};
		mAdapter.notifyDataSetChanged();
		xlvShow.setAdapter(mAdapter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//注销事件
		EventBus.getDefault().unregister(this);
	}
	/**
	 * Handles two messages. For "isread", a notice matches only when both its id and m_type equal
	 * the event's order and type. For "is_tou", a vote matches on id alone. Every matching item in
	 * every entry is updated, not only those of the selected tab.
	 */
	public void onEvent(Event event) {
		String msg = "onEventMainThread收到了消息：" + event.getMsg();
		Log.d("harvic", msg);
		if(event.getMsg().equals("isread")){
			for (int i = 0; i <mList.size() ; i++) {
				for (int j = 0; j <mList.get(i).getTz().size() ; j++) {
					if(event.getmOrder().equals(mList.get(i).getTz().get(j).getId()) && event.getmType().equals(mList.get(i).getTz().get(j).getM_type())){
						mList.get(i).getTz().get(j).setIs_kan("1");
					}
				}
			}
			// Redraws the notice rows so that read items take the read color.
			mAdapter.notifyDataSetChanged();
		} else if(event.getMsg().equals("is_tou")){
			for (int i = 0; i <mList.size() ; i++) {
				for (int j = 0; j <mList.get(i).getTp().size() ; j++) {
					if(event.getmOrder().equals(mList.get(i).getTp().get(j).getId())){
						// Marks the vote as cast and stores the event's type as is_comment;
						// setLd_horizontal reads is_comment to choose the result page.
						mList.get(i).getTp().get(j).setIs_ping("1");
						mList.get(i).getTp().get(j).setIs_comment(event.getmType());
						// The turnout is held as a string, so it is parsed, incremented and
						// written back; for example "12" becomes "13". A non-numeric value throws
						// NumberFormatException.
						int turnout = Integer.parseInt(mList.get(i).getTp().get(j).getVote_turnout());
						mList.get(i).getTp().get(j).setVote_turnout((turnout+1)+"");
					}
				}
			}
			// Rebuilds the sections of the selected tab from mList, so the vote icon and count are
			// refreshed.
			setLd_horizontal(mList,choose_num);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_back:
			finish();
			break;
		case R.id.shequwenming_banshi_gengduo:
			// unit_id comes from the selected tab's admin, so this branch opens the guide page
			// only after a tab with an admin has been chosen.
			if(!unit_id.equals("")){
				CommonUtil.toActivity(getActivity(), new Intent(getActivity(),Banshizhinan.class).putExtra("unit_id", unit_id), true);
			}else{
				Dialog.toast("当前暂无小区机构，无法查看",this);
			}

			break;
		case R.id.shequwenming_fuwu_gengduo:
			if(!unit_id.equals("")){
				// Both arms start FuWushuoming with the same extras, an empty unit_name.
				if(shequwenmingBean.getData().get(choose_num).getAdm()!=null){
					CommonUtil.toActivity(getActivity(),
							new Intent(getActivity(),FuWushuoming.class).putExtra("unit_id",unit_id).putExtra("unit_name",""), true);
				}else{
					CommonUtil.toActivity(getActivity(),
							new Intent(getActivity(),FuWushuoming.class).putExtra("unit_id",unit_id).putExtra("unit_name",""), true);
				}
			}else{
				Dialog.toast("当前暂无小区机构，无法查看",this);
			}

			break;
		case R.id.shequwenming_jianjie_gengduo:
			if(!unit_id.equals("")){
				// The unit_name extra is "简介" when the selected entry has an admin and empty
				// otherwise.
				if(shequwenmingBean.getData().get(choose_num).getAdm()!=null){
					CommonUtil.toActivity(getActivity(),
							new Intent(getActivity(),Jigouxiangqing.class).putExtra("unit_id",unit_id).putExtra("unit_name","简介"), true);
				}else{
					CommonUtil.toActivity(getActivity(),
							new Intent(getActivity(),Jigouxiangqing.class).putExtra("unit_id",unit_id).putExtra("unit_name",""), true);
				}
			}else{
				Dialog.toast("当前暂无小区机构，无法查看",this);
			}

			break;
		case R.id.shequwenming_tonggao_gengduo:
			if(!unit_id.equals("")){
				CommonUtil.toActivity(getActivity(),
						new Intent(getActivity(),Tonggaoliebiao.class).putExtra("unit_id",unit_id).putExtra("type", "shequ"), true);
			}else{
				Dialog.toast("当前暂无小区机构，无法查看",this);
			}

			break;
		case R.id.shequwenming_toupiao_gengduo:
			// The vote list opens only when Isyouke.Showing returns true for this activity;
			// otherwise nothing further happens here.
			if (new Isyouke().Showing(getActivity(), 0)) {
				if(!unit_id.equals("")){
					CommonUtil.toActivity(getActivity(),
							new Intent(getActivity(),Toupiaohuodong.class).putExtra("unit_id",unit_id).putExtra("type", "shequ"), true);
				}else{
					Dialog.toast("当前暂无小区机构，无法查看",this);
				}
			}
			break;
		case R.id.shequwenming_zhengce_gengduo:
			if(!unit_id.equals("")){
				CommonUtil.toActivity(getActivity(), new Intent(getActivity(),Zhengcefagui.class).putExtra("unit_id", unit_id), true);
			}else{
				Dialog.toast("当前暂无小区机构，无法查看",this);
			}

			break;
		default:
			break;
		}
	}
	private LinearLayout ll_topbar;
	/**
	 * The last parsed response. It outlives a refresh that clears mList, so onHttpRequestError can
	 * restore from it, and ChangeTB reads sections from it.
	 */
	ShequwenmingBean shequwenmingBean;
	private List<Map<String,String>> pictures = new ArrayList<>();
	/**
	 * Tab icons in index order; each icon's tag is its index. The tab click handler reloads every
	 * icon in this list.
	 */
	private List<ImageView> imageViewList = new ArrayList<>();
	private XListView xlvShow;
	private Banner viewPager;
	private TextView title;
	private TextView phone;
	private LinearLayout zhengce_1;
	private LinearLayout zhengce_2;
	private TextView shequ_ld_line,adm_name,banshi_gengduo,shequ_fuw_linear_line;
	private TextView shequ_ld_line2;
	private TextView adm_descript,toupiao_gengduo;
	private LinearLayout ld_horizontal;
	private LinearLayout fuw_horizontal,tp_linear;
	private LinearLayout shequ_ld_line_title, shequ_fuw_linear_title,news_back,shequwenming_fuwu_gengduo;
	private HorizontalScrollView shequ_ld_scroll, shequ_fuw_linear_scroll;
	private LinearLayout tbCheck;
	private View ZCViews,fangViews,jianjieViews,header;
	private int headerHeight;
	private TextView shequ_adm_fwsm;
	/**
	 * Replaced on every tab change by xinwen; onEvent notifies whichever adapter is current.
	 */
	private QuickAdapter<ShequwenmingBean.DataBean.TzBean> mAdapter;
	/**
	 * Accumulates the data entries of each successful response; onEvent, the notice clicks and the
	 * vote rebuild all index it by tab.
	 */
	private List<ShequwenmingBean.DataBean> mList;
	@Override
	public void initListener() {
		zhengce_1.setOnClickListener(this);
		zhengce_2.setOnClickListener(this);
		phone.setOnClickListener(this);
		banshi_gengduo.setOnClickListener(this);
		toupiao_gengduo.setOnClickListener(this);
		zhengce_gengduo.setOnClickListener(this);
		tonggao_gengduo.setOnClickListener(this);
		jianjie_gengduo.setOnClickListener(this);

		// Both pull directions are on. Load-more only ends the indicator, since all data arrives
		// in one response.
		xlvShow.setPullRefreshEnable(true);
		xlvShow.setPullLoadEnable(true);
		xlvShow.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				xlvShow.setPullLoadEnable(true);
				// Clearing first matters because the success handler appends; without it, entries
				// would be listed twice after a refresh.
				mList.clear();
				String login_owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
				HttpJsonRusult.httpOwnerCommunity_shou(Shequwenming.this, login_owner_id, 100, Shequwenming.this);
				// Ends the refresh indicator right after the request is sent, without waiting for
				// the response.
				onLoadEnd();
			}

			@Override
			public void onLoadMore() {
				onLoadEnd();
			}
		});
		// Subtracting the header offset from the list position gives the index into the tz list of
		// the selected tab, choose_num.
		xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									final int position, long id) {
				// 列表前有4个头部视图
				CommonUtil.toActivity(getActivity(), new Intent(getActivity(),News_more.class).putExtra("id", mList.get(choose_num).getTz().get(position-4).getId()).putExtra("type", "shequ"), true);
			}
		});

	}
	@Override
	public void onHttpRequestSuccess(int requestCode,int resultCode, String resultData,String resultJson) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(resultJson);
			// Status "1101" opens TuichuLogin and "1126" calls Isyouke.Miyao; only other statuses
			// reach parsing. If status is missing, the second getString throws JSONException,
			// which the catch logs, and the response is dropped.
			if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101")) {
				CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
			} else
			if (jsonObject.getString("status").equals("1126")){
				new Isyouke().Miyao(this,"all");
			}else{
                Gson gson = new Gson();
                if (requestCode==100) {
                    SimpleHUD.dismiss();
                    zuo.biao.library.util.Log.e("result+100", resultJson);
                    // Gson maps the whole response onto ShequwenmingBean; its data list is then
                    // appended to mList.
                    shequwenmingBean = gson.fromJson(resultJson, ShequwenmingBean.class);
                    mList.addAll(shequwenmingBean.getData());
                    // Rendering goes through mHandler with zero delay, so it runs as a later
                    // message on the handler's looper, after this callback returns.
                    mHandler.sendEmptyMessageDelayed(100, 0);
                }
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpRequestError(int requestCode, Exception e)
	{
		// If a refresh cleared mList and the new request failed, the previous response's entries
		// are put back, so the tab index still points at data.
		if(requestCode==100&&shequwenmingBean!=null&&mList.isEmpty()){
			mList.addAll(shequwenmingBean.getData());
		}
	}
    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs the
     * activity.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case 100:
                    // Draws the tabs from the parsed bean, not from mList.
                    setTBCheckList(shequwenmingBean.getData());
                    break;
                default:
                    break;
            }
        }
    };
	/**
	 * Rebuilds the tab row. Each tile takes its name and icons from the tb list of the first data
	 * entry, indexed by the tab's position, so that list must hold at least as many items as
	 * tBean.
	 */
	public void setTBCheckList(List<ShequwenmingBean.DataBean> tBean) {
		try {
			// Any exception from clearing the row is swallowed, and the rebuild goes on.
			tbCheck.removeAllViews();
		} catch (Exception e) {
		}
		imageViewList.clear();
		// With no data the row stays empty and ChangeTB is never called, so the other sections
		// keep their previous content.
		if(tBean==null||tBean.size()==0){
			return;
		}
		View rb ;
		for (int i = 0; i < tBean.size(); i++) {
			rb = View.inflate(this, R.layout.shequwenming_all_item_tbcheck, null);
			final ImageView imageView = rb.findViewById(R.id.tbchck_img);//设置点击图片
			final TextView tbchck_txt = rb.findViewById(R.id.tbchck_txt);//设置点击文字
			imageView.setTag(i);//数据
			imageViewList.add(imageView);
			int m = getWindow().getWindowManager().getDefaultDisplay().getWidth();//获取屏幕的宽度
			ViewGroup.LayoutParams layoutParams;
			// With more than three tabs, each tile is a quarter of the screen and the row scrolls;
			// otherwise the tiles share the width. On a 1080-pixel screen, five tabs give 270
			// pixels each and two give 540.
			if(tBean.size()>3){
				layoutParams=new ViewGroup.LayoutParams(m/4, ViewGroup.LayoutParams.MATCH_PARENT);
			}else{
				layoutParams = new ViewGroup.LayoutParams(m/tBean.size(), ViewGroup.LayoutParams.MATCH_PARENT);
			}
			rb.setLayoutParams(layoutParams);
			zuo.biao.library.util.Log.e("img_load", i+"----");

			// Runs once per tab, each time rendering the sections for the current choose_num,
			// which starts at 0.
			ChangeTB(choose_num);//默认选中当前项
			// A tile is added only when the first entry's tb list is non-empty. For tab 3 the name
			// and images come from element 3 of that list.
			if(tBean.get(0).getTb().size()>0){
				tbchck_txt.setText(tBean.get(0).getTb().get(i).getName());
				ImageLoaderUtil.loadImage(imageView, tBean.get(0).getTb().get(i).getThum());
				ImageLoaderUtil.loadImage(imageView, tBean.get(0).getTb().get(i).getImg());
				// Of the loads above, this one is the last. The selected tab ends up with its thum
				// image and the others with img.
				if (i == choose_num) {
					ImageLoaderUtil.loadImage(imageView, tBean.get(0).getTb().get(i).getThum());
				} else {
					ImageLoaderUtil.loadImage(imageView, tBean.get(0).getTb().get(i).getImg());
				}


				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						zuo.biao.library.util.Log.e("check_img",imageView.getTag()+"");
						// The tapped icon's tag selects its index. That tab is shown through
						// ChangeTB and given thum; every other icon gets img.
						for (int i = 0; i < tBean.get(0).getTb().size(); i++) {
							if(imageView.getTag().equals(i)){
								ChangeTB(i);
								ImageLoaderUtil.loadImage(imageViewList.get(i), tBean.get(0).getTb().get(i).getThum());

							}else{
								ImageLoaderUtil.loadImage(imageViewList.get(i), tBean.get(0).getTb().get(i).getImg());
							}



						}
					}
				});

				tbCheck.addView(rb);
			}


		}
	}
	/**
	 * Index of the selected tab in the data list. It is shared by ChangeTB, onEvent, onClick and
	 * the notice click.
	 */
	int choose_num=0;
	/**
	 * Renders the content for tab i: it sets choose_num, reloads the banner, copies the admin
	 * fields or blanks them, then rebuilds the sections and the notice list.
	 */
	private void ChangeTB(int i) {
		choose_num=i;
		initBanner(choose_num);
		if(shequwenmingBean.getData().get(i).getAdm()!=null){
			unit_id=shequwenmingBean.getData().get(i).getAdm().getId();//当前小区ID
			title.setText(shequwenmingBean.getData().get(i).getAdm().getName());
			phone.setText(shequwenmingBean.getData().get(i).getAdm().getPhone());
			adm_name.setText(shequwenmingBean.getData().get(i).getAdm().getName());
			adm_descript.setText(shequwenmingBean.getData().get(i).getAdm().getDescript());
			shequ_adm_fwsm.setText(shequwenmingBean.getData().get(i).getAdm().getService());
		}else {
			unit_id="";
			title.setText("");
			phone.setText("");
			adm_name.setText("");
			adm_descript.setText("");
		}
		// Sections come from the parsed bean, while xinwen reads the notices from mList at the
		// same index.
		setLd_horizontal(shequwenmingBean.getData(),i);
		xinwen(i);
	}
	/**
	 * Collects the carousel picture addresses of entry h and gives them to the banner.
	 */
	private void initBanner(int h) {
		List<String> urlList = new ArrayList<>();
		for (int i = 0; i <shequwenmingBean.getData().get(h).getCarou().size() ; i++) {
			urlList.add(shequwenmingBean.getData().get(h).getCarou().get(i).getPicture()) ;
		}
		Log.e("urlList-->",urlList.size()+"aaaa");
        // An empty list is given one text entry, so the banner always receives at least one item.
        if(urlList.size()==0){
            urlList.add("该办事处下暂无图片，无图片地址，请求网络出错使用默认图片");
        }
		//多张轮播图
		viewPager.setImageLoader(new GlideImageLoader());//设置图片加载器
		// update replaces the images, then autoplay switches them every 3000 ms, with the
		// indicator on the right; start begins playback.
		viewPager.update(urlList);//设置图片集合
		viewPager.isAutoPlay(true);
		viewPager.setDelayTime(3000);//设置轮播时间
		viewPager.setIndicatorGravity(BannerConfig.RIGHT);//设置指示器位置（当banner模式中有指示器时）
		viewPager.start();
		// Taps on the banner do nothing.
		viewPager.setOnBannerListener(new OnBannerListener(){
			@Override
			public void OnBannerClick(int position) {
			}
		});
	}
	/**
	 * Rebuilds five containers for entry num of the given list. It is called on every tab change
	 * and after a vote event.
	 */
	private void setLd_horizontal(List<ShequwenmingBean.DataBean> list, final int num) {

		// Clearing first matters because this runs repeatedly; without it, tiles would pile up on
		// each call.
		ld_horizontal.removeAllViews();
		fuw_horizontal.removeAllViews();
		tp_linear.removeAllViews();
		zhengce_1.removeAllViews();
		zhengce_2.removeAllViews();
		// The leader section and its title and lines are shown only when the entry has leaders,
		// and hidden otherwise.
		if(list.get(num).getLd()!=null&&list.get(num).getLd().size()!=0) {
			shequ_ld_line_title.setVisibility(View.VISIBLE);
			shequ_ld_line2.setVisibility(View.VISIBLE);
			shequ_ld_line.setVisibility(View.VISIBLE);
			shequ_ld_scroll.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.get(num).getLd().size(); i++) {
				View rb = View.inflate(this, R.layout.shequwenming_all_item_ld, null);//添加领导布局
				ImageView imageView = rb.findViewById(R.id.ld_img);
				TextView address = rb.findViewById(R.id.ld_address);
				TextView zhiwei = rb.findViewById(R.id.ld_zhiwei);
				TextView name = rb.findViewById(R.id.ld_name);
				TextView phone = rb.findViewById(R.id.ld_phone);
				int m = getWindow().getWindowManager().getDefaultDisplay().getWidth();//获取屏幕的宽度
				// Each tile is a quarter of the screen wide, so with 1080 pixels each is 270, and
				// a fifth leader spills into the horizontal scroll.
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(m / 4, ViewGroup.LayoutParams.MATCH_PARENT);
				rb.setLayoutParams(layoutParams);
				RequestOptions options = new RequestOptions();
				options.placeholder(R.mipmap.no_img1);
				options.error(R.mipmap.no_img1);
				// Glide shows no_img1 both while loading and when loading fails.
				Glide.with(context).load(list.get(num).getLd().get(i).getImg()).apply(options).into(imageView);
				// The admin name's commas become line breaks, so "A,B" shows as two lines; this
				// reads getAdm for every leader tile.
				address.setText(list.get(num).getAdm().getName().replace(",", "\n"));
				zhiwei.setText(list.get(num).getLd().get(i).getPosition());
				name.setText(list.get(num).getLd().get(i).getStaff_name());
				phone.setText(list.get(num).getLd().get(i).getStaff_phone());
				ld_horizontal.addView(rb);
			}
		}else{
			shequ_ld_line_title.setVisibility(View.GONE);
			shequ_ld_line2.setVisibility(View.GONE);
			shequ_ld_line.setVisibility(View.GONE);
			shequ_ld_scroll.setVisibility(View.GONE);
		}

		// The staff section uses the same tile layout, with the same visibility switching as the
		// leaders.
		if(list.get(num).getFuw()!=null&&list.get(num).getFuw().size()!=0) {
			shequ_fuw_linear_scroll.setVisibility(View.VISIBLE);
			shequ_fuw_linear_line.setVisibility(View.VISIBLE);
			shequ_fuw_linear_title.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.get(num).getFuw().size(); i++) {
				View rb = View.inflate(this, R.layout.shequwenming_all_item_ld, null);
				ImageView imageView = rb.findViewById(R.id.ld_img);
				TextView address = rb.findViewById(R.id.ld_address);
				TextView zhiwei = rb.findViewById(R.id.ld_zhiwei);
				TextView name = rb.findViewById(R.id.ld_name);
				TextView phone = rb.findViewById(R.id.ld_phone);
				TextView xiaoqu = rb.findViewById(R.id.ld_xiaoqu);
				int m = getWindow().getWindowManager().getDefaultDisplay().getWidth();//获取屏幕的宽度
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(m / 4, ViewGroup.LayoutParams.MATCH_PARENT);
				rb.setLayoutParams(layoutParams);

				RequestOptions options = new RequestOptions();
				options.placeholder(R.mipmap.no_img1);
				options.error(R.mipmap.no_img1);
				Glide.with(context).load(list.get(num).getFuw().get(i).getImg()).apply(options).into(imageView);
				// Staff tiles hide the address and show com_name in the xiaoqu field, with commas
				// turned into line breaks.
				address.setVisibility(View.GONE);
				zhiwei.setText(list.get(num).getFuw().get(i).getPosition());
				name.setText(list.get(num).getFuw().get(i).getStaff_name());
				phone.setText(list.get(num).getFuw().get(i).getStaff_phone());
				xiaoqu.setVisibility(View.VISIBLE);
				xiaoqu.setText(list.get(num).getFuw().get(i).getCom_name().replace(",", "\n"));
				fuw_horizontal.addView(rb);
			}
		}else{
			shequ_fuw_linear_scroll.setVisibility(View.GONE);
			shequ_fuw_linear_line.setVisibility(View.GONE);
			shequ_fuw_linear_title.setVisibility(View.GONE);
		}

		// Vote rows have no hide branch; with no votes the container simply stays empty.
		if(list.get(num).getTp()!=null&&list.get(num).getTp().size()!=0) {
			for (int i = 0; i < list.get(num).getTp().size(); i++) {
				View rb = View.inflate(this, R.layout.shequwenming_all_item_tp, null);
				LinearLayout xiangqing = (LinearLayout) rb.findViewById(R.id.jianjie_1);
				TextView time = rb.findViewById(R.id.shequ_tp_time);
				TextView title = rb.findViewById(R.id.shequ_tp_title);
				TextView shuliang = rb.findViewById(R.id.shequ_tp_num);
				ImageView is_touimg = rb.findViewById(R.id.is_tou_img);
				int m = getWindow().getWindowManager().getDefaultDisplay().getWidth();//获取屏幕的宽度
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				rb.setLayoutParams(layoutParams);
				// The day count is shown with the 天 suffix.
				time.setText(list.get(num).getTp().get(i).getDays() + "天");
				title.setText("【" + list.get(num).getAdm().getName() + "】" + list.get(num).getTp().get(i).getTitle());
				shuliang.setText(list.get(num).getTp().get(i).getVote_turnout() + "");
				// An is_ping of "1" shows the voted icon. Otherwise the icon depends on whether
				// is_guo is "0".
				if (list.get(num).getTp().get(i).getIs_ping().equals("1")) {
					is_touimg.setImageResource(R.mipmap.toupiao_1);
				} else {
					if (list.get(num).getTp().get(i).getIs_guo().equals("0")) {
						is_touimg.setImageResource(R.mipmap.toupaio);
					} else {
						is_touimg.setImageResource(R.mipmap.toupiao_is_guo);
					}
				}
				// The loop index is copied to a final local so the click listener can use it.
				final int finalI = i;
				xiangqing.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						zuo.biao.library.util.Log.e("toupiao", list.get(num).getTp().get(finalI).getId() + "");
						// After the Isyouke.Showing check, a cast vote opens Toupiaojieguo with
						// is_comment, and an uncast one opens Toupiao.
						if (new Isyouke().Showing(getActivity(), 0)) {
							if (list.get(num).getTp().get(finalI).getIs_ping().equals("1")) {
								CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Toupiaojieguo.class).putExtra("id", list.get(num).getTp().get(finalI).getId() + "").putExtra("is_comment", list.get(num).getTp().get(finalI).getIs_comment()), true);
							} else {
								CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Toupiao.class).putExtra("id", list.get(num).getTp().get(finalI).getId() + ""), true);
							}
						}
					}
				});
				tp_linear.addView(rb);
			}
		}

		// Policy rows go into zhengce_1 and open Zhengcefagui_more with name "zc".
		if(list.get(num).getZc()!=null&&list.get(num).getZc().size()!=0) {
			for (int i = 0; i < list.get(num).getZc().size(); i++) {
				View rb = View.inflate(this, R.layout.shequwenming_all_item_zc, null);
				RelativeLayout xiangqing = (RelativeLayout) rb.findViewById(R.id.shequ_zc_linear);
				TextView title = rb.findViewById(R.id.shequ_zc_title);
				int m = getWindow().getWindowManager().getDefaultDisplay().getWidth();//获取屏幕的宽度
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				rb.setLayoutParams(layoutParams);
				title.setText(list.get(num).getZc().get(i).getTitle());
				final int finalI = i;
				xiangqing.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						zuo.biao.library.util.Log.e("政策", list.get(num).getZc().get(finalI).getId() + "");
						CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Zhengcefagui_more.class).putExtra("id", list.get(num).getZc().get(finalI).getId()).putExtra("name", "zc"), true);
					}
				});
				zhengce_1.addView(rb);
			}
		}


		// Guide rows use the same layout in zhengce_2 and open the same page with name "bs".
		if(list.get(num).getBans()!=null&&list.get(num).getBans().size()!=0) {
			for (int i = 0; i < list.get(num).getBans().size(); i++) {
				View rb = View.inflate(this, R.layout.shequwenming_all_item_zc, null);
				RelativeLayout xiangqing = (RelativeLayout) rb.findViewById(R.id.shequ_zc_linear);
				TextView title = rb.findViewById(R.id.shequ_zc_title);
				int m = getWindow().getWindowManager().getDefaultDisplay().getWidth();//获取屏幕的宽度
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				rb.setLayoutParams(layoutParams);

				title.setText(list.get(num).getBans().get(i).getTitle());
				final int finalI = i;
				xiangqing.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						zuo.biao.library.util.Log.e("办事", list.get(num).getBans().get(finalI).getId() + "");
						CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Zhengcefagui_more.class).putExtra("id", list.get(num).getBans().get(finalI).getId()).putExtra("name", "bs"), true);
					}
				});
				zhengce_2.addView(rb);
			}
		}
	}
	/**
	 * Stops both pull indicators and sets the last-refresh label to "刚刚".
	 */
	private void onLoadEnd() {

		xlvShow.stopRefresh();
		xlvShow.stopLoadMore();
		xlvShow.setRefreshTime("刚刚");
	}

}
