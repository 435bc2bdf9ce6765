/*
 * Turns pinch gestures into engine map zoom. A gesture starts panning and rotation at its focus
 * point, and each scale event passes an incremental factor to the engine and to the activity. The
 * end of the gesture stops both and calls onReady on the activity.
 */
package com.tortafen.ui.navi;

import android.view.ScaleGestureDetector;

import com.tortafen.navi.jni.EngineApi;

public class MapScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final BaseNaviActivity mapView;
    /**
     * Holds the factor of the previous scale event; it is reset at each gesture start, so nothing
     * carries over between gestures.
     */
    float lastScale = 1.0f;

    public MapScaleListener(BaseNaviActivity mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        EngineApi.MV3D_SetPanning(true);
        EngineApi.MV3D_BeginRotate((int) detector.getFocusX(), (int) detector.getFocusY());
        lastScale = detector.getScaleFactor();
        return super.onScaleBegin(detector);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        EngineApi.MV3D_SetPanning(false);
        EngineApi.MV3D_EndRotate();
        this.mapView.onReady();
        super.onScaleEnd(detector);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = detector.getScaleFactor();
        // scale change relative to the previous event
        float currentScale = scale / lastScale;
        EngineApi.MV_OnScale(currentScale, 1.0f);
        lastScale = scale;
        this.mapView.onScaleChanged(currentScale);
        return super.onScale(detector);
    }
}
