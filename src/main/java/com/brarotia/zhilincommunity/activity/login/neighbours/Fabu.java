/*
 * Lets a signed-in user write a text post, attach pictures, and send both as one multipart form to
 * the address from StringUrl entry 77. Pictures come from two routes. The camera route runs
 * photoCamera, the crop screen, then setPicToView. The album route runs photoAlbum, then data.
 * Both routes add paths to picList, and every change to that list is followed by SelectInit, which
 * rebuilds the horizontal grid. The network reply arrives on an OkHttp thread and is relayed
 * through mHandler message codes (100, 101, 200, 300) so that dialogs, navigation and finish run
 * on the main thread.
 */
package com.brarotia.zhilincommunity.activity.login.neighbours;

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
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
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

/**发布
 */
public class Fabu extends BaseActivity implements View.OnClickListener {

    /**
     * 请求相机
     */
    public static final int TAKE_PICTURE = 0x000001;
    /**
     * Request codes run 1, 2, 3, 4 so that onActivityResult can tell each returning screen apart;
     * they must stay distinct.
     */
    public static final int RESULT_LOAD_IMAGE = TAKE_PICTURE + 1;
    public static final int CUT_PHOTO_REQUEST = RESULT_LOAD_IMAGE + 1;
    public static final int SELECT_ALBUM = CUT_PHOTO_REQUEST + 1;

    /**
     * quren triggers panduan and then commit; wodefabu opens Wodefabu1.
     */
    private TextView quren , wodefabu;

    /**
     * Holds the post text; panduan refuses to send while it is empty.
     */
    private EditText con;

    private GridView gvPics;
    private HorizontalScrollView hsvPics;
    private SelectGridAdapter picAdapter ;
    /**
     * Ordered paths of the attached images. The grid adapter, PhotoviewActivity and the upload
     * loop in commit all read this one list, so each add or remove must be followed by SelectInit
     * to keep the grid in step.
     */
    private List<String> picList;
    private LinearLayout tv_back,ll_topbar;

    /**
     * File name of the most recent cropped image, built from the current time in milliseconds.
     */
    private String localImg;

    /**
     * Login fields filled from preferences in initData; a missing key leaves an empty string,
     * which is still sent.
     */
    private String owner_id = "";
    private String province = "";
    private String city = "";
    private String area = "";
    private String shequ_id = "";

    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before anything touches picList or the grid, because it creates both
        // and builds the first grid.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neighbours_fabu_main_activity);

        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // The ids passed with this as listener are exactly the ones onClick switches on.
        tv_back = (LinearLayout) $(R.id.tv_back, this);

        quren = $(R.id.fabu_quren, this);
        wodefabu = $(R.id.neighbours_wodefabu, this);

        con = $(R.id.fabu_con);

        hsvPics = $(R.id.hsv_pics);
        gvPics = $(R.id.gv_pics);

        // Starting empty gives SelectInit a single column, which is the add cell (0 + 1).
        picList = new ArrayList<String>();


        SelectInit();
    }

    @Override
    public void initData() {
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        area = PreferenceUtils.getPrefString(this, "login_area", "");
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
    }

    /**
     * Left empty because the click listeners are already attached in initView.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.fabu_quren:
             panduan();
            break;
            case R.id.neighbours_wodefabu:
                Intent intent = new Intent(getActivity(), Wodefabu1.class);
                CommonUtil.toActivity(getActivity(), intent, true);
            break;
        }
    }
    /**
     * Only the exact empty string is rejected; text made only of spaces still goes on to commit.
     */
    private void panduan() {
        if(con.getText().toString().equals("")){
            Dialog.toast("请输入发布内容",this);
        }else{
            commit();
        }
    }
    private void commit(){
        // The loading HUD stays up until one of the network callbacks dismisses it.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);

        final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

        String url = StringUrl.getStringUrl(77);

        // A new client is built for each submission.
        OkHttpClient client = new OkHttpClient();
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            /* 使用压缩后的图片 */
            for (String path : picList) {
                // Each path is compressed by ImageCompressUtil.getimage before upload, and the
                // returned file is sent under the repeated field "file[]" in list order. With no
                // pictures, only the text fields are sent.
                Log.e("path:", path + "");
                File f = ImageCompressUtil.getimage(path);
                builder.addFormDataPart("file[]", f.getName(), RequestBody.create(MEDIA_TYPE_PNG, f));
            }

            //参数
            builder.addFormDataPart("owner_id", MD5Util.str2HexStr(owner_id));
            builder.addFormDataPart("province", MD5Util.str2HexStr(province));
            builder.addFormDataPart("city", MD5Util.str2HexStr(city));
            builder.addFormDataPart("area", MD5Util.str2HexStr(area));
            builder.addFormDataPart("shequ_id", MD5Util.str2HexStr(shequ_id));
            builder.addFormDataPart("con",MD5Util.str2HexStr(con.getText().toString()));
            builder.addFormDataPart("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_owner_id", "")));
            builder.addFormDataPart("login_key", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_key", "")));
            builder.addFormDataPart("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", ""));

            RequestBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();

            // enqueue runs both callbacks on an OkHttp worker thread, so every UI change below is
            // routed through runOnUiThread or mHandler.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On a transport failure the HUD is dismissed and a network-error toast is
                    // shown; the post text and pictures stay in place so the user can retry.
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
                        SimpleHUD.dismiss() ;
                        //返回信息
                        jsonObject = new JSONObject(response.body().string() + "");
                        if (jsonObject.getString("status").equals("200")) {

                            // The worker thread copies score and score_limit from "data" into
                            // fields before sending message 100, so the handler reads values that
                            // are already set.
                            new Thread(){
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        score = jsonObject.getJSONObject("data").getString("score");
                                        score_limit = jsonObject.getJSONObject("data").getString("score_limit");

                                        mHandler.sendEmptyMessageDelayed(100,0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();

                        }else if(jsonObject.getString("status").equals("1245")){
                            new Thread(){
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        mHandler.sendEmptyMessageDelayed(101,0);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }else if(jsonObject.getString("status").equals("1101")){
                            new Thread(){

                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        mHandler.sendEmptyMessageDelayed(200,0);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }else if(jsonObject.getString("status").equals("1126")){
                            new Thread(){

                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        mHandler.sendEmptyMessageDelayed(300,0);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }
                        else{
                            // Any other status only shows an upload-failed toast; the screen and
                            // its content remain.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Fabu.this.getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }catch (Exception e){
                        // A reply that is not JSON, or lacks "status", ends here after the HUD has
                        // already been dismissed.
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {

        }
    }
    /**
     * Written on a helper thread and read in handleMessage for code 100.
     */
    String score, score_limit;
    JSONObject jsonObject;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so handleMessage can touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 100:
                // A score_limit of "1" means the limit message is shown instead of the points. For
                // example, score "5" with score_limit "0" shows "积分+5". Either way the activity
                // returns result code 100 to its caller and closes.
                if(!score_limit.equals("1")) {
                    Dialog.toastCenter("积分+" + score, getActivity());
                }else{
                    Dialog.toast("当日积分增加已达上限!", getActivity());
                }
                    Intent intent =new Intent();
                    setResult(100,intent);
                    finish();

                break;
                case 101:
                    // The activity stays open so the text can be edited and sent again.
                    Toast.makeText(getActivity(),"请不要发表不适当的言论",Toast.LENGTH_SHORT).show();
                break;
                case 200:
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
                break;
                case 300:
                    Isyouke isyouke = new Isyouke();
                    isyouke.Miyao(getActivity(), "all");
                break;

            }
        }
    };


    /**
     * The cases are told apart by request code alone; only the camera branch also checks
     * resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 拍照的请求标志
         */

        File temp = new File(SDPathUtils.getCachePath() ,"temp.jpg");
        // This branch handles the camera result.
        // It reads temp.jpg directly because photoCamera passes that file as EXTRA_OUTPUT, so it
        // does not use data; a cancelled shot is skipped.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            try {
                // Inserting into the media store and broadcasting a scan makes the photo visible
                // to gallery apps. A failed insert is only logged, and cropping still starts.
                MediaStore.Images.Media.insertImage(getContentResolver(), temp.getAbsolutePath(), temp.getName(), null);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + temp.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            startPhotoZoomCut(Uri.fromFile(temp));


        } else if (requestCode == RESULT_LOAD_IMAGE) {
            if (data != null){
                // 照片的原始资源地址
                startPhotoZoomCut(data.getData());
            }


        } else if (requestCode == SELECT_ALBUM) {
            if (data != null) {
                data(data);
            }
        } else if (requestCode == CUT_PHOTO_REQUEST && data != null) {
            setPicToView(data);
            SelectInit();
        }
    }

    /**
     * Reads the "imagelist" extra from the album picker. It skips empty entries and the literal
     * text "null", and appends the rest without removing duplicates. The extra must be present,
     * because the list is iterated directly.
     */
    private void data(Intent data) {
        List<String> pathList = (List<String>) data.getSerializableExtra("imagelist");
        for (String string : pathList) {
            if (!TextUtils.isEmpty(string) && !"null".equals(string)) {
                picList.add(string);
            }
        }
        SelectInit();


    }

    /**
     * 初始化
     */
    private void SelectInit() {
        // Column count s is picList.size() + 1 while under nine pictures, where the extra column
        // is the add cell, and just picList.size() from nine on. Cell width is (int)(9.4 ×
        // float_dp). For example, with float_dp = 3 px and two pictures, s = 3, the cell is 28 px
        // and the grid is 84 px wide.
        int max = 9;
        float one = this.getResources().getDimension(R.dimen.float_dp);
        // A fresh adapter is built on every call, so it always reflects the current picList.
        picAdapter = new SelectGridAdapter(this, picList, 1);
        picAdapter.setDelOnClickListener(new picDelOnClickListener());
        int s = 0 ;
        picAdapter.setSelectedPosition(0);
        if (picList.size() < max) {
            s = picList.size() + 1;
        } else {
            s = picList.size();
        }
        final int width = s * (int) (9.4f * one);
        ViewGroup.LayoutParams params = gvPics.getLayoutParams();
        params.width = width;
        gvPics.setLayoutParams(params);
        gvPics.setColumnWidth((int) (9.4f * one));
        gvPics.setStretchMode(GridView.NO_STRETCH);
        gvPics.setNumColumns(s);
        gvPics.setAdapter(picAdapter);
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                try {
                    // The position one past the last picture is the add cell. It opens the source
                    // chooser only while external storage is mounted; any other position opens the
                    // viewer at that index with the whole list.
                    if (arg2 == picList.size()) {
                        String status = Environment.getExternalStorageState();
                        if (Environment.MEDIA_MOUNTED.equals(status)) {
                            showSheetDialog();
                        } else {
                            Toast.makeText(getApplicationContext(), "SD卡已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent=new Intent(getActivity(), PhotoviewActivity.class);
                        intent.putExtra("index",arg2);
                        intent.putExtra("datalist", (Serializable) picList);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });
        // Scrolls to the far right once, so the add cell or newest picture is in view. The
        // listener removes itself, and returning false cancels that one draw pass so the next
        // frame shows the scrolled position.
        hsvPics.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        hsvPics.scrollTo(width, 0);
                        hsvPics.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        return false;
                    }
                });
    }

    private class picDelOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is parsed to an int, so the remove(int) overload removes by index, not by
            // value.
            picList.remove(Integer.parseInt(v.getTag().toString()));
            SelectInit();
        }
    }


    /**
     * 将图片显示自定义dialog
     */
    private void showSheetDialog() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_photo_choose_dialog,
                null);
        final android.app.Dialog dialog = new android.app.Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        // Together with the full width below, this positions the chooser as a sheet along the
        // bottom of the screen.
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
                    // Both camera and storage permission are required. If either is missing, both
                    // are requested under code 222 and the early return leaves the dialog open;
                    // onRequestPermissionsResult resumes the flow.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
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
                    // The album needs only the storage permission, which is requested under code
                    // 223; the flow resumes in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 223);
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
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            //开启摄像头的处理
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoCamera();
                } else {
                    Toast.makeText(getActivity(), "获取相机权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            //选择相册的处理
            case 223:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoAlbum();
                } else {
                    Toast.makeText(getActivity(), "获取相册权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 打开摄像头拍照
     */
    private void photoCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Before Android N a file Uri is passed directly. From N on, exposing a file Uri in an
        // intent throws FileUriExposedException, so a FileProvider content Uri with a read grant
        // is used instead. Both write to the temp.jpg that onActivityResult reads.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SDPathUtils.getCachePath(), "temp.jpg")));
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        } else {
            //Android7.0以上要通过FileProvider将File转化为Uri
            File file = new File(SDPathUtils.getCachePath(), "temp.jpg");
            Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.zhilincommunity_camera_photos.fileprovider", file);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        }
    }

    /**
     * 从相册中选取照片
     */
    private void photoAlbum() {
        // The current picture count is passed as listSize. The chosen paths come back under
        // SELECT_ALBUM and are handled by data.
        Intent intent = new Intent(getActivity(), SelectPicActivity.class);
        intent.putExtra("requestCode", SELECT_ALBUM);
        intent.putExtra("listSize", picList.size());
        startActivityForResult(intent, SELECT_ALBUM);
    }


    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoomCut(Uri uri) {
        // The crop screen receives the image Uri and returns under CUT_PHOTO_REQUEST with the
        // result as a "bitmap" byte array, which setPicToView reads.
        Intent intent = new Intent(getActivity(), ImageRotateActivity.class);
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(intent, CUT_PHOTO_REQUEST);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // Decodes the crop result. If decoding yields null, nothing is saved or added.
        byte[] bis = picdata.getByteArrayExtra("bitmap");
        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        localImg = System.currentTimeMillis() + ".JPEG";
        if (bitmap != null) {
            // The path is formed by plain concatenation, so getCachePath must end with a separator
            // for the saved file and the listed path to match.
            SDPathUtils.saveBitmap(bitmap, localImg);
            LogCatUtils.i("本地图片绑定", SDPathUtils.getCachePath() + localImg);
            try {
                SDPathUtils.saveBitmap2(bitmap, localImg);
            } catch (Exception e) {
            }

            // The media-store entry is made for DCIM/Camera/<name> on external storage; if that
            // file is missing, the FileNotFoundException is only logged.
            File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + localImg);
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Only the cache copy's path enters picList, so both preview and upload use that file.
            picList.add(SDPathUtils.getCachePath() + localImg);
            SelectInit();
        }
    }

}
