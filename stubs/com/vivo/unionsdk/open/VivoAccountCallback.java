/* Stand-in for the vivo account SDK (a sign-in service, not rebuilt): the account events. */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openId, String authToken, String userInfo);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
