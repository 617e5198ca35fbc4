/*
 * Shows a web page whose address is first fetched through VideoPresenter, and lets the page hand a
 * chosen video to VideoActivity through a JavaScript bridge. initViews starts the address request
 * and then either restores the saved WebView state or calls loadUrl. VideoCallBack stores the
 * returned url and loads it, or shows an empty message when none came. loadUrl, the WebViewClient
 * and the WebChromeClient share the EmptyLayout and the isLoadingSuccess flag to switch between
 * content, error and progress. The error button refetches and reloads at most once per five-second
 * window, which countDownTimer and mCanReload enforce.
 */
package com.cmcc.hbb.android.phone.principal.work.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.work.IVideoView;
import com.cmcc.hbb.android.phone.principal.work.presenter.VideoPresenter;
import com.hx.hbb.data.work.responseentity.DataEntityResponse;
import com.telvavex.hbb.android.common.activities.BaseHbbActivity;
import com.telvavex.hbb.android.common.utils.NetworkUtil;
import com.telvavex.hbb.android.common.utils.NetworkUtils;
import com.telvavex.hbb.android.common.utils.StringUtils;
import com.telvavex.hbb.android.common.utils.ToastUtils;
import com.telvavex.hbb.android.common.widget.ActionToolBar;
import com.telvavex.hbb.android.common.widget.EmptyLayout;

public class VideoH5Activity extends BaseHbbActivity {

    @Bind(R.id.tool_bar)
    ActionToolBar toolBar;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    private EmptyLayout emptyLayout;
    private VideoPresenter presenter;
    /**
     * Reset to true when a page starts and cleared by onReceivedError, so onPageFinished shows
     * content only for a load that had no error.
     */
    private boolean isLoadingSuccess = true;
    /**
     * Null until VideoCallBack stores the address from the response.
     */
    private String url;
    // 5秒内不允许点击，防止重复刷新h5页面
    private boolean mCanReload = true;
    /**
     * The interval equals the 5000 ms total, so onTick has no work to do and onFinish re-arms
     * mCanReload.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 5000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            mCanReload = true;
        }
    };

    public static void showActivity(Context mContext) {
        Intent intent = new Intent(mContext, VideoH5Activity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int onLayoutInflater() {
        return R.layout.acitivity_videoh5;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        emptyLayout = new EmptyLayout(VideoH5Activity.this, llContainer);
        emptyLayout.setShowErrorButton(true);
        emptyLayout.setShowEmptyButton(false);

        presenter = new VideoPresenter();
        // The request starts before the views are configured; its callback later calls loadUrl
        // with the returned address.
        presenter.getVideoDevices(new VideoCallBack());

        toolBar.setCenterText(R.string.title_video);
        toolBar.addLeftActionIcon(R.mipmap.icon_back);

        // After recreation the saved WebView history is restored instead of loading the page
        // again. The presenter request above still runs, and its callback loads the url afresh.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            loadUrl();
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient());
        // Exposes JsInterface to page scripts under the name jsInterface; only its
        // @JavascriptInterface method playVideo can be called from the page.
        webView.addJavascriptInterface(new JsInterface(), "jsInterface");
        webView.setWebViewClient(new webViewClient());
        WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());
    }

    private void loadUrl() {
        // With no network the weak-network message is shown instead of loading. Otherwise the
        // message is first reset to the generic one, because an earlier failure may have left the
        // weak-network text in place.
        if (!NetworkUtil.isNetworkAvailable(VideoH5Activity.this)) {
            ToastUtils.showShort(VideoH5Activity.this, R.string.msg_net_exception);
            emptyLayout.setErrorMessage(getString(R.string.msg_weak_net));
            emptyLayout.showError();
        } else {
            emptyLayout.setErrorMessage(getString(R.string.msg_load_data_error));
            emptyLayout.showContent();
            webView.loadUrl(url);
        }
    }

    @Override
    public void registerListener() {
        super.registerListener();
        toolBar.setOnLeftActionClickListener(new ActionToolBar.OnLeftActionClickListener() {
            @Override
            public void onItemClick(int position) {
                finish();
            }
        });

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a tap at 0 s refetches, reloads and clears mCanReload, and further taps
                // do nothing until the timer finishes at 5 s.
                if (mCanReload) {
                    presenter.getVideoDevices(new VideoCallBack());
                    loadUrl();
                    mCanReload = false;
                    countDownTimer.start();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // Progress 0 marks a new load, so the bar reappears, and at 100 it is hidden;
                // values in between only move the bar.
                if (newProgress == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page load starts out presumed good.
                isLoadingSuccess = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this WebView and returning true keeps navigation inside this
                // screen instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Content is shown only when the network is up and no error arrived for this load,
                // so an error view set by onReceivedError stays visible.
                if (NetworkUtils.isNetWorkAvailable(VideoH5Activity.this) && isLoadingSuccess)
                    emptyLayout.showContent();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isLoadingSuccess = false;

                // The message depends on whether the network is down at the moment the error
                // arrives.
                if (!NetworkUtils.isNetWorkAvailable(VideoH5Activity.this))
                    emptyLayout.setErrorMessage(getString(R.string.msg_weak_net));
                else
                    emptyLayout.setErrorMessage(getString(R.string.msg_load_data_error));

                emptyLayout.showError();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed here and paused in onPause; resumeTimers and pauseTimers act on
        // every WebView in the process, not just this one.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onPause() {
        webView.pauseTimers();
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // If the network is up when the screen stops, the page is reloaded, so the user sees a
        // fresh page on return.
        if (NetworkUtils.isNetWorkAvailable(VideoH5Activity.this)) {
            webView.reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is hidden and destroyed after the base teardown, then the field is cleared;
        // VideoCallBack checks that null before it touches the views.
        webView.setVisibility(android.view.View.GONE);
        webView.destroy();
        webView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView history into the bundle that initViews passes back to restoreState.
        webView.saveState(outState);
    }

    /**
     * Receives the presenter's answer. An empty url shows the no-video message; any other url is
     * loaded.
     */
    class VideoCallBack implements IVideoView {

        @Override
        public void onSuccess(DataEntityResponse dataEntity) {
            if (webView == null) {
                return; // the screen was closed before the address came
            }
            emptyLayout.showContent();
            url = dataEntity.getData().getUrl();
            if (StringUtils.isEmpty(url)) {
                emptyLayout.setEmptyMessage(getString(R.string.msg_no_video));
                emptyLayout.showEmpty();
            } else {
                loadUrl();
            }
        }

        @Override
        public void onFail(Throwable e) {
            // No message is set here, so the error view keeps whichever message was set last.
            emptyLayout.showError();
        }
    }

    /**
     * Keeps link navigation inside the WebView, like the client in registerListener, but without
     * that client's page-status handling.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Bridge methods are called on a WebView background thread, not the UI thread.
     */
    private class JsInterface {
        @JavascriptInterface
        public void playVideo(String url, String videoName) {
            // When offline, the page's request only shows the network toast; otherwise
            // VideoActivity opens with the url and name the page passed.
            if (!NetworkUtils.isNetWorkAvailable(VideoH5Activity.this)) {
                ToastUtils.showShort(VideoH5Activity.this, R.string.msg_net_exception);
            } else {
                VideoActivity.ShowVideo(VideoH5Activity.this, url, videoName);
            }
        }
    }
}
