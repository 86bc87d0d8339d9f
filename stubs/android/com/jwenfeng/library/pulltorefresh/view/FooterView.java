// Stand-in for com.jwenfeng.library.pulltorefresh.view.FooterView: the footer shown while pulling up.
package com.jwenfeng.library.pulltorefresh.view;

import android.view.View;

public interface FooterView {
    View getView();
}
