/*
 * Shows the signed-in user's own neighbourhood posts in a pull-to-refresh list, requesting them
 * ten per page through HttpJsonRusult. Every request sends its replies back to
 * onHttpRequestSuccess, which picks the branch by request code: the current list code appends
 * posts, 200 and 300 confirm favourite or like toggles, and 500 removes a deleted post. The
 * adapter built in xinwen() binds each post's avatar, text, toggles, comment rows, image grid and
 * delete icon, and its click handlers update the screen before any reply arrives. Click handlers
 * store position, pl_position and item_id first; the comment dialog and mHandler then read them to
 * find the post or comment to change.
 */
package com.brarotia.zhilincommunity.activity.login.neighbours;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.brarotia.zhilincommunity.bean.LuntanFragmentBean;
import com.brarotia.zhilincommunity.bean.PLBeanAA;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.ExpandTextView;
import com.brarotia.zhilincommunity.view.KeyMapDailog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.CircleImageView;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Passes itself as the response listener on almost every request, so all replies meet in one
 * callback and are told apart only by requestCode.
 */
public class Wodefabu1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar;
    private LinearLayout news_back;
    private XListView listView;
    /**
     * Renders mList; every add, remove or clear is applied to both this adapter and mList so post
     * positions match in each.
     */
    private QuickAdapter<LuntanFragmentBean.DataBean> mAdapter;
    private List<LuntanFragmentBean.DataBean> mList;
    private KeyMapDailog dialog;
    /**
     * Scratch list of comment rows, cleared and refilled each time one post is bound, then handed
     * to that post's comment container.
     */
    private List<View> views = new ArrayList<>();
    List<View> mViews = new ArrayList<>();
    private String shequ_id = "";
    private String title = "";
    private String owner_id = "";
    /**
     * One-based page number sent with each list request; it rises on load-more, resets to 1 on
     * refresh or community change, and is stepped back when a load-more request fails.
     */
    int page=1;
    // Changes on every search and refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 1000;
    LuntanFragmentBean luntanFragmentBean;
    /**
     * Id of the post being commented on, set by a click handler just before the comment dialog
     * opens and read when the comment is sent.
     */
    String item_id = "";
    /**
     * Adapter position of the post last acted on, read later by the delete reply, the new-comment
     * reply and mHandler.
     */
    int position = 0;
    /**
     * Index within the post's comment list of the comment chosen for reply or deletion.
     */
    int pl_position = 0;

    /**
     * Returns this activity for the library helpers and request calls that take an activity
     * argument.
     */
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }


    /**
     * Views are bound before initData() sends the first request and before initListener() touches
     * listView; registering with EventBus last lets community changes reach onEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neighbours_wodefabu_main_activity);
        initView();
        initData();
        initListener();
        EventBus.getDefault().register(this);
    }

    /**
     * $() looks up the view, and the two-argument form for news_back also registers this activity
     * as its click listener.
     */
    @Override
    public void initView() {
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = (LinearLayout) $(R.id.news_back, this);
        listView = (XListView) $(R.id.xlv_show);

    }

    @Override
    public void initData() {
        // Community and owner ids come from stored preferences; if nothing is stored both are
        // empty strings and are still sent as they are.
        shequ_id = PreferenceUtils.getPrefString(getActivity(),"login_shequ_id","");
        owner_id = PreferenceUtils.getPrefString(getActivity(),"login_owner_id","");
        // The first page is requested before mList and mAdapter are created. The list handler
        // uses both, so it relies on the response arriving after xinwen() has run.
        HttpJsonRusult.httpOwnerMy_Neighbor(getActivity(),shequ_id,owner_id,""+page,"10",listRequestCode,Wodefabu1.this);
        mList = new ArrayList<>();
        xinwen();




    }

    /**
     * Soft input resize mode lets the window shrink when the comment dialog's keyboard opens;
     * pull-to-refresh and load-more are both enabled here.
     */
    @Override
    public void initListener() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Turns load-more back on after a refresh, then resets page, mList and the adapter
                // so the reply from page 1 fills an empty list.
                listView.setPullLoadEnable(true);
                page = 1;
                mList.clear();
                mAdapter.clear();
                // Bumping the code makes list replies from before the refresh fail the requestCode
                // check, so stale pages are not appended.
                listRequestCode++;
                HttpJsonRusult.httpOwnerMy_Neighbor(getActivity(), shequ_id, owner_id, "" + page, "10", listRequestCode, Wodefabu1.this);
                // Stops both spinners right after sending, without waiting for the reply.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Keeps the current listRequestCode, so the new page is accepted and appended to
                // what is already shown; if it fails, onHttpRequestError lowers page again.
                page = page + 1;
                HttpJsonRusult.httpOwnerMy_Neighbor(getActivity(), shequ_id, owner_id, "" + page, "10", listRequestCode, Wodefabu1.this);
                onLoadEnd();
            }
        });
    }

    /**
     * The back button in the top bar posts the same "wodefabu" event as the hardware back key,
     * then closes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                EventBus.getDefault().post(new Event("wodefabu",""));
                finish();
                break;
        }
    }

    /**
     * Builds the adapter for mList. convert runs for each visible row and binds the post's content
     * and click handlers. Because handlers change item fields and view tags right away, the
     * display stays correct on rebind without waiting for server replies.
     */
    private void xinwen() {
        mAdapter = new QuickAdapter<LuntanFragmentBean.DataBean>(getActivity(), R.layout.neighbours_luntan_fragment_listview_item, mList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final LuntanFragmentBean.DataBean item) {
                // Each row in this layout shows the neigh_list_2 block and hides neigh_list_1.
                helper.setVisible(R.id.neigh_list_2, true);
                helper.setVisible(R.id.neigh_list_1, false);


                CircleImageView imageView = (CircleImageView) helper.getView().findViewById(R.id.iv_cover);
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.no_img1);
                Glide.with(getActivity()).load(item.getAvatar()).apply(options).into(imageView);


                ExpandTextView neigh_2_text = (ExpandTextView) helper.getView().findViewById(R.id.neigh_2_text);
                neigh_2_text.setText(item.getContent());
                helper.setText(R.id.neigh_2_name, item.getNickname());

                helper.setText(R.id.neigh_2_time, item.getDuan_time());


                //是否收藏
                if (item.getIs_shoucang() != null) {
                    // The view tag records the favourite state as 0 or 1, and the click handler
                    // toggles on that tag. The toggle is only set up when is_shoucang is not null.
                    helper.setTag(R.id.neigh_2_shoucang, Integer.parseInt(item.getIs_shoucang()));
                    if (item.getIs_shoucang().equals("0")) {
                        helper.setImageResource(R.id.neigh_2_shoucang, R.mipmap.shoucang1);
                    } else if (item.getIs_shoucang().equals("1")) {
                        helper.setImageResource(R.id.neigh_2_shoucang, R.mipmap.shoucang_1);
                    }
                    //是否收藏
                    helper.setOnClickListener(R.id.neigh_2_shoucang, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (new Isyouke().Showing(getActivity(),7)) {
                                // The toggle runs only when Isyouke().Showing(getActivity(), 7)
                                // returns true. It then sends un-favourite (code 300) or favourite
                                // (code 200) and flips the icon, the item field and the tag
                                // straight away, so the screen changes whatever the reply.
                                if (helper.getTag(R.id.neigh_2_shoucang) == 1) {
                                    HttpJsonRusult.httpOwnerUn_Shoucang_Neighbor(getActivity(), owner_id, item.getId(), 300, Wodefabu1.this);
                                    helper.setImageResource(R.id.neigh_2_shoucang, R.mipmap.shoucang1);
                                    item.setIs_shoucang("0");
                                    helper.setTag(R.id.neigh_2_shoucang, 0);
                                } else if (helper.getTag(R.id.neigh_2_shoucang) == 0) {
                                    HttpJsonRusult.httpOwnerShoucang_Neighbor(getActivity(), owner_id, item.getId(), 200, Wodefabu1.this);
                                    helper.setImageResource(R.id.neigh_2_shoucang, R.mipmap.shoucang_1);
                                    item.setIs_shoucang("1");
                                    helper.setTag(R.id.neigh_2_shoucang, 1);

                                }
                            }
                        }
                    });
                }


                // A status of "0" shows the neigh_2_shenhe marker; any other value, including one
                // not in a known set, hides it.
                if (item.getStatus().equals("0")) {
                    helper.setVisible(R.id.neigh_2_shenhe, true);
                } else {
                    helper.setVisible(R.id.neigh_2_shenhe, false);
                }

                // The like count is kept as the TextView's text, and like clicks parse and rewrite
                // that text directly.
                final TextView Zan_num = (TextView) helper.getView().findViewById(R.id.zan_num);
                Zan_num.setText(item.getZan_num());


                //是否点赞
                if (item.getIs_zan() != null) {
                    helper.setTag(R.id.neigh_2_zan, Integer.parseInt(item.getIs_zan()));
                    if (item.getIs_zan().equals("0")) {
                        helper.setImageResource(R.id.neigh_2_zan, R.mipmap.zan);
                    } else if (item.getIs_zan().equals("1")) {
                        helper.setImageResource(R.id.neigh_2_zan, R.mipmap.zan_y);
                    }
                    helper.setOnClickListener(R.id.neigh_2_zan, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (new Isyouke().Showing(getActivity(),7)) {
                                // Same tag-driven toggle as the favourite icon, with code 300 to
                                // unlike and 200 to like. E.g. is_zan "1" with count "5": a click
                                // sends the unlike request, shows zan and sets the count to 4. A
                                // like from "4" sets it to 5, and the >0 guard keeps an unlike
                                // from going below 0.
                                if (helper.getTag(R.id.neigh_2_zan) == 1) {
                                    HttpJsonRusult.httpOwnerUn_Zan_Neighbor(getActivity(), owner_id, item.getId(), 300, Wodefabu1.this);
                                    helper.setImageResource(R.id.neigh_2_zan, R.mipmap.zan);
                                    item.setIs_zan("0");
                                    helper.setTag(R.id.neigh_2_zan, 0);
                                    if (Integer.parseInt(Zan_num.getText().toString()) > 0) {
                                        Zan_num.setText(""+(Integer.parseInt(Zan_num.getText().toString()) - 1));
                                    }
                                } else if (helper.getTag(R.id.neigh_2_zan) == 0) {
                                    HttpJsonRusult.httpOwnerZan_Neighbor(getActivity(), owner_id, item.getId(), shequ_id, 200, Wodefabu1.this);
                                    helper.setImageResource(R.id.neigh_2_zan, R.mipmap.zan_y);
                                    item.setIs_zan("1");
                                    helper.setTag(R.id.neigh_2_zan, 1);
                                    Zan_num.setText(""+(Integer.parseInt(Zan_num.getText().toString()) +1));
                                }
                            }
                        }
                    });
                }


                // The comment container is emptied before rows are added, so a recycled row view
                // never keeps another post's comments.
                views.clear();
                helper.setTag(R.id.tiaosao_lst_pl_linear, helper.getPosition());
                helper.clearLinearAddView(R.id.tiaosao_lst_pl_linear);
                if (item.getPl() != null && item.getPl().size() > 0) {

                    for (int i = 0; i < item.getPl().size(); i++) {
                        final View rb = View.inflate(getActivity(), R.layout.tiaosaoshichang_list_item_pl_view, null);
                        final TextView name = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_name);
                        TextView con = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_con);
                        final LinearLayout pl_linear = (LinearLayout) rb.findViewById(R.id.pl_linear);
                        name.setTag(i);
                        int m = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        rb.setLayoutParams(layoutParams);

                        final int finalI = i;
                        if ((int) name.getTag() == i) {
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.pinglunname));
                            ForegroundColorSpan balackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
                            ForegroundColorSpan gratSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_232323));


                            String nickname = item.getPl().get(i).getNickname();
                            String pnickname = item.getPl().get(i).getPnickname();
                            String con1 = item.getPl().get(i).getCon();
                            con.setVisibility(View.GONE);

                            // A non-empty hid other than "0" marks a reply to another comment,
                            // shown as "nickname 回复 pnickname:con". Otherwise the row is shown as
                            // "nickname:con".
                            if (!item.getPl().get(i).getHid().equals("0") && !item.getPl().get(i).getHid().equals("")) {

                                name.setText(nickname + " 回复 " + pnickname + ":" + con1);
                                SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                                builder.setSpan(redSpan, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // " 回复 " is four characters, and the spans are offsets into that
                                // text. E.g. nickname "Li", pnickname "Wang", con "hi" gives "Li
                                // 回复 Wang:hi" (13 characters), coloured [0,2) name colour, [2,6)
                                // grey, [6,11) name colour over "Wang:", [11,13) black.
                                builder.setSpan(gratSpan, nickname.length(), nickname.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pinglunname)), nickname.length() + 4, nickname.length() + 4 + pnickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(balackSpan, nickname.length() + 4 + pnickname.length() + 1, nickname.length() + 4 + pnickname.length() + 1 + con1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                name.setText(builder);
                            }else{
                                name.setText(nickname + ":" + con1);
                                SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                                builder.setSpan(redSpan, 0, nickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(balackSpan, nickname.length() + 1, nickname.length() + 1 + con1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                name.setText(builder);
                            }
                            views.add(rb);
                        }


                        //点击评论

                        if (item.getPl().size() > 0) {
                            // Tapping a comment written by the current owner starts the delete
                            // flow: position and pl_position are saved, then Isyouke().IsDelte
                            // gets the comment id, post id and mHandler, whose message 100 removes
                            // that comment. Tapping anyone else's comment opens the reply dialog
                            // instead.
                            if (item.getPl().get(i).getOwner_id().equals(owner_id)) {
                                pl_linear.setTag(helper.getPosition());
                                pl_linear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("position-->", "" + helper.getPosition());
                                        if (Integer.parseInt(v.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
                                            position = helper.getPosition();
                                            pl_position = finalI;
                                          new Isyouke().IsDelte(getActivity(),item.getPl().get(finalI).getId(),item.getPl().get(finalI).getNeighbor_id(),mHandler);
                                        }
                                    }
                                });
                            } else {
                                pl_linear.setTag(helper.getPosition());
                                pl_linear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("position-->", "" + helper.getPosition());
                                        if (Integer.parseInt(v.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
                                            item_id = item.getId();
                                            position = helper.getPosition();
                                            pl_position = finalI;
                                            // The comment's own id and author id are passed as hid
                                            // and huid, and its nickname becomes the dialog title
                                            // "回复<name>：".
                                            updateEditTextBodyVisible(View.VISIBLE, item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), item.getPl().get(finalI).getNickname());
                                        }
                                    }
                                });
                            }
                        } else {
                            pl_linear.setOnClickListener(null);
                        }
                    }
                    // Attaches the rows built for this post to the now-empty comment container.
                    if (helper.getPosition() == helper.getTag(R.id.tiaosao_lst_pl_linear)) {
                        helper.setLinearAddView(R.id.tiaosao_lst_pl_linear, views);
                    }
                }
                // Commenting on the post itself passes hid and huid as "0" and an empty name, so
                // the dialog is titled "评论：". It opens only when the Isyouke check returns true.
                helper.setOnClickListener(R.id.neigh_2_pinglun, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(new Isyouke().Showing(getActivity(),7)){
                            item_id = item.getId();
                            Log.e("item_id---->", item.getId());
                            position = helper.getPosition();
                            updateEditTextBodyVisible(View.VISIBLE, "0", "0", "");
                        }
                    }
                });


                LinearLayout imgLinear = (LinearLayout) helper.getView().findViewById(R.id.neigh_2_imgLinear);
                if (item.getImages() != null) {

                    // Image addresses are comma-separated. Splitting an empty string gives one
                    // empty entry, so the equals("") check below is what stops a blank image cell
                    // from being built.
                    String[] ig = item.getImages().split(",");

                    imgLinear.setTag(helper.getPosition());
                    if (Integer.parseInt(imgLinear.getTag() + "") == helper.getPosition()) {
                        imgLinear.removeAllViews();
                        if (!item.getImages().equals("")) {
                            setImg(imgLinear, ig, helper.getPosition());
                        }

                    }
                }

                // The bin icon is shown only on posts whose owner_id equals the current owner's.
                if (item.getOwner_id().equals(owner_id)) {

                    helper.setVisible(R.id.neigh_2_lajitong, true);
                } else {
                    helper.setVisible(R.id.neigh_2_lajitong, false);
                }

                // Saves the row position, then sends the delete as request 500; the row is removed
                // only after a success reply.
                helper.setOnClickListener(R.id.neigh_2_lajitong, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        position = helper.getPosition();
                        HttpJsonRusult.httpOwnerDel_My(getActivity(),owner_id,item.getId(),shequ_id,500,Wodefabu1.this);
                    }
                });
            }
        };

        listView.setAdapter(mAdapter);
    }

    /**
     * Status "1101" opens TuichuLogin and "1126" calls Isyouke().Miyao; every other reply reaches
     * the request-code branches. A reply without "status" makes getString throw JSONException,
     * which is caught and printed, so no branch runs.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            }else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(getActivity(),"all");
            }else {
                Gson gson = new Gson();
                //我的发布列表
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("reuslt+100", resultJson);
                    luntanFragmentBean = gson.fromJson(resultJson, LuntanFragmentBean.class);
                    mAdapter.addAll(luntanFragmentBean.getData());
                    mList.addAll(luntanFragmentBean.getData());
                }
                //收藏、点赞
                else if (requestCode == 200) {
                    // Favourite and like share code 200, so one toast serves both; the icon was
                    // already changed at click time.
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("操作成功", getActivity());
                    }
                }
                //取消收藏、取消点赞
                else if (requestCode == 300) {
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("取消操作成功", getActivity());
                    }
                    //评论
                } else if (requestCode == 400) {

                    //删除
                } else if (requestCode == 500) {
                    SimpleHUD.dismiss();
                    Log.e("reuslt+500", resultJson);
                    // Removes the post at the stored position from both mList and the adapter, so
                    // the two lists keep the same indexes.
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("删除成功", getActivity());
                        mList.remove(position);
                        mAdapter.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // This separate check handles code 600 the same way as a list reply: it parses the
                // data and appends it.
                if (requestCode == 600) {
                    SimpleHUD.dismiss();
                    Log.e("reuslt+100", resultJson);
                    luntanFragmentBean = gson.fromJson(resultJson, LuntanFragmentBean.class);
                    mAdapter.addAll(luntanFragmentBean.getData());
                    mList.addAll(luntanFragmentBean.getData());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a failed reply for the current list code is handled. Lowering page (never below 1)
     * makes the next load-more ask for the same page again.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    /**
     * Unregisters from EventBus, which was registered in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers posted Event objects here. Only "shequ_change" is acted on: it reloads
     * both ids from preferences, clears the list, bumps the request code and asks for page 1
     * again.
     */
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("eventbus", msg);

        if (event.getMsg().equals("shequ_change")) {
            shequ_id = PreferenceUtils.getPrefString(getActivity(), "login_shequ_id", "");
            owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
            page = 1;
            mList.clear();
            mAdapter.clear();
            title = "";
            listRequestCode++;
            HttpJsonRusult.httpOwnerMy_Neighbor(getActivity(), shequ_id, owner_id, "" + page, "10", listRequestCode, Wodefabu1.this);

        }
    }
    /**
     * Lays out a post's images in rows of three inside imglineaer. Each image loads with Glide and
     * opens ImagePagerActivity at its index when tapped.
     */
    private void setImg(LinearLayout imglineaer, final String[] imgs, final int posiont) {

        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.no_img3);
        final List<String> list = new ArrayList<>();
        for (int h = 0; h < imgs.length; h++) {
            list.add(imgs[h]);
        }

        int q = 1;
        if (imgs.length > 0) {
            // Number of rows, rounded up from the image count. E.g. 7 images give (7-1)/3+1 = 3
            // rows, and 3 images give 1.
            q = (imgs.length - 1) / 3 + 1;
            zuo.biao.library.util.Log.e("hhhhh--->", q + "");
        }
        for (int i1 = 0; i1 < q; i1++) {
            View linear = View.inflate(getActivity(), R.layout.shoufangfabu_biaoqian_linear, null);
            LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);
            for (int i = 0; i < imgs.length - i1 * 3; i++) {
                final View rb = View.inflate(getActivity(), R.layout.luntan_img_linaer, null);
                final ImageView img = (ImageView) rb.findViewById(R.id.luntan_img);
                int m = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                final LinearLayout.LayoutParams layoutParams;
                // A lone image gets three quarters of the display width and a height of 400. Every
                // other case uses a quarter of the width and 200.
                if (q == 1 && imgs.length == 1) {
                    Log.e("length->", "1");
                    layoutParams = new LinearLayout.LayoutParams(((m) * 3 / 4), 400);
                } else if (q == 1 && imgs.length == 2) {
                    Log.e("length->", "2");
                    layoutParams = new LinearLayout.LayoutParams(((m) / 4), 200);
                } else {
                    Log.e("length->", "3");
                    layoutParams = new LinearLayout.LayoutParams(((m) / 4), 200);
                }
                rb.setLayoutParams(layoutParams);
                // Rows 0 and 1 take only the first three cells of their pass, and row 2 takes all
                // of its cells. E.g. with 5 images, row 0 shows images 0-2 and row 1 shows images
                // 3 and 4.
                if (i1 == 0 && i < 3) {
                    linearLayout.addView(rb);
                } else if (i1 == 1 && i < 3) {
                    linearLayout.addView(rb);
                } else if (i1 == 2) {
                    linearLayout.addView(rb);
                }

                // The image index is row times three plus column; e.g. row 1, column 2 loads
                // imgs[5].
                Glide.with(getActivity()).load(imgs[i1 * 3 + i]).apply(options).into(img);
                Log.e("img-->", imgs[i1 * 3 + i]);

                final int finalI = i;
                final int finalI1 = i1;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(),
                                getActivity().getWindowManager().getDefaultDisplay().getHeight());
                        // Opens the full-screen viewer on the whole image list, starting at the
                        // tapped image's index and sized to the display.
                        ImagePagerActivity.startImagePagerActivity(getActivity(), list, finalI + finalI1 * 3, imageSize);
                    }
                });
            }
            imglineaer.addView(linear);
        }
    }

    /**
     * Returns false so touches are never consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Ends both the refresh and load-more animations and sets the refresh-time label to "刚刚".
     */
    private void onLoadEnd() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key behaves like the top-bar back button: it posts the "wodefabu" event,
        // finishes and consumes the key. All other keys go to the superclass.
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                EventBus.getDefault().post(new Event("wodefabu",""));
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 显示评论框。评论帖子时 hid、huid 传 "0"，回复评论时传被回复评论的 id 及其作者 id
     *
     * @param visibility
     * @param hid
     * @param huid
     */
    public void updateEditTextBodyVisible(int visibility, final String hid, final String huid, String name) {
        //回复他人
        String huifuname;
        // With an empty name the dialog title is "评论" (comment on the post); otherwise it is "回复"
        // plus the name.
        if (name.equals("")) {
            huifuname = "评论";
        } else {
            huifuname = "回复" + name;
        }
        // A new KeyMapDailog is made on each call and kept in the dialog field, so the reply
        // callback dismisses the most recent one.
        dialog = new KeyMapDailog(huifuname + "：", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(final String inputText) {
                Handler handler1 = new Handler();
                // The typed text is sent as request 400 with its own listener, so the reply never
                // reaches the activity's shared callback. It uses item_id and the hid/huid given
                // to this method.
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        //提交评论

                        HttpJsonRusult.httpOwnerPl_Neighbor(getActivity(), owner_id, item_id, inputText, shequ_id, hid, huid, 400, new HttpManager.OnHttpResponseListener() {
                            @Override
                            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                Log.e("result+400", resultJson);
                                Gson gson = new Gson();
                                PLBeanAA plBeanAA = gson.fromJson(resultJson, PLBeanAA.class);
                                SimpleHUD.dismiss();
                                // Without data in the reply, the dialog is just closed and the
                                // list is left as it is.
                                if (plBeanAA.getData() == null) {
                                    dialog.dismiss();
                                    return;
                                }
                                // Builds the new comment from the server's ids and names, but with
                                // the text the user typed, so it can be shown without reloading.
                                LuntanFragmentBean.DataBean.PlBean pl = new LuntanFragmentBean.DataBean.PlBean();
                                pl.setId(plBeanAA.getData().getId());
                                pl.setNeighbor_id(plBeanAA.getData().getNeighbor_id());
                                pl.setCon(inputText);
                                pl.setOwner_id(plBeanAA.getData().getOwner_id());
                                pl.setNickname(plBeanAA.getData().getNickname());
                                pl.setHid(plBeanAA.getData().getHid());
                                pl.setHuid(plBeanAA.getData().getHuid());
                                pl.setPnickname(plBeanAA.getData().getPnickname());

                                // Appends the comment to the post at the stored position in mList,
                                // then refreshes the adapter to show it.
                                mList.get(position).getPl().add(pl);
                                mAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }

                            // Failures of the comment request are ignored and the dialog stays
                            // open.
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
     * Message 100, sent after Isyouke().IsDelte, removes comment pl_position from the post at
     * position. Those fields must still hold the values the tapped comment stored.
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
}
