/*
 * Maps the login module's layouts to their generated binding classes for androidx data binding.
 * layoutIds turns an R.layout id into a small local index, and getDataBinder switches on that
 * index after checking the view's tag against the layout's own tag. LayoutTagMap answers the
 * reverse lookup from tag to R.layout id, and InnerBrLookup turns a binding-variable id into its
 * name. collectDependencies names the mappers of two other modules, whose layouts this mapper does
 * not handle.
 */
package com.caltavik.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.databinding.LoginOptionsBinding;
import app.login.databinding.OnboardingImageViewBindingImpl;
import databinding.FragmentLearningBindingImpl;
import databinding.LearningSiteEnterBindingImpl;
import databinding.LoginActivityBindingImpl;
import databinding.AccountPasswordGreetingBinding;
import databinding.FragmentAccountPasswordBinding;
import databinding.FragmentLoginCheckMailBinding;
import databinding.FragmentLoginOptionsBinding;
import databinding.FragmentLoginSsoVerificationBinding;
import databinding.FragmentLoginWebBinding;
import databinding.FragmentPasswordBinding;
import databinding.FragmentResetPasswordBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of this module: its 13 layouts, then the mappers of the modules it uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout that is not in this module. Each index must match one case in getDataBinder.
   */
  private static final int LAYOUT_LOGINOPTIONSITEM = 1;
  private static final int LAYOUT_ONBOARDINGIMAGEVIEWLAYOUT = 2;
  private static final int LAYOUT_ACTIVITYLOGIN = 3;
  private static final int LAYOUT_FRAGMENTLEARNING = 4;
  private static final int LAYOUT_LEARNINGSITEENTER = 5;
  private static final int LAYOUT_FRAGMENTLOGINOPTIONS = 6;
  private static final int LAYOUT_FRAGMENTACCOUNTPASSWORD = 7;
  private static final int LAYOUT_FRAGMENTPASSWORD = 8;
  private static final int LAYOUT_ACCOUNTPASSWORDGREETING = 9;
  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 10;
  private static final int LAYOUT_FRAGMENTLOGINCHECKMAIL = 11;
  private static final int LAYOUT_FRAGMENTLOGINWEB = 12;
  private static final int LAYOUT_FRAGMENTLOGINSSOVERIFICATION = 13;

  /**
   * The capacity of 13 is only an initial size. A new layout needs an entry here and a case in
   * getDataBinder, or getDataBinder returns null for it; it also needs a tag in LayoutTagMap for
   * getLayoutId to find it.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(13);

  static {
    layoutIds.put(R.layout.login_options_item, LAYOUT_LOGINOPTIONSITEM);
    layoutIds.put(R.layout.onboarding_imageview_layout, LAYOUT_ONBOARDINGIMAGEVIEWLAYOUT);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.fragment_learning, LAYOUT_FRAGMENTLEARNING);
    layoutIds.put(R.layout.learning_site_enter, LAYOUT_LEARNINGSITEENTER);
    layoutIds.put(R.layout.fragment_login_options, LAYOUT_FRAGMENTLOGINOPTIONS);
    layoutIds.put(R.layout.fragment_account_password, LAYOUT_FRAGMENTACCOUNTPASSWORD);
    layoutIds.put(R.layout.fragment_password, LAYOUT_FRAGMENTPASSWORD);
    layoutIds.put(R.layout.account_password_greeting, LAYOUT_ACCOUNTPASSWORDGREETING);
    layoutIds.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    layoutIds.put(R.layout.fragment_login_check_mail, LAYOUT_FRAGMENTLOGINCHECKMAIL);
    layoutIds.put(R.layout.fragment_login_web, LAYOUT_FRAGMENTLOGINWEB);
    layoutIds.put(R.layout.fragment_login_sso_verification, LAYOUT_FRAGMENTLOGINSSOVERIFICATION);
  }

  /**
   * Because this is a nested class, its map is built only when getLayoutId first reads it, since
   * Java initializes a class on first access.
   */
  private static class LayoutTagMap {

    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(13);
    static {
      // Keys are the same exact strings that getDataBinder compares against a view's tag. Values
      // are R.layout ids, not the local indexes.
      tagToLayoutId.put("layout/login_options_item_0", R.layout.login_options_item);
      tagToLayoutId.put("layout/onboarding_imageview_layout_0", R.layout.onboarding_imageview_layout);
      tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
      tagToLayoutId.put("layout/fragment_learning_0", R.layout.fragment_learning);
      tagToLayoutId.put("layout/learning_site_enter_0", R.layout.learning_site_enter);
      tagToLayoutId.put("layout/fragment_login_options_0", R.layout.fragment_login_options);
      tagToLayoutId.put("layout/fragment_account_password_0", R.layout.fragment_account_password);
      tagToLayoutId.put("layout/fragment_password_0", R.layout.fragment_password);
      tagToLayoutId.put("layout/account_password_greeting_0", R.layout.account_password_greeting);
      tagToLayoutId.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      tagToLayoutId.put("layout/fragment_login_check_mail_0", R.layout.fragment_login_check_mail);
      tagToLayoutId.put("layout/fragment_login_web_0", R.layout.fragment_login_web);
      tagToLayoutId.put("layout/fragment_login_sso_verification_0", R.layout.fragment_login_sso_verification);
    }
  }

  /**
   * Names the mappers of the data-binding base adapters and of the core module, whose layouts and
   * binding ids this mapper does not cover. A new list and new instances are built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltavik.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a new binding for a view inflated from one of this module's layouts, or null when
   * layoutId is not one of them. For a known layout, an untagged view throws RuntimeException, and
   * a tag belonging to a different layout throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout from another module yields 0 here and goes straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout requires a tag, so an untagged view fails here before any case is tried.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: the tag must equal the layout's own tag exactly, or the
      // call throws and reports the tag it received. For example, a view tagged
      // layout/fragment_password_0 passed with R.layout.fragment_reset_password reaches the
      // LAYOUT_FRAGMENTRESETPASSWORD case and throws.
      switch (localizedLayoutId) {
        case  LAYOUT_LOGINOPTIONSITEM: {
          if ("layout/login_options_item_0".equals(tag)) {
            return new LoginOptionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_options_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGIMAGEVIEWLAYOUT: {
          if ("layout/onboarding_imageview_layout_0".equals(tag)) {
            return new OnboardingImageViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_imageview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEARNING: {
          if ("layout/fragment_learning_0".equals(tag)) {
            return new FragmentLearningBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_learning is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNINGSITEENTER: {
          if ("layout/learning_site_enter_0".equals(tag)) {
            return new LearningSiteEnterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for learning_site_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINOPTIONS: {
          if ("layout/fragment_login_options_0".equals(tag)) {
            return new FragmentLoginOptionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTPASSWORD: {
          if ("layout/fragment_account_password_0".equals(tag)) {
            return new FragmentAccountPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORD: {
          if ("layout/fragment_password_0".equals(tag)) {
            return new FragmentPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTPASSWORDGREETING: {
          if ("layout/account_password_greeting_0".equals(tag)) {
            return new AccountPasswordGreetingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_password_greeting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINCHECKMAIL: {
          if ("layout/fragment_login_check_mail_0".equals(tag)) {
            return new FragmentLoginCheckMailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_check_mail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINWEB: {
          if ("layout/fragment_login_web_0".equals(tag)) {
            return new FragmentLoginWebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINSSOVERIFICATION: {
          if ("layout/fragment_login_sso_verification_0".equals(tag)) {
            return new FragmentLoginSsoVerificationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_sso_verification is invalid. Received: " + tag);
        }
      }
    }
    // Also reached by an index with no case, so a layout that is in layoutIds but missing from the
    // switch returns null.
    return null;
  }

  /**
   * For a known layout, this overload only requires the first view to carry a tag; every path then
   * returns null, so no binding is built through it here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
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

  /**
   * Reverse lookup from a view's tag to its R.layout id. A null or unknown tag gives 0, the same
   * miss value that layoutIds uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name. Only id 0, named _all, is known; SparseArray.get
   * returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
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
