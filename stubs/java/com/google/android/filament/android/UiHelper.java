/*
 * Stand-in for Filament's UiHelper (com.google.android.filament.android): Filament is a renderer; this no-op helper
 * keeps whether its surface is opaque.
 */
package com.google.android.filament.android;

public class UiHelper {
    private boolean opaque = true;

    public UiHelper(ContextErrorPolicy policy) {
    }

    public boolean isOpaque() {
        return opaque;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public enum ContextErrorPolicy {
        CHECK,
        DONT_CHECK
    }
}
