/*
 * Shows a paged, searchable list of posts fetched through HttpJsonRusult.httpOwnerNeighbor, and
 * lets the user toggle two flags on each post, delete their own posts and comments, and add
 * comments or replies. loadData reads the community and owner ids from preferences and asks for
 * page 1. onHttpRequestSuccess parses each list reply into LuntanFragmentBean and appends it to
 * mList and mAdapter, and the convert method built in xinwen binds each row. Row clicks either
 * send requests under the fixed codes 200, 300 and 500, or open the KeyMapDailog from
 * updateEditTextBodyVisible, whose own listener appends the new comment. The fields position,
 * pl_position and item_id are set by each click and read later by the reply, the handler or the
 * dialog. Refresh, search, activity results and EventBus messages each reset page to 1, clear both
 * lists and raise listRequestCode.
 */
package com.brarotia.zhilincommunity.activity.login.neighbours;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.Neigh_adapter;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.LuntanFragmentBean;
import com.brarotia.zhilincommunity.bean.Neigh_bean;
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

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.CircleImageView;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Replies to its own requests arrive in onHttpRequestSuccess and onHttpRequestError and are told
 * apart by requestCode. Only the comment request in updateEditTextBodyVisible uses a separate
 * listener.
 */
public class LuntanFragment extends BaseFragment implements HttpManager.OnHttpResponseListener {

    /**
     * mAdapter is built over mList, and the two are kept in step: list replies add the same page
     * to both, each reset clears both, and each delete removes the same position from both.
     */
    private QuickAdapter<LuntanFragmentBean.DataBean> mAdapter;
    private List<LuntanFragmentBean.DataBean> mList;
    LuntanFragmentBean luntanFragmentBean;
    private ImageView search_img;
    private EditText search_edt;

    private PopupWindow popupWindow;
    private KeyMapDailog dialog;
    private View search;
    private XListView listView;
    private List<Neigh_bean> list;
    /**
     * Scratch list that convert reuses for every row: it is emptied, filled with that row's
     * comment views and then handed to setLinearAddView.
     */
    final private List<View> views = new ArrayList<>();
    List<View> mViews = new ArrayList<>();

    private Neigh_adapter adapter;
    private String shequ_id = "";
    private String title = "";
    private String owner_id = "";
    /**
     * Page number sent with each list request, at ten items per page. Refresh, search, activity
     * results and EventBus reloads reset it to 1, onLoadMore raises it, and a failed list request
     * lowers it again.
     */
    int page = 1;
    // Changes on every search and refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 1000;
    /**
     * item_id, position and pl_position are set by click handlers in convert just before the
     * request, dialog or delete prompt that later reads them, so each click overwrites what the
     * previous one set.
     */
    String item_id = "";
    int position = 0;
    int pl_position = 0;

    /**
     * Removes the deleted comment (message 100) from the selected post
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // The own-comment click set position and pl_position before it passed this
                    // handler to IsDelte, so this removes exactly that comment from the model
                    // before the rows are redrawn.
                    mList.get(position).getPl().remove(pl_position);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.neighbours_luntan_activity, null);
        Log.e("论坛-------》", "aaaaaaa");

        return view;
    }

    @Override
    public void clickEvent(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void initView(View view) {
        // The guard keeps a repeated initView from registering twice. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // With ADJUST_RESIZE the activity window is resized for the soft keyboard rather than
        // panned.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        listView = (XListView) $(R.id.neigh_listView);
        // search is inflated for each new list view, so every list gets its own header.
        search = View.inflate(getActivity(), R.layout.neigh_search_view, null);
        // Added with isSelectable false, so the search header takes list position 0 but cannot be
        // clicked as a row.
        listView.addHeaderView(search, null, false);
        search_img = (ImageView) search.findViewById(R.id.neigh_search_img);
        search_edt = (EditText) search.findViewById(R.id.neigh_search_edt);
        list = new ArrayList<>();
        // setAdapter in xinwen calls the same listView, replacing whichever adapter the list holds
        // when it runs.
        adapter = new Neigh_adapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setPullLoadEnable(true);
                // Pull-to-refresh starts again from page 1 with both lists empty and a new request
                // code, so the list is rebuilt only from the reply to this request.
                page = 1;
                mList.clear();
                mAdapter.clear();
                listRequestCode++;
                HttpJsonRusult.httpOwnerNeighbor(getActivity(), shequ_id, title, owner_id, page + "", "10", listRequestCode, LuntanFragment.this);

                // Runs right after the request is sent, so the refresh and load-more indicators
                // stop before the reply arrives rather than when it does.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // The current listRequestCode is kept, so the next page's reply is accepted and
                // appended. If the request fails, onHttpRequestError rolls page back: page 3
                // failing returns page to 2, and the next pull asks for 3 again.
                page++;

                HttpJsonRusult.httpOwnerNeighbor(getActivity(), shequ_id, title, owner_id, page + "", "10", listRequestCode, LuntanFragment.this);

                onLoadEnd();
            }
        });
    }

    @Override
    public void initListener() {
        search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. The typed text becomes title and
                // is kept for later pages and refreshes until an activity result or an EventBus
                // reload sets it back to empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    mAdapter.clear();
                    mList.clear();
                    title = search_edt.getText().toString();
                    listRequestCode++;
                    HttpJsonRusult.httpOwnerNeighbor(getActivity(), shequ_id, title, owner_id, page + "", "10", listRequestCode, LuntanFragment.this);
                }
                // Returning false lets the editor's default handling of the action run as well.
                return false;
            }
        });
        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so the icon hides on any typing
                // but not on deletions. afterTextChanged brings it back once the box is empty.
                if (count != 0) {
                    search_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    search_img.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void loadData() {
        Log.e("论坛-------》", "aaaaaaa");
        // Both lookups default to an empty string, so a missing preference is sent as an empty id.
        shequ_id = PreferenceUtils.getPrefString(getActivity(), "login_shequ_id", "");
        owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        // The list response fills mList and mAdapter. Both are created right after this
        // request is sent.
        HttpJsonRusult.httpOwnerNeighbor(getActivity(), shequ_id, title, owner_id, page + "", "10", listRequestCode, LuntanFragment.this);
        mList = new ArrayList<>();
        xinwen();

    }

    private void xinwen() {

        // Binds one post row. The row layout holds both a full and a short variant, and each
        // branch sets the visibility of both, because the same layout serves every post.
        mAdapter = new QuickAdapter<LuntanFragmentBean.DataBean>(getActivity(), R.layout.neighbours_luntan_fragment_listview_item, mList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final LuntanFragmentBean.DataBean item) {
                // Any n_type other than "1" or "3" gets the full variant with name, time, the two
                // toggles, comments and delete. "1" and "3" get only avatar, text and images.
                // getN_type must not be null here, or equals throws.
                if (!item.getN_type().equals("1") && !item.getN_type().equals("3")) {
                    helper.setVisible(R.id.neigh_list_2, true);
                    helper.setVisible(R.id.neigh_list_1, false);

                    CircleImageView imageView = (CircleImageView) helper.getView().findViewById(R.id.iv_cover);

                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.error(R.mipmap.no_img1);
                    Glide.with(getActivity()).load(item.getAvatar()).apply(requestOptions).into(imageView);

                    ExpandTextView neigh_2_text = (ExpandTextView) helper.getView().findViewById(R.id.neigh_2_text);
                    neigh_2_text.setText(item.getContent());
                    helper.setText(R.id.neigh_2_name, item.getNickname());
                    helper.setText(R.id.neigh_2_time, item.getDuan_time());

                    if (item.getIs_shoucang() != null) {

                        // The tag holds the current state as an int, which the click listener
                        // reads back. A value that is not a number makes parseInt throw while
                        // binding.
                        helper.setTag(R.id.neigh_2_shoucang, Integer.parseInt(item.getIs_shoucang()));

                        if (item.getIs_shoucang().equals("0")) {
                            helper.setImageResource(R.id.neigh_2_shoucang, R.mipmap.shoucang1);

                        } else if (item.getIs_shoucang().equals("1")) {
                            helper.setImageResource(R.id.neigh_2_shoucang, R.mipmap.shoucang_1);
                        }
                        // A click acts only when Isyouke().Showing returns true. The icon, the
                        // item field and the tag flip at once, without waiting for the reply, and
                        // the replies under codes 200 and 300 only show a toast.
                        helper.setOnClickListener(R.id.neigh_2_shoucang, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (new Isyouke().Showing(getActivity(), 7)) {
                                    if (((int) helper.getTag(R.id.neigh_2_shoucang) == 1)) {

                                        HttpJsonRusult.httpOwnerUn_Shoucang_Neighbor(getActivity(), owner_id, item.getId(), 300, LuntanFragment.this);
                                        helper.setImageResource(R.id.neigh_2_shoucang, R.mipmap.shoucang1);

                                        item.setIs_shoucang("0");
                                        helper.setTag(R.id.neigh_2_shoucang, 0);
                                    } else if ((int) helper.getTag(R.id.neigh_2_shoucang) == 0) {
                                        HttpJsonRusult.httpOwnerShoucang_Neighbor(getActivity(), owner_id, item.getId(), 200, LuntanFragment.this);
                                        helper.setImageResource(R.id.neigh_2_shoucang, R.mipmap.shoucang_1);

                                        item.setIs_shoucang("1");
                                        helper.setTag(R.id.neigh_2_shoucang, 1);
                                    }
                                }
                            }
                        });
                    }


                    final TextView Zan_num = (TextView) helper.getView().findViewById(R.id.zan_num);
                    // The click below edits this text in place, so it must parse as an integer for
                    // the count to change.
                    Zan_num.setText(item.getZan_num());
                    if (item.getIs_zan() != null) {

                        helper.setTag(R.id.neigh_2_zan, Integer.parseInt(item.getIs_zan()));

                        if (item.getIs_zan().equals("0")) {
                            helper.setImageResource(R.id.neigh_2_zan, R.mipmap.zan);

                        } else if (item.getIs_zan().equals("1")) {
                            helper.setImageResource(R.id.neigh_2_zan, R.mipmap.zan_y);
                        }
                        helper.setOnClickListener(R.id.neigh_2_zan, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (new Isyouke().Showing(getActivity(), 7)) {
                                    if (((int) helper.getTag(R.id.neigh_2_zan) == 1)) {

                                        HttpJsonRusult.httpOwnerUn_Zan_Neighbor(getActivity(), owner_id, item.getId(), 300, LuntanFragment.this);
                                        helper.setImageResource(R.id.neigh_2_zan, R.mipmap.zan);

                                        item.setIs_zan("0");
                                        helper.setTag(R.id.neigh_2_zan, 0);

                                        // Undoing lowers the shown count but never below zero: "5"
                                        // becomes "4", while "0" stays "0".
                                        if (Integer.parseInt(Zan_num.getText().toString()) > 0) {
                                            Zan_num.setText((Integer.parseInt(Zan_num.getText().toString()) - 1) + "");
                                        }


                                    } else if ((int) helper.getTag(R.id.neigh_2_zan) == 0) {

                                        HttpJsonRusult.httpOwnerZan_Neighbor(getActivity(), owner_id, item.getId(), shequ_id, 200, LuntanFragment.this);
                                        helper.setImageResource(R.id.neigh_2_zan, R.mipmap.zan_y);

                                        item.setIs_zan("1");
                                        helper.setTag(R.id.neigh_2_zan, 1);

                                        // Adds one to the shown count, so "5" becomes "6". This
                                        // request also sends shequ_id, which the undo request does
                                        // not.
                                        Zan_num.setText((Integer.parseInt(Zan_num.getText().toString()) + 1) + "");
                                    }
                                }
                            }
                        });
                    }
                    // views is shared by every row, so it is emptied before this row's comment
                    // views are built.
                    views.clear();
                    // The row position stored here is compared again after the loop, before the
                    // built views are attached.
                    helper.setTag(R.id.tiaosao_lst_pl_linear, helper.getPosition());

                    helper.clearLinearAddView(R.id.tiaosao_lst_pl_linear);
                    if (item.getPl() != null) {

                        if (item.getPl().size() > 0) {

                            for (int i = 0; i < item.getPl().size(); i++) {


                                // Each comment gets one inflated view. Its whole text is styled
                                // into tiaosao_lst_pl_name, and the separate con view is hidden.
                                View rb = View.inflate(getActivity(), R.layout.tiaosaoshichang_list_item_pl_view, null);


                                TextView name = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_name);
                                TextView con = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_con);
                                final LinearLayout pl_linear = (LinearLayout) rb.findViewById(R.id.pl_linear);
                                name.setTag(i);


                                int width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                rb.setLayoutParams(layoutParams);
                                if ((int) name.getTag() == i) {

                                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.pinglunname));

                                    /*设置画笔*/
                                    ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.black));

                                    ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.color_232323));

                                    /*获取setText()的text*/
                                    String nickname = item.getPl().get(i).getNickname();
                                    String pnickname = item.getPl().get(i).getPnickname();
                                    String con1 = item.getPl().get(i).getCon();


                                    con.setVisibility(View.GONE);

                                    // A hid other than "0" or empty marks a reply, shown as both
                                    // names around " 回复 " followed by the text. For "Ann 回复 Bo:hi"
                                    // the spans are: name colour on [0,3), span2 on the
                                    // four-character separator [3,7), name colour on "Bo:" [7,10),
                                    // and black on [10,12). getHid must not be null.
                                    if (!item.getPl().get(i).getHid().equals("0") && !item.getPl().get(i).getHid().equals("")) {
                                        name.setText(nickname + " 回复 " + pnickname + ":" + con1);


                                        SpannableStringBuilder ssb = new SpannableStringBuilder(name.getText().toString());
                                        ssb.setSpan(span, 0, nickname.length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        ssb.setSpan(span2, nickname.length(), nickname.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        ssb.setSpan(span, nickname.length() + 4, nickname.length() + 4 + pnickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        ssb.setSpan(span1, nickname.length() + 4 + pnickname.length() + 1, nickname.length() + 4 + pnickname.length() + 1 + con1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        name.setText(ssb);
                                    } else {
                                        // A plain comment such as "Ann:hi" gets the name colour on
                                        // [0,4), which includes the colon, and black on [4,6).
                                        name.setText(nickname + ":" + con1);


                                        SpannableStringBuilder ssb = new SpannableStringBuilder(name.getText().toString());
                                        ssb.setSpan(span, 0, nickname.length() + 1,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        ssb.setSpan(span1, nickname.length() + 1, nickname.length() + 1 + con1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        name.setText(ssb);
                                    }

                                    views.add(rb);
                                }
                                final int finalI = i;
                                if (item.getPl().size() > 0) {
                                    // Tapping the viewer's own comment opens the delete prompt
                                    // through IsDelte with mHandler. Tapping anyone else's opens
                                    // the reply dialog, with hid set to that comment's id, huid to
                                    // its author and the author's nickname in the label.
                                    if (item.getPl().get(i).getOwner_id().equals(owner_id)) {
                                        pl_linear.setTag(helper.getPosition());
                                        pl_linear.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Log.e("position-->", helper.getPosition() + "");
                                                if (Integer.parseInt(view.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {

                                                    // position and pl_position must be set before
                                                    // IsDelte, so that the message-100 handler removes
                                                    // the right comment.
                                                    position = helper.getPosition();
                                                    pl_position = finalI;

                                                    new Isyouke().IsDelte(getActivity(), item.getPl().get(finalI).getId(), item.getPl().get(finalI).getNeighbor_id(), mHandler);
                                                }
                                            }
                                        });
                                    } else {
                                        pl_linear.setTag(helper.getPosition());
                                        pl_linear.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Reply clicks go through the same Isyouke().Showing
                                                // check as the toggles. The own-comment delete click
                                                // above does not.
                                                if (new Isyouke().Showing(getActivity(), 7)) {
                                                    Log.e("position-->", helper.getPosition() + "");
                                                    if (Integer.parseInt(view.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
                                                        item_id = item.getId();
                                                        position = helper.getPosition();
                                                        pl_position = finalI;
                                                        updateEditTextBodyVisible(View.VISIBLE, item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), item.getPl().get(finalI).getNickname());

                                                    }
                                                }
                                            }
                                        });
                                    }


                                } else {
                                    pl_linear.setOnClickListener(null);
                                }

                            }
                            // The collected comment views are attached only while the tag set
                            // before the loop still equals this row's position.
                            if (helper.getPosition() == (int) helper.getTag(R.id.tiaosao_lst_pl_linear)) {
                                helper.setLinearAddView(R.id.tiaosao_lst_pl_linear, views);
                            }
                        }
                    }

                    // A top-level comment sends hid and huid as "0" with an empty name, so the
                    // dialog label uses the plain prefix. item_id and position record the target
                    // post for the reply listener.
                    helper.setOnClickListener(R.id.neigh_2_pinglun, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (new Isyouke().Showing(getActivity(), 7)) {
                                item_id = item.getId();
                                Log.e("item_id---->", item.getId());
                                position = helper.getPosition();
                                updateEditTextBodyVisible(View.VISIBLE, "0", "0", "");
                            }
                        }
                    });
                    LinearLayout imgLinear = (LinearLayout) helper.getView().findViewById(R.id.neigh_2_imgLinear);
                    if (item.getImages() != null) {
                        // Splitting an empty string would give one empty entry, which is why
                        // setImg is skipped below when images equals "".
                        String[] ig = item.getImages().split(",");

                        imgLinear.setTag(helper.getPosition());
                        if (Integer.parseInt(imgLinear.getTag() + "") == helper.getPosition()) {
                            imgLinear.removeAllViews();
                            if (!item.getImages().equals("")) {
                                setImg(imgLinear, ig, helper.getPosition());
                            }
                        }

                    }
                    // The delete icon is visible only on posts whose owner_id equals the stored
                    // owner_id.
                    if (item.getOwner_id().equals(owner_id)) {
                        helper.setVisible(R.id.neigh_2_lajitong, true);
                    } else {
                        helper.setVisible(R.id.neigh_2_lajitong, false);
                    }
                    helper.setOnClickListener(R.id.neigh_2_lajitong, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is saved so that the code-500 reply removes this row from
                            // mList and mAdapter.
                            position = helper.getPosition();
                            HttpJsonRusult.httpOwnerDel_My(getActivity(), owner_id, item.getId(), shequ_id, 500, LuntanFragment.this);
                        }
                    });


                } else {

                    // Short variant: avatar, text and images only, with no toggles, comments or
                    // delete.
                    helper.setVisible(R.id.neigh_list_1, true);
                    helper.setVisible(R.id.neigh_list_2, false);

                    CircleImageView circleImageView1 = (CircleImageView) helper.getView().findViewById(R.id.iv_cover_1);

                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.error(R.mipmap.no_img1);
                    Glide.with(getActivity()).load(item.getAvatar()).apply(requestOptions).into(circleImageView1);


                    ExpandTextView neigh_1_text = (ExpandTextView) helper.getView().findViewById(R.id.neigh_1_text);
                    neigh_1_text.setText(item.getContent());

                    LinearLayout imgLinear = (LinearLayout) helper.getView().findViewById(R.id.neigh_1_imgLinear);
                    if (item.getImages() != null) {
                        String[] ig = item.getImages().split(",");

                        imgLinear.setTag(helper.getPosition());
                        if (Integer.parseInt(imgLinear.getTag() + "") == helper.getPosition()) {
                            imgLinear.removeAllViews();
                            if (!item.getImages().equals("")) {
                                setImg(imgLinear, ig, helper.getPosition());
                            }
                        }
                    }


                }


            }
        };

        listView.setAdapter(mAdapter);
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" sends the user to TuichuLogin, and "1126" calls Isyouke().Miyao; both
            // are checked before any request code. Only the first check tests has("status"). If
            // the key is missing, the next getString throws JSONException, which the catch below
            // prints.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");
            } else {
                Gson gson = new Gson();
                // listRequestCode starts at 1000 and only grows, so it never equals the fixed
                // codes 200 to 600 handled below.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200")) {
                        Log.e("reuslt+100", resultJson);


                        luntanFragmentBean = gson.fromJson(resultJson, LuntanFragmentBean.class);

                        // Each accepted page is appended to both mAdapter and mList. Any status
                        // other than "200" leaves both unchanged.
                        mAdapter.addAll(luntanFragmentBean.getData());
                        mList.addAll(luntanFragmentBean.getData());
                    }
                } else if (requestCode == 200) {

                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("操作成功", getActivity());
                    }
                } else if (requestCode == 300) {

                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("取消操作成功", getActivity());
                    }
                } else if (requestCode == 400) {


                } else if (requestCode == 500) {

                    SimpleHUD.dismiss();

                    Log.e("reuslt+500", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("删除成功", getActivity());


                        // Uses the position saved when the delete icon was clicked.
                        mList.remove(position);
                        mAdapter.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }


                }
                // Code 600 is handled the same way as a list page.
                if (requestCode == 600) {


                    SimpleHUD.dismiss();
                    Log.e("reuslt+100", resultJson);
                    if (jsonObject.getString("status").equals("200")) {


                        luntanFragmentBean = gson.fromJson(resultJson, LuntanFragmentBean.class);

                        mAdapter.addAll(luntanFragmentBean.getData());
                        mList.addAll(luntanFragmentBean.getData());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        // Only a failed list request for a later page undoes the page++ from onLoadMore. Every
        // failure shows the same network toast.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
        Dialog.toast("网络异常，请稍后重试", getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 together with result code 100 triggers a full reload, with fresh
        // ids from preferences, an empty title and a new listRequestCode.
        if (requestCode == 100 && resultCode == 100) {
            Log.e("aaa-->", "bbb");
            shequ_id = PreferenceUtils.getPrefString(getActivity(), "login_shequ_id", "");
            owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
            page = 1;
            mList.clear();
            mAdapter.clear();
            title = "";
            listRequestCode++;

            HttpJsonRusult.httpOwnerNeighbor(getActivity(), shequ_id, title, owner_id, page + "", "10", listRequestCode, LuntanFragment.this);

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 delivers posted Event objects here because of the onEvent method name.
     * "shequ_change" and "wodefabu" reload the first page the same way onActivityResult does, and
     * any other message is only logged.
     */
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();

        Log.d("EventLog", msg);

        if (event.getMsg().equals("shequ_change") || event.getMsg().equals("wodefabu")) {
            shequ_id = PreferenceUtils.getPrefString(getActivity(), "login_shequ_id", "");
            owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
            page = 1;
            mList.clear();
            mAdapter.clear();
            title = "";
            listRequestCode++;

            HttpJsonRusult.httpOwnerNeighbor(getActivity(), shequ_id, title, owner_id, page + "", "10", listRequestCode, LuntanFragment.this);
        }

    }

    /**
     * Lays out the post images in rows of up to three. Each row is inflated from
     * shoufangfabu_biaoqian_linear and added to imglineaer, and each image opens a pager over the
     * full URL list.
     */
    private void setImg(final LinearLayout imglineaer, final String[] imgs, int posiont) {


        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.no_img3);

        final List<String> list = new ArrayList<>();
        for (int h = 0; h < imgs.length; h++) {
            list.add(imgs[h]);
        }

        int rowCount = 1;

        if (imgs.length > 0) {
            // Rounds up by threes: 1 to 3 images give 1 row, 5 give 2, and 7 give 3.
            rowCount = (imgs.length - 1) / 3 + 1;
            zuo.biao.library.util.Log.e("hhhhh--->", rowCount + "");
        }

        for (int row = 0; row < rowCount; row++) {
            View linear = View.inflate(getActivity(), R.layout.shoufangfabu_biaoqian_linear, null);
            LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);

            // Row r visits every image from index 3r on. Rows 0 and 1 attach only their first
            // three views, while row 2 attaches every view it builds. With 5 images, row 0 shows
            // indices 0 to 2 and row 1 shows 3 and 4.
            for (int i = 0; i < imgs.length - row * 3; i++) {

                View rb = View.inflate(getActivity(), R.layout.luntan_img_linaer, null);
                ImageView img = (ImageView) rb.findViewById(R.id.luntan_img);

                int width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams layoutParams;
                // All three branches give the same size, a quarter of the display width by 200
                // pixels: 270 by 200 on a display 1080 pixels wide.
                if (rowCount == 1 && imgs.length == 1) {
                    Log.e("length->", 1 + "");
                    layoutParams = new LinearLayout.LayoutParams((width / 4), 200);

                } else if (rowCount == 1 && imgs.length == 2) {
                    Log.e("length->", 2 + "");
                    layoutParams = new LinearLayout.LayoutParams((width / 4), 200);
                } else {
                    Log.e("length->", 3 + "");

                    layoutParams = new LinearLayout.LayoutParams((width / 4), 200);
                }
                rb.setLayoutParams(layoutParams);
                if (row == 0 && i < 3) {
                    linearLayout.addView(rb);
                } else if (row == 1 && i < 3) {
                    linearLayout.addView(rb);
                } else if (row == 2) {
                    linearLayout.addView(rb);
                }


                // imgs[row * 3 + i] stays in range because i stops before imgs.length - row * 3.
                Glide.with(getActivity()).load(imgs[row * 3 + i]).apply(requestOptions).into(img);
                Log.e("img-->", imgs[row * 3 + i]);

                final int finalI = i;
                final int finalI1 = row;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
                        // Opens the pager at index row * 3 + i, so the second image of row 1 opens
                        // index 4.
                        ImagePagerActivity.startImagePagerActivity(getActivity(), list, finalI + finalI1 * 3, imageSize);
                    }
                });


            }

            imglineaer.addView(linear);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed.
        return false;
    }

    /**
     * Stops both the pull-down and the load-more indicators and sets the refresh-time label.
     */
    private void onLoadEnd() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");

    }

    /***
     * 监听返回
     *
     * @param keyCode
     * @param event
     * @return
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
        }
        // Returns true for every key code.
        return true;
    }


    /**
     * 显示dialog
     */
    public void updateEditTextBodyVisible(int visibility, final String hid, final String huid, String name) {

        String huifuname = "";
        if (name.equals("")) {
            huifuname = "评论";
        } else {
            huifuname = "回复" + name;
        }

        dialog = new KeyMapDailog(huifuname + "：", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(final String inputText) {
                //2. 获取用户输入的评论内容
                Handler mhandler = new Handler();
                // postDelayed with a delay of 0 runs the request on a later turn of the main
                // looper, after sendBack has returned.
                mhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //3. 请求接口
                        HttpJsonRusult.httpOwnerPl_Neighbor(getActivity(), owner_id, item_id, inputText, shequ_id, hid, huid, 400, new HttpManager.OnHttpResponseListener() {
                            @Override
                            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

                                Log.e("result+400", resultJson);

                                Gson gson = new Gson();
                                PLBeanAA plBeanAA = gson.fromJson(resultJson, PLBeanAA.class);
                                SimpleHUD.dismiss();
                                // A reply without data only closes the dialog and leaves the list
                                // as it was.
                                if (plBeanAA.getData() == null) {
                                    dialog.dismiss();
                                    return;
                                }

                                // The new comment is built from the reply plus the typed text and
                                // appended to the post at position. position must therefore name
                                // the post the dialog was opened for, and both callers set it
                                // first.
                                LuntanFragmentBean.DataBean.PlBean pl = new LuntanFragmentBean.DataBean.PlBean();
                                pl.setId(plBeanAA.getData().getId());
                                pl.setNeighbor_id(plBeanAA.getData().getNeighbor_id());
                                pl.setCon(inputText);
                                pl.setOwner_id(plBeanAA.getData().getOwner_id());
                                pl.setNickname(plBeanAA.getData().getNickname());
                                pl.setHid(plBeanAA.getData().getHid());
                                pl.setHuid(plBeanAA.getData().getHuid());
                                pl.setPnickname(plBeanAA.getData().getPnickname());


                                mList.get(position).getPl().add(pl);
                                mAdapter.notifyDataSetChanged();


                                dialog.dismiss();
                                // A score_limit of "1" shows the limit toast. Any other value
                                // shows the score from the reply.
                                if (!plBeanAA.getData().getScore_limit().equals("1")) {

                                    Dialog.toastCenter("积分+" + plBeanAA.getData().getScore(), getActivity());
                                } else {
                                    Dialog.toast("当日积分增加已达上限!", getActivity());
                                }


                            }

                            // An error leaves the dialog open and the list unchanged.
                            @Override
                            public void onHttpRequestError(int requestCode, Exception e) {

                            }
                        });


                    }
                }, 0);
            }
        });

        dialog.show(getFragmentManager(), "dialog");
    }


}
