/*
 * Stand-in for Filament's IndirectLight (com.google.android.filament): a no-op light that keeps its intensity.
 */
package com.google.android.filament;

public class IndirectLight {
    private float intensity;

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
