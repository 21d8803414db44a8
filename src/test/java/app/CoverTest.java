/*
 * Robolectric tests of the cover flow: picking an image, cropping it through CropActivity,
 * removing it before a tag save, and saving it to the media store. They drive MainActivity through
 * its buttons and options popup and answer started activities with TestFiles.answer. Native
 * graphics mode makes bitmaps really decode, so cropped and saved files can be measured.
 */
package app;

import static app.PlayerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.Florastudio.ganechobi.R;
import com.Florastudio.ganechobi.ui.view.CropActivity;
import com.Florastudio.ganechobi.ui.view.MainActivity;
import com.mpatric.mp3agic.Mp3File;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's media store: keeps each inserted picture in a file and answers its path. */
    public static final class MediaStoreProvider extends ContentProvider {
        /**
         * Set by a test before the provider is registered; openFile and query both map a Uri's
         * last segment to a file in this folder.
         */
        static File dir;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert gets id 1, so the saved picture's Uri always ends in /1, which
            // coverIsSavedToMediaStore checks.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is opened or created according to the mode string; for example "w" opens it
            // for writing the compressed picture.
            return ParcelFileDescriptor.open(new File(dir, uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Builds one row whose single column answers whatever projection is asked for, such as
            // DATA.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {new File(dir, uri.getLastPathSegment()).getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    /**
     * The 80 x 60 PNG is answered as the pick result. The Intent returned by answer is the one the
     * pick button started.
     */
    private MainActivity pickCover() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_pick).performClick();
        File image = folder.newFile();
        Files.write(image.toPath(), TestFiles.png(80, 60));
        Intent request = TestFiles.answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals("image/*", request.getType());
        return activity;
    }

    /**
     * The popup is shown first so ShadowPopupMenu has a latest menu to act on.
     */
    private static void menu(MainActivity activity, int id) {
        activity.findViewById(ViewIds.btn_options).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void pickedImageShowsAsCover() throws IOException {
        MainActivity activity = pickCover();
        // Robolectric's MediaStore.Images.Media.getBitmap answers every image with 100 x 100.
        assertEquals("100 x 100", text(activity, ViewIds.txt_cover_size));
        assertTrue(activity.findViewById(ViewIds.btn_options).isEnabled());

        // A cancelled second pick must leave the shown cover and its size unchanged.
        activity.findViewById(R.id.btn_pick).performClick();
        TestFiles.answer(activity, Activity.RESULT_CANCELED, null);
        assertEquals("100 x 100", text(activity, ViewIds.txt_cover_size));
    }

    @Test
    public void cropReturnsCroppedCoverAndBackKeepsIt() throws IOException {
        MainActivity activity = pickCover();
        menu(activity, R.id.menu_crop);
        // Both crop runs reuse this first request, so they open the same cache file.
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        CropActivity back = Robolectric.buildActivity(CropActivity.class, request).setup().get();
        ((View) ReflectionHelpers.getField(back.findViewById(R.id.toolbar), "mNavButtonView")).performClick();
        assertTrue(back.isFinishing());
        // The cancelled result from the back press keeps the 100 x 100 cover.
        TestFiles.answer(activity, Activity.RESULT_CANCELED, null);
        assertEquals("100 x 100", text(activity, ViewIds.txt_cover_size));

        menu(activity, R.id.menu_crop);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, request).setup().get();
        ((Toolbar) crop.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_crop, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        // The test expects the cropped file to be 50 pixels wide, half the 100-pixel cover.
        assertEquals(50, BitmapFactory.decodeFile(result.getData().getPath()).getWidth());
        TestFiles.answer(activity, Activity.RESULT_OK, result);
        assertTrue(((ImageView) activity.findViewById(ViewIds.iv_cover)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void removedCoverIsDroppedFromSavedFile() throws Exception {
        // Opens an MP3 with a 40 x 30 cover so there is one to remove.
        MainActivity activity = PlayerTest.open(TestFiles.mp3(folder.getRoot(), "a.mp3", "A", TestFiles.png(40, 30)));
        menu(activity, R.id.menu_remove);
        assertEquals(activity.getString(R.string.no_picture), text(activity, ViewIds.txt_cover_size));
        assertFalse(activity.findViewById(ViewIds.btn_options).isEnabled());

        String target = folder.getRoot() + "/out.mp3";
        TagTest.save(activity, target);
        // The saved file must have no album image in its ID3v2 tag.
        assertNull(new Mp3File(target).getId3v2Tag().getAlbumImage());
    }

    @Test
    public void coverIsSavedToMediaStore() throws IOException {
        MediaStoreProvider.dir = folder.newFolder();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MainActivity activity = pickCover();
        menu(activity, R.id.menu_save);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the save work posted to the main looper before the toast is read.
        shadowOf(activity.getMainLooper()).idle();
        // The toast ends with the inserted Uri, whose id 1 comes from insert.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("content://media/external/images/media/1"));
        assertEquals(100, BitmapFactory.decodeFile(MediaStoreProvider.dir + "/1").getWidth());

        // With the cover removed first, the second save is expected to fail and show the same
        // title as onFilePicked's failure dialog.
        MainActivity.getRemoveAction(activity).invoke();
        MainActivity.getSaveAction(activity).invoke();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("\u09ab\u09c7\u0987\u09b2\u09a1!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
