/*
 * A list adapter that draws theme rows from Jiaju_ZhuTi_bean.DataBean items in two layouts. A row
 * whose themeid is "12" gets a single "view all" text. Every other row gets a two-item card with
 * two pictures, and with names, descriptions, prices and sales unless the first row's themeid is
 * "11". getItemViewType uses the same "12" test as getView, so a recycled view always carries the
 * holder kind its tag expects. Taps either open Jiaju_Goods_info directly with the constructor's
 * tag and gouwuche_TAG, or go through go_page, which picks a target activity from a child item's
 * type codes.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.content.Intent;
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
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_store;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_ZhuTi_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;

import java.util.List;

public class Act_shop_huodongadapter extends BaseAdapter {
    public LayoutInflater inflater;
    List<Jiaju_ZhuTi_bean.DataBean> list;
    Context context;
    /**
     * Both values are only forwarded as Intent extras when a row is tapped; the adapter never
     * reads them otherwise.
     */
    private  String tag,gouwuche_TAG;
    /**
     * The constructor takes gouwuche_TAG before tag, which is the reverse of the field order, so
     * swapping the arguments at a call site silently swaps the extras sent to the goods screen.
     */
    public Act_shop_huodongadapter(List<Jiaju_ZhuTi_bean.DataBean> list, Context context,String gouwuche_TAG,String tag) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.tag=tag;
        this.gouwuche_TAG=gouwuche_TAG;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the row count, and each element becomes one row.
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
    public int getViewTypeCount() {
        // Two row kinds: 0 is the two-item card (furniture_six_img) and 1 is the "view all" row
        // (chakansuoyoushangpin).
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // getThemeid() must not return null, because equals is called on it; for example, a
        // themeid of "12" gives type 1 and "11" gives type 0.
        return list.get(position).getThemeid().equals("12") ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ViewHolder2 viewHolder2 = null;
        // The inflate choice repeats the getItemViewType test, so when a view is recycled the list
        // hands back one of the same type, and the casts in the else branch match the holder
        // stored in the tag.
        if (convertView == null) {
            if (list.get(position).getThemeid().equals("12")) {
                viewHolder2 = new ViewHolder2();
                // Inflating with a null parent means the root layout_ attributes of the XML are
                // not applied to the row.
                convertView = inflater.inflate(R.layout.chakansuoyoushangpin, null);
                viewHolder2.chakangengduo = convertView.findViewById(R.id.chakanquanbu);

                convertView.setTag(viewHolder2);
            }else {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.furniture_six_img, null);

                viewHolder.bg_six = convertView.findViewById(R.id.bg_six);
                viewHolder.f_6_yuan = convertView.findViewById(R.id.f_6_yuan);
                viewHolder.f_6_yuan_2 = convertView.findViewById(R.id.f_6_yuan_2);
                viewHolder.f_6_re = convertView.findViewById(R.id.f_6_re);

                viewHolder.f_6_title = convertView.findViewById(R.id.f_6_title);
                viewHolder.f_6_lin = convertView.findViewById(R.id.f_6_lin);
                viewHolder.f_6_content_1 = convertView.findViewById(R.id.f_6_content_1);
                viewHolder.f_6_content_2 = convertView.findViewById(R.id.f_6_content_2);
                viewHolder.f_6_price = convertView.findViewById(R.id.f_6_price);
                viewHolder.f_6_price_2 = convertView.findViewById(R.id.f_6_price_2);
                viewHolder.f_6_img_left = convertView.findViewById(R.id.f_6_img_left);
                viewHolder.f_6_img_rigt = convertView.findViewById(R.id.f_6_img_rigt);
                viewHolder.f_6_slales_volume = convertView.findViewById(R.id.f_6_slales_volume);
                viewHolder.f_6_slales_volume_2 = convertView.findViewById(R.id.f_6_slales_volume_2);
                viewHolder.f_6_describe_1 = convertView.findViewById(R.id.f_6_describe_1);
                viewHolder.f_6_describe_2 = convertView.findViewById(R.id.f_6_describe_2);

                convertView.setTag(viewHolder);
            }
        } else{
            if (list.get(position).getThemeid().equals("12")) {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

        }

        if (list.get(position).getThemeid().equals("12")) {
            // The listener is set again on every bind so that it captures the current position; it
            // uses only the row's first child, so a "12" row needs at least one child.
            viewHolder2.chakangengduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    go_page(list.get(position).getChild().get(0).getSptype(),list.get(position).getChild().get(0).getSpurl(),list.get(position).getChild().get(0).getStype(),list.get(position).getChild().get(0).getMerchant_admin_id());
                }
            });
        }else {
            // These resets run on every bind, so a recycled card always gets the same background
            // and always has its header area (f_6_re, title and divider) hidden.
            viewHolder.bg_six.setBackgroundResource(R.color.white_slight);
            viewHolder.f_6_re.setVisibility(View.GONE);
            viewHolder.f_6_title.setVisibility(View.GONE);
            viewHolder.f_6_lin.setVisibility(View.GONE);
            // This test reads the first row, list.get(0), not the current row, so one mode applies
            // to every card row. For example, if row 0 has themeid "11", all card rows hide their
            // texts and show only the two pictures.
            if (list.get(0).getThemeid().equals("11")) {
                viewHolder.f_6_slales_volume.setVisibility(View.GONE);
                viewHolder.f_6_slales_volume_2.setVisibility(View.GONE);
                viewHolder.f_6_price.setVisibility(View.GONE);
                viewHolder.f_6_price_2.setVisibility(View.GONE);
                viewHolder.f_6_content_1.setVisibility(View.GONE);
                viewHolder.f_6_content_2.setVisibility(View.GONE);
                viewHolder.f_6_yuan.setVisibility(View.GONE);
                viewHolder.f_6_yuan_2.setVisibility(View.GONE);

                viewHolder.f_6_describe_1.setVisibility(View.GONE);
                viewHolder.f_6_describe_2.setVisibility(View.GONE);
            }else {
                // A card row reads children 0 and 1, so it needs at least two children; with
                // fewer, get(1) throws IndexOutOfBoundsException.
                viewHolder.f_6_describe_1.setText(list.get(position).getChild().get(0).getDescribe());
                viewHolder.f_6_describe_2.setText(list.get(position).getChild().get(1).getDescribe());

                viewHolder.f_6_content_1.setText(list.get(position).getChild().get(0).getSpname());
                viewHolder.f_6_content_2.setText(list.get(position).getChild().get(1).getSpname());

                viewHolder.f_6_price.setText(list.get(position).getChild().get(0).getSpprice());
                viewHolder.f_6_price_2.setText(list.get(position).getChild().get(1).getSpprice());

                // Sales are wrapped between two fixed strings; for example, spsale "35" becomes
                // "月销35笔".
                viewHolder.f_6_slales_volume.setText("月销"+list.get(position).getChild().get(0).getSpsale()+"笔");
                viewHolder.f_6_slales_volume_2.setText("月销"+list.get(position).getChild().get(1).getSpsale()+"笔");
            }

            // The same no_img1 picture is shown while an image loads and when the load fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.no_img1)
                    .error(R.mipmap.no_img1);

            // Glide binds each load to its ImageView target, so when a recycled card is reused,
            // the request for the previous row is replaced.
            Glide.with(context).load(list.get(position).getChild().get(0).getSppic()).apply(options).into(viewHolder.f_6_img_left);
            Glide.with(context).load(list.get(position).getChild().get(1).getSppic()).apply(options).into(viewHolder.f_6_img_rigt);


            // This uses the same first-row "11" test as the text block above. In that mode, taps
            // go through go_page with the tapped child's type codes; otherwise each picture opens
            // the goods screen directly.
            if (list.get(0).getThemeid().equals("11")) {
                viewHolder.f_6_img_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        go_page(list.get(position).getChild().get(0).getSptype(),list.get(position).getChild().get(0).getSpurl(),list.get(position).getChild().get(0).getStype(),list.get(position).getChild().get(0).getMerchant_admin_id());

                    }
                });
                viewHolder.f_6_img_rigt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        go_page(list.get(position).getChild().get(1).getSptype(),list.get(position).getChild().get(1).getSpurl(),list.get(position).getChild().get(1).getStype(),list.get(position).getChild().get(1).getMerchant_admin_id());

                    }
                });
            }else {
                // 商品号
                viewHolder.f_6_img_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The child's spurl is sent as the goods id together with the
                        // constructor's tag. By contrast, go_page's type "3" branch always sends
                        // tag "2".
                        Intent intent = new Intent(context, Jiaju_Goods_info.class);
                        intent.putExtra("id", list.get(position).getChild().get(0).getSpurl());
                        intent.putExtra("gouwuche_TAG",gouwuche_TAG);
                        intent.putExtra("tag",tag);
                        context.startActivity(intent);
                    }
                });

                viewHolder.f_6_img_rigt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Jiaju_Goods_info.class);
                        intent.putExtra("id", list.get(position).getChild().get(1).getSpurl());
                        intent.putExtra("gouwuche_TAG",gouwuche_TAG);
                        intent.putExtra("tag",tag);
                        context.startActivity(intent);
                    }
                });

            }
        }
        return convertView;
    }

    /**
     * Caches the card's views so that findViewById runs only once for each inflated card.
     */
    class ViewHolder {
        TextView f_6_title,f_6_lin,f_6_content_1,f_6_content_2,f_6_price,f_6_slales_volume,f_6_price_2,f_6_slales_volume_2,f_6_yuan,f_6_yuan_2,f_6_describe_1,f_6_describe_2;
        ImageView f_6_img_left,f_6_img_rigt;
        LinearLayout bg_six;
        RelativeLayout f_6_re;
    }
    /**
     * Holds only the "view all" text of a themeid "12" row.
     */
    class ViewHolder2{
        TextView chakangengduo;
    }

    /**
     * The first argument chooses the target: "2" opens Jiaju_Two_Classify, "3" Jiaju_Goods_info,
     * "4" Jiaju_ZhuTi and "5" Act_shop_classify_list, each with url under a different key. "6"
     * switches again on the third argument, which callers fill from the child's getStype(). Any
     * other value starts nothing. type must be non-null because equals is called on it, while the
     * Log lines print "null" thanks to the "" concatenation.
     */
    public void go_page(String type,String url,String sptype,String merchant_admin_id) {
        Log.e("type",""+type);
        Log.e("sptype",""+sptype);
        if (type.equals("2")) {
            Intent intent = new Intent(context, Jiaju_Two_Classify.class);
            intent.putExtra("tag", "2");
            intent.putExtra("gouwuche_TAG",gouwuche_TAG);
            intent.putExtra("two_sort_id", url);
            intent.putExtra("name", "");
            context.startActivity(intent);
        } else if (type.equals("3")) {
            Intent intent = new Intent(context, Jiaju_Goods_info.class);
            intent.putExtra("id", url);
            intent.putExtra("tag", "2");
            intent.putExtra("gouwuche_TAG",gouwuche_TAG);
            context.startActivity(intent);
        } else if (type.equals("4")) {
            Intent intent = new Intent(context, Jiaju_ZhuTi.class);
            intent.putExtra("tag", "2");
            intent.putExtra("gouwuche_TAG",gouwuche_TAG);
            intent.putExtra("subjectid", url);
            context.startActivity(intent);
        } else if (type.equals("5")) {
            Intent intent = new Intent(context, Act_shop_classify_list.class);
            intent.putExtra("tag", "1");
            intent.putExtra("gouwuche_TAG",gouwuche_TAG);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } else if (type.equals("6")) {
            // With type "6", the third argument must be non-null; values other than "1" to "4"
            // start nothing.
            if (sptype.equals("1")) {
                // Stype "1" and "2" lead to the same screen with url as shop_id.
                Intent intent = new Intent(context, Shangjiaxiangqing.class);
                intent.putExtra("shop_id", url);
                context.startActivity(intent);
            }else  if (sptype.equals("2")) {
                Intent intent = new Intent(context, Shangjiaxiangqing.class);
                intent.putExtra("shop_id", url);
                context.startActivity(intent);
            }else  if (sptype.equals("3")) {
                // Stype "3" and "4" differ only in the target activity; both send shop_id, an
                // empty plate_name and merchant_admin_id.
                Intent intent = new Intent(context, JiaJu_Home.class);
                intent.putExtra("gouwuche_TAG",gouwuche_TAG);
                intent.putExtra("shop_id", url);
                intent.putExtra("plate_name", "");
                intent.putExtra("merchant_admin_id", merchant_admin_id);
                context.startActivity(intent);
            }else  if (sptype.equals("4")) {
                Intent intent = new Intent(context, Act_shop_store.class);
                intent.putExtra("gouwuche_TAG",gouwuche_TAG);
                intent.putExtra("shop_id", url);
                intent.putExtra("plate_name", "");
                intent.putExtra("merchant_admin_id", merchant_admin_id);
                context.startActivity(intent);
            }
        }
    }
}
