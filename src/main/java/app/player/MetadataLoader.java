package app.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.metadata.Metadata;
import app.player.view.PlayerView;
import app.util.FileUtils;

import c.d.a.b_2;
import c.d.a.d_2;
import c.d.a.i;
import c.d.a.l;
import c.d.a.r;
import c.d.a.t;

import kotlin.jvm.internal.Intrinsics;

public final class MetadataLoader {
    public t file;
    public l tag;
    public final PlayerView view;

    public MetadataLoader(PlayerView playerView) {
        if (playerView == null) {
            Intrinsics.throwParameterIsNullException("view");
            throw null;
        } else {
            view = playerView;
            return;
        }
    }

    /**
     * Returns "" when no file is loaded.
     */
    public String getPath() {
        t file = this.file;
        if (file != null) {
            String path = file.a.getPath();
            if (path != null) {
                return path;
            }
        }
        return "";
    }

    /**
     * Uses the same path with its extension stripped by FileUtils, or "" when no file is loaded.
     */
    public String getNormalizedPath() {
        FileUtils fileUtils = FileUtils.INSTANCE;
        t file = this.file;
        String path;
        if (file == null || (path = file.a.getPath()) == null) {
            path = "";
        }
        return fileUtils.stripExtension(path);
    }

    /**
     * Does nothing without a tag. Missing text fields become "", since Metadata rejects null.
     */
    public void populateView() {
        l tag = this.tag;
        if (tag != null) {
            PlayerView playerView = view;
            String title = tag.getTitle();
            if (title == null)
                title = "";

            String artist = tag.c();
            if (artist == null)
                artist = "";

            String album = tag.f();
            if (album == null)
                album = "";

            String year = tag.d();
            if (year == null)
                year = "";

            String track = tag.e();
            if (track == null)
                track = "";

            int genre = tag.a();

            // The cast throws for any tag that is not a b_2; load catches that and retries.
            b_2 id3Tag = (b_2) tag;
            // k selects the three-letter frame id; otherwise the four-letter id is used. composer
            // below follows the same rule.
            r albumArtistFrame = id3Tag.f(id3Tag.k ? "TP2" : "TPE2");
            d_2 albumArtistText;
            String albumArtist;
            if (albumArtistFrame != null && (albumArtistText = albumArtistFrame.b) != null) {
                albumArtist = albumArtistText.toString();
            } else {
                albumArtist = null;
            }
            if (albumArtist == null)
                albumArtist = "";

            r composerFrame = id3Tag.f(id3Tag.k ? "TCM" : "TCOM");
            d_2 composerText;
            String composer;
            if (composerFrame != null && (composerText = composerFrame.b) != null) {
                composer = composerText.toString();
            } else {
                composer = null;
            }
            if (composer == null)
                composer = "";

            playerView.showMetadata(new Metadata(title, artist, album, year, track, genre, albumArtist, composer));

            // A null or empty image clears the art. BitmapFactory returns null for bytes it cannot
            // decode, which clears it too.
            if (id3Tag.g() != null) {
                byte[] image = id3Tag.g();
                Intrinsics.checkExpressionValueIsNotNull(image, "it.albumImage");
                if (image.length != 0) {
                    byte[] albumImage = id3Tag.g();
                    Intrinsics.checkExpressionValueIsNotNull(albumImage, "it.albumImage");
                    view.setAlbumArt(BitmapFactory.decodeByteArray(albumImage, 0, albumImage.length));
                    return;
                }
            }

            view.setAlbumArt((Bitmap)null);
        }
    }

    public void load(String filename) {
        if (filename == null) {
            Intrinsics.throwParameterIsNullException("path");
            throw null;
        }
        this.file = new t(filename);

        t current = this.file;
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // A file without a tag gets a new empty i, so tag is never null after load.
        boolean hasTag = current.n != null;
        if (!hasTag) {
            current = this.file;
            if (current == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            current.n = new i();
        }

        current = this.file;
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        this.tag = current.n;
        try {
            // On failure the tag is replaced with a new i and populateView runs once more. A
            // second failure propagates to the caller.
            populateView();
        } catch (Exception e) {
            // The tag could not be read: replace it with a new one and retry.
            current = this.file;
            if (current == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            current.n = new i();
            current = this.file;
            if (current == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.tag = current.n;
            populateView();
        }
    }
}
