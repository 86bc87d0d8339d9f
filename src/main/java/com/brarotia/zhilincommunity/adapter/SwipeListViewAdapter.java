package com.brarotia.zhilincommunity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.GoutongBean;
import com.brarotia.zhilincommunity.utils.swipe.SwipeLayout;
import com.brarotia.zhilincommunity.utils.swipe.adapters.BaseSwipeAdapter;

import java.util.List;

/**
 * Swipe-to-delete conversation list. Each row's delete button carries enough tags for the shared
 * click listener to find its row.
 */
public class SwipeListViewAdapter extends BaseSwipeAdapter {
    private Context mContext;
    private List<GoutongBean.DataBean> mArrayList;
    private View.OnClickListener DelClickListener;

    public SwipeListViewAdapter(Context mContext, List<GoutongBean.DataBean> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
    }

    /**
     * Set this before the list is drawn. fillValues attaches the listener as it is at that moment
     * to each row it fills.
     */
    public void setDelClickListener(View.OnClickListener delClickListener) {
        DelClickListener = delClickListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_swip, parent, false);
        return v;
    }

    @Override
    public void fillValues(int position, View convertView) {
        GoutongBean.DataBean item = mArrayList.get(position);
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        // The position goes on the SwipeLayout and the SwipeLayout goes on the delete button. A
        // listener can read v.getTag() to get the layout, then getTag() again to get the row
        // index.
        swipeLayout.setTag(position);
        LinearLayout llDel = (LinearLayout) convertView.findViewById(R.id.ll_del);
        llDel.setTag(swipeLayout);
        llDel.setOnClickListener(DelClickListener);
        setText(convertView, R.id.xiaoxi_title, item.getNickname());
        // The content arrives Base64-encoded. The decoded bytes are turned into text with the
        // platform default charset.
        setText(convertView, R.id.xiaoxi_count, new String(Base64.decode(item.getContent(), Base64.NO_WRAP)));
        TextView weidu = (TextView) convertView.findViewById(R.id.weidu);
        // getYinfo_num must be a decimal integer string, or parseInt throws NumberFormatException.
        // Any count above zero shows the unread marker.
        if (Integer.parseInt(item.getYinfo_num()) > 0) {
            weidu.setVisibility(View.VISIBLE);
        } else {
            weidu.setVisibility(View.GONE);
        }
    }

    public void setText(View convertView, int viewId, String str) {
        TextView mTextView = (TextView) convertView.findViewById(viewId);
        if (!TextUtils.isEmpty(str)) {
            mTextView.setText(str);
        } else {
            mTextView.setVisibility(View.GONE);
        }
    }

    public void setImageUrl(View convertView, int viewId, String imgaUrl, int placeholder, int RoundNum) {
        ImageView iv = (ImageView) convertView.findViewById(viewId);
        // RGB_565 uses 2 bytes per pixel and has no alpha channel. RoundNum is the corner radius
        // given to RoundedBitmapDisplayer. The same placeholder is shown while loading, for an
        // empty URI, and on failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder).showImageOnFail(placeholder).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(RoundNum))//圆角图片
                .build();
        ImageLoader.getInstance().displayImage(imgaUrl, iv, options);
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return  mArrayList != null ? mArrayList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
