/*
 * Fills a grid with an activity's child items, each showing an image, name, price and a
 * monthly-sales line. getView reuses convert views through a tagged ViewHolder and rebinds the
 * item fields on every call. Tapping an image passes the item's type and url to go_page, which
 * opens one of three screens depending on type.
 */
package com.brarotia.zhilincommunity.activity.login.community.showshop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;

import java.util.List;

import zuo.biao.library.util.Log;

public class gridview_adapter_show_shop extends BaseAdapter {
    public LayoutInflater inflater;
    List<Act_Show_shop_Bean.dataBean.activityBean.childBean> list;
    Context context;
    /**
     * One RequestOptions is shared by all rows; the constructor sets no_img1 as both placeholder
     * and error image.
     */
    RequestOptions options = new RequestOptions();

    public gridview_adapter_show_shop(List<Act_Show_shop_Bean.dataBean.activityBean.childBean> list, Context context) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img1);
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
        final int finalPosition = position;
        ViewHolder viewHolder;
        // Inflation and view lookup happen only for a fresh view; a recycled view brings its
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.furniture_seven_img_item, null);
            viewHolder.f_7_img = (ImageView) convertView.findViewById(R.id.f_7_img);
            viewHolder.f_7_content = (TextView) convertView.findViewById(R.id.f_7_content);
            viewHolder.price = (TextView) convertView.findViewById(R.id.f_7_price);
            viewHolder.slales_volume = (TextView) convertView.findViewById(R.id.f_7_slales_volume);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(list.get(position).getPic()).apply(options).into(viewHolder.f_7_img);
        viewHolder.f_7_content.setText(list.get(position).getName());
        viewHolder.price.setText(list.get(position).getPrice());
        // The sales line reads 月销, the count, then 件, so a sale of 12 shows 月销12件.
        viewHolder.slales_volume.setText("月销" + list.get(position).getSale() + "件");

        // A new listener is set on every bind and replaces the one from the view's previous row,
        // so the captured finalPosition matches the row now shown.
        viewHolder.f_7_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("position2:", "" + finalPosition);
                go_page(list.get(finalPosition).getType(), list.get(finalPosition).getUrl(), finalPosition);

            }
        });
        return convertView;
    }

    /**
     * The url field becomes the id extra of the target screen. Type "2" opens Jiaju_Two_Classify
     * with it as two_sort_id, plus an empty name and the row position. Type "3" opens
     * Jiaju_Goods_info with it as id, and type "4" opens Jiaju_ZhuTi with it as subjectid. Any
     * other type does nothing.
     */
    public void go_page(String type, String url, int position2) {

        if (type.equals("2")) {

            Intent intent = new Intent(context, Jiaju_Two_Classify.class);
            intent.putExtra("two_sort_id", url);
            intent.putExtra("name", "");
            intent.putExtra("position", position2);
            context.startActivity(intent);
        } else if (type.equals("3")) {
            Intent intent = new Intent(context, Jiaju_Goods_info.class);

            intent.putExtra("id", url);
            context.startActivity(intent);
        } else if (type.equals("4")) {
            Intent intent = new Intent(context, Jiaju_ZhuTi.class);
            intent.putExtra("subjectid", url);
            context.startActivity(intent);
        }


    }

    /**
     * Holds the four looked-up views so getView skips findViewById for reused rows.
     */
    class ViewHolder {
        ImageView f_7_img;
        TextView f_7_content;
        TextView slales_volume;
        TextView price;
    }
}
