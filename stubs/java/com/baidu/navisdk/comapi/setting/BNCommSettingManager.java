// Stand-in for the Baidu car navigation SDK's BNCommSettingManager: records the common settings.
package com.baidu.navisdk.comapi.setting;

public class BNCommSettingManager {
    private static final BNCommSettingManager INSTANCE = new BNCommSettingManager();
    private int powerSaveMode;

    public static BNCommSettingManager getInstance() {
        return INSTANCE;
    }

    public void setPowerSaveMode(int mode) {
        powerSaveMode = mode;
    }

    public int getPowerSaveMode() {
        return powerSaveMode;
    }
}
