/*
 * Resolves data binding classes for this module's layouts, as an androidx DataBinderMapper. A
 * layout resource ID is first turned into a dense local number through INTERNAL_LAYOUT_ID_LOOKUP.
 * A switch on that number then checks the root view's tag and constructs the binding class for
 * that layout, while layouts not in the table yield null. getLayoutId goes the other way, from a
 * tag string to a layout ID, through the lazily built InnerLayoutIdLookup map, and
 * convertBrIdToString answers from the one-entry InnerBrLookup table. The four parallel tables
 * (LAYOUT_ constants, the lookup, the switch cases and sKeys) must be edited together when a
 * layout is added or removed.
 */
package com.caltavik.equip;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.asset.binding.AssetCardBindingImpl;
import app.asset.binding.AssetDataBinding;
import app.asset.binding.AssetDetailsBinding;
import app.asset.binding.QuaraNexDetailsFragmentBinding;
import app.asset.binding.AssetItemAttributeBindingImpl;
import app.asset.binding.AssetItemAttributeChipBindingImpl;
import app.asset.binding.AssetRemoveCancelSaveBindingImpl;
import app.asset.binding.AssetSearchItemBindingImpl;
import app.asset.binding.AssetThumbBindingImpl;
import app.asset.binding.AssetWebViewBindingImpl;
import binding.CustomProgressDialogBinding;
import app.asset.binding.DashboardBindingImpl;
import app.asset.binding.DashboardHomeFragmentBinding;
import app.asset.binding.DisabledAssetActionPopupBindingImpl;
import app.asset.binding.EngagementStatsBindingImpl;
import app.asset.binding.FileSearchErrorItemBindingImpl;
import app.asset.binding.HubDetailBindingImpl;
import app.asset.binding.MediaThumbOutlineBindingImpl;
import app.asset.binding.MultipleAssetSelectionBindingImpl;
import app.asset.binding.NotEnoughSpaceBindingImpl;
import app.asset.binding.OfflineAssetsBinding;
import app.asset.binding.OutlineHubBindingImpl;
import binding.SaveOfflineAssetPopupBinding;
import app.asset.binding.SaveOfflineHubPopupBinding;
import app.asset.binding.SaveOfflineStateBinding;
import app.asset.binding.SearchAssetBindingImpl;
import app.asset.binding.SearchMessageBinding;
import app.asset.binding.SelectionBarBindingImpl;
import app.asset.binding.SyncStatusBinding;
import app.asset.binding.WebViewStickyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own. Every table is static and filled by a static initializer,
 * so any two instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers run from 1 to 30 with no gaps, and none of them is 0. This matters
     * because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any value
     * above 0 as a hit.
     */
    private static final int LAYOUT_ASSETACTIONITEM = 1;

    private static final int LAYOUT_ASSETDETAILSFRAGMENT = 2;

    private static final int LAYOUT_ASSETHUBDETAILSFRAGMENT = 3;

    private static final int LAYOUT_ASSETHUBHOMEFRAGMENT = 4;

    private static final int LAYOUT_ASSETHUBOFFLINEDASHBOARDFRAGMENT = 5;

    private static final int LAYOUT_ASSETHUBOVERVIEWFRAGMENT = 6;

    private static final int LAYOUT_ASSETHUBWEBVIEWFRAGMENT = 7;

    private static final int LAYOUT_ASSETITEMATTRIBUTE = 8;

    private static final int LAYOUT_ASSETITEMATTRIBUTECHIP = 9;

    private static final int LAYOUT_ASSETITEMINSIGHTS = 10;

    private static final int LAYOUT_ASSETITEMMEDIAINFO = 11;

    private static final int LAYOUT_ASSETITEMPROPERTIES = 12;

    private static final int LAYOUT_ASSETITEMTITLE = 13;

    private static final int LAYOUT_ASSETREMOVECANCELSAVEOFFLINE = 14;

    private static final int LAYOUT_ASSETSEARCHITEM = 15;

    private static final int LAYOUT_CUSTOMPROGRESSDIALOG = 16;

    private static final int LAYOUT_DASHBOARDHOMEFRAGMENT = 17;

    private static final int LAYOUT_DISABLEDASSETACTIONPOPUP = 18;

    private static final int LAYOUT_FILESEARCHERRORITEM = 19;

    private static final int LAYOUT_MULTIPLEASSETSELECTIONLAYOUT = 20;

    private static final int LAYOUT_NOTENOUGHSPACE = 21;

    private static final int LAYOUT_OFFLINEASSETDISABLEDITEM = 22;

    private static final int LAYOUT_OFFLINEASSETENABLEDITEM = 23;

    private static final int LAYOUT_OFFLINEASSETITEM = 24;

    private static final int LAYOUT_OFFLINEASSETSEARCHPOPUP = 25;

    private static final int LAYOUT_OFFLINEASSETSFRAGMENT = 26;

    private static final int LAYOUT_OFFLINEHUBSITEM = 27;

    private static final int LAYOUT_SAVEOFFLINEASSETHUBPOPUP = 28;

    private static final int LAYOUT_SAVEOFFLINEASSETPOPUP = 29;

    /**
     * The highest local number. A new layout would take 31 and then needs a put in
     * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch and a tag in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_SAVEOFFLINESTATE = 30;

    /**
     * Maps layout resource IDs to the local numbers above. The initial capacity of 30 equals the
     * number of puts in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

    static {
        // Keys come from R.layout and values from the LAYOUT_ constants. No key is repeated, so no
        // put overwrites an earlier one. For example, R.layout.asset_item_title is stored with
        // value 13.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_action_item, LAYOUT_ASSETACTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_details_fragment, LAYOUT_ASSETDETAILSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_hub_details_fragment, LAYOUT_ASSETHUBDETAILSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_hub_home_fragment, LAYOUT_ASSETHUBHOMEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_hub_offline_dashboard_fragment, LAYOUT_ASSETHUBOFFLINEDASHBOARDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_hub_overview_fragment, LAYOUT_ASSETHUBOVERVIEWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_hub_webview_fragment, LAYOUT_ASSETHUBWEBVIEWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_item_attribute, LAYOUT_ASSETITEMATTRIBUTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_item_attribute_chip, LAYOUT_ASSETITEMATTRIBUTECHIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_item_insights, LAYOUT_ASSETITEMINSIGHTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_item_media_info, LAYOUT_ASSETITEMMEDIAINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_item_properties, LAYOUT_ASSETITEMPROPERTIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_item_title, LAYOUT_ASSETITEMTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_remove_cancel_save_offline, LAYOUT_ASSETREMOVECANCELSAVEOFFLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_search_item, LAYOUT_ASSETSEARCHITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_progress_dialog, LAYOUT_CUSTOMPROGRESSDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_home_fragment, LAYOUT_DASHBOARDHOMEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.disabled_asset_action_popup, LAYOUT_DISABLEDASSETACTIONPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_search_error_item, LAYOUT_FILESEARCHERRORITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiple_asset_selection_layout, LAYOUT_MULTIPLEASSETSELECTIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.not_enough_space, LAYOUT_NOTENOUGHSPACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_asset_disabled_item, LAYOUT_OFFLINEASSETDISABLEDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_asset_enabled_item, LAYOUT_OFFLINEASSETENABLEDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_asset_item, LAYOUT_OFFLINEASSETITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_asset_search_popup, LAYOUT_OFFLINEASSETSEARCHPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_assets_fragment, LAYOUT_OFFLINEASSETSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_hubs_item, LAYOUT_OFFLINEHUBSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_offline_asset_hub_popup, LAYOUT_SAVEOFFLINEASSETHUBPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_offline_asset_popup, LAYOUT_SAVEOFFLINEASSETPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_offline_state, LAYOUT_SAVEOFFLINESTATE);
    }

    /**
     * Builds a new list of nine mappers on each call: the androidx base adapters mapper first,
     * then eight module mappers. This class answers null from getDataBinder and 0 from getLayoutId
     * for any layout outside its own table. Those layouts can only be resolved by one of the
     * mappers returned here.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 9 equals the number of add calls below. A tenth add would still work,
        // since ArrayList grows on demand.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.caltavik.android.core.DataBinderMapperImpl());
        result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
        result.add(new com.caltavik.content.DataBinderMapperImpl());
        result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
        result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
        result.add(new com.caltavik.maintenance.DataBinderMapperImpl());
        result.add(new com.caltavik.readiness.notification.DataBinderMapperImpl());
        result.add(new com.caltavik.widgets.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout with a single root view. The layout ID becomes a local
     * number, the local number picks a switch case, and the root view's tag must equal that case's
     * string before the binding class is constructed from bindingComponent and view. Example:
     * R.layout.asset_item_title gives 13, the tag must be "layout/asset_item_title_0", and the
     * result is a new SyncStatusBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // SparseIntArray.get returns 0 when layoutId is not a key. That 0 is how a layout from
        // another module is told apart from this module's 30.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Unknown layouts skip the tag check entirely and fall through to return null, so passing
        // a foreign layout with an untagged view does not throw.
        if(localizedLayoutId > 0) {
            // The tag is read only once the layout is known to this module. A null view would fail
            // here with a NullPointerException from getTag.
            final Object tag = view.getTag();
            // A known layout whose root has no tag counts as an error rather than a null result,
            // so the caller gets a RuntimeException instead of a missing binding.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares its own exact string with equals against the tag. A tag with a
            // different suffix, such as "layout/asset_item_title_1", fails the comparison. So does
            // a tag that is not a String at all, such as an Integer. Both end in an
            // IllegalArgumentException that carries the received tag.
            switch(localizedLayoutId) {
                // The binding class names do not follow the layout names. asset_action_item is
                // bound with MultipleAssetSelectionBindingImpl, while
                // multiple_asset_selection_layout further down uses SelectionBarBindingImpl. When
                // tracing which class a layout gets, read the case body rather than matching
                // names.
                case  LAYOUT_ASSETACTIONITEM: {
                    if ("layout/asset_action_item_0".equals(tag)) {
                        return new MultipleAssetSelectionBindingImpl(bindingComponent, view);
                    }
                    // The message embeds the received tag, so the mismatching value can be read
                    // straight from the exception.
                    throw new IllegalArgumentException("The tag for asset_action_item is invalid. Received: " + tag);
                }
                // AssetDataBinding lacks the Impl suffix that most other classes here carry, but
                // it is constructed with the same two arguments.
                case  LAYOUT_ASSETDETAILSFRAGMENT: {
                    if ("layout/asset_details_fragment_0".equals(tag)) {
                        return new AssetDataBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_details_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSETHUBDETAILSFRAGMENT: {
                    if ("layout/asset_hub_details_fragment_0".equals(tag)) {
                        return new QuaraNexDetailsFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_hub_details_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSETHUBHOMEFRAGMENT: {
                    if ("layout/asset_hub_home_fragment_0".equals(tag)) {
                        return new HubDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_hub_home_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSETHUBOFFLINEDASHBOARDFRAGMENT: {
                    if ("layout/asset_hub_offline_dashboard_fragment_0".equals(tag)) {
                        return new DashboardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_hub_offline_dashboard_fragment is invalid. Received: " + tag);
                }
                // The overview and webview hub layouts are separate cases with different binding
                // classes and tags. A view inflated from one and passed with the other's ID
                // therefore throws instead of binding.
                case  LAYOUT_ASSETHUBOVERVIEWFRAGMENT: {
                    if ("layout/asset_hub_overview_fragment_0".equals(tag)) {
                        return new AssetWebViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_hub_overview_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSETHUBWEBVIEWFRAGMENT: {
                    if ("layout/asset_hub_webview_fragment_0".equals(tag)) {
                        return new WebViewStickyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_hub_webview_fragment is invalid. Received: " + tag);
                }
                // The tags for asset_item_attribute and asset_item_attribute_chip differ only by
                // the _chip part. Because equals compares whole strings, neither tag is accepted
                // by the other layout's case.
                case  LAYOUT_ASSETITEMATTRIBUTE: {
                    if ("layout/asset_item_attribute_0".equals(tag)) {
                        return new AssetItemAttributeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_item_attribute is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSETITEMATTRIBUTECHIP: {
                    if ("layout/asset_item_attribute_chip_0".equals(tag)) {
                        return new AssetItemAttributeChipBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_item_attribute_chip is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSETITEMINSIGHTS: {
                    if ("layout/asset_item_insights_0".equals(tag)) {
                        return new EngagementStatsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_item_insights is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSETITEMMEDIAINFO: {
                    if ("layout/asset_item_media_info_0".equals(tag)) {
                        return new AssetThumbBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_item_media_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSETITEMPROPERTIES: {
                    if ("layout/asset_item_properties_0".equals(tag)) {
                        return new AssetDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_item_properties is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSETITEMTITLE: {
                    if ("layout/asset_item_title_0".equals(tag)) {
                        return new SyncStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_item_title is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSETREMOVECANCELSAVEOFFLINE: {
                    if ("layout/asset_remove_cancel_save_offline_0".equals(tag)) {
                        return new AssetRemoveCancelSaveBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_remove_cancel_save_offline is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSETSEARCHITEM: {
                    if ("layout/asset_search_item_0".equals(tag)) {
                        return new AssetSearchItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_search_item is invalid. Received: " + tag);
                }
                // CustomProgressDialogBinding is imported from the binding package rather than
                // app.asset.binding, as is SaveOfflineAssetPopupBinding below. Moving either class
                // means updating those imports as well.
                case  LAYOUT_CUSTOMPROGRESSDIALOG: {
                    if ("layout/custom_progress_dialog_0".equals(tag)) {
                        return new CustomProgressDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_progress_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_DASHBOARDHOMEFRAGMENT: {
                    if ("layout/dashboard_home_fragment_0".equals(tag)) {
                        return new DashboardHomeFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dashboard_home_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_DISABLEDASSETACTIONPOPUP: {
                    if ("layout/disabled_asset_action_popup_0".equals(tag)) {
                        return new DisabledAssetActionPopupBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for disabled_asset_action_popup is invalid. Received: " + tag);
                }
                case  LAYOUT_FILESEARCHERRORITEM: {
                    if ("layout/file_search_error_item_0".equals(tag)) {
                        return new FileSearchErrorItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for file_search_error_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MULTIPLEASSETSELECTIONLAYOUT: {
                    if ("layout/multiple_asset_selection_layout_0".equals(tag)) {
                        return new SelectionBarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for multiple_asset_selection_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_NOTENOUGHSPACE: {
                    if ("layout/not_enough_space_0".equals(tag)) {
                        return new NotEnoughSpaceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for not_enough_space is invalid. Received: " + tag);
                }
                // The three offline_asset item layouts use three unrelated binding classes:
                // disabled uses AssetCardBindingImpl, enabled uses SearchAssetBindingImpl, and the
                // plain item uses MediaThumbOutlineBindingImpl. Their tags differ only in the
                // middle word.
                case  LAYOUT_OFFLINEASSETDISABLEDITEM: {
                    if ("layout/offline_asset_disabled_item_0".equals(tag)) {
                        return new AssetCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for offline_asset_disabled_item is invalid. Received: " + tag);
                }
                case  LAYOUT_OFFLINEASSETENABLEDITEM: {
                    if ("layout/offline_asset_enabled_item_0".equals(tag)) {
                        return new SearchAssetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for offline_asset_enabled_item is invalid. Received: " + tag);
                }
                case  LAYOUT_OFFLINEASSETITEM: {
                    if ("layout/offline_asset_item_0".equals(tag)) {
                        return new MediaThumbOutlineBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for offline_asset_item is invalid. Received: " + tag);
                }
                case  LAYOUT_OFFLINEASSETSEARCHPOPUP: {
                    if ("layout/offline_asset_search_popup_0".equals(tag)) {
                        return new SearchMessageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for offline_asset_search_popup is invalid. Received: " + tag);
                }
                case  LAYOUT_OFFLINEASSETSFRAGMENT: {
                    if ("layout/offline_assets_fragment_0".equals(tag)) {
                        return new OfflineAssetsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for offline_assets_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_OFFLINEHUBSITEM: {
                    if ("layout/offline_hubs_item_0".equals(tag)) {
                        return new OutlineHubBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for offline_hubs_item is invalid. Received: " + tag);
                }
                // The two save-offline popups are distinct layouts. The hub popup's tag carries
                // the extra _hub part, and it builds SaveOfflineHubPopupBinding instead of
                // SaveOfflineAssetPopupBinding.
                case  LAYOUT_SAVEOFFLINEASSETHUBPOPUP: {
                    if ("layout/save_offline_asset_hub_popup_0".equals(tag)) {
                        return new SaveOfflineHubPopupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for save_offline_asset_hub_popup is invalid. Received: " + tag);
                }
                case  LAYOUT_SAVEOFFLINEASSETPOPUP: {
                    if ("layout/save_offline_asset_popup_0".equals(tag)) {
                        return new SaveOfflineAssetPopupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for save_offline_asset_popup is invalid. Received: " + tag);
                }
                // Last case. The lookup stores only the values 1 to 30 and each one has a case, so
                // the switch needs no default branch.
                case  LAYOUT_SAVEOFFLINESTATE: {
                    if ("layout/save_offline_state_0".equals(tag)) {
                        return new SaveOfflineStateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for save_offline_state is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every matched
        // case either returns a binding or throws.
        return null;
    }

    /**
     * Overload for layouts whose inflation yields several root views. It checks only views[0], and
     * only for a layout known here, throwing the same RuntimeException when that view has no tag.
     * On every other path, including a correctly tagged known layout, it returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns early, so views[0] below is never read out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as in the single-view overload: 0 means the layout is not from this module.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root tag string to a layout resource ID. For example,
     * "layout/asset_item_title_0" gives R.layout.asset_item_title, while
     * "layout/asset_item_title_1" or any unlisted tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning before the map lookup means a null tag does not trigger initialization of
        // InnerLayoutIdLookup.
        if (tag == null) {
            return 0;
        }
        // The first access here triggers InnerLayoutIdLookup's static initializer. The 30-entry
        // map is therefore built on the first getLayoutId call, not when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only when non-null; unboxing a null would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class. The JVM initializes it, and runs its static block once, only when sKeys is
     * first read. Class initialization is thread-safe, so concurrent first calls all see the fully
     * filled map.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the exact tag strings that getDataBinder checks, and values are the matching
         * R.layout IDs. This map and INTERNAL_LAYOUT_ID_LOOKUP must list the same layouts, or
         * getLayoutId and getDataBinder disagree about which layouts belong here.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

        static {
            // Each put pairs a tag with the layout whose switch case expects that tag. For
            // example, this entry's layout is the one bound through
            // MultipleAssetSelectionBindingImpl.
            sKeys.put("layout/asset_action_item_0", R.layout.asset_action_item);
            sKeys.put("layout/asset_details_fragment_0", R.layout.asset_details_fragment);
            sKeys.put("layout/asset_hub_details_fragment_0", R.layout.asset_hub_details_fragment);
            sKeys.put("layout/asset_hub_home_fragment_0", R.layout.asset_hub_home_fragment);
            sKeys.put("layout/asset_hub_offline_dashboard_fragment_0", R.layout.asset_hub_offline_dashboard_fragment);
            sKeys.put("layout/asset_hub_overview_fragment_0", R.layout.asset_hub_overview_fragment);
            sKeys.put("layout/asset_hub_webview_fragment_0", R.layout.asset_hub_webview_fragment);
            sKeys.put("layout/asset_item_attribute_0", R.layout.asset_item_attribute);
            sKeys.put("layout/asset_item_attribute_chip_0", R.layout.asset_item_attribute_chip);
            sKeys.put("layout/asset_item_insights_0", R.layout.asset_item_insights);
            sKeys.put("layout/asset_item_media_info_0", R.layout.asset_item_media_info);
            sKeys.put("layout/asset_item_properties_0", R.layout.asset_item_properties);
            sKeys.put("layout/asset_item_title_0", R.layout.asset_item_title);
            sKeys.put("layout/asset_remove_cancel_save_offline_0", R.layout.asset_remove_cancel_save_offline);
            sKeys.put("layout/asset_search_item_0", R.layout.asset_search_item);
            sKeys.put("layout/custom_progress_dialog_0", R.layout.custom_progress_dialog);
            sKeys.put("layout/dashboard_home_fragment_0", R.layout.dashboard_home_fragment);
            sKeys.put("layout/disabled_asset_action_popup_0", R.layout.disabled_asset_action_popup);
            sKeys.put("layout/file_search_error_item_0", R.layout.file_search_error_item);
            sKeys.put("layout/multiple_asset_selection_layout_0", R.layout.multiple_asset_selection_layout);
            sKeys.put("layout/not_enough_space_0", R.layout.not_enough_space);
            sKeys.put("layout/offline_asset_disabled_item_0", R.layout.offline_asset_disabled_item);
            sKeys.put("layout/offline_asset_enabled_item_0", R.layout.offline_asset_enabled_item);
            sKeys.put("layout/offline_asset_item_0", R.layout.offline_asset_item);
            sKeys.put("layout/offline_asset_search_popup_0", R.layout.offline_asset_search_popup);
            sKeys.put("layout/offline_assets_fragment_0", R.layout.offline_assets_fragment);
            sKeys.put("layout/offline_hubs_item_0", R.layout.offline_hubs_item);
            sKeys.put("layout/save_offline_asset_hub_popup_0", R.layout.save_offline_asset_hub_popup);
            sKeys.put("layout/save_offline_asset_popup_0", R.layout.save_offline_asset_popup);
            sKeys.put("layout/save_offline_state_0", R.layout.save_offline_state);
        }
    }

    /**
     * Converts a binding variable ID back to its name through InnerBrLookup. Only ID 0 is present,
     * which gives "_all". Any other ID returns null, because SparseArray.get returns null for a
     * missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Single-entry holder, initialized on the first convertBrIdToString call in the same way as
     * InnerLayoutIdLookup.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Key 0 is the only variable ID known here; every other ID has no name in this table.
            sKeys.put(0, "_all");
        }
    }
}
