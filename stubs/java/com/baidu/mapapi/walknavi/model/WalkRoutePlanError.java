// Stand-in for the Baidu walk navigation SDK's WalkRoutePlanError: why a walking route was not planned.
package com.baidu.mapapi.walknavi.model;

public enum WalkRoutePlanError {
    PARAM_ERROR
}
