package com.brarotia.zhilincommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of icons placed inside scrolling containers: it takes the height of all its rows instead of
 * scrolling itself.
 */
public class IconGridView extends GridView {

    public IconGridView(Context context) {
        super(context);
    }

    public IconGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
