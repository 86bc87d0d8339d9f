/*
 * Lists gate-exit applications for a property office in a pull-to-refresh XListView, ten per page.
 * initData reads admin_id from the intent and the house number from preferences, requests page 1,
 * then builds mAdapter over mList. onHttpRequestSuccess appends parsed items to both mList and
 * mAdapter, but only for replies whose request code matches listRequestCode. A refresh, or result
 * code 100 from the apply or detail screen, clears the list, resets page to 1 and bumps
 * listRequestCode. Load-more raises page and reuses the current code, and onHttpRequestError steps
 * page back after a failed load-more.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.WuyechumenBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/*
 *功能：物业服务 -- 房东物业动态 -- 物业出门
 */


public class Wuyechumen extends BaseActivity implements  View.OnClickListener , HttpManager.OnHttpResponseListener {

    private LinearLayout news_back;
    private LinearLayout ll_topbar;
    //bean对象
    WuyechumenBean wuyechumenBean ;

    private XListView xlvShow;
    /**
     * Backing rows for the adapter. Refresh and reload clear it together with the adapter.
     */
    private List<WuyechumenBean.DataBean> mList = new ArrayList<>();
    private QuickAdapter<WuyechumenBean.DataBean> mAdapter;
    /**
     * Scratch list of thumbnail views. Each call to convert rebuilds it and hands it to that row's
     * image container.
     */
    private List<View> views;

    private TextView chumenshenqing;
    //接口参数
    String admin_id = "";//物业id
    String house_property_id = "";//小区编号
    /**
     * Page number of the latest list request. It starts at 1 and is set back to 1 on refresh or
     * reload.
     */
    int page = 1;
    // Changes on every refresh and reload, so replies to earlier list requests are ignored.
    private int listRequestCode = 100;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuyefuwu_wuyechumen_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back =$(R.id.news_back,this);
        xlvShow= $(R.id.xlv_show);
        // Both news_back and this button use the activity as their click listener.
        chumenshenqing = $(R.id.wuyechumen_chumen,this);
    }


    @Override
    public void onClick(View view) {
   switch (view.getId()){
       case R.id.news_back:
           finish();
           break;
       // Request code 100 lets onActivityResult reload the list when the apply screen returns
       // result code 100.
       case R.id.wuyechumen_chumen:
           //出门申请
           CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Chumenshenqing.class).putExtra("admin_id",admin_id), 100,true);
           break;
   }
    }

    @Override
    public void initData() {
        //得到传值
        admin_id = getIntent().getStringExtra("admin_id");
        // house_property_id is an empty string when the preference was never saved, and it is sent
        // as is. The first request asks for page 1 with page size "10", the size every list
        // request uses.
        house_property_id = PreferenceUtils.getPrefString(this,"login_house_property_id","");
        //进入页面获取信息
        HttpJsonRusult.httpOwnerChumen(this,admin_id,house_property_id,""+page,"10",listRequestCode,this);
        views = new ArrayList<>();
        xinwen();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsons = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and 1126 calls Isyouke.Miyao with "all", and neither
            // adds rows. Without a "status" key, getString in the else-if throws JSONException,
            // which is only printed.
            if (jsons.has("status")&&jsons.getString("status").equals("1101")){
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class),true);
            }else if (jsons.getString("status").equals("1126")){
                Isyouke isyouke= new Isyouke();
                isyouke.Miyao(this,"all");
            }else {
                // Load-more requests reuse the current code, so their replies pass this check
                // together with the reply to the latest refresh.
                if (requestCode == listRequestCode) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    Gson gson = new Gson();
                    wuyechumenBean =gson.fromJson(resultJson,WuyechumenBean.class);
                    // A reply with null data adds nothing, and page stays at the value the
                    // load-more raised it to.
                    if (wuyechumenBean.getData()!=null){
                        mList.addAll(wuyechumenBean.getData());
                        mAdapter.addAll(wuyechumenBean.getData());
                    }
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        // Only a failed load-more of the current code is undone. For example, page 3 fails, page
        // drops back to 2, and the next load-more asks for 3 again. A failure on page 1, or under
        // an older code, leaves page alone.
        if (requestCode == listRequestCode && page > 1) {
            page--;
        }
    }

    //出门记录列表的适配器
    private void xinwen() {
        mAdapter = new QuickAdapter<WuyechumenBean.DataBean>(getActivity(), R.layout.wuyefuwu_wuyechumen_listview_item,mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final WuyechumenBean.DataBean item) {
                //resident_type:住户类型 字符串,业主        1,副业主   2,家属      3,保姆      4 租客     5

                String residentType = item.getResident_type();
                String type = "";
                // Codes "1" to "4" map to their own labels. Every other value, such as "5" or any
                // unexpected code, is shown as 租客.
                if (residentType.equals("1")){
                    type = "业主";
                } else if (residentType.equals("2")){
                    type = "副业主";
                } else if (residentType.equals("3")){
                    type = "家属";
                } else if (residentType.equals("4")){
                    type = "保姆";
                } else {
                    type = "租客";
                }

                helper.setText(R.id.wuye_chumen_type,type);
                //出门人姓名
                helper.setText(R.id.wuye_chumen_name,item.getResident_name());
                //出门人车牌号
                helper.setText(R.id.wuye_chumen_chepai,item.getVehicle_grade());
                //同行车辆
                helper.setText(R.id.wuye_chumen_tongxing,"同行"+item.getVehicles_number()+"辆车");
                //物品
                helper.setText(R.id.wuye_chumen_goods,item.getCarry_goods());
                //申请时间
                helper.setText(R.id.wuye_chumen_time,item.getInitating_time());
                //出门地点
                helper.setText(R.id.wuye_chumen_address,item.getAddress());
                //状态	1待放行 2已拒绝 3已放行
                String status = item.getWork_order_status();
                String status_type="";
                // Only "1" and "2" are matched. Any other status, including an empty one, is shown
                // as 已放行.
                if (status.equals("1")){
                    status_type = "待放行";
                }else if (status.equals("2")){
                    status_type = "已拒绝";
                }else {
                    status_type = "已放行";
                }
                helper.setTag(R.id.wuye_chumen_img_linear,helper.getPosition());//位置
                helper.setText(R.id.wuye_chumen_status,status_type);
                // views is shared by all rows, so it is emptied before this row's thumbnails are
                // collected. The image container is also emptied before the new ones are added.
                views.clear();
                helper.clearLinearAddView(R.id.wuye_chumen_img_linear);
                //照片
                if (item.getImages()!=null&&!item.getImages().equals("")){
                    // Images holds comma-separated image addresses. For example, "a.jpg,b.jpg"
                    // yields two inflated thumbnails, each loaded through ImageLoaderUtil.
                    String[] imgs = item.getImages().split(",");
                    for (int i=0;i<imgs.length;i++){
                        View view = View.inflate(Wuyechumen.this, R.layout.wuyekuailai_lishi_item_img, null);
                        ImageView imageView = view.findViewById(R.id.tbchck_img);
                        imageView.setTag(i);//位置
                        getWindow().getWindowManager().getDefaultDisplay().getWidth();

                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        view.setLayoutParams(layoutParams);
                        zuo.biao.library.util.Log.e("img_load",imgs[i]);
                        if ((int)imageView.getTag() == i){
                            ImageLoaderUtil.loadImage(imageView,imgs[i]);
                            views.add(view);
                        }
                    }
                    if (helper.getPosition() == (int)helper.getTag(R.id.wuye_chumen_img_linear)){
                        helper.setLinearAddView(R.id.wuye_chumen_img_linear,views);
                    }
                }

                //点击详情
                helper.setOnClickListener(R.id.ll_container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 100 ties the detail screen to the reload in
                        // onActivityResult.
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Chumentiaoxiangqing.class).putExtra("id",item.getId()), 100,true);
                    }
                });
                // The image strip gets the same detail click as the rest of the row.
                helper.setOnClickListener(R.id.wuye_chumen_img_linear, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Chumentiaoxiangqing.class).putExtra("id",item.getId()), 100,true);
                    }
                });
            }
        };
        xlvShow.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chumenshenqing and Chumentiaoxiangqing are both started with request code 100, so either
        // one returning result code 100 reloads page 1 under a new request code.
        if (requestCode == 100){
            if (resultCode==100) {
                mList.clear();
                mAdapter.clear();
                page = 1;
                listRequestCode++;
                // Reloads the first page, so the next load-more asks for page 2.
                HttpJsonRusult.httpOwnerChumen(this,admin_id,house_property_id,"1","10",listRequestCode,this);
            }
        }
    }

    @Override
    public void initListener() {
        // Both pull-to-refresh and load-more are enabled, and onRefresh turns load-more back on
        // each time it runs.
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                mList.clear();
                mAdapter.clear();
                page = 1;
                listRequestCode++;

                HttpJsonRusult.httpOwnerChumen(Wuyechumen.this,admin_id,house_property_id,page+"","10",listRequestCode,Wuyechumen.this);
                //停止刷新或加载
                onLoadEnd();

            }

            @Override
            public void onLoadMore() {

                // page moves forward before the request is sent, and onHttpRequestError moves it
                // back if this request fails.
                page ++;

                HttpJsonRusult.httpOwnerChumen(Wuyechumen.this,admin_id,house_property_id,page+"","10",listRequestCode,Wuyechumen.this);

                //停止刷新或加载
                onLoadEnd();
            }
        });
        //点击条目
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Row taps are handled by the listeners set in convert, so this listener does nothing.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }
    /**
     * Called right after each request is sent, so the refresh and load-more indicators stop before
     * the reply arrives. The refresh time always reads 刚刚.
     */
    private void onLoadEnd() {
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

}
