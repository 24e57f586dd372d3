package app.core

import android.content.Context
import app.device.getDeviceId

/** This device as the server sees it. */
class DeviceInfo(private val context: Context) {

    /**
     * Read once at construction. Later changes show only after refresh().
     */
    var deviceId: String = getDeviceId(context)
        private set

    fun refresh() {
        deviceId = getDeviceId(context)
    }
}
