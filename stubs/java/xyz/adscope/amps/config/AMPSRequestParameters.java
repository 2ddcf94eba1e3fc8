/*
 * Stand-in for the AdScope ad SDK's AMPSRequestParameters (xyz.adscope.amps.config): an ad request's space ID,
 * time-out (ms) and size (px).
 */
package xyz.adscope.amps.config;

public class AMPSRequestParameters {
    private final String spaceId;
    private final int timeOut;
    private final int width;
    private final int height;

    private AMPSRequestParameters(Builder builder) {
        spaceId = builder.spaceId;
        timeOut = builder.timeOut;
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private String spaceId;
        private int timeOut;
        private int width;
        private int height;

        public Builder setSpaceId(String spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AMPSRequestParameters build() {
            return new AMPSRequestParameters(this);
        }
    }
}
