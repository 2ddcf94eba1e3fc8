// Stand-in for the Baidu walk navigation SDK's WalkNaviDisplayOption: which parts the guidance page shows.
package com.baidu.mapapi.walknavi.model;

public class WalkNaviDisplayOption {
    private boolean imageToAr = true;
    private boolean calorieLayout;
    private boolean locationImage = true;
    private boolean topGuideLayout = true;
    private boolean exitDialog = true;

    public WalkNaviDisplayOption showImageToAr_2(boolean show) {
        imageToAr = show;
        return this;
    }

    public WalkNaviDisplayOption showCalorieLayoutEnable_2(boolean show) {
        calorieLayout = show;
        return this;
    }

    public WalkNaviDisplayOption showLocationImage_2(boolean show) {
        locationImage = show;
        return this;
    }

    public WalkNaviDisplayOption showTopGuideLayout_2(boolean show) {
        topGuideLayout = show;
        return this;
    }

    /** Whether the page shows its top guide layout, which tells the distance left. */
    public boolean showsTopGuideLayout() {
        return topGuideLayout;
    }

    public WalkNaviDisplayOption showExitDialogEnable_2(boolean show) {
        exitDialog = show;
        return this;
    }
}
