/*
 * Shows a message thread between the owner and the property side for the call_security_id and
 * property_id passed in the intent, and lets the owner add messages. Pages of 8 come back as
 * request 100. Each reply is merged so the newly fetched page sits before everything already held
 * in mF2List, and the merged list then replaces the contents of both the adapter and mList.
 * Sending encodes the typed text in Base64 as request 200, and a success reply appends the message
 * locally instead of reloading. The page counter goes up on pull-to-refresh, back down on a failed
 * fetch, and to 1 on the "liaotian_wuye" EventBus message. Leaving after a successful send returns
 * result code 100.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.WuyeLiaotianBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.Gone_input;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;
import com.brarotia.zhilincommunity.view.SystemBarTintManager;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.CircleImageView;
import zuo.biao.library.ui.XListView;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.ImageLoaderUtil;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;

public class Jiaoliu extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private LinearLayout tv_back;
    private TextView tv_city;
    private XListView xlvShow;
    String call_security_id = "";
    String property_id = "";
    WuyeLiaotianBean liaotianBean;
    /**
     * Backs the adapter and is kept equal to its contents; its size serves as the scroll target
     * for the end of the list.
     */
    private List<WuyeLiaotianBean.DataBean> mList;
    /**
     * Scratch list, used only while building the merged result of a page reply.
     */
    private List<WuyeLiaotianBean.DataBean> mF1List;
    /**
     * Everything loaded or sent so far, in display order; each newly fetched page is put in front
     * of it.
     */
    private List<WuyeLiaotianBean.DataBean> mF2List;
    private QuickAdapter<WuyeLiaotianBean.DataBean> mAdapter;
    String owner_id = "";
    /**
     * Number of the page requested last, starting at 1; sent as a string with page size "8".
     */
    int page = 1;
    SimpleDateFormat format;
    private EditText pinglun;
    private TextView fasong;
    /**
     * Becomes "true" after the first successful send and decides whether leaving returns result
     * 100.
     */
    String hasChange = "";
    /**
     * Text of the last send, kept so the reply handler can add it to the list and compare it with
     * the input field.
     */
    String fasongText = "";
    int position;
    private LinearLayout ll_topbar, ll_2;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens instead of panning it.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.liaotian_main_activity);
        setTint();
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = (LinearLayout) $(R.id.tv_back, this);
        tv_city = (TextView) $(R.id.tv_city);
        pinglun = (EditText) $(R.id.pinglun_edittext);
        fasong = (TextView) $(R.id.faqitoupiao_queren, this);
        xlvShow = (XListView) $(R.id.xlv_show);
        ll_2 = (LinearLayout) $(R.id.ll_2);
    }

    @Override
    public void initData() {
        owner_id = PreferenceUtils.getPrefString(Jiaoliu.this, "login_owner_id", "");
        call_security_id = getIntent().getStringExtra("call_security_id");
        property_id = getIntent().getStringExtra("property_id");
        if (getIntent().getStringExtra("name") != null) {
            tv_city.setText(getIntent().getStringExtra("name"));
        }
        // The request is sent before the lists and adapter below are created; the code-100 reply
        // handler uses all of them, so they must exist by the time it runs.
        HttpJsonRusult.httpOwnerCall_Security_Interaction_Lst(this, owner_id, call_security_id, property_id, page + "", "8", 100, this);
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mList = new ArrayList<>();
        mF1List = new ArrayList<>();
        mF2List = new ArrayList<>();
        xinwen();
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject object = new JSONObject(resultJson);
            if (object.has("status") && object.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(),
                        TuichuLogin.class), true);
            } else if (object.getString("status").equals("1126")) {
                Isyouke isyouke = new Isyouke();
                isyouke.Miyao(this, "all");
            } else {
                if (requestCode == 100) {
                    Log.e("result+100", resultJson);
                    Gson gson = new Gson();
                    liaotianBean = gson.fromJson(resultJson, WuyeLiaotianBean.class);
                    // Example: mF2List holds 8 messages from page 1 and page 2 returns 8 more.
                    // mF1List becomes those new 8 followed by the old 8, mF2List is replaced by
                    // the 16, and the adapter and mList are refilled with the same 16.
                    mF1List.clear();
                    mF1List.addAll(liaotianBean.getData());
                    mF1List.addAll(mF2List);
                    mF2List.clear();
                    mF2List.addAll(mF1List);
                    mAdapter.clear();
                    mList.clear();
                    mAdapter.addAll(mF2List);
                    mList.addAll(mF2List);
                    // On page 1 the view jumps to the end; on later pages it jumps to row 0, where
                    // the just-merged page begins.
                    if (page == 1) {
                        xlvShow.setSelection(mList.size());
                    } else {
                        xlvShow.setSelection(0);
                    }
                } else if (requestCode == 200) {
                    Log.e("result+200", resultJson);
                    if (object.getString("status").equals("200")) {
                        // A sent message is added locally instead of reloading the list. Its
                        // content is the text kept at send time, in the same encoding as the
                        // request. Type "1" makes convert draw it on the owner's
                        // side. ctime is in seconds because convert multiplies it by 1000. It also
                        // goes into mF2List so the next older page keeps it when merging.
                        WuyeLiaotianBean.DataBean housesBean = new WuyeLiaotianBean.DataBean();
                        String jiami = Base64.encodeToString(fasongText.getBytes(), Base64.NO_WRAP);
                        housesBean.setContent(jiami.trim());
                        housesBean.setType("1");
                        housesBean.setCtime("" + System.currentTimeMillis() / 1000);
                        housesBean.setShop_img(PreferenceUtils.getPrefString(Jiaoliu.this, "login_owner_avatar", ""));
                        mList.add(housesBean);
                        mF2List.add(housesBean);
                        mAdapter.add(housesBean);
                        hasChange = "true";
                        // The field is cleared only if it still holds the sent text, so anything
                        // typed while the request was pending is kept.
                        if (pinglun.getText().toString().equals(fasongText)) {
                            pinglun.setText("");
                        }
                        xlvShow.setSelection(mList.size());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpRequestError(int requestCode, Exception e) {
        // Undoes the increment from onRefresh so the next pull asks for the same page again. For
        // example, a failed page 3 sets page back to 2, and the next pull requests 3 again. Page 1
        // is never lowered.
        if (requestCode == 100 && page > 1) {
            page--;
        }
    }


    @Override
    public void initListener() {
        pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the end 200 ms after a tap on the input; the same delayed scroll runs
                // on every focus change below.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xlvShow.setSelection(mList.size());
                    }
                }, 200);
            }
        });
        pinglun.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xlvShow.setSelection(mList.size());
                    }
                }, 200);
            }
        });
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pulling down asks for the next page number. onLoadEnd runs right away, so the
                // indicator stops without waiting for the reply.
                xlvShow.setPullLoadEnable(true);
                page++;
                HttpJsonRusult.httpOwnerCall_Security_Interaction_Lst(Jiaoliu.this, owner_id, call_security_id, property_id, page + "", "8", 100, Jiaoliu.this);
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                // Only sets page back to 1 and stops the indicators; no request is sent here.
                page = 1;
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        xlvShow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Called on every touch of the list; returning false leaves scrolling and clicks
                // to the list itself.
                Gone_input.jianpan(Jiaoliu.this);
                return false;
            }
        });
    }

    private void xinwen() {
        mAdapter = new QuickAdapter<WuyeLiaotianBean.DataBean>(getActivity(), R.layout.liaotian_listview_item, mList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final WuyeLiaotianBean.DataBean item) {
                // Type "2" fills the property-side layout with the property image. Every other
                // type, including the "1" used for local sends, fills the owner's layout with the
                // avatar from preferences. ctime is in seconds, so "60" becomes 60000 ms before
                // formatting. Content is Base64-decoded with the same NO_WRAP flag used when
                // sending.
                if (item.getType().equals("2")) {
                    helper.setVisible(R.id.shangjia_relat, true);
                    helper.setVisible(R.id.mine_relat, false);
                    Long l = new Long(Long.parseLong(item.getCtime()) * 1000);
                    String s = format.format(l);
                    helper.setText(R.id.shangjia_time, s);
                    CircleImageView shangjia_img = helper.getView().findViewById(R.id.shangjia_img);
                    ImageLoaderUtil.loadImage(shangjia_img, item.getProperty_img());
                    String jiemi = new String(Base64.decode(item.getContent(), Base64.NO_WRAP));
                    helper.setText(R.id.shangjia_speak, jiemi);
                } else {
                    helper.setVisible(R.id.mine_relat, true);
                    helper.setVisible(R.id.shangjia_relat, false);
                    Long l = new Long(Long.parseLong(item.getCtime()) * 1000);
                    String s = format.format(l);
                    helper.setText(R.id.mine_time, s);
                    CircleImageView mine_img = helper.getView().findViewById(R.id.mine_img);
                    // The avatar is loaded only when one is stored; otherwise the view keeps
                    // whatever image it already shows.
                    if (!PreferenceUtils.getPrefString(Jiaoliu.this, "login_owner_avatar", "").equals("")) {
                        ImageLoaderUtil.loadImage(mine_img, PreferenceUtils.getPrefString(Jiaoliu.this, "login_owner_avatar", ""));
                    }
                    String jiemi = new String(Base64.decode(item.getContent(), Base64.NO_WRAP));
                    helper.setText(R.id.mine_speak, jiemi);
                }
            }
        };
        xlvShow.setAdapter(mAdapter);
        xlvShow.setSelection(mList.size());
    }

    private void onLoadEnd() {
        // Both indicators are stopped, whichever one was running.
        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.faqitoupiao_queren:
                // Empty input only shows a toast; any other text, even whitespace alone, is sent.
                if (pinglun.getText().toString().equals("")) {
                    Dialog.toast("请输入回复内容", Jiaoliu.this);
                } else {
                    fasongText = pinglun.getText().toString();
                    // getBytes uses the platform default charset, and new String in convert
                    // decodes with that same default.
                    HttpJsonRusult.httpOwnerCall_Security_Interaction_Add(this, owner_id, call_security_id, property_id, "1", Base64.encodeToString(fasongText.getBytes(), Base64.NO_WRAP), 200, this);
                }
                break;
            case R.id.tv_back:
                // Result 100 is set only after a successful send during this visit; otherwise the
                // caller gets the default result.
                if (hasChange.equals("true")) {
                    setResult(100);
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        android.util.Log.d("ActionBar", "OnKey事件");
        boolean defaultRet;
        switch (keyCode) {
            // The hardware back key mirrors tv_back and returns true, so the default back handling
            // does not also run.
            case KeyEvent.KEYCODE_BACK:
                if (hasChange.equals("true")) {
                    setResult(100);
                }
                finish();
                defaultRet = true;
                break;
            default:
                defaultRet = super.onKeyDown(keyCode, event);
        }
        return defaultRet;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(Event event) {
        String info = "onEventMainThread收到了消息：" + event.getMsg();
        android.util.Log.d("eventlog", info);
        if (event.getMsg().equals("liaotian_wuye")) {
            // All three lists and the adapter are cleared as well as resetting page; if mF2List
            // kept its old messages, the reloaded page 1 would be merged in front of them.
            page = 1;
            mF1List.clear();
            mF2List.clear();
            mList.clear();
            mAdapter.clear();
            HttpJsonRusult.httpOwnerCall_Security_Interaction_Lst(this, owner_id, call_security_id, property_id, page + "", "8", 100, this);
        }
    }

    /**
     * Shows a small popup over the given view and dims the activity window to alpha 0.5 until it
     * is dismissed. Tapping its delete item stores itemIndex in position and closes the popup; the
     * method itself always returns false.
     */
    public boolean isDelte(View view, final int itemIndex) {
        getLayoutInflater();
        final View layout = LayoutInflater.from(this).inflate(R.layout.liaotian_listview_item_delte, null);
        LinearLayout delte = (LinearLayout) layout.findViewById(R.id.liaotian_delte);
        final PopupWindow popu = new PopupWindow(layout, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        int m = getWindowManager().getDefaultDisplay().getHeight();
        int d = getWindowManager().getDefaultDisplay().getWidth();
        // Size as a fraction of the screen: height is 1/20 and width 1/10. For example, a 1920 by
        // 1080 screen gives 96 pixels high and 108 wide.
        popu.setHeight(m * 2 / 40);
        popu.setWidth(d * 2 / 20);
        popu.setTouchable(true);
        popu.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("popuptouch", "onTouch : ");
                return false;
            }
        });
        delte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = itemIndex;
                popu.dismiss();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Context.getDrawable(int) exists only from API 21, so older devices keep the default
            // popup background.
            popu.setBackgroundDrawable(getDrawable(R.mipmap.bg_photo));
        }
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = layout.getMeasuredHeight();
        int popupWidth = layout.getMeasuredWidth();
        //得到按钮所在的位置，以便将popuwindow显示在按钮的正上方
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Placement uses the layout's own measured size, not the width and height set above. The
        // popup is centred horizontally on the view, and its top is the view's top minus the
        // measured height plus 40 pixels.
        popu.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - popupWidth / 2,
                location[1] - popupHeight + 40);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup is closed.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        return false;
    }

    private void setTint() {
        // API 21 and up colour the status bar directly and lay content out behind the system bars.
        // API 19 and 20 make the bars translucent and tint them with SystemBarTintManager. Below
        // 19 nothing changes.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.bg_bottom));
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
