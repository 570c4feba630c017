package www.prisario.browser.webviewclasses;

import android.media.MediaPlayer;

final class VideoCompletionErrorListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private PrisarioChromeClient client;

    /**
     * The byte parameter on the package-visible constructor does nothing; it only forwards to this
     * one.
     */
    private VideoCompletionErrorListener(PrisarioChromeClient client) {
        this.client = client;
    }

    VideoCompletionErrorListener(PrisarioChromeClient client, byte b) {
        this(client);
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false leaves the error unhandled, so the media player also invokes
        // onCompletion, which exits fullscreen.
        return false;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.client.onHideCustomView();
    }
}
