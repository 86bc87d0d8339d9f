/*
 * Lists the merchants of the category whose facilitate_id and name arrive in the launching Intent,
 * using an XListView with pull-to-refresh and load-more. initData clears the adapter, sends the
 * request for the current page, and rebuilds mList and, through xinwen, a fresh QuickAdapter.
 * initDataADD only sends the request for the next page. Both use the current listRequestCode.
 * onHttpRequestSuccess appends a matching page to the adapter and to mList, and onHttpRequestError
 * steps page back after a later page fails. Tapping a row opens Shangjiaxiangqing with that
 * merchant's id.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

/**
 * Merchants of one category, loaded page by page. Refresh reloads page 1 with a new request code.
 * Load more fetches the next page with the same code and appends it.
 */
public class Zhoubianshangjia_fenlei_list extends Activity implements HttpManager.OnHttpResponseListener
{
	ImageButton news_back;
	String facilitate_id;
	private XListView xlvShow;
	String name;
	Bianminfuwu_type_list_bean bianminfuwu_type_list_bean;
	private QuickAdapter<Bianminfuwu_type_list_bean.DataBean> mAdapter;
	private TextView                                          tv_city;
	/**
	 * Replaced by initData on every first-page load and appended to on each accepted reply. The
	 * item click listener reads merchant ids from it.
	 */
	private List<Bianminfuwu_type_list_bean.DataBean>         mList;
	/**
	 * Reused for every row's star block; convert clears it before filling it.
	 */
	private List<View> views = new ArrayList<>();
	/**
	 * The page to request. It starts at 1, onLoadMore raises it before sending, and a failed later
	 * page lowers it again.
	 */
	int page =1;
	// Changes on every refresh, so replies to earlier list requests are ignored.
	private int listRequestCode = 100;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bianminfuwu_type_list);
		facilitate_id=getIntent().getStringExtra("facilitate_id");
		name=getIntent().getStringExtra("name");
		initView();
		initData();
		super.onCreate(savedInstanceState);
	}

	public void initView(){

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{

			Window window = getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		}
		else
		{

			Window window = getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		}

		news_back = (ImageButton)findViewById(R.id.shop_group_list_back);
		news_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();

			}
		});
		xlvShow = (XListView)findViewById(R.id.xlv_show);

		xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Row positions are one ahead of mList, so position 1 opens mList[0].
				CommonUtil.toActivity(Zhoubianshangjia_fenlei_list.this,
						new Intent(Zhoubianshangjia_fenlei_list.this,Shangjiaxiangqing.class) .putExtra("shop_id",mList.get(position-1).getId()), true);

			}
		});
		xlvShow.setPullRefreshEnable(true);
		xlvShow.setPullLoadEnable(true);
		xlvShow.setXListViewListener(new XListView.IXListViewListener()
		{
			@Override
			public void onRefresh()
			{
				// A refresh turns load-more back on, restarts at page 1 and bumps listRequestCode
				// so replies to older requests no longer match. onLoadEnd stops the header
				// animation without waiting for the reply.
				xlvShow.setPullLoadEnable(true);
				page = 1;
				listRequestCode++;
				onLoadEnd();
				initData();
			}
			@Override
			public void onLoadMore()
			{
				// Raised before the request so that initDataADD asks for the new page; onLoadEnd
				// then stops the footer at once.
				page++;
                initDataADD();
				onLoadEnd();
			}

		});
		tv_city = (TextView)findViewById(R.id.tv_city);
		tv_city.setText(name);
	}

	public void initData()
	{
		// On the first call from onCreate, mAdapter is still null, so the exception is caught and
		// logged. Later calls empty the old adapter before it is replaced.
		try{
			mAdapter.clear();
		}catch (Exception e){
			e.printStackTrace();
		}

		String login_community_id = PreferenceUtils.getPrefString(this, "login_community_id", "");
		HttpJsonRusult.httpJiaju_vicinity_list(this,login_community_id,facilitate_id,page,listRequestCode,this);
		// A new list each time, so rows from before the refresh are not kept; xinwen binds a new
		// adapter to it.
		mList = new ArrayList<>();
		if (mList.size() > 0)
		{
			mList.clear();
		}
		xinwen();

	}
    public void initDataADD(){
		Log.e("page;",""+page);
		String login_community_id = PreferenceUtils.getPrefString(this, "login_community_id", "");
		HttpJsonRusult.httpJiaju_vicinity_list(this,login_community_id,facilitate_id,page,listRequestCode,this);

	}


	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson)
	{
		try
		{

			JSONObject json = new JSONObject(resultJson);
			if (json.has("status") && json.getString("status").equals("1101"))
			{
				CommonUtil.toActivity(Zhoubianshangjia_fenlei_list.this, new Intent(this, TuichuLogin.class), true);

			}
			else if (json.getString("status").equals("1126"))
			{
				Isyouke isyouke = new Isyouke();
				isyouke.Miyao(Zhoubianshangjia_fenlei_list.this, "all");
			}
			else
			{
				Gson gson = new Gson();
				// Only replies for the current code are used, so pages requested under an older
				// code are dropped after a refresh. Each accepted page is appended to both the
				// adapter and mList.
				if (requestCode == listRequestCode){
					SimpleHUD.dismiss();
					Log.e("result+100",resultJson);
					bianminfuwu_type_list_bean = gson.fromJson(resultJson, Bianminfuwu_type_list_bean.class);
					mAdapter.addAll(bianminfuwu_type_list_bean.getData());
					mList.addAll(bianminfuwu_type_list_bean.getData());
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpRequestError(int requestCode, Exception e)
	{
		// Only a failed later page is rolled back, so the next load-more asks for it again. For
		// example, a failure on page 3 sets page to 2, and the next onLoadMore requests page 3
		// once more.
		if (requestCode == listRequestCode && page > 1) {
			page--;
		}
	}
	private void xinwen()
	{

		mAdapter = new QuickAdapter<Bianminfuwu_type_list_bean.DataBean>(this, R.layout.zhoubianshangjia_liebiao_item, mList)
		{


			@Override
			protected void convert(BaseAdapterHelper helper, Bianminfuwu_type_list_bean.DataBean item)
			{
				ImageView imageView = (ImageView)helper.getView().findViewById(R.id.iv_img);
				// An empty image string shows the no_img placeholder and loads nothing.
				if (!item.getImg().equals(""))
				{
					ImageLoaderUtil.loadImage(imageView, item.getImg());

				}
				else
				{
					imageView.setImageResource(R.mipmap.no_img);
				}
				helper.setVisible(R.id.iv_lable,false);
				helper.setText(R.id.iv_name, item.getNickname());
				// The sold-count block shows only when order_num is neither null nor empty.
				if (item.getOrder_num()==null||item.getOrder_num().equals("")){
					helper.setVisible(R.id.yishou, false);

				}else{
					helper.setVisible(R.id.yishou, true);
					helper.setText(R.id.iv_yishou, item.getOrder_num());
				}

				// Each flag shows its badge only when it equals "1"; any other value hides the
				// badge, which also resets badges on recycled rows.
				if (item.getIs_payment().equals("1")){
					helper.setVisible(R.id.iv_type, true);
				}else{
					helper.setVisible(R.id.iv_type, false);
				}
				if (item.getManagement_mode().equals("1")){
					helper.setVisible(R.id.iv_type_ziying, true);
				}else{
					helper.setVisible(R.id.iv_type_ziying, false);
				}
				if (item.getIs_coupon().equals("1")){
					helper.setVisible(R.id.iv_type_quan, true);
				}else{
					helper.setVisible(R.id.iv_type_quan, false);
				}

				helper.setBackgroundColor(R.id.iv_state,getResources().getColor(R.color.bg_bottom));
				// Status "1" shows the open label and color; any other value shows the closed
				// label with the yidu color.
				if (item.getStatus().equals("1")){
					helper.setText(R.id.iv_state,"营业中");
					helper.setBackgroundColor(R.id.iv_state,getResources().getColor(R.color.bg_bottom));
				}else{
					helper.setText(R.id.iv_state,"歇业中");
					helper.setBackgroundColor(R.id.iv_state,getResources().getColor(R.color.yidu));

				}
				// 设置星星
				views.clear();

				TextView te = new TextView(Zhoubianshangjia_fenlei_list.this);
				te.setText("推荐指数:");
				te.setTextSize(13);
				views.add(te);
				// The star row is a label followed by five star views, with the first star_rating
				// of them filled. For "3", stars 0 to 2 get xing_y and stars 3 and 4 get xing_n. A
				// null rating clears the star container instead.
				if (item.getStar_rating()!=null){
					int num = Integer.parseInt(item.getStar_rating());
					for (int i= 0; i<5 ; i++){
						View rb = View.inflate(Zhoubianshangjia_fenlei_list.this, R.layout.xing_num_linear, null);
						ImageView xing = (ImageView)rb.findViewById(R.id.tbchck_img);
						xing
								.setTag(i);
						getWindow().getWindowManager().getDefaultDisplay().getWidth();
						ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
						rb.setLayoutParams(layoutParams);
						if (i<num){
							xing.setImageResource(R.mipmap.xing_y);
						}else{
							xing.setImageResource(R.mipmap.xing_n);
							//根据星星数量显示星星
						}
						views.add(rb);

					}
					if (views.size() != 0)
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
	/**
	 * Stops both the refresh header and the load-more footer, then sets the refresh time text.
	 */
	private void onLoadEnd()
	{
		xlvShow.stopRefresh();
		xlvShow.stopLoadMore();
		xlvShow.setRefreshTime("刚刚");
	}
	/**
	 * Closes this activity when a broadcast's progress extra equals 0; other values are ignored.
	 */
	private class MyReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			int progress = intent.getExtras().getInt("progress");
			if (progress == 0){
				Zhoubianshangjia_fenlei_list.this.finish();
			}
		}
	}
}
