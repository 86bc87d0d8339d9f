/*
 * Shows the detail screen for one listing whose id arrives as the "id" intent extra. onCreate
 * binds the views, then initData reads the logged-in owner id from preferences and requests the
 * listing with request code 100. The success callback parses the JSON into a bean that setBean
 * renders: avatar, type label, text, a photo grid built by setImg, the favourite toggle and the
 * comment rows. The favourite icon's integer tag (0 or 1) is the state shared by its click
 * listener and the callbacks for codes 200 and 300. Tapping a comment or the comment button fills
 * item_id and class_id and opens the input dialog of updateEditTextBodyVisible, whose post (code
 * 400) has its own listener and closes the screen on success.
 */
package com.brarotia.zhilincommunity.activity.login.community.tiaosaoshichang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.bean.Act_Tiaosaoshichang_infobean;
import com.brarotia.zhilincommunity.bean.PLBeanBB;
import com.brarotia.zhilincommunity.bean.TiaosaoshichangBean;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.ExpandTextView;
import com.brarotia.zhilincommunity.view.KeyMapDailog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Serves as the HTTP listener for request codes 100, 200 and 300; the comment post with code 400
 * gets a separate anonymous listener.
 */
public class Act_Tiaosaoshichang_info extends FragmentActivity implements  HttpManager.OnHttpResponseListener
{
    /**
     * Parsed detail response; null until the code-100 reply arrives, and setBean and every click
     * listener it installs read getData() from it.
     */
    Act_Tiaosaoshichang_infobean act_tiaosaoshichang_infobean;
    ImageView head;
    TextView tiaosao_lst_name, tiaosao_lst_type;
    ExpandTextView neigh_1_text;
    TextView tiaosao_lst_duan_time;
    /**
     * owner_id is the logged-in user's id, sent with every request and compared with each
     * comment's owner to choose between delete and reply; id is the listing id taken from the
     * intent.
     */
    String owner_id, shequ_id, id;
    ImageView tiaosao_lst_shoucang, tiaosao_lst_pinglun;
    LinearLayout tiaosao_lst_pl_linear;
    private KeyMapDailog dialog;
    /**
     * Comment rows built by setBean, cleared at its start so a repeated call does not add rows
     * twice.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Both are set when a comment is tapped: position to 0, and pl_position to the tapped row's
     * index.
     */
    int position = 0;
    int pl_position = 0;
    /**
     * Listing id and class id sent with the next comment post; both are copied from the bean right
     * before the input dialog opens, and the post reads them when the text is sent.
     */
    String item_id = "";
    String class_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tiaosaoshicahng_info);
        id = getIntent().getStringExtra("id");
        // initView must run before initData, because the reply to initData's request writes into
        // the views that initView binds.
        initView();
        initData();
    }

    public void initData() {
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        // The reply comes back through onHttpRequestSuccess with request code 100, which leads to
        // setBean.
        HttpJsonRusult.httpShop_flearinfo(this, owner_id, id, 100, this);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Statuses 1101 and 1126 are checked before the request code, so they take over for
            // every request routed here. Only this first test checks has("status"); when the key
            // is absent, the getString on the next branch throws JSONException, which the catch
            // prints, and nothing else happens.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {
                Gson gson = new Gson();
                // Request codes: 100 loads the listing, 200 marks it as favourite and 300 unmarks
                // it. For 200 and 300 a toast appears only when the body's status is "200".
                if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200"))
                        Dialog.toast("收藏成功", this);
                } else if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    act_tiaosaoshichang_infobean = new Act_Tiaosaoshichang_infobean();
                    // The empty bean made on the line above is replaced by the Gson result;
                    // setBean then reads everything from it.
                    act_tiaosaoshichang_infobean = gson.fromJson(resultJson, Act_Tiaosaoshichang_infobean.class);
                    setBean();
                } else if (requestCode == 300) {
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200"))
                        Dialog.toast("取消收藏成功", this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Only the favourite requests are rolled back here; a failed code-100 load leaves the
        // screen as the layout drew it.
        if (requestCode == 300) {
            tiaosao_lst_shoucang.setImageResource(R.mipmap.shoucang_1);
            tiaosao_lst_shoucang.setTag(1);
        } else if (requestCode == 200) {
            tiaosao_lst_shoucang.setImageResource(R.mipmap.shoucang1);
            tiaosao_lst_shoucang.setTag(0);
        }
    }

    public void initView() {
        head = (ImageView) findViewById(R.id.tiaosao_lst_avatar);
        tiaosao_lst_name = (TextView) findViewById(R.id.tiaosao_lst_name);
        tiaosao_lst_type = (TextView) findViewById(R.id.tiaosao_lst_type);
        neigh_1_text = (ExpandTextView) findViewById(R.id.tiaosao_lst_desc);
        tiaosao_lst_duan_time = (TextView) findViewById(R.id.tiaosao_lst_duan_time);
        tiaosao_lst_shoucang = (ImageView) findViewById(R.id.tiaosao_lst_shoucang);
        tiaosao_lst_pl_linear = (LinearLayout) findViewById(R.id.tiaosao_lst_pl_linear);
        tiaosao_lst_pinglun = (ImageView) findViewById(R.id.tiaosao_lst_pinglun);

    }

    public void setBean() {


        RequestOptions options = new RequestOptions();
        // Placeholder and error use the same image, so an avatar that fails to load looks the same
        // as one still loading.
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img1);
        Glide.with(this).load(act_tiaosaoshichang_infobean.getData().getAvatar()).apply(options).into(head);

        tiaosao_lst_name.setText(act_tiaosaoshichang_infobean.getData().getNickname());     //用户昵称
        // Codes "1", "2" and "3" pick the label and background colour for give away, transfer and
        // auction. Any other value leaves the label as the layout set it.
        String ty = act_tiaosaoshichang_infobean.getData().getTransaction_type();  //交易类型
        if (ty.equals("1")) {
            tiaosao_lst_type.setBackgroundResource(R.color.zengsong);
            tiaosao_lst_type.setText("赠送");
        } else if (ty.equals("2")) {
            tiaosao_lst_type.setBackgroundResource(R.color.churang);
            tiaosao_lst_type.setText("出让");
        } else if (ty.equals("3")) {
            tiaosao_lst_type.setBackgroundResource(R.color.colorPrimaryDark);
            tiaosao_lst_type.setText("拍卖");
        }
        neigh_1_text.setText(act_tiaosaoshichang_infobean.getData().getItem_detail());    //内容
        tiaosao_lst_duan_time.setText(act_tiaosaoshichang_infobean.getData().getDuan_time());    //时间


        LinearLayout imgLinear = (LinearLayout) findViewById(R.id.tiaosao_lst_img_linear);
        // The photo list is copied into an array because setImg addresses photos as row*3+column.
        // When the list is null, the grid is neither cleared nor rebuilt.
        if (act_tiaosaoshichang_infobean.getData().getArticle_photo() != null) {
            String[] ig = new String[act_tiaosaoshichang_infobean.getData().getArticle_photo().size()];
            for (int k = 0; k < act_tiaosaoshichang_infobean.getData().getArticle_photo().size(); k++) {
                ig[k] = act_tiaosaoshichang_infobean.getData().getArticle_photo().get(k);
            }
            imgLinear.setTag(0);
            if (Integer.parseInt("" + imgLinear.getTag()) == 0) {
                // Old photos are removed before the rebuild, so repeated setBean calls do not
                // stack grids.
                imgLinear.removeAllViews();
                if (act_tiaosaoshichang_infobean.getData().getArticle_photo().size() > 0)
                    setImg(imgLinear, ig, 0);
            }
        }

        // The tag holds the favourite state as an int, and the click listener reads the tag, not
        // the icon. A value other than "0" or "1" sets a tag that neither click branch matches,
        // and a non-numeric value makes parseInt throw NumberFormatException.
        tiaosao_lst_shoucang.setTag(Integer.parseInt((act_tiaosaoshichang_infobean.getData().getIs_shoucang())));  //收藏
        if (act_tiaosaoshichang_infobean.getData().getIs_shoucang().equals("0")) {
            tiaosao_lst_shoucang.setImageResource(R.mipmap.shoucang1);
        } else if (act_tiaosaoshichang_infobean.getData().getIs_shoucang().equals("1")) {
            tiaosao_lst_shoucang.setImageResource(R.mipmap.shoucang_1);
        }
        tiaosao_lst_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and tag flip right after the request is sent, before the server
                // answers. The answers arrive as request codes 300 and 200; a success shows a toast
                // and a failed request restores the previous icon and tag.
                if (Integer.valueOf(tiaosao_lst_shoucang.getTag().toString()) == 1) {  //取消收藏
                    HttpJsonRusult.httpOwnerUn_Shoucang(Act_Tiaosaoshichang_info.this, owner_id, act_tiaosaoshichang_infobean.getData().getId(), 300, Act_Tiaosaoshichang_info.this);
                    tiaosao_lst_shoucang.setImageResource(R.mipmap.shoucang1);
                    tiaosao_lst_shoucang.setTag(0);
                } else if (Integer.valueOf(tiaosao_lst_shoucang.getTag().toString()) == 0) {  //收藏
                    HttpJsonRusult.httpOwnerShoucang(Act_Tiaosaoshichang_info.this, owner_id, act_tiaosaoshichang_infobean.getData().getId(), 200, Act_Tiaosaoshichang_info.this);
                    tiaosao_lst_shoucang.setImageResource(R.mipmap.shoucang_1);
                    tiaosao_lst_shoucang.setTag(1);
                }
            }
        });
        // Rows are rebuilt from scratch: the view list, the container tag and the container's
        // children are reset first.
        views.clear();    //评论
        tiaosao_lst_pl_linear.setTag(0);
        tiaosao_lst_pl_linear.removeAllViews();
        if (act_tiaosaoshichang_infobean.getData().getPl().size() > 0) {
            // When the first entry has an empty nickname, no rows are drawn, but the comment
            // button below still gets its listener. That listener is installed only when the list
            // has at least one entry.
            if (!act_tiaosaoshichang_infobean.getData().getPl().get(0).getNickname().equals("")) {
                for (int i = 0; i < act_tiaosaoshichang_infobean.getData().getPl().size(); i++) {
                    View rb = View
                            .inflate(this, R.layout.tiaosaoshichang_list_item_pl_view,
                                    null);
                    TextView name = (TextView) rb
                            .findViewById(R.id.tiaosao_lst_pl_name);
                    TextView con = (TextView) rb
                            .findViewById(R.id.tiaosao_lst_pl_con);
                    LinearLayout pl_linear = (LinearLayout) rb
                            .findViewById(R.id.pl_linear);
                    name.setTag(i);
                    WindowManager wm = this.getWindow().getWindowManager();
                    int width = wm.getDefaultDisplay().getWidth();
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rb.setLayoutParams(layoutParams);
                    if ((int) name.getTag() == i) {
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(
                                getResources().getColor(R.color.pinglunname));
                        ForegroundColorSpan balackSpan = new ForegroundColorSpan(
                                getResources().getColor(R.color.black));
                        ForegroundColorSpan gratSpan = new ForegroundColorSpan(
                                getResources().getColor(R.color.color_232323));
                        String nickname = act_tiaosaoshichang_infobean.getData().getPl().get(i).getNickname();
                        String pnickname = act_tiaosaoshichang_infobean.getData().getPl().get(i).getPnickname();
                        String con1 = act_tiaosaoshichang_infobean.getData().getPl().get(i).getCon();
                        con.setVisibility(View.GONE);
                        // A hid other than "0" or empty marks a reply to another comment. The
                        // comment button posts with hid "0", so its comments show in the plain
                        // "name:text" form.
                        if (!act_tiaosaoshichang_infobean.getData().getPl().get(i).getHid().equals("0") && !act_tiaosaoshichang_infobean.getData().getPl().get(i).getHid().equals("")) {
                            name.setText(nickname + " 回复 " + pnickname + ":" + con1);
                            SpannableStringBuilder builder = new SpannableStringBuilder(
                                    name.getText().toString());
                            builder.setSpan(redSpan, 0, nickname.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // " 回复 " is four characters, so the grey span covers exactly that word
                            // and the next span covers pnickname plus the colon. For example,
                            // nickname "Al", pnickname "Bo" and text "hi" give "Al 回复 Bo:hi" (11
                            // chars), coloured 0–2 name colour, 2–6 grey, 6–9 name colour, 9–11
                            // black.
                            builder.setSpan(gratSpan, nickname.length(), nickname.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pinglunname)), nickname.length() + 4, nickname.length() + 4 + pnickname.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(balackSpan, nickname.length() + 4 + pnickname.length() + 1, nickname.length() + 4 + pnickname.length() + 1 + con1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            name.setText(builder);
                        } else {
                            name.setText(nickname + ":" + con1);
                            SpannableStringBuilder builder = new SpannableStringBuilder(
                                    name.getText().toString());
                            // In the plain form the name span includes the colon (length + 1);
                            // "Al:hi" is coloured 0–3 in the name colour and 3–5 black.
                            builder.setSpan(redSpan, 0, nickname.length() + 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(balackSpan, nickname.length() + 1, nickname.length() + 1 + con1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            name.setText(builder);
                        }
                        views.add(rb);
                    }

                    final int finalI = i;
                    if (act_tiaosaoshichang_infobean.getData().getPl().size() > 0) {
                        // Comments written by the current user open the delete prompt from
                        // Isyouke, passing the comment id, owner id and mHandler. Anyone else's
                        // comment opens the reply dialog aimed at that comment.
                        if (act_tiaosaoshichang_infobean.getData().getPl().get(i).getOwner_id().equals(owner_id)) {            //判断是否是个人评论
                            pl_linear.setTag(0);
                            pl_linear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Integer.parseInt("" + v.getTag()) == Integer.parseInt("" + pl_linear.getTag())) {
                                        position = 0;
                                        pl_position = finalI;
                                        new Isyouke().IsDelteTS(Act_Tiaosaoshichang_info.this, act_tiaosaoshichang_infobean.getData().getPl().get(finalI).getId(), act_tiaosaoshichang_infobean.getData().getPl().get(finalI).getOwner_id(), mHandler);
                                    }
                                }
                            });
                        } else {
                            pl_linear.setTag(0);
                            pl_linear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Integer.parseInt("" + v.getTag()) == Integer.parseInt("" + pl_linear.getTag())) {
                                        item_id = act_tiaosaoshichang_infobean.getData().getId();
                                        position = 0;
                                        pl_position = finalI;
                                        class_id = act_tiaosaoshichang_infobean.getData().getClass_id();
                                        // hid and huid become the tapped comment's id and owner
                                        // id, and its nickname goes into the dialog title.
                                        updateEditTextBodyVisible(0, act_tiaosaoshichang_infobean.getData().getPl().get(finalI).getId(), act_tiaosaoshichang_infobean.getData().getPl().get(finalI).getOwner_id(), act_tiaosaoshichang_infobean.getData().getPl().get(finalI).getNickname());
                                    }
                                }
                            });
                        }
                    } else {
                        pl_linear.setOnClickListener(null);
                    }
                }
                // Rows are attached in list order only after every row is built.
                if (Integer.valueOf(tiaosao_lst_pl_linear.getTag().toString()) == 0) {
                    for (int i = 0; i < views.size(); i++) {
                        tiaosao_lst_pl_linear
                                .addView(views.get(i), i);
                    }
                }
            }
            // Top-level comment: hid and huid "0" and an empty name, which gives the plain title
            // in updateEditTextBodyVisible.
            tiaosao_lst_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item_id = act_tiaosaoshichang_infobean.getData().getId();
                    position = 0;
                    class_id = act_tiaosaoshichang_infobean.getData().getClass_id();
                    updateEditTextBodyVisible(0, "0", "0", "");
                }
            });
        }
    }

    /**
     * Lays the photos out three per row, one inflated row layout per line, with each image opening
     * a full-screen pager at its own index.
     */
    private void setImg(final LinearLayout imglineaer, String[] imgs, int posiont) {
        View linear;
        LinearLayout linearLayout;
        WindowManager wm;
        int width;
        int linesLength = 1;
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img2);
        options.error(R.mipmap.no_img2);
        final List<String> list = new ArrayList<String>();
        for (int h = 0; h < imgs.length; h++) {
            list.add(imgs[h]);
        }
        if (imgs.length > 0) {
            // (n-1)/3+1 rows: 1–3 photos give one row, 4–6 give two, and 7 gives three.
            int lines = (imgs.length - 1) / 3;
            linesLength = lines + 1;
            zuo.biao.library.util.Log.e("hhhhh--->", "" + linesLength);
        }
        for (int rowIndex = 0; rowIndex < linesLength; rowIndex++) {
            linear = View.inflate(this, R.layout.shoufangfabu_biaoqian_linear, null);
            linearLayout = (LinearLayout) linear.findViewById(R.id.linear);
            // This loop runs n - row*3 times. In rows 0 and 1, only cells with i below 3 are
            // attached, so each of those rows shows at most three images. With 5 photos, row 0
            // shows indices 0–2 and row 1 shows 3 and 4.
            for (int i = 0; i < (imgs.length - rowIndex * 3); i++) {
                View rb = View
                        .inflate(this, R.layout.luntan_img_linaer,
                                null);
                final ImageView img = (ImageView) rb
                        .findViewById(R.id.luntan_img);
                wm = this.getWindow().getWindowManager();
                width = wm.getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams layoutParams;
                // A single photo gets three quarters of the screen width by 400 px; two or more
                // get a quarter width by 200 px each.
                if (linesLength == 1 && imgs.length == 1) {
                    android.util.Log.e("length->", "1");
                    layoutParams = new LinearLayout.LayoutParams(width * 3 / 4, 400);  //设置图片宽高
                } else if (linesLength == 1 && imgs.length == 2) {
                    android.util.Log.e("length->", "2");

                    layoutParams = new LinearLayout.LayoutParams(width / 4, 200);  //设置图片宽高
                } else {
                    android.util.Log.e("length->", "3");

                    layoutParams = new LinearLayout.LayoutParams(width / 4, 200);       //设置图片宽高
                }
                rb.setLayoutParams(layoutParams);
                if (rowIndex == 0 && i < 3 && i >= 0) {
                    linearLayout.addView(rb);
                } else if (rowIndex == 1 && i < 3 && i >= 0) {
                    linearLayout.addView(rb);
                } else if (rowIndex == 2) {
                    linearLayout.addView(rb);
                }
                // The index is row*3+i; with 5 photos, row 1 cell 1 loads imgs[4].
                Glide.with(this).load(imgs[rowIndex * 3 + i]).apply(options).into(img);
                android.util.Log.e("img-->", imgs[rowIndex * 3 + i]);
                final int finalI = i;
                final int finalI1 = rowIndex;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
                        // The pager gets the whole photo list and the same row*3+column index, so
                        // it opens on the tapped photo.
                        ImagePagerActivity.startImagePagerActivity(Act_Tiaosaoshichang_info.this, list, finalI + finalI1 * 3, imageSize);
                    }
                });
            }

            imglineaer.addView(linear);
        }
    }

    /**
     * The name decides the title: empty gives the plain comment prompt, anything else gives "回复"
     * plus the name. The post reads the item_id and class_id fields, so callers set them first.
     */
    public void updateEditTextBodyVisible(int visibility, final String hid, final String huid, String name) {
        String huifuname;
        if (name.equals(""))
            huifuname = "评论";
        else
            huifuname = "回复" + name;
        dialog = new KeyMapDailog(huifuname + "：", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(final String inputText) {
                Handler handler = new Handler();
                //开启Handler
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // hid and huid are "0" for a top-level comment, or the target comment's id
                        // and owner id for a reply.
                        HttpJsonRusult.httpOwnerAdd_Pinglun(Act_Tiaosaoshichang_info.this, owner_id, item_id, inputText, class_id, hid, huid, 400, new HttpManager.OnHttpResponseListener() {
                            @Override
                            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resultJson);
                                    Log.e("result+400", resultJson);
                                    SimpleHUD.dismiss();
                                    // On status "200", the reply is parsed into a comment bean,
                                    // the dialog is dismissed and this screen finishes. Status
                                    // "1101" goes to the TuichuLogin screen instead.
                                    if (jsonObject.getString("status").equals("200")) {
                                        Gson gson = new Gson();
                                        PLBeanBB plBeanAA = gson.fromJson(resultJson, PLBeanBB.class);
                                        TiaosaoshichangBean.DataBean.LstBean.PlBean pl = new TiaosaoshichangBean.DataBean.LstBean.PlBean();
                                        pl.setId(plBeanAA.getData().getId());
                                        pl.setMarket_id(plBeanAA.getData().getMarket_id());
                                        pl.setCon(inputText);
                                        pl.setOwner_id(plBeanAA.getData().getOwner_id());
                                        pl.setNickname(plBeanAA.getData().getNickname());
                                        pl.setHid(plBeanAA.getData().getHid());
                                        pl.setHuid(plBeanAA.getData().getHuid());
                                        pl.setPnickname(plBeanAA.getData().getPnickname());
                                        dialog.dismiss();
                                        finish();
                                    } else if (jsonObject.getString("status").equals("1101")) {
                                        CommonUtil.toActivity(Act_Tiaosaoshichang_info.this, new Intent(Act_Tiaosaoshichang_info.this, com.brarotia.zhilincommunity.activity.login.login.TuichuLogin.class), true);
                                    }
                                } catch (
                                        JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // A network failure leaves the dialog open and shows nothing.
                            @Override
                            public void onHttpRequestError(int requestCode, Exception exception) {

                            }
                        });
                    }
                }, 0);


            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");

    }

    /**
     * Handed to IsDelteTS; every message falls to the default branch and is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    return;
            }
        }
    };
}
