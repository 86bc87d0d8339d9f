/*
 * Shows the neighbourhood posts that match a search, taken from the "name" and "transaction_type"
 * intent extras, in a pull-to-refresh list that loads ten items per page. initData sends the first
 * page request and builds the adapter, initListener connects refresh and load-more to the same
 * request, and onHttpRequestSuccess appends each accepted page to both mList and the adapter,
 * which are given the same item objects. Binding a row in the adapter sets up favourites, likes,
 * post deletion, the image and video grid and the comment thread. Taps on a comment or on the
 * comment button store position, item_id, class_id and pl_position in fields that the comment
 * dialog, mHandler and the response handler read later, so those fields must be set before those
 * flows start.
 */
package com.brarotia.zhilincommunity.activity.neighbours;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.tiaosaoshichang.Wodefabu;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.New_neighbours_fragment_bean;
import com.brarotia.zhilincommunity.bean.PLBeanAA;
import com.brarotia.zhilincommunity.bean.TiaosaoshichangBean;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.ExpandTextView;
import com.brarotia.zhilincommunity.view.KeyMapDailog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.manager.HttpManager.OnHttpResponseListener;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 搜索页面列表
 *
 */
public class Search_neighbor_end extends BaseActivity implements OnClickListener, OnHttpResponseListener {
	/**
	 * The list that supports pull-to-refresh and load-more; its listener is attached in
	 * initListener.
	 */
	private XListView xlvShow;
	private ImageView shishen;
	private QuickAdapter<New_neighbours_fragment_bean.dataBean.lstBean> mAdapter;
	private TextView wodefabu;
	/**
	 * Read only in onClick, which skips the navigation while this is null.
	 */
	TiaosaoshichangBean tiaosaoshichangBean;
	private LinearLayout guanfang,qinzi,huwai,news_back;
	private View footView;
	private LinearLayout ll_topbar,footerview_more;
	/**
	 * Scratch list of comment row views shared by every row bind: it is cleared at the start of
	 * each bind, so it only holds the comment rows of the post bound last.
	 */
	private List<View> views = new ArrayList<>();
	/**
	 * Holds the same items in the same order as the adapter, so an index found here is also used
	 * as the adapter index when an item is removed.
	 */
	private List<New_neighbours_fragment_bean.dataBean.lstBean> mList;
	private List<Map<String, String>> pictures = new ArrayList<>();
	private KeyMapDailog dialog;
	private boolean isSpread = false;
	/**
	 * owner_id is compared with the owner of a post or comment to choose between showing delete
	 * controls and offering a reply.
	 */
	private String city_id = "", owner_id = "",login_city="",shequ_id="";
	private int headerHeight;

	private String transaction_type="",keyword="";


	@Override
	@NonNull
	public BaseActivity getActivity() {
		return this;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.news_back:
				finish();
				break;
			case R.id.tiaosaoshichang_wodefabu:
				if(new Isyouke().Showing(getActivity(),6)) {
					if(tiaosaoshichangBean!=null){
						CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Wodefabu.class).putExtra("state", "我的发布").putExtra("class", tiaosaoshichangBean.getData()), true);
					}
				}
				break;
		}
	}
	/**
	 * Nickname of the logged-in user; up_zan_str adds it to or removes it from a post's
	 * comma-separated like names.
	 */
	private String wner_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initView finds xlvShow, initData creates mList and mAdapter, and
		// initListener then installs callbacks that use all three.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiaosaoshichang_main_activity);// 加载布局
		initView(); // 初始化控件
		initData(); // 初始化数据
		initListener(); // 初始化监听

	}

	/**
	 * 查找控件
	 */
	@Override
	public void initView() {
		// An empty string is used when no nickname was stored, so like-name updates would then add
		// an empty name.
		wner_name = PreferenceUtils.getPrefString(getActivity(), "login_owner_nickname", "");
		ll_topbar = $(R.id.ll_topbar);
		ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

		news_back = $(R.id.news_back, this);
		xlvShow = $(R.id.xlv_show);
		wodefabu = $(R.id.tiaosaoshichang_wodefabu, this);
		TextView tv_city=$(R.id.tv_city);
		// The button is hidden on this page but keeps the click listener registered just below.
		wodefabu.setVisibility(View.GONE);
		tv_city.setText("邻里");
	}

	/**
	 * @作用: 内容(数据)处理代码块. 请求网络
	 */
	@Override
	public void initData() {

		// transaction_type is defaulted to an empty string below when the extra is missing;
		// keyword is sent exactly as received, including null.
		transaction_type=getIntent().getStringExtra("transaction_type");
		keyword=getIntent().getStringExtra("name");
		shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
		city_id = PreferenceUtils.getPrefString(this, "login_city", "");
		owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
		login_city = PreferenceUtils.getPrefString(this, "login_city", "");

		if (transaction_type == null) {
			transaction_type = "";
		}
	// The page number is sent as a string with a page size of "10"; the list request code sends the
	// result to the list branch.
	HttpJsonRusult.searchhot_neighours_end(getActivity(), shequ_id, owner_id, transaction_type, keyword, "" + page, "10", listRequestCode, this);
		// The list response appends to mList and mAdapter, so both are created here in initData.
		mList = new ArrayList<>();
		xinwen();

	}
	/**
	 * One-based page number sent with each list request; refresh and the activity-result reload
	 * reset it to 1.
	 */
	int page = 1;
	// Changes on every refresh and reload, so replies to earlier list requests are ignored.
	private int listRequestCode = 1000;

	/**
	 * @作用:事件处理代码块. 绑定监听等
	 */
	@Override
	public void initListener() {


		// Pull-down refresh and pull-up load-more are both enabled before the listener is
		// installed.
		xlvShow.setPullRefreshEnable(true); // 启用下拉刷新功能
		xlvShow.setPullLoadEnable(true);
		xlvShow.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				xlvShow.setPullLoadEnable(true); // 启用上拉加载功能
				// Page, adapter and mList are reset together so the next page 1 response fills
				// both from empty in the same order.
				page = 1;
				mAdapter.clear();
				mList.clear();
				listRequestCode++;
			HttpJsonRusult.searchhot_neighours_end(getActivity(), shequ_id, owner_id, transaction_type, keyword, "" + page, "10", listRequestCode, Search_neighbor_end.this);

					// The indicator is stopped right after the request is sent, without waiting
					// for the reply.
					onLoadEnd();

			}

			@Override
			public void onLoadMore() {
				// The page is advanced before the request and is rolled back if the request
				// fails.
				page += 1;
			HttpJsonRusult.searchhot_neighours_end(getActivity(), shequ_id, owner_id, transaction_type, keyword, "" + page, "10", listRequestCode, Search_neighbor_end.this);

					onLoadEnd();

			}
		});
		xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap only shows the tapped row position as a toast.
				Toast.makeText(getActivity(),position+"",Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Creates the adapter over mList and attaches it to xlvShow; it is called once, from initData.
	 */
	private void xinwen() {
		mAdapter = new QuickAdapter<New_neighbours_fragment_bean.dataBean.lstBean>(getActivity(), R.layout.tiaosaoshichang_liebiao_item, mList) {
			@Override
			protected void convert(final BaseAdapterHelper helper, New_neighbours_fragment_bean.dataBean.lstBean item) {
				// The avatar is loaded with Glide and falls back to the no_img1 image when loading
				// fails.
				ImageView head = helper.getView().findViewById(R.id.tiaosao_lst_avatar);
				RequestOptions options = new RequestOptions();
				options.error(R.mipmap.no_img1);
				Glide.with(getActivity()).load(item.getAvatar()).apply(options).into(head);
				helper.setText(R.id.tiaosao_lst_name, item.getNickname());
				// The like-name line is shown only when the post has at least one liker name.
				if (item.getZan_str().length() > 0) {
					helper.setVisible(R.id.zan_names, true);
					helper.setText(R.id.zan_names, item.getZan_str());
				} else {
					helper.setVisible(R.id.zan_names, false);
				}

				// The delete button is visible only on posts whose owner id matches the logged-in
				// owner id.
				if (item.getOwner_id().equals(owner_id)) {
					helper.setVisible(R.id.shanchu, true);
				} else {
					helper.setVisible(R.id.shanchu, false);
				}
				helper.setOnClickListener(R.id.shanchu, new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The delete request uses code 330 and its own listener, so the activity's
						// onHttpRequestSuccess never sees this reply.
						HttpJsonRusult.markert_del(getActivity(), owner_id, item.getId(), shequ_id, item.getClass_id(), 330, new HttpManager.OnHttpResponseListener() {
							@Override
							public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
								try {
									JSONObject jsonObject = new JSONObject(resultJson);
									if (requestCode == 330) {
										SimpleHUD.dismiss();
										if (jsonObject.getBoolean("success")) {
											Dialog.toast(jsonObject.getString("message"), getActivity());
											// The post is removed from both lists at its index in
											// mList so they stay aligned.
											int index = mList.indexOf(item);
											mList.remove(index);
											mAdapter.remove(index);
											mAdapter.notifyDataSetChanged();


										}

									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onHttpRequestError(int requestCode, Exception exception) {

							}
						});
					}
				});
				helper.setText(R.id.shoucang_number, item.getZan_num());
				helper.setText(R.id.pinglun_number, item.getPl_num());
				// Types "1", "2" and "3" each get their own badge colour, any other value gets
				// colorPrimaryDark, and every case shows the item's label.
				String ty = item.getTransaction_type();
				Log.e("type->", ty);
				if (ty.equals("1")) {
					helper.setBackgroundColor(R.id.tiaosao_lst_type, getResources().getColor(R.color.zengsong));
					helper.setText(R.id.tiaosao_lst_type, item.getLabel());
				} else if (ty.equals("2")) {
					helper.setBackgroundColor(R.id.tiaosao_lst_type, getResources().getColor(R.color.churang));
					helper.setText(R.id.tiaosao_lst_type, item.getLabel());
				} else if (ty.equals("3")) {
					helper.setBackgroundColor(R.id.tiaosao_lst_type, getResources().getColor(R.color.ffd543));
					helper.setText(R.id.tiaosao_lst_type, item.getLabel());
				} else {
					helper.setBackgroundColor(R.id.tiaosao_lst_type, getResources().getColor(R.color.colorPrimaryDark));
					helper.setText(R.id.tiaosao_lst_type, item.getLabel());
				}
				helper.setText(R.id.location_name, item.getShequ_name());

				helper.setVisible(R.id.tiaosao_lst_type, true);
				final ExpandTextView neigh_1_text = (ExpandTextView) helper.getView().findViewById(R.id.tiaosao_lst_desc);
				neigh_1_text.setText(item.getItem_detail());
				helper.setText(R.id.tiaosao_lst_duan_time, item.getDuan_time());
				neigh_1_text.setJump(getActivity(), item.getId());


				LinearLayout imgLinear = (LinearLayout) helper.getView().findViewById(R.id.tiaosao_lst_img_linear);



				// With photos and a video, ig gets one extra slot and the photos move up by one so
				// the video thumbnail can take index 0; for example 2 photos plus a video give
				// [thumb, p0, p1].
				if(item.getArticle_photo()!=null&&item.getArticle_photo().size()>0){
					String[] ig;
					if(item.getVideo().size()>0){
						ig = new String[item.getArticle_photo().size()+1];

						for (int k = 0; k < item.getArticle_photo().size(); k++) {
							ig[k+1] = item.getArticle_photo().get(k);
						}
					}else{
						ig = new String[item.getArticle_photo().size()];
						for (int k = 0; k < item.getArticle_photo().size(); k++) {
							ig[k] = item.getArticle_photo().get(k);
						}
					}


					imgLinear.setTag(helper.getPosition());
					if(Integer.parseInt(""+imgLinear.getTag())==helper.getPosition()){
						imgLinear.removeAllViews();
						if(item.getArticle_photo().size()>0){
							if(item.getVideo().size()>0){
								ig[0]=item.getVideo().get(0).getThumb();
								imgLinear.removeAllViews();
								setImg_Video(imgLinear,ig,helper.getPosition(),item.getVideo().get(0).getPath(),item.getVideo().get(0).getThumb());
							}else{
								imgLinear.removeAllViews();
								setImg(imgLinear,ig,helper.getPosition());
							}
						}
					}
				}else{
					// Without photos the grid is emptied, and a one-cell grid is built only when
					// the post has a video.
					String[] ig = new String[1];
					imgLinear.setTag(helper.getPosition());
					imgLinear.removeAllViews();
					if(item.getVideo().size()>0){
						ig[0]=item.getVideo().get(0).getThumb();
						imgLinear.removeAllViews();
						setImg_Video(imgLinear,ig,helper.getPosition(),item.getVideo().get(0).getPath(),item.getVideo().get(0).getThumb());
					}
				}

				// The favourite button is hidden when the post has no favourite state; otherwise
				// the view tag stores the state as 0 or 1 for the click handler.
				if (item.getIs_shoucang() != null) {
					helper.setVisible(R.id.shoucang, true);
					helper.setTag(R.id.shoucang, Integer.parseInt(item.getIs_shoucang()));
					if (item.getIs_shoucang().equals("0")) {
						helper.setImageResource(R.id.shoucang, R.mipmap.shoucang1);

					} else if (item.getIs_shoucang().equals("1")) {
						helper.setImageResource(R.id.shoucang, R.mipmap.shoucang_1);
					}
					helper.setOnClickListener(R.id.shoucang, new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The icon, the item and the tag are switched at once, before the
							// server replies; un-favourite sends code 300 and favourite code 200,
							// both handled by this activity.
							if (helper.getTag(R.id.shoucang) == 1) {
								HttpJsonRusult.un_shoucang(getActivity(), owner_id, item.getId(), 300, Search_neighbor_end.this);
								helper.setImageResource(R.id.shoucang, R.mipmap.shoucang1);
								item.setIs_shoucang("0");
								helper.setTag(R.id.shoucang, 0);
							} else if (helper.getTag(R.id.shoucang) == 0) {
								HttpJsonRusult.shoucang(getActivity(), owner_id, item.getId(), 200, Search_neighbor_end.this);

								helper.setImageResource(R.id.shoucang, R.mipmap.shoucang_1);
								item.setIs_shoucang("1");
								helper.setTag(R.id.shoucang, 1);
							}
						}
					});
				} else {
					helper.setVisible(R.id.shoucang, false);
				}

				// The like state is parsed into the view tag so the click handler can tell a like
				// (tag 0) from an unlike (tag 1).
				helper.setTag(R.id.tiaosao_lst_shoucang, Integer.parseInt(item.getIs_zan()));
				if (item.getIs_zan().equals("1")) {

					helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan_y);
				} else {

					helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan);
				}
				helper.setOnClickListener(R.id.tiaosao_lst_shoucang, new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Like and unlike requests use their own listeners, so the icon and the
						// counts change only after the server reports success.
						if (helper.getTag(R.id.tiaosao_lst_shoucang) == 1) {
							HttpJsonRusult.httptun_thumbs_up(getActivity(), owner_id, item.getId(), 300, new OnHttpResponseListener() {
								@Override
								public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
									try {
										JSONObject jsonObject = new JSONObject(resultJson);
										if (requestCode == 300) {
											SimpleHUD.dismiss();
											if (jsonObject.getBoolean("success")) {
												Dialog.toast(jsonObject.getString("message"), getActivity());

												helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan);

												// notifyDataSetChanged below rebinds the row, and
												// the bind sets the tag and icon again from is_zan,
												// so the item field is what decides the final state.
												helper.setTag(R.id.tiaosao_lst_shoucang, 1);
												item.setIs_zan("0");
												// indexOf finds the item's place in mList because
												// mList and the adapter hold the same objects.
												up_zan_str(mList.indexOf(item),false);
												mAdapter.notifyDataSetChanged();

											}

										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onHttpRequestError(int requestCode, Exception exception) {

								}
							});
						} else {
							HttpJsonRusult.httpthumbs_up(getActivity(), owner_id, item.getId(), shequ_id, 200, new OnHttpResponseListener() {
								@Override
								public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
									try {
										JSONObject jsonObject = new JSONObject(resultJson);
										if (requestCode == 200) {
											SimpleHUD.dismiss();
											if (jsonObject.getBoolean("success")) {
												Dialog.toast(jsonObject.getString("message"), getActivity());

												helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan_y);

												helper.setTag(R.id.tiaosao_lst_shoucang, 0);
												item.setIs_zan("1");
												up_zan_str(mList.indexOf(item),true);
												mAdapter.notifyDataSetChanged();


											}

										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onHttpRequestError(int requestCode, Exception exception) {

								}
							});
						}
					}
				});
				// Clearing here keeps comment rows of an earlier bound post out of this post's
				// thread.
				views.clear();
				// The row position is stored on the thread container and checked again before the
				// built rows are attached.
				helper.setTag(R.id.tiaosao_lst_pl_linear, helper.getPosition());
				helper.clearLinearAddView(R.id.tiaosao_lst_pl_linear);
				if (item.getPl().size() > 0) {
					// The thread is built only when the first comment has a non-empty nickname;
					// otherwise the container stays empty after the clear above.
					if(!item.getPl().get(0).getNickname().equals("")) {
					for (int i = 0; i < item.getPl().size(); i++) {
						View rb = View
								.inflate(Search_neighbor_end.this, R.layout.tiaosaoshichang_list_item_pl_view, null);
						final TextView name = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_name);
						TextView con = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_con);
						LinearLayout pl_linear = (LinearLayout) rb.findViewById(R.id.pl_linear);

						name.setTag(i);
						getWindow().getWindowManager().getDefaultDisplay().getWidth();
						ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						rb.setLayoutParams(layoutParams);
						if ((Integer) name.getTag() == i) {

							final ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.pinglunname));
							final ForegroundColorSpan balackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));//黑色
							final ForegroundColorSpan gratSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_232323));//灰色
							final String nickname = item.getPl().get(i).getNickname();
							final String pnickname = item.getPl().get(i).getPnickname();
							final String con1 = item.getPl().get(i).getCon();
							con.setVisibility(View.GONE);

							// A plain comment is shown as "nickname:content"; for nickname "Ann"
							// and content "hi" the text is "Ann:hi", with 0–4 ("Ann:") in the name
							// colour and 4–6 in black.
							if (item.getPl().get(i).getHid().equals("0") || item.getPl().get(i).getHid().equals("")) {
								name.setText(nickname + ":" + con1);
								SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());

								//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
								builder.setSpan(redSpan, 0, nickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								builder.setSpan(balackSpan, nickname.length() + 1, nickname.length() + 1 + con1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

								name.setText(builder);
							} else {
								// A reply is shown as "nickname 回复 pnickname:content", where " 回复
								// " is 4 characters; for "Ann", "Bo" and "hi" the spans are 0–3
								// name colour, 3–7 grey, 7–10 ("Bo:") name colour, 10–12 black.
								name.setText(nickname + " 回复 " + pnickname + ":" + con1);

								SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());

								//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
								builder.setSpan(redSpan, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								builder.setSpan(gratSpan, nickname.length(), nickname.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pinglunname)), nickname.length() + 4, nickname.length() + 4 + pnickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								builder.setSpan(balackSpan, nickname.length() + 4 + pnickname.length() + 1, nickname.length() + 4 + pnickname.length() + 1 + con1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

								name.setText(builder);
							}
							views.add(rb);

						}
						final int finalI = i;
						if (item.getPl().size() > 0) {
							// Tapping your own comment starts the delete flow that reports back
							// through mHandler; tapping anyone else's comment opens a reply box
							// aimed at that comment.
							if (item.getPl().get(i).getOwner_id().equals(owner_id)) {
								pl_linear.setTag(helper.getPosition());
								pl_linear.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										android.util.Log.e("position-->", helper.getPosition() + "");
										if (Integer.parseInt(v.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
											// position and pl_position are stored before the
											// delete flow starts because mHandler reads them to
											// find the comment to remove.
											position = helper.getPosition();
											pl_position = finalI;
											new Isyouke().IsDelteTS_New(getActivity(), item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), mHandler);


										}
									}
								});
							} else {
								pl_linear.setTag(helper.getPosition());
								pl_linear.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										android.util.Log.e("position-->", helper.getPosition() + "");
										if (Integer.parseInt(v.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
											item_id = item.getId();
											position = helper.getPosition();
											pl_position = finalI;
											class_id = item.getClass_id();
											// The reply passes the comment id as hid and its owner
											// as huid, and records item_id, position and class_id
											// for the comment request.
											updateEditTextBodyVisible(View.VISIBLE, item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), item.getPl().get(finalI).getNickname());

										}
									}
								});

							}
						} else {
							pl_linear.setOnClickListener(null);
						}
					}
					// Rows are attached only when the container's stored position still equals
					// this bind's position.
					if (helper.getPosition() == (Integer) helper.getTag(R.id.tiaosao_lst_pl_linear)) {
						helper.setLinearAddView(R.id.tiaosao_lst_pl_linear, views);
					}
					}
				}


				// The comment button opens a top-level comment: hid and huid are "0" and the empty
				// name gives the plain comment prompt.
				helper.setOnClickListener(R.id.tiaosao_lst_pinglun, new OnClickListener() {
					@Override
					public void onClick(View v) {
						item_id = item.getId();
						android.util.Log.e("item_id---->", item.getId());
						position = helper.getPosition();
						class_id = item.getClass_id();
						updateEditTextBodyVisible(View.VISIBLE, "0", "0", "");

					}
				});
			}
		};
		xlvShow.setAdapter(mAdapter);

	}

	/**
	 * Index in mList of the post that a comment, comment delete or code 500 delete applies to; the
	 * row click listeners set it.
	 */
	int position = 0;

	/**
	 * A message with what 100 removes comment pl_position from the post at position and redraws
	 * the list.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 100:
					mList.get(position).getPl().remove(pl_position);
					mAdapter.notifyDataSetChanged();
					break;
			}
		}
	};



	/**
	 * Lays out the video thumbnail and photos in rows of up to three; tapping the first cell plays
	 * the video at path, and tapping any other cell opens the image pager.
	 */
	private void setImg_Video(LinearLayout imglineaer, String[] imgs, int posiont, final String path, String img_path) {
		android.util.Log.e("imgs:", "" + imgs.length);
		RequestOptions options = new RequestOptions();
		options.error(R.mipmap.no_img3);
		final List<String> list = new ArrayList<>();

		for (int h = 0; h < imgs.length; h++) {
			list.add(imgs[h]);
			android.util.Log.e("imgs[h]:", "" + imgs[h]);
		}

		int q;
		if (imgs.length > 0) {

			// Rows are counted by rounding up: 1–3 items give 1 row, 4 give 2, 7 give 3; an empty
			// array still gives 1 row, which is added with no cells.
			q = (imgs.length - 1) / 3 + 1;
			Log.e("hhhhhVideo--->", q + "");
		} else {
			q = 1;

		}
		for (int i1 = 0; i1 < q; i1++) {//行

			View linear = View.inflate(getActivity(), R.layout.shoufangfabu_biaoqian_linear, null);
			LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);
			// For each row a view is made for every index from i1*3 to the end of the array, but a
			// view is attached to the row only when i < 3 on the first two rows, or at any i on
			// the third row.
			for (int i = 0; i < imgs.length - i1 * 3; i++) {//列

				View rb = View
						.inflate(getActivity(), R.layout.luntan_img_linaer, null);

				final ImageView img = (ImageView) rb.findViewById(R.id.luntan_img);

				LinearLayout.LayoutParams layoutParams;
				// All three branches give the same size: a quarter of the display width and a
				// height of 200.
				int m = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
				if (q == 1 && imgs.length == 1) {
					android.util.Log.e("length->", "1");
					layoutParams = new LinearLayout.LayoutParams(m / 4, 200);
				} else if (q == 1 && imgs.length == 2) {
					android.util.Log.e("length->", "2");
					layoutParams = new LinearLayout.LayoutParams(m / 4, 200);
				} else {
					android.util.Log.e("length->", "3");
					layoutParams = new LinearLayout.LayoutParams(m / 4, 200);
				}
				rb.setLayoutParams(layoutParams);

				if (i1 == 0 && i < 3) {
					linearLayout.addView(rb);
				} else if (i1 == 1 && i < 3) {
					linearLayout.addView(rb);
				} else if (i1 == 2) {
					linearLayout.addView(rb);
				}

				// The image index is the row times three plus the column, so for example row 1,
				// column 2 shows imgs[5].
				Glide.with(getActivity()).load(imgs[i1 * 3 + i]).apply(options).into(img);

				final int finalI = i;
				final int finalI1 = i1;
				img.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 第一张为视频封面，点击播放视频
						if (finalI == 0 && finalI1 == 0) {
							PictureSelector.create(Search_neighbor_end.this.getActivity()).externalPictureVideo(path);
						} else {
							ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(Search_neighbor_end.this.getActivity().getWindowManager().getDefaultDisplay().getWidth(), Search_neighbor_end.this.getActivity().getWindowManager().getDefaultDisplay().getHeight());
							// The pager opens at the tapped index in list, which also contains the
							// video thumbnail at index 0.
							ImagePagerActivity.startImagePagerActivity(Search_neighbor_end.this.getActivity(), list, finalI + finalI1 * 3, imageSize);

						}

					}
				});
			}
			imglineaer.addView(linear);
		}
	}

	/**
	 * Updates the like names and count of the post at position in mList: adding 'me' to "A,B"
	 * gives "A,B,me" and raises the count by one; removing 'me' from "A,me,B" gives "A,B" and
	 * lowers the count.
	 */
	public void up_zan_str(int position,boolean add) {
		String new_zan_str = "";
		int zan_number = Integer.valueOf(mList.get(position).getZan_num());
		if (mList.get(position).getZan_str().length() > 0) {
			String[] imgs = mList.get(position).getZan_str().split(",");


			if(add){//点赞
				zan_number++;
				for (int i = 0; i <imgs.length; i++) {
					new_zan_str += imgs[i] + ",";
				}
				new_zan_str += wner_name;
				mList.get(position).setZan_str(new_zan_str);
				mList.get(position).setZan_num(""+zan_number);
			}else{
				zan_number--;
				// With exactly one name, removal clears the string whatever that name is.
				if (imgs.length == 1) {
					mList.get(position).setZan_str("");
				} else {
					for (int i = 0; i <imgs.length; i++) {
						if (!imgs[i].equals(wner_name)) {
							new_zan_str += imgs[i] + ",";
						}
					}
					// Each kept name was added with a trailing comma, so the last comma is cut off
					// here.
					if (new_zan_str.length() > 0) {
						new_zan_str = new_zan_str.substring(0, new_zan_str.length() - 1);
					}


					mList.get(position).setZan_str(new_zan_str);
				}
				mList.get(position).setZan_num(""+zan_number);
			}
		} else {
			// When there are no names and add is false, neither the names nor the count change.
			if(add){//点赞
				zan_number++;
				mList.get(position).setZan_str(wner_name);
				mList.get(position).setZan_num(""+zan_number);
			}
		}
	}





	/**
	 * Lays out photo thumbnails in rows of up to three with the same row and index rules as
	 * setImg_Video, and each tap opens the image pager at the tapped index.
	 */
	private void setImg(LinearLayout imglineaer, String[] imgs, int posiont) {

		RequestOptions options = new RequestOptions();
		options.error(R.mipmap.no_img1);
		final List<String> list = new ArrayList<>();

		for (int h = 0; h < imgs.length; h++) {
			list.add(imgs[h]);
		}

		int q;
		if (imgs.length > 0) {

			q = (imgs.length - 1) / 3 + 1;
			Log.e("hhhhh--->", q + "");
		} else {
			q = 1;

		}
		for (int i1 = 0; i1 < q; i1++) {//行

			View linear = View.inflate(getActivity(), R.layout.shoufangfabu_biaoqian_linear, null);
			LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);
			for (int i = 0; i < imgs.length - i1 * 3; i++) {//列

				View rb = View
						.inflate(getActivity(), R.layout.luntan_img_linaer, null);

				final ImageView img = (ImageView) rb.findViewById(R.id.luntan_img);

				LinearLayout.LayoutParams layoutParams;
				int m = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
				if (q == 1 && imgs.length == 1) {
					android.util.Log.e("length->", "1");
					layoutParams = new LinearLayout.LayoutParams(m / 4, 200);
				} else if (q == 1 && imgs.length == 2) {
					android.util.Log.e("length->", "2");
					layoutParams = new LinearLayout.LayoutParams(m / 4, 200);
				} else {
					android.util.Log.e("length->", "3");
					layoutParams = new LinearLayout.LayoutParams(m / 4, 200);
				}
				rb.setLayoutParams(layoutParams);

				if (i1 == 0 && i < 3) {
					linearLayout.addView(rb);
				} else if (i1 == 1 && i < 3) {
					linearLayout.addView(rb);
				} else if (i1 == 2) {
					linearLayout.addView(rb);
				}

				Glide.with(getActivity()).load(imgs[i1 * 3 + i]).apply(options).into(img);
				android.util.Log.e("img-->", imgs[i1 * 3 + i]);
				final int finalI = i;
				final int finalI1 = i1;
				img.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
						ImagePagerActivity.startImagePagerActivity(context, list, finalI + finalI1 * 3, imageSize);
					}
				});
			}
			imglineaer.addView(linear);
		}
	}
	/**
	 * Stops both the refresh and load-more indicators and shows "刚刚" as the refresh time.
	 */
	private void onLoadEnd() {
		xlvShow.stopRefresh();
		xlvShow.stopLoadMore();
		xlvShow.setRefreshTime("刚刚");
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with request and result code 100 reloads from page 1 under a new list request
		// code, clearing both lists first as refresh does.
		if (requestCode == 100 && resultCode == 100) {
			android.util.Log.e("aaa-->", "bbb");
			page = 1;
			mList.clear();
			mAdapter.clear();
			listRequestCode++;
			HttpJsonRusult.searchhot_neighours_end(getActivity(), shequ_id, owner_id, transaction_type, keyword, "" + page, "10", listRequestCode, this);

		}
	}
	New_neighbours_fragment_bean new_neighbours_fragment_bean;
	/**
	 * Request codes: the list request code is a list page, 200 and 300 are favourite, like or
	 * their reverse, 500 deletes the entry at position, and 600 appends a page keyed on "status".
	 */
	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
		try {
			JSONObject jsonObject=new JSONObject(resultJson);
			// Replies without a "success" key are ignored entirely; the 500 and 600 branches need
			// "success" to be present and then read "status".
			if(jsonObject.has("success")) {
				Gson gson = new Gson();

				// Only replies to the newest list request match, because refresh and reload change
				// listRequestCode.
				if (requestCode == listRequestCode) {
					Log.e("resultJson:", "" + resultJson);
					SimpleHUD.dismiss();
					if (jsonObject.getBoolean("success")) {
						android.util.Log.e("reuslt+100", resultJson);
						new_neighbours_fragment_bean = gson.fromJson(resultJson, New_neighbours_fragment_bean.class);
						// The same item objects go into the adapter and into mList, so later edits
						// through mList also change what the adapter shows.
						mAdapter.addAll(new_neighbours_fragment_bean.getData().getLst());
						mList.addAll(new_neighbours_fragment_bean.getData().getLst());

					} else {
						// On failure the server message is shown and both lists stay as they were.
						new_neighbours_fragment_bean = gson.fromJson(resultJson, New_neighbours_fragment_bean.class);
						Dialog.toast(new_neighbours_fragment_bean.getMessage(), this);

					}
				} else if (requestCode == 200) {
					SimpleHUD.dismiss();
					if (jsonObject.getBoolean("success")) {
						Dialog.toast(jsonObject.getString("message"), getActivity());


					}

				} else if (requestCode == 300) {
					SimpleHUD.dismiss();
					if (jsonObject.getBoolean("success")) {
						Dialog.toast(jsonObject.getString("message"), getActivity());


					}

				} else if (requestCode == 500) {
					SimpleHUD.dismiss();
					android.util.Log.e("reuslt+500", resultJson);

					if (jsonObject.getString("status").equals("200")) {
						Dialog.toast("删除成功", getActivity());


						// Removes the post at the stored position from both lists together so
						// their indexes stay aligned.
						mList.remove(position);
						mAdapter.remove(position);
						mAdapter.notifyDataSetChanged();
					}
				}
				// This check is a separate if, so it runs after the request-code chain above.
				if (requestCode == 600) {
					SimpleHUD.dismiss();
					android.util.Log.e("reuslt+100", resultJson);

					if (jsonObject.getString("status").equals("200")) {


						new_neighbours_fragment_bean = gson.fromJson(resultJson, New_neighbours_fragment_bean.class);

						mAdapter.addAll(new_neighbours_fragment_bean.getData().getLst());
						mList.addAll(new_neighbours_fragment_bean.getData().getLst());

					}

				}


			}
		}  catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpRequestError(int requestCode, Exception exception) {
		// A failed load-more gives back the page it advanced, e.g. a failed page 3 sets page to 2
		// so the next load-more asks for page 3 again; page 1 is never decremented.
		if (requestCode == listRequestCode && page > 1) {
			page -= 1;
		}
	}


	/**
	 * 显示输入框
	 */
	public void updateEditTextBodyVisible(int visibility, final String hid, final String huid, String name) {
		// An empty name gives the prompt "评论"; otherwise the prompt is "回复" followed by the name,
		// and a colon is added to either.
		String huifuname = "";
		if (name.equals("")) {
			huifuname = "评论";
		} else {
			huifuname = "回复" + name;
		}
		dialog = new KeyMapDailog(huifuname + "：", new KeyMapDailog.SendBackListener() {
			@Override
			public void sendBack(final String inputText) {
				// The send is posted with no delay to run after the dialog callback returns; it
				// uses class_id, item_id and the hid and huid captured here.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						HttpJsonRusult.httpmarket_comment_add(Search_neighbor_end.this.getActivity(), class_id, owner_id, item_id, inputText, shequ_id, hid, huid, 400, new OnHttpResponseListener() {
							@Override
							public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
								try {
									new JSONObject(resultJson);

									android.util.Log.e("result+400", resultJson);

									SimpleHUD.dismiss();
									Gson gson = new Gson();
									PLBeanAA bean = gson.fromJson(resultJson, PLBeanAA.class);
									SimpleHUD.dismiss();
									// When the reply has no data, its message is shown and the
									// input dialog stays open.
									if (bean.getData() == null) {
										Dialog.toast(bean.getMessage(), getActivity());
										return;
									}
									New_neighbours_fragment_bean.dataBean.lstBean.plBean pl = new New_neighbours_fragment_bean.dataBean.lstBean.plBean();
									pl.setId(bean.getData().getId());
									pl.setNeighbor_id(bean.getData().getNeighbor_id());
									pl.setCon(inputText);
									pl.setOwner_id(bean.getData().getOwner_id());
									pl.setNickname(bean.getData().getNickname());
									pl.setHid(bean.getData().getHid());
									pl.setHuid(bean.getData().getHuid());
									pl.setPnickname(bean.getData().getPnickname());
									// The new comment is added to the post at position; that
									// object is shared with the adapter, so notifyDataSetChanged
									// is enough to show it.
									mList.get(position).getPl().add(pl);
									mAdapter.notifyDataSetChanged();
									dialog.dismiss();
									// A score_limit of "1" shows the message normally; otherwise
									// it is shown centred only when the score is not "0".
									if (bean.getData().getScore_limit().equals("1")) {
										Dialog.toast(bean.getMessage(), getActivity());
									} else {
										if (!bean.getData().getScore().equals("0")) {
											Dialog.toastCenter(bean.getMessage(), getActivity());
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							@Override
							public void onHttpRequestError(int requestCode, Exception exception) {

							}
						});

					}
				}, 0);


			}
		});

		dialog.show(getSupportFragmentManager(), "dialog");

	}

	/**
	 * Index of the comment in the post's comment list, read by mHandler when a delete completes.
	 */
	int pl_position = 0;
	/**
	 * Id and class of the post that the comment dialog sends to, set by the comment and reply
	 * click listeners.
	 */
	String item_id = "";
	String class_id="";
}
