/*
 * Holds the ids of XML resources, each beginning with 0x7f16. Manifest entries or library calls
 * refer to them, and Resources.getXml(id) returns an XmlResourceParser over the stored file.
 */
package com.caltavik.android;

/**
 * Xml resources
 */
public final class R$xml {
  public static final int authenticator=0x7f160000;
  public static final int file_paths=0x7f160001;
  public static final int network_security_config=0x7f160003;
  public static final int remote_config_defaults=0x7f160004;
  public static final int sync_adapter=0x7f16000a;
  private R$xml() {}
}
