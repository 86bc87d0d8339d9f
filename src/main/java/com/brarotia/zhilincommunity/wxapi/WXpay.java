package com.brarotia.zhilincommunity.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat Pay: hands the server's signed prepay order to the WeChat app. WeChat answers through
 * WXPayEntryActivity.
 */
public class WXpay {
    /** The app id of the last order sent, for reading WeChat's answer. */
    static String appId;

    public static boolean isWXAppInstalledAndSupported(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    public static void pay(Context context, String appId, String partnerId, String prepayId,
                           String nonceStr, String timeStamp, String packageValue, String sign) {
        WXpay.appId = appId;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        if (!api.sendReq(req)) {
            Toast.makeText(context, "微信支付调起失败", Toast.LENGTH_SHORT).show();
        }
    }
}
