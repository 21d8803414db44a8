/*
 * Success listener for a Firebase instance-id request: it reads the token from the result and
 * writes it to the log at error level under the tag NEW_TOKEN. It holds no state, and the static
 * field offers one shared instance.
 */
package app.ui.cover;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

import kotlin.jvm.internal.Intrinsics;

/** Instance id listener. */
public final class FcmTokenListener<TResult> implements OnSuccessListener<InstanceIdResult> {

  public static final FcmTokenListener instance = new FcmTokenListener<>();

  @Override
  public void onSuccess(InstanceIdResult instanceIdResult) {
    Intrinsics.checkExpressionValueIsNotNull(instanceIdResult, "instanceIdResult");
    String newToken = instanceIdResult.getToken();
    Intrinsics.checkExpressionValueIsNotNull(newToken, "instanceIdResult.token");
    Log.e("NEW_TOKEN", newToken);
  }
}
