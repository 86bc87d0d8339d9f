/*
 * Lets the user compose a neighbour post from up to nine images picked into selectList, a type and
 * text typed into item_detail. The type is either passed in by the caller or chosen from a list
 * fetched with request code 200. Pressing publish checks that text and a type exist, then commit
 * reads the stored login values from preferences and sends everything as one multipart POST
 * through OkHttp. The OkHttp callback runs off the main thread, so it stores score, score_limit
 * and message in fields and sends a code to mHandler, which shows the toast and, on success,
 * finishes with result code 100. selectList is shared by the grid adapter, the preview handler,
 * the picker and commit, and it is replaced whenever the picker returns.
 */
package com.brarotia.zhilincommunity.activity.neighbours;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.neighbours.until.FullyGridLayoutManager;
import com.brarotia.zhilincommunity.activity.neighbours.until.GridImageAdapter;
import com.brarotia.zhilincommunity.activity.neighbours.until.PictureSelectorMe;
import com.brarotia.zhilincommunity.bean.Search_neighbor_bean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.StringUrl;

import java.io.File;
import java.io.IOException;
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

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 发布信息初始化页面
 */

public class Neighbor_publish extends Activity implements HttpManager.OnHttpResponseListener {
    /**
     * Category list from request 200; it stays null until that request succeeds, and
     * showSheetDialog will not open the picker while it is null.
     */
    private Search_neighbor_bean search_neighbor_bean;
    private RecyclerView recyclerView;
    private GridImageAdapter adapter;
    /**
     * Current media selection; it starts empty and is swapped for a new list in onActivityResult,
     * so readers must go through this field rather than keep their own reference.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Display names for the type picker, rebuilt on every open in the same order as the bean's
     * icon list so that a picker index maps back to an icon.
     */
    private ArrayList<String> provinceItems=new ArrayList<>();
    private OptionsPickerView pvOptions;
    private TextView choose_class,fabu,shequ;
    private EditText item_detail;
    private ImageView shop_group_list_back;
    /**
     * transaction_type stays "" until a type is picked or passed in, and that is what the publish
     * check tests; the other fields are filled from preferences only when commit runs.
     */
    private String  transaction_type="",owner_id="",province="", city="",area="",shequ_id="";
    /**
     * True when the caller fixes the post type through the intent, which hides the type chooser.
     */
    private boolean show_type=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, which uses it at its end.
        show_type=getIntent().getBooleanExtra("show_type",false);
        setContentView(R.layout.neighbor_publish);
        initView();
    }

    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        shop_group_list_back=findViewById(R.id.shop_group_list_back);

        recyclerView=findViewById(R.id.recycler);
        shequ=findViewById(R.id.shequ);
        choose_class=findViewById(R.id.choose_class);
        item_detail=findViewById(R.id.item_detail);
        fabu=findViewById(R.id.fabu);

        // The community name shown is the one saved in preferences under login_shequ_name, not one
        // chosen on this screen.
        shequ.setText(PreferenceUtils.getPrefString(this, "login_shequ_name", ""));
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // The grid limit matches the picker's maxSelectNum of 9.
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping does nothing while the list is empty; otherwise the position indexes the
                // same selectList the adapter shows.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(Neighbor_publish.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(Neighbor_publish.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(Neighbor_publish.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // The category list is requested up front so it is usually ready by the time the chooser
        // is tapped; the reply arrives in onHttpRequestSuccess under code 200.
        HttpJsonRusult.neighbor_class(this,200,this);
        choose_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftkeyboard();
                showSheetDialog();
            }
        });
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, so a blank post with no type only shows the content
                // prompt.
                if(item_detail.getText().toString().equals("")){
                    Dialog.toast("请输入发布内容",Neighbor_publish.this);
                }else {
                    if(transaction_type.equals("")){
                        Dialog.toast("请选择发布类型",Neighbor_publish.this);
                    }else {
                        commit();
                    }
                }
            }
        });
        shop_group_list_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A caller-supplied type fills transaction_type directly, so the publish check passes
        // without the picker.
        if(show_type){
            transaction_type=getIntent().getStringExtra("transaction_type");
            choose_class.setVisibility(View.GONE);
        }
    }
    /**
     * 隐藏键盘
     */

    public void hideSoftkeyboard() {
        // getCurrentFocus returns null when no view has focus; the catch turns that case into a
        // no-op.
        try {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (NullPointerException e){
        }
    }
    /**
     * Builds the multipart form from selectList and the stored login values, shows a loading
     * overlay and posts it asynchronously; the outcome reaches the user only through mHandler.
     */
    private void commit() {
        // Values come from preferences saved at login, and a missing key yields "".
        owner_id=PreferenceUtils.getPrefString(this,"login_owner_id","");
        province=PreferenceUtils.getPrefString(this,"login_province","");
        city=PreferenceUtils.getPrefString(this,"login_city","");
        area=PreferenceUtils.getPrefString(this,"login_area","");
        shequ_id=PreferenceUtils.getPrefString(this,"login_shequ_id","");

        SimpleHUD.showLoadingMessage(Neighbor_publish.this,"正在提交",true);
         MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpeg");
        MediaType MEDIA_TYPE_VIDEO = MediaType.parse("video/mp4");
        String url = StringUrl.getStringUrl(573);
        OkHttpClient client = new OkHttpClient();
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            Log.e("selectList:", "" + selectList.size());
            Log.e("owner_id:", "" + owner_id);
            Log.e("shequ_id:", "" + shequ_id);
            Log.e("item_detail:", "" + transaction_type);
            for (int i = 0; i < selectList.size(); i++) {
                File f;
                f=new File(selectList.get(i).getPath());

                Log.e("___:", "" + selectList.get(i).getPath());
                Log.e("___path.getMimeType():", "" + selectList.get(i).getPictureType());
                // Any image type goes under article_photo[] with its own type. Every other type
                // is sent under video[] as video/mp4.
                if(selectList.get(i).getPictureType().startsWith("image")){
                    builder.addFormDataPart("article_photo[]", f.getName(),
                            RequestBody.create(MediaType.parse(selectList.get(i).getPictureType()), f));
                }else {
                        File file = new File(selectList.get(i).getPath());
                        builder.addFormDataPart("video[]", file.getName(),
                                RequestBody.create(MEDIA_TYPE_VIDEO, file));
                }
            }
            // Every text field, including the post body, goes through MD5Util.str2HexStr before it
            // is added to the form.
            builder.addFormDataPart("owner_id", MD5Util.str2HexStr(owner_id));
            builder.addFormDataPart("province", MD5Util.str2HexStr(province));
            builder.addFormDataPart("city", MD5Util.str2HexStr(city));
            builder.addFormDataPart("area", MD5Util.str2HexStr(area));
            builder.addFormDataPart("shequ_id", MD5Util.str2HexStr(shequ_id));
            builder.addFormDataPart("transaction_type", MD5Util.str2HexStr(transaction_type));
            builder.addFormDataPart("item_detail", MD5Util.str2HexStr(item_detail.getText().toString()));
            RequestBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            // enqueue returns at once; the callbacks below run on an OkHttp worker thread, not the
            // main thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    SimpleHUD.dismiss();
                    // A network failure uses message code 101, the same toast path as a refusal
                    // from the server.
                    message = "网络异常，请稍后重试";
                    mHandler.sendEmptyMessage(101);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        SimpleHUD.dismiss();
                        // The reply is stored in the jsonObject field, which the threads started
                        // below read after their 100 ms sleep.
                        jsonObject = new JSONObject("" + response.body().string());
                        // When success is true, the path ends in message 100 with score and
                        // score_limit from the data object; when false, it ends in 101 with the
                        // server message.
                        if (jsonObject.getBoolean("success")) {
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        sleep(100);
                                        // If data, score or score_limit is absent, the exception
                                        // is caught here and no message is sent, so the screen
                                        // stays open with no toast.
                                        score = jsonObject.getJSONObject("data").getString("score");
                                        score_limit=jsonObject.getJSONObject("data").getString("score_limit");
                                        message = jsonObject.getString("message");
                                        mHandler.sendEmptyMessageDelayed(100, 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        } else {
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        sleep(100);
                                        try {
                                            message = jsonObject.getString("message");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // message is set before sending, so code 101 shows the
                                        // server text.
                                        mHandler.sendEmptyMessageDelayed(101, 0);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * These are shared between the callback threads, which write them, and mHandler, which reads
     * them on the main thread.
     */
    String score,message,score_limit;
    JSONObject jsonObject;
    // 在主线程处理提交结果
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // A score_limit of "1" gives an ordinary toast; any other value shows the
                    // message centred.
                    if (!score_limit.equals("1")) {
                        Dialog.toastCenter(message, Neighbor_publish.this);
                    } else {
                        Dialog.toast(message, Neighbor_publish.this);
                    }
                    Intent intent = new Intent();
                    // Result code 100 is what the starting activity receives in its
                    // onActivityResult.
                    setResult(100, intent);
                    finish();
                    break;
                case 101:
                    Toast.makeText(Neighbor_publish.this, message, Toast.LENGTH_SHORT).show();
                    break;
                case 200:
                    CommonUtil.toActivity(Neighbor_publish.this, new Intent(Neighbor_publish.this, TuichuLogin.class), true);
                    break;
                case 300:
                    new Isyouke().Miyao(Neighbor_publish.this, "all");
                    break;
            }
        }
    };
    /**
     * Opens the picker when the grid's add tile is tapped; the result comes back in
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // selectionMedia passes the current selection, so the picker opens with those items
            // already marked.
            PictureSelectorMe.create(Neighbor_publish.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(0, 0)
                    .hideBottomControls(false)
                    .isGif(true)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList)
                    .videoMaxSecond(10)
                    .videoMinSecond(3)
                    .cropCompressQuality(90)
                    .minimumCompressSize(100)
                    .recordVideoSecond(10)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK and leaves the earlier selection
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {

        try {
            JSONObject object = new JSONObject(resultJson);
            // Replies without a success key are ignored, whatever the request code.
            if(object.has("success")){
                Gson gson=new Gson();
                switch (requestCode){
                    case 100:
                        SimpleHUD.dismiss();
                        break;
                    case 200:
                        Log.e("result+200", resultJson);
                        // The bean is stored even when success is false, and showSheetDialog only
                        // checks it for null.
                        search_neighbor_bean=gson.fromJson(resultJson, Search_neighbor_bean.class);
                        if(search_neighbor_bean.isSuccess()){

                        }
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }


    private void showSheetDialog() {
        // Cleared first so that repeated opens do not append the names a second time.
        provinceItems.clear();
        // With no categories yet, the request is sent again and the user has to tap once more
        // after it arrives.
        if (search_neighbor_bean == null) {
            Dialog.toast("正在加载类型，请稍后", Neighbor_publish.this);
            HttpJsonRusult.neighbor_class(this,200,this);
            return;
        }
        pvOptions = new OptionsPickerView(Neighbor_publish.this);

        for (int i = 0; i < search_neighbor_bean.getData().getIcon().size(); i++) {
            provinceItems.add(search_neighbor_bean.getData().getIcon().get(i).getClass_name());
        }

        pvOptions.setTitle("类型");
        pvOptions.setPicker(provinceItems);
        pvOptions.setLabels("");
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0,0 ,0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String province = provinceItems.get(options1);
                choose_class.setText(province);
                // options1 indexes both lists because provinceItems was filled in icon order: with
                // icons [A id 5, B id 7], choosing row 1 shows B and sets transaction_type to "7".
                transaction_type=search_neighbor_bean.getData().getIcon().get(options1).getId();
                pvOptions.dismiss();
            }
        });
        pvOptions.show();
    }
}
