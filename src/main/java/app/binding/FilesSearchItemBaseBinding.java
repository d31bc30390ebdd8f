/*
 * Abstract base binding for a row of six views: two icons, a title, a subtitle, a guideline and
 * the root. It holds them as final fields set once by the constructor, along with the bound
 * FilesSearchVO.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.search.FilesSearchVO;

public abstract class FilesSearchItemBaseBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;

    public final AppCompatTextView titleText;

    public final Guideline centerGuideline;

    public final AppCompatTextView subtitleText;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView trailingIcon;

    /**
     * The bound item stays null until a subclass sets it. No setter is declared here, so writing
     * the item and requesting a rebind are left to the subclass.
     */
    protected FilesSearchVO searchItem;

    protected FilesSearchItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconImage, AppCompatTextView titleText, Guideline centerGuideline, AppCompatTextView subtitleText, ConstraintLayout rootLayout, AppCompatImageView trailingIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.centerGuideline = centerGuideline;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.trailingIcon = trailingIcon;
    }
}
