/*
 * Exposes a single static encode that passes the bytes to Md5Utils.md5, so the WeChat Pay nonce
 * and sign get digests of the same form; the class keeps no state.
 */
package com.elvalia.dingdangmall.wxapi;

import com.elvalia.dingdangmall.util.Md5Utils;

/**
 * Digest used for the WeChat Pay request: BaseActivity / BaseMvpActivity build the nonce as
 * encode(random digits) and the sign as encode("k=v&...&key=...").toUpperCase(). WeChat Pay wants
 * both as 32-character hex MD5 digests (a Base64 text would be too long for the nonce and would be
 * broken by toUpperCase), so encode returns the lowercase hex MD5 of the bytes, as Md5Utils.md5.
 */
public final class Base64Util {

    /**
     * Private; only the static method is used.
     */
    private Base64Util() {
    }

    public static String encode(byte[] bytes) {
        return Md5Utils.md5(bytes);
    }
}
