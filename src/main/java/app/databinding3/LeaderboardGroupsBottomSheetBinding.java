/*
 * Abstract binding for the leaderboard_groups_bottomsheet layout that exposes a groups list, a
 * close button and a title text view as public final fields. The three-argument inflate fills in
 * DataBindingUtil's default component and delegates to the four-argument overload. That overload
 * calls inflateInternal for the layout and returns the result typed as this class. The class
 * declares no bindable variables.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.content.R;

public abstract class LeaderboardGroupsBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final MTRecyclerView groupsList;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Subclasses pass the list, the close button and the title in that order.
     */
    protected LeaderboardGroupsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MTRecyclerView groupsList, AppCompatImageButton closeButton, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupsList = groupsList;
        this.closeButton = closeButton;
        this.titleText = titleText;
    }

    /**
     * The parent may be null; in that case attachToRoot has no effect on the inflated view.
     */
    @NonNull
    public static LeaderboardGroupsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload for a caller-supplied binding component.
     */
    @Deprecated
    @NonNull
    public static LeaderboardGroupsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LeaderboardGroupsBottomSheetBinding>inflateInternal(inflater, R.layout.leaderboard_groups_bottomsheet, root, attachToRoot, component);
    }
}
