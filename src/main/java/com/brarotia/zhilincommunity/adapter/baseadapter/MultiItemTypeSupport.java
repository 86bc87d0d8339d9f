/*
 * Contract an adapter uses to choose a row's view type and layout.
 */
package com.brarotia.zhilincommunity.adapter.baseadapter;

public interface MultiItemTypeSupport<T>
{
    int getLayoutId(int itemType, T t);

    int getItemViewType(int position, T t);

    int getViewTypeCount();
}
