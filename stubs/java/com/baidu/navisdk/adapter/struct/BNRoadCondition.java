// Stand-in for the Baidu car navigation SDK's BNRoadCondition: the traffic of a stretch of the route
// (the stand-in has no traffic data and reports none).
package com.baidu.navisdk.adapter.struct;

public class BNRoadCondition {
}
