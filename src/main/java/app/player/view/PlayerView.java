package app.player.view;

import android.graphics.Bitmap;

import app.metadata.Metadata;

/**
 * setProgress gets position, then duration, in milliseconds. Other threads update it through
 * runOnUiThread.
 */
public interface PlayerView {

    public void runOnUiThread(Runnable task);

    public void setProgress(int current, int loudness);

    public void setAlbumArt(Bitmap image);

    public void showMetadata(Metadata metadata);

    public void showNames(String title, String album);

    public void setPlaying(boolean isPlaying);
}
