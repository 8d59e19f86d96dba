/*
 * Initialises both vivo SDKs once per process: onCreate starts the union SDK with the game's app
 * id and the ad manager with the media id, both read from SdkAdid.
 */
package com.fenvivan.vivosdk;

import android.app.Application;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * Initialises the vivo account SDK and the vivo ad SDK with the ids in SdkAdid, before the game
 * calls GameManager or GameAdManager.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        VivoUnionSDK.initSdk(this, SdkAdid.game_appid);
        VivoAdManager.getInstance().init(this, SdkAdid.ad_MediaID);
    }
}
