// Stand-in for Google Maps' GoogleMap, which draws nothing without Google Play services. It draws
// nothing either: it keeps what the app sets on it (markers, map type, traffic, camera, listener).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface CancelableCallback {
    }

    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mTraffic = false;
    private CameraUpdate mCamera = null;
    private OnInfoWindowClickListener mInfoWindowClickListener = null;

    public void stopAnimation() {
    }

    public void setTrafficEnabled(boolean enabled) {
        mTraffic = enabled;
    }

    public boolean isTrafficEnabled() {
        return mTraffic;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public int getMapType() {
        return mMapType;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    /** Removes all markers. */
    public void clear() {
        mMarkers.clear();
    }

    public List<Marker> getMarkers() {
        return mMarkers;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mInfoWindowClickListener = listener;
    }

    public OnInfoWindowClickListener getOnInfoWindowClickListener() {
        return mInfoWindowClickListener;
    }

    /** The camera moves at once; the duration and callback are not used. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        mCamera = update;
    }

    public LatLng getCameraTarget() {
        return mCamera == null ? null : mCamera.target;
    }

    public float getCameraZoom() {
        return mCamera == null ? 0 : mCamera.zoom;
    }
}
