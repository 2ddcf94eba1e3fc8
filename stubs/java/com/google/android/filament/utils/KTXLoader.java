/*
 * Stand-in for Filament's KTXLoader (com.google.android.filament.utils): Filament is a renderer; this no-op loader
 * makes an indirect light or a skybox without decoding the KTX data.
 */
package com.google.android.filament.utils;

import com.google.android.filament.Engine;
import com.google.android.filament.IndirectLight;
import com.google.android.filament.Skybox;

import java.nio.Buffer;

public final class KTXLoader {
    private KTXLoader() {
    }

    public static IndirectLight createIndirectLight(Engine engine, Buffer buffer) {
        return new IndirectLight();
    }

    public static Skybox createSkybox(Engine engine, Buffer buffer) {
        return new Skybox.Builder().build(engine);
    }
}
