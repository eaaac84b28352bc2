// Plain stand-in for the Baidu location SDK's options (the SDK is not served): whether the fix
// names its address. Positions are set and reported in bd09ll only.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
