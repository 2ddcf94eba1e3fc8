// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the map draws the user's position.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
    public enum LocationMode {
        /**
         * LocationMode holds only NORMAL in this stub, whereas the Baidu SDK's enum also offers
         * FOLLOWING and COMPASS, which keep the map moving or turning with the user.
         */
        NORMAL
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;
    public final int accuracyCircleFillColor;
    public final int accuracyCircleStrokeColor;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
        this.accuracyCircleFillColor = accuracyCircleFillColor;
        this.accuracyCircleStrokeColor = accuracyCircleStrokeColor;
    }

    public static final class Builder {
        private final LocationMode mode;
        private final boolean enableDirection;
        private BitmapDescriptor customMarker;
        private int fillColor = 0x4D1E90FF;
        private int strokeColor = 0xFF1E90FF;

        public Builder(LocationMode mode, boolean enableDirection) {
            this.mode = mode;
            this.enableDirection = enableDirection;
        }

        public Builder setCustomMarker(BitmapDescriptor marker) {
            this.customMarker = marker;
            return this;
        }

        public Builder setAccuracyCircleFillColor(int color) {
            this.fillColor = color;
            return this;
        }

        public Builder setAccuracyCircleStrokeColor(int color) {
            this.strokeColor = color;
            return this;
        }

        /** Whether the location icon is animated; the stand-in draws it still. */
        public Builder setAnimation(boolean animation) {
            return this;
        }

        public MyLocationConfiguration build() {
            return new MyLocationConfiguration(mode, enableDirection, customMarker, fillColor, strokeColor);
        }
    }
}
