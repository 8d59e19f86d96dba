/* Stand-in for the vivo ad SDK (an ad service, not rebuilt): one self-rendered native ad that the app draws
 * itself. Its fields are the network's inventory: a plain response is a no-image ad titled with
 * its position id, and the example and the tests may set any of them on the responses they hand
 * to VivoNativeAd.serveNext. registerView answers onAdShow once, and onClick when the registered
 * container or button is clicked.
 */
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {
    public int materialMode = -1;
    public int adType = 1;
    public int appStatus;
    public String title;
    public String desc;
    public String iconUrl;
    public List<String> imgUrl = new ArrayList<>();
    public int[] imgDimensions = {0, 0};
    public Bitmap adLogo;
    public String adMarkUrl;
    public String adMarkText;
    public String adTag;
    /** Set by the load that serves this response. */
    public NativeAdListener listener;
    private boolean shown;

    public NativeResponse(String title) {
        this.title = title;
    }

    public int getMaterialMode() {
        return materialMode;
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public int[] getImgDimensions() {
        return imgDimensions;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    public void registerView(VivoNativeAdContainer container, View adMarkView, View clickView) {
        View.OnClickListener click = v -> listener.onClick(this);
        container.setOnClickListener(click);
        if (clickView != null) {
            clickView.setOnClickListener(click);
        }
        if (!shown) {
            shown = true;
            VivoAdManager.getInstance().answer(() -> listener.onAdShow(this));
        }
    }

    public void registerView(VivoNativeAdContainer container, View adMarkView, View clickView, NativeVideoView videoView) {
        registerView(container, adMarkView, clickView);
    }
}
