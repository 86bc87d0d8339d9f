/*
 * Lays out a category's icons in a two-row grid and opens Shenghuobaike_next for the icon tapped.
 * loadData reads a ShenghuobaikeBean.DataBean from the arguments under "gird", and Icon then
 * builds the adapter from its icon list. Icon sizes the grid from the screen width so that each
 * column takes a quarter of the screen. Icon uses the grid found in initView, so it relies on
 * initView having run before loadData.
 */
package com.brarotia.zhilincommunity.activity.login.community.shenghuobaike;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.adapter.ShbkGridViewAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.ShenghuobaikeBean;
import com.brarotia.zhilincommunity.view.IconGridView;

import zuo.biao.library.util.CommonUtil;

public class SHFirstFragment_1 extends BaseFragment {

    private HorizontalScrollView scrollView;
    private GridView iconGridView;
    DisplayMetrics dm;
    /**
     * The number of columns that fit across one screen width.
     */
    private int NUM = 4;
    private int hSpacing = 20;
    ShenghuobaikeBean.DataBean shenghuobaikeBean;
    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.secondfragment_activity,null);
        return view;
    }

    @Override
    public void clickEvent(View v) {

    }

    @Override
    public void initView(View view) {
        scrollView=(HorizontalScrollView)view.findViewById(R.id.scrollView);
        iconGridView=(IconGridView)view.findViewById(R.id.icongridView);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // The key "gird" must match the one used when the arguments bundle is filled.
        shenghuobaikeBean=(ShenghuobaikeBean.DataBean)getArguments().getSerializable("gird");
        Icon();
    }
    private void Icon(){
        dm = new DisplayMetrics();
        //取得窗口属性
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The adapter receives the icon count together with the icon list itself.
        final ShbkGridViewAdapter adapter = new ShbkGridViewAdapter(shenghuobaikeBean.getIcon().size(),shenghuobaikeBean.getIcon(), getActivity());
        iconGridView.setAdapter(adapter);
        int count = adapter.getCount();
        int columns = 0;
        // Splitting the cells over two rows gives half the count rounded up as columns. For
        // example, 7 cells give 4 columns, and 6 cells give 3.
        if (count % 2 == 0){
            columns = count / 2;
        }else{
            columns = count / 2 + 1;
        }
        //计算GridView的宽度
        int gridviewWidth = dm.widthPixels * columns / NUM;

        //给GridView指定宽高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconGridView.setLayoutParams(params);
        //设置GridView列的宽度
        iconGridView.setColumnWidth(dm.widthPixels /(NUM));
        //设置GrideView拉伸模式
        iconGridView.setStretchMode(GridView.NO_STRETCH);
        // A transparent selector hides the press highlight on grid cells.
        iconGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //设置GrideView列数
        iconGridView.setNumColumns(columns);
        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used directly as an index into the icon list to get the
                // name and id passed on.
                String name=shenghuobaikeBean.getIcon().get(position).getClass_name();
                String class_id=shenghuobaikeBean.getIcon().get(position).getId();
                //跳转
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Shenghuobaike_next.class).putExtra("state",name).putExtra("class_id",class_id),true);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
