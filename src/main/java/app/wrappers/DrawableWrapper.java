/*
 * A Drawable that forwards drawing, sizing, state, tint and configuration calls to one inner
 * drawable, which can be swapped at any time. It registers itself as the inner drawable's
 * callback, so invalidation and scheduling requests from the inner drawable are re-raised as the
 * wrapper's own and reach whatever holds the wrapper. Bounds and level changes on the wrapper are
 * pushed down to the inner drawable, keeping it drawn in the same rectangle.
 */
package app.wrappers;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fullstory.instrumentation.FSDraw;

/**
 * A simple wrapper for a Drawable.
 **/
public class DrawableWrapper extends Drawable implements Drawable.Callback, FSDraw {

    /**
     * Most methods dereference this directly, so one must be set before the wrapper is drawn or
     * queried.
     */
    @Nullable
    private Drawable wrappedDrawable;

    public DrawableWrapper(@Nullable Drawable drawable) {
        setWrappedDrawable(drawable);
    }

    /**
     * Detaches the wrapper from the old drawable before attaching it to the new one, so a replaced
     * drawable can no longer invalidate this wrapper. Passing null only detaches.
     */
    public void setWrappedDrawable(@Nullable Drawable drawable) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setCallback(null);
        }

        wrappedDrawable = drawable;

        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws within the inner drawable's own bounds, which onBoundsChange keeps equal to the
        // wrapper's.
        wrappedDrawable.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return wrappedDrawable.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        // Returns the inner drawable's current drawable, such as the active child of a state list,
        // rather than the wrapper itself.
        return wrappedDrawable.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrappedDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrappedDrawable.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrappedDrawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrappedDrawable.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return wrappedDrawable.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return wrappedDrawable.getPadding(padding);
    }

    @Override
    public int[] getState() {
        // Overridden together with setState, because the state is held only by the inner drawable
        // and the wrapper's own state field is never updated.
        return wrappedDrawable.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return wrappedDrawable.getTransparentRegion();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Any invalidation from the inner drawable becomes an invalidation of the wrapper,
        // regardless of who.
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        // DrawableCompat handles the auto-mirror, hotspot and tint calls across platform versions.
        return DrawableCompat.isAutoMirrored(wrappedDrawable);
    }

    @Override
    public boolean isStateful() {
        return wrappedDrawable.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        wrappedDrawable.jumpToCurrentState();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Runs whenever setBounds changes the wrapper's bounds and copies them to the inner
        // drawable.
        wrappedDrawable.setBounds(bounds);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // The inner drawable's result becomes the return value of setLevel on the wrapper.
        return wrappedDrawable.setLevel(level);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Re-schedules through the wrapper's own callback, so an animated inner drawable keeps
        // receiving its frames.
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        wrappedDrawable.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(wrappedDrawable, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        wrappedDrawable.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrappedDrawable.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean dither) {
        wrappedDrawable.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        wrappedDrawable.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(wrappedDrawable, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(wrappedDrawable, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return wrappedDrawable.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(wrappedDrawable, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(wrappedDrawable, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(wrappedDrawable, tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // super.setVisible keeps the wrapper's own visibility flag in step with the request.
        return super.setVisible(visible, restart) || wrappedDrawable.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        // Removes the runnable through the wrapper's own callback, matching scheduleDrawable.
        unscheduleSelf(what);
    }

}
