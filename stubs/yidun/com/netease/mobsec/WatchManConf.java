/* Stand-in for the Yidun risk-control SDK (WatchMan, not served here): what it may collect. */
package com.netease.mobsec;

public class WatchManConf {
    boolean collectApk = true, collectSensor = true;

    public void setCollectApk(boolean collect) {
        collectApk = collect;
    }

    public void setCollectSensor(boolean collect) {
        collectSensor = collect;
    }
}
