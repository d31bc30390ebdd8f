// Stand-in for TileView's Tile (com.qozix:tileview, not served): one cell of a detail level, with that level's data and, once loaded, its bitmap.
package com.qozix.tileview.tiles;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Tile {

    private final Object data;
    private final Rect bounds;
    private volatile Bitmap bitmap;

    public Tile(Object data, Rect bounds) {
        this.data = data;
        this.bounds = bounds;
    }

    public Object getData() {
        return data;
    }

    public Rect getBounds() {
        return bounds;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
