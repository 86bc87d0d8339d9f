/*
 * Adapts a list of Jiaju_Home_Fenlei.DataBean.childBean entries into category tiles. Each row
 * shows the child's name and its icon, loaded by Glide with mine_head as placeholder and error
 * image, plus a badge image when the child has a corner URL. Tapping a tile with type "2" opens
 * Gongjujieyong_home only if Isyouke.Showing allows it, recording an umeng event first. Any other
 * type opens Bianminfuwu_type_list2 with the child's id and name as the facilitate_id and name
 * extras.
 */
package com.brarotia.zhilincommunity.activity.login.community.bianmin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Gongjujieyong_home;
import com.brarotia.zhilincommunity.activity.furniture_bean.Jiaju_Home_Fenlei;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import zuo.biao.library.ui.CircleImageView;
import zuo.biao.library.util.PreferenceUtils;

public class HomeItemAdapter_bianmin  extends BaseAdapter {
    /**
     * Child categories shown as tiles. The adapter keeps this list reference and reads it on each
     * call, so changes appear after notifyDataSetChanged.
     */
    private List<Jiaju_Home_Fenlei.DataBean.childBean> foodDatas;
    private Context context;

    public HomeItemAdapter_bianmin(Context context, List<Jiaju_Home_Fenlei.DataBean.childBean> list) {
        this.context = context;
        this.foodDatas = list;
    }

    // 设置加载条数
    @Override
    public int getCount() {
        return foodDatas != null ? foodDatas.size() : 10;
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Jiaju_Home_Fenlei.DataBean.childBean subcategory = foodDatas.get(position);
        ViewHold viewHold;
        // Inflates and caches child views only for a new row; a recycled convertView reuses the
        // ViewHold stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_category2, null);
            viewHold = new ViewHold();
            viewHold.tv_name = (TextView) convertView.findViewById(R.id.item_home_name2);
            viewHold.iv_icon = (CircleImageView) convertView.findViewById(R.id.item_album2);
            viewHold.bianminfenlei = (LinearLayout) convertView.findViewById(R.id.bianminfenlei);
            viewHold.jiaobiao= (ImageView) convertView.findViewById(R.id.jiaobiao);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        viewHold.tv_name.setText(subcategory.getName());
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.mine_head);
        options.error(R.mipmap.mine_head);
        Glide.with(context).load(subcategory.getPic()).apply(options).into(viewHold.iv_icon);
        // The badge is loaded only when corner is non-null and non-empty, with the tran image as
        // placeholder and error image.
        if (subcategory.getCorner()!=null &&!subcategory.getCorner().equals("")){
            RequestOptions options3 = new RequestOptions();
            options3.placeholder(R.mipmap.tran);
            options3.error(R.mipmap.tran);
            Glide.with(context).load(subcategory.getCorner()).apply(options3).into(viewHold.jiaobiao);
        }
        final String facilitate_id = subcategory.getId();
        final String name = subcategory.getName();
        final String type=subcategory.getType();

        // The listener is set on every bind, so a recycled row opens the entry it currently shows,
        // using the id, name and type captured above.
        viewHold.bianminfenlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String login_community_id = PreferenceUtils.getPrefString(context,
                        "login_house_property_id", "");
                if(type.equals("2")){
                    // The cast requires the adapter's context to be an Activity; otherwise the tap
                    // throws ClassCastException.
                    if (new Isyouke().Showing((Activity)context,0)){
                        MobclickAgent.onEvent(context,"Civilization");
                        Intent intent = new Intent(context, Gongjujieyong_home.class);
                        context.startActivity(intent);
                    }

                }else {
                    Intent intent = new Intent(context,Bianminfuwu_type_list2.class);
                    intent.putExtra("facilitate_id",facilitate_id);
                    intent.putExtra("name",name);
                    context.startActivity(intent);
                }


            }


        });

        return convertView;
    }

    /**
     * Holds a row's child views so findViewById runs only when the row is inflated.
     */
    private static class ViewHold {
        private TextView tv_name;
        private CircleImageView iv_icon;
        private LinearLayout bianminfenlei;
        ImageView jiaobiao;
    }
}
