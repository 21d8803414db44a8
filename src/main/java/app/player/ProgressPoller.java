/*
 * Runs on the thread AudioPlayer.play starts, and reads that player's mediaPlayer afresh at each
 * step because release on another thread may clear it. The loop ends when finished is set, the
 * player is gone, playback is paused or stopped, or the position reaches the duration. Every other
 * pass hands a ProgressUpdate to the view's UI thread.
 */
package app.player;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

// Posts the playback position to the view every 100 ms while playing.
public final class ProgressPoller implements Runnable {
    public final AudioPlayer player;

    @Override
    public final void run() {
        try {
            while (!this.player.finished && this.player.mediaPlayer != null) {
                MediaPlayer mediaPlayer = this.player.mediaPlayer;
                if (mediaPlayer == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (!mediaPlayer.isPlaying()) {
                    return;
                }
                MediaPlayer positionSource = this.player.mediaPlayer;
                if (positionSource == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                int position = positionSource.getCurrentPosition();
                MediaPlayer durationSource = this.player.mediaPlayer;
                if (durationSource == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                int duration = durationSource.getDuration();
                // For example, position 5000 with duration 5000 ends the loop without a final
                // update.
                if (position >= duration) {
                    return;
                }
                this.player.view.runOnUiThread(new ProgressUpdate(this, position, duration));
                // An interrupt is only printed and the loop goes on.
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
            }
        } catch (IllegalStateException illegalStateException) {
            // A player released between checks throws IllegalStateException, which ends the
            // thread.
            illegalStateException.printStackTrace();
        }
    }

    public ProgressPoller(AudioPlayer player) {
        this.player = player;
    }
}
