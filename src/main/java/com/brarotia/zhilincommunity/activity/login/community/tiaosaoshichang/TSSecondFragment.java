/*
 * Lays out the category icons from the passed DataBean as a horizontally scrolling grid of two
 * rows and opens Wodefabu for the tapped icon. loadData reads the bean from the "gird" argument
 * and then calls Icon. Icon needs the views bound in initView and a non-null bean. It sizes the
 * grid from the screen width so that NUM columns fill one screen width, and the rest scroll
 * sideways inside the HorizontalScrollView.
 */
package com.brarotia.zhilincommunity.activity.login.community.tiaosaoshichang;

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
import com.brarotia.zhilincommunity.adapter.TsscGridViewAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.TiaosaoshichangBean;
import com.brarotia.zhilincommunity.view.IconGridView;

import zuo.biao.library.util.CommonUtil;

public class TSSecondFragment extends BaseFragment {
    private HorizontalScrollView scrollView;
    private GridView iconGridView;
    DisplayMetrics dm;
    /**
     * Number of columns visible across one screen width; also the divisor for column width.
     */
    private int NUM = 4;
    private int hSpacing = 20;
    TiaosaoshichangBean.DataBean shenghuobaikeBean;

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.secondfragment_activity, null);

        return view;
    }

    @Override
    public void clickEvent(View v) {
    }

    @Override
    public void initView(View view) {
        scrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);
        // Cast to IconGridView but stored as GridView; only GridView methods are used afterwards.
        iconGridView = (IconGridView) view.findViewById(R.id.icongridView);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        shenghuobaikeBean = (TiaosaoshichangBean.DataBean) getArguments().getSerializable("gird");
        Icon();

    }

    private void Icon() {
        dm = new DisplayMetrics();
        //获取屏幕尺寸信息
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The adapter receives the icon list together with a count equal to its size plus eight.
        TsscGridViewAdapter adapter = new TsscGridViewAdapter(shenghuobaikeBean.getIcon().size() + 8, shenghuobaikeBean.getIcon(), getActivity());
        iconGridView.setAdapter(adapter);
        //按两行计算列数
        int count = adapter.getCount();
        int hang = 0;
        // Rounds count / 2 up to get the number of columns needed to fit every item in two rows:
        // 13 items give 7 columns, and 14 also give 7.
        if (count % 2 == 0) {
            hang = count / 2;
        } else {
            hang = count / 2 + 1;
        }
        // Grid width is one column width times the column count. With a 1080 px screen and 7
        // columns, 1080 * 7 / 4 = 1890 px, which is wider than the screen, so the enclosing scroll
        // view can scroll.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(dm.widthPixels * hang / NUM, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconGridView.setLayoutParams(linearParams);
        iconGridView.setColumnWidth(dm.widthPixels / NUM);
        // NO_STRETCH keeps each column at exactly widthPixels / NUM, so the columns add up to the
        // width set above.
        iconGridView.setStretchMode(GridView.NO_STRETCH);
        iconGridView.setNumColumns(hang);
        iconGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The grid position indexes straight into getIcon(). The icon's own class name and id
        // replace the fixed values that TSFirstFragment uses.
        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //position为 点击的位置
                String name = shenghuobaikeBean.getIcon().get(position).getClass_name();
                String class_id = shenghuobaikeBean.getIcon().get(position).getId();
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Wodefabu.class).putExtra("state", name).putExtra("class_id", class_id).putExtra("class", shenghuobaikeBean), true);

            }
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
