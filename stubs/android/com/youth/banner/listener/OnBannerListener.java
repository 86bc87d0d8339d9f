// Stand-in for com.youth.banner.listener.OnBannerListener (banner 1.x): a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
