/* Stand-in for the vivo ad SDK (an ad service, not rebuilt): a self-rendered native ad. A fill answers
 * onADLoaded with the responses that the network holds for that load: one plain response, or
 * those handed to serveNext; a failure answers onNoAD.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Collections;
import java.util.List;

public class VivoNativeAd {
    private static List<NativeResponse> nextResponses;

    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    /** The responses that the next filled load serves, as an ad network's inventory. */
    public static void serveNext(List<NativeResponse> responses) {
        nextResponses = responses;
    }

    public void loadAd() {
        VivoAdError error = VivoAdManager.getInstance().refusal(params.getPositionId());
        if (error != null) {
            VivoAdManager.getInstance().answer(() -> listener.onNoAD(new AdError(error.getCode(), error.getMsg())));
            return;
        }
        List<NativeResponse> responses = nextResponses != null ? nextResponses
                : Collections.singletonList(new NativeResponse(params.getPositionId()));
        nextResponses = null;
        for (NativeResponse response : responses) {
            response.listener = listener;
        }
        VivoAdManager.getInstance().answer(() -> listener.onADLoaded(responses));
    }
}
