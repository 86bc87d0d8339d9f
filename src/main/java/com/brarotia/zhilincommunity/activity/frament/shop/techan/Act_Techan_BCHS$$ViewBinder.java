/*
 * Binds the views of Act_Techan_BCHS for ButterKnife. bind looks up five views by id, casts each
 * one into its field on target, and sends clicks on the back button and both images to
 * target.onViewClicked; unbind sets those fields back to null. findRequiredView throws if an id is
 * absent, using the quoted text to name the field.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarotia.zhilincommunity.R;

public class Act_Techan_BCHS$$ViewBinder<T extends Act_Techan_BCHS> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view variable is reused for each lookup in turn.
    View view;
    view = finder.findRequiredView(source, R.id.techan_back, "field 'techanBack' and method 'onViewClicked'");
    target.techanBack = finder.castView(view, R.id.techan_back, "field 'techanBack'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps leads to a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleRe gets no click listener, unlike the three clickable views.
    view = finder.findRequiredView(source, R.id.title_re, "field 'titleRe'");
    target.titleRe = finder.castView(view, R.id.title_re, "field 'titleRe'");
    view = finder.findRequiredView(source, R.id.techan_1_img, "field 'techan1Img' and method 'onViewClicked'");
    target.techan1Img = finder.castView(view, R.id.techan_1_img, "field 'techan1Img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.techan_2_img, "field 'techan2Img' and method 'onViewClicked'");
    target.techan2Img = finder.castView(view, R.id.techan_2_img, "field 'techan2Img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Clears the field references only; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.techanBack = null;
    target.titleRe = null;
    target.techan1Img = null;
    target.techan2Img = null;
    target.title = null;
  }
}
