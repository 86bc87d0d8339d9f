/*
 * Shows a list of community notices, binding each NoticeBean to a recycled row with a cover image,
 * a bracketed type label, the poster's name, the time and the title. Every bind sets the label,
 * both colors and all texts again because a row may be reused for a different entry.
 */
package com.brarotia.zhilincommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Community_fragmentBean;

import java.util.List;

public class First_page_adapter extends BaseAdapter {
    private Context context;
    private List<Community_fragmentBean.DataBean.NoticeBean> list;
    RequestOptions options=new RequestOptions();
    public First_page_adapter(Context context, List<Community_fragmentBean.DataBean.NoticeBean> list) {
        this.context=context;
        this.list=list;
        // Only an error image is set, so a failed cover load shows no_img1 and no placeholder
        // appears while loading.
        options.error(R.mipmap.no_img1);
    }

    @Override
    public int getCount() {
        // The count follows the list passed to the constructor, which must be non-null.
        return list.size();
    }

    @Override
    public Object getItem(final int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler=null;
        // The row layout is inflated once per new view, and its views are cached on the tag for
        // later reuse.
        if (view==null){
            hodler=new ViewHodler();
            view=View.inflate(context, R.layout.community_xinwen_item,null);
            hodler.tv_title=(TextView) view.findViewById(R.id.tv_title);
            hodler.iv_cover=(ImageView) view.findViewById(R.id.iv_cover);
            hodler.tv_address=(TextView) view.findViewById(R.id.tv_address);
            hodler.tv_time=(TextView) view.findViewById(R.id.tv_time);
            hodler.tv_context=(TextView) view.findViewById(R.id.tv_context);
            view.setTag(hodler);
        }else {
            hodler=(ViewHodler)view.getTag();
        }

        Glide.with(context).load(list.get(i).getImg()).apply(options).into(hodler.iv_cover);
        // Type "1" is labeled 【通知】; any other type value gets 【公告】.
        if (list.get(i).getType().equals("1")){
            hodler.tv_title.setText("【通知】");
        }else {
            hodler.tv_title.setText("【公告】");
        }
        // Already-read entries are shown in a muted color
        if (list.get(i).getIs_kan()==1){
            hodler.tv_title.setTextColor(context.getResources().getColor(R.color.yidu));
            hodler.tv_context.setTextColor(context.getResources().getColor(R.color.yidu));
        }else {
            hodler.tv_title.setTextColor(context.getResources().getColor(R.color.topbar_bg));
            hodler.tv_context.setTextColor(context.getResources().getColor(R.color.black));
        }

        // The poster's name goes into tv_address and the notice title into tv_context.
        hodler.tv_address.setText(list.get(i).getName());
        hodler.tv_time.setText(list.get(i).getCtime());
        hodler.tv_context.setText(list.get(i).getTitle());
        return view;
    }
    /**
     * Caches the row's views so that getView avoids repeated findViewById calls on recycled rows.
     */
    class ViewHodler{
        private TextView type;
        private LinearLayout type1;
        private TextView tv_title;
        private ImageView iv_cover;
        private TextView tv_address;
        private TextView tv_time;
        private TextView tv_context;
        private LinearLayout type2;
    }
}
