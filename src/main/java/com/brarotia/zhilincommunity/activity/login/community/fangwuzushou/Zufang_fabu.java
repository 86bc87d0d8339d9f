/*
 * Runs a screen for publishing a rental listing. The user types text fields, picks categorical
 * values and a build year from wheel pickers, picks a province, city and district from a cached
 * area tree, can pick a community from a server list, ticks label and amenity boxes, and attaches
 * up to nine photos. initData starts two requests whose results come back to onHttpRequestSuccess:
 * one builds the label check boxes, the other caches the area tree for the district picker. The
 * publish click gathers the ticked boxes, panduan validates, and commit posts a multipart form
 * whose callback reports outcomes through mHandler.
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
 * Serves as the click listener for the form widgets and as the HttpManager response listener, so
 * each HttpJsonRusult request started here reports back to onHttpRequestSuccess with its request
 * code.
 */
public class Zufang_fabu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout news_back;
    private TextView fabu;
    /**
     * Holds the picker being shown. initPicker and initPickerAddress replace it with a new
     * instance on each call, so whichever picker was built last is the one that show() displays.
     */
    OptionsPickerView pvOptions;
    /**
     * Backs every single-column picker despite its name. initPicker clears and refills it on each
     * call, and the select listener reads the chosen text from it by index, so it must not change
     * while a picker is open.
     */
    private ArrayList<String> provinceItems = new ArrayList<>();
    TimePickerView timePickerView;
    /**
     * Both formats yield only the four-digit year. format1 sets the upper bound of the year picker
     * and format renders the chosen date.
     */
    SimpleDateFormat format;
    SimpleDateFormat format1;
    private TextView niandai;
    /**
     * Hidden after any picker selection.
     */
    View vMasker;
    Get_LabBean get_labBean;
    private LinearLayout lable_linear_all;
    /**
     * Three levels of the district picker: provinces, then cities per province, then districts per
     * city. initPickerAddress fills them with exactly one province.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    OwnerArea ownerArea;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private TextView chengqu;
    private TextView Shequ;
    private TextView huxing;
    private TextView chaoxiang;
    private TextView jiegou;
    private TextView zhuangxiu;
    private TextView leibie;
    private EditText louceng;
    private EditText fangchan;
    private RelativeLayout fangchan_choose;
    private EditText title;
    private EditText jianzhumianji;
    private EditText shiyongmianji;
    private EditText zujia;
    private EditText faburen;
    private EditText dianhua;
    private CheckBox shuangrenchuang;
    private CheckBox shafa;
    private CheckBox jiaju;
    private CheckBox nuanqi;
    private CheckBox kongtiao;
    private CheckBox xiwanji;
    private CheckBox xiyiji;
    private CheckBox bingxiang;
    private EditText detail;
    /**
     * Label check boxes that setBean creates. Each tag holds the label id that is sent on publish.
     * setBean appends to this list and does not clear it.
     */
    private ArrayList<CheckBox> checkBoxes=new ArrayList<>();
    /**
     * The eight fixed amenity boxes. Their display text, not an id, is what gets sent, in the
     * order initCheckbox adds them.
     */
    private ArrayList<CheckBox> peitaoChecklist=new ArrayList<>();
    /**
     * Rebuilt on each publish click before panduan runs. commit reads them, so commit depends on
     * that click having built them first.
     */
    StringBuilder sb_label,sb_peitao;
    /**
     * Positions in the ownerArea tree of the chosen province, city and district. They stay -1
     * until the district picker is confirmed, and initPickerAddress(2) looks up communities
     * through them.
     */
    int Sheng = -1;
    int Shi = -1;
    int Qu = -1;
    int XiaoQu = -1;
    int FenQu = -1;
    /**
     * Server ids of the chosen levels. An empty IdSheng means no district has been chosen yet,
     * which the community click and panduan both test for.
     */
    String IdSheng = "";
    String IdShi = "";
    String IdQu = "";
    String IdXiaoQu = "";
    String IdFenQu = "";
    /**
     * Session values that initData copies from preferences written at login.
     */
    private String owner_id = "";
    private String owner_type = "";
    private String type = "";
    private String shequ_id = "";
    private String province_name = "";
    private String province = "";
    private String city = "";
    private String city_name="";
    private String area = "";
    private String house_property_id = "";
    private String state_type = "0";
    private String fangchan_String = "";
    /**
     * Each holds the 1-based position of the option chosen in its picker, stored as text. It stays
     * empty until a choice is made, and panduan treats empty as not chosen.
     */
    private String apartment_id = "";
    private String orientation_id = "";
    private String structure_id = "";
    private String renovation_id = "";
    private String housing_id = "";
    private String buildingage_id = "";
    /**
     * The community name sent as shequ_name. The user can type it, or the community picker fills
     * it.
     */
    private EditText edt_Shequ;
    private LinearLayout ll_topbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because the request callbacks that initData triggers
        // fill views such as lable_linear_all.
        super.onCreate(savedInstanceState);
        // With adjust-resize, the layout shrinks when the keyboard opens, so lower fields can
        // still be scrolled into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.fangwuzushou_zufang_fabu_main_activity);
        setTint();
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        format = new SimpleDateFormat("yyyy");
        format1 = new SimpleDateFormat("yyyy");
        ll_topbar=$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        // This first picker instance is discarded the first time initPicker or initPickerAddress
        // builds its own.
        pvOptions = new OptionsPickerView<String>(this);
        vMasker = $(R.id.vMasker);

        fabu=$(R.id.fangwu_fabu,this );
        title=$(R.id.fw_title);
        chengqu=$(R.id.chengqu,this );
        Shequ=$(R.id.shequ,this );
        edt_Shequ=$(R.id.edt_shequ);
        huxing=$(R.id.huxing,this );
        fangchan=$(R.id.fangchan);
        louceng=$(R.id.louceng);
        fangchan_choose=$(R.id.fangchan_choose,this );
        chaoxiang=$(R.id.chaoxiang,this );
        jiegou=$(R.id.jiegou,this );
        zhuangxiu=$(R.id.zhuangxiu,this );
        leibie=$(R.id.leibie,this );
        niandai=$(R.id.niandai,this);
        jianzhumianji=$(R.id.fw_mianji);
        shiyongmianji=$(R.id.fw_shiyongmianji);
        zujia=$(R.id.fw_zujia);
        faburen=$(R.id.fw_faburen);
        dianhua=$(R.id.fw_dianhua);
        detail=$(R.id.fw_detail);
        // Collects the amenity boxes into peitaoChecklist before any click can read them.
        initCheckbox();
        lable_linear_all = $(R.id.shoufang_lable_linear1);


        // picList must exist before SelectInit, which sizes the grid from it. An empty list
        // renders a single add cell.
        hsvPics = (HorizontalScrollView) $(R.id.hsv_pics);
        gvPics = (GridView) $(R.id.gv_pics);
        picList = new ArrayList<>();
        SelectInit();
    }

    @Override
    public void initData() {

        // All values fall back to empty strings when they are missing from preferences.
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        province_name = PreferenceUtils.getPrefString(this, "login_province_name", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        owner_type = PreferenceUtils.getPrefString(this, "login_type", "");
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        // Fixed value sent as the type field of the publish form.
        type="2";
        city_name=PreferenceUtils.getPrefString(this, "login_city_name", "");
        // Request code 100 returns the label list, and code 300 returns the area tree. Both arrive
        // asynchronously in onHttpRequestSuccess.
        HttpJsonRusult.httpOwnerGet_Lab(this, "2", 100, this);
        HttpJsonRusult.httpOwnerRoom_number(this,  300, this);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            // Shows the loading HUD first. Every failed check in panduan dismisses it, and on
            // success it stays up until the upload callback.
            case R.id.fangwu_fabu:
                SimpleHUD.showLoadingMessage(context, "正在刷新", true);
                // Joins the tags of ticked label boxes with commas, with no leading comma. For
                // example, ticked boxes tagged 3 and 7 give "3,7", and none ticked gives an empty
                // string.
                sb_label = new StringBuilder();
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (checkBoxes.get(i).isChecked()) {
                        Log.e("check_id","" + checkBoxes.get(i).getTag());
                        if (sb_label.length() == 0) {
                            sb_label.append("" + checkBoxes.get(i).getTag());
                        } else {
                            sb_label.append("," + checkBoxes.get(i).getTag());
                        }
                    }
                }
                // Same joining as above, but over the amenity boxes' visible text. Two ticked
                // boxes become "textA,textB".
                sb_peitao = new StringBuilder();
                for (int h = 0; h < peitaoChecklist.size(); h++) {
                    if (peitaoChecklist.get(h).isChecked()) {
                        Log.e("check_name","" + peitaoChecklist.get(h).getText().toString());
                        if (sb_peitao.length() == 0) {
                            sb_peitao.append(peitaoChecklist.get(h).getText().toString());
                        } else {
                            sb_peitao.append("," + peitaoChecklist.get(h).getText().toString());
                        }
                    }
                }
                panduan();
                break;
            // A new year picker is built on every tap, so it always opens at the current year.
            case R.id.niandai:
                Gone_input.jianpan(this);
                initPickerTime();
                break;
            // Each categorical field rebuilds pvOptions with its own option set before showing it.
            // The number passed selects the set and the field that gets written back.
            case R.id.huxing:
                Gone_input.jianpan(this);
                initPicker(1);
                pvOptions.show();
                break;
            // The area tree is read from the preference cache that request code 300 fills. An
            // empty cache string makes Gson return null. In that case the tree is requested again
            // and the picker is not shown.
            case R.id.chengqu:
                Gone_input.jianpan(this);
                Gson gson = new Gson();
                ownerArea = gson.fromJson(PreferenceUtils.getPrefString(this, "ownerArea", ""), OwnerArea.class);
                if (ownerArea == null) {
                    Dialog.toast("请等待区域刷新", this);
                    HttpJsonRusult.httpOwnerRoom_number(this,  300, this);
                    break;
                }
                initPickerAddress(1);
                pvOptions.show();
                break;
            // Communities can be listed only once a district is chosen. The request goes out with
            // code 200, and its response opens the community picker.
            case R.id.shequ:
                Gone_input.jianpan(this);
                if (IdSheng.equals(""))
                    Dialog.toast("请先选择省市区", this);
                else
                    HttpJsonRusult.httpOwnerGet_Com(this, IdSheng, IdShi, IdQu, owner_id, 200, this);
                break;
            case R.id.jiegou:
                Gone_input.jianpan(this);
                initPicker(4);
                pvOptions.show();
                break;
            case R.id.zhuangxiu:
                Gone_input.jianpan(this);
                initPicker(5);
                pvOptions.show();
                break;
            case R.id.chaoxiang:
                Gone_input.jianpan(this);
                initPicker(3);
                pvOptions.show();
                break;
            case R.id.leibie:
                Gone_input.jianpan(this);
                initPicker(6);
                pvOptions.show();
                break;
        }
    }

    /**
     * Request codes that onActivityResult uses to tell apart camera, gallery, crop and album
     * results.
     */
    public static final int TAKE_PICTURE = 1;
    public static final int RESULT_LOAD_IMAGE = 2;
    public static final int CUT_PHOTO_REQUEST = 3;
    public static final int SELECT_ALBUM = 4;

    private SelectGridAdapter picAdapter;
    private HorizontalScrollView hsvPics;
    private GridView gvPics;
    private List<String> picList;
    private String localImg;
    /**
     * Builds and posts the publish form asynchronously. It is reached only from panduan after
     * every check passes, and any exception while building the form ends it without sending a
     * request.
     */
    private void commit(){
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        String url = StringUrl.getStringUrl(63);
        OkHttpClient client = new OkHttpClient();
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            // Each path in picList is passed through ImageCompressUtil.getimage and attached as a
            // part named file[] with type image/png. An empty picList adds no file parts.
            for(String imgPath :picList) {
                File f = ImageCompressUtil.getimage(imgPath);
                builder.addFormDataPart("file[]", f.getName(),
                        RequestBody.create(MEDIA_TYPE_PNG, f));
            }

            // Text fields pass through MD5Util.str2HexStr before being added. The one part that
            // skips this step is secret_key.
            builder
                    .addFormDataPart("owner_id", MD5Util.str2HexStr(owner_id));
            // Maps the login type to a posted value: "1" or "2" sends "1", and anything else,
            // including an empty string, sends "2".
            if (owner_type.equals("1") || owner_type.equals("2")) {
                builder.addFormDataPart("owner_type",
                        MD5Util.str2HexStr("1"));
            } else {
                builder.addFormDataPart("owner_type",
                        MD5Util.str2HexStr("2"));
            }
            builder.addFormDataPart("type", MD5Util.str2HexStr(type));
            builder.addFormDataPart("title", MD5Util.str2HexStr(title.getText().toString()));
            builder.addFormDataPart("province", MD5Util.str2HexStr(IdSheng));
            builder.addFormDataPart("area", MD5Util.str2HexStr(IdQu));
            builder.addFormDataPart("city", MD5Util.str2HexStr(IdShi));
            builder.addFormDataPart("shequ_name", MD5Util.str2HexStr(edt_Shequ.getText().toString().trim()));
            builder.addFormDataPart("room_number", MD5Util.str2HexStr(fangchan.getText().toString().trim()));
            builder.addFormDataPart("floor", MD5Util.str2HexStr(louceng.getText().toString().trim()));
            builder.addFormDataPart("details_desc", MD5Util.str2HexStr(detail.getText().toString()));
            // shequ_id and community_id are read from preferences at send time, not from the
            // community field on screen.
            builder.addFormDataPart("shequ_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_shequ_id", "")));
            builder.addFormDataPart("community_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_community_id", "")));
            builder.addFormDataPart("apartment_layout",MD5Util.str2HexStr(apartment_id));
            builder.addFormDataPart("orientation",MD5Util.str2HexStr(orientation_id));
            builder.addFormDataPart("structure",MD5Util.str2HexStr(structure_id));
            builder.addFormDataPart("renovation",MD5Util.str2HexStr(renovation_id));
            builder.addFormDataPart("housing_cate",MD5Util.str2HexStr( housing_id));
            // Drop the trailing year suffix from the picker text
            builder.addFormDataPart("building_age",MD5Util.str2HexStr(niandai.getText().toString().substring(0,niandai.getText().toString().length()-1)));
            builder.addFormDataPart("buil_area",MD5Util.str2HexStr(jianzhumianji.getText().toString().trim()));
            builder.addFormDataPart("use_area",MD5Util.str2HexStr( shiyongmianji.getText().toString().trim()));
            builder.addFormDataPart("rental",MD5Util.str2HexStr(zujia.getText().toString().trim()));
            builder.addFormDataPart("publisher",MD5Util.str2HexStr(faburen.getText().toString().trim()));
            builder.addFormDataPart("phone",MD5Util.str2HexStr(dianhua.getText().toString().trim()));
            builder.addFormDataPart("housing_label_id",MD5Util.str2HexStr(sb_label.toString()));
            builder.addFormDataPart("supporting",MD5Util.str2HexStr(sb_peitao.toString()));
            // Reads owner_id from preferences a second time, so the form carries two parts with
            // this name.
            builder.addFormDataPart("owner_id", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_owner_id", "")));
            builder.addFormDataPart("login_key", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_key", "")));
            // Added as stored in preferences, without the str2HexStr step.
            builder.addFormDataPart("secret_key", PreferenceUtils.getPrefString(context, "Owner_key", ""));
            RequestBody requestBody = builder.build();

            final Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();

            Call call = client.newCall(request);
            // OkHttp calls both callbacks on a background thread, so UI work inside them has to be
            // sent back to the main thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure dismisses the HUD and shows the upload-failed toast.
                    showCommitFailed();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    try {
                        // Reads status as a string and branches on exact text. A body that is not
                        // JSON, or has no status, ends in the catch below and is only logged.
                        JSONObject jsonObject = new JSONObject("" + response.body().string());
                        // Status "200" sends message 100 to mHandler, which sets result code 100
                        // and closes the screen. mHandler was created on the main thread, so its
                        // handling runs there.
                        if (jsonObject.getString("status").equals("200")){
                            new Thread(){
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        mHandler.sendEmptyMessageDelayed(100,0);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();}
                        else if (jsonObject.getString("status").equals("1101")) {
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
                        }
                        else {
                            // The callback runs off the main thread; toasts need the UI thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Called from the OkHttp failure callback, so both the HUD dismissal and the toast go through
     * runOnUiThread.
     */
    private void showCommitFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SimpleHUD.dismiss();
                Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the form in a fixed order and stops at the first problem: it dismisses the HUD and
     * shows a toast naming the missing field. Title, floor and room number are compared untrimmed,
     * so whitespace-only text passes those checks, while the community name and phone are trimmed
     * first. The year check compares against the placeholder text. The phone must pass
     * RegexVerifyUtils.VildateMobile. Only when every check passes does it call commit.
     */
    private void panduan() {
        if (title.getText().toString().equals(""))
            {   SimpleHUD.dismiss();
            Dialog.toast("请输入标题", this);}
        else if (IdSheng.equals(""))
            {   SimpleHUD.dismiss();
            Dialog.toast("请选择城区", this);}
        else if (apartment_id.equals(""))
            {   SimpleHUD.dismiss();
            Dialog.toast("请选择户型", this);}
        else if (edt_Shequ.getText().toString().trim().equals(""))
            {   SimpleHUD.dismiss();
            Dialog.toast("请输入或者选择社区", this);}
        else if (orientation_id.equals(""))
            {   SimpleHUD.dismiss();
            Dialog.toast("请选择朝向", this);
        } else if (structure_id.equals(""))
            {   SimpleHUD.dismiss();
            Dialog.toast("请选择结构", this);
        } else if (renovation_id.equals(""))
           {    SimpleHUD.dismiss();
            Dialog.toast("请选择装修", this);
            }
        else if (louceng.getText().toString().equals(""))
           {    SimpleHUD.dismiss();
            Dialog.toast("请填写楼层", this);
            }
        else if (fangchan.getText().toString().equals(""))
            {   SimpleHUD.dismiss();
            Dialog.toast("请填写门牌号", this);}
        else if (niandai.getText().toString().equals("请选择建筑年代"))
            { SimpleHUD.dismiss();Dialog.toast("请选择建筑年代", this);}
        else if (jianzhumianji.getText().toString().equals(""))
            { SimpleHUD.dismiss();Dialog.toast("请填写建筑面积", this);}
        else if (shiyongmianji.getText().toString().equals(""))
            { SimpleHUD.dismiss();Dialog.toast("请填写使用面积", this);}
        else if (zujia.getText().toString().equals(""))
            { SimpleHUD.dismiss();Dialog.toast("请填写租价", this);}
        else if (faburen.getText().toString().equals(""))
            { SimpleHUD.dismiss();Dialog.toast("请填写发布人", this);}
        else if (!RegexVerifyUtils.VildateMobile(dianhua.getText().toString().trim()))
            { SimpleHUD.dismiss();Dialog.toast("请填写正确的联系电话", this);}
        else
            commit();
    }


    private void initPickerTime() {
        // Year-only picker ranging from 1900 to the current year, so a future year cannot be
        // chosen.
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR);
        timePickerView.setRange(1900, Integer.parseInt(format1.format(new Date())));
        timePickerView.setTime(new Date());
        timePickerView.setTitle("");
        timePickerView.setCancelable(true);
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {


                // Appends the year character to the chosen year, and commit strips it off again.
                // For example, choosing 1998 shows "1998年".
                niandai.setText(format.format(date) + "年");
                vMasker.setVisibility(View.GONE);

            }
        });


        timePickerView.show();

    }
    /**
     * Community list from request code 200. initPicker(2) reads it, so the response must have
     * arrived before that call.
     */
    Shoufang_fabuXiaoqu fabuFangchanBean;

    /**
     * m chooses both the option set and the target field. The stored id is the chosen index plus
     * one. For example, picking the third orientation, "朝东", sets orientation_id to "3", and
     * picking the first layout sets apartment_id to "1".
     */
    private void initPicker(int m) {
        provinceItems.clear();
        options2Items.clear();
        // A new instance per call keeps a listener from an earlier option set from firing for this
        // one.
        pvOptions = new OptionsPickerView<String>(this);
        if (m == 1) {
            provinceItems.add("一室一厅");
            provinceItems.add("两室一厅");
            provinceItems.add("两室两厅");
            provinceItems.add("三室一厅");
            provinceItems.add("三室两厅");
            provinceItems.add("四室及以上");
            pvOptions.setTitle("选择户型");
            pvOptions.setPicker(provinceItems);
        }
        else if (m == 2) {
            // For m 2, the options are the community names from fabuFangchanBean, in server order,
            // so the index maps back to the same entry for its id.
            for (int i = 0; i < fabuFangchanBean.getData().size(); i++) {
                provinceItems.add(fabuFangchanBean.getData().get(i).getCommunity_name());
            }
            pvOptions.setTitle("选择社区");
            pvOptions.setPicker(provinceItems);
        }else if (m == 3) {
            provinceItems.add("南北通透");
            provinceItems.add("东西向");
            provinceItems.add("朝东");
            provinceItems.add("朝南");
            provinceItems.add("朝西");
            provinceItems.add("朝北");
            pvOptions.setTitle("选择朝向");
            pvOptions.setPicker(provinceItems);
        } else if (m == 4) {
            provinceItems.add("砖混");
            provinceItems.add("框架剪力墙");
            provinceItems.add("框架");
            provinceItems.add("钢结构");
            pvOptions.setTitle("选择结构");
            pvOptions.setPicker(provinceItems);
        } else if (m == 5) {
            provinceItems.add("毛胚");
            provinceItems.add("简单装修");
            provinceItems.add("中等装修");
            provinceItems.add("精装修");
            provinceItems.add("豪华装修");
            pvOptions.setTitle("选择装修");
            pvOptions.setPicker(provinceItems);
        }
        else if (m == 6) {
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
        }
        else if (m == 7) {
            provinceItems.add("30年");
            provinceItems.add("40年");
            provinceItems.add("50年");
            provinceItems.add("60年");
            provinceItems.add("70年");
            pvOptions.setTitle("选择建筑年代");
            pvOptions.setPicker(provinceItems);
        }
        pvOptions.setLabels("");
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // Every picker opens at its first option, whatever the field currently shows.
        pvOptions.setSelectOptions(0, 0, 0);
        // The listener captures m, so a single listener class can write to whichever field this
        // picker was built for.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // This local province shadows the field of the same name and holds the chosen
                // option's text.
                String province = provinceItems.get(options1);


                if (m == 1) {
                    huxing.setText(province);
                    apartment_id="" + (options1 + 1);
                }  else if (m == 2) {
                    edt_Shequ.setText(province);
                    // Both community ids receive the same server id of the chosen entry.
                    IdXiaoQu = fabuFangchanBean.getData().get(options1).getId();
                    IdFenQu = fabuFangchanBean.getData().get(options1).getId();
                }else if (m == 3) {
                    chaoxiang.setText(province);
                    orientation_id="" + (options1 + 1);

                } else if (m == 4) {
                    jiegou.setText(province);
                    structure_id="" + (options1 + 1);

                } else if (m == 5) {
                    zhuangxiu.setText(province);
                    renovation_id="" + (options1 + 1);
                } else if (m == 6) {
                    leibie.setText(province);
                    housing_id="" + (options1 + 1);
                }else if (m == 7) {
                    niandai.setText(province);
                    buildingage_id="" + (options1 + 1);
                }

                vMasker.setVisibility(View.GONE);
            }
        });

    }

    /**
     * For m 1 it builds a three-level province, city and district picker limited to one province:
     * the one whose name equals the login province_name, or index 0 when none matches. For m 2 it
     * lists the communities under the saved Sheng, Shi and Qu positions.
     */
    private void initPickerAddress(int m) {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        pvOptions = new OptionsPickerView<String>(this);
        // Index of the chosen province. It is copied into finalIi because the anonymous listener
        // can only capture an effectively final local.
        int ii = 0;
        if (m == 1) {
            int i = 0;
            for (int h = 0; h < ownerArea.getData().size(); h++) {

                if (province_name.equals(ownerArea.getData().get(h).getName())) {
                    i = h;
                    ii = h;
                    break;
                }
            }
            // Example: data [A, B, C] with province_name B gives i = 1, column one ["B"], column
            // two B's cities, and column three each city's district list.
            options1Items.add(ownerArea.getData().get(i).getName());
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
            for (int j = 0; j < ownerArea.getData().get(i).getClassX().size(); j++) {
                options2Items_01.add(ownerArea.getData().get(i).getClassX().get(j).getName());
                ArrayList<String> options3Items_02 = new ArrayList<>();
                for (int h = 0; h < ownerArea.getData().get(i).getClassX().get(j).getClassX().size(); h++) {
                    options3Items_02.add(ownerArea.getData().get(i).getClassX().get(j).getClassX().get(h).getName());
                }

                options3Items_01.add(options3Items_02);
            }
            options3Items.add(options3Items_01);
            options2Items.add(options2Items_01);
            pvOptions.setTitle("请选择城市");
            // The final true links the columns, so the district column follows the chosen city.
            pvOptions.setPicker(options1Items,options2Items, options3Items, true);
            pvOptions.setLabels("");
        }
        else if (m == 2) {
            int i = 0;
            try {
                // With Sheng, Shi or Qu still -1, or a level missing, get throws. The catch shows
                // a toast and returns before any listener is set.
                for (i = 0; i < ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().size(); i++) {
                    options1Items.add(ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(i).getCommunity_name());
                }
                pvOptions.setPicker(options1Items);
                pvOptions.setLabels("");
            } catch (Exception e) {
                e.printStackTrace();
                Dialog.toast("该城市下暂无小区", this);
                return;
            }

        }


        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0, 0, 0);
        int finalIi = ii;

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Column one always holds a single entry, so it reads index 0. option2 and
                // options3 index the city and district within that province.
                if (m == 1) {
                    String province = options1Items.get(0);
                    String province1 = options2Items.get(0).get(option2);
                    String province2 = options3Items.get(0).get(option2).get(options3);

                    String shengid = ownerArea.getData().get(finalIi).getId();
                    String shiid = ownerArea.getData().get(finalIi).getClassX().get(option2).getId();
                    String quid = ownerArea.getData().get(finalIi).getClassX().get(option2).getClassX().get(options3).getId();
                    // Stores the server ids of the chosen levels. The community name and its ids
                    // are cleared because they belonged to the previous district.
                    IdSheng = shengid;
                    IdShi = shiid;
                    IdQu = quid;
                    chengqu.setText(province + "    " + province1 + "    " + province2);
                    IdXiaoQu = "";
                    IdFenQu = "";
                    edt_Shequ.setText("");
                    // Positions are kept so initPickerAddress(2) can walk back to this district's
                    // communities.
                    Sheng = finalIi;
                    Shi = option2;
                    Qu = options3;
                }
                else if (m == 2) {
                    String province = options1Items.get(options1);
                    String province1 = options2Items.get(options1).get(option2);
                    edt_Shequ.setText(province + province1);
                    // The community id is taken from the tree at the chosen index under the saved
                    // province, city and district.
                    String xiaoquid = ownerArea.getData().get(Sheng).getClassX().get(Shi).getClassX().get(Qu).getClassX().get(options1).getId();
                    String fenquid = xiaoquid;
                    IdXiaoQu = xiaoquid;
                    IdFenQu = fenquid;
                    XiaoQu = options1;
                    FenQu = option2;
                }
                vMasker.setVisibility(View.GONE);

            }


        });

    }

    /**
     * Lays out the server labels as rows of four check boxes inside lable_linear_all, clearing
     * earlier rows first.
     */
    private void setBean() {
        lable_linear_all.removeAllViews();
        int q = 1;
        if (get_labBean.getData().size() > 0) {
            // Row count is ceil(n / 4). For example, 9 labels give (8 / 4) + 1 = 3 rows. With 0
            // labels q stays 1, and a single empty row is added.
            q = (((get_labBean.getData().size() - 1) / 4) + 1);
            Log.e("hhhhh--->", "" + q);
        }
        for (int i1 = 0; i1 < q; i1++) {
            View linear = View.inflate(this, R.layout.shoufangfabu_biaoqian_linear, null);
            LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);
            // Cells in this row are min(4, remaining). For 9 labels: row 0 gets 4, row 1 gets 4,
            // and row 2 gets min(4, 9 - 8) = 1.
            for (int i = 0; i < Math.min(4, get_labBean.getData().size() - i1 * 4); i++) {
                View rb = View.inflate(this, R.layout.shoufangfabu_biaoqian_item, null);
                CheckBox checkBox = (CheckBox) rb.findViewById(R.id.checkbox);

                // The tag carries the label id that the publish click joins into housing_label_id.
                checkBox.setTag(get_labBean.getData().get(i1 * 4 + i).getId());
                getWindow().getWindowManager().getDefaultDisplay().getWidth();
                // Each cell takes a quarter of the container's current width, so four cells fill
                // one row.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(lable_linear_all.getWidth() / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(layoutParams);

                checkBox.setText(get_labBean.getData().get(i1 * 4 + i).getName());
                checkBoxes.add(checkBox);

                // i is always below 4 and i1 is either 0 or positive, so every cell reaches one of
                // these addView calls.
                if (i1 == 0 && i < 4) {
                    linearLayout.addView(rb);
                } else if (i1 > 0) {
                    linearLayout.addView(rb);
                }
            }
            lable_linear_all.addView(linear);
        }

    }

    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }



    /**
     * Binds the eight amenity boxes. The order of the adds sets the order of names in the posted
     * supporting string.
     */
    private void initCheckbox() {
        shuangrenchuang=$(R.id.fw_shuangrenchuang);
        shafa=$(R.id.fw_shafa);
        jiaju=$(R.id.fw_jiaju);
        nuanqi=$(R.id.fw_nuanqi);
        kongtiao=$(R.id.fw_kongtiao);
        xiwanji=$(R.id.fw_xiwanji);
        xiyiji=$(R.id.fw_xiyiji);
        bingxiang=$(R.id.fw_bingxiang);
        peitaoChecklist.add(shuangrenchuang);
        peitaoChecklist.add(shafa);
        peitaoChecklist.add(jiaju);
        peitaoChecklist.add(nuanqi);
        peitaoChecklist.add(kongtiao);
        peitaoChecklist.add(xiwanji);
        peitaoChecklist.add(xiyiji);
        peitaoChecklist.add(bingxiang);
    }

    // Handles the upload results posted from commit()
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread. Case 100 reports result code 100 to the caller and closes
            // the screen. Case 200 opens TuichuLogin through CommonUtil.toActivity. Case 300 calls
            // Isyouke().Miyao with "all".
            switch (msg.what) {
                case 100:
                    SimpleHUD.dismiss();
                    Intent intent = new Intent();
                    setResult(100, intent);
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
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        Gson gson = new Gson();
        // Results are told apart by the request code passed to HttpJsonRusult: 100 for labels, 200
        // for communities, 300 for the area tree.
        if (requestCode == 100) {
            SimpleHUD.dismiss();
            Log.e("result+100", resultJson);
            // Parses the labels and builds their check-box rows right away.
            get_labBean = gson.fromJson(resultJson, Get_LabBean.class);
            setBean();}

             else if (requestCode == 200) {
                SimpleHUD.dismiss();
                Log.e("result+200", resultJson);
                // With at least one community, the community picker opens. With none, a toast says
                // there is no property in this area.
                fabuFangchanBean = gson.fromJson(resultJson, Shoufang_fabuXiaoqu.class);
                if (fabuFangchanBean.getData().size() > 0) {
                initPicker(2);
                 pvOptions.show();
            } else
                Dialog.toast("该区域内暂无房产", this);
            }
 else if (requestCode == 300) {
    android.util.Log.e("result+300", resultJson);
    // Caches the raw JSON as it came. The district click parses it again on each tap, so a later
    // response simply replaces the cache.
    PreferenceUtils.setPrefString(this, "ownerArea",resultJson);

}
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same cache file that photoCamera told the camera to write into.
        File temp = new File(SDPathUtils.getCachePath(), "temp.jpg");
        // For a camera result, the file is inserted into the gallery and a scan broadcast is sent.
        // A missing file throws FileNotFoundException, which is only logged. The photo then goes
        // to the crop and rotate screen.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), temp.getAbsolutePath(), temp.getName(), null);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + temp.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            startPhotoZoomCut(Uri.fromFile(temp));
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
     * Reads the imagelist extra and keeps only real paths. For example, ["a.jpg", "null", ""] adds
     * only "a.jpg". New paths are appended after existing ones.
     */
    private void data(Intent data) {
        @SuppressWarnings("unchecked")
        List<String> pathList = (List<String>) data.getSerializableExtra("imagelist");
        for (String string : pathList) {
            if (!TextUtils.isEmpty(string) && !"null".equals(string)) {
                picList.add(string);
            }
        }

        SelectInit();
    }

    /**
     * Rebuilds the photo grid from picList on every change. It caps the display at nine: while
     * there are fewer than nine photos, an extra add cell is shown after them.
     */
    private void SelectInit() {
        int xzPic = 9;
        float floatDp = getResources().getDimension(R.dimen.float_dp);
        picAdapter = new SelectGridAdapter(getActivity(), picList, 1);
        picAdapter.setDelOnClickListener(new picDelOnClickListener());
        picAdapter.setSelectedPosition(0);
        int size = 0;
        // Example: 3 photos give 4 columns (3 photos plus the add cell), and 9 photos give 9
        // columns with no add cell.
        if (picList.size() < xzPic) {
            size = picList.size() + 1;
        } else {
            size = picList.size();
        }
        ViewGroup.LayoutParams params = gvPics.getLayoutParams();
        // The grid is sized to exactly one fixed-width column per cell, and the horizontal scroll
        // view scrolls it.
        final int width = size * (int) (9.4f * floatDp);
        params.width = width;
        gvPics.setLayoutParams(params);
        gvPics.setColumnWidth((int) (9.4f * floatDp));
        gvPics.setStretchMode(GridView.NO_STRETCH);
        gvPics.setNumColumns(size);
        gvPics.setAdapter(picAdapter);
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                try {
                    // A position equal to picList.size() is the trailing add cell, which only
                    // exists while there are fewer than nine photos.
                    if (arg2 == picList.size()) {
                        String sdcardState = Environment.getExternalStorageState();
                        // The photo source sheet opens only while external storage is mounted.
                        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                            showSheetDialog();
                        } else {
                            Toast.makeText(getApplicationContext(), "SD卡已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any other cell opens the viewer at that index with the full list.
                        Intent intent = new Intent(getActivity(), PhotoviewActivity.class);
                        intent.putExtra("index", arg2);
                        intent.putExtra("datalist", (Serializable) picList);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });
        // One-shot pre-draw listener. It scrolls to the right end so the newest cells and the add
        // cell are visible, then removes itself. Returning false cancels that single frame, which
        // is redrawn at the new scroll position.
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
     * The delete button's tag holds the photo's position as text. Integer.parseInt yields an int,
     * so List.remove(int) removes by position, not by value.
     */
    private class picDelOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            picList.remove(Integer.parseInt(v.getTag().toString()));
            SelectInit();
        }

    }

    /**
     * Shows a full-width sheet pinned to the bottom of the screen, offering camera, album or
     * cancel.
     */
    private void showSheetDialog() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_photo_choose_dialog, null);
        final android.app.Dialog dialog = new android.app.Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Button btnCamera = (Button) view.findViewById(R.id.btn_to_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is
                    // missing, permissions are requested with code 222 and the method returns with
                    // the sheet still open. onRequestPermissionsResult then starts the camera.
                    if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED)
                            ||(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)) {
                        ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},222);
                        return;
                    }
                    photoCamera();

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
                    // The album needs only WRITE_EXTERNAL_STORAGE and is requested with code 223
                    // when missing.
                    if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},223);
                        return;
                    }
                    photoAlbum();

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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. For code 222 that is CAMERA, which is listed
        // first in the request.
        switch (requestCode){
            case 222:
                if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    photoCamera();
                }else{
                    Toast.makeText(getActivity(),"获取相机权限失败，请手动开启",Toast.LENGTH_SHORT).show();
                }
                break;
            case 223:
                if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    photoAlbum();
                }else{
                    Toast.makeText(getActivity(),"获取相册权限失败，请手动开启",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void photoCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.N){
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SDPathUtils.getCachePath(), "temp.jpg")));
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        }else{
            Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.zhilincommunity_camera_photos.fileprovider", new File(SDPathUtils.getCachePath(), "temp.jpg"));
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        }
    }

    private void photoAlbum() {
        // Passes the current photo count as listSize. The chosen paths come back under
        // SELECT_ALBUM.
        Intent intent = new Intent(getActivity(), SelectPicActivity.class);
        intent.putExtra("requestCode", SELECT_ALBUM);
        intent.putExtra("listSize", picList.size());
        startActivityForResult(intent, SELECT_ALBUM);
    }

    /**
     * Sends an image URI to ImageRotateActivity. Its result arrives as CUT_PHOTO_REQUEST.
     */
    public void startPhotoZoomCut(Uri uri) {
        Intent intent = new Intent(getActivity(), ImageRotateActivity.class);
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(intent, CUT_PHOTO_REQUEST);
    }

    private void setPicToView(Intent picdata) {
        // Expects the cropped image as a bitmap byte array extra. The file name is the current
        // time in milliseconds plus ".JPEG", so each crop gets its own file.
        byte[] bis = picdata.getByteArrayExtra("bitmap");
        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        localImg = System.currentTimeMillis() + ".JPEG";

        // A null decode adds nothing to picList.
        if (bitmap != null) {
            SDPathUtils.saveBitmap(bitmap, localImg);
            LogCatUtils.i("本地图片绑定", SDPathUtils.getCachePath() + localImg);

            try {
                // A failure in the second save is ignored. The cache copy added below is the one
                // that gets uploaded.
                SDPathUtils.saveBitmap2(bitmap, localImg);
            } catch (Exception e) {
            }
            // Registers the file of the same name under DCIM/Camera with the gallery and sends a
            // scan broadcast for it.
            File imagePath = new File(Environment.getExternalStorageDirectory()
                    +  "/DCIM/Camera/" + localImg);
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), imagePath.getAbsolutePath(), imagePath.getName(), null);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The cached path is what commit later compresses and uploads.
            picList.add(SDPathUtils.getCachePath() + localImg);
            SelectInit();

        }
    }
    private void setTint() {
        // From Lollipop on, the window draws its own status bar background in bg_bottom and lays
        // out behind the system bars. On KitKat, translucent bars plus SystemBarTintManager tint
        // them instead. Earlier versions keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.bg_bottom));
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintResource(R.color.bg_bottom);
                tintManager.setNavigationBarTintEnabled(true);
                tintManager.setNavigationBarTintResource(R.color.transparent);
            }
        }
    }

}
