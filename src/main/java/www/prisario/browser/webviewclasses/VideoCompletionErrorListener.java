/*
 * Media listener for fullscreen video: completion asks the chrome client to hide the custom view,
 * and errors return false, so MediaPlayer treats them as unhandled and then calls completion.
 */
package www.prisario.browser.webviewclasses;

import android.media.MediaPlayer;

final class VideoCompletionErrorListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private PrisarioChromeClient client;

    VideoCompletionErrorListener(PrisarioChromeClient client) {
        this.client = client;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.client.onHideCustomView();
    }
}
