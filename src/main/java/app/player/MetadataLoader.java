/*
 * Opens an MP3 file with mp3agic and shows its ID3v2 tag in a PlayerView. load builds the Mp3File,
 * makes sure it has an ID3v2 tag, and stores the file and tag in the file and tag fields. It then
 * calls populateView, which turns the tag into a Metadata object plus album art for the view.
 * getPath and getNormalizedPath read the stored file, and reset repeats load on the same path.
 * Before load has run, populateView does nothing and getPath returns an empty string.
 */
package app.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.metadata.Metadata;
import app.player.view.PlayerView;
import app.util.FileUtils;

import com.mpatric.mp3agic.ID3v24Tag;
import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.Mp3File;

import kotlin.jvm.internal.Intrinsics;

public final class MetadataLoader {
    public Mp3File file;
    public ID3v2 tag;
    public final PlayerView view;

    public MetadataLoader(PlayerView playerView) {
        if (playerView == null) {
            Intrinsics.checkParameterIsNotNull(playerView, "view");
            throw null;
        } else {
            view = playerView;
            return;
        }
    }

    /**
     * Returns an empty string instead of null when no file is loaded or the file reports no name.
     */
    public String getPath() {
        Mp3File file = this.file;
        if (file != null) {
            String path = file.getFilename();
            if (path != null) {
                return path;
            }
        }
        return "";
    }

    public String getNormalizedPath() {
        FileUtils fileUtils = FileUtils.INSTANCE;
        Mp3File file = this.file;
        String path;
        // With no file, an empty string is passed on, so FileUtils.stripExtension always receives
        // a non-null path.
        if (file == null || (path = file.getFilename()) == null) {
            path = "";
        }
        return fileUtils.stripExtension(path);
    }

    public void populateView() {
        ID3v2 tag = this.tag;
        if (tag != null) {
            PlayerView playerView = view;
            String title = tag.getTitle();
            // Each missing text frame becomes an empty string, because the Metadata constructor
            // rejects null.
            if (title == null)
                title = "";

            String artist = tag.getArtist();
            if (artist == null)
                artist = "";

            String album = tag.getAlbum();
            if (album == null)
                album = "";

            String year = tag.getYear();
            if (year == null)
                year = "";

            String track = tag.getTrack();
            if (track == null)
                track = "";

            int genre = tag.getGenre();

            // An ID3v2.2 tag uses the three-letter frame id, any other the four-letter id. composer
            // below follows the same rule.
            String albumArtistFrame = tag.getAlbumArtist();
            String albumArtist;
            if (albumArtistFrame != null) {
                albumArtist = albumArtistFrame;
            } else {
                albumArtist = null;
            }
            if (albumArtist == null)
                albumArtist = "";

            String composerFrame = tag.getComposer();
            String composer;
            if (composerFrame != null) {
                composer = composerFrame;
            } else {
                composer = null;
            }
            if (composer == null)
                composer = "";

            playerView.showMetadata(new Metadata(title, artist, album, year, track, genre, albumArtist, composer));

            // Album art is decoded only from a present, non-empty image. BitmapFactory returns
            // null for bytes it cannot decode, so the view may still receive null.
            if (tag.getAlbumImage() != null) {
                byte[] image = tag.getAlbumImage();
                Intrinsics.checkExpressionValueIsNotNull(image, "it.albumImage");
                if (image.length != 0) {
                    byte[] albumImage = tag.getAlbumImage();
                    Intrinsics.checkExpressionValueIsNotNull(albumImage, "it.albumImage");
                    view.setAlbumArt(BitmapFactory.decodeByteArray(albumImage, 0, albumImage.length));
                    return;
                }
            }

            // Without an image the art is set to null, so a cover from an earlier file does not
            // stay on screen.
            view.setAlbumArt((Bitmap)null);
        }
    }

    public void load(String filename) throws Exception {
        if (filename == null) {
            Intrinsics.checkParameterIsNotNull(filename, "path");
            throw null;
        }
        // The Mp3File constructor reads and parses the file; an unreadable or invalid file throws
        // here, and the file field is then left unchanged.
        this.file = new Mp3File(filename);

        Mp3File current = this.file;
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // A file with no ID3v2 tag gets an empty ID3v2.4 tag, so the later getId3v2Tag call
        // returns a tag and populateView shows empty fields for it.
        boolean hasTag = current.hasId3v2Tag();
        if (!hasTag) {
            current = this.file;
            if (current == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            current.setId3v2Tag(new ID3v24Tag());
        }

        current = this.file;
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // tag must be set before populateView, which reads only this field.
        this.tag = current.getId3v2Tag();
        try {
            populateView();
        } catch (Exception e) {
            // The tag could not be read: replace it with a new one and retry.
            current = this.file;
            if (current == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            current.setId3v2Tag(new ID3v24Tag());
            current = this.file;
            if (current == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.tag = current.getId3v2Tag();
            // A second failure is not caught and leaves load through its throws Exception clause.
            populateView();
        }
    }

    /**
     * Reads the loaded file again, so the view shows its stored tags and cover and unsaved edits
     * are dropped. Does nothing when no file is loaded; a file that can no longer be read is
     * reported and the view is left as it is.
     */
    public void reset() {
        Mp3File current = this.file;
        if (current != null) {
            try {
                load(current.getFilename());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
