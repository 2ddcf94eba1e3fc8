// Stand-in for the Baidu bike navigation SDK's status listener: told when the guidance page is left.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBNaviStatusListener {
    void onNaviExit();
}
