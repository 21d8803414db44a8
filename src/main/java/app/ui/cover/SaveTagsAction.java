/*
 * Writes the main screen's text fields and cover into the loaded MP3's ID3v2 tag, then saves the
 * file to a given path. Title, artist, album, year, track and genre are always set, while album
 * artist and composer are set only when non-empty. The cover frame is replaced or cleared, and the
 * file is saved through the Mp3File held by the activity's MetadataLoader. FileOverwriteLambda
 * calls saveTags with the chosen path, and RenameFileLambda calls it with a temporary path. A
 * completed save shows a message, and a save that did not complete shows a failure dialog.
 */
package app.ui.cover;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import app.ViewIds;
import app.dialog.DialogDefaults;
import app.player.MetadataLoader;

import com.Florastudio.ganechobi.ui.view.MainActivity;
import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.Mp3File;

import java.io.ByteArrayOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Saves the edited tags and cover into the audio file's meta data. */
public final class SaveTagsAction extends Lambda implements Function2 {

  /**
   * Gives access to the activity, whose views and MetadataLoader are read on each save.
   */
  public final ExportClickLambda owner;

  public SaveTagsAction(ExportClickLambda owner) {
    super(2);
    this.owner = owner;
  }

  /**
   * path is where the file is written, and fakeName appears only in the result messages. This lets
   * RenameFileLambda write to a temporary file while reporting the final name. Both must be
   * non-null.
   */
  public void saveTags(String path, String fakeName) {
    Mp3File it;
    String title;
    String artist;
    String album;
    String year;
    String track;
    int genre;
    String albumArtist;
    String composer;
    if (path == null) {
      Intrinsics.checkParameterIsNotNull(path, "path");
      throw null;
    }

    if (fakeName == null) {
      Intrinsics.checkParameterIsNotNull(fakeName, "fakeName");
      throw null;
    }

    EditText edtTitle = (EditText) this.owner.activity.findCachedViewById(ViewIds.edt_title);
    Intrinsics.checkExpressionValueIsNotNull(edtTitle, "edt_title");
    // Field text is read as-is with no trimming, so leading or trailing spaces end up in the tag.
    title = edtTitle.getText().toString();
    EditText edtArtist = (EditText) this.owner.activity.findCachedViewById(ViewIds.edt_artist);
    Intrinsics.checkExpressionValueIsNotNull(edtArtist, "edt_artist");
    artist = edtArtist.getText().toString();
    EditText edtAlbum = (EditText) this.owner.activity.findCachedViewById(ViewIds.edt_album);
    Intrinsics.checkExpressionValueIsNotNull(edtAlbum, "edt_album");
    album = edtAlbum.getText().toString();
    EditText edtYear = (EditText) this.owner.activity.findCachedViewById(ViewIds.edt_year);
    Intrinsics.checkExpressionValueIsNotNull(edtYear, "edt_year");
    year = edtYear.getText().toString();
    EditText edtTrack = (EditText) this.owner.activity.findCachedViewById(ViewIds.edt_track);
    Intrinsics.checkExpressionValueIsNotNull(edtTrack, "edt_track");
    track = edtTrack.getText().toString();
    EditText edtGenre = (EditText) this.owner.activity.findCachedViewById(ViewIds.edt_genre);
    Intrinsics.checkExpressionValueIsNotNull(edtGenre, "edt_genre");
    // Genre must be an integer. Empty or non-numeric text throws NumberFormatException before
    // anything is written; it is caught here, and the save shows the failure dialog instead.
    boolean genreRead = true;
    try {
      genre = Integer.parseInt(edtGenre.getText().toString());
    } catch (NumberFormatException exception) {
      genre = -1;
      genreRead = false;
    }
    EditText edtAlbumArtist =
        (EditText) this.owner.activity.findCachedViewById(ViewIds.edt_album_artist);
    Intrinsics.checkExpressionValueIsNotNull(edtAlbumArtist, "edt_album_artist");
    albumArtist = edtAlbumArtist.getText().toString();
    EditText edtComposer = (EditText) this.owner.activity.findCachedViewById(ViewIds.edt_composer);
    Intrinsics.checkExpressionValueIsNotNull(edtComposer, "edt_composer");
    composer = edtComposer.getText().toString();
    // These checks reject null field text before the tag is touched, so a failure here leaves the
    // loaded file's tag unchanged.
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


    // The Mp3File belongs to the MetadataLoader, so the edits below change its in-memory tag even
    // when the save later fails.
    MetadataLoader metadataLoader = this.owner.activity.getMetadataLoader();

    ImageView ivCover = (ImageView) this.owner.activity.findCachedViewById(ViewIds.iv_cover);
    Intrinsics.checkExpressionValueIsNotNull(ivCover, "iv_cover");
    Drawable drawable = ivCover.getDrawable();
    // Only a BitmapDrawable counts as a cover; a ColorDrawable, such as the transparent color set
    // by ClearCoverLambda, yields null and leads to removal of the cover frame.
    BitmapDrawable bitmapDrawable = (BitmapDrawable) (!(drawable instanceof BitmapDrawable) ? null : drawable);
    Bitmap cover = bitmapDrawable != null ? bitmapDrawable.getBitmap() : null;

    // When no file is loaded, nothing is written and the failure dialog is shown.
    // The same holds when the genre is no number.
    Mp3File tag = genreRead ? metadataLoader.file : null;
    // Stays false on every path that does not complete it.save, which selects the failure dialog
    // at the end.
    boolean saved = false;
    if (tag != null) {
      it = tag;

      ID3v2 id3v2Tag;
      id3v2Tag = it.getId3v2Tag();
      Intrinsics.checkExpressionValueIsNotNull(id3v2Tag, "it.id3v2Tag");
      // Each setter fetches the tag again and checks it for null, so a file without an ID3v2 tag
      // throws at the first check instead of reaching the failure dialog.
      id3v2Tag.setTitle(title);
      id3v2Tag = it.getId3v2Tag();
      Intrinsics.checkExpressionValueIsNotNull(id3v2Tag, "it.id3v2Tag");
      id3v2Tag.setArtist(artist);
      id3v2Tag = it.getId3v2Tag();
      Intrinsics.checkExpressionValueIsNotNull(id3v2Tag, "it.id3v2Tag");
      id3v2Tag.setAlbum(album);
      id3v2Tag = it.getId3v2Tag();
      Intrinsics.checkExpressionValueIsNotNull(id3v2Tag, "it.id3v2Tag");
      id3v2Tag.setYear(year);
      id3v2Tag = it.getId3v2Tag();
      Intrinsics.checkExpressionValueIsNotNull(id3v2Tag, "it.id3v2Tag");
      id3v2Tag.setTrack(track);
      id3v2Tag = it.getId3v2Tag();
      Intrinsics.checkExpressionValueIsNotNull(id3v2Tag, "it.id3v2Tag");
      // The parsed integer goes in with no range check here; typing 17 calls setGenre(17).
      id3v2Tag.setGenre(genre);
      ID3v2 id3v2tag = it.getId3v2Tag();
      Intrinsics.checkExpressionValueIsNotNull(id3v2tag, "it.id3v2Tag");
      ID3v2 id3v2 = id3v2tag;
      // An empty album artist or composer leaves the existing tag value in place rather than
      // clearing it.
      if (albumArtist.length() > 0) {
        ID3v2 tempObj;

        tempObj = id3v2;
        tempObj.setAlbumArtist(albumArtist);
      }
      id3v2tag = it.getId3v2Tag();
      Intrinsics.checkExpressionValueIsNotNull(id3v2tag, "it.id3v2Tag");
      if (composer.length() > 0) {
        ID3v2 tempObj;

        tempObj = id3v2tag;
        tempObj.setComposer(composer);
      }

      // With no cover bitmap, the cover frame is removed. The key is PIC in an ID3v2.2 tag and APIC
      // otherwise.
      if (cover == null) {
        ID3v2 abstractID3v2tag;
        {
          abstractID3v2tag = it.getId3v2Tag();
          if (abstractID3v2tag.getAlbumImage() != null) {
            ID3v2 tempObj;

            tempObj = abstractID3v2tag;
            tempObj.clearAlbumImage();
          }
        }
      } else {
        Bitmap bitmap = cover;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The bitmap is re-encoded as JPEG at quality 100 whatever its source format, so a PNG
        // cover, for example, is stored as JPEG bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(byteArray, "stream.toByteArray()");
        ID3v2 coverTag = it.getId3v2Tag();
        coverTag.setAlbumImage(byteArray, "image/jpg");
      }

      // Any exception from saving, such as an unwritable path, is printed and leaves saved false,
      // so the user sees the failure dialog naming fakeName.
      try {
        it.save(path);
        saved = true;
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }

    // A completed save gives a short message. Every other outcome that gets this far, including no
    // loaded file and a non-numeric genre, ends in the same failure dialog.
    if (saved) {
      MainActivity mainActivity = this.owner.activity;
      mainActivity.showMessage(mainActivity,
          "\u0985\u09a1\u09bf\u0993 \u09b8\u09c7\u09ad \u09b9\u09df\u09c7\u099b\u09c7 \u098f\u0987 \u09b2\u09cb\u0995\u09c7\u09b6\u09a8\u09c7 "
              + fakeName);
    } else {
      MainActivity mainActivity2 = this.owner.activity;
      DialogDefaults.showMessageDialog(
          mainActivity2,
          mainActivity2,
              "\u09ab\u09c7\u0987\u09b2\u09a1!",
              "\u0985\u09a1\u09bf\u0993 \u09b8\u09c7\u09ad \u0995\u09b0\u09a4\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u099a\u09cd\u099b\u09c7 "
                  + fakeName + ".",
          null,
          null,
          12,
          null);
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // Kotlin function entry point: both arguments are cast to String, so another type throws
    // ClassCastException. The call maps onto saveTags(path, fakeName).
    saveTags((String) p1, (String) p2);
    return Unit.INSTANCE;
  }
}
