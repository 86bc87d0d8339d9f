/*
 * Connects the group-buying screen's fields to its layout views and routes their clicks. bind
 * looks up each view by id in source, casts it to the field's type and stores it on target. The
 * four clickable views also get a listener that forwards to target.onViewClicked; the list view
 * gets none. unbind sets the same five fields back to null, so bind must run again before they are
 * used.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarotia.zhilincommunity.R;

public class Act_group_buying$$ViewBinder<T extends Act_group_buying> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.shop_group_list_back, "field 'shopGroupListBack' and method 'onViewClicked'");
    target.shopGroupListBack = finder.castView(view, R.id.shop_group_list_back, "field 'shopGroupListBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on one tab reloads the
    // list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_end, "field 'groupEnd' and method 'onViewClicked'");
    target.groupEnd = finder.castView(view, R.id.group_end, "field 'groupEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_now, "field 'groupNow' and method 'onViewClicked'");
    target.groupNow = finder.castView(view, R.id.group_now, "field 'groupNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_start, "field 'groupStart' and method 'onViewClicked'");
    target.groupStart = finder.castView(view, R.id.group_start, "field 'groupStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_group_list, "field 'shopGroupList'");
    target.shopGroupList = finder.castView(view, R.id.shop_group_list, "field 'shopGroupList'");
  }

  @Override public void unbind(T target) {
    target.shopGroupListBack = null;
    target.groupEnd = null;
    target.groupNow = null;
    target.groupStart = null;
    target.shopGroupList = null;
  }
}
