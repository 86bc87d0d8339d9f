/*
 * Shows one neighbourhood post, fetched by the "id" intent extra, with its author, media grid,
 * like and collect state, and comments, and lets the user like, collect, comment, reply, delete
 * their own comments and share. onCreate reads the id and the logged-in user's preferences, then
 * initView builds the screen and calls initData, which requests the post with code 100.
 * onHttpRequestSuccess keeps the parsed Neighbor_Info_bean and calls setBean, which redraws
 * everything and attaches the click handlers. Like and unlike update the bean locally through
 * up_zan_str. Collect answers come back through this activity as codes 200 and 300, while posting
 * or deleting a comment reloads the whole post through initData. The share popup and the back
 * handling both read state that the first load sets.
 */
package com.brarotia.zhilincommunity.activity.neighbours;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jiguang.jmlinksdk.api.annotation.JMLinkRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.bean.Neighbor_Info_bean;
import com.brarotia.zhilincommunity.bean.PLBeanAA;
import com.brarotia.zhilincommunity.selecting.ImagePagerActivity;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.ExpandTextView;
import com.brarotia.zhilincommunity.view.KeyMapDailog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * The router annotation binds the key "neighborhoodkey" to this activity. Whoever opens it must
 * supply the post id as the "id" string extra, because every request here is built from that
 * value.
 */
@JMLinkRouter(keys = "neighborhoodkey")
public class Neighbor_Info extends FragmentActivity implements HttpManager.OnHttpResponseListener{
    private LinearLayout back;
    private ImageView xiangqing_fenxiang;
    private String login_city;
    /**
     * The community id from preferences. It is sent with like and comment requests, and it is an
     * empty string when the preference is missing.
     */
    private String shequ_id;
    private ImageView xiangqing_shoucang;
    /**
     * The logged-in user's id. It goes with every like, collect and comment request. setBean also
     * compares it with each comment's owner id to decide whether tapping that comment deletes it
     * or replies to it.
     */
    private String owner_id;
    /**
     * The post id taken from the intent. Loading and collect/uncollect use this value, while like
     * and comment requests use the id from the loaded data instead.
     */
    private String id;
    /**
     * The current user's nickname. up_zan_str appends it to, or removes it from, the
     * comma-separated list of likers.
     */
    private String wner_name;
    String url="http://www.baidu.com";

    /**
     * The list-row layout, inflated once and reused as the body of the detail screen. Every post
     * widget below is looked up inside it rather than in the activity layout.
     */
    private View content;
    private ExpandTextView neigh_1_text;
    private TextView tiaosao_lst_type;
    private TextView tiaosao_lst_name;
    private TextView tiaosao_lst_duan_time;
    private ImageView tiaosao_lst_shoucang;
    private ImageView tiaosao_lst_pinglun;
    private TextView shoucang_number;
    private TextView pinglun_number;
    private TextView sheuqu_name;
    private LinearLayout imgLinear;
    private ImageView head;
    /**
     * The last post that loaded with data. It stays null until the first successful load, which is
     * why the share button checks it and the other handlers are only attached inside setBean.
     */
    private Neighbor_Info_bean neighbor_info_bean;
    private LinearLayout tiaosao_lst_pl_linear;
    private LinearLayout neighbor_info_content;
    private ImageView shoucang;
    private PopupWindow popu;
    private TextView zan_names;
    /**
     * The comment rows built by setBean. The list is cleared at the start of every setBean, so a
     * reload rebuilds the rows instead of appending to them.
     */
    private List<View> views=new ArrayList<>();
    int position=0;
    /**
     * The index of the comment last tapped for deletion or reply, assigned inside the row click
     * handlers.
     */
    int pl_position=0;
    /**
     * The post id passed to the comment-add request. It is only assigned in the comment and reply
     * click handlers, so it must be set before updateEditTextBodyVisible opens the dialog.
     */
    String item_id="";
    String class_id="";
    /**
     * Handed to the comment-delete helper. A message with what 100 reloads the post, and every
     * other message code is ignored.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 100:
                    initData();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neighbor_info);
        // The id and the preference values are read before initView, because initView ends by
        // calling initData, which sends this id. Missing preferences fall back to empty strings,
        // and the id is null when the extra is absent.
        id=getIntent().getStringExtra("id");
        shequ_id= PreferenceUtils.getPrefString(this,"login_shequ_id","");
        owner_id=PreferenceUtils.getPrefString(this,"login_owner_id","");
        login_city=PreferenceUtils.getPrefString(this,"login_city","");
        wner_name= PreferenceUtils.getPrefString(this,"login_owner_nickname","");
        initView();

    }

    public void initView() {
        // Both branches add the same translucent-status flag, so the window gets it on every API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
        }else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

         xiangqing_fenxiang=(ImageView)findViewById(R.id.xiangqing_fenxiang);
         xiangqing_shoucang=(ImageView)findViewById(R.id.xiangqing_shoucang);
         neighbor_info_content=(LinearLayout)findViewById(R.id.neighbor_info_content);
         // Adding the inflated row to the content container makes the detail screen reuse the list
         // item's layout. Row widgets only become reachable through content after this point.
         content=View.inflate(this,R.layout.tiaosaoshichang_liebiao_item,null);
         neighbor_info_content.addView(content);

        head = (ImageView) content.findViewById(R.id.tiaosao_lst_avatar);
        tiaosao_lst_name = (TextView) content.findViewById(R.id.tiaosao_lst_name);
        shoucang=(ImageView) content.findViewById(R.id.shoucang);
        zan_names=(TextView)content.findViewById(R.id.zan_names);
        sheuqu_name=(TextView) content.findViewById(R.id.location_name);
        shoucang_number = (TextView) content.findViewById(R.id.shoucang_number);
        pinglun_number = (TextView) content.findViewById(R.id.pinglun_number);
        tiaosao_lst_type = (TextView) content.findViewById(R.id.tiaosao_lst_type);
        tiaosao_lst_duan_time = (TextView) content.findViewById(R.id.tiaosao_lst_duan_time);
        neigh_1_text = (ExpandTextView) content.findViewById(R.id.tiaosao_lst_desc);
        imgLinear = (LinearLayout) content.findViewById(R.id.tiaosao_lst_img_linear);
        tiaosao_lst_shoucang = (ImageView) content.findViewById(R.id.tiaosao_lst_shoucang);
        tiaosao_lst_pl_linear = (LinearLayout) content.findViewById(R.id.tiaosao_lst_pl_linear);
        tiaosao_lst_pinglun=(ImageView)content.findViewById(R.id.tiaosao_lst_pinglun);

        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If MainActivity is the base of one of the running tasks, this screen sets result
                // 100 and closes. Otherwise it starts MainActivity first, so closing leaves the
                // main screen behind it.
                if(isExsitMianActivity(MainActivity.class)){
                    setResult(100);
                    finish();
                }else {
                    android.content.Intent intent=new android.content.Intent(Neighbor_Info.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });
        xiangqing_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share buttons read the loaded post, so the popup opens only once it is here.
                if(neighbor_info_bean!=null){
                    popuwindow(v);
                }
            }
        });
        // Starts the first load. The screen stays empty until the response for code 100 arrives.
        initData();

    }
    /**
     * Sends the detail request with code 100 and this activity as the listener. It is called at
     * start-up, from mHandler after a comment is deleted, and after a comment is posted, and each
     * call ends in a full setBean redraw.
     */
    public void initData(){
        HttpJsonRusult.neighbor_info(Neighbor_Info.this,id,100,this);
    }
    /**
     * Handles the responses that name this activity as their listener: code 100 is the load, 200
     * is collect and 300 is uncollect. Like and unlike reuse the numbers 200 and 300, but they
     * pass their own anonymous listeners rather than this activity.
     */
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            // A body that is not JSON throws JSONException here. The exception is caught below and
            // only printed, so the screen keeps whatever it showed before.
            JSONObject jsonObject=new JSONObject(resultJson);
            Gson gson=new Gson();
            if(requestCode==100) {
                // The progress HUD is dismissed before the result is examined.
                SimpleHUD.dismiss();
                Log.e("result+100", resultJson);
                // Each load replaces the whole bean, so local like and collect changes are
                // overwritten by server state. A post deleted since it was listed comes back with
                // a message and no data; the message is shown and the bean is kept.
                Neighbor_Info_bean bean=gson.fromJson(resultJson,Neighbor_Info_bean.class);
                if(bean.getData()==null){
                    com.brarotia.zhilincommunity.utils.Dialog.toast(jsonObject.getString("message"),Neighbor_Info.this);
                    return;
                }
                neighbor_info_bean=bean;
                // setBean is only reached with a bean whose data is non-null, and it relies on
                // that throughout.
                setBean();

            }else if(requestCode==200){
                SimpleHUD.dismiss();
                // When "success" is false, the collect flag, the icon and the toast are all left
                // unchanged.
                if(jsonObject.getBoolean("success")){
                    neighbor_info_bean.getData().setIs_shoucang("1");
                    // The flag was just set to "1", so this check always takes the else branch and
                    // shows shoucang_1, the icon setBean uses for a collected post.
                    if(neighbor_info_bean.getData().getIs_shoucang().equals("0")){
                        shoucang.setImageResource(R.mipmap.shoucang1);
                    }else {
                        shoucang.setImageResource(R.mipmap.shoucang_1);
                    }
                    com.brarotia.zhilincommunity.utils.Dialog.toast(jsonObject.getString("message"),Neighbor_Info.this);
                }
            }else if(requestCode==300){
                SimpleHUD.dismiss();
                if(jsonObject.getBoolean("success")){
                    // The flag was just set to "0", so the check below always shows shoucang1, the
                    // icon for a post that is not collected.
                    neighbor_info_bean.getData().setIs_shoucang("0");
                    if(neighbor_info_bean.getData().getIs_shoucang().equals("0")){
                        shoucang.setImageResource(R.mipmap.shoucang1);
                    }else {
                        shoucang.setImageResource(R.mipmap.shoucang_1);
                    }
                    com.brarotia.zhilincommunity.utils.Dialog.toast(jsonObject.getString("message"),Neighbor_Info.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed load, collect or uncollect request changes nothing on screen and shows no message.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    /**
     * Redraws the whole post from neighbor_info_bean and reattaches every click handler. The bean
     * and its data must be non-null. The comment container and the views list are emptied first,
     * so calling this again after a reload does not duplicate rows.
     */
    public void setBean(){
        views.clear();
        shoucang.setVisibility(View.VISIBLE);
        tiaosao_lst_pl_linear.removeAllViews();
        // Glide shows no_img1 in place of the avatar if loading it fails.
        RequestOptions options=new RequestOptions();
        options.error(R.mipmap.no_img1);
        Glide.with(this).load(neighbor_info_bean.getData().getAvatar()).apply(options).into(head);
        tiaosao_lst_name.setText(neighbor_info_bean.getData().getNickname());
        // An is_shoucang of "0" means the post is not collected; any other value shows the
        // collected icon. The value must not be null, or the equals call throws.
        if(neighbor_info_bean.getData().getIs_shoucang().equals("0")){
            shoucang.setImageResource(R.mipmap.shoucang1);
        }else {
            shoucang.setImageResource(R.mipmap.shoucang_1);
        }
        // zan_str is the comma-separated list of liker names. When it is empty the names line is
        // hidden instead of being shown blank.
        if(neighbor_info_bean.getData().getZan_str().length()>0){
            zan_names.setVisibility(View.VISIBLE);
            zan_names.setText(neighbor_info_bean.getData().getZan_str());
        }else {
            zan_names.setVisibility(View.GONE);
        }
        shoucang_number.setText(neighbor_info_bean.getData().getZan_num());
        pinglun_number.setText(neighbor_info_bean.getData().getPl_num());
        sheuqu_name.setText(neighbor_info_bean.getData().getShequ_name());
        // Transaction types "1", "2" and "3" each pick a background colour, and every other value
        // falls back to colorPrimaryDark. The label text is the same in all four branches.
        String ty= neighbor_info_bean.getData().getTransaction_type();
        if (ty.equals("1")){
            tiaosao_lst_type.setBackgroundResource(R.color.zengsong);
            tiaosao_lst_type.setText(neighbor_info_bean.getData().getLabel());
        }else if(ty.equals("2")){
            tiaosao_lst_type.setBackgroundResource(R.color.churang);
            tiaosao_lst_type.setText(neighbor_info_bean.getData().getLabel());
        }else if(ty.equals("3")){
            tiaosao_lst_type.setBackgroundResource(R.color.ffd543);
            tiaosao_lst_type.setText(neighbor_info_bean.getData().getLabel());
        }else {
            tiaosao_lst_type.setBackgroundResource(R.color.colorPrimaryDark);
            tiaosao_lst_type.setText(neighbor_info_bean.getData().getLabel());
        }
        tiaosao_lst_type.setVisibility(View.VISIBLE);
        neigh_1_text.setText(neighbor_info_bean.getData().getItem_detail());
        tiaosao_lst_duan_time.setText(neighbor_info_bean.getData().getDuan_time());
        // The like button's tag holds the like state as an Integer parsed from is_zan, and the
        // like handler reads it back. A value that is not numeric makes parseInt throw here.
        tiaosao_lst_shoucang.setTag(Integer.parseInt(neighbor_info_bean.getData().getIs_zan()));
        if( neighbor_info_bean.getData().getIs_zan().equals("1")){
            tiaosao_lst_shoucang.setImageResource(R.mipmap.zan_y);
        }else {
            tiaosao_lst_shoucang.setImageResource(R.mipmap.zan);
        }
        // Writing item_id and class_id before opening the dialog matters, because the comment
        // request reads item_id from the field. The arguments "0", "0" and "" mark a top-level
        // comment rather than a reply.
        tiaosao_lst_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_id=neighbor_info_bean.getData().getId();
                position=0;
                class_id=neighbor_info_bean.getData().getClass_id();
                updateEditTextBodyVisible(0, "0","0","",
                        neighbor_info_bean.getData().getClass_id());
            }
        });
        tiaosao_lst_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read through string concatenation, so it works whether it holds the
                // Integer set by setBean or the String "1"/"0" that up_zan_str stores. For
                // example, a tag of "1" becomes the text "1" and then the number 1, which means
                // the post is liked and this tap unlikes it.
                if(Integer.valueOf(""+tiaosao_lst_shoucang.getTag())==1){
                    // The unlike request uses code 300 and its own listener, so the answer never
                    // reaches the collect branch of the activity's handler.
                    HttpJsonRusult.httptun_thumbs_up(Neighbor_Info.this,owner_id,neighbor_info_bean.getData().getId(),300,new HttpManager.OnHttpResponseListener()
                    {
                        @Override
                        public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                            try {
                                JSONObject jsonObject=new JSONObject(resultJson);
                                if(requestCode==300){
                                    SimpleHUD.dismiss();
                                    if(jsonObject.getBoolean("success")){
                                        //取消点赞成功
                                        Dialog.toast(jsonObject.getString("message"),Neighbor_Info.this);
                                        // On success the icon, the tag, the bean's is_zan and,
                                        // through up_zan_str, the liker names and count are all
                                        // brought to the not-liked state without reloading.
                                        tiaosao_lst_shoucang.setImageResource(R.mipmap.zan);
                                        tiaosao_lst_shoucang.setTag(0);
                                        neighbor_info_bean.getData().setIs_zan("0");
                                        up_zan_str(0,false);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onHttpRequestError(int requestCode, Exception exception) {

                        }
                    });

                }else {
                    // The like request also sends the community id and uses code 200 with its own
                    // listener.
                    HttpJsonRusult.httpthumbs_up(Neighbor_Info.this,owner_id,neighbor_info_bean.getData().getId(),shequ_id,200,new HttpManager.OnHttpResponseListener()
                    {
                        @Override
                        public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                            try {
                                JSONObject jsonObject=new JSONObject(resultJson);
                                if(requestCode==200){
                                    SimpleHUD.dismiss();
                                    if(jsonObject.getBoolean("success")){
                                        //点赞成功
                                        Dialog.toast(jsonObject.getString("message"),Neighbor_Info.this);
                                        tiaosao_lst_shoucang.setImageResource(R.mipmap.zan_y);
                                        tiaosao_lst_shoucang.setTag(1);
                                        neighbor_info_bean.getData().setIs_zan("1");
                                        // up_zan_str with add set to true appends the current
                                        // user's nickname and raises the like count by one.
                                        up_zan_str(0,true);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onHttpRequestError(int requestCode, Exception exception) {

                        }
                    });
                }

            }

        });

        // Collect and uncollect use the intent's id and report back to this activity as codes 200
        // and 300, where the icon and the flag are updated.
        shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(neighbor_info_bean.getData().getIs_shoucang().equals("0")){
                    //收藏
                    HttpJsonRusult.shoucang(Neighbor_Info.this,owner_id,id,200,Neighbor_Info.this);

                }else {
                    HttpJsonRusult.un_shoucang(Neighbor_Info.this,owner_id,id,300,Neighbor_Info.this);
                }
            }
        });

        // Builds the media array. When a video exists, slot 0 is left for its thumbnail and the
        // photos shift up by one. For example, 2 photos plus a video give an array of length 3:
        // ig[0] is the thumbnail, and ig[1] and ig[2] are the photos.
        if(neighbor_info_bean.getData().getArticle_photo()!=null&&neighbor_info_bean.getData().getArticle_photo().size()>0){
            String [] ig = null;
            if(neighbor_info_bean.getData().getVideo().size()>0){
                ig = new String[neighbor_info_bean.getData().getArticle_photo().size()+1];
                for (int k = 0; k < neighbor_info_bean.getData().getArticle_photo().size() ; k++) {
                    ig[k+1] = neighbor_info_bean.getData().getArticle_photo().get(k);
                }
            }else{
                ig = new String[neighbor_info_bean.getData().getArticle_photo().size()];
                for (int k = 0; k < neighbor_info_bean.getData().getArticle_photo().size() ; k++) {
                    ig[k] = neighbor_info_bean.getData().getArticle_photo().get(k);
                }
            }
            // The tag is set to 0 just before it is tested, so the branch below always runs.
            imgLinear.setTag(0);
            if(Integer.parseInt(""+imgLinear.getTag())==0){
                imgLinear.removeAllViews();
                if(neighbor_info_bean.getData().getArticle_photo().size()>0){
                    if(neighbor_info_bean.getData().getVideo().size()>0){
                        imgLinear.removeAllViews();
                        ig[0]=neighbor_info_bean.getData().getVideo().get(0).getThumb();
                        setImg_Video(imgLinear, ig, 0,neighbor_info_bean.getData().getVideo().get(0).getPath(),neighbor_info_bean.getData().getVideo().get(0).getThumb());
                    }else{
                        imgLinear.removeAllViews();
                        setImg(imgLinear, ig, 0);
                    }
                }
            }
        }else{
            // With no photos, a one-slot array holds the video thumbnail when a video exists. With
            // neither photos nor video, nothing is added to the grid.
            String [] ig = new String[1];
            imgLinear.setTag(0);
            if(neighbor_info_bean.getData().getVideo().size()>0){
                imgLinear.removeAllViews();
                ig[0]=neighbor_info_bean.getData().getVideo().get(0).getThumb();
                setImg_Video(imgLinear, ig, 0,neighbor_info_bean.getData().getVideo().get(0).getPath(),neighbor_info_bean.getData().getVideo().get(0).getThumb());
            }
        }


        //贴子评论
        if(neighbor_info_bean.getData().getPl().size()>0){
            // The whole comment list is skipped when the first comment's nickname is empty, even
            // if later comments have nicknames.
            if(!neighbor_info_bean.getData().getPl().get(0).getNickname().equals("")){
                for (int i = 0; i < neighbor_info_bean.getData().getPl().size(); i++) {
                    // Each comment gets its own inflated row, and the author, any reply target and
                    // the text are all written into the name view as one coloured string.
                    View rb = View.inflate(this, R.layout.tiaosaoshichang_list_item_pl_view, null);
                    final TextView name = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_name);
                    final TextView con = (TextView) rb.findViewById(R.id.tiaosao_lst_pl_con);
                    final LinearLayout pl_linear = (LinearLayout) rb.findViewById(R.id.pl_linear);
                    name.setTag(i);
                    int w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    rb.setLayoutParams(layoutParams);
                    // The tag was set to i two lines above, so this comparison always holds and
                    // every comment gets a row.
                    if (Integer.valueOf("" + name.getTag()) == i) {
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.pinglunname));
                        ForegroundColorSpan balackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
                        ForegroundColorSpan gratSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_232323));
                        String nickname = neighbor_info_bean.getData().getPl().get(i).getNickname();
                        String pnickname = neighbor_info_bean.getData().getPl().get(i).getPnickname();
                        String con1 = neighbor_info_bean.getData().getPl().get(i).getCon();
                        // The separate content view is hidden, because the text is already part of
                        // the combined string in the name view.
                        con.setVisibility(View.GONE);
                        //判断是否是回复
                        if (neighbor_info_bean.getData().getPl().get(i).getHid().equals("0")||neighbor_info_bean.getData().getPl().get(i).getHid().equals("")) {
                            // An hid of "0" or empty marks a top-level comment, shown as nickname,
                            // colon and text. For example, nickname "Ann" and text "hi" give
                            // "Ann:hi": the name colour covers 0 to 4, which is "Ann:", and black
                            // covers 4 to 6.
                            name.setText(nickname  + ":" + con1);
                            SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                            builder.setSpan(redSpan, 0, nickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(balackSpan,nickname.length() + 1, nickname.length() + 1 + con1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            name.setText(builder);


                        } else {
                            // A reply inserts a four-character separator between the two
                            // nicknames. For example, with nickname length 3, pnickname length 2
                            // and text length 5, the name colour covers 0 to 3, the separator 3 to
                            // 7, pnickname plus its colon 7 to 10, and the text 10 to 15 of the
                            // 15-character string.
                            name.setText(nickname  + " 回复 " + pnickname + ":" + con1);
                            SpannableStringBuilder builder = new SpannableStringBuilder(name.getText().toString());
                            builder.setSpan(redSpan, 0, nickname.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(gratSpan, nickname.length(), nickname.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pinglunname)), nickname.length() + 4, nickname.length() + 4 + pnickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(balackSpan, nickname.length() + 4 + pnickname.length() + 1, nickname.length() + 4 + pnickname.length() + 1 + con1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            name.setText(builder);
                        }
                        // Rows are collected here and attached to the container only after the
                        // loop, in comment order.
                        views.add(rb);
                    }

                    // The loop index is copied into a final variable so the click handler below
                    // can read the comment it belongs to.
                    final int finalI = i;
                    if (neighbor_info_bean.getData().getPl().size()>0){
                        // A comment written by the logged-in user opens the delete flow when
                        // tapped. Any other comment opens a reply dialog aimed at its author.
                        if (neighbor_info_bean.getData().getPl().get(i).getOwner_id().equals(owner_id)) {
                            //删除
                            pl_linear.setTag(0);
                            pl_linear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener is attached to pl_linear itself, so v is
                                    // pl_linear and both tags are 0. The comparison therefore
                                    // always holds.
                                    if (Integer.parseInt(""+v.getTag()) == Integer.parseInt(""+pl_linear.getTag())) {
                                        position=0;
                                        pl_position=finalI;
                                        // The delete helper receives the comment id, its owner and
                                        // mHandler, and a message with what 100 on that handler
                                        // reloads the post.
                                        new Isyouke().IsDelteTS_New(Neighbor_Info.this,neighbor_info_bean.getData().getPl().get(finalI).getId(),neighbor_info_bean.getData().getPl().get(finalI).getOwner_id(),mHandler);
                                    }
                                }
                            });
                        } else {
                            //回复
                            pl_linear.setTag(0);
                            pl_linear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Integer.parseInt(""+v.getTag()) == Integer.parseInt(""+pl_linear.getTag())) {
                                        item_id=neighbor_info_bean.getData().getId();
                                        position=0;
                                        pl_position=finalI;
                                        class_id=neighbor_info_bean.getData().getClass_id();
                                        // For a reply, the tapped comment's id becomes hid and its
                                        // owner becomes huid, and its nickname becomes the target
                                        // shown in the dialog prompt.
                                        updateEditTextBodyVisible(0, neighbor_info_bean.getData().getPl().get(finalI).getId(),neighbor_info_bean.getData().getPl().get(finalI).getOwner_id(),
                                                neighbor_info_bean.getData().getPl().get(finalI).getNickname(),neighbor_info_bean.getData().getClass_id());
                                    }
                                }
                            });

                        }

                    }else {
                        pl_linear.setOnClickListener(null);
                    }
                }
                // The rows are inserted at their own indices, which keeps the order the server
                // sent.
                for (int i = 0; i < views.size(); i++) {
                    tiaosao_lst_pl_linear.addView(views.get(i), i);

                }
            }
        }

    }

    /**
     * Updates the liker names, the like count and the button tag locally after a like or unlike
     * succeeds, so no reload is needed. zan_num must be numeric or Integer.valueOf throws. The
     * position argument is not read.
     */
    public void up_zan_str(int position,boolean add){
        String new_zan_str="";
        if(neighbor_info_bean.getData().getZan_str().length()>0){
            // For example, zan_str "A,B" splits into two names, and liking as "C" with zan_num "2"
            // gives "A,B,C" and "3".
            String imgs[]=neighbor_info_bean.getData().getZan_str().split(",");
            if(add){
                //点赞
                tiaosao_lst_shoucang.setTag("1");
                // The button tag is stored as a String here. The like click handler copes with
                // that because it converts the tag through string concatenation.
                int zan_number=Integer.valueOf(neighbor_info_bean.getData().getZan_num());
                zan_number++;
                for (int i = 0; i <imgs.length; i++) {
                    new_zan_str=new_zan_str+imgs[i]+",";
                }
                new_zan_str=new_zan_str+wner_name;
                neighbor_info_bean.getData().setZan_str(new_zan_str);
                neighbor_info_bean.getData().setZan_num(""+zan_number);
            }else {
                //取消
                tiaosao_lst_shoucang.setTag("0");
                // For an unlike, the count drops by one. A single-name list is emptied outright;
                // otherwise every entry equal to the user's nickname is dropped.
                int zan_number=Integer.valueOf(neighbor_info_bean.getData().getZan_num());
                zan_number--;
                if(imgs.length==1){
                    neighbor_info_bean.getData().setZan_str("");
                }else {
                    // For example, "A,C,B" with the nickname "C" builds "A,B,", and the step below
                    // trims the trailing comma to give "A,B".
                    for (int i = 0; i <imgs.length; i++) {
                        if(!imgs[i].equals(wner_name)){
                            new_zan_str=new_zan_str+imgs[i]+",";
                        }
                    }
                    if(new_zan_str.length()>0){
                        new_zan_str=new_zan_str.substring(0,new_zan_str.length()-1);
                    }
                    neighbor_info_bean.getData().setZan_str(new_zan_str);
                }
                neighbor_info_bean.getData().setZan_num(""+zan_number);

            }
        }else{
            // When the liker list is already empty, a like makes the user's nickname the whole
            // list. An unlike in that state changes neither the names nor the count.
            if(add){
                //点赞
                tiaosao_lst_shoucang.setTag("1");
                int zan_number=Integer.valueOf(neighbor_info_bean.getData().getZan_num());
                zan_number++;
                neighbor_info_bean.getData().setZan_str(wner_name);
                neighbor_info_bean.getData().setZan_num(""+zan_number);

            }

        }
        // Only the two counters are refreshed here. The comment count is shown again unchanged,
        // and the like count shows the new value.
        pinglun_number.setText(neighbor_info_bean.getData().getPl_num());
        shoucang_number.setText(neighbor_info_bean.getData().getZan_num());
    }
    /**
     * Lays out the video thumbnail and the photos as a grid with up to three cells per row.
     * Tapping cell 0 plays the video at path, and any other cell opens the image pager. imgs must
     * already hold the thumbnail in slot 0.
     */
    private void setImg_Video(LinearLayout imglineaer, String[] imgs, int posiont,String path,String img_path) {
        Log.e("imgs:", imgs.length +"");
        RequestOptions options= new RequestOptions();
        options.error(R.mipmap.no_img3);
        List<String > list=new ArrayList<String>();
        for (int h = 0; h < imgs.length; h++) {
            list.add(imgs[h]);
            Log.e("imgs[h]:", imgs[h] +"");
        }
        int q = 1;
        if(imgs.length > 0){
            // Row count = ceil(n / 3); for example, n = 4 gives (3 / 3) + 1 = 2 rows, and n = 3
            // gives 1 row.
            q = ((imgs.length - 1) / 3) + 1;
            zuo.biao.library.util.Log.e("hhhhhVideo--->", q +"");
        }else{
            q = 1;
        }
        for (int i1 = 0; i1 < q; i1++) {
            View linear = View.inflate(this,
                    R.layout.shoufangfabu_biaoqian_linear, null);
            LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);
            for (int i = 0; i < imgs.length; i++) {
                // Cells with i < n - row * 3 are built. For example, with n = 4, row 0 adds cells
                // for imgs[0] to imgs[2] and row 1 adds one cell for imgs[3].
                if(imgs.length-i1*3>i){
                    View rb = View.inflate(this, R.layout.luntan_img_linaer, null);
                    ImageView img=(ImageView) rb.findViewById(R.id.luntan_img);
                    LinearLayout.LayoutParams layoutParams;
                    // Every branch below gives a cell a quarter of the display width and a height
                    // of 200 pixels.
                    int m=getWindow().getWindowManager().getDefaultDisplay().getWidth();

                    if(q == 1 && imgs.length == 1){
                        layoutParams = new LinearLayout.LayoutParams(m/4, 200);
                        Log.e("length->", "1");
                    }else if(q == 1 && imgs.length == 2){
                        layoutParams = new LinearLayout.LayoutParams(m/4, 200);
                        Log.e("length->", "2");
                    }else{
                        layoutParams = new LinearLayout.LayoutParams(m/4, 200);
                        Log.e("length->", "3");
                    }
                    rb.setLayoutParams(layoutParams);
                    // In the first two rows only i < 3 is attached. The third row attaches every
                    // cell that passes the condition above, and no cell is attached for a fourth
                    // row.
                    if(i1 == 0 && i<3){
                        linearLayout.addView(rb);
                    }else if(i1 == 1 && i<3){
                        linearLayout.addView(rb);
                    }else if(i1 == 2){
                        linearLayout.addView(rb);
                    }
                    // The image index is row * 3 + i, the same value the click handler passes to
                    // the pager, so the pager opens on the tapped picture.
                    Glide.with(this).load(imgs[(i1*3)+i]).apply(options).into(img);
                    final int finalI = i;
                    final int finalI1 = i1;
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the first cell of the first row plays the video. The pager list
                            // still contains the thumbnail at index 0, so pager positions count
                            // it.
                            if(finalI == 0&&finalI1==0){
                                PictureSelector.create(Neighbor_Info.this).externalPictureVideo(path);
                            }else {
                                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
                                ImagePagerActivity.startImagePagerActivity(Neighbor_Info.this, list, finalI +finalI1*3, imageSize);

                            }
                        }
                    });
                }
            }
            imglineaer.addView(linear);
        }
    }
    /**
     * Builds the same grid as setImg_Video, but for photos only, and every tap opens the image
     * pager at row * 3 + i. Glide shows no_img3 when an image fails to load.
     */
    private void setImg(LinearLayout imglineaer,String[] imgs,int posiont) {
        RequestOptions options= new RequestOptions();
        options.error(R.mipmap.no_img3);
        List<String > list=new ArrayList<String>();
        for (int h = 0; h < imgs.length; h++) {
            list.add(imgs[h]);
        }
        // The row count follows the same rule, ceil(n / 3); seven photos give 3 rows, for example.
        int q = 1;
        if(imgs.length > 0){
            q = ((imgs.length - 1) / 3) + 1;
            zuo.biao.library.util.Log.e("hhhhh--->", q +"");
        }else{
            q = 1;
        }
        for (int i1 = 0; i1 < q; i1++) {
            View linear = View.inflate(this,
                    R.layout.shoufangfabu_biaoqian_linear, null);
            LinearLayout linearLayout = (LinearLayout) linear.findViewById(R.id.linear);
            for (int i = 0; i < imgs.length; i++) {
                if(imgs.length-i1*3>i){
                    View rb = View.inflate(this, R.layout.luntan_img_linaer, null);
                    ImageView img=(ImageView) rb.findViewById(R.id.luntan_img);
                    LinearLayout.LayoutParams layoutParams;
                    int m=getWindow().getWindowManager().getDefaultDisplay().getWidth();
                    if(q == 1 && imgs.length == 1){
                        layoutParams = new LinearLayout.LayoutParams(m/4, 200);
                        Log.e("length->", "1");
                    }else if(q == 1 && imgs.length == 2){
                        layoutParams = new LinearLayout.LayoutParams(m/4, 200);
                        Log.e("length->", "2");
                    }else{
                        layoutParams = new LinearLayout.LayoutParams(m/4, 200);
                        Log.e("length->", "3");
                    }
                    rb.setLayoutParams(layoutParams);
                    if(i1 == 0 && i<3){
                        linearLayout.addView(rb);
                    }else if(i1 == 1 && i<3){
                        linearLayout.addView(rb);
                    }else if(i1 == 2){
                        linearLayout.addView(rb);
                    }
                    Glide.with(this).load(imgs[(i1*3)+i]).apply(options).into(img);
                    final int finalI = i;
                    final int finalI1 = i1;
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
                            ImagePagerActivity.startImagePagerActivity(Neighbor_Info.this, list, finalI +finalI1*3, imageSize);
                        }
                    });
                }
            }
            imglineaer.addView(linear);
        }
    }

    /**
     * Kept in a field so the response handler can dismiss the dialog after the comment is posted.
     */
    private KeyMapDailog dialog;
    /**
     * Opens the input dialog and posts whatever text is sent as a comment, or as a reply when hid
     * and huid name a comment. The visibility argument is not read. The post id comes from the
     * item_id field, while class_id comes from the parameter, which shadows the field inside the
     * callbacks.
     */
    public void updateEditTextBodyVisible(int visibility, final String hid, final String huid, String name,final String class_id) {
        String huifuname;
        // An empty name gives the prompt for a new comment. Otherwise the prompt is a reply prefix
        // followed by the target's nickname.
        if(name.equals("")){
            huifuname="评论";
        }else {
            huifuname="回复"+name;
        }

        //用对话框框输入评论
        dialog=new KeyMapDailog(huifuname+"：", new KeyMapDailog.SendBackListener() {
            @Override
            public void sendBack(String inputText) {

                //处理发送事件
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            // The request is queued with zero delay on a Handler created in
                            // sendBack, so it runs on that thread's looper after sendBack returns.
                            // It uses code 400 and its own listener.
                            @Override
                            public void run() {
                                //传给后台评论
                                HttpJsonRusult.httpmarket_comment_add(Neighbor_Info.this,class_id,owner_id,item_id,inputText,shequ_id,hid,huid,400,
                                        new HttpManager.OnHttpResponseListener() {
                                            @Override
                                            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                                                Log.e("result+400", resultJson);
                                                Gson gson=new Gson();
                                                // The response is parsed into PLBeanAA and its data
                                                // is read without a null check.
                                                PLBeanAA plBeanAA=gson.fromJson(resultJson,PLBeanAA.class);
                                                SimpleHUD.dismiss();
                                                // The post is reloaded so the new comment and the
                                                // counts come from the server, and then the dialog
                                                // is closed.
                                                initData();
                                                dialog.dismiss();
                                                // A score_limit other than "1" shows a centred toast
                                                // only when the awarded score is not "0". A
                                                // score_limit of "1" always shows the plain toast.
                                                if(!plBeanAA.getData().getScore_limit().equals("1")){
                                                    if(!plBeanAA.getData().getScore().equals("0")){
                                                        Dialog.toastCenter(plBeanAA.getMessage(),Neighbor_Info.this);
                                                    }
                                                }else {
                                                    Dialog.toast(plBeanAA.getMessage(),Neighbor_Info.this);
                                                }

                                            }

                                            @Override
                                            public void onHttpRequestError(int requestCode, Exception exception) {

                                            }
                                        });
                            }
                        },0);
            }
        });
        // The dialog is shown as a fragment under the tag "dialog" by this activity's support
        // fragment manager.
        dialog.show(getSupportFragmentManager(), "dialog");


    }

    /**
     * Builds the share popup and shows it at the bottom of the screen while the window behind it
     * is dimmed. Each button sends a web link for the post, with a fixed title, the post text as
     * description and a thumbnail, to one sharing platform.
     */
    private void popuwindow(View v) {
        LayoutInflater inflater = getLayoutInflater();
        View contentView = LayoutInflater.from(this).inflate(R.layout.mine_fenxiang_popu, null);
        TextView weixin = (TextView) contentView.findViewById(R.id.popu_weixin);
        TextView pengyouquan = (TextView) contentView.findViewById(R.id.popu_pengyouquan);
        TextView QQ = (TextView) contentView.findViewById(R.id.popu_QQ);
        TextView weibo = (TextView) contentView.findViewById(R.id.popu_weibo);
        TextView youjian = (TextView) contentView.findViewById(R.id.popu_youjian);
        TextView duanxin = (TextView) contentView.findViewById(R.id.popu_duanxin);
        TextView erweima = (TextView) contentView.findViewById(R.id.popu_erweima);
        // Passing true makes the popup focusable, so it takes key and touch focus while it is
        // open.
        popu = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int hight = getWindowManager().getDefaultDisplay().getHeight();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // The height is 3/20 of the screen height and the width is the full screen width. For
        // example, a 1920-pixel-high screen gives a 288-pixel popup.
        popu.setHeight(hight * 3 / 20);
        popu.setWidth(width);
        popu.setTouchable(true);
        popu.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every share button reads the loaded bean's url, text and photos, which is why
                // the share icon only opens the popup once the bean is set.
                UMWeb web = new UMWeb(neighbor_info_bean.getData().getUrl());
                web.setTitle("挚邻社区-邻里");//标题
                // The share thumbnail is the first article photo, or the app logo when the post has
                // no photo. The same choice is repeated in every share handler.
                UMImage thumb = neighbor_info_bean.getData().getArticle_photo()!=null&&neighbor_info_bean.getData().getArticle_photo().size()>0 ? new UMImage(Neighbor_Info.this, neighbor_info_bean.getData().getArticle_photo().get(0)) : new UMImage(Neighbor_Info.this, R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription(neighbor_info_bean.getData().getItem_detail());//描述
                new ShareAction(Neighbor_Info.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UMWeb web = new UMWeb(neighbor_info_bean.getData().getUrl());
                web.setTitle("挚邻社区-邻里");//标题
                UMImage thumb = neighbor_info_bean.getData().getArticle_photo()!=null&&neighbor_info_bean.getData().getArticle_photo().size()>0 ? new UMImage(Neighbor_Info.this, neighbor_info_bean.getData().getArticle_photo().get(0)) : new UMImage(Neighbor_Info.this, R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription(neighbor_info_bean.getData().getItem_detail());//描述
                new ShareAction(Neighbor_Info.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UMWeb web = new UMWeb(neighbor_info_bean.getData().getUrl());
                web.setTitle("挚邻社区-邻里");//标题
                UMImage thumb = neighbor_info_bean.getData().getArticle_photo()!=null&&neighbor_info_bean.getData().getArticle_photo().size()>0 ? new UMImage(Neighbor_Info.this, neighbor_info_bean.getData().getArticle_photo().get(0)) : new UMImage(Neighbor_Info.this, R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription(neighbor_info_bean.getData().getItem_detail());//描述
                new ShareAction(Neighbor_Info.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(neighbor_info_bean.getData().getUrl());
                web.setTitle("挚邻社区-邻里");//标题
                UMImage thumb = neighbor_info_bean.getData().getArticle_photo()!=null&&neighbor_info_bean.getData().getArticle_photo().size()>0 ? new UMImage(Neighbor_Info.this, neighbor_info_bean.getData().getArticle_photo().get(0)) : new UMImage(Neighbor_Info.this, R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription(neighbor_info_bean.getData().getItem_detail());//描述
                new ShareAction(Neighbor_Info.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        youjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UMWeb web = new UMWeb(neighbor_info_bean.getData().getUrl());
                web.setTitle("挚邻社区-邻里");//标题
                UMImage thumb = neighbor_info_bean.getData().getArticle_photo()!=null&&neighbor_info_bean.getData().getArticle_photo().size()>0 ? new UMImage(Neighbor_Info.this, neighbor_info_bean.getData().getArticle_photo().get(0)) : new UMImage(Neighbor_Info.this, R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription(neighbor_info_bean.getData().getItem_detail());//描述
                new ShareAction(Neighbor_Info.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.EMAIL)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UMWeb web = new UMWeb(neighbor_info_bean.getData().getUrl());
                web.setTitle("挚邻社区-邻里");//标题
                UMImage thumb = neighbor_info_bean.getData().getArticle_photo()!=null&&neighbor_info_bean.getData().getArticle_photo().size()>0 ? new UMImage(Neighbor_Info.this, neighbor_info_bean.getData().getArticle_photo().get(0)) : new UMImage(Neighbor_Info.this, R.mipmap.app_logozhi);
                web.setThumb(thumb);  //缩略图
                web.setDescription(neighbor_info_bean.getData().getItem_detail());//描述
                new ShareAction(Neighbor_Info.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.SMS)
                        .setCallback(umShareListener)
                        .share();

            }
        });
        erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        popu.setBackgroundDrawable(getResources().getDrawable(R.mipmap.touming));//设置背景
        popu.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // The window alpha is set to 0.5 while the popup is open, and the dismiss listener below
        // sets it back to 1.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        //设置PopupWindow消失事件 要让背景恢复原样
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The attributes are fetched again here, so whatever other window changes happened
                // while the popup was open are kept and only alpha is reset.
                WindowManager.LayoutParams lp = Neighbor_Info.this.getWindow().getAttributes();
                lp.alpha = 1f;
                Neighbor_Info.this.getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * Shared by every share button. It only logs the result and any error; start and cancel do
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Returns true when the given activity class resolves to a component that is the base activity
     * of one of the first 10 running tasks returned by ActivityManager. A class that does not
     * resolve gives false.
     */
    private boolean isExsitMianActivity(Class<?> cls){
        boolean isExsit=false;
        Intent intent=new Intent(this, cls);
        ComponentName cmpName =intent.resolveActivity(getPackageManager());
        if(cmpName!=null){
            ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first 10 entries are checked, so a task further down the list is not found.
            List<ActivityManager.RunningTaskInfo> taskInfoList= am.getRunningTasks(10);
            for(ActivityManager.RunningTaskInfo taskInfo:taskInfoList){
                if(taskInfo.baseActivity.equals(cmpName)){
                    isExsit=true;
                    break;
                }
            }
        }
        return isExsit;
    }
    /**
     * The back key repeats the back-button logic, except that the branch which starts MainActivity
     * also sets result 100. The key is consumed, and every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("ActionBar","OnKey事件");
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if(isExsitMianActivity(MainActivity.class)){
                    setResult(100);
                    finish();
                }else {
                    android.content.Intent intent=new android.content.Intent(this,MainActivity.class);
                    startActivity(intent);
                    setResult(100);
                    finish();
                }
                return true;

        }

        return super.onKeyDown(keyCode, event);
    }
}
