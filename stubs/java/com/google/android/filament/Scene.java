/*
 * Stand-in for Filament's Scene (com.google.android.filament): a no-op scene that keeps its skybox and indirect
 * light.
 */
package com.google.android.filament;

public class Scene {
    private Skybox skybox;
    private IndirectLight indirectLight;

    public Skybox getSkybox() {
        return skybox;
    }

    public void setSkybox(Skybox skybox) {
        this.skybox = skybox;
    }

    public IndirectLight getIndirectLight() {
        return indirectLight;
    }

    public void setIndirectLight(IndirectLight indirectLight) {
        this.indirectLight = indirectLight;
    }
}
