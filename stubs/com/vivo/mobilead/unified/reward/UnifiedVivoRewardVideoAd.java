/* Stand-in for the vivo ad SDK (an ad service, not rebuilt): a reward video. A fill answers onVideoCached to
 * its media listener, then onAdReady; a filled ad shows once, in a plain dialog: onAdShow and
 * onVideoStart, a tap onAdClick, closing onVideoCompletion, onRewardVerify and onAdClose.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        VivoAdError error = VivoAdManager.getInstance().refusal(params.getPositionId());
        VivoAdManager.getInstance().answer(() -> {
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            mediaListener.onVideoCached();
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        VivoAdManager.showDialog(activity, params.getPositionId(), () -> {
            listener.onAdShow();
            mediaListener.onVideoStart();
        }, listener::onAdClick, () -> {
            mediaListener.onVideoCompletion();
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
