/*
 * Screen callbacks that the player classes drive; runOnUiThread is how ProgressPoller, running on
 * a background thread, hands its updates over.
 */
package app.player.view;

import android.graphics.Bitmap;

import app.metadata.Metadata;

public interface PlayerView {

    public void runOnUiThread(Runnable task);

    public void setProgress(int position, int duration);

    public void setAlbumArt(Bitmap image);

    public void showMetadata(Metadata metadata);

    public void showNames(String position, String duration);

    public void setPlaying(boolean isPlaying);
}
