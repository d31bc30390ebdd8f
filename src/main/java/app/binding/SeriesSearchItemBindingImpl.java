/*
 * Binds a search result row for a ProgramsSearchVO. setProgram stores it, sets bit 0x1 and
 * requests a rebind. executeBindings reads the thumbnail url and name, toggles one image view,
 * loads the url into another with a placeholder, and sets the title text. The constructor maps six
 * slots, two of them found by id, hands them to the base class and schedules a full pass with
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.vos.search.ProgramsSearchVO;

import app.ui.ImageViewKt;
import app.ui.SeriesSearchPlaceholder;
import adapters.TextBindingAdapters;
import app.util.ViewVisibilityUtils;

public class SeriesSearchItemBindingImpl extends SeriesSearchItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Two views have ids and land in slots 4 and 5; slot 0 is the root and slots 1 to 3 are
        // tagged views.
        sViewsWithIds.put(R.id.thumbWrapperImageView, 4);
        sViewsWithIds.put(R.id.cornerView, 5);
    }
    // dirty bits: 0x1 program, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public SeriesSearchItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SeriesSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.thumbnailIv.setTag(null);
        this.checkIv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 55 maps to the program; any other id returns false without touching state.
        if (55 == variableId) {
            setProgram((ProgramsSearchVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProgram(@Nullable ProgramsSearchVO Program) {
        this.mProgram = Program;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProgramsSearchVO program = mProgram;
        // These defaults cover a null program: no url, no name, and a hidden thumbnail view.
        String programThumbUrl = null;
        String programName = null;
        boolean programThumbUrlNotNull = false;
        boolean programThumbUrlNotEmpty = false;
        boolean programThumbUrlNotNullThumbUrlNotEmpty = false;

        if((dirtyFlags & 0x3L) != 0) {



                if (program != null) {
                    programThumbUrl = program.getThumbUrl();
                    programName = program.getName();
                }


                // The null test splits into bits 0x8 and 0x4 on the local flags, so the emptiness
                // check below runs only when a url exists.
                programThumbUrlNotNull = ((programThumbUrl) != (null));
            if((dirtyFlags & 0x3L) != 0) {
                if(programThumbUrlNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Reached only for a non-null url; for example "" gives false and "a.png" gives true.
        if ((dirtyFlags & 0x8L) != 0) {

                    programThumbUrlNotEmpty = !(programThumbUrl != null ? programThumbUrl.isEmpty() : false);
        }

        // the thumbnail shows only for a non-empty url
        if ((dirtyFlags & 0x3L) != 0 && programThumbUrlNotNull) {
                // Combining both tests: a null url stays false through the default, an empty url
                // gives false, and any other url gives true.
                programThumbUrlNotNullThumbUrlNotEmpty = programThumbUrlNotEmpty;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            ViewVisibilityUtils.setVisibleOrGone(this.thumbnailIv, programThumbUrlNotNullThumbUrlNotEmpty);
            // The load call runs on every pass, even with a null or empty url, and each time it
            // gets the result of SeriesSearchPlaceholder.create().
            ImageViewKt.loadImageWithSize(this.checkIv, programThumbUrl, 8, SeriesSearchPlaceholder.create());
            // The name is null when no program is set.
            TextBindingAdapters.setText(this.titleTv, programName);
        }
    }
}
