/*
 * Binds a list of home-page theme records to ListView rows and builds each row from one of six
 * layouts chosen by the record's themeid. The themeid selects a layout, a holder class and a
 * binding block in getView, and getItemViewType returns the same value so recycled rows always
 * come back with a matching holder. Each row gets a header whose visibility follows isname and
 * name. Each child of the record fills a fixed image or product slot, and a tap on a slot calls
 * go_page with that child's type and url to open one of three screens. Banner rows are set up in
 * initBanner, and horizontal rows are sized in horizontal_layout before their grid adapter is set.
 */
package com.brarotia.zhilincommunity.activity.furniture_adapter;

import android.content.Context;
import android.content.Intent;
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
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;
import com.brarotia.zhilincommunity.activity.furniture_bean.ShouYe_frament_YiJi_bean;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.Log;

/**
 * ListViewAdapter
 */
public class Furniture_adapter_other extends BaseAdapter {
    /**
     * Created once from the context in the constructor and used to inflate every row layout.
     */
    public LayoutInflater inflater;
    Context context;
    /**
     * Shared by every Glide load in this adapter, so the placeholder and error image set in the
     * constructor apply to all rows.
     */
    RequestOptions options;
    /**
     * getViewTypeCount returns this value, and ListView uses each view type as an index into
     * recycle bins of this size. Every themeid must therefore be in the range 0 to 7. Only the
     * codes 2 to 7 below have a layout here.
     */
    private final int VIWE_TYPE_COUNT = 8;// 条目类型数量
    /**
     * The constants from here to MSG_TYPE_SEVEN are compared directly with each record's themeid
     * in getView and getItemViewType, so their values must match the codes in the data.
     */
    private final int MSG_TYPE_five = 2;// 五张图片
    private final int MSG_TYPE_one = 3;// 轮播图
    private final int MSG_TYPE_two = 4;// 三张图片
    private final int MSG_TYPE_two2 = 5;// 三个商品
    private final int MSG_TYPE_SIX = 6;// 两个商品
    private final int MSG_TYPE_SEVEN = 7;// 横向滑动列表
    /**
     * The constructor stores this list as given, and every later read goes through it: getCount,
     * getView and the click handlers. A change to the list is seen on the next bind or the next
     * click.
     */
    List<ShouYe_frament_YiJi_bean.DataBean.themeBean> list;
    /**
     * Converts dp to pixels in horizontal_layout only. For example, 3.0 turns the 105 dp column
     * into 315 px.
     */
    float density;

    /**
     * The list must be non-null, because getCount and getView call it directly. The context is
     * also used to start activities in go_page.
     */
    public Furniture_adapter_other(List<ShouYe_frament_YiJi_bean.DataBean.themeBean> list, Context context, float density) {
        this.options = new RequestOptions();
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.density = density;
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img1);
    }

    @Override
    public int getCount() {
        // An empty list gives no rows. A null list throws here.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order is
        // unchanged.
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
        // Returns the same themeid that getView switches on. A convertView handed back by ListView
        // was therefore built for the same type, which is what makes the casts in the reuse branch
        // of getView hold.
        return list.get(position).getThemeid();
    }

    /**
     * 列表显示的内容由此控制
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // All six holders start as null, and only the one that matches this row's type is filled.
        // The binding switch below touches only that holder.
        FiveImage_ViewHolder fiveImage_viewHolder = null;
        OneImage_ViewHolder oneImage_viewHolder = null;
        ThreeImage_ViewHolder threeImage_viewHolder = null;
        ThreeImage_ViewHolder2 threeImage_viewHolder2 = null;
        SixImage_ViewHolder sixImage_viewHolder = null;
        SevenImage_ViewHolder sevenImage_viewHolder = null;
        // Read once and used by both switches, so creating and binding always agree for a given
        // call.
        int type = list.get(position).getThemeid();
        // The new-view branch inflates the layout for this type, looks up each child view once and
        // stores the holder in the view's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            switch (type) {
                case MSG_TYPE_five:
                    fiveImage_viewHolder = new FiveImage_ViewHolder();
                    // The layout is inflated with no parent, so its root layout params from XML
                    // are not attached and ListView supplies default params for the row.
                    convertView = inflater.inflate(R.layout.furniture_five_img, null);
                    fiveImage_viewHolder.f_5_img_left = convertView.findViewById(R.id.f_5_img_left);
                    fiveImage_viewHolder.f_5_img_right_top_1 = convertView.findViewById(R.id.f_5_img_right_top_1);
                    fiveImage_viewHolder.f_5_img_right_top_2 = convertView.findViewById(R.id.f_5_img_right_top_2);
                    fiveImage_viewHolder.f_5_img_right_top_3 = convertView.findViewById(R.id.f_5_img_right_top_3);
                    fiveImage_viewHolder.f_5_img_right_top_4 = convertView.findViewById(R.id.f_5_img_right_top_4);
                    fiveImage_viewHolder.f_5_lin = convertView.findViewById(R.id.f_5_lin);
                    fiveImage_viewHolder.f_5_title = convertView.findViewById(R.id.f_5_title);
                    fiveImage_viewHolder.f_5_re = convertView.findViewById(R.id.f_5_re);
                    convertView.setTag(fiveImage_viewHolder);
                    break;
                case MSG_TYPE_one:
                    oneImage_viewHolder = new OneImage_ViewHolder();
                    convertView = inflater.inflate(R.layout.furniture_one_img, null);
                    oneImage_viewHolder.banner = convertView.findViewById(R.id.banner_list_item);
                    oneImage_viewHolder.f_1_title = convertView.findViewById(R.id.f_1_title);
                    oneImage_viewHolder.f_1_re = convertView.findViewById(R.id.f_1_re);
                    oneImage_viewHolder.f_1_lin = convertView.findViewById(R.id.f_1_lin);
                    convertView.setTag(oneImage_viewHolder);
                    break;
                case MSG_TYPE_two:
                    threeImage_viewHolder = new ThreeImage_ViewHolder();
                    convertView = inflater.inflate(R.layout.furniture_three_img, null);
                    threeImage_viewHolder.f_3_img_left = convertView.findViewById(R.id.f_3_img_left);
                    threeImage_viewHolder.f_3_img_right_top = convertView.findViewById(R.id.f_3_img_right_top);
                    threeImage_viewHolder.f_3_img_right_botoom = convertView.findViewById(R.id.f_3_img_right_botoom);
                    threeImage_viewHolder.f_3_lin_1 = convertView.findViewById(R.id.f_3_lin_1);
                    threeImage_viewHolder.f_3_re_1 = convertView.findViewById(R.id.f_3_re_1);
                    threeImage_viewHolder.f_3_title_1 = convertView.findViewById(R.id.f_3_title_1);
                    convertView.setTag(threeImage_viewHolder);
                    break;
                case MSG_TYPE_two2:
                    threeImage_viewHolder2 = new ThreeImage_ViewHolder2();
                    convertView = inflater.inflate(R.layout.furniture_three2_img, null);
                    threeImage_viewHolder2.f_3_re = convertView.findViewById(R.id.f_3_re);
                    threeImage_viewHolder2.f_3_title = convertView.findViewById(R.id.f_3_title);
                    threeImage_viewHolder2.f_3_lin = convertView.findViewById(R.id.f_3_lin);

                    threeImage_viewHolder2.f_3_2_img_left = convertView.findViewById(R.id.f_3_2_img_left);
                    threeImage_viewHolder2.f_3_2_content_1 = convertView.findViewById(R.id.f_3_2_content_1);
                    threeImage_viewHolder2.price = convertView.findViewById(R.id.price);
                    threeImage_viewHolder2.slales_volume = convertView.findViewById(R.id.slales_volume);

                    threeImage_viewHolder2.f_3_2_img2 = convertView.findViewById(R.id.f_3_2_img2);
                    threeImage_viewHolder2.f_3_2_content_2 = convertView.findViewById(R.id.f_3_2_content_2);
                    threeImage_viewHolder2.price_2 = convertView.findViewById(R.id.price_2);
                    threeImage_viewHolder2.slales_volume_2 = convertView.findViewById(R.id.slales_volume_2);

                    threeImage_viewHolder2.f_3_2_img3 = convertView.findViewById(R.id.f_3_2_img3);
                    threeImage_viewHolder2.f_3_2_content_3 = convertView.findViewById(R.id.f_3_2_content_3);
                    threeImage_viewHolder2.price_3 = convertView.findViewById(R.id.price_3);
                    threeImage_viewHolder2.slales_volume_3 = convertView.findViewById(R.id.slales_volume_3);
                    convertView.setTag(threeImage_viewHolder2);
                    break;
                case MSG_TYPE_SIX:
                    sixImage_viewHolder = new SixImage_ViewHolder();
                    convertView = inflater.inflate(R.layout.furniture_six_img, null);
                    sixImage_viewHolder.f_6_re = convertView.findViewById(R.id.f_6_re);
                    sixImage_viewHolder.f_6_title = convertView.findViewById(R.id.f_6_title);
                    sixImage_viewHolder.f_6_lin = convertView.findViewById(R.id.f_6_lin);
                    sixImage_viewHolder.f_6_img_left = convertView.findViewById(R.id.f_6_img_left);
                    sixImage_viewHolder.f_6_content_1 = convertView.findViewById(R.id.f_6_content_1);
                    sixImage_viewHolder.f_6_price = convertView.findViewById(R.id.f_6_price);
                    sixImage_viewHolder.f_6_slales_volume = convertView.findViewById(R.id.f_6_slales_volume);
                    sixImage_viewHolder.f_6_img_rigt = convertView.findViewById(R.id.f_6_img_rigt);
                    sixImage_viewHolder.f_6_content_2 = convertView.findViewById(R.id.f_6_content_2);
                    sixImage_viewHolder.f_6_price_2 = convertView.findViewById(R.id.f_6_price_2);
                    sixImage_viewHolder.f_6_slales_volume_2 = convertView.findViewById(R.id.f_6_slales_volume_2);
                    convertView.setTag(sixImage_viewHolder);
                    break;
                case MSG_TYPE_SEVEN:
                    sevenImage_viewHolder = new SevenImage_ViewHolder();
                    convertView = inflater.inflate(R.layout.furniture_seven_img, null);
                    sevenImage_viewHolder.f_7_title = convertView.findViewById(R.id.f_7_title);
                    sevenImage_viewHolder.gridView = convertView.findViewById(R.id.gridView);
                    sevenImage_viewHolder.f_7_re = convertView.findViewById(R.id.f_7_re);
                    sevenImage_viewHolder.f_7_lin = convertView.findViewById(R.id.f_7_lin);
                    convertView.setTag(sevenImage_viewHolder);
                    break;
            }
        } else {
            // The reuse branch takes the holder back from the tag. The cast matches because
            // ListView recycles only within the same view type.
            switch (type) {
                case MSG_TYPE_five:
                    fiveImage_viewHolder = (FiveImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_one:
                    oneImage_viewHolder = (OneImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_two:
                    threeImage_viewHolder = (ThreeImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_two2:
                    threeImage_viewHolder2 = (ThreeImage_ViewHolder2) convertView.getTag();
                    break;
                case MSG_TYPE_SIX:
                    sixImage_viewHolder = (SixImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_SEVEN:
                    sevenImage_viewHolder = (SevenImage_ViewHolder) convertView.getTag();
                    break;
            }
        }
        // Binding runs on every call, for new and recycled rows alike, so each block must set
        // every view that can differ between records.
        switch (type) {
            case MSG_TYPE_five:
                // Header rule: an isname of "1" hides the whole header. Otherwise the header is
                // shown only when name is not empty. isname and name must both be non-null, since
                // equals is called on them.
                if (list.get(position).getIsname().equals("1")) {
                    fiveImage_viewHolder.f_5_re.setVisibility(View.GONE);
                    fiveImage_viewHolder.f_5_lin.setVisibility(View.GONE);
                    fiveImage_viewHolder.f_5_title.setVisibility(View.GONE);
                } else {
                    if (!list.get(position).getName().equals("")) {
                        fiveImage_viewHolder.f_5_lin.setVisibility(View.VISIBLE);
                        fiveImage_viewHolder.f_5_re.setVisibility(View.VISIBLE);
                        fiveImage_viewHolder.f_5_title.setVisibility(View.VISIBLE);
                    } else {
                        fiveImage_viewHolder.f_5_lin.setVisibility(View.GONE);
                        fiveImage_viewHolder.f_5_re.setVisibility(View.GONE);
                        fiveImage_viewHolder.f_5_title.setVisibility(View.GONE);
                    }
                    // The title text is set even when the header is hidden, so it is current if
                    // the header is shown on a later bind.
                    fiveImage_viewHolder.f_5_title.setText(list.get(position).getName());
                }
                // Each child index maps to one fixed image slot, and children past the fifth are
                // ignored. All slots are cleared first, so a slot with no matching child shows no
                // image and opens nothing on a recycled row.
                for (ImageView slot : new ImageView[]{fiveImage_viewHolder.f_5_img_left, fiveImage_viewHolder.f_5_img_right_top_1, fiveImage_viewHolder.f_5_img_right_top_2, fiveImage_viewHolder.f_5_img_right_top_3, fiveImage_viewHolder.f_5_img_right_top_4}) {
                    Glide.with(context).clear(slot);
                    slot.setOnClickListener(null);
                }
                // The loop index picks the slot through the switch. For a record with three
                // children, the left slot and right_top_1 and right_top_2 are loaded, and
                // right_top_3 and right_top_4 stay cleared from the loop above.
                for (int j = 0; j < list.get(position).getChild().size(); j++) {
                    switch (j) {
                        case 0:
                            Glide.with(context)
                                    .load(list.get(position).getChild().get(0).getPic())
                                    .apply(options)
                                    .into(fiveImage_viewHolder.f_5_img_left);
                            fiveImage_viewHolder.f_5_img_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The handler captures position and a fixed child index and
                                    // reads the list only when tapped, so it uses whatever data
                                    // sits at that position at click time.
                                    go_page(list.get(position).getChild().get(0).getType(), list.get(position).getChild().get(0).getUrl());
                                }
                            });
                            break;
                        case 1:
                            Glide.with(context)
                                    .load(list.get(position).getChild().get(j).getPic())
                                    .apply(options)
                                    .into(fiveImage_viewHolder.f_5_img_right_top_1);
                            fiveImage_viewHolder.f_5_img_right_top_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(position).getChild().get(1).getType(), list.get(position).getChild().get(1).getUrl());
                                }
                            });
                            break;
                        case 2:
                            Glide.with(context)
                                    .load(list.get(position).getChild().get(j).getPic())
                                    .apply(options)
                                    .into(fiveImage_viewHolder.f_5_img_right_top_2);
                            fiveImage_viewHolder.f_5_img_right_top_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(position).getChild().get(2).getType(), list.get(position).getChild().get(2).getUrl());
                                }
                            });
                            break;
                        case 3:
                            Glide.with(context)
                                    .load(list.get(position).getChild().get(j).getPic())
                                    .apply(options)
                                    .into(fiveImage_viewHolder.f_5_img_right_top_3);
                            fiveImage_viewHolder.f_5_img_right_top_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(position).getChild().get(3).getType(), list.get(position).getChild().get(3).getUrl());
                                }
                            });
                            break;
                        case 4:
                            Glide.with(context)
                                    .load(list.get(position).getChild().get(j).getPic())
                                    .apply(options)
                                    .into(fiveImage_viewHolder.f_5_img_right_top_4);
                            fiveImage_viewHolder.f_5_img_right_top_4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(position).getChild().get(4).getType(), list.get(position).getChild().get(4).getUrl());
                                }
                            });
                            break;
                    }

                }
                break;
            // Product row with three columns. Each column shows a child's name, price and sales
            // text and opens that child's target when its image is tapped.
            case MSG_TYPE_two2:
                if (list.get(position).getIsname().equals("1")) {
                    threeImage_viewHolder2.f_3_re.setVisibility(View.GONE);
                    threeImage_viewHolder2.f_3_title.setVisibility(View.GONE);
                    threeImage_viewHolder2.f_3_lin.setVisibility(View.GONE);
                } else {
                    // Here only the bar and title follow the name. f_3_lin is shown whenever
                    // isname is not "1".
                    if (!list.get(position).getName().equals("")) {
                        threeImage_viewHolder2.f_3_re.setVisibility(View.VISIBLE);
                        threeImage_viewHolder2.f_3_title.setVisibility(View.VISIBLE);
                    } else {
                        threeImage_viewHolder2.f_3_re.setVisibility(View.GONE);
                        threeImage_viewHolder2.f_3_title.setVisibility(View.GONE);
                    }
                    threeImage_viewHolder2.f_3_lin.setVisibility(View.VISIBLE);
                    threeImage_viewHolder2.f_3_title.setText(list.get(position).getName());
                }
                // Child index i fills column i+1 through the switch, and children after the third
                // are skipped.
                for (int j = 0; j < list.get(position).getChild().size(); j++) {
                    switch (j) {
                        case 0:
                            threeImage_viewHolder2.f_3_2_content_1.setText(list.get(position).getChild().get(0).getName());
                            threeImage_viewHolder2.price.setText(list.get(position).getChild().get(0).getPrice());
                            // The sales text wraps the sale value between two fixed strings. For
                            // example, a sale of 12 gives "月销量12件".
                            threeImage_viewHolder2.slales_volume.setText("月销量" + list.get(position).getChild().get(0).getSale() + "件");
                            Glide.with(context)
                                    .load(list.get(position).getChild().get(0).getPic())
                                    .apply(options)
                                    .into(threeImage_viewHolder2.f_3_2_img_left);
                            threeImage_viewHolder2.f_3_2_img_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(position).getChild().get(0).getType(), list.get(position).getChild().get(0).getUrl());
                                }
                            });
                            break;
                        case 1:
                            threeImage_viewHolder2.f_3_2_content_2.setText(list.get(position).getChild().get(1).getName());
                            threeImage_viewHolder2.price_2.setText(list.get(position).getChild().get(1).getPrice());
                            threeImage_viewHolder2.slales_volume_2.setText("月销量" + list.get(position).getChild().get(1).getSale() + "件");
                            Glide.with(context)
                                    .load(list.get(position).getChild().get(1).getPic())
                                    .apply(options)
                                    .into(threeImage_viewHolder2.f_3_2_img2);
                            threeImage_viewHolder2.f_3_2_img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(position).getChild().get(1).getType(), list.get(position).getChild().get(1).getUrl());
                                }
                            });
                            break;
                        case 2:
                            threeImage_viewHolder2.f_3_2_content_3.setText(list.get(position).getChild().get(2).getName());
                            threeImage_viewHolder2.price_3.setText(list.get(position).getChild().get(2).getPrice());
                            threeImage_viewHolder2.slales_volume_3.setText("月销量" + list.get(position).getChild().get(2).getSale() + "件");
                            Glide.with(context)
                                    .load(list.get(position).getChild().get(2).getPic())
                                    .apply(options)
                                    .into(threeImage_viewHolder2.f_3_2_img3);
                            threeImage_viewHolder2.f_3_2_img3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(position).getChild().get(2).getType(), list.get(position).getChild().get(2).getUrl());
                                }
                            });
                            break;
                    }

                }
                break;
            // The banner header toggles only f_1_re and f_1_lin. The title's visibility is left as
            // the layout defines it, and its text is set only when the header is shown.
            case MSG_TYPE_one:
                if (list.get(position).getIsname().equals("1")) {
                    oneImage_viewHolder.f_1_re.setVisibility(View.GONE);
                    oneImage_viewHolder.f_1_lin.setVisibility(View.GONE);
                } else {
                    oneImage_viewHolder.f_1_lin.setVisibility(View.VISIBLE);
                    oneImage_viewHolder.f_1_re.setVisibility(View.VISIBLE);
                    oneImage_viewHolder.f_1_title.setText(list.get(position).getName());
                }
                // The banner's image list and click listener are rebuilt on every bind, so a
                // recycled banner row always shows the current record's children.
                initBanner(oneImage_viewHolder, position);
                break;
            // Three-image row. It follows the same header rule as the five-image row, with three
            // slots in place of five.
            case MSG_TYPE_two:
                if (list.get(position).getIsname().equals("1")) {
                    threeImage_viewHolder.f_3_re_1.setVisibility(View.GONE);
                    threeImage_viewHolder.f_3_lin_1.setVisibility(View.GONE);
                    threeImage_viewHolder.f_3_title_1.setVisibility(View.GONE);
                } else {
                    if (!list.get(position).getName().equals("")) {
                        threeImage_viewHolder.f_3_re_1.setVisibility(View.VISIBLE);
                        threeImage_viewHolder.f_3_lin_1.setVisibility(View.VISIBLE);
                        threeImage_viewHolder.f_3_title_1.setVisibility(View.VISIBLE);
                    } else {
                        threeImage_viewHolder.f_3_re_1.setVisibility(View.GONE);
                        threeImage_viewHolder.f_3_lin_1.setVisibility(View.GONE);
                        threeImage_viewHolder.f_3_title_1.setVisibility(View.GONE);
                    }
                    threeImage_viewHolder.f_3_title_1.setText(list.get(position).getName());
                }
                // Child 0 goes to the left image, child 1 to the top right and child 2 to the
                // bottom right. Later children are skipped.
                for (int j = 0; j < list.get(position).getChild().size(); j++) {
                    switch (j) {
                        case 0:
                            Glide.with(context)
                                    .load(list.get(position).getChild().get(0).getPic())
                                    .apply(options)
                                    .into(threeImage_viewHolder.f_3_img_left);
                            threeImage_viewHolder.f_3_img_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(position).getChild().get(0).getType(), list.get(position).getChild().get(0).getUrl());
                                }
                            });
                            break;
                        case 1:
                            Glide.with(context)
                                    .load(list.get(position).getChild().get(j).getPic())
                                    .apply(options)
                                    .into(threeImage_viewHolder.f_3_img_right_top);
                            threeImage_viewHolder.f_3_img_right_top.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(position).getChild().get(1).getType(), list.get(position).getChild().get(1).getUrl());
                                }
                            });
                            break;
                        case 2:
                            Glide.with(context)
                                    .load(list.get(position).getChild().get(j).getPic())
                                    .apply(options)
                                    .into(threeImage_viewHolder.f_3_img_right_botoom);
                            threeImage_viewHolder.f_3_img_right_botoom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(position).getChild().get(2).getType(), list.get(position).getChild().get(2).getUrl());
                                }
                            });
                            break;
                    }

                }
                break;
            // Two-product row. An isname of "1" hides f_6_re and f_6_lin. Otherwise f_6_lin is
            // always shown and only f_6_re follows whether name is empty.
            case MSG_TYPE_SIX:
                if (list.get(position).getIsname().equals("1")) {
                    sixImage_viewHolder.f_6_re.setVisibility(View.GONE);
                    sixImage_viewHolder.f_6_lin.setVisibility(View.GONE);
                } else {
                    if (!list.get(position).getName().equals("")) {
                        sixImage_viewHolder.f_6_re.setVisibility(View.VISIBLE);
                    } else {
                        sixImage_viewHolder.f_6_re.setVisibility(View.GONE);
                    }
                    sixImage_viewHolder.f_6_lin.setVisibility(View.VISIBLE);
                    sixImage_viewHolder.f_6_title.setText(list.get(position).getName());
                }
                // Child 0 fills the left product and child 1 the right product. Later children are
                // skipped.
                for (int j = 0; j < list.get(position).getChild().size(); j++) {
                    switch (j) {
                        case 0:
                            sixImage_viewHolder.f_6_content_1.setText(list.get(position).getChild().get(0).getName());
                            sixImage_viewHolder.f_6_price.setText(list.get(position).getChild().get(0).getPrice());
                            sixImage_viewHolder.f_6_slales_volume.setText("月销量" + list.get(position).getChild().get(0).getSale() + "件");
                            Glide.with(context)
                                    .load(list.get(position).getChild().get(0).getPic())
                                    .apply(options)
                                    .into(sixImage_viewHolder.f_6_img_left);
                            sixImage_viewHolder.f_6_img_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(position).getChild().get(0).getType(), list.get(position).getChild().get(0).getUrl());
                                }
                            });
                            break;
                        case 1:
                            sixImage_viewHolder.f_6_content_2.setText(list.get(position).getChild().get(1).getName());
                            sixImage_viewHolder.f_6_price_2.setText(list.get(position).getChild().get(1).getPrice());
                            sixImage_viewHolder.f_6_slales_volume_2.setText("月销量" + list.get(position).getChild().get(1).getSale() + "件");
                            Glide.with(context)
                                    .load(list.get(position).getChild().get(1).getPic())
                                    .apply(options)
                                    .into(sixImage_viewHolder.f_6_img_rigt);
                            sixImage_viewHolder.f_6_img_rigt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page(list.get(position).getChild().get(1).getType(), list.get(position).getChild().get(1).getUrl());
                                }
                            });
                            break;
                    }

                }
                break;
            // Horizontal row. Its header follows the same three-view rule as the five-image row.
            case MSG_TYPE_SEVEN:
                if (list.get(position).getIsname().equals("1")) {
                    sevenImage_viewHolder.f_7_lin.setVisibility(View.GONE);
                    sevenImage_viewHolder.f_7_re.setVisibility(View.GONE);
                    sevenImage_viewHolder.f_7_title.setVisibility(View.GONE);
                } else {
                    if (!list.get(position).getName().equals("")) {
                        sevenImage_viewHolder.f_7_lin.setVisibility(View.VISIBLE);
                        sevenImage_viewHolder.f_7_re.setVisibility(View.VISIBLE);
                        sevenImage_viewHolder.f_7_title.setVisibility(View.VISIBLE);
                    } else {
                        sevenImage_viewHolder.f_7_lin.setVisibility(View.GONE);
                        sevenImage_viewHolder.f_7_title.setVisibility(View.GONE);
                        sevenImage_viewHolder.f_7_re.setVisibility(View.GONE);
                    }
                    sevenImage_viewHolder.f_7_title.setText(list.get(position).getName());
                }
                // The grid's width and column count are set from this record's child count on
                // every bind, because a recycled row may have held a record with a different
                // number of children.
                horizontal_layout(sevenImage_viewHolder, list.get(position).getChild());

                // A new grid adapter is made on each bind from the same child list that sized the
                // grid just above.
                sevenImage_viewHolder.gridView.setAdapter(new gridview_adapter_other(list.get(position).getChild(), context));
                break;
        }
        // Returns the inflated or recycled row with its holder still in the tag.
        return convertView;
    }

    /**
     * 根据类型跳转页面
     *
     * @param type
     * @param url
     */
    public void go_page(String type, String url) {
        // Dispatches on the type string: "2", "3" and "4" each open a different screen with url as
        // the only key value. Any other value does nothing. type must be non-null, and url is
        // passed through unchecked. No FLAG_ACTIVITY_NEW_TASK is added, so the context needs to be
        // an Activity context for these launches.
        if (type.equals("2")) {
            Intent intent = new Intent(context, Jiaju_Two_Classify.class);
            // The url value is sent under the key "two_sort_id", together with an empty name
            // extra.
            intent.putExtra("two_sort_id", url);
            intent.putExtra("name", "");
            context.startActivity(intent);
        } else if (type.equals("3")) {
            Intent intent = new Intent(context, Jiaju_Goods_info.class);
            // The url value is sent under the key "id".
            intent.putExtra("id", url);
            context.startActivity(intent);
        } else if (type.equals("4")) {
            Intent intent = new Intent(context, Jiaju_ZhuTi.class);
            // The url value is sent under the key "subjectid".
            intent.putExtra("subjectid", url);
            context.startActivity(intent);
        }
    }

    /**
     * 带轮播图
     *
     * @param viewHolder
     */
    private void initBanner(final OneImage_ViewHolder viewHolder, final int positionBanner) {
        // Collects each child's pic in order, so banner page i always matches child i. The click
        // handler below relies on this to look up the child by page index.
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < list.get(positionBanner).getChild().size(); i++) {
            urlList.add(list.get(positionBanner).getChild().get(i).getPic());
        }

        // With no children, one fixed string is added so the banner still has a single page. The
        // child count stays zero, so the click check below ignores taps on that page.
        if (urlList.size() == 0) {
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        // A new GlideImageLoader is set on each bind, before setImages and start, so the images
        // added above are loaded through it.
        viewHolder.banner.setImageLoader(new GlideImageLoader());
        viewHolder.banner.setImages(urlList);
        // Autoplay is off, so the 3000 ms delay only matters if autoplay is later turned on.
        viewHolder.banner.isAutoPlay(false);
        viewHolder.banner.setDelayTime(3000);
        viewHolder.banner.setIndicatorGravity(BannerConfig.RIGHT);
        // start builds the pages from the images set above. The listener is attached afterward and
        // is replaced on each bind.
        viewHolder.banner.start();
        viewHolder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Logs the tapped page index at error level on every banner click.
                Log.e("_____________________:", "" + position);
                // 默认图没有对应的数据，不跳转
                if (position < list.get(positionBanner).getChild().size()) {
                    go_page(list.get(positionBanner).getChild().get(position).getType(), list.get(positionBanner).getChild().get(position).getUrl());
                }
            }
        });
    }

    /**
     * Common base for the row holders. banner is used by the banner row, f_3_title and f_3_lin by
     * the three-product row, f_6_title and f_6_lin by the two-product row, and f_7_title by the
     * horizontal row. getView fills each one in the matching case.
     */
    private class ViewHolder {
        public ImageView img;
        public Banner banner;
        public TextView f_3_title;
        public TextView f_3_lin;
        public TextView f_6_title;
        public TextView f_6_lin;
        public TextView f_7_title;

    }

    // 5张图片展示模块
    private class FiveImage_ViewHolder extends ViewHolder {
        /**
         * Child 0 maps to the left image, and children 1 to 4 map to right_top_1 through
         * right_top_4.
         */
        ImageView f_5_img_left;
        ImageView f_5_img_right_top_1;
        ImageView f_5_img_right_top_2;
        ImageView f_5_img_right_top_3;
        ImageView f_5_img_right_top_4;
        TextView f_5_lin;
        RelativeLayout f_5_re;
        TextView f_5_title;
    }

    /**************
     * 类型3 表示轮播图
     *******************************/
    private class OneImage_ViewHolder extends ViewHolder {
        /**
         * Pairs with the banner field inherited from ViewHolder. These three views form the header
         * toggled in getView.
         */
        TextView f_1_lin;
        RelativeLayout f_1_re;
        TextView f_1_title;
    }

    /**************
     * 类型4 表示三张图片
     *******************************/
    private class ThreeImage_ViewHolder extends ViewHolder {
        /**
         * Child 0 maps to the left image, child 1 to the top right and child 2 to the bottom
         * right.
         */
        ImageView f_3_img_left;
        ImageView f_3_img_right_top;
        ImageView f_3_img_right_botoom;
        TextView f_3_lin_1;
        RelativeLayout f_3_re_1;
        TextView f_3_title_1;
    }

    /**************
     * 类型5 表示三个商品 (图片、名称、价格、月销量)
     *******************************/
    private class ThreeImage_ViewHolder2 extends ViewHolder {
        /**
         * Header bar for the three-product row. The row also uses the inherited f_3_title and
         * f_3_lin, and the fields with suffix 2 and 3 belong to the second and third columns.
         */
        RelativeLayout f_3_re;
        ImageView f_3_2_img_left;
        ImageView f_3_2_img2;
        ImageView f_3_2_img3;

        TextView f_3_2_content_1;
        TextView f_3_2_content_2;
        TextView f_3_2_content_3;

        TextView price;
        TextView price_2;
        TextView price_3;

        TextView slales_volume;
        TextView slales_volume_2;
        TextView slales_volume_3;

    }

    /**************
     * 类型6 表示左右两个商品 (图片、名称、价格、月销量)
     *******************************/
    private class SixImage_ViewHolder extends ViewHolder {
        /**
         * Header bar for the two-product row. The row also uses the inherited f_6_title and
         * f_6_lin, and the fields with suffix 2 or the right image belong to the second product.
         */
        RelativeLayout f_6_re;
        ImageView f_6_img_left;
        ImageView f_6_img_rigt;

        TextView f_6_content_1;
        TextView f_6_content_2;

        TextView f_6_price;
        TextView f_6_price_2;

        TextView f_6_slales_volume;
        TextView f_6_slales_volume_2;

    }

    /**
     * Holder for the horizontal row. It also uses the inherited f_7_title, and its grid is sized
     * by horizontal_layout before each adapter is set.
     */
    private class SevenImage_ViewHolder extends ViewHolder {
        RelativeLayout f_7_re;
        TextView f_7_lin;
        public GridView gridView;
    }

    /**********************
     * 按条目数量设置GridView的宽度和列数，实现横向滑动
     *************************/
    public void horizontal_layout(SevenImage_ViewHolder viewHolder, List<ShouYe_frament_YiJi_bean.DataBean.themeBean.childBean> list) {
        // Sizes the grid to hold every child in one row. For example, with 4 children and density
        // 2.0, allWidth is 110 × 4 × 2 = 880 px and each column is 105 × 2 = 210 px. The 5 dp per
        // item left over, about 40 px here, helps cover the 15 px spacing. With no children the
        // width is 0.
        int size = list.size();
        // The multiplication is done in float and then truncated to int, so fractional pixels are
        // dropped.
        int allWidth = (int) (110 * size * density);
        int itemWidth = (int) (105 * density);
        // These params are the LinearLayout type, so they suit a grid whose parent is a
        // LinearLayout. The height fills the parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        viewHolder.gridView.setLayoutParams(params);
        viewHolder.gridView.setColumnWidth(itemWidth);
        // This spacing is in raw pixels and is not scaled by density, unlike the widths above.
        viewHolder.gridView.setHorizontalSpacing(15);
        // NO_STRETCH keeps each column at exactly itemWidth, so the total width set above decides
        // how far the row extends.
        viewHolder.gridView.setStretchMode(GridView.NO_STRETCH);
        // One column per child puts all children on a single row instead of wrapping them.
        viewHolder.gridView.setNumColumns(size);
    }

}
