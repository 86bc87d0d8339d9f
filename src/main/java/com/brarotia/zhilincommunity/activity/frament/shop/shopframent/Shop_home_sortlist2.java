/*
 * Shows the sortlist entries of a shop-home data bean as an icon grid with five fixed columns,
 * each a fifth of the screen width. The bean arrives as a Serializable argument under the key
 * "gird". loadData reads it and calls Icon, which builds the adapter and sizes the grid, so
 * initView must already have bound iconGridView. Taps on cells are received but do nothing.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopframent;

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
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.MyGridViewAdapter_shop2;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_home_bean;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.view.IconGridView;

public class Shop_home_sortlist2 extends BaseFragment{
	
	private HorizontalScrollView scrollView;
	 private GridView iconGridView;
	    private int NUM = 5;                  //每页个数
	    private int hSpacing = 20; 
	   DisplayMetrics dm;
	Shop_home_bean.dataBean dataBean;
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
		// The layout's icongridView element must be an IconGridView, or this cast throws
		// ClassCastException.
		iconGridView = (IconGridView)view.findViewById(R.id.icongridView);
		
	}

	@Override
	public void initListener() {
		
		
	}

	@Override
	public void loadData() {
		// The fragment needs arguments before it loads; if none were set, getArguments() returns
		// null and this line throws.
		dataBean = (Shop_home_bean.dataBean) getArguments().getSerializable("gird");
		  Icon();
	}
	
	 private void Icon() {
		 dm = new DisplayMetrics(); 
		 getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);  
	       MyGridViewAdapter_shop2 adapter = new MyGridViewAdapter_shop2(dataBean.getSortlist().size(),dataBean.getSortlist(),getActivity());
	        iconGridView.setAdapter(adapter);  
	        int count = adapter.getCount();
	        // This is half the adapter's item count, rounded up: 7 items give 3 + 1 = 4, and 8
	        // items give 4.
	        int columns = (count % 2 == 0) ? count / 2 : count / 2 + 1;
	        new LinearLayout.LayoutParams(dm.widthPixels*columns/NUM,LinearLayout.LayoutParams.WRAP_CONTENT);  
	        // Integer division gives 216 px per column on a 1080 px wide display; a 1082 px
	        // display also gives 216 and leaves 2 px over. NO_STRETCH below keeps the columns at
	        // exactly this width instead of widening them.
	        iconGridView.setColumnWidth(dm.widthPixels/NUM);
	        iconGridView.setStretchMode(GridView.NO_STRETCH);
	        iconGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));  
	        iconGridView.setNumColumns(5);
	        
	        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
			
					
				}
			});
	    }


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
