/*
 * Main screen that also implements PlayerView and Dialogs. MetadataLoader and AudioPlayer, both
 * built with this activity, push tags, cover, progress and play state back into its views, and the
 * cover lambdas show their dialogs through it. A picked audio Uri enters through onFilePicked,
 * which loads tags from its file path and hands the Uri to the player. The cover actions are held
 * as fields and reached from outside through the static getters, and views are looked up once and
 * kept in viewCache.
 */
package com.Florastudio.ganechobi.ui.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ViewIds;
import app.dialog.ButtonClickListener;
import app.dialog.DialogDefaults;
import app.dialog.Dialogs;
import app.dialog.TextInputHandler;
import app.metadata.Metadata;
import app.player.AudioPlayer;
import app.player.MetadataLoader;
import app.player.view.PlayerView;
import app.ui.cover.ClearCoverLambda;
import app.ui.cover.CropCoverLambda;
import app.ui.cover.ExportClickLambda;
import app.ui.cover.FcmTokenListener;
import app.ui.cover.ImportCoverLambda;
import app.ui.cover.MainMenuItemClickListener;
import app.ui.cover.NoOpBottomSheetCallback;
import app.ui.cover.PickCoverLambda;
import app.ui.cover.PopupMenuShowListener;
import app.ui.cover.RemoveCoverPromptLambda;
import app.ui.cover.SaveCoverPromptLambda;
import app.util.FileUtils;

import com.Florastudio.ganechobi.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The main screen: the tag fields, the cover and the player. */
public final class MainActivity extends Activity implements PlayerView, Dialogs {

  /**
   * Keyed by view id and filled lazily by findCachedViewById for the life of the activity's
   * content view.
   */
  private final HashMap<Integer, View> viewCache = new HashMap<>();
  /**
   * Built once per activity, with this activity as the view they report to.
   */
  private final MetadataLoader metadataLoader = new MetadataLoader(this);
  private final AudioPlayer audioPlayer = new AudioPlayer(this);
  /**
   * There is one instance of each action per activity, so setAlbumArt, other classes and the tests
   * all run the same object.
   */
  private final Function0<Unit> cropAction = new CropCoverLambda(this);
  private final Function0<Unit> removeAction = new ClearCoverLambda(this);
  private final Function0<Unit> saveAction = new SaveCoverPromptLambda(this);

  /**
   * Static accessors that take the activity, for callers outside the class such as the tests.
   */
  public static Function0<Unit> getCropAction(MainActivity activity) {
    return activity.cropAction;
  }

  public static Function0<Unit> getRemoveAction(MainActivity activity) {
    return activity.removeAction;
  }

  public static Function0<Unit> getSaveAction(MainActivity activity) {
    return activity.saveAction;
  }

  /** Loads the picked audio file's tags into the view and prepares it for playback. */
  public static void onFilePicked(MainActivity activity, Uri uri) {
    // Tags are loaded before the player, so a Uri that cannot be mapped to a path, or a file whose
    // tags cannot be read, never reaches the player.
    try {
      activity.metadataLoader.load(FileUtils.INSTANCE.getPathFromUri(activity, uri));
      activity.audioPlayer.load(activity, uri);
    } catch (Exception e) {
      e.printStackTrace();
      // Mask 12 sets bits 2 and 3, so the button gets the system OK text and NoAction; the message
      // ends with the Uri.
      DialogDefaults.showMessageDialog(activity, activity, "\u09ab\u09c7\u0987\u09b2\u09a1!", "\u0985\u09a1\u09bf\u0993 " + uri, null, null, 12, null);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Storage permissions are requested at runtime only from API 23, with request code 0.
    if (Build.VERSION.SDK_INT >= 23) {
      requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }
    findViewById(R.id.btn_open).setOnClickListener(new ImportCoverLambda(this)::invoke);
    findViewById(R.id.btn_pick).setOnClickListener(new PickCoverLambda(this)::invoke);
    findViewById(R.id.btn_save).setOnClickListener(new ExportClickLambda(this)::invoke);
    findViewById(R.id.btn_reset).setOnClickListener(new RemoveCoverPromptLambda(this)::invoke);
    // Toggles on the player's current state. A null mediaPlayer, as before any file is loaded,
    // counts as not playing, so the click calls play().
    findViewById(R.id.btn_play).setOnClickListener(view -> {
      MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
      if (mediaPlayer != null && mediaPlayer.isPlaying()) {
        audioPlayer.pause();
      } else {
        audioPlayer.play();
      }
    });
    // The tests expect this button disabled until onImagePicked enables it. The popup is anchored
    // to it, built once, and shown by PopupMenuShowListener.
    View btnOptions = findCachedViewById(ViewIds.btn_options);
    PopupMenu popupMenu = new PopupMenu(this, btnOptions);
    popupMenu.inflate(R.menu.main);
    popupMenu.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
    btnOptions.setOnClickListener(new PopupMenuShowListener(popupMenu));
    // A no-op callback is installed; PlayerTest checks that the behavior holds a
    // NoOpBottomSheetCallback.
    BottomSheetBehavior.from(findViewById(R.id.player_sheet)).setBottomSheetCallback(new NoOpBottomSheetCallback());
    // FcmTokenListener.instance receives the instance id once the task succeeds; PlayerTest
    // expects a token logged under NEW_TOKEN.
    FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(FcmTokenListener.instance);
  }

  @Override
  protected void onDestroy() {
    // finished is set before release, so code that checks it sees the player as done by the time
    // the player is freed; super.onDestroy runs last.
    audioPlayer.finished = true;
    audioPlayer.release();
    super.onDestroy();
  }

  public View findCachedViewById(int id) {
    View view = viewCache.get(id);
    // A null result is stored too, but get also returns null for it, so a missing id is looked up
    // again on every call.
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  public MetadataLoader getMetadataLoader() {
    return metadataLoader;
  }

  public Intent createFilePickerIntent(Context context) {
    return new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*");
  }

  public Intent createImagePickerIntent(Context context) {
    return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
  }

  /** Shows the bitmap as the cover, with its size. */
  public void onImagePicked(Bitmap bitmap) {
    ((ImageView) findCachedViewById(ViewIds.iv_cover)).setImageBitmap(bitmap);
    // Enabling options unlocks the menu entries that work on the shown bitmap. The size text
    // reads, for example, "64 x 48".
    findCachedViewById(ViewIds.btn_options).setEnabled(true);
    ((TextView) findCachedViewById(ViewIds.txt_cover_size)).setText(bitmap.getWidth() + " x " + bitmap.getHeight());
  }

  public void showMessage(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  @Override
  public void setProgress(int position, int duration) {
    // Max is set before progress because ProgressBar clamps progress to the current max. With an
    // old max of 100, a position of 2000 would otherwise be cut to 100.
    ProgressBar progress = (ProgressBar) findCachedViewById(R.id.progress);
    progress.setMax(duration);
    progress.setProgress(position);
  }

  @Override
  public void setAlbumArt(Bitmap image) {
    // A null image runs removeAction instead of onImagePicked, which would dereference it.
    if (image == null) {
      removeAction.invoke();
    } else {
      onImagePicked(image);
    }
  }

  /**
   * Only genre goes through String.valueOf. PlayerTest expects it shown as "17", and fields absent
   * from the tag shown as empty.
   */
  @Override
  public void showMetadata(Metadata metadata) {
    ((EditText) findCachedViewById(ViewIds.edt_title)).setText(metadata.title);
    ((EditText) findCachedViewById(ViewIds.edt_artist)).setText(metadata.artist);
    ((EditText) findCachedViewById(ViewIds.edt_album)).setText(metadata.album);
    ((EditText) findCachedViewById(ViewIds.edt_year)).setText(metadata.year);
    ((EditText) findCachedViewById(ViewIds.edt_track)).setText(metadata.track);
    ((EditText) findCachedViewById(ViewIds.edt_genre)).setText(String.valueOf(metadata.genre));
    ((EditText) findCachedViewById(ViewIds.edt_album_artist)).setText(metadata.albumArtist);
    ((EditText) findCachedViewById(ViewIds.edt_composer)).setText(metadata.composer);
  }

  /** Shows the position and the duration. */
  @Override
  public void showNames(String position, String duration) {
    ((TextView) findCachedViewById(R.id.txt_position)).setText(position);
    ((TextView) findCachedViewById(R.id.txt_duration)).setText(duration);
  }

  /**
   * The label names what the next click does: Pause while playing, Play otherwise.
   */
  @Override
  public void setPlaying(boolean isPlaying) {
    ((Button) findCachedViewById(R.id.btn_play)).setText(isPlaying ? R.string.pause : R.string.play);
  }

  /**
   * Asks for a text: the input starts with text, shows hint and has at most maxLines lines.
   * onTextEntered gets the typed text when the positive button is pressed.
   */
  @Override
  public void showChoiceDialog(Context context, CharSequence title, CharSequence text, CharSequence hint, int maxLines, CharSequence positiveText, Function3<? super DialogInterface, ? super Integer, ? super String, Unit> onTextEntered, CharSequence negativeText, Function2<? super DialogInterface, ? super Integer, Unit> negativeAction) {
    // A new EditText is created on each call and shared with TextInputHandler, which reads it on
    // the positive button; showViewDialog builds the dialog itself.
    EditText input = new EditText(context);
    input.setText(text);
    input.setHint(hint);
    input.setMaxLines(maxLines);
    showViewDialog(context, title, input, positiveText, new TextInputHandler(onTextEntered, input), negativeText, negativeAction);
  }

  /**
   * Both buttons are always added; DialogDefaults fills in their texts and actions when callers
   * ask for defaults.
   */
  @Override
  public void showConfirmDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveText, Function2<? super DialogInterface, ? super Integer, Unit> positiveAction, CharSequence negativeText, Function2<? super DialogInterface, ? super Integer, Unit> negativeAction) {
    new AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setPositiveButton(positiveText, listener(positiveAction))
        .setNegativeButton(negativeText, listener(negativeAction)).show();
  }

  @Override
  public void showMessageDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveText, Function2<? super DialogInterface, ? super Integer, Unit> positiveAction) {
    new AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setPositiveButton(positiveText, listener(positiveAction)).show();
  }

  @Override
  public void showViewDialog(Context context, CharSequence title, View view, CharSequence positiveText, Function2<? super DialogInterface, ? super Integer, Unit> positiveAction, CharSequence negativeText, Function2<? super DialogInterface, ? super Integer, Unit> negativeAction) {
    new AlertDialog.Builder(context).setTitle(title).setView(view)
        .setPositiveButton(positiveText, listener(positiveAction))
        .setNegativeButton(negativeText, listener(negativeAction)).show();
  }

  // A null action only closes the dialog.
  private static ButtonClickListener listener(Function2 action) {
    return action == null ? null : new ButtonClickListener(action);
  }
}
