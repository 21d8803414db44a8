/*
 * Gathers the main layout's view ids from the generated R class as constants in one place;
 * MainActivity looks them up with findCachedViewById, and the tests use them to read what the
 * screen shows.
 */
package app;

import com.Florastudio.ganechobi.R;

/** The ids of the main layout's views. */
public final class ViewIds {
    public static final int announce = R.id.announce;
    public static final int btn_options = R.id.btn_options;
    public static final int edt_album = R.id.edt_album;
    public static final int edt_album_artist = R.id.edt_album_artist;
    public static final int edt_artist = R.id.edt_artist;
    public static final int edt_composer = R.id.edt_composer;
    public static final int edt_genre = R.id.edt_genre;
    public static final int edt_title = R.id.edt_title;
    public static final int edt_track = R.id.edt_track;
    public static final int edt_year = R.id.edt_year;
    public static final int iv_cover = R.id.iv_cover;
    public static final int txt_cover_size = R.id.txt_cover_size;
}
