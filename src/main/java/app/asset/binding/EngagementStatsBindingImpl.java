/*
 * Copies an AssetInsightsVo into the engagement layout. Three texts come from the external
 * engagement summary, a total-rating text and the user's rating come from the overall rating, and
 * four counts come from the overall engagement. setItem or invalidateAll sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the lock, reads each
 * value with a null check at every level, and writes all nine views together.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.equip.R;

import app.asset.AssetInsightsVo;
import app.asset.AssetOverallEngagementVo;
import app.asset.AssetOverallRatingVo;
import app.asset.EngagementSummary;
import adapters.RatingBindings;
import adapters.TextBindingAdapters;
import bindingids.BR;

public class EngagementStatsBindingImpl extends EngagementStatsBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    /**
     * Starts with all bits set, and the constructor's invalidateAll sets it to 2. Bit 1 marks a
     * new item and bit 2 a full invalidation, and both lead to the same complete rebind.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // Slots 10 to 25 are found by id and are only exposed through the base class. Slots 1 to 9
        // are the views this class writes, and slot 0 is the root layout.
        viewIndexById.put(R.id.titleInsights, 10);
        viewIndexById.put(R.id.overallEngagementTv, 11);
        viewIndexById.put(R.id.overallEngagementView, 12);
        viewIndexById.put(R.id.overallEngagementShare, 13);
        viewIndexById.put(R.id.overallEngagementDownload, 14);
        viewIndexById.put(R.id.overallEngagementBookmark, 15);
        viewIndexById.put(R.id.overAllEngagementBarrier, 16);
        viewIndexById.put(R.id.externalEngagementTv, 17);
        viewIndexById.put(R.id.externalEngagementView, 18);
        viewIndexById.put(R.id.externalEngagementDownload, 19);
        viewIndexById.put(R.id.externalEngagementRowOne, 20);
        viewIndexById.put(R.id.externalEngagementTime, 21);
        viewIndexById.put(R.id.externalEngagementBarrier, 22);
        viewIndexById.put(R.id.overallRatingTv, 23);
        viewIndexById.put(R.id.overAllRatingStar, 24);
        viewIndexById.put(R.id.yourRatingTv, 25);
    }

    public EngagementStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 26 slots, indices 0 to 25, matching the highest index registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includes, viewIndexById));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the item variable is handled, and other ids return false. A value that is not an
        // AssetInsightsVo fails the cast.
        if (BR.item == variableId) {
            setItem((AssetInsightsVo) value);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(AssetInsightsVo item) {
        this.item = item;
        synchronized (this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags,
            // so a change made mid-rebind triggers another pass.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults stay whenever an object on the path is null: every text becomes null and
        // the rating bar gets 0.0.
        float myRating = 0.0f;
        AssetInsightsVo item = this.item;
        String headerText = null;
        String overallRowText = null;
        String overallTimeText = null;
        String totalRating = null;
        String bookmarkCount = null;
        String downloadCount = null;
        String shareCount = null;
        String viewCount = null;
        if ((dirtyFlags & 3) != 0) {
            EngagementSummary externalEngagement;
            AssetOverallRatingVo overallRating;
            AssetOverallEngagementVo overallEngagement;

            // Each sub-object is null-checked on its own, so one missing part does not blank the
            // others. Example: if getOverallRatingVo() returns null, the four counts still show,
            // overallRatingValueTv is set to null and the rating bar to 0.0.
            if (item != null) {
                externalEngagement = item.getExternalEngagementVo();
                overallRating = item.getOverallRatingVo();
                overallEngagement = item.getOverallEngagementVo();
            } else {
                externalEngagement = null;
                overallRating = null;
                overallEngagement = null;
            }
            if (externalEngagement != null) {
                overallRowText = externalEngagement.getOverallRowText();
                overallTimeText = externalEngagement.getOverallTimeText();
                headerText = externalEngagement.getHeaderText();
            }
            if (overallRating != null) {
                 myRating = overallRating.getMyRating();
                 totalRating = overallRating.getTotalRating();

            }
            if (overallEngagement != null) {
                bookmarkCount = overallEngagement.getBookmarkCount();
                shareCount = overallEngagement.getShareCount();
                downloadCount = overallEngagement.getDownloadCount();
                viewCount = overallEngagement.getViewCount();
            }
        }
        // Destinations by value: bookmarkCount goes to overallEngagementCountTv, downloadCount to
        // overallEngagementLabelTv, shareCount to titleTv and viewCount to titleValueTv. The three
        // summary texts go to headerTv, overallRowTv and overallTimeTv.
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapters.setText(this.headerTv, headerText);
            TextBindingAdapters.setText(this.overallRowTv, overallRowText);
            TextBindingAdapters.setText(this.overallTimeTv, overallTimeText);
            TextBindingAdapters.setText(this.overallRatingValueTv, totalRating);
            TextBindingAdapters.setText(this.overallEngagementCountTv, bookmarkCount);
            TextBindingAdapters.setText(this.overallEngagementLabelTv, downloadCount);
            TextBindingAdapters.setText(this.titleTv, shareCount);
            TextBindingAdapters.setText(this.titleValueTv, viewCount);
            RatingBindings.setRating(yourRatingBar, myRating);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, that is, from setItem or invalidateAll until the next
        // executeBindings.
        synchronized (this) {
            boolean z;
            if (mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    private EngagementStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers must follow the base constructor's parameter order. For example, slot 9
        // is cast to AppCompatRatingBar and becomes yourRatingBar, and slot 20, found by the id
        // externalEngagementRowOne, is cast to Barrier.
        super(bindingComponent, root, 0, (Barrier) bindings[22], (AppCompatImageView) bindings[19], (AppCompatTextView) bindings[6], (Barrier) bindings[20],
                (AppCompatImageView) bindings[21], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[17],
                (AppCompatImageView) bindings[18], (AppCompatTextView) bindings[5], (Barrier) bindings[16], (AppCompatImageView) bindings[24],
                (AppCompatTextView) bindings[8], (AppCompatImageView) bindings[15], (AppCompatTextView) bindings[4],
                (AppCompatImageView) bindings[14], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[13],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[11], (AppCompatImageView) bindings[12],
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[23], (AppCompatRatingBar) bindings[9],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[25]);
        // Tags are cleared on the root and the nine views that executeBindings writes, but not on
        // the id-located slots 10 to 25.
        headerTv.setTag(null);
        overallRowTv.setTag(null);
        overallTimeTv.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        overallRatingValueTv.setTag(null);
        overallEngagementCountTv.setTag(null);
        overallEngagementLabelTv.setTag(null);
        titleTv.setTag(null);
        titleValueTv.setTag(null);
        yourRatingBar.setTag(null);
        setRootTag(root);
        // The first bind is scheduled here, after every field is assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int index) {
        // No observable fields are tracked, so edits inside the insights object need another
        // setItem call to show.
        return false;
    }
}
