/* Stand-in for the WeChat OpenSDK: base of requests sent to WeChat. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
