/*
 * Stand-in for Filament's View (com.google.android.filament): a no-op view that keeps its blend mode.
 */
package com.google.android.filament;

public class View {
    private BlendMode blendMode = BlendMode.OPAQUE;

    public BlendMode getBlendMode() {
        return blendMode;
    }

    public void setBlendMode(BlendMode blendMode) {
        this.blendMode = blendMode;
    }

    public enum BlendMode {
        OPAQUE,
        TRANSLUCENT
    }
}
