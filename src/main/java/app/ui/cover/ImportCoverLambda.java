/*
 * Click handler that hides the announce banner and launches the intent from
 * MainActivity.createFilePickerIntent. The result goes to UriResultCallback, which passes the
 * chosen Uri to MainActivity.onFilePicked.
 */
package app.ui.cover;

import android.view.View;
import android.widget.LinearLayout;

import app.ViewIds;

import com.Florastudio.ganechobi.ui.view.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Lambda function that triggers the action. */
public final class ImportCoverLambda extends Lambda<Unit> implements Function1<View, Unit> {

  public final MainActivity activity;

  public ImportCoverLambda(MainActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Unit invoke(View view) {
    LinearLayout announce;

    if (view == null) {
      Intrinsics.checkParameterIsNotNull(view, "it");
      throw null;
    }
    announce = (LinearLayout) this.activity.findCachedViewById(ViewIds.announce);
    Intrinsics.checkExpressionValueIsNotNull(announce, "announce");
    // 8 is View.GONE, so the banner is hidden and gives up its layout space.
    announce.setVisibility(8);

    // UriResultCallback keeps this lambda as its owner and reaches the activity through it.
    new f.n.a_2<>(this.activity)
        .a(this.activity.createFilePickerIntent(this.activity))
        .a(new UriResultCallback<>(this));
    return Unit.INSTANCE;
  }
}
