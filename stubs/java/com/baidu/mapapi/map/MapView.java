// Stand-in for the Baidu map SDK's MapView: a plain view that draws its map's overlays (markers,
// lines, areas, ground images, the user's position) with the map's linear projection, shows info
// windows as child views, and turns taps into marker and map clicks. No tiles, no network.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LogoPosition logoPosition = LogoPosition.logoPostionleftBottom;
    private boolean zoomControls = true;
    private boolean scaleControl = true;
    private String customStylePath;
    private boolean customStyleEnabled;
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SDKInitializer.rememberContext(context);
        setWillNotDraw(false);
        setClickable(true);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub: the SDK's MapView resumes its map rendering here, but there is no
     * rendering to resume.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub, while the SDK's MapView pauses its map rendering here.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /**
     * This only keeps the flag, and no zoom buttons are ever drawn; the SDK's MapView shows or
     * hides its zoom controls.
     */
    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    /**
     * This only keeps the flag, and no scale bar is drawn, unlike the SDK's MapView.
     */
    public void showScaleControl(boolean show) {
        scaleControl = show;
    }

    /**
     * This only keeps the position, because this stub draws no logo at all.
     */
    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
    }

    /**
     * This only keeps the path; the SDK restyles its base map from such a file, but there is no
     * base map here to style.
     */
    public void setMapCustomStylePath(String path) {
        customStylePath = path;
    }

    /**
     * This only keeps the flag, and nothing is restyled.
     */
    public void setMapCustomStyleEnable(boolean enable) {
        customStyleEnabled = enable;
    }

    // ---- info windows ----

    void addInfoWindow(InfoWindow w) {
        if (w.view == null) return;
        if (w.view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) w.view.getParent()).removeView(w.view);
        }
        w.view.setTag(w);
        addView(w.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void removeInfoWindow(View v) {
        if (v != null && v.getParent() == this) removeView(v);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Projection projection = map.getProjection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof InfoWindow)) continue;
            InfoWindow w = (InfoWindow) child.getTag();
            if (w.position == null) continue;
            Point p = projection.toScreenLocation(w.position);
            int l = p.x - child.getMeasuredWidth() / 2;
            int t = p.y + w.yOffset - child.getMeasuredHeight();
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
        if (right > left && bottom > top) map.onLoaded();
    }

    // ---- touches ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) map.dispatchTouch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    map.dispatchTap(new Point((int) event.getX(), (int) event.getY()));
                }
                // the tap is resolved on the map as the finger left it: the touch listener may move the map
                // (a device starts that move after resolving the tap)
                map.dispatchTouch(event);
                return true;
            default:
                return true;
        }
    }

    Marker markerAt(Point p) {
        List<Overlay> overlays = map.overlaysForDrawing();
        Projection projection = map.getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay o = overlays.get(i);
            if (!(o instanceof Marker) || !o.visible) continue;
            Marker m = (Marker) o;
            if (m.clickable && m.position != null && iconRect(m, projection).contains(p.x, p.y)) return m;
        }
        return null;
    }

    boolean isMyLocationAt(Point p) {
        MyLocationData d = map.getLocationData();
        Point c = map.getProjection().toScreenLocation(new LatLng(d.latitude, d.longitude));
        return Math.hypot(p.x - c.x, p.y - c.y) <= dotRadius() * 2;
    }

    private Rect iconRect(Marker m, Projection projection) {
        Point c = projection.toScreenLocation(m.position);
        Bitmap b = m.icon != null ? m.icon.getBitmap() : null;
        int w = b != null ? b.getWidth() : (int) (dotRadius() * 2);
        int h = b != null ? b.getHeight() : (int) (dotRadius() * 2);
        int l = c.x + m.xOffset - (int) (w * m.anchorX);
        int t = c.y + m.yOffset - (int) (h * m.anchorY);
        return new Rect(l, t, l + w, t + h);
    }

    private float dotRadius() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        int type = map.getMapType();
        canvas.drawColor(type == BaiduMap.MAP_TYPE_SATELLITE ? 0xFF3B5B3B
                : type == BaiduMap.MAP_TYPE_NONE ? Color.TRANSPARENT : 0xFFF2EFE9);
        Projection projection = map.getProjection();
        for (Overlay o : map.overlaysForDrawing()) {
            if (!o.visible) continue;
            if (o instanceof GroundOverlay) drawGround(canvas, (GroundOverlay) o, projection);
            else if (o instanceof Polygon) drawArea(canvas, ((Polygon) o).points, ((Polygon) o).fillColor, ((Polygon) o).stroke, projection);
            else if (o instanceof Circle) drawCircle(canvas, (Circle) o, projection);
            else if (o instanceof Polyline) drawLine(canvas, (Polyline) o, projection);
            else if (o instanceof Marker) drawMarker(canvas, (Marker) o, projection);
        }
        MyLocationData d = map.getLocationData();
        if (map.isMyLocationEnabled() && d != null) {
            Point c = projection.toScreenLocation(new LatLng(d.latitude, d.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF1E90FF);
            canvas.drawCircle(c.x, c.y, dotRadius(), paint);
        }
    }

    private void drawGround(Canvas canvas, GroundOverlay g, Projection projection) {
        if (g.image == null || g.image.getBitmap() == null || g.bounds == null) return;
        Point ne = projection.toScreenLocation(g.bounds.northeast);
        Point sw = projection.toScreenLocation(g.bounds.southwest);
        paint.setAlpha((int) (255 * g.transparency));
        canvas.drawBitmap(g.image.getBitmap(), null, new Rect(sw.x, ne.y, ne.x, sw.y), paint);
        paint.setAlpha(255);
    }

    private void drawArea(Canvas canvas, List<LatLng> points, int fill, Stroke stroke, Projection projection) {
        if (points == null || points.size() < 3) return;
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
        }
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fill);
        canvas.drawPath(path, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawPath(path, paint);
        }
    }

    private void drawCircle(Canvas canvas, Circle c, Projection projection) {
        if (c.center == null) return;
        Point p = projection.toScreenLocation(c.center);
        double metresPerDegree = 111_320.0;
        // The radius becomes pixels through a fixed 111,320 metres per degree of latitude,
        // measured north of the centre; for example, 1,113.2 m is 0.01 degrees. The SDK draws the
        // circle in its own map projection instead.
        Point edge = projection.toScreenLocation(new LatLng(c.center.latitude + c.radius / metresPerDegree, c.center.longitude));
        float r = Math.abs(p.y - edge.y);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(c.fillColor);
        canvas.drawCircle(p.x, p.y, r, paint);
        if (c.stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(c.stroke.strokeWidth);
            paint.setColor(c.stroke.color);
            canvas.drawCircle(p.x, p.y, r, paint);
        }
    }

    private void drawLine(Canvas canvas, Polyline line, Projection projection) {
        if (line.points == null || line.points.size() < 2) return;
        Path path = new Path();
        for (int i = 0; i < line.points.size(); i++) {
            Point p = projection.toScreenLocation(line.points.get(i));
            if (i == 0) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.width);
        // A line with textures is drawn in a fixed green rather than with its texture images,
        // which the SDK paints along the line.
        paint.setColor(line.textures != null && !line.textures.isEmpty() ? 0xFF2E8B57 : line.color);
        paint.setPathEffect(line.dottedLine ? new DashPathEffect(new float[]{line.width * 2, line.width}, 0) : null);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
    }

    private void drawMarker(Canvas canvas, Marker m, Projection projection) {
        if (m.position == null) return;
        Rect r = iconRect(m, projection);
        Bitmap b = m.icon != null ? m.icon.getBitmap() : null;
        paint.setAlpha((int) (255 * m.alpha));
        if (b != null && !b.isRecycled()) {
            canvas.save();
            canvas.rotate(-m.rotate, r.centerX(), r.centerY());
            canvas.drawBitmap(b, r.left, r.top, paint);
            canvas.restore();
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2f, paint);
        }
        paint.setAlpha(255);
    }
}
