/*
 * Holds the three views of the review-count heading as public fields, and inflates the layout into
 * the binding class that the data-binding runtime maps to it. A concrete subclass passes the views
 * to the constructor and does the binding.
 */
package com.caltavik.mission.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.dashboard.R;

/**
 * The views of layout/mission_review_count, the heading of the dashboard's pending or completed reviews. The binder
 * made for the layout is MissionReviewCountBindingImpl.
 */
public abstract class MissionReviewCountBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView reviewCountTitleTv;

    @NonNull
    public final AppCompatTextView reviewCountTv;

    /** Shown while the reviews are still syncing. */
    @NonNull
    public final View loadingLottieAnimationView;

    /**
     * localFieldCount is the number of observable fields the subclass watches; the concrete
     * subclass passes 0.
     */
    protected MissionReviewCountBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView reviewCountTitleTv,
                                        AppCompatTextView reviewCountTv, View loadingLottieAnimationView) {
        super(bindingComponent, root, localFieldCount);
        this.reviewCountTitleTv = reviewCountTitleTv;
        this.reviewCountTv = reviewCountTv;
        this.loadingLottieAnimationView = loadingLottieAnimationView;
    }

    @NonNull
    public static MissionReviewCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null binding component, inflateInternal uses the default one. When attachToRoot
        // is false, the view is inflated against root but not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mission_review_count, root, attachToRoot, null);
    }
}
