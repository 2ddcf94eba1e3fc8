/*
 * Stand-in for Filament's Utils (com.google.android.filament.utils): Filament is a renderer; with no native
 * library here, init loads nothing.
 */
package com.google.android.filament.utils;

public final class Utils {
    private Utils() {
    }

    public static void init() {
    }
}
