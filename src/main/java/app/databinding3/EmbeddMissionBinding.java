/*
 * Abstract binding for an embedded-mission layout. It keeps final references to its views and to
 * one included ErrorStateBinding, plus two nullable variables for subclasses to bind. A concrete
 * subclass passes the views in through the constructor and must implement setEmbeddMission. No
 * setter for the view model is declared here.
 */
package app.databinding3;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.android.modules.content.brivinix.EmbeddMissionViewModel;
import com.caltavik.android.vos.content.EmbeddMissionVO;
import app.quaranex.widgets.ErrorStateBinding;

public abstract class EmbeddMissionBinding extends ViewDataBinding {

    @Nullable
    protected EmbeddMissionVO embeddMissionVo;

    /**
     * Unlike embeddMissionVo, this has no abstract setter here. It stays null unless a subclass or
     * same-package code assigns it.
     */
    @Nullable
    protected EmbeddMissionViewModel embeddMissionViewModel;

    /**
     * Holds an included layout's binding, not a view, so it is passed in already built.
     */
    @NonNull
    public final ErrorStateBinding bottomBarBinding;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final ProgressBar loadingIndicator;

    /**
     * The parameters come in a different order from the field declarations, and each is stored in
     * the field with the same role. Callers must follow this parameter order.
     */
    protected EmbeddMissionBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton primaryButton,
            @NonNull Guideline guideline,
            @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView subtitleView,
            @NonNull ProgressBar loadingIndicator,
            @NonNull MaterialButton secondaryButton,
            @NonNull ErrorStateBinding bottomBarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.guideline = guideline;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.loadingIndicator = loadingIndicator;
        this.secondaryButton = secondaryButton;
        this.bottomBarBinding = bottomBarBinding;
    }

    public abstract void setEmbeddMission(@Nullable EmbeddMissionVO mission);
}
