/*
 * Holds the views of the caption sheet layout. The private constructor finds each one once by id,
 * and only inflate can create the binding. Fields marked nullable come back null when the inflated
 * layout has no view with that id, so callers must check them; the non-null ones are assumed
 * present. The speed options are stored under field names that differ from their layout ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltavik.android.mediaplayer.R;
import com.caltavik.android.mediaplayer.UnderlinedTextView;

/**
 * The view binding of layout/caption_sheet, the player's settings sheet: quality and speed options,
 * and the captions entry with its list.
 */
public final class CaptionSheetBinding implements ViewBinding {

    /**
     * The inflated layout's top view, which getRoot returns.
     */
    @NonNull
    private final View rootView;

    @Nullable
    public final View backButton;

    @Nullable
    public final TextView titleText;

    @NonNull
    public final View closeButton;

    @Nullable
    public final View mainSettingsView;

    @NonNull
    public final TextView qualityLabel;

    @NonNull
    public final View qualityGroup;

    @NonNull
    public final UnderlinedTextView low;

    @NonNull
    public final UnderlinedTextView mid;

    @NonNull
    public final UnderlinedTextView high;

    @NonNull
    public final UnderlinedTextView slowSpeed;

    @NonNull
    public final UnderlinedTextView normalSpeed;

    @NonNull
    public final UnderlinedTextView fastSpeed;

    @NonNull
    public final UnderlinedTextView veryFastSpeed;

    /**
     * The captions group, its value text and its list are all nullable, so a layout without them
     * still binds, with these fields left null.
     */
    @Nullable
    public final View captionsGroup;

    @Nullable
    public final TextView captionValue;

    @Nullable
    public final RecyclerView captionsList;

    /**
     * Every lookup runs once, here, and no field is looked up again later.
     */
    private CaptionSheetBinding(@NonNull View rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.backButton);
        titleText = rootView.findViewById(R.id.titleText);
        closeButton = rootView.findViewById(R.id.closeButton);
        mainSettingsView = rootView.findViewById(R.id.mainSettingsView);
        qualityLabel = rootView.findViewById(R.id.qualityLabel);
        qualityGroup = rootView.findViewById(R.id.qualityGroup);
        low = rootView.findViewById(R.id.low);
        mid = rootView.findViewById(R.id.mid);
        high = rootView.findViewById(R.id.high);
        // The speed options carry the ids the player's click listener tells them apart by.
        slowSpeed = rootView.findViewById(R.id.slow);
        normalSpeed = rootView.findViewById(R.id.normal);
        fastSpeed = rootView.findViewById(R.id.fast);
        veryFastSpeed = rootView.findViewById(R.id.very_fast);
        captionsGroup = rootView.findViewById(R.id.captionsGroup);
        captionValue = rootView.findViewById(R.id.captionValue);
        captionsList = rootView.findViewById(R.id.captionsList);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CaptionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent to build the layout params, and it
        // returns the new view itself rather than parent, so the binding wraps the sheet's own
        // root.
        View root = inflater.inflate(R.layout.caption_sheet, parent, false);
        // Attaching by hand keeps that root; parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return new CaptionSheetBinding(root);
    }
}
