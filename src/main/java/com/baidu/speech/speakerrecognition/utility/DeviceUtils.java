/*
 * Returns a device id cached in PrefsStore under device_id. When none is stored, it obtains one
 * from a_2.a and saves it, so later calls reuse the same value.
 */
package com.baidu.speech.speakerrecognition.utility;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.speech.speakerrecognition.recognizer.Logger;

public final class DeviceUtils {
    public static String getDeviceId(Context context) {
        final String deviceIdKey = "device_id";
        String deviceId = PrefsStore.get(context, deviceIdKey, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = com.baidu.android.common.d.a_2.a(context);
            PrefsStore.put(context, deviceIdKey, deviceId);
        }
        else {
            Logger.debug("read deviceID:" + deviceId);
        }
        return deviceId;
    }
}
