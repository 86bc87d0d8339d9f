/*
 * Feeds a list view on a shop home page from two server lists: theme blocks come first, then one
 * tab-strip row, then one row per category with up to six goods. getItemViewType and getView split
 * a position the same way. Indexes below list.size() are themes, and a theme's themeid picks its
 * layout. Index list.size() is the tab row, and every later index maps into list2. getView
 * inflates a layout and builds its holder on first use, or takes the holder back from the recycled
 * view's tag, then binds Glide images, texts, stock badges and click listeners. Theme taps go
 * through go_page, which turns a child's type, url, stype and merchant id into an Intent; category
 * goods open the goods detail screen directly.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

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
import com.brarotia.zhilincommunity.activity.fragment.page.JiaJu_Home;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_huodong;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_store;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_Yiji_bean;
import com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.Shangjiaxiangqing;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.PxToDip;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;

/**
 * A BaseAdapter whose row count, item lookup and view type all rest on the same split of position
 * across list, the tab row and list2. Any change to that split must be made in getCount, getItem,
 * getItemViewType and getView together, or rows will be bound with the wrong holder or index the
 * wrong list.
 */
public class Shop_home_Yiji_adapter extends BaseAdapter {
    /**
     * Theme blocks shown at the top of the list. Position p reads list.get(p) directly while p is
     * below list.size(). Each theme's child list fills the image slots of its layout, and its
     * isname and name fields drive the header area.
     */
    List<Shop_Yiji_bean.dataBean.themeBean> list;
    Context context;
    /**
     * Category entries shown after the tab row. They are also the data source of the tab strip's
     * grid. Row position p maps to list2 index p - list.size() - 1, and each entry's goods list
     * fills up to six cells.
     */
    List<Shop_Yiji_bean.dataBean.sortlistBean> list2;
    float density;
    public LayoutInflater inflater;
    /**
     * Upper bound handed to the list view as the number of view types. getItemViewType must return
     * a value from 0 to 49, so a themeid used as a view type must stay below 50. The constants
     * below, 2 to 12, all fall inside that range.
     */
    private final int VIWE_TYPE_COUNT = 50 ;
    /**
     * View type ids compared against a theme's themeid in getView. Types 11 and 12 are not read
     * from data: they are assigned by position to category rows and to the tab row. A theme
     * carrying themeid 11 or 12 would therefore be bound as one of those rows.
     */
    private final int MSG_TYPE_five=2;//五张图片图片
    private final int MSG_TYPE_one=3;//一张图片带轮播图
    private final int MSG_TYPE_two=4; //三张图片
    private final int MSG_TYPE_two2=5;//三张图片有数据
    private final int MSG_TYPE_SIX=6;//六张图片
    private final int MSG_TYPE_SEVEN=7;//七张图片水平滑动
    private final int MSG_TYPE_TEN = 10;//两张图片没得间隔
    private final int MSG_TYPE_OTHER=11;//其它类型
    private final int MSG_TYPE_YEQIAN=12;//页签类型
    /**
     * Pixel width that the tab strip divides by NUM to size each tab column. It is read only in
     * horizontal_layout_yeqian, where integer division drops any remainder.
     */
    int dm;
    /**
     * Passed on unchanged as the "gouwuche_TAG" extra on the intents go_page builds for types 2,
     * 3, 4 and 5, and for sptype 3 and 4. The goods taps in category rows build their own intents
     * and do not add it.
     */
    String gouwuche_TAG;
    /**
     * Screen width and spacing values read once in the constructor from preferences. They feed the
     * square slot sizes in getView. Each one reads 0 when its key was never stored, which gives
     * zero-sized image slots.
     */
    int width;
    int lin_width;
    int lin_width_6;
    int lin_width_2;
    /**
     * Shared Glide options: the placeholder and the error image are both no_img1. Almost every
     * load applies them; the third slot of the three-goods layout builds its own options with a
     * different error image.
     */
    RequestOptions options = new RequestOptions();

    /**
     * Built on the first inflate of their layout and then reused for every later holder of that
     * layout. The slot size is therefore fixed for the adapter's lifetime, even if the stored
     * widths change later. The same params instance is set on several image views.
     */
    RelativeLayout.LayoutParams threeImageParams;
    RelativeLayout.LayoutParams otherImageParams;



    /**
     * Keeps both lists by reference and reads them again at every bind and every click. After the
     * caller changes their contents, notifyDataSetChanged is needed so the row count and positions
     * agree with the data.
     */
    public Shop_home_Yiji_adapter( List<Shop_Yiji_bean.dataBean.themeBean> list, Context context, float density, List<Shop_Yiji_bean.dataBean.sortlistBean> list2, int dm, String gouwuche_TAG) {
        inflater = LayoutInflater.from( context );
        this.list = list;
        this.context = context;
        this.density = density;
        this.list2 = list2;
        this.dm = dm;
        this.gouwuche_TAG = gouwuche_TAG;
        // The preference keys "width", "lin_width", "lin_width_6" and "lin_width_2" are only read
        // here, never written. A missing key yields the default 0.
        width = PreferenceUtils.getPrefInt(context, "width", 0);
        lin_width= PreferenceUtils.getPrefInt(context, "lin_width", 0);
        lin_width_6= PreferenceUtils.getPrefInt(context, "lin_width_6", 0);
        lin_width_2= PreferenceUtils.getPrefInt(context, "lin_width_2", 0);

    // list and list2 must not be null: size() is called on both here, and again in getCount,
    // getItem and getItemViewType.
    Log.e(" list.size() + list2.size()", ""+(list.size() + list2.size()));
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img1);
    }

    @Override
    public int getCount() {

       // One extra row is added for the tab strip at index list.size(). Example: 3 themes and 5
       // categories give 9 rows: themes at 0 to 2, tabs at 3, categories at 4 to 8. With both
       // lists empty the count is 1, and the only row is the tab strip.
       return list.size() + list2.size()+1;

    }

    @Override
    public long getItemId(int position) {

       // The position doubles as the id, so ids shift whenever rows are inserted or removed
       // earlier in either list.
       return position;
    }

    @Override
    public Object getItem(int position) {
        // Uses the same three-way split as getItemViewType. Example with 3 themes: position 4
        // returns list2.get(0); position 3 returns the Integer 3 itself rather than a data object;
        // position 1 returns list.get(1). Callers must not expect one element type for every
        // position.
        if (position >= list.size() + 1) {
            return list2.get(position - (list.size() + 1));
        } else if (position == list.size()) {
            return position;
        }
        return list.get(position);
    }


    /**
     * 返回所有布局的数量;
     */
    @Override
    public int getViewTypeCount() {

        // A fixed count lets the list view keep one recycle pool per type id, so only a view
        // inflated for the same layout comes back as convertView.
        return VIWE_TYPE_COUNT;
    }

    /**
     * 返回对应的布局
     */

    @Override
    public int getItemViewType(int position) {

        //注意：返回的type值在[0,getViewTypeCount-1]之间，否则抛异常
        if (position >= list.size() + 1) {
            // Every position after the tab row is a category row, whatever the category holds.
            // This must match the type computed at the top of getView.
            return MSG_TYPE_OTHER;
        } else if (position == list.size()) {
            // Exactly one tab-strip row sits between the themes and the categories, even when
            // list2 is empty.
            return MSG_TYPE_YEQIAN;
        }

        // A theme's themeid is the view type itself. Recycled views therefore only come from rows
        // of the same layout, and getView can cast the stored tag without checking it.
        return list.get(position).getThemeid();
    }

    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {
        // After the next two switches only the holder that matches this row's type is set. Each
        // bind branch below touches only its own holder.
        FiveImage_ViewHolder fiveImage_viewHolder = null;
        ThreeImage_ViewHolder threeImage_viewHolder = null;
        ThreeImage_ViewHolder2 threeImage_viewHolder2 = null;
        SixImage_ViewHolder sixImage_viewHolder = null;
        SevenImage_ViewHolder sevenImage_viewHolder = null;
        OneImage_ViewHolder oneImage_viewHolder = null;
        Other_ViewHolder other_viewHolder = null;
        YeQian_ViewHolder yeQian_viewHolder = null;
        Ten_ViewHolder ten_viewHolder = null;
        int type;

        // Recomputes the type exactly as getItemViewType does. The two must stay in step, or a
        // recycled view's tag would be cast to the wrong holder class and throw
        // ClassCastException.
        if (position>=list.size()+1){
            type=MSG_TYPE_OTHER;
        }else if (position == list.size()) {
            type=MSG_TYPE_YEQIAN;
        }else{
            type = list.get(position).getThemeid();
        }
        // A null convertView means nothing of this type is free to recycle, so the layout is
        // inflated and a fresh holder is stored as its tag. Otherwise the holder is read back from
        // the tag, which skips the findViewById lookups.
        if (convertView == null) {
            switch (type) {
                case MSG_TYPE_five://五张图片
                    fiveImage_viewHolder=new FiveImage_ViewHolder();
                    // Inflated with a null parent, so the layout_width and layout_height of the
                    // XML root are not turned into list layout params; the list view applies its
                    // own defaults instead.
                    convertView = inflater.inflate(R.layout.furniture_five_img, null);
                    fiveImage_viewHolder.f_5_img_left=convertView.findViewById(R.id.f_5_img_left);
                    fiveImage_viewHolder.f_5_img_right_top_1=convertView.findViewById(R.id.f_5_img_right_top_1);
                    fiveImage_viewHolder.f_5_img_right_top_2=convertView.findViewById(R.id.f_5_img_right_top_2);
                    fiveImage_viewHolder.f_5_img_right_top_3=convertView.findViewById(R.id.f_5_img_right_top_3);
                    fiveImage_viewHolder.f_5_img_right_top_4=convertView.findViewById(R.id.f_5_img_right_top_4);
                    fiveImage_viewHolder.f_5_lin=convertView.findViewById(R.id.f_5_lin);
                    fiveImage_viewHolder.f_5_title=convertView.findViewById(R.id.f_5_title);
                    fiveImage_viewHolder.f_5_re=convertView.findViewById(R.id.f_5_re);
                    convertView.setTag(fiveImage_viewHolder);
                    break;

                case MSG_TYPE_one://一张图片带轮播图
                    oneImage_viewHolder=new OneImage_ViewHolder();
                    convertView = inflater.inflate(R.layout.furniture_one_img, null);
                    // The banner field comes from the shared ViewHolder base class; only this
                    // layout fills it.
                    oneImage_viewHolder.banner= (Banner)convertView.findViewById(R.id.banner_list_item);
                    oneImage_viewHolder.f_1_title=convertView.findViewById(R.id.f_1_title);
                    oneImage_viewHolder.f_1_re=convertView.findViewById(R.id.f_1_re);
                    oneImage_viewHolder.f_1_lin=convertView.findViewById(R.id.f_1_lin);
                    convertView.setTag(oneImage_viewHolder);
                    break;

                case MSG_TYPE_two: //三张图片
                    threeImage_viewHolder=new ThreeImage_ViewHolder();
                    convertView = inflater.inflate(R.layout.furniture_three_img, null);
                    threeImage_viewHolder.f_3_img_left=convertView.findViewById(R.id.f_3_img_left);
                    threeImage_viewHolder.f_3_img_right_top=convertView.findViewById(R.id.f_3_img_right_top);
                    threeImage_viewHolder.f_3_img_right_botoom=convertView.findViewById(R.id.f_3_img_right_botoom);
                    threeImage_viewHolder.f_3_lin_1=convertView.findViewById(R.id.f_3_lin_1);
                    threeImage_viewHolder.f_3_re_1=convertView.findViewById(R.id.f_3_re_1);
                    threeImage_viewHolder.f_3_title_1=convertView.findViewById(R.id.f_3_title_1);

                    convertView.setTag(threeImage_viewHolder);
                    break;
                case MSG_TYPE_two2://三张图片存在数据
                    Log.e("MSG_TYPE_two2:",type+"");
                    threeImage_viewHolder2=new ThreeImage_ViewHolder2();
                    convertView = inflater.inflate(R.layout.furniture_three2_img, null);
                    threeImage_viewHolder2.f_3_re=convertView.findViewById(R.id.f_3_re);
                    threeImage_viewHolder2.f_3_title=convertView.findViewById(R.id.f_3_title);
                    threeImage_viewHolder2.f_3_lin=convertView.findViewById(R.id.f_3_lin);

                    threeImage_viewHolder2.f_3_2_img_left=convertView.findViewById(R.id.f_3_2_img_left);
                    threeImage_viewHolder2.f_3_2_img_left2=convertView.findViewById(R.id.f_3_2_img_left2);
                    threeImage_viewHolder2.f_3_2_content_1=convertView.findViewById(R.id.f_3_2_content_1);
                    threeImage_viewHolder2.price=convertView.findViewById(R.id.price);
                    threeImage_viewHolder2.slales_volume=convertView.findViewById(R.id.slales_volume);

                    threeImage_viewHolder2.f_3_2_img2=convertView.findViewById(R.id.f_3_2_img2);
                    threeImage_viewHolder2.f_3_2_img22=convertView.findViewById(R.id.f_3_2_img22);
                    threeImage_viewHolder2.f_3_2_content_2=convertView.findViewById(R.id.f_3_2_content_2);
                    threeImage_viewHolder2.price_2=convertView.findViewById(R.id.price_2);
                    threeImage_viewHolder2.slales_volume_2=convertView.findViewById(R.id.slales_volume_2);

                    threeImage_viewHolder2.f_3_2_img3=convertView.findViewById(R.id.f_3_2_img3);
                    threeImage_viewHolder2.f_3_2_img33=convertView.findViewById(R.id.f_3_2_img33);
                    threeImage_viewHolder2.f_3_2_content_3=convertView.findViewById(R.id.f_3_2_content_3);
                    threeImage_viewHolder2.price_3=convertView.findViewById(R.id.price_3);
                    threeImage_viewHolder2.slales_volume_3=convertView.findViewById(R.id.slales_volume_3);

                    threeImage_viewHolder2.f_3_2_describe_1=convertView.findViewById(R.id.f_3_2_describe_1);
                    threeImage_viewHolder2.f_3_2_describe_2=convertView.findViewById(R.id.f_3_2_describe_2);
                    threeImage_viewHolder2.f_3_2_describe_3=convertView.findViewById(R.id.f_3_2_describe_3);

                    threeImage_viewHolder2.price_3_3=convertView.findViewById(R.id.price_3_3);
                    threeImage_viewHolder2.price_3_2=convertView.findViewById(R.id.price_3_2);
                    threeImage_viewHolder2.price_3_1=convertView.findViewById(R.id.price_3_1);

                    // The three goods images are squares, each a third of width minus lin_width.
                    // Example: width 1080 and lin_width 60 give 340 by 340 px. Integer division
                    // drops the remainder, so a width of 1081 also gives 340.
                    if (threeImageParams==null){
                        threeImageParams= new RelativeLayout.LayoutParams((width-lin_width)/3,(width-lin_width)/3);
                        threeImage_viewHolder2.f_3_2_img_left.setLayoutParams(threeImageParams);
                        threeImage_viewHolder2.f_3_2_img2.setLayoutParams(threeImageParams);
                        threeImage_viewHolder2.f_3_2_img3.setLayoutParams(threeImageParams);
                    }else{
                        threeImage_viewHolder2.f_3_2_img_left.setLayoutParams(threeImageParams);
                        threeImage_viewHolder2.f_3_2_img2.setLayoutParams(threeImageParams);
                        threeImage_viewHolder2.f_3_2_img3.setLayoutParams(threeImageParams);
                    }

                    convertView.setTag(threeImage_viewHolder2);
                    break;
                case MSG_TYPE_SIX://六张图片
                    Log.e("MSG_TYPE_SIX:",type+"");
                    sixImage_viewHolder=new SixImage_ViewHolder();
                    convertView = inflater.inflate(R.layout.furniture_six_img, null);
                    sixImage_viewHolder.f_6_re=convertView.findViewById(R.id.f_6_re);
                    sixImage_viewHolder.f_6_title=convertView.findViewById(R.id.f_6_title);
                    sixImage_viewHolder.f_6_lin=convertView.findViewById(R.id.f_6_lin);

                    sixImage_viewHolder.f_6_img_left=convertView.findViewById(R.id.f_6_img_left);
                    sixImage_viewHolder.f_6_img_left2=convertView.findViewById(R.id.f_6_img_left2);
                    sixImage_viewHolder.f_6_content_1=convertView.findViewById(R.id.f_6_content_1);
                    sixImage_viewHolder.f_6_price=convertView.findViewById(R.id.f_6_price);
                    sixImage_viewHolder.f_6_slales_volume=convertView.findViewById(R.id.f_6_slales_volume);

                    sixImage_viewHolder.f_6_img_rigt=convertView.findViewById(R.id.f_6_img_rigt);
                    sixImage_viewHolder.f_6_img_rigt2=convertView.findViewById(R.id.f_6_img_rigt2);
                    sixImage_viewHolder.f_6_content_2=convertView.findViewById(R.id.f_6_content_2);
                    sixImage_viewHolder.f_6_price_2=convertView.findViewById(R.id.f_6_price_2);
                    sixImage_viewHolder.f_6_slales_volume_2=convertView.findViewById(R.id.f_6_slales_volume_2);

                    sixImage_viewHolder.f_6_describe_1=convertView.findViewById(R.id.f_6_describe_1);
                    sixImage_viewHolder.f_6_describe_2=convertView.findViewById(R.id.f_6_describe_2);

                    // The two goods images are squares, each half of width minus lin_width_6.
                    // Example: width 1080 and lin_width_6 40 give 520 px. Unlike the three-goods
                    // layout, a new params object is built on every inflate.
                    RelativeLayout.LayoutParams  params= new RelativeLayout.LayoutParams((width-lin_width_6)/2,(width-lin_width_6)/2);
                    sixImage_viewHolder.f_6_img_left.setLayoutParams(params);
                    sixImage_viewHolder.f_6_img_rigt.setLayoutParams(params);

                    convertView.setTag(sixImage_viewHolder);
                    break;
                case MSG_TYPE_SEVEN://七张图片
                    sevenImage_viewHolder=new SevenImage_ViewHolder();
                    convertView = inflater.inflate(R.layout.furniture_seven_img, null);
                    sevenImage_viewHolder.f_7_title=convertView.findViewById(R.id.f_7_title);
                    // The gridView field is declared on SevenImage_ViewHolder itself. It shadows
                    // nothing here, because the base class has no field with that name.
                    sevenImage_viewHolder.gridView =  convertView.findViewById(R.id.gridView);
                    sevenImage_viewHolder.f_7_re=convertView.findViewById(R.id.f_7_re);
                    sevenImage_viewHolder.f_7_lin=convertView.findViewById(R.id.f_7_lin);

                    convertView.setTag(sevenImage_viewHolder);
                    break;
                case MSG_TYPE_TEN:
                    ten_viewHolder=new Ten_ViewHolder();
                    convertView = inflater.inflate(R.layout.shop_home_item_ten, null);
                    ten_viewHolder.f_10_lin=convertView.findViewById(R.id.f_10_lin);
                    ten_viewHolder.f_10_title=convertView.findViewById(R.id.f_10_title);
                    ten_viewHolder.f_10_re=convertView.findViewById(R.id.f_10_re);
                    ten_viewHolder.f_10_img_left=convertView.findViewById(R.id.f_10_img_left);
                    ten_viewHolder.f_10_img_right=convertView.findViewById(R.id.f_10_img_rigt);

                    convertView.setTag(ten_viewHolder);
                    break;
                case MSG_TYPE_OTHER://其它类型
                    Log.e("MSG_TYPE_OTHER:",type+"");
                    other_viewHolder = new Other_ViewHolder();
                    convertView = inflater.inflate(R.layout.item_other, null);
                    other_viewHolder.other_title =   convertView.findViewById(R.id.other_title);
                    other_viewHolder.team_buying_all =   convertView.findViewById(R.id.team_buying_all);
                    other_viewHolder.other_rela_1=convertView.findViewById(R.id.other_rela_1);
                    other_viewHolder.other_rela_2=convertView.findViewById(R.id.other_rela_2);
                    other_viewHolder.other_rela_3=convertView.findViewById(R.id.other_rela_3);
                    other_viewHolder.other_rela_4=convertView.findViewById(R.id.other_rela_4);
                    other_viewHolder.other_rela_5=convertView.findViewById(R.id.other_rela_5);
                    other_viewHolder.other_rela_6=convertView.findViewById(R.id.other_rela_6);

                    other_viewHolder.other_img_1=convertView.findViewById(R.id.other_img_1);
                    other_viewHolder.other_img_1_2=convertView.findViewById(R.id.other_img_1_2);
                    other_viewHolder.other_img_2=convertView.findViewById(R.id.other_img_2);
                    other_viewHolder.other_img_2_2=convertView.findViewById(R.id.other_img_2_2);
                    other_viewHolder.other_img_3=convertView.findViewById(R.id.other_img_3);
                    other_viewHolder.other_img_3_2=convertView.findViewById(R.id.other_img_3_2);
                    other_viewHolder.other_img_4=convertView.findViewById(R.id.other_img_4);
                    other_viewHolder.other_img_4_2=convertView.findViewById(R.id.other_img_4_2);
                    other_viewHolder.other_img_5=convertView.findViewById(R.id.other_img_5);
                    other_viewHolder.other_img_5_2=convertView.findViewById(R.id.other_img_5_2);
                    other_viewHolder.other_img_6=convertView.findViewById(R.id.other_img_6);
                    other_viewHolder.other_img_6_2=convertView.findViewById(R.id.other_img_6_2);

                    other_viewHolder.other_content_1=convertView.findViewById(R.id.other_content_1);
                    other_viewHolder.other_content_2=convertView.findViewById(R.id.other_content_2);
                    other_viewHolder.other_content_3=convertView.findViewById(R.id.other_content_3);
                    other_viewHolder.other_content_4=convertView.findViewById(R.id.other_content_4);
                    other_viewHolder.other_content_5=convertView.findViewById(R.id.other_content_5);
                    other_viewHolder.other_content_6=convertView.findViewById(R.id.other_content_6);

                    other_viewHolder.other_describe_1=convertView.findViewById(R.id.other_describe_1);
                    other_viewHolder.other_describe_2=convertView.findViewById(R.id.other_describe_2);
                    other_viewHolder.other_describe_3=convertView.findViewById(R.id.other_describe_3);
                    other_viewHolder.other_describe_4=convertView.findViewById(R.id.other_describe_4);
                    other_viewHolder.other_describe_5=convertView.findViewById(R.id.other_describe_5);
                    other_viewHolder.other_describe_6=convertView.findViewById(R.id.other_describe_6);

                    other_viewHolder.other_price_1=convertView.findViewById(R.id.other_price_1);
                    other_viewHolder.other_price_2=convertView.findViewById(R.id.other_price_2);
                    other_viewHolder.other_price_3=convertView.findViewById(R.id.other_price_3);
                    other_viewHolder.other_price_4=convertView.findViewById(R.id.other_price_4);
                    other_viewHolder.other_price_5=convertView.findViewById(R.id.other_price_5);
                    other_viewHolder.other_price_6=convertView.findViewById(R.id.other_price_6);

                    other_viewHolder.price_1_1=convertView.findViewById(R.id.price_1_1);
                    other_viewHolder.price_1_2=convertView.findViewById(R.id.other_price_2_2);
                    other_viewHolder.price_1_3=convertView.findViewById(R.id.other_price_3_3);
                    other_viewHolder.price_4_4=convertView.findViewById(R.id.price_4_4);
                    other_viewHolder.price_5_5=convertView.findViewById(R.id.other_price_5_5);
                    other_viewHolder.price_6_6=convertView.findViewById(R.id.other_price_6_6);

                    other_viewHolder.other_slales_volume_1=convertView.findViewById(R.id.other_slales_volume_1);
                    other_viewHolder.other_slales_volume_2=convertView.findViewById(R.id.other_slales_volume_2);
                    other_viewHolder.other_slales_volume_3=convertView.findViewById(R.id.other_slales_volume_3);
                    other_viewHolder.other_slales_volume_4=convertView.findViewById(R.id.other_slales_volume_4);
                    other_viewHolder.other_slales_volume_5=convertView.findViewById(R.id.other_slales_volume_5);
                    other_viewHolder.other_slales_volume_6=convertView.findViewById(R.id.other_slales_volume_6);

                    // Only the six product images get this size. The badge views next to them keep
                    // their size from the XML.
                    if (otherImageParams==null){
                        // Three square columns. Example: width 1080, lin_width_2 30 and lin_width
                        // 60 give (1080 - 30 - 60) / 3 = 330 px per image.
                        otherImageParams= new RelativeLayout.LayoutParams((width-lin_width_2-lin_width)/3,(width-lin_width_2-lin_width)/3);
                        other_viewHolder.other_img_1.setLayoutParams(otherImageParams);
                        other_viewHolder.other_img_2.setLayoutParams(otherImageParams);
                        other_viewHolder.other_img_3.setLayoutParams(otherImageParams);

                        other_viewHolder.other_img_4.setLayoutParams(otherImageParams);
                        other_viewHolder.other_img_5.setLayoutParams(otherImageParams);
                        other_viewHolder.other_img_6.setLayoutParams(otherImageParams);
                    }else{
                        other_viewHolder.other_img_1.setLayoutParams(otherImageParams);
                        other_viewHolder.other_img_2.setLayoutParams(otherImageParams);
                        other_viewHolder.other_img_3.setLayoutParams(otherImageParams);

                        other_viewHolder.other_img_4.setLayoutParams(otherImageParams);
                        other_viewHolder.other_img_5.setLayoutParams(otherImageParams);
                        other_viewHolder.other_img_6.setLayoutParams(otherImageParams);
                    }

                    convertView.setTag( other_viewHolder );
                    break;
                case MSG_TYPE_YEQIAN://页签类型
                    yeQian_viewHolder = new YeQian_ViewHolder();
                    convertView = inflater.inflate(R.layout.yeqian_list_item, null);
                    // The tab row holds only its grid. All of its content comes from list2 through
                    // the grid's adapter.
                    yeQian_viewHolder.gridView_yeqian = convertView.findViewById(R.id.gridView_yeqian);
                    convertView.setTag( yeQian_viewHolder );
                    break;
            }

        } else {
            // The cast is safe only because convertView was recycled from a row of the same view
            // type, as getItemViewType guarantees.
            switch (type) {
                case MSG_TYPE_five:
                    fiveImage_viewHolder = (FiveImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_one:
                    oneImage_viewHolder = (OneImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_two:
                    threeImage_viewHolder = (ThreeImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_two2:
                    threeImage_viewHolder2 = (ThreeImage_ViewHolder2) convertView.getTag();
                    break;
                case MSG_TYPE_SIX:
                    sixImage_viewHolder = (SixImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_SEVEN:
                    sevenImage_viewHolder = (SevenImage_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_TEN:
                    ten_viewHolder = (Ten_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_OTHER://其它类型
                    other_viewHolder = (Other_ViewHolder) convertView.getTag();
                    break;
                case MSG_TYPE_YEQIAN:
                    yeQian_viewHolder = (YeQian_ViewHolder) convertView.getTag();
                    break;
            }
        }
        // The bind step runs for new and recycled views alike. Every visibility, text, image and
        // listener that any row might change has to be set again here, or values from the previous
        // row would remain.
        switch (type) {
            case MSG_TYPE_five:
                // Five-image block: isname "1" hides the whole header; otherwise the header shows
                // only for a non-empty name. getIsname and getName must not be null, since equals
                // is called on them directly.
                if (list.get( position ).getIsname().equals("1")){
                    fiveImage_viewHolder.f_5_re.setVisibility(View.GONE);
                    fiveImage_viewHolder.f_5_lin.setVisibility(View.GONE);
                    fiveImage_viewHolder.f_5_title.setVisibility(View.GONE);
                }else{
                    if (!list.get( position ).getName().equals("")){
                        fiveImage_viewHolder.f_5_lin.setVisibility(View.VISIBLE);
                        fiveImage_viewHolder.f_5_re.setVisibility(View.VISIBLE);
                        fiveImage_viewHolder.f_5_title.setVisibility(View.VISIBLE);
                    }else{
                        fiveImage_viewHolder.f_5_lin.setVisibility(View.GONE);
                        fiveImage_viewHolder.f_5_re.setVisibility(View.GONE);
                        fiveImage_viewHolder.f_5_title.setVisibility(View.GONE);
                    }
                    // The title text is set even when the header is hidden, so a recycled row
                    // never keeps an older title.
                    fiveImage_viewHolder.f_5_title.setText( list.get( position ).getName() );
                }


                // A final copy is made so the click listeners can capture it. The listeners read
                // list again at click time, so a click after the data has changed uses whatever
                // theme now sits at that index.
                final int  itemPosition5=position;
                // All five slots are cleared first, so a slot without a child stays blank with no
                // click target instead of showing the recycled row's picture. Example: 3 children
                // fill left, top_1 and top_2, while top_3 and top_4 stay empty.
                clearSlot(fiveImage_viewHolder.f_5_img_left);
                clearSlot(fiveImage_viewHolder.f_5_img_right_top_1);
                clearSlot(fiveImage_viewHolder.f_5_img_right_top_2);
                clearSlot(fiveImage_viewHolder.f_5_img_right_top_3);
                clearSlot(fiveImage_viewHolder.f_5_img_right_top_4);
                // Only indexes 0 to 4 have a case, so a sixth child and any later one are not
                // shown.
                for (int i = 0; i < list.get( position ).getChild().size(); i++) {
                    switch (i) {
                        case 0:
                            Glide.with( context ).load( list.get( position )
                                    .getChild().get( 0 ).getPic() ).apply(options).into( fiveImage_viewHolder.f_5_img_left );

                            // The child's type, url, stype and merchant_admin_id are passed to
                            // go_page, which chooses the screen to open. With the null checks in
                            // go_page, type must not be null.
                            fiveImage_viewHolder.f_5_img_left.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page( list.get( itemPosition5 ).getChild().get( 0 ).getType(), list.get( itemPosition5 ).getChild().get( 0 ).getUrl(),list.get( itemPosition5 ).getChild().get( 0 ).getStype(),list.get( itemPosition5 ).getChild().get( 0 ).getMerchant_admin_id() );
                                }
                            } );
                            break;
                        case 1:
                            Glide.with( context ).load( list.get( position ).getChild().get( 1 ).getPic() ).apply(options).into( fiveImage_viewHolder.f_5_img_right_top_1 );

                            fiveImage_viewHolder.f_5_img_right_top_1.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page( list.get( itemPosition5 ).getChild().get( 1 ).getType(), list.get( itemPosition5 ).getChild().get( 1 ).getUrl(),list.get( itemPosition5 ).getChild().get( 1 ).getStype(),list.get( itemPosition5 ).getChild().get( 1 ).getMerchant_admin_id() );
                                }
                            } );
                            break;
                        case 2:
                            Glide.with( context ).load( list.get( position ).getChild().get( 2 ).getPic() ).apply(options).into( fiveImage_viewHolder.f_5_img_right_top_2 );

                            fiveImage_viewHolder.f_5_img_right_top_2.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page( list.get( itemPosition5 ).getChild().get( 2 ).getType(), list.get( itemPosition5 ).getChild().get( 2 ).getUrl(),list.get( itemPosition5 ).getChild().get( 2 ).getStype(),list.get( itemPosition5 ).getChild().get( 2 ).getMerchant_admin_id());
                                }
                            } );
                            break;
                        case 3:
                            Glide.with( context ).load( list.get( position ).getChild().get( 3 ).getPic() ).apply(options).into(fiveImage_viewHolder.f_5_img_right_top_3 );


                            fiveImage_viewHolder.f_5_img_right_top_3.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page( list.get( itemPosition5 ).getChild().get( 3 ).getType(), list.get( itemPosition5 ).getChild().get( 3 ).getUrl(),list.get( itemPosition5 ).getChild().get( 3 ).getStype(),list.get( itemPosition5 ).getChild().get( 3 ).getMerchant_admin_id() );
                                }
                            } );
                            break;
                        case 4:
                            Glide.with( context ).load( list.get( position ).getChild().get( 4 ).getPic() ).apply(options).into( fiveImage_viewHolder.f_5_img_right_top_4 );

                            fiveImage_viewHolder.f_5_img_right_top_4.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page( list.get( itemPosition5 ).getChild().get( 4 ).getType(), list.get( itemPosition5 ).getChild().get( 4 ).getUrl(),list.get( itemPosition5 ).getChild().get( 4 ).getStype(),list.get( itemPosition5 ).getChild().get( 4 ).getMerchant_admin_id() );
                                }
                            } );
                            break;
                    }
                }
                break;
            case MSG_TYPE_one:
                // Banner block: when isname is not "1", the header shows even for an empty name.
                // The title view's own visibility is never changed here.
                if (list.get( position ).getIsname().equals("1")){
                    oneImage_viewHolder.f_1_re.setVisibility(View.GONE);
                    oneImage_viewHolder.f_1_lin.setVisibility(View.GONE);
                }else{
                    oneImage_viewHolder.f_1_lin.setVisibility(View.VISIBLE);
                    oneImage_viewHolder.f_1_re.setVisibility(View.VISIBLE);
                    oneImage_viewHolder.f_1_title.setText( list.get( position ).getName() );
                }

              // initBanner rebuilds the images and the click listener each time this row binds,
              // recycled views included, so the banner always follows the current theme.
              initBanner(oneImage_viewHolder,position);
                break;
            case MSG_TYPE_two:

                // Same header rules as the five-image block: isname "1" or an empty name hides the
                // header, the separator and the title.
                if (list.get( position ).getIsname().equals("1")){
                    threeImage_viewHolder.f_3_re_1.setVisibility(View.GONE);
                    threeImage_viewHolder.f_3_lin_1.setVisibility(View.GONE);
                    threeImage_viewHolder.f_3_title_1.setVisibility(View.GONE);
                }else{
                    if (! list.get( position ).getName().equals("")){
                        threeImage_viewHolder.f_3_re_1.setVisibility(View.VISIBLE);
                        threeImage_viewHolder.f_3_lin_1.setVisibility(View.VISIBLE);
                        threeImage_viewHolder.f_3_title_1.setVisibility(View.VISIBLE);
                    }else{
                        threeImage_viewHolder.f_3_re_1.setVisibility(View.GONE);
                        threeImage_viewHolder.f_3_lin_1.setVisibility(View.GONE);
                        threeImage_viewHolder.f_3_title_1.setVisibility(View.GONE);
                    }
                    threeImage_viewHolder.f_3_title_1.setText( list.get( position ).getName() );
                }

                // Captured for the listeners below, which read the theme again at click time.
                final int  itemPositionThree=position;

                // All three slots are cleared before the loop, so slots beyond the child count
                // stay blank and cannot be tapped. Children past index 2 are not shown.
                clearSlot(threeImage_viewHolder.f_3_img_left);
                clearSlot(threeImage_viewHolder.f_3_img_right_top);
                clearSlot(threeImage_viewHolder.f_3_img_right_botoom);
                for (int i = 0; i < list.get( position ).getChild().size(); i++) {
                    switch (i) {
                        case 0:
                            Glide.with( context ).load( list.get( position ).getChild().get( 0 ).getPic() ).apply(options).into( threeImage_viewHolder.f_3_img_left );

                            threeImage_viewHolder.f_3_img_left.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page( list.get( itemPositionThree ).getChild().get( 0 ).getType(), list.get( itemPositionThree ).getChild().get( 0 ).getUrl(), list.get( itemPositionThree ).getChild().get( 0 ).getStype(),list.get( itemPositionThree ).getChild().get( 0 ).getMerchant_admin_id() );
                                }
                            } );
                            break;
                        case 1:
                            Glide.with( context ).load( list.get( position ).getChild().get( 1 ).getPic() ).apply(options).into( threeImage_viewHolder.f_3_img_right_top );

                            threeImage_viewHolder.f_3_img_right_top.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page( list.get( itemPositionThree ).getChild().get( 1 ).getType(), list.get( itemPositionThree ).getChild().get( 1 ).getUrl(),list.get( itemPositionThree ).getChild().get( 1 ).getStype(),list.get( itemPositionThree ).getChild().get( 1 ).getMerchant_admin_id() );
                                }
                            } );
                            break;
                        case 2:
                            Glide.with( context ).load( list.get( position ).getChild().get( 2 ).getPic() ).apply(options).into( threeImage_viewHolder.f_3_img_right_botoom );

                            threeImage_viewHolder.f_3_img_right_botoom.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go_page( list.get( itemPositionThree ).getChild().get( 2 ).getType(), list.get( itemPositionThree ).getChild().get( 2 ).getUrl(),list.get( itemPositionThree ).getChild().get( 2 ).getStype(),list.get( itemPositionThree ).getChild().get( 2 ).getMerchant_admin_id() );
                                }
                            } );
                            break;
                    }
                }
                break;
            case MSG_TYPE_two2:

                //三张图片存在数据

                if (list.get( position ).getIsname().equals("1")){
                    threeImage_viewHolder2.f_3_re.setVisibility(View.GONE);
                    threeImage_viewHolder2.f_3_title.setVisibility(View.GONE);
                    threeImage_viewHolder2.f_3_lin.setVisibility(View.GONE);
                }else{
                    if (!list.get( position ).getName().equals("")){
                        threeImage_viewHolder2.f_3_re.setVisibility(View.VISIBLE);
                        threeImage_viewHolder2.f_3_title.setVisibility(View.VISIBLE);
                        threeImage_viewHolder2.f_3_lin.setVisibility(View.VISIBLE);
                    }else{
                        threeImage_viewHolder2.f_3_re.setVisibility(View.GONE);
                        threeImage_viewHolder2.f_3_title.setVisibility(View.GONE);
                    }
                    threeImage_viewHolder2.f_3_title.setText( list.get( position ).getName() );
                }

                // Captured for the click listeners, which look up the child again at click time to
                // read isstock and the routing fields.
                final int  itemPositionThree2=position;

                // Only the first three children fill slots. Each slot shows name, price, monthly
                // sales, description, old price and a stock badge. Slots beyond the child count
                // are cleared and their badge hidden.
                ImageView[] slots3 = {threeImage_viewHolder2.f_3_2_img_left, threeImage_viewHolder2.f_3_2_img2, threeImage_viewHolder2.f_3_2_img3};
                ImageView[] badges3 = {threeImage_viewHolder2.f_3_2_img_left2, threeImage_viewHolder2.f_3_2_img22, threeImage_viewHolder2.f_3_2_img33};
                TextView[][] texts3 = {{threeImage_viewHolder2.f_3_2_content_1, threeImage_viewHolder2.price, threeImage_viewHolder2.slales_volume, threeImage_viewHolder2.f_3_2_describe_1, threeImage_viewHolder2.price_3_1},
                        {threeImage_viewHolder2.f_3_2_content_2, threeImage_viewHolder2.price_2, threeImage_viewHolder2.slales_volume_2, threeImage_viewHolder2.f_3_2_describe_2, threeImage_viewHolder2.price_3_2},
                        {threeImage_viewHolder2.f_3_2_content_3, threeImage_viewHolder2.price_3, threeImage_viewHolder2.slales_volume_3, threeImage_viewHolder2.f_3_2_describe_3, threeImage_viewHolder2.price_3_3}};
                // Example: with 1 child, indexes 1 and 2 are cleared, their badges hidden, and all
                // five texts of each emptied. With 3 or more children this loop does not run.
                for (int i = list.get( position ).getChild().size(); i < slots3.length; i++) {
                    clearSlot( slots3[i] );
                    badges3[i].setVisibility(View.GONE);
                    for (TextView text : texts3[i]) {
                        text.setText("");
                    }
                }
                // Each filled slot sets its own name, price, sales, picture, listener,
                // description, old price and badge. Nothing from a recycled row survives in a slot
                // that has a child.
                for (int i = 0; i < list.get( position ).getChild().size(); i++) {
                    switch (i) {
                        case 0:
                            threeImage_viewHolder2.f_3_2_content_1.setText( list.get( position ).getChild().get( 0 ).getName() );
                            threeImage_viewHolder2.price.setText( list.get( position ).getChild().get( 0 ).getPrice() );
                            // Built by string concatenation, so a null sale value would appear as
                            // the text "null" between the two fixed parts.
                            threeImage_viewHolder2.slales_volume.setText( "月销量"+list.get( position ).getChild().get( 0 ).getSale() + "件" );

                            Glide.with( context ).load( list.get( position ).getChild().get( 0 ).getPic() ).apply(options).into( threeImage_viewHolder2.f_3_2_img_left );

                            // The listener checks isstock when the tap happens, not at bind time,
                            // so it follows the value held at that moment.
                            threeImage_viewHolder2.f_3_2_img_left.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //上下架2代表下架1代表上架
                                    if (!list.get( itemPositionThree2 ).getChild().get( 0 ).getIsstock().equals( "2" )) {
                                        go_page( list.get( itemPositionThree2 ).getChild().get( 0 ).getType(), list.get( itemPositionThree2 ).getChild().get( 0 ).getUrl(),list.get( itemPositionThree2 ).getChild().get( 0 ).getStype(),list.get( itemPositionThree2 ).getChild().get( 0 ).getMerchant_admin_id() );
                                    }
                                }
                            } );

                            threeImage_viewHolder2.f_3_2_describe_1.setText( list.get( position ).getChild().get( 0 ).getDescribe());
                            // The old price gets a ¥ prefix. OR-ing the strike-through flag into
                            // the current paint flags keeps the other flags, and doing it again on
                            // a rebind changes nothing.
                            threeImage_viewHolder2.price_3_1.setText("¥"+list.get( position ).getChild().get( 0 ).getOldprice() );
                            threeImage_viewHolder2.price_3_1.getPaint().setFlags(threeImage_viewHolder2.price_3_1.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );//Paint.STRIKE_THRU_TEXT_FLAG 设置中间横线

                            // Badge rules: "1" switches the badge to ic_os and shows it; "2"
                            // switches it to ic_xj and shows it; any other value hides it.
                            // getIsstock must not be null.
                            if (list.get( position ).getChild().get( 0 ).getIsstock().equals("1")) {
                                threeImage_viewHolder2.f_3_2_img_left2.setImageResource(R.mipmap.ic_os);
                                threeImage_viewHolder2.f_3_2_img_left2.setVisibility(View.VISIBLE);
                            }else if(list.get( position ).getChild().get( 0 ).getIsstock().equals("2")){
                                threeImage_viewHolder2.f_3_2_img_left2.setImageResource(R.mipmap.ic_xj);
                                threeImage_viewHolder2.f_3_2_img_left2.setVisibility(View.VISIBLE);
                            }else{
                                threeImage_viewHolder2.f_3_2_img_left2.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            threeImage_viewHolder2.f_3_2_content_2.setText( list.get( position ).getChild().get( 1 ).getName() );
                            threeImage_viewHolder2.price_2.setText( list.get( position ).getChild().get( 1 ).getPrice() );
                            threeImage_viewHolder2.slales_volume_2.setText( "月销量"+list.get( position ).getChild().get( 1 ).getSale() + "件" );

                            Glide.with( context ).load( list.get( position ).getChild().get( 1 ).getPic() ).apply(options).into(threeImage_viewHolder2.f_3_2_img2 );

                            threeImage_viewHolder2.f_3_2_img2.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //上下架2代表下架1代表上架
                                    if (!list.get( itemPositionThree2 ).getChild().get( 1 ).getIsstock().equals( "2" )) {
                                        go_page( list.get( itemPositionThree2 ).getChild().get( 1 ).getType(), list.get( itemPositionThree2 ).getChild().get( 1 ).getUrl(),list.get( itemPositionThree2 ).getChild().get( 1 ).getStype(),list.get( itemPositionThree2 ).getChild().get( 1 ).getMerchant_admin_id() );
                                    }
                                }
                            } );

                            threeImage_viewHolder2.f_3_2_describe_2.setText( list.get( position ).getChild().get( 1 ).getDescribe());
                            threeImage_viewHolder2.price_3_2.setText("¥"+list.get( position ).getChild().get( 1 ).getOldprice() );
                            threeImage_viewHolder2.price_3_2.getPaint().setFlags(threeImage_viewHolder2.price_3_2.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );//Paint.STRIKE_THRU_TEXT_FLAG 设置中间横线

                            if (list.get( position ).getChild().get( 1 ).getIsstock().equals("1")) {
                                threeImage_viewHolder2.f_3_2_img22.setImageResource(R.mipmap.ic_os);
                                threeImage_viewHolder2.f_3_2_img22.setVisibility(View.VISIBLE);
                            }else if(list.get( position ).getChild().get( 1 ).getIsstock().equals("2")){
                                threeImage_viewHolder2.f_3_2_img22.setImageResource(R.mipmap.ic_xj);
                                threeImage_viewHolder2.f_3_2_img22.setVisibility(View.VISIBLE);
                            }else{
                                threeImage_viewHolder2.f_3_2_img22.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            threeImage_viewHolder2.f_3_2_content_3.setText( list.get( position ).getChild().get( 2 ).getName() );
                            threeImage_viewHolder2.price_3.setText( list.get( position ).getChild().get( 2 ).getPrice() );
                            threeImage_viewHolder2.slales_volume_3.setText("月销量"+list.get( position ).getChild().get( 2 ).getSale()+ "件" );

                            // This local shadows the field for this slot only, so a failed load in
                            // the third slot shows no_img2 instead of no_img1. The placeholder is
                            // still no_img1.
                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.mipmap.no_img1);//加载成功之前占位图
                            options.error(R.mipmap.no_img2);//加载错误之后的错误图
                            Glide.with( context ).load( list.get( position ).getChild().get( 2 ).getPic() ).apply(options).into( threeImage_viewHolder2.f_3_2_img3 );

                            threeImage_viewHolder2.f_3_2_img3.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //上下架2代表下架1代表上架
                                    if (!list.get( itemPositionThree2 ).getChild().get( 2 ).getIsstock().equals( "2" )) {
                                        go_page( list.get( itemPositionThree2 ).getChild().get( 2 ).getType(), list.get( itemPositionThree2 ).getChild().get( 2 ).getUrl(),list.get( itemPositionThree2 ).getChild().get( 2 ).getStype(),list.get( itemPositionThree2 ).getChild().get( 2 ).getMerchant_admin_id() );
                                    }
                                }
                            } );

                            threeImage_viewHolder2.f_3_2_describe_3.setText( list.get( position ).getChild().get( 2 ).getDescribe());
                            threeImage_viewHolder2.price_3_3.setText("¥"+list.get( position ).getChild().get( 2 ).getOldprice() );
                            threeImage_viewHolder2.price_3_3.getPaint().setFlags(threeImage_viewHolder2.price_3_3.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );//Paint.STRIKE_THRU_TEXT_FLAG 设置中间横线

                            if (list.get( position ).getChild().get( 2 ).getIsstock().equals("1")) {
                                threeImage_viewHolder2.f_3_2_img33.setImageResource(R.mipmap.ic_os);
                                threeImage_viewHolder2.f_3_2_img33.setVisibility(View.VISIBLE);
                            }else if(list.get( position ).getChild().get( 2 ).getIsstock().equals("2")){
                                threeImage_viewHolder2.f_3_2_img33.setImageResource(R.mipmap.ic_xj);
                                threeImage_viewHolder2.f_3_2_img33.setVisibility(View.VISIBLE);
                            }else{
                                threeImage_viewHolder2.f_3_2_img33.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
                break;
            case MSG_TYPE_SIX://六张图片
                // Six layout: isname "1" hides the header and the separator. Otherwise the
                // separator always shows, and the header shows only for a non-empty name.
                if (list.get( position ).getIsname().equals("1")){
                    sixImage_viewHolder.f_6_re.setVisibility(View.GONE);
                    sixImage_viewHolder.f_6_lin.setVisibility(View.GONE);
                }else{
                    if (!list.get( position ).getName().equals("")){
                        sixImage_viewHolder.f_6_re.setVisibility(View.VISIBLE);
                    }else{
                        sixImage_viewHolder.f_6_re.setVisibility(View.GONE);
                    }
                    sixImage_viewHolder.f_6_lin.setVisibility(View.VISIBLE);
                    sixImage_viewHolder.f_6_title.setText( list.get( position ).getName() );
                }

                // Captured for the two click listeners, which recheck isstock at click time.
                final int  itemPosition6=position;

                // This layout places only the first two children, left then right. Slots beyond
                // the child count are cleared and their badge hidden.
                ImageView[] slots6 = {sixImage_viewHolder.f_6_img_left, sixImage_viewHolder.f_6_img_rigt};
                ImageView[] badges6 = {sixImage_viewHolder.f_6_img_left2, sixImage_viewHolder.f_6_img_rigt2};
                TextView[][] texts6 = {{sixImage_viewHolder.f_6_content_1, sixImage_viewHolder.f_6_price, sixImage_viewHolder.f_6_slales_volume, sixImage_viewHolder.f_6_describe_1},
                        {sixImage_viewHolder.f_6_content_2, sixImage_viewHolder.f_6_price_2, sixImage_viewHolder.f_6_slales_volume_2, sixImage_viewHolder.f_6_describe_2}};
                // Example: with 1 child, only the right slot is cleared, its badge hidden and its
                // four texts emptied. With 2 or more children the loop is skipped.
                for (int i = list.get( position ).getChild().size(); i < slots6.length; i++) {
                    clearSlot( slots6[i] );
                    badges6[i].setVisibility(View.GONE);
                    for (TextView text : texts6[i]) {
                        text.setText("");
                    }
                }
                // Children past index 1 are not shown. Each bound child resets its own texts,
                // image, listener and badge.
                for (int i = 0; i < list.get( position ).getChild().size(); i++) {
                    switch (i) {
                        case 0:
                            sixImage_viewHolder.f_6_content_1.setText( list.get( position ).getChild().get( 0 ).getName() );
                            sixImage_viewHolder.f_6_price.setText( list.get( position ).getChild().get( 0 ).getPrice() );
                            sixImage_viewHolder.f_6_slales_volume.setText("月销量"+list.get( position ).getChild().get( 0 ).getSale() + "件" );

                            Glide.with( context ).load( list.get( position ).getChild().get( 0 ).getPic() ).apply(options).into( sixImage_viewHolder.f_6_img_left );

                            sixImage_viewHolder.f_6_img_left.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //上下架2代表下架1代表上架
                                    if (!list.get( itemPosition6 ).getChild().get( 0 ).getIsstock().equals( "2" )) {
                                        go_page( list.get( itemPosition6 ).getChild().get( 0 ).getType(), list.get( itemPosition6 ).getChild().get( 0 ).getUrl(),list.get( itemPosition6 ).getChild().get( 0 ).getStype(),list.get( itemPosition6 ).getChild().get( 0 ).getMerchant_admin_id() );
                                    }
                                }
                            } );

                            sixImage_viewHolder.f_6_describe_1.setText( list.get( position ).getChild().get( 0 ).getDescribe());

                            // Same badge rules as in the three-goods layout: "1" and "2" pick an
                            // icon and show it, and anything else hides the badge.
                            if (list.get( position ).getChild().get( 0 ).getIsstock().equals("1")) {
                                sixImage_viewHolder.f_6_img_left2.setImageResource(R.mipmap.ic_os);
                                sixImage_viewHolder.f_6_img_left2.setVisibility(View.VISIBLE);
                            }else if(list.get( position ).getChild().get( 0 ).getIsstock().equals("2")){
                                sixImage_viewHolder.f_6_img_left2.setImageResource(R.mipmap.ic_xj);
                                sixImage_viewHolder.f_6_img_left2.setVisibility(View.VISIBLE);
                            }else {
                                sixImage_viewHolder.f_6_img_left2.setVisibility(View.GONE);
                            }

                            break;
                        case 1:
                            sixImage_viewHolder.f_6_content_2.setText( list.get( position ).getChild().get( 1 ).getName() );
                            sixImage_viewHolder.f_6_price_2.setText( list.get( position ).getChild().get( 1 ).getPrice() );
                            sixImage_viewHolder.f_6_slales_volume_2.setText("月销量"+list.get( position ).getChild().get( 1 ).getSale() + "件" );

                            // This sets the right image's size again on every bind to (width -
                            // lin_width_6) / 2, the same size the holder gave both images.
                            // Example: with width 1080 and lin_width_6 40, both images are 520.
                            sixImage_viewHolder.f_6_img_rigt.setLayoutParams(new RelativeLayout.LayoutParams((width-lin_width_6)/2,(width-lin_width_6)/2));
                            Glide.with( context ).load( list.get( position ).getChild().get( 1 ).getPic() ).apply(options).into( sixImage_viewHolder.f_6_img_rigt );

                            sixImage_viewHolder.f_6_img_rigt.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //上下架2代表下架1代表上架
                                    if (!list.get( itemPosition6 ).getChild().get( 1 ).getIsstock().equals( "2" )) {
                                        go_page( list.get( itemPosition6 ).getChild().get( 1 ).getType(), list.get( itemPosition6 ).getChild().get( 1 ).getUrl(),list.get( itemPosition6 ).getChild().get( 1 ).getStype(),list.get( itemPosition6 ).getChild().get( 1 ).getMerchant_admin_id() );
                                    }
                                }
                            } );

                            sixImage_viewHolder.f_6_describe_2.setText( list.get( position ).getChild().get( 1 ).getDescribe());
                            if (list.get( position ).getChild().get( 1 ).getIsstock().equals("1")) {
                                sixImage_viewHolder.f_6_img_rigt2.setImageResource(R.mipmap.ic_os);
                                sixImage_viewHolder.f_6_img_rigt2.setVisibility(View.VISIBLE);
                            }else if(list.get( position ).getChild().get( 1 ).getIsstock().equals("2")){
                                sixImage_viewHolder.f_6_img_rigt2.setImageResource(R.mipmap.ic_xj);
                                sixImage_viewHolder.f_6_img_rigt2.setVisibility(View.VISIBLE);
                            }else{

                                sixImage_viewHolder.f_6_img_rigt2.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
                break;
            case MSG_TYPE_SEVEN:

                // Seven layout: the same header rules as the five-image block. The header area,
                // separator and title hide together.
                if (list.get( position ).getIsname().equals("1")){
                    sevenImage_viewHolder.f_7_lin.setVisibility(View.GONE);
                    sevenImage_viewHolder.f_7_re.setVisibility(View.GONE);
                    sevenImage_viewHolder.f_7_title.setVisibility(View.GONE);
                }else{
                    if (!list.get( position ).getName().equals("")){
                        sevenImage_viewHolder.f_7_lin.setVisibility(View.VISIBLE);
                        sevenImage_viewHolder.f_7_re.setVisibility(View.VISIBLE);
                        sevenImage_viewHolder.f_7_title.setVisibility(View.VISIBLE);
                    }else{
                        sevenImage_viewHolder.f_7_lin.setVisibility(View.GONE);
                        sevenImage_viewHolder.f_7_title.setVisibility(View.GONE);
                        sevenImage_viewHolder.f_7_re.setVisibility(View.GONE);
                    }
                    sevenImage_viewHolder.f_7_title.setText( list.get( position ).getName() );
                }

                // The horizontal grid is sized to hold every child in one row before the adapter
                // is attached, so the column count matches the data.
                horizontal_layout(sevenImage_viewHolder,list.get( position ).getChild());

                // A new adapter is made on each bind, backed directly by this theme's child list,
                // so the grid always shows the current theme.
                sevenImage_viewHolder.gridView.setAdapter( new Shop_store_gridview_adapter(list.get( position ).getChild(),context) );
                break;
            case  MSG_TYPE_TEN:
                if (list.get( position ).getIsname().equals("1")){
                    ten_viewHolder.f_10_lin.setVisibility(View.GONE);
                    ten_viewHolder.f_10_re.setVisibility(View.GONE);
                    ten_viewHolder.f_10_title.setVisibility(View.GONE);
                }else{
                    if (!list.get( position ).getName().equals("")){
                        ten_viewHolder.f_10_lin.setVisibility(View.VISIBLE);
                        ten_viewHolder.f_10_re.setVisibility(View.VISIBLE);
                        ten_viewHolder.f_10_title.setVisibility(View.VISIBLE);
                    }else{
                        ten_viewHolder.f_10_lin.setVisibility(View.GONE);
                        ten_viewHolder.f_10_title.setVisibility(View.GONE);
                        ten_viewHolder.f_10_re.setVisibility(View.GONE);
                    }

                    ten_viewHolder.f_10_title.setText( list.get( position ).getName() );
                }

                // Captured for the two click listeners, which read children 0 and 1 again at click
                // time.
                final int  itemPosition10=position;
                    // This layout reads children 0 and 1 directly, without a size check, so every
                    // theme with themeid 10 needs at least two children. An empty pic on either
                    // side clears that side's image and click listener instead of loading.
                    if (!list.get( position ).getChild().get( 0 ).getPic().equals("")) {
                        // The listener is set only on this path. When pic is empty, clearSlot
                        // removes any listener a recycled row left behind.
                        Glide.with( context ).load( list.get( position ).getChild().get( 0 ).getPic() ).apply(options).into( ten_viewHolder.f_10_img_left );
                        ten_viewHolder.f_10_img_left.setOnClickListener( new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                go_page( list.get( itemPosition10 ).getChild().get( 0 ).getType(), list.get( itemPosition10 ).getChild().get( 0 ).getUrl(), list.get( itemPosition10 ).getChild().get( 0 ).getStype(),list.get( itemPosition10 ).getChild().get( 0 ).getMerchant_admin_id() );
                            }
                        } );
                    } else {
                        clearSlot( ten_viewHolder.f_10_img_left );
                    }

                if (!list.get( position ).getChild().get( 1 ).getPic().equals("")) {
                    Glide.with( context ).load( list.get( position ).getChild().get( 1 ).getPic() ).apply(options).into( ten_viewHolder.f_10_img_right );
                    ten_viewHolder.f_10_img_right.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            go_page( list.get( itemPosition10 ).getChild().get( 1 ).getType(), list.get( itemPosition10 ).getChild().get( 1 ).getUrl(), list.get( itemPosition10 ).getChild().get( 1 ).getStype(),list.get( itemPosition10 ).getChild().get( 1 ).getMerchant_admin_id() );
                        }
                    } );
                } else {
                    clearSlot( ten_viewHolder.f_10_img_right );
                }
                break;
            case MSG_TYPE_OTHER:

                // Category index. Example: with 3 themes, position 4 gives 0 and position 8 gives
                // 4.
                final int  itemPosition11=position-list.size()-1;

                // The "view all" tap opens the category list with the category id as "url" and tag
                // "2". It does not check stock and does not pass gouwuche_TAG.
                other_viewHolder.team_buying_all.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Act_shop_classify_list.class);
                        intent.putExtra("url", list2.get(itemPosition11).getId());
                        Log.e("url","");
                        intent.putExtra( "tag", "2" );
                        context.startActivity(intent);
                    }
                } );

                // Visibility before the loop: more than 3 goods show cells 4 to 6; 0 goods hide
                // all six cells and the "view all" button; 1 to 3 goods hide cells 4 to 6.
                // getGoodlist must not be null, since size() is called on it directly.
                other_viewHolder.team_buying_all.setVisibility(View.VISIBLE);
                if (list2.get(itemPosition11).getGoodlist().size()>3){
                    other_viewHolder.other_rela_4.setVisibility(View.VISIBLE);
                    other_viewHolder.other_rela_5.setVisibility(View.VISIBLE);
                    other_viewHolder.other_rela_6.setVisibility(View.VISIBLE);
                }else{
                    if (list2.get(itemPosition11).getGoodlist().size()==0){
                        other_viewHolder.other_rela_1.setVisibility(View.GONE);
                        other_viewHolder.other_rela_2.setVisibility(View.GONE);
                        other_viewHolder.other_rela_3.setVisibility(View.GONE);
                        other_viewHolder.other_rela_4.setVisibility(View.GONE);
                        other_viewHolder.other_rela_5.setVisibility(View.GONE);
                        other_viewHolder.other_rela_6.setVisibility(View.GONE);
                        other_viewHolder.team_buying_all.setVisibility(View.GONE);
                    }else{
                        other_viewHolder.other_rela_4.setVisibility(View.GONE);
                        other_viewHolder.other_rela_5.setVisibility(View.GONE);
                        other_viewHolder.other_rela_6.setVisibility(View.GONE);
                    }

                }

                // This index works out to itemPosition11.
                other_viewHolder.other_title.setText(list2.get(position-(list.size() + 1)).getName());

                if (list2.get(itemPosition11).getGoodlist()!=null&&list2.get(itemPosition11).getGoodlist().size()>0) {

                    // Each case shows its own cell and marks later cells INVISIBLE or GONE, and
                    // later iterations overwrite those marks. With 2 goods: case 0 shows cell 1,
                    // makes 2 and 3 invisible and 4 to 6 gone; case 1 shows cell 2. Cell 3 stays
                    // invisible and keeps its space. With 4 goods, case 3 shows cell 4 and makes 5
                    // and 6 invisible. Goods past index 5 are not shown.
                    for (int o = 0; o < list2.get(itemPosition11).getGoodlist().size(); o++) {
                        switch (o) {
                            case 0:
                                other_viewHolder.other_rela_1.setVisibility( View.VISIBLE );

                                Glide.with( context ).load( list2.get( itemPosition11 ).getGoodlist().get( 0 ).getImg() ).apply(options).into( other_viewHolder.other_img_1 );
                                other_viewHolder.other_content_1.setText( list2.get( itemPosition11 ).getGoodlist().get( 0 ).getGoods_name() );
                                other_viewHolder.other_describe_1.setText( list2.get( itemPosition11 ).getGoodlist().get( 0 ).getRecommend() );
                                other_viewHolder.other_price_1.setText( list2.get( itemPosition11 ).getGoodlist().get( 0 ).getGoods_price());
                                other_viewHolder.price_1_1.setText( list2.get( itemPosition11 ).getGoodlist().get( 0 ).getStore_price());
                                other_viewHolder.price_1_1.getPaint().setFlags(other_viewHolder.price_1_1.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );//Paint.STRIKE_THRU_TEXT_FLAG 设置中间横线
                                // The sales text is "月", then month_sales, then "件". A null value
                                // would show as the text "null".
                                other_viewHolder.other_slales_volume_1.setText( "月" + list2.get( itemPosition11).getGoodlist().get( 0 ).getMonth_sales() + "件" );


                                // INVISIBLE keeps the space of cells 2 and 3, so a single good
                                // stays at first-column width rather than stretching the row.
                                other_viewHolder.other_rela_2.setVisibility( View.INVISIBLE );
                                other_viewHolder.other_rela_3.setVisibility( View.INVISIBLE );
                                other_viewHolder.other_rela_4.setVisibility( View.GONE );
                                other_viewHolder.other_rela_5.setVisibility( View.GONE );
                                other_viewHolder.other_rela_6.setVisibility( View.GONE );
                                // Goods taps skip go_page and open the goods detail screen
                                // directly, with id, merchant_admin_id and tag "2". A good whose
                                // isstock is "2" does nothing when tapped.
                                other_viewHolder.other_img_1.setOnClickListener( new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!list2.get( itemPosition11 ).getGoodlist().get( 0 ).getIsstock().equals( "2" )) {
                                            Intent intent = new Intent( context, Jiaju_Goods_info.class );
                                            intent.putExtra( "id", list2.get( itemPosition11 ).getGoodlist().get( 0 ).getId() );
                                            intent.putExtra("merchant_admin_id",list2.get( itemPosition11 ).getGoodlist().get( 0 ).getMerchant_admin_id());
                                            intent.putExtra( "tag", "2" );
                                            context.startActivity( intent );
                                        }
                                    }
                                } );

                                // Same badge rules as in the theme layouts: "1" and "2" pick an
                                // icon and show it, and any other value hides the badge. isstock
                                // must not be null.
                                if (list2.get( itemPosition11 ).getGoodlist().get( 0 ).getIsstock().equals("1")) {
                                    other_viewHolder.other_img_1_2.setImageResource(R.mipmap.ic_os);
                                    other_viewHolder.other_img_1_2.setVisibility(View.VISIBLE);
                                }else if(list2.get( itemPosition11 ).getGoodlist().get( 0 ).getIsstock().equals("2")){
                                    other_viewHolder.other_img_1_2.setImageResource(R.mipmap.ic_xj);
                                    other_viewHolder.other_img_1_2.setVisibility(View.VISIBLE);
                                }else{
                                    other_viewHolder.other_img_1_2.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                other_viewHolder.other_rela_2.setVisibility( View.VISIBLE );

                                Glide.with( context ).load( list2.get( itemPosition11 ).getGoodlist().get( 1 ).getImg() ).apply(options).into( other_viewHolder.other_img_2 );
                                other_viewHolder.other_content_2.setText( list2.get( itemPosition11 ).getGoodlist().get( 1 ).getGoods_name() );
                                other_viewHolder.other_describe_2.setText( list2.get( itemPosition11 ).getGoodlist().get( 1 ).getRecommend() );
                                other_viewHolder.other_price_2.setText( list2.get( itemPosition11 ).getGoodlist().get( 1 ).getGoods_price() );
                                other_viewHolder.price_1_2.setText( list2.get( itemPosition11 ).getGoodlist().get( 1 ).getStore_price() );
                               other_viewHolder.price_1_2.getPaint().setFlags(other_viewHolder.price_1_2.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );//Paint.STRIKE_THRU_TEXT_FLAG 设置中间横线
                                other_viewHolder.other_slales_volume_2.setText( "月" + list2.get( itemPosition11).getGoodlist().get( 1 ).getMonth_sales()  + "件" );

                                other_viewHolder.other_rela_3.setVisibility( View.INVISIBLE );
                                other_viewHolder.other_rela_4.setVisibility( View.GONE );
                                other_viewHolder.other_rela_5.setVisibility( View.GONE );
                                other_viewHolder.other_rela_6.setVisibility( View.GONE );

                                other_viewHolder.other_img_2.setOnClickListener( new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!list2.get( itemPosition11 ).getGoodlist().get( 1 ).getIsstock().equals( "2" )) {
                                            Intent intent = new Intent( context, Jiaju_Goods_info.class );
                                            intent.putExtra( "id", list2.get( itemPosition11 ).getGoodlist().get( 1 ).getId() );
                                            intent.putExtra("merchant_admin_id",list2.get( itemPosition11 ).getGoodlist().get( 1 ).getMerchant_admin_id());
                                            intent.putExtra( "tag", "2" );
                                            context.startActivity( intent );
                                        }
                                    }
                                } );

                                if (list2.get( itemPosition11 ).getGoodlist().get( 1 ).getIsstock().equals("1")) {
                                    other_viewHolder.other_img_2_2.setImageResource(R.mipmap.ic_os);
                                    other_viewHolder.other_img_2_2.setVisibility(View.VISIBLE);
                                }else if(list2.get( itemPosition11 ).getGoodlist().get( 1 ).getIsstock().equals("2")){
                                    other_viewHolder.other_img_2_2.setImageResource(R.mipmap.ic_xj);
                                    other_viewHolder.other_img_2_2.setVisibility(View.VISIBLE);
                                }else{
                                    other_viewHolder.other_img_2_2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                other_viewHolder.other_rela_3.setVisibility( View.VISIBLE );

                                Glide.with( context ).load( list2.get( itemPosition11 ).getGoodlist().get( 2 ).getImg() ).apply(options).into( other_viewHolder.other_img_3 );
                                other_viewHolder.other_content_3.setText( list2.get( itemPosition11 ).getGoodlist().get( 2 ).getGoods_name());
                                other_viewHolder.other_describe_3.setText( list2.get( itemPosition11 ).getGoodlist().get( 2 ).getRecommend());
                                other_viewHolder.other_price_3.setText( list2.get( itemPosition11 ).getGoodlist().get( 2 ).getGoods_price());
                                other_viewHolder.price_1_3.setText( list2.get( itemPosition11 ).getGoodlist().get( 2 ).getStore_price());
                                other_viewHolder.price_1_3.getPaint().setFlags(other_viewHolder.price_1_3.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );//Paint.STRIKE_THRU_TEXT_FLAG 设置中间横线
                                other_viewHolder.other_slales_volume_3.setText( "月" + list2.get( itemPosition11).getGoodlist().get( 2 ).getMonth_sales()  + "件" );

                                other_viewHolder.other_rela_4.setVisibility( View.GONE );
                                other_viewHolder.other_rela_5.setVisibility( View.GONE );
                                other_viewHolder.other_rela_6.setVisibility( View.GONE );

                                other_viewHolder.other_img_3.setOnClickListener( new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!list2.get( itemPosition11 ).getGoodlist().get( 2 ).getIsstock().equals( "2" )) {
                                            Intent intent = new Intent( context, Jiaju_Goods_info.class );
                                            intent.putExtra( "id", list2.get( itemPosition11 ).getGoodlist().get( 2 ).getId() );
                                            intent.putExtra("merchant_admin_id",list2.get( itemPosition11 ).getGoodlist().get( 2 ).getMerchant_admin_id());
                                            intent.putExtra( "tag", "2" );
                                            context.startActivity( intent );
                                        }
                                    }
                                } );

                                if (list2.get( itemPosition11 ).getGoodlist().get( 2 ).getIsstock().equals("1")) {
                                    other_viewHolder.other_img_3_2.setImageResource(R.mipmap.ic_os);
                                    other_viewHolder.other_img_3_2.setVisibility(View.VISIBLE);
                                }else if(list2.get( itemPosition11 ).getGoodlist().get( 2 ).getIsstock().equals("2")){
                                    other_viewHolder.other_img_3_2.setImageResource(R.mipmap.ic_xj);
                                    other_viewHolder.other_img_3_2.setVisibility(View.VISIBLE);
                                }else{
                                    other_viewHolder.other_img_3_2.setVisibility(View.GONE);
                                }

                                break;
                            case 3:

                                // Cell 4 is made visible here even though cell 0's case marked it
                                // GONE earlier in the same loop.
                                other_viewHolder.other_rela_4.setVisibility( View.VISIBLE );

                                Glide.with( context ).load( list2.get( itemPosition11 ).getGoodlist().get( 3 ).getImg() ).apply(options).into( other_viewHolder.other_img_4 );
                                other_viewHolder.other_content_4.setText( list2.get( itemPosition11 ).getGoodlist().get( 3 ).getGoods_name() );
                                other_viewHolder.other_describe_4.setText( list2.get( itemPosition11 ).getGoodlist().get( 3 ).getRecommend() );
                                other_viewHolder.other_price_4.setText( list2.get( itemPosition11 ).getGoodlist().get( 3 ).getGoods_price());
                                other_viewHolder.price_4_4.setText( list2.get( itemPosition11 ).getGoodlist().get( 3 ).getStore_price());
                               other_viewHolder.price_4_4.getPaint().setFlags(other_viewHolder.price_4_4.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );//Paint.STRIKE_THRU_TEXT_FLAG 设置中间横线
                                other_viewHolder.other_slales_volume_4.setText( "月" + list2.get( itemPosition11).getGoodlist().get( 3 ).getMonth_sales()  + "件" );

                                // Cells 5 and 6 are kept INVISIBLE rather than GONE, so cell 4
                                // keeps its column width when fewer than six goods exist.
                                other_viewHolder.other_rela_5.setVisibility( View.INVISIBLE );
                                other_viewHolder.other_rela_6.setVisibility( View.INVISIBLE );

                                other_viewHolder.other_img_4.setOnClickListener( new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!list2.get( itemPosition11 ).getGoodlist().get( 3 ).getIsstock().equals( "2" )) {

                                            Intent intent = new Intent( context, Jiaju_Goods_info.class );
                                            intent.putExtra( "id", list2.get( itemPosition11 ).getGoodlist().get( 3 ).getId() );
                                            intent.putExtra("merchant_admin_id",list2.get( itemPosition11 ).getGoodlist().get( 3 ).getMerchant_admin_id());
                                            intent.putExtra( "tag", "2" );
                                            context.startActivity( intent );
                                        }
                                    }
                                } );

                                if (list2.get( itemPosition11 ).getGoodlist().get( 3 ).getIsstock().equals("1")) {
                                    other_viewHolder.other_img_4_2.setImageResource(R.mipmap.ic_os);
                                    other_viewHolder.other_img_4_2.setVisibility(View.VISIBLE);
                                }else if(list2.get( itemPosition11 ).getGoodlist().get( 3 ).getIsstock().equals("2")){
                                    other_viewHolder.other_img_4_2.setImageResource(R.mipmap.ic_xj);
                                    other_viewHolder.other_img_4_2.setVisibility(View.VISIBLE);
                                }else{
                                    other_viewHolder.other_img_4_2.setVisibility(View.GONE);
                                }

                                break;
                            case 4:
                                other_viewHolder.other_rela_5.setVisibility( View.VISIBLE );

                                Glide.with( context ).load( list2.get( itemPosition11 ).getGoodlist().get( 4 ).getImg() ).apply(options).into( other_viewHolder.other_img_5 );
                                other_viewHolder.other_content_5.setText( list2.get( itemPosition11 ).getGoodlist().get( 4 ).getGoods_name() );
                                other_viewHolder.other_describe_5.setText( list2.get( itemPosition11 ).getGoodlist().get( 4 ).getRecommend() );
                                other_viewHolder.other_price_5.setText( list2.get( itemPosition11 ).getGoodlist().get( 4 ).getGoods_price());
                                other_viewHolder.price_5_5.setText( list2.get( itemPosition11 ).getGoodlist().get( 4 ).getStore_price());
                                other_viewHolder.price_5_5.getPaint().setFlags(other_viewHolder.price_5_5.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );//Paint.STRIKE_THRU_TEXT_FLAG 设置中间横线
                                other_viewHolder.other_slales_volume_5.setText( "月" + list2.get( itemPosition11).getGoodlist().get( 4 ).getMonth_sales() + "件" );

                                // Cell 6 keeps its space when there are exactly five goods.
                                other_viewHolder.other_rela_6.setVisibility( View.INVISIBLE );

                                other_viewHolder.other_img_5.setOnClickListener( new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!list2.get( itemPosition11 ).getGoodlist().get( 4 ).getIsstock().equals( "2" )) {
                                            Intent intent = new Intent( context, Jiaju_Goods_info.class );
                                            intent.putExtra( "id", list2.get( itemPosition11 ).getGoodlist().get( 4 ).getId() );
                                            intent.putExtra("merchant_admin_id",list2.get( itemPosition11 ).getGoodlist().get( 4 ).getMerchant_admin_id());
                                            intent.putExtra( "tag", "2" );
                                            context.startActivity( intent );
                                        }
                                    }
                                } );

                                if (list2.get( itemPosition11 ).getGoodlist().get( 4 ).getIsstock().equals("1")) {
                                    other_viewHolder.other_img_5_2.setImageResource(R.mipmap.ic_os);
                                    other_viewHolder.other_img_5_2.setVisibility(View.VISIBLE);
                                }else if(list2.get( itemPosition11 ).getGoodlist().get( 4 ).getIsstock().equals("2")){
                                    other_viewHolder.other_img_5_2.setImageResource(R.mipmap.ic_xj);
                                    other_viewHolder.other_img_5_2.setVisibility(View.VISIBLE);
                                }else{

                                    other_viewHolder.other_img_5_2.setVisibility(View.GONE);
                                }

                                break;
                            case 5:
                                other_viewHolder.other_rela_6.setVisibility( View.VISIBLE );

                                Glide.with( context ).load( list2.get( itemPosition11 ).getGoodlist().get( 5 ).getImg() ).apply(options).into( other_viewHolder.other_img_6 );
                                other_viewHolder.other_content_6.setText( list2.get( itemPosition11 ).getGoodlist().get( 5 ).getGoods_name()  );
                                other_viewHolder.other_describe_6.setText( list2.get( itemPosition11 ).getGoodlist().get( 5 ).getRecommend() );
                                other_viewHolder.other_price_6.setText( list2.get( itemPosition11 ).getGoodlist().get( 5 ).getGoods_price());
                                other_viewHolder.price_6_6.setText( list2.get( itemPosition11 ).getGoodlist().get( 5 ).getStore_price());
                                other_viewHolder.price_6_6.getPaint().setFlags(other_viewHolder.price_6_6.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );//Paint.STRIKE_THRU_TEXT_FLAG 设置中间横线
                                other_viewHolder.other_slales_volume_6.setText( "月" + list2.get( itemPosition11).getGoodlist().get( 5 ).getMonth_sales() + "件" );

                                other_viewHolder.other_img_6.setOnClickListener( new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!list2.get( itemPosition11 ).getGoodlist().get( 5 ).getIsstock().equals( "2" )) {
                                            Intent intent = new Intent( context, Jiaju_Goods_info.class );
                                            intent.putExtra( "id", list2.get( itemPosition11 ).getGoodlist().get( 5 ).getId() );
                                            intent.putExtra("merchant_admin_id",list2.get( itemPosition11 ).getGoodlist().get( 5 ).getMerchant_admin_id());
                                            intent.putExtra( "tag", "2" );
                                            context.startActivity( intent );
                                        }
                                    }
                                } );

                                if (list2.get( itemPosition11 ).getGoodlist().get( 5 ).getIsstock().equals("1")) {
                                    other_viewHolder.other_img_6_2.setImageResource(R.mipmap.ic_os);
                                    other_viewHolder.other_img_6_2.setVisibility(View.VISIBLE);
                                }else if(list2.get( itemPosition11 ).getGoodlist().get( 5 ).getIsstock().equals("2")){
                                    other_viewHolder.other_img_6_2.setImageResource(R.mipmap.ic_xj);
                                    other_viewHolder.other_img_6_2.setVisibility(View.VISIBLE);
                                }else{
                                    other_viewHolder.other_img_6_2.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
                break;
            case MSG_TYPE_YEQIAN:

                    // Sizes the tab grid from list2, then attaches a new adapter over the same
                    // list. With no categories the grid is 0 px wide.
                    horizontal_layout_yeqian(yeQian_viewHolder, list2);

                yeQian_viewHolder.gridView_yeqian.setAdapter( new  Shop_yiji_yeqian_gridview_adapter(list2, context) );
               break;
        }
        return convertView;
    }

    /**
     * 页面跳转
     */
    public void go_page(final String type, final String url, final String sptype,final String merchant_admin_id) {
        // The three values are logged before dispatch; the "" + prefix logs null as the text
        // "null" instead of throwing.
        Log.e("type:", "" + type);
        Log.e("url:","" + url);
        Log.e("sptype:","" + sptype);
        // type "2" and "5" open the category list with url, "5" with tag "1" and "2" with tag "2";
        // "3" opens goods detail with url as the id; "4" opens the activity page with url as
        // subjectid; "6" is routed by sptype. Any other type does nothing. type must not be null,
        // since equals is called on it directly.
        if (type.equals("2")||type.equals("5")) {
            Intent intent = new Intent(context, Act_shop_classify_list.class);
            if (type.equals("5")) {
                intent.putExtra("tag", "1");
            } else {
                intent.putExtra("tag", "2");
            }
            intent.putExtra("gouwuche_TAG",gouwuche_TAG);
            intent.putExtra("url", url);
            context.startActivity(intent);

        } else if (type.equals("3")) {
            Intent intent = new Intent(context, Jiaju_Goods_info.class);
            intent.putExtra("id", url);
            intent.putExtra("tag", "2");
            intent.putExtra("gouwuche_TAG",gouwuche_TAG);
            context.startActivity(intent);

        } else  if (type.equals("4")) {
            Intent intent = new Intent(context, Act_shop_huodong.class);
            intent.putExtra("tag", "2");
            intent.putExtra("gouwuche_TAG",gouwuche_TAG);
            intent.putExtra("subjectid", url);
            context.startActivity(intent);

        }else if (type.equals("6")){
            // sptype "1" and "2" open the same merchant detail screen with url as shop_id. "3" and
            // "4" also pass gouwuche_TAG, an empty plate_name and merchant_admin_id to their own
            // screens. Any other sptype does nothing. sptype is read only when type is "6", and
            // then it must not be null.
            if (sptype.equals("1")){
                Intent intent = new Intent(context, Shangjiaxiangqing.class);
                intent.putExtra("shop_id", url);
                context.startActivity(intent);
            }else if (sptype.equals("2")){
                Intent intent = new Intent( context, Shangjiaxiangqing.class );
                intent.putExtra("shop_id",url);
                context.startActivity(intent);

            }else if (sptype.equals("3")){
                Intent intent = new Intent(context, JiaJu_Home.class);
                intent.putExtra("gouwuche_TAG",gouwuche_TAG);
                intent.putExtra("shop_id",url);
                intent.putExtra("plate_name","");
                intent.putExtra("merchant_admin_id",merchant_admin_id);
                context.startActivity(intent);

            }else if (sptype.equals("4")){
                Intent intent = new Intent(context, Act_shop_store.class);
                intent.putExtra("gouwuche_TAG",gouwuche_TAG);
                intent.putExtra("shop_id",url);
                intent.putExtra("plate_name","");
                intent.putExtra("merchant_admin_id",merchant_admin_id);
                context.startActivity(intent);

            }
        }

    }

    /**
     * Rebuilds the banner for one theme: the pictures of its children become the pages, and a tap
     * on page i routes child i through go_page.
     */
    private void initBanner(OneImage_ViewHolder viewHolder, final int positionBanner) {
        final List<String> urlList = new ArrayList<>();
        // The URL order follows the child order, so page i matches child i, and the click guard
        // below relies on that.
        for (int i = 0; i < list.get(positionBanner).getChild().size(); i++) {
            urlList.add( list.get(positionBanner).getChild().get(i).getPic());
        }
        // With no children a single fixed string is added, so the banner always has one page. A
        // tap on that page passes position 0, which fails the guard because there are 0 children.
        if (urlList.size()==0){
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        // A new GlideImageLoader is set on each bind. It loads each entry of urlList into its
        // page.
        viewHolder.banner.setImageLoader(new GlideImageLoader());
        viewHolder.banner.setImages( urlList );
        // Autoplay is switched off, so the 3000 ms page interval set next has no effect unless
        // autoplay is turned on later.
        viewHolder.banner.isAutoPlay( false );
        viewHolder.banner.setDelayTime( 3000 );
        viewHolder.banner.setIndicatorGravity( BannerConfig.RIGHT );
        // start() comes after the loader and images are set, because it builds the pages from
        // them.
        viewHolder.banner.start();
        // The listener captures positionBanner and reads list at tap time, so it follows the theme
        // that sits at that index when the tap happens.
        viewHolder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.e("_____________________:",""+position);
                // Keeps taps inside the child list. This also covers the single placeholder page
                // added when a theme has no children.
                if (position < list.get( positionBanner ).getChild().size()) {
                    go_page(list.get( positionBanner ).getChild().get( position ).getType(), list.get( positionBanner ).getChild().get( position ).getUrl(), list.get( positionBanner ).getChild().get( position ).getStype(),list.get( positionBanner ).getChild().get( position ).getMerchant_admin_id());
                }
            }
        });

    }

    /**
     * Cancels any image load into the slot, empties it and removes its click listener.
     */
    private void clearSlot(ImageView view) {
        // Cancelling through Glide keeps a load still running for the previous row of this
        // recycled view from landing on it later. The drawable is then cleared and the listener
        // dropped, so an empty slot cannot be tapped.
        Glide.with( context ).clear( view );
        view.setImageDrawable( null );
        view.setOnClickListener( null );
    }

    /**
     * 动态设置横向 GridView 的宽度、列宽、间距和列数
     */
    public void horizontal_layout(SevenImage_ViewHolder sevenImage_viewHolder,List<Shop_Yiji_bean.dataBean.themeBean.childBean> list) {
        // child宽度
        int itemWidth = PxToDip.dip2px( context, 95 );
        // 列宽
        int columnWidth = PxToDip.dip2px( context, 80 );
        // 列间距
        int horizontalSpacing = PxToDip.dip2px( context, 10 );
        // item数量
        int totalcount = list.size();
        // 重新计算宽高
        int gridviewWidth = totalcount * itemWidth;
        // The grid is as wide as count × 95 dp, so each child gets its own column in one row.
        // Columns are 80 dp with 10 dp spacing, and NO_STRETCH keeps them at that width. Example:
        // if dip2px maps 95 dp to 190 px, 5 children give a 950 px grid with 5 columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT );
        sevenImage_viewHolder.gridView.setLayoutParams(params);
// 设置列宽
        sevenImage_viewHolder.gridView.setColumnWidth( columnWidth );
// 设置列表项水平间距
        sevenImage_viewHolder.gridView.setHorizontalSpacing( horizontalSpacing );
// 设置水平伸展模式
        sevenImage_viewHolder.gridView.setStretchMode( GridView.NO_STRETCH );
// 设置GridView列的个数
        sevenImage_viewHolder.gridView.setNumColumns( totalcount );
    }


    /**
     * 动态设置页签横向 GridView 的宽度、列宽和列数
     */
    public void horizontal_layout_yeqian(YeQian_ViewHolder yeQian_viewHolder,    List<Shop_Yiji_bean.dataBean.sortlistBean> list ) {
        PxToDip.dip2px( context, 10 );

        // item数量
        int totalcount = list.size();

        // The width is list2.size() × (dm / NUM), using integer division. Example: dm 1080 and NUM
        // 4 give 270 px columns, and 6 categories give a 1620 px grid. The column count comes from
        // the list parameter while the width comes from the list2 field; getView passes list2 as
        // that parameter, so the two agree.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(list2.size()*(dm / NUM), LinearLayout.LayoutParams.MATCH_PARENT );
        yeQian_viewHolder.gridView_yeqian.setLayoutParams(params);

// 设置列宽
        yeQian_viewHolder.gridView_yeqian.setColumnWidth( dm / NUM );
// 设置列表项水平间距
        yeQian_viewHolder.gridView_yeqian.setHorizontalSpacing( 0 );
// 设置水平伸展模式
        yeQian_viewHolder.gridView_yeqian.setStretchMode( GridView.NO_STRETCH );
// 设置GridView列的个数
        yeQian_viewHolder.gridView_yeqian.setNumColumns( totalcount );

    }

    /**
     * The number of tab columns that fit across dm; it is the divisor for each tab's width. It
     * must not be 0, or dm / NUM throws ArithmeticException.
     */
    private int NUM = 4;//显示个数

    /**
     * Shared base for all holders. Some subclasses keep fields here rather than declaring their
     * own: banner for the banner layout, f_3_title and f_3_lin for the three-goods layout,
     * f_6_title and f_6_lin for the six layout, and f_7_title for the seven layout.
     */
    private class ViewHolder {
        public Banner banner;
        public ImageView img;
        public TextView f_3_title;
        public TextView f_6_title;
        public TextView f_3_lin;
        public TextView f_6_lin;
        public TextView f_7_title;
    }


    /**
     * Holder for the five-image layout. The left image is child 0, and the four right images are
     * children 1 to 4 in order. The title, separator and header container share one visibility
     * rule.
     */
    private class FiveImage_ViewHolder extends ViewHolder {
        ImageView f_5_img_left;
        ImageView f_5_img_right_top_1;
        ImageView f_5_img_right_top_2;
        ImageView f_5_img_right_top_3;
        ImageView f_5_img_right_top_4;
        TextView f_5_title;
        TextView f_5_lin;
        RelativeLayout f_5_re;
    }

    /**
     * Holder for the banner layout. The banner itself is the base class field; only the header
     * views are declared here.
     */
    private class OneImage_ViewHolder extends ViewHolder {
        TextView f_1_title;
        TextView f_1_lin;
        RelativeLayout f_1_re;
    }

    /**
     * Holder for the three-image layout without text. The left image is child 0, then the right
     * top and right bottom images are children 1 and 2.
     */
    private class ThreeImage_ViewHolder extends ViewHolder {
        ImageView f_3_img_left;
        ImageView f_3_img_right_top;
        ImageView f_3_img_right_botoom;
        TextView f_3_title_1;
        TextView f_3_lin_1;
        RelativeLayout f_3_re_1;
    }

    /**
     * Holder for the three-goods layout. Each slot has an image, a stock badge view, a name, a
     * price, a sales line, a description and a struck-through old price (price_3_1 to price_3_3,
     * in slot order). The title and separator come from the base class.
     */
    private class ThreeImage_ViewHolder2 extends ViewHolder {
        RelativeLayout f_3_re;
        ImageView f_3_2_img_left;
        ImageView f_3_2_img_left2;
        TextView f_3_2_content_1;
        TextView price;
        TextView slales_volume;
        ImageView f_3_2_img2;
        ImageView f_3_2_img22;
        TextView f_3_2_content_2;
        TextView price_2;
        TextView slales_volume_2;
        ImageView f_3_2_img3;
        ImageView f_3_2_img33;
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
     * Holder for the two-goods layout used by themeid 6. Left is child 0 and right is child 1,
     * each with a badge view, a name, a price, sales and a description. The title and separator
     * come from the base class.
     */
    private class SixImage_ViewHolder extends ViewHolder {
        RelativeLayout f_6_re;

        ImageView f_6_img_left;
        ImageView f_6_img_left2;
        TextView f_6_content_1;
        TextView f_6_price;
        TextView f_6_slales_volume;
        ImageView f_6_img_rigt;
        ImageView f_6_img_rigt2;
        TextView f_6_content_2;
        TextView f_6_price_2;
        TextView f_6_slales_volume_2;
        TextView f_6_describe_1;
        TextView f_6_describe_2;
            }

    /**
     * Holder for the horizontal grid layout. The grid is resized and gets a new adapter on every
     * bind, and the title comes from the base class.
     */
    private class SevenImage_ViewHolder extends ViewHolder {
        RelativeLayout f_7_re;
        public  GridView gridView;
        TextView f_7_lin;
    }

    /**
     * Holder for the two-picture layout with themeid 10. Left shows child 0 and right shows child
     * 1, with no text per picture.
     */
    private class Ten_ViewHolder extends ViewHolder {
        RelativeLayout f_10_re;
        ImageView f_10_img_left;
        ImageView f_10_img_right;
        TextView f_10_title;
        TextView f_10_lin;
    }

    /**
     * Holder for a category row with six goods cells, handled as cells 1 to 3 and cells 4 to 6.
     * Each cell has an image, a badge view, a name, a description, a price, a struck-through store
     * price (price_1_1 to price_6_6, in cell order) and monthly sales. team_buying_all is the
     * "view all" button.
     */
    private class Other_ViewHolder extends ViewHolder {
        TextView other_content_1;
        TextView other_content_2;
        TextView other_content_3;
        TextView other_content_4;
        TextView other_content_5;
        TextView other_content_6;

        TextView other_price_1;
        TextView other_price_2;
        TextView other_price_3;
        TextView other_price_4;
        TextView other_price_5;
        TextView other_price_6;

        ImageView other_img_1;
        ImageView other_img_1_2;
        ImageView other_img_2;
        ImageView other_img_2_2;
        ImageView other_img_3;
        ImageView other_img_3_2;
        ImageView other_img_4;
        ImageView other_img_4_2;
        ImageView other_img_5;
        ImageView other_img_5_2;
        ImageView other_img_6;
        ImageView other_img_6_2;

        TextView other_describe_1;
        TextView other_describe_2;
        TextView other_describe_3;
        TextView other_describe_4;
        TextView other_describe_5;
        TextView other_describe_6;

        TextView price_1_1;
        TextView price_1_2;
        TextView price_1_3;
        TextView price_4_4;
        TextView price_5_5;
        TextView price_6_6;

        TextView other_slales_volume_1;
        TextView other_slales_volume_2;
        TextView other_slales_volume_3;
        TextView other_slales_volume_4;
        TextView other_slales_volume_5;
        TextView other_slales_volume_6;

        TextView other_title;
        TextView team_buying_all;
        TextView other_lin;

        RelativeLayout other_rela_1;
        RelativeLayout other_rela_2;
        RelativeLayout other_rela_3;
        RelativeLayout other_rela_4;
        RelativeLayout other_rela_5;
        RelativeLayout other_rela_6;
        }

    /**
     * Holder for the tab row. Only gridView_yeqian is bound, and its adapter and size are set
     * again on each bind.
     */
    private class YeQian_ViewHolder extends ViewHolder {
        GridView gridView_yeqian;
        TextView yeqian;
            }
}
