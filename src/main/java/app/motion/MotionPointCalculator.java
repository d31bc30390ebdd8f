package app.motion;

import androidx.constraintlayout.core.motion.utils.KeyCycleOscillator;
import androidx.constraintlayout.core.motion.utils.SplineSet;

/**
 * Holds the start, delta, rotation and scale values that calcPosition applies to a point. The
 * setters below fill them in, and a null argument to any setter leaves its fields unchanged.
 */
public class MotionPointCalculator {

    float startY;
    float deltaY;
    float startX;
    float deltaX;
    float pathRotation;
    float pathScale;

    /**
     * Moves the point in pos by the start and delta values, then adds an offset
     * rotated by the path rotation and scaled by the path scale.
     */
    public void calcPosition(float motionProgress, float time, int x, int y, float[] pos){
        // pos must hold at least two values. Both are read here and overwritten in place at the
        // end.
        float p1 = pos[0];
        float p2 = pos[1];
        // Maps progress from 0..1 onto -1..1 so the midpoint adds no delta: 0.5 gives 0, 1 gives 1
        // and 0 gives -1.
        motionProgress = (motionProgress -.5f)*2;
        time = (time -.5f)*2;
        p1 = p1 + startX;
        p2 = p2 + startY;
        p1 += motionProgress * deltaX;
        p2 += time * deltaY;
        double rot = (float) Math.toRadians(pathRotation);
        double sin =  Math.sin(rot);
        double cos =  Math.cos(rot);
        float pS = (float) Math.toRadians(pathScale);
        // The offset vector (x * motionProgress, y * time) is turned by pathRotation. At 90
        // degrees, sin is 1 and cos is 0, so dx = -x * motionProgress and dy = -y * time.
        double dx = -x * motionProgress * sin - cos * (y * time);
        double dy = x * motionProgress * cos - (y * time) * sin;
        pos[0] = p1 + (float) dx * pS;
        pos[1] = p2 + pS * (float) dy;
    }

    /**
     * pathRotation is not cleared and keeps its last value. With every other field at 0,
     * calcPosition leaves pos as it was.
     */
    public void reset() {
        deltaY = deltaX = startX = startY = pathScale = 0;
    }

    public void setPathScale(KeyCycleOscillator c, float position) {
        if (c != null){
            pathScale = c.getSlope(position);
        }
    }


    /**
     * Sets the path scale and rotation from the same key frames.
     */
    public void setPathScaleAndRotation(SplineSet pathRotate, float position) {
        if (pathRotate != null){
            this.pathScale = pathRotate.getSlope(position);
            pathRotation = pathRotate.get(position);

        }

    }
    /**
     * Sets the x and y deltas; a null curve leaves its value unchanged.
     */
    public void setDeltaCurves(KeyCycleOscillator dx, KeyCycleOscillator position, float dy) {
        if(dx == null && position == null){
            return;
        }
        if(dx != null){
            deltaX = dx.getSlope(dy);
        }
        if(position != null){
            deltaY = position.getSlope(dy);
        }
    }
    /**
     * Sets the x and y deltas; a null key frame set leaves its value unchanged.
     */
    public void setDeltaKeyFrames(SplineSet dx, SplineSet position, float dy) {
        if(dx != null){
            deltaX = dx.getSlope(dy);
        }
        if(position != null){
            deltaY = position.getSlope(dy);
        }
    }
    /**
     * Sets the x and y starting points; a null curve leaves its value unchanged.
     */
    public void setStartCurves(KeyCycleOscillator x, KeyCycleOscillator position, float dy) {
        if (x != null) {
            startX = x.getSlope(dy);
        }
        if (position != null) {
            startY = position.getSlope(dy);
        }
    }
    /**
     * Sets the x and y starting points; a null key frame set leaves its value unchanged.
     */
    public void setStartKeyFrames(SplineSet x, SplineSet position, float dy) {
        if (x != null) {
            startX = x.getSlope(dy);
        }
        if (position != null) {
            startY = position.getSlope(dy);
        }
    }
}
