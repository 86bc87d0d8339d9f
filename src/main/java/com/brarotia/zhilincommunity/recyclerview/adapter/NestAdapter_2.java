/*
 * Binds a mixed list of shop sections (three-product rows, two-product rows, banner carousels,
 * quantity controls and nested lists) onto recycled rows. It picks the layout by each row's item
 * type and fills it from the Theme_bean at the same index in the theme list, so that list must
 * line up with the adapter data. Image sizes come from screen and spacing widths read once from
 * preferences. Product taps and banner taps both go through go_page, which maps a child's type
 * code to the detail, category or theme screen to open.
 */
package com.brarotia.zhilincommunity.recyclerview.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;
import com.brarotia.zhilincommunity.recyclerview.ClickEntity;
import com.brarotia.zhilincommunity.recyclerview.Theme_bean;
import com.brarotia.zhilincommunity.recyclerview.ToastUtils;
import com.brarotia.zhilincommunity.recyclerview.Utils;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;

/**
 * One adapter both shows the sections and serves as the item and child click listener of the
 * nested adapter it builds for type-5 rows.
 */
public class NestAdapter_2 extends BaseMultiItemQuickAdapter<ClickEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Holds only the NestAdapter built by the most recent type-5 bind; each such bind replaces it.
     */
    private NestAdapter nestAdapter;
    /**
     * Section data indexed by row position; convert, initBanner and the click listeners all read
     * theme.get(position) rather than the ClickEntity item.
     */
    List<Theme_bean>  theme ;
    /**
     * The data list drives row types, while theme supplies the content shown in those rows.
     */
    public NestAdapter_2(List<ClickEntity> data,List<Theme_bean>  theme) {
        super(data);
        // Item type 1 is the three-product row, 2 the two-product row and 3 the banner row read in
        // convert; the layout ids here must hold the view ids that convert looks up.
        addItemType(1,R.layout.furniture_three2_img);
        addItemType(3,R.layout.shouye_child_frament_other_gridview);
        addItemType(2,R.layout.furniture_six_img);
        addItemType(3,R.layout.furniture_one_img);//轮播图
        // A failed or still-loading Glide image shows the no_img1 mipmap instead of an empty
        // frame.
        options.placeholder( R.mipmap.no_img1);
        options.error( R.mipmap.no_img1);
        // Missing preferences fall back to 0. With all three at 0, the computed image sizes become
        // 0 by 0.
        width = PreferenceUtils.getPrefInt(Utils.getContext(),"width", 0);
        lin_width = PreferenceUtils.getPrefInt(Utils.getContext(),"lin_width", 0);
        lin_width_6 = PreferenceUtils.getPrefInt(Utils.getContext(),"lin_width_6", 0);//3和6图片与图片间隔
        this.theme=theme;
        // This is the context used for every Glide load and startActivity call.
        context = Utils.getContext();
    }

    /**
     * Field initializers run before the constructor body, so options already exists when the
     * constructor sets its placeholder and error images.
     */
    RequestOptions options = new RequestOptions();
    /**
     * A case is chosen by the holder's view type. Cases 1 and 2 catch any exception, such as a
     * missing theme entry or a null field, so one bad section does not crash the list; case 3 has
     * no such guard.
     */
    @Override
    protected void convert(final BaseViewHolder helper, ClickEntity item) {
        switch (helper.getItemViewType()) {
            case 1://三张图
                try {
                    RelativeLayout f_3_re = (RelativeLayout) helper.getView(R.id.f_3_re);
                    TextView f_3_title = (TextView) helper.getView(R.id.f_3_title);
                    TextView f_3_lin = (TextView) helper.getView(R.id.f_3_lin);
//标题end
//左边图片
                    ImageView f_3_2_img_left = (ImageView) helper.getView(R.id.f_3_2_img_left);
                    ImageView f_3_2_img_left2 = (ImageView) helper.getView(R.id.f_3_2_img_left2);//推荐图标显示
                    TextView f_3_2_content_1 = (TextView) helper.getView(R.id.f_3_2_content_1);
                    TextView price = (TextView) helper.getView(R.id.price);
                    TextView slales_volume = (TextView) helper.getView(R.id.slales_volume);
//中间
                    ImageView f_3_2_img2 = (ImageView) helper.getView(R.id.f_3_2_img2);
                    ImageView f_3_2_img3 = (ImageView) helper.getView(R.id.f_3_2_img3);
                    ImageView f_3_2_img22 = (ImageView) helper.getView(R.id.f_3_2_img22);//推荐图标显示
                    ImageView f_3_2_img33 = (ImageView) helper.getView(R.id.f_3_2_img33);//推荐图标显示
                    TextView f_3_2_content_2 = (TextView) helper.getView(R.id.f_3_2_content_2);
                    TextView price_2 = (TextView) helper.getView(R.id.price_2);
                    TextView slales_volume_2 = (TextView) helper.getView(R.id.slales_volume_2);
//右边
                    TextView f_3_2_content_3 = (TextView) helper.getView(R.id.f_3_2_content_3);
                    TextView price_3 = (TextView) helper.getView(R.id.price_3);
                    TextView slales_volume_3 = (TextView) helper.getView(R.id.slales_volume_3);
//底部样式
                    TextView f_3_2_describe_1  = (TextView) helper.getView(R.id.f_3_2_describe_1);
                    TextView f_3_2_describe_2  = (TextView) helper.getView(R.id.f_3_2_describe_2);
                    TextView f_3_2_describe_3  = (TextView) helper.getView(R.id.f_3_2_describe_3);
                    TextView price_3_3  = (TextView) helper.getView(R.id.price_3_3);
                    TextView price_3_2  = (TextView) helper.getView(R.id.price_3_2);
                    TextView price_3_1  = (TextView) helper.getView(R.id.price_3_1);

                    // One LayoutParams is built on the first type-1 bind and then shared by all
                    // three images in every type-1 row. For example, width 1080 and lin_width 60
                    // give (1080-60)/3 = 340 px squares.
                    if (h_3==null){
                        h_3= new RelativeLayout.LayoutParams((width-lin_width)/3,(width-lin_width)/3);
                        f_3_2_img_left.setLayoutParams(h_3);
                        f_3_2_img2.setLayoutParams(h_3);
                        f_3_2_img3.setLayoutParams(h_3);
                    }else {
                        f_3_2_img_left.setLayoutParams(h_3);
                        f_3_2_img2.setLayoutParams(h_3);
                        f_3_2_img3.setLayoutParams(h_3);
                    }

                    // An isname of "1" hides the whole section header. Otherwise the title block
                    // shows only when the name is non-empty.
                    if(theme.get(helper.getPosition()).getIsname().equals("1")){
                        f_3_re.setVisibility(View.GONE);
                        f_3_title.setVisibility(View.GONE);
                        f_3_lin.setVisibility(View.GONE);
                    }else{
                        if(!theme.get(helper.getPosition()).getName().equals("")){
                            f_3_re.setVisibility(View.VISIBLE);
                            f_3_title.setVisibility(View.VISIBLE);
                        }else {
                            f_3_re.setVisibility(View.GONE);
                            f_3_title.setVisibility(View.GONE);
                        }
                        f_3_title.setText(theme.get(helper.getPosition()).getName());
                    }

                    // Child index i fills the left, middle and right slot for 0, 1 and 2; children
                    // past the third are not shown.
                    for(int i =0;i<theme.get(helper.getPosition()).getChild().size();i++){
                        switch (i){
                            case 0:
                                f_3_2_content_1.setText(theme.get(helper.getPosition()).getChild().get(0).getName());
                                price.setText(theme.get(helper.getPosition()).getChild().get(0).getPrice());
                                slales_volume.setText("月销量"+theme.get(helper.getPosition()).getChild().get(0).getSale()+"件");
                                Glide.with(context).load(theme.get(helper.getPosition()).getChild().get(0).getPic()).apply(options).into(f_3_2_img_left);
                                // The listener reads theme again at tap time using the holder's
                                // current position, so it follows the row even after the list
                                // shifts. The "" prefix turns the type into a String for go_page.
                                f_3_2_img_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_page(""+theme.get(helper.getPosition()).getChild().get(0).getType(),theme.get(helper.getPosition()).getChild().get(0).getUrl(),theme.get(helper.getPosition()).getChild().get(0).getIsstock());
                                    }
                                });
                                f_3_2_describe_1.setText(theme.get(helper.getPosition()).getChild().get(0).getDescribe());//详情
                                price_3_1.setText("¥"+theme.get(helper.getPosition()).getChild().get(0).getOldprice());//上市价格
                                // Strike-through is added to the paint's existing flags.
                                price_3_1.getPaint().setFlags(price_3_1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//上市价格

                                // isstock "1" shows the badge as ic_os, so a reused row drops an
                                // ic_xj it showed. "2" switches the badge to ic_xj. Any other
                                // value hides it.
                                if(theme.get(helper.getPosition()).getChild().get(0).getIsstock().equals("1")){
                                    f_3_2_img_left2.setImageResource(R.mipmap.ic_os);
                                    f_3_2_img_left2.setVisibility(View.VISIBLE);
                                }else if(theme.get(helper.getPosition()).getChild().get(0).getIsstock().equals("2")){
                                    f_3_2_img_left2.setImageResource(R.mipmap.ic_xj);
                                    f_3_2_img_left2.setVisibility(View.VISIBLE);
                                }else
                                {
                                    f_3_2_img_left2.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                // Middle slot, filled the same way as the left slot but from child
                                // 1.
                                f_3_2_content_2.setText(theme.get(helper.getPosition()).getChild().get(1).getName());
                                price_2.setText(theme.get(helper.getPosition()).getChild().get(1).getPrice());
                                slales_volume_2.setText("月销量"+theme.get(helper.getPosition()).getChild().get(1).getSale()+"件");
                                Glide.with(context).load(theme.get(helper.getPosition()).getChild().get(1).getPic()).apply(options).into(f_3_2_img2);
                                f_3_2_img2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_page(""+theme.get(helper.getPosition()).getChild().get(1).getType(),theme.get(helper.getPosition()).getChild().get(1).getUrl(),theme.get(helper.getPosition()).getChild().get(1).getIsstock());
                                    }
                                });
                                f_3_2_describe_2.setText(theme.get(helper.getPosition()).getChild().get(1).getDescribe());//详情
                                price_3_2.setText("¥"+theme.get(helper.getPosition()).getChild().get(1).getOldprice());//上市价格

                                price_3_2.getPaint().setFlags(price_3_2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//上市价格
                                // Same isstock badge rule as the left slot, applied to the middle
                                // badge view.
                                if(theme.get(helper.getPosition()).getChild().get(1).getIsstock().equals("1")){
                                    f_3_2_img22.setImageResource(R.mipmap.ic_os);
                                    f_3_2_img22.setVisibility(View.VISIBLE);
                                }else if(theme.get(helper.getPosition()).getChild().get(1).getIsstock().equals("2")){
                                    f_3_2_img22.setImageResource(R.mipmap.ic_xj);
                                    f_3_2_img22.setVisibility(View.VISIBLE);
                                }else
                                {
                                    f_3_2_img22.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                f_3_2_content_3.setText(theme.get(helper.getPosition()).getChild().get(2).getName());
                                price_3.setText(theme.get(helper.getPosition()).getChild().get(2).getPrice());
                                slales_volume_3.setText("月销量"+theme.get(helper.getPosition()).getChild().get(2).getSale()+"件");
                                Glide.with(context).load(theme.get(helper.getPosition()).getChild().get(2).getPic()).apply(options).into(f_3_2_img3);
                                f_3_2_img3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_page(""+theme.get(helper.getPosition()).getChild().get(2).getType(),theme.get(helper.getPosition()).getChild().get(2).getUrl(),theme.get(helper.getPosition()).getChild().get(2).getIsstock());
                                    }
                                });
                                f_3_2_describe_3.setText(theme.get(helper.getPosition()).getChild().get(2).getDescribe());//详情
                                price_3_3.setText("¥"+theme.get(helper.getPosition()).getChild().get(2).getOldprice());//上市价格
                                price_3_3.getPaint().setFlags(price_3_3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//上市价格

                                // Same badge rule for the right slot's badge.
                                if(theme.get(helper.getPosition()).getChild().get(2).getIsstock().equals("1")){
                                    f_3_2_img33.setImageResource(R.mipmap.ic_os);
                                    f_3_2_img33.setVisibility(View.VISIBLE);
                                }else if(theme.get(helper.getPosition()).getChild().get(2).getIsstock().equals("2")){
                                    f_3_2_img33.setImageResource(R.mipmap.ic_xj);
                                    f_3_2_img33.setVisibility(View.VISIBLE);
                                }else
                                {
                                    f_3_2_img33.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }catch (Exception e){e.printStackTrace();}
                break;
            case 2://六张图

                // Any exception in this case is swallowed without logging, so a malformed section
                // simply leaves the row partly filled.
                try {

                RelativeLayout f_6_re = (RelativeLayout) helper.getView(R.id.f_6_re);
                TextView f_6_title = (TextView) helper.getView(R.id.f_6_title);
                TextView f_6_lin = (TextView) helper.getView(R.id.f_6_lin);
                // Unlike the three-product row, the divider f_6_lin is shown again whenever isname
                // is not "1".
                if(theme.get(helper.getPosition()).getIsname().equals("1")){
                    f_6_re.setVisibility(View.GONE);
                    f_6_lin.setVisibility(View.GONE);
                }else{
                    if(!theme.get(helper.getPosition()).getName().equals("")){
                        f_6_re.setVisibility(View.VISIBLE);
                    }else {
                        f_6_re.setVisibility(View.GONE);
                    }
                    f_6_lin.setVisibility(View.VISIBLE);
                    f_6_title.setText(theme.get(helper.getPosition()).getName());
                }
                //标题end
                //左边
                TextView f_6_content_1 = (TextView) helper.getView(R.id.f_6_content_1);
                TextView f_6_price = (TextView) helper.getView(R.id.f_6_price);
                TextView f_6_slales_volume = (TextView) helper.getView(R.id.f_6_slales_volume);
                TextView f_6_describe_1  = (TextView) helper.getView(R.id.f_6_describe_1);
                TextView f_6_describe_2  = (TextView) helper.getView(R.id.f_6_describe_2);
                //右边
                TextView f_6_content_2 = (TextView) helper.getView(R.id.f_6_content_2);
                TextView f_6_price_2 = (TextView) helper.getView(R.id.f_6_price_2);
                TextView f_6_slales_volume_2 = (TextView) helper.getView(R.id.f_6_slales_volume_2);
                //图片
                ImageView f_6_img_left = (ImageView) helper.getView(R.id.f_6_img_left);
                ImageView f_6_img_rigt = (ImageView) helper.getView(R.id.f_6_img_rigt);
                ImageView f_6_img_left2 = (ImageView) helper.getView(R.id.f_6_img_left2);
                ImageView f_6_img_rigt2 = (ImageView) helper.getView(R.id.f_6_img_rigt2);
               // A fresh LayoutParams is built on each bind here. For example, width 1080 and
               // lin_width_6 30 give (1080-30)/2 = 525 px squares for the two images.
               RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams( (width-lin_width_6)/2, (width-lin_width_6)/2);
                    f_6_img_left.setLayoutParams(p);
                    f_6_img_rigt.setLayoutParams(p);
                    // Only children 0 and 1 are bound, into the left and right slots; further
                    // children are not shown.
                    for(int i =0;i<theme.get(helper.getPosition()).getChild().size();i++){
                        switch (i){
                            case 0:
                                f_6_content_1.setText(theme.get(helper.getPosition()).getChild().get(0).getName());
                                f_6_price.setText(theme.get(helper.getPosition()).getChild().get(0).getPrice());
                                f_6_slales_volume.setText("月销量"+theme.get(helper.getPosition()).getChild().get(0).getSale()+"件");
                                Glide.with(context).load(theme.get(helper.getPosition()).getChild().get(0).getPic()).apply(options).into(f_6_img_left);
                                f_6_img_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_page(""+theme.get(helper.getPosition()).getChild().get(0).getType(),theme.get(helper.getPosition()).getChild().get(0).getUrl(),theme.get(helper.getPosition()).getChild().get(0).getIsstock());
                                    }
                                });
                                f_6_describe_1.setText(theme.get(helper.getPosition()).getChild().get(0).getDescribe());//详情
                                // isstock "1" gives the ic_os badge and "2" the ic_xj badge; any
                                // other value hides it. go_page also blocks opening a product
                                // whose isstock is "2".
                                if(theme.get(helper.getPosition()).getChild().get(0).getIsstock().equals("1")){
                                    f_6_img_left2.setImageResource(R.mipmap.ic_os);
                                    f_6_img_left2.setVisibility(View.VISIBLE);
                                }else if(theme.get(helper.getPosition()).getChild().get(0).getIsstock().equals("2")){
                                    f_6_img_left2.setImageResource(R.mipmap.ic_xj);
                                    f_6_img_left2.setVisibility(View.VISIBLE);
                                }else {
                                    f_6_img_left2.setVisibility(View.GONE);
                                }

                                break;
                            case 1:
                                f_6_content_2.setText(theme.get(helper.getPosition()).getChild().get(1).getName());
                                f_6_price_2.setText(theme.get(helper.getPosition()).getChild().get(1).getPrice());
                                f_6_slales_volume_2.setText("月销量"+theme.get(helper.getPosition()).getChild().get(1).getSale()+"件");
                                Glide.with(context).load(theme.get(helper.getPosition()).getChild().get(1).getPic()).apply(options).into(f_6_img_rigt);
                                f_6_img_rigt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_page(""+theme.get(helper.getPosition()).getChild().get(1).getType(),theme.get(helper.getPosition()).getChild().get(1).getUrl(),theme.get(helper.getPosition()).getChild().get(1).getIsstock());
                                    }
                                });
                                f_6_describe_2.setText(theme.get(helper.getPosition()).getChild().get(1).getDescribe());//详情
                                if(theme.get(helper.getPosition()).getChild().get(1).getIsstock().equals("1")){
                                    f_6_img_rigt2.setImageResource(R.mipmap.ic_os);
                                    f_6_img_rigt2.setVisibility(View.VISIBLE);
                                }else if(theme.get(helper.getPosition()).getChild().get(1).getIsstock().equals("2")){
                                    f_6_img_rigt2.setImageResource(R.mipmap.ic_xj);
                                    f_6_img_rigt2.setVisibility(View.VISIBLE);
                                }else {
                                    f_6_img_rigt2.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }catch (Exception e){}
                break;
            case 3:
                Banner banner = helper.getView(R.id.banner_list_item);
                RelativeLayout f_1_re = (RelativeLayout) helper.getView(R.id.f_1_re);
                TextView f_1_title = (TextView) helper.getView(R.id.f_1_title);
                TextView f_1_lin = (TextView) helper.getView(R.id.f_1_lin);
                // The banner header follows only the isname flag. The title is set even when the
                // name is empty.
                if(theme.get(helper.getPosition()).getIsname().equals("1")){
                    f_1_re.setVisibility(View.GONE);
                    f_1_lin.setVisibility(View.GONE);
                }else{
                    f_1_lin.setVisibility(View.VISIBLE);
                    f_1_re.setVisibility(View.VISIBLE);
                    f_1_title.setText(theme.get(helper.getPosition()).getName());

                }
                // The position is passed in so the banner click listener can look up the section's
                // children later.
                initBanner(banner,helper.getPosition());
                break;
            case 4:
                // Registering these ids lets taps and long presses on the quantity buttons reach
                // the adapter's child click and long-click listeners, not the row's own.
                helper.addOnLongClickListener(R.id.iv_num_reduce)
                        .addOnLongClickListener(R.id.iv_num_add)
                        .addOnClickListener(R.id.iv_num_reduce)
                        .addOnClickListener(R.id.iv_num_add);
                break;

            case 5:
                // Each bind gives the nested RecyclerView a new vertical LinearLayoutManager and a
                // new NestAdapter, with this class handling its clicks.
                helper.setNestView(R.id.item_click);
                RecyclerView recyclerView = helper.getView(R.id.nest_list);
                // linear layout manager
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                // Fixed size tells RecyclerView that adapter changes do not resize the nested list
                // itself, which lets it skip relayout of the parent.
                recyclerView.setHasFixedSize(true);
                nestAdapter = new NestAdapter();
                nestAdapter.setOnItemClickListener(this);
                nestAdapter.setOnItemChildClickListener(this);
                recyclerView.setAdapter(nestAdapter);
                break;

        }
    }
    /**
     * Screen width and spacing in pixels, loaded in the constructor. width is split into three
     * columns using lin_width and into two using lin_width_6.
     */
    int width;
    int lin_width;
    int lin_width_6;
    Context context;
    /**
     * Lazily created and shared; see the type-1 branch of convert.
     */
    RelativeLayout.LayoutParams h_3;
    /**
     * Clicking text with this span shows a short toast; the span draws in clickspan_color with an
     * underline.
     */
    private ClickableSpan clickableSpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            ToastUtils.showShortToast("事件触发了 landscapes and nedes");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Utils.getContext().getResources().getColor(R.color.clickspan_color));
            ds.setUnderlineText(true);
        }
    };




    /**
     * Gets child clicks from the nested adapter built for type-5 rows and shows a fixed toast.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Toast.makeText(Utils.getContext(), "childView click",Toast.LENGTH_SHORT).show();

    }

    /**
     * Gets row clicks from the nested adapter and shows the tapped position in a toast.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Toast.makeText(Utils.getContext(), "嵌套RecycleView item 收到: 点击了第 " + position + " 一次",Toast.LENGTH_SHORT).show();
    }

//解析轮播图
private void initBanner(Banner banner,final int positionBanner){


    //轮播条加载图片链接 ！！！所有商品结合
    List<String> urlList = new ArrayList<>();
    // Pages follow child order, so page n belongs to child n; the click handler relies on this.
    for(int i = 0;i<theme.get(positionBanner).getChild().size();i++){
        urlList.add(theme.get(positionBanner).getChild().get(i).getPic());
    }

    //轮播图图片适配
    if (urlList.size() == 0) {//获取的图为空时做预设处理
        // With no children the banner still gets one page, passed to GlideImageLoader as a path.
        // For example, 0 children gives one page at index 0, and its click is ignored because 0 >=
        // 0.
        urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
    }

    // The loader must be set before start, since start begins loading the images.
    banner.setImageLoader(new GlideImageLoader());
    banner.setImages(urlList);
    // With auto-play off the banner only changes on swipe; the 3000 ms delay would apply only if
    // auto-play were turned on.
    banner.isAutoPlay(false);
    banner.setDelayTime(3000);
    banner.setIndicatorGravity(BannerConfig.RIGHT);//指示点位置
    //banner设置方法全部调用完毕时最后调用
    banner.start();
    // The listener is attached after start; tapping a page passes its index to OnBannerClick.
    banner.setOnBannerListener(new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            Log.e("_____________________:",""+position);
            //默认图没有对应的数据，不跳转
            if (position >= theme.get(positionBanner).getChild().size()) {
                return;
            }
            // isstock is passed as "", so a type-3 banner child always opens the product page,
            // whatever its stock flag is.
            go_page(""+theme.get(positionBanner).getChild().get(position).getType(),theme.get(positionBanner).getChild().get(position).getUrl(),"");
        }
    });

}
//跳转页面根据封装数据
public void go_page(String type, String url,String isstock){
    if(type.equals("2")){
        Intent intent = new Intent(context, Jiaju_Two_Classify.class);
        // context comes from Utils.getContext(), not from an Activity; the new-task flag lets
        // startActivity run even when that context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("two_sort_id", url);
        intent.putExtra("name", "");
        context.startActivity(intent);
    }else if(type.equals("3")){
        // A product whose isstock is "2" (the ic_xj badge) opens nothing when tapped.
        if(isstock.equals("2")){

        }else {
            Intent intent = new Intent(context, Jiaju_Goods_info.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id", url);
            context.startActivity(intent);
        }

    }else if(type.equals("4")){
        //主题页
        Intent intent = new Intent(context, Jiaju_ZhuTi.class);
        // Same new-task flag as the other branches, for the same context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("subjectid",url);
        context.startActivity(intent);
    }
}


}
