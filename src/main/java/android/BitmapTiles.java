/*
 * Holds a bitmap, its canvas and a grid of tile bitmaps, and recycles them; reset frees the main
 * bitmap first and then every tile.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapTiles {
    public Bitmap bitmap;
    public Canvas canvas;
    public Bitmap[][] tiles;
    public int tileRows;
    public int tileCols;
    public int tileIndex;

    /**
     * Detaches the grid before recycling, so the field never points at recycled tiles; a null grid
     * and null slots are skipped.
     */
    public final void recycleTiles() {
        Bitmap[][] tiles = this.tiles;
        this.tiles = null;
        if (tiles != null) {
            for (int row = 0; row < tiles.length; row++) {
                for (int col = 0; col < tiles[row].length; col++) {
                    if (tiles[row][col] != null) {
                        tiles[row][col].recycle();
                        tiles[row][col] = null;
                    }
                }
            }
        }
    }

    /**
     * Synchronized, unlike recycleTiles; canvas and tileIndex are left unchanged.
     */
    public final synchronized void reset() {
        Bitmap original = this.bitmap;
        this.bitmap = null;
        this.tileCols = 0;
        this.tileRows = 0;
        if (original != null) {
            original.recycle();
        }
        recycleTiles();
    }
}
