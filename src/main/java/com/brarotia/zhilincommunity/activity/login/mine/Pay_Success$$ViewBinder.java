/*
 * Connects Pay_Success to its layout. bind looks up each view by id in the given source, casts it
 * to the field's type and assigns it. It also attaches click handlers to back, back_home and
 * back_order that forward to onViewClicked. unbind clears the same ten fields.
 */
package com.brarotia.zhilincommunity.activity.login.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarotia.zhilincommunity.R;

/**
 * The bound T extends Pay_Success lets this class assign Pay_Success's package-private fields
 * directly, which requires both classes to share a package.
 */
public class Pay_Success$$ViewBinder<T extends Pay_Success> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is absent, so every listed view
        // must exist in the bound layout. The text names both the field and the method tied to the
        // id, so the error message points at them.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.success_title, "field 'successTitle'");
        target.successTitle = finder.castView(view, R.id.success_title, "field 'successTitle'");
        view = finder.findRequiredView(source, R.id.success_value, "field 'successValue'");
        target.successValue = finder.castView(view, R.id.success_value, "field 'successValue'");
        view = finder.findRequiredView(source, R.id.back_home, "field 'backHome' and method 'onViewClicked'");
        target.backHome = finder.castView(view, R.id.back_home, "field 'backHome'");
        // This forwards the same way as back does; onViewClicked tells the three buttons apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.back_order, "field 'backOrder' and method 'onViewClicked'");
        target.backOrder = finder.castView(view, R.id.back_order, "field 'backOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views get no click binding; successGridview receives its item listener in
        // Pay_Success.initView instead.
        view = finder.findRequiredView(source, R.id.top230, "field 'top230'");
        target.top230 = finder.castView(view, R.id.top230, "field 'top230'");
        view = finder.findRequiredView(source, R.id.success_img, "field 'successImg'");
        target.successImg = finder.castView(view, R.id.success_img, "field 'successImg'");
        view = finder.findRequiredView(source, R.id.success_name, "field 'successName'");
        target.successName = finder.castView(view, R.id.success_name, "field 'successName'");
        view = finder.findRequiredView(source, R.id.success_info, "field 'successInfo'");
        target.successInfo = finder.castView(view, R.id.success_info, "field 'successInfo'");
        view = finder.findRequiredView(source, R.id.success_gridview, "field 'successGridview'");
        target.successGridview = finder.castView(view, R.id.success_gridview, "field 'successGridview'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views, so any of these fields
        // read after unbind is null.
        target.back = null;
        target.successTitle = null;
        target.successValue = null;
        target.backHome = null;
        target.backOrder = null;
        target.top230 = null;
        target.successImg = null;
        target.successName = null;
        target.successInfo = null;
        target.successGridview = null;
    }
}
