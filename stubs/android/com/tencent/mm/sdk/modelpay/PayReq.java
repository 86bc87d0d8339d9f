// Stand-in for com.tencent.mm.sdk.modelpay.PayReq (old WeChat SDK): the signed pay order handed to WeChat.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    /** 5: a pay request. */
    @Override
    public int getType() {
        return 5;
    }
}
