// Stand-in for the Baidu map SDK's LocalizedResources: holds the context and the map language from
// which a subclass picks its language's resource ids.
package com.baidu.platform.comapi.localization.resources;

import android.content.Context;

import com.baidu.mapapi.map.MapLanguage;

public class LocalizedResources {
    protected final Context context;
    protected MapLanguage mapLanguage;

    public LocalizedResources(Context context, MapLanguage language) {
        this.context = context;
        this.mapLanguage = language;
    }
}
