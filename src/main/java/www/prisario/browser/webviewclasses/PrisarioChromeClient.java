/*
 * Routes WebView chrome events to the browser activity: progress, title and icon go to
 * MainActivity keyed by the WebView's id, closing a window posts a message to its tab close
 * handler, and new windows are passed on only when a user gesture opened them. Geolocation prompts
 * become an alert dialog whose Allow and Deny buttons answer the WebView callback. Fullscreen
 * video is shown by onShowCustomView in a black frame over the window's decor view and torn down
 * by onHideCustomView, which VideoCompletionErrorListener also calls when playback ends. Every
 * file chooser request form is forwarded to MainActivity.openFileChooser.
 */
package www.prisario.browser.webviewclasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import fast.internetbrowser.web.browser.R;

import www.prisario.browser.activities.MainActivity;

public class PrisarioChromeClient extends WebChromeClient {
    public int orientation;

    /**
     * Static, so shared by every instance; each constructor call replaces them with the newest
     * activity.
     */
    private static Context context;
    private static Activity browserActivity;
    /**
     * The custom view being shown and its WebView callback are static, while the container and
     * VideoView below are per instance, so hiding must happen on the client that showed the view.
     */
    private static View mCustomView;
    private static CustomViewCallback mCustomViewCallback;
    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public FrameLayout fullScreenContainer;
    public Bitmap mDefaultVideoPoster;
    private FrameLayout mFullscreenContainer;
    public View mVideoProgressView;
    private VideoView mVideoView;

    public PrisarioChromeClient(MainActivity activity) {
        context = activity;
        browserActivity = activity;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Made once, one pixel of the black colour, and cached; later calls return the same bitmap.
        if (this.mDefaultVideoPoster == null) {
            this.mDefaultVideoPoster = Bitmap.createBitmap(new int[]{context.getResources().getColor(android.R.color.black)}, 1, 1, Bitmap.Config.ARGB_8888);
        }
        return this.mDefaultVideoPoster;
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (this.mVideoProgressView == null) {
            this.mVideoProgressView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, null);
        }
        return null;
    }

    @Override
    public void onCloseWindow(WebView webView) {
        // Ask the activity to close the tab backing this WebView
        Message msg = Message.obtain();
        // What 3 together with the WebView id as arg1 is the signal MainActivity's tabCloseHandler reads
        // to close that tab.
        msg.what = 3;
        msg.arg1 = webView.getId();
        MainActivity.tabCloseHandler.sendMessage(msg);
        super.onCloseWindow(webView);
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        // Windows not opened by a user gesture are never passed on to MainActivity.
        if (isUserGesture) {
            MainActivity.createWindow(message);
        }
        return true;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants the current quota plus the estimated size; with a 5 MB quota and a 2 MB estimate
        // the new quota is 7 MB.
        quotaUpdater.updateQuota(quota + estimatedDatabaseSize);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.location));
        // Long origins are shortened for display only
        String origin = str;
        // For a 60-character origin the message shows its first 50 characters and then three dots.
        if (str.length() > 50) {
            origin = new StringBuilder(String.valueOf(str.subSequence(0, 50))).append("...").toString();
        }
        // The listeners get the full origin str, not the shortened text, so the answer applies to
        // the real origin; cancelling the dialog calls neither listener.
        builder.setMessage(new StringBuilder(String.valueOf(origin)).append("\nWould like to use your Location ").toString()).setCancelable(true).setPositiveButton(context.getResources().getString(R.string.cl_allow), new AllowLocationClickListener(this,callback,str)).setNegativeButton(context.getResources().getString(R.string.cl_no_allow), new DenyLocationClickListener(this,callback,str));
        builder.create().show();
    }

    @Override
    public void onHideCustomView() {
        MainActivity.isFullscreen = false;
        // Full teardown needs the shown view, its callback and the browser frame; without them
        // only the callback is told the view is hidden.
        if (mCustomView != null && mCustomViewCallback != null && MainActivity.browserFrame != null) {
            MainActivity.browserFrame.setVisibility(View.VISIBLE);
            try {
                mCustomView.setKeepScreenOn(false);
            } catch (SecurityException e) {
            }
            // Detaches the black frame from the decor view and empties it, so the custom view is
            // left with no parent.
            if (mFullscreenContainer != null) {
                ViewGroup parent = (ViewGroup) mFullscreenContainer.getParent();
                if (parent != null) {
                    parent.removeView(mFullscreenContainer);
                }
                mFullscreenContainer.removeAllViews();
            }
            mFullscreenContainer = null;
            mCustomView = null;
            // Stopping playback and dropping both listeners means VideoCompletionErrorListener can
            // no longer fire for this view.
            if (mVideoView != null) {
                mVideoView.stopPlayback();
                mVideoView.setOnErrorListener(null);
                mVideoView.setOnCompletionListener(null);
                mVideoView = null;
            }
            if (mCustomViewCallback != null) {
                try {
                    // Tells WebView the custom view is gone; any exception it throws is ignored.
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e2) {
                }
            }
            mCustomViewCallback = null;
            browserActivity.setRequestedOrientation(browserActivity.getRequestedOrientation());
        } else if (mCustomViewCallback != null) {
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e3) {
            }
            mCustomViewCallback = null;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        MainActivity.updateProgress(webView.getId(), progress);
        super.onProgressChanged(webView, progress);
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        // With a 10 MB quota and 3 MB required, the new quota is 13 MB.
        quotaUpdater.updateQuota(quota + requiredStorage);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap icon) {
        MainActivity.updateIcon(webView.getId(), icon);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        MainActivity.updateTitle(webView.getId(), title);
        super.onReceivedTitle(webView, title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        MainActivity.isFullscreen = true;
        // A null view, or a second view while one is already shown, is refused, and its callback
        // is told at once that it is hidden.
        if (view == null || mCustomView != null) {
            // Already showing a custom view: reject the new one
            if (customViewCallback != null) {
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
            }
            return;
        }
        try {
            view.setKeepScreenOn(true);
        } catch (SecurityException e2) {
        }
        // Kept in the static fields so onHideCustomView can later undo this.
        mCustomViewCallback = customViewCallback;
        mCustomView = view;
        browserActivity.setRequestedOrientation(browserActivity.getRequestedOrientation());
        // The decor view is cast to FrameLayout so the black container can be stacked over the
        // whole window.
        FrameLayout decor = (FrameLayout) browserActivity.getWindow().getDecorView();
        this.mFullscreenContainer = new FrameLayout(browserActivity);
        this.mFullscreenContainer.setBackgroundColor(context.getResources().getColor(R.color.black));
        // One listener class handles both error and completion: its completion path calls
        // onHideCustomView, and its error path returns false, which makes MediaPlayer call the
        // completion listener too.
        if (view instanceof FrameLayout) {
            View child = ((FrameLayout) view).getFocusedChild();
            if (child instanceof VideoView) {
                this.mVideoView = (VideoView) child;
                this.mVideoView.setOnErrorListener(new VideoCompletionErrorListener(this));
                this.mVideoView.setOnCompletionListener(new VideoCompletionErrorListener(this));
            }
        } else if (view instanceof VideoView) {
            this.mVideoView = (VideoView) view;
            this.mVideoView.setOnErrorListener(new VideoCompletionErrorListener(this));
            this.mVideoView.setOnCompletionListener(new VideoCompletionErrorListener(this));
        }
        decor.addView(this.mFullscreenContainer, COVER_SCREEN_PARAMS);
        this.mFullscreenContainer.addView(mCustomView, COVER_SCREEN_PARAMS);
        decor.requestLayout();
        if (MainActivity.browserFrame != null) {
            // INVISIBLE keeps the browser frame's layout space while the fullscreen frame covers
            // it.
            MainActivity.browserFrame.setVisibility(View.INVISIBLE);
        }
    }

    /** The SDK's own file chooser call: the picked file goes back as an array of one, or null. */
    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        MainActivity.openFileChooser(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri uri) {
                filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            }
        });
        // Returning true tells WebView the request is taken, so filePathCallback must later be
        // called.
        return true;
    }

    /**
     * Plain methods, not overrides; all three forward only the callback, ignoring acceptType and
     * capture.
     */
    public void openFileChooser(ValueCallback uploadFile) {
        MainActivity.openFileChooser(uploadFile);
    }

    public void openFileChooser(ValueCallback uploadFile, String acceptType) {
        MainActivity.openFileChooser(uploadFile);
    }

    public void openFileChooser(ValueCallback uploadFile, String acceptType, String capture) {
        MainActivity.openFileChooser(uploadFile);
    }
}
