// Stand-in for the Baidu map SDK's OverlayOptions: the description from which a map builds an overlay.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class OverlayOptions {
    Bundle extraInfo;
    int zIndex;
    boolean visible = true;

    abstract Overlay newOverlay();

    Overlay createOverlay() {
        Overlay o = newOverlay();
        o.extraInfo = extraInfo;
        o.zIndex = zIndex;
        o.visible = visible;
        return o;
    }
}
