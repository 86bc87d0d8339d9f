/*
 * Renders each theme row as a pair of products side by side, and opens a page when either image is
 * tapped. Each row item needs a child list with at least two entries: index 0 fills the left half
 * and index 1 fills the right. The theme id of the first row sets the mode for every row. For "11"
 * only the images show, and taps go through go_page, which picks the target page from the child's
 * stype and sptype. For any other theme the text fields are filled and taps open Jiaju_Goods_info,
 * forwarding the tag and gouwuche_TAG given to the constructor.
 */
package com.brarotia.zhilincommunity.activity.furniture_adapter;

import android.content.Context;
import android.content.Intent;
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
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_store;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_ZhuTi_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;

import java.util.List;

/**
 * 家居_ 主体
 */
public class Jiaju_ZhuTi_adapter extends BaseAdapter {
    /**
     * These options are shared by every image load in this adapter and are set once in the
     * constructor: no_img1 shows while loading and no_img2 on error.
     */
    RequestOptions options = new RequestOptions();
    public LayoutInflater inflater;
    List<Jiaju_ZhuTi_bean.DataBean> list;
    Context context;
    private String tag;
    private String gouwuche_TAG;

    /**
     * list must be non-null, because getCount calls size on it directly.
     */
    public Jiaju_ZhuTi_adapter(List<Jiaju_ZhuTi_bean.DataBean> list, Context context, String gouwuche_TAG, String tag) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.tag = tag;
        this.gouwuche_TAG = gouwuche_TAG;
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img2);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int pos = position;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.furniture_six_img, null);
            viewHolder.bg_six = (LinearLayout) convertView.findViewById(R.id.bg_six);

            viewHolder.f_6_yuan = (TextView) convertView.findViewById(R.id.f_6_yuan);
            viewHolder.f_6_yuan_2 = (TextView) convertView.findViewById(R.id.f_6_yuan_2);


            viewHolder.f_6_re = (RelativeLayout) convertView.findViewById(R.id.f_6_re);
            viewHolder.f_6_title = (TextView) convertView.findViewById(R.id.f_6_title);
            viewHolder.f_6_lin = (TextView) convertView.findViewById(R.id.f_6_lin);

            viewHolder.f_6_content_1 = (TextView) convertView.findViewById(R.id.f_6_content_1);
            viewHolder.f_6_content_2 = (TextView) convertView.findViewById(R.id.f_6_content_2);

            viewHolder.f_6_price = (TextView) convertView.findViewById(R.id.f_6_price);
            viewHolder.f_6_price_2 = (TextView) convertView.findViewById(R.id.f_6_price_2);

            viewHolder.f_6_img_left = (ImageView) convertView.findViewById(R.id.f_6_img_left);
            viewHolder.f_6_img_rigt = (ImageView) convertView.findViewById(R.id.f_6_img_rigt);

            viewHolder.f_6_slales_volume = (TextView) convertView.findViewById(R.id.f_6_slales_volume);
            viewHolder.f_6_slales_volume_2 = (TextView) convertView.findViewById(R.id.f_6_slales_volume_2);


            viewHolder.f_6_describe_1 = (TextView) convertView.findViewById(R.id.f_6_describe_1);
            viewHolder.f_6_describe_2 = (TextView) convertView.findViewById(R.id.f_6_describe_2);

            // The holder is kept on the view so that recycled rows reuse their lookups instead of
            // searching again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // These are reset on every bind, so a recycled row never shows the title bar or header
        // whatever state it had before.
        viewHolder.bg_six.setBackgroundResource(R.color.white_slight);
        viewHolder.f_6_re.setVisibility(View.GONE);
        viewHolder.f_6_title.setVisibility(View.GONE);
        viewHolder.f_6_lin.setVisibility(View.GONE);


        //主题为11时只显示图片, 否则正常填充文本
        if (list.get(0).getThemeid().equals("11")) {
            //全部隐藏  不显示
            viewHolder.f_6_slales_volume.setVisibility(View.GONE);
            // In theme 11 every text view is hidden, so the row shows just the two images.
            viewHolder.f_6_slales_volume_2.setVisibility(View.GONE);

            viewHolder.f_6_price.setVisibility(View.GONE);
            viewHolder.f_6_price_2.setVisibility(View.GONE);

            viewHolder.f_6_content_1.setVisibility(View.GONE);
            viewHolder.f_6_content_2.setVisibility(View.GONE);


            viewHolder.f_6_yuan.setVisibility(View.GONE);
            viewHolder.f_6_yuan_2.setVisibility(View.GONE);


            viewHolder.f_6_describe_1.setVisibility(View.GONE);
            viewHolder.f_6_describe_2.setVisibility(View.GONE);


        } else {
            //不是11  正常填充文本

            //设置描述语
            viewHolder.f_6_describe_1.setText(list.get(position).getChild().get(0).getDescribe());
            // Index 1 is read with no size check, so each row's child list must hold at least two
            // entries.
            viewHolder.f_6_describe_2.setText(list.get(position).getChild().get(1).getDescribe());

            //设置名字
            viewHolder.f_6_content_1.setText(list.get(position).getChild().get(0).getSpname());
            viewHolder.f_6_content_2.setText(list.get(position).getChild().get(1).getSpname());


            //设置价格
            viewHolder.f_6_price.setText(list.get(position).getChild().get(0).getSpprice());
            // Prices are shown as the raw strings from the bean; no formatting or currency is
            // added here.
            viewHolder.f_6_price_2.setText(list.get(position).getChild().get(1).getSpprice());

            //设置月销
            viewHolder.f_6_slales_volume.setText("月销" + list.get(position).getChild().get(0).getSpsale() + "笔");
            // For example, an spsale of "12" shows as 月销12笔 on the right half.
            viewHolder.f_6_slales_volume_2.setText("月销" + list.get(position).getChild().get(1).getSpsale() + "笔");

        }


        // Images load in both modes; only the text and the click behaviour depend on the theme.
        Glide.with(context).load(list.get(position).getChild().get(0).getSppic()).apply(options).into(viewHolder.f_6_img_left);
        Glide.with(context).load(list.get(position).getChild().get(1).getSppic()).apply(options).into(viewHolder.f_6_img_rigt);


        // This is the same first-row theme test as above, so the text mode and the click mode
        // always agree.
        if (list.get(0).getThemeid().equals("11")) {
            // Listeners are set again on every bind, so a recycled view always acts on the row at
            // pos rather than the row it was first built for.
            viewHolder.f_6_img_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //item点击
                    go_page(list.get(pos).getChild().get(0).getStype(), list.get(pos).getChild().get(0).getSpurl(),
                            list.get(pos).getChild().get(0).getSptype(), list.get(pos).getChild().get(0).getMerchant_admin_id());


                }

            });

            viewHolder.f_6_img_rigt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right image passes the fields of child index 1 through the same
                    // dispatch.
                    go_page(list.get(pos).getChild().get(1).getStype(), list.get(pos).getChild().get(1).getSpurl(),
                            list.get(pos).getChild().get(1).getSptype(), list.get(pos).getChild().get(1).getMerchant_admin_id());


                }

            });

        } else {

            viewHolder.f_6_img_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //item点击
                    Intent intent = new Intent(context, Jiaju_Goods_info.class);
                    // spurl is sent as the goods id, and the constructor's tag and gouwuche_TAG
                    // are forwarded unchanged.
                    intent.putExtra("id", list.get(pos).getChild().get(0).getSpurl());
                    intent.putExtra("merchant_admin_id", list.get(pos).getChild().get(0).getMerchant_admin_id());
                    intent.putExtra("gouwuche_TAG", gouwuche_TAG);
                    intent.putExtra("tag", tag);
                    context.startActivity(intent);


                }

            });

            viewHolder.f_6_img_rigt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Jiaju_Goods_info.class);
                    // This is the same target as the left image, built from child index 1; the
                    // order of the extras does not matter.
                    intent.putExtra("merchant_admin_id", list.get(pos).getChild().get(1).getMerchant_admin_id());
                    intent.putExtra("id", list.get(pos).getChild().get(1).getSpurl());
                    intent.putExtra("gouwuche_TAG", gouwuche_TAG);
                    intent.putExtra("tag", tag);
                    context.startActivity(intent);

                }

            });


        }


        return convertView;
    }


    //跳转页面

    public void go_page(String type, String url, String sptype, String merchant_admin_id) {
        // go_page picks a page by type: "2" a second-level category, "3" a goods page, "4" a theme
        // page, "5" a product list, and "6" a shop chosen by sptype. url is reused as whatever id
        // the target needs, and any other type does nothing. type must be non-null, because equals
        // is called on it.
        if (type.equals("2")) {

            Intent intent = new Intent(context, Jiaju_Two_Classify.class);
            // On this path tag is fixed to "2" rather than the constructor's tag, and name is sent
            // empty.
            intent.putExtra("tag", "2");
            intent.putExtra("gouwuche_TAG", gouwuche_TAG);
            intent.putExtra("two_sort_id", url);
            intent.putExtra("name", "");
            context.startActivity(intent);
            //二级分类

        } else if (type.equals("3")) {
            //商品

            Intent intent = new Intent(context, Jiaju_Goods_info.class);
            // url becomes the goods id here, the same key that the non-11 listeners fill from
            // spurl.
            intent.putExtra("id", url);
            intent.putExtra("tag", "2");
            intent.putExtra("gouwuche_TAG", gouwuche_TAG);
            context.startActivity(intent);


        } else if (type.equals("4")) {
            //专题
            Intent intent = new Intent(context, Jiaju_ZhuTi.class);
            intent.putExtra("tag", "2");
            intent.putExtra("gouwuche_TAG", gouwuche_TAG);
            // For a theme page, url is sent as the subject id.
            intent.putExtra("subjectid", url);
            context.startActivity(intent);

        } else if (type.equals("5")) {
            //分类详情, 跳转商品列表
            Intent intent = new Intent(context, Act_shop_classify_list.class);
            // Only the product list receives tag "1"; the other go_page targets receive "2".
            intent.putExtra("tag", "1");
            intent.putExtra("gouwuche_TAG", gouwuche_TAG);
            intent.putExtra("url", url);
            context.startActivity(intent);


        } else if (type.equals("6")) {
            //品牌

            if (sptype.equals("1")) {
                // sptype "1" and "2" both open Shangjiaxiangqing with url as shop_id;
                // merchant_admin_id is not sent.
                Intent intent = new Intent(context, Shangjiaxiangqing.class);
                intent.putExtra("shop_id", url);
                context.startActivity(intent);
            } else if (sptype.equals("2")) {
                Intent intent = new Intent(context, Shangjiaxiangqing.class);
                intent.putExtra("shop_id", url);
                context.startActivity(intent);
            } else if (sptype.equals("3")) {
                // sptype "3" opens JiaJu_Home and "4" opens Act_shop_store, both with an empty
                // plate_name and the merchant id. Any other sptype does nothing.
                Intent intent = new Intent(context, JiaJu_Home.class);
                intent.putExtra("gouwuche_TAG", gouwuche_TAG);
                intent.putExtra("shop_id", url);
                intent.putExtra("plate_name", "");
                intent.putExtra("merchant_admin_id", merchant_admin_id);
                context.startActivity(intent);
            } else if (sptype.equals("4")) {
                Intent intent = new Intent(context, Act_shop_store.class);
                intent.putExtra("gouwuche_TAG", gouwuche_TAG);
                intent.putExtra("shop_id", url);
                intent.putExtra("plate_name", "");
                intent.putExtra("merchant_admin_id", merchant_admin_id);
                context.startActivity(intent);
            }

        }

    }


    /**
     * Holds the views of one furniture_six_img row, with paired fields for the left and right
     * product.
     */
    class ViewHolder {

        LinearLayout bg_six;

        /**
         * The yuan labels are hidden only in theme 11 and are not touched otherwise, so they keep
         * their layout state.
         */
        TextView f_6_yuan;
        TextView f_6_yuan_2;


        RelativeLayout f_6_re;
        TextView f_6_title;
        TextView f_6_lin;

        TextView f_6_content_1;
        TextView f_6_content_2;


        TextView f_6_price;
        TextView f_6_price_2;

        ImageView f_6_img_left;
        ImageView f_6_img_rigt;

        TextView f_6_slales_volume;
        TextView f_6_slales_volume_2;


        TextView f_6_describe_1;//描述语1
        TextView f_6_describe_2;//描述语2

    }
}
