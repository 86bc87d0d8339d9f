/*
 * Lists the signed-in owner's saved items for one tab of the favourites screen inside a
 * pull-to-refresh XListView, ten items per page. loadData reads the owner and community ids from
 * preferences, sends the first page request under listRequestCode and calls qingqiu to build that
 * tab's QuickAdapter. onHttpRequestSuccess first handles the session status codes, then parses
 * list replies by request code and tab name, adding the same beans to the tab's list and to its
 * adapter. The 邻里帖子 and 跳蚤市场 rows can also add and remove favourites, give thumbs-up, delete
 * posts, and add or delete comments. Each tap stores the row and comment index in shared fields,
 * and the reply handlers and the two Handlers read those fields to know which item to change. name
 * must be set before initListener and loadData run, because every branch compares it.
 */
package com.brarotia.zhilincommunity.activity.login.mine.shoucang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.News_more;
import com.brarotia.zhilincommunity.activity.login.community.shenghuobaike.Xiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.GonggaoFragmentBean;
import com.brarotia.zhilincommunity.bean.LuntanFragmentBean;
import com.brarotia.zhilincommunity.bean.PLBeanAA;
import com.brarotia.zhilincommunity.bean.PLBeanBB;
import com.brarotia.zhilincommunity.bean.ShouCang_Linli;
import com.brarotia.zhilincommunity.bean.ShoucangFiveBean;
import com.brarotia.zhilincommunity.bean.ShoucangThreeBean;
import com.brarotia.zhilincommunity.bean.ShoucangTwoBean;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.GetColor;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.ExpandTextView;
import com.brarotia.zhilincommunity.view.KeyMapDailog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * One tab of the favourites screen. The tab is chosen by name: 通知公告, 生活百科, 商家, 邻里帖子 or 跳蚤市场. Each
 * has its own list and adapter.
 */
public class ShoucangFragment extends BaseFragment implements HttpManager.OnHttpResponseListener {

    /**
     * A void method, not a constructor: callers set the tab name on an existing instance. It has
     * to run before initListener and loadData, because name starts out null and those methods call
     * name.equals in every branch.
     */
    public void ShoucangFragment(String name) {
        this.name = name;
    }

    /**
     * Scratch list of views shared by the star strip of the 商家 rows and the comment block of post
     * rows. Each build clears it first and then passes it to setLinearAddView, so rows are built
     * one at a time.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Signed-in owner id, read from preferences in loadData. It is sent with every request and
     * compared with post and comment owners to decide between offering delete and opening a reply.
     * It stays empty until loadData runs.
     */
    String owner_id = "";
    /**
     * Comment input dialog most recently opened by either updateEditTextBodyVisible overload; the
     * comment reply handlers dismiss this dialog once the new comment has been added to its row.
     */
    private KeyMapDailog dialog;
    private String name, shequ_id = "";
    /**
     * Page number sent with each list request. onRefresh resets it to 1, onLoadMore raises it, and
     * onHttpRequestError lowers it again after a failed page.
     */
    int page = 1;
    // Changes on every search and refresh, so replies to earlier list requests are ignored.
    private int listRequestCode = 1000;
    private XListView listView;

    @Override   //返回Fragment布局
    public View getFragmentView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.neighbours_luntan_activity, null);
        // Every Glide load that uses the shared options shows no_img1 while loading. The
        // neighbour-post avatar builds its own options instead.
        options.placeholder(R.mipmap.no_img1);
        return rootView;
    }

    @Override
    public void clickEvent(View v) {
        v.getId();
    }

    /**
     * Being a field initializer, this exists before getFragmentView adds the placeholder, so the
     * same instance is configured once and reused by every row bind and by setImg.
     */
    RequestOptions options = new RequestOptions();

    @Override //初始化Views
    public void initView(View view) {
        // Registered here and unregistered in onDestroy, so onEvent receives events only between
        // those two calls.
        EventBus.getDefault().register(this);
        // Nickname of the signed-in owner. up_zan_str adds this name to a post's thumbs-up name
        // list, or removes it, after a thumbs-up request succeeds.
        wner_name = PreferenceUtils.getPrefString(getActivity(), "login_owner_nickname", "");
        listView = (XListView) $(R.id.neigh_listView);
    }

    @Override //初始化事件
    public void initListener() {

        // Pull-to-refresh and load-more both start enabled; onRefresh turns load-more back on each
        // time.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setPullLoadEnable(true);
                // Page 1 and a new request code are set before the list and adapter are emptied,
                // so the first reply fills an empty list instead of appending to the old rows.
                page = 1;
                listRequestCode++;
                // Each tab has a type code "1" to "5"; onHttpRequestSuccess picks the parser by
                // the tab name. Any other name sends nothing.
                if (name.equals("通知公告")) {
                    // The adapter was built before this list object existed (see loadData), so the
                    // list and the adapter are emptied separately. They must stay the same length,
                    // because later deletes remove the same index from both.
                    mfirstAdapter.clear();
                    firstlist.clear();
                    HttpJsonRusult.httpOwnerMy_Shoucang(getActivity(), owner_id, "1", page + "", "10", listRequestCode, ShoucangFragment.this);
                } else if (name.equals("生活百科")) {
                    mtwoAdapter.clear();
                    twotlist.clear();
                    HttpJsonRusult.httpOwnerMy_Shoucang(getActivity(), owner_id, "2", page + "", "10", listRequestCode, ShoucangFragment.this);
                } else if (name.equals("商家")) {
                    threelist.clear();
                    mthreeAdapter.clear();
                    HttpJsonRusult.httpOwnerMy_Shoucang(getActivity(), owner_id, "3", page + "", "10", listRequestCode, ShoucangFragment.this);
                } else if (name.equals("邻里帖子")) {
                    fourlist.clear();
                    mfourAdapter.clear();
                    HttpJsonRusult.my_shoucang2(getActivity(), owner_id, "4", page + "", "10", listRequestCode, ShoucangFragment.this);
                } else if (name.equals("跳蚤市场")) {
                    fivelist.clear();
                    mfiveAdapter.clear();
                    HttpJsonRusult.httpOwnerMy_Shoucang(getActivity(), owner_id, "5", page + "", "10", listRequestCode, ShoucangFragment.this);
                }
                // Stops both indicators right after the request is sent, not when its reply
                // arrives, and sets the refresh-time label to 刚刚.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // page rises before sending. The current listRequestCode is kept, so the reply
                // appends to the rows already shown. If the request fails, onHttpRequestError
                // lowers page so that the next pull asks for the same page again.
                page++;
                if (name.equals("通知公告")) {
                    HttpJsonRusult.httpOwnerMy_Shoucang(getActivity(), owner_id, "1", page + "", "10", listRequestCode, ShoucangFragment.this);
                } else if (name.equals("生活百科")) {
                    HttpJsonRusult.httpOwnerMy_Shoucang(getActivity(), owner_id, "2", page + "", "10", listRequestCode, ShoucangFragment.this);
                } else if (name.equals("商家")) {
                    HttpJsonRusult.httpOwnerMy_Shoucang(getActivity(), owner_id, "3", page + "", "10", listRequestCode, ShoucangFragment.this);
                } else if (name.equals("邻里帖子")) {
                    HttpJsonRusult.my_shoucang2(getActivity(), owner_id, "4", page + "", "10", listRequestCode, ShoucangFragment.this);
                } else if (name.equals("跳蚤市场")) {
                    HttpJsonRusult.httpOwnerMy_Shoucang(getActivity(), owner_id, "5", page + "", "10", listRequestCode, ShoucangFragment.this);
                }
                onLoadEnd();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the XListView's pull header at index 0, so list index is
                // position minus one: a tap on position 1 opens firstlist.get(0). Notices pass
                // their id and m_type with type shouye. Taps on 邻里帖子 and 跳蚤市场 rows do nothing
                // here.
                if (name.equals("通知公告")) {
                    //跳转详情页面
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), News_more.class).putExtra("id", firstlist.get(position - 1).getId()).putExtra("type", "shouye").putExtra("m_type", firstlist.get(position - 1).getM_type()), true);
                } else if (name.equals("生活百科")) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Xiangqing.class).putExtra("id", twotlist.get(position - 1).getId()), true);
                } else if (name.equals("商家")) {
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id", threelist.get(position - 1).getId()), true);
                } else if (name.equals("邻里帖子")) {
                } else if (name.equals("跳蚤市场")) {

                }
            }
        });
    }

    @Override        //请求数据
    public void loadData() {
        // Ids are read at load time. Every request and click handler below reads these fields when
        // it runs, so they use the values stored here.
        shequ_id = PreferenceUtils.getPrefString(getActivity(), "login_shequ_id", "");
        owner_id = PreferenceUtils.getPrefString(getActivity(), "login_owner_id", "");
        if (name.equals("通知公告")) {
            HttpJsonRusult.httpOwnerMy_Shoucang(getActivity(), owner_id, "1", page + "", "10", listRequestCode, this);
            // qingqiu builds this tab's adapter and sets it on listView; inside qingqiu the
            // adapter is chosen again from name.
            qingqiu(1);
        } else if (name.equals("生活百科")) {
            HttpJsonRusult.httpOwnerMy_Shoucang(getActivity(), owner_id, "2", page + "", "10", listRequestCode, this);
            qingqiu(2);
        } else if (name.equals("商家")) {
            HttpJsonRusult.httpOwnerMy_Shoucang(getActivity(), owner_id, "3", page + "", "10", listRequestCode, this);
            qingqiu(3);
        } else if (name.equals("邻里帖子")) {
            HttpJsonRusult.my_shoucang2(getActivity(), owner_id, "4", page + "", "10", listRequestCode, this);
            qingqiu(4);
        } else if (name.equals("跳蚤市场")) {
            HttpJsonRusult.httpOwnerMy_Shoucang(getActivity(), owner_id, "5", page + "", "10", listRequestCode, this);
            qingqiu(5);
        }
        // These lists are created only after qingqiu has passed the earlier field values to the
        // adapter constructors, so no adapter holds these list objects. That is why replies,
        // refresh and delete update each list and its adapter side by side. The lists must exist
        // before a list reply is handled, because its branch calls addAll on them.
        firstlist = new ArrayList<>();
        twotlist = new ArrayList<>();
        threelist = new ArrayList<>();
        fourlist = new ArrayList<>();
        fivelist = new ArrayList<>();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so touches reaching this listener are never consumed here.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep delivering
        // events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 calls onEvent on the thread that posts the event. Only the 通知公告 tab acts, and
     * only on the isread message: every notice whose id equals mOrder and whose m_type equals
     * mType gets is_kan set to 1. The adapter holds the same bean objects, because replies add one
     * getData list to both, so notifyDataSetChanged redraws those rows in the read colour.
     */
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("harvic", msg);
        //收件人处理消息
        if (name.equals("通知公告")) {
            if (event.getMsg().equals("isread")) {
                for (int i = 0; i < firstlist.size(); i++) {
                    if (event.getmOrder().equals(firstlist.get(i).getId()) && event.getmType().equals(firstlist.get(i).getM_type())) {
                        firstlist.get(i).setIs_kan("1");
                    }
                }
                mfirstAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each tab has a last-reply bean, a row list and an adapter. Only the set for the current name
     * is ever filled; the other adapters stay null, and every use of them sits behind the same
     * name test.
     */
    GonggaoFragmentBean firstBean;
    private List<GonggaoFragmentBean.DataBean> firstlist;
    private QuickAdapter<GonggaoFragmentBean.DataBean> mfirstAdapter;

    ShoucangTwoBean twoBean;
    private List<ShoucangTwoBean.DataBean> twotlist;
    private QuickAdapter<ShoucangTwoBean.DataBean> mtwoAdapter;

    ShoucangThreeBean threeBean;
    private List<ShoucangThreeBean.DataBean> threelist;
    private QuickAdapter<ShoucangThreeBean.DataBean> mthreeAdapter;

    ShouCang_Linli shouCang_linli;
    private List<ShouCang_Linli.dataBean> fourlist;
    private QuickAdapter<ShouCang_Linli.dataBean> mfourAdapter;

    ShoucangFiveBean fiveBean;
    private List<ShoucangFiveBean.DataBean> fivelist;
    private QuickAdapter<ShoucangFiveBean.DataBean> mfiveAdapter;

    LuntanFragmentBean fourBean;

    String wner_name;

    /**
     * Builds the QuickAdapter for the current tab with its row layout and sets it on listView,
     * replacing any earlier adapter. convert runs on every row bind and reads only the bean, so
     * any state that a tap changes has to be written back to the bean, or the next bind shows the
     * old state again.
     */
    private void qingqiu(final int type) {
        int i = 0;
        if (name.equals("通知公告")) {
            i = R.layout.wuyefuwu_wuyetonggao_listview_item;
            mfirstAdapter = new QuickAdapter<GonggaoFragmentBean.DataBean>(getActivity(), i, firstlist) {
                @Override
                protected void convert(BaseAdapterHelper helper, GonggaoFragmentBean.DataBean item) {
                    // Notice rows load the cover through the shared options, so a missing image
                    // shows no_img1.
                    ImageView imageView = (ImageView) helper.getView().findViewById(R.id.iv_cover);
                    Glide.with(getActivity()).load(item.getImg()).apply(options).into(imageView);
                    // Type "1" shows 【通知】 and "2" shows 【公告】. Other values clear the title.
                    if (item.getType().equals("1")) {
                        helper.setText(R.id.tv_title, "【通知】");
                    } else if (item.getType().equals("2")) {
                        helper.setText(R.id.tv_title, "【公告】");
                    } else {
                        helper.setText(R.id.tv_title, "");
                    }
                    helper.setText(R.id.tv_address, item.getName());
                    helper.setText(R.id.tv_time, item.getCtime());
                    helper.setText(R.id.tv_context, item.getTitle());
                    // is_kan 1 draws the title and text in the yidu colour, and any other value
                    // uses topbar_bg and black. onEvent sets is_kan to 1 to show a notice as read
                    // without reloading. is_kan and type must be non-null, because equals is
                    // called on them.
                    if (item.getIs_kan().equals("1")) {
                        helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.yidu));
                        helper.setTextColor(R.id.tv_context, getResources().getColor(R.color.yidu));
                    } else {
                        helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.topbar_bg));
                        helper.setTextColor(R.id.tv_context, getResources().getColor(R.color.black));
                    }
                }
            };

            listView.setAdapter(mfirstAdapter);
        } else if (name.equals("生活百科")) {
            i = R.layout.shenghuobaike_liebiao_item;
            mtwoAdapter = new QuickAdapter<ShoucangTwoBean.DataBean>(getActivity(), i, twotlist) {
                @Override
                protected void convert(BaseAdapterHelper helper, ShoucangTwoBean.DataBean item) {
                    helper.setText(R.id.tv_address, item.getTitle());
                    helper.setText(R.id.tv_context, item.getItem_detail());
                    ImageView head = (ImageView) helper.getView().findViewById(R.id.iv_cover);
                    // Only the first photo is shown. With no photo the placeholder no_img1 is shown.
                    Glide.with(getActivity()).load(item.getArticle_photo().isEmpty() ? null : item.getArticle_photo().get(0)).apply(options).into(head);
                    // A null category list is replaced by an empty list on the bean itself, so the
                    // tag layout always gets a list and later binds of this item skip this step.
                    if (item.getCate() == null) {
                        List<String> l = new ArrayList<>();
                        item.setCate(l);
                    }
                    final StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < item.getCate().size(); i++) {
                        sb.append(item.getCate().get(i));
                    }
                    // Categories are drawn as tags in the flow layout whose id is tv_time. Each
                    // tag inflates shenghuobaike_xq_item_text, and its background colour is looked
                    // up by GetColor from the tag text.
                    final TagFlowLayout ll_hand_note = (TagFlowLayout) helper.getView().findViewById(R.id.tv_time);
                    final LayoutInflater mInflater = LayoutInflater.from(getActivity());
                    ll_hand_note.setAdapter(new TagAdapter<String>(item.getCate()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.shenghuobaike_xq_item_text, ll_hand_note, false);
                            TextView textView = (TextView) tv.findViewById(R.id.xq_item_text);
                            textView.setBackgroundColor(new GetColor().getRGBcolor(getActivity(), s));
                            textView.setText(s);
                            return tv;
                        }
                    });
                }
            };
            listView.setAdapter(mtwoAdapter);
        } else if (name.equals("商家")) {
            i = R.layout.zhoubianshangjia_liebiao_item;
            mthreeAdapter = new QuickAdapter<ShoucangThreeBean.DataBean>(getActivity(), i, threelist) {

                @Override
                protected void convert(BaseAdapterHelper helper, final ShoucangThreeBean.DataBean item) {
                    ImageView imageView = (ImageView) helper.getView().findViewById(R.id.iv_img);
                    Glide.with(getActivity()).load(item.getImg()).apply(options).into(imageView);
                    helper.setText(R.id.iv_name, item.getNickname());
                    if (item.getIs_payment().equals("1")) {
                        helper.setVisible(R.id.iv_type, false);
                    } else {
                        helper.setVisible(R.id.iv_type, false);
                    }
                    // management_mode 1 shows iv_type_ziying and is_coupon 1 shows iv_type_quan;
                    // any other value hides them. These fields must be non-null, because equals is
                    // called on them.
                    if (item.getManagement_mode().equals("1")) {
                        helper.setVisible(R.id.iv_type_ziying, true);
                    } else {
                        helper.setVisible(R.id.iv_type_ziying, false);
                    }
                    if (item.getIs_coupon().equals("1")) {
                        helper.setVisible(R.id.iv_type_quan, true);
                    } else {
                        helper.setVisible(R.id.iv_type_quan, false);
                    }
                    helper.setBackgroundColor(R.id.iv_state, getResources().getColor(R.color.bg_bottom));

                    // status 1 reads 营业中 and any other value reads 歇业中, drawn on the bg_bottom
                    // background set just above.
                    if (item.getStatus().equals("1")) {
                        helper.setText(R.id.iv_state, "营业中");
                    } else {
                        helper.setText(R.id.iv_state, "歇业中");
                    }
                    // views is emptied before the five star views are built, so stars built for an
                    // earlier row never carry over into this one.
                    views.clear();
                    if (item.getStar_rating() != null) {
                        // star_rating must be a decimal string. A rating of 3 gives three xing_y
                        // then two xing_n out of five. A null rating clears iv_star.
                        int num = Integer.parseInt(item.getStar_rating());
                        for (int i = 0; i < 5; i++) {
                            View rb = View.inflate(getActivity(), R.layout.xing_num_linear, null);
                            ImageView xing = (ImageView) rb.findViewById(R.id.tbchck_img);
                            xing.setTag(i);
                            int wm = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            rb.setLayoutParams(layoutParams);
                            // Each of the five slots only tests i < num, so a rating above 5 still
                            // lights five stars and a rating of 0 or below lights none.
                            if (i < num) {
                                xing.setImageResource(R.mipmap.xing_y);
                            } else {
                                xing.setImageResource(R.mipmap.xing_n);
                            }
                            views.add(rb);
                        }
                        if (views.size() != 0) {
                            helper.setLinearAddView(R.id.iv_star, views);
                        }
                    } else {
                        helper.clearLinearAddView(R.id.iv_star);
                    }
                    helper.setText(R.id.iv_context, item.getMiaoshu());
                    helper.setText(R.id.iv_call, item.getTelephone());
                }
            };
            listView.setAdapter(mthreeAdapter);
        } else if (name.equals("邻里帖子")) {
            i = R.layout.tiaosaoshichang_liebiao_item;
            mfourAdapter = new QuickAdapter<ShouCang_Linli.dataBean>(getActivity(), i, fourlist) {
                @Override
                protected void convert(final BaseAdapterHelper helper, final ShouCang_Linli.dataBean item) {
                    ImageView head = (ImageView) helper.getView().findViewById(R.id.tiaosao_lst_avatar);
                    // Local options with an error image, used only for avatars in this tab; the
                    // shared placeholder does not apply here.
                    RequestOptions options = new RequestOptions();
                    options.error(R.mipmap.no_img1);
                    Glide.with(getActivity()).load(item.getAvatar()).apply(options).into(head);
                    helper.setText(R.id.tiaosao_lst_name, item.getNickname());
                    // zan_str is the comma-separated list of nicknames that gave a thumbs-up. An
                    // empty string hides the names line. up_zan_str keeps the string and zan_num
                    // in step after each successful thumbs-up change.
                    if (item.getZan_str().length() > 0) {
                        helper.setText(R.id.zan_names, item.getZan_str());
                        helper.setVisible(R.id.zan_names, true);
                    } else {
                        helper.setVisible(R.id.zan_names, false);
                    }
                    // The delete button shows only on the signed-in owner's own posts, though its
                    // click listener is set on every bind.
                    if (item.getOwner_id().equals(owner_id)) {
                        helper.setVisible(R.id.shanchu, true);
                    } else {
                        helper.setVisible(R.id.shanchu, false);
                    }
                    helper.setOnClickListener(R.id.shanchu, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Delete uses request code 330 and its own listener. On success the
                            // row leaves both fourlist and the adapter, at the index this post
                            // has in fourlist when the reply arrives.
                            HttpJsonRusult.markert_del(getActivity(), owner_id, item.getId(), shequ_id, item.getClass_id(), 330, new HttpManager.OnHttpResponseListener() {
                                @Override
                                public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(resultJson);
                                        // A reply that is not JSON or lacks success throws inside
                                        // this try. The exception is only printed, and the row
                                        // stays in place.
                                        if (requestCode == 330) {
                                            SimpleHUD.dismiss();
                                            if (jsonObject.getBoolean("success")) {
                                                Dialog.toast(jsonObject.getString("message"), getActivity());
                                                int index = fourlist.indexOf(item);
                                                if (index >= 0) {
                                                    fourlist.remove(index);

                                                    mfourAdapter.remove(index);
                                                    mfourAdapter.notifyDataSetChanged();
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
                    helper.setText(R.id.location_name, item.getShequ_name());
                    helper.setText(R.id.shoucang_number, item.getZan_num());
                    helper.setText(R.id.pinglun_number, item.getPl_num());
                    // Neighbour posts show the server's label text, with a background that depends
                    // on transaction_type: 1 is zengsong, 2 churang, 3 ffd543 and anything else
                    // colorPrimaryDark. transaction_type must be non-null.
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
                    ExpandTextView neigh_1_text = (ExpandTextView) helper.getView().findViewById(R.id.tiaosao_lst_desc);
                    neigh_1_text.setText(item.getItem_detail());
                    neigh_1_text.setJump(getActivity(), item.getId());
                    helper.setText(R.id.tiaosao_lst_duan_time, item.getDuan_time());

                    LinearLayout imgLinear = (LinearLayout) helper.getView().findViewById(R.id.tiaosao_lst_img_linear);
                    // The photo block is emptied before every bind, so images from an earlier bind
                    // of this view never remain; a post with no photos leaves it empty.
                    imgLinear.removeAllViews();
                    if (item.getArticle_photo() != null && item.getArticle_photo().size() > 0) {
                        if (item.getArticle_photo() != null) {
                            String[] ig = new String[item.getArticle_photo().size()];
                            for (int k = 0; k < item.getArticle_photo().size(); k++) {
                                ig[k] = item.getArticle_photo().get(k);
                            }
                            imgLinear.setTag(helper.getPosition());
                            if (Integer.parseInt("" + imgLinear.getTag()) == helper.getPosition()) {
                                imgLinear.removeAllViews();
                                if (item.getArticle_photo().size() > 0) {
                                    setImg(imgLinear, ig, helper.getPosition());
                                }
                            }
                        }
                    }
                    // is_shoucang may be null in this reply, and then the favourite button is
                    // hidden. Otherwise it must parse as an integer, and 0 or 1 picks the empty or
                    // filled icon. A tap flips the icon, tag and bean before the server answers,
                    // sending 700 to remove or 600 to add, which onHttpRequestSuccess reports.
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
                            public void onClick(View v) {
                                if (helper.getTag(R.id.shoucang) == 1) {
                                    HttpJsonRusult.un_shoucang(getActivity(), owner_id, item.getId(), 700, ShoucangFragment.this);
                                    helper.setImageResource(R.id.shoucang, R.mipmap.shoucang1);
                                    item.setIs_shoucang("0");
                                    helper.setTag(R.id.shoucang, 0);
                                } else if (helper.getTag(R.id.shoucang) == 0) {
                                    HttpJsonRusult.shoucang(getActivity(), owner_id, item.getId(), 600, ShoucangFragment.this);
                                    helper.setImageResource(R.id.shoucang, R.mipmap.shoucang_1);
                                    item.setIs_shoucang("1");
                                    helper.setTag(R.id.shoucang, 1);
                                }
                            }
                        });
                    } else {
                        helper.setVisible(R.id.shoucang, false);
                    }
                    ///////////////赞//////////////
                    helper.setTag(R.id.tiaosao_lst_shoucang, Integer.parseInt(item.getIs_zan()));
                    // is_zan must be an integer string, and the tag starts from it on every bind.
                    // A tap with tag 1 sends 300 (tun_thumbs_up); any other tag sends 200
                    // (thumbs_up). The icon and bean change only when the reply has success true,
                    // and notifyDataSetChanged then rebinds the row from is_zan.
                    if (item.getIs_zan().equals("1")) {
                        helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan_y);
                    } else {
                        helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.zan);
                    }
                    helper.setOnClickListener(R.id.tiaosao_lst_shoucang, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                                                    // fourlist.indexOf gives -1 when the post is no
                                                    // longer in the list; fourlist.get(-1) inside
                                                    // up_zan_str then throws within this try, and the
                                                    // handler stops before the redraw.
                                                    up_zan_str(fourlist.indexOf(item), false);
                                                    mfourAdapter.notifyDataSetChanged();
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
                                                    up_zan_str(fourlist.indexOf(item), true);
                                                    mfourAdapter.notifyDataSetChanged();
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
                    // The comment block is rebuilt on every bind: views is emptied, the container
                    // cleared, and one inflated view is added per comment.
                    views.clear();
                    helper.setTag(R.id.tiaosao_lst_pl_linear, helper.getPosition());
                    helper.clearLinearAddView(R.id.tiaosao_lst_pl_linear);
                    if (item.getPl().size() > 0) {
                        // A first comment with an empty nickname is treated as having no comments,
                        // so nothing is drawn even if later entries exist.
                        if (!item.getPl().get(0).getNickname().equals("")) {
                            for (int i = 0; i < item.getPl().size(); i++) {
                                View rb = View.inflate(getActivity(), R.layout.tiaosaoshichang_list_item_pl_view, null);
                                TextView name = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_name);
                                TextView con = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_con);
                                LinearLayout pl_linear = (LinearLayout) rb.findViewById(R.id.pl_linear);
                                name.setTag(i);
                                int wm = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                rb.setLayoutParams(layoutParams);
                                if ((Integer) name.getTag() == i) {
                                    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.pinglunname));
                                    ForegroundColorSpan balackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
                                    ForegroundColorSpan gratSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_232323));
                                    String nickname = item.getPl().get(i).getNickname();
                                    String pnickname = item.getPl().get(i).getPnickname();
                                    String con1 = item.getPl().get(i).getCon();
                                    con.setVisibility(View.GONE);
                                    // hid 0 or empty marks a top-level comment, drawn as
                                    // nickname:text; any other hid is a reply, drawn as nickname
                                    // 回复 pnickname:text. For a reply with nickname ab, target cd
                                    // and text xy, the string ab 回复 cd:xy is red over 0–2, grey
                                    // over 2–6 for the four characters of the separator, red over
                                    // 6–9 for cd: and black over 9–11.
                                    if (item.getPl().get(i).getHid().equals("0") || item.getPl().get(i).getHid().equals("")) {
                                        name.setText(nickname + ":" + con1);
                                        SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                        // The red span covers the nickname and its colon: for
                                        // nickname ab and text xy, the string ab:xy is red over
                                        // 0–3 and black over 3–5.
                                        builder.setSpan(redSpan, 0, nickname.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.setSpan(balackSpan, nickname.length() + 1, nickname.length() + 1 + con1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        name.setText(builder);
                                    } else {
                                        name.setText(nickname + " 回复 " + pnickname + ":" + con1);
                                        SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                        builder.setSpan(redSpan, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.setSpan(gratSpan, nickname.length(), nickname.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pinglunname)), nickname.length() + 4, nickname.length() + 4 + pnickname.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.setSpan(balackSpan, nickname.length() + 4 + pnickname.length() + 1, nickname.length() + 4 + pnickname.length() + 1 + con1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        name.setText(builder);
                                    }
                                    views.add(rb);
                                }
                                final int finalI = i;
                                if (item.getPl().size() > 0) {
                                    // A tap on the owner's own comment records the row and comment
                                    // index and hands the comment id, its owner and mHandler to
                                    // Isyouke.IsDelteTS_New. A tap on anyone else's comment opens
                                    // the reply dialog, with that comment's id and owner as hid
                                    // and huid and its nickname as the hint.
                                    if (item.getPl().get(i).getOwner_id().equals(owner_id)) {
                                        pl_linear.setTag(helper.getPosition());
                                        pl_linear.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Log.e("position-->", helper.getPosition() + "");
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
                                                Log.e("position-->", helper.getPosition() + "");
                                                if (Integer.parseInt(v.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
                                                    item_id = item.getId();
                                                    position = helper.getPosition();
                                                    pl_position = finalI;
                                                    class_id = item.getClass_id();
                                                    // Calls the five-argument overload, which posts
                                                    // neighbour comments as request 400 through its own
                                                    // listener.
                                                    updateEditTextBodyVisible(View.VISIBLE, item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), item.getPl().get(finalI).getNickname(), item.getClass_id());
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    pl_linear.setOnClickListener(null);
                                }
                            }
                            if (helper.getPosition() == helper.getTag(R.id.tiaosao_lst_pl_linear)) {
                                helper.setLinearAddView(R.id.tiaosao_lst_pl_linear, views);
                            }
                        }
                    }
                    // Opens a top-level comment: hid and huid are 0 and the prompt reads 评论.
                    // item_id, position and class_id are stored first, because the send callback
                    // reads those fields and not this row.
                    helper.setOnClickListener(R.id.tiaosao_lst_pinglun, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item_id = item.getId();
                            Log.e("item_id---->", item.getId());
                            position = helper.getPosition();
                            class_id = item.getClass_id();
                            updateEditTextBodyVisible(View.VISIBLE, "0", "0", "", item.getClass_id());
                        }
                    });
                }
            };
            listView.setAdapter(mfourAdapter);
        } else if (name.equals("跳蚤市场")) {
            i = R.layout.tiaosaoshichang_liebiao_item;
            mfiveAdapter = new QuickAdapter<ShoucangFiveBean.DataBean>(getActivity(), i, fivelist) {
                @Override
                protected void convert(BaseAdapterHelper helper, final ShoucangFiveBean.DataBean item) {
                    ImageView head = (ImageView) helper.getView().findViewById(R.id.tiaosao_lst_avatar);
                    // Flea-market avatars use the shared options, so a missing avatar shows
                    // no_img1 as a placeholder.
                    Glide.with(getActivity()).load(item.getAvatar()).apply(options).into(head);
                    helper.setText(R.id.tiaosao_lst_name, item.getNickname());
                    String ty = item.getTransaction_type();
                    zuo.biao.library.util.Log.e("type->", ty);
                    // Fixed labels: 1 赠送, 2 出让, 3 拍卖. Any other type sets neither the colour nor
                    // the text of the badge.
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
                    ExpandTextView neigh_1_text = (ExpandTextView) helper.getView().findViewById(R.id.tiaosao_lst_desc);
                    neigh_1_text.setText(item.getItem_detail());
                    helper.setText(R.id.tiaosao_lst_duan_time, item.getDuan_time());

                    LinearLayout imgLinear = (LinearLayout) helper.getView().findViewById(R.id.tiaosao_lst_img_linear);
                    // Here the photo block is emptied only when the photo list is non-null; with
                    // photos present the layout follows the neighbour tab.
                    if (item.getArticle_photo() != null) {
                        String[] ig = new String[item.getArticle_photo().size()];
                        for (int k = 0; k < item.getArticle_photo().size(); k++) {
                            ig[k] = item.getArticle_photo().get(k);
                        }
                        imgLinear.setTag(helper.getPosition());
                        if (Integer.parseInt("" + imgLinear.getTag()) == helper.getPosition()) {
                            imgLinear.removeAllViews();
                            if (item.getArticle_photo().size() > 0) {
                                setImg(imgLinear, ig, helper.getPosition());
                            }
                        }
                    }
                    ///////////////收藏Down//////////////
                    helper.setTag(R.id.tiaosao_lst_shoucang, Integer.parseInt(item.getIs_shoucang()));
                    // is_shoucang must be an integer string; a null or non-numeric value makes
                    // parseInt throw during the bind.
                    if (item.getIs_shoucang().equals("0")) {
                        helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang1);
                    } else if (item.getIs_shoucang().equals("1")) {
                        helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang_1);
                    }
                    helper.setOnClickListener(R.id.tiaosao_lst_shoucang, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (helper.getTag(R.id.tiaosao_lst_shoucang) == 1) {
                                // Request 700 removes the favourite and 600 adds it, and
                                // onHttpRequestSuccess toasts only when status is "200". The tag,
                                // icon and is_shoucang change together, so a later bind keeps the
                                // new state.
                                HttpJsonRusult.httpOwnerUn_Shoucang(getActivity(), owner_id, item.getId(), 700, ShoucangFragment.this);
                                helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang1);
                                item.setIs_shoucang("0");
                                helper.setTag(R.id.tiaosao_lst_shoucang, 0);
                            } else if (helper.getTag(R.id.tiaosao_lst_shoucang) == 0) {
                                HttpJsonRusult.httpOwnerShoucang(getActivity(), owner_id, item.getId(), 600, ShoucangFragment.this);
                                helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang_1);
                                item.setIs_shoucang("1");
                                helper.setTag(R.id.tiaosao_lst_shoucang, 1);
                            }
                        }
                    });
                    ///////////////收藏UP//////////////
                    views.clear();
                    // The flea-market comment block is built like the neighbour one, but each
                    // comment view wraps its width instead of matching the parent.
                    helper.setTag(R.id.tiaosao_lst_pl_linear, helper.getPosition());
                    helper.clearLinearAddView(R.id.tiaosao_lst_pl_linear);
                    if (item.getPl().size() > 0) {
                        if (!item.getPl().get(0).getNickname().equals("")) {
                            for (int i = 0; i < item.getPl().size(); i++) {
                                View rb = View.inflate(getActivity(), R.layout.tiaosaoshichang_list_item_pl_view, null);
                                TextView name = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_name);
                                TextView con = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_con);
                                LinearLayout pl_linear = (LinearLayout) rb.findViewById(R.id.pl_linear);
                                name.setTag(i);
                                int wm = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                rb.setLayoutParams(layoutParams);
                                if ((Integer) name.getTag() == i) {
                                    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.pinglunname));
                                    ForegroundColorSpan balackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
                                    ForegroundColorSpan gratSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_232323));
                                    String nickname = item.getPl().get(i).getNickname();
                                    String pnickname = item.getPl().get(i).getPnickname();
                                    String con1 = item.getPl().get(i).getCon();
                                    con.setVisibility(View.GONE);
                                    if (item.getPl().get(i).getHid().equals("0") || item.getPl().get(i).getHid().equals("")) {
                                        name.setText(nickname + ":" + con1);
                                        SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                        builder.setSpan(redSpan, 0, nickname.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.setSpan(balackSpan, nickname.length() + 1, nickname.length() + 1 + con1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        name.setText(builder);
                                    } else {
                                        name.setText(nickname + " 回复 " + pnickname + ":" + con1);
                                        SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                        builder.setSpan(redSpan, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.setSpan(gratSpan, nickname.length(), nickname.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pinglunname)), nickname.length() + 4, nickname.length() + 4 + pnickname.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.setSpan(balackSpan, nickname.length() + 4 + pnickname.length() + 1, nickname.length() + 4 + pnickname.length() + 1 + con1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        name.setText(builder);
                                    }
                                    views.add(rb);
                                }
                                final int finalI = i;
                                if (item.getPl().size() > 0) {
                                    // Own comments go to IsDelteTS with mHandlerfive rather than
                                    // IsDelteTS_New with mHandler; other comments open a reply
                                    // through the four-argument overload.
                                    if (item.getPl().get(i).getOwner_id().equals(owner_id)) {
                                        pl_linear.setTag(helper.getPosition());
                                        pl_linear.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Log.e("position-->", helper.getPosition() + "");
                                                if (Integer.parseInt(v.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
                                                    position = helper.getPosition();
                                                    pl_position = finalI;
                                                    new Isyouke().IsDelteTS(getActivity(), item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), mHandlerfive);
                                                }
                                            }
                                        });
                                    } else {
                                        pl_linear.setTag(helper.getPosition());
                                        pl_linear.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Log.e("position-->", helper.getPosition() + "");
                                                if (Integer.parseInt(v.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
                                                    item_id = item.getId();
                                                    position = helper.getPosition();
                                                    pl_position = finalI;
                                                    // The four-argument overload picks the request from
                                                    // the tab name, here 900. onHttpRequestSuccess then
                                                    // appends the reply's comment to fivelist at
                                                    // position.
                                                    updateEditTextBodyVisible(View.VISIBLE, item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), item.getPl().get(finalI).getNickname());
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    pl_linear.setOnClickListener(null);
                                }
                            }
                            if (helper.getPosition() == helper.getTag(R.id.tiaosao_lst_pl_linear)) {
                                helper.setLinearAddView(R.id.tiaosao_lst_pl_linear, views);
                            }
                        }
                    }
                    helper.setOnClickListener(R.id.tiaosao_lst_pinglun, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item_id = item.getId();
                            Log.e("item_id---->", item.getId());
                            position = helper.getPosition();
                            class_id = item.getClass_id();
                            // The four-argument overload takes no class_id parameter; it reads the
                            // class_id field stored just above when sending request 900.
                            updateEditTextBodyVisible(View.VISIBLE, "0", "0", "");
                        }
                    });
                }
            };
            listView.setAdapter(mfiveAdapter);
        }
    }

    /**
     * Each reply first passes the status checks: 1101 opens TuichuLogin and 1126 calls
     * Isyouke.Miyao with all, and neither reply is parsed further. A reply without a status field
     * passes the has test but throws at the next getString. The JSONException catch absorbs that,
     * so such a reply is never parsed.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");
            } else {
                Gson gson = new Gson();
                // Request codes: listRequestCode is a page of this tab, 600 and 700 add and
                // remove a flea-market or neighbour-post favourite, 800 is a neighbour comment and
                // 900 a flea-market comment.
                if (requestCode == listRequestCode && name.equals("通知公告")) {
                    // A list reply must match both the current code and the tab name. The list and
                    // adapter for any other name do not exist, so a reply sent before the last
                    // refresh falls through every branch and is dropped.
                    zuo.biao.library.util.Log.e("result+100", resultJson);
                    firstBean = gson.fromJson(resultJson, GonggaoFragmentBean.class);
                    if (firstBean != null && firstBean.getData() != null) {
                        // The same parsed beans go into the list and the adapter in the same
                        // order, which the index-based delete and thumbs-up handlers rely on.
                        firstlist.addAll(firstBean.getData());
                        mfirstAdapter.addAll(firstBean.getData());
                    }
                } else if (requestCode == listRequestCode && name.equals("生活百科")) {
                    zuo.biao.library.util.Log.e("result+200", resultJson);
                    twoBean = gson.fromJson(resultJson, ShoucangTwoBean.class);
                    if (twoBean != null && twoBean.getData() != null) {
                        twotlist.addAll(twoBean.getData());
                        mtwoAdapter.addAll(twoBean.getData());
                    }
                } else if (requestCode == listRequestCode && name.equals("商家")) {
                    zuo.biao.library.util.Log.e("result+300", resultJson);
                    threeBean = gson.fromJson(resultJson, ShoucangThreeBean.class);
                    if (threeBean != null && threeBean.getData() != null) {
                        threelist.addAll(threeBean.getData());
                        mthreeAdapter.addAll(threeBean.getData());
                    }
                } else if (requestCode == listRequestCode && name.equals("邻里帖子")) {
                    zuo.biao.library.util.Log.e("result+400", resultJson);
                    shouCang_linli = gson.fromJson(resultJson, ShouCang_Linli.class);
                    if (shouCang_linli != null && shouCang_linli.getData() != null) {
                        fourlist.addAll(shouCang_linli.getData());
                        mfourAdapter.addAll(shouCang_linli.getData());
                    }
                } else if (requestCode == listRequestCode && name.equals("跳蚤市场")) {
                    zuo.biao.library.util.Log.e("result+500", resultJson);
                    fiveBean = gson.fromJson(resultJson, ShoucangFiveBean.class);
                    if (fiveBean != null && fiveBean.getData() != null) {
                        fivelist.addAll(fiveBean.getData());
                        mfiveAdapter.addAll(fiveBean.getData());
                    }
                } else if (requestCode == 600) {
                    // The row already shows the new favourite state; these branches only toast
                    // when status is 200.
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("操作成功", getActivity());
                    }
                } else if (requestCode == 700) {
                    if (jsonObject.getString("status").equals("200")) {
                        Dialog.toast("取消操作成功", getActivity());
                    }
                } else if (requestCode == 800) {
                    // Neighbour comments sent as 800 are only logged; no row is updated from this
                    // reply.
                    Log.e("result+800", resultJson);
                } else if (requestCode == 900) {
                    Log.e("result+900", resultJson);
                    // A null data hides the HUD and returns, leaving the dialog open. Otherwise
                    // the new comment takes its ids and names from the reply and its text from
                    // puttext, is appended to the flea-market row at position, and the dialog
                    // closes.
                    PLBeanBB plBeanAA = gson.fromJson(resultJson, PLBeanBB.class);
                    SimpleHUD.dismiss();
                    if (plBeanAA.getData() == null) {
                        return;
                    }
                    ShoucangFiveBean.DataBean.PlBean pl = new ShoucangFiveBean.DataBean.PlBean();
                    pl.setId(plBeanAA.getData().getId());
                    pl.setMarket_id(plBeanAA.getData().getMarket_id());
                    pl.setCon(puttext);
                    pl.setOwner_id(plBeanAA.getData().getOwner_id());
                    pl.setNickname(plBeanAA.getData().getNickname());
                    pl.setHid(plBeanAA.getData().getHid());
                    pl.setHuid(plBeanAA.getData().getHuid());
                    pl.setPnickname(plBeanAA.getData().getPnickname());
                    fivelist.get(position).getPl().add(pl);
                    mfiveAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only a failed list request after the first page steps page back: page 3 failing leaves
        // page 2, so the next load-more asks for page 3 again. Page 1 and other request codes are
        // left alone.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    /**
     * Lays photos out in rows of three: q = (n - 1) / 3 + 1, so one to three photos give one row,
     * four give two and seven give three. A single photo is three quarters of the screen wide and
     * 400 px high; in every other case each photo is a quarter wide and 200 px high. A tap opens
     * ImagePagerActivity on the whole list at index i1*3 + i, so the second photo of the second
     * row opens index 4.
     */
    private void setImg(final LinearLayout imglineaer, String[] imgs, final int posiont) {
        final List<String> list = new ArrayList<>();
        for (int h = 0; h < imgs.length; h++) {
            list.add(imgs[h]);
        }
        int q = 1;
        if (imgs.length > 0) {
            q = (imgs.length - 1) / 3 + 1;
            zuo.biao.library.util.Log.e("hhhhh--->", q + "");
        }
        for (int i1 = 0; i1 < q; i1++) {
            View linear = View.inflate(getActivity(), R.layout.shoufangfabu_biaoqian_linear, null);
            LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);
            // With up to nine photos, row i1 shows indexes i1*3 to i1*3+2: five photos put 0–2 in
            // row 0 and 3–4 in row 1.
            for (int i = 0; i < imgs.length - i1 * 3; i++) {
                View rb = View.inflate(getActivity(), R.layout.luntan_img_linaer, null);
                final ImageView img = (ImageView) rb.findViewById(R.id.luntan_img);
                int wm = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams layoutParams;
                if (q == 1 && imgs.length == 1) {
                    Log.e("length->", "1");
                    layoutParams = new LinearLayout.LayoutParams(wm * 3 / 4, 400);
                } else if (q == 1 && imgs.length == 2) {
                    Log.e("length->", "2");
                    layoutParams = new LinearLayout.LayoutParams(wm / 4, 200);
                } else {
                    Log.e("length->", "3");
                    layoutParams = new LinearLayout.LayoutParams(wm / 4, 200);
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
                Log.e("img-->", imgs[i1 * 3 + i]);
                final int finalI = i;
                final int finalI1 = i1;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
                        ImagePagerActivity.startImagePagerActivity(getActivity(), list, finalI + finalI1 * 3, imageSize);
                    }
                });
            }
            imglineaer.addView(linear);
        }
    }

    /**
     * State of the last tap: item_id and class_id name the post, position is its row index and
     * pl_position the comment index within it. Send callbacks and both Handlers read these fields,
     * so they always refer to the latest tap, not to the row whose listener created the callback.
     */
    String item_id = "";
    String class_id = "";
    int position = 0;
    int pl_position = 0;
    /**
     * Untrimmed text of the last comment sent through the four-argument overload; the 900 reply
     * builds the new comment's text from it.
     */
    String puttext = "";

    /**
     * Opens the comment dialog for the 邻里帖子 and 跳蚤市场 tabs. An empty hintname gives the prompt 评论,
     * otherwise 回复 followed by the name. hid and huid are the id and owner of the comment being
     * answered, both 0 for a top-level comment.
     */
    public void updateEditTextBodyVisible(int visibility, String hid, String huid, String hintname) {
        String huifuname;
        if (hintname.equals("")) {
            huifuname = "评论";
        } else {
            huifuname = "回复" + hintname;
        }
        dialog = new KeyMapDailog(huifuname + "：", new KeyMapDailog.SendBackListener() {

            @Override
            public void sendBack(final String inputText) {
                // postDelayed with a delay of 0 runs the send on a later turn of this thread's
                // message loop rather than inside the dialog's callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        puttext = inputText;
                        // The tab is chosen again by name at send time, and other tabs send
                        // nothing. Flea-market text is trimmed before sending; neighbour text is
                        // sent as typed.
                        if (name.equals("邻里帖子")) {
                            HttpJsonRusult.httpOwnerPl_Neighbor(getActivity(), owner_id, item_id, inputText, shequ_id, hid, huid, 800, ShoucangFragment.this);
                        } else if (name.equals("跳蚤市场")) {
                            HttpJsonRusult.httpOwnerAdd_Pinglun(getActivity(), owner_id, item_id, inputText.trim(), class_id, hid, huid, 900, ShoucangFragment.this);
                        }
                    }
                }, 0);
            }
        });
        // Each call creates and shows a new dialog; the field keeps only the latest one for the
        // reply handlers to dismiss.
        dialog.show(getFragmentManager(), "dialog");

    }

    private void onLoadEnd() {
        // Called right after each list request is sent, so both indicators stop before the reply
        // comes in.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    /**
     * Handler passed to Isyouke.IsDelteTS_New when the owner taps their own neighbour comment.
     * what 100 removes the comment at position and pl_position and redraws; other what values are
     * ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    fourlist.get(position).getPl().remove(pl_position);
                    mfourAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Same as mHandler for the flea-market tab: passed to IsDelteTS, and on what 100 removes
     * comment pl_position from the fivelist row at position.
     */
    Handler mHandlerfive = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    fivelist.get(position).getPl().remove(pl_position);
                    mfiveAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Keeps a neighbour post's name list and zan_num in step after a thumbs-up (add true) or its
     * removal. If wner_name is me, adding to a,b gives a,b,me and raises zan_num from 2 to 3, and
     * an empty list becomes me. Removing from a,me,b drops every entry equal to wner_name and the
     * trailing comma, giving a,b. A list holding one name is cleared whatever that name is.
     * zan_num must be an integer string.
     */
    public void up_zan_str(int position, boolean add) {
        String new_zan_str = "";
        if (fourlist.get(position).getZan_str().length() > 0) {
            String[] imgs = fourlist.get(position).getZan_str().split(",");
            if (add) {
                int zan_number = Integer.valueOf(fourlist.get(position).getZan_num());
                zan_number++;
                for (int i = 0; i < imgs.length; i++) {
                    new_zan_str += imgs[i] + ",";
                }
                new_zan_str += wner_name;
                fourlist.get(position).setZan_str(new_zan_str);
                fourlist.get(position).setZan_num(zan_number + "");
            } else {
                int zan_number = Integer.valueOf(fourlist.get(position).getZan_num());
                zan_number--;
                if (imgs.length == 1) {
                    fourlist.get(position).setZan_str("");
                } else {
                    for (int i = 0; i < imgs.length; i++) {
                        if (!imgs[i].equals(wner_name)) {
                            new_zan_str += imgs[i] + ",";
                        }
                    }
                    if (new_zan_str.length() > 0) {
                        new_zan_str = new_zan_str.substring(0, new_zan_str.length() - 1);
                    }
                    fourlist.get(position).setZan_str(new_zan_str);
                }
                fourlist.get(position).setZan_num(zan_number + "");
            }
        } else {
            // An empty name list with add false leaves both the names and the count unchanged.
            if (add) {
                int zan_number = Integer.valueOf(fourlist.get(position).getZan_num());
                zan_number++;
                fourlist.get(position).setZan_str(wner_name);
                fourlist.get(position).setZan_num(zan_number + "");
            }
        }
    }

    /**
     * Five-argument overload used by the neighbour tab. Its parameter name shadows the tab-name
     * field, so inside this method name is the nickname being answered. The class_id parameter
     * also shadows its field and is captured for the send.
     */
    public void updateEditTextBodyVisible(int visibility, String hid, String huid, String name, final String class_id) {
        String huifuname;
        if (name.equals("")) {
            huifuname = "评论";
        } else {
            huifuname = "回复" + name;
        }
        dialog = new KeyMapDailog(huifuname + "：", new KeyMapDailog.SendBackListener() {

            @Override
            public void sendBack(final String inputText) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // This request has its own listener, so its 400 reply never reaches
                        // onHttpRequestSuccess.
                        HttpJsonRusult.httpmarket_comment_add(getActivity(), class_id, owner_id, item_id, inputText, shequ_id, hid, huid, 400, new HttpManager.OnHttpResponseListener() {

                            @Override
                            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                Log.e("result+400", resultJson);
                                Gson gson = new Gson();
                                // A null data means no comment was added: the server message is
                                // toasted and the dialog stays open. Otherwise the new comment,
                                // built from the reply and the typed text, joins the row at
                                // position, and the dialog closes.
                                PLBeanAA plBeanAA = gson.fromJson(resultJson, PLBeanAA.class);
                                SimpleHUD.dismiss();
                                if (plBeanAA.getData() == null) {
                                    Dialog.toast(plBeanAA.getMessage(), getActivity());
                                    return;
                                }
                                ShouCang_Linli.dataBean.plBean pl = new ShouCang_Linli.dataBean.plBean();
                                pl.setId(plBeanAA.getData().getId());
                                pl.setNeighbor_id(plBeanAA.getData().getNeighbor_id());
                                pl.setCon(inputText);
                                pl.setOwner_id(plBeanAA.getData().getOwner_id());
                                pl.setNickname(plBeanAA.getData().getNickname());
                                pl.setHid(plBeanAA.getData().getHid());
                                pl.setHuid(plBeanAA.getData().getHuid());
                                pl.setPnickname(plBeanAA.getData().getPnickname());
                                fourlist.get(position).getPl().add(pl);
                                mfourAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                // score_limit other than 1 shows the message centred, but only
                                // when score is not 0; score_limit 1 shows it as a plain toast.
                                // Both fields must be non-null, because equals is called on them.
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
                }, 0);
            }
        });
        dialog.show(getFragmentManager(), "dialog");

    }

}
