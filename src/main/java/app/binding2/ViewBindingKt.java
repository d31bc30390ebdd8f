package app.binding2;

import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;

import kotlin.Unit;

import io.reactivex.Observable;

public final class ViewBindingKt {
    /**
     * Only forwards to RxView.clicks; the argument is the view observed.
     */
    public static final Observable<Unit> bindView(View clicks) {
        return RxView.clicks(clicks);
    }
}
