/*
 * Binds the invite screen's thirteen view fields to their layout views and wires click listeners
 * onto six of them. Each entry in bind follows the same two steps: find the view by id, then cast
 * it into the matching field. The six clickable views all forward to the target's single
 * onViewClicked method, which tells them apart by view id. bind must run after the target's layout
 * is set, and unbind clears every field it filled.
 */
package com.brarotia.zhilincommunity.activity.login.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarotia.zhilincommunity.R;
import com.youth.banner.Banner;

public class Act_invite$$ViewBinder<T extends Act_invite> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Ids whose description mentions 'onViewClicked' get both a field and a click listener;
        // the plain ones, such as ll_topbar, get only the field.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick runs,
        // so a double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // castView converts the found View to the declared type of the target field, so the layout
        // view must match that type.
        view = finder.findRequiredView(source, R.id.ll_topbar, "field 'llTopbar'");
        target.llTopbar = finder.castView(view, R.id.ll_topbar, "field 'llTopbar'");
        view = finder.findRequiredView(source, R.id.xianqing_banner, "field 'xianqingBanner'");
        target.xianqingBanner = finder.castView(view, R.id.xianqing_banner, "field 'xianqingBanner'");
        view = finder.findRequiredView(source, R.id.invte_number, "field 'invteNumber'");
        target.invteNumber = finder.castView(view, R.id.invte_number, "field 'invteNumber'");
        view = finder.findRequiredView(source, R.id.invte_copy, "field 'invteCopy' and method 'onViewClicked'");
        target.invteCopy = finder.castView(view, R.id.invte_copy, "field 'invteCopy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_number, "field 'userNumber'");
        target.userNumber = finder.castView(view, R.id.user_number, "field 'userNumber'");
        view = finder.findRequiredView(source, R.id.more_info, "field 'moreInfo' and method 'onViewClicked'");
        target.moreInfo = finder.castView(view, R.id.more_info, "field 'moreInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.guize_value, "field 'guizeValue'");
        target.guizeValue = finder.castView(view, R.id.guize_value, "field 'guizeValue'");
        view = finder.findRequiredView(source, R.id.lijiyaoqing, "field 'lijiyaoqing' and method 'onViewClicked'");
        target.lijiyaoqing = finder.castView(view, R.id.lijiyaoqing, "field 'lijiyaoqing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fuze, "field 'fuze'");
        target.fuze = finder.castView(view, R.id.fuze, "field 'fuze'");
        view = finder.findRequiredView(source, R.id.yiqaoqing, "field 'yiqaoqing' and method 'onViewClicked'");
        target.yiqaoqing = finder.castView(view, R.id.yiqaoqing, "field 'yiqaoqing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.invite_web, "field 'inviteWeb'");
        target.inviteWeb = finder.castView(view, R.id.invite_web, "field 'inviteWeb'");
    }

    /**
     * Nulls each of the thirteen fields that bind set, so the target no longer holds references to
     * its views.
     */
    @Override
    public void unbind(T target) {
        target.tvBack = null;
        target.tvCity = null;
        target.llTopbar = null;
        target.xianqingBanner = null;
        target.invteNumber = null;
        target.invteCopy = null;
        target.userNumber = null;
        target.moreInfo = null;
        target.guizeValue = null;
        target.lijiyaoqing = null;
        target.fuze = null;
        target.yiqaoqing = null;
        target.inviteWeb = null;
    }
}
