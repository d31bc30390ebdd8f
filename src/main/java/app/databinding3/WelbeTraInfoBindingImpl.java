/*
 * Implements the summary card binding. setWelbeTra, or setVariable with BR.item, stores a
 * SummaryItem, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. On a pass
 * with either bit set, executeBindings reads the item's text fields and id, derives three
 * visibilities and a placeholder from them, then writes all seven child views at once. The id
 * decides the card kind by matching the names of SummaryCardType.SERIES and CERTIFICATE, and an
 * empty subtitle hides subtitleView.
 */
package app.databinding3;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import app.entity.summary.SummaryCardType;
import app.entity.summary.SummaryItem;
import app.ui.ImageViewKt;
import app.ui.SeriesPlaceholder;
import com.caltavik.android.widgets.PlaceholderImages;

public class WelbeTraInfoBindingImpl extends WelbeTraInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No id-only views: every mapped view has a binding expression, so no id table is needed.
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    /**
     * Kept private because only this class uses it; its visibility follows the CERTIFICATE match.
     */
    private final AppCompatImageView badgeView;
    private long dirtyFlags = -1;

    public WelbeTraInfoBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 test in executeBindings, forcing a full rebind.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean found = false;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (BR.item == variableId) {
            setWelbeTra((SummaryItem) variable);
            found = true;
        }
        return found;
    }

    public void setWelbeTra(SummaryItem welbeTra) {
        this.welbeTra = welbeTra;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the scheduled pass finds it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step; a setter running during the pass sets
            // its bit again and gets a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SummaryItem welbeTra = this.welbeTra;
        java.lang.String welbeTraActionName = null;
        java.lang.String welbeTraSubTitle = null;
        java.lang.String welbeTraTitle = null;
        java.lang.String welbeTraObjectType = null;
        java.lang.String welbeTraId = null;
        java.lang.String welbeTraBody = null;
        int subTitleVisibility = 0;
        int seriesVisibility = 0;
        int certificateVisibility = 0;
        int placeholder = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // name() yields the constant names, so the id must equal "SERIES" or "CERTIFICATE"
            // exactly, case included.
            java.lang.String seriesName = SummaryCardType.SERIES.name();
            java.lang.String certificateName = SummaryCardType.CERTIFICATE.name();

            if (welbeTra != null) {
                welbeTraActionName = welbeTra.getActionName();
                welbeTraSubTitle = welbeTra.getSubTitle();
                welbeTraTitle = welbeTra.getTitle();
                // welbeTraObjectType also reads getSubTitle(), so subtitleView and nameView both
                // show the subtitle text.
                welbeTraObjectType = welbeTra.getSubTitle();
                welbeTraId = welbeTra.getId();
                welbeTraBody = welbeTra.getBody();
            }

            // TextUtils.isEmpty treats null and zero length alike, so a missing item or subtitle
            // hides subtitleView; likewise a null id fails both equals checks below, so no details
            // view, no badge and the default placeholder.
            boolean subTitleEmpty = TextUtils.isEmpty(welbeTraSubTitle);
            // the id is compared by value with the enum constant names
            boolean isSeries = seriesName.equals(welbeTraId);
            boolean isCertificate = certificateName.equals(welbeTraId);
            if((dirtyFlags & 0x3L) != 0) {
                if(subTitleEmpty) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isSeries) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isCertificate) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Example: an id of "SERIES" with a non-empty subtitle gives subtitle VISIBLE, details
            // VISIBLE, the series placeholder and badge GONE; an id of "CERTIFICATE" gives details
            // GONE, the default placeholder and badge VISIBLE.
            subTitleVisibility = subTitleEmpty ? View.GONE : View.VISIBLE;
            seriesVisibility = isSeries ? View.VISIBLE : View.GONE;
            placeholder = isSeries ? SeriesPlaceholder.placeholderResId() : PlaceholderImages.getDefaultPlaceholder();
            certificateVisibility = isCertificate ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Field-to-view pairing: titleView shows getActionName(), nameView getSubTitle() and
            // statusView getTitle().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, welbeTraActionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, welbeTraObjectType);
            this.subtitleView.setVisibility(subTitleVisibility);
            this.detailsLayout.setVisibility(seriesVisibility);
            // getBody() is handed to loadImageWithSize as the image source, together with the
            // placeholder chosen above.
            ImageViewKt.loadImageWithSize(this.thumbnailView, welbeTraBody, 8, placeholder);
            this.badgeView.setVisibility(certificateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, welbeTraSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, welbeTraTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private WelbeTraInfoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order: 7 titleView, 6 subtitleView, 4 detailsLayout, 2 thumbnailView, 5 nameView, 1
        // statusView; slot 3 is the badge and slot 0 the root, both kept in this class.
        super(dataBindingComponent, view, 0, (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6],
                (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[1]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailsLayout.setTag(null);
        this.thumbnailView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        badgeView = (AppCompatImageView) bindings[3];
        badgeView.setTag(null);
        this.nameView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observable fields to react to.
        return false;
    }
}
