/*
 * Plays one audio Uri at a time through a MediaPlayer and mirrors its state into a PlayerView.
 * load replaces any earlier player and prepares the new one. play starts playback and launches a
 * ProgressPoller thread that reads mediaPlayer and finished from this object. pause and release
 * stop playback and update the view. mediaPlayer is null before load and after release, and pause,
 * play and release then do nothing.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import app.player.view.PlayerControls;
import app.player.view.PlayerView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class AudioPlayer implements PlayerControls {
    /**
     * Read by ProgressPoller on its own thread; when true, its loop stops.
     */
    public boolean finished;
    public MediaPlayer mediaPlayer;
    public final PlayerView view;
    public final Runnable progressTask;

    public AudioPlayer(PlayerView playerView) {
        if (playerView == null) {
            Intrinsics.checkParameterIsNotNull(playerView, "view");
            throw null;
        }
        view = playerView;
        progressTask = new ProgressPoller(this);
    }

    public void pause() {
        MediaPlayer mp = this.mediaPlayer;
        if (mp != null && mp.isPlaying()) {
            mp.pause();
            view.setPlaying(false);
        }
    }

    public void play() {
        MediaPlayer mp = this.mediaPlayer;
        if (mp != null && !mp.isPlaying()) {
            mp.start();
            view.setPlaying(true);
            // A new thread is started each time, because the poller returns as soon as playback
            // pauses, so resuming needs a fresh one.
            new Thread(progressTask).start();
        }
    }

    public void release() {
        MediaPlayer mp = this.mediaPlayer;
        if (mp != null && mp.isPlaying()) {
            // Stopping comes before release so the view is told playback ended; release then frees
            // the player, and the null lets the poller see it is gone.
            mp.stop();
            view.setPlaying(false);
        }

        MediaPlayer mediaPlayer1 = this.mediaPlayer;
        if (mediaPlayer1 != null)
            mediaPlayer1.release();
        this.mediaPlayer = null;
    }

    /**
     * Creates and prepares the player synchronously, so this blocks until the source is ready.
     * Checked exceptions such as IOException propagate undeclared through sneakyThrow.
     * The previous player is released first, and a player that fails to load is released too.
     */
    public void load(Context context, Uri uri) {
        try {
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                throw null;
            }
            if (uri == null) {
                Intrinsics.checkParameterIsNotNull(uri, "uri");
                throw null;
            }
            release();
            this.mediaPlayer = new MediaPlayer();
            MediaPlayer mediaPlayer1 = this.mediaPlayer;
            if (mediaPlayer1 != null) {
                mediaPlayer1.setDataSource(context, uri);
                mediaPlayer1.prepare();
                // Set after prepare; at the end of the track it clears the view's playing state.
                mediaPlayer1.setOnCompletionListener(new CompletionListener(this, context, uri));
            }
        } catch (Throwable thrown) {
            release();
            // sneakyThrow never returns; its RuntimeException return type only lets this line be
            // written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    public final String formatTime(int ms) {
        // Integer division drops partial seconds. For example, 3,725,000 ms gives 3725 s, which is
        // 1 hour, 2 minutes and 5 seconds, shown as "01:02:05"; 65,000 ms has no hours and gives
        // "01:05".
        int seconds = (ms/1000);
        int hours = (seconds/3600);
        int minutes = ((seconds%3600)/60);
        seconds = seconds%60;

        Object args[];
        String format;

        if (hours == 0) {
            args = new Object[2];
            args[0] = Integer.valueOf(minutes);
            args[1] = Integer.valueOf(seconds);
            format = "%02d:%02d";
        } else {
            args = new Object[3];
            args[0] = Integer.valueOf(hours);
            args[1] = Integer.valueOf(minutes);
            args[2] = Integer.valueOf(seconds);
            format = "%02d:%02d:%02d";
        }

        String result = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(result, "java.lang.String.format(format, *args)");
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
