/*
 * Abstract binding base for a section header row: a subclass passes in an icon view and a text
 * view, and the protected status field holds the ProgramSectionDividerVo that a subclass binds
 * into them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.program.factory.ProgramSectionDividerVo;

public abstract class ModuleStatusBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final androidx.appcompat.widget.AppCompatTextView textView;

    protected ProgramSectionDividerVo status;

    protected ModuleStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView iconView, androidx.appcompat.widget.AppCompatTextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.textView = textView;
    }
}
