/*
 * Lists the stored login owner's orders page by page from http_borrowlist. Each row shows time,
 * order number, owner name and phone, address and a status icon. initData starts over with a new
 * list and adapter, while initData_ADD only requests the current page. Both answers arrive at
 * onHttpRequestSuccess as request 100, which appends rows to the shared list and adapter.
 * Pull-to-refresh resets page to 1 and reloads, load-more raises page and appends, each after a
 * two-second delay, and tapping a row opens Gongjujieyong_info with that row's id.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.Min_Gongjujieyong_bean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/***
 * 公共结用，我的
 */
public class Min_Gongjujieyong extends Activity implements HttpManager.OnHttpResponseListener {

    @Bind(R.id.shop_group_list_back)
    ImageButton shopGroupListBack;
    @Bind(R.id.shop_group_list_txt)
    TextView shopGroupListTxt;
    @Bind(R.id.title_re)
    RelativeLayout titleRe;
    @Bind(R.id.min_gj_list)
    ListView minGjList;
    /**
     * Row adapter; every initData call replaces it with a fresh one.
     */
    private QuickAdapter<Min_Gongjujieyong_bean.dataBean> mAdapter;
    Min_Gongjujieyong_bean min_gongjujieyong_bean;
    /**
     * Rows received so far, kept beside the adapter so a tapped position can be mapped to its item
     * id.
     */
    List<Min_Gongjujieyong_bean.dataBean> list;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Page number sent with each request; starts at 1, is reset by refresh and is raised by one
     * per load-more.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.min_gongjujieyong);
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses minGjList.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.min_gj_list_classify_pull);
        // The position i indexes list directly; this list view has no header views, so row 0 is
        // list item 0.
        minGjList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(Min_Gongjujieyong.this, Gongjujieyong_info.class);
                intent.putExtra("id", list.get(i).getId());
                startActivity(intent);
            }
        });
        //下拉刷新
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After two seconds the page resets and reloads; finishRefresh runs right after
                // the request is sent, not when its answer arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        min_gongjujieyong_bean=new Min_Gongjujieyong_bean();
                        min_gongjujieyong_bean=null;
                        initData();
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 2000);

            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the request, e.g. after the first load a load-more
                        // asks for page 2 and its rows are appended.
                        page++;
                        initData_ADD();
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 2000);

            }
        });
    }

    /**
     * Login values come from preferences with empty-string defaults, so a missing login sends
     * empty ids.
     */
    public void initData() {
        String owner_id = PreferenceUtils.getPrefString(Min_Gongjujieyong.this, "login_owner_id", "");
        String house_property_id = PreferenceUtils.getPrefString(Min_Gongjujieyong.this, "login_house_property_id", "");
        String user_type = PreferenceUtils.getPrefString(Min_Gongjujieyong.this, "login_type", "");
        // When login_type is "7" the house-property id is sent empty, leaving only owner_id and
        // page with values.
        if (user_type.equals("7")) {
            house_property_id = "";
        }
        HttpJsonRusult.http_borrowlist(Min_Gongjujieyong.this,
                house_property_id, owner_id, String.valueOf(page),
                100, this);
        // The list and adapter are rebuilt after the request is sent, so the answer fills these
        // fresh containers instead of adding to the old rows.
        list = new ArrayList<>();
        setBean();
    }

    /**
     * Same request as initData, but the existing list and adapter are kept, so the answer for the
     * new page is appended below the current rows.
     */
    public void initData_ADD() {
        String owner_id = PreferenceUtils.getPrefString(Min_Gongjujieyong.this, "login_owner_id", "");
        String house_property_id = PreferenceUtils.getPrefString(Min_Gongjujieyong.this, "login_house_property_id", "");
        String user_type = PreferenceUtils.getPrefString(Min_Gongjujieyong.this, "login_type", "");
        if (user_type.equals("7")) {
            house_property_id = "";
        }
        HttpJsonRusult.http_borrowlist(Min_Gongjujieyong.this,
                house_property_id, owner_id, String.valueOf(page),
                100, this);
    }

    //    公共结用设置
    public void setBean() {
        // convert fills each row shown from the item at its position.
        mAdapter = new QuickAdapter<Min_Gongjujieyong_bean.dataBean>(this, R.layout.ming_gj_list_item, list) {

            @Override
            protected void convert(BaseAdapterHelper helper, Min_Gongjujieyong_bean.dataBean item) {

                ImageView imageView = (ImageView) helper.getView().findViewById(R.id.min_gj_img);

                helper.setText(R.id.ming_gj_item_time, item.getAddtime());
                helper.setTextByEmpty(R.id.ming_gj_item_name, "订单编号:" + item.getOrderno());
                helper.setTextByEmpty(R.id.ming_gj_item_username_pone, item.getOwner_name() + "   " + item.getOwner_phone());
                helper.setTextByEmpty(R.id.ming_gj_item_address, "地址:" + item.getAddress());
                // Status "1" to "4" pick icons jh_1 to jh_4; any other value sets no image in this
                // call.
                if (item.getStatus().equals("1")) {
                    imageView.setImageResource(R.mipmap.jh_1);
                } else if (item.getStatus().equals("2")) {
                    imageView.setImageResource(R.mipmap.jh_2);
                } else if (item.getStatus().equals("3")) {
                    imageView.setImageResource(R.mipmap.jh_3);
                } else if (item.getStatus().equals("4")) {
                    imageView.setImageResource(R.mipmap.jh_4);
                }


            }
        };
        minGjList.setAdapter(mAdapter);
    }

    /**
     * Both views land here, but only the back button has a case; a click on the title text does
     * nothing.
     */
    @OnClick({R.id.shop_group_list_back, R.id.shop_group_list_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_group_list_back:
                finish();
                break;

        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // A response without a status key skips this check and then throws JSONException at
            // the next getString, which is only printed.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(Min_Gongjujieyong.this, new Intent(Min_Gongjujieyong.this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(Min_Gongjujieyong.this, "all");
            } else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);

                    min_gongjujieyong_bean = gson.fromJson(resultJson, Min_Gongjujieyong_bean.class);
                    // A null data list appends nothing, so a page past the end leaves the rows
                    // unchanged; otherwise the rows go into list, used for click lookup, and into
                    // the adapter, which draws them.
                    if (min_gongjujieyong_bean.getData() != null) {
                        list.addAll(min_gongjujieyong_bean.getData());
                        mAdapter.addAll(min_gongjujieyong_bean.getData());
                        mAdapter.notifyDataSetChanged();
                    }

                } else if (requestCode == 200) {
                    Log.e("result+200", resultJson);
                    SimpleHUD.dismiss();
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Errors are ignored, so a failed page adds no rows.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }
}
