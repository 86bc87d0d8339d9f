/*
 * Feeds a ListView with rows in five layouts, choosing each row's layout from the type value of
 * the matching bean in the list. The count, item lookup, view type and binding all index the same
 * list given to the constructor. getView either inflates a layout and stores its child views in a
 * holder for that type, or reuses the holder tagged on a recycled view. It then fills the text
 * fields and loads article photos through Glide with one shared RequestOptions that the
 * constructor configures.
 */
package com.brarotia.zhilincommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.shenhuobaike_frament_bean;

import java.util.List;

public class Shenhuobaike_frament_adapter extends BaseAdapter {

    /**
     * Held by reference, not copied; every adapter method reads rows from it by position.
     */
    List<shenhuobaike_frament_bean.dataBean> list;
    public LayoutInflater inflater;
    Context context;
    /**
     * 返回的item类型有8个
     */
    private final int VIWE_TYPE_COUNT = 8;

    public Shenhuobaike_frament_adapter(List<shenhuobaike_frament_bean.dataBean> list, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        // The options field is initialised before this constructor body runs even though it is
        // declared further down, so it can be configured here. no_img1 serves as both the
        // placeholder while a photo loads and the error image when a load fails or its model is
        // null.
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img1);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list rather than
        // the bean itself.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /*返回index布局类型标志，这里默认有8种类型*/
    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type and expects every value returned by
        // getItemViewType to lie between 0 and this count minus one; the types handled here are 0
        // to 4.
        return VIWE_TYPE_COUNT;
    }

    /*根据返回的index type 适配对应的viewholder和resource*/
    @Override
    public int getItemViewType(int position) {
        // The bean's type picks both the recycle pool and the layout getView inflates, so a
        // recycled convertView passed back for this row came from a row of the same type and its
        // tag casts to that type's holder.
        return list.get(position).getType();
    }

    /*
    * 这里有5种item类型
    * case 0，new ViewHolder_1()；
    * case 1，new ViewHolder_2()；
    * case 2，new ViewHolder_3()；
    * case 3，new ViewHolder_4()；
    * case 4，new ViewHolder_5()；
    * */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //得到类型
        int type = list.get(position).getType();
        // Only the holder matching this row's type gets assigned below; the other four stay null
        // and are not read for this row.
        ViewHolder_1 viewHolder = null;
        ViewHolder_2 viewHolder_2 = null;
        ViewHolder_3 viewHolder_3 = null;
        ViewHolder_4 viewHolder_4 = null;
        ViewHolder_5 viewHolder_5 = null;

        // A null convertView means no recycled row is available, so the layout is inflated, its
        // children are looked up once and kept in a holder stored as the view's tag. On reuse the
        // tag is read back instead, which skips the findViewById calls.
        if (convertView == null) {
            switch (type) {
                case 0:
                    viewHolder = new ViewHolder_1();
                    convertView = inflater.inflate(R.layout.bianmin_item_0, null);
                    viewHolder.bm_0_txt = (TextView) convertView.findViewById(R.id.bm_0_txt);
                    viewHolder.bm_0_txt_detail = (TextView) convertView.findViewById(R.id.bm_0_txt_detail);
                    viewHolder.bm_0_txt_time = (TextView) convertView.findViewById(R.id.bm_0_txt_time);
                    convertView.setTag(viewHolder);
                    break;
                case 1:
                    viewHolder_2 = new ViewHolder_2();
                    convertView = inflater.inflate(R.layout.bianmin_item_1, null);
                    viewHolder_2.bm_1_img = (ImageView) convertView.findViewById(R.id.bm_1_img);
                    viewHolder_2.bm_1_txt = (TextView) convertView.findViewById(R.id.bm_1_txt);
                    viewHolder_2.bm_1_txt_time = (TextView) convertView.findViewById(R.id.bm_1_txt_time);
                    convertView.setTag(viewHolder_2);
                    break;
                case 2:
                    viewHolder_3 = new ViewHolder_3();
                    convertView = inflater.inflate(R.layout.bianmin_item_2, null);
                    viewHolder_3.bm_2_txt = (TextView) convertView.findViewById(R.id.bm_2_txt);
                    viewHolder_3.bm_2_txt_time = (TextView) convertView.findViewById(R.id.bm_2_txt_time);
                    viewHolder_3.bm_2_img1 = (ImageView) convertView.findViewById(R.id.bm_2_img1);
                    viewHolder_3.bm_2_img2 = (ImageView) convertView.findViewById(R.id.bm_2_img2);
                    viewHolder_3.bm_2_img3 = (ImageView) convertView.findViewById(R.id.bm_2_img3);
                    convertView.setTag(viewHolder_3);
                    break;
                case 3:
                    viewHolder_4 = new ViewHolder_4();
                    convertView = inflater.inflate(R.layout.bianmin_item_3, null);
                    viewHolder_4.bm_3_img = (ImageView) convertView.findViewById(R.id.bm_3_img);
                    viewHolder_4.bm_3_txt = (TextView) convertView.findViewById(R.id.bm_3_txt);
                    viewHolder_4.bm_3_txt_detail = (TextView) convertView.findViewById(R.id.bm_3_txt_detail);
                    viewHolder_4.bm_3_txt_time = (TextView) convertView.findViewById(R.id.bm_3_txt_time);
                    convertView.setTag(viewHolder_4);
                    break;
                case 4:
                    viewHolder_5 = new ViewHolder_5();
                    convertView = inflater.inflate(R.layout.bianmin_item_4, null);
                    viewHolder_5.bm_4_img = (ImageView) convertView.findViewById(R.id.bm_4_img);
                    viewHolder_5.bm_4_txt = (TextView) convertView.findViewById(R.id.bm_4_txt);
                    viewHolder_5.bm_4_txt_detail = (TextView) convertView.findViewById(R.id.bm_4_txt_detail);
                    viewHolder_5.bm_4_txt_time = (TextView) convertView.findViewById(R.id.bm_4_txt_time);
                    convertView.setTag(viewHolder_5);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    viewHolder = (ViewHolder_1) convertView.getTag();
                    break;
                case 1:
                    viewHolder_2 = (ViewHolder_2) convertView.getTag();
                    break;
                case 2:
                    viewHolder_3 = (ViewHolder_3) convertView.getTag();
                    break;
                case 3:
                    viewHolder_4 = (ViewHolder_4) convertView.getTag();
                    break;
                case 4:
                    viewHolder_5 = (ViewHolder_5) convertView.getTag();
                    break;
            }
        }
        // Binding runs on every call, fresh or recycled, so each field is overwritten with this
        // row's data.
        switch (type) {
            case 0:
                viewHolder.bm_0_txt.setText(list.get(position).getTitle());
                viewHolder.bm_0_txt_detail.setText(list.get(position).getItem_detail());
                viewHolder.bm_0_txt_time.setText(list.get(position).getCtime());
                break;
            case 1:
                viewHolder_2.bm_1_txt_time.setText(list.get(position).getCtime());
                viewHolder_2.bm_1_txt.setText(list.get(position).getTitle());
                // Types 1, 3 and 4 read photo index 0. With no photo the error image no_img1 is
                // shown.
                Glide.with(context).load(list.get(position).getArticle_photo().isEmpty() ? null : list.get(position).getArticle_photo().get(0)).apply(options).into(viewHolder_2.bm_1_img);
                break;
            case 2:
                viewHolder_3.bm_2_txt.setText(list.get(position).getTitle());
                viewHolder_3.bm_2_txt_time.setText(list.get(position).getCtime());
                // Loads the first three photos into the three image slots in list order; photos
                // after the third are not shown.
                for (int i = 0; i < list.get(position).getArticle_photo().size(); i++) {
                    if (i == 0) {
                        Glide.with(context).load(list.get(position).getArticle_photo().get(0)).apply(options).into(viewHolder_3.bm_2_img1);
                    } else if (i == 1) {
                        Glide.with(context).load(list.get(position).getArticle_photo().get(1)).apply(options).into(viewHolder_3.bm_2_img2);
                    } else if (i == 2) {
                        Glide.with(context).load(list.get(position).getArticle_photo().get(2)).apply(options).into(viewHolder_3.bm_2_img3);
                    }
                }
                // Starts at the photo count, so only slots without a photo are emptied: with one
                // photo, slots 2 and 3 are cleared, and with three or more the loop does not run.
                // Clearing the Glide request and the drawable keeps a recycled row from showing an
                // earlier row's images or receiving that row's pending load.
                for (int i = list.get(position).getArticle_photo().size(); i < 3; i++) {
                    ImageView unused = i == 0 ? viewHolder_3.bm_2_img1 : i == 1 ? viewHolder_3.bm_2_img2 : viewHolder_3.bm_2_img3;
                    Glide.with(context).clear(unused);
                    unused.setImageDrawable(null);
                }
                break;
            case 3:
                viewHolder_4.bm_3_txt.setText(list.get(position).getTitle());
                viewHolder_4.bm_3_txt_detail.setText(list.get(position).getItem_detail());
                viewHolder_4.bm_3_txt_time.setText(list.get(position).getCtime());
                Glide.with(context).load(list.get(position).getArticle_photo().isEmpty() ? null : list.get(position).getArticle_photo().get(0)).apply(options).into(viewHolder_4.bm_3_img);
                break;
            case 4:
                viewHolder_5.bm_4_txt.setText(list.get(position).getTitle());
                viewHolder_5.bm_4_txt_detail.setText(list.get(position).getItem_detail());
                viewHolder_5.bm_4_txt_time.setText(list.get(position).getCtime());
                Glide.with(context).load(list.get(position).getArticle_photo().isEmpty() ? null : list.get(position).getArticle_photo().get(0)).apply(options).into(viewHolder_5.bm_4_img);
                break;
        }
        return convertView;
    }

    /**
     * Shared by every Glide load in getView, so the placeholder and error image set in the
     * constructor apply to all five layouts.
     */
    RequestOptions options = new RequestOptions();

    /**
     * Holder for the type 0 layout: title, detail and time text, with no image.
     */
    private class ViewHolder_1 {
        TextView bm_0_txt;
        TextView bm_0_txt_detail;
        TextView bm_0_txt_time;

    }

    private class ViewHolder_2 {
        ImageView bm_1_img;
        TextView bm_1_txt;
        TextView bm_1_txt_time;

    }

    /**
     * Holder for the type 2 layout: title, time and three image slots filled by photo position.
     */
    private class ViewHolder_3 {
        TextView bm_2_txt;
        TextView bm_2_txt_time;
        ImageView bm_2_img1;
        ImageView bm_2_img2;
        ImageView bm_2_img3;
    }

    private class ViewHolder_4 {
        ImageView bm_3_img;
        TextView bm_3_txt;
        TextView bm_3_txt_detail;
        TextView bm_3_txt_time;
    }

    private class ViewHolder_5 {
        ImageView bm_4_img;
        TextView bm_4_txt;
        TextView bm_4_txt_detail;
        TextView bm_4_txt_time;
    }
}
