/*
 * Maps 24 layout resources to the binding classes that wrap their inflated views, and back from a
 * view's tag string to the layout resource id. layoutIdMap turns a layout resource id into a local
 * index from 1 to 24, and getDataBinder switches on that index, checks the root view's tag and
 * then builds the matching binding. getLayoutId does the reverse lookup through
 * InnerLayoutIdLookup, and convertBrIdToString resolves binding ids through InnerBrLookup.
 * collectDependencies lists the mappers of other packages, which cover layouts this class does not
 * know. The static table, the switch and the tag map must all name the same layouts with identical
 * tag strings, or lookups in one direction will fail.
 */
package com.caltavik.coaching.dashboard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import coaching.dashboard.binding.ReceivedReviewItemBindingImpl;
import coaching.dashboard.binding.ActiveFeedbackItemBindingImpl;
import coaching.dashboard.binding.SessionsItemBindingImpl;
import coaching.dashboard.binding.ClosedFeedbackItemBindingImpl;
import coaching.dashboard.binding.FeedbackItemBinding;
import coaching.dashboard.binding.SelfReviewItemBinding;
import coaching.dashboard.binding.ReviewItemBinding;
import coaching.dashboard.binding.CoachingDashboardBinding;
import coaching.dashboard.binding.ReceivedReviewTopItemBinding;
import coaching.dashboard.binding.AllSessionsFragmentBinding;
import coaching.dashboard.binding.SessionsItemTopBinding;
import coaching.dashboard.binding.ReceivedReviewActiveItemImplBinding;
import coaching.dashboard.binding.AllSessionsTabsBinding;
import coaching.dashboard.binding.AllSessionReceivedReviewBinding;
import coaching.dashboard.binding.AllSessionBindingImpl;
import coaching.dashboard.binding.ReceivedReviewInfoItemBindingImpl;
import coaching.dashboard.binding.SessionReviewBindingImpl;
import coaching.dashboard.binding.SelfReviewActionBinding;
import coaching.dashboard.binding.ViewAllCoachingOptionBottomSheetBindingImpl;
import coaching.dashboard.binding.SelfReviewClosedItemBindingImpl;
import coaching.dashboard.binding.ViewAllCoachingOptionItemBindingImpl;
import coaching.dashboard.binding.CoachingSessionWidgetBindingImpl;
import coaching.dashboard.binding.ReceivedFeedbackReviewBindingImpl;
import coaching.dashboard.binding.CoachingRecentlyAssignedSessionItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static tables are filled once when the class loads and are only read afterwards, so every
 * instance shares them and holds no state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the local binding index used in getDataBinder
    private static final SparseIntArray layoutIdMap = new SparseIntArray(24);

    static {
        // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key. That lets
        // getDataBinder read 0 as "not one of these layouts", so no real entry may ever use 0.
        layoutIdMap.put(R.layout.coaching_all_session_feedback_active_item, 1);
        layoutIdMap.put(R.layout.coaching_all_session_feedback_closed_item, 2);
        layoutIdMap.put(R.layout.coaching_all_session_feedback_info_item, 3);
        layoutIdMap.put(R.layout.coaching_all_session_home_fragment, 4);
        layoutIdMap.put(R.layout.coaching_all_session_list_fragment, 5);
        layoutIdMap.put(R.layout.coaching_all_session_received_review_active_item, 6);
        layoutIdMap.put(R.layout.coaching_all_session_received_review_closed_item, 7);
        layoutIdMap.put(R.layout.coaching_all_session_received_review_info_item, 8);
        layoutIdMap.put(R.layout.coaching_all_session_self_review_active_item, 9);
        layoutIdMap.put(R.layout.coaching_all_session_self_review_closed_item, 10);
        layoutIdMap.put(R.layout.coaching_dashboard_widget_title_item, 11);
        layoutIdMap.put(R.layout.coaching_received_review_item_top_view, 12);
        layoutIdMap.put(R.layout.coaching_recently_assigned_session_item, 13);
        layoutIdMap.put(R.layout.coaching_recently_received_review_session_item, 14);
        layoutIdMap.put(R.layout.coaching_resume_session_item, 15);
        layoutIdMap.put(R.layout.coaching_self_review_session_item, 16);
        layoutIdMap.put(R.layout.coaching_sessions_item_top_view, 17);
        layoutIdMap.put(R.layout.coaching_upcoming_received_review_session_item, 18);
        layoutIdMap.put(R.layout.coaching_upcoming_sessions_item, 19);
        layoutIdMap.put(R.layout.dashboard_coaching_fragment, 20);
        layoutIdMap.put(R.layout.fragment_coaching_dashboard, 21);
        layoutIdMap.put(R.layout.fragment_coaching_dashboard_sessions_list, 22);
        layoutIdMap.put(R.layout.view_all_coaching_option_bottom_sheet, 23);
        layoutIdMap.put(R.layout.view_all_coaching_option_item, 24);
    }

    /**
     * Other mappers handle layouts that are not in layoutIdMap, so callers that merge mappers can
     * fall back to them when this class returns null or 0.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list with fresh mapper instances. The capacity of 7 matches the
        // seven entries added below, so a new dependency should also raise that number.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.caltavik.android.core.DataBinderMapperImpl());
        result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
        result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
        result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
        result.add(new com.caltavik.maintenance.DataBinderMapperImpl());
        result.add(new com.caltavik.widgets.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one inflated root view. An unknown layout id yields null rather than
     * an exception, while a known id with a missing or mismatched tag fails loudly.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Layouts absent from the table give 0 here and skip straight to the null return at the
        // end.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views of other layouts may carry any tag,
            // or none, without error.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root view has no tag cannot be checked against its expected
                // tag string, so this is treated as an error rather than returning null.
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with the exact string "layout/<layout name>_0" that
            // InnerLayoutIdLookup also uses as its key. Renaming a layout means updating the
            // switch, layoutIdMap and sKeys together.
            switch(localizedLayoutId) {
                case  1: {
                    // equals is called on the string literal, so a tag of another type, such as an
                    // Integer, simply fails the check and reaches the throw below instead of
                    // causing a ClassCastException.
                    if ("layout/coaching_all_session_feedback_active_item_0".equals(tag)) {
                        return new ActiveFeedbackItemBindingImpl(component, view);
                    }
                    // The message includes the received tag so that a view inflated from the wrong
                    // layout, or retagged after inflation, can be spotted from the exception
                    // alone.
                    throw new IllegalArgumentException("The tag for coaching_all_session_feedback_active_item is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/coaching_all_session_feedback_closed_item_0".equals(tag)) {
                        return new ClosedFeedbackItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_all_session_feedback_closed_item is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/coaching_all_session_feedback_info_item_0".equals(tag)) {
                        return new FeedbackItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_all_session_feedback_info_item is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/coaching_all_session_home_fragment_0".equals(tag)) {
                        return new CoachingDashboardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_all_session_home_fragment is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/coaching_all_session_list_fragment_0".equals(tag)) {
                        return new AllSessionsFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_all_session_list_fragment is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/coaching_all_session_received_review_active_item_0".equals(tag)) {
                        return new ReceivedReviewActiveItemImplBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_all_session_received_review_active_item is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/coaching_all_session_received_review_closed_item_0".equals(tag)) {
                        return new AllSessionReceivedReviewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_all_session_received_review_closed_item is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/coaching_all_session_received_review_info_item_0".equals(tag)) {
                        return new ReceivedReviewInfoItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_all_session_received_review_info_item is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/coaching_all_session_self_review_active_item_0".equals(tag)) {
                        return new SelfReviewActionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_all_session_self_review_active_item is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/coaching_all_session_self_review_closed_item_0".equals(tag)) {
                        return new SelfReviewClosedItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_all_session_self_review_closed_item is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/coaching_dashboard_widget_title_item_0".equals(tag)) {
                        return new CoachingSessionWidgetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_dashboard_widget_title_item is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/coaching_received_review_item_top_view_0".equals(tag)) {
                        return new ReceivedFeedbackReviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_received_review_item_top_view is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/coaching_recently_assigned_session_item_0".equals(tag)) {
                        return new CoachingRecentlyAssignedSessionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_recently_assigned_session_item is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/coaching_recently_received_review_session_item_0".equals(tag)) {
                        return new ReceivedReviewItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_recently_received_review_session_item is invalid. Received: " + tag);
                }
                // Worked example: inflating R.layout.coaching_resume_session_item gives index 15
                // from layoutIdMap. A root tag of "layout/coaching_resume_session_item_0" then
                // builds a SessionsItemBindingImpl, and any other non-null tag throws
                // IllegalArgumentException.
                case  15: {
                    if ("layout/coaching_resume_session_item_0".equals(tag)) {
                        return new SessionsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_resume_session_item is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/coaching_self_review_session_item_0".equals(tag)) {
                        return new SelfReviewItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_self_review_session_item is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/coaching_sessions_item_top_view_0".equals(tag)) {
                        return new ReviewItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_sessions_item_top_view is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/coaching_upcoming_received_review_session_item_0".equals(tag)) {
                        return new ReceivedReviewTopItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_upcoming_received_review_session_item is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/coaching_upcoming_sessions_item_0".equals(tag)) {
                        return new SessionsItemTopBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coaching_upcoming_sessions_item is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/dashboard_coaching_fragment_0".equals(tag)) {
                        return new AllSessionsTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dashboard_coaching_fragment is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/fragment_coaching_dashboard_0".equals(tag)) {
                        return new AllSessionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_coaching_dashboard is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/fragment_coaching_dashboard_sessions_list_0".equals(tag)) {
                        return new SessionReviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_coaching_dashboard_sessions_list is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/view_all_coaching_option_bottom_sheet_0".equals(tag)) {
                        return new ViewAllCoachingOptionBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_all_coaching_option_bottom_sheet is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/view_all_coaching_option_item_0".equals(tag)) {
                        return new ViewAllCoachingOptionItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_all_coaching_option_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIdMap holds no entry for layoutId. Every mapped index has its
        // own case, and each case either returns or throws.
        return null;
    }

    /**
     * Variant for layouts whose root is a set of views. It validates only the first view's tag and
     * then returns null for every input, so none of the 24 layouts gets a binding through this
     * path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is touched, which avoids an index
        // error.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and only for layouts found in layoutIdMap.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // Same rule as the single-view method: a mapped layout whose first view has no tag
                // throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Both known layouts with a valid tag and unknown layouts end here with null.
        return null;
    }

    /**
     * Turns a tag such as "layout/view_all_coaching_option_item_0" back into
     * R.layout.view_all_coaching_option_item. It returns 0, never a valid Android resource id,
     * when the tag is null or unknown.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns early, so the lookup below never sees a null key and the holder class
        // need not be loaded for it.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's static
        // initializer, so the tag map is built on the first non-null lookup rather than when this
        // class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check is needed because unboxing a missing entry would throw a
        // NullPointerException. An unknown tag therefore maps to 0, like a null one.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class for the tag-to-layout map. Java initializes it only on first use, and that
     * initialization is thread-safe, so no extra locking is needed around sKeys.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Holds one entry per layout in layoutIdMap. The keys must match, character for character,
         * the strings tested in getDataBinder, including the "_0" suffix.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

        static {
            sKeys.put("layout/coaching_all_session_feedback_active_item_0", R.layout.coaching_all_session_feedback_active_item);
            sKeys.put("layout/coaching_all_session_feedback_closed_item_0", R.layout.coaching_all_session_feedback_closed_item);
            sKeys.put("layout/coaching_all_session_feedback_info_item_0", R.layout.coaching_all_session_feedback_info_item);
            sKeys.put("layout/coaching_all_session_home_fragment_0", R.layout.coaching_all_session_home_fragment);
            sKeys.put("layout/coaching_all_session_list_fragment_0", R.layout.coaching_all_session_list_fragment);
            sKeys.put("layout/coaching_all_session_received_review_active_item_0", R.layout.coaching_all_session_received_review_active_item);
            sKeys.put("layout/coaching_all_session_received_review_closed_item_0", R.layout.coaching_all_session_received_review_closed_item);
            sKeys.put("layout/coaching_all_session_received_review_info_item_0", R.layout.coaching_all_session_received_review_info_item);
            sKeys.put("layout/coaching_all_session_self_review_active_item_0", R.layout.coaching_all_session_self_review_active_item);
            sKeys.put("layout/coaching_all_session_self_review_closed_item_0", R.layout.coaching_all_session_self_review_closed_item);
            sKeys.put("layout/coaching_dashboard_widget_title_item_0", R.layout.coaching_dashboard_widget_title_item);
            sKeys.put("layout/coaching_received_review_item_top_view_0", R.layout.coaching_received_review_item_top_view);
            sKeys.put("layout/coaching_recently_assigned_session_item_0", R.layout.coaching_recently_assigned_session_item);
            sKeys.put("layout/coaching_recently_received_review_session_item_0", R.layout.coaching_recently_received_review_session_item);
            sKeys.put("layout/coaching_resume_session_item_0", R.layout.coaching_resume_session_item);
            sKeys.put("layout/coaching_self_review_session_item_0", R.layout.coaching_self_review_session_item);
            sKeys.put("layout/coaching_sessions_item_top_view_0", R.layout.coaching_sessions_item_top_view);
            sKeys.put("layout/coaching_upcoming_received_review_session_item_0", R.layout.coaching_upcoming_received_review_session_item);
            sKeys.put("layout/coaching_upcoming_sessions_item_0", R.layout.coaching_upcoming_sessions_item);
            sKeys.put("layout/dashboard_coaching_fragment_0", R.layout.dashboard_coaching_fragment);
            sKeys.put("layout/fragment_coaching_dashboard_0", R.layout.fragment_coaching_dashboard);
            sKeys.put("layout/fragment_coaching_dashboard_sessions_list_0", R.layout.fragment_coaching_dashboard_sessions_list);
            sKeys.put("layout/view_all_coaching_option_bottom_sheet_0", R.layout.view_all_coaching_option_bottom_sheet);
            sKeys.put("layout/view_all_coaching_option_item_0", R.layout.view_all_coaching_option_item);
        }
    }

    /**
     * Looks up the name registered for a binding id. SparseArray.get returns null for ids that
     * were never put, so every id other than 0 yields null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holder class for the id-to-name table. Like InnerLayoutIdLookup, it is initialized only when
     * convertBrIdToString first reads it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Id 0 is the only entry, so the table's initial capacity of 1 is exactly enough.
            sKeys.put(0, "_all");
        }
    }
}
