package com.brarotia.zhilincommunity.utils;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.util.PreferenceUtils;

/** Signs in against the stand-in server and keeps the prefs Login keeps; waits for replies. */
final class TestSession {

    private TestSession() {
    }

    /** Returns the login's status. */
    static String signIn(Context app, String mobile, String pwd) throws Exception {
        final String[] body = new String[1];
        HttpJsonRusult.httpOwnerLogin(app, mobile, pwd, 1, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson) {
                body[0] = resultJson;
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception exception) {
                body[0] = "{\"status\":\"error\"}";
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (body[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        JSONObject json = new JSONObject(body[0]);
        JSONObject data = json.getJSONObject("data");
        PreferenceUtils.setPrefString(app, "login_result", body[0]);
        PreferenceUtils.setPrefString(app, "login_owner_id", data.getJSONObject("owner").getString("id"));
        PreferenceUtils.setPrefString(app, "login_key", data.getJSONObject("owner").getString("login_key"));
        JSONArray houses = data.getJSONArray("house");
        JSONObject yan = data.getJSONObject("community_yan");
        if (houses.length() > 0) {
            PreferenceUtils.setPrefString(app, "login_type", houses.getJSONObject(0).getString("type"));
            PreferenceUtils.setPrefString(app, "login_house_property_id", houses.getJSONObject(0).getString("house_property_id"));
        } else {
            PreferenceUtils.setPrefString(app, "login_type", "2".equals(yan.optString("is_he")) ? "7" : yan.optString("type"));
        }
        return json.getString("status");
    }

    static void waitForReplies() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
