/*
 * Runs a keyword search and shows the results grouped by category, then opens a detail or "more"
 * page for each tap. onCreate puts the keyword extra into the search box and calls initData, which
 * sends the query with request code 100. onHttpRequestSuccess parses the "data" array into
 * Search_List1_bean groups of Search_List2_bean items, stores them on act_search_list_bean2 and
 * calls setBean to rebuild the page. setBean tags each clickable row with "group,item" indexes,
 * and each "more" link with its group index, so onClick can look the bean up again. Parsing,
 * rendering and clicks share the bean and list fields, so a new search must reset them before
 * initData runs.
 */
package com.brarotia.zhilincommunity.activity.search;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.furniture_adapter.Act_Search_List_adapter;
import com.brarotia.zhilincommunity.activity.login.community.News_more;
import com.brarotia.zhilincommunity.activity.login.community.shenghuobaike.Xiangqing;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Zhengcefagui_more;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 搜索结果页
 */
public class Act_Search_List extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    /**
     * Holds the query text. initData sends this text and also copies it into name, so typing
     * changes the active keyword only once a search is actually sent.
     */
    private EditText search_list_ed;
    private TextView btn_search;
    private ExpandableListView search_expandablelist;
    Act_Search_List_adapter act_search_list_adapter; //父列表适配器
    ImageView search_back;

    /**
     * Keyword of the last search that was sent. onCreate sets it from the "name" extra and
     * initData overwrites it from the box. setBean headers and the "more" links read it, so a
     * "more" tap uses the last searched word even if the box was edited afterwards without
     * pressing search.
     */
    private String name;
    //最后需要使用的bean（包含所有数据）
    Act_Search_List_bean2 act_search_list_bean2 = new Act_Search_List_bean2();
    /**
     * Scratch group bean. The parser assigns a new instance before filling each group, so groups
     * added earlier keep their own objects and are not overwritten by later ones.
     */
    Search_List1_bean search_list1_bean = new Search_List1_bean();
    /**
     * Scratch item bean, replaced by a new instance for every entry of a group's "list" array
     * before its fields are set.
     */
    Search_List2_bean search_list2_bean = new Search_List2_bean();

    //所有的数据列表
    List<Search_List1_bean> list1_beans1 = new ArrayList<>();
    /**
     * Item list of the group currently being parsed. It is reassigned to a fresh list at the start
     * of each group, so items of one group never end up in the next. list1_beans1 above collects
     * the groups and is only reset by the search button.
     */
    List<Search_List2_bean> list1_beans2 = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //进入页面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.act_search_list);
        // The keyword is read before initView so initView can show it in the box. initData then
        // reads the box back as the query.
        name = getIntent().getStringExtra("name"); //接受的关键字 （上个页面的）
        // initView must come before initData, because initData takes its query from
        // search_list_ed, which initView looks up.
        initView();
        initData();
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Rows built in setBean carry their own ids and tags, and this
        // activity is the listener for all of them.
        switch (v.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.btn_search:
                // An empty box is ignored: nothing is sent and the current results stay on screen.
                if (!search_list_ed.getText().toString().equals("")) {
                    // The parser appends groups to list1_beans1, so the lists are replaced before
                    // a new search. Without this, a second search would show the old groups
                    // followed by the new ones.
                    act_search_list_bean2 = new Act_Search_List_bean2();
                    list1_beans1 = new ArrayList<>();
                    list1_beans2 = new ArrayList<>();
                    initData();
                }
                break;
            //list_item_点击事件
            case R.id.search_goods:
                // Row tags are built in setBean as "group,item". For example, tag "2,3" gives
                // one_tag 2 and two_tag 3, which is the fourth item of the third group.
                // Integer.valueOf throws NumberFormatException if either part is not numeric.
                String[] as = String.valueOf(v.getTag()).split("\\,");
                int one_tag = Integer.valueOf(as[0]);
                int two_tag = Integer.valueOf(as[1]);
                Log.e("one_tag:", one_tag + "——————" + two_tag);
                // The search_goods id only exists on rows that setBean builds for type 1 groups,
                // so case 1 is the route taken from this page's own rows.
                switch (act_search_list_bean2.getSearch_List1_bean().get(one_tag).getType()) {
                    case 1: //商品（二级页面跳转）
                        // stype is copied from the server's "stype" field. "3" or "4" opens
                        // Jiaju_Goods_info with tag "2", the merchant admin id and the item id.
                        // Any other value opens Shangpinxiangqing with goods_id and shop_id.
                        if (act_search_list_bean2.getSearch_List1_bean().get(one_tag).getSearch_List2_bean().get(two_tag).getStype().equals("3") || act_search_list_bean2.getSearch_List1_bean().get(one_tag).getSearch_List2_bean().get(two_tag).getStype().equals("4")) { //家居家装
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(),
                                    Jiaju_Goods_info.class).putExtra("tag", "2").
                                    putExtra("merchant_admin_id", act_search_list_bean2.getSearch_List1_bean().get(one_tag).getSearch_List2_bean().get(two_tag).getMerchant_admin_id())
                                    .putExtra("id",
                                            act_search_list_bean2.getSearch_List1_bean().get(one_tag).getSearch_List2_bean().get(two_tag).getId()), true);

                        } else {
                            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangpinxiangqing.class).
                                    putExtra("goods_id", act_search_list_bean2.getSearch_List1_bean().get(one_tag).getSearch_List2_bean().get(two_tag).getId())
                                    .putExtra("shop_id", act_search_list_bean2.getSearch_List1_bean().get(one_tag).getSearch_List2_bean().get(two_tag).getShop_id()), true);
                        }
                        break;

                    case 2: //扁民生活百科
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Xiangqing.class).putExtra("id", act_search_list_bean2.getSearch_List1_bean().get(one_tag).getSearch_List2_bean().get(two_tag).getId()), true);
                        break;

                }
                break;
            //更多
            case R.id.search_more:
                // A "more" tag holds only the group index, set from the loop counter in setBean.
                // For example, tag "1" selects the second group. Its type then picks one of five
                // list pages, each passed the current keyword as "name". A type outside 1 to 5
                // opens nothing.
                int i = Integer.valueOf(String.valueOf(v.getTag()));
                Log.e("i:", "" + i);
                int type2 = act_search_list_bean2.getSearch_List1_bean().get(i).getType();
                switch (type2) {
                    case 1:
                        //商品
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Goods_More_List.class).putExtra("name", name), true);
                        break;
                    case 2:
                        //生活百科
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), ShengHuoBaiKe_More_List.class).putExtra("name", name), true);
                        break;
                    case 3:
                        //政策法规
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), ZheCeFaGui_More_List.class).putExtra("name", name), true);
                        break;
                    case 4:
                        //物业通知
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TongZhi_More_List.class).putExtra("name", name), true);
                        break;
                    case 5:
                        //物业公告
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), GongGao_More_List.class).putExtra("name", name), true);
                        break;
                }

                break;

            /**子分组list_item点击事件*/
            //扁民百科(普通文章/组图/音频/视频/单图)
            case R.id.bk_re_0://0普通文章
                // The five encyclopedia row variants (article, single image, image set, video,
                // audio) all open Xiangqing with the item id parsed from the "group,item" tag.
                // They differ only in which layout id carries the click.
                String[] as_bk0 = String.valueOf(v.getTag()).split("\\,");
                int one_tag_bk0 = Integer.valueOf(as_bk0[0]);
                int two_tag_bk0 = Integer.valueOf(as_bk0[1]);

                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Xiangqing.class).putExtra("id", act_search_list_bean2.getSearch_List1_bean().get(one_tag_bk0).getSearch_List2_bean().get(two_tag_bk0).getId()), true);
                break;
            case R.id.bk_re_1://1单图
                // Same lookup as the article row, for the single-image layout.
                String[] as_bk1 = String.valueOf(v.getTag()).split("\\,");
                int one_tag_bk1 = Integer.valueOf(as_bk1[0]);
                int two_tag_bk1 = Integer.valueOf(as_bk1[1]);

                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Xiangqing.class).putExtra("id", act_search_list_bean2.getSearch_List1_bean().get(one_tag_bk1).getSearch_List2_bean().get(two_tag_bk1).getId()), true);
                break;
            case R.id.bk_re_2://2组图
                // Same lookup, for the image-set layout with up to three pictures.
                String[] as_bk2 = String.valueOf(v.getTag()).split("\\,");
                int one_tag_bk2 = Integer.valueOf(as_bk2[0]);
                int two_tag_bk2 = Integer.valueOf(as_bk2[1]);

                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Xiangqing.class).putExtra("id", act_search_list_bean2.getSearch_List1_bean().get(one_tag_bk2).getSearch_List2_bean().get(two_tag_bk2).getId()), true);
                break;
            case R.id.bk_re_3://3视频
                // Same lookup, for the video layout.
                String[] as_bk3 = String.valueOf(v.getTag()).split("\\,");
                int one_tag_bk3 = Integer.valueOf(as_bk3[0]);
                int two_tag_bk3 = Integer.valueOf(as_bk3[1]);

                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Xiangqing.class).putExtra("id", act_search_list_bean2.getSearch_List1_bean().get(one_tag_bk3).getSearch_List2_bean().get(two_tag_bk3).getId()), true);
                break;
            case R.id.bk_re_4://4音频
                // Same lookup, for the audio layout.
                String[] as_bk4 = String.valueOf(v.getTag()).split("\\,");
                int one_tag_bk4 = Integer.valueOf(as_bk4[0]);
                int two_tag_bk4 = Integer.valueOf(as_bk4[1]);

                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Xiangqing.class).putExtra("id", act_search_list_bean2.getSearch_List1_bean().get(one_tag_bk4).getSearch_List2_bean().get(two_tag_bk4).getId()), true);
                break;

            //物业公告/物业通知
            case R.id.tongzhi://物业通知/公告
                // setBean uses the tongzhi layout for both notice groups (type 4) and announcement
                // groups (type 5). The row id cannot tell them apart, so the branch below checks
                // the group type instead.
                String[] as_tz = String.valueOf(v.getTag()).split("\\,");
                int one_tag_tz = Integer.valueOf(as_tz[0]);
                int two_tag_tz = Integer.valueOf(as_tz[1]);
                // Group type 4 opens News_more with type "shequ". Any other group, which from
                // setBean means type 5, opens it with type "shouye" plus m_type. m_type is the
                // item's own server "type" turned into a string, so 2 becomes "2".
                if (act_search_list_bean2.getSearch_List1_bean().get(one_tag_tz).getType() == 4) {
                    //代表物业通知
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), News_more.class).
                            putExtra("id", act_search_list_bean2.getSearch_List1_bean().get(one_tag_tz).getSearch_List2_bean().get(two_tag_tz).getId())
                            .putExtra("type", "shequ"), true);

                } else { //物业公告
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), News_more.class).
                            putExtra("id", act_search_list_bean2.getSearch_List1_bean().get(one_tag_tz).getSearch_List2_bean().get(two_tag_tz).getId())
                            .putExtra("type", "shouye")
                            .putExtra("m_type", act_search_list_bean2.getSearch_List1_bean().get(one_tag_tz).getSearch_List2_bean().get(two_tag_tz).getType() + "")
                            , true);
                }


                break;
            //政策法规
            case R.id.zcfg_lin:
                // Policy rows open Zhengcefagui_more with the item id and the fixed name "zc".
                String[] as_zc = String.valueOf(v.getTag()).split("\\,");
                int one_tag_zc = Integer.valueOf(as_zc[0]);
                int two_tag_zc = Integer.valueOf(as_zc[1]);
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Zhengcefagui_more.class).putExtra("id", act_search_list_bean2.getSearch_List1_bean().get(one_tag_zc).getSearch_List2_bean().get(two_tag_zc).getId()).putExtra("name", "zc"), true);
                break;


        }
    }


    /**
     * These row-view fields are overwritten for every row setBean builds, so after a render each
     * points only at the last row of its kind. onClick never reads them and relies on view tags
     * instead.
     */
    LinearLayout search_group_2;
    TextView bm_0_txt;
    TextView bm_0_txt_detail;
    TextView bm_0_txt_time;

    //扁民百科
    ImageView bm_1_img;
    TextView bm_1_txt;
    TextView bm_1_txt_time;
    ImageView bm_2_img1;
    ImageView bm_2_img2;
    ImageView bm_2_img3;
    TextView bm_2_txt;
    TextView bm_2_txt_time;
    TextView bm_3_txt;
    TextView bm_3_txt_detail;
    TextView bm_3_txt_time;
    ImageView bm_3_img;
    TextView bm_4_txt;
    TextView bm_4_txt_detail;
    TextView bm_4_txt_time;
    ImageView bm_4_img;

    //公告通知
    LinearLayout tongzhi;

    //商品
    RelativeLayout search_goods;
    ImageView search_img;
    TextView search_name;
    TextView yuan;
    TextView price;
    TextView old_price;
    TextView number;

    /**
     * Shared Glide options. initView sets the error image once, and every Glide load in setBean
     * applies the same options.
     */
    RequestOptions options = new RequestOptions();

    //父list
    LinearLayout search_group;
    TextView Group_name;
    TextView Group_Value;
    TextView search_more; //更多
    RelativeLayout group_rela;

    //政策法规
    LinearLayout zcfg_lin;
    RelativeLayout bk_re_0;
    RelativeLayout bk_re_1;
    RelativeLayout bk_re_2;
    RelativeLayout bk_re_3;
    RelativeLayout bk_re_4;

    /**
     * Rebuilds the result area from act_search_list_bean2. For each group it inflates
     * search_group_item, fills the header and adds one row per item to that header's
     * search_group_2 container. The group type picks the row layout (1 goods, 2 encyclopedia, 3
     * policy, 4 notice, 5 announcement). For type 2, the item's type 0 to 4 picks among five
     * layouts. Items with any other type add no row.
     */
    public void setBean() {
        // Clearing first makes each call replace the page. Without it, a second search would stack
        // its groups under the old ones.
        search_group.removeAllViews();
        for (int i = 0; i < act_search_list_bean2.getSearch_List1_bean().size(); i++) {
            //父list
            View view = View.inflate(this, R.layout.search_group_item, null);
            search_group_2 = (LinearLayout) view.findViewById(R.id.search_group_2);
            Group_name = (TextView) view.findViewById(R.id.search_name);
            Group_Value = (TextView) view.findViewById(R.id.search_value);
            search_more = (TextView) view.findViewById(R.id.search_more); //更多
            // Only the group index is stored here. onClick's search_more case parses it back with
            // Integer.valueOf to find the group type.
            search_more.setTag(i);
            search_more.setOnClickListener(this);
            group_rela = (RelativeLayout) view.findViewById(R.id.group_rela);
            // The header shows the keyword, then the group name after a dash. For example, keyword
            // "灯" in a group named "商品" gives "灯" and " - 商品".
            Group_name.setText(name);
            Group_Value.setText(" - " + act_search_list_bean2.getSearch_List1_bean().get(i).getName());

            //子分支
            for (int b = 0; b < act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().size(); b++) {
                // The group type is checked for each item. Every branch inflates a fresh row, tags
                // its click target with "i,b", sets this activity as listener and adds the row to
                // this group's container.
                if (act_search_list_bean2.getSearch_List1_bean().get(i).getType() == 1) {
                    //Type：1商品（内容：图片,名称,（￥）,原价，月销，地址）
                    View view2 = View.inflate(this, R.layout.search_child_item, null);
                    search_goods = (RelativeLayout) view2.findViewById(R.id.search_goods);
                    // For example, the first item of the third group gets "2,0", which onClick
                    // splits back into indexes 2 and 0.
                    search_goods.setTag(i + "," + b);
                    search_goods.setOnClickListener(this);
                    search_img = (ImageView) view2.findViewById(R.id.search_img); //图片
                    search_name = (TextView) view2.findViewById(R.id.search_name); //名称
                    yuan = (TextView) view2.findViewById(R.id.yuan);
                    price = (TextView) view2.findViewById(R.id.price); //价格
                    old_price = (TextView) view2.findViewById(R.id.old_price); //原价
                    number = (TextView) view2.findViewById(R.id.number);//月销
                    // ORs the strike-through bit into the existing paint flags, so the other flags
                    // stay set while the original price is crossed out.
                    old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置原价有一条中间线

                    // get(0) relies on the parser always putting exactly one image string into
                    // each goods item, taken from its "img" field.
                    ImageLoaderUtil.loadImage(search_img, act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().get(0));
                    search_name.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTitle()); //名称
                    price.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getPrice()); //实价
                    old_price.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getOld_price()); //原价
                    // The parser stores month_sales in number and the server's "company" field in
                    // time. The text is therefore "月销" followed by month_sales and then company,
                    // with no separator between them.
                    number.setText("月销" + act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getNumber() + act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTime());

                    search_group_2.addView(view2);
                } else if (act_search_list_bean2.getSearch_List1_bean().get(i).getType() == 3) {
                    //type:3政策法规（名称 + 时间）
                    View view2 = View.inflate(this, R.layout.shequwenming_zhengcefagui_listview_item, null);
                    // Policy rows show title and time only. The zcfg tag is made visible here so
                    // these rows are labelled as policy items.
                    zcfg_lin = (LinearLayout) view2.findViewById(R.id.zcfg_lin);
                    zcfg_lin.setTag(i + "," + b);
                    zcfg_lin.setOnClickListener(this);
                    TextView zhengcefagui_name = (TextView) view2.findViewById(R.id.zhengcefagui_name);//政策法规名称
                    TextView zhengcefagui_time = (TextView) view2.findViewById(R.id.zhengcefagui_time);//政策法规时间
                    TextView zcfg = (TextView) view2.findViewById(R.id.zcfg);//政策法规
                    zcfg.setVisibility(View.VISIBLE); //显示政策法规标签
                    zhengcefagui_name.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTitle());
                    zhengcefagui_time.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTime());

                    search_group_2.addView(view2);
                } else if (act_search_list_bean2.getSearch_List1_bean().get(i).getType() == 5) {
                    //type:5公告（标题 + 时间）物业的通知和公告用这个
                    View view2 = View.inflate(this, R.layout.mine_xiaoxi_listview_item, null);
                    // Announcement rows and notice rows share this layout and the tongzhi id.
                    // onClick tells them apart by the group type behind the tag.
                    tongzhi = (LinearLayout) view2.findViewById(R.id.tongzhi); //通知 点击事件
                    tongzhi.setTag(i + "," + b);
                    tongzhi.setOnClickListener(this);
                    ImageView imageView = (ImageView) view2.findViewById(R.id.iv_cover);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    TextView tv_address = (TextView) view2.findViewById(R.id.tv_address);
                    TextView tv_time = (TextView) view2.findViewById(R.id.tv_time);
                    TextView tv_context = (TextView) view2.findViewById(R.id.tv_context);
                    // Announcement items carry one image string from "img". An empty string skips
                    // Glide and shows no_img3. Any other value is loaded with the shared options,
                    // which fall back to no_img1 if the load fails.
                    if (!act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().get(0).equals("")) {
                        //展示图片
                        Glide.with(getActivity()).load(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().get(0)).apply(options).into(imageView);
                    } else {
                        imageView.setImageResource(R.mipmap.no_img3);
                        //暂时没有图片
                    }

                    // Item type 1 sets the title to "【通知】" and type 2 to "【公告】". Any other value
                    // leaves the layout's own title text.
                    if (act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getType() == 1) {
                        tv_title.setText("【通知】");
                    } else if (act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getType() == 2) {
                        tv_title.setText("【公告】");
                    }
                    tv_context.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTitle());
                    tv_time.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTime());
                    // number holds the item's server "name" field for types 4 and 5, which the row
                    // shows on the address line.
                    tv_address.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getNumber());//此时用number存放地址

                    search_group_2.addView(view2);

                } else if (act_search_list_bean2.getSearch_List1_bean().get(i).getType() == 4) {
                    //type:4通知（标题 + 时间）
                    View view2 = View.inflate(this, R.layout.mine_xiaoxi_listview_item, null);
                    // The notice branch builds the same row as the announcement branch above. Only
                    // onClick treats the two differently, based on the group type.
                    tongzhi = (LinearLayout) view2.findViewById(R.id.tongzhi); //通知 点击事件
                    tongzhi.setTag(i + "," + b);
                    tongzhi.setOnClickListener(this);
                    ImageView imageView = (ImageView) view2.findViewById(R.id.iv_cover);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    TextView tv_address = (TextView) view2.findViewById(R.id.tv_address);
                    TextView tv_time = (TextView) view2.findViewById(R.id.tv_time);
                    TextView tv_context = (TextView) view2.findViewById(R.id.tv_context);
                    // Same image rule as announcements: an empty string shows no_img3, otherwise
                    // Glide loads the URL with the no_img1 error image.
                    if (!act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().get(0).equals("")) {
                        //展示图片
                        Glide.with(getActivity()).load(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().get(0)).apply(options).into(imageView);
                    } else {
                        //暂时没有图片
                        imageView.setImageResource(R.mipmap.no_img3);
                    }

                    // Same title rule: item type 1 shows "【通知】", type 2 shows "【公告】".
                    if (act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getType() == 1) {
                        tv_title.setText("【通知】");
                    } else if (act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getType() == 2) {
                        tv_title.setText("【公告】");
                    }
                    tv_context.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTitle());
                    tv_time.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTime());
                    tv_address.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getNumber());//此时用number存放地址

                    search_group_2.addView(view2);
                } else if (act_search_list_bean2.getSearch_List1_bean().get(i).getType() == 2) {


                    //类型：扁民生活百科
                    if (act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getType() == 0) {
                        // Encyclopedia items choose a layout by their own type: 0 article, 1
                        // single image, 2 image set, 3 video, 4 audio. Each variant shows its type
                        // label and tags its root view for onClick. The article variant shows
                        // title, detail text and time, and reads no image.
                        View view2 = View.inflate(this, R.layout.bianmin_item_0, null);
                        bk_re_0 = (RelativeLayout) view2.findViewById(R.id.bk_re_0);
                        bk_re_0.setTag(i + "," + b);
                        bk_re_0.setOnClickListener(this);
                        bm_0_txt = (TextView) view2.findViewById(R.id.bm_0_txt);
                        TextView item_0_lin = (TextView) view2.findViewById(R.id.item_0_lin); //类型：文章
                        item_0_lin.setVisibility(View.VISIBLE);
                        bm_0_txt_detail = (TextView) view2.findViewById(R.id.bm_0_txt_detail);
                        bm_0_txt_time = (TextView) view2.findViewById(R.id.bm_0_txt_time);
                        bm_0_txt.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTitle());
                        bm_0_txt_detail.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getContent());
                        bm_0_txt_time.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTime());
                        search_group_2.addView(view2);
                    } else if (act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getType() == 1) {
                        // The single-image variant shows title and time plus one picture.
                        View view2 = View.inflate(this, R.layout.bianmin_item_1, null);
                        bm_1_img = (ImageView) view2.findViewById(R.id.bm_1_img);
                        bk_re_1 = (RelativeLayout) view2.findViewById(R.id.bk_re_1);
                        bk_re_1.setTag(i + "," + b);
                        bk_re_1.setOnClickListener(this);
                        TextView item_1_lin = (TextView) view2.findViewById(R.id.item_1_lin);//类型：单图item
                        item_1_lin.setVisibility(View.VISIBLE);
                        bm_1_txt = (TextView) view2.findViewById(R.id.bm_1_txt); //标题
                        bm_1_txt_time = (TextView) view2.findViewById(R.id.bm_1_txt_time); //时间
                        bm_1_txt_time.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTime());
                        bm_1_txt.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTitle());
                        // Encyclopedia image lists come straight from "article_photo" and can be
                        // empty. In that case null is passed to Glide instead of calling get(0),
                        // which would throw IndexOutOfBoundsException.
                        Glide.with(this).load(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().isEmpty() ? null : act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().get(0)).apply(options).into(bm_1_img);
                        search_group_2.addView(view2);
                    } else if (act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getType() == 2) {
                        // The image-set variant shows title and time plus up to three pictures.
                        View view2 = View.inflate(this, R.layout.bianmin_item_2, null);
                        bm_2_txt = (TextView) view2.findViewById(R.id.bm_2_txt);
                        bk_re_2 = (RelativeLayout) view2.findViewById(R.id.bk_re_2);
                        bk_re_2.setTag(i + "," + b);
                        bk_re_2.setOnClickListener(this);
                        bm_2_txt_time = (TextView) view2.findViewById(R.id.bm_2_txt_time);
                        TextView item_2_lin = (TextView) view2.findViewById(R.id.item_2_lin); //类型：组图item
                        item_2_lin.setVisibility(View.VISIBLE);
                        bm_2_img1 = (ImageView) view2.findViewById(R.id.bm_2_img1);
                        bm_2_img2 = (ImageView) view2.findViewById(R.id.bm_2_img2);
                        bm_2_img3 = (ImageView) view2.findViewById(R.id.bm_2_img3);
                        bm_2_txt.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTitle());
                        bm_2_txt_time.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTime());

                        //组图
                        for (int p = 0; p < act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().size(); p++) {
                            // Only the first three images fill the three slots. Five photos show
                            // photos 0 to 2 and ignore the rest. One photo fills bm_2_img1 and
                            // leaves the other two slots as the layout draws them.
                            if (p == 0) {
                                Glide.with(this).load(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().get(0)).apply(options).into(bm_2_img1);
                            } else if (p == 1) {
                                Glide.with(this).load(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().get(1)).apply(options).into(bm_2_img2);
                            } else if (p == 2) {
                                Glide.with(this).load(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().get(2)).apply(options).into(bm_2_img3);
                            }
                        }
                        search_group_2.addView(view2);
                    } else if (act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getType() == 3) {
                        // The video variant shows title, detail text, time and a cover image.
                        View view2 = View.inflate(this, R.layout.bianmin_item_3, null);
                        bm_3_img = (ImageView) view2.findViewById(R.id.bm_3_img);
                        bk_re_3 = (RelativeLayout) view2.findViewById(R.id.bk_re_3);
                        bk_re_3.setTag(i + "," + b);
                        bk_re_3.setOnClickListener(this);
                        bm_3_txt = (TextView) view2.findViewById(R.id.bm_3_txt);
                        TextView item_3_lin = (TextView) view2.findViewById(R.id.item_3_lin); //类型：视频
                        item_3_lin.setVisibility(View.VISIBLE);
                        bm_3_txt_detail = (TextView) view2.findViewById(R.id.bm_3_txt_detail);
                        bm_3_txt_time = (TextView) view2.findViewById(R.id.bm_3_txt_time);
                        bm_3_txt.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTitle());
                        bm_3_txt_detail.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getContent());
                        bm_3_txt_time.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTime());
                        // Same empty-list guard as the single-image row: null goes to Glide when
                        // article_photo was empty.
                        Glide.with(this).load(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().isEmpty() ? null : act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().get(0)).apply(options).into(bm_3_img);
                        search_group_2.addView(view2);
                    } else if (act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getType() == 4) {
                        // The audio variant has the same fields as the video one, with its own
                        // layout, ids and label.
                        View view2 = View.inflate(this, R.layout.bianmin_item_4, null);
                        bm_4_img = (ImageView) view2.findViewById(R.id.bm_4_img);
                        bk_re_4 = (RelativeLayout) view2.findViewById(R.id.bk_re_4);
                        bk_re_4.setTag(i + "," + b);
                        bk_re_4.setOnClickListener(this);
                        bm_4_txt = (TextView) view2.findViewById(R.id.bm_4_txt);
                        TextView item_4_lin = (TextView) view2.findViewById(R.id.item_4_lin); //类型：音频
                        item_4_lin.setVisibility(View.VISIBLE);
                        bm_4_txt_detail = (TextView) view2.findViewById(R.id.bm_4_txt_detail);
                        bm_4_txt_time = (TextView) view2.findViewById(R.id.bm_4_txt_time);
                        bm_4_txt.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTitle());
                        bm_4_txt_detail.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getContent());
                        bm_4_txt_time.setText(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getTime());
                        // Same empty-list guard for the audio cover image.
                        Glide.with(this).load(act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().isEmpty() ? null : act_search_list_bean2.getSearch_List1_bean().get(i).getSearch_List2_bean().get(b).getImg().get(0)).apply(options).into(bm_4_img);
                        search_group_2.addView(view2);


                    }


                }
            }
            // removeAllViews ran first and groups are added in loop order, so index i always
            // equals the current child count. Groups therefore appear in the order the server sent
            // them.
            search_group.addView(view, i);
        }
    }

    /**
     * Returns this page itself. CommonUtil.toActivity and Glide.with receive it as their context.
     */
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        // Set before any results arrive, so the fallback image applies to every Glide request
        // setBean makes.
        options.error(R.mipmap.no_img1); //没有图片的时候的默认图片
        search_back = findViewById(R.id.search_back);
        search_back.setOnClickListener(this);
        search_list_ed = findViewById(R.id.search_list_ed);
        // Shows the incoming keyword in the box. initData reads it back as the first query.
        search_list_ed.setText(name);

        search_expandablelist = (ExpandableListView) findViewById(R.id.search_expandablelist);
        search_group = (LinearLayout) findViewById(R.id.search_group);

        btn_search = (TextView) findViewById(R.id.btn_search);

        btn_search.setOnClickListener(this);

    }

    /**
     * Reads the stored property id (empty if none was saved), copies the box text into name and
     * sends the search. Request code 100 is the value onHttpRequestSuccess matches to parse
     * results, and this page is passed as the response listener.
     */
    @Override
    public void initData() {
        String login_house_property_id = PreferenceUtils.getPrefString(context, "login_house_property_id", "");
        // Updating name here keeps headers and "more" links in step with the query actually sent,
        // not with whatever the box held earlier.
        name = search_list_ed.getText().toString();

        HttpJsonRusult.search(this, search_list_ed.getText().toString(), login_house_property_id, 100, this);
    }

    /**
     * Left empty: click listeners are attached in initView and in setBean for each row.
     */
    @Override
    public void initListener() {

    }


    //http--------------------------------------------------------
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // Handles the response to initData's search. It routes on the "status" field first, then
        // on the request code.
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status "1101" opens TuichuLogin. Status "1126" is handed to Isyouke.Miyao with
            // "all". Any other status is treated as search results and parsed by request code.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) { //游客
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(this, "all");
            } else {
                new Gson();
                switch (requestCode) {
                    case 100:
                        // The loading HUD is dismissed before parsing, so it closes even when the
                        // JSON below turns out to be malformed.
                        SimpleHUD.dismiss();
                        android.util.Log.e("result+100", resultJson);
                        // Each element of "data" is one group with an int "type", a "name" and a
                        // "list" of items. Groups whose type is not 1 to 5 are skipped and add
                        // nothing to the page.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            //大块
                            if (jsonArray.getJSONObject(i).getInt("type") == 1) {
                                //最终要使用的商品内容bean
                                /**商品接口*/
                                list1_beans2 = new ArrayList<>();
                                // Every group branch follows the same steps: a fresh group bean
                                // and item list, one fresh item bean per "list" entry, then the
                                // group appended to list1_beans1. Groups keep the server's order.
                                search_list1_bean = new Search_List1_bean();
                                search_list1_bean.setType(1);
                                search_list1_bean.setName(jsonArray.getJSONObject(i).getString("name"));//包含商品
                                for (int b = 0; b < jsonArray.getJSONObject(i).getJSONArray("list").length(); b++) {
                                    //小小块
                                    search_list2_bean = new Search_List2_bean();
                                    List<String> list = new ArrayList<>();
                                    // Goods mapping: goods_name goes into both title and content,
                                    // store_price becomes the old price, goods_price the price,
                                    // month_sales goes to number and company to time. stype,
                                    // merchant_admin_id and shop_id are kept so onClick can choose
                                    // the detail page.
                                    search_list2_bean.setId(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("id")); //id
                                    list.add(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("img")); //图片
                                    search_list2_bean.setImg(list);
                                    search_list2_bean.setContent(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("goods_name")); //名称
                                    search_list2_bean.setNumber(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("month_sales")); //月销
                                    search_list2_bean.setTime(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("company"));
                                    // Goods items are given the fixed type 1. setBean picks the
                                    // goods layout from the group type, not from this value.
                                    search_list2_bean.setType(1);
                                    search_list2_bean.setTitle(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("goods_name")); //名称
                                    search_list2_bean.setOld_price(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("store_price")); //原价
                                    search_list2_bean.setPrice(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("goods_price")); //实价

                                    //这个类型只作为判断跳转页面怎样跳转的标识
                                    search_list2_bean.setStype(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("stype"));

                                    //为了判断，在家居界跳转需要使用的参数
                                    search_list2_bean.setMerchant_admin_id(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("merchant_admin_id"));
                                    search_list2_bean.setShop_name(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("shop_name"));
                                    // getString throws JSONException if any of these keys is
                                    // missing. That one missing key ends the whole parse in the
                                    // toast below.
                                    search_list2_bean.setShop_id(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("shop_id"));
                                    /**小小快list*/
                                    list1_beans2.add(search_list2_bean);
                                }
                                search_list1_bean.setSearch_List2_bean(list1_beans2);
                                list1_beans1.add(search_list1_bean);
                            } else if (jsonArray.getJSONObject(i).getInt("type") == 2) {
                                /**生活百科 内容：图片,标题，时间，type*/
                                list1_beans2 = new ArrayList<>();

                                search_list1_bean = new Search_List1_bean();
                                search_list1_bean.setType(2);
                                search_list1_bean.setName(jsonArray.getJSONObject(i).getString("name")); //生活百科

                                // Encyclopedia items keep the server's int "type", which setBean
                                // uses to choose one of the five layouts.
                                for (int b = 0; b < jsonArray.getJSONObject(i).getJSONArray("list").length(); b++) {
                                    //生活百科——小小块
                                    search_list2_bean = new Search_List2_bean();

                                    List<String> list = new ArrayList<>();

                                    //图片数据处理(数组)
                                    JSONArray jsonArray_img = jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getJSONArray("article_photo");
                                    // article_photo can hold any number of entries, including
                                    // none. Each entry is copied as a string via toString, so
                                    // later code checks for an empty list.
                                    for (int d = 0; d < jsonArray_img.length(); d++) {
                                        list.add(jsonArray_img.get(d).toString());
                                    }

                                    search_list2_bean.setId(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("id"));//id

                                    search_list2_bean.setImg(list);

                                    search_list2_bean.setContent(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("item_detail")); //生活百科

                                    // Fields that encyclopedia rows never show are filled with
                                    // empty strings, so every item bean has values for all fields.
                                    search_list2_bean.setNumber(""); //月销
                                    search_list2_bean.setTime(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("ctime")); //时间
                                    //生活百科的type 0 4 3 1 2
                                    search_list2_bean.setType(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getInt("type")); //bianmin_type
                                    search_list2_bean.setTitle(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("title")); //标题

                                    search_list2_bean.setOld_price(""); //原价
                                    search_list2_bean.setPrice(""); //实价

                                    Log.e("name2:", "" + jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("title"));

                                    /**小小快list*/
                                    list1_beans2.add(search_list2_bean);
                                }
                                search_list1_bean.setSearch_List2_bean(list1_beans2);
                                list1_beans1.add(search_list1_bean);

                            } else if (jsonArray.getJSONObject(i).getInt("type") == 5) {
                                // 代表物业公告的list
                                list1_beans2 = new ArrayList<>();

                                search_list1_bean = new Search_List1_bean();
                                search_list1_bean.setType(5);
                                search_list1_bean.setName(jsonArray.getJSONObject(i).getString("name")); //物业公告

                                for (int b = 0; b < jsonArray.getJSONObject(i).getJSONArray("list").length(); b++) {
                                    //物业公告——小小快
                                    search_list2_bean = new Search_List2_bean();

                                    List<String> list = new ArrayList<>();
                                    // Announcement items: one image string from "img", the server
                                    // "name" stored in number for the address line, and an int
                                    // "type" that setBean turns into the 【通知】 or 【公告】 title.
                                    list.add(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("img")); //图片
                                    search_list2_bean.setId(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("id"));//id
                                    search_list2_bean.setImg(list);
                                    search_list2_bean.setContent("");
                                    //物业公告的地址
                                    search_list2_bean.setNumber(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("name"));
                                    search_list2_bean.setTime(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("ctime")); //时间
                                    // This item-level type is separate from the group type 5 set
                                    // above. onClick forwards it as m_type.
                                    search_list2_bean.setType(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getInt("type")); //代表公告、通知
                                    search_list2_bean.setTitle(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("title")); //标题

                                    search_list2_bean.setOld_price(""); //原价
                                    search_list2_bean.setPrice(""); //实价

                                    /**小小快list*/
                                    list1_beans2.add(search_list2_bean);
                                }
                                search_list1_bean.setSearch_List2_bean(list1_beans2);
                                list1_beans1.add(search_list1_bean);
                            } else if (jsonArray.getJSONObject(i).getInt("type") == 3) {
                                // 代表政策法规的list
                                //内容：名称 + 时间
                                list1_beans2 = new ArrayList<>();

                                search_list1_bean = new Search_List1_bean();
                                search_list1_bean.setType(3);
                                search_list1_bean.setName(jsonArray.getJSONObject(i).getString("name")); //政策法规

                                for (int b = 0; b < jsonArray.getJSONObject(i).getJSONArray("list").length(); b++) {
                                    //政策法规——小小块
                                    search_list2_bean = new Search_List2_bean();

                                    List<String> list = new ArrayList<>();
                                    // Policy items get a single empty image string, so their image
                                    // list has one element like the goods and notice items. The
                                    // policy row in setBean does not read it.
                                    list.add(""); //图片

                                    search_list2_bean.setId(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("id"));//id
                                    search_list2_bean.setImg(list);
                                    search_list2_bean.setContent("");
                                    search_list2_bean.setNumber("");
                                    search_list2_bean.setTime(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("ctime")); //时间
                                    // Policy items get the fixed type 1. Their row layout is
                                    // chosen only by group type 3.
                                    search_list2_bean.setType(1);
                                    search_list2_bean.setTitle(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("title")); //标题

                                    search_list2_bean.setOld_price(""); //原价
                                    search_list2_bean.setPrice(""); //实价
                                    /**政策法规list*/
                                    list1_beans2.add(search_list2_bean);
                                }
                                search_list1_bean.setSearch_List2_bean(list1_beans2);
                                list1_beans1.add(search_list1_bean);
                            } else if (jsonArray.getJSONObject(i).getInt("type") == 4) {
                                // 代表物业通知的list
                                list1_beans2 = new ArrayList<>();

                                search_list1_bean = new Search_List1_bean();
                                // Notice groups are parsed like announcements but marked 4 at
                                // group level. That mark is what makes onClick open News_more with
                                // type "shequ".
                                search_list1_bean.setType(4);
                                search_list1_bean.setName(jsonArray.getJSONObject(i).getString("name")); //物业通知

                                for (int b = 0; b < jsonArray.getJSONObject(i).getJSONArray("list").length(); b++) {
                                    //物业通知——小小快
                                    search_list2_bean = new Search_List2_bean();

                                    List<String> list = new ArrayList<>();
                                    // Notice items read the same fields as announcements: "img",
                                    // "id", "name" for the address line, "ctime", "type" and
                                    // "title".
                                    list.add(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("img")); //图片
                                    search_list2_bean.setId(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("id"));//id
                                    search_list2_bean.setImg(list);
                                    search_list2_bean.setContent("");
                                    //物业通知的地址
                                    search_list2_bean.setNumber(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("name"));
                                    search_list2_bean.setTime(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("ctime")); //时间
                                    search_list2_bean.setType(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getInt("type")); //代表公告、通知
                                    search_list2_bean.setTitle(jsonArray.getJSONObject(i).getJSONArray("list").getJSONObject(b).getString("title")); //标题

                                    search_list2_bean.setOld_price(""); //原价
                                    search_list2_bean.setPrice(""); //实价

                                    /**小小快list*/
                                    list1_beans2.add(search_list2_bean);
                                }
                                // The finished item list is attached before the group is appended,
                                // so the group bean is complete by the time it joins list1_beans1.
                                search_list1_bean.setSearch_List2_bean(list1_beans2);
                                list1_beans1.add(search_list1_bean);
                            }

                            /**大块list*/
                            act_search_list_bean2.setSearch_List1_bean(list1_beans1);

                        }

                        // setBean runs once, after all groups are read. If a JSONException
                        // interrupts parsing, this call is skipped and the page keeps its previous
                        // rows. Groups parsed before the failure stay in list1_beans1 until the
                        // next search resets it.
                        setBean(); //刷新页面
                        break;

                    // Request code 200 only closes the HUD and logs the raw JSON. It changes
                    // neither the beans nor the page.
                    case 200:
                        SimpleHUD.dismiss();
                        android.util.Log.e("result+200", resultJson);
                        break;

                }
            }
        } catch (JSONException e) {
            // Any missing key or wrong value type in the response ends here with the "没有搜索到相关内容！"
            // toast. This includes a response with no "status", because the second status check
            // calls getString without has.
            Dialog.toastCenter("没有搜索到相关内容！", this);

            e.printStackTrace();
        }

    }

    /**
     * Transport failures arrive here. The page is left as it is and no toast is shown, unlike the
     * JSON failures handled above.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception error) {

    }
}
