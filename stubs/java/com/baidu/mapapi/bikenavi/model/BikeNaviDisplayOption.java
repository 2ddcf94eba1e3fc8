// Stand-in for the Baidu bike navigation SDK's BikeNaviDisplayOption: which parts the guidance page shows.
package com.baidu.mapapi.bikenavi.model;

/**
 * The flags are stored but never read; the SDK's shape its guidance page.
 */
public class BikeNaviDisplayOption {
    private boolean speedLayout = true;
    private boolean topGuideLayout = true;
    private boolean locationImage = true;
    private boolean exitDialog = true;

    public BikeNaviDisplayOption showSpeedLayout_2(boolean show) {
        speedLayout = show;
        return this;
    }

    public BikeNaviDisplayOption showTopGuideLayout_2(boolean show) {
        topGuideLayout = show;
        return this;
    }

    public BikeNaviDisplayOption showLocationImage_2(boolean show) {
        locationImage = show;
        return this;
    }

    public BikeNaviDisplayOption showExitDialogEnable_2(boolean show) {
        exitDialog = show;
        return this;
    }
}
