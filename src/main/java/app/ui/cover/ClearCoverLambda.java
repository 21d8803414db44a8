/*
 * Blanks the cover area of the main screen: the cover image is made transparent, the options
 * button is disabled and the size label gets fixed text. It takes no argument and returns Unit, so
 * it fits wherever a Kotlin no-argument function is expected.
 */
package app.ui.cover;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ViewIds;

import com.Florastudio.ganechobi.ui.view.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Lambda function that removes the cover art on the UI. */
public final class ClearCoverLambda extends Lambda<Unit> implements Function0<Unit> {

  public final MainActivity activity;

  public ClearCoverLambda(MainActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Unit invoke() {
    ImageView ivCover;
    Button btnOptions;
    TextView txtCoverSize;

    ivCover = (ImageView) this.activity.findCachedViewById(ViewIds.iv_cover);
    // A color resource gives the view a ColorDrawable rather than a BitmapDrawable, so
    // SaveTagsAction and SaveCoverLambda later find no cover bitmap.
    ivCover.setImageResource(android.R.color.transparent);
    btnOptions = (Button) this.activity.findCachedViewById(ViewIds.btn_options);
    Intrinsics.checkExpressionValueIsNotNull(btnOptions, "btn_options");
    btnOptions.setEnabled(false);
    txtCoverSize = (TextView) this.activity.findCachedViewById(ViewIds.txt_cover_size);
    Intrinsics.checkExpressionValueIsNotNull(txtCoverSize, "txt_cover_size");
    // Fixed text stands in for the size readout while no image is shown.
    txtCoverSize.setText("\u0995\u09cb\u09a8\u09cb \u099b\u09ac\u09bf \u09a8\u09c7\u0987");
    return Unit.INSTANCE;
  }
}
