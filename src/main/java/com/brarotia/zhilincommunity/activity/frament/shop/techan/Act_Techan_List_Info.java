/*
 * Shows the detail page for one specialty. The id from the launching intent is sent as request
 * 100, and the JSON reply fills the title, a second label, the bottom bar and a web view. onCreate
 * binds the views, reads the id and starts the request. onHttpRequestSuccess parses the reply into
 * act_techan_list_infobena, which setBean, setWebView and the bottom-bar click all read
 * afterwards. The bottom bar opens Act_Techan_Goods_List with five values from that reply, and the
 * back button closes the page.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.techan.bean.Act_Techan_List_Infobena;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Base64Utils;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.SimpleHUD;

public class Act_Techan_List_Info extends Activity implements HttpManager.OnHttpResponseListener {
    @Bind(R.id.techan_back)
    ImageButton techanBack;
    @Bind(R.id.info_name)
    TextView infoName;
    @Bind(R.id.title_re)
    RelativeLayout titleRe;
    @Bind(R.id.jinru)
    TextView jinru;
    @Bind(R.id.jinru_value)
    TextView jinruValue;
    @Bind(R.id.info_bottom)
    RelativeLayout infoBottom;
    @Bind(R.id.info_web)
    WebView infoWeb;
    /**
     * Holds the intent extra "id", or null if the caller did not supply it, and is passed to the
     * request unchanged.
     */
    String id;
    /**
     * Holds the parsed reply and stays null until a request-100 response has been handled.
     */
    Act_Techan_List_Infobena act_techan_list_infobena;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_techan_listinfo);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that call sets.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//当 android 版本为 5.0 时使用透明状态栏
            Window window = getWindow();
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        id = getIntent().getStringExtra("id");
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    public void initView() {

    }

    public void initData() {
        // onHttpRequestSuccess checks for request code 100 before parsing, and this activity also
        // receives the reply.
        HttpJsonRusult.httpShop_specialtycontentinfo(this, id, 100, this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject object = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and status 1126 calls Isyouke.Miyao. In both cases the
            // page is not filled.
            if (object.has("status") && object.getString("status").equals("1101")) {
                Intent intent = new Intent(this, TuichuLogin.class);
                CommonUtil.toActivity(this, intent, true);
            } else if (object.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else if (requestCode == 100) {
                // The HUD is dismissed only on this branch, and the whole reply JSON, not a
                // sub-object, is mapped to the bean.
                SimpleHUD.dismiss();
                Log.e("result+" + requestCode, resultJson);
                Gson gson = new Gson();
                act_techan_list_infobena = gson.fromJson(resultJson, Act_Techan_List_Infobena.class);
                setBean();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }
    public void setBean(){
        // The same name is shown both in the title and in jinruValue.
        infoName.setText(act_techan_list_infobena.getData().getName());
        jinruValue.setText(act_techan_list_infobena.getData().getName());
        // Only an ismore of exactly "1" shows the bottom bar. Any other value, such as "0", hides
        // it with GONE, so it takes up no space.
        if(act_techan_list_infobena.getData().getIsmore().equals("1")){
            infoBottom.setVisibility(View.VISIBLE);
        }else {
            infoBottom.setVisibility(View.GONE);
        }
        setWebView();
    }
    /**
     * Handles the two ids wired in the generated binder. The info_bottom case reads
     * act_techan_list_infobena, which is set once the reply has been handled.
     */
    @OnClick({R.id.info_bottom, R.id.techan_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_bottom:
                Intent intent=new Intent(this,Act_Techan_Goods_List.class);
                intent.putExtra("tabid",act_techan_list_infobena.getData().getTabcontent());
                intent.putExtra("brandid",act_techan_list_infobena.getData().getBrandcontent());
                intent.putExtra("placeid",act_techan_list_infobena.getData().getPlacecontent());
                intent.putExtra("name",act_techan_list_infobena.getData().getNamecontent());
                intent.putExtra("specialtyid",act_techan_list_infobena.getData().getId());
                startActivity(intent);
                break;
            case R.id.techan_back:
                finish();
                break;
        }
    }
    /**
     * Configures the web view and then renders the content field of the reply.
     */
    private void setWebView(){
        //依次是是否支持js,是否支持访问file,是否显示缩放按钮,是否支持缩放
        WebSettings ws=infoWeb.getSettings();
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);

        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);

        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The content arrives Base64-encoded. It is decoded to an HTML string and loaded as UTF-8
        // text/html with a null base URL and a null history URL.
        String str =act_techan_list_infobena.getData().getContent();
        String contents=Base64Utils.base64Decode(str);
        infoWeb.loadDataWithBaseURL(null, contents, "text/html", "utf-8", null);
    }
}
