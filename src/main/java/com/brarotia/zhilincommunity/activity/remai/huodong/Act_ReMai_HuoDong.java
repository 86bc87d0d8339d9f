/*
 * Shows an activity-detail screen: it reads "shop_id" and "id" from the launching intent, requests
 * the plan info under request code 100, and appends the parsed rows to a list shown through an
 * adapter. The parsed bean is kept in a field and later fills the share popup, whose buttons send
 * a web card to WeChat, Moments, QQ, Weibo, email or SMS. Leaving through the top-left button or
 * the back key finishes with result 100 when MainActivity is the base of a running task, and
 * otherwise starts MainActivity first. The share button does nothing until the response has set
 * the bean.
 */
package com.brarotia.zhilincommunity.activity.remai.huodong;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.jmlinksdk.api.annotation.JMLinkRouter;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.MainActivity;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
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
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.SimpleHUD;

/*
*热卖-活动详情页
*
* */
@JMLinkRouter(keys = {"planinfokey"})
public class Act_ReMai_HuoDong  extends Activity implements HttpManager.OnHttpResponseListener {
    ImageView imageView;

    // Left button leaves the screen; right button opens the share popup.
    ImageView ic_left_w,ic_right_w;
   //分享
   private PopupWindow popu;
    ListView huodong_list;

    // Adapter and bean are shared between onHttpRequestSuccess, which fills them, and the share
    // handlers, which read the bean.
    Act_ReMai_HuoDong_Adapter act_reMai_huoDong_adapter;//adapter
    Act_ReMai_HuoDong_Bean act_reMai_huoDong_bean;//bean实例
    // The adapter is built on this same list instance, so rows added here appear after
    // notifyDataSetChanged without handing it a new list.
    List<Act_ReMai_HuoDong_Bean.dataBean> list=new ArrayList<>();
    //footerview
    ImageView huodong_footerview;
    View footerview,header;
    // Intent extras; either may be null, and initdata prefers shop_id when it is non-empty.
    String shop_id;
    String id;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_remai_huodong);
        shop_id=getIntent().getStringExtra("shop_id");
        id=getIntent().getStringExtra("id");
        // initView runs before initdata so the adapter and list are attached before any response
        // is applied to them.
        initView();
        initdata();
        super.onCreate(savedInstanceState);
    }
    public void initView() {

        // A translucent status bar lets the layout draw beneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //右上角按钮
        ic_right_w= (ImageView) findViewById(R.id.ic_right_w);
        ic_left_w= (ImageView) findViewById(R.id.ic_left_w);
        huodong_list= (ListView) findViewById(R.id.huodong_list);
        //adapter
        act_reMai_huoDong_adapter=new Act_ReMai_HuoDong_Adapter(list,this);
        huodong_list.setAdapter(act_reMai_huoDong_adapter);

        //加载头部布局
        if(header==null){
            header=View.inflate(this,R.layout.huodong_top_img,null);
        }
        // Finishes with result 100 if MainActivity is a task root; otherwise it opens MainActivity
        // before finishing, so the user does not fall out of the app.
        ic_left_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExsitMianActivity(MainActivity.class)) {
                    setResult(100);
                    finish();
                } else {
                    Intent intent1 = new Intent(Act_ReMai_HuoDong.this, MainActivity.class);
                    startActivity(intent1);
                    finish();
                }
            }
        });
        //分享
        ic_right_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean stays null until the code-100 response is parsed, and every share
                // handler dereferences it, so the popup is not offered before then.
                if (act_reMai_huoDong_bean == null) {
                    return;
                }
                popuwindow(ic_right_w);
            }
        });
    }

    // Picks the key to send, for example shop_id "7" sends 7, while shop_id null or "" falls back
    // to id; both paths use request code 100, which onHttpRequestSuccess matches to parse the
    // detail bean.
    public void initdata() {
        if (shop_id!=null&&!shop_id.equals("")){
            HttpJsonRusult.httpShop_planinfo(this,shop_id,100,this);
        }else {
            HttpJsonRusult.httpShop_planinfo(this,id,100,this);
        }



    }

    // Resolves the component for the class, then scans at most 10 running tasks and returns true
    // when one has it as its base activity; it returns false if the class cannot be resolved or no
    // task matches. On newer Android versions getRunningTasks reports only the caller's own tasks.
    private boolean isExsitMianActivity(Class<?> cls) {
        boolean isExsit = false;
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Compares the task's root activity, not its top one, so MainActivity counts only
                // when it started the task.
                if (taskInfo.baseActivity.equals(cmpName)) {
                    isExsit = true;
                    break;  //说明以及存在了
                }
            }
        }
        return isExsit;
    }
    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        // Status "1101" sends the user to TuichuLogin and "1126" calls Isyouke.Miyao with "all";
        // any other status is dispatched by request code. If "status" is absent, the second
        // getString throws JSONException and the catch below ends the method.
        JSONObject jsonObject=null;
        try {
            jsonObject=new JSONObject(resultJson);
            if (jsonObject.has("status")&&jsonObject.getString("status").equals("1101")){
                CommonUtil.toActivity(this, new Intent(this, TuichuLogin.class),true);
            }else if (jsonObject.getString("status").equals("1126")){
                new Isyouke().Miyao(this,"all");
            }else {
                Gson gson=new Gson();
                if (requestCode==100){
                    SimpleHUD.dismiss();
                    Log.e("result+100",resultJson);
                    // Gson maps the whole reply onto the bean; rows are appended rather than
                    // replacing the list, so a repeated code-100 response would add the same rows
                    // again.
                    act_reMai_huoDong_bean=gson.fromJson(resultJson,Act_ReMai_HuoDong_Bean.class);
                    list.addAll(act_reMai_huoDong_bean.getData());
                    act_reMai_huoDong_adapter.notifyDataSetChanged();
                }else if (requestCode==200){
                    Log.e("result+200","_____________________:"+resultJson);
                    SimpleHUD.dismiss();
                    if (jsonObject.getString("status").equals("200")){


                    }
                }else if (requestCode==400){
                    SimpleHUD.dismiss();
                    Log.e("result+400",resultJson);

                }
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged, and the HUD is not dismissed on this path.
            e.printStackTrace();
        }

    }



    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Any network failure dismisses the HUD and shows one fixed retry message, whatever the
        // request code.
        SimpleHUD.dismiss();
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }
    //分享弹出
    private void popuwindow(View v){
        // A new focusable PopupWindow is built on every call, and its seven buttons are wired from
        // the inflated share layout.
        getLayoutInflater();
        View contentview= LayoutInflater.from(this).inflate(R.layout.mine_fenxiang_popu,null);
        //微信
        TextView weixin= (TextView) contentview.findViewById(R.id.popu_weixin);
        //朋友圈
        TextView pengyouquan= (TextView) contentview.findViewById(R.id.popu_pengyouquan);
        //QQ
        TextView QQ= (TextView) contentview.findViewById(R.id.popu_QQ);
        //微博
        TextView weibo= (TextView) contentview.findViewById(R.id.popu_weibo);
        //邮件
        TextView youjian= (TextView) contentview.findViewById(R.id.popu_youjian);
        //短信
        TextView duanxin= (TextView) contentview.findViewById(R.id.popu_duanxin);
        //二维码
        TextView erweima= (TextView) contentview.findViewById(R.id.popu_erweima);
        //创建popuwindow
        popu=new PopupWindow(contentview, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // The popup is sized from the display: full width and 3/20 of the height, for example 1080
        // by 1920 pixels gives a 1080 by 288 popup.
        int height=this.getWindowManager().getDefaultDisplay().getHeight();
        int width=this.getWindowManager().getDefaultDisplay().getWidth();
        popu.setHeight(height*3/20);
        popu.setWidth(width);
        popu.setTouchable(true);
        // Returning false from the interceptor lets touches reach the popup's own handling.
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
                // The card is built from the bean's stype part: url as the link, title, img as the
                // thumbnail and sub_title as the description; the other buttons repeat this and
                // change only the SHARE_MEDIA target.
                UMWeb web = new UMWeb(act_reMai_huoDong_bean
                        .getStype().getUrl());
                web.setTitle(act_reMai_huoDong_bean.getStype().getTitle());
                //标题
                //缩略图
                UMImage thumb =  new UMImage(Act_ReMai_HuoDong.this, act_reMai_huoDong_bean.getStype().getImg());
                web.setThumb(thumb);
                //描述
                web.setDescription(act_reMai_huoDong_bean
                        .getStype().getSub_title());
                new ShareAction(Act_ReMai_HuoDong.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        //朋友圈
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same card as the WeChat button, sent to WEIXIN_CIRCLE.
                UMWeb web = new UMWeb(act_reMai_huoDong_bean.getStype().getUrl());
                web.setTitle(act_reMai_huoDong_bean.getStype().getTitle());
                //标题
                //缩略图
                UMImage thumb =  new UMImage(Act_ReMai_HuoDong.this, act_reMai_huoDong_bean.getStype().getImg());
                web.setThumb(thumb);
                //描述
                web.setDescription(act_reMai_huoDong_bean
                        .getStype().getSub_title());
                new ShareAction(Act_ReMai_HuoDong.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        //QQ
        QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same card, sent to QQ.
                UMWeb web = new UMWeb(act_reMai_huoDong_bean.getStype().getUrl());
                web.setTitle(act_reMai_huoDong_bean.getStype().getTitle());
                //标题
                //缩略图
                UMImage thumb =  new UMImage(Act_ReMai_HuoDong.this, act_reMai_huoDong_bean.getStype().getImg());
                web.setThumb(thumb);
                //描述
                web.setDescription(act_reMai_huoDong_bean
                        .getStype().getSub_title());
                new ShareAction(Act_ReMai_HuoDong.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same card, sent to SINA.
                UMWeb web = new UMWeb(act_reMai_huoDong_bean.getStype().getUrl());
                web.setTitle(act_reMai_huoDong_bean.getStype().getTitle());
                //标题
                //缩略图
                UMImage thumb =  new UMImage(Act_ReMai_HuoDong.this, act_reMai_huoDong_bean.getStype().getImg());
                web.setThumb(thumb);
                //描述
                web.setDescription(act_reMai_huoDong_bean
                        .getStype().getSub_title());
                new ShareAction(Act_ReMai_HuoDong.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        youjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same card, sent through EMAIL.
                UMWeb web = new UMWeb(act_reMai_huoDong_bean.getStype().getUrl());
                web.setTitle(act_reMai_huoDong_bean.getStype().getTitle());
                //标题
                //缩略图
                UMImage thumb =  new UMImage(Act_ReMai_HuoDong.this, act_reMai_huoDong_bean.getStype().getImg());
                web.setThumb(thumb);
                //描述
                web.setDescription(act_reMai_huoDong_bean
                        .getStype().getSub_title());
                new ShareAction(Act_ReMai_HuoDong.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.EMAIL)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same card, sent through SMS.
                UMWeb web = new UMWeb(act_reMai_huoDong_bean.getStype().getUrl());
                web.setTitle(act_reMai_huoDong_bean.getStype().getTitle());
                //标题
                //缩略图
                UMImage thumb =  new UMImage(Act_ReMai_HuoDong.this, act_reMai_huoDong_bean.getStype().getImg());
                web.setThumb(thumb);
                //描述
                web.setDescription(act_reMai_huoDong_bean
                        .getStype().getSub_title());
                new ShareAction(Act_ReMai_HuoDong.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.SMS)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        //二维码
        erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A background drawable is set before showing because older PopupWindow implementations
        // need one for outside taps and the back key to dismiss it.
        popu.setBackgroundDrawable(getResources().getDrawable(R.mipmap.touming));
        popu.showAtLocation(v, Gravity.BOTTOM,0,0);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        // The activity window is dimmed to half opacity while the popup is open; the dismiss
        // listener below sets it back to 1.0, otherwise the screen would stay dimmed.
        lp.alpha=0.5f;
        getWindow().setAttributes(lp);
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp=getWindow().getAttributes();
                lp.alpha=1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }
    // Share callbacks only log: the platform on success and the message of a non-null error; start
    // and cancel are ignored.
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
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

    // The back key repeats the left button's exit logic but also sets result 100 when it starts
    // MainActivity, and returns true so the default back handling does not run; other keys go to
    // the superclass.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag;

        Log.d("ActionBar", "OnKey事件");

        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if (isExsitMianActivity(MainActivity.class)) {
                    setResult(100);
                    finish();
                } else {
                    Intent intent1 = new Intent(this, MainActivity.class);

                    startActivity(intent1);
                    setResult(100);
                    finish();

                }
                flag = true;


                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }





}
