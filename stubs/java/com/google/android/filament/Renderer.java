/*
 * Stand-in for Filament's Renderer (com.google.android.filament): a no-op renderer that keeps its clear options.
 */
package com.google.android.filament;

public class Renderer {
    private ClearOptions clearOptions = new ClearOptions();

    public ClearOptions getClearOptions() {
        return clearOptions;
    }

    public void setClearOptions(ClearOptions clearOptions) {
        this.clearOptions = clearOptions;
    }

    public static class ClearOptions {
        public boolean clear;
    }
}
