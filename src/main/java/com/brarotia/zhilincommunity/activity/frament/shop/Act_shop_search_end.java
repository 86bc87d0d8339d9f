/*
 * Shows shop search results for a keyword in a grid, page by page, with three sort tabs. initdata
 * sends the keyword, sort order, page and page size, and the request code it is given comes back
 * in onHttpRequestSuccess. Code 100 replaces the grid with page one and code 200 appends the next
 * page to the list the adapter already holds. Pull-to-refresh and the sort tabs reset page to 1
 * and null the result bean. Load-more raises page and lowers it again when a page brings nothing
 * or fails. Tapping a cell opens Jiaju_Goods_info for that item.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.Shop_classify_gridview_adapter;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shop_classify_list_bean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

public class Act_shop_search_end extends Activity implements HttpManager.OnHttpResponseListener,View.OnClickListener{


	private ImageButton shop_classify_list_back;
	private GridView shop_classify_list;
	ImageView qidai_shop;
	/**
	 * The first bean holds every row shown, because the grid adapter is built over its list. The
	 * second holds only the page most recently loaded.
	 */
	private Act_shop_classify_list_bean act_shop_classify_list_bean,act_shop_classify_list_bean_ADD;
	/**
	 * Only the value "1" makes initdata send a request; with any other value nothing is loaded.
	 */
	private String tag="";
	private String name;
	private RelativeLayout shop_search_rela;
	private EditText shop_search_edt;

	private TextView paixu_zonghe,paixu_jiage,paixu_xiaoliang;

	private PullToRefreshLayout shop_classify_pull;
	/**
	 * ordername is "0", "1" or "2" as set by the sort tabs; page_size stays "10" and is reset to
	 * it before every load.
	 */
	private String page_size="10",ordername="0";
	/**
	 * One-based page number. Load-more raises it before requesting, and it is lowered back when
	 * that page is empty or fails.
	 */
	private int page=1;
	/**
	 * Screen width in pixels, handed to the grid adapter.
	 */
	int width;

	MyReceiver receiver;

	private Shop_classify_gridview_adapter shop_classify_gridview_adapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		setContentView(R.layout.act_shop_classify_list);
		tag=getIntent().getStringExtra("tag");



		// 获取屏幕宽度
		DisplayMetrics dm = getResources().getDisplayMetrics();
		width = dm.widthPixels;

		// The keyword is read only for tag "1", the same case in which initdata sends requests.
		if (tag.equals("1")) {
			name=getIntent().getStringExtra("name");

		}
		initView();
		// Code 100 loads page one and replaces whatever the grid shows.
		initdata(100);
		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in initView.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	/**
	 * number is the request code returned to onHttpRequestSuccess: 100 replaces the grid and 200
	 * appends to it.
	 */
	public void initdata(int number){
		if (tag.equals("1")) {
			// The keyword goes in the name slot; the other filter arguments are sent as empty
			// strings.
			HttpJsonRusult.httpShop_goodlist(this, "", name, "", "", "",
			 ordername, page, page_size, number, this);
		}
	}
	public void initView(){
		receiver=new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.shop_close");
		registerReceiver(receiver, filter);
		shop_search_edt=(EditText)findViewById(R.id.shop_search_edt);
		qidai_shop=(ImageView)findViewById(R.id.qidai_shop);
		shop_search_rela=(RelativeLayout)findViewById(R.id.shop_search_rela);
		shop_search_rela.setVisibility(View.VISIBLE);
		paixu_zonghe=(TextView)findViewById(R.id.paixu_zonghe);
		paixu_jiage=(TextView)findViewById(R.id.paixu_jiage);
		paixu_xiaoliang=(TextView)findViewById(R.id.paixu_xiaoliang);
		paixu_zonghe.setOnClickListener(this);
		paixu_jiage.setOnClickListener(this);
		paixu_xiaoliang.setOnClickListener(this);
		

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		shop_classify_list_back=(ImageButton)findViewById(R.id.shop_classify_list_back);
		shop_classify_list_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		shop_classify_list=(GridView)findViewById(R.id.shop_classify_list);
		
		shop_classify_pull = (PullToRefreshLayout)findViewById(R.id.shop_classify_pull);
		shop_classify_pull.setRefreshListener(new BaseRefreshListener() {

			@Override
			public void refresh() {
				// The request goes out after a 2000 ms delay, and finishRefresh runs as soon as it
				// is sent, not when the response arrives.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						page=1;
						page_size="10";
						// Nulling the bean until page one comes back is what the tap guard and the
						// append guard test.
						act_shop_classify_list_bean=new Act_shop_classify_list_bean();
						act_shop_classify_list_bean=null;
						initdata(100);
						shop_classify_pull.finishRefresh();
					}
				}, 2000);
			}
			@Override
			public void loadMore() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Example: from page 3 this asks for page 4; if page 4 comes back empty or
						// fails, page returns to 3, so the next load-more asks for 4 again.
						page++;
						page_size="10";
						initdata(200);
						shop_classify_pull.finishLoadMore();
					}
				}, 2000);
			}
		});
		shop_classify_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position indexes the bean's list directly. The GridView has no header rows, so
				// positions line up. A sort tab or a refresh nulls the bean until the new page one
				// arrives; a tap in between does nothing.
				if (act_shop_classify_list_bean==null) {
					return;
				}
				CommonUtil.toActivity(Act_shop_search_end.this, new Intent(Act_shop_search_end.this, Jiaju_Goods_info.class)
						.putExtra("tag","2").putExtra("merchant_admin_id",
								act_shop_classify_list_bean.getData().getList().get(position).getMerchant_admin_id()).putExtra("id",act_shop_classify_list_bean.getData().getList().get(position).getId()),true);

			}
		});
	}

	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(resultJson);
			if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
				CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
			}else if (jsonObject.getString("status").equals("1126")) {
				new Isyouke().Miyao(this,"all");
			}else{
				android.util.Log.e("requestCode:","_____________________:"+requestCode);
				Gson gson=new Gson();
				if (requestCode==100) {
					SimpleHUD.dismiss();
					android.util.Log.e("result+100",resultJson);
					// Page one replaces the bean, so later pages are appended into this new list.
					act_shop_classify_list_bean=gson.fromJson(resultJson, Act_shop_classify_list_bean.class);
					//请求成功
					shop_search_edt.setText(act_shop_classify_list_bean.getData().getTitle());
					// An empty first page clears the grid, so no row of the list before is left to
					// tap.
					if (act_shop_classify_list_bean.getData().getList().size()>0) {
						// The adapter wraps the bean's own list, which is why appending to that
						// list and calling notifyDataSetChanged shows new rows.
						shop_classify_gridview_adapter=new Shop_classify_gridview_adapter(act_shop_classify_list_bean.getData().getList(), this,width);
						shop_classify_list.setAdapter(shop_classify_gridview_adapter);
						shop_classify_gridview_adapter.notifyDataSetChanged();
					}else {
						shop_classify_list.setAdapter(null);
					}

				}else if (requestCode==200) {
					android.util.Log.e("result+200","_____________________:"+resultJson);
					SimpleHUD.dismiss();
					// Parsed into a separate bean so that only its rows are copied onto the end of
					// the list already shown.
					act_shop_classify_list_bean_ADD=gson.fromJson(resultJson, Act_shop_classify_list_bean.class);
					//请求成功
					// A page that arrives after a sort tab or a refresh nulled the bean is dropped.
					if (act_shop_classify_list_bean!=null && act_shop_classify_list_bean_ADD.getData().getList().size()>0) {
						// Rows are appended one by one in the order the server sent them.
						for (int i=0; i< act_shop_classify_list_bean_ADD.getData().getList().size();i++) {
							act_shop_classify_list_bean.getData().getList().add(act_shop_classify_list_bean_ADD.getData().getList().get(i));
						}
						shop_classify_gridview_adapter.notifyDataSetChanged();
					}else {
						// The page > 1 check keeps page from ever falling below 1.
						if (page>1) {
							page--;
						}
					}
					if (act_shop_classify_list_bean!=null && act_shop_classify_list_bean.getData().getList().size()<0) {
						qidai_shop.setVisibility(View.VISIBLE);
					}
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpRequestError(int requestCode, Exception exception) {
		// Only a failed load-more rolls page back; a failed page-one request leaves the grid as it
		// was.
		if (requestCode==200&&page>1) {
			page--;
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab sets its sort order, resets paging, clears the bean and reloads page one. The
		// chosen tab then gets tab3_bj_pre with black text and the other two get tab3_bj with
		// gray_2.
		switch (v.getId()) {
		case R.id.paixu_jiage:
			// Price tab: ordername "1".
			ordername="1";
			page=1;
			page_size="10";
			act_shop_classify_list_bean=new Act_shop_classify_list_bean();
			act_shop_classify_list_bean=null;
			initdata(100);
			paixu_zonghe.setBackgroundResource(R.mipmap.tab3_bj);
			paixu_jiage.setBackgroundResource(R.mipmap.tab3_bj_pre);
			paixu_xiaoliang.setBackgroundResource(R.mipmap.tab3_bj);
			paixu_zonghe.setTextColor(getResources().getColor(R.color.gray_2));
			paixu_jiage.setTextColor(getResources().getColor(R.color.black));
			paixu_xiaoliang.setTextColor(getResources().getColor(R.color.gray_2));
			break;
		case R.id.paixu_xiaoliang:
			// Sales tab: ordername "2".
			ordername="2";
			page=1;
			page_size="10";
			act_shop_classify_list_bean=new Act_shop_classify_list_bean();
			act_shop_classify_list_bean=null;
			initdata(100);
			paixu_zonghe.setBackgroundResource(R.mipmap.tab3_bj);
			paixu_jiage.setBackgroundResource(R.mipmap.tab3_bj);
			paixu_xiaoliang.setBackgroundResource(R.mipmap.tab3_bj_pre);
			paixu_zonghe.setTextColor(getResources().getColor(R.color.gray_2));
			paixu_jiage.setTextColor(getResources().getColor(R.color.gray_2));
			paixu_xiaoliang.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.paixu_zonghe:
			// Default tab: ordername "0", the same value the activity starts with.
			ordername="0";
			page=1;
			page_size="10";
			act_shop_classify_list_bean=new Act_shop_classify_list_bean();
			act_shop_classify_list_bean=null;
			initdata(100);
			paixu_zonghe.setBackgroundResource(R.mipmap.tab3_bj_pre);
			paixu_jiage.setBackgroundResource(R.mipmap.tab3_bj);
			paixu_xiaoliang.setBackgroundResource(R.mipmap.tab3_bj);
			paixu_zonghe.setTextColor(getResources().getColor(R.color.black));
			paixu_jiage.setTextColor(getResources().getColor(R.color.gray_2));
			paixu_xiaoliang.setTextColor(getResources().getColor(R.color.gray_2));
			break;
		default:
			break;
		}
	}

	//内部类
	private class MyReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Same rule as the other shop pages: only progress 2 closes this screen, and a missing
			// extra reads as 0.
			int progress=intent.getExtras().getInt("progress");
			if (progress==2) {
				finish();
			}
		}

	}
}
