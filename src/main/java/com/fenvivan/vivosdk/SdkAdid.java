/*
 * Holds the vivo media ID, the ad placement IDs and the game app ID as constants. GameAdManager
 * passes the placement IDs to its ad objects and to SplashActivity.
 */
package com.fenvivan.vivosdk;

public class SdkAdid {
    public static final String ad_MediaID = "YOUR_MEDIA_ID";

    public static final String ad_banner = "YOUR_BANNER_AD_ID";

    public static final String ad_native = "YOUR_NATIVE_AD_ID";

    public static final String ad_reward = "YOUR_REWARD_AD_ID";

    public static final String ad_interstitial = "YOUR_INTERSTITIAL_AD_ID";

    public static final String ad_interstitial_video = "YOUR_INTERSTITIAL_VIDEO_AD_ID";

    public static final String ad_splash = "YOUR_SPLASH_AD_ID";

    public static final String game_appid = "YOUR_GAME_APP_ID";
}
