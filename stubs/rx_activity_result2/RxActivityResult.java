// Stand-in for RxActivityResult (com.github.VictorAlbertos.RxActivityResult:rx_activity_result2, JitPack only):
// starts the intent through the fragment's ActivityResultRegistry and emits the activity's result once.
package rx_activity_result2;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public final class RxActivityResult {

    private static final AtomicInteger nextKey = new AtomicInteger();

    private RxActivityResult() {
    }

    public static <T extends Fragment> Builder<T> on(T fragment) {
        return new Builder<>(fragment);
    }

    public static final class Builder<T extends Fragment> {
        private final T fragment;

        Builder(T fragment) {
            this.fragment = fragment;
        }

        /** Launches the intent on subscription; emits its result and completes. */
        public Observable<Result<T>> startIntent(Intent intent) {
            return Observable.create(emitter -> {
                String key = "rx_activity_result_" + nextKey.incrementAndGet();
                ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
                launcher[0] = fragment.requireActivity().getActivityResultRegistry().register(key,
                        new ActivityResultContracts.StartActivityForResult(), activityResult -> {
                            launcher[0].unregister();
                            // This always emits the fragment captured at subscription; the library
                            // hands back the current instance if the fragment was recreated
                            // meanwhile.
                            emitter.onNext(new Result<>(fragment, activityResult.getResultCode(), activityResult.getData()));
                            emitter.onComplete();
                        });
                emitter.setCancellable(() -> launcher[0].unregister());
                launcher[0].launch(intent);
            });
        }
    }
}
