/*
 * Connects the views of Act_Techan_List_Info to its fields and its click handler. bind looks up
 * seven views by id in the given source, stores each cast view in the matching target field, and
 * sends clicks on the back button and on the bottom bar to onViewClicked. unbind clears the same
 * seven fields so the target no longer holds the views.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarotia.zhilincommunity.R;

public class Act_Techan_List_Info$$ViewBinder<T extends Act_Techan_List_Info> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and method, and ButterKnife puts it in the error it raises
    // when this id is not in the layout.
    view = finder.findRequiredView(source, R.id.techan_back, "field 'techanBack' and method 'onViewClicked'");
    target.techanBack = finder.castView(view, R.id.techan_back, "field 'techanBack'");
    // A debouncing listener ignores a click that comes right after one it already passed on, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_name, "field 'infoName'");
    target.infoName = finder.castView(view, R.id.info_name, "field 'infoName'");
    view = finder.findRequiredView(source, R.id.title_re, "field 'titleRe'");
    target.titleRe = finder.castView(view, R.id.title_re, "field 'titleRe'");
    view = finder.findRequiredView(source, R.id.jinru, "field 'jinru'");
    target.jinru = finder.castView(view, R.id.jinru, "field 'jinru'");
    view = finder.findRequiredView(source, R.id.jinru_value, "field 'jinruValue'");
    target.jinruValue = finder.castView(view, R.id.jinru_value, "field 'jinruValue'");
    view = finder.findRequiredView(source, R.id.info_bottom, "field 'infoBottom' and method 'onViewClicked'");
    target.infoBottom = finder.castView(view, R.id.info_bottom, "field 'infoBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_web, "field 'infoWeb'");
    target.infoWeb = finder.castView(view, R.id.info_web, "field 'infoWeb'");
  }

  @Override
  public void unbind(T target) {
    // These lines must null exactly the fields that bind sets, so a field added in bind needs a
    // matching line here.
    target.techanBack = null;
    target.infoName = null;
    target.titleRe = null;
    target.jinru = null;
    target.jinruValue = null;
    target.infoBottom = null;
    target.infoWeb = null;
  }
}
