// Stand-in for TileView (com.qozix:tileview, not served): a pannable map drawn from tiles that its BitmapProvider loads, with markers on top.
package com.qozix.tileview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.qozix.tileview.detail.DetailLevelManager;
import com.qozix.tileview.graphics.BitmapProvider;
import com.qozix.tileview.markers.MarkerLayout;
import com.qozix.tileview.tiles.Tile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TileView extends FrameLayout {

    private static final ExecutorService TILE_LOADER = Executors.newSingleThreadExecutor();

    private final MarkerLayout markerLayout;
    private final DetailLevelManager detailLevelManager = new DetailLevelManager(this::invalidateTiles);
    private final GestureDetector gestureDetector;
    private BitmapProvider bitmapProvider;
    private int baseWidth;
    private int baseHeight;
    private float minScale = 0f;
    private float maxScale = 1f;
    private float scale = 1f;
    private List<Tile> tiles;
    private volatile int generation;

    public TileView(Context context) {
        this(context, null);
    }

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        markerLayout = new MarkerLayout(context);
        addView(markerLayout, new LayoutParams(0, 0));
        // Only drag panning and single taps are handled: there is no fling, pinch zoom or
        // double-tap zoom, unlike the library's TileView, whose scale changes with such gestures.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy((int) distanceX, (int) distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                markerLayout.processTap((int) e.getX() + getScrollX(), (int) e.getY() + getScrollY());
                return true;
            }
        });
    }

    public MarkerLayout getMarkerLayout() {
        return markerLayout;
    }

    public DetailLevelManager getDetailLevelManager() {
        return detailLevelManager;
    }

    public BitmapProvider getBitmapProvider() {
        return bitmapProvider;
    }

    public void setBitmapProvider(BitmapProvider bitmapProvider) {
        this.bitmapProvider = bitmapProvider;
        invalidateTiles();
    }

    public void addDetailLevel(float detailScale, Object data, int tileWidth, int tileHeight) {
        detailLevelManager.addDetailLevel(detailScale, data, tileWidth, tileHeight);
    }

    /** The map's size in pixels at scale 1. */
    public void setSize(int width, int height) {
        baseWidth = width;
        baseHeight = height;
        markerLayout.setLayoutParams(new LayoutParams(width, height));
        invalidateTiles();
    }

    /** The map is shown at scale 1, held within these limits. */
    public void setScaleLimits(float min, float max) {
        minScale = min;
        maxScale = max;
        // The scale is set once from the limits, and nothing else changes it. For example, limits
        // 0.5 to 2 give scale 1, and limits 1.5 to 3 give 1.5.
        scale = Math.max(minScale, Math.min(maxScale, 1f));
        invalidateTiles();
    }

    public View addMarker(View view, double x, double y, float anchorX, float anchorY) {
        return markerLayout.addMarker(view, x * scale, y * scale, anchorX, anchorY);
    }

    /** Scrolls so that the map point x, y is in the middle of the view, as far as the map allows. */
    public void scrollToAndCenter(double x, double y) {
        scrollTo((int) (x * scale) - getWidth() / 2, (int) (y * scale) - getHeight() / 2);
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, (int) (baseWidth * scale) - getWidth());
        int maxY = Math.max(0, (int) (baseHeight * scale) - getHeight());
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        return true;
    }

    private void invalidateTiles() {
        generation++;
        tiles = null;
        invalidate();
    }

    /** Cuts the level nearest the current scale into tiles and loads their bitmaps in the background. */
    private List<Tile> makeTiles() {
        // Every tile of the level is made and loaded, not only those in view, unlike the library,
        // which renders just the visible tiles.
        List<Tile> made = new ArrayList<>();
        DetailLevelManager.DetailLevel level = detailLevelManager.getDetailLevelForScale(scale);
        if (level == null || bitmapProvider == null || baseWidth <= 0 || baseHeight <= 0
                || level.tileWidth <= 0 || level.tileHeight <= 0) {
            return made;
        }
        int width = (int) (baseWidth * level.scale);
        int height = (int) (baseHeight * level.scale);
        for (int top = 0; top < height; top += level.tileHeight) {
            for (int left = 0; left < width; left += level.tileWidth) {
                made.add(new Tile(level.data, new Rect(left, top,
                        Math.min(left + level.tileWidth, width), Math.min(top + level.tileHeight, height))));
            }
        }
        BitmapProvider provider = bitmapProvider;
        int loadGeneration = generation;
        Context context = getContext();
        for (Tile tile : made) {
            TILE_LOADER.execute(() -> {
                if (loadGeneration != generation) {
                    return;
                }
                tile.setBitmap(provider.getBitmap(tile, context));
                postInvalidate();
            });
        }
        return made;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tiles == null) {
            tiles = makeTiles();
        }
        DetailLevelManager.DetailLevel level = detailLevelManager.getDetailLevelForScale(scale);
        if (level == null) {
            return;
        }
        canvas.save();
        canvas.scale(scale / level.scale, scale / level.scale);
        for (Tile tile : tiles) {
            Bitmap bitmap = tile.getBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, tile.getBounds(), null);
            }
        }
        canvas.restore();
    }
}
