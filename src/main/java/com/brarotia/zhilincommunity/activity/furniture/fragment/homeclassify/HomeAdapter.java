package com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify;

/**
 * The right-hand list of the category page. Jiaju_Home_Classify only declares a field of this
 * type and shows its categories through HomeItemAdapter, so it has no members.
 */
public class HomeAdapter {
}
