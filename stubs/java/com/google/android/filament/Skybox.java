/*
 * Stand-in for Filament's Skybox (com.google.android.filament): a no-op skybox that keeps its colour.
 */
package com.google.android.filament;

public class Skybox {
    private final float[] color;

    Skybox(float[] color) {
        this.color = color;
    }

    public static class Builder {
        private float[] color = {0f, 0f, 0f, 1f};

        public Builder color(float[] color) {
            this.color = color.clone();
            return this;
        }

        public Skybox build(Engine engine) {
            return new Skybox(color);
        }
    }
}
