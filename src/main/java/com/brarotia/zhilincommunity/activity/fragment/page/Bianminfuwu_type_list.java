/*
 * Shows a paged, pull-to-refresh list of shops for one service category, taken from the
 * facilitate_id and name extras, in the community stored under login_community_id. initData
 * requests page 1 with code 100 and replaces mList and the adapter. Pulling past the end raises
 * page and calls initDataADD, which sends addRequestCode instead. onHttpRequestSuccess tells the
 * two apart by request code and appends the parsed shops to both mAdapter and mList, and the quick
 * adapter's convert binds each shop row. Tapping a row opens Shangjiaxiangqing with that shop's
 * id, and a broadcast with progress 0 closes the page.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture_bean.Bianminfuwu_type_list_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

public class Bianminfuwu_type_list extends Activity implements HttpManager.OnHttpResponseListener
{
	
	private TextView tv_city;

	 private QuickAdapter<Bianminfuwu_type_list_bean.DataBean> mAdapter;
	    private XListView xlvShow;
	    /**
	     * Mirrors the rows in mAdapter so an item click can look up the tapped shop; it is
	     * recreated on each refresh.
	     */
	    private List<Bianminfuwu_type_list_bean.DataBean> mList;
	    Bianminfuwu_type_list_bean bianminfuwu_type_list_bean;
	    MyReceiver receiver;
	    /**
	     * Star views for the row being bound; the list is shared across rows, so convert empties
	     * it before building each row's stars.
	     */
	    private List<View> views=new ArrayList<android.view.View>();
	    /**
	     * Page number sent with each request: 1 after a refresh, raised by one per load-more.
	     */
	    int page=1;
	// Changes on every refresh, so a load-more reply to the list before it is ignored.
	private int addRequestCode = 200;
	    String facilitate_id;
	    String name;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bianminfuwu_type_list);
		// facilitate_id is sent with every request, and name becomes the title in tv_city.
		facilitate_id=getIntent().getStringExtra("facilitate_id");
		name=getIntent().getStringExtra("name");
		// initView must run first, because initData calls xinwen, which needs xlvShow.
		initView();
		initData();
		super.onCreate(savedInstanceState);
	}

	public void initView()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.vipshop_close");
			receiver = new MyReceiver();
			// A failed registration is caught here, so the page still opens.
			registerReceiver(receiver, filter);
		}catch (Exception e){}

		news_back = (ImageButton) findViewById(R.id.shop_group_list_back);
		news_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		   xlvShow = (XListView) findViewById(R.id.xlv_show);
		   xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			   @Override
			   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				   // Positions are shifted by one because row 0 of the XListView is its header;
				   // tapping the first shop gives position 1 and mList.get(0).
				   Log.e("shop_id:",""+mList.get(position-1).getId());
				   CommonUtil.toActivity(Bianminfuwu_type_list.this,new Intent(Bianminfuwu_type_list.this, Shangjiaxiangqing.class).putExtra("shop_id",mList.get(position-1).getId()),true);

			   }
		   });
	        xlvShow.setPullRefreshEnable(true);
	        xlvShow.setPullLoadEnable(true);
	        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
	        	@Override
	        	public void onRefresh() {
	        		// Re-enables load-more and resets to page 1; initData then bumps
	        		// addRequestCode and asks for the first page again.
	        		xlvShow.setPullLoadEnable(true);
	        		page=1;
	        		onLoadEnd();
	        		initData();
	        	}
	        	
	        	@Override
	        	public void onLoadMore() {
	        		// page is raised before the request, and onHttpRequestError lowers it again if
	        		// this request fails.
	        		page++;
	        		initDataADD();
	        		onLoadEnd();
	        	}
	        });
	        tv_city = (TextView) findViewById(R.id.tv_city);
	        tv_city.setText(name);
	}

	public void initData()
	{
		try {
			// On the first call, from onCreate, mAdapter is not built yet, so the catch absorbs
			// the failed clear; on a refresh this empties the old rows.
			mAdapter.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		addRequestCode++;
		String login_community_id = PreferenceUtils.getPrefString(this, "login_community_id", "");
		// First-page requests always use code 100, which can never equal addRequestCode, since
		// that starts at 201 after the first bump.
		HttpJsonRusult.httpJiaju_bmfwfl_list(this,login_community_id,facilitate_id,page,100,this);
		// xinwen then builds a new adapter over this empty list and attaches it to xlvShow.
		mList=new ArrayList<Bianminfuwu_type_list_bean.DataBean>();
		if (mList.size() > 0) {
			mList.clear();
		}
		xinwen();
	}

	public void initDataADD()
	{
		String login_community_id = PreferenceUtils.getPrefString(this, "login_community_id", "");
		// addRequestCode marks an appended page, and 100 marks a first page after refresh.
		HttpJsonRusult.httpJiaju_bmfwfl_list(this,login_community_id,facilitate_id,page,addRequestCode,this);
	}
	Bianminfuwu_type_list_bean bianminfuwu_type_list_bean2;
	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson)
	{
		try {
			JSONObject jsonObject = new JSONObject(resultJson);
			if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101")) {
				CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
			} else if(jsonObject.getString("status").equals("1126")){
				new Isyouke().Miyao(this,"all");
			}else  {
				Gson gson = new Gson();
         // A first page: its shops go into both the adapter and mList, so rows and click lookups
         // stay aligned by index.
         if (requestCode==100){
			 SimpleHUD.dismiss();
			 Log.e("result+100", resultJson);
			 bianminfuwu_type_list_bean = gson.fromJson(resultJson, Bianminfuwu_type_list_bean.class);
			 mAdapter.addAll(bianminfuwu_type_list_bean.getData());
			 mList.addAll(bianminfuwu_type_list_bean.getData());
		 }else if (requestCode==addRequestCode){
			 // Appends the next page below the rows already shown, keeping mList in the same order
			 // as the adapter.
			 SimpleHUD.dismiss();
			 Log.e("result+200",resultJson);
			 bianminfuwu_type_list_bean2 = gson.fromJson(resultJson, Bianminfuwu_type_list_bean.class);
			 mAdapter.addAll(bianminfuwu_type_list_bean2.getData());
			 mList.addAll(bianminfuwu_type_list_bean2.getData());
			 mAdapter.notifyDataSetChanged();
		 }
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpRequestError(int requestCode, Exception e)
	{
		// Only a failed load-more rolls the page back, so the next pull asks for the same page
		// again: if page 3 fails, page returns to 2 and the next load-more requests 3. A failed
		// first page changes nothing.
		if (requestCode == addRequestCode && page > 1) {
			page--;
		}
	}
	private void xinwen()

	{

		// Builds the row binder over the current mList and hands it to xlvShow, replacing any
		// earlier adapter.
		mAdapter = new QuickAdapter<Bianminfuwu_type_list_bean.DataBean>(this, R.layout.zhoubianshangjia_liebiao_item, mList) {
			@Override
			protected void convert(BaseAdapterHelper helper, Bianminfuwu_type_list_bean.DataBean item) {
					ImageView imageView = (ImageView) helper.getView().findViewById(R.id.iv_img);
					// An empty image string shows the no_img placeholder instead of loading an
					// image.
					if (!item.getImg().equals("")) {
						ImageLoaderUtil.loadImage(imageView, item.getImg());
					} else {
						imageView.setImageResource(R.mipmap.no_img);
					}
				helper.setText(R.id.iv_name, item.getNickname());
				if (item.getIs_cu().equals("1")) {
					// Flag fields are compared to the string "1": is_cu shows the promote badge,
					// and below is_payment, management_mode and is_coupon do the same for their
					// icons; any other value hides them.
					helper.setVisible(R.id.promote, true);
				} else {
					helper.setVisible(R.id.promote, false);
				}
				//"iv_yishou"
				if (item.getOrder_num() == null || item.getOrder_num().equals("")) {
					// A null or empty order count hides the yishou block; otherwise iv_yishou
					// shows the count.
					helper.setVisible(R.id.yishou, false);
				} else {
					helper.setVisible(R.id.yishou, true);
					helper.setText(R.id.iv_yishou, item.getOrder_num());
				}
				//"iv_type"是否支持在线支付
				if (item.getIs_payment().equals("1")) {
					helper.setVisible(R.id.iv_type, true);
				} else {
					helper.setVisible(R.id.iv_type, false);
				}
				//"iv_type_ziying"
				if (item.getManagement_mode().equals("1")) {
					helper.setVisible(R.id.iv_type_ziying, true);
				} else {
					helper.setVisible(R.id.iv_type_ziying, false);
				}
				//"iv_type_quan"
				if (item.getIs_coupon().equals("1")) {
					helper.setVisible(R.id.iv_type_quan, true);
				} else {
					helper.setVisible(R.id.iv_type_quan, false);
				}
				// The state label starts with the open colour and is then set by status: "1" shows
				// 营业中, and anything else shows 歇业中 on the yidu colour.
				helper.setBackgroundColor(R.id.iv_state,getResources().getColor(R.color.bg_bottom));
				if (item.getStatus().equals("1")) {
					helper.setText(R.id.iv_state, "营业中");

					helper.setBackgroundColor(R.id.iv_state,getResources().getColor(R.color.bg_bottom));
				} else {
					helper.setText(R.id.iv_state, "歇业中");
					helper.setBackgroundColor(R.id.iv_state,getResources().getColor(R.color.yidu));
				}
				// Views from the previous row are dropped, so this row gets only its own five
				// stars.
				views.clear();

				if (item.getStar_rating() != null) {
					// The rating is the count of filled stars out of five; for "3", stars 0 to 2
					// use xing_y and stars 3 and 4 use xing_n.
					int num = Integer.parseInt(item.getStar_rating());
						for (int i = 0; i < 5; i++) {
							View rb = View.inflate(Bianminfuwu_type_list.this, R.layout.xing_num_linear, null);
							ImageView xing=(ImageView) rb.findViewById(R.id.tbchck_img);
							xing.setTag(i);
							getWindow().getWindowManager().getDefaultDisplay().getWidth();
							ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
							 rb.setLayoutParams(layoutParams);
							if (i < num) {
								xing.setImageResource(R.mipmap.xing_y);
							} else {
								xing.setImageResource(R.mipmap.xing_n);
							}
							views.add(rb);
						}
					}
					// A null rating leaves views empty, so the star container is cleared.
					if (views.size()!=0){
                        helper.setLinearAddView(R.id.iv_star,views);
                    } else {
                        helper.clearLinearAddView(R.id.iv_star);
                    }
				helper.setText(R.id.iv_context, item.getMiaoshu());
				helper.setText(R.id.iv_call, item.getTelephone());
             }
		};
		xlvShow.setAdapter(mAdapter);
	}

	ImageButton news_back;
	

	    /**
	     * Stops both the refresh and the load-more spinners and stamps the header with 刚刚 as the
	     * last refresh time.
	     */
	    private void onLoadEnd() {
	    	xlvShow.stopRefresh();
	    	xlvShow.stopLoadMore();
	    	xlvShow.setRefreshTime("刚刚");
	    }
	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in initView.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 进度为0时关闭页面
			int progress = intent.getExtras().getInt("progress");
			// getInt gives 0 when progress is absent, so such a broadcast also closes the page.
			if (progress == 0) {
				finish();
			}
		}
	}
}
