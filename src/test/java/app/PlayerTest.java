/*
 * Robolectric tests of MainActivity as the player and tag screen: start-up state, opening files
 * through the open button, failed picks, play and pause with progress, time formatting and missing
 * tags. TestFiles makes the files, which are fed in through TestFiles.pick or answer. Private
 * fields such as audioPlayer are read with ReflectionHelpers, and text and open are shared with
 * CoverTest.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.player.AudioPlayer;
import app.ui.cover.NoOpBottomSheetCallback;

import com.Florastudio.ganechobi.R;
import com.Florastudio.ganechobi.ui.view.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mpatric.mp3agic.ID3v24Tag;
import com.mpatric.mp3agic.Mp3File;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads a TextView's text as a String, for example "40 x 30" from the cover size.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Starts a set-up MainActivity, presses open and answers the started picker with the file.
     */
    static MainActivity open(File file) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_open).performClick();
        TestFiles.pick(activity, file);
        return activity;
    }

    @Test
    public void startShowsEmptyScreenAndRequestsToken() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks posted to the main looper, such as the token listener, before the checks.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.announce).getVisibility());
        for (int id : new int[] {ViewIds.edt_title, ViewIds.edt_artist, ViewIds.edt_album, ViewIds.edt_year,
                ViewIds.edt_track, ViewIds.edt_genre, ViewIds.edt_album_artist, ViewIds.edt_composer}) {
            assertEquals("", text(activity, id));
        }
        assertEquals(activity.getString(R.string.no_picture), text(activity, ViewIds.txt_cover_size));
        assertFalse(activity.findViewById(ViewIds.btn_options).isEnabled());
        // The token listener logs the instance id under NEW_TOKEN; only a length over 10 is
        // checked.
        assertTrue(ShadowLog.getLogsForTag("NEW_TOKEN").get(0).msg.length() > 10);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(activity.findViewById(R.id.player_sheet));
        // The callback field is private, so reflection reads it.
        assertTrue(ReflectionHelpers.getField(behavior, "callback") instanceof NoOpBottomSheetCallback);
    }

    @Test
    public void openFileShowsItsTags() throws Exception {
        MainActivity activity = open(TestFiles.mp3(folder.getRoot(), "a.mp3", "A", TestFiles.png(40, 30)));
        // Once a file is loaded, the announce view is hidden.
        assertEquals(View.GONE, activity.findViewById(ViewIds.announce).getVisibility());
        assertEquals("A title", text(activity, ViewIds.edt_title));
        assertEquals("40 x 30", text(activity, ViewIds.txt_cover_size));
        AudioPlayer player = ReflectionHelpers.getField(activity, "audioPlayer");
        assertNotNull(player.mediaPlayer);

        // A second file replaces every field, so no value from the first file is kept.
        activity.findViewById(R.id.btn_open).performClick();
        TestFiles.pick(activity, TestFiles.mp3(folder.getRoot(), "b.mp3", "B", TestFiles.png(64, 48)));
        assertEquals("B title", text(activity, ViewIds.edt_title));
        assertEquals("B artist", text(activity, ViewIds.edt_artist));
        assertEquals("B album", text(activity, ViewIds.edt_album));
        assertEquals("1999", text(activity, ViewIds.edt_year));
        assertEquals("7", text(activity, ViewIds.edt_track));
        // Genre is shown as its number.
        assertEquals("17", text(activity, ViewIds.edt_genre));
        assertEquals("B album artist", text(activity, ViewIds.edt_album_artist));
        assertEquals("B composer", text(activity, ViewIds.edt_composer));
        assertEquals("64 x 48", text(activity, ViewIds.txt_cover_size));
        assertTrue(activity.findViewById(ViewIds.btn_options).isEnabled());
    }

    @Test
    public void unansweredOrUnreadablePickChangesNothing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_open).performClick();
        // A cancelled pick and an OK result without data must both leave the screen and the
        // loader's file untouched.
        TestFiles.answer(activity, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.btn_open).performClick();
        TestFiles.answer(activity, Activity.RESULT_OK, new Intent());
        assertEquals("", text(activity, ViewIds.edt_title));
        assertNull(activity.getMetadataLoader().file);

        // An empty file cannot be parsed as MP3, so onFilePicked's catch shows the failure dialog
        // and no file is kept.
        File broken = folder.newFile("broken.mp3");
        activity.findViewById(R.id.btn_open).performClick();
        TestFiles.pick(activity, broken);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(activity.getMetadataLoader().file);
    }

    @Test
    public void unplayableFileShowsFailureAndKeepsNoPlayer() throws Exception {
        MainActivity activity = open(TestFiles.mp3(folder.getRoot(), "a.mp3", "A", null));
        File unplayable = TestFiles.mp3(folder.getRoot(), "b.mp3", "B", null);
        // The shadow player throws IOException when given this file's Uri, so the tags load but
        // preparing the player fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, Uri.fromFile(unplayable)), new IOException());
        activity.findViewById(R.id.btn_open).performClick();
        TestFiles.answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(unplayable)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // After the failure, the player holds no MediaPlayer.
        assertNull(((AudioPlayer) ReflectionHelpers.getField(activity, "audioPlayer")).mediaPlayer);
    }

    @Test
    public void playAndPauseShowProgress() throws Exception {
        MainActivity activity = open(TestFiles.mp3(folder.getRoot(), "a.mp3", "A", null));
        View play = activity.findViewById(R.id.btn_play);
        play.performClick();
        assertEquals(activity.getString(R.string.pause), text(activity, R.id.btn_play));
        // Advances the looper clock by 2 s of playback. The real sleep and the second idle let
        // anything queued in the meantime run before the texts are read.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Thread.sleep(300);
        shadowOf(activity.getMainLooper()).idle();
        // Two seconds into a five-second file.
        assertEquals("00:02", text(activity, R.id.txt_position));
        assertEquals("00:05", text(activity, R.id.txt_duration));

        play.performClick();
        assertEquals(activity.getString(R.string.play), text(activity, R.id.btn_play));
        play.performClick();
        // Resumed from about 2 s, another 4 s passes the 5 s end, so the button must be back to
        // Play.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(activity.getString(R.string.play), text(activity, R.id.btn_play));
    }

    @Test
    public void formatTimeShowsHoursOnlyWhenNonzero() {
        AudioPlayer player = new AudioPlayer(Robolectric.buildActivity(MainActivity.class).get());
        // 65999 ms truncates to 65 s, which is 1 min 5 s. 3725000 ms is 3725 s, which is 1 h 2 min
        // 5 s. Only a nonzero hour adds a field.
        assertEquals("01:05", player.formatTime(65999));
        assertEquals("01:02:05", player.formatTime(3725000));
    }

    @Test
    public void missingTagsShowAsEmptyText() throws Exception {
        MainActivity activity = open(TestFiles.bareMp3(folder.getRoot(), "bare.mp3"));
        // A file without a tag still gets an empty ID3v24Tag, so every field shows empty rather
        // than the load failing.
        assertTrue(activity.getMetadataLoader().tag instanceof ID3v24Tag);
        assertEquals("", text(activity, ViewIds.edt_title));
        assertEquals("", text(activity, ViewIds.edt_composer));

        // A bare copy gets a tag that holds only a title and is saved under a .mp3 name. It is
        // then loaded straight through the loader, skipping the picker.
        File file = TestFiles.bareMp3(folder.getRoot(), "partial.bare");
        Mp3File mp3 = new Mp3File(file.getPath());
        ID3v24Tag tag = new ID3v24Tag();
        tag.setTitle("Only title");
        mp3.setId3v2Tag(tag);
        mp3.save(folder.getRoot() + "/partial.mp3");
        activity.getMetadataLoader().load(folder.getRoot() + "/partial.mp3");
        assertEquals("Only title", text(activity, ViewIds.edt_title));
        assertEquals("", text(activity, ViewIds.edt_album_artist));
        assertEquals("", text(activity, ViewIds.edt_composer));
    }
}
