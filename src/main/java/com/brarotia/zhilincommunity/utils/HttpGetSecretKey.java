/*
 * Fetches three request keys, for merchant, property and owner, and caches each key with its
 * server time in preferences. Each fetch method requests a new key only when no time is stored, or
 * when the stored time is more than 86400 seconds (one day) older than this object's creation
 * time. All replies come to onHttpRequestSuccess, which tells them apart by request code: 100
 * merchant, 200 property, 300 owner.
 */
package com.brarotia.zhilincommunity.utils;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.Log;
import zuo.biao.library.util.PreferenceUtils;

//用于获取业主，物业、商家 三者请求接口用的密钥
public class HttpGetSecretKey implements zuo.biao.library.manager.HttpManager.OnHttpResponseListener {
    /**
     * Taken once, in seconds, when the object is built; a long-lived instance compares against
     * this old value, not the current time.
     */
    Long currentTimeSeconds = System.currentTimeMillis()/1000;//获取当前时间得秒数

    /**
     * Replies are written to preferences through this context, not through the activity passed to
     * each fetch method.
     */
    private Context context;
    public HttpGetSecretKey(Context context) {
        this.context = context;
    }

    public void MerchantSecretKey(Activity activity){
        Log.e("time",currentTimeSeconds + "");
        if(PreferenceUtils.getPrefLong(activity,"Merchant_time",0) != 0){
            // For example, with a stored value of 1000000 and now at 1090000, the difference 90000
            // exceeds 86400, so a new key is fetched. At 1080000 the difference of 80000 keeps the
            // cached key.
            if ((currentTimeSeconds - PreferenceUtils.getPrefLong(activity,"Merchant_time",0)) > 86400){
                HttpJsonRusult.httpMerchantSecretKey(activity,100,this);
            }else {
                return;
            }
        } else {
            HttpJsonRusult.httpMerchantSecretKey(activity,100,this);
        }
    }
    public void PropertySecretKey(Activity activity){
        Log.e("time",currentTimeSeconds + "");
        if(PreferenceUtils.getPrefLong(activity,"Property_time",0) != 0){
            if ((currentTimeSeconds - PreferenceUtils.getPrefLong(activity,"Property_time",0)) > 86400){
                HttpJsonRusult.httpPropertySecretKey(activity,200,this);
            }else {
                return;
            }
        } else {
            HttpJsonRusult.httpPropertySecretKey(activity,200,this);
        }
    }
    public void OwnerSecretKey(Activity activity){
        Log.e("time",currentTimeSeconds + "");
        if(PreferenceUtils.getPrefLong(activity,"Owner_time",0) != 0){
            // Same one-day rule as the other two methods; when the key is still fresh, the method
            // simply falls through and does nothing.
            if ((currentTimeSeconds - PreferenceUtils.getPrefLong(activity,"Owner_time",0)) > 86400){
                HttpJsonRusult.httpOwnerSecretKey(activity,300,this);
            }
        } else {
            HttpJsonRusult.httpOwnerSecretKey(activity,300,this);
        }
    }

    @Override
    public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
        JSONObject jsonObject1;
        try {
            // Expects a data object holding a long time and a string key. A missing field throws
            // JSONException, which is printed, and nothing is stored.
            jsonObject1 = new JSONObject(resultJson).getJSONObject("data");
            Long time = jsonObject1.getLong("time");
            String key = jsonObject1.getString("key");
            if (requestCode == 200){
                Log.e("result+200","--" + time);
                // The stored time is the server's value, so the one-day check compares it with the
                // device clock.
                PreferenceUtils.setPrefLong(context,"Property_time",time);
                PreferenceUtils.setPrefString(context,"Property_key",key);
            }else if (requestCode == 100){
                Log.e("result+100","--" + time);
                PreferenceUtils.setPrefLong(context,"Merchant_time",time);
                PreferenceUtils.setPrefString(context,"Merchant_key",key);
            }else if (requestCode == 300){
                Log.e("result+300","--" + time);
                PreferenceUtils.setPrefLong(context,"Owner_time",time);
                PreferenceUtils.setPrefString(context,"Owner_key",key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed fetches are ignored; because the stored time is unchanged, the next call tries again.
     */
    @Override
    public void onHttpRequestError(int requestCode, Exception exception) {

    }
}
