/*
 * Looks up the goods-list screen's back button, title bar, list view and title text in the given
 * source and stores each one in the target activity's fields. Only the back button gets a click
 * listener, and it calls the activity's no-argument onViewClicked. unbind clears the same four
 * fields.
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

public class Act_Techan_Goods_List$$ViewBinder<T extends Act_Techan_Goods_List> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // The description string names the field and the method this view serves, so a lookup that
      // fails on this id can say which binding it was for.
      View view =  (View)finder.findRequiredView(source, R.id.techan_back, "field 'techanBack' and method 'onViewClicked'");
      target.techanBack = (ImageButton)finder.castView(view, R.id.techan_back, "field 'techanBack'");
      // Clicks go through the debouncing listener before doClick forwards them to onViewClicked,
      // which takes no view here because only one view is wired to it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      view =  (View)finder.findRequiredView(source, R.id.title_re, "field 'titleRe'");
      target.titleRe = (RelativeLayout)finder.castView(view, R.id.title_re, "field 'titleRe'");
      view =  (View)finder.findRequiredView(source, R.id.techan_goods_list, "field 'techanGoodsList'");
      target.techanGoodsList = (ListView)finder.castView(view, R.id.techan_goods_list, "field 'techanGoodsList'");
      view =  (View)finder.findRequiredView(source, R.id.techan_goods_name, "field 'techanGoodsName'");
      target.techanGoodsName = (TextView)finder.castView(view, R.id.techan_goods_name, "field 'techanGoodsName'");
    }

    @Override
    public void unbind(T target) {
      // Setting the fields to null drops the activity's references to its views; the click
      // listener set in bind stays on the view.
      target.techanBack = null;
      target.titleRe = null;
      target.techanGoodsList = null;
      target.techanGoodsName = null;
    }
}
