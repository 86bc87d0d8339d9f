// Stand-in for com.tencent.mm.sdk.modelbase.BaseReq (old WeChat SDK): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
