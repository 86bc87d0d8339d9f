/*
 * Finds the back button, the title bar and two images in the source and assigns them to the target
 * activity's fields. The back button and both images each get a debouncing click listener that
 * passes the clicked view to onViewClicked, which tells the three apart by id. unbind sets all
 * four fields back to null.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarotia.zhilincommunity.R;

public class Act_Techan_HSLBG$$ViewBinder<T extends Act_Techan_HSLBG> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // The description string lists both the field and the method, because this view is stored
      // and also wired for clicks.
      View view =  (View)finder.findRequiredView(source, R.id.techan_back, "field 'techanBack' and method 'onViewClicked'");
      target.techanBack = (ImageButton)finder.castView(view, R.id.techan_back, "field 'techanBack'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Forwarding the clicked view p0 is what lets the single onViewClicked switch on its id.
          target.onViewClicked(p0);
        }
      });
      view =  (View)finder.findRequiredView(source, R.id.title_re, "field 'titleRe'");
      target.titleRe = (RelativeLayout)finder.castView(view, R.id.title_re, "field 'titleRe'");
      // The first image follows the same pattern as the back button: it is stored in techan1Img
      // and given the shared click handler.
      view =  (View)finder.findRequiredView(source, R.id.techan_1_img, "field 'techan1Img' and method 'onViewClicked'");
      target.techan1Img = (ImageView)finder.castView(view, R.id.techan_1_img, "field 'techan1Img'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The second image is stored and wired the same way; its id leads to the classify-list case
      // in onViewClicked.
      view =  (View)finder.findRequiredView(source, R.id.techan_2_img, "field 'techan2Img' and method 'onViewClicked'");
      target.techan2Img = (ImageView)finder.castView(view, R.id.techan_2_img, "field 'techan2Img'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind(T target) {
      // Nulling the four fields drops the activity's references to its views; the click listeners
      // remain on the views.
      target.techanBack = null;
      target.titleRe = null;
      target.techan1Img = null;
      target.techan2Img = null;
    }
}
