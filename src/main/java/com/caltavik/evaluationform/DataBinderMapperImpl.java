/*
 * Turns the root view of one of twelve layouts into its binding. getDataBinder maps the resource
 * id through layoutIds to a local index from 1 to 12, requires the root view's tag to be
 * "layout/<resource name>_0", and constructs the binding class for that case. getLayoutId maps a
 * tag back to a resource id through LayoutTagMap, and convertBrIdToString reads InnerBrLookup. The
 * tables are static and only read after their static initializers run. Adding or renaming a layout
 * therefore means updating its layoutIds entry, LayoutTagMap entry and switch case together.
 */
package com.caltavik.evaluationform;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.evaluationform.databinding.FormItemCalenderBinding;
import com.caltavik.evaluationform.databinding.FormItemMcqBinding;
import com.caltavik.evaluationform.databinding.FormItemMcqDisabledBinding;
import com.caltavik.evaluationform.databinding.FormItemSeekbarBinding;
import com.caltavik.evaluationform.databinding.FormItemSeekbarDisabledBinding;
import com.caltavik.evaluationform.databinding.FormItemTextDisabledBinding;
import com.caltavik.evaluationform.databinding.FormSectionBinding;
import com.caltavik.evaluationform.databinding.OverallFeedbackItemBinding;
import com.caltavik.evaluationform.databinding.TextItemBinding;
import com.caltavik.evaluationform.databinding.UnfilledFormItemBinding;
import databinding.FormViewBinding;
import databinding.MissionPlayerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of this module: its 12 layouts (the coaching form's rows, the form view and the
 * mission slide player), then the mappers of the modules it uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, the value
   * getDataBinder reads as another module's layout. Their order has nothing to do with the
   * resource ids; only each pairing below matters.
   */
  private static final int LAYOUT_FORMITEMTEXT = 1;
  private static final int LAYOUT_FORMITEMCALENDER = 2;
  private static final int LAYOUT_FORMITEMMCQ = 3;
  private static final int LAYOUT_FORMITEMMCQDISABLED = 4;
  private static final int LAYOUT_FORMITEMSEEKBAR = 5;
  private static final int LAYOUT_FORMITEMSEEKBARDISABLED = 6;
  private static final int LAYOUT_FORMITEMTEXTDISABLED = 7;
  private static final int LAYOUT_OVERALLFEEDBACKITEM = 8;
  private static final int LAYOUT_FORMSECTION = 9;
  private static final int LAYOUT_UNFILLEDFORMITEM = 10;
  private static final int LAYOUT_FORMVIEW = 11;
  private static final int LAYOUT_MISSIONPLAYER = 12;

  /**
   * Maps each R.layout id to its local index; the initial capacity of 12 fits the twelve puts, so
   * the array never needs to grow.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {
    layoutIds.put(R.layout.form_item_text, LAYOUT_FORMITEMTEXT);
    // "calender" is the resource's own spelling, and the form_item_calender tag strings must spell
    // it the same way.
    layoutIds.put(R.layout.form_item_calender, LAYOUT_FORMITEMCALENDER);
    layoutIds.put(R.layout.form_item_mcq, LAYOUT_FORMITEMMCQ);
    layoutIds.put(R.layout.form_item_mcq_disabled, LAYOUT_FORMITEMMCQDISABLED);
    layoutIds.put(R.layout.form_item_seekbar, LAYOUT_FORMITEMSEEKBAR);
    layoutIds.put(R.layout.form_item_seekbar_disabled, LAYOUT_FORMITEMSEEKBARDISABLED);
    layoutIds.put(R.layout.form_item_text_disabled, LAYOUT_FORMITEMTEXTDISABLED);
    layoutIds.put(R.layout.overall_feedback_item, LAYOUT_OVERALLFEEDBACKITEM);
    layoutIds.put(R.layout.form_section, LAYOUT_FORMSECTION);
    layoutIds.put(R.layout.unfilled_form_item, LAYOUT_UNFILLEDFORMITEM);
    layoutIds.put(R.layout.form_view, LAYOUT_FORMVIEW);
    layoutIds.put(R.layout.mission_player, LAYOUT_MISSIONPLAYER);
  }

  /**
   * Holder class: its map is built on the first getLayoutId call, not when the outer class loads.
   */
  private static class LayoutTagMap {

    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(12);
    static {
      // Keys are the tags that getDataBinder compares against; each value is the same R.layout id
      // keyed in layoutIds.
      tagToLayoutId.put("layout/form_item_text_0", R.layout.form_item_text);
      tagToLayoutId.put("layout/form_item_calender_0", R.layout.form_item_calender);
      tagToLayoutId.put("layout/form_item_mcq_0", R.layout.form_item_mcq);
      tagToLayoutId.put("layout/form_item_mcq_disabled_0", R.layout.form_item_mcq_disabled);
      tagToLayoutId.put("layout/form_item_seekbar_0", R.layout.form_item_seekbar);
      tagToLayoutId.put("layout/form_item_seekbar_disabled_0", R.layout.form_item_seekbar_disabled);
      tagToLayoutId.put("layout/form_item_text_disabled_0", R.layout.form_item_text_disabled);
      tagToLayoutId.put("layout/overall_feedback_item_0", R.layout.overall_feedback_item);
      tagToLayoutId.put("layout/form_section_0", R.layout.form_section);
      tagToLayoutId.put("layout/unfilled_form_item_0", R.layout.unfilled_form_item);
      tagToLayoutId.put("layout/form_view_0", R.layout.form_view);
      tagToLayoutId.put("layout/mission_player_0", R.layout.mission_player);
    }
  }

  /**
   * Creates fresh instances on every call: the base adapters mapper, then the core module's
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.form_item_seekbar_disabled gives 6, and case 6 builds
    // FormItemSeekbarDisabledBinding only for the tag "layout/form_item_seekbar_disabled_0".
    // R.layout ids from other modules give 0 and fall to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root of a known layout throws instead of returning null, so it cannot pass as
      // a layout this mapper does not handle.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        // Case 1 builds TextItemBinding, while the disabled text row in case 7 builds
        // FormItemTextDisabledBinding.
        case  LAYOUT_FORMITEMTEXT: {
          if ("layout/form_item_text_0".equals(tag)) {
            return new TextItemBinding(bindingComponent, view);
          }
          // A tag naming a different layout is rejected, with the received tag quoted, rather than
          // building a binding for the wrong view tree.
          throw new IllegalArgumentException("The tag for form_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMITEMCALENDER: {
          if ("layout/form_item_calender_0".equals(tag)) {
            return new FormItemCalenderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form_item_calender is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMITEMMCQ: {
          if ("layout/form_item_mcq_0".equals(tag)) {
            return new FormItemMcqBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form_item_mcq is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMITEMMCQDISABLED: {
          if ("layout/form_item_mcq_disabled_0".equals(tag)) {
            // The disabled rows in cases 4, 6 and 7 are separate layouts with their own bindings,
            // not flags on the enabled ones.
            return new FormItemMcqDisabledBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form_item_mcq_disabled is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMITEMSEEKBAR: {
          if ("layout/form_item_seekbar_0".equals(tag)) {
            return new FormItemSeekbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form_item_seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMITEMSEEKBARDISABLED: {
          if ("layout/form_item_seekbar_disabled_0".equals(tag)) {
            return new FormItemSeekbarDisabledBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form_item_seekbar_disabled is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMITEMTEXTDISABLED: {
          if ("layout/form_item_text_disabled_0".equals(tag)) {
            return new FormItemTextDisabledBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form_item_text_disabled is invalid. Received: " + tag);
        }
        case  LAYOUT_OVERALLFEEDBACKITEM: {
          if ("layout/overall_feedback_item_0".equals(tag)) {
            return new OverallFeedbackItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for overall_feedback_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMSECTION: {
          if ("layout/form_section_0".equals(tag)) {
            return new FormSectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form_section is invalid. Received: " + tag);
        }
        case  LAYOUT_UNFILLEDFORMITEM: {
          if ("layout/unfilled_form_item_0".equals(tag)) {
            return new UnfilledFormItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unfilled_form_item is invalid. Received: " + tag);
        }
        // Cases 11 and 12 build FormViewBinding and MissionPlayerBinding from the databinding
        // package, not from com.caltavik.evaluationform.databinding like the other ten.
        case  LAYOUT_FORMVIEW: {
          if ("layout/form_view_0".equals(tag)) {
            return new FormViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MISSIONPLAYER: {
          if ("layout/mission_player_0".equals(tag)) {
            return new MissionPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mission_player is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Every input that does not throw returns null; with a known layout, only the first view's tag
    // is checked.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Null and unknown tags both give 0, the same not-found value as layoutIds.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id but 0, whose name is "_all".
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
