package dorvinix.devices;

import android.util.Log;

/**
 * Stand-in for the tablet's GPIO device (the electric lock and the cash box), which is not rebuilt
 * here. Written from this app's callers (JmPrinter, UsbPrinter): each call only logs what it was
 * asked to do and returns 0, which the callers take as success (any value of 0 or more).
 */
public class DevGpio {
    private static final String TAG = "DevGpio";

    public int ELock_Unlock() {
        Log.i(TAG, "ELock_Unlock: electric lock opened");
        return 0;
    }

    public int CashBox_Unlock() {
        Log.i(TAG, "CashBox_Unlock: cash box opened");
        return 0;
    }
}
