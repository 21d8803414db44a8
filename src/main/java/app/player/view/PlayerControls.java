/*
 * Declares four void calls; only load takes arguments, the Context used to reach the Uri and the
 * Uri itself.
 */
package app.player.view;

import android.content.Context;
import android.net.Uri;

/**
 * Playback of one audio Uri: load prepares it, play and pause start and stop it, release frees it.
 */
public interface PlayerControls {

    public void play();

    public void pause();

    public void release();

    public void load(Context context, Uri uri);
}
