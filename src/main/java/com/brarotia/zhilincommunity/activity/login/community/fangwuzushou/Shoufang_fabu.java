/*
 * Collects a property-for-sale listing and uploads it as one multipart form. Setup binds the
 * views, then requests the label list (request code 100) and the region tree (code 300). Replies
 * return to onHttpRequestSuccess: labels become rows of checkboxes, and the region JSON is cached
 * in preferences under "ownerArea" for the area picker. Option pickers write both the visible text
 * and a 1-based id field, which panduan checks in a fixed order before commit sends the form with
 * OkHttp. Photos go from camera or album, through ImageRotateActivity or straight in, into
 * picList, and SelectInit rebuilds the grid after each change. Upload replies arrive off the main
 * thread and are passed to mHandler, which updates the UI.
 */
package com.brarotia.zhilincommunity.activity.login.community.fangwuzushou;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.Get_LabBean;
import com.brarotia.zhilincommunity.bean.OwnerArea;
import com.brarotia.zhilincommunity.bean.Shoufang_fabuXiaoqu;
import com.brarotia.zhilincommunity.selecting.ImageRotateActivity;
import com.brarotia.zhilincommunity.selecting.SDPathUtils;
import com.brarotia.zhilincommunity.selecting.SelectGridAdapter;
import com.brarotia.zhilincommunity.selecting.SelectPicActivity;
import com.brarotia.zhilincommunity.selecting.photo.PhotoviewActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Gone_input;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.ImageCompressUtil;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.StringUrl;
import com.brarotia.zhilincommunity.view.SystemBarTintManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.LogCatUtils;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.RegexVerifyUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 发布房产界面
 */

public class Shoufang_fabu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    /**
     * Gives the base class, helpers and the anonymous listeners below a handle on this activity as
     * both Context and BaseActivity.
     */
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }
    /**
     * Tapping it builds the selected label and facility strings, then runs validation, which may
     * lead to the upload.
     */
    private TextView fabu;//发布按钮

    //标题部分
    private TextView chengqu;//城区
    /**
     * Tapping it asks the server for communities in the chosen district (request code 200); the
     * picker opens only when that reply arrives.
     */
    private TextView shequ;//小区
    private EditText title;//标题

    /**
     * Free text sent as room_number; panduan requires it to be non-empty.
     */
    private EditText fangchan;//选房产号
    private EditText louceng;//楼层
    private TextView huxing;//户型
    /**
     * Filled either by typing or by the community picker. Picking a new district clears it. Its
     * trimmed text is validated and sent as shequ_name.
     */
    private EditText edt_shequ;//选择社区
    private RelativeLayout fangchan_choose;//点击控件

    //基础信息部分
    private TextView chaoxiang;//朝向
    private TextView jiegou;//结构
    private TextView zhuangxiu;//装修
    private TextView zhuzhai;//住宅
    /**
     * Holds the chosen year with the "年" suffix added by initPickerTime. panduan treats the prompt
     * text as "nothing chosen", and commit strips the last character before sending.
     */
    private TextView niandai;//年代
    private TextView chanquan;//产权
    private EditText jianzhumianji;//建筑面积
    private EditText shiyongmianji;//使用面积
    private EditText zongjia;//总价
    private EditText faburen;//发布人
    private EditText dianhua;//电话
    private EditText detail;//详情

    //配套设施部分
    private CheckBox xuexiao;
    private CheckBox yiyuan;
    private CheckBox chaoshi;
    private CheckBox shangchang;
    private CheckBox meishicheng;
    private CheckBox youeryuan;
    private CheckBox gongjiaozhan;
    private CheckBox ditiezhan;
    private CheckBox gongyuan;
    /**
     * setBean fills this container with rows of four label checkboxes and uses its current width
     * to size each cell.
     */
    private LinearLayout lable_linear_all;
    ///////////图片
    /**
     * 显示选择过的图片
     */
    private HorizontalScrollView hsvPics;
    /**
     * 图片列表
     */
    private GridView gvPics;

    /**
     * Paths of the chosen photos in display order. The grid adapter shows them, an extra final
     * cell acts as the add button while fewer than nine exist, and commit uploads each one.
     */
    private List<String> picList;
    /**
     * 图片Adapter
     */
    private SelectGridAdapter picAdapter;

    /**
     * Replaced by a new instance in every initPicker and initPickerAddress call, so each picker
     * starts without the items and select listener of the previous one.
     */
    OptionsPickerView pvOptions;
    /**
     * One-level item list shared by every initPicker mode. It is cleared and refilled each time,
     * and the select listener reads it by index, so it always matches the picker now on screen.
     */
    private ArrayList<String> provinceItems = new ArrayList<>();
    /**
     * Top level of the three-level area picker; initPickerAddress puts exactly one province here.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    //数据存放
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * District names indexed as [province][city][district]; built together with options2Items so
     * each index path lines up with ownerArea's tree.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    TimePickerView timePickerView;
    /**
     * Both formatters use the "yyyy" pattern. format1 supplies the current year as the upper bound
     * of the year picker, and format renders the chosen year.
     */
    SimpleDateFormat format;
    SimpleDateFormat format1;
    /**
     * Label checkboxes created by setBean, each tagged with its server label id; the submit click
     * reads the tags of the checked ones.
     */
    private ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * The nine fixed facility checkboxes from the layout; their text, not a tag, is what gets
     * sent.
     */
    private ArrayList<CheckBox> peitaoChecklist = new ArrayList<>();

    /**
     * Hidden whenever any picker reports a selection.
     */
    View vMasker;
    //所有标签
    Get_LabBean get_labBean;
    //标题栏
    private LinearLayout ll_topbar;
    private LinearLayout news_back;

    //房产
    Shoufang_fabuXiaoqu fabuFangchanBean;

    /**
     * initView must run before initData. The replies to initData's requests call setBean and read
     * fields that initView binds. The adjust-resize input mode shrinks the layout when the
     * keyboard opens so the lower fields stay reachable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.fangwuzushou_shoufang_fabu_main_activity);//加载当前Acticity的layout布局
        setTint();
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // Format objects are built here rather than at the field declarations; initPickerTime
        // needs both.
        format = new SimpleDateFormat("yyyy");
        format1 = new SimpleDateFormat("yyyy");
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // Views bound with this activity as the second argument are the ones whose ids onClick
        // switches on.
        news_back = $(R.id.news_back,this);
        // Starting instance; each picker path creates its own before calling show.
        pvOptions = new OptionsPickerView(this);
        vMasker = $(R.id.vMasker);

        fabu = $(R.id.fangwu_fabu,this);
        chengqu = $(R.id.chengqu,this);
        shequ = $(R.id.shequ,this);
        edt_shequ = $(R.id.edt_shequ);
        huxing = $(R.id.huxing,this);
        title = $(R.id.fw_title);

        fangchan = $(R.id.fangchan);
        louceng = $(R.id.louceng);
        fangchan_choose = $(R.id.fangchan_choose,this);

        chaoxiang = $(R.id.chaoxiang,this);
        jiegou = $(R.id.jiegou,this);
        zhuangxiu = $(R.id.zhuangxiu,this);
        zhuzhai = $(R.id.zhuzhai,this);
        niandai = $(R.id.niandai,this);
        chanquan = $(R.id.chanquan,this);
        jianzhumianji = $(R.id.fw_mianji);
        shiyongmianji = $(R.id.fw_shiyongmianji);
        zongjia = $(R.id.fw_zongjia);
        faburen = $(R.id.fw_faburen);
        dianhua = $(R.id.fw_dianhua);
        detail = $(R.id.fw_detail);
        // Must run before any submit, because it fills peitaoChecklist, which the submit click
        // iterates.
        initCheckbox();//添加了checkbox部分
        lable_linear_all = $(R.id.shoufang_lable_linear1);

        //图片相关界面
        hsvPics = $(R.id.hsv_pics);
        gvPics = $(R.id.gv_pics);
        // picList starts empty, so the first SelectInit shows only the add cell.
        picList = new ArrayList<>();
        SelectInit();

    }

    @Override
    public void onClick(View v) {
        // Picker cases call Gone_input.jianpan first. The number passed to initPicker picks the
        // list: 1 layout, 3 orientation, 4 structure, 5 decoration, 6 housing category, 8 property
        // right.
        switch (v.getId()){
            case R.id.zhuangxiu:
                Gone_input.jianpan(this);
                initPicker(5);
                pvOptions.show();
                break;

            case R.id.jiegou:
                Gone_input.jianpan(this);
                initPicker(4);
                pvOptions.show();
                break;

            case R.id.huxing:
                Gone_input.jianpan(this);
                initPicker(1);
                pvOptions.show();
                break;
            case R.id.chengqu:
                Gone_input.jianpan(this);
                Gson gson = new Gson();
                // Gson returns null for the empty default string, so a missing cache means the
                // region reply has not arrived yet. The code then re-requests it, shows a toast
                // and opens no picker.
                ownerArea = gson.fromJson(PreferenceUtils.getPrefString(this,"ownerArea",""), OwnerArea.class);
                if (ownerArea == null){
                    HttpJsonRusult.httpOwnerRoom_number(this,300,this);
                    Dialog.toast("请等待区域刷新",this);
                    return;
                }
                initPickerAddress(1);
                pvOptions.show();
                break;
            case R.id.shequ:
                Gone_input.jianpan(this);
                // IdSheng stays empty until the area picker reports a choice, so communities can
                // be looked up only for a chosen district.
                if (IdSheng.equals("")){
                    Dialog.toast("请先选择省市区",this);
                    return;
                }
                HttpJsonRusult.httpOwnerGet_Com(this,IdSheng,IdShi,IdQu,owner_id,200,this);
                break;
            case R.id.niandai:
                Gone_input.jianpan(this);
                // initPickerTime shows its own picker, so unlike the other cases there is no show
                // call here.
                initPickerTime();
                break;

            case R.id.chanquan:
                Gone_input.jianpan(this);
                initPicker(8);
                pvOptions.show();
                break;

            case R.id.fangwu_fabu:
                // The loading HUD goes up before validation; each failing check in panduan
                // dismisses it again.
                SimpleHUD.showLoadingMessage(context, "正在刷新", true);

                // Rebuilt on every tap so checkboxes cleared since the last attempt drop out. For
                // example, checked boxes tagged 3 and 7 give "3,7", and none gives an empty
                // string.
                sb_label = new StringBuilder();
                for (int i = 0 ; i < checkBoxes.size() ; i++){
                    if (checkBoxes.get(i).isChecked()){
                        Log.e("check_id",""+checkBoxes.get(i).getTag());
                        if (sb_label.length() == 0){
                            sb_label.append(""+checkBoxes.get(i).getTag());
                        }else {
                            sb_label.append(","+checkBoxes.get(i).getTag());
                        }
                    }
                }
                // Joins the texts of the checked facility boxes in list order. For example, the
                // first and third boxes checked give "<text1>,<text3>".
                sb_peitao = new StringBuilder();
                for (int h = 0 ; h < peitaoChecklist.size() ; h++){
                    if (peitaoChecklist.get(h).isChecked()){
                        Log.e("check_name",""+peitaoChecklist.get(h).getText().toString());
                        if (sb_peitao.length() == 0){
                            sb_peitao.append(peitaoChecklist.get(h).getText().toString());
                        }else {
                            sb_peitao.append(","+peitaoChecklist.get(h).getText().toString());
                        }
                    }
                }

                // Called only after both strings are built, because commit reads them.
                panduan();
                break;

            case R.id.news_back:
                finish();
                break;
            case R.id.chaoxiang:
                Gone_input.jianpan(this);
                initPicker(3);
                pvOptions.show();
                break;
            case R.id.zhuzhai:
                Gone_input.jianpan(this);
                initPicker(6);
                pvOptions.show();
                break;
        }
    }
    /**
     * These three are set from preferences in initData. type is always "1" there, and commit uses
     * all three.
     */
    private String owner_id = "";
    private String owner_type = "";
    private String type = "";
    /**
     * Clears the container and lays out the labels four per row. For example, 10 labels give q =
     * (10-1)/4+1 = 3 rows holding 4, 4 and 2. An empty list still produces one empty row.
     */
    private void setBean(){
        lable_linear_all.removeAllViews();
        //先根据是否是4的倍数
        int q;
        if (get_labBean.getData().size() > 0){
            // Integer ceiling of size/4: 4 labels give (3)/4+1 = 1 row, and 5 give (4)/4+1 = 2.
            q = (get_labBean.getData().size()-1)/4+1;
            Log.e("hhhhh--->","" +q);
        }else {
            q = 1;
        }
        for (int row = 0 ; row < q;row++){
            //每行多少项 4
            View linear = View.inflate(this, R.layout.shoufangfabu_biaoqian_linear,null);
            LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);
            // This loop runs over at most four labels from this row's start. Each
            // pass inflates a CheckBox, adds it to checkBoxes and attaches it below.
            for (int i = 0 ; i < 4 && i< get_labBean.getData().size() - (row*4);i++){
                View rb = View.inflate(this, R.layout.shoufangfabu_biaoqian_item,null);
                CheckBox checkBox = (CheckBox) rb.findViewById(R.id.checkbox);
                // The label id stored here is what the submit click collects into
                // housing_label_id.
                checkBox.setTag(get_labBean.getData().get(row*4+i).getId());
                getWindow().getWindowManager().getDefaultDisplay().getWidth();
                // Each cell takes a quarter of the container's current width, so four cells fill
                // one row.
                ViewGroup.LayoutParams layoutParams =  new ViewGroup.LayoutParams(lable_linear_all.getWidth()/4, ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(layoutParams);
                checkBox.setText(get_labBean.getData().get(row*4+i).getName());
                checkBoxes.add(checkBox);
                if (row == 0 && i < 4){
                    linearLayout.addView(rb);
                }else if (row > 0){
                    linearLayout.addView(rb);
                }
            }
            // Each row is attached once its up-to-four cells have been added.
            lable_linear_all.addView(linear);
        }

    }
    //选中标签ids
    StringBuilder sb_label;
    //选中配套
    StringBuilder sb_peitao;
    /**
     * Reads the login values from preferences for later requests and for matching the province. It
     * then starts the label request (code 100, argument "1") and the region request (code 300);
     * both replies come back through onHttpRequestSuccess.
     */
    @Override
    public void initData() {
        owner_id = PreferenceUtils.getPrefString(this,"login_owner_id","");
        province_name = PreferenceUtils.getPrefString(this,"login_province_name","");
        province = PreferenceUtils.getPrefString(this,"login_province","");
        city = PreferenceUtils.getPrefString(this,"login_city","");
        owner_type = PreferenceUtils.getPrefString(this,"login_type","");
        type = "1";
        city_name = PreferenceUtils.getPrefString(this,"login_city_name","");
        HttpJsonRusult.httpOwnerGet_Lab(this,"1",100,this);
        HttpJsonRusult.httpOwnerRoom_number(this,300,this);

    }

    /**
     * Parsed from the "ownerArea" preference on each area tap; initPickerAddress and its listener
     * index into this tree.
     */
    OwnerArea ownerArea;
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    get_labBean = gson.fromJson(resultJson, Get_LabBean.class);
                    setBean();
                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    Log.e("result+200", resultJson);
                    // An empty community list shows a toast instead of the picker.
                    fabuFangchanBean = gson.fromJson(resultJson,Shoufang_fabuXiaoqu.class);
                    if (fabuFangchanBean.getData().size() > 0){
                        initPicker(2);
                        pvOptions.show();
                    }else {
                        Dialog.toast("该区域内暂无房产",this);
                    }
                }else if (requestCode == 300){
                    android.util.Log.e("result+300",resultJson);
                    // Only the raw JSON is stored here; it is parsed when the area field is
                    // tapped, so the area picker works only after this reply arrives.
                    PreferenceUtils.setPrefString(this,"ownerArea",resultJson);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    @Override
    public void initListener() {

    }

    /**
     * Builds the form and sends it asynchronously. Each photo is passed through
     * ImageCompressUtil.getimage and attached under "file[]" as image/png. Every text field except
     * secret_key is passed through MD5Util.str2HexStr. Any exception while building the form ends
     * the method without sending, and the callbacks run on an OkHttp background thread.
     */
    private void commit() {
        final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        String url = StringUrl.getStringUrl(63);
        OkHttpClient client = new OkHttpClient();

        try {
            //3、创建requestBody
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Photos are attached in picList order.
            for (String path:picList){
                File f = ImageCompressUtil.getimage(path);
                builder.addFormDataPart("file[]",f.getName(), RequestBody.create(MEDIA_TYPE_PNG, f));
            }
            builder.addFormDataPart("owner_id", MD5Util.str2HexStr(owner_id));
            // Collapses the stored login type to two values: "1" or "2" send "1", and any other
            // value, including empty, sends "2".
            if (owner_type.equals("1") || owner_type.equals("2")) {
                builder.addFormDataPart("owner_type", MD5Util.str2HexStr("1"));
            } else {
                builder.addFormDataPart("owner_type", MD5Util.str2HexStr("2"));
            }
            builder.addFormDataPart("type", MD5Util.str2HexStr(type));
            builder.addFormDataPart("title", MD5Util.str2HexStr(title.getText().toString()));
            builder.addFormDataPart("province", MD5Util.str2HexStr(IdSheng));
            builder.addFormDataPart("area", MD5Util.str2HexStr(IdQu));
            builder.addFormDataPart("city", MD5Util.str2HexStr(IdShi));
            builder.addFormDataPart("shequ_name", MD5Util.str2HexStr(edt_shequ.getText().toString().trim()));
            builder.addFormDataPart("room_number", MD5Util.str2HexStr(fangchan.getText().toString().trim()));
            builder.addFormDataPart("floor", MD5Util.str2HexStr(louceng.getText().toString().trim()));
            builder.addFormDataPart("details_desc", MD5Util.str2HexStr(detail.getText().toString()));
            builder.addFormDataPart("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_shequ_id", "")));
            builder.addFormDataPart("community_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_community_id", "")));
            builder.addFormDataPart("apartment_layout", MD5Util.str2HexStr(apartment_id));
            builder.addFormDataPart("orientation", MD5Util.str2HexStr(orientation_id));
            builder.addFormDataPart("structure", MD5Util.str2HexStr(structure_id));
            builder.addFormDataPart("renovation", MD5Util.str2HexStr(renovation_id));
            builder.addFormDataPart("housing_cate", MD5Util.str2HexStr(housing_id));
            // Drops the trailing "年" that initPickerTime appends, so "1998年" is sent as "1998".
            // panduan has already rejected the prompt text, so a real year is present.
            builder.addFormDataPart("building_age", MD5Util.str2HexStr(niandai.getText().toString().substring(0, niandai.getText().toString().length() - 1)));
            builder.addFormDataPart("property_right", MD5Util.str2HexStr(property_id));
            builder.addFormDataPart("buil_area", MD5Util.str2HexStr(jianzhumianji.getText().toString().trim()));
            builder.addFormDataPart("use_area", MD5Util.str2HexStr(shiyongmianji.getText().toString().trim()));
            builder.addFormDataPart("rental", MD5Util.str2HexStr(zongjia.getText().toString().trim()));
            builder.addFormDataPart("publisher", MD5Util.str2HexStr(faburen.getText().toString().trim()));
            builder.addFormDataPart("phone", MD5Util.str2HexStr(dianhua.getText().toString().trim()));
            // Both builders are created by the submit click, which must run before this method.
            builder.addFormDataPart("housing_label_id", MD5Util.str2HexStr(sb_label.toString()));
            builder.addFormDataPart("supporting", MD5Util.str2HexStr(sb_peitao.toString()));
            //添加共有内容
            builder.addFormDataPart("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_owner_id", "")));
            builder.addFormDataPart("login_key", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_key", "")));
            builder.addFormDataPart("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", ""));
            //创建RequestBody
            RequestBody requestBody = builder.build();
            //5、创建Request
            final Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            Call call = client.newCall(request);

            // Neither callback runs on the main thread, so every UI change below is posted back to
            // it.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure dismisses the HUD and shows a toast on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SimpleHUD.dismiss();
                            Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Dispatches on the reply status: "200" sends message 100, "1101" sends
                        // 200 and "1126" sends 300 to mHandler. Any other status shows a toast on
                        // the main thread.
                        JSONObject jsonObject = new JSONObject(""+response.body().string());
                        if (jsonObject.getString("status").equals("200")) {
                            // The helper thread waits 100 ms and then posts to mHandler, whose
                            // messages are handled on the main thread.
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        mHandler.sendEmptyMessageDelayed(100, 0);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }else if (jsonObject.getString("status").equals("1101")){
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        mHandler.sendEmptyMessageDelayed(200, 0);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }else if (jsonObject.getString("status").equals("1126")) {
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        mHandler.sendEmptyMessageDelayed(300, 0);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        } else {
                            // 回调不在主线程，提示需切回主线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // A body that is not JSON, or has no status, ends up here and is only
                        // printed.
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception ignored){

        }
    }
    //更新UI
    Handler mHandler = new Handler(){
        // mHandler is created while the activity is constructed on the main thread, so this runs
        // there. Message 100 means a successful upload, 200 opens TuichuLogin and 300 calls Miyao.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 100:
                    SimpleHUD.dismiss();
                    Intent intent = new Intent();
                    // Result code 100, with an empty intent, tells the caller that the listing was
                    // posted before this screen closes.
                    setResult(100,intent);
                    finish();
                    break;
                case 200:
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);

                    break;
                case 300:
                    new Isyouke().Miyao(getActivity(), "all");
                    break;
            }
        }
    };
    /**
     * Each id holds the picker's 1-based position as a string, such as "3" for the third entry.
     * Empty means nothing chosen, which panduan rejects.
     */
    private String apartment_id = "";
    private String orientation_id = "";
    private String structure_id = "";
    private String renovation_id = "";
    private String housing_id = "";
    private String buildingage_id = "";
    private String property_id = "";
    /**
     * Checks the fields in form order. The first failure dismisses the HUD and shows its own
     * toast, and commit runs only when every check passes. Title and the typed numbers are
     * compared untrimmed, while the community and phone are trimmed. Photos, labels and facilities
     * are not required.
     */
    private void panduan(){
        if (title.getText().toString().equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请输入标题",this);
        }else if (IdSheng.equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请选择城区",this);
        } else if (edt_shequ.getText().toString().trim().equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请输入或者选择社区",this);
        }else if (apartment_id.equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请选择户型",this);
        }else if (louceng.getText().toString().equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请填写楼层",this);
        }else if (fangchan.getText().toString().equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请填写门牌号",this);
        }else if (orientation_id.equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请选择朝向",this);
        }else if (structure_id.equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请选择结构",this);
        }else if (renovation_id.equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请选择装修",this);
        }else if (housing_id.equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请选择住宅类别",this);
        }else if (niandai.getText().toString().equals("请选择建筑年代")){
            SimpleHUD.dismiss();
            Dialog.toast("请选择建筑年代",this);
        }else if (property_id.equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请选择产权",this);
        }else if (jianzhumianji.getText().toString().equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请填写建筑面积",this);
        }else if (shiyongmianji.getText().toString().equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请填写使用面积",this);
        }else if (zongjia.getText().toString().equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请填写总价",this);
        }else if(faburen.getText().toString().equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请填写发布人",this);
        }else if (!RegexVerifyUtils.VildateMobile(dianhua.getText().toString().trim())){
            SimpleHUD.dismiss();
            Dialog.toast("请填写正确的联系电话",this);
        }else {
            commit();
        }
    }
    private String shequ_id = "";
    /**
     * province_name comes from login preferences; initPickerAddress uses it to choose which
     * province to offer.
     */
    private String province_name = "";
    private String province = "";
    private String city = "";
    private String city_name = "";
    private String area = "";
    private String house_property_id = "";
    private String state_type = "0";
    private String fangchan_String = "";
    /**
     * m selects which fixed list, or the community list for m == 2, fills provinceItems. The
     * listener writes the chosen text to the matching view and (options1+1) to its id field. For
     * example, picking "两室两厅" (index 2) in mode 1 sets apartment_id to "3".
     */
    private void initPicker(int m){
        // The lists are shared fields, so leftovers from the previous picker must be cleared
        // before refilling.
        provinceItems.clear();
        options2Items.clear();
        pvOptions= new OptionsPickerView(this);
        if (m == 1){
            provinceItems.add("一室一厅");
            provinceItems.add("两室一厅");
            provinceItems.add("两室两厅");
            provinceItems.add("三室一厅");
            provinceItems.add("三室两厅");
            provinceItems.add("四室及以上");
            pvOptions.setTitle("选择户型");
            pvOptions.setPicker(provinceItems);
        }else if(m == 2){
            for (int i = 0 ; i <fabuFangchanBean.getData().size();i++){
                provinceItems.add(fabuFangchanBean.getData().get(i).getCommunity_name());
            }
            pvOptions.setTitle("选择社区");

            pvOptions.setPicker(provinceItems);
        }else if (m == 3){
            provinceItems.add("南北通透");
            provinceItems.add("东西向");
            provinceItems.add("朝东");
            provinceItems.add("朝南");
            provinceItems.add("朝西");
            provinceItems.add("朝北");
            pvOptions.setTitle("选择朝向");

            pvOptions.setPicker(provinceItems);
        }else if (m == 4){
            provinceItems.add("砖混");
            provinceItems.add("框架剪力墙");
            provinceItems.add("框架");
            provinceItems.add("钢结构");
            pvOptions.setTitle("选择结构");

            pvOptions.setPicker(provinceItems);
        }else if (m == 5){
            provinceItems.add("毛胚");
            provinceItems.add("简单装修");
            provinceItems.add("中等装修");
            provinceItems.add("精装修");
            provinceItems.add("豪华装修");
            pvOptions.setTitle("选择装修");
            pvOptions.setPicker(provinceItems);
        }else if (m == 6){
            provinceItems.add("住宅");
            provinceItems.add("商铺");
            provinceItems.add("写字楼");
            provinceItems.add("公寓");
            provinceItems.add("综合体");
            provinceItems.add("别墅");
            provinceItems.add("洋房");
            provinceItems.add("其他");
            pvOptions.setTitle("选择住宅类别");
            pvOptions.setPicker(provinceItems);
        }else if (m == 7){
            provinceItems.add("30年");
            provinceItems.add("40年");
            provinceItems.add("50年");
            provinceItems.add("60年");
            provinceItems.add("70年");
            pvOptions.setTitle("选择建筑年代");
            pvOptions.setPicker(provinceItems);
        }else if (m == 8){
            provinceItems.add("40年");
            provinceItems.add("50年");
            provinceItems.add("70年");
            pvOptions.setTitle("选择产权");
            pvOptions.setPicker(provinceItems);
        }
        pvOptions.setLabels("");
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // Every picker opens on its first entry.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Holds the chosen entry's text in every mode, not only a province name.
                String province = provinceItems.get(options1);
                if (m == 1){
                    huxing.setText(province);
                    apartment_id = (options1+1)+"";
                    Log.e("options->",options1+"" );
                }else if (m == 2){
                    edt_shequ.setText(province);
                    // A chosen community stores the same server id in both IdXiaoQu and IdFenQu.
                    IdXiaoQu = fabuFangchanBean.getData().get(options1).getId();
                    IdFenQu = fabuFangchanBean.getData().get(options1).getId();
                }else if (m == 3){
                    chaoxiang.setText(province);
                    orientation_id = (options1+1)+"";
                }else if (m == 4){
                    jiegou.setText(province);
                    structure_id = (options1+1)+"";
                }else if (m == 5){
                    zhuangxiu.setText(province);
                    renovation_id = (options1+1)+"";
                }else if (m == 6){
                    zhuzhai.setText(province);
                    housing_id = (options1+1)+"";
                }else if (m == 7){
                    niandai.setText(province);
                    buildingage_id = (options1+1)+"";
                }else if (m == 8){
                    chanquan.setText(province);
                    property_id = (options1+1)+"";
                }
                // Any selection hides the masker view.
                vMasker.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds and shows a year-only picker running from 1900 to the current year. A selection
     * writes, for example, "2005年" into niandai, which commit later trims back to "2005".
     */
    private void initPickerTime(){
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR);
        timePickerView.setRange(1900, Integer.parseInt(format1.format(new Date())));//要在setTime 之前才有效果哦
        timePickerView.setTime(new Date());

        timePickerView.setTitle("");
        timePickerView.setCancelable(true);
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                niandai.setText(format.format(date)+"年");
                vMasker.setVisibility(View.GONE);
            }
        });
        timePickerView.show();
    }
    /**
     * Mode 1 builds a three-level picker for a single province: the one whose name equals
     * province_name, or index 0 if none matches. For example, a province with two cities, the
     * first having three districts, gives options2Items [[c1,c2]] and options3Items
     * [[[d1,d2,d3],[...]]]. Mode 2 lists communities under the saved Sheng, Shi and Qu indices;
     * any failure reaching them, such as the starting -1 values, shows a toast and returns before
     * a listener is set.
     */
    private void initPickerAddress(int m){
        options1Items.clear();
        //数据存放
        options2Items.clear();
        options3Items.clear();
        pvOptions= new OptionsPickerView(this);

        int ii = 0;
        if (m == 1){
            int i = 0;
            int h;
            // Linear search by name; the break keeps the first match.
            for (h = 0 ; h < ownerArea.getData().size() ;h++){
                if (province_name.equals(ownerArea.getData().get(h).getName())) {
                    i = h;
                    ii = h;
                    break;
                }
            }
            options1Items.add(ownerArea.getData().get(i).getName());
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
            for (int j = 0; j < ownerArea.getData().get(i).getClassX().size(); j++) {
                options2Items_01.add(ownerArea.getData().get(i).getClassX().get(j).getName());
                ArrayList<String> options3Items_02 = new ArrayList<>();
                for (h = 0; h < ownerArea.getData().get(i).getClassX().get(j).getClassX().size();h++){
                    options3Items_02.add(ownerArea.getData().get(i).getClassX().get(j).getClassX().get(h).getName());
                }
                options3Items_01.add(options3Items_02);
            }
            options3Items.add(options3Items_01);
            options2Items.add(options2Items_01);
            pvOptions.setTitle("请选择城市");
            // true links the columns so the city and district lists follow the selection in the
            // column to their left.
            pvOptions.setPicker(options1Items, options2Items,options3Items,true);//三级联动
            pvOptions.setLabels("");
        }else if (m == 2){
            try {
                int i = 0;
                for (i = 0 ; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().size() ; i++){
                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(i).getCommunity_name());
                }
                pvOptions.setPicker(options1Items);//一级联动
                pvOptions.setLabels("");
            }catch (Exception e){
                e.printStackTrace();
                Dialog.toast("该城市下暂无小区",this);
                return;
            }
        }

        pvOptions.setCancelable(true);

        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0,0,0);
        // ii is reassigned above, so the anonymous listener gets this unchanged copy.
        int finalIi = ii;
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                if (m == 1){
                    // Only one province is listed, so its column is read at index 0 and its tree
                    // entry at finalIi, whatever options1 reports.
                    String tx = options1Items.get(0);
                    String tx1 = options2Items.get(0).get(options2);
                    String tx2 = options3Items.get(0).get(options2).get(options3);
                    String shengid = ownerArea.getData().get(finalIi).getId();
                    String shiid = ownerArea.getData().get(finalIi).getClassX().get(options2).getId();
                    String quid = ownerArea.getData().get(finalIi).getClassX().get(options2).getClassX().get(options3).getId();

                    // Stores the server ids of province, city and district and shows the three
                    // names joined by four spaces. It clears the community, which belonged to the
                    // old district, and saves the index path that mode 2 uses.
                    IdSheng = shengid;
                    IdShi = shiid;
                    IdQu = quid;
                    chengqu.setText(tx+"    "+tx1+"    "+tx2);
                    IdXiaoQu = "";
                    IdFenQu = "";
                    edt_shequ.setText("");
                    Sheng = finalIi;
                    Shi = options2;
                    Qu = options3;
                }else if (m == 2){
                    String tx = options1Items.get(options1);
                    String ty = options2Items.get(options1).get(options2);
                    edt_shequ.setText(tx+ty);
                    String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(options1).getId();
                    IdXiaoQu = xiaoquid;
                    IdFenQu = xiaoquid;
                    XiaoQu = options1;
                    FenQu = options2;
                }
                vMasker.setVisibility(View.GONE);
            }
        });
    }
    //省 市 区 小区 分区
    int Sheng = -1;
    /**
     * Together with Sheng above, this is the index path into ownerArea's tree for the chosen
     * province, city and district. The values stay -1 until the area picker reports a choice.
     */
    int Shi = -1;
    int Qu = -1;
    int XiaoQu = -1;
    int FenQu = -1;
    //选中的ID
    String IdSheng = "";
    /**
     * Server ids from the area and community pickers. IdSheng stays empty until a district is
     * picked, which blocks both the community lookup and validation.
     */
    String IdShi = "";
    String IdQu = "";
    String IdXiaoQu = "";
    String IdFenQu = "";

    /**
     * The order in which the boxes are added here is the order of names in the supporting string.
     */
    private void initCheckbox(){
        xuexiao = $(R.id.fw_xuexiao);
        yiyuan = $(R.id.fw_yiyuan);
        chaoshi = $(R.id.fw_chaoshi);
        shangchang = $(R.id.fw_shangchang);
        meishicheng = $(R.id.fw_meishicheng);
        youeryuan = $(R.id.fw_youeryuan);
        gongjiaozhan = $(R.id.fw_gongjiaozhan);
        ditiezhan = $(R.id.fw_ditiezhan);
        gongyuan = $(R.id.fw_gongyuan);
        peitaoChecklist.add(xuexiao);
        peitaoChecklist.add(yiyuan);
        peitaoChecklist.add(chaoshi);
        peitaoChecklist.add(shangchang);
        peitaoChecklist.add(meishicheng);
        peitaoChecklist.add(youeryuan);
        peitaoChecklist.add(gongjiaozhan);
        peitaoChecklist.add(ditiezhan);
        peitaoChecklist.add(gongyuan);


    }
///////////////////////////////关于图片选择
/* 请求识别码 */
    public static final int CUT_PHOTO_REQUEST = 3;
    /**
     * 照相
     */
    public static final int TAKE_PICTURE = 0X000001;

    /**
     * 裁剪后保存的图片名
     */
    private String localImg;

    /**
     * 从相册中选择照片
     */
    public static final int RESULT_LOAD_IMAGE = 2;

    /**
     * The four request codes 1, 2, 3 and 4 are distinct so onActivityResult can tell the camera,
     * album, picker and crop results apart.
     */
    public static final int SELECT_ALBUM = 4;

    /**
     * The camera result (needing RESULT_OK) is added to the gallery and then sent to cropping. A
     * RESULT_LOAD_IMAGE uri is sent to cropping. SelectPicActivity paths are added as they are,
     * and a crop result is decoded and added. The other branches only need non-null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same path that photoCamera passes as EXTRA_OUTPUT, so this is where the camera app wrote
        // the photo.
        File temp = new File(SDPathUtils.getCachePath(), "temp.jpg");

        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        temp.getAbsolutePath(), temp.getName(), null);
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                        + temp.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            startPhotoZoomCut(Uri.fromFile(temp));

        } else if (requestCode == RESULT_LOAD_IMAGE) {
            // 启动裁剪操作
            if (data != null) {
                startPhotoZoomCut(data.getData());
            }
        } else if (requestCode == SELECT_ALBUM) {
            if (data != null) {
                data(data);
            }
        } else if (requestCode == CUT_PHOTO_REQUEST) {
            if (data != null) {
                setPicToView(data);
                SelectInit();
            }
        }
    }

    /**
     * 相册返回数据
     *
     * @param data
     */
    private void data(Intent data) {
        // SelectPicActivity returns its paths as the serializable "imagelist" extra. Blank entries
        // and the literal "null" are skipped, and the rest go after the existing photos.
        List<String> pathList = (List<String>) data
                .getSerializableExtra("imagelist");

        for (String string : pathList) {
            if (!TextUtils.isEmpty(string) && !"null".equals(string)) {
                picList.add(string);
            }
        }
        SelectInit();
    }


    /**
     * 选择图片
     */
    private void SelectInit() {

        // At most nine photos. Fewer than nine adds one cell for the add button: 3 photos give 4
        // columns, and 9 photos give 9 with no add cell. Each column is 9.4 × float_dp wide, so
        // with float_dp at 10 px, 4 columns make the grid 376 px wide.
        int xzPic = 9;
        float floatDp = getResources().getDimension(R.dimen.float_dp);

        // A new adapter is built on every call, so the grid always reflects the current picList.
        picAdapter = new SelectGridAdapter(this, picList,1);
        picAdapter.setDelOnClickListener(new picDelOnClickListener());
        picAdapter.setSelectedPosition(0);

        int size = 0;

        if (picList.size() < xzPic) {
            size = picList.size() + 1;
        } else {
            size = picList.size();
        }
        ViewGroup.LayoutParams params = gvPics.getLayoutParams();
        final int width = size * (int) (9.4f * floatDp);
        params.width = width;

        gvPics.setLayoutParams(params);
        gvPics.setColumnWidth((int) (9.4f * floatDp));
        gvPics.setStretchMode(GridView.NO_STRETCH);
        gvPics.setNumColumns(size);

        gvPics.setAdapter(picAdapter);

        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                try {
                    // Only the extra last cell has this position, so it opens the source dialog,
                    // provided external storage is mounted. Any other cell opens the viewer at
                    // that index.
                    if (position == picList.size()) {

                        String sdcardState = Environment
                                .getExternalStorageState();

                        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {

                            showSheetDialog();

                        } else {
                            Toast.makeText(Shoufang_fabu.this.getApplicationContext(),
                                    "SD卡已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        Intent intent = new Intent(getActivity(),
                                PhotoviewActivity.class);

                        intent.putExtra("index", position);
                        // The viewer gets the whole list plus the tapped index.
                        intent.putExtra("datalist", (Serializable) picList);

                        startActivity(intent);
                    }
                } catch (Exception e) {
                }

            }
        });

        // After the grid is resized, the scroll view jumps to its right end once so the newest
        // photo and the add cell show. The listener removes itself, and returning false skips only
        // that one draw pass.
        hsvPics.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        hsvPics.scrollTo(width, 0);
                        hsvPics.getViewTreeObserver().removeOnPreDrawListener(
                                this);
                        return false;
                    }
                });

    }


    /**
     * 显示选择Dialog
     */
    private void showSheetDialog() {
        // Builds a full-width dialog with camera, album and cancel buttons, placed at x 0 and y
        // equal to the display height, and dismissed by a touch outside it.
        View view = getLayoutInflater().inflate(
                R.layout.activity_app_photo_choose_dialog, null);

        final android.app.Dialog dialog = new android.app.Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();

        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Button btnCamera = (Button) view.findViewById(R.id.btn_to_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The camera path needs both camera and storage permission. If either is
                    // missing it requests both under code 222 and returns before dismissing the
                    // dialog, so the dialog stays open.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // 请求授权
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                222);
                        return;
                    } else {
                        photoCamera();
                    }
                } catch (Exception e) {
                    showShortToast("打开摄像头失败");
                }
                dialog.dismiss();
            }
        });

        Button btnPhoto = (Button) view.findViewById(R.id.btn_to_photo);
        btnPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The album path needs storage permission only; a missing one is requested
                    // under code 223.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // 请求授权
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                223);
                        return;
                    } else {
                        photoAlbum();
                    }
                } catch (Exception e) {
                    showShortToast("打开相册失败");
                }
                dialog.dismiss();
            }
        });

        Button btnCancel = (Button) view.findViewById(R.id.btn_to_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoCamera();
                } else {
                    Toast.makeText(getActivity(), "获取相机权限失败，请手动开启",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 223:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoAlbum();
                } else {
                    Toast.makeText(getActivity(), "获取相册权限失败，请手动开启",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both branches point the camera at cache/temp.jpg. From Android N on, a FileProvider content
     * uri with read permission is used, because file uris can no longer be shared with other apps
     * there.
     */
    private void photoCamera() {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            openCameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(SDPathUtils
                            .getCachePath(), "temp.jpg")));
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        } else {
            Uri imageUri = FileProvider.getUriForFile(getActivity(),
                    "com.zhilincommunity_camera_photos.fileprovider", new File(SDPathUtils.getCachePath(), "temp.jpg"));
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        }
    }

    private void photoAlbum() {
        // Passes the current photo count as listSize together with the request code.
        Intent intent = new Intent(getActivity(),
                SelectPicActivity.class);
        intent.putExtra("requestCode", SELECT_ALBUM);
        intent.putExtra("listSize", picList.size());
        startActivityForResult(intent, SELECT_ALBUM);
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoomCut(Uri uri) {
        // The crop activity's reply comes back under CUT_PHOTO_REQUEST and is handled by
        // setPicToView.
        Intent intent = new Intent(getActivity(), ImageRotateActivity.class);
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(intent, CUT_PHOTO_REQUEST);
    }

    private void setPicToView(Intent picdata) {
        // Decodes the "bitmap" byte extra. If decoding yields null nothing is saved or added.
        // Otherwise the image is saved under a name built from the current time in milliseconds, a
        // second save's failures are ignored, and the DCIM/Camera copy is registered with the
        // gallery.
        byte[] bis = picdata.getByteArrayExtra("bitmap");
        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        localImg = System.currentTimeMillis() + ".JPEG";
        if (bitmap != null) {
            SDPathUtils.saveBitmap(bitmap, localImg);
            LogCatUtils.i("本地图片绑定", SDPathUtils.getCachePath() + localImg);
            try {
                SDPathUtils.saveBitmap2(bitmap, localImg);
            } catch (Exception e) {

            }
            File imagePath = new File(Environment.getExternalStorageDirectory()
                    + "/DCIM/Camera/" + localImg);
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        imagePath.getAbsolutePath(), imagePath.getName(), null);
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                        + imagePath.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // This cache path is the one written by saveBitmap and the one commit later uploads.
            picList.add(SDPathUtils.getCachePath() + localImg);

            SelectInit();

        }
    }


    /**
     * 删除图片
     */
    private class picDelOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The tag holds the cell position as text. Integer.parseInt gives an int, so
            // remove(int) deletes by index rather than by value.
            picList.remove(Integer.parseInt(v.getTag().toString()));

            SelectInit();
        }
    }
    //设置沉浸式
    private void setTint() {
        // On Lollipop and later the translucent flags are cleared and the status bar is drawn in
        // bg_bottom. On KitKat the bars are made translucent and SystemBarTintManager paints them.
        // Earlier versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.bg_bottom));
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                // 设置一个颜色给系统栏
                tintManager.setTintResource(R.color.bg_bottom);
                tintManager.setNavigationBarTintEnabled(true);
                // 设置一个带渐变色的背景给导航栏
                tintManager.setNavigationBarTintResource(R.color.transparent);
            }
        }
    }

}
