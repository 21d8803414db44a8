package f.n;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import f.j;

import io.reactivex.functions.Consumer;

/**
 * Stand-in for the activity-result helper library (not served): starts an Intent for a result
 * through a headless fragment added to the activity, and hands the result code and Intent to a
 * consumer as an {@link j}.
 */
public final class a_2<T extends Activity> {
    public final T activity;
    public Intent intent;

    public a_2(T activity) {
        this.activity = activity;
    }

    public a_2<T> a(Intent intent) {
        this.intent = intent;
        return this;
    }

    public void a(Consumer<j> consumer) {
        ResultFragment fragment = new ResultFragment();
        fragment.consumer = consumer;
        activity.getFragmentManager().beginTransaction().add(fragment, "result").commitNow();
        fragment.startActivityForResult(intent, 1);
    }

    /** Receives the result and removes itself. */
    public static final class ResultFragment extends Fragment {
        public Consumer<j> consumer;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commit();
            try {
                consumer.accept(new j(resultCode, data));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
