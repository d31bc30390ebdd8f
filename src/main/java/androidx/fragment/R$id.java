/*
 * Exposes integer identifiers as static final int fields that callers read by name, with no
 * instances needed.
 */
package androidx.fragment;

public final class R$id {
  public static final int fragment_container_view_tag = 2131362692;
  
  public static final int special_effects_controller_view_tag = 2131363740;
  
  public static final int visible_removing_fragment_view_tag = 2131364133;
  
  private R$id() {}
}
