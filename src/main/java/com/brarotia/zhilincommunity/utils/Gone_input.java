/*
 * Keyboard helpers. jianpan hides the soft keyboard for the activity's window. tanchu asks the
 * input method to show the keyboard for an EditText and logs which branch ran.
 */
package com.brarotia.zhilincommunity.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import zuo.biao.library.util.Log;

public class Gone_input {
    //隐藏键盘  点击屏幕消失 在需要的请情况下调用
    public static void jianpan(Activity activity){
        //获取当前Activity的View,相当于解析Activity View的根节点
        View decorView = activity.getWindow().peekDecorView();
        // peekDecorView gives null if the window's view does not exist yet, and then there is
        // nothing to hide.
        if (decorView != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            //强制隐藏键盘
            inputmanger.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }
    public static void tanchu(Activity activity,EditText editText){
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // These two checks only write log lines; they do not affect the steps that follow.
        if (imm.isActive(editText)) {
            Log.e("aaaaaa","bbb");

        }
        if(activity.getWindow().getAttributes().softInputMode == 0){
            Log.e("aaaaaa","aa");
        }
        View view = activity.getWindow().peekDecorView();
        // showSoftInput returns whether the request was accepted. On true the request is sent a
        // second time; on false only a log line is written.
        if(imm.showSoftInput(editText,0)){
            Log.e("sssssss","sss");
            imm.showSoftInput(editText,0);

        }else{
            Log.e("ffffffff","ffff");
        }
    }
}
