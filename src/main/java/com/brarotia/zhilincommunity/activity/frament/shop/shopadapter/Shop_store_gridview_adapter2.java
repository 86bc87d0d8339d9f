/*
 * Binds a shop's category entries to grid cells showing a small square icon and a name, reusing
 * recycled cells through a ViewHolder kept in the view tag. The shop_id given to the constructor
 * is shared by every cell. Tapping an icon opens the classify list for that shop with the tapped
 * category's id.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Act_shop_store_bean;
import com.brarotia.zhilincommunity.utils.PxToDip;

import java.util.List;

public class Shop_store_gridview_adapter2 extends BaseAdapter {
    public LayoutInflater inflater;
    List<Act_shop_store_bean.dataBean.sortBean> list;
    Context context;
    int itemSize;
    LinearLayout.LayoutParams params;
    String shop_id;

    public Shop_store_gridview_adapter2(List<Act_shop_store_bean.dataBean.sortBean> list, Context context, String shop_id) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.shop_id = shop_id;
        // Icon edge in pixels: the value PxToDip.dip2px returns for 45, computed once per adapter.
        itemSize = PxToDip.dip2px(context, 45);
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
        // Ids are positions, so they are not stable if the list is reordered or shrinks.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();


            convertView = inflater.inflate(R.layout.shop_store_gridview_h, null);
            viewHolder.f_7_img = (ImageView) convertView.findViewById(R.id.icon_img_g);
            viewHolder.f_7_content = (TextView) convertView.findViewById(R.id.icon_text_f);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast needs the icon's parent to be a LinearLayout. The size is reset on every bind
        // so recycled cells keep the same square.
        params = (LinearLayout.LayoutParams) viewHolder.f_7_img.getLayoutParams();
        params.height = itemSize;
        params.width = itemSize;
        viewHolder.f_7_img.setLayoutParams(params);


        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.no_img1);//加载失败
        Glide.with(context).load(list.get(position).getPic()).apply(requestOptions).into(viewHolder.f_7_img);


        viewHolder.f_7_content.setText(list.get(position).getName());

        // The listener is replaced on each bind and reads the entry at the captured position when
        // tapped. With shop_id 7 and a category id of 12, it starts the list with tag 3, shopid 7
        // and shopclass 12.
        viewHolder.f_7_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Act_shop_classify_list.class);
                intent.putExtra("tag", "3");
                intent.putExtra("shopid", shop_id);
                intent.putExtra("shopclass", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView f_7_img;
        TextView f_7_content;
    }
}
