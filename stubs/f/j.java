package f;

import android.content.Intent;

/** Stand-in for the activity-result helper library's result (not served): a result code and Intent. */
public final class j {
    public final int a;
    public final Intent b;

    public j(int resultCode, Intent data) {
        this.a = resultCode;
        this.b = data;
    }
}
