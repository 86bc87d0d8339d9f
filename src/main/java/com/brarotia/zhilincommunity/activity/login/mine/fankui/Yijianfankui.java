/*
 * Collects a feedback title, body and up to a few pictures, then posts them as one multipart form
 * and acts on the server's status code. Pictures enter picList from three paths: the camera writes
 * temp.jpg, which goes through ImageRotateActivity; a single gallery image goes through the same
 * activity; SelectPicActivity returns a list of paths. After each change SelectInit rebuilds the
 * horizontal grid. The network callback runs off the UI thread, so results reach the UI either
 * through runOnUiThread or through mHandler, which turns the codes 100, 200 and 300 into finishing
 * the screen, opening TuichuLogin or calling Isyouke.Miyao.
 */
package com.brarotia.zhilincommunity.activity.login.mine.fankui;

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

/**
 * 意见反馈
 */

public class Yijianfankui extends BaseActivity implements View.OnClickListener {

    private LinearLayout tv_back;
    private LinearLayout ll_topbar;
    private TextView tijiao;
    private EditText title;
    private EditText text;

    /**
     * These location and identity fields stay empty strings until initData copies them from
     * preferences, and each preference read also defaults to "", so a missing key is sent as an
     * empty value.
     */
    private String province = "";//省
    private String city = "";//市
    private String area = "";//区
    private String shequ_id = "";//小区id
    private String community_id = "";//社区id
    private String owner_id = "";//用户id

    // 图片
    private HorizontalScrollView hsvPics;
    /**
     * The grid sits inside hsvPics, and SelectInit sizes it to exactly its column count so the
     * scroll view can slide it sideways.
     */
    private GridView gvPics;
    private SelectGridAdapter picAdapter;
    /**
     * Holds local file paths in display order; a position in the grid is an index into this list,
     * and commit uploads every entry.
     */
    private List<String> picList;
    /**
     * Each of these four request codes is matched in onActivityResult to choose how the returned
     * intent is read.
     */
    public static final int TAKE_PICTURE = 1;//打开照相机
    public static final int RESULT_LOAD_IMAGE = 2;//打开相册
    public static final int CUT_PHOTO_REQUEST = 3;//照片剪切处理
    public static final int SELECT_ALBUM = 4;//多选照片
    /**
     * Holds the file name of the most recent cropped picture, built in setPicToView and used for
     * both the cache copy and the gallery copy.
     */
    private String localImg;


    /**
     * Returns the activity itself so that anonymous listeners and callbacks, where this would mean
     * the inner object, can still pass it as a context.
     */
    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_yijianfankui_main_activity);

        // initView must run first, because it creates picList before SelectInit reads it, and the
        // views must exist before any listener touches them.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));//统一设置顶部bar

        tv_back =$(R.id.tv_back,this);
        tijiao =$(R.id.mine_fankui_tijiao,this);
        title = $(R.id.fankui_title);
        text = $(R.id.fankui_text);

        hsvPics = $(R.id.hsv_pics);
        gvPics = $(R.id.gv_pics);

        // picList has to exist before SelectInit on the next line, which hands it to the adapter
        // and reads its size.
        picList = new ArrayList<>();

        SelectInit();
    }

    @Override
    public void initData() {
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");//用户ID
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        area =PreferenceUtils.getPrefString(this, "login_area", "");
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        community_id = PreferenceUtils.getPrefString(this, "login_community_id", "");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Only the submit and back views are routed here; any other id does nothing.
        switch (v.getId()){
            case R.id.mine_fankui_tijiao:
                panduan();
                break;


            case R.id.tv_back:
                finish();
                break;



            default:
                break;
        }

    }
    /*判空*/
    private void panduan(){
        // Both fields are trimmed first, so input made only of spaces counts as empty; the title
        // is checked before the body, and the request is sent only when both hold text.
        if(title.getText().toString().trim().equals("")){
            Dialog.toast("请输入标题", this);
            return;
        }else if(text.getText().toString().trim().equals("")){
            Dialog.toast("请输入意见", this);
            return;
        }else{
                commit();
        }
    }

    /*提交意见*/
    private void commit() {
        // The loading HUD is dismissed by message 100 in mHandler, or with the failure toast.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        // 图片
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        // Every picture is compressed and labelled image/png whatever its real format, and an
        // empty picList simply yields a form with text fields only.
        String url = StringUrl.getStringUrl(96);// 拼接的地址
        OkHttpClient client = new OkHttpClient();
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String path : picList) {
                // Each path is replaced by the file that ImageCompressUtil.getimage returns, and
                // the parts are added in list order under the same repeated name file[].
                File file = ImageCompressUtil.getimage(path);// 1，压缩图片
                // 属性文件形式
                builder.addFormDataPart("file[]", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
            }

            // 通过Post表单的方式上传(表单的类型为键值对)
            builder.addFormDataPart("owner_id", MD5Util.str2HexStr(owner_id));//用户id
            builder.addFormDataPart("province", MD5Util.str2HexStr(province));//省
            builder.addFormDataPart("city", MD5Util.str2HexStr(city));//市
            builder.addFormDataPart("area", MD5Util.str2HexStr(area));//区
            builder.addFormDataPart("shequ_id", MD5Util.str2HexStr(shequ_id));//小区id
            builder.addFormDataPart("community_id", MD5Util.str2HexStr(community_id));//社区id
            builder.addFormDataPart("title",MD5Util.str2HexStr(title.getText().toString().trim()));//标题
            builder.addFormDataPart("content",MD5Util.str2HexStr(text.getText().toString().trim()));//意见内容

            // A second owner_id part is added here from preferences, together with login_key;
            // these pass through MD5Util.str2HexStr, while secret_key is sent as stored.
            builder.addFormDataPart("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_owner_id", "")));
            builder.addFormDataPart("login_key", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_key", "")));
            builder.addFormDataPart("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", ""));
            RequestBody requestBody = builder.build();
            // 2,创建请求对象
            Request request = new Request.Builder().url(url).post(requestBody).build();


            // 发送请求
            client.newCall(request).enqueue(new okhttp3.Callback() {
                // OkHttp calls this on a background thread, so the HUD and the toast are handled
                // through runOnUiThread.
                @Override
                public void onFailure(Call call, IOException e) {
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
                        // The body is read once as a string; a body that does not parse as JSON,
                        // or that lacks a status key, throws and lands in the catch below.
                        final JSONObject jsonObject = new JSONObject("" + response.body().string());
                        // The status is compared as a string: "200" leads to message 100, "1101"
                        // to message 200, "1126" to message 300, and anything else to the failure
                        // toast.
                        if (jsonObject.getString("status").equals("200")) {
                            // Each branch starts a short thread that sleeps 100 ms and then sends
                            // the code to mHandler with zero delay.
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
                            // Message 200 makes mHandler open TuichuLogin through
                            // CommonUtil.toActivity.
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
                        }else if (jsonObject.getString("status").equals("1126")) {
                            // Message 300 makes mHandler call Isyouke.Miyao with the argument
                            // "all".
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
                        } else {
                            // Any other status dismisses the HUD and shows the image-upload
                            // failure toast on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SimpleHUD.dismiss();
                                    Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    }catch (Exception e){
                        // A read or parse error is only printed; no message is sent and no toast
                        // is shown.
                        e.printStackTrace();
                    }

                }
            });
        }catch (Exception e){
            e.getMessage();
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that creates it; this field is set
     * while the activity is constructed on the main thread, so handleMessage can touch views
     * directly.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On success the HUD is closed, a confirmation toast is shown and the activity
                // finishes, which drops any pictures still in picList.
                case 100:
                    SimpleHUD.dismiss();
                    Dialog.toast("提交成功",Yijianfankui.this);
                    finish();
                    break;
                // Only the success case dismisses the HUD; codes 200 and 300 leave that to the
                // screens or helpers they open.
                case 200:
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(),TuichuLogin.class),true);
                    break;
                case 300:
                    Isyouke isyouke = new Isyouke();
                    isyouke.Miyao(getActivity(), "all");
                    break;
                default:
                    break;
            }
        }
    };


    private class picDelOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag holds the tapped picture's position as text; parsing it to an int picks the
            // remove(int index) overload rather than remove(Object), and the grid is then rebuilt
            // so that the later positions shift down.
            picList.remove(Integer.parseInt(v.getTag().toString()));
            SelectInit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is read from the same cache file, temp.jpg, that photoCamera passed as
        // EXTRA_OUTPUT, so the two names must stay in step.
        File temp = new File(SDPathUtils.getCachePath(), "temp.jpg");
        // Only the camera branch checks RESULT_OK; the other branches act whenever data is not
        // null.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {//拍照
            try {
                // The captured file is registered with MediaStore and announced to the media
                // scanner; if the file is missing, the exception is printed and the crop step
                // still runs.
                MediaStore.Images.Media.insertImage(getContentResolver(), temp.getAbsolutePath(), temp.getName(), null);
                Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + temp.getAbsolutePath()));
                sendBroadcast(intent1);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            startPhotoZoomCut(Uri.fromFile(temp));
        } else if (requestCode == RESULT_LOAD_IMAGE) {//从本地 获取图片
            if (data != null) {
                startPhotoZoomCut(data.getData());
            }
        } else if (requestCode == SELECT_ALBUM) {
            if (data != null) {
                data(data);
            }
        } else if (requestCode == CUT_PHOTO_REQUEST) {//定义这个值是为了可以区分返回的是拍照 还是相册的 不同的处理方式
            if (data != null) {
                setPicToView(data);
                SelectInit();
            }
        }
    }


    private void data(Intent data) {
        List<String> pathList = (List<String>) data.getSerializableExtra("imagelist");
        for (String string : pathList) {
            // Entries that are empty or are the literal text "null" are skipped; every other path
            // is appended after the existing pictures.
            if (TextUtils.isEmpty(string) || "null".equals(string)) {

            } else {
                picList.add(string);
            }
        }
        SelectInit();
    }


    /**
     * A new adapter is built on each call, so this must run after every change to picList for the
     * grid and its click positions to stay in step.
     */
    private void SelectInit() {//图片路径 选择图片回调初始化
        // With fewer than four pictures an extra column is kept for the add cell; from four on,
        // the columns equal the picture count, so the add cell has no column.
        int xzPic = 4;
        int numCols = 0;
        float baseDp = getResources().getDimension(R.dimen.float_dp);
        picAdapter = new SelectGridAdapter(this, picList, 1);
        picAdapter.setDelOnClickListener(new picDelOnClickListener());
        picAdapter.setSelectedPosition(0);

        if (picList.size() < xzPic) {
            numCols = picList.size() + 1;
        } else {
            numCols = picList.size();
        }

        ViewGroup.LayoutParams params = gvPics.getLayoutParams();

        // Each column is 9.4 times the float_dp dimension, cut to an int; if that dimension were
        // 10 px, a column would be 94 px, and two pictures would give three columns and a width of
        // 282 px.
        final int width = numCols * (int) (baseDp * 9.4f);
        params.width = width;
        gvPics.setLayoutParams(params);
        gvPics.setColumnWidth((int) (baseDp * 9.4f));
        gvPics.setStretchMode(GridView.NO_STRETCH);
        gvPics.setNumColumns(numCols);
        gvPics.setAdapter(picAdapter);
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                try {
                    // The position just past the last picture is the add cell; any smaller
                    // position is an existing picture.
                    if (arg2 == picList.size()) {
                        String sdcardState = Environment.getExternalStorageState();
                        // The picker sheet opens only while external storage reports
                        // MEDIA_MOUNTED; otherwise a toast explains why.
                        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                            showSheetDialog();
                        } else {
                            Toast.makeText(getApplicationContext(), "SD卡已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The viewer receives the tapped index and the whole list; the cast works
                        // because picList is an ArrayList, which is Serializable.
                        Intent intent = new Intent(getActivity(), PhotoviewActivity.class);
                        intent.putExtra("index", arg2);
                        intent.putExtra("datalist", (Serializable) picList);
                        startActivity(intent);
                    }
                } catch (Exception e) {

                }

            }
        });

        // The listener waits until layout gives the new width, scrolls to the right end so the
        // newest cell shows, removes itself so it runs only once, and returns false to skip that
        // one draw pass.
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
     * 调用摄像头拍照 调取相册
     */
    private void showSheetDialog() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_photo_choose_dialog, null);
        // This builds a full-width sheet with the transparent frame style; setting y to the
        // display height pushes it to the bottom of the screen.
        final android.app.Dialog dialog = new android.app.Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 设置显示位置
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Button btn_to_camera = (Button) view.findViewById(R.id.btn_to_camera);
        btn_to_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The camera needs both camera and storage permission; if either is missing,
                    // both are requested under code 222.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},  222);
                        // Returning here skips dismiss, so the sheet stays open while the
                        // permission prompt shows; onRequestPermissionsResult then continues the
                        // action.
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
        Button btn_to_photo = (Button) view.findViewById(R.id.btn_to_photo);
        btn_to_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The album path needs only storage permission, requested under code 223.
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
        Button btn_to_cancel = (Button) view.findViewById(R.id.btn_to_cancel);
        btn_to_cancel.setOnClickListener(new View.OnClickListener() {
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
                // Only the first grant result is checked, which for 222 is the camera permission
                // because it is listed first in the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoCamera();
                } else {
                    Toast.makeText(getActivity(), "获取相机权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case 223:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoAlbum();
                } else {
                    Toast.makeText(getActivity(), "获取相册权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void photoCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 如果大于等于7.0使用FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 a file uri cannot be handed to another app, so the path goes
            // through FileProvider; the authority string must match the provider declared in the
            // manifest.
            Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.zhilincommunity_camera_photos.fileprovider", new File(com.brarotia.zhilincommunity.selecting.SDPathUtils.getCachePath(), "temp.jpg"));
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Both branches write to cache temp.jpg, overwriting any earlier capture, and report
            // back under TAKE_PICTURE.
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        } else {
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(com.brarotia.zhilincommunity.selecting.SDPathUtils.getCachePath(), "temp.jpg")));
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        }
    }

    private void photoAlbum() {
        Intent i = new Intent(getActivity(), SelectPicActivity.class);
        i.putExtra("requestCode", SELECT_ALBUM);//直接调用sleectPicActiity
        // The current picture count is passed so the picker can see how many slots are already
        // taken.
        i.putExtra("listSize", picList.size());
        startActivityForResult(i, SELECT_ALBUM);
    }


    /**
     * 剪切图片
     */
    public void startPhotoZoomCut(Uri uri) {
        // ImageRotateActivity receives the image uri and is expected to return the edited picture
        // as a byte-array extra named "bitmap".
        Intent intent2 = new Intent(getActivity(), ImageRotateActivity.class);
        intent2.setDataAndType(uri, "image/*");
        startActivityForResult(intent2, CUT_PHOTO_REQUEST);

    }


    private void setPicToView(Intent picdata) {
        Bitmap bitmap = null;
        // The picture arrives as encoded bytes rather than a path, so it is decoded before saving;
        // decodeByteArray returns null for bytes it cannot decode, and then nothing is saved or
        // added.
        byte[] bis = picdata.getByteArrayExtra("bitmap");
        bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        // The name comes from the current time in milliseconds plus .JPEG, so each crop gets its
        // own file.
        localImg = System.currentTimeMillis() + ".JPEG";
        if (bitmap != null) {
            // A copy goes into the cache folder; the path that follows is the one shown in the
            // grid and later uploaded.
            SDPathUtils.saveBitmap(bitmap, localImg);
            LogCatUtils.i("本地图片绑定", SDPathUtils.getCachePath() + localImg);

            //存到相册
            try {
                SDPathUtils.saveBitmap2(bitmap, localImg);
            } catch (Exception e) {
            }
            // The gallery copy is expected under DCIM/Camera with the same name, and that path is
            // registered with MediaStore and the media scanner.
            File temp = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + localImg);
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), temp.getAbsolutePath(), temp.getName(), null);
                Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + temp.getAbsolutePath()));
                sendBroadcast(intent1);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }


            // The cache path, not the gallery copy, is added to picList, and the grid is rebuilt
            // to show it.
            picList.add(SDPathUtils.getCachePath() + localImg);
            SelectInit();
        }

    }

}
