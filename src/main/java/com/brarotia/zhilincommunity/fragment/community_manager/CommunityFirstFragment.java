/*
 * Fills a five-column icon grid with at most ten entries from the tb list of a
 * Community_fragmentBean.DataBean and opens a different screen when an icon is tapped. loadData
 * reads the bean from the fragment arguments under the key "gird", so those arguments must be set
 * before the fragment loads, and this read replaces anything passed to setDate. Icon() sizes the
 * columns from the screen width and attaches the adapter and the click listener. The listener
 * picks the target screen from each item's link type string and, for some types, from its stype, a
 * guest check or the stored login type.
 */
package com.brarotia.zhilincommunity.fragment.community_manager;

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
import com.brarotia.zhilincommunity.activity.express.Express_index;
import com.brarotia.zhilincommunity.activity.fragment.page.Bianminfuwu_type;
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
import com.brarotia.zhilincommunity.adapter.MyGridViewAdapter;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.bean.Community_fragmentBean;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.IconGridView;
import com.umeng.analytics.MobclickAgent;

import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;

public class CommunityFirstFragment extends BaseFragment {
    private HorizontalScrollView scrollView;
    private GridView iconGridView;

    /**
     * Icons per screen width; each column is widthPixels / NUM wide.
     */
    private int NUM = 5;
    private  int hSpacing =20; //网格间距
    /**
     * Screen metrics filled in Icon() and used for every width calculation there.
     */
    DisplayMetrics dm;
    Community_fragmentBean.DataBean dataBean;

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.secondfragment_activity, null);
        return view;
    }
    @Override
    public void clickEvent(View v) {

    }
    @Override
    public void initView(final View view) {

        scrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);
        iconGridView = (IconGridView) view.findViewById(R.id.icongridView);

    }
    @Override
    public void initListener() {
    }

    /**
     * Stores the bean, but loadData later overwrites dataBean from the arguments.
     */
    public void setDate( Community_fragmentBean.DataBean bean){
           this.dataBean = bean;

    }

    @Override
    public void loadData() {

        // Requires arguments holding a serializable DataBean under "gird"; with no arguments,
        // getArguments() returns null and this call throws.
        dataBean = (Community_fragmentBean.DataBean) getArguments().getSerializable("gird");
        // Icon() needs dataBean and its tb list to be non-null.
        Icon();




    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    /**
     * 显示图片并设置监听类
     */
    private void Icon() {
        // If the lookup below throws, the exception is swallowed and widthPixels stays 0, so every
        // width computed in this method becomes 0.
        dm = new DisplayMetrics();
        try {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        } catch (Exception ex) {
        }
        MyGridViewAdapter iconAdapter;

        // 最多显示10个图标
        if (dataBean.getTb().size()>10) {

            // The adapter's first argument caps the items shown: 13 entries give 10, 7 entries
            // give 7.
            iconAdapter  = new MyGridViewAdapter(10,getActivity(),
                     dataBean.getTb());

        } else {

            iconAdapter  = new MyGridViewAdapter(dataBean.getTb().size(),getActivity(),
                     dataBean.getTb());

        }

        iconGridView.setAdapter(iconAdapter);
        int iconLenght = iconAdapter.getCount();
        // Half the icon count, rounded up: 7 icons give 4, and 10 give 5.
        int count = iconLenght % 2 == 0 ? iconLenght / 2 : iconLenght / 2 + 1;

        // For a 1080-pixel-wide screen and 7 icons: 4 * 1080 / 5 = 864 pixels.
        int templeWidth = count * dm.widthPixels / NUM;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(templeWidth,

                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One fifth of the screen width, 216 pixels on a 1080-pixel screen, so five columns fill
        // the screen.
        int itemWidth = dm.widthPixels / NUM;

        iconGridView.setColumnWidth(itemWidth); // 设置列表项宽
        // NO_STRETCH keeps each column exactly itemWidth wide instead of spreading leftover space.
        iconGridView.setStretchMode(GridView.NO_STRETCH);
        iconGridView.setNumColumns(5); // 设置列数量
        // A transparent selector removes the default highlight drawn behind a pressed item.
        iconGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));


        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Log.e("position:",position+"");
                // The grid's position is used directly as an index into tb in every branch below.
                if (dataBean.getTb().size() > 0) {

                    Log.e("type:",dataBean.getTb().get(position).getLink_type()+"");

                    // Each branch compares the item's link type with a string code. Every item
                    // needs a non-null link type, and a type that matches no branch does nothing.
                    // Type "3" passes the link id as "id".
                    if (dataBean.getTb().get(position).getLink_type().equals("3")) {//服务专区类

                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Bianminfuwu.class).putExtra("id",dataBean.getTb().get(position).getLink_id()),true);

                    }else if (dataBean.getTb().get(position).getLink_type().equals("1")){//实体店铺

                        // Within type "1", stype picks the screen. Stypes "3" and "4" pass the
                        // plate name, merchant admin id and shop id. Any other stype opens the
                        // detail screen and sends the link id as "shop_id".
                        if (dataBean.getTb().get(position).getStype().equals("3")){
                            // Stores "jiaju" under the start_page preference before opening; the
                            // "4" branch writes no preference.
                            PreferenceUtils.setPrefString(getActivity(), "start_page", "jiaju");
                            CommonUtil.toActivity(getActivity(),new Intent(getActivity(), JiaJu_Home.class).
                                    putExtra("plate_name",dataBean.getTb().get(position).getPlate_name()).
                                    putExtra("merchant_admin_id",dataBean.getTb().get(position).getMerchant_admin_id()).
                                    putExtra("shop_id",dataBean.getTb().get(position).getShop_id()),true);
                        }else if (dataBean.getTb().get(position).getStype().equals("4")){
                            CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_shop_store.class).
                                    putExtra("plate_name",dataBean.getTb().get(position).getPlate_name()).
                                    putExtra("merchant_admin_id",dataBean.getTb().get(position).getMerchant_admin_id()).
                                    putExtra("shop_id",dataBean.getTb().get(position).getShop_id()),true);
                        }else {
                            CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Shangjiaxiangqing.class).putExtra("shop_id",dataBean.getTb().get(position).getLink_id()),true);
                        }

                    }else if (dataBean.getTb().get(position).getLink_type().equals("5")){//美味外卖

                        // Types "5" and "6" also record a start_page value ("shop", "yiji") before
                        // opening their screen.
                        PreferenceUtils.setPrefString(getActivity(), "start_page", "shop");
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_shop_home.class).putExtra("shop_id",dataBean.getTb().get(position).getShop_id()),true);

                    }else if (dataBean.getTb().get(position).getLink_type().equals("6")){//生活易接

                        PreferenceUtils.setPrefString(getActivity(), "start_page", "yiji");
                        // Sends the link id as "sort_id" and the plate name as "name", with
                        // gouwuche_TAG fixed to "2".
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_Shop_Yiji.class).putExtra("gouwuche_TAG","2").putExtra("sort_id",dataBean.getTb().get(position).getLink_id()).putExtra("name",dataBean.getTb().get(position).getPlate_name()),true);

                    }else if (dataBean.getTb().get(position).getLink_type().equals("2")){//商品详情

                        // Type "2" sends the link id as "goods_id" together with the shop id.
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Shangpinxiangqing.class).putExtra("goods_id",dataBean.getTb().get(position).getLink_id()).putExtra("shop_id",dataBean.getTb().get(position).getShop_id()),true);
                    }else if (dataBean.getTb().get(position).getLink_type().equals("4")){//便民功能类
                        // Types "4" and "13" each pass only the shop id.
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Bianminfuwu_type.class).putExtra("shop_id",dataBean.getTb().get(position).getShop_id()),true);
                    }else if (dataBean.getTb().get(position).getLink_type().equals("13")){//特产交换
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_Techan.class).putExtra("shop_id",dataBean.getTb().get(position).getShop_id()),true);

                    }else if (dataBean.getTb().get(position).getLink_type().equals("14") ||dataBean.getTb().get(position).getLink_type().equals("15")){
                        // Types "14" and "15" open the same screen with the same shop id extra.
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_ChaJiu_home.class).putExtra("shop_id",dataBean.getTb().get(position).getShop_id()),true);

                    }else if (dataBean.getTb().get(position).getLink_type().equals("7")) {//社区文明

                        // The analytics event and the screen happen only when the Isyouke check
                        // with argument 0 returns true.
                        if (new Isyouke().Showing(getActivity(), 0)) {
                            MobclickAgent.onEvent(getActivity(),"Civilization");
                            CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Shequwenming.class),true);
                        }

                    } else if (dataBean.getTb().get(position).getLink_type().equals("8")){//物业服务

                        // When the stored login_type is "7", ShowingA with argument 3 is called
                        // and no screen is opened from here. Otherwise the Showing check with
                        // argument 1 gates the screen. A missing login_type defaults to "" and
                        // takes the second path.
                        if(PreferenceUtils.getPrefString(getActivity(), "login_type", "").equals("7")){
                            new Isyouke().ShowingA(getActivity(),3);
                        }else {
                            if (new Isyouke().Showing(getActivity(), 1)) {
                                MobclickAgent.onEvent(getActivity(),"Pro_Services");
                                CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Wuyefuwu.class),true);
                            }
                        }

                    }else if (dataBean.getTb().get(position).getLink_type().equals("9")){//房屋租售
                        // Types "9", "10" and "11" log an analytics event and open their screen
                        // with no guest check.
                        MobclickAgent.onEvent(getActivity(),"Rental");
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Fangwuzushou.class),true);
                    }else if (dataBean.getTb().get(position).getLink_type().equals("10")){//生活百科

                        MobclickAgent.onEvent(getActivity(),"Encyclopedias");
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Shenghuobaike.class),true);
                    }else if (dataBean.getTb().get(position).getLink_type().equals("11")){//跳蚤市场
                        MobclickAgent.onEvent(getActivity(),"Flea_market");
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Tiaosaoshichang.class),true);
                    }else if (dataBean.getTb().get(position).getLink_type().equals("12")){//摇福利
                        // Gated like type "7", but with argument 3.
                        if (new Isyouke().Showing(getActivity(), 3)) {
                            MobclickAgent.onEvent(getActivity(),"Shake");

                            CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Yaofuli.class),true);
                        }
                    }else if (dataBean.getTb().get(position).getLink_type().equals("16")){//周边商家分类

                        // Types "16", "19", "21" and "22" open their screens with no extras and no
                        // check.
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(),Zhoubianshangjia_fenlei.class),true);

                    }else if (dataBean.getTb().get(position).getLink_type().equals("19")){//街道办

                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_BianMin_Sort.class),true);

                    }  else if (dataBean.getTb().get(position).getLink_type().equals("20")){//名片简介

                        // Type "20" passes the link id as "id".
                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_Show_shop.class).putExtra("id",dataBean.getTb().get(position).getLink_id()),true);

                    }else if (dataBean.getTb().get(position).getLink_type().equals("21")){//积分福利

                        CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_FuLi_Shop.class),true);

                    }else if (dataBean.getTb().get(position).getLink_type().equals("22")) {//快递服务

                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Express_index.class), true);

                    }






                }
            }


        });


    }





}
