/*
 * Binds the specialty list screen's back button, title bar, name text and list view into the
 * target activity's fields. Back-button clicks go to onViewClicked along with the clicked view.
 * unbind resets the same four fields to null.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarotia.zhilincommunity.R;

public class Act_Techan_List$$ViewBinder<T extends Act_Techan_List> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // The back button is the only view here with a click listener; the activity switches on the
      // id of the view it receives.
      View view =  (View)finder.findRequiredView(source, R.id.techan_back, "field 'techanBack' and method 'onViewClicked'");
      target.techanBack = (ImageButton)finder.castView(view, R.id.techan_back, "field 'techanBack'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view =  (View)finder.findRequiredView(source, R.id.title_re, "field 'titleRe'");
      target.titleRe = (RelativeLayout)finder.castView(view, R.id.title_re, "field 'titleRe'");
      // guanName is the text view that initView fills with the name extra.
      view =  (View)finder.findRequiredView(source, R.id.guan_name, "field 'guanName'");
      target.guanName = (TextView)finder.castView(view, R.id.guan_name, "field 'guanName'");
      view =  (View)finder.findRequiredView(source, R.id.techan_list, "field 'techanList'");
      target.techanList = (ListView)finder.castView(view, R.id.techan_list, "field 'techanList'");
    }

    @Override
    public void unbind(T target) {
      // Nulling the fields drops the views held by the activity; the back button's listener stays
      // on it.
      target.techanBack = null;
      target.titleRe = null;
      target.guanName = null;
      target.techanList = null;
    }
}
