/*
 * Binds a list of merchant coupon beans into RecyclerView rows, one coupon per row.
 * onCreateViewHolder inflates the row once and caches its views in the ViewHolder, along with the
 * claim area's original background. onBindViewHolder then fills the text from the coupon's type,
 * amount and condition, and picks the claim background from the claimed flag. A tap on the claim
 * area is passed to the optional OnItemClickListener with the row's current position.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.ShangjiaxiangqingBean;

import java.util.List;

public class Youhuiquan_GalleryAdapter extends RecyclerView.Adapter<Youhuiquan_GalleryAdapter.ViewHolder>
{
	Context  context;
	private LayoutInflater mInflater;
	/**
	 * Kept by reference and read on every bind, so changes to it show only after the caller
	 * notifies the adapter.
	 */
	private List<ShangjiaxiangqingBean.DataBean.MerchantCouponBean> list;


	public Youhuiquan_GalleryAdapter(Context context,List<ShangjiaxiangqingBean.DataBean.MerchantCouponBean> list)
	{
		mInflater = LayoutInflater.from(context);
		this.list = list;
         this.context = context;
	}

	public interface OnItemClickListener
	{
		void onItemClick(View view, int position);

		void onItemLongClick(View view, int position);
	}

	private OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener)
	{
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getItemCount()
	{
		return list.size();
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType)
	{
		View view = mInflater.inflate(R.layout.shangpinxiangqing_gallery, viewGroup, false);
		final ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.leixing = (TextView)view.findViewById(R.id.leixing);
		viewHolder.money = (TextView)view.findViewById(R.id.money);
		viewHolder.linqu = (RelativeLayout)view.findViewById(R.id.lingqu);
		// Saved so that, after a recycled holder has shown the claimed image, an unclaimed coupon
		// can get the layout's own background back.
		viewHolder.linquBg = viewHolder.linqu.getBackground();
		viewHolder.dw = (TextView)view.findViewById(R.id.dw);
		return viewHolder;

	}


	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, int position)
	{
		String useConditions = list.get(position).getUse_conditions();
		String couponMoney = list.get(position).getCoupon_money();
		// Type "2" is a per-threshold reduction, so conditions "100" and money "10" give
		// 每满100元减10元. Type "1" shows only the threshold, "3" the value, "5" a fixed discount
		// label, and any other type the single-item label.
		if (list.get(position).getCoupon_type().equals("2")){
			viewHolder.leixing.setText("每满"+useConditions+"元减"+couponMoney+"元");

		}else if (list.get(position).getCoupon_type().equals("1")){
			viewHolder.leixing.setText("满"+useConditions+"元可用");

		}else if (list.get(position).getCoupon_type().equals("3")){
			viewHolder.leixing.setText("价值"+list.get(position).getCoupon_money()+"元");

		}else if (list.get(position).getCoupon_type().equals("5")){

			viewHolder.leixing.setText("折扣券");

		}
		else{
			viewHolder.leixing.setText("单品定价券");
		}

		// "1" shows the claimed background. Other values restore the layout's background.
		if (list.get(position).getIs_ling().equals("1")){
			viewHolder.linqu.setBackgroundResource(R.mipmap.youhui_right_end);
		}else{
			viewHolder.linqu.setBackgroundDrawable(viewHolder.linquBg);
		}
		// Discount coupons (type "5") show the amount with 折 appended, so "8" becomes 8折, and hide
		// the unit view. All other types show the bare amount and make the unit visible again.
		if (!list.get(position).getCoupon_type().equals("5")){
			viewHolder.money.setText(list.get(position).getCoupon_money());
			viewHolder.dw.setVisibility(View.VISIBLE);
		}else{
			viewHolder.money.setText(list.get(position).getCoupon_money()+"折");
			viewHolder.dw.setVisibility(View.GONE);
		}

		// Attached on each bind. The position is read at tap time from getLayoutPosition, so it
		// stays right if rows moved after binding. Taps do nothing while no listener is set.
		viewHolder.linqu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (onItemClickListener != null)
				{
					int pos = viewHolder.getLayoutPosition();
					onItemClickListener.onItemClick(viewHolder.itemView, pos);
				}
			}
		});

	}


	public class ViewHolder extends RecyclerView.ViewHolder
	{
		TextView  leixing;
		RelativeLayout  linqu;
		Drawable  linquBg;
		TextView  money;
		TextView  dw;
		public ViewHolder(View itemView)
		{
			super(itemView);
		}
	}


}
