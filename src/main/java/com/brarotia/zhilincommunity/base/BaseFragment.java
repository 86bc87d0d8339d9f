/*
 * Template fragment whose onCreateView inflates the root through getFragmentView, keeps it in
 * view, then runs initView and initListener. loadData is held back until onActivityCreated. The $
 * helpers search the stored root, so they only work after onCreateView has run.
 */
package com.brarotia.zhilincommunity.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = getFragmentView(inflater, container, savedInstanceState);

        //各控件UI设置
        initView(view);
        //事件监听设置
        initListener();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
      //数据加载
        loadData();
    }

    /**
     * Finds a child view and registers l as its click listener. The cast is unchecked, so a wrong
     * V fails with ClassCastException where the result is used. An unknown id returns null, which
     * makes setOnClickListener throw NullPointerException.
     */
    public <V extends View> V $(@IdRes int id, View.OnClickListener l) {
        V v = (V) view.findViewById(id);
        v.setOnClickListener(l);
        return v;
    }

    public <V extends View> V $(@IdRes int id) {
        V v = (V) view.findViewById(id);
        return v;
    }

    @Override
    public void onClick(View v) {
        clickEvent(v);
    }

    public abstract void clickEvent(View v);

    public abstract View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    public abstract void initListener();

    public abstract boolean onTouch(View v, MotionEvent ev);

    public abstract void loadData();
}
