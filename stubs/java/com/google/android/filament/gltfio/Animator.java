/*
 * Stand-in for Filament's glTF Animator (com.google.android.filament.gltfio): Filament is a renderer; no model is
 * loaded here, so there are no animations to apply.
 */
package com.google.android.filament.gltfio;

public class Animator {
    public int getAnimationCount() {
        return 0;
    }

    public void applyAnimation(int animationIndex, float time) {
    }

    public void updateBoneMatrices() {
    }
}
