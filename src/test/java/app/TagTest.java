/*
 * Robolectric tests of the tag editor in MainActivity. Each test builds an MP3 with TestFiles,
 * opens it through PlayerTest.open, types into the tag fields and presses save or reset. Every
 * dialog is answered through confirm, and the written file is read back with mp3agic. The helpers
 * always act on the newest alert dialog, so each click must follow the step that opened that
 * dialog.
 */
package app;

import static app.PlayerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import app.util.FileUtils;

import com.Florastudio.ganechobi.R;
import com.Florastudio.ganechobi.ui.view.MainActivity;
import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.Mp3File;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TagTest {

    /**
     * Gives each test an empty directory, so the file count checked after overwriting starts from
     * zero.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void confirm(MainActivity activity) {
        // Presses OK on whichever alert dialog was shown last. The idle then runs the work that
        // click queued on the main looper, so the following asserts see its effects.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Saves through the save button's name dialog; returns the text the dialog started with. */
    static String save(MainActivity activity, String path) {
        activity.findViewById(R.id.btn_save).performClick();
        // The cast assumes the dialog's whole custom view is the name field.
        EditText input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        String prefilled = input.getText().toString();
        input.setText(path);
        confirm(activity);
        return prefilled;
    }

    /**
     * Leaves artist and album artist alone, so a saved file must still carry the source's values
     * for them. Genre is typed as the number "20".
     */
    private static void edit(MainActivity activity, String text) {
        ((EditText) activity.findViewById(ViewIds.edt_title)).setText(text + " title");
        ((EditText) activity.findViewById(ViewIds.edt_genre)).setText("20");
        ((EditText) activity.findViewById(ViewIds.edt_composer)).setText(text + " composer");
    }

    @Test
    public void savedFileHoldsEditedTagsAndCover() throws Exception {
        // The source's tag holds "A title", "A artist" and so on, with a 40 by 30 cover.
        File source = TestFiles.mp3(folder.getRoot(), "a.mp3", "A", TestFiles.png(40, 30));
        MainActivity activity = PlayerTest.open(source);
        edit(activity, "New");
        String target = folder.getRoot() + "/new.mp3";
        // The name dialog starts with the path of the opened file.
        assertEquals(source.getPath(), save(activity, target));
        // The expected toast text ends with the path that was saved to.
        assertEquals(ShadowToast.getTextOfLatestToast(), "\u0985\u09a1\u09bf\u0993 \u09b8\u09c7\u09ad \u09b9\u09df\u09c7\u099b\u09c7 \u098f\u0987 \u09b2\u09cb\u0995\u09c7\u09b6\u09a8\u09c7 " + target);
        ID3v2 tag = new Mp3File(target).getId3v2Tag();
        assertEquals("New title", tag.getTitle());
        // Untouched fields come through from the source, while edited fields take the typed text.
        // The genre comes back as the int 20.
        assertEquals("A artist", tag.getArtist());
        assertEquals(20, tag.getGenre());
        assertEquals("New composer", tag.getComposer());
        assertEquals("A album artist", tag.getAlbumArtist());
        assertNotNull(tag.getAlbumImage());
    }

    @Test
    public void savingOverExistingFileAsksFirst() throws Exception {
        MainActivity activity = PlayerTest.open(TestFiles.mp3(folder.getRoot(), "a.mp3", "A", null));
        // b.mp3 exists before saving, so saving to its path has to ask before writing.
        File existing = TestFiles.mp3(folder.getRoot(), "b.mp3", "B", null);
        edit(activity, "Over");
        save(activity, existing.getPath());
        // After the name dialog alone, the existing file still holds its own title.
        assertEquals("B title", new Mp3File(existing.getPath()).getId3v2Tag().getTitle());
        // Answers the overwrite question; only then is the edited tag written.
        confirm(activity);
        assertEquals("Over title", new Mp3File(existing.getPath()).getId3v2Tag().getTitle());
        // The two files and their untagged sources: no temp file is left beside them.
        assertEquals(4, folder.getRoot().list().length);
    }

    @Test
    public void savingWithoutFileOrWithTextGenreShowsFailure() throws Exception {
        // No file has been opened here, so there is nothing to save from.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.edt_genre)).setText("1");
        String target = folder.getRoot() + "/none.mp3";
        save(activity, target);
        // Both halves expect this same dialog title and no target file.
        assertEquals("\u09ab\u09c7\u0987\u09b2\u09a1!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(new File(target).exists());

        // A file is open this time, but the genre is text rather than a number, and that must fail
        // too.
        activity = PlayerTest.open(TestFiles.mp3(folder.getRoot(), "a.mp3", "A", null));
        ((EditText) activity.findViewById(ViewIds.edt_genre)).setText("Rock");
        save(activity, target);
        assertEquals("\u09ab\u09c7\u0987\u09b2\u09a1!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(new File(target).exists());
    }

    @Test
    public void resetShowsStoredTagsAgain() throws Exception {
        MainActivity activity = PlayerTest.open(TestFiles.mp3(folder.getRoot(), "a.mp3", "A", TestFiles.png(40, 30)));
        edit(activity, "Unsaved");
        // Reset asks first, so nothing changes until confirm.
        activity.findViewById(R.id.btn_reset).performClick();
        confirm(activity);
        assertEquals("A title", text(activity, ViewIds.edt_title));
        // 17 is the genre TestFiles.mp3 writes, and "40 x 30" is the size of the stored cover.
        assertEquals("17", text(activity, ViewIds.edt_genre));
        assertEquals("40 x 30", text(activity, ViewIds.txt_cover_size));
    }

    @Test
    public void stripExtensionDropsOnlyTheFileExtension() {
        assertEquals("/music/song", FileUtils.INSTANCE.stripExtension("/music/song"));
        // A dot in a folder name is kept; only a dot in the last path segment counts as the
        // extension.
        assertEquals("/my.music/song", FileUtils.INSTANCE.stripExtension("/my.music/song"));
        assertEquals("/my.music/song", FileUtils.INSTANCE.stripExtension("/my.music/song.mp3"));
    }
}
