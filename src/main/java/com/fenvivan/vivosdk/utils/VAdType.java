/*
 * Groups integer ad-type constants, which are implicitly public, static and final.
 */
package com.fenvivan.vivosdk.utils;

public interface VAdType {
    /**
     * 网站
     */
    int AD_WEBSITE = 1;
    /**
     * 应用商店
     */
    int AD_APP_DOWNLOADER = 2;
    /**
     * 直接拉起快应用
     */
    int AD_RPK = 8;
}
