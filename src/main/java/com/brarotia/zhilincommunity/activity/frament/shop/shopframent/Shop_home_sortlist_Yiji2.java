/*
 * Shows the brand entries of a Shop_Yiji_bean as a five-column icon grid, using the same adapter
 * class as Shop_home_sortlist_Yiji1, and sends every tap to the store screen. loadData takes the
 * bean from the "gird" argument and then calls Icon, so iconGridView, bound in initView, must
 * already be set. Unlike the sibling grid, taps are not split by type: each one opens
 * Act_shop_store.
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
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_store;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.MyGridViewAdapter_shop_Yiji1;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_Yiji_bean;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.view.IconGridView;

import zuo.biao.library.util.CommonUtil;

public class Shop_home_sortlist_Yiji2 extends BaseFragment{
	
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
		// The arguments must hold a Shop_Yiji_bean.dataBean under "gird"; if no arguments were
		// set, getArguments() is null and this throws.
		dataBean = (Shop_Yiji_bean.dataBean) getArguments().getSerializable("gird");
		  Icon();
	}
	
	 private void Icon() {

		 dm = new DisplayMetrics(); 
		 getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);  
	       MyGridViewAdapter_shop_Yiji1 adapter = new MyGridViewAdapter_shop_Yiji1(dataBean.getBrand().size(),dataBean.getBrand(),getActivity());
	       iconGridView.setAdapter(adapter);  
	       int count = adapter.getCount();
	       // This is half the adapter count, rounded up: 5 entries give 2 + 1 = 3.
	       int columns = (count % 2 == 0) ? count / 2 : count / 2 + 1;
	        new LinearLayout.LayoutParams(dm.widthPixels*columns/NUM,LinearLayout.LayoutParams.WRAP_CONTENT);  
	        // The display width is divided by NUM, so 720 px gives 144 px per column; five such
	        // columns fill one screen width.
	        iconGridView.setColumnWidth(dm.widthPixels/NUM);
	        iconGridView.setStretchMode(GridView.NO_STRETCH);
	        iconGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));  
	        iconGridView.setNumColumns(5); 
	        
	        
	        // Each tap passes the entry's url as shop_id, along with merchant_admin_id, name,
	        // gouwuche_TAG "1" and request code 100. The entry's type is never read.
	        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// A tap at position p reads brand entry p, matching the cell the adapter shows.
					CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Act_shop_store.class).putExtra("shop_id",dataBean.getBrand().get(position).getUrl()).putExtra("merchant_admin_id", dataBean.getBrand().get(position).getMerchant_admin_id()).putExtra("name",dataBean.getBrand().get(position).getName()).putExtra("gouwuche_TAG", "1"),100, true);			
				
				}
			});
	    }


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch event unconsumed.
		return false;
	}

}
