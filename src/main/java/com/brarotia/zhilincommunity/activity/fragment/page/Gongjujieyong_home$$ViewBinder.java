/*
 * Wires the activity's layout views into its fields after inflation and routes taps on three of
 * them to one handler. bind looks up each required view by id and casts it into the matching
 * target field. For the back button, the title-right text and the OK button, it also attaches a
 * debouncing listener that passes the tapped view to onViewClicked; the list and the note text get
 * no listener. unbind clears the same five fields so the activity no longer holds the views.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarotia.zhilincommunity.R;

public class Gongjujieyong_home$$ViewBinder<T extends Gongjujieyong_home> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is missing from the layout, so
    // every field below is set once bind returns.
    view = finder.findRequiredView(source, R.id.shop_group_list_back, "field 'shopGroupListBack' and method 'onViewClicked'");
    target.shopGroupListBack = finder.castView(view, R.id.shop_group_list_back, "field 'shopGroupListBack'");
    // The listener goes on the looked-up view itself, so the shared handler receives that view and
    // can tell the three buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gj_list, "field 'gjList'");
    target.gjList = finder.castView(view, R.id.gj_list, "field 'gjList'");
    view = finder.findRequiredView(source, R.id.note_value, "field 'noteValue'");
    target.noteValue = finder.castView(view, R.id.note_value, "field 'noteValue'");
    view = finder.findRequiredView(source, R.id.gj_btn_ok, "field 'gjBtnOk' and method 'onViewClicked'");
    target.gjBtnOk = finder.castView(view, R.id.gj_btn_ok, "field 'gjBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.shopGroupListBack = null;
    target.titleRight = null;
    target.gjList = null;
    target.noteValue = null;
    target.gjBtnOk = null;
  }
}
