/* Stand-in for the vivo ad SDK (an ad service, not rebuilt):
 * the set-up with the media id, and what its ads share. A load fails before init and for an
 * empty position id; every answer comes later on the main thread, never inside the load call; a
 * filled ad is plain, with no art: it shows its position id.
 */
package com.vivo.mobilead.manager;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private String mediaId;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String mediaId) {
        this.mediaId = mediaId;
    }

    /** Why a load for this position id fails, or null when the network fills it. */
    public VivoAdError refusal(String positionId) {
        // Only these two checks refuse a load in this stub, so every valid load fills, unlike a
        // real ad network, which can answer with no fill.
        if (mediaId == null) {
            return new VivoAdError(40001, "ad SDK not initialised with a media id");
        }
        if (TextUtils.isEmpty(positionId)) {
            return new VivoAdError(40002, "empty position id");
        }
        return null;
    }

    /** Runs an answer later on the main thread. */
    public void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** A plain ad: a coloured box that shows its position id. */
    public static TextView plainView(Context context, String positionId) {
        TextView view = new TextView(context);
        view.setText("广告 " + positionId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF6A1B9A);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    /** A plain full-screen ad in a dialog: a tap on it is a click, and back closes it. */
    public static void showDialog(Activity activity, String positionId, Runnable onShow, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        TextView view = plainView(activity, positionId);
        view.setOnClickListener(v -> onClick.run());
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> onShow.run());
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
