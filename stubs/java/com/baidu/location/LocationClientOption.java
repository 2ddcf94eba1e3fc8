// Stand-in for the Baidu location SDK's LocationClientOption: how a location client locates.
package com.baidu.location;

/**
 * Keeps the location options in plain fields; the coordinate type starts as "gcj02", and the
 * first-fix type is only stored.
 */
public class LocationClientOption {
    public enum BDLocationPurpose {
        SignIn, Sport
    }

    public enum FirstLocType {
        ACCURACY_IN_FIRST_LOC
    }

    private BDLocationPurpose locationPurpose;
    private boolean openGnss;
    private String coorType = "gcj02";
    private FirstLocType firstLocType;

    public BDLocationPurpose getLocationPurpose() {
        return locationPurpose;
    }

    public void setLocationPurpose(BDLocationPurpose purpose) {
        this.locationPurpose = purpose;
    }

    public boolean getOpenGnss() {
        return openGnss;
    }

    public boolean isOpenGnss() {
        return openGnss;
    }

    public void setOpenGnss(boolean openGnss) {
        this.openGnss = openGnss;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setFirstLocType(FirstLocType type) {
        this.firstLocType = type;
    }
}
