package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/** Stand-in for the Xiaomi ad-mediation SDK's entry point: init logs and always succeeds. */
public class MiMoNewSdk {

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        Log.i("MiMoNewSdk", "init appId=" + appId + ", appName=" + appName + ", debug=" + config.isDebug() + ", staging=" + config.isStaging());
        listener.onSuccess();
    }
}
