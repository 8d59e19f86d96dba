/* Stand-in for the vivo account SDK (a sign-in service, not rebuilt): the exit prompt's answer. */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
