/*
 * Lets a logged-in owner file a form with a description, up to nine photos and a house, marked
 * type "1" or "2" by two radio buttons, and posts it as multipart data to
 * /api/owner/add_complaint. On start it fills address, name and phone from saved preferences and
 * asks for the owner's house list (request code 100); the parsed bean then feeds the address
 * picker, so picking a house before that reply arrives is refused. Photos come either from the
 * camera, through a crop screen, or from a multi-select album screen, and all land in picList,
 * which SelectInit redraws as a sideways grid. Submitting may first open a yes/no popup that sets
 * the is_lin field, and the server's status is sent back to the UI thread through mHandler.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.Shoufang_fabuFangchanBean;
import com.brarotia.zhilincommunity.selecting.ImageRotateActivity;
import com.brarotia.zhilincommunity.selecting.SDPathUtils;
import com.brarotia.zhilincommunity.selecting.SelectGridAdapter;
import com.brarotia.zhilincommunity.selecting.SelectPicActivity;
import com.brarotia.zhilincommunity.selecting.photo.PhotoviewActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.ImageCompressUtil;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.StringUrl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.LogCatUtils;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Serves as its own click listener for the top bar, submit, history and address views, and as the
 * HTTP listener for the house-list request.
 */
public class Wuyetousu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout ll_topbar;
    private LinearLayout news_back;
    private TextView queren;
    private TextView lishijilu;
    private RadioGroup radioGroup;
    private RadioButton tousu;
    private RadioButton biaoyang;
    private TextView address;
    private EditText desc;
    private TextView name;
    private TextView phone;
    private GridView gvPics;
    private SelectGridAdapter picAdapter;
    /**
     * Local paths of the chosen photos, in display order; the grid, the upload loop and the delete
     * listener all index into this list.
     */
    private List<String> picList;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the camera,
     * external-pick, album and crop returns apart.
     */
    public static final int TAKE_PICTURE = 1;                //拍照
    public static final int RESULT_LOAD_IMAGE = 2;
    public static final int CUT_PHOTO_REQUEST = 3;
    public static final int SELECT_ALBUM = 4;
    /**
     * Timestamp file name of the latest cropped image, rebuilt on each crop result.
     */
    private String localImg;

    View vMasker;
    private HorizontalScrollView hsvPics;
    OptionsPickerView pvOptions;
    private ArrayList<String> provinceItems = new ArrayList<>();                                //房产items的数组
    /**
     * Stays null until the request-code-100 reply is parsed; the address click checks it before
     * building the picker.
     */
    Shoufang_fabuFangchanBean fabuFangchanBean;
    private PopupWindow popu;
    /**
     * The type default "1" matches the first radio button, which initView checks, so an untouched
     * form sends "1".
     */
    String admin_id="",owner_id="",is_lin="",house_property_id="",owner_name="",owner_phone="",type="1";
    String city_name="",shequ_name="",community_name="",floor="",unit="",ceng="",room_number="";
    String shequ_id="";
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData writes into the address, name and
        // phone views that initView looks up.
        setContentView(R.layout.wuyefuwu_wuyetousu_main_activity);
        initView();
        initData();
        initListener();
    }
    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back=$(R.id.news_back, this);
        queren=$(R.id.wuyetousu_queren, this);
        lishijilu=$(R.id.wuyetousu_lishijilu, this);
        radioGroup=$(R.id.wuyekauilai_rg);
        tousu=$(R.id.wuyekuailai_rg_hunei);
        // This is checked before the listener is attached in initListener, so it does not fire the
        // change callback and type keeps its default.
        tousu.setChecked(true);
        biaoyang=$(R.id.wuyekuailai_rg_gongqu);
        desc=$(R.id.wuye_tousuBY_desc);
        address=$(R.id.wuye_tousuBY_address, this);
        name=$(R.id.wuye_tousuBY_name);
        phone=$(R.id.wuye_tousuBY_phone);
        pvOptions = new OptionsPickerView<>(this);
        vMasker = $(R.id.vMasker);
        hsvPics = $(R.id.hsv_pics);
        gvPics = $(R.id.gv_pics);
        picList = new ArrayList<String>();

        // Draws the empty grid right away, so the add cell is shown before any photo is chosen.
        SelectInit();
    }

    @Override
    public void initData() {
        // When this saved flag equals "1", submitting first asks the yes/no question; otherwise
        // commit(2) runs straight away.
        is_lin=PreferenceUtils.getPrefString(this,"complain_is_lin","");
        admin_id = getIntent().getStringExtra("admin_id");
        house_property_id = PreferenceUtils.getPrefString(this, "login_house_property_id", "");
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        owner_name=PreferenceUtils.getPrefString(this,"login_owner_name","");
        owner_phone=PreferenceUtils.getPrefString(this,"login_owner_phone","");
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        city_name=PreferenceUtils.getPrefString(this,"login_city_name","");
        shequ_name=PreferenceUtils.getPrefString(this,"login_shequ_name","");
        community_name=PreferenceUtils.getPrefString(this,"login_community_name","");
        floor=PreferenceUtils.getPrefString(this,"login_floor","");
        unit=PreferenceUtils.getPrefString(this,"login_unit","");
        ceng=PreferenceUtils.getPrefString(this,"login_ceng","");
        room_number=PreferenceUtils.getPrefString(this,"login_room_number","");
        // Joins the saved parts with the fixed building, unit and floor suffixes; for example
        // floor "3", unit "2", ceng "5", room "501" gives the city, shequ and community names
        // followed by "3号楼2单元5层501".
        address.setText(city_name+shequ_name+community_name+floor+"号楼"+unit+"单元"+ceng+"层"+room_number);
        name.setText(owner_name);
        phone.setText(owner_phone);
        // The reply comes back through onHttpRequestSuccess with request code 100, where it fills
        // fabuFangchanBean.
        HttpJsonRusult.httpOwnerGet_House(this,owner_id,shequ_id,100,this);
    }

    @Override
    public void initListener() {
        // Keeps type in step with the checked button, so commit always reads the latest choice.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==tousu.getId()){
                    type = "1";
                }else if (checkedId==biaoyang.getId()){
                    type = "2";
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.wuyetousu_queren:
                // Uses equals on is_lin, which initData reads with an empty-string default, so a
                // missing preference goes to the direct commit(2) branch.
                if (is_lin.equals("1")){
                    popuwindow();
                }else {
                    commit(2);
                }
                break;
            case R.id.wuyetousu_lishijilu:
                // Passes admin_id on, so the history screen can show records for the same admin.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Wuyetousu_lishi.class).putExtra("admin_id",admin_id), true);
                break;
            case R.id.wuye_tousuBY_address://房产地址
                //判断有没有房产
                if (fabuFangchanBean == null) {
                    Dialog.toast("请等待房产刷新",this);
                    // Asks for the list again with request code 200; onHttpRequestSuccess only
                    // parses code 100 into the bean.
                    HttpJsonRusult.httpOwnerGet_House(this,owner_id,shequ_id,200,this);
                } else {
                    // Rebuilds the picker from the current bean every time, so the entries match
                    // the latest house list.
                    initPicker(1);
                    pvOptions.show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        if (requestCode==100){
            SimpleHUD.dismiss();
            Log.e("result+100",resultJson);
            Gson gson=new Gson();
            // Replaces any earlier bean with the new reply, which the address picker then reads by
            // index.
            fabuFangchanBean=gson.fromJson(resultJson,Shoufang_fabuFangchanBean.class);
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * The argument i becomes the is_lin form field: 1 when the popup's yes is tapped, 2 for no or
     * when no popup is shown.
     */
    private void commit(final int i){
        // The loading HUD is shown before validation, so each early return has to dismiss it.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        // Only an exactly empty description is refused; text made of spaces passes.
        if (desc.getText().toString().equals("")){
            SimpleHUD.dismiss();
            Dialog.toast("请描述您的事项",this);
            return;
        }else {
            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
            String url = StringUrl.API + "/api/owner/add_complaint";
            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder builder = null;
            try {
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // Each photo path is compressed through ImageCompressUtil and added under the same
                // "file[]" name, so the server gets them as one repeated field; an empty picList
                // sends the text fields only.
                for (String picPath : picList) {
                    File file = ImageCompressUtil.getimage(picPath);
                    // Every part is labelled image/png whatever the real file format is.
                    builder.addFormDataPart("file[]", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
                }
                builder.addFormDataPart("property_admin_id", MD5Util.str2HexStr(admin_id));
                builder.addFormDataPart("detail_desc", MD5Util.str2HexStr(desc.getText().toString()));
                builder.addFormDataPart("type", MD5Util.str2HexStr(type));
                builder.addFormDataPart("house_property_id", MD5Util.str2HexStr(house_property_id));
                builder.addFormDataPart("owner_id", MD5Util.str2HexStr(owner_id));
                builder.addFormDataPart("owner_name", MD5Util.str2HexStr(owner_name));
                builder.addFormDataPart("owner_phone", MD5Util.str2HexStr(owner_phone));
                // i is turned into text before encoding, so 1 becomes "1" and 2 becomes "2".
                builder.addFormDataPart("is_lin", MD5Util.str2HexStr(i+""));
                builder.addFormDataPart("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_owner_id", "")));
                builder.addFormDataPart("login_key", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_key", "")));
                // Unlike the other fields, the stored Owner_key value goes out without
                // MD5Util.str2HexStr.
                builder.addFormDataPart("secret_key", PreferenceUtils.getPrefString(context,
                        "Owner_key", ""));
                Log.e("qingqiu-->", MD5Util.str2HexStr(admin_id) + "--"+i+"--" + MD5Util.str2HexStr(house_property_id) + "--" + MD5Util.str2HexStr(desc.getText().toString())
                        + "--" + MD5Util.str2HexStr(owner_id) + "--" + MD5Util.str2HexStr(owner_name) + "--" + MD5Util.str2HexStr(owner_phone) + "--");
                RequestBody requestBody = builder.build();

                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                Call call = client.newCall(request);
                // enqueue runs the call on an OkHttp worker thread, so both callbacks must switch
                // to the UI thread before touching views or toasts.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // onFailure covers transport errors such as no connection; the HUD is
                        // dismissed here, since nothing else will dismiss it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SimpleHUD.dismiss();
                                Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // The body is read once as a string and parsed as JSON; a parse error
                            // or a missing "status" key falls into the catch below and only prints
                            // the stack trace.
                            JSONObject jsonObject = new JSONObject("" + response.body().string());
                            // The status is compared as a string, so a reply of "200" takes this
                            // branch; each known status sends its own message code to mHandler
                            // after a 100 ms pause on a new thread.
                            if (jsonObject.getString("status").equals("200")) {
                                new Thread() {
                                    public void run() {
                                        try {
                                            Thread.sleep(100);
                                            mHandler.sendEmptyMessageDelayed(100, 0);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
                            } else if (jsonObject.getString("status").equals("1101")) {
                                new Thread() {
                                    public void run() {
                                        try {
                                            Thread.sleep(100);
                                            mHandler.sendEmptyMessageDelayed(200, 0);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
                            }else if (jsonObject.getString("status").equals("1126")){
                                new Thread() {
                                    public void run() {
                                        try {
                                            Thread.sleep(100);
                                            mHandler.sendEmptyMessageDelayed(300, 0);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
                            }else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SimpleHUD.dismiss();
                                        Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }catch (Exception e){
            }

        }
    }
    /**
     * Built on the main thread, so handleMessage runs on the UI thread, and the worker threads
     * above can start screens through it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On success, opens the history screen with the same admin_id and closes this
                // form, so going back does not return to a sent form.
                case 100:
                    SimpleHUD.dismiss();
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Wuyetousu_lishi.class).putExtra(
                            "admin_id",admin_id), true);
                    finish();
                    break;
                // Opens the TuichuLogin screen; this activity stays open.
                case 200:
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
                    break;
                // Calls Isyouke.Miyao with the argument "all".
                case 300:
                    Isyouke isyouke=new Isyouke();
                    isyouke.Miyao(getActivity(),"all");
                    break;
            }

        }
    };

    /** 初始化房产选择组建 */
    private void initPicker(final int m){
        // Clearing first keeps repeated opens from piling up duplicate addresses.
        provinceItems.clear();
        // A new picker per open drops the listener and items of the last one.
        pvOptions = new OptionsPickerView<>(this);
        if (m==1){
            for (int i=0;i<fabuFangchanBean.getData().size();i++){
                provinceItems.add(fabuFangchanBean.getData().get(i).getAddress());
            }
            pvOptions.setTitle("选择地址");
        }
        pvOptions.setPickerFangchan(provinceItems, 19);
        pvOptions.setLabels("");
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);   //设置是否循环滚动
        // Starts the wheel on the first entry each time, whatever was picked before.
        pvOptions.setSelectOptions(0,0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                // options1 indexes provinceItems and the bean's data list alike, since both were
                // filled in the same order above.
                String province = provinceItems.get(options1);
                if (m==1){
                    address.setText(province);
                    // This picked id replaces the one read from preferences, so commit sends the
                    // house chosen here.
                    house_property_id = fabuFangchanBean.getData().get(options1).getHouse_property_id();
                    Log.e("fangchan--->", house_property_id+"--"+address.getText().toString());
                }
                vMasker.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows a centred yes/no popup; each button runs commit with its own is_lin value and then
     * closes the popup.
     */
    private void popuwindow() {
        getActivity().getLayoutInflater();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.renzheng_main_activity, null);

        TextView text=(TextView) contentView.findViewById(R.id.renzheng_text);
        TextView no=(TextView) contentView.findViewById(R.id.renzheng_no);
        TextView yes=(TextView) contentView.findViewById(R.id.renzheng_yes);

        // The final true makes the popup focusable, so it takes input before the screen behind it.
        popu = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Sizes the popup from the screen: a 1920 px tall, 1080 px wide display gives 1920*8/40 =
        // 384 px high and 1080*8/10 = 864 px wide.
        popu.setHeight(height * 8 / 40);
        popu.setWidth(width * 8 / 10);
        popu.setTouchable(true);

        // Returning false lets each touch reach the popup's own views after it is logged.
        popu.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                android.util.Log.i("popuptouch", "onTouch : ");

                return false;
            }
        });
        no.setText("否");
        yes.setText("是");
        text.setText("是否转发到邻里");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit(1);
                popu.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit(2);
                popu.dismiss();
            }
        });
        popu.setBackgroundDrawable(getResources().getDrawable(R.mipmap.baoyangjl_bg));

        popu.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // Dims the whole activity window to half opacity while the popup is up; the dismiss
        // listener below restores it to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);

        // Set after the popup is shown, but it still runs for any later dismiss, whether from a
        // button or from a touch outside.
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same cache path and "temp.jpg" name that photoCamera passes as the camera's output
        // file.
        File fileTemp = new File(SDPathUtils.getCachePath(), "temp.jpg");                                                //这个是存储图片的路径
        // Only a camera return with RESULT_OK is used; the shot is added to the media store, a
        // scan broadcast is sent, and then the file goes to the crop screen.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), fileTemp.getAbsolutePath(), fileTemp.getName(), null);
                //这里是调用系统相册来刷新相册数据
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                        + fileTemp.getAbsolutePath()));
                sendBroadcast(intent);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            startPhotoZoomCut(Uri.fromFile(fileTemp));
        } else if (requestCode == RESULT_LOAD_IMAGE) {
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
     * Appends the album screen's "imagelist" to picList rather than replacing it, then redraws the
     * grid.
     */
    private void data(Intent data) {
        List<String> mList = (List<String>) data.getSerializableExtra("imagelist");
        for (String string : mList) {
            // Skips blank entries and the literal text "null", so no broken path reaches the grid
            // or the upload.
            if (!TextUtils.isEmpty(string) && !"null".equals(string)) {
                picList.add(string);
            }
        }
        SelectInit();
    }

    /**
     * 初始化picGrid
     */
    private void SelectInit() {
        // Photo limit; once picList holds nine items, the extra add cell is no longer drawn.
        final int xzPic=9;
        final float cellWidPx = getResources().getDimension(R.dimen.float_dp);
        // A new adapter is made on each call, so every change to picList is followed by a call
        // here.
        picAdapter = new SelectGridAdapter(this, picList, 1);
        picAdapter.setDelOnClickListener(new picDelOnClickListener());
        picAdapter.setSelectedPosition(0);

        final int size;
        // Below the limit, one extra cell is kept for the add button; with 3 photos size is 4, and
        // with 9 photos size stays 9.
        if (picList.size() < xzPic) {
            size = picList.size() + 1;
        } else {
            size = picList.size();
        }

        ViewGroup.LayoutParams params = gvPics.getLayoutParams();
        // The per-cell width is cut to int before being multiplied by size; with cellWidPx 10.0
        // each cell is 94 px, so 4 cells give 376 px.
        final int width = size * (int) (cellWidPx * 9.4f);
        params.width = width;

        gvPics.setLayoutParams(params);
        gvPics.setColumnWidth((int) (cellWidPx * 9.4f));
        gvPics.setStretchMode(GridView.NO_STRETCH);
        gvPics.setNumColumns(size);
        gvPics.setAdapter(picAdapter);

        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                try {
                    // A position equal to picList.size() can only be the add cell, because photo
                    // cells run from 0 to size-1.
                    if (arg2 == picList.size()) {
                        String sdCardPath = Environment.getExternalStorageState();
                        // Photo picking is offered only while external storage is mounted;
                        // otherwise a toast is shown.
                        if (Environment.MEDIA_MOUNTED.equals(sdCardPath)) {// 判断sd卡是否存在
                            showSheetDialog();
                        } else {
                            Toast.makeText(getApplicationContext(), "SD卡已拔出，不能选择照片",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Opens the full-screen viewer at the tapped photo, passing the whole path
                        // list.
                        Intent photoIntent = new Intent(getActivity(),PhotoviewActivity.class);
                        photoIntent.putExtra("index", arg2);
                        photoIntent.putExtra("datalist", (Serializable) picList);
                        startActivity(photoIntent);
                    }
                } catch (Exception e) {

                }
            }
        });

        // Waits until layout is done before scrolling to the far right, so the newest cell is in
        // view; the listener removes itself so this runs once per SelectInit.
        hsvPics.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                hsvPics.scrollTo(width, 0);
                hsvPics.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false skips this one frame, which is drawn again with the new scroll
                // position.
                return false;
            }
        });
    }
    /**
     * Opens a full-width sheet at the bottom of the screen with camera, album and cancel buttons.
     */
    private void showSheetDialog(){
        //自定义View
        View view = getLayoutInflater().inflate(R.layout.activity_app_photo_choose_dialog,null);
        //获得Dialog
        final android.app.Dialog dialog=new android.app.Dialog(this,R.style.transparentFrameWindowStyle);
        dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window=dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl=window.getAttributes();
        wl.x=0;
        // Setting y to the screen height pushes the dialog down against the bottom edge.
        wl.y=getWindowManager().getDefaultDisplay().getHeight();
        wl.width=ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Button btnCamera = (Button) view.findViewById(R.id.btn_to_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The camera path needs both camera and storage permission; if either is
                    // missing it asks for both with code 222 and returns early, so the sheet stays
                    // open.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED|| ContextCompat.checkSelfPermission(Wuyetousu.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The answer arrives in onRequestPermissionsResult, which on a grant calls
                        // photoCamera.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
                        return;
                    }else {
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
                    // The album path needs only storage permission, asked for with code 223.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 223);
                        return;
                    }else {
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
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        switch (requestCode){
            case 222:
                // Only the first result is checked, which is the camera permission for code 222.
                if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    photoCamera();
                }else {
                    Toast.makeText(getActivity(), "获取相机权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case 223:
                if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    photoAlbum();
                }else {
                    Toast.makeText(getActivity(), "获取相册权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    private void photoCamera(){
        //调用相机摄像
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Below Android N a plain file Uri is passed; from N on, file Uris given to other apps
        // throw FileUriExposedException, so a FileProvider content Uri with a read grant is used
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SDPathUtils.getCachePath(), "temp.jpg")));
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        } else {
            Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.zhilincommunity_camera_photos.fileprovider",
                    new File(SDPathUtils.getCachePath(), "temp.jpg"));//通过FileProvider创建一个content类型的Uri
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        }
    }
    /**
     * The current photo count is passed, so the selector knows how many are already chosen.
     */
    private void photoAlbum(){
            Intent intentAlbum = new Intent(getActivity(), SelectPicActivity.class);
            intentAlbum.putExtra("requestCode", SELECT_ALBUM);
            intentAlbum.putExtra("listSize", picList.size());
            startActivityForResult(intentAlbum, SELECT_ALBUM);                    //这个Intent是图片选择器
    }
    /**
     * Used by both the camera and the external-pick returns; its result comes back as
     * CUT_PHOTO_REQUEST.
     */
    public void startPhotoZoomCut(Uri uri) {                                            //跳转到图片旋转裁剪页面
        Intent intent = new Intent(getActivity(), ImageRotateActivity.class);
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(intent, CUT_PHOTO_REQUEST);
    }

    private void setPicToView(Intent picdata) {
        // The crop screen returns the image as a byte array under "bitmap", which is decoded here
        // into a Bitmap.
        byte[] bis = picdata.getByteArrayExtra("bitmap");
        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        // Uses the current time in milliseconds as the name, so each crop gets its own file.
        localImg = System.currentTimeMillis() + ".JPEG";
        if (bitmap != null) {
            // 图片保存至时间戳路径下
            SDPathUtils.saveBitmap(bitmap, localImg);
            LogCatUtils.i("本地图片绑定", SDPathUtils.getCachePath() + localImg);
            try {
                SDPathUtils.saveBitmap2(bitmap, localImg);            //这个是系统文件夹
            } catch (Exception e) {

            }
            // Points at the DCIM/Camera copy written by saveBitmap2, which is then added to the
            // media store and scanned so the gallery shows it.
            File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + localImg);
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);        //保存图库，最重要的一步，
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                        + file.getAbsolutePath()));
                sendBroadcast(intent);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Adds the cache-path copy to the list and redraws the grid.
            picList.add(SDPathUtils.getCachePath() + localImg);
            SelectInit();
        }
    }
    /**
     * Removes a photo when its delete mark is tapped; the adapter stores each cell's position as
     * the view tag.
     */
    private class picDelOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // parseInt yields an int, so List.remove(int) removes by index rather than by value.
            picList.remove(Integer.parseInt(v.getTag().toString()));
            SelectInit();
        }
    }
}
