/*
 * Gives a course map screen's binding typed, final handles to seven views: the title text, the map
 * container, the next and previous level buttons, the scrollbar thumb and track, and the map view
 * toggle. It also keeps a slot for the screen's view model. A concrete subclass supplies every
 * view once, through the constructor, and sets mViewModel itself.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.course.map.CourseMapFragmentViewModel;

public abstract class CourseMapBaseBinding extends ViewDataBinding {

    /**
     * This class leaves it unset; the subclass's setter writes it.
     */
    protected CourseMapFragmentViewModel mViewModel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final android.widget.FrameLayout mapContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView nextLevel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView previousLevel;
    @NonNull
    public final View scrollbarThumb;
    @NonNull
    public final View scrollbarTrack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView toggleMapView;

    /**
     * Views arrive by position, and three share AppCompatImageView, so swapping nextLevel,
     * previousLevel or toggleMapView still compiles but wires the wrong view into the field.
     */
    protected CourseMapBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView titleView
            , android.widget.FrameLayout mapContainer
            , androidx.appcompat.widget.AppCompatImageView nextLevel
            , androidx.appcompat.widget.AppCompatImageView previousLevel
            , View scrollbarThumb
            , View scrollbarTrack
            , androidx.appcompat.widget.AppCompatImageView toggleMapView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.mapContainer = mapContainer;
        this.nextLevel = nextLevel;
        this.previousLevel = previousLevel;
        this.scrollbarThumb = scrollbarThumb;
        this.scrollbarTrack = scrollbarTrack;
        this.toggleMapView = toggleMapView;
    }
}
