/*
 * Builds a fixed four-row list of housing listings from one FangwuzushouBean, one row per
 * category: homes for sale, homes for rent, purchase requests and rental requests. getView reuses
 * each row shell through FwViewHolder, but on every bind it clears the row and inflates a fresh
 * child view for each entry of the matching list. For the first two categories it also fills in
 * tag chips, a cover image and a price. Each child opens its category's detail activity with the
 * entry's id and community name, and its phone button passes the entry's phone and id to CallPhone
 * with a per-category code. The context, bean and state are fixed at construction and shared by
 * all rows.
 */
package com.brarotia.zhilincommunity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.community.fangwuzushou.Goufangxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.fangwuzushou.Qiuzuxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.fangwuzushou.Shoufangxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.fangwuzushou.Zhufangxiangqing;
import com.brarotia.zhilincommunity.bean.FangwuzushouBean;
import com.brarotia.zhilincommunity.utils.CallPhone;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.CommonUtil;

/**
 * Adapter whose rows are categories rather than single entries; the entries are child views nested
 * inside each row's container.
 */
public class FangwuzushouAdapter extends BaseAdapter {
    Activity context;
    FangwuzushouBean fangwuzushouBean;
    /**
     * Compared with "mine" to pick the child layout for the sale and rent rows, where any other
     * value gets the default layout; it must be non-null because getView calls equals on it.
     */
    private String state="";
    /**
     * Shared Glide options: no_img2 shows while a cover loads and when loading fails, which
     * matches the image set directly when an entry has no images.
     */
    RequestOptions options=new RequestOptions();

    public FangwuzushouAdapter(Activity context, FangwuzushouBean fangwuzushouBean, String state) {
        this.fangwuzushouBean = fangwuzushouBean;
        this.context = context;
        this.state=state;
        options.placeholder(R.mipmap.no_img2);
        options.error(R.mipmap.no_img2);
    }

    @Override
    public int getCount() {
        // Always four rows, one per category, however many entries each list holds; an empty list
        // still yields a row with its title and no children.
        return 4;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        FwViewHolder holder = null;
        // The row layout is inflated and its views looked up only the first time; a recycled row
        // gets the same views back from its tag.
        if (view == null) {
            holder = new FwViewHolder();
            view = View.inflate(context, R.layout.fangwuzushou_main_item, null);
            holder.item_linear = (LinearLayout) view.findViewById(R.id.fangwu_linear_item);
            holder.name = (TextView) view.findViewById(R.id.fangwu_name_item);
            holder.more = (TextView) view.findViewById(R.id.fangwu_more_item);
            holder.linear = (TextView) view.findViewById(R.id.linear);
            view.setTag(holder);
        } else {
            holder = (FwViewHolder) view.getTag();
        }
        // A recycled row still holds the entry views from its last bind, so they are removed
        // before new ones are added; without this, a row would show its old entries plus the new
        // ones.
        holder.item_linear.removeAllViews();
        if (i == 0) {
            holder.name.setText("售房");
            // The linear view is hidden only in the sale row and shown in the other three, so
            // every branch sets it explicitly to undo whatever a recycled row had.
            holder.linear.setVisibility(View.GONE);
            for (int j = 0; j < fangwuzushouBean.getData().getShou().size(); j++) {
                View view_item;
                // A "mine" state uses list_item4, any other state list_item1; both must provide
                // every id looked up below, except the phone button, which is null-checked.
                if (state.equals("mine")){
                    view_item = View.inflate(context, R.layout.fangwuzushou_list_item4, null);
                }else {
                    view_item = View.inflate(context, R.layout.fangwuzushou_list_item1, null);
                }

                final ImageView iv_cover = (ImageView) view_item.findViewById(R.id.iv_cover);
                final TextView tv_house = (TextView) view_item.findViewById(R.id.tv_house);
                final TextView tv_address = (TextView) view_item.findViewById(R.id.tv_addr);
                final ImageView call_phone = (ImageView) view_item.findViewById(R.id.tv_callphone);
                final TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);
                final TextView tv_apartment = (TextView) view_item.findViewById(R.id.tv_project);
                final TextView tv_house_yezhu = (TextView) view_item.findViewById(R.id.tv_house_yezhu);
                TagFlowLayout llContainer = (TagFlowLayout) view_item.findViewById(R.id.ll_container);
                final TextView tv_unit = (TextView) view_item.findViewById(R.id.tv_unit);
                final TextView tv_unit1 = (TextView) view_item.findViewById(R.id.tv_unit1);
                final TextView tv_price = (TextView) view_item.findViewById(R.id.tv_price);
                // Owner type "1" is labeled as owner and any other value as non-owner; the badge
                // is made visible in both branches.
                if (fangwuzushouBean.getData().getShou().get(j).getOwner_type().equals("1")) {
                    tv_house_yezhu.setVisibility(view.VISIBLE);
                    tv_house_yezhu.setText("业主");
                } else {
                    tv_house_yezhu.setVisibility(view.VISIBLE);
                    tv_house_yezhu.setText("非业主");
                }
                // Copied into a final local so that the click listeners below capture this entry's
                // index.
                final int finalI1 = j;
                final LinearLayout item = (LinearLayout) view_item.findViewById(R.id.list_item1_click);
                // At most three labels are shown per entry
                List<String> list = new ArrayList<>();
                // With five labels, indices 0, 1 and 2 are added and the loop breaks at index 3;
                // with fewer than three, all of them are added.
                for (int labe = 0; labe < fangwuzushouBean.getData().getShou().get(j).getHousing_label_name().size(); labe++) {
                    if (labe <=2){
                        list.add(fangwuzushouBean.getData().getShou().get(j).getHousing_label_name().get(labe));
                    }else {
                        break;
                    }

                }
                final LayoutInflater mInflater = LayoutInflater.from(context);
                // Each label becomes a chip inflated from the table layout with a fixed text color
                // and background; inflating against llContainer without attaching gives the chip
                // that parent's layout params.
                llContainer.setAdapter(new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.fangwuzushou_listview_item_table, llContainer, false);
                        TextView textView = (TextView) tv.findViewById(R.id.xq_item_text);
                        textView.setTextColor(context.getResources().getColor(R.color.bg_bottom));
                        textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xiangqingg_table1_shape));
                        textView.setText(s);
                        return tv;
                    }
                });
                // Images holds comma-separated URLs, and only the first is shown, so "a.jpg,b.jpg"
                // loads "a.jpg"; an empty string sets the fallback image directly without calling
                // Glide.
                if (!fangwuzushouBean.getData().getShou().get(j).getImages().equals("")){
                    String[] imgs = fangwuzushouBean.getData().getShou().get(j).getImages().split(",");
                    Glide.with(context).load(imgs[0]).apply(options).into(iv_cover);
                }else {
                    iv_cover.setImageResource(R.mipmap.no_img2);
                }
                // Sale prices hide the unit view and append 万 to the rental value, so 120 displays
                // as 120万.
                tv_unit.setVisibility(View.GONE);
                tv_unit1.setVisibility(View.VISIBLE);
                tv_unit1.setText("售");
                tv_price.setText(fangwuzushouBean.getData().getShou().get(j).getRental()+"万");
                tv_house.setText(fangwuzushouBean.getData().getShou().get(j).getTitle());
                tv_address.setText(fangwuzushouBean.getData().getShou().get(j).getShequ_name());
                tv_time.setText(fangwuzushouBean.getData().getShou().get(j).getCtime());
                tv_apartment.setText(fangwuzushouBean.getData().getShou().get(j).getApartment_layout());
                // Opens the sale detail screen, passing the entry's id and community name as the
                // "id" and "shequ_name" extras.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtil.toActivity(context,new Intent(context, Shoufangxiangqing.class).putExtra("id",fangwuzushouBean.getData().getShou().get(finalI1).getId()).putExtra("shequ_name",fangwuzushouBean.getData().getShou().get(finalI1).getShequ_name()),true);
                    }
                });
                // The child layout may lack a phone button, so the call handler is attached only
                // when the view is found.
                if (call_phone != null) {
                    // The entry index is stored on the button as a string and compared on click
                    // with the captured index; the call starts only when the two match.
                    call_phone.setTag(j + "");
                    call_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (finalI1 == Integer.parseInt("" + call_phone.getTag())) {
                                // Code "1" marks a call from the sale row; the rent, purchase and
                                // rental-request rows pass "2", "3" and "4".
                                new CallPhone().CallStart(context, fangwuzushouBean.getData().getShou().get(finalI1).getPhone(), "1", fangwuzushouBean.getData().getShou().get(finalI1).getId());
                            }
                        }

                    });
                }

                // Children are appended in list order, so entries appear in the order the bean
                // holds them.
                holder.item_linear.addView(view_item);

            }


        } else if (i == 1) {
            holder.name.setText("出租");
            holder.linear.setVisibility(View.VISIBLE);
            for (int z = 0; z < fangwuzushouBean.getData().getZu().size(); z++) {
                View view_item;
                // Uses the same layout choice as the sale row, so rent entries are built from the
                // same child views.
                if (state.equals("mine")){
                    view_item = View.inflate(context, R.layout.fangwuzushou_list_item4, null);
                }else {
                    view_item = View.inflate(context, R.layout.fangwuzushou_list_item1, null);
                }
                final ImageView iv_cover = (ImageView) view_item.findViewById(R.id.iv_cover);
                final TextView tv_house = (TextView) view_item.findViewById(R.id.tv_house);
                final TextView tv_address = (TextView) view_item.findViewById(R.id.tv_addr);
                final ImageView call_phone = (ImageView) view_item.findViewById(R.id.tv_callphone);
                final TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);
                final TextView tv_apartment = (TextView) view_item.findViewById(R.id.tv_project);
                final TextView tv_house_yezhu = (TextView) view_item.findViewById(R.id.tv_house_yezhu);
                TagFlowLayout llContainer = (TagFlowLayout) view_item.findViewById(R.id.ll_container);
                final TextView tv_unit = (TextView) view_item.findViewById(R.id.tv_unit);
                final TextView tv_unit1 = (TextView) view_item.findViewById(R.id.tv_unit1);
                final TextView tv_price = (TextView) view_item.findViewById(R.id.tv_price);
                if (fangwuzushouBean.getData().getZu().get(z).getOwner_type().equals("1")) {
                    tv_house_yezhu.setVisibility(view.VISIBLE);
                    tv_house_yezhu.setText("业主");
                } else {
                    tv_house_yezhu.setVisibility(view.VISIBLE);
                    tv_house_yezhu.setText("非业主");
                }
                final int finalI1 = z;
                final LinearLayout item = (LinearLayout) view_item.findViewById(R.id.list_item1_click);
                // At most three labels are shown per entry
                List<String> list = new ArrayList<>();
                for (int labe = 0; labe < fangwuzushouBean.getData().getZu().get(z).getHousing_label_name().size(); labe++) {
                    if (labe <=2){
                        list.add(fangwuzushouBean.getData().getZu().get(z).getHousing_label_name().get(labe));
                    }else {
                        break;
                    }

                }
                final LayoutInflater mInflater = LayoutInflater.from(context);
                llContainer.setAdapter(new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.fangwuzushou_listview_item_table, llContainer, false);
                        TextView textView = (TextView) tv.findViewById(R.id.xq_item_text);
                        textView.setTextColor(context.getResources().getColor(R.color.bg_bottom));
                        textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xiangqingg_table1_shape));
                        textView.setText(s);
                        return tv;
                    }
                });
                // Same rule as the sale row: only the first comma-separated image is loaded, and
                // an empty string gets the fallback image.
                if (!fangwuzushouBean.getData().getZu().get(z).getImages().equals("")){
                    String[] imgs = fangwuzushouBean.getData().getZu().get(z).getImages().split(",");
                    Glide.with(context).load(imgs[0]).apply(options).into(iv_cover);
                }else {
                    iv_cover.setImageResource(R.mipmap.no_img2);
                }
                // Rent prices keep the unit view visible and show the rental value unchanged,
                // unlike the sale row, which hides the unit and appends 万.
                tv_unit.setVisibility(View.VISIBLE);
                tv_unit1.setVisibility(View.VISIBLE);
                tv_unit1.setText("租");
                tv_price.setText(fangwuzushouBean.getData().getZu().get(z).getRental());
                tv_house.setText(fangwuzushouBean.getData().getZu().get(z).getTitle());
                tv_address.setText(fangwuzushouBean.getData().getZu().get(z).getShequ_name());
                tv_time.setText(fangwuzushouBean.getData().getZu().get(z).getCtime());
                tv_apartment.setText(fangwuzushouBean.getData().getZu().get(z).getApartment_layout());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rent entries open Zhufangxiangqing with the same "id" and "shequ_name"
                        // extras.
                        CommonUtil.toActivity(context,new Intent(context, Zhufangxiangqing.class).putExtra("id",fangwuzushouBean.getData().getZu().get(finalI1).getId()).putExtra("shequ_name",fangwuzushouBean.getData().getZu().get(finalI1).getShequ_name()),true);
                    }
                });
                if (call_phone != null) {
                    call_phone.setTag(z + "");
                    call_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (finalI1 == Integer.parseInt("" + call_phone.getTag())) {
                                // Code "2" identifies the rent row to CallPhone.
                                new CallPhone().CallStart(context, fangwuzushouBean.getData().getZu().get(finalI1).getPhone(), "2", fangwuzushouBean.getData().getZu().get(finalI1).getId());
                            }
                        }

                    });
                }
                holder.item_linear.addView(view_item);
            }

        } else if (i == 2) {
            holder.name.setText("购房");
            holder.linear.setVisibility(View.VISIBLE);
            // Loops over the purchase-request list; an empty list leaves the row with only its
            // title.
            for (int j = 0; j < fangwuzushouBean.getData().getGou().size(); j++) {
                // Purchase requests use list_item2, which has no cover, labels, price or owner
                // badge, so only the title, community, layout and time are filled.
                View view_item = View.inflate(context, R.layout.fangwuzushou_list_item2, null);
                final TextView tv_house = (TextView) view_item.findViewById(R.id.tv_house);
                final TextView tv_address = (TextView) view_item.findViewById(R.id.tv_addr);
                final TextView tv_apartment = (TextView) view_item.findViewById(R.id.tv_project);
                final ImageView call_phone = (ImageView) view_item.findViewById(R.id.tv_callphone);
                final TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);
                final int finalI1 = j;
                LinearLayout item = (LinearLayout) view_item.findViewById(R.id.list_item1_click);
                tv_house.setText(fangwuzushouBean.getData().getGou().get(j).getTitle());
                tv_address.setText(fangwuzushouBean.getData().getGou().get(j).getShequ_name());
                tv_apartment.setText(fangwuzushouBean.getData().getGou().get(j).getApartment_layout());
                tv_time.setText(fangwuzushouBean.getData().getGou().get(j).getCtime());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens Goufangxiangqing with the entry's id and community name.
                        CommonUtil.toActivity(context,new Intent(context, Goufangxiangqing.class).putExtra("id",fangwuzushouBean.getData().getGou().get(finalI1).getId()).putExtra("shequ_name",fangwuzushouBean.getData().getGou().get(finalI1).getShequ_name()),true);
                    }
                });
                if (call_phone != null) {
                    call_phone.setTag(j + "");
                    call_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (finalI1 == Integer.parseInt("" + call_phone.getTag())) {
                                new CallPhone().CallStart(context, fangwuzushouBean.getData().getGou().get(finalI1).getPhone(), "3", fangwuzushouBean.getData().getGou().get(finalI1).getId());
                            }
                        }

                    });
                }
                holder.item_linear.addView(view_item);
            }
        } else if (i == 3) {
            holder.name.setText("求租");
            holder.linear.setVisibility(View.VISIBLE);
            for (int j = 0; j < fangwuzushouBean.getData().getQiu_zu().size(); j++) {
                // Rental requests share the purchase-request layout and fill the same four fields.
                View view_item = View.inflate(context, R.layout.fangwuzushou_list_item2, null);
                final TextView tv_house = (TextView) view_item.findViewById(R.id.tv_house);
                final TextView tv_address = (TextView) view_item.findViewById(R.id.tv_addr);
                final TextView tv_apartment = (TextView) view_item.findViewById(R.id.tv_project);
                final ImageView call_phone = (ImageView) view_item.findViewById(R.id.tv_callphone);
                final TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);

                final int finalI1 = j;
                LinearLayout item = (LinearLayout) view_item.findViewById(R.id.list_item1_click);


                tv_house.setText(fangwuzushouBean.getData().getQiu_zu().get(j).getTitle());
                tv_address.setText(fangwuzushouBean.getData().getQiu_zu().get(j).getShequ_name());
                tv_apartment.setText(fangwuzushouBean.getData().getQiu_zu().get(j).getApartment_layout());
                tv_time.setText(fangwuzushouBean.getData().getQiu_zu().get(j).getCtime());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens Qiuzuxiangqing with the entry's id and community name.
                        CommonUtil.toActivity(context,new Intent(context, Qiuzuxiangqing.class).putExtra("id",fangwuzushouBean.getData().getQiu_zu().get(finalI1).getId()).putExtra("shequ_name",fangwuzushouBean.getData().getQiu_zu().get(finalI1).getShequ_name()),true);
                    }
                });
                if (call_phone != null) {
                    call_phone.setTag(j + "");
                    call_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (finalI1 == Integer.parseInt("" + call_phone.getTag())) {
                                // Code "4" identifies the rental-request row to CallPhone.
                                new CallPhone().CallStart(context, fangwuzushouBean.getData().getQiu_zu().get(finalI1).getPhone(), "4", fangwuzushouBean.getData().getQiu_zu().get(finalI1).getId());
                            }
                        }

                    });
                }
                holder.item_linear.addView(view_item);
            }
        }
        // Since getCount is fixed at 4, i stays within 0 to 3, so exactly one branch has filled
        // the row before it is returned.
        return view;
    }

    /**
     * Caches the row's title, container and linear views on the row's tag so recycled rows skip
     * findViewById; entry views are not cached because every bind rebuilds them.
     */
    class FwViewHolder {

        private TextView name;
        private TextView more;
        LinearLayout item_linear;
        private TextView linear;
    }
}
