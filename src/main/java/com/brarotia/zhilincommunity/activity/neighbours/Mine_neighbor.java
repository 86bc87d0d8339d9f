/*
 * Shows a paged, pull-to-refresh list of the signed-in owner's neighbour posts, using the
 * community and owner ids read from preferences, and keeps the local row data in step with the
 * server after each action. initData requests page 1, onHttpRequestSuccess appends each accepted
 * page to mList and the adapter, and the adapter's convert binds one post bean to a row: images,
 * like names, comments and buttons. Row actions change the bean in mList and call
 * notifyDataSetChanged, so convert redraws the row from the bean. The fields position,
 * pl_position, item_id and class_id carry the tapped row from a click to a later reply or handler
 * message, so they only ever describe the most recent tap.
 */
package com.brarotia.zhilincommunity.activity.neighbours;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Lists the current owner's own neighbour posts (list request code, ten per page) and handles
 * likes, favourites, comments, replies and deletion on each row. Request codes 200/300 are shared:
 * favourites send their replies to this activity's onHttpRequestSuccess, while likes use their own
 * listeners.
 */
public class Mine_neighbor extends FragmentActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {


    private XListView xlvShow;
    private QuickAdapter<New_neighbours_fragment_bean.dataBean.lstBean> mAdapter;
    private List<New_neighbours_fragment_bean.dataBean.lstBean> mList;
    private View footView;
    private TextView wodefabu;
    /**
     * Nickname of the signed-in owner. up_zan_str adds it to, or removes it from, a post's
     * comma-separated like names, so it must match the form the server uses in zan_str.
     */
    private String wner_name;

    private KeyMapDailog dialog;
    private LinearLayout news_back, ll_topbar, footerview_more;
    TiaosaoshichangBean tiaosaoshichangBean;//分类实体
    New_neighbours_fragment_bean new_neighbours_fragment_bean;
    private List<View> views = new ArrayList<>();
    private ImageView shishen;
    private List<Map<String, String>> pictures = new ArrayList<>();
    private int headerHeight;
    private boolean isSpread = false;
    private LinearLayout huwai, guanfang, qinzi;
    /**
     * city_id and login_city are both read from the "login_city" preference. Each field starts as
     * "" so that string concatenation and equals calls have a value before initData runs.
     */
    private String city_id = "", owner_id = "", login_city = "", shequ_id = "", transaction_type = "", keyword = "";
    /**
     * One-based page number sent with every list request. It is reset to 1 on refresh, increased
     * before each load-more request, and decreased again when a load-more request fails.
     */
    int page = 1;
    // Changes on every refresh and reload, so replies to earlier list requests are ignored.
    private int listRequestCode = 1000;
    String item_id = "";
    String class_id = "";
    /**
     * Adapter index of the post last tapped and index of the comment within it. The comment reply
     * listener, the code-500 branch and mHandler all read them later, so a second tap before a
     * reply arrives redirects that reply to the newer row.
     */
    int position = 0, pl_position = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.tiaosaoshichang_wodefabu:
                // Isyouke.Showing gates the action; the intent is only started when it returns
                // true.
                boolean q = new Isyouke().Showing(this, 6);
                if (q) {
                    // The intent carries tiaosaoshichangBean.getData(), so the tap is ignored
                    // while that bean is still null.
                    if (tiaosaoshichangBean == null) {
                        return;
                    }
                    CommonUtil.toActivity(this, new Intent(this, Wodefabu.class).putExtra("state", "我的发布").putExtra("class", tiaosaoshichangBean.getData()), true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiaosaoshichang_main_activity);
        initView();
        initData();
        initListener();

    }


    public void initView() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        // An empty default means a missing nickname is added to like lists as an empty name.
        wner_name = PreferenceUtils.getPrefString(this, "login_owner_nickname", "");
        ll_topbar = (LinearLayout) findViewById(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = (LinearLayout) findViewById(R.id.news_back);
        news_back.setOnClickListener(this);
        xlvShow = (XListView) findViewById(R.id.xlv_show);
        wodefabu = (TextView) this.findViewById(R.id.tiaosaoshichang_wodefabu);
        TextView tv_city = (TextView) this.findViewById(R.id.tv_city);
        // The publish entry is hidden on this screen, and the title is fixed to the neighbour
        // label.
        wodefabu.setVisibility(View.GONE);
        tv_city.setText("邻里");


    }

    public void initData() {


        // Both extras may be absent; only transaction_type is turned into "" when null.
        transaction_type = getIntent().getStringExtra("transaction_type");
        keyword = getIntent().getStringExtra("name");
        // Missing preferences fall back to "", so the list request is sent with empty ids rather
        // than failing here.
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        city_id = PreferenceUtils.getPrefString(this, "login_city", "");
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        login_city = PreferenceUtils.getPrefString(this, "login_city", "");
        if (transaction_type == null) {
            transaction_type = "";
        }

        // The list reply writes into mList and mAdapter, so both must exist by the time the first
        // response arrives.
        HttpJsonRusult.my_neighbor_list(this, shequ_id, owner_id, page + "", "10", listRequestCode, this);

        mList = new ArrayList<>();
        // Builds the adapter around mList and attaches it to the list view.
        xinwen();

    }

    public void initListener() {
        //下拉刷新和上拉加载功能


        xlvShow.setPullRefreshEnable(true);
        // Both gestures are turned on; each listener sends a list request using the current
        // listRequestCode.
        xlvShow.setPullLoadEnable(true);
        //设置监听器
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            //下拉刷新的动作
            @Override
            public void onRefresh() {
                // Load-more is turned back on at each refresh.
                xlvShow.setPullLoadEnable(true);
                page = 1;
                // Both collections are emptied before the new page 1 arrives, so rows from the old
                // result never mix with the new one.
                mAdapter.clear();
                mList.clear();
                // After the increment, a load-more reply still carrying the old code matches no
                // branch in onHttpRequestSuccess, since the code starts at 1000 and only grows,
                // and it is dropped.
                listRequestCode++;
                HttpJsonRusult.my_neighbor_list(Mine_neighbor.this, shequ_id, owner_id, page + "", "10", listRequestCode, Mine_neighbor.this);
                // The header and footer indicators are stopped as soon as the request is issued,
                // not when its reply arrives.
                onLoadEnd();

            }

            //上拉加载的动作
            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent; the reply for the list code is
                // appended to the rows already loaded.
                page = page + 1;
                // The current code is reused, so this page is accepted unless a refresh or
                // activity result changes the code before the reply comes back. For example, going
                // from page 2 to page 3 appends the rows of page 3 after the twenty rows already
                // shown.
                HttpJsonRusult.my_neighbor_list(Mine_neighbor.this, shequ_id, owner_id, page + "", "10", listRequestCode, Mine_neighbor.this);
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap only shows its list position as a toast. That position comes from the
                // list view, which may count a header row.
                Toast.makeText(Mine_neighbor.this, position + "", Toast.LENGTH_LONG).show();
            }
        });
    }


    private void xinwen() {
        // The adapter is given mList. Every later insert or removal is applied to both mList and
        // the adapter at the same index, so that an index taken from one is valid in the other.
        mAdapter = new QuickAdapter<New_neighbours_fragment_bean.dataBean.lstBean>(this, R.layout.tiaosaoshichang_liebiao_item, mList) {

            @Override
            protected void convert(final BaseAdapterHelper helper, final New_neighbours_fragment_bean.dataBean.lstBean item) {
                // A failed avatar load shows the no_img1 placeholder.
                ImageView head = helper.getView().findViewById(R.id.tiaosao_lst_avatar);
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.no_img1);
                Glide.with(Mine_neighbor.this).load(item.getAvatar()).apply(options).into(head);
                helper.setText(R.id.tiaosao_lst_name, item.getNickname());
                // The like names line is hidden when the post has no likers, so no empty row is
                // drawn.
                if (item.getZan_str().length() > 0) {
                    helper.setVisible(R.id.zan_names, true);
                    helper.setText(R.id.zan_names, item.getZan_str());

                } else {
                    helper.setVisible(R.id.zan_names, false);
                }
                // The delete button is shown only on posts whose owner id equals the signed-in
                // owner id. Its click listener is attached either way.
                if (item.getOwner_id().equals(owner_id)) {
                    helper.setVisible(R.id.shanchu, true);
                } else {

                    helper.setVisible(R.id.shanchu, false);
                }
                helper.setOnClickListener(R.id.shanchu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion uses request code 330 with its own listener, so the reply never
                        // reaches this activity's shared handler. A reply without success=true
                        // leaves the row in place.
                        HttpJsonRusult.markert_del(Mine_neighbor.this, owner_id, item.getId(), shequ_id, item.getClass_id(), 330, new HttpManager.OnHttpResponseListener() {
                            @Override
                            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resultJson);
                                    if (requestCode == 330) {
                                        SimpleHUD.dismiss();
                                        if (jsonObject.getBoolean("success")) {
                                            Dialog.toast(jsonObject.getString("message"), Mine_neighbor.this);
                                            // The row is removed from both lists only after the
                                            // server reports success, at the post's index in mList.
                                            int index = mList.indexOf(item);
                                            if (index >= 0) {
                                                mList.remove(index);
                                                mAdapter.remove(index);
                                                mAdapter.notifyDataSetChanged();
                                            }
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
                // Counts are shown as the strings the server sent. up_zan_str rewrites zan_num
                // locally after a like or unlike.
                helper.setText(R.id.shoucang_number, item.getZan_num());//点赞数量
                helper.setText(R.id.pinglun_number, item.getPl_num());//评论数量
                final String type = item.getTransaction_type();
                Log.e("type->", type);
                // Transaction types "1", "2" and "3" each get their own tag colour; any other
                // value falls back to colorPrimaryDark. The label text is the same item label in
                // every case.
                if (type.equals("1")) {
                    helper.setBackgroundColor(R.id.tiaosao_lst_type, getResources().getColor(R.color.zengsong));
                    helper.setText(R.id.tiaosao_lst_type, item.getLabel());
                } else if (type.equals("2")) {
                    helper.setBackgroundColor(R.id.tiaosao_lst_type, getResources().getColor(R.color.churang));
                    helper.setText(R.id.tiaosao_lst_type, item.getLabel());
                } else if (type.equals("3")) {
                    helper.setBackgroundColor(R.id.tiaosao_lst_type, getResources().getColor(R.color.ffd543));
                    helper.setText(R.id.tiaosao_lst_type, item.getLabel());
                } else {
                    helper.setBackgroundColor(R.id.tiaosao_lst_type, getResources().getColor(R.color.colorPrimaryDark));
                    helper.setText(R.id.tiaosao_lst_type, item.getLabel());
                }
                helper.setText(R.id.location_name, item.getShequ_name());
                helper.setVisible(R.id.tiaosao_lst_type, true);
                // Long descriptions go into an ExpandTextView, and setJump is given the post id.
                final ExpandTextView neigh_1_text = helper.getView().findViewById(R.id.tiaosao_lst_desc);
                neigh_1_text.setText(item.getItem_detail());
                helper.setText(R.id.tiaosao_lst_duan_time, item.getDuan_time());
                neigh_1_text.setJump(Mine_neighbor.this, item.getId());

                LinearLayout imgLinear = helper.getView().findViewById(R.id.tiaosao_lst_img_linear);
                // With photos, the array holds one slot per photo, plus slot 0 when a video
                // exists. With no photos, only a video thumbnail can be shown.
                if (item.getArticle_photo() != null && item.getArticle_photo().size() > 0) {
                    String imgs[] = null;
                    // Example: a video and two photos give imgs of length 3, laid out as [thumb,
                    // photo0, photo1]. Slot 0 is filled below before setImg_Video is called.
                    if (item.getVideo().size() > 0) {
                        // 首位留给视频封面
                        imgs = new String[item.getArticle_photo().size() + 1];
                        for (int k = 0; k < item.getArticle_photo().size(); k++) {
                            imgs[k + 1] = item.getArticle_photo().get(k);
                        }

                    } else {
                        imgs = new String[item.getArticle_photo().size()];
                        for (int k = 0; k < item.getArticle_photo().size(); k++) {
                            imgs[k] = item.getArticle_photo().get(k);
                        }
                    }

                    // The tag is set to the row position and then compared with that same
                    // position, so this check passes on each bind.
                    imgLinear.setTag(helper.getPosition());
                    if (Integer.parseInt("" + imgLinear.getTag()) == helper.getPosition()) {

                        // Rows are recycled, so the container is emptied before building, or a
                        // reused row would keep the images of the post it showed before.
                        imgLinear.removeAllViews();
                        if (item.getArticle_photo().size() > 0) {
                            if (item.getVideo().size() > 0) {
                                // The first video's thumbnail fills the reserved slot 0, and its
                                // path is passed so that the first tile can play it.
                                imgs[0] = item.getVideo().get(0).getThumb();
                                imgLinear.removeAllViews();
                                setImg_Video(imgLinear, imgs, helper.getPosition(), item.getVideo().get(0).getPath(), item.getVideo().get(0).getThumb());
                            } else {

                                imgLinear.removeAllViews();
                                setImg(imgLinear, imgs, helper.getPosition());
                            }
                        }


                    }
                } else {
                    // A post without photos but with a video shows only the video thumbnail. A
                    // post with neither keeps an empty container.
                    final String imgs[] = new String[1];
                    imgLinear.setTag(helper.getPosition());
                    imgLinear.removeAllViews();
                    if (item.getVideo().size() > 0) {
                        imgs[0] = item.getVideo().get(0).getThumb();
                        imgLinear.removeAllViews();
                        setImg_Video(imgLinear, imgs, helper.getPosition(), item.getVideo().get(0).getPath(), item.getVideo().get(0).getThumb());
                    }
                }
                // A null favourite flag hides the star. Otherwise the flag is parsed into the view
                // tag, and Integer.parseInt throws if it is not numeric.
                if (item.getIs_shoucang() != null) {
                    helper.setVisible(R.id.shoucang, true);
                    // The tag, not the bean, is what the click listener reads to choose between
                    // the favourite and unfavourite request.
                    helper.setTag(R.id.shoucang, Integer.parseInt(item.getIs_shoucang()));
                    if (item.getIs_shoucang().equals("0")) {
                        helper.setImageResource(R.id.shoucang, R.mipmap.shoucang1);
                    } else if (item.getIs_shoucang().equals("1")) {
                        helper.setImageResource(R.id.shoucang, R.mipmap.shoucang_1);

                    }
                    helper.setOnClickListener(R.id.shoucang, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The icon, the bean and the tag flip at once, before the server
                            // answers, and the request goes out with code 300 or 200. The reply
                            // only shows its toast in onHttpRequestSuccess; a failed request does
                            // not undo the flip.
                            if (helper.getTag(R.id.shoucang) == 1) {
                                HttpJsonRusult.un_shoucang(Mine_neighbor.this, owner_id, item.getId(), 300, Mine_neighbor.this);
                                helper.setImageResource(R.id.shoucang, R.mipmap.shoucang1);
                                item.setIs_shoucang("0");
                                helper.setTag(R.id.shoucang, 0);
                            } else if (helper.getTag(R.id.shoucang) == 0) {
                                HttpJsonRusult.shoucang(Mine_neighbor.this, owner_id, item.getId(), 200, Mine_neighbor.this);
                                helper.setImageResource(R.id.shoucang, R.mipmap.shoucang_1);

                                item.setIs_shoucang("1");
                                helper.setTag(R.id.shoucang, 1);
                            }
                        }
                    });
                } else {
                    helper.setVisible(R.id.shoucang, false);
                }


                // The like state is copied into the tag as 0 or 1, and Integer.parseInt throws if
                // is_zan is not numeric. A tag of 1 means the owner has already liked the post.
                helper.setTag(R.id.tiaosao_lst_shoucang, Integer.parseInt(item.getIs_zan()));

                if (item.getIs_zan().equals("1")) {

                    helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan_y);

                } else {

                    helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan);
                }
                helper.setOnClickListener(R.id.tiaosao_lst_shoucang, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tag 1 sends an unlike with code 300 and any other tag sends a like with
                        // code 200. Both use their own listener, so the shared handler's 200/300
                        // branches never see these replies.
                        if (helper.getTag(R.id.tiaosao_lst_shoucang) == 1) {
                            HttpJsonRusult.httptun_thumbs_up(Mine_neighbor.this, owner_id, item.getId(), 300, new HttpManager.OnHttpResponseListener() {
                                @Override
                                public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(resultJson);
                                        if (requestCode == 300) {

                                            SimpleHUD.dismiss();
                                            if (jsonObject.getBoolean("success")) {
                                                Dialog.toast(jsonObject.getString("message"), Mine_neighbor.this);
                                                // notifyDataSetChanged below rebinds the row, and
                                                // convert then resets the icon and tag from is_zan.
                                                // So the value that lasts is the bean's is_zan, not
                                                // the tag set here.
                                                helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan);
                                                helper.setTag(R.id.tiaosao_lst_shoucang, 1);
                                                item.setIs_zan("0");
                                                int index = mList.indexOf(item);
                                                if (index >= 0) {
                                                    // indexOf finds the bean's current row. If the post
                                                    // has left mList, for example after a refresh, the
                                                    // count and the names are left alone.
                                                    up_zan_str(index, false);
                                                }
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
                            // Unlike the unlike call, this request also sends the community id.
                            HttpJsonRusult.httpthumbs_up(Mine_neighbor.this, owner_id, item.getId(), shequ_id, 200, new HttpManager.OnHttpResponseListener() {
                                @Override
                                public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(resultJson);
                                        if (requestCode == 200) {
                                            SimpleHUD.dismiss();
                                            if (jsonObject.getBoolean("success")) {

                                                Dialog.toast(jsonObject.getString("message"), Mine_neighbor.this);
                                                helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan_y);
                                                helper.setTag(R.id.tiaosao_lst_shoucang, 0);
                                                item.setIs_zan("1");
                                                int index = mList.indexOf(item);
                                                if (index >= 0) {
                                                    up_zan_str(index, true);
                                                }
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
                // views is one list shared by all rows. It is cleared at the start of every bind
                // and then filled with this post's comment views only.
                views.clear();

                // The comment container is tagged with the row position, and the check before
                // attaching the views compares against that tag.
                helper.setTag(R.id.tiaosao_lst_pl_linear, helper.getPosition());
                helper.clearLinearAddView(R.id.tiaosao_lst_pl_linear);
                // Comments are drawn only when the first comment has a non-empty nickname. A post
                // whose first entry has an empty nickname shows none of its comments.
                if (item.getPl().size() > 0&&!item.getPl().get(0).getNickname().equals("")) {


                    // One inflated view per comment. Each view is built fresh on every bind, so
                    // the listeners inside it always refer to the current item.
                    for (int i = 0; i < item.getPl().size(); i++) {
                        View itemView = View.inflate(Mine_neighbor.this, R.layout.tiaosaoshichang_list_item_pl_view, null);
                        TextView name = itemView.findViewById(R.id.tiaosao_lst_pl_name);
                        TextView con = itemView.findViewById(R.id.tiaosao_lst_pl_con);
                        LinearLayout pl_linear = itemView.findViewById(R.id.pl_linear);
                        name.setTag(i);
                        int height = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        itemView.setLayoutParams(layoutParams);
                        if ((Integer) name.getTag() == i) {
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.pinglunname));
                            ForegroundColorSpan balackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
                            ForegroundColorSpan gratSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_232323));
                            String nickname = item.getPl().get(i).getNickname();
                            String pnickname = item.getPl().get(i).getPnickname();
                            String con1 = item.getPl().get(i).getCon();
                            con.setVisibility(View.GONE);
                            // A non-empty hid other than "0" marks a reply and is drawn as "nick
                            // 回复 pnick:con"; otherwise the comment is drawn as "nick:con". In both
                            // forms the comment sits in the name view and the separate content
                            // view is hidden.
                            if (!item.getPl().get(i).getHid().equals("0") && !item.getPl().get(i).getHid().equals("")) {
                                name.setText(nickname + " 回复 " + pnickname + ":" + con1);
                                SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                // Spans for nick "Li", pnick "Wang" and con "ok" (text length 13):
                                // [0,2) name colour, [2,6) the four-character " 回复 " in 232323,
                                // [6,11) "Wang:" in name colour, [11,13) black.
                                builder.setSpan(redSpan, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(gratSpan, nickname.length(), nickname.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pinglunname)), nickname.length() + 4, nickname.length() + 4 + pnickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(balackSpan, nickname.length() + 4 + pnickname.length() + 1, nickname.length() + 4 + pnickname.length() + 1 + con1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                name.setText(builder);
                            } else {
                                // Spans for nick "Li" and con "ok": [0,3) covers "Li:" in the name
                                // colour and [3,5) covers "ok" in black.
                                name.setText(nickname + ":" + con1);
                                SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                builder.setSpan(redSpan, 0, nickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(balackSpan, nickname.length() + 1, nickname.length() + 1 + con1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                name.setText(builder);

                            }


                            views.add(itemView);
                        }
                        // Copied to a final local so the listener keeps the index of this comment,
                        // not the loop's final value.
                        final int finalI = i;
                        if (item.getPl().size() > 0) {

                            // Tapping one of the owner's own comments starts deletion. Tapping
                            // anyone else's comment opens the reply box aimed at that comment.
                            if (item.getPl().get(i).getOwner_id().equals(owner_id)) {
                                pl_linear.setTag(helper.getPosition());
                                pl_linear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        android.util.Log.e("position-->", helper.getPosition() + "");
                                        if (Integer.parseInt("" + v.getTag()) == Integer.parseInt("" + pl_linear.getTag())) {
                                            position = helper.getPosition();
                                            pl_position = finalI;
                                            // Isyouke.IsDelteTS_New receives the comment id, its
                                            // owner and mHandler. The local removal happens only
                                            // in mHandler when a message with what 100 arrives,
                                            // and it uses the position and pl_position stored just
                                            // above.
                                            new Isyouke().IsDelteTS_New(Mine_neighbor.this, item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), mHandler);
                                        }
                                    }
                                });
                            } else {
                                pl_linear.setTag(helper.getPosition());
                                pl_linear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        android.util.Log.e("position-->", helper.getPosition() + "");
                                        if (Integer.parseInt("" + v.getTag()) == Integer.parseInt("" + pl_linear.getTag())) {
                                            // The shared fields are set before the dialog opens,
                                            // because the send callback reads item_id, class_id
                                            // and position only when the reply is sent.
                                            item_id = item.getId();
                                            position = helper.getPosition();
                                            pl_position = finalI;
                                            class_id = item.getClass_id();
                                            // The comment id and the commenter id become hid and
                                            // huid, and the nickname makes the dialog title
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
                    // This check compares the row position with the tag set before the loop, so
                    // the views are attached on each bind that reaches here.
                    if (helper.getPosition() == (int) helper.getTag(R.id.tiaosao_lst_pl_linear)) {
                        helper.setLinearAddView(R.id.tiaosao_lst_pl_linear, views);
                    }

                }
                // A top-level comment sends hid and huid as "0", and the empty name makes the
                // dialog title "评论：".
                helper.setOnClickListener(R.id.tiaosao_lst_pinglun, new View.OnClickListener() {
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

        // The adapter is attached before the first list reply can arrive, because initData calls
        // xinwen right after issuing the request.
        xlvShow.setAdapter(mAdapter);
    }

    /**
     * 显示视频封面和多个图片，每行3张图片，点击第一张播放视频
     * imglineaer :装所有图片的线性布局
     * imgs：图片资源地址，为数组
     */
    private void setImg_Video(LinearLayout imglineaer, String imgs[], int posiont, final String path, String img_path) {
        // Lays out the thumbnail and the photos in rows of three tiles; only the tile at row 0,
        // column 0 plays the video.
        android.util.Log.e("imgs:", "" + imgs.length);
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.no_img3);
        // The pager gets the whole array as a list, including the thumbnail at index 0, so a photo
        // tile's pager index matches its slot in imgs.
        final List<String> list = new ArrayList<>();
        for (int h = 0; h < imgs.length; h++) {
            list.add(imgs[h]);
            android.util.Log.e("imgs[h]:", "" + imgs[h]);
        }
        int rows = 1;
        if (imgs.length > 0) {
            // Ceiling of length / 3: lengths 1–3 give one row, 4–6 give two rows, and 7 gives
            // three rows.
            rows = (imgs.length - 1) / 3 + 1;
            Log.e("hhhhhVideo--->", "" + rows);
        } else {
            rows = 1;
        }
        for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
            View linear = View.inflate(Mine_neighbor.this, R.layout.shoufangfabu_biaoqian_linear, null);
            LinearLayout linearLayout = linear.findViewById(R.id.linear);

            // The loop runs for every remaining image, not just three. Row 0 and row 1 attach only
            // tiles with i < 3; row 2 and later attach every tile the loop builds.
            for (int i = 0; i < imgs.length - rowIndex * 3; i++) {
                View itemView = View.inflate(Mine_neighbor.this, R.layout.luntan_img_linaer, null);
                ImageView img = itemView.findViewById(R.id.luntan_img);
                int height = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams layoutParams = null;
                // All three branches produce the same size: a quarter of the display width wide
                // and 200 pixels high.
                if (rows == 1 && imgs.length == 1) {
                    android.util.Log.e("length->", 1 + "");
                    layoutParams = new LinearLayout.LayoutParams(height / 4, 200);

                } else if (rows == 1 && imgs.length == 2) {
                    android.util.Log.e("length->", 2 + "");
                    layoutParams = new LinearLayout.LayoutParams(height / 4, 200);
                } else {
                    android.util.Log.e("length->", 3 + "");
                    layoutParams = new LinearLayout.LayoutParams(height / 4, 200);
                }
                itemView.setLayoutParams(layoutParams);
                // Example with five images: row 0 loops i = 0..4 and attaches tiles 0–2; row 1
                // loops i = 0..1 and attaches the tiles for imgs[3] and imgs[4].
                if (rowIndex == 0 && i < 3) {
                    linearLayout.addView(itemView);
                } else if (rowIndex == 1 && i < 3) {
                    linearLayout.addView(itemView);
                } else if (rowIndex == 2) {
                    linearLayout.addView(itemView);
                }

                // rowIndex * 3 + i maps the tile to its slot in imgs; for row 1, column 0 that is
                // slot 3. A failed load shows no_img3.
                Glide.with(Mine_neighbor.this).load(imgs[rowIndex * 3 + i]).apply(options).into(img);
                final int finalI = i;
                final int finalI1 = rowIndex;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first tile of the first row plays the video path through
                        // PictureSelector. Every other tile opens the pager at rowIndex * 3 + i.
                        if (finalI == 0 && finalI1 == 0) {
                            PictureSelector.create(Mine_neighbor.this).externalPictureVideo(path);

                        } else {
                            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(Mine_neighbor.this.getWindowManager().getDefaultDisplay().getWidth(), Mine_neighbor.this.getWindowManager().getDefaultDisplay().getHeight());
                            ImagePagerActivity.startImagePagerActivity(Mine_neighbor.this, list, finalI + finalI1 * 3, imageSize);
                        }

                    }
                });
            }
            imglineaer.addView(linear);
        }
    }

    /**
     * Applies a like or unlike locally to the bean at position in mList: adjusts zan_num by one
     * and adds or removes wner_name in the comma-separated zan_str. Integer.valueOf throws
     * NumberFormatException when zan_num is not numeric; both like listeners catch it.
     */
    public void up_zan_str(int position, boolean add) {
        String zan_str = "";
        String new_zan_str = "";
        String zan_number = "";
        int number = 0;
        zan_number = mList.get(position).getZan_num();
        number = Integer.valueOf(zan_number);
        // Non-empty name list: rebuild it. An empty list can only gain a name; an unlike on an
        // empty list changes nothing, not even the count.
        if (mList.get(position).getZan_str().length() > 0) {
            zan_str = mList.get(position).getZan_str();
            // Splitting "A,B" gives ["A","B"]. A string with no comma gives a single entry.
            String imgs[] = zan_str.split(",");
            if (add == true) {
                number = number + 1;
                for (int i = 0; i < imgs.length; i++) {
                    // Adding rebuilds "A,B" as "A,B," and then appends the nickname, giving
                    // "A,B,Me", while zan_num goes from 3 to 4.
                    new_zan_str = new_zan_str + imgs[i] + ",";
                }
                new_zan_str = new_zan_str + wner_name;
                mList.get(position).setZan_str(new_zan_str);
                mList.get(position).setZan_num(number + "");
            } else {
                number = number - 1;
                // A single name is assumed to be the owner's own, so the list becomes "" without
                // comparing.
                if (imgs.length == 1) {
                    mList.get(position).setZan_str("");
                } else {
                    for (int i = 0; i < imgs.length; i++) {
                        // Every entry equal to wner_name is dropped: "A,Me,B" becomes "A,B," and
                        // then "A,B" after the trailing comma is cut.
                        if (!imgs[i].equals(wner_name)) {
                            new_zan_str = new_zan_str + imgs[i] + ",";
                        }
                    }
                    // The length check avoids substring(0, -1) when every entry matched and
                    // nothing was kept.
                    if (new_zan_str.length() > 0) {
                        new_zan_str = new_zan_str.substring(0, new_zan_str.length() - 1);
                    }
                    mList.get(position).setZan_str(new_zan_str);
                }
                mList.get(position).setZan_num(number + "");
            }

        } else {
            // With no names yet, a like makes the list just the owner's nickname and raises the
            // count by one, for example from "0" to "1".
            if (add == true) {
                number++;
                mList.get(position).setZan_str(wner_name);
                mList.get(position).setZan_num(number + "");
            }
        }
    }


    /**
     * 显示多个图片，每行3张图片
     * imglineaer :装所有图片的线性布局
     * imgs：图片资源地址，为数组
     */
    private void setImg(LinearLayout imglineaer, String imgs[], int posiont) {
        // Lays out photo tiles in the same grid as setImg_Video, with no video slot, and uses
        // no_img1 for failed loads.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.no_img1);
        final List<String> list = new ArrayList<>();
        for (int h = 0; h < imgs.length; h++) {
            list.add(imgs[h]);
        }
        int rows = 1;
        if (imgs.length > 0) {
            // Rows follow the same ceiling rule: nine photos give (9 - 1) / 3 + 1 = 3 rows.
            rows = (imgs.length - 1) / 3 + 1;
            Log.e("hhhhh--->", rows + "");
        } else {
            rows = 1;
        }
        for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
            View linear = View.inflate(Mine_neighbor.this, R.layout.shoufangfabu_biaoqian_linear, null);
            LinearLayout linearLayout = linear.findViewById(R.id.linear);
            for (int i = 0; i < imgs.length - rowIndex * 3; i++) {
                View itemView = View.inflate(Mine_neighbor.this, R.layout.luntan_img_linaer, null);
                ImageView img = itemView.findViewById(R.id.luntan_img);
                int height = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams layoutParams = null;
                if (rows == 1 && imgs.length == 1) {
                    android.util.Log.e("length->", 1 + "");
                    layoutParams = new LinearLayout.LayoutParams(height / 4, 200);

                } else if (rows == 1 && imgs.length == 2) {
                    android.util.Log.e("length->", 2 + "");
                    layoutParams = new LinearLayout.LayoutParams(height / 4, 200);
                } else {
                    android.util.Log.e("length->", 3 + "");
                    layoutParams = new LinearLayout.LayoutParams(height / 4, 200);
                }
                itemView.setLayoutParams(layoutParams);
                // The same attach rule applies: rows 0 and 1 take only tiles with i < 3, and later
                // rows take every tile built.
                if (rowIndex == 0 && i < 3) {
                    linearLayout.addView(itemView);
                } else if (rowIndex == 1 && i < 3) {
                    linearLayout.addView(itemView);
                } else if (rowIndex == 2) {
                    linearLayout.addView(itemView);
                }
                Glide.with(Mine_neighbor.this).load(imgs[rowIndex * 3 + i]).apply(options).into(img);
                android.util.Log.e("img-->", imgs[rowIndex * 3 + i]);
                final int finalI = i;
                final int finalI1 = rowIndex;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(Mine_neighbor.this.getWindowManager().getDefaultDisplay().getWidth(), Mine_neighbor.this.getWindowManager().getDefaultDisplay().getHeight());
                        // Each tile opens the pager at its own slot, for example index 4 for row
                        // 1, column 1.
                        ImagePagerActivity.startImagePagerActivity(Mine_neighbor.this, list, finalI + finalI1 * 3, imageSize);
                    }
                });
            }


            imglineaer.addView(linear);
        }


    }

    /**
     * Carries out the local half of deleting a comment. It is bound to the looper of the thread
     * that created the activity, so the removal runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Uses the position and pl_position saved by the last comment tap. A list that
                    // changed in between removes whichever comment now sits at those indexes.
                    mList.get(position).getPl().remove(pl_position);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {

            JSONObject jsonObject = new JSONObject(resultJson);

            // Replies without a "success" key are ignored, including those for codes 500 and 600,
            // which then decide on "status".
            if (jsonObject.has("success")) {
                Gson gson = new Gson();

                // Checked first because listRequestCode changes at runtime. Starting at 1000 and
                // only growing, it never equals the fixed codes below.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();

                    if (jsonObject.getBoolean("success")) {
                        android.util.Log.e("reuslt+100", resultJson);
                        new_neighbours_fragment_bean = gson.fromJson(resultJson, New_neighbours_fragment_bean.class);
                        // The page is added to the adapter and to mList in the same order, so
                        // their indexes stay aligned for later indexOf and remove calls.
                        mAdapter.addAll(new_neighbours_fragment_bean.getData().getLst());
                        mList.addAll(new_neighbours_fragment_bean.getData().getLst());
                    }
                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    if (jsonObject.getBoolean("success")) {
                        Dialog.toast(jsonObject.getString("message"), Mine_neighbor.this);
                    }
                } else if (requestCode == 300) {
                    SimpleHUD.dismiss();
                    if (jsonObject.getBoolean("success")) {
                        Dialog.toast(jsonObject.getString("message"), Mine_neighbor.this);
                    }
                } else if (requestCode == 400) {


                } else if (requestCode == 500) {
                    SimpleHUD.dismiss();
                    android.util.Log.e("reuslt+500", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("删除成功", Mine_neighbor.this);
                        mList.remove(position);
                        mAdapter.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // A separate if, not part of the chain above, so a 600 reply is still checked
                // after the chain. Its rows are appended like a list page.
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
        // A failed load-more steps the page back, so the next pull asks for the same page again.
        // For example, a failure on page 3 returns page to 2. A failed first page stays at 1, and
        // failures of replies with older codes are ignored.
        if (requestCode == listRequestCode && page > 1) {
            page = page - 1;
        }
    }

    /**
     * 回复评论弹出框
     */

    public void updateEditTextBodyVisible(int visibility, String hid, String huid, String name) {
        String huifuname = "";
        // An empty name means a new top-level comment; otherwise the title names the person being
        // answered.
        if (name.equals("")) {
            huifuname = "评论";
        } else {
            huifuname = "回复" + name;
        }

        dialog = new KeyMapDailog(huifuname + "：", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(final String inputText) {
                // The delay of 0 runs the request on a later turn of the current thread's looper
                // instead of inside sendBack. hid and huid come from the call that opened this
                // dialog.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // class_id, item_id and the target row index come from the shared fields
                        // at send time, not from the values captured when the dialog was opened.
                        HttpJsonRusult.httpmarket_comment_add(Mine_neighbor.this, class_id, owner_id, item_id, inputText, shequ_id, hid, huid, 400, new HttpManager.OnHttpResponseListener() {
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
                                        // The new comment is built from the server's returned ids
                                        // and names, plus the text just typed, so it can be shown
                                        // without reloading the list.
                                        final New_neighbours_fragment_bean.dataBean.lstBean.plBean pl = new New_neighbours_fragment_bean.dataBean.lstBean.plBean();
                                        pl.setId(plBeanAA.getData().getId());
                                        pl.setNeighbor_id(plBeanAA.getData().getNeighbor_id());
                                        pl.setCon(inputText);
                                        pl.setOwner_id(plBeanAA.getData().getOwner_id());
                                        pl.setNickname(plBeanAA.getData().getNickname());
                                        pl.setHid(plBeanAA.getData().getHid());
                                        pl.setHuid(plBeanAA.getData().getHuid());
                                        pl.setPnickname(plBeanAA.getData().getPnickname());
                                        // The comment is appended to the post at the shared
                                        // position, and the rebind draws it at the end of that
                                        // post's comments.
                                        mList.get(position).getPl().add(pl);
                                        mAdapter.notifyDataSetChanged();
                                        dialog.dismiss();

                                        // When score_limit is not "1", the message is shown
                                        // centred only if score is not "0"; when it is "1", the
                                        // message is always shown as a plain toast.
                                        if (!plBeanAA.getData().getScore_limit().equals("1")) {
                                            if (!plBeanAA.getData().getScore().equals("0")) {
                                                Dialog.toastCenter(plBeanAA.getMessage(), Mine_neighbor.this);
                                            }

                                        } else {
                                            Dialog.toast(plBeanAA.getMessage(), Mine_neighbor.this);

                                        }

                                    } else {
                                        // Status "1101" on a failed comment sends the user to
                                        // TuichuLogin. Other failures leave the dialog open
                                        // without a message.
                                        if (jsonObject.getString("status").equals("1101")) {
                                            CommonUtil.toActivity(Mine_neighbor.this, new Intent(Mine_neighbor.this, TuichuLogin.class), true);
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


    // 结束刷新和加载
    private void onLoadEnd() {
        // Stops both indicators and sets the refresh time label. It is called right after a
        // request is sent, so the indicators do not wait for the data.
        xlvShow.stopRefresh();

        xlvShow.stopLoadMore();

        xlvShow.setRefreshTime("刚刚");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request and result code 100 trigger a reload. It resets the page and both
        // collections and bumps the code like a pull refresh, but leaves the load-more setting as
        // it is.
        if (requestCode == 100 && resultCode == 100) {
            android.util.Log.e("aaa-->", "bbb");
            page = 1;
            mList.clear();
            mAdapter.clear();
            listRequestCode++;

            HttpJsonRusult.my_neighbor_list(this, shequ_id, owner_id, page + "", "10", listRequestCode, this);


        }
    }
}
