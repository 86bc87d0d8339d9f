/*
 * Feeds a list view with home-page sections, each drawn with one of six row layouts picked by the
 * section's theme id. getView either inflates the layout and stores its views in a matching holder
 * on the row's tag, or reads the holder back from a recycled row. It then binds the section's
 * header and up to a fixed number of children into that holder. Taps on child images or banner
 * pages go through go_page, which opens one of three screens based on the child's type code. Image
 * and grid sizes come from widths read once from preferences in the constructor and from the
 * density passed in by the caller.
 */
package com.brarotia.zhilincommunity.activity.furniture_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;
import com.brarotia.zhilincommunity.activity.furniture_bean.ShouYe_frament_YeQian_Home;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;

public class Furniture_adapter extends BaseAdapter {

	/**
	 * Reported to the list view as the number of view types. Android requires every value from
	 * getItemViewType to lie in 0 to count minus 1, and getItemViewType returns the raw theme id,
	 * so theme ids must stay within 0..7. The largest constant below is 7, so it fits.
	 */
	private final int VIWE_TYPE_COUNT = 8;

	/**
	 * Theme id values compared with ThemeBean.getThemeid(). The number in each name does not match
	 * the layout it selects: 2 is five images, 3 is a banner, 4 is three images, 5 is three
	 * products, 6 is two products and 7 is a horizontal grid.
	 */
	private final int MSG_TYPE_five = 2;
	private final int MSG_TYPE_one = 3;
	private final int MSG_TYPE_two = 4;
	private final int MSG_TYPE_two2 = 5;
	private final int MSG_TYPE_SIX = 6;
    private final int MSG_TYPE_SEVEN = 7;

	public LayoutInflater inflater;
	/**
	 * Sections to display, held by reference as passed to the constructor; the adapter reads it by
	 * position and never adds or removes entries.
	 */
	List<ShouYe_frament_YeQian_Home.DataBean.ThemeBean>list;
	Context context;
	/**
	 * Widths read from preferences under keys of the same names, with 0 when a key was never
	 * stored. getView subtracts lin_width or lin_width_6 from width before splitting the rest into
	 * equal square image sizes.
	 */
	int width;
	int lin_width;
	int lin_width_6;
	int lin_width_2;
	/**
	 * Display density multiplier, used only by horizontal_layout to turn its fixed 100 and 105
	 * unit widths and 5 unit spacing into pixel values.
	 */
	float density;
    /**
     * One set of Glide options shared by every image load in getView, so the error drawable set in
     * the constructor applies to all of them.
     */
    RequestOptions options = new RequestOptions();

	public Furniture_adapter(List<ShouYe_frament_YeQian_Home.DataBean.ThemeBean>list,Context context,float density) {
		inflater = LayoutInflater.from(context);
		this.list=list;
		this.context=context;
		this.density=density;
		// The width values are read once here. A later change to the stored widths does not affect
		// this adapter until a new one is built.
		width = PreferenceUtils.getPrefInt(context,"width",0);
		lin_width = PreferenceUtils.getPrefInt(context,"lin_width",0);
		lin_width_6 = PreferenceUtils.getPrefInt(context,"lin_width_6",0);
		lin_width_2 = PreferenceUtils.getPrefInt(context,"lin_width_2",0);
        // A failed image load shows this drawable instead of leaving the slot empty.
        options.error(R.mipmap.no_img1);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}


	@Override
	public int getViewTypeCount() {
		//返回视图类型的总数
		return VIWE_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the theme id itself. ListView recycles a row only into a position with
		// the same type, which is why the holder casts in getView's else branch match.
		return list.get(position).getThemeid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The same theme id as getItemViewType, so the inflate branch and the recycle branch agree
		// on the layout for this position.
		int type = list.get(position).getThemeid();
		FiveImage_ViewHolder fiveImage_viewHolder = null;
		OneImage_ViewHolder oneImage_viewHolder=null;
		ThreeImage_ViewHolder threeImage_viewHolder=null;
		ThreeImage_ViewHolder2 threeImage_viewHolder2=null;
		SixImage_ViewHolder sixImage_viewHolder=null;
		SevenImage_ViewHolder sevenImage_viewHolder=null;
		// A null convertView means there is no row to recycle. The layout for the type is
		// inflated, its child views are looked up once and stored in a new holder, and the holder
		// goes on the row's tag for later reuse.
		if (convertView == null) {
			// 根据当前的布局类型选择加载不同布局
			switch (type) {
				case MSG_TYPE_five:
					fiveImage_viewHolder = new FiveImage_ViewHolder();
					convertView = inflater.inflate(R.layout.furniture_five_img,null);
					fiveImage_viewHolder.f_5_img_left = (ImageView) convertView.findViewById(R.id.f_5_img_left);
					fiveImage_viewHolder.f_5_img_right_top_1 = (ImageView) convertView.findViewById(R.id.f_5_img_right_top_1);
					fiveImage_viewHolder.f_5_img_right_top_2 = (ImageView) convertView.findViewById(R.id.f_5_img_right_top_2);
					fiveImage_viewHolder.f_5_img_right_top_3 = (ImageView) convertView.findViewById(R.id.f_5_img_right_top_3);
					fiveImage_viewHolder.f_5_img_right_top_4 = (ImageView) convertView.findViewById(R.id.f_5_img_right_top_4);
					fiveImage_viewHolder.f_5_lin=(TextView) convertView.findViewById(R.id.f_5_lin);
					fiveImage_viewHolder.f_5_title=(TextView) convertView.findViewById(R.id.f_5_title);
					fiveImage_viewHolder.f_5_re=(RelativeLayout) convertView.findViewById(R.id.f_5_re);
					convertView.setTag(fiveImage_viewHolder);
					break;
				case MSG_TYPE_one:
					oneImage_viewHolder= new OneImage_ViewHolder();
					convertView = inflater.inflate(R.layout.furniture_one_img, null);
					oneImage_viewHolder.banner = (Banner) convertView.findViewById(R.id.banner_list_item);
					oneImage_viewHolder.f_1_title=(TextView) convertView.findViewById(R.id.f_1_title);
					oneImage_viewHolder.f_1_re=(RelativeLayout) convertView.findViewById(R.id.f_1_re);
					oneImage_viewHolder.f_1_lin=(TextView) convertView.findViewById(R.id.f_1_lin);
					convertView.setTag(oneImage_viewHolder);
					break;
				case MSG_TYPE_two:
					threeImage_viewHolder= new ThreeImage_ViewHolder();
					convertView = inflater.inflate(R.layout.furniture_three_img, null);
					threeImage_viewHolder.f_3_img_left=(ImageView) convertView.findViewById(R.id.f_3_img_left);
					threeImage_viewHolder.f_3_img_right_top=(ImageView) convertView.findViewById(R.id.f_3_img_right_top);
					threeImage_viewHolder.f_3_img_right_botoom=(ImageView) convertView.findViewById(R.id.f_3_img_right_botoom);
					threeImage_viewHolder.f_3_lin_1=(TextView) convertView.findViewById(R.id.f_3_lin_1);
					threeImage_viewHolder.f_3_re_1=(RelativeLayout) convertView.findViewById(R.id.f_3_re_1);
					threeImage_viewHolder.f_3_title_1=(TextView) convertView.findViewById(R.id.f_3_title_1);
					convertView.setTag(threeImage_viewHolder);
					break;
				case MSG_TYPE_two2:
					threeImage_viewHolder2= new ThreeImage_ViewHolder2();
					convertView = inflater.inflate(R.layout.furniture_three2_img, null);
					threeImage_viewHolder2.f_3_re=(RelativeLayout) convertView.findViewById(R.id.f_3_re);
					threeImage_viewHolder2.f_3_title=(TextView) convertView.findViewById(R.id.f_3_title);
					threeImage_viewHolder2.f_3_lin=(TextView) convertView.findViewById(R.id.f_3_lin);
					threeImage_viewHolder2.f_3_2_img_left=(ImageView) convertView.findViewById(R.id.f_3_2_img_left);
					threeImage_viewHolder2.f_3_2_content_1=(TextView) convertView.findViewById(R.id.f_3_2_content_1);
					threeImage_viewHolder2.price=(TextView) convertView.findViewById(R.id.price);
					threeImage_viewHolder2.slales_volume=(TextView) convertView.findViewById(R.id.slales_volume);
					threeImage_viewHolder2.f_3_2_img2=(ImageView) convertView.findViewById(R.id.f_3_2_img2);
					threeImage_viewHolder2.f_3_2_content_2=(TextView) convertView.findViewById(R.id.f_3_2_content_2);
					threeImage_viewHolder2.price_2=(TextView) convertView.findViewById(R.id.price_2);
					threeImage_viewHolder2.slales_volume_2=(TextView) convertView.findViewById(R.id.slales_volume_2);
					threeImage_viewHolder2.f_3_2_img3=(ImageView) convertView.findViewById(R.id.f_3_2_img3);
					threeImage_viewHolder2.f_3_2_content_3=(TextView) convertView.findViewById(R.id.f_3_2_content_3);
					threeImage_viewHolder2.price_3=(TextView) convertView.findViewById(R.id.price_3);
					threeImage_viewHolder2.slales_volume_3=(TextView) convertView.findViewById(R.id.slales_volume_3);
					threeImage_viewHolder2.f_3_2_describe_1=(TextView) convertView.findViewById(R.id.f_3_2_describe_1);
					threeImage_viewHolder2.f_3_2_describe_2=(TextView) convertView.findViewById(R.id.f_3_2_describe_2);
					threeImage_viewHolder2.f_3_2_describe_3=(TextView) convertView.findViewById(R.id.f_3_2_describe_3);
					threeImage_viewHolder2.price_3_3=(TextView) convertView.findViewById(R.id.price_3_3);
					threeImage_viewHolder2.price_3_2=(TextView) convertView.findViewById(R.id.price_3_2);
					threeImage_viewHolder2.price_3_1=(TextView) convertView.findViewById(R.id.price_3_1);
					// h_3 is built the first time a value-5 row is inflated and reused after that.
					// All three images in every value-5 row share this one LayoutParams object.
					// With width 1080 and lin_width 60, each image is (1080 - 60) / 3 = 340
					// square.
					if(h_3==null){
						h_3 = new RelativeLayout.LayoutParams((width - lin_width) / 3, (width - lin_width) / 3);
						threeImage_viewHolder2.f_3_2_img_left.setLayoutParams(h_3);
						threeImage_viewHolder2.f_3_2_img2.setLayoutParams(h_3);
						threeImage_viewHolder2.f_3_2_img3.setLayoutParams(h_3);
					}else {
						threeImage_viewHolder2.f_3_2_img_left.setLayoutParams(h_3);
						threeImage_viewHolder2.f_3_2_img2.setLayoutParams(h_3);
						threeImage_viewHolder2.f_3_2_img3.setLayoutParams(h_3);
					}
					convertView.setTag(threeImage_viewHolder2);
					break;
				case MSG_TYPE_SIX:
					sixImage_viewHolder= new SixImage_ViewHolder();
					convertView = inflater.inflate(R.layout.furniture_six_img, null);
					sixImage_viewHolder.f_6_re=(RelativeLayout) convertView.findViewById(R.id.f_6_re);
					sixImage_viewHolder.f_6_title=(TextView) convertView.findViewById(R.id.f_6_title);
					sixImage_viewHolder.f_6_lin=(TextView) convertView.findViewById(R.id.f_6_lin);
					sixImage_viewHolder.f_6_img_left=(ImageView) convertView.findViewById(R.id.f_6_img_left);
					sixImage_viewHolder.f_6_content_1=(TextView) convertView.findViewById(R.id.f_6_content_1);
					sixImage_viewHolder.f_6_price=(TextView) convertView.findViewById(R.id.f_6_price);
					sixImage_viewHolder.f_6_slales_volume=(TextView) convertView.findViewById(R.id.f_6_slales_volume);
					sixImage_viewHolder.f_6_img_rigt=(ImageView) convertView.findViewById(R.id.f_6_img_rigt);
					sixImage_viewHolder.f_6_img_rigt2=(ImageView) convertView.findViewById(R.id.f_6_img_rigt2);
					sixImage_viewHolder.f_6_img_left2=(ImageView) convertView.findViewById(R.id.f_6_img_left2);
					sixImage_viewHolder.f_6_content_2=(TextView) convertView.findViewById(R.id.f_6_content_2);
					sixImage_viewHolder.f_6_price_2=(TextView) convertView.findViewById(R.id.f_6_price_2);
					sixImage_viewHolder.f_6_slales_volume_2=(TextView) convertView.findViewById(R.id.f_6_slales_volume_2);
					sixImage_viewHolder.f_6_describe_1=(TextView) convertView.findViewById(R.id.f_6_describe_1);
					sixImage_viewHolder.f_6_describe_2=(TextView) convertView.findViewById(R.id.f_6_describe_2);
					// Unlike h_3, a new params object is made for each inflated value-6 row. With
					// width 1080 and lin_width_6 40, both main images are (1080 - 40) / 2 = 520
					// square.
					RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams((width-lin_width_6)/2,(width - lin_width_6) / 2);
					sixImage_viewHolder.f_6_img_left.setLayoutParams(p);
					sixImage_viewHolder.f_6_img_rigt.setLayoutParams(p);
					convertView.setTag(sixImage_viewHolder);
					break;
				case MSG_TYPE_SEVEN:
					sevenImage_viewHolder= new SevenImage_ViewHolder();
					convertView = inflater.inflate(R.layout.furniture_seven_img, null);
					sevenImage_viewHolder.f_7_title= (TextView) convertView.findViewById(R.id.f_7_title);
					sevenImage_viewHolder.gridView= (GridView) convertView.findViewById(R.id.gridView);
					sevenImage_viewHolder.f_7_re=(RelativeLayout) convertView.findViewById(R.id.f_7_re);
					sevenImage_viewHolder.f_7_lin=(TextView) convertView.findViewById(R.id.f_7_lin);
					convertView.setTag(sevenImage_viewHolder);
					break;
			}
		} else{
			// convertView不为空，根据当前的视图类型，复用缓存视图holder
			switch (type){
				case MSG_TYPE_five:
					fiveImage_viewHolder = (FiveImage_ViewHolder) convertView.getTag();
					break;
				case MSG_TYPE_one:
					oneImage_viewHolder= (OneImage_ViewHolder) convertView.getTag();
					break;
				case MSG_TYPE_two:
					threeImage_viewHolder= (ThreeImage_ViewHolder) convertView.getTag();
					break;
				case MSG_TYPE_two2:
					threeImage_viewHolder2= (ThreeImage_ViewHolder2) convertView.getTag();
					break;
				case MSG_TYPE_SIX:
					sixImage_viewHolder= (SixImage_ViewHolder) convertView.getTag();
					break;
				case MSG_TYPE_SEVEN:
					sevenImage_viewHolder= (SevenImage_ViewHolder) convertView.getTag();
					break;
			}
		}
		// Binding runs for both new and recycled rows, so every visibility and text set here must
		// be set again on each call to overwrite what the row showed before.
		switch (type){
			case MSG_TYPE_five:
				// An isname of "1" hides the whole header. Otherwise the header shows only when
				// the name is non-empty. getIsname and getName must not return null, because
				// equals is called on their results.
				if(list.get(position).getIsname().equals("1")){
					fiveImage_viewHolder.f_5_re.setVisibility(View.GONE);
					fiveImage_viewHolder.f_5_lin.setVisibility(View.GONE);
					fiveImage_viewHolder.f_5_title.setVisibility(View.GONE);
				}else {
					if(!list.get(position).getName().equals("")){
						fiveImage_viewHolder.f_5_lin.setVisibility(View.VISIBLE);
						fiveImage_viewHolder.f_5_re.setVisibility(View.VISIBLE);
						fiveImage_viewHolder.f_5_title.setVisibility(View.VISIBLE);
					}else {
						fiveImage_viewHolder.f_5_lin.setVisibility(View.GONE);
						fiveImage_viewHolder.f_5_re.setVisibility(View.GONE);
						fiveImage_viewHolder.f_5_title.setVisibility(View.GONE);
					}
					fiveImage_viewHolder.f_5_title.setText(list.get(position).getName());
				}
				// Before binding, Glide requests and click listeners are cleared from all five
				// slots. A recycled row whose new section has fewer children therefore keeps no
				// image or tap target from the section it showed before.
				for (ImageView slot : new ImageView[]{fiveImage_viewHolder.f_5_img_left, fiveImage_viewHolder.f_5_img_right_top_1, fiveImage_viewHolder.f_5_img_right_top_2, fiveImage_viewHolder.f_5_img_right_top_3, fiveImage_viewHolder.f_5_img_right_top_4}) {
					Glide.with(context).clear(slot);
					slot.setOnClickListener(null);
				}
				// The loop index picks the slot: children 0 to 4 go to the left image and the four
				// right images in order. Children beyond index 4 are skipped. With no children,
				// the slots stay cleared.
				for (int i=0;i<list.get(position).getChild().size();i++){
					switch (i){
						case 0:
							Glide.with(context).load(list.get(position).getChild().get(0).getPic()).apply(options).into(fiveImage_viewHolder.f_5_img_left);
							fiveImage_viewHolder.f_5_img_left.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The listener keeps the row position and looks the child up
									// in the list again at tap time. It opens whatever is at that
									// index when the tap happens.
									go_page(list.get(position).getChild().get(0).getType(),list.get(position).getChild().get(0).getUrl());
								}
							});
							break;
						case 1:
							Glide.with(context).load(list.get(position).getChild().get(1).getPic()).apply(options).into(fiveImage_viewHolder.f_5_img_right_top_1);
							fiveImage_viewHolder.f_5_img_right_top_1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									go_page(list.get(position).getChild().get(1).getType(),list.get(position).getChild().get(1).getUrl());
								}
							});
							break;
						case 2:
							Glide.with(context).load(list.get(position).getChild().get(2).getPic()).apply(options).into(fiveImage_viewHolder.f_5_img_right_top_2);
							fiveImage_viewHolder.f_5_img_right_top_2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									go_page(list.get(position).getChild().get(2).getType(),list.get(position).getChild().get(2).getUrl());
								}
							});
							break;
						case 3:
							Glide.with(context).load(list.get(position).getChild().get(3).getPic()).apply(options).into(fiveImage_viewHolder.f_5_img_right_top_3);
							fiveImage_viewHolder.f_5_img_right_top_3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									go_page(list.get(position).getChild().get(3).getType(),list.get(position).getChild().get(3).getUrl());
								}
							});
							break;
						case 4:
							Glide.with(context).load(list.get(position).getChild().get(4).getPic()).apply(options).into(fiveImage_viewHolder.f_5_img_right_top_4);
							fiveImage_viewHolder.f_5_img_right_top_4.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									go_page(list.get(position).getChild().get(4).getType(),list.get(position).getChild().get(4).getUrl());
								}
							});
							break;
					}
				}
				break;
			case MSG_TYPE_one:
				// This header has no empty-name check. Any isname other than "1" shows the header
				// and divider, even when the name is empty.
				if(list.get(position).getIsname().equals("1")){
					oneImage_viewHolder.f_1_re.setVisibility(View.GONE);
					oneImage_viewHolder.f_1_lin.setVisibility(View.GONE);
				}else {
					oneImage_viewHolder.f_1_lin.setVisibility(View.VISIBLE);
					oneImage_viewHolder.f_1_re.setVisibility(View.VISIBLE);
					oneImage_viewHolder.f_1_title.setText(list.get(position).getName());
				}
				// The banner is rebuilt from this section's children on every bind, including when
				// the row is recycled.
				this.initBanner(oneImage_viewHolder, position);
				break;
			case MSG_TYPE_two:
				if(list.get(position).getIsname().equals("1")){
					threeImage_viewHolder.f_3_re_1.setVisibility(View.GONE);
					threeImage_viewHolder.f_3_lin_1.setVisibility(View.GONE);
					threeImage_viewHolder.f_3_title_1.setVisibility(View.GONE);
				}else {
					if(!list.get(position).getName().equals("")){
						threeImage_viewHolder.f_3_re_1.setVisibility(View.VISIBLE);
						threeImage_viewHolder.f_3_lin_1.setVisibility(View.VISIBLE);
						threeImage_viewHolder.f_3_title_1.setVisibility(View.VISIBLE);
					}else {
						threeImage_viewHolder.f_3_re_1.setVisibility(View.GONE);
						threeImage_viewHolder.f_3_lin_1.setVisibility(View.GONE);
						threeImage_viewHolder.f_3_title_1.setVisibility(View.GONE);
					}
					threeImage_viewHolder.f_3_title_1.setText(list.get(position).getName());
				}
				// Only the first three children are shown, in the left, right-top and right-bottom
				// slots. More children are ignored.
				for (int i=0;i<list.get(position).getChild().size();i++){
					switch (i){
						case 0:
							Glide.with(context).load(list.get(position).getChild().get(0).getPic()).apply(options).into(threeImage_viewHolder.f_3_img_left);
							threeImage_viewHolder.f_3_img_left.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									go_page(list.get(position).getChild().get(0).getType(),list.get(position).getChild().get(0).getUrl());
								}
							});
							break;
						case 1:
							Glide.with(context).load(list.get(position).getChild().get(1).getPic()).apply(options).into(threeImage_viewHolder.f_3_img_right_top);
							threeImage_viewHolder.f_3_img_right_top.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									go_page(list.get(position).getChild().get(1).getType(),list.get(position).getChild().get(1).getUrl());
								}
							});
							break;
						case 2:
							Glide.with(context).load(list.get(position).getChild().get(2).getPic()).apply(options).into(threeImage_viewHolder.f_3_img_right_botoom);
							threeImage_viewHolder.f_3_img_right_botoom.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									go_page(list.get(position).getChild().get(2).getType(),list.get(position).getChild().get(2).getUrl());
								}
							});
							break;
					}
				}
				break;
			case MSG_TYPE_two2:
				// Here the divider f_3_lin stays visible whenever isname is not "1". Only the
				// header container and title depend on whether the name is empty.
				if(list.get(position).getIsname().equals("1")){
					threeImage_viewHolder2.f_3_re.setVisibility(View.GONE);
					threeImage_viewHolder2.f_3_title.setVisibility(View.GONE);
					threeImage_viewHolder2.f_3_lin.setVisibility(View.GONE);
				}else {
					if(!list.get(position).getName().equals("")){
						threeImage_viewHolder2.f_3_re.setVisibility(View.VISIBLE);
						threeImage_viewHolder2.f_3_title.setVisibility(View.VISIBLE);
					}else {
						threeImage_viewHolder2.f_3_re.setVisibility(View.GONE);
						threeImage_viewHolder2.f_3_title.setVisibility(View.GONE);
					}
					threeImage_viewHolder2.f_3_lin.setVisibility(View.VISIBLE);
					threeImage_viewHolder2.f_3_title.setText(list.get(position).getName());
				}
				for (int i=0;i<list.get(position).getChild().size();i++){
					switch (i){
						case 0:
							// Name, price, sales, image, describe text and old price for child 0
							// fill the first product column. Children 1 and 2 fill the second and
							// third columns in the same way.
							threeImage_viewHolder2.f_3_2_content_1.setText(list.get(position).getChild().get(0).getName());
							threeImage_viewHolder2.price.setText(list.get(position).getChild().get(0).getPrice());
							// The monthly sales label is built as a fixed prefix, the sale value
							// and a fixed suffix. A sale of 12 gives 月销量12件.
							threeImage_viewHolder2.slales_volume.setText("月销量"+list.get(position).getChild().get(0).getSale()+"件");
							Glide.with(context).load(list.get(position).getChild().get(0).getPic()).apply(options).into(threeImage_viewHolder2.f_3_2_img_left);
							threeImage_viewHolder2.f_3_2_img_left.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									go_page(list.get(position).getChild().get(0).getType(),list.get(position).getChild().get(0).getUrl());
								}
							});
							threeImage_viewHolder2.f_3_2_describe_1.setText(list.get(position).getChild().get(0).getDescribe());
							// The old price gets a yuan sign and is struck through. The
							// strike-through flag is OR-ed into the paint's existing flags, so
							// flags already set stay on. Setting it again on a recycled row
							// changes nothing.
							threeImage_viewHolder2.price_3_1.setText("¥"+list.get(position).getChild().get(0).getOldprice());
							threeImage_viewHolder2.price_3_1.getPaint().setFlags(threeImage_viewHolder2.price_3_1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							break;
						case 1:
							threeImage_viewHolder2.f_3_2_content_2.setText(list.get(position).getChild().get(1).getName());
							threeImage_viewHolder2.price_2.setText(list.get(position).getChild().get(1).getPrice());
							threeImage_viewHolder2.slales_volume_2.setText("月销量"+list.get(position).getChild().get(1).getSale()+"件");
							Glide.with(context).load(list.get(position).getChild().get(1).getPic()).apply(options).into(threeImage_viewHolder2.f_3_2_img2);
							threeImage_viewHolder2.f_3_2_img2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									go_page(list.get(position).getChild().get(1).getType(),list.get(position).getChild().get(1).getUrl());
								}
							});
							threeImage_viewHolder2.f_3_2_describe_2.setText(list.get(position).getChild().get(1).getDescribe());
							threeImage_viewHolder2.price_3_2.setText("¥"+list.get(position).getChild().get(1).getOldprice());
							threeImage_viewHolder2.price_3_2.getPaint().setFlags(threeImage_viewHolder2.price_3_2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							break;
						case 2:
							threeImage_viewHolder2.f_3_2_content_3.setText(list.get(position).getChild().get(2).getName());
							threeImage_viewHolder2.price_3.setText(list.get(position).getChild().get(2).getPrice());
							threeImage_viewHolder2.slales_volume_3.setText("月销量"+list.get(position).getChild().get(2).getSale()+"件");
							Glide.with(context).load(list.get(position).getChild().get(2).getPic()).apply(options).into(threeImage_viewHolder2.f_3_2_img3);
							threeImage_viewHolder2.f_3_2_img3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									go_page(list.get(position).getChild().get(2).getType(),list.get(position).getChild().get(2).getUrl());
								}
							});
							threeImage_viewHolder2.f_3_2_describe_3.setText(list.get(position).getChild().get(2).getDescribe());
							threeImage_viewHolder2.price_3_3.setText("¥"+list.get(position).getChild().get(2).getOldprice());
							threeImage_viewHolder2.price_3_3.getPaint().setFlags(threeImage_viewHolder2.price_3_3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							break;
					}
				}
				break;
			case MSG_TYPE_SIX:
				// The value-6 divider is shown whenever isname is not "1". The header container is
				// shown only for a non-empty name.
				if(list.get(position).getIsname().equals("1")){
					sixImage_viewHolder.f_6_re.setVisibility(View.GONE);
					sixImage_viewHolder.f_6_lin.setVisibility(View.GONE);
				}else {
					if(!list.get(position).getName().equals("")){
						sixImage_viewHolder.f_6_re.setVisibility(View.VISIBLE);
					}else {
						sixImage_viewHolder.f_6_re.setVisibility(View.GONE);
					}
					sixImage_viewHolder.f_6_lin.setVisibility(View.VISIBLE);
					sixImage_viewHolder.f_6_title.setText(list.get(position).getName());
				}
				for (int i=0;i<list.get(position).getChild().size();i++){
					switch (i){
						case 0:
							// Child 0 fills the left product and child 1 fills the right product.
							// Any children after the second are ignored.
							sixImage_viewHolder.f_6_content_1.setText(list.get(position).getChild().get(0).getName());
							sixImage_viewHolder.f_6_price.setText(list.get(position).getChild().get(0).getPrice());
							sixImage_viewHolder.f_6_slales_volume.setText("月销量"+list.get(position).getChild().get(0).getSale()+"件");
							Glide.with(context).load(list.get(position).getChild().get(0).getPic()).apply(options).into(sixImage_viewHolder.f_6_img_left);
							sixImage_viewHolder.f_6_img_left.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									go_page(list.get(position).getChild().get(0).getType(),list.get(position).getChild().get(0).getUrl());
								}
							});
							sixImage_viewHolder.f_6_describe_1.setText(list.get(position).getChild().get(0).getDescribe());
							// An isstock of "1" shows the extra image view f_6_img_left2 for the
							// first product. Any other value hides it, which also resets a
							// recycled row.
							if(list.get(position).getChild().get(0).getIsstock().equals("1")){
								sixImage_viewHolder.f_6_img_left2.setVisibility(View.VISIBLE);
							}else {
								sixImage_viewHolder.f_6_img_left2.setVisibility(View.GONE);
							}
							break;
						case 1:
							sixImage_viewHolder.f_6_content_2.setText(list.get(position).getChild().get(1).getName());
							sixImage_viewHolder.f_6_price_2.setText(list.get(position).getChild().get(1).getPrice());
							sixImage_viewHolder.f_6_slales_volume_2.setText("月销量"+list.get(position).getChild().get(1).getSale()+"件");
							Glide.with(context).load(list.get(position).getChild().get(1).getPic()).apply(options).into(sixImage_viewHolder.f_6_img_rigt);
							sixImage_viewHolder.f_6_img_rigt.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									go_page(list.get(position).getChild().get(1).getType(),list.get(position).getChild().get(1).getUrl());
								}
							});
							sixImage_viewHolder.f_6_describe_2.setText(list.get(position).getChild().get(1).getDescribe());
							if(list.get(position).getChild().get(1).getIsstock().equals("1")){
								sixImage_viewHolder.f_6_img_rigt2.setVisibility(View.VISIBLE);
							}else {
								sixImage_viewHolder.f_6_img_rigt2.setVisibility(View.GONE);
							}
							break;
					}
				}
				break;
			case MSG_TYPE_SEVEN:
				if(list.get(position).getIsname().equals("1")){
					sevenImage_viewHolder.f_7_lin.setVisibility(View.GONE);
					sevenImage_viewHolder.f_7_re.setVisibility(View.GONE);
					sevenImage_viewHolder.f_7_title.setVisibility(View.GONE);
				}else {
					if(!list.get(position).getName().equals("")){
						sevenImage_viewHolder.f_7_lin.setVisibility(View.VISIBLE);
						sevenImage_viewHolder.f_7_re.setVisibility(View.VISIBLE);
						sevenImage_viewHolder.f_7_title.setVisibility(View.VISIBLE);
					}else {
						sevenImage_viewHolder.f_7_lin.setVisibility(View.GONE);
						sevenImage_viewHolder.f_7_title.setVisibility(View.GONE);
						sevenImage_viewHolder.f_7_re.setVisibility(View.GONE);
					}
					sevenImage_viewHolder.f_7_title.setText(list.get(position).getName());
				}
				// The grid is first sized so its columns fit in one row for this child count. A
				// new gridview_adapter over the children is then attached on every bind.
				this.horizontal_layout(sevenImage_viewHolder,list.get(position).getChild());
				sevenImage_viewHolder.gridView.setAdapter(new gridview_adapter(list.get(position).getChild(),context));
				break;

		}
		return convertView;
	}

	//外跳页面
    public void go_page(String type,String url){
        // The type code picks the target screen, and url is passed as that screen's id extra. Any
        // code other than "2", "3" or "4" does nothing. type must not be null, because equals is
        // called on it.
        if (type.equals("2")){//类目
            Intent intent = new Intent(context, Jiaju_Two_Classify.class);
            // The category screen also receives an empty name extra.
            intent.putExtra("two_sort_id",url);
            intent.putExtra("name","");
            context.startActivity(intent);
        }else if (type.equals("3")){//商品
            Intent intent = new Intent(context, Jiaju_Goods_info.class);
            intent.putExtra("id", url);
            context.startActivity(intent);
        }else if (type.equals("4")){//主题
            Intent intent=new Intent(context, Jiaju_ZhuTi.class);
            intent.putExtra("subjectid",url);
            context.startActivity(intent);
        }
    }

	/**
	 * Base holder with fields shared by several layouts. banner is filled for value 3, f_3_lin and
	 * f_3_title for value 5, f_6_lin and f_6_title for value 6, and f_7_title for value 7. Each
	 * subclass adds the views of one layout.
	 */
	private class ViewHolder{
		public Banner banner;
		public ImageView img;
		public TextView f_3_lin;
		public TextView f_3_title;
		public TextView f_6_lin;
		public TextView f_6_title;
		public TextView f_7_title;
	}

	/**
	 * Views of the value-2 layout: header container, divider, title, and five image slots bound to
	 * children 0 through 4.
	 */
	private class FiveImage_ViewHolder extends ViewHolder {
		RelativeLayout f_5_re;
		TextView f_5_lin;
		TextView f_5_title;
		ImageView f_5_img_left;
		ImageView f_5_img_right_top_1;
		ImageView f_5_img_right_top_2;
		ImageView f_5_img_right_top_3;
		ImageView f_5_img_right_top_4;
	}

	/**
	 * Views of the value-3 layout's header. The banner itself uses the base class's banner field.
	 */
	private class OneImage_ViewHolder extends ViewHolder {
		RelativeLayout f_1_re;
		TextView f_1_lin;
		TextView f_1_title;
	}
	/**
	 * Views of the value-4 layout: header parts and three image slots bound to children 0 through
	 * 2.
	 */
	private class ThreeImage_ViewHolder extends ViewHolder {
		RelativeLayout f_3_re_1;
		TextView f_3_lin_1;
		TextView f_3_title_1;
		ImageView f_3_img_left;
		ImageView f_3_img_right_top;
		ImageView f_3_img_right_botoom;
	}

	/**
	 * Views of the value-5 layout: one group of image, name, price, sales, describe text and
	 * struck-through old price for each of three products. The header title and divider use the
	 * base class's fields.
	 */
	private class ThreeImage_ViewHolder2 extends ViewHolder {
		RelativeLayout f_3_re;
		ImageView f_3_2_img_left;
		TextView f_3_2_content_1;
		TextView price;
		TextView slales_volume;
		ImageView f_3_2_img2;
		TextView f_3_2_content_2;
		TextView price_2;
		TextView slales_volume_2;
		ImageView f_3_2_img3;
		TextView f_3_2_content_3;
		TextView price_3;
		TextView slales_volume_3;
		TextView f_3_2_describe_1;
		TextView f_3_2_describe_2;
		TextView f_3_2_describe_3;
		TextView price_3_3;
		TextView price_3_2;
		TextView price_3_1;

	}

	/**
	 * Views of the value-6 layout: two product groups, each with an extra image view switched on
	 * by the child's isstock flag.
	 */
	private class SixImage_ViewHolder extends ViewHolder {
		RelativeLayout f_6_re;
		ImageView f_6_img_left;
		TextView f_6_content_1;
		TextView f_6_price;
		TextView f_6_slales_volume;
		ImageView f_6_img_rigt;
		ImageView f_6_img_rigt2;
		ImageView f_6_img_left2;
		TextView f_6_content_2;
		TextView f_6_price_2;
		TextView f_6_slales_volume_2;
		TextView f_6_describe_1;
		TextView f_6_describe_2;


	}

	/**
	 * Views of the value-7 layout: the header parts and the grid that holds the children in one
	 * horizontal row.
	 */
	private class SevenImage_ViewHolder extends ViewHolder{
		RelativeLayout f_7_re;
		TextView f_7_lin;
		public GridView gridView;
	}

	/**
	 * Square size shared by all value-5 product images. It stays null until the first value-5 row
	 * is inflated.
	 */
	RelativeLayout.LayoutParams h_3;

	//轮播图
	private void initBanner(OneImage_ViewHolder viewHolder, final int positionBanner) {
		//添加图片集合源
		List<String> urlList = new ArrayList<>();
		// Picture URLs are collected in child order, so banner page n is child n. The click
		// handler below relies on this.
		for (int i=0;i<list.get(positionBanner).getChild().size();i++){
			urlList.add(list.get(positionBanner).getChild().get(i).getPic());
		}

		// With no children, one placeholder entry is added so the banner still has a page to show.
		// That page's click is then stopped by the bounds check, because index 0 is not less than
		// a size of 0.
		if (urlList.size() == 0) {
			urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
		}

		viewHolder.banner.setImageLoader(new GlideImageLoader());
		viewHolder.banner.setImages(urlList);
		// Autoplay is switched off, so the 3000 ms delay set next has no visible effect unless
		// autoplay is turned back on.
		viewHolder.banner.isAutoPlay(false);
		//图片播放
		viewHolder.banner.setDelayTime(3000);
		//banner小圆点的位置
		viewHolder.banner.setIndicatorGravity(BannerConfig.RIGHT);
		// start is called after the loader, images and indicator are set, because it builds the
		// pages from them.
		viewHolder.banner.start();

		viewHolder.banner.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(int position) {
				Log.e("_____________________:" , position + "");
				// This guard stops the lookup for the placeholder page, where there is no child at
				// the clicked index.
				if (position >= list.get(positionBanner).getChild().size()) {
					return;
				}
				go_page(list.get(positionBanner).getChild().get(position).getType(),list.get(positionBanner).getChild().get(position).getUrl());
			}
		});

	}

	//将GridView当前显示在一行上
	public void horizontal_layout(SevenImage_ViewHolder sevenImage_viewHolder,List<ShouYe_frament_YeQian_Home.DataBean.ThemeBean.childBean> list) {
		// 动态设置Gridview布局
		int size=list.size();
		// 计算每项和每项之间的间距
		int allWidth = (int) (105 * size * density);
		// The grid's total width allows 105 units per child, while each column is 100 units wide
		// plus 5 units of spacing. With 4 children and density 2, the grid is 840 px wide and each
		// column is 200 px. Four columns plus three 10 px gaps take 830 px. The int casts drop
		// fractions: 3 children at density 1.5 give 472.5, truncated to 472.
		int itemWidth = (int) (100 * density);

		/** 设置gridview的布局**/
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				allWidth, LinearLayout.LayoutParams.FILL_PARENT);

		// Setting the grid's width to the sum of all columns, rather than the parent's width, lets
		// every item fit on one row.
		sevenImage_viewHolder.gridView.setLayoutParams(params);/** 设置gridview的列**/
		sevenImage_viewHolder.gridView.setColumnWidth(itemWidth);/** 设置gridview组件之间的间距**/
		sevenImage_viewHolder.gridView.setHorizontalSpacing((int) (5 * density));
		// NO_STRETCH keeps each column at exactly itemWidth. Setting the column count to the child
		// count puts all children on a single row.
		sevenImage_viewHolder.gridView.setStretchMode(GridView.NO_STRETCH);
		sevenImage_viewHolder.gridView.setNumColumns(size);
	}

}
