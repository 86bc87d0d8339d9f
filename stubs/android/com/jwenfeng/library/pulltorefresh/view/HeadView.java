// Stand-in for com.jwenfeng.library.pulltorefresh.view.HeadView: the header shown while pulling down.
package com.jwenfeng.library.pulltorefresh.view;

import android.view.View;

public interface HeadView {
    View getView();

    void begin();

    void progress(float progress, float all);

    void finishing(float moveY, float all);

    void loading();

    void normal();
}
