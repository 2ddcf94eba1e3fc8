// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: builds marker images from resources,
// assets, bitmaps and views.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds descriptors from the context that SDKInitializer recorded, returning null when no context
 * is recorded, the drawable or asset is missing, or the view is null. Resources and views are
 * drawn into new ARGB_8888 bitmaps of at least 1×1 pixel, and an unmeasured view is first measured
 * without limits.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** Keeps a copy, as the SDK does, so the caller may recycle its bitmap once the overlay is added. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    public static BitmapDescriptor fromResource(int resId) {
        Context context = SDKInitializer.getContext();
        if (context == null) return null;
        Drawable drawable = context.getDrawable(resId);
        if (drawable == null) return null;
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromAsset(String name) {
        Context context = SDKInitializer.getContext();
        if (context == null) return null;
        try (InputStream in = context.getAssets().open(name)) {
            return fromBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            return null;
        }
    }

    public static BitmapDescriptor fromView(View view) {
        if (view == null) return null;
        if (view.getMeasuredWidth() == 0 || view.isLayoutRequested()) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int w = Math.max(view.getMeasuredWidth(), 1);
        int h = Math.max(view.getMeasuredHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
