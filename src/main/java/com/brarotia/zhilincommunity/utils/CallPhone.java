/*
 * Opens the phone dialer for a number once the CALL_PHONE permission is held, and reports the call
 * to the server through HttpJsonRusult. CallStart and CallStartS check the permission first. If a
 * rationale should be shown, they toast and open this app's settings page; otherwise they ask the
 * system for the permission. Either way they return without dialing, so the caller has to start
 * again after the grant. With permission they hand off to CallPhone or CallPhoneS, which refuse an
 * empty number. The class is its own response listener, and a success with request code 100 is
 * only logged.
 */
package com.brarotia.zhilincommunity.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;

public class CallPhone implements zuo.biao.library.manager.HttpManager.OnHttpResponseListener{
    /**
     * The grant result comes back to the activity's onRequestPermissionsResult under this code,
     * not to this class.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    public void CallStart(Activity activity,String callPhone,String owner_id ,String community_id){
        //用于判断是否给了电话权限

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            //断是否已经请求过此权限，但是权限请求被拒绝。
            //返回true则可以继续循环请求，如果用户点击了拒绝并且“不再提示”，此时会循环请求不出来
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)) {
                // Reached when the user has refused before; the settings page for this package
                // lets them grant the permission by hand.
                Toast.makeText(activity, "请授权！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        }else {
//            表示有祖册拨打电话的权限
            CallPhone(callPhone, activity,owner_id,community_id);
        }
    }
    public void CallPhone(String callPhone,Activity activity,String owner_id ,String community_id) {
        if (TextUtils.isEmpty(callPhone)) {
            Toast.makeText(activity, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // Each missing preference gives an empty string, which is sent as is along with the
            // called party's owner and community ids.
            String login_owner_id = PreferenceUtils.getPrefString(activity, "login_owner_id", "");
            String login_shequ_id = PreferenceUtils.getPrefString(activity, "login_shequ_id", "");
            String login_community_id = PreferenceUtils.getPrefString(activity, "login_community_id", "");
            // The report request is started before the dialer opens, under request code 100; its
            // reply arrives in onHttpRequestSuccess.
            HttpJsonRusult.httpOwnerGet_Co(activity,owner_id,community_id,login_shequ_id,login_owner_id,login_community_id,100,this);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // For example, the number 12345 becomes the URI tel:12345. ACTION_DIAL only fills in
            // the dialer and does not place the call.
            Uri data = Uri.parse("tel:" + callPhone);
            intent.setData(data);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        if(requestCode == 100){
            Log.e("result+100--callPhone",resultJson);
        }
    }

    /**
     * Failures of the report request are dropped with no message to the user.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }
    //兼容旧的拨打电话
    public void CallStartS(Activity activity, String callPhone, String s_id ){
        //用于判断是否给了电话权限

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            //断是否已经请求过此权限，但是权限请求被拒绝。
            //返回true则可以继续循环请求，如果用户点击了拒绝并且“不再提示”，此时会循环请求不出来
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)) {
                // Same permission handling as CallStart, except that it ends in CallPhoneS.
                Toast.makeText(activity, "请授权！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        }else {
//            表示有祖册拨打电话的权限
            CallPhoneS(callPhone,s_id, activity);
        }
    }
    public void CallPhoneS(String callPhone,String s_id, Activity activity) {
        if (TextUtils.isEmpty(callPhone)) {
            Toast.makeText(activity, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + callPhone);
            intent.setData(data);
            activity.startActivity(intent);
            // Statistics are sent only after the dialer is started, and only for a non-null,
            // non-empty s_id. Unlike CallPhone, no login ids are read.
            if (s_id!=null && !(s_id.equals(""))){
                HttpJsonRusult.httpownery_dialing_statistics(activity,s_id,100,this);
            }
        }
    }
}
