package coaching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.caltavik.coaching.reviewer.R;

/**
 * The view binding of layout/reopen_confirm, the content of the sheet that asks before a closed
 * coaching session is reopened: its description.
 */
public final class ReopenConfirmBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView descriptionText;

    private ReopenConfirmBinding(@NonNull View rootView) {
        this.rootView = rootView;
        descriptionText = rootView.findViewById(R.id.descriptionText);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReopenConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return new ReopenConfirmBinding(inflater.inflate(R.layout.reopen_confirm, null, false));
    }
}
