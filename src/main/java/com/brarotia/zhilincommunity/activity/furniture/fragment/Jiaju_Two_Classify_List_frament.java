/*
 * Shows the goods of one second-level category, chosen by the two_sort_id argument, in a grid that
 * the user can reorder with three sort labels. onCreateView builds the views and calls
 * initData(100), which requests the list over HTTP with request code 100 unless a list is already
 * cached. onHttpRequestSuccess either replaces the cached bean and rebuilds the adapter or, when
 * tag is not 100, appends a further page to it. A sort label click resets page, ordername and the
 * cached bean, then fetches again. Pull-to-refresh gestures fetch nothing here; they broadcast a
 * nextpage2 intent after a short delay, and a tap on an item opens a detail screen for that goods
 * id.
 */
package com.brarotia.zhilincommunity.activity.furniture.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.furniture_adapter.Goods_List_adapter;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Two_Classify_List_Bean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.HeadRefres;
import com.brarotia.zhilincommunity.view.LoadView;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

/**
 * Acts as its own HTTP, click and grid-item listener, so every callback shares the fields below;
 * create it through newInstance so two_sort_id arrives in the arguments.
 */
public class Jiaju_Two_Classify_List_frament extends Fragment implements
		HttpManager.OnHttpResponseListener,View.OnClickListener,AdapterView.OnItemClickListener {

	/**
	 * Category id read from the arguments and sent with every list request; it stays null if the
	 * fragment was created without arguments.
	 */
	private String two_sort_id;
	/**
	 * The first bean is the list on screen and the data source of the adapter; the second only
	 * holds a further page until its items are copied into the first.
	 */
	private Jiaju_Two_Classify_List_Bean jiaju_two_classify_list_bean,jiaju_two_classify_list_bean_ADD;
	private GridView jiajue_two_classify_list;
	private PullToRefreshLayout pullToRefreshLayout;
	ImageView qidai;

	/**
	 * Passed to every new Goods_List_adapter.
	 */
	int width;//获取宽度
	private Goods_List_adapter goods_list_adapter;
    private TextView goods_label_1,goods_label_2,goods_label_3,goods_label_4;
    /**
     * Sort code sent with each request: "0", "1" or "2" for labels 1, 2 and 3.
     */
    private String ordername="0";
    /**
     * Page number sent with requests; it is -1 at start and after every sort change, and the only
     * change made here is a decrement after an empty further page.
     */
    private int page=-1;
	/**
	 * Last value passed to initData: 100 makes the next response replace the list, and any other
	 * value makes it append.
	 */
	private int tag=100;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments set by newInstance; the framework keeps them when it recreates the fragment.
		Bundle arguments = getArguments();
		if (arguments != null) {
			two_sort_id = arguments.getString("two_sort_id");
		}
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.jiaju_two_classify_info, null);
		initView(view);
		// On a first creation there is no cached bean, so this sends the first request; if the
		// view is rebuilt while the fragment still holds its bean, the adapter is rebuilt from
		// that cache instead.
		initData(100);
		return view;
	}

	public void initView(View view) {

		DisplayMetrics dm = getResources().getDisplayMetrics();
		 width = dm.widthPixels;//获取宽度

		qidai= (ImageView) view.findViewById(R.id.qidai);
		// goods_label_4 is never looked up, so only three labels respond to clicks.
		goods_label_1= (TextView) view.findViewById(R.id.goods_label_1);
		goods_label_2= (TextView) view.findViewById(R.id.goods_label_2);
		goods_label_3= (TextView) view.findViewById(R.id.goods_label_3);


		goods_label_1.setOnClickListener(this);
		goods_label_2.setOnClickListener(this);
		goods_label_3.setOnClickListener(this);



		jiajue_two_classify_list= (GridView) view.findViewById(R.id.jiajue_two_classify_list);
		pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.jiajue_two_classify_pull);
		HeadRefres headerView = new HeadRefres(getActivity());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0);
		headerView.getView().setLayoutParams(params);
		pullToRefreshLayout.setHeaderView(headerView);


		final LoadView mFooterView = new LoadView(getActivity());
		FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, 0);
		fp.gravity = Gravity.BOTTOM;
		mFooterView.getView().setLayoutParams(params);


		// A view can have only one parent, so it is detached from any current one before the
		// layout takes it; this clears every child of that parent.
		if (mFooterView.getView().getParent() != null) {
			((ViewGroup)mFooterView.getView().getParent()).removeAllViews();
		}
		pullToRefreshLayout.setFooterView(mFooterView);

		pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
			@Override
			public void refresh() {
				// After 100 ms the spinner is closed and a broadcast with progress 1 tells any
				// receiver of nextpage2 that a refresh was asked for.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// 结束刷新
						pullToRefreshLayout.finishRefresh();
						Intent intent2 = new Intent();//初始化intent对象
						intent2.setAction("android.intent.action.nextpage2");//设置Intent对象的动作
						intent2.putExtra("progress",1);//设置要传送的消息，此处为进度
						getActivity().sendBroadcast(intent2);//发送消息，消息能够被其它的BroadcastReceiver接收到

					}
				}, 100);
			}

			@Override
			public void loadMore() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						pullToRefreshLayout.finishLoadMore();
						Intent intent2 = new Intent();//初始化intent对象
						intent2.setAction("android.intent.action.nextpage2");//设置Intent对象的动作
						// Progress 2 marks a load-more request, where 1 marks a pull-down refresh.
						intent2.putExtra("progress",2);//设置要传送的消息，此处为进度
						getActivity().sendBroadcast(intent2);//发送消息，消息能够被其它的BroadcastReceiver接收到
					}
				}, 100);
			}
		});




		}

	/**
	 * tag is stored first because onHttpRequestSuccess reads it to choose between replacing and
	 * appending.
	 */
	public void initData(int i) {
		tag=i;
		if (i==100){

			// Only a null bean triggers a request; a sort click sets the bean to null so that this
			// branch fetches again.
			if (jiaju_two_classify_list_bean==null){

				HttpJsonRusult.httpJiaju_framen_two_info(
						getActivity(), two_sort_id, page, ordername, 100, this);
			}else {
				// If the cached list is empty, the grid keeps whatever adapter it already has.
				if (jiaju_two_classify_list_bean.getData().size() > 0) {
					goods_list_adapter = new Goods_List_adapter(
							jiaju_two_classify_list_bean.getData(), getActivity(),width);
					jiajue_two_classify_list.setAdapter(goods_list_adapter);
					jiajue_two_classify_list.setOnItemClickListener(this);
				}
			}


		}else {
			// Any other value always sends a request with the current page and sort, and the
			// response is appended.
			HttpJsonRusult.httpJiaju_framen_two_info(
					getActivity(), two_sort_id, page, ordername, 100, this);

		}

	}

	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode,
			String resultData, String resultJson) {
		try {


			// Status is checked before the body is read as a list: 1101 sends the user to
			// TuichuLogin, 1126 calls Isyouke.Miyao with "all", and only other statuses reach the
			// list handling. If status is missing, getString in the second test throws
			// JSONException, which the catch logs, so the response is dropped.
			JSONObject msg = new JSONObject(resultJson);
			if (msg.has("status") && msg.getString("status").equals("1101")) {
				CommonUtil.toActivity(getActivity(),new Intent(getActivity(), TuichuLogin.class),true);
			} else if (msg.getString("status").equals("1126")) {
				Isyouke isyouke=new Isyouke();
				isyouke.Miyao(getActivity(), "all");
			}else {

			Log.e("requestCode:", "_____________________:" + requestCode + "");
			Gson gson = new Gson();
			if (requestCode == 100) {
				SimpleHUD.dismiss();
				Log.e("result+100", resultJson);
				if (tag==100){
					jiaju_two_classify_list_bean = gson.fromJson(resultJson,
							Jiaju_Two_Classify_List_Bean.class);


					// Each replacing response builds a fresh adapter; an empty result sets a null
					// adapter so goods from the previous sort disappear.
					if (jiaju_two_classify_list_bean.getData().size() > 0) {
						goods_list_adapter = new Goods_List_adapter(
								jiaju_two_classify_list_bean.getData(), getActivity(),width);
						jiajue_two_classify_list.setAdapter(goods_list_adapter);
						goods_list_adapter.notifyDataSetChanged();
						jiajue_two_classify_list.setOnItemClickListener(this);
					} else {
						jiajue_two_classify_list.setAdapter(null);
					}
				}else {
					// Appending needs an earlier replacing response to have set both the main bean
					// and goods_list_adapter; the data list of that bean is the one extended here.
					jiaju_two_classify_list_bean_ADD = gson.fromJson(resultJson,
							Jiaju_Two_Classify_List_Bean.class);

					zuo.biao.library.util.Log.e("jiaju_two_classify_list_bean_ADD:",""+jiaju_two_classify_list_bean_ADD.getData().size());

					if (jiaju_two_classify_list_bean_ADD.getData().size() > 0) {

						for (int i=0;i<jiaju_two_classify_list_bean_ADD.getData().size();i++)
						{
							jiaju_two_classify_list_bean.getData().add(jiaju_two_classify_list_bean_ADD.getData().get(i));
						}
						goods_list_adapter.notifyDataSetChanged();
						zuo.biao.library.util.Log.e("jiaju_two_classify_list_bean:",""+jiaju_two_classify_list_bean.getData().size());
					}else {
                       // An empty further page moves page back by one, for example 3 becomes 2,
                       // while 1 and -1 stay as they are.
                       if (page>1){
						   page-- ;
					   }
					}

				}
				// After either branch, qidai is shown only when the resulting list is empty.
				if (jiaju_two_classify_list_bean.getData().size()<=0){
					qidai.setVisibility(View.VISIBLE);
				} else {
					qidai.setVisibility(View.GONE);
				}


			} else if (requestCode == 200) {
				// Request code 200 only closes the progress HUD and logs; the list is not changed.
				Log.e("result+200", "_____________________:" + resultJson);
				SimpleHUD.dismiss();


				if (msg.getString("status").equals("200")) {

				}


			}
		}} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpRequestError(int requestCode, Exception e) {

	}

	@Override
	public void onClick(View view) {
		// Each label sets its sort code, turns itself black and the others alpha_6, sets page back
		// to -1 and leaves the bean null, so initData(100) fetches again instead of reusing the
		// old order.
		switch (view.getId()) {
			case R.id.goods_label_1:
				ordername = "0";
				goods_label_1.setTextColor(getResources().getColor(R.color.black));
				goods_label_2.setTextColor(getResources().getColor(R.color.alpha_6));
				goods_label_3.setTextColor(getResources().getColor(R.color.alpha_6));
				page=-1;
				jiaju_two_classify_list_bean=new Jiaju_Two_Classify_List_Bean();
				jiaju_two_classify_list_bean=null;
				initData(100);

				break;

			case R.id.goods_label_2:
				ordername = "1";

				goods_label_1.setTextColor(getResources().getColor(R.color.alpha_6));
				goods_label_2.setTextColor(getResources().getColor(R.color.black));
				goods_label_3.setTextColor(getResources().getColor(R.color.alpha_6));

				page=-1;
				jiaju_two_classify_list_bean=new Jiaju_Two_Classify_List_Bean();
				jiaju_two_classify_list_bean=null;
				initData(100);

				break;

			case R.id.goods_label_3:
				ordername = "2";
			   goods_label_1.setTextColor(getResources().getColor(R.color.alpha_6));
			   goods_label_2.setTextColor(getResources().getColor(R.color.alpha_6));
				goods_label_3.setTextColor(getResources().getColor(R.color.black));

				page=-1;
				jiaju_two_classify_list_bean=new Jiaju_Two_Classify_List_Bean();
				jiaju_two_classify_list_bean=null;
				initData(100);

				break;
		}
	}

	/**
	 * The id goes into the arguments rather than a field, so onCreateView can still read it after
	 * the fragment is recreated.
	 */
	public static Jiaju_Two_Classify_List_frament newInstance(String two_sort_id) {
		Bundle bundle = new Bundle();
		bundle.putString("two_sort_id", two_sort_id);
		Jiaju_Two_Classify_List_frament fragment = new Jiaju_Two_Classify_List_frament();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The bean is null between a sort click and its response, so a tap in that time does
		// nothing.
		if (jiaju_two_classify_list_bean == null) {
			return;
		}
		// Only goods with a non-null, non-empty id open Jiaju_Goods_info; position i indexes the
		// same list the adapter shows.
		if (jiaju_two_classify_list_bean.getData().get(i).getId()!=null&&!jiaju_two_classify_list_bean.getData().get(i).getId().equals("")) {
			Intent intent=new Intent(getActivity(),Jiaju_Goods_info.class);
			intent.putExtra("id",jiaju_two_classify_list_bean.getData().get(i).getId());
			// Started through the host activity, so the result for request code 100 goes to that
			// activity's onActivityResult and not to this fragment.
			getActivity().startActivityForResult(intent,100);

		}
	}
}
