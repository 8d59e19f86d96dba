/* Stand-in for the vivo ad SDK (an ad service, not rebuilt): an image or video interstitial. A fill answers
 * onAdReady (a video one first tells its media listener onVideoCached); a filled ad shows once, in
 * a plain dialog: onAdShow (and onVideoStart), a tap onAdClick, closing (onVideoCompletion, then)
 * onAdClose.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(false);
    }

    public void loadVideoAd() {
        load(true);
    }

    public void showAd() {
        show(activity, false);
    }

    public void showVideoAd(Activity activity) {
        show(activity, true);
    }

    private void load(boolean video) {
        VivoAdError error = VivoAdManager.getInstance().refusal(params.getPositionId());
        VivoAdManager.getInstance().answer(() -> {
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            if (video) {
                mediaListener.onVideoCached();
            }
            ready = true;
            listener.onAdReady(video);
        });
    }

    private void show(Activity activity, boolean video) {
        if (!ready) {
            return;
        }
        ready = false;
        VivoAdManager.showDialog(activity, params.getPositionId(), () -> {
            listener.onAdShow();
            if (video) {
                mediaListener.onVideoStart();
            }
        }, listener::onAdClick, () -> {
            if (video) {
                mediaListener.onVideoCompletion();
            }
            listener.onAdClose();
        });
    }
}
