/*
 * Fills a grid of merchant-category icons. The first bean.size() cells show each bean's plate name
 * and image, loaded through ImageLoaderUtil, and the seven cells after them show fixed categories
 * with bundled icons. The total cell count is the count argument; with three beans and count 10,
 * cells 0 to 2 are merchants, cell 3 is food and cell 9 is home renovation.
 */
package com.brarotia.zhilincommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.ZhoubianshangjiaBean;

import java.util.List;

import zuo.biao.library.util.ImageLoaderUtil;

public class ZbsjGridViewAdapter extends BaseAdapter {

    Context context;
    int count;
    List<ZhoubianshangjiaBean.DataBean.PeripheralMerchantBean> bean;

    public ZbsjGridViewAdapter(Context context, int count, List<ZhoubianshangjiaBean.DataBean.PeripheralMerchantBean> bean) {

        this.context = context;
        this.count = count;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // Set by the caller independently of bean; bean.size() plus 7 covers every merchant cell
        // and all seven fixed cells.
        return count;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_icon, null);
            viewHolder.tv = (TextView) view.findViewById(R.id.icon_text);
            viewHolder.iv = (ImageView) view.findViewById(R.id.icon_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Compares the position with each bean index, so only a position below bean.size()
        // receives merchant data, and at most one index matches.
        for(int h= 0; h<bean.size();h++){
            if (i == h) {
                viewHolder.tv.setText(bean.get(h).getPlate_name());
                ImageLoaderUtil.loadImage(viewHolder.iv,bean.get(h).getPlate_img());
            }
        }
        // Fixed entries sit at offsets from the bean count: food, coffee, leisure, shopping, dry
        // cleaning, house repair and renovation at bean.size() plus 0 through 6. Because the
        // offsets follow the bean count, these cells shift when the number of merchants changes.
        if (i == bean.size()) {
            viewHolder.tv.setText("美食");
            viewHolder.iv.setImageResource(R.mipmap.meishi);
        } else if (i == bean.size()+1) {
            viewHolder.tv.setText("咖啡");
            viewHolder.iv.setImageResource(R.mipmap.kafei);
        } else if (i == bean.size()+2) {
            viewHolder.tv.setText("休闲娱乐");
            viewHolder.iv.setImageResource(R.mipmap.yuele);
        } else if (i == bean.size()+3) {
            viewHolder.tv.setText("购物");
            viewHolder.iv.setImageResource(R.mipmap.gouwu);
        } else if (i == bean.size()+4) {
            viewHolder.tv.setText("干洗");
            viewHolder.iv.setImageResource(R.mipmap.ganxi);
        } else if (i == bean.size()+5) {
            viewHolder.tv.setText("房屋修缮");
            viewHolder.iv.setImageResource(R.mipmap.xiushan);
        } else if (i == bean.size()+6) {
            viewHolder.tv.setText("房屋装修");
            viewHolder.iv.setImageResource(R.mipmap.zhuangxiu);
        }

        return view;
    }

    class ViewHolder {
        TextView tv;
        ImageView iv;
    }
}
