/*
 * Shows a web page in a WebView with a back button, a title bar and a progress bar, driven by
 * intent extras. "url" is required, "title" sets the header, and a nonzero int "usePageTitle" lets
 * the loaded page's title replace that header. onCreate reads the extras and binds the views,
 * finishing at once if there is no URL. initWeb then configures the WebView and its clients before
 * loading the URL. Non-http links and downloads are handed to other apps through ACTION_VIEW
 * instead of opening in the page.
 */
package com.fenvivan.vivosdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvivan.vivosdk.R;
import com.fenvivan.vivosdk.view.LollipopFixedWebView;

public class H5Activity extends Activity {
    private String url;
    private String title;
    /**
     * Read with a default of 0, so callers that omit the extra keep the title passed in "title".
     */
    private int usePageTitle;

    private ProgressBar progressBar;
    private FrameLayout rlBack;
    private TextView tvTitle;
    private LollipopFixedWebView forumContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        usePageTitle = getIntent().getIntExtra("usePageTitle", 0);

        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        forumContext = findViewById(R.id.forum_context);
        progressBar = findViewById(R.id.web_progressbar);

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // finish() only schedules the close, so the web view is left unset.
        if(TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        initWeb();
    }

    private void initWeb() {
        // These settings are applied before the loadUrl call at the end of this method, so the
        // first page already uses them.
        forumContext.getSettings().setDefaultTextEncodingName("utf-8");
        forumContext.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        forumContext.getSettings().setBuiltInZoomControls(false);//缩放
        forumContext.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        forumContext.getSettings().setLoadWithOverviewMode(true);
        forumContext.getSettings().setSupportZoom(false);
        forumContext.getSettings().setPluginState(WebSettings.PluginState.ON);//插件支持
        forumContext.getSettings().setDomStorageEnabled(true);//DOM存储API
        forumContext.getSettings().setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop onward, hence the version guard.
            forumContext.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        forumContext.getSettings().setJavaScriptEnabled(true);
        forumContext.getSettings().setAppCacheEnabled(true);
        forumContext.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                } else {
                    url = request.toString();
                }
                try {
                    // Non-http schemes, such as tel: links, go to the system through ACTION_VIEW
                    // and stay out of the WebView, even when no app handles one.
                    if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // Links starting with "http", which covers both http and https, get the default
                // handling and load in this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate check fails, so the view
                // never shows that page.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(progressBar != null) {
                    // The bar is hidden both here and when progress reaches 100, whichever comes
                    // first.
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        forumContext.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // For example, with usePageTitle set to 1, a page titled "Help" replaces the
                // header. An empty title, or one starting with "http" such as a bare URL, leaves
                // the current header in place.
                if(usePageTitle != 0 && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    tvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // Progress below 100 re-shows a bar hidden by an earlier page. For
                        // example, 30 shows the bar at 30, and 100 hides it.
                        if (progressBar.getVisibility() == View.GONE)
                            progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        forumContext.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Reached only with a non-empty URL, because onCreate returns earlier otherwise.
        forumContext.loadUrl(url);

    }
}
