// Stand-in for TileView's MarkerLayout (com.qozix:tileview, not served): places marker views at map coordinates and reports taps on them.
package com.qozix.tileview.markers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class MarkerLayout extends ViewGroup {

    public interface MarkerTapListener {
        void onMarkerTap(View view, int x, int y);
    }

    /** Where a marker sits: x and y on the map, anchors as fractions of the marker's own size. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        final double x;
        final double y;
        final float anchorX;
        final float anchorY;

        LayoutParams(int width, int height, double x, double y, float anchorX, float anchorY) {
            super(width, height);
            this.x = x;
            this.y = y;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
        }
    }

    private MarkerTapListener markerTapListener;

    public MarkerLayout(Context context) {
        super(context);
        setClipChildren(false);
    }

    public void setMarkerTapListener(MarkerTapListener markerTapListener) {
        this.markerTapListener = markerTapListener;
    }

    public View addMarker(View view, double x, double y, float anchorX, float anchorY) {
        ViewGroup.LayoutParams given = view.getLayoutParams();
        int width = given == null ? LayoutParams.WRAP_CONTENT : given.width;
        int height = given == null ? LayoutParams.WRAP_CONTENT : given.height;
        addView(view, new LayoutParams(width, height, x, y, anchorX, anchorY));
        return view;
    }

    /** Tells the listener about the topmost marker under the map point x, y. */
    public void processTap(int x, int y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                if (markerTapListener != null) {
                    markerTapListener.onMarkerTap(child, x, y);
                }
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Positions take no account of zoom, unlike the library's MarkerLayout, which moves
            // markers when the TileView's scale changes; TileView here multiplies by its scale
            // once, when a marker is added.
            int left = (int) (params.x + params.anchorX * child.getMeasuredWidth());
            int top = (int) (params.y + params.anchorY * child.getMeasuredHeight());
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
