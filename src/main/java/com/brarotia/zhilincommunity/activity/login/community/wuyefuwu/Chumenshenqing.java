/*
 * Collects an application form (vehicle plate, number of accompanying vehicles, carried goods,
 * application date and optional photos) for the logged-in resident and posts it as a multipart
 * form with OkHttp. onCreate runs initView, initData and initListener in that order, and initData
 * fills the read-only fields from values stored by PreferenceUtils. Photos reach picList from the
 * camera, the crop screen or SelectPicActivity, and each path returns through onActivityResult.
 * Every change to picList is followed by SelectInit, which rebuilds the horizontal photo grid. The
 * confirm button runs panduan, which validates the form and calls commit, and the response
 * callback forwards recognised status codes to mHandler on the main thread.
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
import android.view.LayoutInflater;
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
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.selecting.ImageRotateActivity;
import com.brarotia.zhilincommunity.selecting.SDPathUtils;
import com.brarotia.zhilincommunity.selecting.SelectGridAdapter;
import com.brarotia.zhilincommunity.selecting.SelectPicActivity;
import com.brarotia.zhilincommunity.selecting.photo.PhotoviewActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.ImageCompressUtil;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.StringUrl;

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

import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.LogCatUtils;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * State lives in fields: commit posts the strings that initData reads without changing them, and
 * picList holds local image paths that the grid adapter, the viewer intent and the upload all
 * share.
 */
public class Chumenshenqing extends BaseActivity implements View.OnClickListener {
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    private LinearLayout news_back,ll_topbar;
    private LinearLayout jia,jian;
    private TextView queren;
    private TextView type, name, address, time;
    private EditText num, SQname, SQphone, chepai, goods;
    private LinearLayout feiyezhu;
    /**
     * Scratch counter for the plus and minus clicks; the EditText text is the real value, because
     * each click parses it again before changing it.
     */
    int changNum = 0;
    /**
     * Application date in Unix seconds; initData sets it to now and the date picker replaces it
     * with the chosen day's epoch milliseconds divided by 1000.
     */
    long timedate=0;
    SimpleDateFormat format;
    String admin_id = "";
    String owner_name = "";
    String owner_phone = "";
    String owner_id = "";
    String yezhu_id = "";
    String shequ_id = "";
    String community_id = "";
    String house_property_id = "";
    String owner_type = "";
    String city_name = "";
    String shequ_name = "";
    String community_name = "";
    String floor = "";
    String unit = "";
    String ceng = "";
    String room_number = "";
    private SelectGridAdapter picAdapter;
    /**
     * Paths of the selected images, in display order; positions in this list are the grid
     * positions and the delete tags.
     */
    private List<String> picList;
    private HorizontalScrollView hsvPics;
    private GridView gvPics;

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; TAKE_PICTURE
     * and RESULT_LOAD_IMAGE both lead into the crop step, which comes back as CUT_PHOTO_REQUEST.
     */
    public static final int TAKE_PICTURE = 1;
    public static final int RESULT_LOAD_IMAGE = 2;
    public static final int CUT_PHOTO_REQUEST = 3;
    public static final int SELECT_ALBUM = 4;
    TimePickerView timePickerView;
    OptionsPickerView pvOptions;
    View vMasker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuyefuwu_wuyechumen_chumen_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // initPickerTime replaces this picker each time the date field is tapped.
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

        pvOptions = new OptionsPickerView(this);
        vMasker = $(R.id.vMasker);
        // initData and the picker callback both use this one formatter, so the shown date keeps
        // the same year-month-day pattern.
        format = new SimpleDateFormat("yyyy年MM月dd日");
        ll_topbar=$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // Views bound with this as the second argument get the activity as their click listener
        // and are routed by id in onClick; the others are only shown or typed into.
        news_back = $(R.id.news_back, this);
        queren = $(R.id.chumen_queren, this);
        type = $(R.id.wuye_chumenSQ_type);
        name = $(R.id.wuye_chumenSQ_name);
        address = $(R.id.wuye_chumenSQ_address);
        chepai = $(R.id.wuye_chumenSQ_chepai);
        num = $(R.id.wuye_chumenSQ_num);
        goods = $(R.id.wuye_chumenSQ_goods);
        time = $(R.id.wuye_chumenSQ_time, this);
        jia = $(R.id.wuye_chumenSQ_jia, this);
        jian = $(R.id.wuye_chumenSQ_jian, this);
        feiyezhu = $(R.id.wuye_chumenSQ_feiyezhu);
        SQname = $(R.id.wuye_chumenSQ_SQname);
        SQphone = $(R.id.wuye_chumenSQ_SQphone);
        hsvPics = $(R.id.hsv_pics);
        gvPics = $(R.id.gv_pics);
        picList = new ArrayList<String>();
        // First draw with an empty list, so the grid shows only the add cell.
        SelectInit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chumen_queren:
                panduan();
                break;
            case R.id.news_back:
                finish();
                break;
            case R.id.wuye_chumenSQ_jia:
                // An empty field counts as 0 so that parseInt has something to read; any other
                // non-integer text makes parseInt throw.
                if(num.getText().toString().equals("")){
                    num.setText("0");
                }
                changNum=Integer.parseInt(num.getText().toString());
                changNum++;
                num.setText(""+changNum);
                break;
            case R.id.wuye_chumenSQ_jian:
                if(num.getText().toString().equals("")){
                    num.setText("0");
                }
                changNum=Integer.parseInt(num.getText().toString());
                changNum--;
                // The count cannot go below 0: from 0 a click computes -1 but shows 0, and the
                // next click reads that 0 again.
                if(changNum<0){
                    num.setText("0");
                }else {
                    num.setText("" + changNum);
                }
                break;
            case R.id.wuye_chumenSQ_time:
                initPickerTime();
                break;
        }
    }

    @Override
    public void initData() {
        // admin_id is the only value taken from the starting intent; all the others come from
        // preferences saved at login, and each defaults to an empty string.
        admin_id = getIntent().getStringExtra("admin_id");
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        yezhu_id = PreferenceUtils.getPrefString(this, "login_yezhu_id", "");
        owner_type = PreferenceUtils.getPrefString(this, "login_type", "");
        owner_name = PreferenceUtils.getPrefString(this, "login_owner_name", "");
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
        // Builds the address by joining the city, shequ and community names with the floor, unit,
        // ceng and room values; the building, unit and storey markers sit between those values.
        address.setText(city_name + shequ_name + community_name + floor + "号楼" + unit + "单元" + ceng + "层" + room_number);
        num.setText("" + changNum);
        time.setText(format.format(new Date(System.currentTimeMillis())));
        // Stored in seconds, the same unit the picker writes, so commit sends one unit whether or
        // not a date was picked.
        timedate=(System.currentTimeMillis()/1000);

        String s = "";
        // Maps login_type codes 1 to 5 to role labels; any other value, including the empty
        // default, leaves the label blank.
        if (owner_type.equals("1")) {
            s = "业主";
        } else if (owner_type.equals("2")) {
            s = "副业主";
        } else if (owner_type.equals("3")) {
            s = "家属";
        } else if (owner_type.equals("4")) {
            s = "保姆";
        } else if (owner_type.equals("5")) {
            s = "租客";
        }
        type.setText(s);
        Log.e("type--->",owner_type);
    }

    @Override
    public void initListener() {


    }
    /**
     * Sends the form in the background and returns at once. The loading HUD stays up until the
     * callback closes it on failure, on an unrecognised status or on status 200.
     */
    private void commit(){
        SimpleHUD.showLoadingMessage(context, "正在刷新", true);

        final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        String url = StringUrl.getStringUrl(44);
        OkHttpClient client = new OkHttpClient();
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Each selected path is compressed by ImageCompressUtil.getimage and added under the
            // repeated part name file[]. With no photos the form carries only the text fields.
            for (String s:picList) {
                File f= ImageCompressUtil.getimage(s);
                builder.addFormDataPart("file[]", f.getName(), RequestBody.create(MEDIA_TYPE_PNG, f));
            }

            // Every value except secret_key goes through MD5Util.str2HexStr; secret_key is sent
            // exactly as it is stored under Owner_key.
            builder.addFormDataPart("property_admin_id", MD5Util.str2HexStr(admin_id));
            builder.addFormDataPart("shequ_id", MD5Util.str2HexStr(shequ_id));
            builder.addFormDataPart("community_id", MD5Util.str2HexStr(community_id));
            builder.addFormDataPart("resident_id", MD5Util.str2HexStr(owner_id));
            builder.addFormDataPart("resident_type", MD5Util.str2HexStr(owner_type));
            builder.addFormDataPart("house_property_id", MD5Util.str2HexStr(house_property_id));
            builder.addFormDataPart("owner_id", MD5Util.str2HexStr(yezhu_id));
            builder.addFormDataPart("vehicle_grade", MD5Util.str2HexStr(chepai.getText().toString()));
            builder.addFormDataPart("vehicles_number", MD5Util.str2HexStr(num.getText().toString()));
            builder.addFormDataPart("carry_goods", MD5Util.str2HexStr(goods.getText().toString()));
            builder.addFormDataPart("application_time", MD5Util.str2HexStr(timedate+""));
            builder.addFormDataPart("login_key", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_key", "")));
            builder.addFormDataPart("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", ""));

            zuo.biao.library.util.Log.e("qingqiu-->",MD5Util.str2HexStr(admin_id)+"--"+timedate+MD5Util.str2HexStr(house_property_id)+"--"+
                    MD5Util.str2HexStr(goods.getText().toString())+
                    "--"+MD5Util.str2HexStr(owner_id)+
                    "--"+ MD5Util.str2HexStr(owner_name) +
                    "--"+MD5Util.str2HexStr(yezhu_id)+"--");

            RequestBody requestBody = builder.build();
            Request request = new Request.Builder().url(url).post(requestBody).build();
            // enqueue runs the request off the main thread and calls back on an OkHttp worker
            // thread, so every view or toast change below is posted back to the main thread.
            client.newCall(request).enqueue(new Callback()
            {
                @Override
                public void onFailure(Call call, IOException e)
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SimpleHUD.dismiss();
                            Toast.makeText(getActivity(),"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException
                {
                    try {
                        // The body can be read only once. A body that is not JSON or has no status
                        // throws, and the catch at the end only prints the error.
                        JSONObject jsonObject=new JSONObject(""+response.body().string());
                        // Recognised status strings are turned into mHandler message codes: 200
                        // becomes 100, 1101 becomes 200 and 1126 becomes 300. Each code is sent
                        // from a short-lived thread after a 100 ms sleep.
                        if (jsonObject.getString("status").equals("200")){
                            new Thread() {
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        mHandler.sendEmptyMessageDelayed(100, 0);

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                ;
                            }.start();
                        } else  if (jsonObject.getString("status").equals("1101")) {
                            new Thread() {
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        mHandler.sendEmptyMessageDelayed(200, 0);

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                ;
                            }.start();
                        }  else  if (jsonObject.getString("status").equals("1126")) {
                            new Thread() {
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        mHandler.sendEmptyMessageDelayed(300, 0);

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                ;
                            }.start();
                        }else {
                            // the callback runs on a worker thread, so the toast is posted to the UI thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SimpleHUD.dismiss();
                                    Toast.makeText(getActivity(),"图片上传失败",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {}
    }
    /**
     * Created during field setup, which Android runs on the main thread, so this no-argument
     * Handler is bound to the main looper and handleMessage may touch views and finish the
     * activity.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Success: closes the HUD, returns result code 100 with an empty intent to the
                // caller and closes this screen.
                case 100:
                    SimpleHUD.dismiss();
                    Intent intent = new Intent();
                    setResult(100, intent);
                    finish();
                    break;
                // Opens TuichuLogin through CommonUtil.toActivity, passing true as its third
                // argument.
                case 200:
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
                    break;
                // Calls Isyouke.Miyao with the argument all.
                case 300:
                    Isyouke youke = new Isyouke();
                    youke.Miyao(getActivity(), "all");
                    break;
            }
        }
    };
    /**
     * Checks the plate, the vehicle count and the goods in that order and stops at the first empty
     * one with a toast. Photos are optional, so commit may run with an empty picList.
     */
    private void panduan() {
        if(chepai.getText().toString().equals("")){
            Dialog.toast("请输入车牌号",this);
        }else   if(num.getText().toString().equals("")){
            Dialog.toast("请输入同行车辆数量",this);
        }else   if(goods.getText().toString().equals("")){
            Dialog.toast("请输入携带物品",this);
        }else {
            commit();
        }
    }

    /**
     * Builds a new year-month-day picker on each call, with non-cyclic wheels and an empty title.
     */
    private void initPickerTime() {
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setTitle("");
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                time.setText(format.format(date));
                // Keeps timedate in seconds, the same unit as the default set in initData.
                timedate=date.getTime()/1000;
                vMasker.setVisibility(View.GONE);
            }
        });
        timePickerView.show();
    }
    /**
     * Routes results by request code. Only the camera branch checks RESULT_OK; the other branches
     * go on whenever the returned intent is not null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The same cache file that photoCamera tells the camera to write into, so both places must
        // use the name temp.jpg.
        File temp = new File(SDPathUtils.getCachePath(), "temp.jpg");
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {// 拍照
            try {
                // Registers the photo in the media store and asks the media scanner to index the
                // file. A missing file only prints the error, and the crop step still starts.
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        temp.getAbsolutePath(), temp.getName(), null);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + temp.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The camera photo is not added to the list here; it goes to ImageRotateActivity first
            // and comes back as CUT_PHOTO_REQUEST.
            startPhotoZoomCut(Uri.fromFile(temp));
        } else if (requestCode == RESULT_LOAD_IMAGE) {
            if (intent != null) {
                startPhotoZoomCut(intent.getData());
            }
        } else if (requestCode == SELECT_ALBUM) {
            if (intent != null) {
                data(intent);
            }
        } else if (requestCode == CUT_PHOTO_REQUEST) {// 裁切完成
            if (intent != null) {
                // setPicToView adds the cropped image and calls SelectInit itself, so the grid is
                // rebuilt twice on this path.
                setPicToView(intent);
                SelectInit();
            }
        }
    }
    /**
     * Adds every path from the picker's imagelist extra and skips empty strings and the literal
     * text null. It then redraws the grid.
     */
    private void data(Intent intent) {
        List<String> pathList=(List<String>) intent.getSerializableExtra("imagelist");
        for(String path:pathList){
            if(!TextUtils.isEmpty(path)&&!"null".equals(path))
                picList.add(path);
        }
        SelectInit();
    }

    /**
     * Rebuilds the adapter and resizes the grid from the current picList, so every change to the
     * list must be followed by a call here.
     */
    private void SelectInit() {
        int xzPic = 9;
        int m = 1;
        float dp = getResources().getDimension(R.dimen.float_dp);

        picAdapter = new SelectGridAdapter(this,picList,m);
        picAdapter.setDelOnClickListener(new picDelOnClickListener());
        picAdapter.setSelectedPosition(0);

        int size = 0;
        // Shows one extra add cell while fewer than 9 photos are held. For example, 3 photos give
        // size 4, and 9 photos give size 9 with no add cell.
        if (picList.size() < xzPic) {
            size = picList.size() + 1;
        } else {
            size = picList.size();
        }
        // Each column is dp * 9.4 pixels, cut to an int. If dp is 10 px, a column is 94 px and 4
        // cells give a width of 376 px.
        int width = size * (int) (dp * 9.4f);

        ViewGroup.LayoutParams params = gvPics.getLayoutParams();
        params.width = width;
        gvPics.setLayoutParams(params);
        gvPics.setColumnWidth((int) (dp * 9.4f));
        gvPics.setStretchMode(GridView.NO_STRETCH);
        gvPics.setNumColumns(size);
        gvPics.setAdapter(picAdapter);
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                try {
                    // The cell one past the last photo is the add button. It exists only while
                    // fewer than 9 photos are held, and it opens the source sheet only when
                    // external storage is mounted.
                    if (arg2 == picList.size()) {
                        String sdcardState = Environment.getExternalStorageState();  //判断sdcard是否存在
                        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                            showSheetDialog();
                        } else {
                            Toast.makeText(getApplicationContext(), "SD卡已拔出，不能选择照片",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        Intent intent = new Intent(getActivity(),PhotoviewActivity.class);
                        intent.putExtra("index", arg2);
                        // Passes the whole list as Serializable together with the tapped index, so
                        // the viewer opens at that photo.
                        intent.putExtra("datalist",(Serializable) picList );
                        startActivity(intent);
                    }
                }catch (Exception e){

                }
            };
        });
        // After layout the scroll view jumps to x = width, which it limits to its maximum, so the
        // rightmost cells stay in view. The listener removes itself so it runs once, and returning
        // false cancels that one draw pass.
        hsvPics.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                hsvPics.scrollTo(width, 0);
                hsvPics.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }
    /**
     * Shows a sheet with camera, album and cancel buttons in a full-width dialog placed at the
     * bottom of the screen; tapping outside the dialog closes it.
     */
    private void showSheetDialog()
    {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.activity_app_photo_choose_dialog, null);
        final android.app.Dialog dialog = new android.app.Dialog(this, R.style.transparentFrameWindowStyle);

        dialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Sets y to the display height to push the window down to the bottom edge.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Button btnCamera = (Button) layout.findViewById(R.id.btn_to_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try {
                    // 判断相机权限是否可用
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        // If either permission is missing, the request goes out with code 222 and
                        // the handler returns before closing the dialog.
                        // onRequestPermissionsResult then opens the camera once access is granted.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
                        return;
                    }

                    // 获取权限后的操作
                    photoCamera();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    showShortToast("打开摄像头失败");
                }
                dialog.dismiss();
            }
        });


        Button btnPhoto = (Button) layout.findViewById(R.id.btn_to_photo);
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try {
                    // 判断文件管理权限是否可用
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        // Same pattern with code 223: the dialog stays open and the album opens
                        // from onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 223);
                        return;
                    }

                    // 获取权限后的操作
                    photoAlbum();
                }
                catch (Exception ex) {
                    showShortToast("打开相册失败");
                }
                dialog.dismiss();
            }
        });

        Button btnCancel = (Button) layout.findViewById(R.id.btn_to_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            // 拍照权限申请回调
            case 222:
                // Only the first result is checked: CAMERA for 222 and WRITE_EXTERNAL_STORAGE for
                // 223, the first entry of each request array.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoCamera();
                } else {
                    Toast.makeText(getActivity(), "获取相机权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            // 文件管理权限申请回调
            case 223:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoAlbum();
                } else {
                    Toast.makeText(getActivity(), "获取相册权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }
    // 打开相机去拍照
    private void photoCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Before Android N a file URI is given to the camera. From N on, a file URI in an intent
        // throws FileUriExposedException, so a FileProvider content URI with a read grant is used
        // instead. Both forms point at temp.jpg in the cache path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 从文件中创建uri
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SDPathUtils.getCachePath(), "temp.jpg")));
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        }
        else {
            Uri imageUri = FileProvider.getUriForFile(
                    //context
                    getActivity(),
                    //与清单文件中保持一致
                    "com.zhilincommunity_camera_photos.fileprovider",
                    new File(SDPathUtils.getCachePath(), "temp.jpg"));
            //添加Flag权限位 读文件Flag
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //uri与文件绑定到一块
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            //后面的逻辑与之前一致
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        }
    }

    // 打开本地相册去选择
    private void photoAlbum() {
        Intent intent = new Intent(getActivity(), SelectPicActivity.class);
        intent.putExtra("requestCode", SELECT_ALBUM);
        // Sends the current number of photos as listSize and gets the chosen paths back as
        // imagelist under SELECT_ALBUM.
        intent.putExtra("listSize", picList.size());
        startActivityForResult(intent, SELECT_ALBUM);
    }

    /**
     * Camera photos and gallery URIs both pass through here; the crop screen's result comes back
     * as CUT_PHOTO_REQUEST and is handled by setPicToView.
     */
    public void startPhotoZoomCut(Uri uri) {
        Intent intent = new Intent(getActivity(), ImageRotateActivity.class);
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(intent, CUT_PHOTO_REQUEST);
    }
    private String localImg;
    private void setPicToView(Intent picdata) {
        // The crop screen returns the image as bytes in the bitmap extra. decodeByteArray returns
        // null for data it cannot decode, and then nothing is saved or added.
        byte[] bis = picdata.getByteArrayExtra("bitmap");
        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length );
        // Names each cropped image with a millisecond timestamp; for example, 1234567890123 gives
        // 1234567890123.JPEG.
        localImg = System.currentTimeMillis() + ".JPEG";
        if (bitmap != null) {
            SDPathUtils.saveBitmap(bitmap, localImg);
            LogCatUtils.i("本地图片绑定", SDPathUtils.getCachePath() + localImg);
            try {
                // A failure of this second save is ignored, and the steps after it go on.
                SDPathUtils.saveBitmap2(bitmap, localImg);
            } catch (Exception e) {
            }
            // The DCIM/Camera copy is the one registered with the media store, while picList gets
            // the cache-path copy that the grid, the viewer and the upload read.
            File imagePath = new File(Environment.getExternalStorageDirectory()
                    + "/DCIM/Camera/" + localImg);
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        imagePath.getAbsolutePath(), imagePath.getName(), null);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            picList.add(SDPathUtils.getCachePath() + localImg);
            SelectInit();
        }
    }
    /**
     * The adapter tags each delete button with its position. parseInt gives an int, so remove(int)
     * deletes by index rather than by value, and SelectInit then rebuilds the grid so the
     * positions are renumbered.
     */
    private class picDelOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            picList.remove(Integer.parseInt(view.getTag().toString()));
            SelectInit();
        }
    }

}
