/*
 * Shows a list of tools that can be borrowed, lets the user tick several and submits the ticked
 * ones as one borrow request. onCreate binds views, sets header labels and row taps, then loads
 * data. A request tagged 100 fetches the list, and the OK button sends a request tagged 200
 * carrying the ticked ids. Both replies reach onHttpRequestSuccess, which first handles the status
 * codes common to both requests and then branches on the request code. Each row's checked state is
 * kept in its bean as "0" or "1", and the tap handler, the row rendering and the submit loop all
 * read it.
 */
package com.brarotia.zhilincommunity.activity.fragment.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.Gongjujieyong_bean;
import com.brarotia.zhilincommunity.utils.Dialog;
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

public class Gongjujieyong_home extends Activity implements HttpManager.OnHttpResponseListener{

    @Bind(R.id.shop_group_list_back)
    ImageButton shopGroupListBack;
    @Bind(R.id.title_right)
    TextView titleRight;
    @Bind(R.id.gj_list)
    ListView gjList;
    @Bind(R.id.gj_btn_ok)
    Button gjBtnOk;
    @Bind(R.id.note_value)
    TextView noteValue;

    /**
     * Column header labels, found in the activity layout and given fixed text in initView.
     */
    TextView texte_unit,texte_property,texte_num,texte_name;
    Gongjujieyong_bean gongjujieyong_bean;
    /**
     * Rows shown by the list; their ischeck values are the selection that the OK handler reads.
     */
    List<Gongjujieyong_bean.dataBean.listBean> listBeen;
    private QuickAdapter<Gongjujieyong_bean.dataBean.listBean> mAdapter;

    /**
     * Comma-separated good ids built by the OK handler and sent with the submit request.
     */
    String ids="";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gongjujieyong_home);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView(){

        // Both branches add the translucent status flag, so the status bar is translucent on every
        // API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        texte_num=(TextView)findViewById(R.id.texte_num);
        texte_num.setText("库存数量");
        texte_property=(TextView)findViewById(R.id.texte_property);
        texte_property.setText("规格");
        texte_unit=(TextView)findViewById(R.id.texte_unit);
        texte_unit.setText("单位");
        texte_name=(TextView)findViewById(R.id.texte_name);
        texte_name.setText("工具  名称");

        // Tapping a row toggles its checked state
        gjList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any value other than "0" becomes "0", and notifying the adapter redraws the
                // row's check icon from the new value.
                if (listBeen.get(position).getIscheck().equals("0")){
                    listBeen.get(position).setIscheck("1");
                    mAdapter.notifyDataSetChanged();
                }else{
                    listBeen.get(position).setIscheck("0");
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Runs on create and again after a successful submit. Each run sends a fresh list request and
     * replaces listBeen and the adapter with empty ones, so the reply fills a new list instead of
     * adding to the old rows.
     */
    public void initData(){
        // An owner id missing from preferences is sent as an empty string.
        String owner_id=PreferenceUtils.getPrefString(this,"login_owner_id","");
        HttpJsonRusult.http_borrowadd(this,"",owner_id,100,this);
        listBeen=new ArrayList<>();

        setBean();
    }



    @OnClick({R.id.gj_btn_ok, R.id.shop_group_list_back,R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.gj_btn_ok:
                // Submit the ids of all checked tools as a comma-separated list
                ids="";
                for (int i=0;i<listBeen.size();i++){
                    if (listBeen.get(i).getIscheck().equals("1")){
                        ids+=listBeen.get(i).getGoodid()+",";
                    }
                }

                // With nothing ticked, no request is sent. Otherwise the trailing comma is
                // dropped: ticked goods 5 and 9 give "5,9," and then "5,9".
                if (!ids.trim().equals("")){
                    ids=ids.substring(0,ids.length()-1);
                    String login_type=PreferenceUtils.getPrefString(this,"login_type", "");

                    String owner_id=PreferenceUtils.getPrefString(this,"login_owner_id", "");
                    String house_property_id=PreferenceUtils.getPrefString(this,"login_house_property_id", "");

                    // A login type of "7" sends the request with an empty house property id.
                    if (login_type.equals("7")) {
                        house_property_id = "";
                    }

                    HttpJsonRusult.http_borrowaddres(Gongjujieyong_home.this,house_property_id,owner_id,ids,200,this);

                }
                break;

            case R.id.shop_group_list_back:
                finish();
                break;

            case R.id.title_right:
                Intent intent=new Intent(Gongjujieyong_home.this,Min_Gongjujieyong.class);
                startActivity(intent);
                break;

        }
    }

    public void setBean(){

        // Rows are drawn from listBeen. convert runs for each shown row and sets every view from
        // its bean, so a reused row view keeps nothing from the row it showed before.
        mAdapter = new QuickAdapter<Gongjujieyong_bean.dataBean.listBean>(this, R.layout.gongju_list_item,listBeen) {
            @Override
            protected void convert(BaseAdapterHelper helper,final Gongjujieyong_bean.dataBean.listBean item) {

                ImageView imageView=helper.getView().findViewById(R.id.gj_img);
                ImageView imageViewtag=helper.getView().findViewById(R.id.tag);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.no_img1);
                options.error(R.mipmap.no_img2);
                // Glide shows the placeholder while loading and the error image if the picture
                // can't be loaded.
                Glide.with(Gongjujieyong_home.this)
                        .load(item.getPic())
                        .apply(options).into(imageView);
                helper.setText(R.id.texte_name,item.getName());
                helper.setTextByEmpty(R.id.texte_unit,item.getUnit());
                helper.setTextByEmpty(R.id.texte_property,item.getProperty());
                // The stock column shows the count followed by the unit, so 3 and "pcs" give
                // "3pcs".
                helper.setTextByEmpty(R.id.texte_num,item.getNum()+item.getUnit());
                // Rows whose isshare is "1" get the gx tag image; all others get dot_white.
                if (item.getIsshare().equals("1")){
                    imageViewtag.setImageResource(R.mipmap.gx);
                }else{
                    imageViewtag.setImageResource(R.mipmap.dot_white);
                }

                // Only "0" shows the unchecked icon, which matches the tap handler, where every
                // other value counts as checked.
                if (item.getIscheck().equals("0")){
                    helper.setImageResource(R.id.gj_check,R.mipmap.jiaofei_check_n);
                }else{
                    helper.setImageResource(R.id.gj_check,R.mipmap.jiaofei_check_y);
                }
            }
        };
        gjList.setAdapter(mAdapter);

    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        Intent intent;
        try {


            JSONObject jsonObject = new JSONObject(resultJson);
            // Only this first test checks that status exists. The later getString calls throw
            // JSONException when it is missing, and the outer catch only logs that.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                intent = new Intent(this, TuichuLogin.class);
                CommonUtil.toActivity(this,intent,true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            }else if (jsonObject.getString("status").equals("202")) {
                Dialog.toast("房产不存在",this);
            }else if (jsonObject.getString("status").equals("301")) {
                Dialog.toast("服务站不存在",this);
            }else {

                Gson gson=new Gson();
                // Status codes not handled above fall through to the branch for the request that
                // produced this reply.
                if (requestCode==100){
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
                    gongjujieyong_bean=gson.fromJson(resultJson,Gongjujieyong_bean.class);
                    // If data or its list is null, nothing is added and the note text stays as it
                    // was.
                    if (gongjujieyong_bean.getData()!=null&&gongjujieyong_bean.getData().getList()!=null){
                        // Items go into listBeen, which toggling and submitting read, and into the
                        // adapter, which draws them.
                        listBeen.addAll(gongjujieyong_bean.getData().getList());
                        mAdapter.addAll(gongjujieyong_bean.getData().getList());
                        mAdapter.notifyDataSetChanged();

                        noteValue.setText(gongjujieyong_bean.getData().getNote());
                    }

                }else if (requestCode==200){
                    Log.e("result+200",resultJson);
                    SimpleHUD.dismiss();
                    try {

                        JSONObject resultobj=new JSONObject(resultJson);
                        // The reply is parsed again so status can be read as an int for the
                        // submit-specific codes.
                        int st=resultobj.getInt("status");
                        if (st==200){
                            // On success initData reloads the list from the server, which also
                            // clears every tick.
                            initData();
                            Dialog.toast("提交成功！",Gongjujieyong_home.this);
                        }else if (st==202){
                            Dialog.toast("房产不存在",this);
                        }else if (st==301){
                            Dialog.toast("服务站不存在",this);
                        }else if (st==302){
                            Dialog.toast("物品库存不足",this);
                        }else if (st==303){
                            Dialog.toast("数量不符",this);
                        }else if (st==304){
                            Dialog.toast("失败",this);
                        }else {
                            // Any other status shows the reply's message field; if that field is
                            // missing, the exception goes to the inner catch, which only logs it.
                            SimpleHUD.showInfoMessage(this, jsonObject.getString("message"));
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }


            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Errors dismiss the loading indicator for both request codes, and a failed submit shows a notice.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        SimpleHUD.dismiss();
        if (requestCode==200){
            Dialog.toast("失败",this);
        }
    }
}
