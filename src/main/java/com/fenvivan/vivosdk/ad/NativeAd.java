/*
 * Shows a vivo SDK native ad inside a FrameLayout overlay on the host Activity, and reports load,
 * show and click events to Unity through UnityUtils.callUnity. init must set the activity first.
 * loadAd runs on the UI thread: it creates the container once, clears it, makes it visible and
 * starts a VivoNativeAd request that answers through mNativeAdListener. On load, the first
 * response is kept in mNativeResponse, and its material mode picks one of five render methods.
 * Each render method inflates a layout, fills it, adds it to the container and registers it with
 * the response. closeAd empties and hides the container, and that hidden state also makes a late
 * load result get dropped.
 */
package com.fenvivan.vivosdk.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.fenvivan.vivosdk.R;
import com.fenvivan.vivosdk.utils.UnityUtils;
import com.fenvivan.vivosdk.utils.VAdType;

import java.util.List;

public class NativeAd {

    /**
     * Set by init. Every other method uses it, so init must run before loadAd or closeAd.
     */
    private Activity mActivity;
    private VivoNativeAd mVivoNativeAd;
    /**
     * First response of the latest load. All render methods and renderAdLogoAndTag read it, and so
     * do the layout listeners, which run later once layout happens.
     */
    private NativeResponse mNativeResponse;
    /**
     * Assigned only in showVideo, so it keeps a reference to the last rendered video view.
     */
    private NativeVideoView videoView;
    //间距边距
    private int mSize = 30;
    //是否自动播放
    private boolean isAuto = true;
    //是否注册点击展开
    private boolean isRegister = true;
    /**
     * Created on the first loadAd and attached to the activity once; later loads reuse it after
     * removeAllViews. Its visibility acts as the open or closed flag that onADLoaded checks.
     */
    private FrameLayout nativeContainer;

    public void init(Activity activity) {
        this.mActivity = activity;
    }

    public void loadAd(final String posID) {
        // runOnUiThread lets loadAd be called from any thread. The try covers only posting the
        // Runnable; exceptions thrown inside run happen later on the UI thread.
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (nativeContainer == null) {
                        nativeContainer = new FrameLayout(mActivity);
                        // mSize dp of padding top and bottom; at density 3 that is 30 * 3 = 90 px
                        // on each side.
                        nativeContainer.setPadding(0, dp2px(mActivity, mSize),
                                0, dp2px(mActivity, mSize));
                        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        // The content is wrap-width, centred horizontally and pinned to the top of
                        // the activity's content area.
                        flp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        mActivity.addContentView(nativeContainer, flp);
                    }
                    // Clearing and showing before the request removes the previous ad at once and
                    // undoes a prior closeAd, so onADLoaded will accept this load's result.
                    nativeContainer.removeAllViews();
                    nativeContainer.setVisibility(View.VISIBLE);
                    NativeAdParams.Builder builder = new NativeAdParams.Builder(posID);
                    // A new VivoNativeAd is built on every call and replaces the previous
                    // instance; its results arrive through mNativeAdListener.
                    mVivoNativeAd = new VivoNativeAd(mActivity, builder.build(), mNativeAdListener);
                    mVivoNativeAd.loadAd();//原生广告加载广告广告
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Feeds load results into the render methods. Every event is forwarded to Unity's
     * AndroidSDKListener object as a nativeAdCallBack message carrying only the event name.
     */
    private NativeAdListener mNativeAdListener = new NativeAdListener() {
        @Override        //广告回调
        public void onADLoaded(List<NativeResponse> list) {
            // closeAd came while this load was in flight: the ad stays closed.
            if (nativeContainer.getVisibility() != View.VISIBLE) {
                return;
            }
            // Only the first response is used. A null list, an empty list or a null first entry is
            // reported as onADLoadedNoAD and nothing is rendered.
            if (list != null && list.size() > 0 && list.get(0) != null) {
                mNativeResponse = list.get(0);

                // Clears anything added since loadAd, so exactly one ad view ends up in the
                // container.
                nativeContainer.removeAllViews();
                nativeContainer.setVisibility(View.VISIBLE);
                // The material mode picks the layout. Any value other than 4, -1, 1 or 2 falls
                // through to the tiny-image layout.
                if (mNativeResponse.getMaterialMode() == 4) {  //视频
                    showVideo();
                } else if (mNativeResponse.getMaterialMode() == -1) {  // 无图
                    showNoneImageAd();
                } else if (mNativeResponse.getMaterialMode() == 1) {  //多图
                    showMultiImageAd();
                } else if (mNativeResponse.getMaterialMode() == 2) {  //大图
                    showLargeImageAd();
                } else { //小图
                    showTinyImageAd();
                }

                // Sent only after the view is added and registered, so Unity hears of success once
                // the ad is already in the container.
                UnityUtils.callUnity("AndroidSDKListener", "nativeAdCallBack", "onADLoaded");
            } else {
                UnityUtils.callUnity("AndroidSDKListener", "nativeAdCallBack", "onADLoadedNoAD");
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // The AdError details are not passed on; Unity receives only the event name.
            UnityUtils.callUnity("AndroidSDKListener", "nativeAdCallBack", "onNoAD");
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            UnityUtils.callUnity("AndroidSDKListener", "nativeAdCallBack", "onClick");
        }

        @Override
        public void onAdShow(NativeResponse nativeResponse) {
            UnityUtils.callUnity("AndroidSDKListener", "nativeAdCallBack", "onAdShow");
        }
    };

    //无图
    private void showNoneImageAd() {
        // Inflated without a parent. The cast requires the layout's root to be a
        // VivoNativeAdContainer, and that container is what registerView receives.
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(R.layout.layout_stream_no_image, null);
        ImageView iv_adIcon = adView.findViewById(R.id.iv_icon);
        TextView tv_adTitle = adView.findViewById(R.id.tv_title);
        TextView tv_adDesc = adView.findViewById(R.id.tv_desc);

        tv_adTitle.setText(mNativeResponse.getTitle());
        tv_adDesc.setText(mNativeResponse.getDesc());

        // Picasso fills the icon asynchronously, while the texts are set at once.
        Picasso.with(mActivity)
                .load(mNativeResponse.getIconUrl())
                .into(iv_adIcon);
        // The ad mark is rendered before the view joins the container, as in every render method.
        renderAdLogoAndTag(adView);
        nativeContainer.addView(adView);
        // 注册View，不注册点击按钮
        mNativeResponse.registerView(adView, null, null);
    }

    // 小图
    private void showTinyImageAd() {
        // Only the first image URL is shown, so this path expects getImgUrl to hold at least one
        // entry.
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(R.layout.layout_stream_tiny_image, null);
        ImageView iv_image = adView.findViewById(R.id.iv_image);
        TextView tv_title = adView.findViewById(R.id.tv_title);

        Picasso.with(mActivity)
                .load(mNativeResponse.getImgUrl().get(0))
                .into(iv_image);
        tv_title.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(adView);
        nativeContainer.addView(adView);
        // Registers the whole view with no separate click button.
        mNativeResponse.registerView(adView, null, null);
    }

    //video 视频的样式
    private void showVideo() {
        // The cast requires the video layout's root to be a VivoNativeAdContainer.
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(R.layout.layout_stream_video, null);
        videoView = adView.findViewById(R.id.nvv_video);
        Button btn_adInstall = adView.findViewById(R.id.btn_install);
        TextView tv_title = adView.findViewById(R.id.tv_title);

        tv_title.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(adView);
        nativeContainer.addView(adView);

        // Unlike the image layouts, the video view is passed along with the install button,
        // whatever isRegister holds.
        mNativeResponse.registerView(adView, null, btn_adInstall, videoView);
        // isAuto is not changed anywhere in this class, so playback starts right after
        // registration.
        if (isAuto) {
            videoView.start();
        }
        // The listener is attached after start(). Every callback body is empty, so video events
        // are not forwarded to Unity here, unlike in NativeExpressAd.
        videoView.setMediaListener(new MediaListener() { //视频播放控制器
            @Override
            public void onVideoStart() {
                //开始播放时回调 (开始及重新开始播放都会callback)
            }

            @Override
            public void onVideoPause() {
                //视频暂停时回调
            }

            @Override
            public void onVideoPlay() {
                //在重新开始播放时回调 在video首次播放不会回调。
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                //播放出错时回调 VivoAdError错误信息
            }

            @Override
            public void onVideoCompletion() {
                //播放完成时回调
            }

            @Override
            public void onVideoCached() {
                //视频缓存完成
            }
        });
    }

    // 大图
    private void showLargeImageAd() {
        // Declared final so the layout listener can reach it.
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(R.layout.layout_stream_large_image, null);

        final ImageView iv_image = adView.findViewById(R.id.iv_image);
        ImageView iv_icon = adView.findViewById(R.id.iv_icon);
        LinearLayout ll_app_info = adView.findViewById(R.id.ll_app_info);
        TextView tv_app_title = adView.findViewById(R.id.tv_app_title);
        Button btn_install = adView.findViewById(R.id.btn_install);
        TextView tv_title = adView.findViewById(R.id.tv_title);


        // The image height depends on the measured width, which is known only after layout. The
        // listener removes itself first so the resize runs once.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older releases
                // only have removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int bitmapWidth = mNativeResponse.getImgDimensions()[0];
                int bitmapHeight = mNativeResponse.getImgDimensions()[1];
                float imageWidth = iv_image.getMeasuredWidth();
                // Keeps the image's aspect ratio at the measured width, using float division
                // because imageWidth is a float. Example: width 1000 px and an image of 600x300
                // give 1000 / 600 * 300 = 500 px.
                int realHeight = Math.round(imageWidth / bitmapWidth * bitmapHeight);
                // The cast requires iv_image's parent in this layout to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
                layoutParams.height = realHeight;
                iv_image.setLayoutParams(layoutParams);

                // The image loads only after its height is set. noFade draws it without Picasso's
                // fade-in.
                if (!mNativeResponse.getImgUrl().isEmpty()) {
                    Picasso.with(mActivity)
                            .load(mNativeResponse.getImgUrl().get(0))
                            .noFade()
                            .into(iv_image);
                }
            }
        });

        // app icon 图片
        if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
            // A null or empty icon URL leaves the icon view as the layout defines it.
            Picasso.with(mActivity)
                    .load(mNativeResponse.getIconUrl())
                    .into(iv_icon);
        }

        // A website ad hides the app-info row and uses the plain title. Every other type shows the
        // title in the app row, and a quick app also hides the button.
        if (mNativeResponse.getAdType() == VAdType.AD_WEBSITE) {
            ll_app_info.setVisibility(View.GONE);
            tv_title.setText(mNativeResponse.getTitle());
        } else {
            tv_title.setVisibility(View.GONE);
            tv_app_title.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == VAdType.AD_RPK) {
                // 不显示按钮
                btn_install.setVisibility(View.GONE);
            } else {
                // The button background reflects the app's install status; see setButton.
                setButton(btn_install);
            }
        }
        renderAdLogoAndTag(adView);
        nativeContainer.addView(adView);

        // isRegister = true 注册点击反馈
        // isRegister = false 不注册点击反馈
        if (isRegister) {
            // isRegister is not changed in this class, so the install button is always passed as
            // the click button.
            mNativeResponse.registerView(adView, null, btn_install);
        } else {
            mNativeResponse.registerView(adView, null, null);
        }
    }

    // 多图
    private void showMultiImageAd() {
        // Declared final so the layout listener can reach the row.
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(R.layout.layout_stream_multi_image, null);

        final LinearLayout ll_multi_image = adView.findViewById(R.id.ll_multi_image);
        ImageView iv_image = adView.findViewById(R.id.iv_image);
        ImageView iv_image1 = adView.findViewById(R.id.iv_image1);
        ImageView iv_image2 = adView.findViewById(R.id.iv_image2);
        LinearLayout ll_app_info = adView.findViewById(R.id.ll_app_info);
        TextView tv_app_title = adView.findViewById(R.id.tv_app_title);
        Button btn_install = adView.findViewById(R.id.btn_install);

        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int bitmapWidth = mNativeResponse.getImgDimensions()[0];
                int bitmapHeight = mNativeResponse.getImgDimensions()[1];

                // Splits the row width into three equal image widths after taking off 2 dp.
                // Example: a 1006 px row at density 3 gives (1006 - 6) / 3 = 333 px, and integer
                // division drops any remainder.
                int adImageWidth = (ll_multi_image.getMeasuredWidth() - dp2px(mActivity, 2)) / 3;
                // The 1f forces float division. A 200x150 image gives a ratio of 333 / 200 = 1.665
                // and a height of round(249.75) = 250.
                float ratio = adImageWidth * 1f / bitmapWidth;
                int adImageHeight = Math.round(bitmapHeight * ratio);

                LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) iv_image.getLayoutParams();
                imageLayoutParams.width = adImageWidth;
                imageLayoutParams.height = adImageHeight;
                iv_image.setLayoutParams(imageLayoutParams);

                imageLayoutParams = (LinearLayout.LayoutParams) iv_image1.getLayoutParams();
                imageLayoutParams.width = adImageWidth;
                imageLayoutParams.height = adImageHeight;
                iv_image1.setLayoutParams(imageLayoutParams);

                imageLayoutParams = (LinearLayout.LayoutParams) iv_image2.getLayoutParams();
                imageLayoutParams.width = adImageWidth;
                imageLayoutParams.height = adImageHeight;
                iv_image2.setLayoutParams(imageLayoutParams);


                // This path expects at least three image URLs, since indices 0, 1 and 2 are read.
                Picasso.with(mActivity)
                        .load(mNativeResponse.getImgUrl().get(0))
                        .noFade()
                        .into(iv_image);

                Picasso.with(mActivity)
                        .load(mNativeResponse.getImgUrl().get(1))
                        .noFade()
                        .into(iv_image1);

                Picasso.with(mActivity)
                        .load(mNativeResponse.getImgUrl().get(2))
                        .noFade()
                        .into(iv_image2);
            }
        });


        // Unlike showLargeImageAd, there is no plain title here; for non-website ads the title
        // appears only in the app-info row.
        if (mNativeResponse.getAdType() == VAdType.AD_WEBSITE) {
            ll_app_info.setVisibility(View.GONE);

        } else {
            tv_app_title.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == VAdType.AD_RPK) {
                // 不显示按钮
                btn_install.setVisibility(View.GONE);
            } else {
                setButton(btn_install);
            }
        }
        renderAdLogoAndTag(adView);
        nativeContainer.addView(adView);
        if (isRegister) {
            mNativeResponse.registerView(adView, null, btn_install);
        } else {
            mNativeResponse.registerView(adView, null, null);
        }
    }

    /**
     * Status 0 gets the install background, 1 the open background, and any other value the detail
     * background.
     */
    private void setButton(Button btn_adInstall) {
        switch (mNativeResponse.getAPPStatus()) {
            case 0:
                btn_adInstall.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1:
                btn_adInstall.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                btn_adInstall.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }

    //关于广告logo或者说明的相关内容的渲染方法
    private void renderAdLogoAndTag(View rootView) {
        // A three-step fallback; exactly one of the logo image and the mark text ends up visible.
        ImageView iv_adMarkLogo = rootView.findViewById(R.id.iv_ad_mark_logo);
        TextView tv_adMarkText = rootView.findViewById(R.id.tv_ad_mark_text);
        String adMarkText = null;
        // 广告标识的三种样式：
        // 1.优先显示sdk中提供的logo
        if (mNativeResponse.getAdLogo() != null) {
            iv_adMarkLogo.setVisibility(View.VISIBLE);
            tv_adMarkText.setVisibility(View.GONE);
            iv_adMarkLogo.setImageBitmap(mNativeResponse.getAdLogo());
        }
        // 2.其次显示广告标识url中的图片
        else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
            iv_adMarkLogo.setVisibility(View.VISIBLE);
            tv_adMarkText.setVisibility(View.GONE);
            Picasso.with(mActivity).load(mNativeResponse.getAdMarkUrl()).into(iv_adMarkLogo);
        } else {
            // 3.显示广告标识文字或标签,都没有时显示默认文字
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
                adMarkText = mNativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
                adMarkText = mNativeResponse.getAdTag();
            } else {
                // Used only when both the mark text and the tag are null or empty.
                adMarkText = "广告";
            }

            tv_adMarkText.setVisibility(View.VISIBLE);
            iv_adMarkLogo.setVisibility(View.GONE);
            tv_adMarkText.setText(adMarkText);
        }
    }

    //将dp转换为像素
    public int dp2px(Context context, float dp) {
        // The int cast truncates; 30 dp at density 2.75 is 82.5, which becomes 82 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 隐藏广告
     */
    public void closeAd() {
        // Hides rather than detaches, so the next loadAd reuses the same container. An in-flight
        // load is not cancelled; its result is ignored because the container is GONE.
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Null until the first loadAd, in which case nothing happens.
                    if (nativeContainer != null) {
                        nativeContainer.removeAllViews();
                        nativeContainer.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {

        }
    }
}
