// Stand-in for com.jwenfeng.library.pulltorefresh.BaseRefreshListener: what a pull asks for.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
