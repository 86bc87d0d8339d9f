/*
 * Shows a paged chat thread between the logged-in owner and one shop, and sends new messages into
 * it. initData reads the owner id from preferences and the shop and merchant ids from the intent,
 * then asks for page 1 with request code 100. onHttpRequestSuccess puts each received page ahead
 * of the rows already shown, and a successful send (code 200) appends a local copy of the sent
 * text. Pulling down loads the next older page. A "liaotian_shangjia" event posted through
 * EventBus resets to page 1 and reloads. Message bodies are Base64 text end to end and are decoded
 * only when a row is drawn.
 */
package com.brarotia.zhilincommunity.activity.login.mine.xiaoxi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.adapter.baseadapter.BaseAdapterHelper;
import com.brarotia.zhilincommunity.adapter.baseadapter.QuickAdapter;
import com.brarotia.zhilincommunity.bean.LiaotianBean;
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
import zuo.biao.library.util.PreferenceUtils;

public class Liaotian extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener {
    private XListView xlvShow;
    private QuickAdapter<LiaotianBean.DataBean.CommentBean> mAdapter;
    //评论内容
    private EditText pinglun;
    private TextView fasong;
    /**
     * mF2List holds every message gathered so far, in display order, and mF1List is scratch space
     * used to put a new page in front of it. mList is handed to the adapter and is cleared and
     * refilled together with the adapter, so its size tracks the row count that the
     * scroll-to-bottom calls use.
     */
    private List<LiaotianBean.DataBean.CommentBean> mList, mF1List, mF2List;
    /**
     * Created in initData and used by convert to render a row's ctime as yyyy-MM-dd HH:mm:ss.
     */
    SimpleDateFormat format;
    private TextView tv_city;
    private LinearLayout tv_back;
    private LinearLayout ll_topbar;
    LiaotianBean liaotianBean;
    /**
     * Written only by the delete popup in isDelte, which stores the row index passed to it there.
     */
    int position;
    private LinearLayout ll_2;

    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input row stays
        // visible. The delayed setSelection calls in initListener then bring the last message back
        // into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.liaotian_main_activity);
        setTint();
        initView();
        initData();
        initListener();
    }


    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy; onEvent is the handler that receives the
        // posted Event objects.
        EventBus.getDefault().register(this);
        ll_topbar = $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back = $(R.id.tv_back, this);
        tv_city = $(R.id.tv_city);
        pinglun = $(R.id.pinglun_edittext);
        fasong = $(R.id.faqitoupiao_queren, this);
        xlvShow = $(R.id.xlv_show);
        ll_2 = $(R.id.ll_2);
    }

    /**
     * The shop and merchant ids come from intent extras and go with every list and send request.
     */
    String shop_id = "";
    String merchant_id = "";
    String owner_id = "";
    /**
     * Holds the text of the message in flight, so the code-200 reply can build its local copy and
     * decide whether to clear the input box.
     */
    String sendText = "";


    /**
     * Number of the most recent page asked for, starting at 1. onRefresh adds one, a failed
     * code-100 request above page 1 takes one away, and the "liaotian_shangjia" event resets it to
     * 1.
     */
    int page = 1;

    @Override
    public void initData() {

        owner_id = PreferenceUtils.getPrefString(this, "login_owner_id", "");
        shop_id = getIntent().getStringExtra("shop_id");
        merchant_id = getIntent().getStringExtra("merchant_id");
        if (getIntent().getStringExtra("merchant_name") != null) {
            tv_city.setText(getIntent().getStringExtra("merchant_name"));
        }
        // Asks for 5 messages per page; request code 100 routes the reply to the page branch of
        // onHttpRequestSuccess.
        HttpJsonRusult.httpOwnerShop_Comment_Detail(this, owner_id, shop_id, merchant_id, page + "", "5", 100, this);
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mList = new ArrayList<>();
        mF1List = new ArrayList<>();
        mF2List = new ArrayList<>();
        xinwen();
    }


    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Status 1101 opens TuichuLogin and closes this screen, 1126 calls Isyouke.Miyao, and
            // any other status goes on to per-request handling. If "status" is absent, the
            // getString in the second test throws a JSONException, which is caught below and only
            // printed.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(this, "all");
            } else {

                if (requestCode == 100) {
                    Log.e("result+100", resultJson);
                    Gson gson = new Gson();
                    liaotianBean = gson.fromJson(resultJson, LiaotianBean.class);
                  // if_first makes ShowingA run at most once per activity instance: the first time
                  // a page arrives whose shop status is "2".
                  if (if_first.equals("") && liaotianBean.getData().getShop().getStatus().equals("2")) {
                      new Isyouke().ShowingA(this, 0);
                      if_first = "1";
                  }
                    // Example: with m1..m5 shown and page 2 returning o1..o5, mF1List becomes
                    // o1..o5, m1..m5 and is copied back into mF2List. Older pages therefore stack
                    // above newer ones, and the adapter and mList are rebuilt from the merged
                    // list.
                    mF1List.clear();
                    mF1List.addAll(liaotianBean.getData().getComment());
                    mF1List.addAll(mF2List);
                    mF2List.clear();
                    mF2List.addAll(mF1List);
                    mAdapter.clear();
                    mList.clear();
                    mAdapter.addAll(mF2List);
                    mList.addAll(mF2List);
                    // Page 1 jumps to the newest row at the bottom. Later pages jump to the top,
                    // where the older rows just loaded now sit.
                    if (page == 1) {
                        xlvShow.setSelection(mList.size());
                    } else {
                        xlvShow.setSelection(0);
                    }
                } else if (requestCode == 200) {
                    Log.e("result+200", resultJson);
                    // Runs for every code-200 reply, whatever its status. setOnClickListener also
                    // makes the button clickable again after the setClickable(false) in onClick.
                    fasong.setOnClickListener(this);
                    if (jsonObject.getString("status").equals("200")) {
                        LiaotianBean.DataBean.CommentBean housesBean = new LiaotianBean.DataBean.CommentBean();
                        // The local copy is built from the text that was sent.
                        String s = Base64.encodeToString(sendText.getBytes(), Base64.NO_WRAP);
                        Log.e("spinglun---->", s.trim() + "----" + s);
                        // Type "1" makes convert draw the row on the owner's side. ctime is stored
                        // in seconds, like server rows, because convert multiplies it by 1000.
                        housesBean.setContent(s.trim());
                        housesBean.setType("1");
                        housesBean.setCtime((System.currentTimeMillis() / 1000) + "");
                        housesBean.setShop_img(PreferenceUtils.getPrefString(this, "login_owner_avatar", ""));
                        mF2List.add(housesBean);
                        mList.add(housesBean);
                        mAdapter.add(housesBean);
                        // The box is cleared only if the user has not edited it since sending, so
                        // text typed while the request was pending is kept.
                        if (pinglun.getText().toString().equals(sendText)) {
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
    public void onHttpRequestError(int requestCode, Exception exception) {
        // Undoes the increment made in onRefresh, so the next pull asks for the same page again.
        // Page 1 is never stepped back.
        if (requestCode == 100 && page > 1) {
            page--;
        }
        if (requestCode == 200) {
            fasong.setOnClickListener(this);
        }
    }

    @Override
    public void initListener() {

        // Both a tap and a focus change scroll to the last row after 200 ms. The delay gives the
        // keyboard time to open and the list time to resize first.
        pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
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
                    @Override
                    public void run() {
                        xlvShow.setSelection(mList.size());
                    }
                }, 200);
            }
        });


        // The pull-down header fetches older history. The pull-up footer only closes itself again.
        xlvShow.setPullRefreshEnable(true);
        xlvShow.setPullLoadEnable(true);
        xlvShow.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlvShow.setPullLoadEnable(true);
                page += 1;
                HttpJsonRusult.httpOwnerShop_Comment_Detail(Liaotian.this, owner_id, shop_id, merchant_id, page + "", "5", 100, Liaotian.this);
                // onLoadEnd runs right after the request is sent, so the refresh header stops
                // before the reply arrives.
                onLoadEnd();
            }

            @Override
            public void onLoadMore() {
                onLoadEnd();
            }
        });
        xlvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
            }
        });
        // Any touch on the list calls Gone_input.jianpan. Returning false lets the list still
        // scroll and handle clicks.
        xlvShow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Gone_input.jianpan(Liaotian.this);
                return false;
            }
        });
    }

    /**
     * Builds the adapter over mList and attaches it to the list. initData calls this after the
     * lists exist, because the adapter constructor is handed mList.
     */
    private void xinwen() {

        mAdapter = new QuickAdapter<LiaotianBean.DataBean.CommentBean>(this.getActivity(), R.layout.liaotian_listview_item, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final LiaotianBean.DataBean.CommentBean item) {
                // Type "2" rows show the shop bubble. Every other type shows the owner bubble, and
                // the other bubble is hidden because list rows are reused.
                if (item.getType().equals("2")) {
                    helper.setVisible(R.id.shangjia_relat, true);
                    helper.setVisible(R.id.mine_relat, false);
                    // ctime is in seconds, so a value of "60" becomes 60000 ms before it is
                    // formatted.
                    Long time = new Long(Long.parseLong(item.getCtime()) * 1000);
                    String d = format.format(time);
                    helper.setText(R.id.shangjia_time, d);
                    final CircleImageView civ_headImage = (CircleImageView) helper.getView().findViewById(R.id.shangjia_img);
                    RequestOptions options = new RequestOptions();
                    // If the avatar fails to load, mine_head is shown instead.
                    options.error(R.mipmap.mine_head);
                    Glide.with(getActivity())
                            .load(item.getShop_img())
                            .apply(options)
                            .into(civ_headImage);
                    // Empty content shows four spaces. Otherwise the stored Base64 text is decoded
                    // with the same NO_WRAP flag that was used to encode it.
                    if (item.getContent().equals("")) {
                        helper.setText(R.id.shangjia_speak, "    ");
                    } else {
                        helper.setText(R.id.shangjia_speak, new String(Base64.decode(item.getContent(), Base64.NO_WRAP)));
                    }

                } else {
                    helper.setVisible(R.id.mine_relat, true);
                    helper.setVisible(R.id.shangjia_relat, false);

                    Long time = new Long(Long.parseLong(item.getCtime()) * 1000);
                    String d = format.format(time);
                    helper.setText(R.id.mine_time, d);
                    final CircleImageView civ_headImage = (CircleImageView) helper.getView().findViewById(R.id.mine_img);
                    RequestOptions options = new RequestOptions();
                    options.error(R.mipmap.mine_head);
                    // Owner rows take the avatar saved in preferences, not the item's shop_img.
                    Glide.with(getActivity())
                            .load(PreferenceUtils.getPrefString(Liaotian.this, "login_owner_avatar", ""))
                            .apply(options)
                            .into(civ_headImage);
                    if (item.getContent().equals("")) {
                        helper.setText(R.id.mine_speak, "    ");
                    } else {
                        helper.setText(R.id.mine_speak, new String(Base64.decode(item.getContent(), Base64.NO_WRAP)));

                    }
                }
            }
        };
        xlvShow.setAdapter(mAdapter);
        xlvShow.setSelection(mList.size());
    }

    /**
     * Stops both the header and footer animations and sets the header's last-refresh label to
     * "刚刚".
     */
    private void onLoadEnd() {

        xlvShow.stopRefresh();
        xlvShow.stopLoadMore();
        xlvShow.setRefreshTime("刚刚");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.faqitoupiao_queren:
                // Empty input shows a toast and sends nothing. Input made only of spaces is still
                // sent.
                if (pinglun.getText().toString().equals("")) {
                    Dialog.toast("请输入回复内容", this);
                } else {
                    // Blocks a second send while this one is in flight. The code-200 response
                    // handler and the error handler reattach the listener.
                    fasong.setOnClickListener(null);
                    fasong.setClickable(false);
                    sendText = pinglun.getText().toString();
                    // The body is Base64-encoded with NO_WRAP, matching the decoding in convert.
                    // Request code 200 routes the reply to the send branch.
                    HttpJsonRusult.httpOwnerShop_Comment_Add(this, owner_id, shop_id, merchant_id, Base64.encodeToString(sendText.getBytes(), Base64.NO_WRAP), 200, this);
                }

                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    String if_first = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the "liaotian_shangjia" message has an effect. It empties all three lists and the
     * adapter and reloads page 1, so new shop messages appear by refetching the first page.
     */
    public void onEvent(Event event) {
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        Log.d("harvic", msg);
        if (event.getMsg().equals("liaotian_shangjia")) {
            page = 1;
            mF1List.clear();
            mF2List.clear();
            mList.clear();
            mAdapter.clear();
            HttpJsonRusult.httpOwnerShop_Comment_Detail(Liaotian.this, owner_id, shop_id, merchant_id, page + "", "5", 100, this);
        }
    }

    /**
     * Shows a small delete popup centred above the given view and dims the window to half alpha
     * until the popup closes. Example: on a 1080×1920 screen the popup is set to 1080*2/20 = 108
     * px wide and 1920*2/40 = 96 px high. Tapping delete stores pos in position and dismisses the
     * popup. The method itself always returns false.
     */
    public boolean isDelte(View view, final int pos) {


        // 1.导入布局
        LayoutInflater inflater = getLayoutInflater();
        View contentView = LayoutInflater.from(Liaotian.this).inflate(R.layout.liaotian_listview_item_delte, null);
        LinearLayout delte = (LinearLayout) contentView.findViewById(R.id.liaotian_delte);
        final PopupWindow popu = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        int i = getWindowManager().getDefaultDisplay().getHeight();
        final int j = getWindowManager().getDefaultDisplay().getWidth();

        popu.setHeight(i * 2 / 40);
        popu.setWidth(j * 2 / 20);

        popu.setTouchable(true);

        popu.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.i("mengdd", "onTouch : ");

                return false;

                // 这里如果返回true的话，touch事件将被拦截

                // 拦截后 Popu无法关闭/

            }

        });
        delte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position = pos;
                popu.dismiss();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = getDrawable(R.mipmap.bg_photo);
            popu.setBackgroundDrawable(drawable);//设置背景图片
        }
        // 5.获取需要在其上方显示的控件的位置信息
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        popu.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight + 40);
        WindowManager.LayoutParams dimLp = getWindow().getAttributes();
        dimLp.alpha = 0.5f;
        getWindow().setAttributes(dimLp);

        // Restores full window alpha however the popup is closed, undoing the 0.5 dim set above.
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

            }
        });

        return false;

    }

    /**
     * On Lollipop and later, the window draws the status bar itself in bg_bottom. On KitKat,
     * translucent bars are tinted through SystemBarTintManager. Below KitKat nothing changes.
     */
    private void setTint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.bg_bottom));
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                //创建状态栏的管理实例
                tintManager.setStatusBarTintEnabled(true);
                //激活状态栏设置
                tintManager.setTintResource(R.color.bg_bottom);
                //设置一个颜色给系统栏
                tintManager.setNavigationBarTintEnabled(true);
                //激活导航栏设置
                tintManager.setNavigationBarTintResource(R.color.transparent);
                //设置一个透明颜色给导航栏
            }
        }
    }

}
