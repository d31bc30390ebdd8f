/*
 * Holds six int string identifiers as compile-time constants; the private constructor keeps the
 * class from being instantiated.
 */
package com.caltavik.downloader;

public final class R$string {

    public static final int download_completed = 2131952027;
    public static final int download = 2131952024;
    public static final int downloaded = 2131952032;
    public static final int downloading_file = 2131952034;
    public static final int downloading = 2131952033;
    public static final int share_via = 2131953244;

    private R$string() {
    }
}
