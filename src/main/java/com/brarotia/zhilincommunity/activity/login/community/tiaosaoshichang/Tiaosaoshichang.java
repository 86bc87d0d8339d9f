/*
 * Shows a community flea-market feed as a pull-to-refresh list whose headers hold a banner and a
 * two-page fragment pager, filled page by page from server replies. initData and the list's
 * refresh and load-more callbacks send paged list requests tagged with listRequestCode.
 * onHttpRequestSuccess routes each reply first by its status and then by request code, appends
 * posts to mList and the adapter, and calls setBean to fill the banner and create the header
 * fragments once. Each row built in xinwen shows an avatar, a trade label, text, a photo grid from
 * setImg, a collect toggle and the post's comments. Comment taps store the target post in the
 * position, item_id, class_id and pl_position fields before opening the input dialog or the delete
 * flow, and those callbacks later read the fields to add or remove a comment in mList.
 */
package com.brarotia.zhilincommunity.activity.login.community.tiaosaoshichang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.redian.Redianguanzhu;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Toupiao;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao.Bianminfuwu;
import com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao.WaibuActivity;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.MyPagerAdapter;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.PLBeanBB;
import com.brarotia.zhilincommunity.bean.TiaosaoshichangBean;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.ExpandTextView;
import com.brarotia.zhilincommunity.view.KeyMapDailog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.DipPxUtils;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Serves as the click listener for the back and my-posts views, which are registered through $(id,
 * this), and as the listener for list and collect replies; comment posts use their own listener.
 */
public class Tiaosaoshichang extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener{

    /**
     * Built in xinwen over mList; its row callbacks read and change the bound items, for example
     * the collect flag.
     */
    private QuickAdapter<TiaosaoshichangBean.DataBean.LstBean> mAdapter;
    /**
     * Kept in step with the adapter on every list reply, because the comment callbacks and
     * mHandler look up posts by adapter position here.
     */
    private List<TiaosaoshichangBean.DataBean.LstBean> mList;
    private LinearLayout news_back,guanfang,huwai,qinzi,footerview_more;

    private XListView xlvShow;
    /**
     * Scratch list shared by every row bind: it is cleared, filled with that row's comment views,
     * then handed to setLinearAddView.
     */
    private List<View> views=new ArrayList<>();

    /**
     * Holds the latest list reply, so each new page replaces it; the banner, header fragments and
     * my-posts extra all read from it.
     */
    TiaosaoshichangBean tiaosaoshichangBean;
    private View header;
    private int headerHeight;
    private View footView;
    private TextView wodefabu;
    private ImageView shishen;
    private View headerNews;
    private List<Fragment> fragmentList;
    private FragmentManager manager;
    private ViewPager vpStatus;
    private TSSecondFragment tsSecondFragment;
    private TSFirstFragment tsFirstFragment;
    private Banner viewPager;

    private List<Map<String, String>> pictures = new ArrayList<>();

    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the back and my-posts views are registered with this listener; any other id falls
        // through.
        switch (v.getId()){
            case R.id.news_back:
                finish();
                break;
            case R.id.tiaosaoshichang_wodefabu:
                // Continues only when Showing returns true for code 6.
                if(new Isyouke().Showing(getActivity(),6)) {
                    // Until the first list reply arrives the bean is null, so a tap before then
                    // does nothing.
                    if (tiaosaoshichangBean != null) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Wodefabu.class)
                                        .putExtra("state", "我的发布")
                                        .putExtra("class", tiaosaoshichangBean.getData())
                                , true);
                    }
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
    private LinearLayout ll_topbar ;
    @Override
    public void initView() {

        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));

        news_back= (LinearLayout) $(R.id.news_back,this);
        xlvShow=(XListView)$(R.id.xlv_show);
        wodefabu=(TextView)$(R.id.tiaosaoshichang_wodefabu,this);

        // The null checks keep the two headers from being added again if initView runs more than
        // once on this activity.
        if (header == null) {
            header=View.inflate(getActivity(),R.layout.header_carousel_viewpager_community,null);
            // Passing false makes the header row unselectable, so list item clicks are not meant
            // for it.
            xlvShow.addHeaderView(header, null, false);
        }
        viewPager = (Banner) header.findViewById(R.id.banner);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mWidthPixels = dm.widthPixels;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // Fixes the banner at 210 dp, converted to pixels for the current screen density.
        layoutParams.height =  DipPxUtils.dip2px(this, 210);
        viewPager.setLayoutParams(layoutParams);

        if (headerNews == null) {
            headerNews = View.inflate(getActivity(),R.layout.tiaosaoshichang_header_news,null);
            xlvShow.addHeaderView(headerNews, null, false);
        }
        // fragmentList starts empty here; setBean adds the two fragments after the first list
        // reply.
        manager = getActivity().getSupportFragmentManager();
        vpStatus = (ViewPager)headerNews.findViewById(R.id.message_frag);
        fragmentList = new ArrayList<Fragment>();

    }
    private String   city_id ="",owner_id = "";
    @Override
    public void initData() {
        // Both ids fall back to an empty string when absent and are sent with every list, collect
        // and comment request.
        city_id= PreferenceUtils.getPrefString(this,"login_city","");
        owner_id=PreferenceUtils.getPrefString(this, "login_owner_id", "");
        Log.e("city_id:",""+city_id);
        Log.e("owner_id:",""+owner_id);
        // The list is requested 10 items per page, starting at page 1, under the current list code.
        HttpJsonRusult.httpOwnerFlea(Tiaosaoshichang.this,city_id,owner_id, page+"","10",listRequestCode,this);
        mList = new ArrayList<>();
        xinwen();
    }
    /**
     * Current page; reset to 1 on refresh, raised on load-more and lowered again by
     * onHttpRequestError when a load-more request fails.
     */
    int     page = 1;
    // Changes on every refresh, so replies to earlier list requests are ignored. It starts above
    // 200 and 300 and only grows, so it never meets the collect codes.
    private int listRequestCode = 1000;
    @Override
    public void initListener() {
        // The pager adapter shares fragmentList, so fragments added later by setBean appear once
        // notifyDataSetChanged is called.
        adapter = new MyPagerAdapter(manager,fragmentList);
        vpStatus.setAdapter(adapter);
        // A limit of 2 keeps both header fragments alive while the user swipes between them.
        vpStatus.setOffscreenPageLimit(2);
        vpStatus.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more in case it was turned off, since a refresh starts the
                // paging over.
                xlvShow.setPullLoadEnable(true);

                page=1;
                // Both lists are emptied before the request so the reply refills them from page 1
                // instead of appending to old posts.
                mAdapter.clear();
                mList.clear();
                // Raising the code makes replies to any earlier list request fail the requestCode
                // check in onHttpRequestSuccess.
                listRequestCode++;
                HttpJsonRusult.httpOwnerFlea(Tiaosaoshichang.this,city_id,owner_id, page+"","10",listRequestCode, Tiaosaoshichang.this);

                // Stops both indicators as soon as the request is sent; the rows themselves change
                // only when the reply arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                page=page+1;
                // Uses the current code, so the reply is appended to the posts already shown.
                HttpJsonRusult.httpOwnerFlea(Tiaosaoshichang.this,city_id,owner_id, page+"","10",listRequestCode, Tiaosaoshichang.this);
                onLoadEnd();
            }
        });

        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts the header rows added to the list, so it is not an index
                // into mList.
                Toast.makeText(getActivity(), position+"", Toast.LENGTH_LONG).show();
            }
        });

    }

    MyPagerAdapter adapter =null;
    private boolean isSpread=false;

    /**
     * Creates the row adapter; every row binds its own collect, comment and reply listeners, which
     * capture that row's helper and item.
     */
    private void xinwen() {
        mAdapter = new QuickAdapter<TiaosaoshichangBean.DataBean.LstBean>(getActivity(), R.layout.tiaosaoshichang_liebiao_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, TiaosaoshichangBean.DataBean.LstBean item) {
                final ImageView head=(ImageView)helper.getView().findViewById(R.id.tiaosao_lst_avatar);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.no_img1);
                options.error(R.mipmap.no_img1);
                Glide
                        .with(getActivity())
                        .load(item.getAvatar())
                        .apply(options)
                        .into(head);
                helper.setText(R.id.tiaosao_lst_name,item.getNickname());

                // Types other than "1", "2" and "3" leave the label's text and color untouched.
                String ty=item.getTransaction_type();
                Log.e("type->",ty);
                // "1" shows 赠送 (give away), "2" shows 出让 (sell) and "3" shows 拍卖 (auction), each
                // with its own background color.
                if(ty.equals("1")){
                    helper.setBackgroundColor(R.id.tiaosao_lst_type,getResources().getColor(R.color.zengsong));
                    helper.setText(R.id.tiaosao_lst_type,"赠送");
                }else  if(ty.equals("2")){
                    helper.setBackgroundColor(R.id.tiaosao_lst_type,getResources().getColor(R.color.churang));
                    helper.setText(R.id.tiaosao_lst_type,"出让");
                }else  if(ty.equals("3")){
                    helper.setBackgroundColor(R.id.tiaosao_lst_type,getResources().getColor(R.color.colorPrimaryDark));
                    helper.setText(R.id.tiaosao_lst_type,"拍卖");
                }

                ExpandTextView neigh_1_text = (ExpandTextView)helper.getView().findViewById(R.id.tiaosao_lst_desc);
                neigh_1_text.setText(item.getItem_detail());

                helper.setText(R.id.tiaosao_lst_duan_time,item.getDuan_time());

                LinearLayout imgLinear=(LinearLayout)helper.getView().findViewById(R.id.tiaosao_lst_img_linear);
                if(item.getArticle_photo()!=null){
                    String ig[]=new String[ item.getArticle_photo().size()];
                    for(int k=0;k< item.getArticle_photo().size();k++){
                        ig[k]=item.getArticle_photo().get(k);
                    }

                    imgLinear.setTag(helper.getPosition());
                    if(Integer.parseInt(imgLinear.getTag() + "") == helper.getPosition()) {
                        // Removes images from an earlier bind first, so binding the same row again
                        // does not stack a second grid.
                        imgLinear.removeAllViews();

                        if (item.getArticle_photo().size() > 0) {
                            setImg(imgLinear,ig,helper.getPosition());
                        }
                    }
                }


                // Stores the collect flag as an int tag; Integer.parseInt throws if the server
                // sends a flag that is not numeric.
                helper.setTag(R.id.tiaosao_lst_shoucang,Integer.parseInt(item.getIs_shoucang()));
                if(item.getIs_shoucang().equals("0")){
                    helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang1);
                }else if(item.getIs_shoucang().equals("1")){
                    helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang_1);
                }
                helper.setOnClickListener(R.id.tiaosao_lst_shoucang, new AdapterView.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        //信息收藏
                        if(helper.getTag(R.id.tiaosao_lst_shoucang)==1){
                            // The icon, the item's flag and the tag flip right away, when the
                            // request is sent, not when it succeeds.
                            HttpJsonRusult.httpOwnerUn_Shoucang(Tiaosaoshichang.this,owner_id,item.getId(), 300, Tiaosaoshichang.this);
                            helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang1);
                            item.setIs_shoucang("0");
                            helper.setTag(R.id.tiaosao_lst_shoucang,0);
                        }else if (helper.getTag(R.id.tiaosao_lst_shoucang)==0){
                            // Collect requests use code 200 and uncollect requests code 300, which
                            // is how onHttpRequestSuccess picks the toast to show.
                            HttpJsonRusult.httpOwnerShoucang(Tiaosaoshichang.this,owner_id,item.getId(), 200, Tiaosaoshichang.this);
                            helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang_1);
                            item.setIs_shoucang("1");
                            helper.setTag(R.id.tiaosao_lst_shoucang,1);
                        }

                        //信息链接收藏
                        if(helper.getTag(R.id.neigh_2_zan)==1){
                            HttpJsonRusult.httpOwnerUn_Shoucang(Tiaosaoshichang.this,owner_id,item.getId(), 300, Tiaosaoshichang.this);
                            helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang1);
                            helper.setTag(R.id.tiaosao_lst_shoucang,0);
                        }else if (helper.getTag(R.id.neigh_2_zan)==0){
                            HttpJsonRusult.httpOwnerShoucang(Tiaosaoshichang.this,owner_id,item.getId(), 200, Tiaosaoshichang.this);
                            helper.setImageResource(R.id.tiaosao_lst_shoucang, R.mipmap.shoucang_1);
                            helper.setTag(R.id.tiaosao_lst_shoucang,1);
                        }
                    }
                });
                // 评论
                views.clear();
                // The row position is stored on the comment container and compared against it
                // before the views are attached below.
                helper.setTag(R.id.tiaosao_lst_pl_linear, helper.getPosition());
                // Removes the previous bind's comment views before new ones are built.
                helper.clearLinearAddView(R.id.tiaosao_lst_pl_linear);

                // A first comment with an empty nickname counts as no comments, so nothing is
                // drawn for the post.
                if (item.getPl().size() > 0 && !(item.getPl().get(0).getNickname().equals(""))) {
                    for (int i = 0; i < item.getPl().size(); i++) {

                        View rb = View.inflate(Tiaosaoshichang.this, R.layout.tiaosaoshichang_list_item_pl_view, null);

                        TextView name = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_name);
                        TextView con = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_con);
                        LinearLayout pl_linear=(LinearLayout)rb.findViewById(R.id.pl_linear);

                        name.setTag(i);

                        //设置 item 布局的参数（宽 & 高）
                       int m=getWindow().getWindowManager().getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rb.setLayoutParams(layoutParams);


                        if ((int) name.getTag() == i) {
                                /*设置可点击文字的颜色*/
                            final ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.pinglunname));
                            final ForegroundColorSpan balackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
                            final ForegroundColorSpan gratSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_232323));

                            final String nickname = item.getPl().get(i).getNickname();
                            final String pnickname = item.getPl().get(i).getPnickname();
                            final String con1 = item.getPl().get(i).getCon();

                            // Only the name view is shown; it carries the whole colored line, so
                            // the separate content view stays hidden.
                            con.setVisibility(View.GONE);

                            // A hid that is neither "0" nor empty marks a reply to another
                            // comment; otherwise it is a plain comment.
                            if (!(item.getPl().get(i).getHid().equals("0")) && !(item.getPl().get(i).getHid().equals(""))) {
                                // For example, nickname "Ann", pnickname "Bo" and content "hi"
                                // give "Ann 回复 Bo:hi", which is 12 characters long.
                                name.setText(nickname + " 回复 " + pnickname + ":" + con1);
                                SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                // Spans for that example: red 0–3 for Ann, gray 3–7 for " 回复 ",
                                // name color 7–10 for "Bo:" and black 10–12 for "hi"; flag 33 is
                                // SPAN_EXCLUSIVE_EXCLUSIVE.
                                builder.setSpan(redSpan, 0, nickname.length(), 33);
                                builder.setSpan(gratSpan, nickname.length(), nickname.length() + 4, 33);
                                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pinglunname)), nickname.length() + 4, nickname.length() + 4 + pnickname.length() + 1, 33);
                                builder.setSpan(balackSpan, nickname.length() + 4 + pnickname.length() + 1, nickname.length() + 4 + pnickname.length() + 1 + con1.length(), 33);
                                name.setText(builder);
                            } else {
                                // Plain form, for example "Ann:hi": the name color covers 0–4
                                // including the colon and black covers 4–6.
                                name.setText(nickname + ":" + con1);
                                SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                                builder.setSpan(redSpan, 0, nickname.length() + 1, 33);
                                builder.setSpan(balackSpan, nickname.length() + 1, nickname.length() + 1 + con1.length(), 33);
                                name.setText(builder);
                            }
                            views.add(rb);

                        }
                        final  int finalI = i;
                        if (item.getPl().size()>0) {
                            // Tapping one's own comment starts the delete flow; tapping anyone
                            // else's opens a reply to it.
                            if(item.getPl().get(i).getOwner_id().equals(owner_id)) {

                                pl_linear.setTag(helper.getPosition());
                                pl_linear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        android.util.Log.e("position-->", helper.getPosition() + "");
                                        if (Integer.parseInt(v.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
                                            position = helper.getPosition();
                                            pl_position = finalI;
                                            // mHandler goes to IsDelteTS; a message with what 100
                                            // removes comment pl_position from post position, the
                                            // two values set just above.
                                            new Isyouke().IsDelteTS(getActivity(), item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), mHandler);
                                        }
                                    }
                                });

                            }else {
                                pl_linear.setTag(helper.getPosition());
                                pl_linear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        android.util.Log.e("position-->", helper.getPosition() + "");
                                        if (Integer.parseInt(v.getTag() + "") == Integer.parseInt(pl_linear.getTag() + "")) {
                                            // These fields are read later by the comment dialog's
                                            // reply callback, so they must be set before the
                                            // dialog opens.
                                            item_id = item.getId();
                                            position = helper.getPosition();
                                            pl_position = finalI;
                                            class_id = item.getClass_id();
                                            // Passes the tapped comment's id and owner as hid and
                                            // huid, and its nickname for the "回复" prompt.
                                            updateEditTextBodyVisible(View.VISIBLE, item.getPl().get(finalI).getId(), item.getPl().get(finalI).getOwner_id(), item.getPl().get(finalI).getNickname());
                                        }
                                    }
                                });
                            }
                        }else {
                            pl_linear.setOnClickListener(null);

                        }

                    }
                    // The tag was set to this same position at the start of the comment block, so
                    // the collected views are attached here.
                    if (helper.getPosition() == (int) helper.getTag(R.id.tiaosao_lst_pl_linear)) {

                        helper.setLinearAddView(R.id.tiaosao_lst_pl_linear, views);
                    }
                }
                //评论
                helper.setOnClickListener(R.id.tiaosao_lst_pinglun, new AdapterView.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        item_id = item.getId();
                        android.util.Log.e("item_id---->",item.getId());
                        position = helper.getPosition();
                        class_id = item.getClass_id();
                        // "0", "0" and an empty name send a top-level comment, and the prompt
                        // reads 评论 (comment).
                        updateEditTextBodyVisible(View.VISIBLE, "0", "0","");
                    }
                });
            }

        };
        xlvShow.setAdapter(mAdapter);
    }

    /**
     * Lays out a post's photos in rows of three inside imglineaer, and makes each photo open the
     * full-screen pager at its own index.
     */
    private void setImg(LinearLayout imglineaer,String[] imgs,final int posiont) {

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img2);
        options.error(R.mipmap.no_img2);

        // Flat copy of the urls handed to the full-screen pager, so that a tapped photo's index
        // points into it.
        final List<String> list = new ArrayList<String>();
        for (int h = 0; h < imgs.length; h++) {
            list.add(imgs[h]);
        }

        int q=1;

        if(imgs.length>0){
            // Row count rounds up: 1–3 photos give 1 row, 4–6 give 2 rows, and 5 photos give
            // (5-1)/3+1 = 2.
            q=(imgs.length-1)/3+1;
            Log.e("hhhhh--->",q+"");
        }

        for (int i1 = 0; i1 < q; i1 ++) {

            View linear = View.inflate(getActivity(), R.layout.shoufangfabu_biaoqian_linear, null);

            LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);

            // The bound shrinks by three per row; with 5 photos row 0 loops i 0–4 and row 1 loops
            // i 0–1, reading imgs[i1*3+i].
            for (int i = 0; i < imgs.length-i1*3; i++) {

                View rb = View.inflate(getActivity(), R.layout.luntan_img_linaer, null);

                ImageView img=(ImageView)rb.findViewById(R.id.luntan_img);

                //设置 item 布局的参数（宽 & 高）
                int m=getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams layoutParams = null;
                // Every branch uses a quarter of the screen width and a height of 200 px.
                if(q == 1 && imgs.length == 1){
                    android.util.Log.e("length->","1");
                    layoutParams = new LinearLayout.LayoutParams(m/4, 200);

                }else if(q == 1 && imgs.length == 2){
                    android.util.Log.e("length->","2");
                    layoutParams = new LinearLayout.LayoutParams(m/4, 200);

                }else {
                    android.util.Log.e("length->","3");
                    layoutParams = new LinearLayout.LayoutParams(m/4, 200);
                }

                rb.setLayoutParams(layoutParams);

                // Rows 0 and 1 attach at most three photos each; row 2 attaches every photo its
                // loop reaches.
                if (i1 == 0 && i < 3) {

                    linearLayout.addView(rb);
                } else if (i1 == 1 && i < 3) {
                    linearLayout.addView(rb);
                } else if (i1 == 2) {
                    linearLayout.addView(rb);
                }

                Glide
                        .with(getActivity())
                        .load(imgs[i1*3+i])
                        .apply(options)
                        .into(img);
                android.util.Log.e("img-->",imgs[i1*3+i]);
                final int finalI = i;
                final int finalI1 = i1;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(),getActivity().getWindowManager().getDefaultDisplay().getHeight());
                        // Converts row and column back to a flat index; for example row 1, column
                        // 2 gives 2+1*3 = 5.
                        ImagePagerActivity.startImagePagerActivity(context, list, finalI+finalI1*3, imageSize);

                    }
                });
            }

            imglineaer.addView(linear);
        }

    }

    /**
     * Row position of the post that the last comment tap targeted; the comment reply callback and
     * mHandler both read it.
     */
    int position=0;
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            JSONObject jsonObject = new JSONObject(resultJson);

            // These status checks come before the request-code routing, so 1101 and 1126 are
            // handled the same way for every request.
            if(jsonObject.has("status") && jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), TuichuLogin.class),true);
            }else if(jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this, "all");
            } else if (requestCode == listRequestCode) {

                // Replies tagged with an older list code skip this branch, so a page fetched
                // before a refresh is never appended.
                SimpleHUD.dismiss();
                Log.e("result+100",resultJson);
                Gson gson = new Gson();
                tiaosaoshichangBean = gson.fromJson(resultJson, TiaosaoshichangBean.class);
                // The page is added to both lists so position lookups in mList match the adapter's
                // rows.
                mList.addAll(tiaosaoshichangBean.getData().getLst());
                mAdapter.addAll(tiaosaoshichangBean.getData().getLst());

                // Runs on every list reply, so the banner is rebuilt from each page's data.
                setBean();

            }else if(requestCode == 200){

                SimpleHUD.dismiss();
                // The icon and flag were already flipped when the tap happened; this only confirms
                // success with a toast.
                if(jsonObject.getString("status").equals("200")){
                    Dialog.toast("收藏成功",this);
                }

            }else if(requestCode == 300){

                SimpleHUD.dismiss();
                if(jsonObject.getString("status").equals("200")){
                    Dialog.toast("取消收藏成功",this);
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // A failed load-more steps the page back, so the next load-more asks for the same page
        // again.
        if (requestCode == listRequestCode && page > 1) {
            page = page - 1;
        }
    }
    /**
     * Needs the pager adapter from initListener and a non-null bean, so it runs only after a list
     * reply.
     */
    private void setBean() {

        //滚动图布局
        initBanner();
        // The guard creates the fragments once; later pages do not add more, and the fragments
        // keep the first reply's data.
        if (tsSecondFragment == null) {
            tsSecondFragment = new TSSecondFragment();
            tsFirstFragment = new TSFirstFragment();
            Bundle bundle = new Bundle();
            // Both fragments share one bundle holding the reply data under the key "gird".
            bundle.putSerializable("gird", tiaosaoshichangBean.getData());
            tsFirstFragment.setArguments(bundle);
            tsSecondFragment.setArguments(bundle);

            fragmentList.add(tsFirstFragment);
            fragmentList.add(tsSecondFragment);
            adapter.notifyDataSetChanged();
        }
    }

    String item_id = "", class_id = "";
    private KeyMapDailog dialog;

    /**
     * Opens the comment input dialog; hid and huid name the comment being replied to, or are "0"
     * for a top-level comment.
     */
    public void updateEditTextBodyVisible(int visibility, final String hid, final String huid, String name) {
        String huifuname ;
        // An empty name gives the prompt 评论 (comment); otherwise it becomes 回复 plus the name
        // (reply to).
        if (name.equals("")){
            huifuname="评论";
        }else {
            huifuname="回复"+name;
        }
        dialog = new KeyMapDailog(huifuname + "：", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(final String inputText) {
                // The Handler is bound to the calling thread's looper; the zero delay runs the
                // request after the current message finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Code 400 comes with its own listener, so this reply never passes through
                        // the activity's routing.
                        HttpJsonRusult.httpOwnerAdd_Pinglun(getActivity(), owner_id, item_id,inputText,class_id,hid,huid, 400, new HttpManager.OnHttpResponseListener() {
                            @Override
                            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resultJson);
                                    android.util.Log.e("result+400",resultJson);
                                    SimpleHUD.dismiss();
                                    if(jsonObject.getString("status").equals("200")) {
                                        Gson gson = new Gson();
                                        PLBeanBB plBeanAA = gson.fromJson(resultJson, PLBeanBB.class);

                                        TiaosaoshichangBean.DataBean.LstBean.PlBean pl =new TiaosaoshichangBean.DataBean.LstBean.PlBean();
                                        pl.setId(plBeanAA.getData().getId());
                                        pl.setMarket_id(plBeanAA.getData().getMarket_id());
                                        pl.setCon(inputText);
                                        pl.setOwner_id(plBeanAA.getData().getOwner_id());
                                        pl.setNickname(plBeanAA.getData().getNickname());
                                        pl.setHid(plBeanAA.getData().getHid());
                                        pl.setHuid(plBeanAA.getData().getHuid());
                                        pl.setPnickname(plBeanAA.getData().getPnickname());

                                        // Appends to the post at the position field as it is when
                                        // the reply arrives, which is the post chosen by the last
                                        // tap.
                                        mList.get(position).getPl().add(pl);
                                        mAdapter.notifyDataSetChanged();
                                        dialog.dismiss();
                                        // A score_limit of "1" shows the daily-limit toast instead
                                        // of the points earned.
                                        if(!plBeanAA.getData().getScore_limit().equals("1")) {
                                            Dialog.toastCenter("积分+" + plBeanAA.getData().getScore(), getActivity());
                                        }else {
                                            Dialog.toast("当日积分增加已达上限!", getActivity());
                                        }

                                    }else if(jsonObject.getString("status").equals("1101")){
                                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), TuichuLogin.class),true);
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
    /*滚动图布局*/
    private void initBanner() {
        // Collects the image url of every banner entry in server order; the click handler indexes
        // the same list.
        final List<String> urlList = new ArrayList<>();
        for (int i = 0; i < tiaosaoshichangBean.getData().getBanner().size(); i++) {
            urlList.add(tiaosaoshichangBean.getData().getBanner().get(i).getImage());
        }
        viewPager.setImageLoader(new GlideImageLoader());
        viewPager.setImages(urlList);
        // Autoplay advances the slides every 3000 ms.
        viewPager.isAutoPlay(true);
        viewPager.setDelayTime(3000);
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        viewPager.start();

        viewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if(tiaosaoshichangBean.getData().getBanner().size()>0) {
                    // A banner opens nothing when its link_type or its link_id is "0"; types
                    // outside 1–6 also open nothing.
                    if (!tiaosaoshichangBean.getData().getBanner().get(position).getLink_type().equals("0") && !tiaosaoshichangBean.getData().getBanner().get(position).getLink_id().equals("0")) {
                        if (tiaosaoshichangBean.getData().getBanner().get(position).getLink_type().equals("4")) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Bianminfuwu.class)
                                            .putExtra("id", tiaosaoshichangBean.getData().getBanner().get(position).getLink_id())
                                    , true);
                        } else if (tiaosaoshichangBean.getData().getBanner().get(position).getLink_type().equals("1")) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class)
                                            .putExtra("shop_id", tiaosaoshichangBean.getData().getBanner().get(position).getLink_id())
                                    , true);

                        } else if (tiaosaoshichangBean.getData().getBanner().get(position).getLink_type().equals("3")) {
                            if (new Isyouke().Showing(getActivity(), 11)) {
                                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Redianguanzhu.class)
                                                .putExtra("id", tiaosaoshichangBean.getData().getBanner().get(position).getLink_id())
                                                .putExtra("where", "activity_detail")
                                        , true);
                            }
                        } else if (tiaosaoshichangBean.getData().getBanner().get(position).getLink_type().equals("2")) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangpinxiangqing.class)
                                            .putExtra("goods_id", tiaosaoshichangBean.getData().getBanner().get(position).getLink_id())//商品ID
                                            .putExtra("shop_id", tiaosaoshichangBean.getData().getBanner().get(position).getShop_id())//商户ID
                                    , true);

                        }else if (tiaosaoshichangBean.getData().getBanner().get(position).getLink_type().equals("6")) {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Toupiao.class)
                                            .putExtra("id", tiaosaoshichangBean.getData().getBanner().get(position).getLink_id())
                                    , true);
                        }else if (tiaosaoshichangBean.getData().getBanner().get(position).getLink_type().equals("5")) {
                            // Type 5 opens the link_url, yet the link_id check above still applies
                            // to it.
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), WaibuActivity.class)
                                            .putExtra("url", tiaosaoshichangBean.getData().getBanner().get(position).getLink_url())
                                    , true);
                        }

                    }
                }
            }
        });
    }

    /**
     * Ends both the refresh and load-more indicators and sets the last-refresh label to 刚刚 (just
     * now).
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

    /**
     * Index of the targeted comment within its post's comment list, set together with position
     * before a delete or reply.
     */
    int pl_position=0;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Uses position and pl_position as they are when the message arrives, then
                    // redraws the rows.
                    mList.get(position).getPl().remove(pl_position);
                    mAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    };
}
