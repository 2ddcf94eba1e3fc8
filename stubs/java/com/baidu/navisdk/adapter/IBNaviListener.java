// Stand-in for the Baidu car navigation SDK's IBNaviListener: the events of a running guidance.
package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviLocation;

import java.util.List;

public abstract class IBNaviListener {
    public enum DayNightMode {
        DAY, NIGHT
    }

    public void onDayNightChanged(DayNightMode mode) {
    }

    public void onGuideViewModeChanged(int mode) {
    }

    public void onArriveDestination() {
    }

    public void onArrivedWayPoint(int index) {
    }

    public void onVoiceModeChanged(int mode) {
    }

    /** Metres and seconds left to the destination. */
    public void onRemainInfoUpdate(int remainDistance, int remainTime) {
    }

    public void onRoadConditionInfoUpdate(double progress, List<BNRoadCondition> items) {
    }

    public void onDiyVoiceModeChanged(int mode) {
    }

    public void onLocationChange(BNaviLocation location) {
    }

    public void onNaviGuideEnd() {
    }
}
