/*
 * Cart callbacks: price and count updates, and an item's checked state by position.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

public interface OnShoppingCartChangeListener {
	void onDataChange(String price, String number);
	void onSelectItem(boolean isChecked, int childPosition, int groupPosition);
}
