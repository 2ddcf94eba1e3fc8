// Stand-in for the Baidu walk navigation SDK's IWEngineInitListener: told whether the engine started.
package com.baidu.mapapi.walknavi.adapter;

public interface IWEngineInitListener {
    void engineInitSuccess();

    void engineInitFail();
}
