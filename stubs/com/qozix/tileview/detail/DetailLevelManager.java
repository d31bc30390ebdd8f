// Stand-in for TileView's DetailLevelManager (com.qozix:tileview, not served): the detail levels a TileView draws its tiles from.
package com.qozix.tileview.detail;

import java.util.ArrayList;
import java.util.List;

public class DetailLevelManager {

    /** One level: its scale, the data its tiles carry, and its tile size. */
    public static final class DetailLevel {
        public final float scale;
        public final Object data;
        public final int tileWidth;
        public final int tileHeight;

        DetailLevel(float scale, Object data, int tileWidth, int tileHeight) {
            this.scale = scale;
            this.data = data;
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
        }
    }

    private final List<DetailLevel> levels = new ArrayList<>();
    private final Runnable onChange;

    public DetailLevelManager(Runnable onChange) {
        this.onChange = onChange;
    }

    public void addDetailLevel(float scale, Object data, int tileWidth, int tileHeight) {
        levels.add(new DetailLevel(scale, data, tileWidth, tileHeight));
        onChange.run();
    }

    public void resetDetailLevels() {
        levels.clear();
        onChange.run();
    }

    /** The level whose scale is nearest to the given one, or null when there is none. */
    public DetailLevel getDetailLevelForScale(float scale) {
        DetailLevel best = null;
        for (DetailLevel level : levels) {
            if (best == null || Math.abs(level.scale - scale) < Math.abs(best.scale - scale)) {
                best = level;
            }
        }
        return best;
    }
}
