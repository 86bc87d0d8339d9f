/*
 * Shows a fixed menu of eight life-knowledge categories. Each text view is looked up with this
 * fragment as its click target, and clickEvent dispatches by view id. Seven entries open
 * Jiangkang, passing a header title as "state" and a category string as "class_id"; the
 * mother-and-baby entry opens Shenghuobaike_next instead. No data is loaded: the category titles
 * and ids are fixed in the click handler.
 */
package com.brarotia.zhilincommunity.activity.login.community.shenghuobaike;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.base.BaseFragment;

import zuo.biao.library.util.CommonUtil;

public class SHFirstFragment extends BaseFragment{


    /**
     * The fields only keep references to the views; all click handling goes through their ids in
     * clickEvent.
     */
    private TextView shenghuo,chushen,yangsheng,lvzhi,jianshen,chongwu,muying,lvyou;

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.firstfragment_activity,null);

        return view;
    }

    @Override
    public void clickEvent(View v) {
        switch (v.getId()){
            case R.id.shenghuobaike_chongwu:
                // Jiangkang shows the "state" text as its header and sends "class_id" with its
                // list requests.
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Jiangkang.class).putExtra("state","宠物知识").putExtra("class_id","15"),true);
                break;
            case R.id.shenghuobaike_chushen:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Jiangkang.class).putExtra("state","家有厨神").putExtra("class_id","14"),true);
                break;
            case R.id.shenghuobaike_jianshen:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Jiangkang.class).putExtra("state","健身达人").putExtra("class_id","16"),true);
                break;
            case R.id.shenghuobaike_lvyou:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Jiangkang.class).putExtra("state","旅游攻略").putExtra("class_id","11"),true);
                break;
            case R.id.shenghuobaike_lvzhi:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Jiangkang.class).putExtra("state","绿植之家").putExtra("class_id","17"),true);
                break;
            case R.id.shenghuobaike_muying:
                // Unlike the other entries, this one opens Shenghuobaike_next rather than
                // Jiangkang.
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Shenghuobaike_next.class).putExtra("state","母婴知识").putExtra("class_id","16"),true);
                break;
            case R.id.shenghuobaike_shenghuo:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Jiangkang.class).putExtra("state","生活常识").putExtra("class_id","12"),true);
                break;
            case R.id.shenghuobaike_yangsheng:
                CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Jiangkang.class).putExtra("state","养生休闲").putExtra("class_id","13"),true);
                break;

        }
    }

    @Override
    public void initView(View view) {
        // Passing this as the second argument makes each view report clicks to this fragment,
        // which is what routes them into clickEvent.
        muying=(TextView) $(R.id.shenghuobaike_muying,this);
        lvyou=(TextView) $(R.id.shenghuobaike_lvyou,this);
        shenghuo=(TextView) $(R.id.shenghuobaike_shenghuo,this);
        yangsheng=(TextView) $(R.id.shenghuobaike_yangsheng,this);
        chushen=(TextView) $(R.id.shenghuobaike_chushen,this);
        chongwu=(TextView) $(R.id.shenghuobaike_chongwu,this);
        jianshen=(TextView) $(R.id.shenghuobaike_jianshen,this);
        lvzhi=(TextView) $(R.id.shenghuobaike_lvzhi,this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Returning false leaves every touch event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
