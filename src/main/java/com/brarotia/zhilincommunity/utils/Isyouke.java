package com.brarotia.zhilincommunity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.TuichuLogin;
import com.brarotia.zhilincommunity.activity.login.renzheng.Renzheng;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.CommonUtil;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * The visitor (游客) checks. A session is a visitor's when its login answered "1126" (the stored
 * login_result) or when the user holds no house in a partner community (login_type "6", as
 * QItaxiaoqu, Qitaxuaiqu2 and Fangchan store it). Visitors are stopped before the actions that
 * need an authenticated house and offered the authentication (Renzheng).
 * Also the delete prompts for comments, which report a deletion with message 100.
 */
public class Isyouke {
    /** The message a delete sends to the caller's handler once the server has deleted. */
    private static final int DELETED = 100;

    /** The prompt on screen, so that replies arriving together show it once. */
    private static WeakReference<PopupWindow> shown;

    /** Whether the signed-in session is a visitor's. */
    private static boolean isYouke(Context context) {
        if ("6".equals(PreferenceUtils.getPrefString(context, "login_type", ""))) {
            return true;
        }
        try {
            String result = PreferenceUtils.getPrefString(context, "login_result", "");
            return !result.isEmpty() && "1126".equals(new JSONObject(result).optString("status"));
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The prompt for a "1126" reply: this account has no right to the call (a visitor). type is
     * "all", or "shequqiehuan" when switching to another house's community.
     */
    public void Miyao(Activity activity, String type) {
        String message = "shequqiehuan".equals(type)
                ? "您在该社区还没有通过认证，暂无权限，请先认证房屋"
                : "您当前是游客身份，暂无此权限，请先认证房屋";
        showYouke(activity, message);
    }

    /**
     * The visitor gate before an action: true lets the action go on; for a visitor it shows why
     * not and returns false. code names the action: 0 社区文明 / 便民, 1 物业服务, 3 摇福利,
     * 5 房屋租售发布, 6 我的发布, 7 邻里互动, 8 我的房产 / 二维码 / 家庭密钥, 9 领券与购买,
     * 11 活动.
     */
    public boolean Showing(Activity activity, int code) {
        if (!isYouke(activity)) {
            return true;
        }
        String what;
        switch (code) {
            case 0:
                what = "参与社区文明和便民服务";
                break;
            case 1:
                what = "使用物业服务";
                break;
            case 3:
                what = "参与摇福利";
                break;
            case 5:
                what = "发布房屋租售信息";
                break;
            case 6:
                what = "查看我的发布";
                break;
            case 7:
                what = "参与邻里互动";
                break;
            case 8:
                what = "使用房产、二维码和家庭密钥";
                break;
            case 9:
                what = "领取优惠券和购买商品";
                break;
            case 11:
                what = "参与活动";
                break;
            default:
                what = "使用此功能";
                break;
        }
        showYouke(activity, "游客身份暂不能" + what + "，请先认证房屋");
        return false;
    }

    /**
     * An information popup that stops nothing: 0 a shop that has closed (status "2"), 3 物业服务
     * in a community that has not joined (login_type "7").
     */
    public void ShowingA(Activity activity, int code) {
        String message;
        switch (code) {
            case 0:
                message = "该商家正在歇业中";
                break;
            case 3:
                message = "您所在的小区暂未开通物业服务";
                break;
            default:
                message = "暂未开通此功能";
                break;
        }
        popup(activity, message, false);
    }

    /** Deletes a comment of the old neighbour forum (commentId of the post neighborId). */
    public void IsDelte(final Activity activity, final String commentId, final String neighborId, final Handler handler) {
        confirmDelete(activity, new Runnable() {
            @Override
            public void run() {
                HttpJsonRusult.httpOwnerPing_Del(activity, commentId, neighborId, DELETED, new DeleteListener(activity, handler));
            }
        });
    }

    /** Deletes a comment of the flea market (跳蚤市场). */
    public void IsDelteTS(final Activity activity, final String commentId, final String ownerId, final Handler handler) {
        confirmDelete(activity, new Runnable() {
            @Override
            public void run() {
                HttpJsonRusult.httpOwnerMarket_Comment_Del(activity, commentId, ownerId, DELETED, new DeleteListener(activity, handler));
            }
        });
    }

    /** Deletes a comment of the new neighbourhood feed. */
    public void IsDelteTS_New(final Activity activity, final String commentId, final String ownerId, final Handler handler) {
        confirmDelete(activity, new Runnable() {
            @Override
            public void run() {
                HttpJsonRusult.httpmarket_comment_del(activity, commentId, ownerId, DELETED, new DeleteListener(activity, handler));
            }
        });
    }

    private void confirmDelete(Activity activity, final Runnable delete) {
        if (activity.isFinishing()) {
            return;
        }
        Dialog.showBuilder("确定删除这条评论吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delete.run();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, true, activity);
    }

    private void showYouke(Activity activity, String message) {
        popup(activity, message, true);
    }

    /**
     * The popup of Showwindow's look (renzheng_main_activity) over the dimmed screen. With
     * toRenzheng it offers 取消 and 去认证 (opens Renzheng); else only 知道了. One at a time
     * on a screen.
     */
    private void popup(final Activity activity, String message, final boolean toRenzheng) {
        PopupWindow open = shown == null ? null : shown.get();
        if (activity.isFinishing() || (open != null && open.isShowing() && open.getContentView().getContext() == activity)) {
            return;
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.renzheng_main_activity, null);
        TextView text = (TextView) contentView.findViewById(R.id.renzheng_text);
        TextView no = (TextView) contentView.findViewById(R.id.renzheng_no);
        TextView yes = (TextView) contentView.findViewById(R.id.renzheng_yes);
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        final PopupWindow popu = new PopupWindow(contentView, width * 8 / 10, height * 8 / 40, true);
        text.setText(message);
        yes.setText(toRenzheng ? "去认证" : "知道了");
        no.setVisibility(toRenzheng ? View.VISIBLE : View.GONE);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popu.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popu.dismiss();
                if (toRenzheng) {
                    CommonUtil.toActivity(activity, new Intent(activity, Renzheng.class).putExtra("zhuce", "yes"), true);
                }
            }
        });
        popu.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.baoyangjl_bg));
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        popu.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        shown = new WeakReference<>(popu);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }

    /** Reports a finished delete to the caller's handler; other answers as every screen does. */
    private static class DeleteListener implements HttpManager.OnHttpResponseListener {
        private final Activity activity;
        private final Handler handler;

        DeleteListener(Activity activity, Handler handler) {
            this.activity = activity;
            this.handler = handler;
        }

        @Override
        public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
            SimpleHUD.dismiss();
            try {
                JSONObject json = new JSONObject(resultJson);
                String status = json.optString("status");
                if ("200".equals(status)) {
                    handler.sendEmptyMessage(DELETED);
                } else if ("1101".equals(status)) {
                    CommonUtil.toActivity(activity, new Intent(activity, TuichuLogin.class), true);
                } else if ("1126".equals(status)) {
                    new Isyouke().Miyao(activity, "all");
                } else {
                    Dialog.toast(json.optString("msg", "删除失败"), activity);
                }
            } catch (JSONException e) {
                Dialog.toast("删除失败", activity);
            }
        }

        @Override
        public void onHttpRequestError(int requestCode, Exception exception) {
            SimpleHUD.dismiss();
            Dialog.toast("删除失败", activity);
        }
    }
}
