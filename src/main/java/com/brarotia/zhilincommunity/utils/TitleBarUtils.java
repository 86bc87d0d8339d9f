package com.brarotia.zhilincommunity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Keeps a page's top bar clear of a translucent status bar: the spacer view above the bar takes
 * the status bar's height when the window draws under it, and no height otherwise.
 */
public class TitleBarUtils {

    private TitleBarUtils() {
    }

    public static void initSpace(View root, int spaceId) {
        View space = root.findViewById(spaceId);
        if (space == null) {
            return;
        }
        int height = 0;
        Activity activity = findActivity(root.getContext());
        if (activity != null && (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            height = StatusBarUtil.getStatusBarHeight(activity);
        }
        ViewGroup.LayoutParams params = space.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        space.setLayoutParams(params);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
