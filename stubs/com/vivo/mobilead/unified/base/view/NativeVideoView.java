/* Stand-in for the vivo ad SDK (an ad service, not rebuilt): a native ad's video, a plain dark box; start
 * answers onVideoStart to its media listener.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends FrameLayout {
    private MediaListener mediaListener;

    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF212121);
    }

    public void start() {
        VivoAdManager.getInstance().answer(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }
}
