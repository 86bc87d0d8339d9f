/*
 * Builds the rows of a scrolling shop home list from a list of theme beans, one row per theme,
 * with the row layout picked by each theme's themeid. getItemViewType and getView both read that
 * id, so the list only hands back a recycled row that was built for the same id, and getView then
 * takes the holder stored in its tag instead of looking the views up again. Each bind sets the
 * header's visibility from isname and name, loads child pictures with Glide, fills texts and wires
 * taps to go_page, which turns a child's type, url, stype and merchant_admin_id into an Intent for
 * another screen. Banner rows go through initBanner, and grid rows go through horizontal_layout
 * plus a Shop_gridview_adapter.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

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
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_huodong;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_home_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.PxToDip;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.Log;

/**
 * The adapter keeps no per-row state of its own. All row state lives in the holder objects
 * attached to each row view's tag, and the fields here are shared by every row.
 */
public class Shop_home_adapter extends BaseAdapter {
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    public LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy. getCount, getItem, every bind and every click
     * read it live, so it must stay non-null, and a click reads whatever sits at its captured
     * position at the moment of the tap.
     */
    List<Shop_home_bean.dataBean.themeBean> list;
    Context context;
    /**
     * One options object is shared by every Glide load in this adapter. The constructor gives it
     * the error image that is shown when a picture fails to load.
     */
    RequestOptions options = new RequestOptions();
    float density;
    /**
     * Reported to the list as the number of view types. Because getItemViewType returns themeid
     * directly, every themeid must lie in 0 to 10, since the list uses the type as an index into
     * its recycle pools.
     */
    private final int VIWE_TYPE_COUNT = 11;
    /**
     * These are the themeid values that getView has a layout for: 2 five images, 3 banner, 4 three
     * images, 5 three products, 6 two products, 7 horizontal grid, 10 two images.
     */
    private final int MSG_TYPE_five = 2;
    private final int MSG_TYPE_one = 3;
    private final int MSG_TYPE_two = 4;
    private final int MSG_TYPE_two2 = 5;
    private final int MSG_TYPE_SIX = 6;
    private final int MSG_TYPE_SEVEN = 7;
    private final int MSG_TYPE_TEN = 10;

    /**
     * The density argument is only stored. The context serves inflation, every Glide call and the
     * startActivity calls in go_page.
     */
    public Shop_home_adapter(List<Shop_home_bean.dataBean.themeBean> list, Context context, float density) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.density = density;
        // Applied before any row is bound, so every load that uses options falls back to this
        // image when it fails.
        options.error(R.mipmap.no_img1);
    }

    @Override
    public int getCount() {
        // One row per theme, so an empty list gives an empty list view.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions and change when the list is
        // reordered.
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the theme bean itself, which callers can cast to
        // Shop_home_bean.dataBean.themeBean.
        return list.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return VIWE_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The themeid is the view type, and that is what lets getView cast a recycled row's tag to
        // the holder class for the same id.
        return list.get(position).getThemeid();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder that matches type is assigned below. The others stay null and are not
        // touched in the bind switch either, since each case uses only its own holder.
        FiveImage_ViewHolder fiveImage_ViewHold = null;
        OneImage_ViewHolder oneImage_ViewHold = null;
        ThreeImage_ViewHolder threeImage_ViewHold = null;
        ThreeImage_ViewHolder2 threeImage_ViewHolder2 = null;
        SixImage_ViewHolder six_ = null;
        SevenImage_ViewHolder seven_ = null;
        Ten_ViewHolder ten_viewHolder = null;
        // Read with the same getter that getItemViewType uses, so the inflate branch, the cast
        // branch and the bind switch all agree on the layout.
        final int type = list.get(position).getThemeid();

        // A null convertView means the list has no recycled row of this type to offer. A new row
        // is inflated, and its views are looked up once and kept in a holder.
        if (convertView == null) {
            switch (type) {
                case MSG_TYPE_five:
                    fiveImage_ViewHold = new FiveImage_ViewHolder();
                    // Inflated without a parent. The list attaches the row and gives it layout
                    // params when it adds it.
                    convertView = inflater.inflate(R.layout.furniture_five_img, null);
                    fiveImage_ViewHold.f_5_img_left = (ImageView) convertView.findViewById(R.id.f_5_img_left);
                    fiveImage_ViewHold.f_5_img_right_top_1 = (ImageView) convertView.findViewById(R.id.f_5_img_right_top_1);
                    fiveImage_ViewHold.f_5_img_right_top_2 = (ImageView) convertView.findViewById(R.id.f_5_img_right_top_2);
                    fiveImage_ViewHold.f_5_img_right_top_3 = (ImageView) convertView.findViewById(R.id.f_5_img_right_top_3);
                    fiveImage_ViewHold.f_5_img_right_top_4 = (ImageView) convertView.findViewById(R.id.f_5_img_right_top_4);
                    fiveImage_ViewHold.f_5_lin = (TextView) convertView.findViewById(R.id.f_5_lin);
                    fiveImage_ViewHold.f_5_title = (TextView) convertView.findViewById(R.id.f_5_title);
                    fiveImage_ViewHold.f_5_re = (RelativeLayout) convertView.findViewById(R.id.f_5_re);
                    // The holder goes into the row's tag, and the else branch below reads it back
                    // when this view is recycled.
                    convertView.setTag(fiveImage_ViewHold);
                    break;
                case MSG_TYPE_one:
                    oneImage_ViewHold = new OneImage_ViewHolder();
                    convertView = inflater.inflate(R.layout.furniture_one_img, null);
                    // A single Banner carries all of this theme's pictures, and initBanner fills
                    // it during the bind.
                    oneImage_ViewHold.banner = (Banner) convertView.findViewById(R.id.banner_list_item);
                    oneImage_ViewHold.f_1_title = (TextView) convertView.findViewById(R.id.f_1_title);
                    oneImage_ViewHold.f_1_re = (RelativeLayout) convertView.findViewById(R.id.f_1_re);
                    oneImage_ViewHold.f_1_lin = (TextView) convertView.findViewById(R.id.f_1_lin);
                    convertView.setTag(oneImage_ViewHold);
                    break;
                case MSG_TYPE_two:
                    threeImage_ViewHold = new ThreeImage_ViewHolder();
                    convertView = inflater.inflate(R.layout.furniture_three_img, null);
                    threeImage_ViewHold.f_3_img_left = (ImageView) convertView.findViewById(R.id.f_3_img_left);
                    threeImage_ViewHold.f_3_img_right_top = (ImageView) convertView.findViewById(R.id.f_3_img_right_top);
                    threeImage_ViewHold.f_3_img_right_botoom = (ImageView) convertView.findViewById(R.id.f_3_img_right_botoom);
                    threeImage_ViewHold.f_3_lin_1 = (TextView) convertView.findViewById(R.id.f_3_lin_1);
                    threeImage_ViewHold.f_3_re_1 = (RelativeLayout) convertView.findViewById(R.id.f_3_re_1);
                    threeImage_ViewHold.f_3_title_1 = (TextView) convertView.findViewById(R.id.f_3_title_1);
                    convertView.setTag(threeImage_ViewHold);
                    break;
                case MSG_TYPE_two2:
                    threeImage_ViewHolder2 = new ThreeImage_ViewHolder2();
                    // Besides its three images, this layout has five text views for each product:
                    // name, price, sales line, description and old price. The bind later groups
                    // them by product.
                    convertView = inflater.inflate(R.layout.furniture_three2_img, null);
                    threeImage_ViewHolder2.f_3_re = (RelativeLayout) convertView.findViewById(R.id.f_3_re);
                    threeImage_ViewHolder2.f_3_title = (TextView) convertView.findViewById(R.id.f_3_title);
                    threeImage_ViewHolder2.f_3_lin = (TextView) convertView.findViewById(R.id.f_3_lin);
                    threeImage_ViewHolder2.f_3_2_img_left = (ImageView) convertView.findViewById(R.id.f_3_2_img_left);
                    threeImage_ViewHolder2.f_3_2_content_1 = (TextView) convertView.findViewById(R.id.f_3_2_content_1);
                    threeImage_ViewHolder2.price = (TextView) convertView.findViewById(R.id.price);
                    threeImage_ViewHolder2.slales_volume = (TextView) convertView.findViewById(R.id.slales_volume);
                    threeImage_ViewHolder2.f_3_2_img2 = (ImageView) convertView.findViewById(R.id.f_3_2_img2);
                    threeImage_ViewHolder2.f_3_2_content_2 = (TextView) convertView.findViewById(R.id.f_3_2_content_2);
                    threeImage_ViewHolder2.price_2 = (TextView) convertView.findViewById(R.id.price_2);
                    threeImage_ViewHolder2.slales_volume_2 = (TextView) convertView.findViewById(R.id.slales_volume_2);
                    threeImage_ViewHolder2.f_3_2_img3 = (ImageView) convertView.findViewById(R.id.f_3_2_img3);
                    threeImage_ViewHolder2.f_3_2_content_3 = (TextView) convertView.findViewById(R.id.f_3_2_content_3);
                    threeImage_ViewHolder2.price_3 = (TextView) convertView.findViewById(R.id.price_3);
                    threeImage_ViewHolder2.slales_volume_3 = (TextView) convertView.findViewById(R.id.slales_volume_3);
                    threeImage_ViewHolder2.f_3_2_describe_1 = (TextView) convertView.findViewById(R.id.f_3_2_describe_1);
                    threeImage_ViewHolder2.f_3_2_describe_2 = (TextView) convertView.findViewById(R.id.f_3_2_describe_2);
                    threeImage_ViewHolder2.f_3_2_describe_3 = (TextView) convertView.findViewById(R.id.f_3_2_describe_3);
                    threeImage_ViewHolder2.price_3_3 = (TextView) convertView.findViewById(R.id.price_3_3);
                    threeImage_ViewHolder2.price_3_2 = (TextView) convertView.findViewById(R.id.price_3_2);
                    threeImage_ViewHolder2.price_3_1 = (TextView) convertView.findViewById(R.id.price_3_1);
                    convertView.setTag(threeImage_ViewHolder2);
                    break;
                case MSG_TYPE_SIX:
                    six_ = new SixImage_ViewHolder();
                    // This layout holds two product tiles, each with an image, name, price, sales
                    // line and description.
                    convertView = inflater.inflate(R.layout.furniture_six_img, null);
                    six_.f_6_re = (RelativeLayout) convertView.findViewById(R.id.f_6_re);
                    six_.f_6_title = (TextView) convertView.findViewById(R.id.f_6_title);
                    six_.f_6_lin = (TextView) convertView.findViewById(R.id.f_6_lin);
                    six_.f_6_img_left = (ImageView) convertView.findViewById(R.id.f_6_img_left);
                    six_.f_6_content_1 = (TextView) convertView.findViewById(R.id.f_6_content_1);
                    six_.f_6_price = (TextView) convertView.findViewById(R.id.f_6_price);
                    six_.f_6_slales_volume = (TextView) convertView.findViewById(R.id.f_6_slales_volume);
                    six_.f_6_img_rigt = (ImageView) convertView.findViewById(R.id.f_6_img_rigt);
                    six_.f_6_content_2 = (TextView) convertView.findViewById(R.id.f_6_content_2);
                    six_.f_6_price_2 = (TextView) convertView.findViewById(R.id.f_6_price_2);
                    six_.f_6_slales_volume_2 = (TextView) convertView.findViewById(R.id.f_6_slales_volume_2);
                    six_.f_6_describe_1 = (TextView) convertView.findViewById(R.id.f_6_describe_1);
                    six_.f_6_describe_2 = (TextView) convertView.findViewById(R.id.f_6_describe_2);
                    convertView.setTag(six_);
                    break;
                case MSG_TYPE_SEVEN:
                    seven_ = new SevenImage_ViewHolder();
                    convertView = inflater.inflate(R.layout.furniture_seven_img, null);
                    seven_.f_7_title = (TextView) convertView.findViewById(R.id.f_7_title);
                    // The grid's width and column count are not set here. horizontal_layout sets
                    // them on every bind.
                    seven_.gridView = (GridView) convertView.findViewById(R.id.gridView);
                    seven_.f_7_re = (RelativeLayout) convertView.findViewById(R.id.f_7_re);
                    seven_.f_7_lin = (TextView) convertView.findViewById(R.id.f_7_lin);
                    convertView.setTag(seven_);
                    break;
                case MSG_TYPE_TEN:
                    ten_viewHolder = new Ten_ViewHolder();
                    // Type 10 uses its own item layout, with a header and a left and a right
                    // image.
                    convertView = inflater.inflate(R.layout.shop_home_item_ten, null);
                    ten_viewHolder.f_10_lin = (TextView) convertView.findViewById(R.id.f_10_lin);
                    ten_viewHolder.f_10_title = (TextView) convertView.findViewById(R.id.f_10_title);
                    ten_viewHolder.f_10_re = (RelativeLayout) convertView.findViewById(R.id.f_10_re);
                    ten_viewHolder.f_10_img_left = (ImageView) convertView.findViewById(R.id.f_10_img_left);
                    ten_viewHolder.f_10_img_right = (ImageView) convertView.findViewById(R.id.f_10_img_rigt);
                    convertView.setTag(ten_viewHolder);
                    break;
            }
        } else {
            // On the recycled path, the tag was set by the inflate branch for a row of the same
            // themeid, so each cast matches the holder created there.
            switch (type) {
                case MSG_TYPE_five:
                    fiveImage_ViewHold = (FiveImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_one:
                    oneImage_ViewHold = (OneImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_two:
                    threeImage_ViewHold = (ThreeImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_two2:
                    threeImage_ViewHolder2 = (ThreeImage_ViewHolder2) convertView.getTag();
                    break;
                case MSG_TYPE_SIX:
                    six_ = (SixImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_SEVEN:
                    seven_ = (SevenImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_TEN:
                    ten_viewHolder = (Ten_ViewHolder) convertView.getTag();
                    break;
            }
        }
        // Position is copied into a local that the click listeners capture. Each listener then
        // reads the list at that index when tapped, not when bound.
        int clickPosition = position;
        switch (type) {
            case MSG_TYPE_five:
                // When isname is "1", the header container, f_5_lin and the title are all hidden,
                // and the name is never read.
                if (list.get(position).getIsname().equals("1")) {//否
                    fiveImage_ViewHold.f_5_re.setVisibility(View.GONE);
                    fiveImage_ViewHold.f_5_lin.setVisibility(View.GONE);
                    fiveImage_ViewHold.f_5_title.setVisibility(View.GONE);
                } else {
                    // With isname not "1", the header shows only for a non-empty name. getName
                    // must not return null here, or the equals call throws.
                    if (!list.get(position).getName().equals("")) {
                        fiveImage_ViewHold.f_5_lin.setVisibility(View.VISIBLE);
                        fiveImage_ViewHold.f_5_re.setVisibility(View.VISIBLE);
                        fiveImage_ViewHold.f_5_title.setVisibility(View.VISIBLE);
                    } else {
                        fiveImage_ViewHold.f_5_lin.setVisibility(View.GONE);
                        fiveImage_ViewHold.f_5_re.setVisibility(View.GONE);
                        fiveImage_ViewHold.f_5_title.setVisibility(View.GONE);
                    }
                    // The title text is set even when an empty name has hidden the header, so with
                    // isname not "1" the title always reflects the current name.
                    fiveImage_ViewHold.f_5_title.setText(list.get(position).getName());
                }
                // Only the first five children are shown; extra children are ignored. Slots beyond
                // the child count are cleared first, so a recycled row drops the image and
                // listener from the row bound there before.
                ImageView[] slots5 = {fiveImage_ViewHold.f_5_img_left, fiveImage_ViewHold.f_5_img_right_top_1, fiveImage_ViewHold.f_5_img_right_top_2, fiveImage_ViewHold.f_5_img_right_top_3, fiveImage_ViewHold.f_5_img_right_top_4};
                // The loop starts at the child count. With two children, slots 2, 3 and 4 are
                // cleared and lose their listeners; with five or more children the loop body does
                // not run.
                for (int i1 = list.get(position).getChild().size(); i1 < slots5.length; i1++) {
                    // Clearing through Glide also cancels a load still pending for that view, so a
                    // late picture from an earlier theme cannot land in an emptied slot.
                    Glide.with(context).clear(slots5[i1]);
                    // Without this, tapping an empty slot would still run the listener left by the
                    // theme bound there before.
                    slots5[i1].setOnClickListener(null);
                }
                // Index i1 picks the slot through the switch. For i1 of 5 or more no case matches,
                // so those children are skipped.
                for (int i1 = 0; i1 < list.get(position).getChild().size(); i1++) {
                    switch (i1) {
                        case 0:
                            // Child 0's picture goes into the left slot with the shared options,
                            // so a failed load shows the error image.
                            Glide.with(context).load(list.get(position).getChild().get(0).getPic()).apply(options).into(fiveImage_ViewHold.f_5_img_left);
                            // The new listener replaces whatever a previous bind set on this
                            // recycled view.
                            fiveImage_ViewHold.f_5_img_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Each tile takes type, url, stype and merchant_admin_id
                                    // from its own child.
                                    go_page(list.get(clickPosition).getChild().get(0).getType(), list.get(clickPosition).getChild().get(0).getUrl(),list.get(clickPosition).getChild().get(0).getStype(),list.get(clickPosition).getChild().get(0).getMerchant_admin_id());
                                }
                            });
                            break;
                        case 1:
                            Glide.with(context).load(list.get(position).getChild().get(1).getPic()).apply(options).into(fiveImage_ViewHold.f_5_img_right_top_1);
                            fiveImage_ViewHold.f_5_img_right_top_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    go_page(list.get(clickPosition).getChild().get(1).getType(), list.get(clickPosition).getChild().get(1).getUrl(),list.get(clickPosition).getChild().get(1).getStype(),list.get(clickPosition).getChild().get(1).getMerchant_admin_id());
                                }
                            });
                            break;
                        case 2:
                            Glide.with(context).load(list.get(position).getChild().get(2).getPic()).apply(options).into(fiveImage_ViewHold.f_5_img_right_top_2);
                            fiveImage_ViewHold.f_5_img_right_top_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    go_page(list.get(clickPosition).getChild().get(2).getType(), list.get(clickPosition).getChild().get(2).getUrl(),list.get(clickPosition).getChild().get(2).getStype(),list.get(clickPosition).getChild().get(2).getMerchant_admin_id());
                                }
                            });
                            break;
                        case 3:
                            Glide.with(context).load(list.get(position).getChild().get(3).getPic()).apply(options).into(fiveImage_ViewHold.f_5_img_right_top_3);
                            fiveImage_ViewHold.f_5_img_right_top_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    go_page(list.get(clickPosition).getChild().get(3).getType(),  list.get(clickPosition).getChild().get(3).getUrl(),list.get(clickPosition).getChild().get(3).getStype(),list.get(clickPosition).getChild().get(3).getMerchant_admin_id());
                                }
                            });
                            break;
                        case 4:
                            Glide.with(context).load(list.get(position).getChild().get(4).getPic()).apply(options).into(fiveImage_ViewHold.f_5_img_right_top_4);
                            fiveImage_ViewHold.f_5_img_right_top_4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    go_page(list.get(clickPosition).getChild().get(4).getType(), list.get(clickPosition).getChild().get(4).getUrl(),list.get(clickPosition).getChild().get(4).getStype(),list.get(clickPosition).getChild().get(4).getMerchant_admin_id());
                                }
                            });
                            break;
                    }
                }
                break;
            case MSG_TYPE_one:
                // In this row type only the header container and f_1_lin are hidden, and the title
                // view itself gets no visibility change.
                if (list.get(position).getIsname().equals("1")) {//否
                    oneImage_ViewHold.f_1_re.setVisibility(View.GONE);
                    oneImage_ViewHold.f_1_lin.setVisibility(View.GONE);
                } else {
                    // When isname is not "1", both views are shown without checking the name,
                    // unlike the other row types.
                    oneImage_ViewHold.f_1_lin.setVisibility(View.VISIBLE);
                    oneImage_ViewHold.f_1_re.setVisibility(View.VISIBLE);
                    // clickPosition holds the same value as position, so the title comes from this
                    // row's theme.
                    oneImage_ViewHold.f_1_title.setText(list.get(clickPosition).getName());
                }
                // The banner is rebuilt on every bind, including each time a recycled row is bound
                // again.
                initBanner(oneImage_ViewHold, position);
                break;
            case MSG_TYPE_two:
                // This row has its own captured copy of position for the listeners below. It holds
                // the same value as clickPosition.
                int clickPosition2 = position;
                if (list.get(position).getIsname().equals("1")) {//否
                    threeImage_ViewHold.f_3_re_1.setVisibility(View.GONE);
                    threeImage_ViewHold.f_3_lin_1.setVisibility(View.GONE);
                    threeImage_ViewHold.f_3_title_1.setVisibility(View.GONE);
                } else {
                    if (!list.get(position).getName().equals("")) {

                        threeImage_ViewHold.f_3_re_1.setVisibility(View.VISIBLE);
                        threeImage_ViewHold.f_3_lin_1.setVisibility(View.VISIBLE);
                        threeImage_ViewHold.f_3_title_1.setVisibility(View.VISIBLE);
                    } else {
                        threeImage_ViewHold.f_3_re_1.setVisibility(View.GONE);
                        threeImage_ViewHold.f_3_lin_1.setVisibility(View.GONE);
                        threeImage_ViewHold.f_3_title_1.setVisibility(View.GONE);
                    }
                    threeImage_ViewHold.f_3_title_1.setText(list.get(position).getName());
                }
                // Slots beyond the child count are cleared, as in the five-image row.
                ImageView[] slots3 = {threeImage_ViewHold.f_3_img_left, threeImage_ViewHold.f_3_img_right_top, threeImage_ViewHold.f_3_img_right_botoom};
                // There are three slots. With one child, slots 1 and 2 are cleared; with no
                // children, all three are.
                for (int i1 = list.get(position).getChild().size(); i1 < slots3.length; i1++) {
                    Glide.with(context).clear(slots3[i1]);
                    slots3[i1].setOnClickListener(null);
                }
                // Children past index 2 match no case and are not shown.
                for (int i1 = 0; i1 < list.get(position).getChild().size(); i1++) {
                    switch (i1) {
                        case 0:
                            Glide.with(context).load(list.get(position).getChild().get(0).getPic()).apply(options).into(threeImage_ViewHold.f_3_img_left);
                            threeImage_ViewHold.f_3_img_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Same rule as the five-image row: each tile uses its own
                                    // child.
                                    go_page(list.get(clickPosition2).getChild().get(0).getType(), list.get(clickPosition2).getChild().get(0).getUrl(),list.get(clickPosition2).getChild().get(0).getStype(),list.get(clickPosition2).getChild().get(0).getMerchant_admin_id());
                                }
                            });
                            break;
                        case 1:
                            Glide.with(context).load(list.get(position).getChild().get(1).getPic()).apply(options).into(threeImage_ViewHold.f_3_img_right_top);
                            threeImage_ViewHold.f_3_img_right_top.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    go_page(list.get(clickPosition2).getChild().get(1).getType(), list.get(clickPosition2).getChild().get(1).getUrl(),list.get(clickPosition2).getChild().get(1).getStype(),list.get(clickPosition2).getChild().get(1).getMerchant_admin_id());
                                }
                            });
                            break;
                        case 2:
                            Glide.with(context).load(list.get(position).getChild().get(2).getPic()).apply(options).into(threeImage_ViewHold.f_3_img_right_botoom);
                            threeImage_ViewHold.f_3_img_right_botoom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    go_page(list.get(clickPosition2).getChild().get(2).getType(), list.get(clickPosition2).getChild().get(2).getUrl(),list.get(clickPosition2).getChild().get(2).getStype(),list.get(clickPosition2).getChild().get(2).getMerchant_admin_id());
                                }
                            });
                            break;
                    }
                }
                break;
            case MSG_TYPE_two2:
                // Captured for the listeners in this product row, and equal to position.
                int clickPosition3 = position;
                // f_3_lin is hidden when isname is "1" and shown otherwise. The name check below
                // toggles just the header and the title.
                if (list.get(position).getIsname().equals("1")) {//否
                    threeImage_ViewHolder2.f_3_re.setVisibility(View.GONE);
                    threeImage_ViewHolder2.f_3_title.setVisibility(View.GONE);
                    threeImage_ViewHolder2.f_3_lin.setVisibility(View.GONE);
                } else {
                    if (!list.get(position).getName().equals("")) {

                        threeImage_ViewHolder2.f_3_re.setVisibility(View.VISIBLE);
                        threeImage_ViewHolder2.f_3_title.setVisibility(View.VISIBLE);
                    } else {
                        threeImage_ViewHolder2.f_3_re.setVisibility(View.GONE);
                        threeImage_ViewHolder2.f_3_title.setVisibility(View.GONE);
                    }
                    threeImage_ViewHolder2.f_3_lin.setVisibility(View.VISIBLE);
                    threeImage_ViewHolder2.f_3_title.setText(list.get(position).getName());
                }
                // Slots beyond the child count are cleared, texts included.
                ImageView[] slots3_2 = {threeImage_ViewHolder2.f_3_2_img_left, threeImage_ViewHolder2.f_3_2_img2, threeImage_ViewHolder2.f_3_2_img3};
                // Row i of this table holds product i's name, price, sales, description and
                // old-price views and matches slot i of slots3_2. One index therefore clears an
                // image and its five texts together.
                TextView[][] texts3_2 = {{threeImage_ViewHolder2.f_3_2_content_1, threeImage_ViewHolder2.price, threeImage_ViewHolder2.slales_volume, threeImage_ViewHolder2.f_3_2_describe_1, threeImage_ViewHolder2.price_3_1},
                        {threeImage_ViewHolder2.f_3_2_content_2, threeImage_ViewHolder2.price_2, threeImage_ViewHolder2.slales_volume_2, threeImage_ViewHolder2.f_3_2_describe_2, threeImage_ViewHolder2.price_3_2},
                        {threeImage_ViewHolder2.f_3_2_content_3, threeImage_ViewHolder2.price_3, threeImage_ViewHolder2.slales_volume_3, threeImage_ViewHolder2.f_3_2_describe_3, threeImage_ViewHolder2.price_3_3}};
                // With one child, products 1 and 2 lose their image and listener, and their five
                // texts become empty strings.
                for (int i1 = list.get(position).getChild().size(); i1 < slots3_2.length; i1++) {
                    Glide.with(context).clear(slots3_2[i1]);
                    slots3_2[i1].setOnClickListener(null);
                    for (TextView text : texts3_2[i1]) {
                        text.setText("");
                    }
                }
                // Children past index 2 match no case and are not shown.
                for (int i1 = 0; i1 < list.get(position).getChild().size(); i1++) {
                    switch (i1) {
                        case 0:
                            // Name, current price and sales line come from child 0. The price is
                            // shown as given, with no currency sign added.
                            threeImage_ViewHolder2.f_3_2_content_1.setText(list.get(position).getChild().get(0).getName());
                            threeImage_ViewHolder2.price.setText(list.get(position).getChild().get(0).getPrice());
                            // The sale value is wrapped in a fixed prefix and suffix, so a sale of
                            // 12 gives 月销量12件.
                            threeImage_ViewHolder2.slales_volume.setText("月销量" + list.get(position).getChild().get(0).getSale() + "件");
                            Glide.with(context).load(list.get(position).getChild().get(0).getPic()).apply(options).into(threeImage_ViewHolder2.f_3_2_img_left);
                            threeImage_ViewHolder2.f_3_2_img_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    go_page(list.get(clickPosition3).getChild().get(0).getType(), list.get(clickPosition3).getChild().get(0).getUrl(),list.get(clickPosition3).getChild().get(0).getStype(),list.get(clickPosition3).getChild().get(0).getMerchant_admin_id());
                                }
                            });
                            threeImage_ViewHolder2.f_3_2_describe_1.setText(list.get(position).getChild().get(0).getDescribe());
                            // The old price gets a ¥ prefix, so an oldprice of 99.00 shows as
                            // ¥99.00.
                            threeImage_ViewHolder2.price_3_1.setText("¥" + list.get(position).getChild().get(0).getOldprice());
                            // Strike-through is added to the flags already set on the paint.
                            threeImage_ViewHolder2.price_3_1.getPaint().setFlags(threeImage_ViewHolder2.price_3_1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            break;
                        case 1:
                            // Product 2 takes its texts and picture from child 1, the same way
                            // product 1 uses child 0.
                            threeImage_ViewHolder2.f_3_2_content_2.setText(list.get(position).getChild().get(1).getName());
                            threeImage_ViewHolder2.price_2.setText(list.get(position).getChild().get(1).getPrice());
                            threeImage_ViewHolder2.slales_volume_2.setText("月销量" + list.get(position).getChild().get(1).getSale() + "件");
                            Glide.with(context).load(list.get(position).getChild().get(1).getPic()).apply(options).into(threeImage_ViewHolder2.f_3_2_img2);
                            threeImage_ViewHolder2.f_3_2_img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    go_page(list.get(clickPosition3).getChild().get(1).getType(), list.get(clickPosition3).getChild().get(1).getUrl(),list.get(clickPosition3).getChild().get(1).getStype(),list.get(clickPosition3).getChild().get(1).getMerchant_admin_id());
                                }
                            });
                            threeImage_ViewHolder2.f_3_2_describe_2.setText(list.get(position).getChild().get(1).getDescribe());
                            threeImage_ViewHolder2.price_3_2.setText("¥" + list.get(position).getChild().get(1).getOldprice());
                            // ORing the flag in gives the same result however often it runs, so
                            // binding the same recycled view again leaves the paint as it was.
                            threeImage_ViewHolder2.price_3_2.getPaint().setFlags(threeImage_ViewHolder2.price_3_2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            break;
                        case 2:
                            threeImage_ViewHolder2.f_3_2_content_3.setText(list.get(position).getChild().get(2).getName());
                            threeImage_ViewHolder2.price_3.setText(list.get(position).getChild().get(2).getPrice());
                            threeImage_ViewHolder2.slales_volume_3.setText("月销量" + list.get(position).getChild().get(2).getSale() + "件");
                            Glide.with(context).load(list.get(position).getChild().get(2).getPic()).apply(options).into(threeImage_ViewHolder2.f_3_2_img3);
                            threeImage_ViewHolder2.f_3_2_img3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    go_page(list.get(clickPosition3).getChild().get(2).getType(), list.get(clickPosition3).getChild().get(2).getUrl(),list.get(clickPosition3).getChild().get(2).getStype(),list.get(clickPosition3).getChild().get(2).getMerchant_admin_id());
                                }
                            });
                            threeImage_ViewHolder2.f_3_2_describe_3.setText(list.get(position).getChild().get(2).getDescribe());
                            threeImage_ViewHolder2.price_3_3.setText("¥" + list.get(position).getChild().get(2).getOldprice());
                            threeImage_ViewHolder2.price_3_3.getPaint().setFlags(threeImage_ViewHolder2.price_3_3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            break;
                    }
                }
                break;
            case MSG_TYPE_SIX:
                // Captured position for this row's two product listeners.
                int clickPosition7 = position;
                // When isname is "1", only the container and f_6_lin are hidden, and f_6_title
                // keeps whatever visibility it had.
                if (list.get(position).getIsname().equals("1")) {//否
                    six_.f_6_re.setVisibility(View.GONE);
                    six_.f_6_lin.setVisibility(View.GONE);
                } else {

                    if (!list.get(position).getName().equals("")) {
                        six_.f_6_re.setVisibility(View.VISIBLE);
                    } else {
                        six_.f_6_re.setVisibility(View.GONE);
                    }
                    // f_6_lin is shown whenever isname is not "1", even if an empty name hides the
                    // container above.
                    six_.f_6_lin.setVisibility(View.VISIBLE);
                    six_.f_6_title.setText(list.get(position).getName());
                }
                // Slots beyond the child count are cleared, texts included.
                ImageView[] slots6 = {six_.f_6_img_left, six_.f_6_img_rigt};
                // Each row pairs product i's name, price, sales and description views with slot i
                // of slots6. This row type has no old price.
                TextView[][] texts6 = {{six_.f_6_content_1, six_.f_6_price, six_.f_6_slales_volume, six_.f_6_describe_1},
                        {six_.f_6_content_2, six_.f_6_price_2, six_.f_6_slales_volume_2, six_.f_6_describe_2}};
                // There are two slots. With no children both products are blanked; with one child
                // only the right product is.
                for (int i1 = list.get(position).getChild().size(); i1 < slots6.length; i1++) {
                    Glide.with(context).clear(slots6[i1]);
                    slots6[i1].setOnClickListener(null);
                    for (TextView text : texts6[i1]) {
                        text.setText("");
                    }
                }
                // Children past index 1 match no case and are not shown.
                for (int i1 = 0; i1 < list.get(position).getChild().size(); i1++) {
                    switch (i1) {
                        case 0:
                            // The same texts as the three-product row are filled, minus the old
                            // price.
                            six_.f_6_content_1.setText(list.get(position).getChild().get(0).getName());
                            six_.f_6_price.setText(list.get(position).getChild().get(0).getPrice());
                            six_.f_6_slales_volume.setText("月销量" + list.get(position).getChild().get(0).getSale() + "件");
                            Glide.with(context).load(list.get(position).getChild().get(0).getPic()).apply(options).into(six_.f_6_img_left);
                            six_.f_6_img_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    go_page(list.get(clickPosition7).getChild().get(0).getType(), list.get(clickPosition7).getChild().get(0).getUrl(),list.get(clickPosition7).getChild().get(0).getStype(),list.get(clickPosition7).getChild().get(0).getMerchant_admin_id());
                                }
                            });
                            six_.f_6_describe_1.setText(list.get(position).getChild().get(0).getDescribe());
                            break;
                        case 1:
                            six_.f_6_content_2.setText(list.get(position).getChild().get(1).getName());
                            six_.f_6_price_2.setText(list.get(position).getChild().get(1).getPrice());
                            six_.f_6_slales_volume_2.setText("月销量" + list.get(position).getChild().get(1).getSale() + "件");
                            Glide.with(context).load(list.get(position).getChild().get(1).getPic()).apply(options).into(six_.f_6_img_rigt);
                            six_.f_6_img_rigt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    go_page(list.get(clickPosition7).getChild().get(1).getType(), list.get(clickPosition7).getChild().get(1).getUrl(),list.get(clickPosition7).getChild().get(1).getStype(),list.get(clickPosition7).getChild().get(1).getMerchant_admin_id());
                                }
                            });
                            six_.f_6_describe_2.setText(list.get(position).getChild().get(1).getDescribe());
                            break;
                    }
                }
                break;
            case MSG_TYPE_SEVEN:
                // Same header rule as the five-image row: hidden when isname is "1", otherwise
                // shown only for a non-empty name.
                if (list.get(position).getIsname().equals("1")) {//否
                    seven_.f_7_lin.setVisibility(View.GONE);
                    seven_.f_7_re.setVisibility(View.GONE);
                    seven_.f_7_title.setVisibility(View.GONE);
                } else {
                    if (!list.get(position).getName().equals("")) {
                        seven_.f_7_lin.setVisibility(View.VISIBLE);
                        seven_.f_7_re.setVisibility(View.VISIBLE);
                        seven_.f_7_title.setVisibility(View.VISIBLE);
                    } else {
                        seven_.f_7_lin.setVisibility(View.GONE);
                        seven_.f_7_title.setVisibility(View.GONE);
                        seven_.f_7_re.setVisibility(View.GONE);
                    }

                    seven_.f_7_title.setText(list.get(position).getName());
                    // Writes the name to the log at error level on every bind of a grid row whose
                    // isname is not "1".
                    Log.e("list.get(position).getName()", "" + list.get(position).getName());
                }
                // Sizing runs before the adapter is set, so the grid already has its width and
                // column count when it lays out the children.
                horizontal_layout(seven_, list.get(position).getChild());
                // A fresh Shop_gridview_adapter over this theme's child list is set on every bind.
                // The grid renders those children, so getView does no per-child work for type 7.
                seven_.gridView.setAdapter(new Shop_gridview_adapter(list.get(position).getChild(), context));
                break;
            case MSG_TYPE_TEN:
                // Captured for the two image listeners below.
                int clickPosition10 = position;
                if (list.get(position).getIsname().equals("1")) {//否
                    ten_viewHolder.f_10_lin.setVisibility(View.GONE);
                    ten_viewHolder.f_10_re.setVisibility(View.GONE);
                    ten_viewHolder.f_10_title.setVisibility(View.GONE);
                } else {
                    if (!list.get(position).getName().equals("")) {

                        ten_viewHolder.f_10_lin.setVisibility(View.VISIBLE);
                        ten_viewHolder.f_10_re.setVisibility(View.VISIBLE);
                        ten_viewHolder.f_10_title.setVisibility(View.VISIBLE);
                    } else {
                        ten_viewHolder.f_10_lin.setVisibility(View.GONE);
                        ten_viewHolder.f_10_title.setVisibility(View.GONE);
                        ten_viewHolder.f_10_re.setVisibility(View.GONE);
                    }
                    ten_viewHolder.f_10_title.setText(list.get(position).getName());
                }

                // Type 10 reads child 0 and child 1 directly, with no size check, so the theme
                // must have at least two children and a non-null pic on each. An empty pic clears
                // that side's image and listener.
                if (!list.get(position).getChild().get(0).getPic().equals("")) {
                    // Loaded only for a non-empty pic, and the listener is set in the same branch,
                    // so an image side is tappable exactly when it has a picture.
                    Glide.with(context).load(list.get(position).getChild().get(0).getPic()).apply(options).into(ten_viewHolder.f_10_img_left);
                    ten_viewHolder.f_10_img_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The left tile takes stype and merchant_admin_id from child 0.
                            go_page(list.get(clickPosition10).getChild().get(0).getType(), list.get(clickPosition10).getChild().get(0).getUrl(),list.get(clickPosition10).getChild().get(0).getStype(),list.get(clickPosition10).getChild().get(0).getMerchant_admin_id());
                        }
                    });
                } else {
                    Glide.with(context).clear(ten_viewHolder.f_10_img_left);
                    ten_viewHolder.f_10_img_left.setOnClickListener(null);
                }
                if (!list.get(position).getChild().get(1).getPic().equals("")) {
                    Glide.with(context).load(list.get(position).getChild().get(1).getPic()).apply(options).into(ten_viewHolder.f_10_img_right);
                    ten_viewHolder.f_10_img_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            go_page(list.get(clickPosition10).getChild().get(1).getType(), list.get(clickPosition10).getChild().get(1).getUrl(),list.get(clickPosition10).getChild().get(1).getStype(),list.get(clickPosition10).getChild().get(1).getMerchant_admin_id());
                        }
                    });
                } else {
                    Glide.with(context).clear(ten_viewHolder.f_10_img_right);
                    ten_viewHolder.f_10_img_right.setOnClickListener(null);
                }
                break;
        }
        return convertView;
    }

    /**
     * Maps a child's fields to a screen. tag picks the destination, tag_url carries the id or url
     * handed to it, type matters only when tag is "6", and merchant_admin_id is sent only for the
     * type 3 target. A tag other than "2" to "6", or tag "6" with a type other than "1" to "3",
     * starts nothing. tag must be non-null, and so must type when tag is "6".
     */
    public void go_page(String tag, String tag_url, String type,String merchant_admin_id) {
        // Every branch for tags "2" to "5" adds gouwuche_TAG "2". None of the tag "6" branches
        // adds it.
        if (tag.equals("2")) {//2分类
            Intent intent = new Intent(context, Act_shop_classify_list.class);
            intent.putExtra("gouwuche_TAG", "2");
            // tag is "2" in this branch, so this extra equals the literal "2" that the other
            // branches pass.
            intent.putExtra("tag", tag);
            intent.putExtra("url", tag_url);
            context.startActivity(intent);
        } else if (tag.equals("3")) {//3商品
            Intent intent = new Intent(context, Jiaju_Goods_info.class);
            intent.putExtra("gouwuche_TAG", "2");
            // For tag "3", the url field holds the product id, which goes out under the key id.
            intent.putExtra("id", tag_url);
            intent.putExtra("tag", "2");
            context.startActivity(intent);
        } else if (tag.equals("4")) {//4活动列表
            Intent intent = new Intent(context, Act_shop_huodong.class);
            intent.putExtra("tag","2");
            // For tag "4", the same value goes out as subjectid.
            intent.putExtra("subjectid",tag_url);
            intent.putExtra("gouwuche_TAG","2");
            context.startActivity(intent);

        } else if (tag.equals("5")) {//5商品列表
            // Starts the same screen as tag "2" with the same extras. The two branches differ only
            // in writing tag from the variable or from a literal, and both give "2".
            Intent intent = new Intent(context, Act_shop_classify_list.class);
            intent.putExtra("gouwuche_TAG", "2");
            intent.putExtra("tag", "2");
            intent.putExtra("url", tag_url);
            context.startActivity(intent);
        } else if (tag.equals("6")) {//6跳转到商家
            // Types "1" and "2" open the same detail screen with the same shop_id extra.
            if (type.equals("1")) {
                Intent intent=new Intent(context, Shangjiaxiangqing.class);// 1本地商家
                intent.putExtra("shop_id",tag_url);
                context.startActivity(intent);
            } else if (type.equals("2")) {// 2本地商品
                Intent intent=new Intent(context, Shangjiaxiangqing.class);
                intent.putExtra("shop_id",tag_url);
                context.startActivity(intent);
            } else if (type.equals("3")) {// 3家居商家

                // Type "3" opens a different screen. It is the only branch that sends
                // merchant_admin_id, and it sets plate_name to an empty string.
                Intent intent = new Intent(context, JiaJu_Home.class);
                intent.putExtra("plate_name","");
                intent.putExtra("merchant_admin_id",merchant_admin_id);
                intent.putExtra("shop_id",tag_url);
                context.startActivity(intent);

            }
        }
    }

    private class ViewHolder {
        public ImageView img;
        public TextView f_3_title;
        public TextView f_3_lin;
        public TextView f_6_title;
        public TextView f_6_lin;
        public TextView f_7_title;
        public Banner banner;
    }

    /**
     * The five image slots, in the order slots5 uses: index 0 is the left image and 1 to 4 are the
     * right ones.
     */
    private class FiveImage_ViewHolder extends ViewHolder {
        ImageView f_5_img_left, f_5_img_right_top_1, f_5_img_right_top_2, f_5_img_right_top_3, f_5_img_right_top_4;
        TextView f_5_lin, f_5_title;
        RelativeLayout f_5_re;
    }

    /**
     * Holder for the banner row. The Banner itself sits in the inherited banner field.
     */
    private class OneImage_ViewHolder extends ViewHolder {
        TextView f_1_lin;
        RelativeLayout f_1_re;
        TextView f_1_title;
    }

    /**
     * Slot order in slots3 is left, right top, right bottom, matching child indices 0, 1 and 2.
     */
    private class ThreeImage_ViewHolder extends ViewHolder {
        ImageView f_3_img_left, f_3_img_right_top,
                f_3_img_right_botoom;
        TextView f_3_lin_1;
        RelativeLayout f_3_re_1;
        TextView f_3_title_1;
    }

    /**
     * Views of the three-product row. price, price_2 and price_3 show current prices, while
     * price_3_1, price_3_2 and price_3_3 show the struck-through old prices of products 1, 2 and
     * 3.
     */
    private class ThreeImage_ViewHolder2 extends ViewHolder {
        RelativeLayout f_3_re;
        TextView f_3_title;
        TextView f_3_lin;
        ImageView f_3_2_img_left;
        TextView f_3_2_content_1;
        TextView price;
        TextView slales_volume;
        ImageView f_3_2_img2;
        TextView f_3_2_content_2;
        TextView price_2;
        TextView slales_volume_2;
        ImageView f_3_2_img3;
        TextView f_3_2_content_3;
        TextView price_3;
        TextView slales_volume_3;

        TextView f_3_2_describe_1;
        TextView f_3_2_describe_2;
        TextView f_3_2_describe_3;

        TextView price_3_3;
        TextView price_3_2;
        TextView price_3_1;
    }

    /**
     * Two products, the left one from child 0 and the right one from child 1.
     */
    private class SixImage_ViewHolder extends ViewHolder {
        RelativeLayout f_6_re;
        TextView f_6_lin;
        ImageView f_6_img_left;
        TextView f_6_content_1;//名字
        TextView f_6_price;//价钱
        TextView f_6_slales_volume;//销量
        ImageView f_6_img_rigt;
        TextView f_6_content_2;
        TextView f_6_price_2;
        TextView f_6_slales_volume_2;
        TextView f_6_describe_1;
        TextView f_6_describe_2;
    }

    /**
     * The title view is the inherited f_7_title. This class adds the grid and the header views.
     */
    private class SevenImage_ViewHolder extends ViewHolder {
        public GridView gridView;
        TextView f_7_lin;
        RelativeLayout f_7_re;
    }

    /**
     * Only two image slots. The bind reads children 0 and 1 directly into them.
     */
    private class Ten_ViewHolder extends ViewHolder {
        TextView f_10_lin;
        TextView f_10_title;
        RelativeLayout f_10_re;
        ImageView f_10_img_left;
        ImageView f_10_img_right;
    }

    /**
     * Feeds the banner one page per child and sends a page tap through go_page with that child's
     * fields.
     */
    private void initBanner(OneImage_ViewHolder mHolder, int i) {
        List<String> imageList = new ArrayList<>();
        for (int j = 0; j < list.get(i).getChild().size(); j++) {
            // Each child adds exactly one entry, even when its pic is empty, so banner page j
            // always matches child j and the click listener can use the page index as a child
            // index.
            imageList.add(list.get(i).getChild().get(j).getPic());
        }
        // With no children a placeholder string is added, so the banner still gets one page. That
        // page has no matching child, so a tap on it is ignored.
        if (imageList.size() == 0) {
            imageList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        // A new GlideImageLoader, the image list and the settings are all applied before start on
        // every call, so a recycled banner shows this theme's pictures.
        mHolder.banner.setImageLoader(new GlideImageLoader());
        mHolder.banner.setImages(imageList);
        // Auto-play is off, so pages change only by swiping, and the 3000 ms delay below matters
        // only if auto-play is turned on.
        mHolder.banner.isAutoPlay(false);
        mHolder.banner.setDelayTime(3000);
        mHolder.banner.setIndicatorGravity(BannerConfig.RIGHT);
        mHolder.banner.start();
        // The theme index is kept for the listener, which reads the child list again at tap time.
        final int finalI = i;
        mHolder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //判断轮播图，跳转到相应的分类列表或者商品信息
                if (position >= list.get(finalI).getChild().size()) return;
                go_page(list.get(finalI).getChild().get(position).getType(), list.get(finalI).getChild().get(position).getUrl(), list.get(finalI).getChild().get(position).getStype(),list.get(finalI).getChild().get(position).getMerchant_admin_id());
            }
        });
    }

    /**
     * Lays the grid out as a single horizontal row: one column per child, a fixed column width and
     * gap, and a total width of one image width per child. Inside this method the list parameter
     * shadows the adapter's theme list, so list here means the children.
     */
    public void horizontal_layout(SevenImage_ViewHolder gridViewHolder, List<Shop_home_bean.dataBean.themeBean.childBean> list) {
        // Three sizes converted by PxToDip.dip2px from 150, 120 and 10: each child's share of the
        // grid's width, the column width and the horizontal gap.
        int image_width = PxToDip.dip2px(context, 150);
        int width = PxToDip.dip2px(context, 120);
        int gap = PxToDip.dip2px(context, 10);
        int count = list.size();
        // If the three calls returned 300, 240 and 20, four children would give a grid 1200 wide
        // holding 4 columns of 240 with 3 gaps of 20, 1020 in all. With no children the width is
        // 0.
        int allWidth = image_width * count;
        int itemWidth = width;
        // The width is the computed total, and the height fills the parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        gridViewHolder.gridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        gridViewHolder.gridView.setColumnWidth(itemWidth); // 设置列表项宽
        gridViewHolder.gridView.setHorizontalSpacing(gap); // 设置列表项水平间距
        // No stretching, so columns keep itemWidth and the space left over in allWidth is not
        // shared out among them.
        gridViewHolder.gridView.setStretchMode(GridView.NO_STRETCH);
        // Setting the column count to the child count keeps every child in one row.
        gridViewHolder.gridView.setNumColumns(count); // 设置列数量=列表集合数
    }
}
