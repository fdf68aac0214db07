package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Stand-in for the Xiaomi game centre (a sign-in service, not rebuilt here). Init reports both of
 * its callbacks at once; miLogin shows a plain dialog (login -> 0 with a new account, cancel -> -12);
 * miAppExit shows a plain exit dialog (exit -> 10001, cancel -> 10000); the rest is logged under
 * the tag "MiCommplatform".
 */
public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    /**
     * Both callbacks fire at once on the caller's thread, with an empty name list and code 0, and
     * no Xiaomi service is contacted, unlike the real SDK.
     */
    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        Log.i(TAG, "Init appId=" + appInfo.getAppId());
        listener.finishInitProcess(new ArrayList<String>(), 0);
        listener.onMiSplashEnd();
    }

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs; the real SDK asks for Android permissions here.
     */
    public void requestPermission(Activity activity) {
        Log.i(TAG, "requestPermission");
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(final Activity activity, final OnLoginProcessListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle("小米账号登录")
                        .setCancelable(false)
                        .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The uid and session id are random UUIDs made on the device, not
                                // ones issued by a real Xiaomi account sign-in.
                                String uid = UUID.randomUUID().toString();
                                listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString(), "player-" + uid.substring(0, 4)));
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.finishLoginProcess(-12, null);
                            }
                        })
                        .show();
            }
        });
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10001);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10000);
                    }
                })
                .show();
    }

    /**
     * Only logs the fields; the real SDK reports them to the game centre.
     */
    public void submitRoleData(Activity activity, RoleData data) {
        Log.i(TAG, "submitRoleData level=" + data.getLevel() + ", roleId=" + data.getRoleId()
                + ", roleName=" + data.getRoleName() + ", serverId=" + data.getServerId()
                + ", serverName=" + data.getServerName() + ", zoneId=" + data.getZoneId()
                + ", zoneName=" + data.getZoneName());
    }
}
