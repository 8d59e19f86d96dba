/*
 * Stand-in for the vivo account SDK (a sign-in service, not rebuilt). It behaves as a plain account
 * service: initSdk records the game's app id; login shows a plain dialog to sign in or cancel and
 * makes an open id and a token for each sign-in; the real-name query fails while nobody is signed
 * in and answers "not verified" after a sign-in; exit shows a plain dialog to confirm or cancel.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.UUID;

public class VivoUnionSDK {
    private static String appId;
    private static String openId;
    private static VivoAccountCallback accountCallback;

    /** Records the game's app id; a new start has nobody signed in. */
    public static void initSdk(Context context, String gameAppId) {
        appId = gameAppId;
        openId = null;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        if (appId == null) {
            accountCallback.onVivoAccountLoginCancel();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("vivo 账号")
                .setMessage("登录 " + appId)
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    openId = UUID.randomUUID().toString();
                    // Both ids are fresh random UUIDs that no server checks, unlike the real SDK,
                    // whose tokens come from vivo's account service.
                    accountCallback.onVivoAccountLogin(openId, UUID.randomUUID().toString(), "");
                })
                .setNegativeButton("取消", (dialog, which) -> accountCallback.onVivoAccountLoginCancel())
                .show();
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (appId == null || openId == null) {
            callback.onGetRealNameInfoFailed();
        } else {
            // Age is always 0 here, whatever account signed in, while the real SDK reports that
            // account's own verification status and age.
            callback.onGetRealNameInfoSucc(false, 0);
        }
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
