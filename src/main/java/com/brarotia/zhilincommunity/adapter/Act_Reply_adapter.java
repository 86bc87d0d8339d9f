/*
 * Adapter that draws a list of reply entries, each with an avatar, an attached image, a nickname,
 * the content, a time and a like icon. It reads straight from the list given to the constructor,
 * so the row count and contents follow whatever that list holds when the ListView next asks.
 * Recycled rows reuse their cached views through a ViewHolder stored in the view tag.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Act_reply_bean;

import java.util.List;

public class Act_Reply_adapter extends BaseAdapter {

    List<Act_reply_bean.dataBean> list;
    public LayoutInflater inflater;
    Context context;

    public Act_Reply_adapter(List<Act_reply_bean.dataBean> list, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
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
        // The row id is just its position, so an id does not stay with an entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates act_reply_item and caches its six child views in the tag; a recycled
        // row takes them back from the tag instead of looking them up again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.act_reply_item, null);
            viewHolder.zan = (ImageView) convertView.findViewById(R.id.zan);
            viewHolder.user_img = (RoundedImageView) convertView.findViewById(R.id.user_img);
            viewHolder.photo_img = (RoundedImageView) convertView.findViewById(R.id.photo_img);
            viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.user_reply = (TextView) convertView.findViewById(R.id.user_reply);
            viewHolder.user_time = (TextView) convertView.findViewById(R.id.user_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //图片
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img1);
        Glide.with(context)
                .load(list.get(position).getAvatar())
                .apply(options)
                .into(viewHolder.user_img);
        Glide.with(context)
                .load(list.get(position).getMedia())
                .apply(options)
                .into(viewHolder.photo_img);

        //品论信息name
        viewHolder.user_name.setText(list.get(position).getNickname());
        viewHolder.user_reply.setText(list.get(position).getContent());
        viewHolder.user_time.setText(list.get(position).getCtime());

        // Any is_zan value other than "0" shows the like icon; both branches set visibility so a
        // recycled row never keeps the icon from its previous entry.
        if (!list.get(position).getIs_zan().equals("0")) {
            viewHolder.zan.setVisibility(View.VISIBLE);
        } else {
            viewHolder.zan.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Holds the views of one row so getView can refill them without another lookup.
     */
    class ViewHolder {
        ImageView zan;//点赞
        RoundedImageView user_img, photo_img;//发布人头像  发布图片
        TextView user_name, user_reply, user_time;//发布人 内容，时间
    }
}
