/* Stand-in for the vivo ad SDK (an ad service, not rebuilt): what a unified ad asks for. */
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;
    private final int nativeExpressWidth;
    private final int nativeExpressHeight;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        nativeExpressWidth = builder.nativeExpressWidth;
        nativeExpressHeight = builder.nativeExpressHeight;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    /** 0 lets the view take the height its content needs. */
    public int getNativeExpressHeight() {
        return nativeExpressHeight;
    }

    public static class Builder {
        private final String positionId;
        private int nativeExpressWidth;
        private int nativeExpressHeight;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /** A plain banner shows one creative, so there is nothing to rotate. */
        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        /** A plain template ad starts its video as soon as it shows, whatever the policy. */
        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            nativeExpressWidth = width;
            return this;
        }

        public Builder setNativeExpressHegiht(int height) {
            nativeExpressHeight = height;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
