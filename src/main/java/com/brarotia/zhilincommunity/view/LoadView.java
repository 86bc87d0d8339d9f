package com.brarotia.zhilincommunity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jwenfeng.library.pulltorefresh.view.FooterView;
import com.brarotia.zhilincommunity.R;

/**
 * Pull-to-refresh footer: a spinner with a loading line, revealed as the list is pulled up.
 */
public class LoadView extends FrameLayout implements FooterView {

    public LoadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_footer, this, true);
    }

    @Override
    public View getView() {
        return this;
    }
}
