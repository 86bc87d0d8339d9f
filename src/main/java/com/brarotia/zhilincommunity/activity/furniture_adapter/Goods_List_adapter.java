/*
 * Binds goods items into a two-column grid, one cell per DataBean, showing the image, name, price,
 * recommendation text and monthly sales. Cells alternate their alignment by position, so even
 * cells hug the right edge and odd cells hug the left. Each image is sized as a square from the
 * width passed to the constructor.
 */
package com.brarotia.zhilincommunity.activity.furniture_adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Two_Classify_List_Bean;

import java.util.List;

public class Goods_List_adapter extends BaseAdapter {
    Context context;
    List<Jiaju_Two_Classify_List_Bean.DataBean> list;
    public LayoutInflater inflater;
    /**
     * The width used to size the images, split between two columns.
     */
    int width;

    public Goods_List_adapter(List<Jiaju_Two_Classify_List_Bean.DataBean> list, Context context, int width) {
        this.inflater= LayoutInflater.from(context);
        this.list=list;
        this.context=context;
        this.width=width;
        Log.e("width:",""+width);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Rows are inflated with no parent and then reused through the holder in the view tag.
        if (view == null) {
            viewHolder=new ViewHolder();
            view=inflater.inflate(R.layout.goods_gridview_item,null);
            viewHolder.item_grid_vip=(RelativeLayout) view.findViewById(R.id.item_grid_vip);
            viewHolder.goods_img_2=(ImageView)view.findViewById(R.id.goods_img_2);
            viewHolder.goods_content_2=(TextView) view.findViewById(R.id.goods_content_2);
            viewHolder.goods_price_2=(TextView) view.findViewById(R.id.goods_price_2);
            viewHolder.goods_content_recommend=(TextView) view.findViewById(R.id.goods_content_recommend);
            viewHolder.goods_slales_volume_2=(TextView) view.findViewById(R.id.goods_slales_volume_2);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) view.getTag();
        }

        // Even positions align right with a 5 px right margin, and odd positions align left with a
        // 5 px left margin, so the two cells in a row draw in toward each other.
        if(i%2==0){
            // getLayoutParams() has the static type ViewGroup.LayoutParams, so this constructor
            // copies only the width and height. A recycled cell therefore drops its earlier
            // alignment rule and margin before the new ones are set.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewHolder.item_grid_vip.getLayoutParams()); //取控件item_grid_vip当前的布局参数
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin=5;
            viewHolder.item_grid_vip.setLayoutParams(params); //使设置好的布局参数应用到控件item_grid_vip
        }else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewHolder.item_grid_vip.getLayoutParams()); //取控件item_grid_vip当前的布局参数
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin=5;
            viewHolder.item_grid_vip.setLayoutParams(params); //使设置好的布局参数应用到控件item_grid_vip
        }
        // Each side is half of the width after taking 10 px off. For example, a width of 1080
        // gives a 535 x 535 image.
        viewHolder.goods_img_2.setLayoutParams(new RelativeLayout.LayoutParams((width-10)/2,(width-10)/2));
        // Built fresh for every cell and sets only an error image, so nothing is shown while the
        // image is still loading.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.no_img1);
        Glide.with(context).load(list.get(i).getImg()).apply(options).into(viewHolder.goods_img_2);
        viewHolder.goods_content_2.setText(list.get(i).getGoods_name());
        viewHolder.goods_price_2.setText(list.get(i).getGoods_price());
        viewHolder.goods_content_recommend.setText(list.get(i).getRecommend());
        // Joins the prefix 月销, then the sold count, then the company string with no separator. For
        // example, a sold_num of "12" gives "月销12" followed by the company text.
        viewHolder.goods_slales_volume_2.setText("月销"+list.get(i).getSold_num()+list.get(i).getCompany());
        return view;
    }

    /**
     * Only item_grid_vip and the fields ending in _2, plus goods_content_recommend, are looked up
     * and bound in getView.
     */
    class ViewHolder{
        ImageView goods_img_1;
        TextView goods_price_1;
        TextView goods_content_1;
        TextView goods_slales_volume_1;
        RelativeLayout item_grid_vip;
        ImageView goods_img_2;
        TextView goods_price_2;
        TextView goods_content_2;
        TextView goods_slales_volume_2;
        TextView goods_content_recommend;
    }
}
