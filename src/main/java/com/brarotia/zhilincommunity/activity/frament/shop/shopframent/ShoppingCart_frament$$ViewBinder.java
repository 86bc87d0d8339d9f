/*
 * Binds the back ImageButton with id shopping_cart_back into the fragment's shoppingCartBack field
 * when the view is bound, failing if that view is absent, and clears the field again on unbind.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopframent;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.brarotia.zhilincommunity.R;

public class ShoppingCart_frament$$ViewBinder<T extends ShoppingCart_frament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = finder.findRequiredView(source, R.id.shopping_cart_back, "field 'shoppingCartBack'");
    target.shoppingCartBack = finder.castView(view, R.id.shopping_cart_back, "field 'shoppingCartBack'");
  }

  @Override
  public void unbind(T target) {
    target.shoppingCartBack = null;
  }
}
