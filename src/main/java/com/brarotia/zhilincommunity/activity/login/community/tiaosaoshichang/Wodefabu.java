/*
 * Shows a pull-to-refresh, paged list of posted items in one of two modes, and lets the user
 * favorite, delete, comment on and reply to them. The "state" extra picks the mode: when it equals
 * "我的发布" the screen lists the user's own posts, otherwise it lists the category named by the
 * "class_id" extra. initData reads the intent and the stored login ids and sends the first page
 * request tagged with listRequestCode, then xinwen builds the QuickAdapter whose convert binds
 * each row. Replies reach onHttpRequestSuccess, which routes them by request code: list pages are
 * appended to both mList and the adapter, and codes 200, 300 and 400 answer favorite, unfavorite
 * and delete. Row click handlers store the target row and comment index in the shared position,
 * pl_position, item_id and class_id fields, which mHandler and the comment dialog callback read
 * later, so only the last clicked target is remembered.
 */
package com.brarotia.zhilincommunity.activity.login.community.tiaosaoshichang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.News_more;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.PLBeanBB;
import com.brarotia.zhilincommunity.bean.TSWodefabuBean;
import com.brarotia.zhilincommunity.bean.TiaosaoshichangBean;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.ExpandTextView;
import com.brarotia.zhilincommunity.view.KeyMapDailog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.CircleImageView;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Passes itself as the response listener for list, favorite and delete requests, so those replies
 * all come back through onHttpRequestSuccess and onHttpRequestError; comment posting uses its own
 * listener instead.
 */
public class Wodefabu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private LinearLayout news_back;
    private LinearLayout ll_topbar;
    private TextView tv_city;
    private XListView xlvShow;
    /**
     * Scratch list of comment views shared by all rows: convert clears it and fills it only with
     * the comment views of the row being bound, then hands it to setLinearAddView.
     */
    private List<View> views = new ArrayList<>();
    private QuickAdapter<TSWodefabuBean.DataBean> mAdapter;
    /**
     * Kept beside the adapter's data: each list reply is added to both, and position indexes into
     * this list when a comment is removed or appended.
     */
    private List<TSWodefabuBean.DataBean> mList;
    /**
     * Mode string from the "state" extra; equality with "我的发布" selects the own-posts request
     * everywhere a page is loaded and shows the delete icon on each row.
     */
    String s = "";
    private TextView fabu;
    /**
     * Read from the intent for category loads and overwritten from the clicked item before a
     * comment, so at send time it holds whichever value was set last.
     */
    String class_id = "";
    private String city_id = "";
    private String owner_id = "";
    private String shequ_id = "";
    /**
     * Page number, starting at 1, sent with every list request of 10 items; onLoadMore raises it,
     * onHttpRequestError lowers it again, and every reload resets it to 1.
     */
    int page = 1;
    // Changes on every reload of page 1, so replies to earlier list requests are ignored. It
    // starts above 200, 300 and 400 and only grows, so it never meets the other codes.
    private int listRequestCode = 1000;
    String item_id = "";
    /**
     * Row index and comment index of the last clicked comment target, read later by mHandler and
     * by the add-comment callback; a new click overwrites them even if the earlier action has not
     * finished.
     */
    int position = 0;
    int pl_position = 0;
    /**
     * Read from the "class" extra and passed on to Fabu; initData logs the class name of its first
     * icon, so the extra has to be present with at least one icon.
     */
    TiaosaoshichangBean.DataBean tsBean;
    /**
     * Last parsed list reply; only its data list is used, added to both mList and the adapter.
     */
    TSWodefabuBean tiaosaoshichangBean;
    /**
     * Replaced on every updateEditTextBodyVisible call; the add-comment callback dismisses
     * whichever dialog is current when the reply arrives.
     */
    private KeyMapDailog dialog;


    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiaosaoshichang_wodefabu_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(this.getResources().getColor(R.color.bg_bottom));
        // Only the two views found with this as second argument are handled in onClick.
        news_back = $(R.id.news_back, this);
        tv_city = $(R.id.tv_city);
        xlvShow = $(R.id.xlv_show);
        fabu = $(R.id.tiaosaoshichang_fabu, this);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; publish opens Fabu with request code 100, and onActivityResult
        // reloads page 1 when that request comes back with result 100.
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.tiaosaoshichang_fabu:
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Fabu.class).putExtra("class", tsBean), 100, true);
                break;
        }
    }

    @Override
    public void initData() {
        tsBean = (TiaosaoshichangBean.DataBean) getIntent().getSerializableExtra("class");
        Log.e("------>", tsBean.getIcon().get(0).getClass_name());
        s = getIntent().getStringExtra("state");
        tv_city.setText(s);
        city_id = PreferenceUtils.getPrefString(Wodefabu.this, "login_city", "");
        owner_id = PreferenceUtils.getPrefString(Wodefabu.this, "login_owner_id", "");
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");

        // In own-posts mode the request carries owner and city only, while category mode adds
        // class_id and shequ_id to narrow the list.
        if (s.equals("我的发布")) {
            HttpJsonRusult.httpOwnerMy_Fabu(this, owner_id, city_id, page + "", "10", listRequestCode, this);
        } else {
            class_id = getIntent().getStringExtra("class_id");
            HttpJsonRusult.httpOwnerCat_list(this, owner_id, city_id, class_id, shequ_id, page + "", "10", listRequestCode, this);
        }


        mList = new ArrayList<TSWodefabuBean.DataBean>();

        xinwen();
    }

    private void xinwen() {
        // convert binds one row each time it is drawn, so every listener, tag and child view set
        // here is rebuilt per bind, and only the item's own fields carry state from one bind to
        // the next.
        mAdapter = new QuickAdapter<TSWodefabuBean.DataBean>(getActivity(), R.layout.tiaosaoshichang_liebiao_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final TSWodefabuBean.DataBean item) {
                // The delete icon is made visible only in own-posts mode; its reply, with code
                // 400, reloads page 1 when the status is "200".
                if (s.equals("我的发布")) {
                    helper.setVisible(R.id.tiaosao_lst_laji, true);
                    helper.setOnClickListener(R.id.tiaosao_lst_laji, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HttpJsonRusult.httpOwnerDel(Wodefabu.this, item.getId(), owner_id, shequ_id, item.getClass_id(), 400, Wodefabu.this);

                        }
                    });
                }

                CircleImageView head = helper.getView().findViewById(R.id.tiaosao_lst_avatar);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.no_img1);
                options.error(R.mipmap.no_img1);
                Glide.with(getActivity()).load(item.getAvatar()).apply(options).into(head);
                helper.setText(R.id.tiaosao_lst_name, item.getNickname());


                // The transaction type code picks label text and color; a code other than "1", "2"
                // or "3" sets neither here.
                String ty = item.getTransaction_type();
                Log.e("type->", ty);
                if (ty.equals("1")) {
                    helper.setBackgroundColor(R.id.tiaosao_lst_type, getResources().getColor(R.color.zengsong));
                    helper.setText(R.id.tiaosao_lst_type, "赠送");
                } else if (ty.equals("2")) {
                    helper.setBackgroundColor(R.id.tiaosao_lst_type, getResources().getColor(R.color.churang));
                    helper.setText(R.id.tiaosao_lst_type, "出让");
                } else if (ty.equals("3")) {
                    helper.setBackgroundColor(R.id.tiaosao_lst_type, getResources().getColor(R.color.colorPrimaryDark));
                    helper.setText(R.id.tiaosao_lst_type, "拍卖");
                }

                ExpandTextView neigh_1_text = ((ExpandTextView) helper.getView().findViewById(R.id.tiaosao_lst_desc));
                neigh_1_text.setText(item.getItem_detail());

                helper.setText(R.id.tiaosao_lst_duan_time, item.getDuan_time());
                // Status "0" shows the shenhezhong marker; any other status hides it.
                if (item.getStatus().equals("0")) {
                    helper.setVisible(R.id.shenhezhong, true);
                } else {
                    helper.setVisible(R.id.shenhezhong, false);
                }
                final LinearLayout imgLinear = helper.getView().findViewById(R.id.tiaosao_lst_img_linear);

                // Photo URLs are copied into an array, the container is emptied and setImg
                // rebuilds it; when the photo list is null the container is left untouched.
                if (item.getArticle_photo() != null) {
                    final String[] ig = new String[item.getArticle_photo().size()];

                    for (int k = 0; k < item.getArticle_photo().size(); k++) {
                        ig[k] = item.getArticle_photo().get(k);
                    }
                    imgLinear.setTag(helper.getPosition());
                    if (Integer.parseInt(imgLinear.getTag() + "") == helper.getPosition()) {
                        imgLinear.removeAllViews();
                        if (item.getArticle_photo().size() > 0) {
                            setImg(imgLinear, ig, helper.getPosition());
                        }
                    }
                }
                // The tag stores is_shoucang as an int so the click handler can read the current
                // state; "0" shows shoucang1 and "1" shows shoucang_1.
                helper.setTag(R.id.tiaosao_lst_shoucang, Integer.parseInt(item.getIs_shoucang()));
                if (item.getIs_shoucang().equals("0")) {
                    helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang1);
                } else if (item.getIs_shoucang().equals("1")) {
                    helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang_1);
                }
                helper.setOnClickListener(R.id.tiaosao_lst_shoucang, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon, the item's flag and the tag are flipped as soon as the request
                        // is sent, before the server answers, so a row drawn again keeps the state.
                        if (helper.getTag(R.id.tiaosao_lst_shoucang) == 1) {
                            // Tag 1 means the item is favorited, so the unfavorite request goes
                            // out with code 300; tag 0 sends the favorite request with code 200.
                            HttpJsonRusult.httpOwnerUn_Shoucang(Wodefabu.this, owner_id, item.getId(), 300, Wodefabu.this);
                            helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang1);
                            item.setIs_shoucang("0");
                            helper.setTag(R.id.tiaosao_lst_shoucang, 0);
                        } else if (helper.getTag(R.id.tiaosao_lst_shoucang) == 0) {

                            HttpJsonRusult.httpOwnerShoucang(Wodefabu.this, owner_id, item.getId(), 200, Wodefabu.this);
                            helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang_1);
                            item.setIs_shoucang("1");
                            helper.setTag(R.id.tiaosao_lst_shoucang, 1);
                        }
                    }
                });


                // views is shared between rows, so it is emptied before this row's comments are
                // added, and the container is tagged with the position it is built for.
                views.clear();
                helper.setTag(R.id.tiaosao_lst_pl_linear, helper.getPosition());
                helper.clearLinearAddView(R.id.tiaosao_lst_pl_linear);
                if (item.getPl() != null && item.getPl().size() > 0) {
                    // When the first comment has an empty nickname, no comment views are built for
                    // the row.
                    if (item.getPl().get(0).getNickname().equals("")) {

                    } else {
                        for (int i = 0; i < item.getPl().size(); i++) {
                            View rb = View.inflate(Wodefabu.this, R.layout.tiaosaoshichang_list_item_pl_view, null);
                            final TextView name = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_name);
                            final TextView con = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_con);
                            LinearLayout pl_linear = (LinearLayout) rb.findViewById(R.id.pl_linear);
                            name.setTag(i);


                            int disWidth = Wodefabu.this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            rb.setLayoutParams(layoutParams);
                            if ((Integer) name.getTag() == i) {

                                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.pinglunname));
                                ForegroundColorSpan balackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
                                ForegroundColorSpan gratSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_232323));
                                // Nickname, parent nickname and text decide the span offsets
                                // below, so each must be non-null.
                                String nickname = item.getPl().get(i).getNickname();
                                String pnickname = item.getPl().get(i).getPnickname();
                                String con1 = item.getPl().get(i).getCon();
                                con.setVisibility(View.GONE);
                                // A hid that is neither "0" nor empty marks a reply. Example:
                                // nickname "Al", pnickname "Bo", text "hi" give "Al 回复 Bo:hi", so
                                // red covers 0 to 2, grey covers the four-character joiner from 2
                                // to 6, red covers "Bo:" from 6 to 9 and black covers "hi" from 9
                                // to 11.
                                if (!item.getPl().get(i).getHid().equals("0") && !item.getPl().get(i).getHid().equals("")) {
                                    name.setText(nickname + " 回复 " + pnickname + ":" + con1);
                                    SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                    builder.setSpan(redSpan, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder.setSpan(gratSpan, nickname.length(), nickname.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pinglunname)), nickname.length() + 4, nickname.length() + 4 + pnickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder.setSpan(balackSpan, nickname.length() + 4 + pnickname.length() + 1, nickname.length() + 4 + pnickname.length() + 1 + con1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    name.setText(builder);
                                } else {
                                    // Plain comment: "Al" with "hi" gives "Al:hi", so red covers
                                    // the name and colon from 0 to 3 and black covers the text
                                    // from 3 to 5.
                                    name.setText(nickname + ":" + con1);
                                    SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                    builder.setSpan(redSpan, 0, nickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder.setSpan(balackSpan, nickname.length() + 1, nickname.length() + 1 + con1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    name.setText(builder);
                                }


                                views.add(rb);

                            }

                            final int finalI = i;
                            if (item.getPl().size() > 0) {
                                // Own comments can be deleted, other comments get a reply
                                if (item.getPl().get(i).getOwner_id().equals(owner_id)) {
                                    // Tapping one's own comment records the row and comment index
                                    // and hands the comment's ids and mHandler to
                                    // Isyouke.IsDelteTS; the local removal happens only when
                                    // mHandler receives message 100.
                                    pl_linear.setTag(helper.getPosition());
                                    pl_linear.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            android.util.Log.e("position-->", helper.getPosition() + "");
                                            if (Integer.parseInt(v.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
                                                position = helper.getPosition();
                                                pl_position = finalI;
                                                new Isyouke().IsDelteTS(getActivity(), item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), mHandler);

                                            }
                                        }
                                    });

                                } else {
                                    pl_linear.setTag(helper.getPosition());
                                    pl_linear.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            android.util.Log.e("position-->", helper.getPosition() + "");
                                            {if (Integer.parseInt(v.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
                                                // Reply path: item_id, position and class_id are
                                                // saved for the send callback, and the tapped
                                                // comment's id and owner become hid and huid so the
                                                // new comment is sent as a reply to it.
                                                item_id = item.getId();
                                                position = helper.getPosition();
                                                pl_position = finalI;
                                                class_id = item.getClass_id();
                                                updateEditTextBodyVisible(View.VISIBLE, item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), item.getPl().get(finalI).getNickname());
                                            }}
                                        }
                                    });


                                }
                            } else {
                                pl_linear.setOnClickListener(null);
                            }


                        }
                        // Comment views are attached only while the container still carries this
                        // row's position tag.
                        if (helper.getPosition() == (int) helper.getTag(R.id.tiaosao_lst_pl_linear)) {
                            helper.setLinearAddView(R.id.tiaosao_lst_pl_linear, views);

                        }
                    }

                }
                // Top-level comment: hid and huid "0" and an empty name make the dialog show the
                // plain comment prompt instead of a reply prompt.
                helper.setOnClickListener(R.id.tiaosao_lst_pinglun, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item_id = item.getId();
                        android.util.Log.e("item_id---->",item.getId());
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
     * Created as the activity is constructed, so it handles messages on that thread's looper.
     * Message 100 removes comment pl_position from the item at position in mList and redraws;
     * other message codes are ignored.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 100:
                    mList.get(position).getPl().remove(pl_position);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    /**
     * Lays imgs out in rows of three, one inflated horizontal container per row, each image loaded
     * with Glide and opening the pager when tapped.
     */
    private void setImg(LinearLayout imglineaer, String[] imgs, int posiont) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img2);
        options.error(R.mipmap.no_img2);
        final List<String> list = new ArrayList<>();
        for (int h = 0; h < imgs.length; h++) {
            list.add(imgs[h]);
        }
        // Number of rows, three images per row
        int q = 1;
        if (imgs.length > 0) {
            q = (imgs.length - 1) / 3 + 1;
            Log.e("hhhhh--->", "" + q);
        }
        for (int i1 = 0; i1 < q; i1++) {
            View linear = View.inflate(getActivity(), R.layout.shoufangfabu_biaoqian_linear, null);
            LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);

            // Example with 5 images: row 0 loops i from 0 to 4 but attaches only i from 0 to 2,
            // and row 1 loops i from 0 to 1 and attaches both, loading indices 3 and 4.
            for (int i = 0; i < imgs.length - i1 * 3; i++) {
                View rb = View.inflate(getActivity(), R.layout.luntan_img_linaer, null);
                final ImageView img = (ImageView) rb.findViewById(R.id.luntan_img);
                int m = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();

                LinearLayout.LayoutParams layoutParams;
                // A single image gets three quarters of the display width and 400 px height; any
                // other count gets a quarter of the width and 200 px.
                if (q == 1 && imgs.length == 1) {
                    android.util.Log.e("length->", "1");
                    layoutParams = new LinearLayout.LayoutParams(m * 3 / 4, 400);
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
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
                        // Opens the pager over the full URL list at the flat index finalI +
                        // finalI1 * 3; for example, row 1, column 2 opens image 5.
                        ImagePagerActivity.startImagePagerActivity(context, list, finalI + finalI1 * 3, imageSize);
                    }
                });

            }
            imglineaer.addView(linear);
        }
    }

    @Override
    public void initListener() {
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                // Both lists are cleared and listRequestCode is raised before the new page 1
                // request, so the reply starts a fresh list.
                mAdapter.clear();
                mList.clear();
                page = 1;
                listRequestCode++;
                if (s.equals("我的发布")) {
                    HttpJsonRusult.httpOwnerMy_Fabu(Wodefabu.this, owner_id, city_id, page + "", "10", listRequestCode, Wodefabu.this);
                } else {
                    class_id = getIntent().getStringExtra("class_id");
                    HttpJsonRusult.httpOwnerCat_list(Wodefabu.this, owner_id, city_id, class_id, shequ_id, page + "", "10", listRequestCode, Wodefabu.this);
                }

                // onLoadEnd runs right after the request is sent, so the header and footer stop
                // before the reply arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Load more keeps listRequestCode, so its reply is appended to the current list; a
                // failed request is undone by onHttpRequestError.
                page++;
                if (s.equals("我的发布")) {
                    HttpJsonRusult.httpOwnerMy_Fabu(Wodefabu.this, owner_id, city_id, page + "", "10", listRequestCode, Wodefabu.this);
                } else {
                    class_id = getIntent().getStringExtra("class_id");
                    HttpJsonRusult.httpOwnerCat_list(Wodefabu.this, owner_id, city_id, class_id, shequ_id, page + "", "10", listRequestCode, Wodefabu.this);
                }
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap shows the clicked position in a toast and opens News_more without
                // extras.
                Toast.makeText(getActivity(), position + "", Toast.LENGTH_LONG).show();
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), News_more.class), true);
            }
        });


    }

    private void onLoadEnd() {
        // Stops both the refresh header and the load-more footer and sets the refresh time label
        // to a fixed text.
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);

            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else if (requestCode == listRequestCode) {
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                Gson gson = new Gson();
                tiaosaoshichangBean = gson.fromJson(resultJson, TSWodefabuBean.class);
                mList.addAll(tiaosaoshichangBean.getData());
                mAdapter.addAll(tiaosaoshichangBean.getData());
            } else if (requestCode == 200) {
                SimpleHUD.dismiss();
                if (jsonObject.getString("status").equals("200")) {
                    Dialog.toast("收藏成功", this);
                }

            } else if (requestCode == 300) {
                SimpleHUD.dismiss();
                if (jsonObject.getString("status").equals("200")) {
                    Dialog.toast("取消收藏成功", this);
                }
            } else if (requestCode == 400) {
                SimpleHUD.dismiss();
                if (jsonObject.getString("status").equals("200")) {
                    mAdapter.clear();
                    mList.clear();
                    page = 1;
                    listRequestCode++;
                    HttpJsonRusult.httpOwnerMy_Fabu(this, owner_id, city_id, page + "", "10", listRequestCode, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        if (requestCode == listRequestCode && page > 1) {
            page = page - 1;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            mAdapter.clear();
            mList.clear();
            page = 1;
            listRequestCode++;
            if (s.equals("我的发布")) {
                HttpJsonRusult.httpOwnerMy_Fabu(this, owner_id, city_id, page + "", "10", listRequestCode, this);
            } else {
                class_id = getIntent().getStringExtra("class_id");
                HttpJsonRusult.httpOwnerCat_list(this, owner_id, city_id, class_id, shequ_id, page + "", "10", listRequestCode, this);
            }

        }
    }

    /**
     * Opens a KeyMapDailog prompting with the comment label, or with the reply label and the
     * target's name. hid and huid are "0" for a top-level comment and the target comment's id and
     * owner for a reply, and the caller must set item_id, class_id and position first because the
     * send callback reads them.
     */
    public void updateEditTextBodyVisible(int visibility, final String hid, final String huid, String name) {

        String huifuname;
        if (name.equals("")) {
            huifuname = "评论";
        } else {
            huifuname = "回复" + name;
        }

        dialog = new KeyMapDailog(huifuname + "：", new KeyMapDailog.SendBackListener() {

            @Override
            public void sendBack(final String inputText) {

                // The post is deferred with a 0 ms postDelayed, and item_id, class_id and position
                // are read only when it runs, so they reflect the latest click at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Uses its own listener, so this code 400 never reaches the delete branch
                        // of the activity's onHttpRequestSuccess.
                        HttpJsonRusult.httpOwnerAdd_Pinglun(getActivity(), owner_id, item_id, inputText, class_id, hid, huid, 400, new HttpManager.OnHttpResponseListener() {
                            @Override
                            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(resultJson);
                                    android.util.Log.e("result+400", resultJson);
                                    SimpleHUD.dismiss();
                                    if (jsonObject.getString("status").equals("200")) {
                                        Gson gson = new Gson();
                                        PLBeanBB plBeanAA = gson.fromJson(resultJson, PLBeanBB.class);
                                        // Builds the new comment from the server's data plus the
                                        // typed text, appends it to the item at position and
                                        // redraws, so no page reload is needed; the dialog is
                                        // closed only on this success path.
                                        TSWodefabuBean.DataBean.PlBean pl = new TSWodefabuBean.DataBean.PlBean();
                                        pl.setId(plBeanAA.getData().getId());
                                        pl.setMarket_id(plBeanAA.getData().getMarket_id());
                                        pl.setCon(inputText);
                                        pl.setOwner_id(plBeanAA.getData().getOwner_id());
                                        pl.setNickname(plBeanAA.getData().getNickname());
                                        pl.setHid(plBeanAA.getData().getHid());
                                        pl.setHuid(plBeanAA.getData().getHuid());
                                        pl.setPnickname(plBeanAA.getData().getPnickname());
                                        mList.get(position).getPl().add(pl);
                                        mAdapter.notifyDataSetChanged();
                                        dialog.dismiss();
                                    } else if (jsonObject.getString("status").equals("1101")) {
                                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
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
                }, 0L);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

}
