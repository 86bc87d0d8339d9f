/*
 * Shows a mixed list of ShenghuobaikeBean entries, each drawn with one of five layouts picked by
 * the entry's type value, 0 to 4. getItemViewType reports that same value, so the list hands
 * getView only recycled rows built for the same type, and getView can cast the stored tag straight
 * to the matching holder. For a new row, getView inflates bianmin_item_N and caches its views in a
 * holder. It then fills the title, detail and time texts and loads photos with Glide, using
 * no_img1 as the placeholder and error image.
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
import com.brarotia.zhilincommunity.bean.ShenghuobaikeBean;

import java.util.List;

public class Shenhuobaike_adapter extends BaseAdapter {

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    public LayoutInflater inflater;
    List<ShenghuobaikeBean.DataBean.LstBean> list;
    Context context;
    /**
     * Reported by getViewTypeCount, so every value getItemViewType returns must lie in 0 to 7.
     * Types 0 to 4 are the ones getView builds.
     */
    private final int VIWE_TYPE_COUNT = 8;
    RequestOptions options = new RequestOptions();

    /**
     * The options set here are shared by every Glide request of this adapter: no_img1 shows while
     * a photo loads and again if the load fails.
     */
    public Shenhuobaike_adapter(List<ShenghuobaikeBean.DataBean.LstBean> list, Context context) {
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getViewTypeCount() {
        return VIWE_TYPE_COUNT;
    }

    /**
     * Returns the bean's type unchanged. For example, an entry with type 3 gets view type 3 and is
     * only given convertViews inflated from bianmin_item_3, which is what makes the casts in
     * getView's reuse branch hold.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Read once and used by all three switches, so creation, reuse and binding always agree on
        // the layout for this position.
        int type = list.get(i).getType();
        // Only the holder matching the type is assigned; the others stay null and are not touched
        // by the binding switch.
        ViewHolder_1 holder_1 = null;
        ViewHolder_2 holder_2 = null;
        ViewHolder_3 holder_3 = null;
        ViewHolder_4 holder_4 = null;
        ViewHolder_5 holder_5 = null;
        // Holder classes are offset by one from the type: type 0 uses ViewHolder_1 and type 4 uses
        // ViewHolder_5.
        if (convertView == null) {
            switch (type) {
                case 0:
                    holder_1 = new ViewHolder_1();
                    convertView = inflater.inflate(R.layout.bianmin_item_0, null);
                    holder_1.bm_0_txt = convertView.findViewById(R.id.bm_0_txt);
                    holder_1.bm_0_txt_detail = convertView.findViewById(R.id.bm_0_txt_detail);
                    holder_1.bm_0_txt_time = convertView.findViewById(R.id.bm_0_txt_time);
                    convertView.setTag(holder_1);
                    break;
                case 1:
                    holder_2 = new ViewHolder_2();
                    convertView = inflater.inflate(R.layout.bianmin_item_1, null);
                    holder_2.bm_1_img = convertView.findViewById(R.id.bm_1_img);
                    holder_2.bm_1_txt = convertView.findViewById(R.id.bm_1_txt);
                    holder_2.bm_1_txt_time = convertView.findViewById(R.id.bm_1_txt_time);
                    convertView.setTag(holder_2);
                    break;
                case 2:
                    holder_3 = new ViewHolder_3();
                    convertView = inflater.inflate(R.layout.bianmin_item_2, null);
                    holder_3.bm_2_txt = convertView.findViewById(R.id.bm_2_txt);
                    holder_3.bm_2_txt_time = convertView.findViewById(R.id.bm_2_txt_time);
                    holder_3.bm_2_img1 = convertView.findViewById(R.id.bm_2_img1);
                    holder_3.bm_2_img2 = convertView.findViewById(R.id.bm_2_img2);
                    holder_3.bm_2_img3 = convertView.findViewById(R.id.bm_2_img3);
                    convertView.setTag(holder_3);
                    break;
                case 3:
                    holder_4 = new ViewHolder_4();
                    convertView = inflater.inflate(R.layout.bianmin_item_3, null);
                    holder_4.bm_3_img = convertView.findViewById(R.id.bm_3_img);
                    holder_4.bm_3_txt = convertView.findViewById(R.id.bm_3_txt);
                    holder_4.bm_3_txt_detail = convertView.findViewById(R.id.bm_3_txt_detail);
                    holder_4.bm_3_txt_time = convertView.findViewById(R.id.bm_3_txt_time);
                    convertView.setTag(holder_4);
                    break;
                case 4:
                    holder_5 = new ViewHolder_5();
                    convertView = inflater.inflate(R.layout.bianmin_item_4, null);
                    holder_5.bm_4_img = convertView.findViewById(R.id.bm_4_img);
                    holder_5.bm_4_txt = convertView.findViewById(R.id.bm_4_txt);
                    holder_5.bm_4_txt_detail = convertView.findViewById(R.id.bm_4_txt_detail);
                    holder_5.bm_4_txt_time = convertView.findViewById(R.id.bm_4_txt_time);
                    convertView.setTag(holder_5);
                    break;
            }
        } else {
            // The tag is the holder stored when this row was inflated; its class matches the type
            // because recycling is grouped by view type.
            switch (type) {
                case 0:
                    holder_1 = (ViewHolder_1) convertView.getTag();
                    break;
                case 1:
                    holder_2 = (ViewHolder_2) convertView.getTag();
                    break;
                case 2:
                    holder_3 = (ViewHolder_3) convertView.getTag();
                    break;
                case 3:
                    holder_4 = (ViewHolder_4) convertView.getTag();
                    break;
                case 4:
                    holder_5 = (ViewHolder_5) convertView.getTag();
                    break;
            }
        }

        // Text fields are set on every bind, so a recycled row never keeps the previous entry's
        // title, detail or time.
        switch (type) {
            case 0:
                holder_1.bm_0_txt.setText(list.get(i).getTitle());
                holder_1.bm_0_txt_detail.setText(list.get(i).getItem_detail());
                holder_1.bm_0_txt_time.setText(list.get(i).getCtime());
                break;
            case 1:
                // Type 1 rows carry no detail text; only the time, the title and the first photo
                // are shown.
                holder_2.bm_1_txt_time.setText(list.get(i).getCtime());
                holder_2.bm_1_txt.setText(list.get(i).getTitle());
                // Types 1, 3 and 4 read the first photo. With no photo the error image no_img1 is
                // shown.
                Glide.with(context).load(list.get(i).getArticle_photo().isEmpty() ? null : list.get(i).getArticle_photo().get(0)).apply(options).into(holder_2.bm_1_img);
                break;
            case 2:
                holder_3.bm_2_txt.setText(list.get(i).getTitle());
                holder_3.bm_2_txt_time.setText(list.get(i).getCtime());
                // Type 2 loads at most the first three photos into the three image slots and
                // ignores the rest. All slots are cleared first, so with fewer than three the
                // unused slots show nothing from an earlier bind.
                Glide.with(context).clear(holder_3.bm_2_img1);
                Glide.with(context).clear(holder_3.bm_2_img2);
                Glide.with(context).clear(holder_3.bm_2_img3);
                for (int j = 0; j < list.get(i).getArticle_photo().size(); j++) {
                    // Each branch reads the photo at index j. For an entry with five photos, j
                    // runs from 0 to 4 but only j values 0, 1 and 2 start a load.
                    if (j == 0) {
                        Glide.with(context).load(list.get(i).getArticle_photo().get(0)).apply(options).into(holder_3.bm_2_img1);
                    } else if (j == 1) {
                        Glide.with(context).load(list.get(i).getArticle_photo().get(1)).apply(options).into(holder_3.bm_2_img2);
                    } else if (j == 2) {
                        Glide.with(context).load(list.get(i).getArticle_photo().get(2)).apply(options).into(holder_3.bm_2_img3);
                    }
                }
                break;
            case 3:
                holder_4.bm_3_txt.setText(list.get(i).getTitle());
                holder_4.bm_3_txt_detail.setText(list.get(i).getItem_detail());
                holder_4.bm_3_txt_time.setText(list.get(i).getCtime());
                Glide.with(context).load(list.get(i).getArticle_photo().isEmpty() ? null : list.get(i).getArticle_photo().get(0)).apply(options).into(holder_4.bm_3_img);
                break;
            case 4:
                holder_5.bm_4_txt.setText(list.get(i).getTitle());
                holder_5.bm_4_txt_detail.setText(list.get(i).getItem_detail());
                holder_5.bm_4_txt_time.setText(list.get(i).getCtime());
                Glide.with(context).load(list.get(i).getArticle_photo().isEmpty() ? null : list.get(i).getArticle_photo().get(0)).apply(options).into(holder_5.bm_4_img);
                break;
        }
        return convertView;
    }

    /**
     * Views of bianmin_item_0: title, detail and time texts.
     */
    private class ViewHolder_1 {
        TextView bm_0_txt_time;
        TextView bm_0_txt;
        TextView bm_0_txt_detail;
    }

    /**
     * Views of bianmin_item_1: one photo plus title and time texts.
     */
    private class ViewHolder_2 {
        ImageView bm_1_img;
        TextView bm_1_txt;
        TextView bm_1_txt_time;
    }

    /**
     * Views of bianmin_item_2: title and time texts plus three photo slots.
     */
    private class ViewHolder_3 {
        TextView bm_2_txt;
        TextView bm_2_txt_time;
        ImageView bm_2_img1;
        ImageView bm_2_img2;
        ImageView bm_2_img3;
    }

    /**
     * Views of bianmin_item_3: one photo plus title, detail and time texts.
     */
    private class ViewHolder_4 {
        ImageView bm_3_img;
        TextView bm_3_txt;
        TextView bm_3_txt_detail;
        TextView bm_3_txt_time;
    }

    /**
     * Views of bianmin_item_4, with the same set of fields as the type 3 holder.
     */
    private class ViewHolder_5 {
        ImageView bm_4_img;
        TextView bm_4_txt;
        TextView bm_4_txt_detail;
        TextView bm_4_txt_time;
    }
}
