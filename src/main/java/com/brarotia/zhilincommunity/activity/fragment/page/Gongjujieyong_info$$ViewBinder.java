/*
 * Connects the activity's annotated view fields to the views in its layout, and clears them again.
 * bind looks up each required view by id in the source, casts it to the field's type and stores it
 * on the target. The back button and the title text also get a click listener that forwards to the
 * target's onViewClicked. unbind sets every field that bind assigned back to null, so the two
 * lists of fields must stay in step when a binding is added or removed.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarotia.zhilincommunity.R;

public class Gongjujieyong_info$$ViewBinder<T extends Gongjujieyong_info> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for each lookup; after each findRequiredView it holds the view
        // just found, which the following castView (and, for the first two, setOnClickListener)
        // acts on.
        View view;
        // findRequiredView fails with the quoted description when the id is not in the source, so
        // a layout missing any of these ids stops binding there instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.shop_group_list_back, "field 'shopGroupListBack' and method 'onViewClicked'");
        target.shopGroupListBack = (ImageButton) finder.castView(view, R.id.shop_group_list_back, "field 'shopGroupListBack'");
        // DebouncingOnClickListener suppresses rapid repeat clicks; doClick passes the clicked
        // view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same listener pattern as the back button; both views route to the one onViewClicked
        // method.
        view = (View) finder.findRequiredView(source, R.id.shop_group_list_txt, "field 'shopGroupListTxt' and method 'onViewClicked'");
        target.shopGroupListTxt = (TextView) finder.castView(view, R.id.shop_group_list_txt, "field 'shopGroupListTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are bound as fields only, with no listener.
        view = (View) finder.findRequiredView(source, R.id.title_re, "field 'titleRe'");
        target.titleRe = (RelativeLayout) finder.castView(view, R.id.title_re, "field 'titleRe'");
        view = (View) finder.findRequiredView(source, R.id.min_gj_img, "field 'minGjImg'");
        target.minGjImg = (ImageView) finder.castView(view, R.id.min_gj_img, "field 'minGjImg'");
        view = (View) finder.findRequiredView(source, R.id.ming_gj_item_username_pone, "field 'mingGjItemUsernamePone'");
        target.mingGjItemUsernamePone = (TextView) finder.castView(view, R.id.ming_gj_item_username_pone, "field 'mingGjItemUsernamePone'");
        view = (View) finder.findRequiredView(source, R.id.orderno, "field 'orderno'");
        target.orderno = (TextView) finder.castView(view, R.id.orderno, "field 'orderno'");
        view = (View) finder.findRequiredView(source, R.id.ming_gj_item_address, "field 'mingGjItemAddress'");
        target.mingGjItemAddress = (TextView) finder.castView(view, R.id.ming_gj_item_address, "field 'mingGjItemAddress'");
        view = (View) finder.findRequiredView(source, R.id.note, "field 'note'");
        target.note = (TextView) finder.castView(view, R.id.note, "field 'note'");
        view = (View) finder.findRequiredView(source, R.id.jiedanren, "field 'jiedanren'");
        target.jiedanren = (TextView) finder.castView(view, R.id.jiedanren, "field 'jiedanren'");
        view = (View) finder.findRequiredView(source, R.id.jiedanren_value, "field 'jiedanrenValue'");
        target.jiedanrenValue = (TextView) finder.castView(view, R.id.jiedanren_value, "field 'jiedanrenValue'");
        view = (View) finder.findRequiredView(source, R.id.jiedanshijian, "field 'jiedanshijian'");
        target.jiedanshijian = (TextView) finder.castView(view, R.id.jiedanshijian, "field 'jiedanshijian'");
        view = (View) finder.findRequiredView(source, R.id.jiedanshijian_value, "field 'jiedanshijianValue'");
        target.jiedanshijianValue = (TextView) finder.castView(view, R.id.jiedanshijian_value, "field 'jiedanshijianValue'");
        view = (View) finder.findRequiredView(source, R.id.bottom_re, "field 'bottomRe'");
        target.bottomRe = (RelativeLayout) finder.castView(view, R.id.bottom_re, "field 'bottomRe'");
        view = (View) finder.findRequiredView(source, R.id.goods_lin, "field 'goodsLin'");
        target.goodsLin = (LinearLayout) finder.castView(view, R.id.goods_lin, "field 'goodsLin'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views; a field assigned in bind
        // but left out here would keep its view.
        target.shopGroupListBack = null;
        target.shopGroupListTxt = null;
        target.titleRe = null;
        target.minGjImg = null;
        target.mingGjItemUsernamePone = null;
        target.orderno = null;
        target.mingGjItemAddress = null;
        target.note = null;
        target.jiedanren = null;
        target.jiedanrenValue = null;
        target.jiedanshijian = null;
        target.jiedanshijianValue = null;
        target.bottomRe = null;
        target.goodsLin = null;
    }
}
