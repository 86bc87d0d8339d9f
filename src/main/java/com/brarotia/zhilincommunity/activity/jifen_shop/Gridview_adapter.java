/*
 * Fills a two-column grid with points-shop goods, each cell showing an image, a name and a
 * cash-plus-points price. The screen and spacing widths are read once from preferences in the
 * constructor. getView reuses inflated cells through ViewHolder, pushes even positions against the
 * right edge of their column and odd positions against the left, and sizes every image as a square
 * from those widths.
 */
package com.brarotia.zhilincommunity.activity.jifen_shop;

import android.content.Context;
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
import com.brarotia.zhilincommunity.bean.JiFen_Shop_Bean;

import java.util.List;

import zuo.biao.library.util.PreferenceUtils;

public class Gridview_adapter extends BaseAdapter {
    public LayoutInflater inflater;
    List<JiFen_Shop_Bean.dataBean.score_goodsBean> list;
    Context context;
    int width, lin_width, lin_width_2;
    RequestOptions options = new RequestOptions();

    public Gridview_adapter(List<JiFen_Shop_Bean.dataBean.score_goodsBean> list, Context context) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        // Each width defaults to 0 when it is not stored; if all three are 0, the image side works
        // out to (0 - 0 - 0) / 2 = 0 and images collapse.
        width = PreferenceUtils.getPrefInt(context, "width", 0);
        lin_width = PreferenceUtils.getPrefInt(context, "lin_width", 0);
        lin_width_2 = PreferenceUtils.getPrefInt(context, "lin_width_2", 0);

        options.placeholder(R.mipmap.no_img2);
        options.error(R.mipmap.no_img2);

    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null; it is used directly, not copied.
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


    /**
     * One instance per column is shared by every cell in that column; it is created from the first
     * cell's params and then only has its rule and margin set again.
     */
    RelativeLayout.LayoutParams params_left,params_right;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.jifen_goods_item, null);
            viewHolder.item_grid = (RelativeLayout) view.findViewById(R.id.item_grid);
            viewHolder.shop_home_item_describe = (TextView) view.findViewById(R.id.shop_home_item_describe);
            viewHolder.goods_img_2 = (ImageView) view.findViewById(R.id.storegoods_img);
            viewHolder.goods_content_2 = (TextView) view.findViewById(R.id.storegoods_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Even positions form the left column and hug its right edge, odd positions hug the left
        // edge, and each side takes half of lin_width_2: 40 gives 20 px each side, a 40 px gutter.
        if (i % 2 == 0) {
            if (params_left == null) {
                params_left = new RelativeLayout.LayoutParams(viewHolder.item_grid.getLayoutParams());
                params_left.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params_left.rightMargin = lin_width_2 / 2;
                viewHolder.item_grid.setLayoutParams(params_left);
            } else {
                params_left.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params_left.rightMargin = lin_width_2 / 2;
                viewHolder.item_grid.setLayoutParams(params_left);
            }
        } else {
            if (params_right == null) {
                params_right = new RelativeLayout.LayoutParams(viewHolder.item_grid.getLayoutParams());

                params_right.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params_right.leftMargin = lin_width_2 / 2;
                viewHolder.item_grid.setLayoutParams(params_right);

            } else {
                params_right.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params_right.leftMargin = lin_width_2 / 2;
                viewHolder.item_grid.setLayoutParams(params_right);
            }
        }
        // The square image side is half of what is left after both spacings: width 1080,
        // lin_width_2 40 and lin_width 60 give (1080 - 40 - 60) / 2 = 490 px.
        viewHolder.goods_img_2.setLayoutParams(new RelativeLayout.LayoutParams(
                ((width - lin_width_2 - lin_width) / 2),
                ((width - lin_width_2 - lin_width) / 2)));
        Glide.with(context).load(list.get(i).getImg()).apply(options).into(viewHolder.goods_img_2);
        viewHolder.goods_content_2.setText(list.get(i).getGoods_name());
        viewHolder.shop_home_item_describe.setText("￥" + list.get(i).getGoods_price()+" + "+list.get(i).getScore_price()+" ");
        return view;
    }

    /**
     * Stores the views found once per inflated cell, so a recycled cell is bound without calling
     * findViewById again.
     */
    class ViewHolder {
        ImageView goods_img_1, goods_img_2;
        TextView goods_content_2, goods_slales_volume_1, goods_slales_volume_2, shop_home_item_describe, goods_price, goods_price_2;
        RelativeLayout item_grid;

    }
}
