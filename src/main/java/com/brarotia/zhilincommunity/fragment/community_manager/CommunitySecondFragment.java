/*
 * Shows a second page of community shortcut icons, using the entries after the first ten of the tb
 * list passed in the fragment arguments under "gird". loadData reads that bean and calls Icon,
 * which binds the list to a grid adapter, sizes the grid from the screen width in fifths, and
 * installs a click handler. Each tap maps the grid position back to its tb index by adding ten. It
 * then chooses a destination activity from the entry's link type (and, for type 1, its stype),
 * passing ids and names from the entry as intent extras. Some types log an analytics event or are
 * gated by Isyouke checks before launching.
 */
package com.brarotia.zhilincommunity.fragment.community_manager;

import android.content.Intent;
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
import com.brarotia.zhilincommunity.activity.express.Express_index;
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_Shop_Yiji;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_home;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_store;
import com.brarotia.zhilincommunity.activity.frament.shop.jiucha.Act_ChaJiu_home;
import com.brarotia.zhilincommunity.activity.frament.shop.techan.Act_Techan;
import com.brarotia.zhilincommunity.activity.login.community.bianmin.Act_BianMin_Sort;
import com.brarotia.zhilincommunity.activity.login.community.fangwuzushou.Fangwuzushou;
import com.brarotia.zhilincommunity.activity.login.community.shenghuobaike.Shenghuobaike;
import com.brarotia.zhilincommunity.activity.login.community.shequwenming.Shequwenming;
import com.brarotia.zhilincommunity.activity.login.community.showshop.Act_Show_shop;
import com.brarotia.zhilincommunity.activity.login.community.tiaosaoshichang.Tiaosaoshichang;
import com.brarotia.zhilincommunity.activity.login.community.wuyefuwu.Wuyefuwu;
import com.brarotia.zhilincommunity.activity.login.community.yaofuli.Yaofuli;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangpinxiangqing;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Zhoubianshangjia_fenlei;
import com.brarotia.zhilincommunity.activity.login.community.zhutiyingxiao.Bianminfuwu;
import com.brarotia.zhilincommunity.activity.login.score.Act_FuLi_Shop;
import com.brarotia.zhilincommunity.adapter.CommunityGridViewAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.Community_fragmentBean;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.IconGridView;
import com.umeng.analytics.MobclickAgent;

import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;

public class CommunitySecondFragment extends BaseFragment {
    private HorizontalScrollView scrollView;
    private GridView iconGridView;
    /**
     * Number of icon columns that fit across the screen width; each column is widthPixels / NUM
     * wide, so a 1080 px screen gives 216 px columns.
     */
    private int NUM = 5;
    /**
     * Filled from the default display in Icon before any width is computed from it.
     */
    DisplayMetrics dm;
    private int hSpacing = 20;
    /**
     * Set in loadData from the fragment arguments; its tb list holds every icon entry, and this
     * page works from index 10 onward, so the list is expected to hold more than ten entries.
     */
    Community_fragmentBean.DataBean dataBean;
    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container is used to resolve the root's layout
        // attributes here.
        View view = inflater.inflate(R.layout.secondfragment_activity,null);
        return view;
    }

    /**
     * Left empty; taps on icons are handled by the item listener set in Icon instead.
     */
    @Override
    public void clickEvent(View v) {

    }

    @Override
    public void initView(View view) {
        scrollView = view.findViewById(R.id.scrollView);
        // The view is an IconGridView but is kept in a GridView field, so only GridView methods
        // are used on it below.
        iconGridView = (IconGridView) view.findViewById(R.id.icongridView);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Requires the fragment to have been created with a Serializable
        // Community_fragmentBean.DataBean under the key "gird"; Icon reads both dataBean and
        // iconGridView, so initView must have run before this.
        dataBean = (Community_fragmentBean.DataBean) getArguments().getSerializable("gird");
        Icon();
    }

    private void Icon(){
        dm = new DisplayMetrics();
        // Reads the current display size into dm; widthPixels drives both the column width and the
        // computed grid width below.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // This page shows the icons after the first 10
        CommunityGridViewAdapter iconAdapter = new CommunityGridViewAdapter(dataBean.getTb().size()-10,dataBean.getTb(),getActivity());
        iconGridView.setAdapter(iconAdapter);

        // The item count is halved, rounding up, giving the number of columns when the items fill
        // two rows: 7 items give 7/2+1 = 4 columns, and 8 items give 4.
        int columns = iconAdapter.getCount();

        if(columns % 2 == 0){ // 列数为偶数列
            columns = columns / 2;
        } else{ // 奇数列
            columns = columns /2 + 1;
        }

        // Width of the whole grid at NUM columns per screen: with 4 columns on a 1080 px screen
        // this is 1080*4/5 = 864 px; multiplying before dividing keeps the integer result exact.
        int gridviewWidth = dm.widthPixels * columns / NUM;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Fixed column width of one fifth of the screen; NO_STRETCH keeps columns at this width
        // instead of expanding them into spare space.
        iconGridView.setColumnWidth(dm.widthPixels/NUM);
        iconGridView.setStretchMode(GridView.NO_STRETCH);
        iconGridView.setSelector(new ColorDrawable(000));// 设置gidview选中时背景为透明，避免在滑动或点击gridview时有背景色
        // Five columns per row, matching NUM.
        iconGridView.setNumColumns(5);
        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long dap) {
                // Grid position p maps to tb index p+10 because this page starts after the first
                // ten entries, so position 0 opens entry 10. Link types are compared as strings,
                // and a type matched by no branch makes the tap do nothing.
                if (dataBean.getTb().get(position+10).getLink_type().equals("3")){
                    //进入该小区主题营销
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Bianminfuwu.class)
                            .putExtra("id",dataBean.getTb().get(position+10).getLink_id()),true);
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("1")){
                    // Link type 1 branches again on stype: 3 and 4 open different shop screens
                    // with the plate name, merchant admin id and shop id. Any other stype opens a
                    // merchant detail page.
                    if (dataBean.getTb().get(position+10).getStype().equals("3")){//家居
                        //进入家居界面
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), JiaJu_Home.class)
                                .putExtra("plate_name",dataBean.getTb().get(position+10).getPlate_name())
                                .putExtra("merchant_admin_id",dataBean.getTb().get(position+10).getMerchant_admin_id())
                                .putExtra("shop_id",dataBean.getTb().get(position+10).getShop_id()),true);
                    }else if (dataBean.getTb().get(position+10).getStype().equals("4")){
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_shop_store.class)
                                .putExtra("plate_name",dataBean.getTb().get(position+10).getPlate_name())
                                .putExtra("merchant_admin_id",dataBean.getTb().get(position+10).getMerchant_admin_id())
                                .putExtra("shop_id",dataBean.getTb().get(position+10).getShop_id()),true);
                    }else {//进入该商家平台
                        // Here link_id is sent as shop_id, unlike the two branches above, which
                        // send the entry's own shop_id.
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangjiaxiangqing.class)
                                .putExtra("shop_id",dataBean.getTb().get(position+10).getLink_id()),true);
                    }
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("2")){
                    //进入该商品
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Shangpinxiangqing.class)
                            .putExtra("goods_id",dataBean.getTb().get(position+10).getLink_id())
                            .putExtra("shop_id",dataBean.getTb().get(position+10).getShop_id()),true);
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("5")){//进入该店铺首页
                    // Types 5, 13 and the pair 14/15 each open a shop-style screen given only the
                    // entry's shop_id.
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_shop_home.class)
                            .putExtra("shop_id",dataBean.getTb().get(position+10).getShop_id()),true);
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("13")){//土产
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Act_Techan.class)
                            .putExtra("shop_id",dataBean.getTb().get(position+10).getShop_id()),true);
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("14") || dataBean.getTb().get(position+10).getLink_type().equals("15")){//进入该店铺首页
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_ChaJiu_home.class)
                            .putExtra("shop_id",dataBean.getTb().get(position+10).getShop_id()),true);
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("6")){//跳转类别
                    // Passes a fixed gouwuche_TAG of "2", with link_id as sort_id and the plate
                    // name as name.
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_Shop_Yiji.class)
                            .putExtra("gouwuche_TAG","2")
                            .putExtra("sort_id",dataBean.getTb().get(position+10).getLink_id())
                            .putExtra("name",dataBean.getTb().get(position+10).getPlate_name())
                            ,true);
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("7")){//跳转社区文明界面
                    // The screen opens, and the event is logged, only when Showing returns true
                    // for code 0.
                    if (new Isyouke().Showing(getActivity(),0)){
                        MobclickAgent.onEvent(getActivity(),"Civilization");
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Shequwenming.class),true);
                    }
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("8")){//跳转物业服务界面
                    // When the stored login_type is "7", ShowingA with code 3 is called and
                    // nothing is launched here; otherwise Showing with code 1 gates the launch.
                    if (PreferenceUtils.getPrefString(getActivity(), "login_type","").equals("7")) {
                        new Isyouke().ShowingA(getActivity(), 3);
                    }else {
                        if (new Isyouke().Showing(getActivity(),1)){
                            MobclickAgent.onEvent(getActivity(),"Pro_Services");
                            CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Wuyefuwu.class),true);
                        }
                    }
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("9")){//跳转房屋租售界面
                    // Types 9, 10 and 11 log an analytics event and open their screen with no gate
                    // and no extras.
                    MobclickAgent.onEvent(getActivity(),"Rental");
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Fangwuzushou.class),true);
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("10")){//跳转生活百科界面
                    MobclickAgent.onEvent(getActivity(),"Encyclopedias");
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Shenghuobaike.class),true);
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("11")){//跳自由市场界面
                    MobclickAgent.onEvent(getActivity(),"Flea_market");
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Tiaosaoshichang.class),true);
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("12")){//跳转摇幅礼界面
                    // Gated like type 7, but Showing is called with code 3.
                    if (new Isyouke().Showing(getActivity(), 3)) {
                        MobclickAgent.onEvent(getActivity(), "Shake");
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Yaofuli.class), true);
                    }
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("16")){//跳转周边商家分类界面
                    // Types 16, 19, 21 and 22 open their screens without extras; type 20 passes
                    // link_id as id.
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Zhoubianshangjia_fenlei.class),true);
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("19")){//跳转便民分类
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_BianMin_Sort.class),true);
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("20")){//展示
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_Show_shop.class)
                            .putExtra("id",dataBean.getTb().get(position+10).getLink_id()),true);
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("21")){//福利商城
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_FuLi_Shop.class),true);
                }else if (dataBean.getTb().get(position+10).getLink_type().equals("22")){//快递跳
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Express_index.class),true);
                }
            }
        });
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so touches are not consumed here and can still reach other handlers.
        return false;
    }
}
