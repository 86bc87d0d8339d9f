/*
 * Shows the brand entries of a Shop_Yiji_bean as a five-column icon grid and turns a tap on a cell
 * into a jump to another screen. loadData takes the bean from the "gird" argument and calls Icon.
 * Icon binds the adapter, sizes the columns to a fifth of the screen width and installs the click
 * listener, so initView must have bound iconGridView first. The listener reads the tapped entry's
 * type, and for type "6" also its stype, to pick the target activity and the extras it passes.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopframent;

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
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_huodong;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_store;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.MyGridViewAdapter_shop_Yiji1;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_Yiji_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.view.IconGridView;

import zuo.biao.library.util.CommonUtil;

public class Shop_home_sortlist_Yiji1 extends BaseFragment{
	
	private HorizontalScrollView scrollView;
	 private GridView iconGridView;
	    private int NUM = 5;                  //每页个数
	    private int hSpacing = 20; 
	   DisplayMetrics dm;
	Shop_Yiji_bean.dataBean dataBean;
	@Override
	public View getFragmentView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
		View view = mInflater.inflate(R.layout.secondfragment_activity, null);
		return view;
	}

	
	
	@Override
	public void clickEvent(View v) {
		
		
	}

	@Override
	public void initView(View view) {
		scrollView = (HorizontalScrollView)view.findViewById(R.id.scrollView);
		iconGridView = (IconGridView)view.findViewById(R.id.icongridView);
		
	}

	@Override
	public void initListener() {
		
		
	}

	@Override
	public void loadData() {
		// This needs fragment arguments holding a Shop_Yiji_bean.dataBean under "gird"; without
		// arguments, getArguments() is null and this throws.
		dataBean = (Shop_Yiji_bean.dataBean) getArguments().getSerializable("gird");
		  Icon();
	}
	
	 private void Icon() {
		 dm = new DisplayMetrics(); 
		 getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);  
	       // The same brand list feeds the adapter's cells and the click handler's lookups, so the
	       // position in onItemClick indexes the entry drawn in that cell.
	       MyGridViewAdapter_shop_Yiji1 adapter = new MyGridViewAdapter_shop_Yiji1(dataBean.getBrand().size(),dataBean.getBrand(),getActivity());
	        iconGridView.setAdapter(adapter);  
	        int count = adapter.getCount();
	        // This is half the item count, rounded up: 9 brands give 4 + 1 = 5 columns, and 10
	        // brands give 5.
	        int columns = (count % 2 == 0) ? count / 2 : count / 2 + 1;
	        new LinearLayout.LayoutParams(dm.widthPixels*columns/NUM,LinearLayout.LayoutParams.WRAP_CONTENT);  
	        // Each column gets a fifth of the display width by integer division, e.g. 1440 px
	        // gives 288 px. With NO_STRETCH and five columns, a row spans that width, less any
	        // remainder pixels.
	        iconGridView.setColumnWidth(dm.widthPixels/NUM);
	        iconGridView.setStretchMode(GridView.NO_STRETCH);
	        iconGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));  
	        iconGridView.setNumColumns(5); 
	        
	        
	        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
			
					// Types are compared as strings with equals on the entry's value, so a null
					// type throws here. A type outside "2" to "6" matches no branch, and the tap
					// does nothing. Types "2" and "5" open the same classify list and differ only
					// in the tag extra, "2" or "1".
					if (dataBean.getBrand().get(position).getType().equals("2")) {
						//品牌
						CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_shop_classify_list.class).putExtra("tag", "2").putExtra("url",dataBean.getBrand().get(position).getUrl()), true);
					}else if (dataBean.getBrand().get(position).getType().equals("3")) {
						// For type "3", the entry's url field is passed as the goods id under
						// "id", not under "url", together with the entry's merchant_admin_id.
						CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Jiaju_Goods_info.class).putExtra("tag", "2")
								.putExtra("merchant_admin_id", dataBean.getBrand().get(position).getMerchant_admin_id())
								.putExtra("id", dataBean.getBrand().get(position).getUrl()), true);
					}else if (dataBean.getBrand().get(position).getType().equals("4")) {
						//活动
						CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_shop_huodong.class).putExtra("tag", "2")
								.putExtra("subjectid", dataBean.getBrand().get(position).getUrl()), true);
					}else if (dataBean.getBrand().get(position).getType().equals("5")) {
						//超市
						CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_shop_classify_list.class).putExtra("tag", "1").putExtra("url",dataBean.getBrand().get(position).getUrl()), true);
					}else if (dataBean.getBrand().get(position).getType().equals("6")) {

						// Within type "6", stype "1" and "2" lead to the same merchant detail
						// screen with the url as shop_id. Any stype other than "1" to "4" does
						// nothing, and a null stype throws at this equals.
						if (dataBean.getBrand().get(position).getStype().equals("1")) {//跳转到商家详情界面
							CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id",dataBean.getBrand().get(position).getUrl()), true);		
						}else if (dataBean.getBrand().get(position).getStype().equals("2")) {//跳转到商家详情界面 
							CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Shangjiaxiangqing.class).putExtra("shop_id",dataBean.getBrand().get(position).getUrl()), true);		
						}else if (dataBean.getBrand().get(position).getStype().equals("3")) {//跳转到家具首页界面
							// plate_name is sent as an empty string, and the url again serves as
							// shop_id.
							CommonUtil.toActivity(getActivity(),new Intent(getActivity(), JiaJu_Home.class).putExtra("plate_name","").putExtra("merchant_admin_id", dataBean.getBrand().get(position).getMerchant_admin_id()).putExtra("shop_id",dataBean.getBrand().get(position).getUrl()), true);			
						}else if (dataBean.getBrand().get(position).getStype().equals("4")) {//跳转到超市详情界面
							// This is the only branch that passes request code 100 to toActivity;
							// it also sends the entry's name and gouwuche_TAG "1".
							CommonUtil.toActivity(getActivity(),new Intent(getActivity(), Act_shop_store.class).putExtra("shop_id",dataBean.getBrand().get(position).getUrl()).putExtra("merchant_admin_id", dataBean.getBrand().get(position).getMerchant_admin_id()).putExtra("name",dataBean.getBrand().get(position).getName()).putExtra("gouwuche_TAG", "1"), 100, true);		
						}	
							
					}
				
					
				}
			});
	    }


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch event unconsumed.
		return false;
	}

}
