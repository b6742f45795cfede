/* Stand-in for the Baidu Location SDK (device service): the request options; the stand-in device does not act on them, so none is kept. */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode mode) { }

    public void setCoorType(String coorType) { }

    /** Interval between fixes in milliseconds; 0 means a single fix. */
    public void setScanSpan(int scanSpan) { }

    public void setIsNeedAddress(boolean isNeedAddress) { }

    public void setOpenGps(boolean openGps) { }

    public void setLocationNotify(boolean locationNotify) { }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) { }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) { }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) { }

    /** (Upper-case S as in the SDK.) */
    public void SetIgnoreCacheException(boolean ignoreCacheException) { }

    public void setEnableSimulateGps(boolean enableSimulateGps) { }
}
