/*
 * Shows the delivery trail for one order, whose id comes from the launching Intent's "order_id"
 * extra. initView wires the views, puts a header with an image and a courier text above the list,
 * then calls inidata. inidata sends one request with code 100 for the stored owner id and builds
 * the empty list and adapter through qingqiu. When the reply arrives, onHttpRequestSuccess either
 * opens another screen for special status codes or parses the JSON into Chakanwuliu_bean, appends
 * its entries to the rows and fills the header.
 */
package com.brarotia.zhilincommunity.activity.login.mine.dingdan;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.Chakanwuliu_bean;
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

public class Chakanwuliu extends Activity implements HttpManager.OnHttpResponseListener {

    LinearLayout tv_back;

    /**
     * Read once from the Intent in initView and passed to inidata; it is the only order key sent
     * with the request.
     */
    private String order_id;

    /**
     * Inflated at most once; it holds the image, courier and phone views shown above the trail
     * rows.
     */
    private View header;
    private ListView wuliu_listview;//物流详情

    private ImageView dingdan_linear_img;
    private TextView kuaidi;
    private TextView dianhua;

    Chakanwuliu_bean chakanwuliu_bean;

    /**
     * Backing rows for mAdapter; created empty in inidata and filled only by the code-100 reply.
     */
    List<Chakanwuliu_bean.dataBean.listBean> listBeen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.chakanwuliu);
        initView();
        super.onCreate(savedInstanceState);
    }

    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        wuliu_listview = (ListView) findViewById(R.id.wuliu_listview);

        if (header == null) {
            header = View.inflate(this, R.layout.wuliu_list_top, null);
        }

        dingdan_linear_img = (ImageView) header.findViewById(R.id.dingdan_linear_img);

        kuaidi = (TextView) header.findViewById(R.id.kuaidi);

        dianhua = (TextView) header.findViewById(R.id.dianhua);

        // The header is added here, before qingqiu calls setAdapter, so it sits above every trail
        // row.
        wuliu_listview.addHeaderView(header);//添加header

        tv_back = (LinearLayout) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        order_id = getIntent().getStringExtra("order_id");

        inidata(order_id);
    }

    public void inidata(String order_id) {
        // Owner id stored in preferences; an empty string is sent if none was saved.
        String owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        HttpJsonRusult.httpJiaju_wuliu(this, owner_id, order_id, 100, this);

        // The request is sent before the list and adapter exist, but the reply handler writes into
        // both, so they are created right after it.
        listBeen = new ArrayList<>();
        qingqiu();
    }


    /**
     * 请求物流信息 展示
     */

    private QuickAdapter<Chakanwuliu_bean.dataBean.listBean> mAdapter;

    private void qingqiu() {
        mAdapter = new QuickAdapter<Chakanwuliu_bean.dataBean.listBean>(this, R.layout.wuliu_list_item, listBeen) {
            @Override
            protected void convert(BaseAdapterHelper helper, Chakanwuliu_bean.dataBean.listBean item) {
                ImageView wuliu_img = (ImageView) helper.getView().findViewById(R.id.wuliu_img);
                // The first entry gets the highlighted icon and orange text; every other entry
                // gets the plain icon and gray text. Both branches set all three, so a recycled
                // row never keeps the other style.
                if (helper.getPosition() == 0) {
                    wuliu_img.setImageResource(R.mipmap.wul_pre);
                    helper.setTextColor(R.id.wuliu_time, getResources().getColor(R.color.orange_btn));
                    helper.setTextColor(R.id.wuliu_info, getResources().getColor(R.color.orange_btn));
                } else {
                    wuliu_img.setImageResource(R.mipmap.wul);
                    helper.setTextColor(R.id.wuliu_time, getResources().getColor(R.color.gray_2));
                    helper.setTextColor(R.id.wuliu_info, getResources().getColor(R.color.gray_2));
                }
                helper.setText(R.id.wuliu_time, item.getTime());

                helper.setText(R.id.wuliu_info, item.getStatus());
            }
        };

        wuliu_listview.setAdapter(mAdapter);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);

            // Status "1101" opens TuichuLogin and "1126" calls Isyouke.Miyao. A reply without
            // "status" makes getString throw, which lands in the catch, so nothing is shown.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(Chakanwuliu.this, new Intent(Chakanwuliu.this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                switch (requestCode) {
                    case 100:
                        SimpleHUD.dismiss();
                        Log.e("result+100", resultJson);
                        chakanwuliu_bean = gson.fromJson(resultJson, Chakanwuliu_bean.class);

                        // A null list leaves the trail empty but still refreshes the adapter;
                        // getData itself has to be non-null.
                        if (chakanwuliu_bean.getData().getList() != null) {
                            listBeen.addAll(chakanwuliu_bean.getData().getList());
                            mAdapter.addAll(chakanwuliu_bean.getData().getList());
                        }

                        zuo.biao.library.util.Log.e("listBeen:", listBeen.size() + "");
                        mAdapter.notifyDataSetChanged();

                        // The header is filled only when an image is present: the image falls back
                        // to no_img1 if loading fails, the courier text gets the type, and the
                        // phone line is hidden. Without an image the header keeps its layout
                        // defaults.
                        if (chakanwuliu_bean.getData().getImg() != null) {
                            RequestOptions options = new RequestOptions();
                            options.error(R.mipmap.no_img1);
                            Glide.with(Chakanwuliu.this).load(chakanwuliu_bean.getData().getImg()).apply(options).into(dingdan_linear_img);

                            kuaidi.setText(chakanwuliu_bean.getData().getType());
                            dianhua.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }
}
