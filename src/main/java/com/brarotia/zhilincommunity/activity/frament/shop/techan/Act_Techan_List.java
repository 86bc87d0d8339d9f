/*
 * Shows a specialty content list for the sortid passed in the Intent, with a banner image as the
 * list header, and opens Act_Techan_List_Info for a tapped row or for the banner. onCreate reads
 * sortid and name, initView sets the title, header and tap handlers, and initData sends request
 * code 100 and builds the adapter over a new list. onHttpRequestSuccess parses the response into
 * act_techan_listbean, appends its rows to both the adapter and list, and loads the banner
 * picture. The banner's tap handler reads the same field, so it does nothing until a response has
 * been parsed.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.techan.bean.Act_Techan_Listbean;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.PxToDip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

public class Act_Techan_List extends Activity implements HttpManager.OnHttpResponseListener{

    private QuickAdapter<Act_Techan_Listbean.dataBean.listBean> mAdapter;
    List<Act_Techan_Listbean.dataBean.listBean> list;
    /**
     * Holds the last parsed response; it stays null until the first code-100 response is parsed.
     */
    Act_Techan_Listbean act_techan_listbean;
    @Bind(R.id.techan_back)
    ImageButton techanBack;
    @Bind(R.id.title_re)
    RelativeLayout titleRe;
    @Bind(R.id.guan_name)
    TextView guanName;
    @Bind(R.id.techan_list)
    ListView techanList;
    String sortid;
    String name;
    ImageView img;
    /**
     * Inflated on first use; the null check reuses the existing header view instead of inflating
     * another.
     */
    private View header;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.techan_2);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            //适配android4.4，设置透明状态栏  透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
         sortid=getIntent().getStringExtra("sortid");
         name=getIntent().getStringExtra("name");
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    public void initView(){

        guanName.setText( name);
        if (header == null) {
            header = View.inflate(this, R.layout.techan_top, null);
        }
         img = (ImageView) header.findViewById(R.id.techan_top_img);


       //listview添加头部
        techanList.addHeaderView(header);

        //imageview 固定高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
        // Converts 210 dp to pixels for the banner height. The cast to LinearLayout.LayoutParams
        // only works because the image's parent in techan_top is a LinearLayout.
        int h = PxToDip.dip2px(Act_Techan_List.this,210);
        //设置高度
        params.height =h;
        img.setLayoutParams(params);
        //点击轮播图跳转详情
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //数据已加载且轮播图地址不为空
                if(act_techan_listbean!=null&&
                        act_techan_listbean.getData().getBannerinfo().getPic()!=null&&
                        act_techan_listbean.getData().getBannerinfo().getUrl()!=null&&
                        !act_techan_listbean.getData().getBannerinfo().getUrl().equals("")) {
                    // The banner's url value is sent as the detail screen's id extra, the same
                    // extra that a row tap sets.
                    Intent intent = new Intent(Act_Techan_List.this, Act_Techan_List_Info.class);
                    intent.putExtra("id", act_techan_listbean.getData().getBannerinfo().getUrl());
                    startActivity(intent);
                }
            }
        });

        techanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("position:",position+"");
                Intent intent =new Intent(Act_Techan_List.this,Act_Techan_List_Info.class);
                // With the header counted as position 0, a tapped position p maps to list index p
                // - 1; e.g. the first data row at position 1 reads list.get(0).
                intent.putExtra("id",list.get(position-1).getId());
                startActivity(intent);
            }
        });
    }
    public void initData(){
        // Sends request code 100 for sortid; the list and adapter are created after the request
        // call returns.
        HttpJsonRusult.httpShop_specialtycontent(this,sortid ,100,this);
        list=new ArrayList<>();
        xinwen();
    }
    @OnClick({R.id.techan_back })
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.techan_back:
                finish();
                break;


        }
    }
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject object =new JSONObject(resultJson);
            // Bodies without a status key are ignored. Status 1101 opens TuichuLogin, 1126 calls
            // Isyouke.Miyao with "all", and any other status is parsed as data.
            if (object.has("status")) {
                if (object.getString("status").equals("1101")) {//账户登录不一致强制退出登录
                    Intent intent = new Intent(this, TuichuLogin.class);
                    CommonUtil.toActivity(this, intent, true);
                }else if(object.getString("status").equals("1126")) {
                    Isyouke isyouke=new Isyouke();
                    isyouke.Miyao(this, "all");
                }else{
                if (requestCode==100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);

                    Gson gson = new Gson();
                     act_techan_listbean = gson.fromJson(resultJson, Act_Techan_Listbean.class);
                     // Each response is appended to the rows already shown; row taps read from
                     // list, so both must receive the same rows in the same order.
                     mAdapter.addAll(act_techan_listbean.getData().getList());
                    list.addAll(act_techan_listbean.getData().getList());

                    RequestOptions o = new RequestOptions();
                    o.error(R.mipmap.no_img2);//加载失败时显示默认图片
                    // The banner picture comes from the same response and is loaded into the
                    // header image that initView set up.
                    Glide.with(this)
                            .load(act_techan_listbean.getData().getBannerinfo().getPic())
                            .apply(o)
                            .into(img);
                    mAdapter.notifyDataSetChanged();

                }}
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * Builds a QuickAdapter over list and attaches it; convert fills each row's name, description,
     * time and picture.
     */
    private void xinwen() {
        mAdapter = new QuickAdapter<Act_Techan_Listbean.dataBean.listBean>(this, R.layout.act_techan_listitem, list) {
            @Override
            protected void convert(BaseAdapterHelper helper, Act_Techan_Listbean.dataBean.listBean item) {
                helper.setText(R.id.techan_list_name, item.getName());
                helper.setText(R.id.techan_list_details,item.getDescribe());
                helper.setText(R.id.techan_list_time,item.getCtime());
                ImageView imageView = (ImageView) helper.getView().findViewById(R.id.techan_list_img);
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.no_img2);//报错时显示
                // Each row's picture loads through Glide with the no_img2 fallback, and a new load
                // replaces the earlier one on a recycled view.
                Glide.with(Act_Techan_List.this)
                        .load(item.getPic()).apply(options)
                        .into(imageView);

            }
        };
        techanList.setAdapter(mAdapter);
    }
}
