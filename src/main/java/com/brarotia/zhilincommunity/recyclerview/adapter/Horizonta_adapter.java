package com.brarotia.zhilincommunity.recyclerview.adapter;

/**
 * The horizontal strip of the furniture home's tabs. ShouYe_frament2 only declares a field of
 * this type (its tabs run on the MagicIndicator), so it has no members.
 */
public class Horizonta_adapter {
}
