/*
 * Each enable method adds its bar's tint view to the decor view the first time it is enabled;
 * later calls only show or hide it. The tint colour setters affect only bars whose view already
 * exists, so a bar must be enabled before it is coloured.
 */
package com.brarotia.zhilincommunity.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Paints colour behind translucent system bars: a view the height of the status bar at the top of
 * the window's decor view and one the height of the navigation bar at its bottom.
 */
public class SystemBarTintManager {

    /**
     * The activity whose window decor view receives the tint views.
     */
    private final Activity activity;
    private View statusBarTintView;
    private View navBarTintView;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        // Created once, on the first enable. Disabling a bar that was never enabled creates
        // nothing.
        if (enabled && statusBarTintView == null) {
            statusBarTintView = addTintView(systemDimen("status_bar_height"), Gravity.TOP);
        }
        if (statusBarTintView != null) {
            // GONE hides the view without removing it, so enabling again reuses the same view.
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        if (enabled && navBarTintView == null) {
            navBarTintView = addTintView(systemDimen("navigation_bar_height"), Gravity.BOTTOM);
        }
        if (navBarTintView != null) {
            navBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /** Tints both bars with a colour resource. */
    public void setTintResource(int res) {
        // A bar that has not been enabled keeps no colour from this call.
        setStatusBarTintResource(res);
        setNavigationBarTintResource(res);
    }

    public void setStatusBarTintResource(int res) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundResource(res);
        }
    }

    public void setNavigationBarTintResource(int res) {
        if (navBarTintView != null) {
            navBarTintView.setBackgroundResource(res);
        }
    }

    private View addTintView(int height, int gravity) {
        // The decor view is cast to a ViewGroup. The new view gets FrameLayout parameters whose
        // gravity places it at the top or bottom.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        view.setLayoutParams(params);
        // Added as the last child, so it draws over the window's content.
        decor.addView(view);
        return view;
    }

    private int systemDimen(String name) {
        Resources res = activity.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // If the system defines no such dimension, the height is 0 and the tint view takes no
        // space.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
