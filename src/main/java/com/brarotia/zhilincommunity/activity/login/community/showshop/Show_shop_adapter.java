/*
 * Feeds a list of shop activity blocks into a list view, choosing one of six row layouts for each
 * block from its theme id (2 to 7). getView works in two passes. First it gets a view holder,
 * either by inflating the layout and storing the holder as the view's tag, or by reading that tag
 * back from a recycled view. Then it clears the holder's fixed slots with clearSlot and binds the
 * block's header and children into them. Each image click and banner click set here calls go_page,
 * which starts one of three activities based on the child's type string. Square image sizes come
 * from screen widths cached in preferences, and the grid layout uses the density passed in.
 */
package com.brarotia.zhilincommunity.activity.login.community.showshop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;

/**
 * Each row is one activityBean from list. getItemViewType passes that block's theme id straight to
 * the framework. The list only recycles a convertView into a row of the same view type, so the tag
 * read back in getView can be cast to the holder type chosen by the switch without an instanceof
 * check.
 */
public class Show_shop_adapter extends BaseAdapter{
    /**
     * Created once in the constructor from the given context and reused for every row inflation in
     * getView.
     */
    public LayoutInflater inflater; // 视图容器
    /**
     * Backing data, held by reference. getCount, getItem, every bind and every click handler read
     * its current contents. Click handlers look up list.get(p2) when the click happens, not when
     * the row was bound.
     */
    List<Act_Show_shop_Bean.dataBean.activityBean> list;
    Context context;
    /**
     * One options object shared by every Glide load in this adapter. The constructor sets its
     * placeholder and error image once, so a slot shows the same resource while loading and after
     * a failed load.
     */
    RequestOptions options = new RequestOptions();
    /**
     * Screen density used only by horizontal_layout to turn the fixed 105 and 100 sizes and the 5
     * gap into pixels.
     */
    float density;
    /**
     * Pixel widths read in the constructor with 0 as the default. They only give meaningful sizes
     * if they were stored in preferences before this adapter is built. width minus lin_width sizes
     * the three product images, and width minus lin_width_6 sizes the two large images in the
     * two-product layout.
     */
    int width,lin_width,lin_width_6,lin_width_2;
    /**
     * Returned by getViewTypeCount. Every theme id that getItemViewType returns must therefore lie
     * in 0..7, which covers the ids 2 to 7 handled below.
     */
    private final int VIWE_TYPE_COUNT = 8;
    /**
     * Theme ids as they arrive from getThemeid(). Each picks one layout: 2 five images, 3 banner,
     * 4 three images, 5 three products, 6 two products, 7 horizontal grid.
     */
    private final int MSG_TYPE_five = 2;
    private final int MSG_TYPE_one = 3;
    private final int MSG_TYPE_two = 4;
    private final int MSG_TYPE_two2 = 5;
    private final int MSG_TYPE_SIX = 6;//六个图片
    private final int MSG_TYPE_SEVEN = 7;//横向
    /**
     * The cached widths are read only here, so every row is sized by the values stored at
     * construction time, even if the preferences change later.
     */
    public Show_shop_adapter(List<Act_Show_shop_Bean.dataBean.activityBean> list,
                             Context context,
                             float density){
        inflater = LayoutInflater.from(context);  //创建视图容器并设置上下文
        this.list=list;
        this.context=context;
        this.density=density;
        width= PreferenceUtils.getPrefInt(context,"width",0);
        lin_width = PreferenceUtils.getPrefInt(context,"lin_width",0);
        lin_width_6 = PreferenceUtils.getPrefInt(context,"lin_width_6",0);
        lin_width_2 = PreferenceUtils.getPrefInt(context,"lin_width_2",0);

        options.placeholder(R.mipmap.no_img1);//占位图
        options.error(R.mipmap.no_img1);//错误显示图
    }
    @Override
    public int getCount() {
        // Row count follows the list directly; an empty list gives no rows and getView is never
        // called.
        return list.size();
    }

    //用于获取数据
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to the data and shift when items are
        // inserted or removed.
        return position;
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return VIWE_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The theme id becomes the view type without mapping, so the row layout is decided
        // entirely by the data. A block's id must stay within the range declared by
        // getViewTypeCount.
        return list.get(position).getThemeid();
    }
    /**
     * 重载的getView方法
     */
    @Override
    public View getView(final int p, View convertView, ViewGroup parent) {
        // Only the holder variable matching this row's type gets assigned in the first switch; the
        // others stay null and the second switch touches only the one for the same type.
        FiveImage_ViewHolder fiveImage_viewHolder = null;
        OneImage_ViewHolder oneImage_viewHolder = null;
        ThreeImage_ViewHolder threeImage_viewHolder = null;
        ThreeImage_ViewHolder2 threeImage_viewHolder2 = null;
        SixImage_ViewHolder sixImage_viewHolder = null;
        SevenImage_ViewHolder sevenImage_viewHolder = null;

        // Computed once and used by both switches, so the holder obtained and the binding branch
        // always agree.
        int type = getItemViewType(p);
        // A null convertView means no recycled view is available, so the layout is inflated and
        // all child views are looked up once and cached in a new holder.
        if(convertView==null){
            switch (type) {
                case MSG_TYPE_five:
                    fiveImage_viewHolder = new FiveImage_ViewHolder();//创建数据容器对象！
                    convertView=inflater.inflate(R.layout.furniture_five_img,null);  //从xml创建对应的视图
                    fiveImage_viewHolder.f_5_img_left=(ImageView)convertView.findViewById(R.id.f_5_img_left);
                    fiveImage_viewHolder.f_5_img_right_top_1=(ImageView)convertView.findViewById(R.id.f_5_img_right_top_1);
                    fiveImage_viewHolder.f_5_img_right_top_2=(ImageView)convertView.findViewById(R.id.f_5_img_right_top_2);
                    fiveImage_viewHolder.f_5_img_right_top_3=(ImageView)convertView.findViewById(R.id.f_5_img_right_top_3);
                    fiveImage_viewHolder.f_5_img_right_top_4=(ImageView)convertView.findViewById(R.id.f_5_img_right_top_4);
                    fiveImage_viewHolder.f_5_lin=(TextView)convertView.findViewById(R.id.f_5_lin);
                    fiveImage_viewHolder.f_5_title=(TextView)convertView.findViewById(R.id.f_5_title);
                    fiveImage_viewHolder.f_5_re=(RelativeLayout)convertView.findViewById(R.id.f_5_re);
                    // Storing the holder as the tag lets later binds of a recycled view skip every
                    // findViewById call.
                    convertView.setTag(fiveImage_viewHolder);//给对象打标签
                    break;
                case MSG_TYPE_one: //3
                    oneImage_viewHolder = new OneImage_ViewHolder();//创建数据容器对象！
                    convertView=inflater.inflate(R.layout.furniture_one_img,null);  //从xml创建对应的视图
                    // banner is declared in the ViewHolder base class; this is the only layout
                    // that fills it.
                    oneImage_viewHolder.banner = (Banner)convertView.findViewById(R.id.banner_list_item);//Banner轮播图
                    oneImage_viewHolder.f_1_title=(TextView)convertView.findViewById(R.id.f_1_title);
                    oneImage_viewHolder.f_1_re=(RelativeLayout)convertView.findViewById(R.id.f_1_re);
                    oneImage_viewHolder.f_1_lin=(TextView)convertView.findViewById(R.id.f_1_lin);
                    convertView.setTag(oneImage_viewHolder);//给对象打标签
                    break;
                case MSG_TYPE_two:
                    threeImage_viewHolder = new ThreeImage_ViewHolder();//创建数据容器对象！
                    convertView=inflater.inflate(R.layout.furniture_three_img,null);  //从xml创建对应的视图
                    threeImage_viewHolder.f_3_img_left=(ImageView)convertView.findViewById(R.id.f_3_img_left);
                    threeImage_viewHolder.f_3_img_right_top=(ImageView)convertView.findViewById(R.id.f_3_img_right_top);
                    threeImage_viewHolder.f_3_img_right_botoom=(ImageView)convertView.findViewById(R.id.f_3_img_right_botoom);
                    threeImage_viewHolder.f_3_lin_1=(TextView)convertView.findViewById(R.id.f_3_lin_1);
                    threeImage_viewHolder.f_3_re_1=(RelativeLayout)convertView.findViewById(R.id.f_3_re_1);
                    threeImage_viewHolder.f_3_title_1=(TextView)convertView.findViewById(R.id.f_3_title_1);
                    convertView.setTag(threeImage_viewHolder);//给对象打标签
                    break;
                case MSG_TYPE_two2:
                    threeImage_viewHolder2 = new ThreeImage_ViewHolder2();//创建数据容器对象！
                    convertView=inflater.inflate(R.layout.furniture_three2_img,null);  //从xml创建对应的视图
                    // f_3_title and f_3_lin are inherited from the ViewHolder base class; the
                    // other fields are declared on ThreeImage_ViewHolder2.
                    threeImage_viewHolder2.f_3_re=(RelativeLayout)convertView.findViewById(R.id.f_3_re);
                    threeImage_viewHolder2.f_3_title=(TextView)convertView.findViewById(R.id.f_3_title);
                    threeImage_viewHolder2.f_3_lin=(TextView)convertView.findViewById(R.id.f_3_lin);

                    threeImage_viewHolder2.f_3_2_img_left=(ImageView) convertView.findViewById(R.id.f_3_2_img_left);
                    threeImage_viewHolder2.f_3_2_content_1=(TextView) convertView.findViewById(R.id.f_3_2_content_1);
                    threeImage_viewHolder2.price=(TextView) convertView.findViewById(R.id.price);
                    threeImage_viewHolder2.slales_volume=(TextView) convertView.findViewById(R.id.slales_volume);

                    threeImage_viewHolder2.f_3_2_img2=(ImageView) convertView.findViewById(R.id.f_3_2_img2);
                    threeImage_viewHolder2.f_3_2_content_2=(TextView) convertView.findViewById(R.id.f_3_2_content_2);
                    threeImage_viewHolder2.price_2=(TextView) convertView.findViewById(R.id.price_2);
                    threeImage_viewHolder2.slales_volume_2=(TextView) convertView.findViewById(R.id.slales_volume_2);

                    threeImage_viewHolder2.f_3_2_img3=(ImageView) convertView.findViewById(R.id.f_3_2_img3);
                    threeImage_viewHolder2.f_3_2_content_3=(TextView) convertView.findViewById(R.id.f_3_2_content_3);
                    threeImage_viewHolder2.price_3=(TextView) convertView.findViewById(R.id.price_3);
                    threeImage_viewHolder2.slales_volume_3=(TextView) convertView.findViewById(R.id.slales_volume_3);

                    threeImage_viewHolder2.f_3_2_describe_1=(TextView) convertView.findViewById(R.id.f_3_2_describe_1);
                    threeImage_viewHolder2.f_3_2_describe_2=(TextView) convertView.findViewById(R.id.f_3_2_describe_2);
                    threeImage_viewHolder2.f_3_2_describe_3=(TextView) convertView.findViewById(R.id.f_3_2_describe_3);
                    //原价
                    threeImage_viewHolder2.price_3_3=(TextView) convertView.findViewById(R.id.price_3_3);
                    threeImage_viewHolder2.price_3_2=(TextView) convertView.findViewById(R.id.price_3_2);
                    threeImage_viewHolder2.price_3_1=(TextView) convertView.findViewById(R.id.price_3_1);
                    // h_3 is a field, so it is built on the first three-product row inflated and
                    // then reused for all later ones. The same LayoutParams instance is assigned
                    // to all three product images in every such row. Both branches assign it; they
                    // differ only in whether it is created first.
                    if (h_3==null){
                        // Each image is a square one third of the free width. For example, width
                        // 1080 and lin_width 60 give (1080 - 60) / 3 = 340 px for width and
                        // height.
                        h_3 = new RelativeLayout.LayoutParams((width - lin_width) / 3,
                                (width - lin_width) / 3); //这里是 H:W的比例
                        threeImage_viewHolder2.f_3_2_img_left.setLayoutParams(h_3);
                        threeImage_viewHolder2.f_3_2_img2.setLayoutParams(h_3);
                        threeImage_viewHolder2.f_3_2_img3.setLayoutParams(h_3);
                    }
                    else {
                        threeImage_viewHolder2.f_3_2_img_left.setLayoutParams(h_3);
                        threeImage_viewHolder2.f_3_2_img2.setLayoutParams(h_3);
                        threeImage_viewHolder2.f_3_2_img3.setLayoutParams(h_3);
                    }

                    convertView.setTag(threeImage_viewHolder2);//给对象打标签
                    break;
                case MSG_TYPE_SIX:
                    sixImage_viewHolder = new SixImage_ViewHolder();//创建数据容器对象！
                    convertView=inflater.inflate(R.layout.furniture_six_img,null);  //从xml创建对应的视图
                    sixImage_viewHolder.f_6_re=(RelativeLayout)convertView.findViewById(R.id.f_6_re);
                    sixImage_viewHolder.f_6_title=(TextView)convertView.findViewById(R.id.f_6_title);
                    sixImage_viewHolder.f_6_lin=(TextView)convertView.findViewById(R.id.f_6_lin);

                    sixImage_viewHolder.f_6_img_left=(ImageView)convertView.findViewById(R.id.f_6_img_left);
                    sixImage_viewHolder.f_6_content_1=(TextView) convertView.findViewById(R.id.f_6_content_1);
                    sixImage_viewHolder.f_6_price=(TextView) convertView.findViewById(R.id.f_6_price);
                    sixImage_viewHolder.f_6_slales_volume=(TextView) convertView.findViewById(R.id.f_6_slales_volume);

                    sixImage_viewHolder.f_6_img_rigt=(ImageView)convertView.findViewById(R.id.f_6_img_rigt);
                    sixImage_viewHolder.f_6_img_rigt2=(ImageView)convertView.findViewById(R.id.f_6_img_rigt2);
                    sixImage_viewHolder.f_6_img_left2=(ImageView)convertView.findViewById(R.id.f_6_img_left2);
                    sixImage_viewHolder.f_6_content_2=(TextView) convertView.findViewById(R.id.f_6_content_2);
                    sixImage_viewHolder.f_6_price_2=(TextView) convertView.findViewById(R.id.f_6_price_2);
                    sixImage_viewHolder.f_6_slales_volume_2=(TextView) convertView.findViewById(R.id.f_6_slales_volume_2);


                    sixImage_viewHolder.f_6_describe_1=(TextView) convertView.findViewById(R.id.f_6_describe_1);
                    sixImage_viewHolder.f_6_describe_2=(TextView) convertView.findViewById(R.id.f_6_describe_2);

                    // A new square LayoutParams per inflated two-product row, applied only to the
                    // two main product images, not to the stock markers. For example, width 1080
                    // and lin_width_6 40 give (1080 - 40) / 2 = 520 px.
                    RelativeLayout.LayoutParams h = new RelativeLayout.LayoutParams((width - lin_width_6) / 2,
                            (width - lin_width_6) / 2); //这里是 H:W的比例
                    sixImage_viewHolder.f_6_img_left.setLayoutParams(h);
                    sixImage_viewHolder.f_6_img_rigt.setLayoutParams(h);
                    convertView.setTag(sixImage_viewHolder);//给对象打标签
                    break;
                case MSG_TYPE_SEVEN:
                    sevenImage_viewHolder = new SevenImage_ViewHolder();//创建数据容器对象！
                    convertView=inflater.inflate(R.layout.furniture_seven_img,null);  //从xml创建对应的视图
                    sevenImage_viewHolder.f_7_title=(TextView) convertView.findViewById(R.id.f_7_title);
                    // The grid is sized and filled during binding by horizontal_layout and a fresh
                    // gridview_adapter_show_shop, not here.
                    sevenImage_viewHolder.gridView = (GridView)convertView.findViewById(R.id.gridView);
                    sevenImage_viewHolder.f_7_re=(RelativeLayout)convertView.findViewById(R.id.f_7_re);
                    sevenImage_viewHolder.f_7_lin=(TextView)convertView.findViewById(R.id.f_7_lin);
                    convertView.setTag(sevenImage_viewHolder);//给对象打标签
                    break;
            }
        }
        else {
            // A recycled view already carries the holder built for this same type, so only a cast
            // is needed.
            switch (type){
                case MSG_TYPE_five:
                    fiveImage_viewHolder = (FiveImage_ViewHolder)convertView.getTag();  //池子中有了则直接拿过来
                    break;
                case MSG_TYPE_one:
                    oneImage_viewHolder = (OneImage_ViewHolder)convertView.getTag();  //池子中有了则直接拿过来
                    break;
                case MSG_TYPE_two:
                    threeImage_viewHolder = (ThreeImage_ViewHolder)convertView.getTag();  //池子中有了则直接拿过来
                    break;
                case MSG_TYPE_two2:
                    threeImage_viewHolder2 = (ThreeImage_ViewHolder2)convertView.getTag();  //池子中有了则直接拿过来
                    break;
                case MSG_TYPE_SIX:
                    sixImage_viewHolder = (SixImage_ViewHolder)convertView.getTag();  //池子中有了则直接拿过来
                    break;
                case MSG_TYPE_SEVEN:
                    sevenImage_viewHolder = (SevenImage_ViewHolder)convertView.getTag();  //池子中有了则直接拿过来
                    break;

            }
        }

        // Final copy of the position captured by the click listeners below; they read list.get(p2)
        // when clicked.
        final int p2 = p;
        switch (type){//修改内容
            case MSG_TYPE_five:
                // An isname of "1" hides the whole header. Otherwise the header shows only when
                // the name is non-empty, and the title text is set in both cases so recycled rows
                // never keep an old title.
                if (list.get(p).getIsname().equals("1")){
                    fiveImage_viewHolder.f_5_re.setVisibility(View.GONE);
                    fiveImage_viewHolder.f_5_lin.setVisibility(View.GONE);
                    fiveImage_viewHolder.f_5_title.setVisibility(View.GONE);
                }else {
                    if (!list.get(p).getName().equals("")){
                        fiveImage_viewHolder.f_5_lin.setVisibility(View.VISIBLE);
                        fiveImage_viewHolder.f_5_re.setVisibility(View.VISIBLE);
                        fiveImage_viewHolder.f_5_title.setVisibility(View.VISIBLE);
                    }else {
                        fiveImage_viewHolder.f_5_lin.setVisibility(View.GONE);
                        fiveImage_viewHolder.f_5_re.setVisibility(View.GONE);
                        fiveImage_viewHolder.f_5_title.setVisibility(View.GONE);
                    }
                    fiveImage_viewHolder.f_5_title.setText(list.get(p).getName());
                }

                // Reset all five slots first. A block with fewer than five children then leaves
                // its extra slots empty and unclickable, instead of showing the images and click
                // targets of whatever block last used this view.
                clearSlot(fiveImage_viewHolder.f_5_img_left);
                clearSlot(fiveImage_viewHolder.f_5_img_right_top_1);
                clearSlot(fiveImage_viewHolder.f_5_img_right_top_2);
                clearSlot(fiveImage_viewHolder.f_5_img_right_top_3);
                clearSlot(fiveImage_viewHolder.f_5_img_right_top_4);
                // The switch only has cases for indexes 0 to 4, so at most the first five children
                // are shown and any further children are skipped.
                for (int i=0;i< list.get(p).getChild().size();i++){
                    switch (i){
                        case 0:
                            // Glide loads the child's picture URL into the left image, using the
                            // shared placeholder and error options.
                            Glide.with(context).load(list.get(p).getChild().get(0).getPic()).apply(options).into(fiveImage_viewHolder.f_5_img_left);
                            fiveImage_viewHolder.f_5_img_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Forwards this child's type, url and shop_id to go_page,
                                    // which decides which screen, if any, to open.
                                    go_page(list.get(p2).getChild().get(0).getType(),
                                            list.get(p2).getChild().get(0).getUrl(),
                                            list.get(p2).getChild().get(0).getShop_id());
                                }
                            });
                            break;
                        case 1:
                            Glide.with(context).load(list.get(p).getChild().get(1).getPic()).apply(options).into(fiveImage_viewHolder.f_5_img_right_top_1);
                            fiveImage_viewHolder.f_5_img_right_top_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(p2).getChild().get(1).getType(),
                                            list.get(p2).getChild().get(1).getUrl(),
                                            list.get(p2).getChild().get(1).getShop_id());
                                }
                            });
                            break;
                        case 2:
                            Glide.with(context).load(list.get(p).getChild().get(2).getPic()).apply(options).into(fiveImage_viewHolder.f_5_img_right_top_2);
                            fiveImage_viewHolder.f_5_img_right_top_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(p2).getChild().get(2).getType(),
                                            list.get(p2).getChild().get(2).getUrl(),
                                            list.get(p2).getChild().get(2).getShop_id());
                                }
                            });
                            break;
                        case 3:
                            Glide.with(context).load(list.get(p).getChild().get(3).getPic()).apply(options).into(fiveImage_viewHolder.f_5_img_right_top_3);
                            fiveImage_viewHolder.f_5_img_right_top_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(p2).getChild().get(3).getType(),
                                            list.get(p2).getChild().get(3).getUrl(),
                                            list.get(p2).getChild().get(3).getShop_id());
                                }
                            });
                            break;
                        case 4:
                            Glide.with(context).load(list.get(p).getChild().get(4).getPic()).apply(options).into(fiveImage_viewHolder.f_5_img_right_top_4);
                            fiveImage_viewHolder.f_5_img_right_top_4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(p2).getChild().get(4).getType(),
                                            list.get(p2).getChild().get(4).getUrl(),
                                            list.get(p2).getChild().get(4).getShop_id());
                                }
                            });
                            break;
                    }
                }
                break;
            case MSG_TYPE_one:
                // For the banner layout the header is shown whenever isname is not "1", even when
                // the name is empty. The title view itself is never hidden or shown here; only its
                // container and the separator are.
                if (list.get(p).getIsname().equals("1")){
                    oneImage_viewHolder.f_1_re.setVisibility(View.GONE);
                    oneImage_viewHolder.f_1_lin.setVisibility(View.GONE);
                }else {
                    oneImage_viewHolder.f_1_lin.setVisibility(View.VISIBLE);
                    oneImage_viewHolder.f_1_re.setVisibility(View.VISIBLE);
                    oneImage_viewHolder.f_1_title.setText(list.get(p2).getName());
                }
                // Rebuilds the banner's image list, loader and click handler on every bind,
                // whether the view is new or recycled.
                initBanner(oneImage_viewHolder,p);
                break;
            case MSG_TYPE_two:
                // Same header rule as the five-image layout: isname "1" hides it, otherwise an
                // empty name hides it.
                if (list.get(p).getIsname().equals("1")){
                    threeImage_viewHolder.f_3_re_1.setVisibility(View.GONE);
                    threeImage_viewHolder.f_3_lin_1.setVisibility(View.GONE);
                    threeImage_viewHolder.f_3_title_1.setVisibility(View.GONE);
                }else {
                    if (!list.get(p).getName().equals("")){
                        threeImage_viewHolder.f_3_re_1.setVisibility(View.VISIBLE);
                        threeImage_viewHolder.f_3_lin_1.setVisibility(View.VISIBLE);
                        threeImage_viewHolder.f_3_title_1.setVisibility(View.VISIBLE);
                    }else {
                        threeImage_viewHolder.f_3_re_1.setVisibility(View.GONE);
                        threeImage_viewHolder.f_3_lin_1.setVisibility(View.GONE);
                        threeImage_viewHolder.f_3_title_1.setVisibility(View.GONE);
                    }
                    threeImage_viewHolder.f_3_title_1.setText(list.get(p).getName());
                }
                // The three image slots are cleared before binding; children beyond the third are
                // skipped because the switch stops at index 2.
                clearSlot(threeImage_viewHolder.f_3_img_left);
                clearSlot(threeImage_viewHolder.f_3_img_right_top);
                clearSlot(threeImage_viewHolder.f_3_img_right_botoom);
                for (int i=0;i< list.get(p).getChild().size();i++){
                    switch (i){
                        case 0:
                            Glide.with(context).load(list.get(p).getChild().get(0).getPic()).apply(options).into(threeImage_viewHolder.f_3_img_left);
                            threeImage_viewHolder.f_3_img_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(p2).getChild().get(0).getType(),
                                            list.get(p2).getChild().get(0).getUrl(),
                                            list.get(p2).getChild().get(0).getShop_id());
                                }
                            });
                            break;
                        case 1:
                            Glide.with(context).load(list.get(p).getChild().get(1).getPic()).apply(options).into(threeImage_viewHolder.f_3_img_right_top);
                            threeImage_viewHolder.f_3_img_right_top.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(p2).getChild().get(1).getType(),
                                            list.get(p2).getChild().get(1).getUrl(),
                                            list.get(p2).getChild().get(1).getShop_id());
                                }
                            });
                            break;
                        case 2:
                            Glide.with(context).load(list.get(p).getChild().get(2).getPic()).apply(options).into(threeImage_viewHolder.f_3_img_right_botoom);
                            threeImage_viewHolder.f_3_img_right_botoom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(p2).getChild().get(2).getType(),
                                            list.get(p2).getChild().get(2).getUrl(),
                                            list.get(p2).getChild().get(2).getShop_id());
                                }
                            });
                            break;
                    }
                }

                break;
            case MSG_TYPE_two2:
                if (list.get(p).getIsname().equals("1")){
                    threeImage_viewHolder2.f_3_re.setVisibility(View.GONE);
                    threeImage_viewHolder2.f_3_title.setVisibility(View.GONE);
                    threeImage_viewHolder2.f_3_lin.setVisibility(View.GONE);
                }else {
                    if (!list.get(p).getName().equals("")){
                        threeImage_viewHolder2.f_3_re.setVisibility(View.VISIBLE);
                        threeImage_viewHolder2.f_3_title.setVisibility(View.VISIBLE);
                    }else {
                        threeImage_viewHolder2.f_3_re.setVisibility(View.GONE);
                        threeImage_viewHolder2.f_3_title.setVisibility(View.GONE);
                    }
                    threeImage_viewHolder2.f_3_title.setText(list.get(p).getName());
                }

                // Each clearSlot call resets one product: its image and click handler, plus name,
                // price, sales, description and old price text. The order of views here must match
                // the order used for that product in the switch below.
                clearSlot(threeImage_viewHolder2.f_3_2_img_left, threeImage_viewHolder2.f_3_2_content_1, threeImage_viewHolder2.price,
                        threeImage_viewHolder2.slales_volume, threeImage_viewHolder2.f_3_2_describe_1, threeImage_viewHolder2.price_3_1);
                clearSlot(threeImage_viewHolder2.f_3_2_img2, threeImage_viewHolder2.f_3_2_content_2, threeImage_viewHolder2.price_2,
                        threeImage_viewHolder2.slales_volume_2, threeImage_viewHolder2.f_3_2_describe_2, threeImage_viewHolder2.price_3_2);
                clearSlot(threeImage_viewHolder2.f_3_2_img3, threeImage_viewHolder2.f_3_2_content_3, threeImage_viewHolder2.price_3,
                        threeImage_viewHolder2.slales_volume_3, threeImage_viewHolder2.f_3_2_describe_3, threeImage_viewHolder2.price_3_3);
                for (int i = 0; i < list.get(p).getChild().size(); i++) {
                    switch (i) {
                        case 0:
                            threeImage_viewHolder2.f_3_2_content_1.setText(list.get(p).getChild().get(0).getName());
                            threeImage_viewHolder2.price.setText(list.get(p).getChild().get(0).getPrice());
                            // The sale value is wrapped into a monthly sales label; for example a
                            // sale of "12" shows as 月销量12件.
                            threeImage_viewHolder2.slales_volume.setText("月销量" + list.get(p).getChild().get(0).getSale() + "件");

                            Glide.with(context).load(list.get(p).getChild().get(0).getPic()).apply(options).into(threeImage_viewHolder2.f_3_2_img_left);
                            threeImage_viewHolder2.f_3_2_img_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(p2).getChild().get(0).getType(),
                                            list.get(p2).getChild().get(0).getUrl(),
                                            list.get(p2).getChild().get(0).getShop_id());
                                }
                            });
                            // The description text comes straight from the child's describe field.
                            threeImage_viewHolder2.f_3_2_describe_1.setText(list.get(p).getChild().get(0).getDescribe());
                            //原价
                            threeImage_viewHolder2.price_3_1.setText("¥" + list.get(p).getChild().get(0).getOldprice());
                            // Strike-through is added to the paint's existing flags.
                            threeImage_viewHolder2.price_3_1.getPaint().setFlags(threeImage_viewHolder2.price_3_1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            break;
                        case 1:
                            threeImage_viewHolder2.f_3_2_content_2.setText(list.get(p).getChild().get(1).getName());
                            threeImage_viewHolder2.price_2.setText(list.get(p).getChild().get(1).getPrice());
                            threeImage_viewHolder2.slales_volume_2.setText("月销量" + list.get(p).getChild().get(1).getSale() + "件");

                            Glide.with(context).load(list.get(p).getChild().get(1).getPic()).apply(options).into(threeImage_viewHolder2.f_3_2_img2);
                            threeImage_viewHolder2.f_3_2_img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(p2).getChild().get(1).getType(),
                                            list.get(p2).getChild().get(1).getUrl(),
                                            list.get(p2).getChild().get(1).getShop_id());
                                }
                            });
                            threeImage_viewHolder2.f_3_2_describe_2.setText(list.get(p).getChild().get(1).getDescribe());
                            //原价
                            threeImage_viewHolder2.price_3_2.setText("¥" + list.get(p).getChild().get(1).getOldprice());
                            // OR-ing the flag in is idempotent, so binding the same recycled view
                            // again leaves the strike-through on. clearSlot empties the text but
                            // does not remove the flag.
                            threeImage_viewHolder2.price_3_2.getPaint().setFlags(threeImage_viewHolder2.price_3_2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            break;
                        case 2:
                            threeImage_viewHolder2.f_3_2_content_3.setText(list.get(p).getChild().get(2).getName());
                            threeImage_viewHolder2.price_3.setText(list.get(p).getChild().get(2).getPrice());
                            threeImage_viewHolder2.slales_volume_3.setText("月销量" + list.get(p).getChild().get(2).getSale() + "件");

                            Glide.with(context).load(list.get(p).getChild().get(2).getPic()).apply(options).into(threeImage_viewHolder2.f_3_2_img3);
                            threeImage_viewHolder2.f_3_2_img3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(p2).getChild().get(2).getType(),
                                            list.get(p2).getChild().get(2).getUrl(),
                                            list.get(p2).getChild().get(2).getShop_id());
                                }
                            });
                            threeImage_viewHolder2.f_3_2_describe_3.setText(list.get(p).getChild().get(2).getDescribe());
                            //原价
                            threeImage_viewHolder2.price_3_3.setText("¥" + list.get(p).getChild().get(2).getOldprice());
                            threeImage_viewHolder2.price_3_3.getPaint().setFlags(threeImage_viewHolder2.price_3_3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            break;
                    }
                }
                break;
            case MSG_TYPE_SIX:
                // In the two-product layout, f_6_lin is shown whenever isname is not "1". The
                // f_6_re container depends on whether the name is empty, and the title text is set
                // without changing its visibility.
                if (list.get(p).getIsname().equals("1")){
                    sixImage_viewHolder.f_6_re.setVisibility(View.GONE);
                    sixImage_viewHolder.f_6_lin.setVisibility(View.GONE);
                }else {
                    if (!list.get(p).getName().equals("")){
                        sixImage_viewHolder.f_6_re.setVisibility(View.VISIBLE);
                    }else {
                        sixImage_viewHolder.f_6_re.setVisibility(View.GONE);
                    }
                    sixImage_viewHolder.f_6_lin.setVisibility(View.VISIBLE);
                    sixImage_viewHolder.f_6_title.setText(list.get(p).getName());
                }
                // Only two product slots exist here, so a block's third and later children are
                // skipped by the switch below.
                clearSlot(sixImage_viewHolder.f_6_img_left, sixImage_viewHolder.f_6_content_1, sixImage_viewHolder.f_6_price,
                        sixImage_viewHolder.f_6_slales_volume, sixImage_viewHolder.f_6_describe_1);
                clearSlot(sixImage_viewHolder.f_6_img_rigt, sixImage_viewHolder.f_6_content_2, sixImage_viewHolder.f_6_price_2,
                        sixImage_viewHolder.f_6_slales_volume_2, sixImage_viewHolder.f_6_describe_2);
                // Both stock markers start hidden on every bind. Each one is shown again only if
                // its product is present and flagged, so an empty slot never shows a marker left
                // from a previous block.
                sixImage_viewHolder.f_6_img_left2.setVisibility(View.GONE);
                sixImage_viewHolder.f_6_img_rigt2.setVisibility(View.GONE);
                for (int i = 0; i < list.get(p).getChild().size(); i++) {
                    switch (i) {
                        case 0:
                            sixImage_viewHolder.f_6_content_1.setText(list.get(p).getChild().get(0).getName());
                            sixImage_viewHolder.f_6_price.setText(list.get(p).getChild().get(0).getPrice());
                            sixImage_viewHolder.f_6_slales_volume.setText("月销量" + list.get(p).getChild().get(0).getSale() + "件");
                            Glide.with(context).load(list.get(p).getChild().get(0).getPic()).apply(options).into(sixImage_viewHolder.f_6_img_left);
                            sixImage_viewHolder.f_6_img_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(p2).getChild().get(0).getType(),
                                            list.get(p2).getChild().get(0).getUrl(),
                                            list.get(p2).getChild().get(0).getShop_id());
                                }
                            });
                            sixImage_viewHolder.f_6_describe_1.setText(list.get(p).getChild().get(0).getDescribe());
                            // The marker over the first product appears only when isstock is
                            // exactly the string "1"; any other value hides it.
                            if (list.get(p).getChild().get(0).getIsstock().equals("1")) {
                                sixImage_viewHolder.f_6_img_left2.setVisibility(View.VISIBLE);
                            } else {
                                sixImage_viewHolder.f_6_img_left2.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            sixImage_viewHolder.f_6_content_2.setText(list.get(p).getChild().get(1).getName());
                            sixImage_viewHolder.f_6_price_2.setText(list.get(p).getChild().get(1).getPrice());
                            sixImage_viewHolder.f_6_slales_volume_2.setText("月销量" + list.get(p).getChild().get(1).getSale() + "件");
                            Glide.with(context).load(list.get(p).getChild().get(1).getPic()).apply(options).into(sixImage_viewHolder.f_6_img_rigt);
                            sixImage_viewHolder.f_6_img_rigt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(p2).getChild().get(1).getType(),
                                            list.get(p2).getChild().get(1).getUrl(),
                                            list.get(p2).getChild().get(1).getShop_id());
                                }
                            });
                            sixImage_viewHolder.f_6_describe_2.setText(list.get(p).getChild().get(1).getDescribe());
                            if (list.get(p).getChild().get(1).getIsstock().equals("1")) {
                                sixImage_viewHolder.f_6_img_rigt2.setVisibility(View.VISIBLE);
                            } else {
                                sixImage_viewHolder.f_6_img_rigt2.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
                break;
            case MSG_TYPE_SEVEN:
                // Same header rule as the five- and three-image layouts: isname "1" hides it,
                // otherwise an empty name hides it.
                if (list.get(p).getIsname().equals("1")){
                    sevenImage_viewHolder.f_7_lin.setVisibility(View.GONE);
                    sevenImage_viewHolder.f_7_re.setVisibility(View.GONE);
                    sevenImage_viewHolder.f_7_title.setVisibility(View.GONE);
                }else {
                    if (!list.get(p).getName().equals("")){
                        sevenImage_viewHolder.f_7_lin.setVisibility(View.VISIBLE);
                        sevenImage_viewHolder.f_7_re.setVisibility(View.VISIBLE);
                        sevenImage_viewHolder.f_7_title.setVisibility(View.VISIBLE);
                    }else {
                        sevenImage_viewHolder.f_7_lin.setVisibility(View.GONE);
                        sevenImage_viewHolder.f_7_title.setVisibility(View.GONE);
                        sevenImage_viewHolder.f_7_re.setVisibility(View.GONE);
                    }
                    sevenImage_viewHolder.f_7_title.setText(list.get(p).getName());
                }
                // Grid width and column count are set from the child count before a new adapter is
                // attached, so the adapter's items land in a single row that already has the right
                // width.
                horizontal_layout(sevenImage_viewHolder,list.get(p).getChild());
                sevenImage_viewHolder.gridView.setAdapter(new gridview_adapter_show_shop(list.get(p).getChild(), context));
                break;
        }
        // Returns either the newly inflated view or the recycled one, now bound to position p.
        return convertView;
    }
    /************************************************跳转******************************************/
    /**
     * 跳转到分类二级页面、商品详情、专题页面
     * type 2:二级菜单页面  3:商品详情 4:专题页
     * url 2：二级菜单页面传2级ID
     * 3：商品详情传商品ID
     * 4：专题页传专题ID
     */
    public void go_page(String type,String url,String shop_id){
        // type is compared with equals on itself, so a null type throws NullPointerException. Any
        // value other than "2", "3" or "4" does nothing. url carries a different id for each
        // target under a different extra key: two_sort_id with an empty name, goods_id together
        // with shop_id, or subjectid. shop_id is used only for "3".
        if (type.equals("2")){ //二级类别
            Intent intent = new Intent(context, Jiaju_Two_Classify.class);
            intent.putExtra("two_sort_id",url);
            intent.putExtra("name","");
            context.startActivity(intent);
        }
        else if (type.equals("3")){//商品详情
            Intent intent = new Intent(context, Shangpinxiangqing.class);
            intent.putExtra("goods_id",url);
            intent.putExtra("shop_id",shop_id);
            context.startActivity(intent);
        }
        else if (type.equals("4")){//专题页
            Intent intent = new Intent(context, Jiaju_ZhuTi.class);
            intent.putExtra("subjectid",url);
            context.startActivity(intent);
        }
    }
    /*****************************************1个图片************************************************************/
    private class OneImage_ViewHolder extends ViewHolder{
        /**
         * Banner row: the Banner view itself is the inherited banner field; these are the header
         * title, its container and the separator.
         */
        TextView f_1_title;
        RelativeLayout f_1_re;
        TextView f_1_lin;
    }

    /*****************************************1个图片************************************************************/
    /*****************************************3个图片************************************************************/
    private class ThreeImage_ViewHolder extends ViewHolder{
        /**
         * Three image slots filled by child index 0, 1 and 2, plus the header title, container and
         * separator that carry the _1 suffix.
         */
        ImageView f_3_img_left;
        ImageView f_3_img_right_top;
        ImageView f_3_img_right_botoom;
        TextView f_3_lin_1;
        RelativeLayout f_3_re_1;
        TextView f_3_title_1;
    }

    /*****************************************3个图片(有商品)************************************************************/
    RelativeLayout.LayoutParams h_3;
    /**
     * Three product slots, where suffix _1, _2 or _3 and the img names pick the product. price_3
     * is the third product's current price, while price_3_1, price_3_2 and price_3_3 are the old
     * prices of the first, second and third products.
     */
    private class ThreeImage_ViewHolder2 extends ViewHolder{
        RelativeLayout f_3_re;
        ImageView f_3_2_img_left;
        ImageView f_3_2_img2;
        ImageView f_3_2_img3;
        TextView f_3_2_content_1;
        TextView f_3_2_content_2;
        TextView f_3_2_content_3;
        //描述
        TextView f_3_2_describe_1;
        TextView f_3_2_describe_2;
        TextView f_3_2_describe_3;
        //价格
        TextView price;
        TextView price_2;
        TextView price_3;
        //销量
        TextView slales_volume;
        TextView slales_volume_2;
        TextView slales_volume_3;
        //原价
        TextView price_3_3;
        TextView price_3_2;
        TextView price_3_1;
    }
    /*****************************************3个图片(有商品)************************************************************/


    /*****************************************六个图片************************************************************/

    private class SixImage_ViewHolder extends ViewHolder{
        /**
         * Two product slots. f_6_img_left2 and f_6_img_rigt2 are the stock markers for the first
         * and second product, and f_6_title and f_6_lin are inherited from the base class.
         */
        RelativeLayout f_6_re;
        ImageView f_6_img_left;
        TextView f_6_content_1;
        TextView f_6_price;
        TextView f_6_slales_volume;
        ImageView f_6_img_rigt;
        ImageView f_6_img_rigt2;
        TextView f_6_describe_1;

        ImageView f_6_img_left2;
        TextView f_6_content_2;
        TextView f_6_price_2;
        TextView f_6_slales_volume_2;
        TextView f_6_describe_2;
    }

    /*****************************************六个图片************************************************************/

    /*****************************************五个图片************************************************************/
    private class FiveImage_ViewHolder extends ViewHolder{
        /**
         * The left image takes child 0, and right_top_1 to right_top_4 take children 1 to 4 in
         * order.
         */
        ImageView f_5_img_left;
        ImageView f_5_img_right_top_1;
        ImageView f_5_img_right_top_2;
        ImageView f_5_img_right_top_3;
        ImageView f_5_img_right_top_4;
        TextView f_5_lin;
        TextView f_5_title;
        RelativeLayout f_5_re;
    }

    /*****************************************五个图片************************************************************/
    private class ViewHolder{
        /**
         * Fields that several subclasses fill in: banner by the banner row, f_3_title and f_3_lin
         * by the three-product row, f_6_title and f_6_lin by the two-product row, f_7_title by the
         * grid row.
         */
        public ImageView img;
        public TextView f_3_title;//标题
        public TextView f_6_title;//标题
        public TextView f_7_title;//标题
        public Banner banner;
        public TextView f_6_lin;
        public TextView f_3_lin;
    }
    /**********************************************七个图片（横向滑动的GridView）*******************************************/
    private class SevenImage_ViewHolder extends ViewHolder{
        /**
         * Grid row: the grid is resized and given a new adapter on each bind, so the holder keeps
         * only view references.
         */
        public GridView gridView;
        TextView f_7_lin;
        RelativeLayout f_7_re;
    }
    /**********************************************七个图片（横向滑动的GridView）*******************************************/




    private void clearSlot(ImageView img, TextView... texts){
        // Clearing the Glide target cancels any pending load for this view and removes its image,
        // so a slow load started for an earlier block cannot land in the reused view. Removing the
        // listener stops an empty slot from opening the previous child, and each text view is
        // emptied.
        Glide.with(context).clear(img);
        img.setOnClickListener(null);
        for (TextView t : texts){
            t.setText("");
        }
    }

    private void initBanner(OneImage_ViewHolder B_holder, final int position){

        // One picture URL per child, in child order, so banner page i matches child i when
        // clicked.
        List<String> list_url = new ArrayList<String>();
        for (int i=0;i<list.get(position).getChild().size();i++){
            list_url.add(list.get(position).getChild().get(i).getPic());
        }
        // With no children, one placeholder entry is added so the banner still has a page to show.
        // The click check below keeps that page from navigating.
        if (list_url.size()==0){
            list_url.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        //设置图片加载器
        B_holder.banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        B_holder.banner.setImages(list_url);
        //设置是否自动播放
        B_holder.banner.isAutoPlay(false);
        //设置时间间隔
        B_holder.banner.setDelayTime(3000);
        //设置指示器位置
        B_holder.banner.setIndicatorGravity(BannerConfig.RIGHT);
        //开始调用的方法，启动轮播图。
        B_holder.banner.start();
        // The listener captures the row position and looks up list.get(position) when clicked, as
        // the image click handlers do.
        B_holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position1) {
                // Logs the clicked page index before any navigation.
                Log.e("_____________________:", "" + position1);
                // 默认图没有对应的数据，点击时不跳转
                if (position1 < list.get(position).getChild().size()) {
                    go_page(list.get(position).getChild().get(position1).getType(),
                            list.get(position).getChild().get(position1).getUrl(),
                            list.get(position).getChild().get(position1).getShop_id());
                }
            }
        });
    }
    public void horizontal_layout(SevenImage_ViewHolder holder,List<Act_Show_shop_Bean.dataBean.activityBean.childBean> listbean){

        // One column per child, with every column 105 dp wide including the gap. For example, 4
        // children at density 3 give w = (int)(4 * 105 * 3) = 1260 px. Each item is 300 px and the
        // spacing is 15 px. An empty child list gives width 0 and zero columns.
        int size = listbean.size(); //size 列数
        int w = (int) (size*105*density);         //一共多寬

        int itemWidth = (int)(100*density);         //每个item

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.gridView.setLayoutParams(params);
        holder.gridView.setColumnWidth(itemWidth);  //每个item（Textview）
        holder.gridView.setHorizontalSpacing((int)(5*density));//间隔
        // NO_STRETCH keeps columns at exactly itemWidth, and setting the column count to the child
        // count puts every child in a single row spanning w.
        holder.gridView.setStretchMode(GridView.NO_STRETCH);
        holder.gridView.setNumColumns(size);
    }

}
