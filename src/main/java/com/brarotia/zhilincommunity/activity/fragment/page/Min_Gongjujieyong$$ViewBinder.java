/*
 * Attaches four views of the min_gongjujieyong layout to the activity's fields, wires the back
 * button and title text to onViewClicked, and clears the fields again in unbind.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarotia.zhilincommunity.R;

public class Min_Gongjujieyong$$ViewBinder<T extends Min_Gongjujieyong> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent from the layout, so layout
    // ids and field names must stay in step.
    view = finder.findRequiredView(source, R.id.shop_group_list_back, "field 'shopGroupListBack' and method 'onViewClicked'");
    target.shopGroupListBack = finder.castView(view, R.id.shop_group_list_back, "field 'shopGroupListBack'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_group_list_txt, "field 'shopGroupListTxt' and method 'onViewClicked'");
    target.shopGroupListTxt = finder.castView(view, R.id.shop_group_list_txt, "field 'shopGroupListTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound without listeners; row clicks on minGjList are set in the
    // activity's initView.
    view = finder.findRequiredView(source, R.id.title_re, "field 'titleRe'");
    target.titleRe = finder.castView(view, R.id.title_re, "field 'titleRe'");
    view = finder.findRequiredView(source, R.id.min_gj_list, "field 'minGjList'");
    target.minGjList = finder.castView(view, R.id.min_gj_list, "field 'minGjList'");
  }

  /**
   * Nulls every bound field, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.shopGroupListBack = null;
    target.shopGroupListTxt = null;
    target.titleRe = null;
    target.minGjList = null;
  }
}
