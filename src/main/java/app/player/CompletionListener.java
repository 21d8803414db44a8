/*
 * Listens for the end of playback on a MediaPlayer and switches the owning AudioPlayer's view to
 * its not-playing state.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer player;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.player.view.setPlaying(false);
    }

    public CompletionListener(AudioPlayer player, Context context, Uri uri) {
        this.player = player;
    }
}
