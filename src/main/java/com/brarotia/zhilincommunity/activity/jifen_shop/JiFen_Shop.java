/*
 * Shows a grid of score goods with a header holding the member number, the score and a barcode
 * built from the member number. initView builds the header, the adapter, pull-to-refresh and item
 * clicks. initData asks for the goods list with request code 100, and onHttpRequestSuccess parses
 * the reply into jiFen_shop_bean and fills mList, the header texts and the barcode. mList backs
 * the grid and is read by the item-click handler. The bean supplies the member number passed to
 * JiFen_Goods_info. A pull-to-refresh, or a "tag" of "0" returned from JiFen_Goods_info, clears
 * the list and sends the request again.
 */
package com.brarotia.zhilincommunity.activity.jifen_shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.JiFen_Shop_Bean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

import zxing.encode.EncodingHandler;

public class JiFen_Shop extends Activity implements HttpManager.OnHttpResponseListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.jifen_shop);
        // initView runs first so that the header views and the adapter exist when the reply
        // handler writes to them.
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    TextView shop_group_list_back, guize;
    GridViewWithHeaderAndFooter gridciew_hf;
    Gridview_adapter gridview_adapter;
    public TextView code_number;
    public TextView zhilinbi;
    public ImageView ivBarCode;

    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        shop_group_list_back = (TextView) findViewById(R.id.shop_group_list_back);
        shop_group_list_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header layout is inflated on its own, so its children are looked up on headerimg and
        // not on the activity.
        View headerimg = View.inflate(this, R.layout.jifen_top, null);

        gridciew_hf = (GridViewWithHeaderAndFooter) findViewById(R.id.gridciew_hf);

        gridciew_hf.addHeaderView(headerimg);
        ivBarCode = (ImageView) headerimg.findViewById(R.id.ivBarCode);
        code_number = (TextView) headerimg.findViewById(R.id.code_number);
        zhilinbi = (TextView) headerimg.findViewById(R.id.zhilinbi);
        // The first adapter wraps the still-empty mList; each successful reply replaces it.
        gridview_adapter = new Gridview_adapter(mList, this);
        gridciew_hf.setAdapter(gridview_adapter);
        guize = (TextView) findViewById(R.id.guize);
        guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(JiFen_Shop.this, JiFen_GuiZe.class));
            }
        });

        shop_classify_pull = (PullToRefreshLayout) findViewById(R.id.shop_classify_pull);
        // Loading more is disabled; loadMore below only closes its spinner after 2000 ms.
        shop_classify_pull.setCanLoadMore(false);
        shop_classify_pull.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After a 2000 ms delay, the refresh empties the grid, sends the request again and
                // closes the indicator right away, before the new reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jiFen_shop_bean = new JiFen_Shop_Bean();
                        // The bean stays null until the next successful reply assigns a parsed
                        // one.
                        jiFen_shop_bean = null;
                        mList.clear();
                        gridview_adapter.notifyDataSetChanged();
                        initData();
                        shop_classify_pull.finishRefresh();
                    }

                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shop_classify_pull.finishLoadMore();
                    }

                }, 2000);
            }
        });
        gridciew_hf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(JiFen_Shop.this, JiFen_Goods_info.class);
                intent.putExtra("score_goods_id", mList.get(i).getId());
                intent.putExtra("code_number", jiFen_shop_bean.getData().getMember_no());
                // Request code 200 selects the branch in onActivityResult that may reload the
                // list.
                startActivityForResult(intent, 200);
            }
        });
    }

    private PullToRefreshLayout shop_classify_pull;

    public void initData() {
        HttpJsonRusult.httpget_score_goods(JiFen_Shop.this, 100, JiFen_Shop.this);
    }

    /**
     * Starts as an empty bean; each code-100 reply replaces it with the Gson result.
     */
    public JiFen_Shop_Bean jiFen_shop_bean = new JiFen_Shop_Bean();
    public Bitmap qrCode = null;

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else
                if (jsonObject.getString("status").equals("1126")) {
                    new Isyouke().Miyao(this, "all");
                } else {
                    Gson gson = new Gson();
                    switch (requestCode) {
                        case 100://商品列表
                            Log.e("result+100", resultJson);
                            jiFen_shop_bean = gson.fromJson(resultJson, JiFen_Shop_Bean.class);
                            if (jiFen_shop_bean.getStatus() == 200) {
                                code_number.setText(jiFen_shop_bean.getData().getMember_no());
                                zhilinbi.setText(jiFen_shop_bean.getData().getScore());
                                // addAll appends, but every path that calls initData starts with
                                // mList empty or clears it first, so the list holds one reply's
                                // goods.
                                mList.addAll(jiFen_shop_bean.getData().getScore_goods());
                                gridview_adapter = new Gridview_adapter(mList, this);
                                // A new adapter is attached on each reply, and the grid then shows
                                // the updated mList.
                                gridciew_hf.setAdapter(gridview_adapter);
                                gridview_adapter.notifyDataSetChanged();

                                try {
                                    DisplayMetrics dm = getResources().getDisplayMetrics();
                                    // The screen width in pixels is used here, not a density
                                    // value.
                                    int densityDpi = dm.widthPixels;
                                    // The barcode is two-thirds of the screen width wide and one
                                    // third of that high; for a width of 1080 this gives 1080/3*2
                                    // = 720 wide and 720/3 = 240 high.
                                    qrCode = EncodingHandler.createBarCode(jiFen_shop_bean.getData().getMember_no(), densityDpi / 3 * 2, densityDpi / 3 * 2 / 3);
                                    ivBarCode.setImageBitmap(qrCode);
                                } catch (Exception e) {
                                    // Any failure while encoding the member number shows a short
                                    // toast, and the barcode image is left as it was.
                                    Toast.makeText(this, "输入的内容条形码不支持！", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            } else {
                                // For a reply whose status is not 200, the server's message is
                                // shown and the list and header are left unchanged.
                                SimpleHUD.showInfoMessage(this, jsonObject.getString("message"));
                            }
                            break;
                    }
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
    }

    /**
     * Backs the adapter and maps a clicked position to the goods id sent to JiFen_Goods_info.
     */
    private List<JiFen_Shop_Bean.dataBean.score_goodsBean> mList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored, so returning from the goods page without data keeps
        // the current list.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    break;
                case 200:
                    if (data != null) {
                        // JiFen_Goods_info returns a "tag" extra; "0" clears the bean and the list
                        // and requests the goods again, as pull-to-refresh does.
                        if (data.getStringExtra("tag").equals("0")) {//为0时刷新页面
                            zuo.biao.library.util.Log.e("", "");
                            jiFen_shop_bean = new JiFen_Shop_Bean();
                            jiFen_shop_bean = null;
                            mList.clear();
                            gridview_adapter.notifyDataSetChanged();
                            initData();
                        }
                    }
                    break;
            }
        }
    }
}
