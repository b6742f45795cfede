/* Stand-in for the Baidu Location SDK (device service): receiver of location fixes from LocationClient. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
