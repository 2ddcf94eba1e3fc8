// Stand-in for the Baidu map SDK's BitmapDescriptor: the image of a marker or overlay.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Frees the SDK's cached copy of the image; this stand-in keeps none besides the bitmap, which stays usable. */
    public void clearCache() {
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        bitmap = null;
    }
}
