/*
 * Shows one furniture sub-category page: a list whose header holds an image banner and a
 * single-row grid of child categories, above a list of themed items. newInstance stores title,
 * shop_id and sort_id as arguments; onCreateView reads them, measures screen density, builds the
 * views and calls initData. initData sends request 100 through HttpJsonRusult when nothing is
 * cached, and otherwise rebuilds the headers and list from the cached bean. onHttpRequestSuccess
 * parses the reply into that bean and fills the banner, grid and list. Scrolling to either end
 * sends a broadcast, and taps on banner slides or grid items open other pages.
 */
package com.brarotia.zhilincommunity.activity.furniture.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Goods_info;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_Two_Classify;
import com.brarotia.zhilincommunity.activity.fragment.page.Jiaju_ZhuTi;
import com.brarotia.zhilincommunity.activity.furniture_adapter.Furniture_adapter_other;
import com.brarotia.zhilincommunity.activity.furniture_adapter.gridview_banner_below_adapter;
import com.brarotia.zhilincommunity.activity.furniture_bean.ShouYe_frament_YiJi_bean;
import com.brarotia.zhilincommunity.activity.furniture_bean.furniture_bena;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.utils.GlideImageLoader;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.PxToDip;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

public class ShouYe_child_frament_other extends BaseFragment implements HttpManager.OnHttpResponseListener,gridview_banner_below_adapter.Callback, AdapterView.OnItemClickListener {
    private String mTitle = "DefaultValue";
    public static final String BUNDLE_TITLE = "title";
    private ImageView imageView;
   /**
    * The one ListView that holds both header views and the themed item rows.
    */
   private ListView xlvShow;
   private GridView gridView;
   private Banner viewPager;
    /**
     * Parsed reply of request 100, kept so initData can rebuild the page without another request
     * while this fragment instance lives.
     */
    private ShouYe_frament_YiJi_bean shouYe_frament_yiJi_bean;
    /**
     * Header views are inflated only once per fragment instance and are reused when the view is
     * built again.
     */
    private View header;
    private View headerimg;
    private Furniture_adapter_other furniture_adapter;
   /**
    * Starts empty, so before any data arrives the list shows only its two headers.
    */
   List<ShouYe_frament_YiJi_bean.DataBean.themeBean>list=new ArrayList<>();
    DisplayMetrics dm;
    /**
     * Both ids come from the arguments in onCreateView and are sent with request 100.
     */
    String shop_id;
    String sort_id;
    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void clickEvent(View view) {
    }

    @Override
    public void initView(View rootView) {
      dm=new DisplayMetrics();
      xlvShow=(ListView)rootView.findViewById(R.id.xlv_shouye_child);

      if(header==null){
          header= View.inflate(getActivity(), R.layout.header_carousel_viewpager_community, null);
      }
      // The banner header is added first, so it sits above the category grid.
      xlvShow.addHeaderView(header);
      viewPager=(Banner)header.findViewById(R.id.banner);
      DisplayMetrics dm = getResources().getDisplayMetrics();
      // Screen width in pixels, read here and used later by horizontal_layout to size the grid
      // columns.
      width = dm.widthPixels;
      // The cast only works if the banner's parent in the header layout is a FrameLayout;
      // otherwise a ClassCastException is thrown here.
      FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
      int height=PxToDip.dip2px(getActivity(), 210);
      linearParams.height=height;// 控件的高强制设成210dp
      viewPager.setLayoutParams(linearParams);
      // This background stays visible behind the banner until its images load.
      viewPager.setBackgroundDrawable(getResources().getDrawable(R.mipmap.no_img));

      if(headerimg==null){
          headerimg= View.inflate(getActivity(), R.layout.shouye_child_frament_other_gridview, null);
      }
      // Passing false makes the grid header unselectable, so the ListView ignores taps on it; the
      // grid's own item listener handles them.
      xlvShow.addHeaderView(headerimg,null,false);
        gridView=(GridView)headerimg.findViewById(R.id.gridView_banner_next);
        // This needs density to be set already, which is why onCreateView computes it before
        // calling initView.
        furniture_adapter=new Furniture_adapter_other(list,getActivity(),density);
        xlvShow.setAdapter(furniture_adapter);
        xlvShow.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Only the idle state is handled, so the edge checks run once, after scrolling
                // stops.
                switch (scrollState) {
                    // 当不滚动时
                    case SCROLL_STATE_IDLE:
                        boolean flag1=isListViewReachBottomEdge(absListView);
                        boolean flagTOP=isListViewReachTopEdge(absListView);
                        // Bottom but not top sends progress 1. When the whole list fits on screen,
                        // both flags are true and neither broadcast is sent.
                        if(flag1&&(!flagTOP)){
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.nextpage");
                            intent.putExtra("progress", 1);
                            getActivity().sendBroadcast(intent);
                        }
                       // Top but not bottom sends progress 2 on the same action.
                       if(flagTOP&&(!flag1)){
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.nextpage");
                            intent.putExtra("progress", 2);
                            getActivity().sendBroadcast(intent);
                       }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visibleItem, int totalItem) {
            }
        });
    }
   /**
    * True only when adapter position 0 is shown and its view starts exactly at the list's top
    * edge. A header scrolled up by even 1 pixel gives false.
    */
   public boolean isListViewReachTopEdge(final AbsListView listView) {
        boolean result = false;
        if (listView.getFirstVisiblePosition() == 0) {
            // getChildAt counts only visible children, so index 0 is the view at the first visible
            // position.
            final View topChildView = listView.getChildAt(0);
            result = topChildView.getTop() == 0;
        }
        return result;
    }
    public boolean isListViewReachBottomEdge(final AbsListView listView) {
        boolean result = false;
        // The last adapter position, header views included, must be visible before the bottom edge
        // is measured.
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            // Converts the adapter position into a visible-child index. For example, with
            // positions 3 to 7 on screen, the last row is child 7 - 3 = 4.
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            // Gives true when the last row ends at or above the list's bottom edge.
            result = (listView.getHeight() >= bottomChildView.getBottom());
        }
        return result;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      return false;
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String jsonResult) {
        try {
            JSONObject object = new JSONObject(jsonResult);
            // Status 1101 opens TuichuLogin, and status 1126 calls Isyouke.Miyao with "all". Any
            // other status is treated as a data reply.
            if (object.has("status") && object.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            }else if(object.getString("status").equals("1126")){
                Isyouke isyouke=new Isyouke();
                isyouke.Miyao(getActivity(),"all");
            }else {
                Gson gson = new Gson();
                // 100 is the request code that initData sends for this page's data.
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    android.util.Log.e("result+100", jsonResult);
                    // Stored in the field so that initData, on a later view rebuild, can reuse it
                    // instead of sending the request again.
                    shouYe_frament_yiJi_bean = gson.fromJson(jsonResult, ShouYe_frament_YiJi_bean.class);
                    Log.e("shouYe_frament_yeQian_home:", shouYe_frament_yiJi_bean.getData().getTheme().size() + "");
                    // initBanner runs whenever a banner object is present, even with no rows, and
                    // falls back to a single placeholder slide.
                    if (shouYe_frament_yiJi_bean.getData().getBanner() != null) {
                        initBanner();
                    }
                    if (shouYe_frament_yiJi_bean.getData().getChildsort().size() > 0) {
                        horizontal_layout(shouYe_frament_yiJi_bean.getData().getChildsort());
                        // The fragment passes itself as the adapter's Callback, and click(View)
                        // does nothing.
                        gridView.setAdapter(new gridview_banner_below_adapter(shouYe_frament_yiJi_bean.getData().getChildsort(), getActivity(), ShouYe_child_frament_other.this));
                        gridView.setOnItemClickListener(this);
                    }
                    if (shouYe_frament_yiJi_bean.getData().getTheme().size() > 0) {
                        // Replaces the empty adapter created in initView with one backed by the
                        // reply's theme list.
                        furniture_adapter = new Furniture_adapter_other(shouYe_frament_yiJi_bean.getData().getTheme(), getActivity(), density);
                        xlvShow.setAdapter(furniture_adapter);
                    }
                }else if(requestCode==200){
                    SimpleHUD.dismiss();
                    // A reply to request code 200 only closes the progress HUD.
                    if(object.getString("status").equals("200")){

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    public void initData() {
        // With no cached bean, the data comes back asynchronously in onHttpRequestSuccess with
        // request code 100.
        if(shouYe_frament_yiJi_bean==null){
            HttpJsonRusult.httpJiaju_framen_yeqian_other(getActivity(),shop_id,sort_id,100, ShouYe_child_frament_other.this);
        }else{
            // On the cached path, the banner is rebuilt only when its first row list is present
            // and not empty.
            if(shouYe_frament_yiJi_bean.getData().getBanner()!=null&&shouYe_frament_yiJi_bean.getData().getBanner().getRows()!=null&&shouYe_frament_yiJi_bean.getData().getBanner().getRows().size()>0) {
                   initBanner();
            }
            if (shouYe_frament_yiJi_bean.getData().getChildsort().size() > 0) {
                horizontal_layout(shouYe_frament_yiJi_bean.getData().getChildsort());
                gridView.setAdapter(new gridview_banner_below_adapter(shouYe_frament_yiJi_bean.getData().getChildsort(), getActivity(), ShouYe_child_frament_other.this));
            }
            if (shouYe_frament_yiJi_bean.getData().getTheme().size() > 0) {
                furniture_adapter = new Furniture_adapter_other(shouYe_frament_yiJi_bean.getData().getTheme(), getActivity(), density);
                xlvShow.setAdapter(furniture_adapter);
            }
        }
    }

    public void startBanner(){
     }

    @Override
    public void loadData() {

    }
    /**
     * Builds three beans whose types are 0, 1 and 2, in that order.
     */
    private List<furniture_bena> getData() {
        List<furniture_bena> furniture_benaList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            furniture_bena furnitureBena = new furniture_bena();
            if (i == 0) {
                furnitureBena.setType(0);
            } else if (i == 1) {
                furnitureBena.setType(1);
            } else {
                furnitureBena.setType(2);
            }
            furniture_benaList.add(furnitureBena);
        }
        return furniture_benaList;
    }
    /**
     * Collects the picture URLs of the first banner row's children and starts an auto-playing
     * banner with them.
     */
    private void initBanner(){
        List<String>list=new ArrayList<>();
        if(shouYe_frament_yiJi_bean.getData().getBanner().getRows()!=null&&shouYe_frament_yiJi_bean.getData().getBanner().getRows().size()>0){
            // Only rows.get(0) is read; children of any later rows never appear as slides.
            for(int i=0;i<shouYe_frament_yiJi_bean.getData().getBanner().getRows().get(0).getChild().size();i++){
                list.add(shouYe_frament_yiJi_bean.getData().getBanner().getRows().get(0).getChild().get(i).getPic());
            }
        }
        // With no URLs, this one non-URL entry keeps the banner at a single slide, over the no_img
        // background.
        if(list.size()==0){
            list.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        viewPager.setImageLoader(new GlideImageLoader());
        viewPager.setImages(list);
        // Slides advance every 3000 ms, and the page indicator is placed at the right.
        viewPager.isAutoPlay(true);
        viewPager.setDelayTime(3000);
        viewPager.setIndicatorGravity(BannerConfig.RIGHT);
        viewPager.start();
       viewPager.setOnBannerListener(new OnBannerListener() {
           @Override
           public void OnBannerClick(int position) {
               Log.e("_____________________:",position+"");
               // The guard fails when there are no rows or the first row has no children, so a tap
               // on the placeholder slide opens nothing.
               if(shouYe_frament_yiJi_bean.getData().getBanner().getRows()!=null&&shouYe_frament_yiJi_bean.getData().getBanner().getRows().size()>0&&shouYe_frament_yiJi_bean.getData().getBanner().getRows().get(0).getChild().size()>0){
                   // The clicked slide's type decides the target: "2", "3" and "4" open three
                   // different pages, each passing the child's url as the id, and any other type
                   // does nothing.
                   if(shouYe_frament_yiJi_bean.getData().getBanner().getRows().get(0).getChild().get(position).getType().equals("2")){//分类
                       CommonUtil.toActivity(getActivity(), new Intent(getActivity(),Jiaju_Two_Classify.class)
                                       .putExtra("name",shouYe_frament_yiJi_bean.getData().getBanner().getRows().get(0).getChild().get(position).getName())
                                       .putExtra("two_sort_id",shouYe_frament_yiJi_bean.getData().getBanner().getRows().get(0).getChild().get(position).getUrl())
                               , true);
                   }else if(shouYe_frament_yiJi_bean.getData().getBanner().getRows().get(0).getChild().get(position).getType().equals("3")){//产品
                       // A product slide whose url is null or empty opens nothing.
                       if(shouYe_frament_yiJi_bean.getData().getBanner().getRows().get(0).getChild().get(position).getUrl()!=null&&!shouYe_frament_yiJi_bean.getData().getBanner().getRows().get(0).getChild().get(position).getUrl().equals("")) {
                           CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_Goods_info.class)
                                   .putExtra("id", shouYe_frament_yiJi_bean.getData().getBanner().getRows().get(0).getChild().get(position).getUrl()), true);
                       }
                    }else if(shouYe_frament_yiJi_bean.getData().getBanner().getRows().get(0).getChild().get(position).getType().equals("4")){//主题
                       CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Jiaju_ZhuTi.class)
                               .putExtra("subjectid", shouYe_frament_yiJi_bean.getData().getBanner().getRows().get(0).getChild().get(position).getUrl()), true);
                   }
               }
           }
       });
    }
    /**
     * The three strings travel in the arguments Bundle, so the system can restore them when it
     * recreates the fragment; onCreateView reads them back.
     */
    public static ShouYe_child_frament_other newInstance(String title,String shop_id,String sort_id) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        bundle.putString("shop_id",shop_id);
         bundle.putString("sort_id",sort_id);
        ShouYe_child_frament_other firstChildFragment = new ShouYe_child_frament_other();
        firstChildFragment.setArguments(bundle);
        return firstChildFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle=getArguments();
        if(bundle!=null){
            // The key "title" is the same as BUNDLE_TITLE.
            mTitle=bundle.getString("title");
            shop_id=bundle.getString("shop_id");
            sort_id=bundle.getString("sort_id");
            Log.e("sort_id:",sort_id);
        }
        // Inflating with a null root means the layout's own root layout params are not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.jiaju_shouye_child, null);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // density must be set before initView, because the adapters built there and in initData
        // take it as a parameter.
        density = dm.density;
        initView(view);
        initData();
        return view;
    }
    int width;
    private float density;
    /**
     * Sizes the grid so that all child categories fit in one horizontal row, one column per item.
     * For example, if width is 1080 and dip2px gives 30, four items make the grid (216 + 30) * 4 =
     * 984 pixels wide.
     */
    public void horizontal_layout(List<ShouYe_frament_YiJi_bean.DataBean.childsortBean> group_icon_list){
        int size=group_icon_list.size();
        // Each column gets a fifth of the screen width plus the 10dp gap in pixels, and the grid is
        // as wide as all columns together. With 5 items this is wider than the screen.
        int allWidth =(width/5+PxToDip.dip2px(getActivity(), 10))*size;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.FILL_PARENT);
        gridView.setLayoutParams(layoutParams);
        // Each column is a fifth of the screen, so about five items fit across before the row
        // needs to scroll.
        gridView.setColumnWidth((width/5));
        int horizontalSpacing = PxToDip.dip2px(getActivity(), 10);//item 之间间隔px
        gridView.setHorizontalSpacing(horizontalSpacing);
        // NO_STRETCH keeps columns at width/5 instead of spreading them over the extra width
        // computed above.
        gridView.setStretchMode(GridView.NO_STRETCH);
        // One column per item forces a single row.
        gridView.setNumColumns(size);
    }

    @Override
    public void click(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), Jiaju_Two_Classify.class);
        // position indexes getChildsort directly, because the grid's adapter is built from that
        // same list.
        intent.putExtra("two_sort_id", shouYe_frament_yiJi_bean.getData().getChildsort().get(position).getId());
        intent.putExtra("position", position);
        intent.putExtra("name", shouYe_frament_yiJi_bean.getData().getChildsort().get(position).getName());
        // Called on the activity, so the result for request code 100 goes to the host activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 100);
    }

}
