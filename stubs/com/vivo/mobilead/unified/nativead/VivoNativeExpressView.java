/* Stand-in for the vivo ad SDK (an ad service, not rebuilt): a template ad's view: a plain box of the width
 * that AdParams asked for, with a close mark. On screen it answers onAdShow and starts its video
 * (onVideoStart); a tap on it answers onAdClick, the close mark onAdClose; destroy ends it.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
    private final UnifiedVivoNativeExpressAdListener listener;
    private MediaListener mediaListener;
    private boolean destroyed;

    VivoNativeExpressView(Context context, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.listener = listener;
        TextView ad = VivoAdManager.plainView(context, params.getPositionId());
        ad.setOnClickListener(v -> listener.onAdClick(this));
        int height = params.getNativeExpressHeight() > 0 ? params.getNativeExpressHeight() : LayoutParams.WRAP_CONTENT;
        addView(ad, new LayoutParams(params.getNativeExpressWidth(), height, Gravity.CENTER_HORIZONTAL));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(16, 0, 16, 0);
        close.setOnClickListener(v -> listener.onAdClose(this));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!destroyed) {
            listener.onAdShow(this);
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
