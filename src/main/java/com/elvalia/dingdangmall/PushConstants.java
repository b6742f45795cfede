/*
 * Holds the permission name tied to this package's push info provider.
 */
package com.elvalia.dingdangmall;

public final class PushConstants {

  public static final class PushPermission {
    public static final String PROVIDER_PERMISSION =
        "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.elvalia.dingdangmall";
  }
}
