/*
 * Drives a multi-type RecyclerView list in which each item's view type picks one of five layouts.
 * Types 1 to 4 only wire click and long-click listeners on child views. Type 5 builds a whole
 * section from the dataBeans entry at the same position: an auto-playing image banner, a one-row
 * horizontal GridView of sub-sorts, and a nested vertical RecyclerView of themes backed by
 * NestAdapter_2. Banner taps launch Jiaju_ZhuTi with extras chosen by the tapped slide's type. The
 * screen width is read once from preferences in the constructor and sizes the grid.
 */
package com.brarotia.zhilincommunity.recyclerview.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;
import com.brarotia.zhilincommunity.recyclerview.Banner_bean;
import com.brarotia.zhilincommunity.recyclerview.ClickEntity;
import com.brarotia.zhilincommunity.recyclerview.Index_all_bean;
import com.brarotia.zhilincommunity.recyclerview.Theme_bean;
import com.brarotia.zhilincommunity.recyclerview.Utils;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.PxToDip;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.PreferenceUtils;

public class ItemClickAdapter extends BaseMultiItemQuickAdapter<ClickEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Replaced on every bind of a type-5 item, so it refers to the nested adapter built most
     * recently.
     */
    private NestAdapter_2 nestAdapter;
    private int selectItem = 0;//存click列表选中的位置


    /**
     * Indexed by the adapter position: a type-5 item at position p reads dataBeans.get(p) for its
     * banner, sub-sorts and themes.
     */
    List<Index_all_bean.dataBean> dataBeans;
    int width;//屏幕宽度

    public ItemClickAdapter(List<ClickEntity> data, List<Index_all_bean.dataBean> dataBeans) {
        super(data);
        this.dataBeans = dataBeans;

        // These integers must match the types given to each ClickEntity, since convert switches on
        // the same values.
        addItemType(1, R.layout.item_click_view);
        addItemType(2, R.layout.item_click_childview);
        addItemType(3, R.layout.item_long_click_view);
        addItemType(4, R.layout.item_long_click_childview);
        addItemType(5, R.layout.item_nest_click);

        //获取屏幕宽度
        width = PreferenceUtils.getPrefInt(Utils.getContext(), "width", 0);

    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickEntity item) {
        // Types 2 and 4 register both short and long clicks on the same two buttons; only the
        // order of registration differs.
        switch (helper.getItemViewType()) {
            case 1:
                helper.addOnClickListener(R.id.btn);
                break;
            case 2:
                helper.addOnClickListener(R.id.iv_num_reduce).addOnClickListener(R.id.iv_num_add)
                        .addOnLongClickListener(R.id.iv_num_reduce).addOnLongClickListener(R.id.iv_num_add);
                break;
            case 3:
                helper.addOnLongClickListener(R.id.btn);
                break;
            case 4:
                helper.addOnLongClickListener(R.id.iv_num_reduce).addOnLongClickListener(R.id.iv_num_add)
                        .addOnClickListener(R.id.iv_num_reduce).addOnClickListener(R.id.iv_num_add);
                break;
            case 5:
                helper.setNestView(R.id.item_click);

                final GridView gridView = helper.getView(R.id.gridView_banner_next);
                final RecyclerView recyclerView = helper.getView(R.id.nest_list);

                //banner的位置为取position下的dataBeans的banner下的row的第0个条目的child
                Banner banner_title = helper.getView(R.id.banner_title);

                // Needs at least one banner row. The first row's children are the slides, and the
                // banner is hidden when there are none, so initBanner is only reached with at
                // least one slide.
                if (dataBeans.get(helper.getPosition()).getBanner().getRows().get(0).getChild().size() > 0) {
                    banner_title.setVisibility(View.VISIBLE);
                    initBanner(banner_title, helper.getPosition());
                } else {
                    banner_title.setVisibility(View.GONE);
                }
                //横向网格的长度处理
                horizontal_layout(gridView, helper.getPosition());

                // The grid gets the same sub-sort list that horizontal_layout just measured, so
                // its column count equals its item count.
                gridView.setAdapter(new gridview_banner_below_adapter2(dataBeans.get(helper.getPosition()).getChildsort(), Utils.getContext()));
                //区域
                recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setHasFixedSize(true);

                List<ClickEntity> data = new ArrayList<>();
                // Builds one ClickEntity per theme in the same order, so nested item i describes
                // theme i. For example, themeids [6, 1, 3] give item types [2, 1, 3].
                for (int i = 0; i < dataBeans.get(helper.getPosition()).getTheme().size(); i++) {
                    if (dataBeans.get(helper.getPosition()).getTheme().get(i).getThemeid() == 6) {
                        //追加itemtype=2
                        data.add(new ClickEntity(2));
                    } else if (dataBeans.get(helper.getPosition()).getTheme().get(i).getThemeid() == 3) {
                        data.add(new ClickEntity(3));
                    } else {
                        data.add(new ClickEntity(1));
                    }
                }

                // Given the type list together with the theme list it was derived from, index for
                // index.
                nestAdapter = new NestAdapter_2(data, dataBeans.get(helper.getPosition()).getTheme());

                recyclerView.setAdapter(nestAdapter);
                // A child click inside the nested list only logs and shows a toast with the nested
                // position.
                nestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Log.d(TAG, "onItemChildClick: ");

                        Toast.makeText(Utils.getContext(), "onItemChildClick" + position, Toast.LENGTH_SHORT).show();


                    }
                });

                break;
        }

    }

    /**
     * Listener callbacks for this adapter's own items; each only shows a toast.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Toast.makeText(Utils.getContext(), "childView click", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Toast.makeText(Utils.getContext(), "嵌套RecycleView item 收到: 点击了第 " + position + " 一次", Toast.LENGTH_SHORT).show();
    }

    /**
     * Collects the picture of each slide in the first banner row, then configures and starts the
     * banner. The click listener captures bannerPosition and re-reads dataBeans at tap time.
     */
    private void initBanner(Banner banner, int bannerPosition) {
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < dataBeans.get(bannerPosition).getBanner().getRows().get(0).getChild().size(); i++) {
            urlList.add(dataBeans.get(bannerPosition).getBanner().getRows().get(0).getChild().get(i).getPic());
        }
        // A single text entry replaces an empty list, so the banner always has at least one image
        // to load.
        if (urlList.size() == 0) {
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(urlList);
        banner.isAutoPlay(true);
        // Slides advance every 3000 ms.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int index) {
                Context context = Utils.getContext();
                if (dataBeans.get(bannerPosition).getBanner().getRows().get(0).getChild().size() > 0) {
                    // Type "2" opens Jiaju_ZhuTi with the slide's name and passes its url as
                    // two_sort_id. Type "3" passes the url as id, and only when the url is
                    // non-null and non-empty. Type "4" passes the url as subjectid. Any other type
                    // does nothing.
                    if (dataBeans.get(bannerPosition).getBanner().getRows().get(0).getChild().get(index).getType().equals("2")) {
                        Intent intent = new Intent(context, Jiaju_ZhuTi.class);
                        intent.putExtra("name", dataBeans.get(bannerPosition).getBanner().getRows().get(0).getChild().get(index).getName());
                        intent.putExtra("two_sort_id", dataBeans.get(bannerPosition).getBanner().getRows().get(0).getChild().get(index).getUrl());
                        context.startActivity(intent);
                    } else if (dataBeans.get(bannerPosition).getBanner().getRows().get(0).getChild().get(index).getType().equals("3")) {
                        if (dataBeans.get(bannerPosition).getBanner().getRows().get(0).getChild().get(index).getUrl() == null
                                || dataBeans.get(bannerPosition).getBanner().getRows().get(0).getChild().get(index).getUrl().equals("")) {
                            //无链接不作为
                        } else {
                            Intent intent = new Intent(context, Jiaju_ZhuTi.class);
                            intent.putExtra("id", dataBeans.get(bannerPosition).getBanner().getRows().get(0).getChild().get(index).getUrl());
                            context.startActivity(intent);
                        }
                    } else if (dataBeans.get(bannerPosition).getBanner().getRows().get(0).getChild().get(index).getType().equals("4")) {
                        Intent intent = new Intent(context, Jiaju_ZhuTi.class);
                        intent.putExtra("subjectid", dataBeans.get(bannerPosition).getBanner().getRows().get(0).getChild().get(index).getUrl());
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 设置横向的网格长度
     *
     * @param gridView
     * @param position
     */
    public void horizontal_layout(GridView gridView, int position) {

        // Sizes the grid so that all sub-sorts sit in one row. Each column is a fifth of the
        // screen width, and the total width adds 12 px per column. With width 1080 and 4
        // sub-sorts, columns are 216 px and the grid is (216 + 12) * 4 = 912 px wide. With the
        // default width 0, columns are 0 px and the grid is 12 px per item.
        int size = dataBeans.get(position).getChildsort().size();
        int allWidth = (width / 5 + 12) * size;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(width / 5);

        // The spacing is 10 dp converted to pixels, separate from the 12 px per column added to
        // allWidth.
        int h = PxToDip.dip2px(Utils.getContext(), 10);
        gridView.setHorizontalSpacing(h);
        // NO_STRETCH keeps each column at exactly width / 5 instead of spreading the columns over
        // the spare width.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);

    }
}
