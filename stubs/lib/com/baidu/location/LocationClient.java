// Plain stand-in for the Baidu location SDK's client (the SDK is not served, and the phone's
// position can't be had here). The device's position is what the start and the tests set with
// setDevicePosition (bd09ll); start() hands it to the listener once, on the main looper, with its
// city only when the option asks for the address. With no position set it reports no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private static BDLocation devicePosition;

    private LocationClientOption option = new LocationClientOption();
    private BDAbstractLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The device's part: where the phone is, or null for no fix. */
    public static void setDevicePosition(BDLocation position) {
        devicePosition = position;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        BDLocation position = devicePosition;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started || listener == null) {
                return;
            }
            if (position == null) {
                listener.onReceiveLocation(new BDLocation(BDLocation.TypeCriteriaException, 0, 0, 0, null));
            } else {
                listener.onReceiveLocation(new BDLocation(position.getLatitude(), position.getLongitude(),
                        position.getRadius(), option.needAddress ? position.getCity() : null));
            }
        });
    }

    public void stop() {
        started = false;
    }
}
