/*
 * Shows the device's own location on a Baidu map that a subclass assigns to baiduMap. When the
 * location service reports it is connected, location starts, and each fix updates the location
 * marker. Only the first fix after creation or destroy also moves the camera, at the stored zoom.
 * Setting the mode or the icon reapplies the marker configuration at once. Every map call does
 * nothing while baiduMap is null, and onDestroy stops location, unbinds, hides the marker and
 * re-arms the first-fix move.
 */
package com.elvalia.dingdangmall.base;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.elvalia.dingdangmall.callback.LocationServiceListener;

/**
 * 描述：基础地图模块的activity
 */
public abstract class BaseMapActivity extends BaseActivity implements LocationServiceListener, BDLocationService.LocationCallback {
    /**
     * Subclasses must assign this before the map does anything; until then each helper returns
     * early.
     */
    protected BaiduMap baiduMap;
    private MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
    private BitmapDescriptor locationIcon = null;
    /**
     * True until the first fix moves the camera, and set back to true in onDestroy.
     */
    private boolean firstLocate = true;
    private int zoomLevel = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Location is stopped before the service is unbound, so no further results reach this
        // activity.
        getLocationService().stopLocation();
        unbindLocationService();
        setLocationEnabled(false);
        setFirstLocate(true);
        super.onDestroy();
    }

    protected Overlay addOverlay(OverlayOptions options) {
        if (baiduMap == null) {
            return null;
        }
        return baiduMap.addOverlay(options);
    }

    protected void setLocationEnabled(boolean enabled) {
        if (baiduMap == null) {
            return;
        }
        baiduMap.setMyLocationEnabled(enabled);
    }

    public void applyMyLocationConfiguration() {
        if (baiduMap == null) {
            return;
        }
        // The true argument turns on the heading arrow; the mode and icon come from the fields, so
        // each setter that calls this shows its change at once.
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(getLocationMode(), true, getLocationIcon()));
    }

    protected void animateToLocation(BDLocation location) {
        if (baiduMap == null) {
            return;
        }
        // Later fixes only move the marker; for example, with zoomLevel 16 the first fix centres
        // the map at level 16 and the rest leave the camera alone.
        if (firstLocate) {
            firstLocate = false;

            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoomLevel);
            baiduMap.animateMapStatus(statusUpdate);
        }
    }

    protected void animateToLatLng(LatLng latLng) {
        if (baiduMap == null) {
            return;
        }
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(statusUpdate);
    }

    private void updateMyLocationData(BDLocation location) {

        if (baiduMap == null) {
            return;
        }

        // The fix's radius becomes the accuracy circle and its direction the marker heading.
        MyLocationData locationData = new MyLocationData.Builder()
                                                 .accuracy(location.getRadius())

                                                 .direction(location.getDirection())
                                                 .latitude(location.getLatitude())
                                                 .longitude(location.getLongitude()).build();
        baiduMap.setMyLocationData(locationData);
    }

    @Override
    public void onLocationResult(BDLocation location, int locationType) {
        // locationType is not used; a null fix is dropped here because updateMyLocationData would
        // dereference it.
        if (location == null || baiduMap == null) {
            return;
        }
        updateMyLocationData(location);
        animateToLocation(location);
    }

    @Override
    public void onLocationServiceConnected() {
        // Location starts only after this callback, not in onCreate.
        getLocationService().startLocation();
    }
    private MyLocationConfiguration.LocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(MyLocationConfiguration.LocationMode locationMode) {
        this.locationMode = locationMode;
        applyMyLocationConfiguration();
    }

    private BitmapDescriptor getLocationIcon() {
        return locationIcon;
    }

    public void setLocationIcon(BitmapDescriptor locationIcon) {
        this.locationIcon = locationIcon;
        applyMyLocationConfiguration();
    }

    public boolean isFirstLocate() {
        return firstLocate;
    }

    public void setFirstLocate(boolean firstLocate) {
        this.firstLocate = firstLocate;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /**
     * The new zoom applies only to the next first-fix animation; applyMyLocationConfiguration does not use it.
     */
    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        applyMyLocationConfiguration();
    }
}
