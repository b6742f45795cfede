/*
 * Constant aliases for the permission library's Permission groups, so screens name a group here
 * instead of using the library type directly.
 */
package com.elvalia.dingdangmall.base;

import com.yanzhenjie.permission.Permission;

/**
 * The groups of runtime permissions the screens ask for.
 */
public class PermissionGroups {
    public static final String[] STORAGE = Permission.STORAGE;
    public static final String[] LOCATION = Permission.LOCATION;
    public static final String[] CAMERA = Permission.CAMERA;
    public static final String[] MICROPHONE = Permission.MICROPHONE;
}
