/*
 * Carries one position and duration, in milliseconds, from the poller thread to the UI thread.
 * There it sets the progress display and shows both values as text from AudioPlayer.formatTime, so
 * 65,000 ms appears as "01:05".
 */
package app.player;

public final class ProgressUpdate implements Runnable {
    public final int duration;
    public final int position;
    /**
     * Holds the ProgressPoller, through which the AudioPlayer and its view are reached.
     */
    public final ProgressPoller view;

    @Override
    public final void run() {
        AudioPlayer audioPlayer1 = this.view.player;
        audioPlayer1.view.setProgress(this.position, this.duration);

        AudioPlayer audioPlayer2 = this.view.player;
        AudioPlayer audioPlayer3 = this.view.player;
        audioPlayer1 = this.view.player;

        audioPlayer2.view.showNames(audioPlayer3.formatTime(this.position), audioPlayer1.formatTime(this.duration));
        return;
    }

    public ProgressUpdate(ProgressPoller poller, int position, int duration) {
        this.view = poller;
        this.position = position;
        this.duration = duration;
    }
}
