// Stand-in for the AMap SDK (served by no registry): the map's UI flags and positions, kept and read back; gestures on until set.
package com.amap.api.maps;

public class UiSettings {
    private boolean mRotate = true, mZoom = true, mTilt = true, mScroll = true;
    private boolean mCompass, mScaleByCenter, mIndoorSwitch, mLocationButton, mScaleControls, mZoomControls;
    private int mLogoPosition, mZoomPosition, mLogoBottomMargin, mLogoLeftMargin;

    public void setAllGesturesEnabled(boolean enabled) {
        mRotate = mZoom = mTilt = mScroll = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return mRotate;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotate = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return mZoom;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        mZoom = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return mTilt;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        mTilt = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return mScroll;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        mScroll = enabled;
    }

    public boolean isCompassEnabled() {
        return mCompass;
    }

    public void setCompassEnabled(boolean enabled) {
        mCompass = enabled;
    }

    public boolean isGestureScaleByMapCenter() {
        return mScaleByCenter;
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        mScaleByCenter = enabled;
    }

    public boolean isIndoorSwitchEnabled() {
        return mIndoorSwitch;
    }

    public void setIndoorSwitchEnabled(boolean enabled) {
        mIndoorSwitch = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return mLocationButton;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mLocationButton = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return mScaleControls;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        mScaleControls = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return mZoomControls;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControls = enabled;
    }

    public int getLogoPosition() {
        return mLogoPosition;
    }

    public void setLogoPosition(int position) {
        mLogoPosition = position;
    }

    public int getZoomPosition() {
        return mZoomPosition;
    }

    public void setZoomPosition(int position) {
        mZoomPosition = position;
    }

    /**
     * Unlike the SDK, where these margins move the logo, this stub stores them with no getter and
     * no effect.
     */
    public void setLogoBottomMargin(int margin) {
        mLogoBottomMargin = margin;
    }

    public void setLogoLeftMargin(int margin) {
        mLogoLeftMargin = margin;
    }
}
