// Stand-in for com.tencent.mm.sdk.modelbase.BaseResp (old WeChat SDK): WeChat's answer; errCode 0 is success.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
