/*
 * Maps the profile module's layout ids and layout tags to binding classes for Android data
 * binding. A request arrives with a layout id, which layoutIds turns into a local number from 1 to
 * 14. The root view's tag is then checked against the one tag expected for that layout before the
 * matching binding is built. getLayoutId does the reverse lookup, from tag to layout id, through a
 * map that is built lazily. convertBrIdToString turns binding variable ids into names, and
 * collectDependencies lists the mappers of other modules that can be consulted as well.
 */
package com.caltavik.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import profilebinding.ChangePasswordFragmentBindingImpl;
import profilebinding.DeleteSavedContentDialogBinding;
import profilebinding.HomeProfileFragmentBinding;
import profilebinding.ProfileEditDropdownBindingImpl;
import profilebinding.ProfileEditEdittextBinding;
import profilebinding.ProfileEditEmailBinding;
import profilebinding.ProfileEditFragmentBinding;
import profilebinding.ProfileEditManagerFieldBindingImpl;
import profilebinding.ProfileEditPicBinding;
import profilebinding.SearchManagerItemBinding;
import profilebinding.SearchManagerStartSypingBinding;
import profilebinding.SearchManagersFragmentBinding;
import profilebinding.SendFeedbackFragmentBinding;
import profilebinding.SettingsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id, with values from 1 to 14 that select a case in getDataBinder.
     * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not one of this
     * module's.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(14);

    static {
        // These numbers must stay in step with the case labels and tag strings in getDataBinder.
        // Renumbering only one side makes a layout build the wrong binding, or throw.
        layoutIds.put(R.layout.change_password_fragment, 1);
        layoutIds.put(R.layout.delete_saved_content_dialog, 2);
        layoutIds.put(R.layout.home_profile_fragment, 3);
        layoutIds.put(R.layout.profile_edit_dropdown, 4);
        layoutIds.put(R.layout.profile_edit_edittext, 5);
        layoutIds.put(R.layout.profile_edit_email, 6);
        layoutIds.put(R.layout.profile_edit_fragment, 7);
        layoutIds.put(R.layout.profile_edit_manager_field, 8);
        layoutIds.put(R.layout.profile_edit_pic, 9);
        layoutIds.put(R.layout.search_manager_item, 10);
        layoutIds.put(R.layout.search_manager_start_syping, 11);
        layoutIds.put(R.layout.search_managers_fragment, 12);
        layoutIds.put(R.layout.send_feedback_fragment, 13);
        layoutIds.put(R.layout.settings_fragment, 14);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns eight mappers, the base adapters library plus one per dependent module, so
        // layouts this mapper answers with null or 0 can be served by them; the capacity of 8
        // matches that count.
        ArrayList<DataBinderMapper> result = new ArrayList<>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.caltavik.android.core.DataBinderMapperImpl());
        result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
        result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
        result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
        result.add(new com.caltavik.maintenance.DataBinderMapperImpl());
        result.add(new com.caltavik.user.base.DataBinderMapperImpl());
        result.add(new com.caltavik.widgets.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. Example: R.layout.settings_fragment maps to 14,
     * the view's tag must equal layout/settings_fragment_0, and a SettingsFragmentBindingImpl is
     * returned. A layout that is not in layoutIds gives null without its tag being read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Without the tag no variant can be chosen, so a known layout with a missing tag is an
            // error rather than a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1:
                    // Each case accepts exactly one tag string, the _0 form. A view of a known
                    // layout that carries any other tag throws instead of falling through to null.
                    if ("layout/change_password_fragment_0".equals(tag)) {
                        return new ChangePasswordFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for change_password_fragment is invalid. Received: " + tag);
                case 2:
                    if ("layout/delete_saved_content_dialog_0".equals(tag)) {
                        return new DeleteSavedContentDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for delete_saved_content_dialog is invalid. Received: " + tag);
                case 3:
                    if ("layout/home_profile_fragment_0".equals(tag)) {
                        return new HomeProfileFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_profile_fragment is invalid. Received: " + tag);
                case 4:
                    if ("layout/profile_edit_dropdown_0".equals(tag)) {
                        return new ProfileEditDropdownBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_edit_dropdown is invalid. Received: " + tag);
                case 5:
                    if ("layout/profile_edit_edittext_0".equals(tag)) {
                        return new ProfileEditEdittextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_edit_edittext is invalid. Received: " + tag);
                case 6:
                    if ("layout/profile_edit_email_0".equals(tag)) {
                        return new ProfileEditEmailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_edit_email is invalid. Received: " + tag);
                case 7:
                    if ("layout/profile_edit_fragment_0".equals(tag)) {
                        return new ProfileEditFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_edit_fragment is invalid. Received: " + tag);
                case 8:
                    if ("layout/profile_edit_manager_field_0".equals(tag)) {
                        return new ProfileEditManagerFieldBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_edit_manager_field is invalid. Received: " + tag);
                case 9:
                    if ("layout/profile_edit_pic_0".equals(tag)) {
                        return new ProfileEditPicBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_edit_pic is invalid. Received: " + tag);
                case 10:
                    if ("layout/search_manager_item_0".equals(tag)) {
                        return new SearchManagerItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_manager_item is invalid. Received: " + tag);
                case 11:
                    if ("layout/search_manager_start_syping_0".equals(tag)) {
                        return new SearchManagerStartSypingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_manager_start_syping is invalid. Received: " + tag);
                case 12:
                    if ("layout/search_managers_fragment_0".equals(tag)) {
                        return new SearchManagersFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_managers_fragment is invalid. Received: " + tag);
                case 13:
                    if ("layout/send_feedback_fragment_0".equals(tag)) {
                        return new SendFeedbackFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for send_feedback_fragment is invalid. Received: " + tag);
                case 14:
                    if ("layout/settings_fragment_0".equals(tag)) {
                        return new SettingsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids absent from layoutIds, since every case above either returns
        // or throws.
        return null;
    }

    /**
     * Overload for roots made of several views. For a known layout it checks only the first view's
     * tag and throws if that tag is missing; in every other case, including a null or empty array,
     * it returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views != null && views.length != 0) {
            int localizedLayoutId = layoutIds.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }

    /**
     * Reverse of getDataBinder's lookup: layout/profile_edit_pic_0 gives
     * R.layout.profile_edit_pic, while a null or unknown tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        if (tag == null) {
            return 0;
        }
        tmpVal = DataBinderMapperImpl.LayoutTagHolder.idsByTag.get(tag);
        return tmpVal != null ? tmpVal : 0;
    }

    /**
     * Holder class, so idsByTag is filled only when getLayoutId first touches it. Java's class
     * initialization runs the static block once, even if several threads reach it together.
     */
    private static class LayoutTagHolder {
        /**
         * Lists the same 14 layouts as layoutIds, keyed by tag. If the two tables differ,
         * getLayoutId can return an id for which getDataBinder returns null.
         */
        static final HashMap<String, Integer> idsByTag = new HashMap<>(14);

        static {
            idsByTag.put("layout/change_password_fragment_0", R.layout.change_password_fragment);
            idsByTag.put("layout/delete_saved_content_dialog_0", R.layout.delete_saved_content_dialog);
            idsByTag.put("layout/home_profile_fragment_0", R.layout.home_profile_fragment);
            idsByTag.put("layout/profile_edit_dropdown_0", R.layout.profile_edit_dropdown);
            idsByTag.put("layout/profile_edit_edittext_0", R.layout.profile_edit_edittext);
            idsByTag.put("layout/profile_edit_email_0", R.layout.profile_edit_email);
            idsByTag.put("layout/profile_edit_fragment_0", R.layout.profile_edit_fragment);
            idsByTag.put("layout/profile_edit_manager_field_0", R.layout.profile_edit_manager_field);
            idsByTag.put("layout/profile_edit_pic_0", R.layout.profile_edit_pic);
            idsByTag.put("layout/search_manager_item_0", R.layout.search_manager_item);
            idsByTag.put("layout/search_manager_start_syping_0", R.layout.search_manager_start_syping);
            idsByTag.put("layout/search_managers_fragment_0", R.layout.search_managers_fragment);
            idsByTag.put("layout/send_feedback_fragment_0", R.layout.send_feedback_fragment);
            idsByTag.put("layout/settings_fragment_0", R.layout.settings_fragment);
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 gives _all; SparseArray.get returns null for any other id, since nothing else is
        // registered.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
