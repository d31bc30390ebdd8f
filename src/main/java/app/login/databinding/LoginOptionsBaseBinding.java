/*
 * Abstract base for the login-options layout binding. It holds the image and title views that a
 * subclass passes in after mapping the layout, and forwards the local field count to
 * ViewDataBinding.
 */
package app.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LoginOptionsBaseBinding  extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView loginOptionsIv;
    @NonNull
    public final AppCompatTextView loginOptionsTitleTv;

    protected LoginOptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView loginOptionsIv, AppCompatTextView loginOptionsTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginOptionsIv = loginOptionsIv;
        this.loginOptionsTitleTv = loginOptionsTitleTv;
    }

}
