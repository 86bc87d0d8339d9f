/*
 * Abstract fragment that leaves the ScrollableContainer methods to subclasses.
 */
package com.brarotia.zhilincommunity.base;

import android.support.v4.app.Fragment;

import com.lzy.widget.HeaderScrollHelper;

public abstract class HeaderViewPagerFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {


}
