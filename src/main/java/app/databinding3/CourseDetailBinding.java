/*
 * Fills a course-detail screen from a CatalogContentVo and forwards rebinds to one included layout
 * binding. Setting content or calling invalidateAll sets bits in dirtyFlags and schedules a
 * rebind. executeBindings then copies and clears those bits under the lock, reads the content
 * fields once and formats the publish date. It writes the values into the text and image views,
 * then runs the included binding's own pending work. A viewModel change reported by the included
 * binding only sets a bit that leaves these views untouched.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.caltavik.android.vos.content.CatalogContentVo;
import com.caltavik.android.widgets.FlowTextView;
import app.quaranex.widgets.ErrorStateBinding;
import app.util.DateTimeUtils;
import app.util.LearningViews;
import app.ui.ImageViewKt;
import adapters.TextBindingAdapters;
import binding.BR;
import com.caltavik.content.R;

public class CourseDetailBinding extends CatalogContentBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout rootFrame;

    @Nullable
    private final AppCompatTextView titleView;

    /**
     * Bit 0x1 means the included binding's viewModel changed, 0x2 means content was set, and 0x4
     * means a full invalidation. The -1 start is replaced by 0x4 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(17);
        // Slot 0, the root, contains the retry_screen layout, whose binding lands in slot 7 of the
        // mapped array.
        sIncludes.setIncludes(0, new String[]{"retry_screen"}, new int[]{7}, new int[]{R.layout.retry_screen});
        // Views found by id take slots 8 to 16. Slots 1 to 6 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataView, 8);
        sViewsWithIds.put(R.id.courseTitleTextView, 9);
        sViewsWithIds.put(R.id.divider1, 10);
        sViewsWithIds.put(R.id.divider2, 11);
        sViewsWithIds.put(R.id.courseDetailTextView, 12);
        sViewsWithIds.put(R.id.instructorHeaderTextView, 13);
        sViewsWithIds.put(R.id.skillHeaderTextView, 14);
        sViewsWithIds.put(R.id.tagView, 15);
        sViewsWithIds.put(R.id.startWelbeTra, 16);
    }

    public CourseDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 17-slot array of views and included
        // bindings. The private constructor casts each entry by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CourseDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FlowTextView) bindings[12], (AppCompatTextView) bindings[9],
                (CoordinatorLayout) bindings[8], (View) bindings[10], (View) bindings[11],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[14],
                (MaterialButton) bindings[16], (ChipGroup) bindings[15], (AppCompatTextView) bindings[1],
                (ErrorStateBinding) bindings[7]);
        // The layout used view tags to locate these views, so each tag is cleared once its view is
        // captured.
        this.durationText.setTag(null);
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleView = (AppCompatTextView) bindings[5];
        this.titleView.setTag(null);
        this.thumbnail.setTag(null);
        this.statusText.setTag(null);
        // Attaches the included binding to this one, so its changes and rebinds go through this
        // parent.
        setContainedBinding(this.itemModel);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds all views even before any content is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing earlier bits with 0x4, which the 0x6 mask in
            // executeBindings accepts. The included binding is invalidated as well, so both
            // refresh together.
            this.dirtyFlags = 0x4;
        }
        itemModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the included one is enough to return true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (itemModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, as set by the count of 1 in the constructor,
        // so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingViewModel((ErrorStateBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingViewModel(ErrorStateBinding ViewModel, int fieldId) {
        // Only a change to the viewModel property sets bit 0x1 and returns true to request a
        // rebind.
        if (fieldId == BR.viewModel) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.content is accepted. Returning false for any other id tells the caller the
        // variable does not belong to this layout.
        if (BR.content == variableId) {
            setContent((CatalogContentVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContent(@Nullable CatalogContentVo Content) {
        this.content = Content;
        synchronized (this) {
            // The bit is ORed in, so a pending full invalidation (0x4) is kept.
            this.dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset together under the lock. A setter that runs after this
        // point keeps its bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CatalogContentVo content = this.content;
        String titleViewJavaLangStringFormatTitleViewGetResourcesGetStringR_String_ReleaseDateFormatLongContentGetPublishedAt = null;
        String formatDateMediumContentGetPublishedAt = null;
        String contentGetThumbnail = null;
        String contentGetLevel = null;
        String contentGetAuthors = null;
        String contentGetTitle = null;
        long contentGetPublishedAt = 0;
        int durationTextBindingDurationCatalogContentVoGetTimeToCompleteContentGetTimeToComplete = 0;

        // Mask 0x6 covers content (0x2) and invalidation (0x4) but not 0x1. For example, flags 0x1
        // give 0x1 & 0x6 = 0, so only the included binding below is rebound.
        if ((dirtyFlags & 0x6) != 0) {

            // With null content every local keeps its default: the strings stay null and
            // publishedAt stays 0. That 0 is still formatted below, so titleView gets a
            // release-date text built from time 0.
            if (content != null) {
                // read content.timeToComplete
                durationTextBindingDurationCatalogContentVoGetTimeToCompleteContentGetTimeToComplete = content.getTimeToComplete();
                // read content.thumbnail
                contentGetThumbnail = content.getThumbnail();
                // read content.level
                contentGetLevel = content.getLevel();
                // read content.authors
                contentGetAuthors = content.getAuthors();
                // read content.title
                contentGetTitle = content.getTitle();
                // read content.publishedAt
                contentGetPublishedAt = content.getPublishedAt();
            }

            formatDateMediumContentGetPublishedAt = DateTimeUtils.formatDateMedium(contentGetPublishedAt);

            // The release_date string resource is the format pattern, and the medium-formatted
            // date is its argument.
            titleViewJavaLangStringFormatTitleViewGetResourcesGetStringR_String_ReleaseDateFormatLongContentGetPublishedAt = String.format(titleView.getResources().getString(R.string.release_date), formatDateMediumContentGetPublishedAt);
        }
        if ((dirtyFlags & 0x6) != 0) {

            // durationText gets timeToComplete through bindScoreText, authorText gets authors,
            // dateText gets level, titleView gets the release-date text, thumbnail loads the
            // thumbnail value and statusText gets title.
            LearningViews.bindScoreText(this.durationText, durationTextBindingDurationCatalogContentVoGetTimeToCompleteContentGetTimeToComplete);
            TextBindingAdapters.setText(this.authorText, contentGetAuthors);
            TextBindingAdapters.setText(this.dateText, contentGetLevel);
            TextBindingAdapters.setText(this.titleView, titleViewJavaLangStringFormatTitleViewGetResourcesGetStringR_String_ReleaseDateFormatLongContentGetPublishedAt);
            ImageViewKt.loadImage(this.thumbnail, contentGetThumbnail);
            TextBindingAdapters.setText(this.statusText, contentGetTitle);
        }
        // Runs outside the mask, so the included binding's pending work is done on every pass.
        executeBindingsOn(itemModel);
    }

}
