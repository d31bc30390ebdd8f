package androidx.databinding;

/**
 * The data-binding compiler makes this interface per app from the app's {@code @BindingAdapter} methods; the
 * app's binding adapters are all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
