/*
 * Stand-in for Filament's Manipulator (com.google.android.filament.utils): Filament is a renderer; this camera
 * manipulator takes the gestures and moves no camera.
 */
package com.google.android.filament.utils;

public class Manipulator {
    public void grabBegin(int x, int y, boolean strafe) {
    }

    public void grabUpdate(int x, int y) {
    }

    public void grabEnd() {
    }

    public void scroll(int x, int y, float delta) {
    }
}
