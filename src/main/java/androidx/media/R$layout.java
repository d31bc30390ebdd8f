/*
 * Exposes integer identifiers as static final int fields; because each is a compile-time constant,
 * its value is copied into any class that reads it when that class is compiled.
 */
package androidx.media;

public final class R$layout {
  public static final int notification_media_action = 2131558886;
  
  public static final int notification_media_cancel_action = 2131558887;
  
  public static final int notification_template_big_media = 2131558888;
  
  public static final int notification_template_big_media_custom = 2131558889;
  
  public static final int notification_template_big_media_narrow = 2131558890;
  
  public static final int notification_template_big_media_narrow_custom = 2131558891;
  
  public static final int notification_template_lines_media = 2131558894;
  
  public static final int notification_template_media = 2131558895;
  
  public static final int notification_template_media_custom = 2131558896;
  
  /**
   * The private constructor leaves the class usable only through its static fields, since no
   * outside code can create an instance.
   */
  private R$layout() {}
}
