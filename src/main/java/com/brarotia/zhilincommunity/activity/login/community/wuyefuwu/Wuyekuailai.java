/*
 * Lets a signed-in resident file a property-service report: pick one of four report categories,
 * give a location and a description, attach pictures, and post everything as one multipart form.
 * onCreate runs initView, initData and initListener in that order; initData fills the owner fields
 * from stored preferences and requests the owner's house list, which onHttpRequestSuccess keeps in
 * fabuFangchanBean for the house picker. Pictures enter picList from the camera (through a crop
 * screen) or from a multi-select picker, and leave it through each thumbnail's delete button;
 * SelectInit rebuilds the thumbnail grid after every change. commit() sends the form on an OkHttp
 * worker thread and hands the outcome back to the main thread through mHandler or runOnUiThread.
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
import android.util.Log;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.LogCatUtils;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 物业快来
 * 户内工区
 */
public class Wuyekuailai extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    private RadioGroup radioGroup;
    private RadioButton hunei, gongqu, baojie, baoan;
    private TextView lishijilu;
    private TextView queren;
    private TextView address1;
    private TextView name, type, phone;
    private EditText address2, desc;
    public static Wuyekuailai instace;
    private LinearLayout news_back;

    /**
     * Labels shown by the house picker; initPicker clears and refills it so that index i in the
     * picker matches index i in fabuFangchanBean.getData().
     */
    private ArrayList<String> provinceItems = new ArrayList<String>();
    /**
     * Replaced by a new instance in initPicker every time the house picker is opened, so the one
     * built in initView is never the one shown.
     */
    OptionsPickerView pvOptions;
    View vMasker;
    /**
     * Null until the house list arrives in onHttpRequestSuccess; onClick checks it before opening
     * the picker and requests the list again while it is still null.
     */
    Shoufang_fabuFangchanBean fabuFangchanBean;
    /**
     * Taken from the launching intent, not from preferences; sent as property_admin_id and passed
     * on to the history screen.
     */
    String admin_id = "";

    /**
     * Typed location for categories other than "1"; onClick copies it from address2 just before
     * validation, and commit() sends it as the address field.
     */
    String address = "";
    String state_type = "";//报事类型：1-户内，2-公区，3-保安，4-保洁

    /**
     * These owner and location fields are filled from preferences in initData, each defaulting to
     * an empty string when its key is absent.
     */
    String owner_name = "";
    String owner_type = "";
    String owner_phone = "";
    String owner_id = "";
    String shequ_id = "";
    String community_id = "";
    private LinearLayout ll_topbar;
    /**
     * Starts as the stored login value and is overwritten with the chosen house's id when a house
     * is picked; commit() sends it for category "1".
     */
    String house_property_id = "";
    String city_name = "";
    String shequ_name = "", community_name = "", floor = "", unit = "", ceng = "", room_number = "";

    /**
     * Returns this activity, which the rest of the class uses as the Context for toasts, intents
     * and permission checks.
     */
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * The order matters: initView binds the views that initData writes into and that initListener
     * attaches to, so neither later step can run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuyefuwu_wuyekuailai_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // This static field holds the most recently created instance of this activity until it
        // is destroyed.
        instace = this;
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = (LinearLayout) $(R.id.news_back, this);
        lishijilu = (TextView) $(R.id.wuyekuailai_lishijilu, this);
        queren = (TextView) $(R.id.wuyekuailai_queren, this);
        radioGroup = (RadioGroup) $(R.id.wuyekauilai_rg);
        hunei = (RadioButton) $(R.id.wuyekuailai_rg_hunei);
        gongqu = (RadioButton) $(R.id.wuyekuailai_rg_gongqu);
        baojie = (RadioButton) $(R.id.wuyekuailai_rg_baojie);
        baoan = (RadioButton) $(R.id.wuyekuailai_rg_baoan);

        address1 = (TextView) $(R.id.wuye_tianjia_address1, this);
        address2 = (EditText) $(R.id.wuye_tianjia_address2);
        desc = (EditText) $(R.id.wuye_tianjia_desc);

        type = (TextView) $(R.id.wuye_tianjia_type);
        name = (TextView) $(R.id.wuye_tianjia_name);
        phone = (TextView) $(R.id.wuye_tianjia_phone);

        // Both are bound here because SelectInit, called at the end of this method, sizes gvPics
        // and scrolls hsvPics.
        hsvPics = (HorizontalScrollView) $(R.id.hsv_pics);
        gvPics = (GridView) $(R.id.gv_pics);
        // The change listener is attached only later in initListener, so this check does not reach
        // it; state_type is therefore set to "1" by hand below to match the checked first button.
        hunei.setChecked(true);
        pvOptions = new OptionsPickerView<>(this);
        vMasker = $(R.id.vMasker);
        state_type = "1";
        // picList must exist before SelectInit, which hands it to the adapter and reads its size.
        picList = new ArrayList();
        files = new ArrayList<>();
        SelectInit();
    }

    @Override
    public void initData() {
        // If the intent carries no admin_id extra, this value is null rather than empty.
        admin_id = getIntent().getStringExtra("admin_id");
        // Every preference read here falls back to an empty string, so a missing key gives blank
        // text rather than null.
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        owner_name = PreferenceUtils.getPrefString(this, "login_owner_name", "");
        owner_type = PreferenceUtils.getPrefString(this, "login_type", "");
        owner_phone = PreferenceUtils.getPrefString(this, "login_owner_phone", "");
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        community_id = PreferenceUtils.getPrefString(this, "login_community_id", "");

        house_property_id = PreferenceUtils.getPrefString(this, "login_house_property_id", "");
        city_name = PreferenceUtils.getPrefString(this, "login_city_name", "");
        shequ_name = PreferenceUtils.getPrefString(this, "login_shequ_name", "");
        community_name = PreferenceUtils.getPrefString(this, "login_community_name", "");
        floor = PreferenceUtils.getPrefString(this, "login_floor", "");
        unit = PreferenceUtils.getPrefString(this, "login_unit", "");
        ceng = PreferenceUtils.getPrefString(this, "login_ceng", "");
        room_number = PreferenceUtils.getPrefString(this, "login_room_number", "");

        name.setText(owner_name);
        phone.setText(owner_phone);
        Log.e("city_name",city_name);

        // Joined by plain concatenation with fixed separators; for example "A", "B", "3", "2",
        // "5", "501" gives "AB3号楼2单元5层501". Empty values still leave the separator text in place.
        address1.setText(shequ_name + community_name + floor + "号楼" + unit + "单元" + ceng + "层" + room_number);

        // The stored login type "1" through "5" selects a role label; any other value, including
        // the empty default, falls into the last branch.
        if (owner_type.equals("1")) {
            type.setText("我是业主");
        } else if (owner_type.equals("2")) {
            type.setText("我是副业主");
        } else if (owner_type.equals("3")) {
            type.setText("我是家属");
        } else if (owner_type.equals("4")) {
            type.setText("我是保姆");
        } else if (owner_type.equals("5")) {
            type.setText("我是租客");
        } else {
            type.setText("我是游客");
        }
        // Requests the owner's house list under request code 200; onHttpRequestSuccess parses
        // results for that code into fabuFangchanBean.
        HttpJsonRusult.httpOwnerGet_House(this, owner_id, shequ_id, 200, this);
    }

    @Override
    public void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button sets the category code and swaps which address field is visible. The
                // first uses the house label in address1; the other three use the typed address2,
                // which is cleared so that text from an earlier choice is not submitted. The third
                // button (baojie) sends "4" and the fourth (baoan) sends "3".
                if (checkedId == hunei.getId()) {
                    state_type = "1";
                    address1.setVisibility(View.VISIBLE);
                    address2.setVisibility(View.GONE);
                } else if (checkedId == gongqu.getId()) {
                    state_type = "2";
                    address1.setVisibility(View.GONE);
                    address2.setVisibility(View.VISIBLE);
                    address2.setText("");
                } else if (checkedId == baojie.getId()) {
                    state_type = "4";
                    address1.setVisibility(View.GONE);
                    address2.setVisibility(View.VISIBLE);
                    address2.setText("");
                } else if (checkedId == baoan.getId()) {
                    state_type = "3";
                    address1.setVisibility(View.GONE);
                    address2.setVisibility(View.VISIBLE);
                    address2.setText("");
                }
                zuo.biao.library.util.Log.e("radiogroup_id-->", checkedId + "--" + state_type);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.wuye_tianjia_address1:
                // The house list may not have arrived yet; in that case the user is asked to wait
                // and the list is requested again instead of opening an empty picker.
                if (fabuFangchanBean == null) {
                    Dialog.toast("请等待房产刷新", getActivity());
                    HttpJsonRusult.httpOwnerGet_House(this, owner_id, shequ_id, 200, this);
                } else {
                    // initPicker builds a fresh picker from the current list on each open, so a
                    // list refreshed since the last open is what appears.
                    initPicker(1);
                    pvOptions.show();
                }
                break;

            case R.id.wuyekuailai_lishijilu:
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Wuyekuailai_lishi.class)
                        .putExtra("admin_id", admin_id), true);
                break;
            case R.id.wuyekuailai_queren:
                // For categories other than "1", the typed address is captured here so that the
                // check below and commit() see the current text; category "1" leaves address
                // untouched and sends the house id instead.
                if (!state_type.equals("1")) {
                    address = address2.getText().toString();
                }
                // Checks run in order: an empty description is reported first, then an empty typed
                // address, and commit() runs only when both pass. Text made only of spaces counts
                // as filled.
                if (desc.getText().toString().equals("")) {
                    Dialog.toast("请输入详情描述", getActivity());
                } else if (!state_type.equals("1") && address.equals("")) {
                    Dialog.toast("请输入地址", getActivity());
                } else {
                    commit();
                }
                break;
        }
    }

    private void commit() {
        // The loading message is dismissed once a status comes back or the request fails.
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);
        // Every picture part is labelled image/png whatever its source format.
        final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png"); // 设置类型
        String url = StringUrl.API + "/api/owner/wuye_fast";
        OkHttpClient client = new OkHttpClient();

        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            File f;
            // Each path in picList goes through ImageCompressUtil.getimage, and the returned file
            // is added under the repeated field name file[], so the server receives the pictures
            // as one array. With an empty picList the form has no file parts.
            for (String path : picList) {
                f = ImageCompressUtil.getimage(path);
                builder.addFormDataPart("file[]", f.getName(), RequestBody.create(MEDIA_TYPE_PNG, f));
            }
            // Each text field except secret_key is passed through MD5Util.str2HexStr before being
            // added; secret_key is sent as stored.
            builder.addFormDataPart("property_admin_id", MD5Util.str2HexStr(admin_id));
            builder.addFormDataPart("shequ_id", MD5Util.str2HexStr(shequ_id));
            builder.addFormDataPart("community_id", MD5Util.str2HexStr(community_id));
            builder.addFormDataPart("type", MD5Util.str2HexStr(state_type));
            builder.addFormDataPart("house_property_id", MD5Util.str2HexStr(house_property_id));
            // Category "1" sends the house id, possibly replaced through the picker; every other
            // category sends the typed address.
            if (state_type.equals("1")) {
                builder.addFormDataPart("house_property_id", MD5Util.str2HexStr(house_property_id));
            } else {
                builder.addFormDataPart("address", MD5Util.str2HexStr(address));
            }
            builder.addFormDataPart("detail_desc", MD5Util.str2HexStr(desc.getText().toString()));
            builder.addFormDataPart("owner_id", MD5Util.str2HexStr(owner_id));
            builder.addFormDataPart("owner_name", MD5Util.str2HexStr(owner_name));
            builder.addFormDataPart("owner_phone", MD5Util.str2HexStr(owner_phone));
            builder.addFormDataPart("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_owner_id", "")));
            builder.addFormDataPart("login_key", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_key", "")));
            builder.addFormDataPart("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", ""));
            zuo.biao.library.util.Log.e("qingqiu-->", MD5Util.str2HexStr(admin_id) + "--" + MD5Util.str2HexStr(community_id)
                    + "--" + MD5Util.str2HexStr(state_type) + "--" + MD5Util.str2HexStr(house_property_id)
                    + "--" + MD5Util.str2HexStr(desc.getText().toString()) + "--" + MD5Util.str2HexStr(owner_id)
                    + "--" + MD5Util.str2HexStr(owner_name) + "--" + MD5Util.str2HexStr(owner_phone)
                    + "--" + MD5Util.str2HexStr(address));

            RequestBody requestBody = builder.build();
            okhttp3.Request request = new okhttp3.Request.Builder().url(url).post(requestBody).build();
            // enqueue returns at once and both callbacks run on an OkHttp worker thread, so all UI
            // work is moved back to the main thread through runOnUiThread or mHandler.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SimpleHUD.dismiss();
                            Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    try {
                        // The status field chooses the outcome: "200" posts message 100, "1101"
                        // posts 200, "1126" posts 300, and any other value dismisses the loading
                        // message and shows a failure toast. Each of the first three starts a
                        // short thread that waits 100 ms before posting to mHandler.
                        JSONObject jsonObject = new JSONObject(response.body().string() + "");
                        if (jsonObject.getString("status").equals("200")) {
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
                        } else if (jsonObject.getString("status").equals("1101")) {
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
                        } else if (jsonObject.getString("status").equals("1126")) {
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
                            // 回调不在主线程，Toast需切回主线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SimpleHUD.dismiss();
                                    Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    } catch (Exception e) {
                        // Parse errors, such as a body that is not JSON or has no status field,
                        // end here; no message is posted to mHandler in that case.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors thrown while the form is being built, for example while reading a
            // picture file, before anything is sent. This runs on the thread that called commit(),
            // so the toast is shown directly.
            e.printStackTrace();
            SimpleHUD.dismiss();
            Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Built with the no-argument constructor on the main thread, so it is tied to the main looper
     * and handleMessage runs there; every case dismisses the loading message first.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100://提交成功
                    SimpleHUD.dismiss();
                    // On success opens the history list with the same admin_id and closes this
                    // form.
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Wuyekuailai_lishi.class)
                            .putExtra("admin_id", admin_id), true);
                    finish();
                    break;
                case 200://未登录过期了
                    SimpleHUD.dismiss();
                    // Opens TuichuLogin while this screen stays open underneath.
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(),
                            TuichuLogin.class), true);
                    break;
                case 300:
                    SimpleHUD.dismiss();
                    // Passes the "1126" status on to Isyouke.Miyao with the argument "all".
                    new Isyouke().Miyao(getActivity(), "all");
                    break;

            }
        }
    };

    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // Only codes 100 and 200 are acted on. For 200 the JSON replaces any earlier house list;
        // if resultJson is null, Gson returns null and onClick treats the list as not yet loaded.
        if (requestCode == 100) {
            zuo.biao.library.util.Log.e("result+100", resultJson);
        } else if (requestCode == 200) {//用户认证房源列表
            SimpleHUD.dismiss();
            zuo.biao.library.util.Log.e("result+200", resultJson);
            Gson gson = new Gson();
            fabuFangchanBean = gson.fromJson(resultJson, Shoufang_fabuFangchanBean.class);
        }
    }

    public void onHttpRequestError(int requestCode, Exception exception) {
    }

    @Override
    protected void onDestroy() {
        // Cleared only when the static field still refers to this instance, so destroying an older
        // instance does not erase a newer one's reference.
        if (instace == this) {
            instace = null;
        }
        super.onDestroy();
    }

    /**
     * Refills provinceItems with one address per house, in list order, so picker index i
     * corresponds to getData().get(i). Only pickerType 1 fills the list.
     */
    private void initPicker(final int pickerType) {
        provinceItems.clear();
        pvOptions = new OptionsPickerView<>(this);
        if (pickerType == 1) {
            for (int i = 0; i < fabuFangchanBean.getData().size(); i++) {
                provinceItems.add(fabuFangchanBean.getData().get(i).getAddress());
            }
            pvOptions.setTitle("选择房产");
        }

        pvOptions.setPickerFangchan(provinceItems, 19);
        pvOptions.setLabels("");
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // Opens with the first entry selected.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // options1 indexes both provinceItems and the house list, so it gives the label
                // shown in address1 and the house id that commit() later sends for category "1".
                String province = provinceItems.get(options1);
                if (pickerType == 1) {
                    address1.setText(province);
                    house_property_id = fabuFangchanBean.getData().get(options1).getHouse_property_id();
                    zuo.biao.library.util.Log.e("fangchan--->", house_property_id + "--" + address1.getText().toString());
                }


                vMasker.setVisibility(View.GONE);
            }
        });
    }

    /**********************************************************************************************/

    //选择上传多图显示
    private List<String> picList;

    //上传文件数组
    private List<File> files;

    //图片选择适配器
    private SelectGridAdapter picAdapter;

    //本地图片文件名
    private String localImg;

    /**
     * Request codes that onActivityResult routes on: camera capture, gallery pick, crop result and
     * the multi-select picker.
     */
    public static final int TAKE_PICTURE = 1;
    public static final int RESULT_LOAD_IMAGE = 2;
    public static final int CUT_PHOTO_REQUEST = 3;
    public static final int SELECT_ALBUM = 4;

    //选择图片布局
    private HorizontalScrollView hsvPics;
    private GridView gvPics;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // photoCamera tells the camera to write to temp.jpg in the cache path, so the same file is
        // rebuilt here to read the photo back.
        File temp = new File(SDPathUtils.getCachePath(), "temp.jpg");
        //拿相机
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            try {
                // The photo is added to the media store and a media scan is requested before the
                // crop screen opens; a FileNotFoundException skips only the gallery step, and
                // cropping still starts.
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        temp.getAbsolutePath(), temp.getName(), null);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + temp.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //获取原图来裁剪
            startPhotoZoomCut(Uri.fromFile(temp));
        }
        //回取相片
        else if (requestCode == RESULT_LOAD_IMAGE) {
            if (data != null) {
                startPhotoZoomCut(data.getData());
            }
        }
        //多选多张图片
        else if (requestCode == SELECT_ALBUM) {
            if (data != null) {
                data(data);
            }
        }
        //裁剪之后
        else if (requestCode == CUT_PHOTO_REQUEST) {
            if (data != null) {
                // The crop screen returns the image bytes; setPicToView saves them and appends the
                // new path to picList.
                setPicToView(data);
                SelectInit();
            }
        }
    }

    /**
     * 用于多图返回
     */
    private void data(Intent data) {
        // Reads the imagelist extra from the picker; empty paths and the literal text "null" are
        // skipped, and the rest are appended after the pictures already in picList.
        List<String> pathList = (List<String>) data.getSerializableExtra("imagelist");
        for (String path : pathList) {
            if (!TextUtils.isEmpty(path) && !"null".equals(path)) {
                picList.add(path);
            }
        }
        SelectInit();
    }

    /**
     * Builds a new adapter and recomputes the grid's size from picList every time it is called, so
     * it must run after each change to the list.
     */
    private void SelectInit() {
        int xzPic = 9;
        int width;
        int size;
        float floatDp = getResources().getDimension(R.dimen.float_dp);
        picAdapter = new SelectGridAdapter(this, picList, 2);
        picAdapter.setDelOnClickListener(new picDelOnClickListener());
        picAdapter.setSelectedPosition(0);
        // Below nine pictures, one extra cell is added for the add button, so 3 pictures give 4
        // columns; at nine or more no add cell appears.
        if (picList.size() < xzPic) {
            size = picList.size() + 1;
        } else {
            size = picList.size();
        }
        ViewGroup.LayoutParams params = gvPics.getLayoutParams();
        // items长度
        width = size * (int) (floatDp * 9.4f);
        params.width = width;
        gvPics.setLayoutParams(params);
        gvPics.setColumnWidth((int) (floatDp * 9.4f));
        gvPics.setStretchMode(GridView.NO_STRETCH);
        gvPics.setNumColumns(size);//添加一个
        gvPics.setAdapter(picAdapter);

        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The cell at index picList.size() is the add cell, which opens the source
                    // dialog when external storage is mounted. Any other cell opens the viewer at
                    // that index with the whole list. Exceptions here are swallowed.
                    if (position == picList.size()) {
                        String sdcardState = Environment.getExternalStorageState();
                        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                            showSheetDialog();

                        } else {
                            Toast.makeText(getApplicationContext(), "SD卡已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), PhotoviewActivity.class);
                        intent.putExtra("index", position);
                        intent.putExtra("datalist", (Serializable) picList);
                        startActivity(intent);
                    }
                } catch (Exception e) {

                }

            }
        });


        //设置选择图片后滚动到当前一张照片处
        hsvPics.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                // Scrolls to the full grid width so the newest cell is in view, then removes
                // itself so it runs only once; returning false cancels this one draw pass.
                hsvPics.scrollTo(width, 0);
                hsvPics.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    private void showSheetDialog() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_photo_choose_dialog, null);
        final android.app.Dialog dialog = new android.app.Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The sheet's window is set to full width, wrapped height, x 0 and y at the display
        // height, and the values are applied through onWindowAttributesChanged below.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

        Button btnCamera = (Button) view.findViewById(R.id.btn_to_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is
                    // missing, both are requested under code 222 and the return skips dismiss, so
                    // the sheet stays open while onRequestPermissionsResult goes on to open the
                    // camera.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{
                                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
                        return;
                    }
                    photoCamera();
                } catch (Exception e) {
                    showShortToast("打开摄像头失败");
                }
                // 取消展示dialog
                dialog.dismiss();
            }
        });

        Button btnPhoto = (Button) view.findViewById(R.id.btn_to_photo);
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The album path needs only storage permission; if it is missing, it is
                    // requested under code 223 and the return likewise leaves the sheet open.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 223);
                        return;
                    }
                    photoAlbum();
                } catch (Exception e) {
                    showShortToast("打开相册失败");
                }
                // 取消展示dialog
                dialog.dismiss();
            }
        });
        Button btnCancel = (Button) view.findViewById(R.id.btn_to_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消展示dialog
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each case decides on grantResults[0] alone, the first permission in its request: CAMERA
        // for 222 and storage for 223.
        switch (requestCode) {
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoCamera();
                } else {   //权限被禁止了
                    Toast.makeText(getActivity(), "获取相机权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case 223:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoAlbum();
                } else {   //权限被禁止了
                    Toast.makeText(getActivity(), "获取相册权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void photoCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {   // 如果在Android7.0以下,使用原来的方法
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SDPathUtils.getCachePath(),
                    "temp.jpg")));
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        } else {   // 否则使用FileProvider
            Uri imageUri = FileProvider.getUriForFile(getActivity(),
                    "com.zhilincommunity_camera_photos.fileprovider",
                    new File(SDPathUtils.getCachePath(), "temp.jpg"));
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        }
    }

    private void photoAlbum() {
        Intent intent = new Intent(getActivity(), SelectPicActivity.class);
        // Under SELECT_ALBUM the picker's result is routed to data(). The current picture count
        // is passed along with it.
        intent.putExtra("requestCode", SELECT_ALBUM);
        intent.putExtra("listSize", picList.size());
        startActivityForResult(intent, SELECT_ALBUM);
    }

    private class picDelOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag holds the picture's position as text. Integer.parseInt turns it into an int
            // so that List.remove(int) removes by index rather than looking for an equal object;
            // the grid is then rebuilt.
            picList.remove(Integer.parseInt(v.getTag().toString()));
            SelectInit();
        }
    }

    //用于图片裁剪
    //立即启动裁剪
    public void startPhotoZoomCut(Uri uri) {
        // The crop result returns under CUT_PHOTO_REQUEST, and setPicToView reads the image bytes
        // from its bitmap extra.
        Intent intent = new Intent(getActivity(), ImageRotateActivity.class);
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(intent, CUT_PHOTO_REQUEST);
    }

    /**
     * 保存方法
     */
    private void setPicToView(Intent picdata) {
        // The file name is the current time in milliseconds plus ".JPEG", so 1700000000000 gives
        // 1700000000000.JPEG. If decoding fails, bitmap is null and nothing is saved or added.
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

            // The DCIM/Camera path built here is the one registered with the media store. A
            // FileNotFoundException is printed and the picture is still added below.
            File imagePath = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + localImg);
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        imagePath.getAbsolutePath(), imagePath.getName(), null);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + imagePath.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // picList keeps the cache-path copy, which commit() later uploads.
            picList.add(SDPathUtils.getCachePath() + localImg);
            SelectInit();
        }
    }

}
