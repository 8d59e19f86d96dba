/*
 * Exposes static entry points that Unity calls for the privacy dialog, vivo account login, the
 * real-name check and exit. Each outcome is reported back as a string to the Unity object
 * AndroidSDKListener through UnityUtils.callUnity, under one method name per feature. Every call
 * uses the activity that UnityUtils returns at call time, and the results arrive asynchronously in
 * the callbacks.
 */
package com.fenvivan.vivosdk;

import android.app.Dialog;
import android.content.Intent;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.fenvivan.vivosdk.activity.H5Activity;
import com.fenvivan.vivosdk.utils.AndroidUtils;
import com.fenvivan.vivosdk.utils.UnityUtils;
import com.fenvivan.vivosdk.view.CommomDialog;
import com.fenvivan.vivosdk.view.UserPrivacyDialog;

public class GameManager {

    /**
     * 显示隐私协议弹窗
     */
    public static void showPrivacyDialog(String info,String info2) {
        UserPrivacyDialog privacyDialog = new UserPrivacyDialog(UnityUtils.getActivity());
        // The two link callbacks open H5Activity with the given URL and a fixed title.
        // usePageTitle is not set, so H5Activity keeps that title.
        privacyDialog.setOnUserPrivacyClickListener(new UserPrivacyDialog.OnUserPrivacyClickListener() {
            @Override
            public void onPrivacyStatementClick() {
                UnityUtils.getActivity().startActivity(new Intent(UnityUtils.getActivity(), H5Activity.class).putExtra("url", info).putExtra("title", "隐私政策"));
            }

            @Override
            public void onServiceStatementClick() {
                UnityUtils.getActivity().startActivity(new Intent(UnityUtils.getActivity(), H5Activity.class).putExtra("url", info2).putExtra("title", "服务协议"));
            }

            @Override
            public void onAgreePrivacyClick() {
                // Agreeing is the only path that reports back to Unity. Declining shows a notice
                // whose button only dismisses that notice.
                UnityUtils.callUnity("AndroidSDKListener", "showPrivacyDialogCallback", "PRIVACY");
            }

            @Override
            public void onDisagreePrivacyClick() {
                new CommomDialog(UnityUtils.getActivity(), false, R.style.dialog, "你需要同意《隐私政策协议》才能进入游戏", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                    }
                }).setTitle(AndroidUtils.getAppName(UnityUtils.getActivity())).show();
            }
        }).show();
    }
    //联运登录
    public static void gameLogin(){
        // Login itself reports nothing. Its outcome reaches Unity only through the account
        // callback registered in gameRegisterCallback.
        VivoUnionSDK.login(UnityUtils.getActivity());
    }
    //登录结果回调
    public static void gameRegisterCallback(){
        VivoUnionSDK.registerAccountCallback(UnityUtils.getActivity(), new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openId, String authToken, String userInfo) {
                // Only the event name goes to Unity; openId, authToken and userInfo are not
                // forwarded.
                UnityUtils.callUnity("AndroidSDKListener", "gameRegisterCallback", "onVivoAccountLogin");
            }

            @Override
            public void onVivoAccountLogout(int code) {
                // The logout code is dropped as well.
                UnityUtils.callUnity("AndroidSDKListener", "gameRegisterCallback", "onVivoAccountLogout");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                UnityUtils.callUnity("AndroidSDKListener", "gameRegisterCallback", "onVivoAccountLoginCancel");
            }
        });
    }
    //实名认证接口
    public static void getRealNameInfo(){
        VivoUnionSDK.getRealNameInfo(UnityUtils.getActivity(), new VivoRealNameInfoCallback() {

            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                // Unity gets "1" for a verified user and "0" otherwise, and a failed lookup sends
                // "fail". The age is not passed on.
                if (isRealName) {
                    UnityUtils.callUnity("AndroidSDKListener", "getRealNameInfoCallback", "1");
                } else {
                    UnityUtils.callUnity("AndroidSDKListener", "getRealNameInfoCallback", "0");
                }
            }

            @Override
            public void onGetRealNameInfoFailed() {
                UnityUtils.callUnity("AndroidSDKListener", "getRealNameInfoCallback", "fail");
            }
        });
    }
    //游戏退出接口
    public static void gameExit(){
        // Both choices are only forwarded; nothing here finishes the activity or the process on
        // confirm.
        VivoUnionSDK.exit(UnityUtils.getActivity(), new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                UnityUtils.callUnity("AndroidSDKListener", "gameExitCallback", "onExitCancel");
            }

            @Override
            public void onExitConfirm() {
                UnityUtils.callUnity("AndroidSDKListener", "gameExitCallback", "onExitConfirm");
            }
        });
    }
}
