/*
 * Lists the logged-in owner's houses with their members, and drives member deletion, house
 * unbinding and the hand-off to the add and edit screens. initData fetches the list as request
 * 100; Gson parses the reply into fangchanBean, and setBean rebuilds one inflated card per house,
 * each holding one row per member. Deletion and unbinding both go out as request 200, and a 200
 * status on either triggers a fresh request 100, as does a child screen returning result 100.
 * fangchanBean and house_id are shared between the response handler and the click listeners built
 * in setBean.
 */
package com.brarotia.zhilincommunity.activity.login.mine.fangchan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.renzheng.Renzheng;
import com.brarotia.zhilincommunity.bean.FangchanBean;
import com.brarotia.zhilincommunity.bean.HousesBean;
import com.brarotia.zhilincommunity.utils.Dialog;
import com.brarotia.zhilincommunity.utils.Event;
import com.brarotia.zhilincommunity.utils.HttpJsonRusult;
import com.brarotia.zhilincommunity.utils.Isyouke;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**房产
 */
public class Fangchan  extends BaseActivity implements View.OnClickListener, HttpManager.OnHttpResponseListener{
    private TextView fangchantianjia;
    private LinearLayout all_linear;
    /**
     * Holds the last parsed house list. The listeners built in setBean read it by index when
     * clicked, so it must match the cards on screen; this holds because setBean runs right after
     * each assignment.
     */
    FangchanBean fangchanBean;
    private LinearLayout tv_back;//返回按钮
    private LinearLayout ll_topbar;
    private List<HousesBean> mList;
    /**
     * Set to the house_property_id of the house whose unbind button was tapped and cleared on
     * member deletion; the request-200 success branch compares it with the stored current house.
     */
    private String house_id="";

    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_fangchan_main_activity);
        initView();
        initData();
        initListener();
    }

    public void initView() {
        ll_topbar =$(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        tv_back=$(R.id.tv_back,this);
        all_linear=$(R.id.fangchan_alllinear);
        fangchantianjia=$(R.id.fangchan_fangchantianjia,this);
    }

    /**
     * Read from preferences in initData and sent with every list, delete and unbind request; it is
     * an empty string if nothing is stored.
     */
    private String owner_id="";
    public void initData() {
        owner_id=PreferenceUtils.getPrefString(this,"login_owner_id","");
        // The reply arrives in onHttpRequestSuccess with requestCode 100, and fangchanBean stays
        // null until then.
        HttpJsonRusult.httpOwnerMy_House(Fangchan.this,owner_id,100, Fangchan.this);
        mList = new ArrayList<>();
        qingqiu();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.fangchan_fangchantianjia:
                // The add-house button opens Renzheng with the extra zhuce=yes.
                CommonUtil.toActivity(Fangchan.this,new Intent(Fangchan.this, Renzheng.class).putExtra("zhuce","yes"),true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Session statuses are checked before the request code, so a 1101 or 1126 on either
            // request 100 or 200 skips all list and delete handling.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1101")) {
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), TuichuLogin.class), true);
            } else if (jsonObject.getString("status").equals("1126")) {
                new Isyouke().Miyao(getActivity(), "all");
            } else {
                Gson gson = new Gson();
                 if (requestCode == 100) {
                     SimpleHUD.dismiss();
                     Log.e("result+100", resultJson);
                     fangchanBean = gson.fromJson(resultJson, FangchanBean.class);
                    // An empty data list sets the stored login_type to "6", the same value written
                    // below when the current house is unbound.
                    if (fangchanBean.getData().size()==0){
                        PreferenceUtils.setPrefString(Fangchan.this,"login_type","6");
                    }
                    setBean();
                }else {
                     SimpleHUD.dismiss();
                     // Request 200 covers both member deletion and house unbinding; any status
                     // other than 200 is dropped after the HUD is dismissed.
                     if (requestCode == 200) {
                         if (jsonObject.getString("status").equals("200")){
                             Dialog.toast("删除成功",Fangchan.this);
                             //解绑的是当前房产时，重置登录类型并通知刷新
                             if (PreferenceUtils.getPrefString(Fangchan.this,"login_house_property_id","").equals(house_id)){
                                 PreferenceUtils.setPrefString(Fangchan.this,"login_type","6");
                                 EventBus.getDefault().post(new Event("chang", "true"));
                             }
                             // Refetching as request 100 makes setBean redraw the cards without
                             // the removed member or house.
                             HttpJsonRusult.httpOwnerMy_House(Fangchan.this,owner_id,100, Fangchan.this);
                         }
                     }
                 }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }

    private void setBean() {
        // Clearing first keeps repeated refreshes from stacking duplicate cards.
        all_linear.removeAllViews();

        for (int i=0;i<fangchanBean.getData().size();i++){
            View view= View.inflate(this, R.layout.mine_fangchan_all_item,null);
            LinearLayout linearLayout=view.findViewById(R.id.fangchan_list);
            LinearLayout tianjia=view.findViewById(R.id.fangchan_tianjia);
            LinearLayout jiebang=view.findViewById(R.id.jiebang);
            TextView dizhi=view.findViewById(R.id.fangchan_dizhi);
            dizhi.setText(fangchanBean.getData().get(i).getAddress());
            
            // The tag holds the loop index and finalI captures the same index, so the tag check in
            // the listener matches this card's row.
            jiebang.setTag(i);
            final int finalI = i;
            jiebang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Integer.parseInt(jiebang.getTag() + "") == finalI) {
                        // house_id must be set before the dialog opens so the later success
                        // handler can tell whether the stored current house was unbound.
                        house_id=fangchanBean.getData().get(finalI).getHouse_property_id();
                        // Passes the house's type and record id, which the confirm button forwards
                        // to the unbind request; the final 1 selects the unbind prompt text.
                        popuwindow(fangchanBean.getData().get(finalI).getType(), fangchanBean.getData().get(finalI).getId(), 1);

                    }
                }
            });

            tianjia.setTag(i);
            tianjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Integer.parseInt(tianjia.getTag() + "") == finalI) {
                        // Opens Tianjiachengyuan with request code 100, passing this house's
                        // property id and its address for display.
                        CommonUtil.toActivity(Fangchan.this,new Intent(Fangchan.this,Tianjiachengyuan.class).
                                putExtra("house_property_id",fangchanBean.getData().get(finalI).getHouse_property_id()).
                                putExtra("fangchan",fangchanBean.getData().get(finalI).getAddress()),
                                100,true);
                    }
                }
            });

            // Only houses whose type is "1" keep the add-member button; for any other type it is
            // hidden, while unbind stays available.
            if (!fangchanBean.getData().get(i).getType().equals("1")){
                tianjia.setVisibility(View.GONE);
            }
            for (int h=0;h<fangchanBean.getData().get(i).getClassX().size();h++){

                View rb=View.inflate(this, R.layout.mine_fangchan_list_item,null);
                TextView name=rb.findViewById(R.id.name);
                TextView phone=rb.findViewById(R.id.phone);
                TextView type=rb.findViewById(R.id.type);

                ImageView shanchu=rb.findViewById(R.id.fangchan_lajitong);
                ImageView bianji=rb.findViewById(R.id.fangchan_bianji);

                name.setText(fangchanBean.getData().get(i).getClassX().get(h).getNickname());
                phone.setText(fangchanBean.getData().get(i).getClassX().get(h).getOwner_phone());
                // Maps member type codes to labels: "1" owner, "2" deputy owner, "3" family, "4"
                // nanny, "5" tenant; any other code leaves the label at its layout default.
                String tp=fangchanBean.getData().get(i).getClassX().get(h).getType();
                if (tp.equals("1")){
                    type.setText("业主");
                }else if (tp.equals("2")){
                    type.setText("副业主");
                }else if (tp.equals("3")){
                    type.setText("家属");
                }else if (tp.equals("4")){
                    type.setText("保姆");
                }else if (tp.equals("5")) {
                    type.setText("租客");
                }

                shanchu.setTag(h);
                bianji.setTag(h);
                // Copies of h and i are needed because the anonymous listeners can only capture
                // effectively final locals.
                final int finalH = h;
                final int finalI1 = i;
                shanchu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalH==Integer.parseInt(shanchu.getTag()+"")){
                            // Clearing house_id stops the id from an earlier unbind from matching
                            // in the request-200 success check.
                            house_id="";
                            // Deletes the member by its own id as request 200, without a
                            // confirmation dialog.
                            HttpJsonRusult.httpOwnerHouse_Per_Del(Fangchan.this,fangchanBean.getData().get(finalI1).getClassX().get(finalH).getId(),owner_id,200,Fangchan.this);

                        }
                    }
                });

                bianji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalH==Integer.parseInt(bianji.getTag()+"")){
                            // Opens BianjiChengyuan with the member id; a saved edit returns
                            // result 100 and triggers a refetch in onActivityResult.
                            CommonUtil.toActivity(Fangchan.this,new Intent(Fangchan.this,BianjiChengyuan.class).
                                            putExtra("id",fangchanBean.getData().get(finalI1).getClassX().get(finalH).getId()),
                                    100,true);
                        }
                    }
                });


                linearLayout.addView(rb);
            }
            all_linear.addView(view);

        }
    }

    private void qingqiu() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens set result code 100 only on a successful save, so a screen left with
        // back does not trigger a refetch.
        if (requestCode ==100 && resultCode ==100) {
            HttpJsonRusult.httpOwnerMy_House(Fangchan.this,owner_id,100, Fangchan.this);
        }
    }

    private PopupWindow popu;
    /**
     * Shows a centred confirm dialog. Parameter i selects the prompt text, and only 1 is handled;
     * for any other value the layout's own text stays.
     */
    private void popuwindow(final String type, final String id, final int i) {

        getActivity().getLayoutInflater();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.renzheng_main_activity, null);
        TextView text = (TextView) view.findViewById(R.id.renzheng_text);
        TextView no = (TextView) view.findViewById(R.id.renzheng_no);
        TextView yes = (TextView) view.findViewById(R.id.renzheng_yes);
        // The true flag makes the popup focusable. Its size is relative to the display: on a
        // 1080x1920 screen it is 1080*8/10 = 864 px wide and 1920*8/40 = 384 px high.
        popu = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //获取屏幕高
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        //获取屏幕宽
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        //设置弹窗高度
        popu.setHeight(height * 8 / 40);
        //设置弹窗宽度
        popu.setWidth(width * 8 / 10);
        //设置可触摸
        popu.setTouchable(true);
        // The interceptor only logs and returns false, so touches still reach the popup as usual.
        popu.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("PopupTouch", "onTouch : ");
                return false;
            }
        });

        if (i ==1){
            text.setText("是否解绑该房产");
        }


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the unbind as request 200 with the captured id and type, then closes the
                // dialog; the list refresh comes later from onHttpRequestSuccess.
                HttpJsonRusult.httpOwnerHouse_Jieb(Fangchan.this,id,type,owner_id,200,Fangchan.this);
                popu.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popu.dismiss();
            }
        });

        yes.setText("确定");
        no.setText("取消");

        popu.setBackgroundDrawable(getResources().getDrawable(R.mipmap.baoyangjl_bg));
        popu.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Dimming writes alpha 0.5 to the activity window; the dismiss listener below restores 1
        // on any dismissal, whether from yes, no or the popup closing otherwise.
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp); //弹窗显示时背景变暗
        //popupwindow消失屏幕变为不透明
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

}
