/*
 * Lets a logged-in owner publish a trade post: pick a trade type and a category in a wheel picker,
 * attach photos from the camera or an album picker, then submit everything as one multipart
 * upload. Camera shots go through ImageRotateActivity and setPicToView, and album picks go through
 * data(). Both routes end in picList, and SelectInit redraws the horizontal photo grid after every
 * change. commit() sends picList together with the login values read in initData and the chosen
 * ids. The OkHttp callback runs off the main thread and hands its outcome to mHandler, which ends
 * the screen with result code 100 on success.
 */
package com.brarotia.zhilincommunity.activity.login.community.tiaosaoshichang;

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
import android.view.KeyEvent;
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
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.TiaosaoshichangBean;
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
import zuo.biao.library.util.Log;
import zuo.biao.library.util.LogCatUtils;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/*
 * 发布交易帖
 * */
public class Fabu extends BaseActivity implements View.OnClickListener {
    private LinearLayout news_back,ll_topbar;
    private TextView leixing,fenlei,queren;
    private EditText desc;
    /**
     * 拍照
     */
    public static final int TAKE_PICTURE = 1; 		//照相发送数据
    /**
     * 相册
     */
    public static final int RESULT_LOAD_IMAGE = 2; 	//相册发送数据
    /**
     * 裁剪
     */
    public static final int CUT_PHOTO_REQUEST = 3;  //矫正图片
    /**
     * 选择相册
     */
    public static final int SELECT_ALBUM = 4;       //相册选择完成
    // 九宫格
    private GridView gvPics;
    HorizontalScrollView hsv_pics;
    /**
     * 九图
     */
    private SelectGridAdapter picAdapter;
    /**
     * Ordered local paths of the attached photos; the grid shows them, the preview screen receives
     * them, delete buttons remove from them by index, and commit uploads each one.
     */
    private List<String> picList;
    /**
     * 本地图片路径
     */
    private String localImg;
    /**
     * Hidden again whenever a picker choice is confirmed.
     */
    private View vMasker;
    /**
     * Replaced by a new picker each time one opens, so onKeyDown always checks the most recently
     * shown picker.
     */
    OptionsPickerView pvOptions;
    /**
     * Shared item list for both pickers, cleared and refilled on every opening; the confirm
     * listener reads the label at the selected index from it.
     */
    private ArrayList<String> provinceItems = new ArrayList<>();
    /**
     * Passed in by the caller under the "class" extra; its icon entries supply the categories
     * after the eight fixed ones.
     */
    TiaosaoshichangBean.DataBean tsBean;
    /**
     * Both ids stay empty strings until the matching picker is confirmed, and commit sends
     * whatever they hold at that moment.
     */
    String leixing_id = "";
    String fenlei_id = "";
    String province="";
    String city="";
    String area = "";
    String shequ_id = "";
    String community_id = "";
    String owner_id = "";
    /**
     * Written by the network callback thread and read by the worker thread it starts; score and
     * score_limit are set there before message 100 is sent, so the handler reads values that are
     * already filled.
     */
    JSONObject jsonObject;
    String score;
    String score_limit;
    /**
     * Runs on the main thread and receives the message codes that commit's worker threads send:
     * 100 after a "200" status, 200 after "1101", 300 after "1126".
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    SimpleHUD.dismiss();
                    // A score_limit of "1" shows the daily-limit notice instead of the points
                    // gained.
                    if (!score_limit.equals("1")){
                        Dialog.toastCenter("积分+"+score, getActivity());
                    }else {
                        Dialog.toast("当日积分增加已达上限!", getActivity());
                    }
                    Intent itt = new Intent();
                    // Result code 100 tells the launching screen that a post was published before
                    // this screen closes.
                    Fabu.this.setResult(100, itt);
                    Fabu.this.finish();
                    break;
                case 200:
                    // The true flag is passed through to CommonUtil.toActivity together with the
                    // intent for TuichuLogin.
                    Intent ittt = new Intent(getActivity(), TuichuLogin.class);
                    CommonUtil.toActivity(getActivity(),ittt,true);
                    break;
                case 300:
                    new Isyouke().Miyao(getActivity(), "all");
                    break;
            }
        }
    };

    @NonNull
    @Override
    public BaseActivity getActivity(){
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiaosaoshichang_fabu_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // Built here as well so that onKeyDown can call isShowing before the user has opened any
        // picker.
        pvOptions  = new OptionsPickerView<>(this);
        vMasker = $(R.id.vMasker);
        ll_topbar=$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        // The views looked up with this as a second argument are the ones whose ids onClick
        // switches on.
        news_back = $(R.id.news_back,this);
        leixing=$(R.id.fabu_leixing,this);
        fenlei = $(R.id.fabu_fenlei,this);
        desc = $(R.id.fabu_desc);
        queren = $(R.id.fabu_queren,this);
        hsv_pics = $(R.id.hsv_pics);
        gvPics = $(R.id.gv_pics);
        picList = new ArrayList<String>();
        // Draws the grid once with an empty list, which leaves only the add cell.
        SelectInit();
    }

    @Override
    public void initData() {
        //获取登录保留信息，当前业主id，省，市，区，镇
        owner_id = PreferenceUtils.getPrefString(this,"login_owner_id","");
        province = PreferenceUtils.getPrefString(this,"login_province","");
        city = PreferenceUtils.getPrefString(this,"login_city","");
        area = PreferenceUtils.getPrefString(this,"login_area","");
        shequ_id = PreferenceUtils.getPrefString(this,"login_shequ_id","");
        community_id = PreferenceUtils.getPrefString(this,"login_community_id","");
        // Stays null if the caller set no "class" extra; the category picker reads it when it
        // opens.
        tsBean = (TiaosaoshichangBean.DataBean)getIntent().getSerializableExtra("class");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both pickers share initPickerAddress; the argument picks which item list and which
            // id field are used.
            case R.id.fabu_leixing://交易类型
                initPickerAddress(1);
                break;
            case R.id.fabu_fenlei://交易分类
                initPickerAddress(2);
                break;
            case R.id.fabu_queren://发布
                commit();
                break;
            case R.id.news_back://返回
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Builds the upload from picList and the form state and enqueues it, so it returns before the
     * server answers. A failure while building the request is handled in the catch at the end, and
     * network failures and unknown statuses are handled in the callback.
     */
    private void commit(){
        // The loading HUD is dismissed in the handler's success branch or when the upload fails.
        SimpleHUD.showLoadingMessage(context, "正在提交", true);
        //设置编码方式
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");//mdeia type
        //Step 2:创建网络请求路径(URL)
        String url = StringUrl.getStringUrl(54);//图片上传
        //Step 3:创建网络会话请求对象(OKHttpClient Call Callback)
        OkHttpClient client = new OkHttpClient();
        // Any exception while compressing images or building the body lands in the outer catch,
        // which removes the HUD and shows the failure toast on the calling thread.
        try {
            //Step 4:创建网络请求参数(RequestBody Request)
            //Step 1创建RequestBody对象 构建请求体
            MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Each photo becomes its own "file[]" part in picList order; with an empty list the
            // request carries only the text fields.
            for (String path : picList) {
                //图片路径
                File f = ImageCompressUtil.getimage(path);
                // The part is labelled image/png whatever format ImageCompressUtil produced; the
                // file name sent is that of the compressed file.
                requestBodyBuilder.addFormDataPart("file[]", f.getName(),
                        RequestBody.create(MEDIA_TYPE_PNG, f));
            }
            //添加请求参数
            requestBodyBuilder.addFormDataPart("owner_id", (MD5Util.str2HexStr(owner_id)));
            // Every text field except secret_key is passed through MD5Util.str2HexStr before it is
            // added.
            requestBodyBuilder.addFormDataPart("type", (MD5Util.str2HexStr(leixing_id)));
            requestBodyBuilder.addFormDataPart("class_id", (MD5Util.str2HexStr(fenlei_id)));
            requestBodyBuilder.addFormDataPart("desc", (MD5Util.str2HexStr(desc.getText().toString())));
            requestBodyBuilder.addFormDataPart("province", (MD5Util.str2HexStr(province)));
            requestBodyBuilder.addFormDataPart("city", (MD5Util.str2HexStr(city)));
            requestBodyBuilder.addFormDataPart("area",  (MD5Util.str2HexStr(area)));
            requestBodyBuilder.addFormDataPart("shequ_id",  (MD5Util.str2HexStr(shequ_id)));
            requestBodyBuilder.addFormDataPart("community_id",  (MD5Util.str2HexStr(community_id)));
            // A second owner_id part is added, this one read directly from preferences.
            requestBodyBuilder.addFormDataPart("owner_id",  (MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_owner_id", ""))));
            requestBodyBuilder.addFormDataPart("login_key",  (MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_key", ""))));
            // The stored Owner_key value goes into the form as stored, without str2HexStr.
            requestBodyBuilder.addFormDataPart("secret_key", (PreferenceUtils.getPrefString(context, "Owner_key", "")));

            // Logs the encoded location and id values that were added to the form.
            Log.e("qingqiu-->",MD5Util.str2HexStr(owner_id) + "--"+ MD5Util.str2HexStr(leixing_id) + "--"
                    + MD5Util.str2HexStr(fenlei_id) + "--" + MD5Util.str2HexStr(province) + "--" +
                    MD5Util.str2HexStr(city) + "--" + MD5Util.str2HexStr(area) + "--" +
                    MD5Util.str2HexStr(community_id));
            //创建RequestBody对象
            RequestBody requestBody = requestBodyBuilder.build();
            //创建Request对象
            Request request = new Request.Builder().url(url).post(requestBody).build();
            //Step 5:发送网络请求(okhttpClient 发送请求)
            Call mcall = client.newCall(request);
            //Step 6:接收服务器返回数据
            mcall.enqueue(new Callback() {
                //请求失败
                @Override
                public void onFailure(Call call, final IOException e) {
                    // OkHttp callbacks run on a background thread, so the HUD and the Toast have
                    // to be moved onto the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SimpleHUD.dismiss();
                            Toast.makeText(getActivity(),"图片上传失败",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                //请求成功
                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    //将服务器返回的字符串转为json对象
                    try {
                        // response.body().string() reads the whole body once; the parsed object is
                        // stored in the field so that the worker thread below can read it.
                        jsonObject = new JSONObject("" + response.body().string());
                        if (jsonObject.getString("status").equals("200")) {
                            // Each status branch waits 100 ms on a new thread and then posts to
                            // mHandler, which does the UI work on the main thread.
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        // score and score_limit come from the nested data object;
                                        // if either is missing, the exception is caught here and
                                        // message 100 is never sent.
                                        score = jsonObject.getJSONObject("data").getString("score");
                                        score_limit = jsonObject.getJSONObject("data").getString("score_limit");
                                        mHandler.sendEmptyMessageDelayed(100, 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                };
                            }.start();
                        }else if (jsonObject.getString("status").equals("1101")){
                            // Status "1101" leads, through message 200, to the TuichuLogin screen.
                            new Thread() {
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        mHandler.sendEmptyMessageDelayed(200, 0);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                };
                            }.start();
                        }else if (jsonObject.getString("status").equals("1126")){
                            // Status "1126" leads, through message 300, to Isyouke().Miyao with
                            // "all".
                            new Thread() {
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        mHandler.sendEmptyMessageDelayed(300, 0);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                };
                            }.start();
                        }else {
                            // 回调不在主线程，Toast需切回主线程显示
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SimpleHUD.dismiss();
                                    Toast.makeText(getActivity(),"图片上传失败",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Runs on the calling thread, so the HUD and the Toast can be used directly here.
            SimpleHUD.dismiss();
            Toast.makeText(getActivity(),"图片上传失败",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 交易类型/分类选择器
     */
    private void initPickerAddress(final int type){
        //选项选择器
        provinceItems.clear();
        // A fresh picker each time drops any listener or items left from the other picker type.
        pvOptions  = new OptionsPickerView<>(this);
        if (type == 1){
            provinceItems.add("赠送");
            provinceItems.add("出让");
            provinceItems.add("拍卖");
            pvOptions.setTitle("交易类型");
            pvOptions.setPicker(provinceItems);
            pvOptions.setLabels("");
        }else if (type == 2){
            provinceItems.add("电脑数码");
            provinceItems.add("母婴用品");
            provinceItems.add("服装鞋帽");
            provinceItems.add("箱包世界");
            provinceItems.add("家居家具");
            provinceItems.add("玩具乐器");
            provinceItems.add("图书音像");
            provinceItems.add("美容保健");
            //透传过来的数据循环添加
            for (int x = 0;x < tsBean.getIcon().size();x++){
                // Server-supplied categories come after the eight fixed ones, so picker index 8 is
                // icon 0, index 9 is icon 1, and so on.
                provinceItems.add(tsBean.getIcon().get(x).getClass_name());
            }
            pvOptions.setPicker(provinceItems);
            pvOptions.setLabels("");
        }
        // With setSelectOptions(0,0,0) the wheel always opens on the first entry rather than on
        // the previous choice.
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);

        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0,0 );
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            // Only options1 matters for these single-column pickers; the confirmed choice fills
            // both the label and the matching id.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                if (type == 1){
                    String tx = provinceItems.get(options1);
                    leixing.setText(tx);
                    // The type id follows the label text: gift gives "1", transfer gives "2",
                    // auction gives "3".
                    if (tx.equals("赠送")){
                        leixing_id = 1+"";
                    }else if (tx.equals("出让")){
                        leixing_id = 2+"";
                    }else if (tx.equals("拍卖")){
                        leixing_id = 3+"";
                    }
                }else if (type == 2){
                    String tx = provinceItems.get(options1);
                    fenlei.setText(tx);
                    // The eight fixed categories map to ids one above their index, so index 3
                    // gives "4".
                    if (options1 < 8) {
                        fenlei_id = (options1+1)+"";
                    }else {
                        // Later entries take the server id of the icon entry, offset by the eight
                        // fixed ones; index 9 gives getIcon().get(1).getId().
                        fenlei_id = tsBean.getIcon().get(options1-8).getId();
                    }
                    Log.e("--->",options1+fenlei_id);
                }
                vMasker.setVisibility(View.GONE);
            }
        });

        // The selection is applied only through the confirm listener; cancelling leaves the labels
        // and ids unchanged.
        pvOptions.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a picker is showing, Back closes it and the key is consumed, so the screen stays
        // open.
        if(keyCode == KeyEvent.KEYCODE_BACK && pvOptions.isShowing()){
            pvOptions.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same cache file that photoCamera told the camera to write to.
        File temp = new File(SDPathUtils.getCachePath(), "temp.jpg");
        // Only the camera branch checks RESULT_OK; the other branches proceed whenever data is not
        // null.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {// 拍照
            try {
                // 保存到系统的相册
                MediaStore.Images.Media.insertImage(
                        getContentResolver(),
                        temp.getAbsolutePath(), temp.getName(), null);
                // The media-scanner broadcast makes the saved shot show up in gallery apps.
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                .parse("file://" + temp.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // A camera photo goes through the rotate screen like an album pick, and arrives back
            // under CUT_PHOTO_REQUEST.
            startPhotoZoomCut(Uri.fromFile(temp));

        } else if (requestCode == RESULT_LOAD_IMAGE) {// 相冊选择
            // Cancelling the album returns null data, so nothing happens.
            if(data!=null) {
                startPhotoZoomCut(data.getData());
            }
        } else if (requestCode == SELECT_ALBUM) {// 图片路径集合
            if (data!=null){
                // Paths from SelectPicActivity are added to the list directly, without the rotate
                // step.
                data(data);
            }
        } else if (requestCode == CUT_PHOTO_REQUEST) {// 裁剪
            // The rotate screen returns the edited image as bytes in the "bitmap" extra.
            if(data!=null) {
                setPicToView(data);
                SelectInit();
            }
        }
    }
    /**
     * 多张图片处理
     */
    private void data(Intent data){
        // Reads the path list that SelectPicActivity returns under "imagelist".
        List<String> stringList = (List<String>)data.getSerializableExtra("imagelist");
        for (String string : stringList) {
            // Empty paths and the literal text "null" are skipped; all other paths are appended
            // after those already present.
            if (!TextUtils.isEmpty(string)&&!"null".equals(string)) {
                picList.add(string);
            }
        }
        SelectInit();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // Code 222 is the camera request from the sheet dialog and 223 is the album request; a
            // grant goes straight on to the action the user asked for.
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    photoCamera();
                }else {
                    Toast.makeText(getActivity(),"获取相机权限失败，请手动开启",Toast.LENGTH_SHORT).show();
                }
                break;
            case 223:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    photoAlbum();
                }else {
                    Toast.makeText(getActivity(),"获取相册权限失败，请手动开启",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 自定义Dialog
     */
    private void showSheetDialog() {
        // Bottom sheet with three buttons: take a photo, pick from the album, or cancel.
        View view = getLayoutInflater().inflate(R.layout.activity_app_photo_choose_dialog, null);
        final android.app.Dialog dialog = new android.app.Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full display height places the dialog at the bottom edge.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 设置显示位置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Button btnCamera = (Button) view.findViewById(R.id.btn_to_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             try {
                                                 // The camera path needs both CAMERA and
                                                 // WRITE_EXTERNAL_STORAGE; if either is missing, both
                                                 // are requested with code 222.
                                                 if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED||
                                                         ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                                 != PackageManager.PERMISSION_GRANTED){
                                                     ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},222);
                                                     // Returning here skips dismiss, so the sheet stays
                                                     // open while the permission prompt is shown.
                                                     return;
                                                 }else {
                                                     photoCamera();
                                                 }
                                             }catch (Exception e){
                                                 showShortToast("打开摄像头失败");
                                             }
                                             // Reached after opening the camera or after a failure
                                             // toast.
                                             dialog.dismiss();
                                         }
                                     }
        );
        Button btnPhoto = (Button) view.findViewById(R.id.btn_to_photo);
        btnPhoto.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // The album path needs only WRITE_EXTERNAL_STORAGE
                                                // and asks for it with code 223.
                                                if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                        != PackageManager.PERMISSION_GRANTED){
                                                    ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},223);
                                                    return;
                                                }else {
                                                    photoAlbum();
                                                }
                                            }catch (Exception e){
                                                showShortToast("打开相册失败");
                                            }
                                            dialog.dismiss();
                                        }
                                    }
        );
        Button btnCancel = (Button) view.findViewById(R.id.btn_to_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             dialog.dismiss();
                                         }
                                     }
        );
    }
    //打开相机
    private void photoCamera() {

        // The camera writes to temp.jpg in the cache path; onActivityResult reads the same file
        // back.
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 往SD卡写入文件，未来保存拍照的照片
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(SDPathUtils.getCachePath(),
                            "temp.jpg")));
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        } else {
            Uri imageUri = FileProvider.getUriForFile(getActivity(),
                    "com.zhilincommunity_camera_photos.fileprovider",
                    new File(SDPathUtils.getCachePath(),
                            "temp.jpg"));
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        }
    }

    //打开相册
    private void photoAlbum() {
        // Passing the current count as listSize lets SelectPicActivity know how many photos are
        // already attached.
        Intent intent = new Intent(getActivity(), SelectPicActivity.class);
        intent.putExtra("requestCode", SELECT_ALBUM);
        intent.putExtra("listSize", picList.size());
        startActivityForResult(intent, SELECT_ALBUM);
    }
    /**
     * 打开图片矫正界面
     */
    public void startPhotoZoomCut(Uri uri) {
        // ImageRotateActivity receives the image Uri as its data and answers under
        // CUT_PHOTO_REQUEST.
        Intent intent = new Intent(getActivity(), ImageRotateActivity.class);
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(intent, CUT_PHOTO_REQUEST);
    }
    /**
     * 保存裁剪之后的图片数据(本地和内存 )
     */
    private void setPicToView(Intent picdata) {
        // 获取截取后的图片
        byte[] bis = picdata.getByteArrayExtra("bitmap");
        // If the bytes cannot be decoded, bitmap is null and the block below is skipped, so no
        // path is added.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        // A millisecond timestamp makes the file name, so each edit gets a new name, for example
        // 1700000000000.JPEG.
        localImg = System.currentTimeMillis() + ".JPEG";
        if (bitmap != null) {

            // The path added to picList is built from the cache path and this name.
            SDPathUtils.saveBitmap(bitmap,localImg);
            LogCatUtils.i("本地图片绑定",SDPathUtils.getCachePath()+ localImg);
            try {
                // Any failure of the second save is ignored, and the steps below still run.
                SDPathUtils.saveBitmap2(bitmap,localImg);
            } catch (Exception e) {
            }
            // A file with the same name under DCIM/Camera is registered in the media store and
            // scanned.
            File imagePath = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/"
                    + localImg);
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        imagePath.getAbsolutePath(), imagePath.getName(), null);
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + imagePath.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // New photos always go at the end of the list, which is where the grid scrolls to.
            picList.add(SDPathUtils.getCachePath()+localImg);
            SelectInit();
        }
    }
    /**
     * 图片显示九方控件
     */
    private void SelectInit(){
        // Each grid column is 9.4 of this dimension unit wide; if it were 10 px, a column would be
        // 94 px.
        final float scale = getResources().getDimension(R.dimen.float_dp);
        int width;
        // Below nine photos, one extra add cell follows the photos; at nine or more, only the
        // photos are shown.
        int max = 9;
        // A new adapter and click listeners are set up on every call, so each change to picList
        // must be followed by SelectInit.
        picAdapter = new SelectGridAdapter(this, picList ,1);
        picAdapter.setDelOnClickListener(new picDelOnClickListener());
        picAdapter.setSelectedPosition(0);
        int tsize;
        // With 3 photos there are 4 cells; with 9 photos there are 9 cells.
        if (picList.size() < max) {
            tsize = picList.size() + 1;
        } else {
            tsize = picList.size();
        }
        ViewGroup.LayoutParams params = gvPics.getLayoutParams();
        // The grid is one row as wide as all its cells, for example 4 × 94 px = 376 px, so the
        // enclosing HorizontalScrollView scrolls it sideways.
        width = tsize * (int) (9.4f * scale);

        params.width = width;
        gvPics.setLayoutParams(params);
        gvPics.setColumnWidth((int) (9.4f * scale));
        gvPics.setStretchMode(GridView.NO_STRETCH);
        gvPics.setNumColumns(tsize);
        gvPics.setAdapter(picAdapter);

        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                try {
                    // The cell at index picList.size() exists only while the add cell is shown; it
                    // opens the source sheet if external storage is mounted.
                    if (position == picList.size()) {
                        String sdStatus = Environment.getExternalStorageState();
                        if (Environment.MEDIA_MOUNTED.equals(sdStatus)) { // 检测sd是否可用
                            showSheetDialog();
                        } else {
                            Toast.makeText(getApplicationContext(), "SD卡已拔出，不能选择照片",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Tapping a photo opens the preview with its index and the whole path
                        // list.
                        Intent intent = new Intent(getActivity(),PhotoviewActivity.class);
                        intent.putExtra("index", position);
                        intent.putExtra("datalist", (Serializable) picList);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    return;
                }
            }
        });
        // The scroll waits for the next draw, after the new width has been laid out, and the
        // listener removes itself so it runs once per rebuild.
        hsv_pics.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Scrolling to the full width brings the last cell, the add cell or the newest
                // photo, into view.
                hsv_pics.scrollTo(width, 0);
                hsv_pics.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels this one draw pass, so the next draw happens at the new
                // scroll position.
                return false;
            }
        });
    }
    /**
     * Delete handler for the grid cells; each cell's tag carries its position in picList as text.
     */
    private class picDelOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Integer.parseInt yields an int, so List.remove(int) removes by index, not by value;
            // the grid is then rebuilt.
            picList.remove(Integer.parseInt(v.getTag().toString()));
            SelectInit();
        }
    }
}
