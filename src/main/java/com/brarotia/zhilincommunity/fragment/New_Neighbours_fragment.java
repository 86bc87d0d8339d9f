/*
 * Shows the neighbourhood post feed for the logged-in owner. loadData reads the community, owner
 * and city from preferences and asks HttpJsonRusult for page 1, and onHttpRequestSuccess parses
 * the reply into New_neighbours_fragment_bean, appends its posts to mList and the QuickAdapter
 * built in xinwen, then fills the header through setBean. Pull-to-refresh, the publish result and
 * EventBus events all reset page to 1, empty both lists and bump listRequestCode before asking
 * again. Row actions (like, collect, delete, comment) call the server and then patch the matching
 * lstBean in mList in place, with the fields position, pl_position, item_id and class_id carrying
 * the chosen row and comment from the click to the later reply or to mHandler. initView must run
 * before loadData, because loadData installs the row adapter on the list view and header views
 * found there.
 */
package com.brarotia.zhilincommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.neighbours.Act_Reply;
import com.brarotia.zhilincommunity.activity.neighbours.Neighbor_publish;
import com.brarotia.zhilincommunity.activity.neighbours.Neighbours_class;
import com.brarotia.zhilincommunity.activity.neighbours.Search_neighbor;
import com.brarotia.zhilincommunity.adapter.Neigh_adapter;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.LuntanFragmentBean;
import com.brarotia.zhilincommunity.bean.Neigh_bean;
import com.brarotia.zhilincommunity.bean.New_neighbours_fragment_bean;
import com.brarotia.zhilincommunity.bean.PLBeanAA;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.GlideImageLoader_Round;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.ExpandTextView;
import com.brarotia.zhilincommunity.view.KeyMapDailog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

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
 * Neighbour feed fragment. The header holds search, publish, the new-message bar, a banner and
 * four category icons; below it is a paged post list with likes, collects and comments. Request
 * codes are listRequestCode for a list page, 200 for like or collect, 300 for the reverse, 330
 * to delete a post, 400 to add a comment, 500 to delete and 600 to append.
 */
public class New_Neighbours_fragment extends BaseFragment implements HttpManager.OnHttpResponseListener {
    /**
     * Views in the list header, found once in initView; setBean fills the new-message avatar and
     * text from each list reply.
     */
    private CircleImageView msg_head;
    private TextView msg_txt;
    /**
     * Header button that opens Neighbor_publish for a result with request code 100;
     * onActivityResult reloads the feed when it comes back with result code 100.
     */
    private TextView btn_search;
    /**
     * The four category icons and their captions; setBean loads them and wires their clicks only
     * when the reply carries exactly four icons, and otherwise leaves them untouched.
     */
    ImageView icon_img_1;
    ImageView icon_img_2;
    ImageView icon_img_3;
    ImageView icon_img_4;
    TextView icon_text_1;
    TextView icon_text_2;
    TextView icon_text_3;
    TextView icon_text_4;
    /**
     * Filled again by initBanner on every successful list reply, since setBean calls it each time.
     */
    Banner banner;
    /**
     * list and adapter back the Neigh_adapter set first in initView; xinwen later gives the list
     * view mAdapter instead, so the rows on screen come from mList.
     */
    private List<Neigh_bean> list;
    private XListView listView;
    private Neigh_adapter adapter;
    /**
     * Header view; kept across initView calls so it is added to the list view only once.
     */
    private View search;
    private PopupWindow popupWindow;
    /**
     * The comment input dialog last opened by updateEditTextBodyVisible; the comment reply
     * listener dismisses whatever this field holds when the server answer arrives.
     */
    private KeyMapDailog dialog;
    /**
     * New-message bar; hidden when tapped, and shown again by setBean whenever a list reply
     * reports a new message.
     */
    private RelativeLayout msg_muber;
    LuntanFragmentBean luntanFragmentBean;
    /**
     * Latest parsed list reply. setBean, initBanner and the icon click listeners all read it, so
     * an icon tap uses the ids and names of the most recent reply, not those present when the
     * listener was set.
     */
    New_neighbours_fragment_bean new_neighbours_fragment_bean;
    /**
     * mList mirrors the posts shown by mAdapter. Row code finds items in mList either by index
     * (position) or by identity (indexOf), so every add or remove touches both, always in the same
     * order and at the same index.
     */
    private QuickAdapter<New_neighbours_fragment_bean.dataBean.lstBean> mAdapter;
    private List<New_neighbours_fragment_bean.dataBean.lstBean> mList;
    /**
     * Owner nickname read once in initView; up_zan_str adds it to or removes it from a post's
     * comma-separated like names.
     */
    String wner_name;

    /**
     * Inflates the feed layout with no parent; the list view inside it is looked up in initView.
     */
    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.neighbours_luntan_activity, null);
        Log.e("论坛------》", "aaaaaaa");
        return view;
    }

    /**
     * Reads the view id but takes no action; header and row clicks are handled by listeners set in
     * initView, xinwen and setBean.
     */
    @Override
    public void clickEvent(View v) {
        v.getId();
    }

    /**
     * Scratch list reused by every convert call: emptied, filled with one view per comment of the
     * row being bound, then handed to that row's comment container.
     */
    private List<View> views = new ArrayList<>();
    List<View> mViews = new ArrayList<>();

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroy; while registered, onEvent receives Event
        // posts.
        EventBus.getDefault().register(this);
        // Resizes the window content above the soft keyboard, which the comment dialog brings up.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        wner_name = PreferenceUtils.getPrefString(getActivity(), "login_owner_nickname", "");
        listView = (XListView) $(R.id.neigh_listView);
        // The header is inflated and added only the first time; a second addHeaderView call would
        // stack another header above the list.
        if (search == null) {
            search = View.inflate(getActivity(), R.layout.neigh_top_view, null);
            listView.addHeaderView(search, null, false);
        }
        banner = search.findViewById(R.id.banner);
        icon_img_1 = search.findViewById(R.id.icon_img_1);
        icon_img_2 = search.findViewById(R.id.icon_img_2);
        icon_img_3 = search.findViewById(R.id.icon_img_3);
        icon_img_4 = search.findViewById(R.id.icon_img_4);
        icon_text_1 = search.findViewById(R.id.icon_text_1);
        icon_text_2 = search.findViewById(R.id.icon_text_2);
        icon_text_3 = search.findViewById(R.id.icon_text_3);
        icon_text_4 = search.findViewById(R.id.icon_text_4);
        TextView search_ed = search.findViewById(R.id.search_ed);
        msg_muber = search.findViewById(R.id.msg_muber);
        msg_head = search.findViewById(R.id.msg_head);
        msg_txt = search.findViewById(R.id.msg_txt);
        btn_search = search.findViewById(R.id.btn_search);
        // This adapter is what the list view shows until loadData runs xinwen and replaces it with
        // mAdapter.
        list = new ArrayList<>();
        adapter = new Neigh_adapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Page 1 restarts the feed: mList and mAdapter are emptied before the request, so
                // the reply is appended into empty lists rather than after old rows.
                listView.setPullLoadEnable(true);
                page = 1;
                mList.clear();
                mAdapter.clear();
                listRequestCode++;
                // Asks for page size "10" under the list request code.
                HttpJsonRusult.httpOwnerNeighbor_new(getActivity(), login_city, shequ_id, title, owner_id, page + "", "10", listRequestCode, New_Neighbours_fragment.this);
                // onLoadEnd runs right after the request is sent, not when it returns, so the pull
                // indicator stops before the new rows arrive.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page under the unchanged listRequestCode, so case 100 appends
                // its posts after the rows already shown. Example: with pages 1 and 2 loaded, page
                // becomes 3; if that request fails, onHttpRequestError sets it back to 2.
                page++;
                HttpJsonRusult.httpOwnerNeighbor_new(getActivity(), login_city, shequ_id, title, owner_id, page + "", "10", listRequestCode, New_Neighbours_fragment.this);
                onLoadEnd();
            }
        });
        //点击搜索框
        search_ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Search_neighbor.class));
            }
        });
        //点击发布按钮
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 pairs with the check in onActivityResult, which also needs
                // result code 100 before it reloads.
                startActivityForResult(new Intent(getActivity(), Neighbor_publish.class), 100);
            }
        });
        //点击朋友圈提示
        msg_muber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Act_Reply.class));
                // The bar is hidden at once; only a later list reply whose is_new_msg is not "0"
                // shows it again.
                msg_muber.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void initListener() {

    }

    private String shequ_id = "";
    private String title = "";
    private String owner_id = "";
    private String login_city = "";
    int page = 1;
    // Changes on every refresh and reload, so replies to earlier list requests are ignored.
    private int listRequestCode = 1000;

    @Override
    public void loadData() {
        Log.e("论坛------》", "aaaaaaa");
        shequ_id = PreferenceUtils.getPrefString(getActivity(), "login_shequ_id", "");
        owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        login_city = PreferenceUtils.getPrefString(getActivity(), "login_city", "");
        HttpJsonRusult.httpOwnerNeighbor_new(getActivity(), login_city, shequ_id, title, owner_id, page + "", "10", listRequestCode, this);
        mList = new ArrayList<>();
        xinwen();
    }

    /**
     * Builds a QuickAdapter over mList whose convert fills one post row, wiring its delete,
     * collect, like and comment actions, then installs it on the list view.
     */
    private void xinwen() {
        mAdapter = new QuickAdapter<New_neighbours_fragment_bean.dataBean.lstBean>(getActivity(), R.layout.tiaosaoshichang_liebiao_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, New_neighbours_fragment_bean.dataBean.lstBean item) {
                ImageView head = (ImageView) helper.getView().findViewById(R.id.tiaosao_lst_avatar);
                // A failed or missing avatar load shows no_img1 instead.
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.no_img1);
                Glide.with(getActivity()).load(item.getAvatar()).apply(options).into(head);
                helper.setText(R.id.tiaosao_lst_name, item.getNickname());
                // The like-names line shows only when zan_str is non-empty; up_zan_str keeps that
                // string in step after a like or unlike.
                if (item.getZan_str().length() > 0) {
                    helper.setText(R.id.zan_names, item.getZan_str());
                    helper.setVisible(R.id.zan_names,true);
                }else {
                    helper.setVisible(R.id.zan_names,false);
                }
                // The delete button appears only on posts whose owner_id equals the logged-in
                // owner's id, so only one's own posts can send request 330.
                if (item.getOwner_id().equals(owner_id)) {
                    helper.setVisible(R.id.shanchu, true);
                } else {
                    helper.setVisible(R.id.shanchu, false);
                }
                //删除信息
                helper.setOnClickListener(R.id.shanchu, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Request code 330 deletes the whole post. On success the row is removed
                        // from both lists at the item's current index in mList.
                        HttpJsonRusult.markert_del(getActivity(), owner_id, item.getId(), shequ_id, item.getClass_id(), 330,
                                new HttpManager.OnHttpResponseListener() {
                                    @Override
                                    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(resultJson);
                                            switch (requestCode) {
                                                case 330:
                                                    SimpleHUD.dismiss();
                                                    if (jsonObject.getBoolean("success")) {
                                                        Dialog.toast(jsonObject.getString("message"), getActivity());
                                                        int pos = mList.indexOf(item);
                                                        mList.remove(pos);
                                                        mAdapter.remove(pos);
                                                        mAdapter.notifyDataSetChanged();
                                                    }
                                                    break;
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
                helper.setText(R.id.location_name, item.getShequ_name());
                helper.setText(R.id.shoucang_number, item.getZan_num());
                helper.setText(R.id.pinglun_number, item.getPl_num());
                // transaction_type picks the label background: "1", "2" and "3" each have a colour
                // of their own and any other value gets colorPrimaryDark. The label text is the
                // item's label in every case.
                String ty = item.getTransaction_type();
                zuo.biao.library.util.Log.e("type->", ty);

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
                helper.setVisible(R.id.tiaosao_lst_type, true);
                // The expandable text gets the post id through setJump as well as its text.
                ExpandTextView neigh_1_text = (ExpandTextView) helper.getView().findViewById(R.id.tiaosao_lst_desc);
                neigh_1_text.setText(item.getItem_detail());
                neigh_1_text.setJump(getActivity(), item.getId());
                helper.setText(R.id.tiaosao_lst_duan_time, item.getDuan_time());
                //包含图片
                LinearLayout imgLinear = (LinearLayout) helper.getView().findViewById(R.id.tiaosao_lst_img_linear);
                // With photos, ig holds the image addresses. When a video is present too, slot 0
                // is kept for the video thumbnail and photo k goes to slot k + 1. Example: two
                // photos and a video give ig of length 3 as [thumb, photo0, photo1]. getVideo()
                // must return a list here, empty when there is no video.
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
                    // The tag is set to the row position just before the comparison, so the test
                    // always holds and the image container is rebuilt on every bind.
                    imgLinear.setTag(helper.getPosition());
                    if (Integer.parseInt(imgLinear.getTag() + "") == helper.getPosition()) {
                        imgLinear.removeAllViews();
                        if (item.getArticle_photo().size() > 0) {
                            // Only the first video is used: its thumbnail fills slot 0 and its
                            // path is what tapping the first cell plays.
                            if (item.getVideo().size() > 0) {
                                imgLinear.removeAllViews();
                                ig[0] = item.getVideo().get(0).getThumb();
                                setImg_Video(imgLinear, ig, helper.getPosition(), item.getVideo().get(0).getPath(), item.getVideo().get(0).getThumb());
                            } else {
                                imgLinear.removeAllViews();
                                setImg(imgLinear, ig, helper.getPosition());
                            }
                        }
                    }
                } else {
                    // Without photos, a one-slot array holds the video thumbnail. With neither
                    // photos nor video the container is simply emptied, so a reused row never
                    // keeps another post's images.
                    String[] ig = new String[1];
                    imgLinear.setTag(helper.getPosition());
                    imgLinear.removeAllViews();
                    if (item.getVideo().size() > 0) {
                        imgLinear.removeAllViews();
                        ig[0] = item.getVideo().get(0).getThumb();
                        setImg_Video(imgLinear, ig, helper.getPosition(), item.getVideo().get(0).getPath(), item.getVideo().get(0).getThumb());
                    }
                }

                // The collect button shows only when the server sends is_shoucang. Its view tag
                // stores that value as an int, 1 for collected and 0 for not, and the tag, not the
                // item, decides which request a tap sends.
                if (item.getIs_shoucang() != null) {
                    helper.setVisible(R.id.shoucang, true);
                    helper.setTag(R.id.shoucang, Integer.parseInt(item.getIs_shoucang()));
                    if (item.getIs_shoucang().equals("0")) {
                        helper.setImageResource(R.id.shoucang, R.mipmap.shoucang1);
                    } else if (item.getIs_shoucang().equals("1")) {
                        helper.setImageResource(R.id.shoucang, R.mipmap.shoucang_1);
                    }

                    helper.setOnClickListener(R.id.shoucang, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Collect toggles at once: the icon, the item's is_shoucang and the
                            // tag all flip before any answer. The 300 or 200 reply goes to this
                            // fragment's onHttpRequestSuccess, which only shows the server
                            // message.
                            if (helper.getTag(R.id.shoucang) == 1) {
                                HttpJsonRusult.un_shoucang(getActivity(), owner_id, item.getId(), 300, New_Neighbours_fragment.this);
                                helper.setImageResource(R.id.shoucang, R.mipmap.shoucang1);
                                item.setIs_shoucang("0");
                                helper.setTag(R.id.shoucang, 0);
                            } else if (helper.getTag(R.id.shoucang) == 0) {
                                HttpJsonRusult.shoucang(getActivity(), owner_id, item.getId(), 200, New_Neighbours_fragment.this);
                                helper.setImageResource(R.id.shoucang, R.mipmap.shoucang_1);
                                item.setIs_shoucang("1");
                                helper.setTag(R.id.shoucang, 1);
                            }
                        }
                    });
                } else {
                    helper.setVisible(R.id.shoucang, false);
                }

                //是否赞过
                helper.setTag(R.id.tiaosao_lst_shoucang, Integer.parseInt(item.getIs_zan()));
                // The like tag holds is_zan parsed to an int; is_zan "1" shows the filled icon and
                // any other value the empty one.
                if (item.getIs_zan().equals("1")) {
                    helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan_y);
                } else {
                    helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan);
                }
                //赞
                helper.setOnClickListener(R.id.tiaosao_lst_shoucang, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike and like change nothing until the server answers success. Each
                        // has its own listener, so these replies never reach the fragment's 300
                        // and 200 cases.
                        if (helper.getTag(R.id.tiaosao_lst_shoucang) == 1) {
                            HttpJsonRusult.httptun_thumbs_up(getActivity(), owner_id, item.getId(), 300, new HttpManager.OnHttpResponseListener() {
                                @Override
                                public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(resultJson);
                                        switch (requestCode) {
                                            case 300:
                                                SimpleHUD.dismiss();
                                                // On success the item's is_zan is set, and
                                                // up_zan_str adjusts the names and count for this
                                                // item's index in mList before the list redraws.
                                                if (jsonObject.getBoolean("success")) {
                                                    Dialog.toast(jsonObject.getString("message"), getActivity());
                                                    helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan);
                                                    helper.setTag(R.id.tiaosao_lst_shoucang, 1);
                                                    item.setIs_zan("0");
                                                    up_zan_str(mList.indexOf(item),false);
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                                break;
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
                                        switch (requestCode) {
                                            case 200:
                                                SimpleHUD.dismiss();
                                                if (jsonObject.getBoolean("success")) {
                                                    Dialog.toast(jsonObject.getString("message"), getActivity());
                                                    helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan_y);
                                                    helper.setTag(R.id.tiaosao_lst_shoucang, 0);
                                                    item.setIs_zan("1");
                                                    up_zan_str(mList.indexOf(item),true);
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                                break;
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
                //评论
                views.clear();
                // The comment container is tagged with this row's position and emptied, so a row
                // reused by the list does not keep another post's comments.
                helper.setTag(R.id.tiaosao_lst_pl_linear, helper.getPosition());
                helper.clearLinearAddView(R.id.tiaosao_lst_pl_linear);
                // Comments are drawn only when the first comment has a non-empty nickname;
                // otherwise the container stays empty.
                if (item.getPl().size() > 0 && !item.getPl().get(0).getNickname().equals("")) {
                    for (int i = 0; i < item.getPl().size(); i++) {
                        final View rb = View.inflate(getActivity(), R.layout.tiaosaoshichang_list_item_pl_view, null);
                        TextView name = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_name);
                        TextView con = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_con);
                        LinearLayout pl_linear = (LinearLayout) rb.findViewById(R.id.pl_linear);
                        name.setTag(i);
                        getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rb.setLayoutParams(layoutParams);

                        // name was tagged with i just above, so this test always holds and every
                        // comment view ends up in views.
                        if ((int) name.getTag() == i) {
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(
                                    R.color.pinglunname));
                            ForegroundColorSpan balackSpan = new ForegroundColorSpan(getResources().getColor(
                                    R.color.black));
                            ForegroundColorSpan gratSpan = new ForegroundColorSpan(getResources().getColor(
                                    R.color.color_232323));
                            String nickname = item.getPl().get(i).getNickname();
                            String pnickname = item.getPl().get(i).getPnickname();
                            String con1 = item.getPl().get(i).getCon();
                            con.setVisibility(View.GONE);
                            // A comment whose hid is neither "0" nor empty is a reply and reads
                            // nickname, a four-character separator, the replied-to nickname, a
                            // colon and the text. The spans follow those lengths: with nickname
                            // "ab", pnickname "cd" and text "hi" the string has 11 characters; 0
                            // to 2 is the first name, 2 to 6 the separator, 6 to 9 covers "cd:"
                            // and 9 to 11 the text.
                            if (!item.getPl().get(i).getHid().equals("0") && !item.getPl().get(i).getHid().equals("")) {
                                name.setText(nickname + " 回复 " + pnickname + ":" + con1);
                                SpannableStringBuilder builder = new SpannableStringBuilder(name.getText()
                                        .toString());
                                builder.setSpan(redSpan, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(gratSpan, nickname.length(), nickname.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pinglunname)), nickname.length() + 4, nickname.length() + 4 + pnickname.length() + 1,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(balackSpan, nickname.length() + 4 + pnickname.length() + 1,
                                        nickname.length() + 4 + pnickname.length() + 1 + con1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                name.setText(builder);
                            } else {
                                // A top-level comment reads nickname, colon and text, and the name
                                // colour covers the colon too. Example: "ab:hi" colours 0 to 3 as
                                // the name and 3 to 5 as the text.
                                name.setText(nickname + ":" + con1);
                                SpannableStringBuilder builder = new SpannableStringBuilder(name.getText()
                                        .toString());
                                builder.setSpan(redSpan, 0, nickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(balackSpan, nickname.length() + 1, nickname.length() + 1 + con1.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                name.setText(builder);
                            }
                            views.add(rb);
                        }

                        final int finalI = i;
                        if (item.getPl().size() > 0) {
                            // Tapping one's own comment records position and pl_position and hands
                            // the comment's id and owner to Isyouke.IsDelteTS_New with mHandler,
                            // which later removes that comment from mList. Tapping anyone else's
                            // comment opens the reply dialog with that comment's id and owner as
                            // hid and huid.
                            if (item.getPl().get(i).getOwner_id().equals(owner_id)) {
                                pl_linear.setTag(helper.getPosition());
                                pl_linear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Log.e("position-->", "" + helper.getPosition());
                                        // The listener belongs to pl_linear itself, so view and
                                        // pl_linear are the same view and their tags are always
                                        // equal.
                                        if (Integer.parseInt(view.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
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
                                    public void onClick(View view) {
                                        Log.e("position-->", "" + helper.getPosition());
                                        if (Integer.parseInt(view.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
                                            // item_id, position and class_id are fields read when
                                            // the dialog's send runs, so they are set here before
                                            // updateEditTextBodyVisible opens it.
                                            item_id = item.getId();
                                            position = helper.getPosition();
                                            pl_position = finalI;
                                            class_id = item.getClass_id();
                                            updateEditTextBodyVisible(View.VISIBLE, item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), item.getPl().get(finalI).getNickname(), item.getClass_id());
                                        }
                                    }
                                });
                            }
                        } else {
                            pl_linear.setOnClickListener(null);
                        }
                    }
                    // The container tag was set to this position above, so the views built in the
                    // loop are attached to it here.
                    if (helper.getPosition() == (Integer) helper.getTag(R.id.tiaosao_lst_pl_linear)) {
                        helper.setLinearAddView(R.id.tiaosao_lst_pl_linear, views);
                    }
                }

                //评论
                helper.setOnClickListener(R.id.tiaosao_lst_pinglun, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A top-level comment passes "0" for hid and huid and an empty name, so
                        // the dialog shows the plain comment prompt rather than a reply to
                        // someone.
                        item_id = item.getId();
                        Log.e("item_id---->", item.getId());
                        position = helper.getPosition();
                        class_id = item.getClass_id();
                        updateEditTextBodyVisible(View.VISIBLE, "0", "0", "", item.getClass_id());
                    }
                });
            }
        };
        // From here on the list view shows mAdapter in place of the Neigh_adapter set in initView.
        listView.setAdapter(mAdapter);
    }

    /**
     * Updates the like names and count of the post at position in mList after a like (add true) or
     * an unlike. Names are comma separated and zan_num must parse as an int. Example with
     * wner_name "c": "a,b" on add becomes "a,b,c" and the count rises by one; "a,b,c" on unlike
     * becomes "a,b" and the count drops by one. If zan_str is already empty, an add sets it to
     * wner_name, while an unlike changes neither names nor count.
     */
    public void up_zan_str(int position,boolean add) {
        String new_zan_str = "";
        if (mList.get(position).getZan_str().length() > 0) {
            String[] imgs = mList.get(position).getZan_str().split(",");
            if (add) {
                int zan_number = Integer.valueOf(mList.get(position).getZan_num());
                zan_number++;
                for (int i = 0; i < imgs.length; i++) {
                    new_zan_str += imgs[i] + ",";
                }
                new_zan_str += wner_name;
                mList.get(position).setZan_str(new_zan_str);
                mList.get(position).setZan_num(zan_number + "");
            } else {
                int zan_number = Integer.valueOf(mList.get(position).getZan_num());
                zan_number--;
                // With a single name left the string is emptied outright, whatever that name is.
                if (imgs.length == 1) {
                    mList.get(position).setZan_str("");
                }else {
                    for (int i = 0; i < imgs.length; i++) {
                        // Every entry equal to wner_name is dropped, and the trailing comma the
                        // loop leaves is cut just below.
                        if (!imgs[i].equals(wner_name)) {
                            new_zan_str += imgs[i] + ",";
                        }
                    }
                    if (new_zan_str.length() > 0) {
                        new_zan_str = new_zan_str.substring(0, new_zan_str.length() - 1);
                    }
                    mList.get(position).setZan_str(new_zan_str);
                }
                mList.get(position).setZan_num(zan_number + "");
            }
        }else {
            if (add) {
                int zan_number = Integer.valueOf(mList.get(position).getZan_num());
                zan_number++;
                mList.get(position).setZan_str(wner_name);
                mList.get(position).setZan_num(zan_number + "");
            }
        }
    }

    /**
     * Redraws the rows, then refreshes the header from new_neighbours_fragment_bean: the
     * new-message bar, the banner and, when exactly four icons arrive, their images, captions and
     * click targets. Case 100 calls it after every list page, so the header is rebuilt on
     * load-more too.
     */
    public void setBean() {
        mAdapter.notifyDataSetChanged();
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.no_img1);
        // is_new_msg "0" hides the bar; any other value shows it with the message text and avatar,
        // using no_img1 when the avatar fails.
        if (new_neighbours_fragment_bean.getData().getNew_msg().getIs_new_msg().equals("0")) {
            msg_muber.setVisibility(View.GONE);
        } else {
            msg_muber.setVisibility(View.VISIBLE);
            msg_txt.setText(new_neighbours_fragment_bean.getData().getNew_msg().getMsg());
            Glide.with(getActivity()).load(new_neighbours_fragment_bean.getData().getNew_msg().getAvatar()).apply(options).into(msg_head);
        }
        initBanner();

        // Icons are bound only when the list has exactly four entries; any other size leaves the
        // four views and their listeners as they were.
        if (new_neighbours_fragment_bean.getData().getIcon().size() == 4) {
            Glide.with(getActivity()).load(new_neighbours_fragment_bean.getData().getIcon().get(0).getClass_img()).apply(options).into(icon_img_1);
            Glide.with(getActivity()).load(new_neighbours_fragment_bean.getData().getIcon().get(1).getClass_img()).apply(options).into(icon_img_2);
            Glide.with(getActivity()).load(new_neighbours_fragment_bean.getData().getIcon().get(2).getClass_img()).apply(options).into(icon_img_3);
            Glide.with(getActivity()).load(new_neighbours_fragment_bean.getData().getIcon().get(3).getClass_img()).apply(options).into(icon_img_4);
            icon_text_1.setText(new_neighbours_fragment_bean.getData().getIcon().get(0).getClass_name());
            icon_text_2.setText(new_neighbours_fragment_bean.getData().getIcon().get(1).getClass_name());
            icon_text_3.setText(new_neighbours_fragment_bean.getData().getIcon().get(2).getClass_name());
            icon_text_4.setText(new_neighbours_fragment_bean.getData().getIcon().get(3).getClass_name());
            // Each icon opens Neighbours_class with that icon's id as transaction_type and its
            // class name as name, read from the reply held at tap time.
            icon_img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Neighbours_class.class).putExtra("transaction_type", new_neighbours_fragment_bean.getData().getIcon().get(0).getId()).putExtra("name", new_neighbours_fragment_bean.getData().getIcon().get(0).getClass_name()), true);
                }
            });
            icon_img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Neighbours_class.class).putExtra("transaction_type", new_neighbours_fragment_bean.getData().getIcon().get(1).getId()).putExtra("name", new_neighbours_fragment_bean.getData().getIcon().get(1).getClass_name()), true);
                }
            });
            icon_img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Neighbours_class.class).putExtra("transaction_type", new_neighbours_fragment_bean.getData().getIcon().get(2).getId()).putExtra("name", new_neighbours_fragment_bean.getData().getIcon().get(2).getClass_name()), true);
                }
            });
            icon_img_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Neighbours_class.class).putExtra("transaction_type", new_neighbours_fragment_bean.getData().getIcon().get(3).getId()).putExtra("name", new_neighbours_fragment_bean.getData().getIcon().get(3).getClass_name()), true);
                }
            });
        }

    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("success")) {
                Gson gson = new Gson();
                // Only the reply to the current list request reaches case 100.
                switch (requestCode == listRequestCode ? 100 : requestCode) {
                    case 100:
                        SimpleHUD.dismiss();
                        if (jsonObject.getBoolean("success")) {
                            Log.e("reuslt+100", resultJson);
                            new_neighbours_fragment_bean = gson.fromJson(resultJson, New_neighbours_fragment_bean.class);
                            mAdapter.addAll(new_neighbours_fragment_bean.getData().getLst());
                            mList.addAll(new_neighbours_fragment_bean.getData().getLst());
                            setBean();
                        } else {
                            // A failed list reply shows its msg field, while the other cases read
                            // message; nothing is appended.
                            Dialog.toast(jsonObject.getString("msg"), getActivity());
                        }
                        break;
                    // Collect and uncollect replies only show the server message; the row already
                    // changed when it was tapped.
                    case 200:
                        SimpleHUD.dismiss();
                        if (jsonObject.getBoolean("success")) {
                            Dialog.toast(jsonObject.getString("message"), getActivity());
                        }
                        break;
                    case 300:
                        SimpleHUD.dismiss();
                        if (jsonObject.getBoolean("success")) {
                            Dialog.toast(jsonObject.getString("message"), getActivity());
                        }
                        break;
                    // Comment replies go to the dialog's own listener, so code 400 does nothing
                    // here.
                    case 400:
                        break;
                    // Code 500 tests status instead of success and removes the row at the field
                    // position from both lists.
                    case 500:
                        SimpleHUD.dismiss();
                        Log.e("reuslt+500", resultJson);
                        if (jsonObject.getString("status").equals("200")) {
                            Dialog.toast("删除成功", getActivity());
                            mList.remove(position);
                            mAdapter.remove(position);
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                }

                // Code 600 is checked after the switch and appends posts only when status is
                // "200", without calling setBean, so the header keeps its earlier content.
                if (requestCode == 600) {
                    SimpleHUD.dismiss();
                    Log.e("reuslt+100", resultJson);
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
        // When the current list request fails past page 1, page steps back so the next load-more
        // asks for the same page again. Example: page 3 fails, page returns to 2 and the next pull
        // asks for 3 once more. On page 1, and for any other request code, nothing changes.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after publishing, only when both the request and result codes are 100. Community
        // and owner are read again but login_city is not, the search title is cleared, and the
        // feed restarts from page 1 under a new list code.
        if (requestCode == 100 && resultCode == 100) {
            Log.e("aaa-->", "bbb");
            shequ_id = PreferenceUtils.getPrefString(getActivity(), "login_shequ_id", "");
            owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
            page = 1;
            mList.clear();
            mAdapter.clear();
            title = "";
            listRequestCode++;
            HttpJsonRusult.httpOwnerNeighbor_new(getActivity(), login_city, shequ_id, title, owner_id, page + "", "10", listRequestCode, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so EventBus stops delivering to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /*
     * Activity、Fragment、Thread中 定义onEvent方法， 用于接收处理事件
     */
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("harvic", msg);
        if (event.getMsg().equals("shequ_change") || event.getMsg().equals("wodefabu")) {
            shequ_id = PreferenceUtils.getPrefString(getActivity(), "login_shequ_id", "");
            owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
            page = 1;
            mList.clear();
            mAdapter.clear();
            title = "";
            listRequestCode++;
            HttpJsonRusult.httpOwnerNeighbor_new(getActivity(), login_city, shequ_id, title, owner_id, page + "", "10", listRequestCode, this);
        }
    }

    /**
     * Lays images out in rows of three inside imglineaer, each cell a quarter of the display width
     * and 200 pixels high; all three size branches build the same params. Row count q is ((n - 1)
     * / 3) + 1: for 7 images q is 3, row 0 shows images 0 to 2, row 1 shows 3 to 5 and row 2 shows
     * 6. Tapping cell i of row i1 opens ImagePagerActivity on the whole list at index i1 * 3 + i.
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
            q = ((imgs.length - 1) / 3) + 1;
            zuo.biao.library.util.Log.e("hhhhh--->", q + "");
        }
        for (int i1 = 0; i1 < q; i1++) {

            View linear = View.inflate(getActivity(), R.layout.shoufangfabu_biaoqian_linear, null);
            LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);
            // The loop runs over every image from this row's start on; rows 0 and 1 attach only
            // their first three cells, and row 2 attaches all it builds.
            for (int i = 0; i < imgs.length - (i1 * 3); i++) {
                View rb = View.inflate(getActivity(), R.layout.luntan_img_linaer, null);
                ImageView img = (ImageView) rb.findViewById(R.id.luntan_img);
                int m = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams layoutParams = null;
                if (q == 1 && imgs.length == 1) {
                    Log.e("length->", "1");
                    layoutParams = new LinearLayout.LayoutParams(m / 4, 200);

                } else if (q == 1 && imgs.length == 2) {
                    Log.e("length->", "2");
                    layoutParams = new LinearLayout.LayoutParams(m / 4, 200);
                } else {
                    Log.e("length->", "3");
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
                Glide.with(getActivity()).load(imgs[(i1 * 3) + i]).apply(options).into(img);
                final int finalI = i;
                final int finalI1 = i1;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
                        ImagePagerActivity.startImagePagerActivity(getActivity(), list, finalI + (finalI1 * 3), imageSize);
                    }
                });
            }
            imglineaer.addView(linear);
        }
    }

    /**
     * Same three-per-row grid as setImg, but imgs[0] is the video thumbnail. Tapping the first
     * cell of the first row plays path through PictureSelector's external video player; any other
     * cell opens ImagePagerActivity at index i1 * 3 + i of the whole list, which counts the
     * thumbnail as index 0. Example: a thumbnail and two photos make one row, and tapping its
     * third cell opens the pager at index 2, the second photo.
     */
    private void setImg_Video(LinearLayout imglineaer, final String[] imgs, final int posiont, final String path, String img_path) {
        Log.e("imgs:", imgs.length + "");
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.no_img3);
        final List<String> list = new ArrayList<>();
        for (int h = 0; h < imgs.length; h++) {
            list.add(imgs[h]);
            Log.e("imgs[h]:", imgs[h] + "");
        }
        int q = 1;
        if (imgs.length > 0) {
            q = ((imgs.length - 1) / 3) + 1;
            zuo.biao.library.util.Log.e("hhhhhVideo--->", q + "");
        }
        for (int i1 = 0; i1 < q; i1++) {
            View linear = View.inflate(getActivity(), R.layout.shoufangfabu_biaoqian_linear, null);

            LinearLayout linearLayout = linear.findViewById(R.id.linear);
            for (int i = 0; i < imgs.length - (i1 * 3); i++) {
                View rb = View.inflate(getActivity(), R.layout.luntan_img_linaer, null);
                final ImageView img = rb.findViewById(R.id.luntan_img);
                int m = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams layoutParams = null;
                if (q == 1 && imgs.length == 1) {
                    Log.e("length->", "1");
                    layoutParams = new LinearLayout.LayoutParams(m / 4, 200);

                } else if (q == 1 && imgs.length == 2) {
                    Log.e("length->", "2");
                    layoutParams = new LinearLayout.LayoutParams(m / 4, 200);
                } else {
                    Log.e("length->", "3");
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
                Glide.with(getActivity()).load(imgs[(i1 * 3) + i]).apply(options).into(img);
                final int finalI = i;
                final int finalI1 = i1;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
     * Row and comment index chosen by the last comment tap or reply tap; the comment reply, code
     * 500 and mHandler all act on mList at these indexes.
     */
    int position = 0;
    int pl_position = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Stops both the refresh and load-more indicators and sets the refresh-time label shown on the
     * next pull.
     */
    private void onLoadEnd() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    /**
     * Returns true for every key code; the back-key branch has no body.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        }
        return true;
    }

    /**
     * Post id and class id for the comment the dialog will send, set by the tap that opened it.
     * Inside updateEditTextBodyVisible the class_id parameter shadows this field, so the send uses
     * the value passed in.
     */
    String item_id = "";
    String class_id = "";

    /**
     * Opens a KeyMapDailog whose prompt is the plain comment label when name is empty, or the
     * reply label followed by name. On send the comment goes out as request 400 with hid, huid,
     * the post id from item_id and the class_id parameter; a reply carrying data appends a new
     * plBean to the post at position, redraws, closes the dialog and may show the score message.
     */
    public void updateEditTextBodyVisible(int visibility, final String hid, final String huid, String name, final String class_id) {
        String huifuname = "";
        if (name.equals("")) {
            huifuname = "评论";
        } else {
            huifuname = "回复" + name;
        }
        dialog = new KeyMapDailog(huifuname + "：", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(final String inputText) {
                // 当点击dialog发送按钮时调用此处
                // 发布信息
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    public void run() {
                        HttpJsonRusult.httpmarket_comment_add(getActivity(), class_id, owner_id, item_id, inputText, shequ_id, hid, huid, 400
                                , new HttpManager.OnHttpResponseListener() {
                                    @Override
                                    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                        Log.e("result+400", resultJson);
                                        Gson gson = new Gson();
                                        // The reply is parsed into PLBeanAA; one without data is
                                        // shown as its message. The new comment is built from its
                                        // data, with the typed text as content.
                                        PLBeanAA plBeanAA = gson.fromJson(resultJson, PLBeanAA.class);
                                        SimpleHUD.dismiss();
                                        if (plBeanAA.getData() == null) {
                                            Dialog.toast(plBeanAA.getMessage(), getActivity());
                                            return;
                                        }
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
                                        // The score message appears centred when score_limit is
                                        // not "1" and score is not "0", as a normal toast when
                                        // score_limit is "1", and not at all when score_limit is
                                        // not "1" and score is "0".
                                        if (!plBeanAA.getData().getScore_limit().equals("1")) {
                                            if (!plBeanAA.getData().getScore().equals("0")) {
                                                Dialog.toastCenter(plBeanAA.getMessage(), getActivity());
                                            }
                                        } else {
                                            Dialog.toast(plBeanAA.getMessage(), getActivity());
                                        }

                                    }

                                    @Override
                                    public void onHttpRequestError(int requestCode, Exception exception) {

                                    }
                                });
                    }
                };
                // A zero delay still runs the request on a later pass of this thread's looper,
                // after sendBack has returned.
                handler.postDelayed(runnable, 0);
            }
        });
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Fills the banner from the latest reply's banner images, with 3000 ms auto play and the
     * indicator on the right. When the reply has no banner images a single fixed string is added,
     * so setImages never gets an empty list; taps are only logged.
     */
    private void initBanner() {
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < new_neighbours_fragment_bean.getData().getBanner().size(); i++) {
            urlList.add(new_neighbours_fragment_bean.getData().getBanner().get(i).getImage());
        }
        if (urlList.size() == 0) {
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        banner.setImageLoader(new GlideImageLoader_Round());
        banner.setImages(urlList);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                zuo.biao.library.util.Log.e("_____________________:", "" + position);
            }
        });
    }

    /**
     * Given to Isyouke.IsDelteTS_New when owners tap their own comments. A message whose what is
     * 100 removes comment pl_position from the post at position in mList and redraws; other codes
     * are ignored.
     */
    Handler mHandler = new Handler() {//此方法在ui线程运行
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
