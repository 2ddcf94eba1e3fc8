/*
 * Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize.internal): an activity or fragment that names
 * its own design size, on the screen's width or on its height.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
