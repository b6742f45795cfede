/*
 * Detects which of three map apps are installed, converts points between the bd09 and gcj02
 * coordinate forms with a polar-offset formula, and hands a driving route to one of those apps
 * through a URI intent. The three install checks all funnel into one package-manager lookup, and
 * getInstalledMapNames turns their results into display labels in a fixed order. The Amap and
 * Tencent launchers take bd09 points and run them through bd09ToGcj02 before writing them into the
 * URI, while the Baidu launcher writes its points unchanged. The class keeps no state and every
 * method is static.
 */
package com.elvalia.dingdangmall.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapAppHelper {

    // 高德
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    // 百度
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    // 腾讯
    public static final String TENCENT_PACKAGE = "com.tencent.map";

    public static boolean isAmapInstalled(Context context) {
        return isAppInstalled(context, AMAP_PACKAGE);
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isAppInstalled(context, BAIDU_PACKAGE);
    }

    public static boolean isTencentMapInstalled(Context context) {
        return isAppInstalled(context, TENCENT_PACKAGE);
    }

    /**
     * Reports an app as installed when the package manager knows it; the argument is a package
     * name.
     */
    private static boolean isAppInstalled(Context context, String uri) {
        try {
            // Flags of 0 ask for no extra package detail; only whether the lookup throws matters,
            // so the returned info is discarded.
            context.getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Labels are added in the fixed order Amap, Baidu, Tencent and only for installed apps, so a
     * list index does not map to a fixed app and a caller choosing from the list must match on the
     * label text; with none installed the list is empty.
     */
    public static List<String> getInstalledMapNames(Context context) {
        List<String> installedApps = new ArrayList<>();
        if (isAmapInstalled(context)) {
            installedApps.add("高德地图");
        }
        if (isBaiduMapInstalled(context)) {
            installedApps.add("百度地图");
        }
        if (isTencentMapInstalled(context)) {
            installedApps.add("腾讯地图");
        }
        return installedApps;
    }

    /**
     * Shifts the point by the fixed offsets, treats it as polar radius z and angle theta, nudges
     * both by small sine and cosine terms of the other coordinate, then converts back to Cartesian
     * form. Parameters come latitude first, but the result holds longitude at index 0 and latitude
     * at index 1.
     */
    public static double[] bd09ToGcj02(double bd09_Lat, double bd09_Lon) {
        double x = bd09_Lon - 0.0065;
        double y = bd09_Lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * (Math.PI * 3000 / 180));
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * (Math.PI * 3000 / 180));
        return new double[] { z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * Runs the steps of bd09ToGcj02 in reverse order: the polar nudges are added instead of
     * subtracted, and the offsets are added after converting back. Both the parameters and the
     * result are longitude first.
     */
    private static double[] gcj02ToBd09(double gg_lon, double gg_lat) {
        double x = gg_lon;
        double y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * (Math.PI * 3000 / 180));
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * (Math.PI * 3000 / 180));
        return new double[] { z * Math.cos(theta) + 0.0065,  z * Math.sin(theta)  + 0.006};
    }

    /**
     * Same formula as the array overload, but wrapped in LatLng so latitude and longitude are read
     * and written by field name rather than position; the argument must be non-null since its
     * fields are read directly.
     */
    public static LatLng bd09ToGcj02(LatLng bd09_latlng) {
        double x = bd09_latlng.longitude - 0.0065;
        double y = bd09_latlng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * (Math.PI * 3000 / 180));
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * (Math.PI * 3000 / 180));
        double gg_lat = z * Math.sin(theta);
        double gg_lon = z * Math.cos(theta);
        return new LatLng(gg_lat, gg_lon);
    }

    /**
     * LatLng form of the inverse steps, with no offset removed up front and the offsets added to
     * the final latitude and longitude.
     */
    public static LatLng gcj02ToBd09(LatLng gg_latlng){
        double z = Math.sqrt(gg_latlng.longitude * gg_latlng.longitude + gg_latlng.latitude * gg_latlng.latitude) + 0.00002 * Math.sin(gg_latlng.latitude * (Math.PI * 3000 / 180));
        double theta = Math.atan2(gg_latlng.latitude, gg_latlng.longitude) + 0.000003 * Math.cos(gg_latlng.longitude * (Math.PI * 3000 / 180));
        double bd_lat = z * Math.sin(theta) + 0.006;
        double bd_lon = z * Math.cos(theta) + 0.0065;
        return new LatLng(bd_lat, bd_lon);
    }

    /**
     * Builds an amapuri route-plan URI and opens it in the Amap package. Both points are expected
     * in bd09 and are converted to gcj02 first; when start is null the start name and coordinates
     * are left out of the URI, while end must be non-null. startActivity throws
     * ActivityNotFoundException when no activity handles the intent, so callers should check
     * isAmapInstalled first.
     */
    public static void startAmapRoute(Context context, LatLng start, String startName, LatLng end, String endName) {
        StringBuilder builder = new StringBuilder();
        builder.append("amapuri://route/plan?");
        builder.append("sourceApplication=");
        builder.append("exampleapp");

        LatLng gcjEnd = bd09ToGcj02(end);
        if (null != start) {
            LatLng gcStart = bd09ToGcj02(start);
            builder.append("&sname=").append(startName);
            builder.append("&slat=").append(gcStart.latitude);
            builder.append("&slon=").append(gcStart.longitude);
        }
        builder.append("&dlat=").append(gcjEnd.latitude);
        builder.append("&dlon=").append(gcjEnd.longitude);
        builder.append("&dname=").append(endName);
        builder.append("&dev=").append("0"); //坐标系 0:国测局坐标，1:GPS坐标
        builder.append("&t=").append("0"); //t=0（驾车）=1（公交）=2（步行）=3（骑行）=4（火车）=5（长途客车）
        // Setting the package pins the intent to Amap, so no chooser appears and no other app
        // receives the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(AMAP_PACKAGE);
        intent.setData(Uri.parse(builder.toString()));
        context.startActivity(intent);
    }

    /**
     * Same flow as startAmapRoute with the qqmap scheme: coordinates are converted to gcj02, each
     * point is written as latitude and longitude joined by a comma, and the from fields are
     * omitted when start is null.
     */
    public static void startTencentRoute(Context context, LatLng start, String startName, LatLng end, String endName) {
        StringBuilder builder = new StringBuilder();
        builder.append("qqmap://map/routeplan?");
        builder.append("type=drive");  //驾车
        builder.append("&policy=0");
        builder.append("&referer=examplereferer");

        LatLng gcjEnd = bd09ToGcj02(end);
        if (null != start) {
            LatLng gcStart = bd09ToGcj02(start);
            builder.append("&from=").append(startName);
            builder.append("&fromcoord=").append(gcStart.latitude).append(",").append(gcStart.longitude);
        }
        builder.append("&to=").append(endName);
        builder.append("&tocoord=").append(gcjEnd.latitude).append(",").append(gcjEnd.longitude);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(TENCENT_PACKAGE);
        intent.setData(Uri.parse(builder.toString()));
        context.startActivity(intent);
    }

    /**
     * Unlike the other two launchers, Baidu receives the points unconverted, so start and end must
     * already be bd09. Each point goes out as latlng:lat,lng followed by |name: and its name.
     */
    public static void startBaiduRoute(Context context, LatLng start, String startName, LatLng end, String endName) {
        StringBuilder builder = new StringBuilder();
        builder.append("baidumap://map/direction?");
        builder.append("mode=driving"); // driving  transit walking riding
        builder.append("&");

        if (null != start) {
            builder.append("origin=latlng:").append(start.latitude).append(",").append(start.longitude);
            builder.append("|name:").append(startName);
        }

        builder.append("&destination=latlng:").append(end.latitude).append(",").append(end.longitude);
        builder.append("|name:").append(endName);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(BAIDU_PACKAGE);
        intent.setData(Uri.parse(builder.toString()));
        context.startActivity(intent);
    }
}
