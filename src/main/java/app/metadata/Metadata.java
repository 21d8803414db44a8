/*
 * Holds eight descriptive fields for a music file, seven strings and an integer genre id, and
 * compares by value. The constructor refuses any null string, so every string field is non-null
 * afterwards. equals, hashCode and toString all cover the same eight fields, so two instances
 * built from the same values compare equal and hash alike, and one can be compared with another to
 * detect a changed tag.
 */
package app.metadata;

import kotlin.jvm.internal.Intrinsics;

/**
 * A immutable set of data about a file.
 */
public final class Metadata {

    /**
     * Creates a new metadata set from the given data.
     *
     * @param title String; Title of the music.
     * @param artist String; Artist of the music.
     * @param album String; Album name.
     * @param year String; Year the album was recorded.
     * @param track String; track position of the song.
     * @param genre int; id of the genre.
     * @param albumArtist String; the stated album artist.
     * @param composer String; the composer of the song.
     */
    public Metadata(String title, String artist, String album, String year, String track, int genre, String albumArtist, String composer) {
        // Each null string argument is rejected with an exception naming that parameter, before
        // any field is assigned; genre is a primitive and needs no check.
        if (title == null) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            throw null;
        }
        if (artist == null) {
            Intrinsics.checkParameterIsNotNull(artist, "artist");
            throw null;
        }
        if (album == null) {
            Intrinsics.checkParameterIsNotNull(album, "album");
            throw null;
        }
        if (year == null) {
            Intrinsics.checkParameterIsNotNull(year, "year");
            throw null;
        }
        if (track == null) {
            Intrinsics.checkParameterIsNotNull(track, "track");
            throw null;
        }
        if (albumArtist == null) {
            Intrinsics.checkParameterIsNotNull(albumArtist, "albumArtist");
            throw null;
        }
        if (composer == null) {
            Intrinsics.checkParameterIsNotNull(composer, "composer");
            throw null;
        }
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.year = year;
        this.track = track;
        this.genre = genre;
        this.albumArtist = albumArtist;
        this.composer = composer;
    }

    public final String album;

    public final String albumArtist;

    public final String artist;

    public final String composer;

    /**
     * Genre id exactly as passed in; any int is accepted, with no range check.
     */
    public final int genre;

    public final String title;

    public final String track;

    public final String year;

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise the other object must be a Metadata whose
        // eight fields all match, strings by value and genre by ==, and the test stops at the
        // first mismatch.
        if (this != other) {
            if (other instanceof Metadata) {
                Metadata otherMetadata = (Metadata)other;
                if (Intrinsics.areEqual(title, otherMetadata.title) && Intrinsics.areEqual(artist, otherMetadata.artist) && Intrinsics.areEqual(album, otherMetadata.album) && Intrinsics.areEqual(
                        year, otherMetadata.year) && Intrinsics.areEqual(track, otherMetadata.track) && genre == otherMetadata.genre && Intrinsics.areEqual(
                        albumArtist, otherMetadata.albumArtist) && Intrinsics.areEqual(composer, otherMetadata.composer)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int titleHash;
        int artistHash;
        int albumHash;
        int yearHash;
        int trackHash;
        int genreHash;
        int albumArtistHash;
        int composerHash;
        if (title != null)
        {
            titleHash = title.hashCode();
        } else
        {
            titleHash = 0;
        }
        if (artist != null)
        {
            artistHash = artist.hashCode();
        } else
        {
            artistHash = 0;
        }
        if (album != null)
        {
            albumHash = album.hashCode();
        } else
        {
            albumHash = 0;
        }
        if (year != null)
        {
            yearHash = year.hashCode();
        } else
        {
            yearHash = 0;
        }
        if (track != null)
        {
            trackHash = track.hashCode();
        } else
        {
            trackHash = 0;
        }
        // Integer.hashCode returns the value itself, so genre 7 gives 7 here.
        genreHash = Integer.valueOf(genre).hashCode();
        if (albumArtist != null)
        {
            albumArtistHash = albumArtist.hashCode();
        } else
        {
            albumArtistHash = 0;
        }
        if (composer != null)
        {
            composerHash = composer.hashCode();
        } else
        {
            composerHash = 0;
        }
        // Folds the hashes in field order, multiplying by 31 before each addition, so swapping two
        // field values changes the result. Genre's term ends up scaled by 31 squared: genre 7 adds
        // 7 * 961 = 6727 to the total. Int multiplication wraps on overflow, which does not matter
        // for hashing.
        return ((((((titleHash * 31 + artistHash) * 31 + albumHash) * 31 + yearHash) * 31 + trackHash) * 31 + genreHash) * 31 + albumArtistHash) * 31 + composerHash;
    }

    @Override
    public final String toString() {
        // Produces text like Metadata(title=Song, artist=Band, ..., composer=Writer); values are
        // appended unquoted, so a comma inside a value is not escaped.
        StringBuilder builder = new StringBuilder("Metadata(title=");
        builder.append(title);
        builder.append(", artist=");
        builder.append(artist);
        builder.append(", album=");
        builder.append(album);
        builder.append(", year=");
        builder.append(year);
        builder.append(", track=");
        builder.append(track);
        builder.append(", genre=");
        builder.append(genre);
        builder.append(", albumArtist=");
        builder.append(albumArtist);
        builder.append(", composer=");
        builder.append(composer);
        builder.append(")");
        return builder.toString();
    }
}
