/*
 * The API object is built with the app id from WXpay. It parses each launching or new intent and
 * calls back onResp. If it cannot handle an intent, the activity closes at once. Responses of
 * other types post nothing, but the activity closes after every response.
 */
package com.brarotia.zhilincommunity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.brarotia.zhilincommunity.utils.Event;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * Where WeChat returns after a payment. A paid answer (errCode 0) posts "wx_success" and "wx"
 * (the confirm screens open Pay_Success, the points order closes) and "order_wancheng"; any other
 * answer posts "order_Nwancheng", the unpaid path. Then it closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Response type tested in onResp; only responses of this type post events.
     */
    private static final int TYPE_PAY = 5;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXpay.appId);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the latest callback when the activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == TYPE_PAY) {
            if (resp.errCode == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new Event("wx_success"));
                EventBus.getDefault().post(new Event("wx"));
                EventBus.getDefault().post(new Event("order_wancheng"));
            } else {
                // errCode -2 shows the cancel message and every other non-zero code shows the
                // failure message. Both post the same unpaid event.
                Toast.makeText(this, resp.errCode == -2 ? "支付已取消" : "支付失败", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new Event("order_Nwancheng"));
            }
        }
        finish();
    }
}
