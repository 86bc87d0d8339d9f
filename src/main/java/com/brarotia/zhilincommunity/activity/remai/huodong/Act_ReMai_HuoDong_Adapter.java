/*
 * Feeds a list view of promotional rows, where each dataBean's integer type picks one of four
 * layouts: a single banner image (type 1 and any unlisted type), two product cards (2), three
 * product thumbnails (3) or a tall full-width image (5). The constructor reads screen-derived
 * widths from preferences once. getView inflates a layout and caches its child views in a holder
 * stored as the view's tag. It then sizes the images with layout params that are built on first
 * use and shared by every row of that type, and binds pictures through Glide, prices, stock
 * overlays and click listeners. Clicks read the bean's piclist again at tap time and start a
 * detail or shop activity chosen by the entry's type, stype and isstock strings.
 */
package com.brarotia.zhilincommunity.activity.remai.huodong;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_Shop_Yiji;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_store;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.PreferenceUtils;

public class Act_ReMai_HuoDong_Adapter extends BaseAdapter {
    /**
     * Backing rows; the constructor replaces this empty list with the caller's list reference, so
     * later changes the caller makes to that list appear after notifyDataSetChanged.
     */
    List<Act_ReMai_HuoDong_Bean.dataBean> list = new ArrayList<Act_ReMai_HuoDong_Bean.dataBean>();
    public LayoutInflater inflater;
    /**
     * Glide request options shared by every image load in this adapter; the constructor configures
     * them once.
     */
    RequestOptions options = new RequestOptions();
    /**
     * Pixel widths read from preferences in the constructor; each is 0 when its key was never
     * stored. width and lin_width_6 feed the image sizes computed in getView.
     */
    int width;
    int lin_width;
    int lin_width_6;
    int lin_width_2;

    /**
     * Layout params built on the first row of the matching type and then handed to every image of
     * that type, so they reflect the widths read when this adapter was created.
     */
    LinearLayout.LayoutParams item_5;

    RelativeLayout.LayoutParams item_3;
    RelativeLayout.LayoutParams item_2;

    Context context;

    /**
     * Widths are read only here, so values stored later reach the image sizes only through a new
     * adapter.
     */
    public Act_ReMai_HuoDong_Adapter(List<Act_ReMai_HuoDong_Bean.dataBean> list, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        width = PreferenceUtils.getPrefInt(context, "width", 0);
        lin_width = PreferenceUtils.getPrefInt(context, "lin_width", 0);
        lin_width_6 = PreferenceUtils.getPrefInt(context, "lin_width_6", 0);
        lin_width_2 = PreferenceUtils.getPrefInt(context, "lin_width_2", 0);
        // Using the same mipmap as placeholder and error image means a slow or failed load shows
        // no_img1 instead of leaving an earlier row's picture in a recycled ImageView.
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img1);


    }

    @Override
    public int getCount() {
        // Row count is the list size, so the list passed to the constructor must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the bean; callers that want the
        // data must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay attached to a bean when rows are inserted
        // or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // The bean's type doubles as the ListView view type, which the framework requires to lie
        // in 0 to getViewTypeCount() - 1. Types must therefore stay between 0 and 5. Types 0 and 4
        // fall into the default single-image branches of getView but keep recycling pools of their
        // own.
        return list.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Six pools cover the type values 0 to 5; only 1, 2, 3 and 5 have layouts of their own.
        return 6;
    }

    /**
     * Empty common supertype of the four holder classes declared at the end of this adapter.
     */
    private class ViewHolder {

    }

    /**
     * Works in two passes driven by the same type value: first create or recover the holder, then
     * bind this row's data through it. Because the list hands back a convertView only from the
     * pool of the same view type, the holder recovered from its tag matches the class created for
     * that type.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Final copy captured by the click listeners. They fetch the bean again on each tap, and
        // every bind of types 1 to 3 replaces the listeners, so a recycled view's taps follow its
        // current row.
        final int itemPosition = position;
        // Only the holder matching the type gets set; the others stay null and are not touched in
        // that call.
        OneImage_ViewHolder oneIamge_viewHolder = null;
        TwoImage_ViewHolder twoIamge_viewHolder = null;
        ViewHolder3 viewHolder3 = null;
        ViewHolder_5 viewHolder5 = null;

        // A null convertView means no recycled row exists for this type. A layout is then
        // inflated, its child views are looked up once and the holder is stored as the tag, so
        // later binds skip findViewById.
        if (convertView == null) {
            switch (type) {
                case 1:
                    oneIamge_viewHolder = new OneImage_ViewHolder();
                    // Inflating with a null parent means the item root's layout attributes are not
                    // turned into layout params; the list gives the row default params.
                    convertView = inflater.inflate(R.layout.huodong_item_1, null);
                    oneIamge_viewHolder.huodong_img_1 = (ImageView) convertView.findViewById(R.id.huodong_img_1);
                    convertView.setTag(oneIamge_viewHolder);
                    break;
                case 2:
                    twoIamge_viewHolder = new TwoImage_ViewHolder();
                    convertView = inflater.inflate(R.layout.huodong_item_2, null);
                    twoIamge_viewHolder.item_2_1_img = (ImageView) convertView.findViewById(R.id.item_2_1_img);
                    twoIamge_viewHolder.item_2_2_img = (ImageView) convertView.findViewById(R.id.item_2_2_img);
                    twoIamge_viewHolder.bj_2 = (LinearLayout) convertView.findViewById(R.id.bj_2);

                    twoIamge_viewHolder.item_2_1_img_no = (ImageView) convertView.findViewById(R.id.item_2_1_img_no);//售罄
                    twoIamge_viewHolder.item_2_2_img_no = (ImageView) convertView.findViewById(R.id.item_2_2_img_no);//售罄


                    twoIamge_viewHolder.item_2_2_txt_name = (TextView) convertView.findViewById(R.id.item_2_2_txt_name);
                    twoIamge_viewHolder.item_2_2_txt_price = (TextView) convertView.findViewById(R.id.item_2_2_txt_price);
                    twoIamge_viewHolder.item_2_2_txt_yuan_price = (TextView) convertView.findViewById(R.id.item_2_2_txt_yuan_price);

                    twoIamge_viewHolder.item_2_1_txt_name = (TextView) convertView.findViewById(R.id.item_2_1_txt_name);
                    twoIamge_viewHolder.item_2_1_txt_price = (TextView) convertView.findViewById(R.id.item_2_1_txt_price);
                    twoIamge_viewHolder.item_2_1_txt_yuan_price = (TextView) convertView.findViewById(R.id.item_2_1_txt_yuan_price);
                    // Card image width is (width - lin_width_6 / 2) / 2 in integer arithmetic and
                    // height is width / 3. With width 1080 and lin_width_6 30, that gives (1080 -
                    // 15) / 2 = 532 by 1080 / 3 = 360 pixels.
                    if (item_2 == null) {
                        item_2 = new RelativeLayout.LayoutParams((width - lin_width_6 / 2) / 2, width / 3);
                    }

                    // Both card images receive the same params object, so they always share one
                    // size.
                    twoIamge_viewHolder.item_2_1_img.setLayoutParams(item_2);
                    twoIamge_viewHolder.item_2_2_img.setLayoutParams(item_2);
                    convertView.setTag(twoIamge_viewHolder);
                    break;
                case 3:

                    viewHolder3 = new ViewHolder3();
                    convertView = inflater.inflate(R.layout.huodong_item_3, null);
                    viewHolder3.bj_3 = (LinearLayout) convertView.findViewById(R.id.bj_3);
                    viewHolder3.item_3_1_img = (ImageView) convertView.findViewById(R.id.item_3_1_img);
                    viewHolder3.item_3_2_img = (ImageView) convertView.findViewById(R.id.item_3_2_img);
                    viewHolder3.item_3_3_img = (ImageView) convertView.findViewById(R.id.item_3_3_img);

                    viewHolder3.item_3_1_img_no = (ImageView) convertView.findViewById(R.id.item_3_1_img_no);//售罄
                    viewHolder3.item_3_2_img_no = (ImageView) convertView.findViewById(R.id.item_3_2_img_no);//售罄
                    viewHolder3.item_3_3_img_no = (ImageView) convertView.findViewById(R.id.item_3_3_img_no);//售罄


                    viewHolder3.item_3_1_txt_name = (TextView) convertView.findViewById(R.id.item_3_1_txt_name);
                    viewHolder3.item_3_1_txt_price = (TextView) convertView.findViewById(R.id.item_3_1_txt_price);
                    viewHolder3.item_3_1_txt_yuan_price = (TextView) convertView.findViewById(R.id.item_3_1_txt_yuan_price);

                    viewHolder3.item_3_2_txt_name = (TextView) convertView.findViewById(R.id.item_3_2_txt_name);
                    viewHolder3.item_3_2_txt_price = (TextView) convertView.findViewById(R.id.item_3_2_txt_price);
                    viewHolder3.item_3_2_txt_yuan_price = (TextView) convertView.findViewById(R.id.item_3_2_txt_yuan_price);

                    viewHolder3.item_3_3_txt_name = (TextView) convertView.findViewById(R.id.item_3_3_txt_name);
                    viewHolder3.item_3_3_txt_price = (TextView) convertView.findViewById(R.id.item_3_3_txt_price);
                    viewHolder3.item_3_3_txt_yuan_price = (TextView) convertView.findViewById(R.id.item_3_3_txt_yuan_price);
                    if (item_3 == null) {
                        // Square thumbnails a third of the width left after lin_width_6; with 1080
                        // and 30, each side is (1080 - 30) / 3 = 350 pixels.
                        item_3 = new RelativeLayout.LayoutParams((width - lin_width_6) / 3, (width - lin_width_6) / 3);
                    }


                    viewHolder3.item_3_1_img.setLayoutParams(item_3);
                    viewHolder3.item_3_2_img.setLayoutParams(item_3);
                    viewHolder3.item_3_3_img.setLayoutParams(item_3);
                    convertView.setTag(viewHolder3);
                    break;
                // Only the image is held, because type 5 rows show no text.
                case 5:
                    viewHolder5 = new ViewHolder_5();
                    convertView = inflater.inflate(R.layout.huodong_item_5, null);
                    viewHolder5.huodong_img_5 = (ImageView) convertView.findViewById(R.id.huodong_img_5);
                    if (item_5 == null) {
                        // Full-width image whose height is width divided by 1.3, truncated by the
                        // cast; width 1080 gives (int) 830.77 = 830 pixels tall.
                        item_5 = new LinearLayout.LayoutParams(width, (int) (width / 1.3));
                    }
                    viewHolder5.huodong_img_5.setLayoutParams(item_5);
                    convertView.setTag(viewHolder5);
                    break;
                // Any type other than 1, 2, 3 or 5 reuses the single-banner layout; unlike type 1,
                // its image gets no click listener.
                default:
                    oneIamge_viewHolder = new OneImage_ViewHolder();
                    convertView = inflater.inflate(R.layout.huodong_item_1, null);
                    oneIamge_viewHolder.huodong_img_1 = (ImageView) convertView.findViewById(R.id.huodong_img_1);

                    convertView.setTag(oneIamge_viewHolder);
                    break;
            }
        } else {

            // Recovers the holder stored when this recycled view was created; the casts rely on
            // the view-type pools keeping layouts of different types apart.
            switch (type) {
                case 1:
                    oneIamge_viewHolder = (OneImage_ViewHolder) convertView.getTag();
                    break;
                case 2:
                    twoIamge_viewHolder = (TwoImage_ViewHolder) convertView.getTag();
                    break;
                case 3:
                    viewHolder3 = (ViewHolder3) convertView.getTag();
                    break;
                case 5:
                    viewHolder5 = (ViewHolder_5) convertView.getTag();
                    break;
                default:
                    oneIamge_viewHolder = (OneImage_ViewHolder) convertView.getTag();
                    break;


            }


        }


        // Binding runs on every call, fresh or recycled, so every view whose content differs
        // between rows has to be set here.
        switch (type) {

            case 1:
                // Type 1 needs at least one piclist entry, since get(0) throws on an empty list.
                Glide.with(context).load(list.get(position).getPiclist().get(0).getPic()).apply(options).into(oneIamge_viewHolder.huodong_img_1);
                oneIamge_viewHolder.huodong_img_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Routing by the first entry's type string: "3" opens Act_Shop_Yiji with
                        // goodid as sort_id. "2" opens Shangjiaxiangqing when stype is "1" and
                        // Act_shop_store otherwise, both with goodid as shop_id. Any other type
                        // makes the tap do nothing.
                        if (list.get(itemPosition).getPiclist().get(0).getType().equals("3")) {
                            Intent intent = new Intent(context, Act_Shop_Yiji.class);
                            intent.putExtra("name", "");
                            intent.putExtra("sort_id", list.get(itemPosition).getPiclist().get(0).getGoodid());
                            intent.putExtra("gouwuche_TAG", "2");
                            context.startActivity(intent);

                        } else if (list.get(itemPosition).getPiclist().get(0).getType().equals("2")) {
                            if (list.get(itemPosition).getPiclist().get(0).getStype().equals("1")) {
                                Intent intent = new Intent(context, Shangjiaxiangqing.class);
                                intent.putExtra("shop_id", list.get(itemPosition).getPiclist().get(0).getGoodid());
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, Act_shop_store.class);
                                intent.putExtra("shop_id", list.get(itemPosition).getPiclist().get(0).getGoodid());
                                intent.putExtra("name", "");
                                context.startActivity(intent);

                            }

                        }
                    }
                });
                break;
            case 2:
                // Row background from the bean's r, g and b components, expected in 0 to 255 each.
                // Type 2 reads piclist entries 0 and 1, so that list needs at least two entries.
                twoIamge_viewHolder.bj_2.setBackgroundColor(Color.rgb(list.get(position).getR(), list.get(position).getG(), list.get(position).getB()));
                Glide.with(context).load(list.get(position).getPiclist().get(0).getPic()).apply(options).into(twoIamge_viewHolder.item_2_1_img);
                Glide.with(context).load(list.get(position).getPiclist().get(1).getPic()).apply(options).into(twoIamge_viewHolder.item_2_2_img);

                twoIamge_viewHolder.item_2_1_txt_name.setText(list.get(position).getPiclist().get(0).getName());//名称
                // Prices are appended after a yen sign exactly as the bean returns them, with no
                // formatting; a value of 12.5 shows as ¥12.5.
                twoIamge_viewHolder.item_2_1_txt_price.setText("¥" + list.get(position).getPiclist().get(0).getNewprice());//新价格
                twoIamge_viewHolder.item_2_1_txt_yuan_price.setText("¥" + list.get(position).getPiclist().get(0).getOldprice());//老价格

                twoIamge_viewHolder.item_2_2_txt_name.setText(list.get(position).getPiclist().get(1).getName());//名称
                twoIamge_viewHolder.item_2_2_txt_price.setText("¥" + list.get(position).getPiclist().get(1).getNewprice());//新价格
                twoIamge_viewHolder.item_2_2_txt_yuan_price.setText("¥" + list.get(position).getPiclist().get(1).getOldprice());//老价格

                // Strike-through is added to the paint's existing flags.
                twoIamge_viewHolder.item_2_1_txt_yuan_price.getPaint().setFlags(twoIamge_viewHolder.item_2_1_txt_yuan_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//老价格加删除线
                twoIamge_viewHolder.item_2_2_txt_yuan_price.getPaint().setFlags(twoIamge_viewHolder.item_2_2_txt_yuan_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//老价格加删除线

                // Card tap: stype "1" opens Shangpinxiangqing with the goods and shop ids.
                // Otherwise Jiaju_Goods_info opens with the merchant id and goodid, unless isstock
                // is "2", in which case the tap does nothing.
                twoIamge_viewHolder.item_2_1_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(itemPosition).getPiclist().get(0).getStype().equals("1")) {//跳商品详情
                            Intent intent = new Intent(context, Shangpinxiangqing.class);
                            intent.putExtra("goods_id", list.get(itemPosition).getPiclist().get(0).getGoodid());
                            intent.putExtra("shop_id", list.get(itemPosition).getPiclist().get(0).getShop_id());
                            context.startActivity(intent);

                        } else {
                            if (!list.get(itemPosition).getPiclist().get(0).getIsstock().equals("2")) {//不等于2就可以跳转详情
                                Intent intent = new Intent(context, Jiaju_Goods_info.class);
                                intent.putExtra("merchant_admin_id", list.get(itemPosition).getPiclist().get(0).getMerchant_admin_id());
                                intent.putExtra("id", list.get(itemPosition).getPiclist().get(0).getGoodid());
                                intent.putExtra("gouwuche_TAG", "100");
                                context.startActivity(intent);
                            }

                        }
                    }
                });


                // Same routing for the second card, except that the Jiaju_Goods_info intent also
                // carries tag "2", which the first card's intent lacks.
                twoIamge_viewHolder.item_2_2_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("22222222", "222222222");
                        if (list.get(itemPosition).getPiclist().get(1).getStype().equals("1")) {//跳商品详情
                            Intent intent = new Intent(context, Shangpinxiangqing.class);
                            intent.putExtra("goods_id", list.get(itemPosition).getPiclist().get(1).getGoodid());
                            intent.putExtra("shop_id", list.get(itemPosition).getPiclist().get(1).getShop_id());
                            context.startActivity(intent);
                        } else {
                            if (!list.get(itemPosition).getPiclist().get(1).getIsstock().equals("2")) {//不等于2就可以跳转详情
                                Intent intent = new Intent(context, Jiaju_Goods_info.class);
                                intent.putExtra("merchant_admin_id", list.get(itemPosition).getPiclist().get(1).getMerchant_admin_id());
                                intent.putExtra("id", list.get(itemPosition).getPiclist().get(1).getGoodid());
                                intent.putExtra("gouwuche_TAG", "100");
                                intent.putExtra("tag", "2");
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                // Overlay per card: isstock "1" shows ic_os and "2" shows ic_xj, while anything
                // else hides it. The explicit GONE clears an overlay a recycled view may still
                // show from an earlier row.
                if (list.get(itemPosition).getPiclist().get(0).getIsstock().equals("1")) {

                    twoIamge_viewHolder.item_2_1_img_no.setImageResource(R.mipmap.ic_os);
                    twoIamge_viewHolder.item_2_1_img_no.setVisibility(View.VISIBLE);
                } else if (list.get(itemPosition).getPiclist().get(0).getIsstock().equals("2")) {
                    twoIamge_viewHolder.item_2_1_img_no.setImageResource(R.mipmap.ic_xj);
                    twoIamge_viewHolder.item_2_1_img_no.setVisibility(View.VISIBLE);
                } else {
                    twoIamge_viewHolder.item_2_1_img_no.setVisibility(View.GONE);
                }


                if (list.get(itemPosition).getPiclist().get(1).getIsstock().equals("1")) {

                    twoIamge_viewHolder.item_2_2_img_no.setImageResource(R.mipmap.ic_os);
                    twoIamge_viewHolder.item_2_2_img_no.setVisibility(View.VISIBLE);
                } else if (list.get(itemPosition).getPiclist().get(1).getIsstock().equals("2")) {
                    twoIamge_viewHolder.item_2_2_img_no.setImageResource(R.mipmap.ic_xj);
                    twoIamge_viewHolder.item_2_2_img_no.setVisibility(View.VISIBLE);
                } else {
                    twoIamge_viewHolder.item_2_2_img_no.setVisibility(View.GONE);
                }

                break;
            case 3:


                // Type 3 reads piclist entries 0, 1 and 2, so that list needs at least three
                // entries.
                viewHolder3.bj_3.setBackgroundColor(Color.rgb(list.get(position).getR(), list.get(position).getG(), list.get(position).getB()));

                Glide.with(context).load(list.get(position).getPiclist().get(0).getPic()).apply(options).into(viewHolder3.item_3_1_img);
                Glide.with(context).load(list.get(position).getPiclist().get(1).getPic()).apply(options).into(viewHolder3.item_3_2_img);
                Glide.with(context).load(list.get(position).getPiclist().get(2).getPic()).apply(options).into(viewHolder3.item_3_3_img);


                viewHolder3.item_3_1_txt_name.setText(list.get(position).getPiclist().get(0).getName());//名称
                viewHolder3.item_3_1_txt_price.setText("¥" + list.get(position).getPiclist().get(0).getNewprice());//新价格
                viewHolder3.item_3_1_txt_yuan_price.setText("¥" + list.get(position).getPiclist().get(0).getOldprice());//老价格
                // ORing the flag leaves the paint's other flags intact and changes nothing when a
                // recycled view already has strike-through set.
                viewHolder3.item_3_1_txt_yuan_price.getPaint().setFlags(viewHolder3.item_3_1_txt_yuan_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//老价格加删除线

                viewHolder3.item_3_2_txt_name.setText(list.get(position).getPiclist().get(1).getName());//名称
                viewHolder3.item_3_2_txt_price.setText("¥" + list.get(position).getPiclist().get(1).getNewprice());//新价格
                viewHolder3.item_3_2_txt_yuan_price.setText("¥" + list.get(position).getPiclist().get(1).getOldprice());//老价格
                viewHolder3.item_3_2_txt_yuan_price.getPaint().setFlags(viewHolder3.item_3_2_txt_yuan_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//老价格加删除线

                viewHolder3.item_3_3_txt_name.setText(list.get(position).getPiclist().get(2).getName());//名称
                viewHolder3.item_3_3_txt_price.setText("¥" + list.get(position).getPiclist().get(2).getNewprice());//新价格
                viewHolder3.item_3_3_txt_yuan_price.setText("¥" + list.get(position).getPiclist().get(2).getOldprice());//老价格
                viewHolder3.item_3_3_txt_yuan_price.getPaint().setFlags(viewHolder3.item_3_3_txt_yuan_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//老价格加删除线

                // All three thumbnails follow the card routing used for type 2, and each
                // Jiaju_Goods_info intent here carries tag "2".
                viewHolder3.item_3_1_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("*************", "****************");
                        if (list.get(itemPosition).getPiclist().get(0).getStype().equals("1")) {//跳商品详情
                            Intent intent = new Intent(context, Shangpinxiangqing.class);
                            intent.putExtra("goods_id", list.get(itemPosition).getPiclist().get(0).getGoodid());
                            intent.putExtra("shop_id", list.get(itemPosition).getPiclist().get(0).getShop_id());
                            context.startActivity(intent);
                        } else {
                            if (!list.get(itemPosition).getPiclist().get(0).getIsstock().equals("2")) {//不等于2就可以跳转详情

                                Intent intent = new Intent(context, Jiaju_Goods_info.class);
                                intent.putExtra("merchant_admin_id", list.get(itemPosition).getPiclist().get(0).getMerchant_admin_id());
                                intent.putExtra("id", list.get(itemPosition).getPiclist().get(0).getGoodid());
                                intent.putExtra("gouwuche_TAG", "100");
                                intent.putExtra("tag", "2");

                                context.startActivity(intent);
                            }
                        }
                    }
                });
                viewHolder3.item_3_2_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(itemPosition).getPiclist().get(1).getStype().equals("1")) {//跳商品详情
                            Intent intent = new Intent(context, Shangpinxiangqing.class);
                            intent.putExtra("goods_id", list.get(itemPosition).getPiclist().get(1).getGoodid());
                            intent.putExtra("shop_id", list.get(itemPosition).getPiclist().get(1).getShop_id());
                            context.startActivity(intent);
                        } else {
                            if (!list.get(itemPosition).getPiclist().get(1).getIsstock().equals("2")) {//不等于2就可以跳转详情
                                Intent intent = new Intent(context, Jiaju_Goods_info.class);
                                intent.putExtra("merchant_admin_id", list.get(itemPosition).getPiclist().get(1).getMerchant_admin_id());
                                intent.putExtra("id", list.get(itemPosition).getPiclist().get(1).getGoodid());
                                intent.putExtra("gouwuche_TAG", "100");
                                intent.putExtra("tag", "2");
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                viewHolder3.item_3_3_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(itemPosition).getPiclist().get(2).getStype().equals("1")) {//跳商品详情
                            Intent intent = new Intent(context, Shangpinxiangqing.class);
                            intent.putExtra("goods_id", list.get(itemPosition).getPiclist().get(2).getGoodid());
                            intent.putExtra("shop_id", list.get(itemPosition).getPiclist().get(2).getShop_id());
                            context.startActivity(intent);
                        } else {
                            if (!list.get(itemPosition).getPiclist().get(2).getIsstock().equals("2")) {//不等于2就可以跳转详情
                                Intent intent = new Intent(context, Jiaju_Goods_info.class);
                                intent.putExtra("merchant_admin_id", list.get(itemPosition).getPiclist().get(2).getMerchant_admin_id());
                                intent.putExtra("id", list.get(itemPosition).getPiclist().get(2).getGoodid());
                                intent.putExtra("gouwuche_TAG", "100");
                                intent.putExtra("tag", "2");
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                // Same three-way overlay rule as type 2, applied to each thumbnail in turn so that
                // recycled rows never keep a stale overlay.
                if (list.get(itemPosition).getPiclist().get(0).getIsstock().equals("1")) {

                    viewHolder3.item_3_1_img_no.setImageResource(R.mipmap.ic_os);
                    viewHolder3.item_3_1_img_no.setVisibility(View.VISIBLE);
                } else if (list.get(itemPosition).getPiclist().get(0).getIsstock().equals("2")) {
                    viewHolder3.item_3_1_img_no.setImageResource(R.mipmap.ic_xj);
                    viewHolder3.item_3_1_img_no.setVisibility(View.VISIBLE);
                } else {
                    viewHolder3.item_3_1_img_no.setVisibility(View.GONE);
                }


                if (list.get(itemPosition).getPiclist().get(1).getIsstock().equals("1")) {

                    viewHolder3.item_3_2_img_no.setImageResource(R.mipmap.ic_os);
                    viewHolder3.item_3_2_img_no.setVisibility(View.VISIBLE);
                } else if (list.get(itemPosition).getPiclist().get(1).getIsstock().equals("2")) {
                    viewHolder3.item_3_2_img_no.setImageResource(R.mipmap.ic_xj);
                    viewHolder3.item_3_2_img_no.setVisibility(View.VISIBLE);
                } else {
                    viewHolder3.item_3_2_img_no.setVisibility(View.GONE);
                }


                if (list.get(itemPosition).getPiclist().get(2).getIsstock().equals("1")) {

                    viewHolder3.item_3_3_img_no.setImageResource(R.mipmap.ic_os);
                    viewHolder3.item_3_3_img_no.setVisibility(View.VISIBLE);
                } else if (list.get(itemPosition).getPiclist().get(2).getIsstock().equals("2")) {
                    viewHolder3.item_3_3_img_no.setImageResource(R.mipmap.ic_xj);
                    viewHolder3.item_3_3_img_no.setVisibility(View.VISIBLE);
                } else {
                    viewHolder3.item_3_3_img_no.setVisibility(View.GONE);
                }


                break;
            case 5:
                // Type 5 only loads the first picture; no listener, text or background colour is
                // bound.
                Glide.with(context).load(list.get(position).getPiclist().get(0).getPic()).apply(options).into(viewHolder5.huodong_img_5);
                break;

            default:
                // Fallback types show the first picture without a listener, using the single-image
                // holder created in the default branch.
                Glide.with(context).load(list.get(position).getPiclist().get(0).getPic()).apply(options).into(oneIamge_viewHolder.huodong_img_1);

                break;
        }


        // Returns the created or recycled view, now bound to this position's bean.
        return convertView;
    }

    /**
     * Holder for the single-banner layout, used by type 1 and by every unlisted type.
     */
    private class OneImage_ViewHolder extends ViewHolder {
        ImageView huodong_img_1;

    }


    /**
     * Holder for the two-card row: each card has an image, a name, new and old price texts and an
     * overlay image, plus bj_2, which takes the row colour.
     */
    private class TwoImage_ViewHolder extends ViewHolder {

        ImageView item_2_1_img;
        ImageView item_2_2_img;
        TextView item_2_1_txt_name;//名称
        TextView item_2_1_txt_price;//新价格
        TextView item_2_1_txt_yuan_price;//老价格

        TextView item_2_2_txt_name;//名称
        TextView item_2_2_txt_price;//新价格
        TextView item_2_2_txt_yuan_price;//老价格
        LinearLayout bj_2;
        ImageView item_2_1_img_no;//暂无商品
        ImageView item_2_2_img_no;//暂无商品

    }

    /**
     * Holder for the three-thumbnail row, mirroring the two-card holder with a third slot and bj_3
     * as the coloured background.
     */
    private class ViewHolder3 extends ViewHolder {

        ImageView item_3_1_img;
        ImageView item_3_2_img;
        ImageView item_3_3_img;

        TextView item_3_1_txt_name;
        TextView item_3_1_txt_price;
        TextView item_3_1_txt_yuan_price;

        TextView item_3_2_txt_name;
        TextView item_3_2_txt_price;
        TextView item_3_2_txt_yuan_price;

        TextView item_3_3_txt_name;
        TextView item_3_3_txt_price;
        TextView item_3_3_txt_yuan_price;
        LinearLayout bj_3;
        ImageView item_3_1_img_no;//暂无商品
        ImageView item_3_2_img_no;//暂无商品
        ImageView item_3_3_img_no;//暂无商品

    }


    /**
     * Holder for the tall single-image row of type 5.
     */
    private class ViewHolder_5 extends ViewHolder {

        ImageView huodong_img_5;
    }
}
