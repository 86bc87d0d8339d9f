package com.brarotia.zhilincommunity.view.goods_info_dialog.ui;

import java.util.List;

/**
 * Told the positions of the selected tags after each tap on a FlowTagLayout.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
