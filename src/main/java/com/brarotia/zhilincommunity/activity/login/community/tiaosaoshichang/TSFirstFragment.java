/*
 * Shows a fixed panel of eight category entries and, when one is tapped, opens Wodefabu for that
 * category. loadData reads the serializable DataBean stored under the "gird" argument key into
 * shenghuobaikeBean. clickEvent forwards that bean with every launch, so a tap handled before
 * loadData runs sends a null "class" extra. Each category's label and class_id ("1" to "8") is
 * hard-coded here rather than read from the bean.
 */
package com.brarotia.zhilincommunity.activity.login.community.tiaosaoshichang;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.TiaosaoshichangBean;

import zuo.biao.library.util.CommonUtil;

public class TSFirstFragment extends BaseFragment {
    private TextView shuma;
    private TextView muying;
    private TextView fuzhuang;
    private TextView xiangbao;
    private TextView jiaju;
    private TextView wanju;
    private TextView meirong;
    private TextView tushu;
    /**
     * Category data handed in through the fragment arguments; passed unchanged as the "class"
     * extra on every category launch.
     */
    TiaosaoshichangBean.DataBean shenghuobaikeBean;

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params of tsfirstfragment_activity are not
        // resolved against a container here.
        View view = inflater.inflate(R.layout.tsfirstfragment_activity, null);

        return view;
    }

    @Override
    public void clickEvent(View v) {
        // Each case starts Wodefabu with three extras: state holds the displayed category name,
        // class_id its fixed id, and class the whole DataBean. A view id not listed here falls
        // through with no action.
        switch (v.getId()) {
            case R.id.tiaosaoshichang_shuma:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Wodefabu.class).putExtra("state", "数码设备").putExtra("class_id", "1").putExtra("class", shenghuobaikeBean), true);

                break;
            case R.id.tiaosaoshichang_muying:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Wodefabu.class).putExtra("state", "母婴用品").putExtra("class_id", "2").putExtra("class", shenghuobaikeBean), true);

                break;
            case R.id.tiaosaoshichang_fuzhuang:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Wodefabu.class).putExtra("state", "服装鞋帽").putExtra("class_id", "3").putExtra("class", shenghuobaikeBean), true);

                break;
            case R.id.tiaosaoshichang_xiangbao:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Wodefabu.class).putExtra("state", "箱包世界").putExtra("class_id", "4").putExtra("class", shenghuobaikeBean), true);

                break;
            case R.id.tiaosaoshichang_jiaju:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Wodefabu.class).putExtra("state", "家居家具").putExtra("class_id", "5").putExtra("class", shenghuobaikeBean), true);

                break;
            case R.id.tiaosaoshichang_wanju:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Wodefabu.class).putExtra("state", "玩具乐器").putExtra("class_id", "6").putExtra("class", shenghuobaikeBean), true);

                break;
            // The tushu case sends "7" and meirong sends "8", following the id numbering rather
            // than the order the fields are declared.
            case R.id.tiaosaoshichang_tushu:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Wodefabu.class).putExtra("state", "图书音像").putExtra("class_id", "7").putExtra("class", shenghuobaikeBean), true);

                break;
            case R.id.tiaosaoshichang_meirong:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Wodefabu.class).putExtra("state", "美容保健").putExtra("class_id", "8").putExtra("class", shenghuobaikeBean), true);

                break;
        }
    }

    @Override
    public void initView(View view) {
        shuma = $(R.id.tiaosaoshichang_shuma, this);
        muying = $(R.id.tiaosaoshichang_muying, this);
        fuzhuang = $(R.id.tiaosaoshichang_fuzhuang, this);
        xiangbao = $(R.id.tiaosaoshichang_xiangbao, this);
        jiaju = $(R.id.tiaosaoshichang_jiaju, this);
        wanju = $(R.id.tiaosaoshichang_wanju, this);
        tushu = $(R.id.tiaosaoshichang_tushu, this);
        meirong = $(R.id.tiaosaoshichang_meirong, this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // getArguments() returns null when no arguments were set, and this call would then throw a
        // NullPointerException. If arguments exist but lack a "gird" entry, the bean is left null.
        shenghuobaikeBean = (TiaosaoshichangBean.DataBean) getArguments().getSerializable("gird");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so touches are not consumed here.
        return false;
    }
}
