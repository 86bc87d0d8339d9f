/*
 * Shows a paged, pull-to-refresh list of neighbourhood posts for one transaction type, and lets
 * the user like, comment on, reply to and delete posts and comments. initData sends the first page
 * request, and onHttpRequestSuccess appends each returned page to both mList and the QuickAdapter.
 * The adapter's convert builds each row, including its image grid (through setImg or setImg_Video)
 * and its comment rows. Row click handlers store the touched row in the shared position,
 * pl_position, item_id and class_id fields before opening the comment dialog or the delete prompt,
 * and later network or Handler callbacks read those fields to edit mList. mList and the adapter
 * are changed together on each add, remove and clear, so they stay in the same order.
 */
package com.brarotia.zhilincommunity.activity.neighbours;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.luck.picture.lib.PictureSelector;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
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
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 邻里说 * 分类
 */

public class Neighbours_class extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar;
    private LinearLayout guanfang, huwai, qinzi;
    /**
     * Renders mList. Each addAll, remove or clear on mList is matched by the same call here, so a
     * row's adapter position is also its index in mList; the comment, delete and Handler callbacks
     * rely on this.
     */
    private QuickAdapter<New_neighbours_fragment_bean.dataBean.lstBean> mAdapter;
    private View footView;
    private ImageView shishen;
    private LinearLayout footerview_more;
    private TextView wodefabu;
    private int headerHeight;
    private XListView xlvShow;
    private List<View> views = new ArrayList<>();
    private List<Map<String, String>> pictures = new ArrayList<>();
    private boolean isSpread = false;
    /**
     * city_id and login_city are both read from the same stored "login_city" value. owner_id is
     * the signed-in owner, and it decides which posts and comments count as the user's own.
     */
    private String city_id = "", owner_id = "", login_city = "", shequ_id = "", transaction_type = "", keyword = "";
    /**
     * The 1-based page number sent with each list request. Load-more raises it before sending, and
     * a failed list request lowers it again, but only while it is above 1.
     */
    int page = 1;
    // Changes on every refresh and reload, so replies to earlier list requests are ignored.
    private int listRequestCode = 1000;
    /**
     * Post id and class id of the row whose comment dialog was opened last. The send callback
     * reads them when the user submits, so they must be set before updateEditTextBodyVisible is
     * called.
     */
    String item_id = "", class_id = "";
    /**
     * Row index and comment index of the last touched row or comment. The comment-add callback
     * appends to the post at position, the Handler removes comment pl_position from it, and
     * request 500 removes row position.
     */
    int position = 0, pl_position = 0;
    private List<New_neighbours_fragment_bean.dataBean.lstBean> mList;
    /**
     * The comment input dialog that is open now; the send callback dismisses it once the server
     * accepts the comment.
     */
    private KeyMapDailog dialog;
    /**
     * The signed-in owner's nickname, read in initView. up_zan_str appends it to, or strips it
     * from, a post's comma-separated list of likers.
     */
    private String wner_name;

    @NonNull
    @Override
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
                // The publish screen is started with request code 100 and the current transaction
                // type. onActivityResult reloads the list when it returns result code 100.
                startActivityForResult((new Intent(getActivity(), Neighbor_publish.class)).putExtra("transaction_type", transaction_type)
                        .putExtra("show_type", true), 100);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiaosaoshichang_main_activity);
        // initView must run first because it looks up xlvShow. initData's xinwen then attaches the
        // adapter to that view, and initListener configures the same view.
        initView();
        initData();
        initListener();
    }

    private LinearLayout news_back;

    @Override
    public void initView() {
        String name = getIntent().getStringExtra("name");
        // Becomes an empty string when no nickname is stored; up_zan_str then adds or removes an
        // empty entry.
        wner_name = PreferenceUtils.getPrefString(getActivity(),"login_owner_nickname","");
//顶部导航布局
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = (LinearLayout) $(R.id.news_back, this);
        xlvShow = (XListView) $(R.id.xlv_show);
        wodefabu = (TextView) $(R.id.tiaosaoshichang_wodefabu, this);
        TextView tv_city = (TextView) $(R.id.tv_city);
        wodefabu.setText("发布");
        tv_city.setText(name);
    }

    @Override
    public void initData() {
        // The same "name" extra serves as the title in initView and as keyword here.
        transaction_type = getIntent().getStringExtra("transaction_type");
        keyword = getIntent().getStringExtra("name");
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        city_id = PreferenceUtils.getPrefString(this, "login_city", "");
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        login_city = PreferenceUtils.getPrefString(this, "login_city", "");
        // A missing extra is replaced by an empty string, so neither the request below nor the
        // publish intent receives null.
        if (transaction_type==null){
        transaction_type="";
        }
        // The first page is requested with a page size of "10" under the list request code.
        HttpJsonRusult.httpOwnerNeighbor_new(getActivity(), login_city, shequ_id, transaction_type, owner_id, "" + page, "10", listRequestCode, this);

        // The reply handler appends to mList and mAdapter, so both must exist before the first
        // list reply is delivered.
        mList = new ArrayList<>();
        xinwen();
    }

    @Override
    public void initListener() {
        // Both pull-to-refresh and load-more start enabled, and onRefresh turns load-more on again
        // each time it runs.
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                page = 1;
                // The adapter and mList are emptied together before the new first page is fetched,
                // so their indices stay aligned.
                mAdapter.clear();
                mList.clear();
                listRequestCode++;
                HttpJsonRusult.httpOwnerNeighbor_new(getActivity(), login_city, shequ_id, transaction_type, owner_id, "" + page, "10", listRequestCode, Neighbours_class.this);

                // onLoadEnd runs right after the request is sent, so the refresh indicator stops
                // without waiting for the reply.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // page is raised before sending; if this request fails, onHttpRequestError lowers
                // it back, so the next load-more asks for the same page. The request code is left
                // unchanged, so the reply still matches listRequestCode.
                page++;
                HttpJsonRusult.httpOwnerNeighbor_new(getActivity(), login_city, shequ_id, transaction_type, owner_id, "" + page, "10", listRequestCode, Neighbours_class.this);
                onLoadEnd();

            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a row only shows its list position in a toast.
                Toast.makeText(getActivity(), i + "", Toast.LENGTH_LONG).show();
            }
        });
    }

    /*
       列表的适配器
    */
    private void xinwen() {
        // convert runs for each row as it is shown, possibly on a recycled view. For that reason
        // the delete button, likers, image area and comments are each set, shown, hidden or
        // cleared here rather than kept from the view's previous state.
        mAdapter = new QuickAdapter<New_neighbours_fragment_bean.dataBean.lstBean>(getActivity(), R.layout.tiaosaoshichang_liebiao_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, New_neighbours_fragment_bean.dataBean.lstBean item) {

                ImageView head = (ImageView) helper.getView().findViewById(R.id.tiaosao_lst_avatar);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.no_img1);
                // A failed avatar load shows no_img1 instead.
                Glide.with(getActivity()).load(item.getAvatar()).apply(options).into(head);
                helper.setText(R.id.tiaosao_lst_name, item.getNickname());
//是否显示点赞人
                if (item.getZan_str().length() > 0) {
                    helper.setVisible(R.id.zan_names, true);
                    helper.setText(R.id.zan_names, item.getZan_str());
                } else {
                    helper.setVisible(R.id.zan_names, false);
                }
        //自己发布的才显示删除
                if (item.getOwner_id().equals(owner_id)) {

                    // The delete button is visible only when the post's owner id equals the
                    // signed-in owner_id.
                    helper.setVisible(R.id.shanchu, true);

                } else {
                    helper.setVisible(R.id.shanchu, false);
                }
//点击删除
                helper.setOnClickListener(R.id.shanchu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion uses request code 330. On success the row is removed at the
                        // post's index in mList from both mList and the adapter.
                        HttpJsonRusult.markert_del(getActivity(), owner_id, item.getId(), shequ_id, item.getClass_id(), 330, new HttpManager.OnHttpResponseListener() {
                            @Override
                            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resultJson);

                                    if (requestCode == 330) {
                                        SimpleHUD.dismiss();
                                        if (jsonObject.getBoolean("success")) {

                                            Dialog.toast(jsonObject.getString("message"), getActivity());
                                            // The index is looked up with List.indexOf when the
                                            // reply arrives, not when the row was bound, so it
                                            // reflects mList at that moment. The same index is
                                            // then removed from both mList and the adapter.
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
                // A transaction type of "1", "2" or "3" picks the colour and text of the type
                // label. Any other value leaves the label as the recycled view had it.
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
                helper.setText(R.id.location_name, item.getShequ_name());
                // The type label filled in above is hidden for every row.
                helper.setVisible(R.id.tiaosao_lst_type, false);
                final ExpandTextView neigh_1_text = (ExpandTextView) helper.getView().findViewById(R.id.tiaosao_lst_desc);
                neigh_1_text.setText(item.getItem_detail());
                helper.setText(R.id.tiaosao_lst_duan_time, item.getDuan_time());
                neigh_1_text.setJump(getActivity(), item.getId());
                final LinearLayout imgLinear = (LinearLayout) helper.getView().findViewById(R.id.tiaosao_lst_img_linear);
                // ig is built so that, when the post has a video, slot 0 is kept for the video
                // thumbnail and the photos move up one slot. For example, two photos plus a video
                // give a length-3 array with the thumbnail at 0 and the photos at 1 and 2.
                if (item.getArticle_photo() != null && item.getArticle_photo().size() > 0) {
                    String[] ig;
                    if (item.getVideo().size() > 0) {
                        ig = new String[item.getArticle_photo().size() + 1];
                        for (int k = 0; k < item.getArticle_photo().size(); k++) {
                            ig[k + 1] = item.getArticle_photo().get(k);
                        }
                    } else {
                        ig = new String[item.getArticle_photo().size()];
                        for (int k = 0; k < item.getArticle_photo().size(); k++) {
                            ig[k] = item.getArticle_photo().get(k);
                        }
                    }

                    // The position tag is written here and compared on the next line, so the
                    // comparison holds and the image area is rebuilt for each row that has photos.
                    imgLinear.setTag(helper.getPosition());
                    if (Integer.parseInt(imgLinear.getTag() + "") == helper.getPosition()) {
                        imgLinear.removeAllViews();
                        if (item.getArticle_photo().size() > 0) {
                            if (item.getVideo().size() > 0) {
                                ig[0] = item.getVideo().get(0).getThumb();
                                imgLinear.removeAllViews();
                                // Only the first video's path and thumbnail are used, whatever the
                                // size of the video list.
                                setImg_Video(imgLinear, ig, helper.getPosition(), item.getVideo().get(0).getPath(), item.getVideo().get(0).getThumb());
                            } else {
                                imgLinear.removeAllViews();
                                setImg(imgLinear, ig, helper.getPosition());
                            }
                        }
                    }
                } else {
                    // Without photos, a video alone still produces a one-slot grid holding its
                    // thumbnail. With neither photos nor a video, the image area is only cleared.
                    String[] ig;
                    ig = new String[1];
                    imgLinear.setTag(helper.getPosition());
                    imgLinear.removeAllViews();
                    if (item.getVideo().size() > 0) {
                        ig[0] = item.getVideo().get(0).getThumb();
                        imgLinear.removeAllViews();
                        setImg_Video(imgLinear, ig, helper.getPosition(), item.getVideo().get(0).getPath(), item.getVideo().get(0).getThumb());
                    }
                }
                // The like button's tag copies is_zan as an Integer, so is_zan must parse as a
                // number. The click handler reads this tag, not is_zan, to choose between unliking
                // and liking.
                helper.setTag(R.id.tiaosao_lst_shoucang, Integer.parseInt(item.getIs_zan()));

                if (item.getIs_zan().equals("1")) {
                    helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan_y);
                } else {
                    helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan);
                }

//点赞/取消点赞
                helper.setOnClickListener(R.id.tiaosao_lst_shoucang, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tag 1 means the post is already liked: this sends the unlike request
                        // with code 300, then shows the plain icon, sets is_zan to "0" and drops
                        // the user from the likers through up_zan_str. Otherwise it sends the like
                        // request with code 200 and does the reverse. notifyDataSetChanged then
                        // rebinds the row, and convert resets the tag from is_zan.
                        if (helper.getTag(R.id.tiaosao_lst_shoucang) == 1) {
                            HttpJsonRusult.httptun_thumbs_up(getActivity(), owner_id, item.getId(), 300, new HttpManager.OnHttpResponseListener() {
                                @Override
                                public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(resultJson);

                                        if (requestCode == 300) {
                                            SimpleHUD.dismiss();
                                            if (jsonObject.getBoolean("success")) {

                                                Dialog.toast(jsonObject.getString("message"), getActivity());
                                                helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan);
                                                helper.setTag(R.id.tiaosao_lst_shoucang, 1);
                                                item.setIs_zan("0");
                                                up_zan_str(mList.indexOf(item), false);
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
                            HttpJsonRusult.httpthumbs_up(getActivity(), owner_id, item.getId(), shequ_id, 200, new HttpManager.OnHttpResponseListener() {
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
                                                up_zan_str(mList.indexOf(item), true);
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
                // views is a shared field. It is cleared at the start of each row so that it holds
                // only this row's comment views when they are handed to setLinearAddView.
                views.clear();
                helper.setTag(R.id.tiaosao_lst_pl_linear, helper.getPosition());
                helper.clearLinearAddView(R.id.tiaosao_lst_pl_linear);
                // Comment rows are built only when the first comment has a non-empty nickname;
                // otherwise the container stays empty after the clear above.
                if (item.getPl().size() > 0 && !item.getPl().get(0).getNickname().equals("")) {
                    for (int i = 0; i < item.getPl().size(); i++) {
                        View rb = View.inflate(Neighbours_class.this, R.layout.tiaosaoshichang_list_item_pl_view, null);
                        TextView name = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_name);
                        TextView con = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_con);
                        LinearLayout pl_linear = (LinearLayout) rb.findViewById(R.id.pl_linear);
                        name.setTag(i);
                        int m = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams layoutParams;

                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        rb.setLayoutParams(layoutParams);

                        // The tag was set to i just above, so this branch runs for every comment.
                        if ((int) name.getTag() == i) {

                            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.pinglunname));
                            ForegroundColorSpan balackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
                            ForegroundColorSpan gratSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_232323));
                            String nickname = item.getPl().get(i).getNickname();
                            String pnickname = item.getPl().get(i).getPnickname();
                            String con1 = item.getPl().get(i).getCon();
                            con.setVisibility(View.GONE);
                            // A hid of "0" or empty marks a top-level comment, shown as
                            // nickname:text. Top-level example: nickname "ab" and text "hi" give
                            // "ab:hi", with 0–3 in the name colour and 3–5 in black.
                            if (item.getPl().get(i).getHid().equals("0") || item.getPl().get(i).getHid().equals("")) {
                                name.setText(nickname + ":" + con1);
                                SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                builder.setSpan(redSpan, 0, (nickname.length() + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(balackSpan, nickname.length() + 1, (nickname.length() + 1 + (con1.length())), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                name.setText(builder);
                            } else {
                                // A reply is nickname, the four-character " 回复 " separator, the
                                // replied-to nickname, a colon, then the text. For "ab", "cd" and
                                // "hi", the spans are 0–2 name colour, 2–6 grey, 6–9 name colour
                                // covering "cd:" and 9–11 black.
                                name.setText(nickname + " 回复 " + pnickname + ":" + con1);
                                SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                builder.setSpan(redSpan, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(gratSpan, nickname.length(), nickname.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pinglunname)), nickname.length() + 4, (nickname.length() + 4 + (pnickname.length() + 1)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(balackSpan, nickname.length() + 4 + (pnickname.length() + 1), nickname.length() + 4 + pnickname.length() + 1 + con1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                name.setText(builder);
                            }

                            views.add(rb);
                        }
                        final int finalI = i;
                        if (item.getPl().size() > 0) {
                            // Tapping one's own comment stores position and pl_position for the
                            // Handler's removal, then calls Isyouke.IsDelteTS_New with mHandler.
                            // Tapping anyone else's comment opens the reply dialog with that
                            // comment's id, owner id and nickname as hid, huid and name.
                            if (item.getPl().get(i).getOwner_id().equals(owner_id)) {
                                pl_linear.setTag(helper.getPosition());
                                pl_linear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        android.util.Log.e("position-->", helper.getPosition() + "");
                                        // v is pl_linear itself, so both sides read the same tag,
                                        // which was set to the row position when the row was
                                        // bound.
                                        if (Integer.parseInt(v.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
                                            position = helper.getPosition();
                                            pl_position = finalI;
                                            new Isyouke().IsDelteTS_New(getActivity(), item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), mHandler);

                                        }
                                    }
                                });
                            } else {

                                pl_linear.setTag(helper.getPosition());
                                pl_linear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        android.util.Log.e("position-->", helper.getPosition() + "");
                                        if (Integer.parseInt(v.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
                                            item_id = item.getId();
                                            position = helper.getPosition();
                                            pl_position = finalI;
                                            class_id = item.getClass_id();
                                            updateEditTextBodyVisible(0, item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), item.getPl().get(finalI).getNickname());

                                        }
                                    }
                                });
                            }
                        } else {
                            pl_linear.setOnClickListener(null);
                        }

                    }


                    // Checks the row position against the tag set before the loop, then attaches
                    // the collected comment views.
                    if ((helper.getPosition() == (int) helper.getTag(R.id.tiaosao_lst_pl_linear))) {
                        helper.setLinearAddView(R.id.tiaosao_lst_pl_linear, views);
                    }
                }

                // The comment button opens a top-level comment dialog: hid and huid are "0", and
                // the empty name selects the plain comment label.
                helper.setOnClickListener(R.id.tiaosao_lst_pinglun, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        item_id = item.getId();
                        android.util.Log.e("item_id---->", item.getId());
                        position = helper.getPosition();
                        class_id = item.getClass_id();
                        updateEditTextBodyVisible(0, "0", "0", "");

                    }
                });


            }
        };
        // Attaching the adapter here is what makes later addAll, remove and clear calls visible in
        // xlvShow.
        xlvShow.setAdapter(mAdapter);
    }

    /**
     * 初始化图片（首张为视频封面）
     */
    private void setImg_Video(LinearLayout imglineaer, String[] imgs, int posiont, String path, String img_path) {

        // Lays imgs out in rows of thumbnails inside imglineaer, with imgs[0] being the video
        // thumbnail. Tapping that first image plays path; tapping any other image opens the image
        // pager at its index in imgs.
        android.util.Log.e("imgs:", imgs.length + "");
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.no_img3);
        int h, q;

        final List<String> list = new ArrayList<>();
        for (h = 0; h < imgs.length; h++) {

            list.add(imgs[h]);
            android.util.Log.e("imgs[h]:", imgs[h] + "");
        }

        // q is the row count, length / 3 rounded up: 1 to 3 images give 1 row, 4 to 6 give 2, and
        // 7 give 3. Both branches use the same formula, and an empty array still yields one empty
        // row.
        if (imgs.length > 0) {
            if (imgs.length % 3 > 0) {
                q = ((imgs.length - 1) / 3) + 1;
            } else {
                q = ((imgs.length - 1) / 3) + 1;
            }
            Log.e("hhhhhVideo--->", q + "");
        } else {
            q = 1;
        }
        for (int i1 = 0; i1 < q; i1++) {
            View linear = View.inflate(getActivity(), R.layout.shoufangfabu_biaoqian_linear, null);
            LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);
            // The inner loop runs from this row's start to the end of imgs. Rows 0 and 1 add views
            // only for their first three images, while row 2 adds all that remain; every iteration
            // still loads imgs[i1 * 3 + i]. For 5 images, row 0 loops i = 0..4 and adds 0..2, and
            // row 1 loops i = 0..1 for images 3 and 4.
            for (int i = 0; i < imgs.length - (i1 * 3); i++) {
                View rb = View.inflate(getActivity(), R.layout.luntan_img_linaer, null);
                ImageView img = (ImageView) rb.findViewById(R.id.luntan_img);
                LinearLayout.LayoutParams layoutParams;
                int m = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                // All three branches give the same size: a quarter of the display width wide and
                // 200 pixels high.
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
                final int finalI = i;
                final int finalI1 = i1;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first image of the first row is the thumbnail and plays the video.
                        // Any other image opens the pager at finalI + finalI1 * 3, its index in
                        // list; for example, the second image of row 1 opens index 4.
                        if (finalI == 0 && finalI1 == 0) {
                            PictureSelector.create(getActivity()).externalPictureVideo(path);

                        } else {
                            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
                            ImagePagerActivity.startImagePagerActivity(getActivity(), list, finalI + (finalI1 * 3), imageSize);

                        }
                    }
                });
            }

            imglineaer.addView(linear);

        }

    }


    /**
     * Updates the cached like count and comma-separated likers of mList[position] without
     * refetching, using wner_name as the user's entry. Adding to "x,y" with count 2 gives "x,y,"
     * plus the name, and count 3. Removing "me" from "x,me" keeps "x," and trims the comma, giving
     * "x"; a single entry becomes "" whatever it holds. An empty list with add false changes
     * nothing, not even the count.
     */
    public void up_zan_str(int position, boolean add) {
        String new_zan_str = "";
        // zan_num must parse as an integer, and position must be a valid index; the callers pass
        // mList.indexOf(item).
        int zan_number = Integer.valueOf(mList.get(position).getZan_num());
        if (mList.get(position).getZan_str().length() > 0) {
            String[] imgs = mList.get(position).getZan_str().split(",");
            if (add) {
                zan_number++;
                for (int i = 0; i < imgs.length; i++) {

                    new_zan_str = new_zan_str + imgs[i] + ",";
                }

                new_zan_str = new_zan_str + wner_name;
                mList.get(position).setZan_str(new_zan_str);
                mList.get(position).setZan_num(zan_number+"");

            } else {
                zan_number--;
                if (imgs.length == 1) {
                    mList.get(position).setZan_str("");

                } else {
                    for (int i = 0; i < imgs.length; i++) {
                        if (!imgs[i].equals(wner_name)) {
                            new_zan_str = new_zan_str + imgs[i] + ",";
                        }

                    }
                    if (new_zan_str.length() > 0) {
                        new_zan_str = new_zan_str.substring(0, new_zan_str.length() - 1);
                    }

                    mList.get(position).setZan_str(new_zan_str);
                }
                mList.get(position).setZan_num(zan_number+"");
            }

        } else {
            if (add) {
                zan_number++;
                mList.get(position).setZan_str(wner_name);
                mList.get(position).setZan_num(zan_number+"");

            }
        }

    }


    /**
     * 初始化图片
     */
    private void setImg(LinearLayout imglineaer, String[] imgs, int posiont) {
        // Builds the same row grid as setImg_Video but with no video slot, so every image,
        // including the first, opens the pager at its index in imgs.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.no_img1);
        int h, q;

        final List<String> list = new ArrayList<>();
        for (h = 0; h < imgs.length; h++) {

            list.add(imgs[h]);
        }

        // The row count again rounds length / 3 up; for example, 4 photos give (3 / 3) + 1 = 2
        // rows.
        if (imgs.length > 0) {
            if (imgs.length % 3 > 0) {
                q = ((imgs.length - 1) / 3) + 1;
            } else {
                q = ((imgs.length - 1) / 3) + 1;
            }
            Log.e("hhhhh--->", q + "");
        } else {
            q = 1;
        }
        for (int i1 = 0; i1 < q; i1++) {
            View linear = View.inflate(getActivity(), R.layout.shoufangfabu_biaoqian_linear, null);
            LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);
            for (int i = 0; i < imgs.length - (i1 * 3); i++) {
                View rb = View.inflate(getActivity(), R.layout.luntan_img_linaer, null);
                ImageView img = (ImageView) rb.findViewById(R.id.luntan_img);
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
                // Rows 0 and 1 take at most three views and row 2 takes all that remain, while
                // every inner iteration still loads and logs its image.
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
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
                        ImagePagerActivity.startImagePagerActivity(context, list, finalI + (finalI1 * 3), imageSize);
                    }
                });
            }

            imglineaer.addView(linear);

        }

    }


    /**
     * Handles replies to requests sent with this activity as listener, choosing a branch by
     * requestCode. A reply without a "success" key is ignored, and a body that is not JSON is
     * caught and only its stack trace printed.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {

            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("success")) {

                Gson gson = new Gson();
                // The list request appends one fetched page. On failure the server's "msg" is
                // shown.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    if (jsonObject.getBoolean("success")) {
                        android.util.Log.e("reuslt+100", resultJson);
                        // The page is parsed into the bean field, and its items are appended to
                        // the adapter and mList in the same order.
                        new_neighbours_fragment_bean = gson.fromJson(resultJson, New_neighbours_fragment_bean.class);

                        mAdapter.addAll(new_neighbours_fragment_bean.getData().getLst());
                        mList.addAll(new_neighbours_fragment_bean.getData().getLst());

                    } else {
                        // Failures are reported with the "msg" key, while the success branches
                        // read "message".
                        Dialog.toast(jsonObject.getString("msg"), this);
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
                } else if (requestCode == 400) {

                } else if (requestCode == 500) {
                    SimpleHUD.dismiss();
                    android.util.Log.e("reuslt+500", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("删除成功", getActivity());
                        // Removes the row at the shared position field, so position must still
                        // name the intended row when this reply arrives.
                        mList.remove(position);
                        mAdapter.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Request 600 appends a page like the list request, but it keys on status "200"
                // rather than on success.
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
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only a failed list request for a page after the first undoes load-more's increment.
        // Every failure, whatever its code, shows the same network-error toast.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
        Dialog.toast("网络异常，请稍后重试", getActivity());
    }


    //弹出评论/回复输入框
    public void updateEditTextBodyVisible(int visibility, String hid, String huid, String name) {
        // The dialog label is the plain comment label when name is empty; otherwise it is the
        // reply label followed by the nickname being answered.
        final String huifuname;
        if (name.equals("")) {
            huifuname = "评论";
        } else {
            huifuname = "回复" + name;
        }

         dialog = new KeyMapDailog(huifuname + "：", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(final String inputText) {
                Handler mHandler = new Handler();
                // The send is posted with a 0 ms delay on a new Handler bound to the calling
                // thread's looper, so it runs after the current callback returns.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sent with code 400, with hid and huid naming the comment being answered,
                        // or "0" for a top-level comment. item_id and class_id are read at send
                        // time, not when the dialog opened.
                        HttpJsonRusult.httpmarket_comment_add(getActivity(), class_id, owner_id, item_id, inputText, shequ_id, hid, huid, 400, new HttpManager.OnHttpResponseListener() {
                            @Override
                            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resultJson);
                                    android.util.Log.e("result+400", resultJson);
                                    SimpleHUD.dismiss();
                                    if (jsonObject.getBoolean("success")) {
                                        Gson gson = new Gson();
                                        PLBeanAA plBeanAA = gson.fromJson(resultJson, PLBeanAA.class);
                                        SimpleHUD.dismiss();
                                        // The new comment is built from the server's reply plus
                                        // the typed text and appended to the comments of
                                        // mList[position]; notifyDataSetChanged then redraws it
                                        // through convert.
                                        New_neighbours_fragment_bean.dataBean.lstBean.plBean pl = new New_neighbours_fragment_bean.dataBean.lstBean.plBean();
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
                                        // When score_limit is not "1", a centred toast appears
                                        // only if score is not "0". When score_limit is "1", the
                                        // message is always shown as a normal toast.
                                        if (!plBeanAA.getData().getScore_limit().equals("1")) {
                                            if (!plBeanAA.getData().getScore().equals("0")) {
                                                Dialog.toastCenter(plBeanAA.getMessage(), getActivity());
                                            }
                                        } else {
                                            Dialog.toast(plBeanAA.getMessage(), getActivity());
                                        }


                                    } else {
                                        // Status "1101" sends the user to TuichuLogin; any other
                                        // failure shows nothing.
                                        if (jsonObject.getString("status").equals("1101")) {
                                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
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
     * This Handler is passed to Isyouke.IsDelteTS_New. Message what 100 removes comment
     * pl_position from post position and redraws the list; any other what does nothing.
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

        ;
    };

    /**
     * Stops both pull indicators and sets the refresh time text. The list listener calls it right
     * after sending a request, not when the reply arrives.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }
    /**
     * The last parsed list page; each list reply, and each request-600 reply, overwrites it.
     */
    New_neighbours_fragment_bean new_neighbours_fragment_bean;
    TiaosaoshichangBean tiaosaoshichangBean;

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 from the publish screen, started with request code 100, reloads from page 1
        // the same way a pull refresh does.
        if (requestCode==100&&resultCode==100){
        android.util.Log.e("aaa-->","bbb");
        page=1;
        mList.clear();
        mAdapter.clear();
        listRequestCode++;
        HttpJsonRusult.httpOwnerNeighbor_new(getActivity(), login_city, shequ_id, transaction_type, owner_id, "" + page, "10", listRequestCode, this);
        }
        }
}
