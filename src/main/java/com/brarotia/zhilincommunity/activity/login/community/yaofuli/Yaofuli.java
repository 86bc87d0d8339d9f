/*
 * Shows the logged-in owner's coupons and red packets and lets the user shake the phone to ask the
 * server for a new reward. onCreate builds the views, reads the owner's location and ids from
 * preferences, sends the list request (code 100) and binds the list adapter. onResume registers an
 * accelerometer listener; a strong enough reading plays an animation, vibration and looping sound
 * and sends the shake request (code 300). onHttpRequestSuccess sorts responses by request code:
 * 100 fills the list, 200 marks a claimed row, 300 opens the result screen or a dialog. The
 * isRefresh flag and the status/position fields carry state between a user action and its
 * asynchronous response.
 */
package com.brarotia.zhilincommunity.activity.login.community.yaofuli;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.HongbaoBean;
import com.brarotia.zhilincommunity.bean.YaofuliBean;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.utils.Showwindow;
import com.brarotia.zhilincommunity.utils.VibratorHelper;
import com.brarotia.zhilincommunity.view.CommonDialog;
import com.brarotia.zhilincommunity.view.goods_info_dialog.CustomDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * 摇福利
 */
public class Yaofuli extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {

    /**
     * Obtained in onResume and used in onPause to unregister the listener, so it relies on
     * onResume having run first.
     */
    private SensorManager sensorManager;
    private SensorEventListener shakeListener;

    private XListView xListView;
    private View header;
    private LinearLayout news_back, ll_topbar;
    private ImageView yaoyiyao;
    /**
     * Gate for shaking. It is set true when a shake is detected and reset by onResume or by the
     * dialog button. While it is true, onSensorChanged ignores readings, so one shake sends one
     * request 300.
     */
    private boolean isRefresh = false;
    // 存储数据
    String province = "";
    String city = "";
    String area = "";
    String shequ_id = "";
    String community_id = "";
    String owner_id = "";
    private QuickAdapter<HongbaoBean.DataBean> mAdapter;
    private List<HongbaoBean.DataBean> mList;
    private String isPlay = "1";
    HongbaoBean hongbaoBean;
    YaofuliBean yaofuliBean;
    CommonDialog commonDialog;
    /**
     * Set to "1" when a claim starts from the cash red packet image and to "" when it starts from
     * the claim button. The request 200 handler reads it to decide whether to show the Showwindow
     * popup, then clears it.
     */
    String status = "";
    /**
     * Adapter position of the row whose claim is in flight, recorded at tap time. The request 200
     * handler uses it to index mList. It is -1 until the first tap.
     */
    int position = -1;
    private Handler handler;
    private Runnable runnable;
    private MediaPlayer mMediaPlayer;
    CustomDialog dialog;
    TextView dialog_title, dialog_btn;
    /**
     * True from a detected shake until the shake animation ends.
     */
    private boolean isShaking = false;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yaofuli_main_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        xListView = $(R.id.xlv_show);
        // The header holding the shake image is inflated and added only once. The false argument
        // makes the header row non-selectable.
        if (header == null) {
            header = View.inflate(getActivity(), R.layout.yaofuli_listview_headerview, null);
            xListView.addHeaderView(header, null, false);
        }
        yaoyiyao = header.findViewById(R.id.yaoyiyao);
        handler = new Handler();
        // Stops the looping shake sound. It is posted 1060 ms after each shake, so the sound ends
        // even if no response arrives.
        runnable = new Runnable() {

            @Override
            public void run() {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
            }

        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        province = PreferenceUtils.getPrefString(this, "login_province", "");
        city = PreferenceUtils.getPrefString(this, "login_city", "");
        area = PreferenceUtils.getPrefString(this, "login_area", "");
        shequ_id = PreferenceUtils.getPrefString(this, "login_shequ_id", "");
        community_id = PreferenceUtils.getPrefString(this, "login_community_id", "");
        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");

        // Request code 100 tags the coupon list response so that onHttpRequestSuccess can route
        // it.
        HttpJsonRusult.httpOwnerYao_Coupon(this, province, city, area, shequ_id, community_id, owner_id, 100, this);


        // The list is created before xinwen so that the adapter is built on this list instance.
        mList = new ArrayList<>();
        xinwen();

    }

    @Override
    public void initListener() {

        // Pull-to-refresh and load-more are both off, so the list is filled only by the response
        // to request 100.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);

    }

    // 优惠券/红包列表
    private void xinwen() {
        // Each row is bound from the first element of getCou(). coupon_type selects the layout:
        // "2" every-threshold discount, "1" single threshold, "3" goods coupon with image, "4"
        // cash red packet. Example: type "2" with use_conditions "100" and coupon_money "10" gives
        // the text "每满100元减10元".
        mAdapter = new QuickAdapter<HongbaoBean.DataBean>(getActivity(), R.layout.mine_qianbao_listview_item, mList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final HongbaoBean.DataBean item) {
                helper.setText(R.id.youhuiquan_title, item.getCou().get(0).getNickname() + item.getCou().get(0).getTitle());
                helper.setText(R.id.youhuiquan_time, "有效期:" + item.getStime() + "-" + item.getEtime());
                final ImageView state = helper.getView().findViewById(R.id.youhuiquan_state);


                // Visibilities are set on every bind because rows are recycled. The type "4"
                // branch hides this container again.
                helper.setVisible(R.id.youhuiquan_linaer, true);
                if (item.getCou().get(0).getCoupon_type().equals("2")) {
                    helper.setText(R.id.youhuiquan_context, "每满" + item.getCou().get(0).getUse_conditions() + "元减" + item.getCou().get(0).getCoupon_money() + "元");
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan1);
                    helper.setText(R.id.youhuiquan_money, item.getCou().get(0).getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);

                } else if (item.getCou().get(0).getCoupon_type().equals("1")) {
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan2);
                    helper.setText(R.id.youhuiquan_context, "满" + item.getCou().get(0).getUse_conditions() + "元可用");
                    helper.setText(R.id.youhuiquan_money, item.getCou().get(0).getCoupon_money());
                    helper.setVisible(R.id.youhuiquan_money_linear, true);
                    helper.setVisible(R.id.youhuiquan_img_linear, false);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                } else if (item.getCou().get(0).getCoupon_type().equals("3")) {
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.youhuiquan3);
                    helper.setText(R.id.youhuiquan_context, item.getCou().get(0).getCoupon_name() + ",价值" + item.getCou().get(0).getCoupon_money() + "元");
                    helper.setVisible(R.id.youhuiquan_money_linear, false);
                    helper.setVisible(R.id.youhuiquan_img_linear, true);
                    helper.setVisible(R.id.hongbao_xianjin_rela, false);
                    final ImageView imageView = helper.getView().findViewById(R.id.youhuiquan_img);
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.no_img1);
                    options.error(R.mipmap.no_img1);

                    Glide.with(getActivity())
                            .load(item.getCou().get(0).getGoods_img())
                            .apply(options)
                            .into(imageView);
                    // The filter is cleared first so that a recycled view does not keep the grey
                    // filter of a previous row.
                    imageView.clearColorFilter();
                    // A staticX of 2 or 3 sets saturation 0, which renders the goods image in
                    // grayscale.
                    if (item.getCou().get(0).getStaticX() == 2 || item.getCou().get(0).getStaticX() == 3) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter ccf = new ColorMatrixColorFilter(cm);
                        imageView.setColorFilter(ccf);//去色
                    }

                } else if (item.getCou().get(0).getCoupon_type().equals("4")) {

                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.no_img2);
                    options.error(R.mipmap.no_img2);
                    final ImageView imageView = helper.getView().findViewById(R.id.hongbao_xianjin_img);
                    helper.setVisible(R.id.hongbao_xianjin_rela, true);
                    helper.setVisible(R.id.youhuiquan_linaer, false);
                    // For a claimed cash packet ("1"), the opened picture and the amount are
                    // shown. Otherwise the front picture is shown and the image becomes the claim
                    // trigger.
                    if (item.getIs_ling().equals("1")) {
                        helper.setVisible(R.id.hongbao_xianjin_linear, true);

                        Glide.with(getActivity())
                                .load(item.getCou().get(0).getOpen_picture())
                                .apply(options)
                                .into(imageView);

                        helper.setText(R.id.hongbao_xianjin_money, item.getCou().get(0).getCoupon_money());
                    } else {
                        helper.setVisible(R.id.hongbao_xianjin_linear, false);
                        Glide.with(getActivity())
                                .load(item.getCou().get(0).getOpen_front_picture())
                                .apply(options)
                                .into(imageView);
                        // Tapping an unclaimed cash packet image sends claim request 200 with
                        // status "1", so success also shows the popup.
                        helper.setOnClickListener(R.id.hongbao_xianjin_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                status = "1";
                                position = helper.getPosition();
                                HttpJsonRusult.httpOwnerLq_Red(Yaofuli.this, item.getCou().get(0).getShop_id(), owner_id, item.getCoupon_id(), community_id, item.getCou().get(0).getCoupon_type(), item.getCou().get(0).getOpen_picture(), item.getCou().get(0).getOpen_front_picture(), item.getCou().get(0).getCoupon_name(), item.getCou().get(0).getTitle(), item.getCou().get(0).getGoods_name(), item.getCou().get(0).getGoods_img(), item.getCou().get(0).getCoupon_money(), item.getCou().get(0).getUse_conditions(), item.getCou().get(0).getStime(), item.getCou().get(0).getEtime(), item.getCou().get(0).getUsage_rules(), item.getCou().get(0).getUsage_rules_img(), 200, Yaofuli.this);

                            }
                        });

                    }
                }


                // staticX 1, 2 or 3 picks the state icon. Values 2 and 3 also swap the container
                // background.
                if (item.getCou().get(0).getStaticX() == 1) {
                    state.setImageResource(R.mipmap.youhuiquan_zhengchang);
                } else if (item.getCou().get(0).getStaticX() == 2) {
                    state.setImageResource(R.mipmap.wallet_ysy);
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.wallet_normalx);
                } else if (item.getCou().get(0).getStaticX() == 3) {
                    state.setImageResource(R.mipmap.wallet_ygq);
                    helper.setBackgroundRes(R.id.youhuiquan_linaer, R.mipmap.wallet_normalx);
                }
                // For claimed rows, the listeners are removed from both the claim text and the
                // image. This keeps a recycled view that once showed an unclaimed row from still
                // sending claims.
                if (item.getIs_ling().equals("1")) {
                    helper.setText(R.id.hongbao_lingqu, "已领取");
                    helper.getView().findViewById(R.id.hongbao_lingqu).setOnClickListener(null);
                    helper.getView().findViewById(R.id.hongbao_xianjin_img).setOnClickListener(null);
                } else {
                    helper.setText(R.id.hongbao_lingqu, "领取");
                    helper.setOnClickListener(R.id.hongbao_lingqu, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty status means that a successful claim from this button only
                            // updates the row and shows no popup.
                            status = "";
                            position = helper.getPosition();
                            HttpJsonRusult.httpOwnerLq_Red(Yaofuli.this, item.getCou().get(0).getShop_id(), owner_id, item.getCoupon_id(), community_id, item.getCou().get(0).getCoupon_type(), item.getCou().get(0).getOpen_picture(), item.getCou().get(0).getOpen_front_picture(), item.getCou().get(0).getCoupon_name(), item.getCou().get(0).getTitle(), item.getCou().get(0).getGoods_name(), item.getCou().get(0).getGoods_img(), item.getCou().get(0).getCoupon_money(), item.getCou().get(0).getUse_conditions(), item.getCou().get(0).getStime(), item.getCou().get(0).getEtime(), item.getCou().get(0).getUsage_rules(), item.getCou().get(0).getUsage_rules_img(), 200, Yaofuli.this);
                        }
                    });
                }

            }
        };
        xListView.setAdapter(mAdapter);
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            // Status codes 1101 and 1126 are checked before the request code. They therefore apply
            // to responses of every request.
            final JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(Yaofuli.this, "all");
            } else {
                Gson gson = new Gson();
                if (requestCode == 100) {
                    SimpleHUD.dismiss();
                    Log.e("result+100", resultJson);
                    // The list response is parsed with Gson. mList is the list that the request
                    // 200 handler indexes by position.
                    hongbaoBean = gson.fromJson(resultJson, HongbaoBean.class);
                    mAdapter.addAll(hongbaoBean.getData());
                    mList.addAll(hongbaoBean.getData());
                } else if (requestCode == 200) {
                    SimpleHUD.dismiss();
                    Log.e("result+200", resultJson);
                    // Only server status "200" marks the row as claimed. Any other status only
                    // dismisses the HUD and logs the response.
                    if (jsonObject.getString("status").equals("200")) {
                        if (status.equals("1")) {
                            new Showwindow().Showing(this, 2);
                            status = "";

                        }
                        // Setting is_ling to "1" and refreshing re-binds the row as claimed. Its
                        // label becomes "已领取" and its listeners are removed.
                        mList.get(position).setIs_ling("1");
                        mAdapter.notifyDataSetChanged();

                    }
                } else if (requestCode == 300) {
                    Log.e("result+300", resultJson);
                    if (jsonObject.getString("status").equals("200")) {
                        yaofuliBean = gson.fromJson(resultJson, YaofuliBean.class);

                        // After a 1000 ms delay, the sound is stopped and YaofuliGet opens with
                        // the parsed data. isRefresh stays true, so shakes remain blocked until
                        // onResume runs again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mMediaPlayer.isPlaying() == true) {
                                    mMediaPlayer.stop();
                                }


                                CommonUtil.toActivity(Yaofuli.this, new Intent(Yaofuli.this, YaofuliGet.class)
                                        .putExtra("databean", yaofuliBean.getData()), true);
                            }
                        }, 1000);

                    } else if (jsonObject.getString("status").equals("201")) {
                        // Status 201 means nothing was won. The sound stops at once and a dialog
                        // opens. isRefresh is reset only when the user presses the button, so
                        // shakes stay blocked while the dialog is open.
                        if (mMediaPlayer.isPlaying() == true) {
                            mMediaPlayer.stop();
                        }

                        dialog = new CustomDialog(this);
                        WindowManager windowManager = getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        // Dialog width is the display width minus 100 pixels; for example, 1080
                        // gives 980.
                        lp.width = display.getWidth() - 100; //设置宽度
                        dialog.getWindow().setAttributes(lp);
                        dialog_title = (TextView) dialog.getText();
                        dialog_title.setText("很遗憾！什么都没有摇到");
                        dialog_btn = (TextView) dialog.getTextbtn();
                        dialog_btn.setText("确定");
                        dialog.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isRefresh = false;
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (jsonObject.getString("status").equals("502")) {
                        // Status 502 means the shake limit was reached. The same dialog is shown
                        // with a different message and the same unblocking button.
                        if (mMediaPlayer.isPlaying() == true) {
                            mMediaPlayer.stop();
                        }

                        dialog = new CustomDialog(this);
                        WindowManager windowManager = getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.width = display.getWidth() - 100; //设置宽度
                        dialog.getWindow().setAttributes(lp);
                        dialog_title = (TextView) dialog.getText();
                        dialog_title.setText("已达摇一摇上限次数");
                        dialog_btn = (TextView) dialog.getTextbtn();
                        dialog_btn.setText("确定");
                        dialog.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isRefresh = false;

                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                }
            }
        } catch (
                JSONException e) {
            // JSON errors are only printed. No dialog is shown and no flag is reset in this
            // branch.
            e.printStackTrace();
        }
    }

    /**
     * Turns accelerometer readings into shake actions. It is registered in onResume and
     * unregistered in onPause.
     */
    private class ShakeSensorListener implements SensorEventListener {

        /**
         * 触发摇一摇的加速度阈值
         */
        private static final int ACCELERATE_VALUE = 15;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (!isRefresh) {
                float[] values = event.values;

                // Absolute values are used so that acceleration in either direction counts. Any
                // single axis at or above 15 triggers a shake. For example, a reading of -16.2 on
                // x becomes 16.2 and triggers. Gravity alone, about 9.8 on one axis at rest, does
                // not.
                float x = Math.abs(values[0]);
                float y = Math.abs(values[1]);
                float z = Math.abs(values[2]);

                if (x >= ACCELERATE_VALUE || y >= ACCELERATE_VALUE || z >= ACCELERATE_VALUE) {
                    startAnim();
                    isShaking = true;
                    //震动
                    VibratorHelper.Vibrate(Yaofuli.this, 500);
                    // A new player is made for each shake and the previous one is released. music()
                    // sets the data source, prepares the player and starts it.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    mMediaPlayer = new MediaPlayer();
                    music();
                    // The stop runnable is scheduled 1060 ms after the shake, so the looped sound
                    // is cut off after roughly one second.
                    handler.postDelayed(runnable, 1060);

                    // The flag is set before the request goes out, so readings that arrive while
                    // it is pending are ignored.
                    isRefresh = true;
                    HttpJsonRusult.httpOwnerShake(Yaofuli.this, province, city, area, shequ_id, community_id, owner_id, 300, Yaofuli.this);
                }
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }


    @Override
    public void onHttpRequestError(int requestCode, Exception e) {

    }

    @Override
    protected void onResume() {
        Log.e("aaaaa", "onResume");
        // Reset on every resume, so shaking works again after returning from YaofuliGet.
        isRefresh = false;
        super.onResume();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        shakeListener = new ShakeSensorListener();
        // A new listener object is created on each resume and registered at the fastest sensor
        // rate. onPause unregisters that same object.
        sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.e("aaaaa", "onPause");

        super.onPause();
        // Unregistering stops shake detection while the activity is not in the foreground.
        sensorManager.unregisterListener(shakeListener);

    }


    private void music() {
        // The sound is loaded from a package resource URI that addresses the resource by its
        // numeric id.
        Uri alert = Uri.parse("android.resource://com.brarotia.zhilincommunity/2131623938");
        try {
            // The data source is set on the player created just before music() is called. A player
            // can take a data source only once, so each shake needs a new player.
            mMediaPlayer.setDataSource(this, alert);

            final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);


            // The player is prepared and started only when the notification stream volume is not zero. Looping
            // is on, so playback lasts until the delayed stop.
            if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the shake animation on each call and plays it on the header image. isShaking is
     * cleared when the animation ends.
     */
    private void startAnim() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        yaoyiyao.startAnimation(shake);
        // The listener is attached through getAnimation() right after startAnimation, so it
        // belongs to the animation that just started.
        yaoyiyao.getAnimation().setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShaking = false;
            }
        });
    }
}
