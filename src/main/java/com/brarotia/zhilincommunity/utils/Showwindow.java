/*
 * Shows a centered modal popup over an activity, with a message picked by type and one visible
 * button that closes it. While the popup is open, the activity window is dimmed to half opacity,
 * and the dismiss listener restores it. Showing always returns false.
 */
package com.brarotia.zhilincommunity.utils;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;

public class Showwindow {
	public  boolean Showing(final Activity activity, int type) {
		activity.getLayoutInflater();
		View contentView = LayoutInflater.from(activity).inflate(R.layout.renzheng_main_activity, null);
		TextView text = (TextView) contentView.findViewById(R.id.renzheng_text);
		TextView no = (TextView) contentView.findViewById(R.id.renzheng_no);
		TextView yes = (TextView) contentView.findViewById(R.id.renzheng_yes);
		final PopupWindow popu = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// Integer math multiplies before dividing. On a 1920x1080 display, height is 1920*8/40 =
		// 384 (a fifth) and width is 1080*8/10 = 864.
		popu.setHeight((height * 8 / 40));
		popu.setWidth((width * 8 / 10));
		popu.setTouchable(true);
		popu.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false only logs the touch and lets the popup handle it normally.
				Log.i("jdoe", "onTouch : ");
				return false;
			}
		});
		// Only types 0 and 2 change the texts; any other type keeps the layout's own text.
		if(type==0) {
			text.setText("该商家正在歇业中，不可下单");
			yes.setText("先逛逛");
		}else if(type==2){
			text.setText("恭喜您获得挚邻社区的红包");
			yes.setText("确定");
		}
		// Hidden, so its click listener cannot fire while it stays gone.
		no.setVisibility(View.GONE);
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popu.dismiss();
			}
		});
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popu.dismiss();
			}
		});
		// Below API 21 no background drawable is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			popu.setBackgroundDrawable(activity.getDrawable(R.mipmap.baoyangjl_bg));
		}
		popu.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		// dim the activity while the popup is shown, restore on dismiss
		final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.5f;
		activity.getWindow().setAttributes(lp);
		popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.alpha = 1f;
				activity.getWindow().setAttributes(lp);
			}
		});
		// Constant result, independent of type or user choice.
		return false;
	}
}
