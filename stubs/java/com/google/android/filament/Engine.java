/*
 * Stand-in for Filament's Engine (com.google.android.filament): Filament is a renderer; this stand-in renders
 * nothing and its engine holds nothing.
 */
package com.google.android.filament;

public class Engine {
}
