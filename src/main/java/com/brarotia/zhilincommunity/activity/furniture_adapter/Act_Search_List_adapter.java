/*
 * Renders a two-level expandable search result list from an Act_Search_List_bean2, where each
 * Search_List1_bean is a group and its Search_List2_bean entries are the children. Each group
 * header shows the fixed name passed to the constructor plus the group's own name. Children are
 * drawn with one of six layouts: a group of type 1 uses a single image-and-title row, and a group
 * of type 2 picks a layout from each child's own type, 0 to 4. getChildType and getChildView make
 * this choice with the same tests. That shared choice lets a recycled row always come back with
 * the view holder type that the cast expects.
 */
package com.brarotia.zhilincommunity.activity.furniture_adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.search.Act_Search_List_bean2;
import com.brarotia.zhilincommunity.activity.search.Search_List1_bean;
import com.brarotia.zhilincommunity.activity.search.Search_List2_bean;

import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.Log;

/*
展示的数据的adapter
 */
public class Act_Search_List_adapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private Context mContext;
    /**
     * The constructor replaces this default instance, so the adapter reads from the caller's bean
     * and sees any later changes to it.
     */
    Act_Search_List_bean2 mListGoods = new Act_Search_List_bean2();
    /**
     * Overwritten on every getChildView call, so it only holds meaningful views during that call.
     */
    ChildViewHolder holder;
    /**
     * The child being drawn, set at the start of getChildView and read by its fill phase.
     */
    Search_List2_bean goods;
    /**
     * Shown as the label on every group header, no matter which group it is.
     */
    String name;
    /**
     * Shared by every Glide load in this adapter, with placeholder and error images set once in
     * the constructor.
     */
    RequestOptions options = new RequestOptions();

    Handler handler;

    public Act_Search_List_adapter(Context context, Act_Search_List_bean2 mListGoods, String name) {
        this.mContext = context;
        this.mListGoods = mListGoods;
        this.name = name;
        // Any message delivered to this handler makes the list re-read its data and redraw. The
        // handler is created in the constructor, so it is bound to the thread that builds the
        // adapter.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //刷新页面
                notifyDataSetChanged();//来刷新
                super.handleMessage(msg);
            }
        };
        // The same image appears while loading and when a load fails, so an empty or bad address
        // looks like a picture still loading.
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img1);
    }


    @Override
    public void onClick(View view) {


    }

    @Override
    public int getGroupCount() {
        // One group per Search_List1_bean entry, in list order.
        return mListGoods.getSearch_List1_bean().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with an empty child list shows only its header.
        return mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListGoods.getSearch_List1_bean().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. They stay fixed only while the data is not reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id ignores the group, so children at the same index in different groups get
        // the same id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getChildTypeCount() {
        // Must cover every value getChildType returns: 0 for type-1 groups, 1 to 5 for child types
        // 0 to 4 in type-2 groups, and 6 for anything else.
        return 7;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // For example, a type-1 group gives 0 for every child, and a type-2 group with a child of
        // type 3 gives 4. A group of type 5, or a type-2 child of type 7, falls through to 6.
        if (mListGoods.getSearch_List1_bean().get(groupPosition).getType() == 1) {
            return 0;
        } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getType() == 2) {
            int type = mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType();
            if (type >= 0 && type <= 4) {
                return type + 1;
            }
        }
        return 6;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.search_group_item, parent, false);
            holder.Group_name = (TextView) convertView.findViewById(R.id.search_name);
            holder.Group_Value = (TextView) convertView.findViewById(R.id.search_value);
            holder.search_more = (TextView) convertView.findViewById(R.id.search_more);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.Group_name.setText(name);
        // A group named "A" shows " - A" after the shared label.
        holder.Group_Value.setText(" - " + mListGoods.getSearch_List1_bean().get(groupPosition).getName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // All holders start null, and only the one matching the current child is filled. The fill
        // phase below must test the same conditions so that it reads only that holder.
        ViewHolder_1 viewHolder_1 = null;
        ViewHolder_2 viewHolder_2 = null;
        ViewHolder_3 viewHolder_3 = null;
        ViewHolder_4 viewHolder_4 = null;
        ViewHolder_5 viewHolder_5 = null;
        // Cleared so that a stale holder from an earlier row is never used for this one.
        holder = null;
        // Looked up once here, because every branch of the fill phase reads the title, time,
        // content or images from it.
        goods = mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition);
        if (convertView == null) {
            holder = new ChildViewHolder();
            // A new row is inflated with the layout chosen by group type, and for type-2 groups
            // also by child type. Its holder is stored as the view tag for later reuse.
            if (mListGoods.getSearch_List1_bean().get(groupPosition).getType() == 1) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.search_child_item, parent, false);
                holder.search_img = (ImageView) convertView.findViewById(R.id.search_img);
                holder.search_name = (TextView) convertView.findViewById(R.id.search_name);
                convertView.setTag(holder);
            } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getType() == 2) {
                if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 0) {
                    viewHolder_1 = new ViewHolder_1();
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.bianmin_item_0, parent, false);
                    viewHolder_1.bm_0_txt = (TextView) convertView.findViewById(R.id.bm_0_txt);
                    viewHolder_1.bm_0_txt_detail = (TextView) convertView.findViewById(R.id.bm_0_txt_detail);
                    viewHolder_1.bm_0_txt_time = (TextView) convertView.findViewById(R.id.bm_0_txt_time);
                    convertView.setTag(viewHolder_1);
                } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 1) {
                    viewHolder_2 = new ViewHolder_2();
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.bianmin_item_1, parent, false);
                    viewHolder_2.bm_1_img = (ImageView) convertView.findViewById(R.id.bm_1_img);
                    viewHolder_2.bm_1_txt = (TextView) convertView.findViewById(R.id.bm_1_txt);
                    viewHolder_2.bm_1_txt_time = (TextView) convertView.findViewById(R.id.bm_1_txt_time);
                    convertView.setTag(viewHolder_2);

                } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 2) {
                    viewHolder_3 = new ViewHolder_3();
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.bianmin_item_2, parent, false);
                    viewHolder_3.bm_2_txt = (TextView) convertView.findViewById(R.id.bm_2_txt);
                    viewHolder_3.bm_2_txt_time = (TextView) convertView.findViewById(R.id.bm_2_txt_time);
                    viewHolder_3.bm_2_img1 = (ImageView) convertView.findViewById(R.id.bm_2_img1);
                    viewHolder_3.bm_2_img2 = (ImageView) convertView.findViewById(R.id.bm_2_img2);
                    viewHolder_3.bm_2_img3 = (ImageView) convertView.findViewById(R.id.bm_2_img3);
                    convertView.setTag(viewHolder_3);
                } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 3) {
                    viewHolder_4 = new ViewHolder_4();
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.bianmin_item_3, parent, false);
                    viewHolder_4.bm_3_img = (ImageView) convertView.findViewById(R.id.bm_3_img);
                    viewHolder_4.bm_3_txt = (TextView) convertView.findViewById(R.id.bm_3_txt);
                    viewHolder_4.bm_3_txt_detail = (TextView) convertView.findViewById(R.id.bm_3_txt_detail);
                    viewHolder_4.bm_3_txt_time = (TextView) convertView.findViewById(R.id.bm_3_txt_time);
                    convertView.setTag(viewHolder_4);

                } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 4) {
                    viewHolder_5 = new ViewHolder_5();
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.bianmin_item_4, parent, false);
                    viewHolder_5.bm_4_img = (ImageView) convertView.findViewById(R.id.bm_4_img);
                    viewHolder_5.bm_4_txt = (TextView) convertView.findViewById(R.id.bm_4_txt);
                    viewHolder_5.bm_4_txt_detail = (TextView) convertView.findViewById(R.id.bm_4_txt_detail);
                    viewHolder_5.bm_4_txt_time = (TextView) convertView.findViewById(R.id.bm_4_txt_time);
                    convertView.setTag(viewHolder_5);
                } else {
                    Log.e("不好会显示", "不好会显示");
                }
            }
        } else {
            // The cast is valid only because the list recycles a view of the same type that
            // getChildType reported for this position. Changing one of the two tests without the
            // other would hand back a view whose tag is a different holder class.
            if (mListGoods.getSearch_List1_bean().get(groupPosition).getType() == 1) {
                holder = (ChildViewHolder) convertView.getTag();
            } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getType() == 2) {
                if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 0) {
                    viewHolder_1 = (ViewHolder_1) convertView.getTag();
                } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 1) {
                    viewHolder_2 = (ViewHolder_2) convertView.getTag();
                } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 2) {
                    viewHolder_3 = (ViewHolder_3) convertView.getTag();
                } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 3) {
                    viewHolder_4 = (ViewHolder_4) convertView.getTag();
                } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 4) {
                    viewHolder_5 = (ViewHolder_5) convertView.getTag();
                }
            }
        }


        //设置内容
        if (mListGoods.getSearch_List1_bean().get(groupPosition).getType() == 1) {
            // Type-1 rows load through ImageLoaderUtil, not Glide, and only the first image is
            // used. The image list must have at least one entry, or get(0) throws.
            ImageLoaderUtil.loadImage(holder.search_img, goods.getImg().get(0));
            holder.search_name.setText(goods.getTitle());
        } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getType() == 2) {
            if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 0) {
                viewHolder_1.bm_0_txt.setText(goods.getTitle());
                viewHolder_1.bm_0_txt_detail.setText(goods.getContent());
                viewHolder_1.bm_0_txt_time.setText(goods.getTime());
            } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 1) {
                viewHolder_2.bm_1_txt_time.setText(goods.getTime());
                viewHolder_2.bm_1_txt.setText(goods.getTitle());
                // Type 1, type 3 and type 4 children all show just their first image, so each of
                // them also needs a non-empty image list.
                Glide.with(mContext).load(goods.getImg().get(0)).apply(options).into(viewHolder_2.bm_1_img);
            } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 2) {
                viewHolder_3.bm_2_txt.setText(goods.getTitle());
                viewHolder_3.bm_2_txt_time.setText(goods.getTime());
                // Only the first three images are loaded, into img1, img2 and img3 in order, and
                // extra entries are ignored. With fewer than three images, the remaining image
                // views are cleared here.
                Glide.with(mContext).clear(viewHolder_3.bm_2_img1);
                Glide.with(mContext).clear(viewHolder_3.bm_2_img2);
                Glide.with(mContext).clear(viewHolder_3.bm_2_img3);
                // The loop goes over the whole list, but indexes past 2 match no branch. For
                // example, five images fill img1 to img3 from entries 0 to 2.
                for (int i = 0; i < goods.getImg().size(); i++) {
                    if (i == 0) {
                        Glide.with(mContext).load(goods.getImg().get(0)).apply(options).into(viewHolder_3.bm_2_img1);
                    } else if (i == 1) {
                        Glide.with(mContext).load(goods.getImg().get(1)).apply(options).into(viewHolder_3.bm_2_img2);
                    } else if (i == 2) {
                        Glide.with(mContext).load(goods.getImg().get(2)).apply(options).into(viewHolder_3.bm_2_img3);
                    }
                }
            } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 3) {
                viewHolder_4.bm_3_txt.setText(goods.getTitle());
                viewHolder_4.bm_3_txt_detail.setText(goods.getContent());
                viewHolder_4.bm_3_txt_time.setText(goods.getTime());
                // Uses the shared options, so this row also shows the placeholder while loading
                // and if the load fails.
                Glide.with(mContext).load(goods.getImg().get(0)).apply(options).into(viewHolder_4.bm_3_img);
            } else if (mListGoods.getSearch_List1_bean().get(groupPosition).getSearch_List2_bean().get(childPosition).getType() == 4) {
                viewHolder_5.bm_4_txt.setText(goods.getTitle());
                viewHolder_5.bm_4_txt_detail.setText(goods.getContent());
                viewHolder_5.bm_4_txt_time.setText(goods.getTime());
                Glide.with(mContext).load(goods.getImg().get(0)).apply(options).into(viewHolder_5.bm_4_img);
            }
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holds header views looked up once per inflated header and reused through the view tag.
     */
    class GroupViewHolder {
        TextView Group_name;
        TextView Group_Value;
        TextView search_more;
    }

    /**
     * Holder for children of type-1 groups, for the search_child_item layout.
     */
    class ChildViewHolder {
        ImageView search_img;
        TextView search_name;
    }

    /**
     * ViewHolder_1 to ViewHolder_5 belong to child types 0 to 4, each tied to the bianmin_item
     * layout of the same number.
     */
    class ViewHolder_1 {
        TextView bm_0_txt;
        TextView bm_0_txt_detail;
        TextView bm_0_txt_time;
    }

    class ViewHolder_2 {
        TextView bm_1_txt_time;
        TextView bm_1_txt;
        ImageView bm_1_img;
    }

    /**
     * The only layout with three image slots. These slots are cleared before each fill.
     */
    class ViewHolder_3 {
        TextView bm_2_txt_time;
        TextView bm_2_txt;
        ImageView bm_2_img1;
        ImageView bm_2_img2;
        ImageView bm_2_img3;
    }

    class ViewHolder_4 {
        TextView bm_3_txt;
        TextView bm_3_txt_detail;
        TextView bm_3_txt_time;
        ImageView bm_3_img;
    }

    class ViewHolder_5 {
        TextView bm_4_txt;
        TextView bm_4_txt_detail;
        TextView bm_4_txt_time;
        ImageView bm_4_img;
    }

}
