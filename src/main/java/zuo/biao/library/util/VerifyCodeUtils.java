/*
 * Runs a one-minute countdown on a verification-code TextView. Each second it shows the seconds
 * left, sets a background and keeps the view unclickable. When the countdown ends, it restores
 * clickability and the "获取验证码" label. The two methods differ only in the drawables they apply.
 */
package zuo.biao.library.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import zuo.biao.library.R;

public class VerifyCodeUtils {


    /**倒计时，判断获取验证码时间间隔
     *
     */
    public static void startBtnTimer(final TextView btn, final Activity activity) {
        // 60000 ms total with 1000 ms ticks; the timer is local, so each call starts its own
        // independent countdown.
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTick(long millisUntilFinished) {
                btn.setBackground(activity.getResources().getDrawable(R.drawable.text_right_huise_bg));
                // Integer division truncates, so 59500 ms remaining displays as "59S".
                btn.setText(millisUntilFinished / 1000 + "S");
                btn.setClickable(false);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onFinish() {
                btn.setBackground(activity.getResources().getDrawable(R.drawable.text_right_bg));
                btn.setClickable(true);
                btn.setText("获取验证码");
            }
        };
        timer.start();
    }

    public static void startChangeBtnTimer(final TextView btn, final Activity activity) {
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTick(long millisUntilFinished) {
                // Unlike the first method, the same background is used while counting and after
                // finishing.
                btn.setBackground(activity.getResources().getDrawable(R.drawable.mien_fangchan_text_bg));
                btn.setText(millisUntilFinished / 1000 + "S");
                btn.setClickable(false);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onFinish() {
                btn.setBackground(activity.getResources().getDrawable(R.drawable.mien_fangchan_text_bg));
                btn.setClickable(true);
                btn.setText("获取验证码");
            }
        };
        timer.start();
    }
	
}
