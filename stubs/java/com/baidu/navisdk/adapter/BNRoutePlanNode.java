// Stand-in for the Baidu car navigation SDK's BNRoutePlanNode: a point of a planned drive.
package com.baidu.navisdk.adapter;

/**
 * Only latitude and longitude are kept, while the SDK's node also carries a name and a coordinate
 * type.
 */
public class BNRoutePlanNode {
    private final double latitude;
    private final double longitude;

    private BNRoutePlanNode(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public static class Builder {
        private double latitude;
        private double longitude;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public BNRoutePlanNode build() {
            return new BNRoutePlanNode(latitude, longitude);
        }
    }
}
