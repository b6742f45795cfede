/*
 * Stand-in for the Baidu Map SDK (map rendering service): a plain map object, nothing is drawn.
 * It keeps the overlays added to it in a list (getOverlays(), for tests), the camera state and
 * the zoom limits; the my-location settings are not kept. animateMapStatus() moves the
 * camera at once and then, posted to the main looper, reports the change to the
 * OnMapStatusChangeListener as a developer animation (start, change, finish), unless the owning
 * MapView was destroyed in between. Click listeners are not kept: they would never be called
 * (there is no touch input on a map that is not drawn).
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final LatLng DEFAULT_CENTER = new LatLng(39.914935, 116.403119);

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus = new MapStatus(DEFAULT_CENTER, 12f);
    private float maxZoom = 21f;
    private float minZoom = 4f;
    private OnMapStatusChangeListener statusChangeListener;
    private boolean destroyed;

    BaiduMap() {
    }

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** The overlays currently on the map, in drawing order (last is on top). */
    public final List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(overlays);
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    void moveToTop(Overlay overlay) {
        if (overlays.remove(overlay)) {
            overlays.add(overlay);
        }
    }

    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        LatLng target = update.target != null ? update.target : mapStatus.target;
        float zoom = Float.isNaN(update.zoom) ? mapStatus.zoom : Math.max(minZoom, Math.min(maxZoom, update.zoom));
        mapStatus = new MapStatus(target, zoom);
        final MapStatus status = mapStatus;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (destroyed || listener == null) {
                    return;
                }
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        });
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setMaxAndMinZoomLevel(float max, float min) {
        this.maxZoom = max;
        this.minZoom = min;
    }

    public final void setMyLocationEnabled(boolean enabled) {
    }

    public final void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public final void setMyLocationData(MyLocationData data) {
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    void destroy() {
        destroyed = true;
    }
}
