/*
 * Builds test media inside a given directory and answers activity pickers in Robolectric. mp3
 * first writes an untagged one-frame file named name + ".bare", loads it with mp3agic, adds an
 * ID3v2.4 tag and saves the result as a separate file. Each tagged file therefore leaves its bare
 * source beside it. pick registers the file with ShadowMediaPlayer and then completes the
 * activity's pending request for a result with its Uri.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mpatric.mp3agic.ID3v24Tag;
import com.mpatric.mp3agic.Mp3File;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Test data: small MP3 files and PNG images, and answers to the pickers. */
public final class TestFiles {

    /** A PNG image of the given size. */
    public static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black; only its width and height matter to the tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** A one-frame MP3 with no tag. */
    public static File bareMp3(File dir, String name) throws IOException {
        // The buffer is 128 bytes, and every byte after the first three is zero.
        byte[] frame = new byte[128];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = 0x14;
        File file = new File(dir, name);
        Files.write(file.toPath(), frame);
        return file;
    }

    /**
     * An MP3 whose tag holds "<text> title", "<text> artist" and so on, genre 17 and, when given, a
     * cover.
     */
    public static File mp3(File dir, String name, String text, byte[] cover) throws Exception {
        // mp3agic parses an existing file, so the bare frame is written to disk first.
        Mp3File bare = new Mp3File(bareMp3(dir, name + ".bare").getPath());
        ID3v24Tag tag = new ID3v24Tag();
        tag.setTitle(text + " title");
        tag.setArtist(text + " artist");
        tag.setAlbum(text + " album");
        tag.setYear("1999");
        tag.setTrack("7");
        tag.setGenre(17);
        tag.setAlbumArtist(text + " album artist");
        tag.setComposer(text + " composer");
        if (cover != null) {
            tag.setAlbumImage(cover, "image/png");
        }
        bare.setId3v2Tag(tag);
        File file = new File(dir, name);
        bare.save(file.getPath());
        return file;
    }

    /** Answers the activity's latest picker with the file's Uri, playable for 5 seconds. */
    public static void pick(Activity activity, File file) {
        Uri uri = Uri.fromFile(file);
        // Without this entry ShadowMediaPlayer cannot prepare the Uri. 5000 is the duration in
        // milliseconds, and 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        answer(activity, Activity.RESULT_OK, new Intent().setData(uri));
    }

    public static Intent answer(Activity activity, int resultCode, Intent data) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the oldest unanswered request and consumes it, so a second call answers the next
        // one.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, resultCode, data);
        return request;
    }
}
