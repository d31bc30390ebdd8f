/*
 * Binds one certification to its row. setCertification stores the entity, sets a dirty bit under
 * the object lock and requests a rebind; executeBindings later takes and clears the bits in one
 * locked step, reads the badge URL, level and name, and pushes them to the views through the image
 * loader and the text adapter. The dirtyFlags word is the only state shared between the setters
 * and the binding pass.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.user.Certification;

import adapters.TextBindingAdapters;
import performance.BR;
import dorsario.BadgePlaceholders;
import app.ui.ImageViewKt;

public class CertificationItemBinding extends CertificationBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bit 1 means a new certification and bit 2 a full invalidation; starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1L;

    public CertificationItemBinding(DataBindingComponent bindingComponent, View root) {
        // The four views are found by their binding tags, with no includes and no id lookups; the
        // private constructor relies on index 0 being the container, 1 the name, 2 the badge and 3
        // the level text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private CertificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView)bindings[2], (ConstraintLayout)bindings[0], (TextView)bindings[3], (TextView)bindings[1]);
        // Clearing the tags used for mapping leaves no binding markers on the views once they are
        // found.
        this.badgeImage.setTag((Object)null);
        this.container.setTag((Object)null);
        this.levelText.setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the data variable is accepted; any other id returns false, so the caller can tell
        // it was ignored.
        if (BR.data == variableId) {
            this.setCertification((Certification)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setCertification(Certification Certification) {
        this.certification = Certification;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Certification Certification = this.certification;
        String certificationBadgeUrlat = null;
        String certificationlevelstr = null;
        String certificationNamestr = null;
        // Mask 3 is nonzero after setCertification (bit 1) or invalidateAll (bit 2); for example
        // flags 2 gives 2 & 3 = 2, so every view is rewritten.
        long dirtyVar = dirtyFlags & 3L;

        // A null certification leaves all three strings null, and those nulls are still handed to
        // the image loader and text adapter below.
        if(dirtyVar != 0L && Certification != null){
            certificationBadgeUrlat = Certification.getBadgeUrl();
            certificationlevelstr = Certification.getLevel();
            certificationNamestr = Certification.getName();
        }

        if (dirtyVar != 0L) {
            ImageViewKt.loadImageRounded(this.badgeImage, certificationBadgeUrlat, true, BadgePlaceholders.getBadgePlaceholder());
            TextBindingAdapters.setText(this.levelText, certificationlevelstr);
            TextBindingAdapters.setText(this.nameText, certificationNamestr);
        }
    }
}
