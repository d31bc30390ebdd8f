/*
 * Lists view identifiers that layouts and code share to find the same views, each as a
 * compile-time int constant, and the class keeps no state.
 */
package com.caltavik.core.ui;

public final class R$id {
    public static final int baseEmptyTitleViewText = 2131362063;
    public static final int baseEmptyViewActionBtn = 2131362064;
    public static final int baseEmptyViewDescriptionText = 2131362065;
    public static final int baseEmptyViewImage = 2131362066;
    public static final int baseEmptyViewText = 2131362067;
    public static final int baseEmptyViewTitleText = 2131362068;
    public static final int baseErrorViewImage = 2131362070;
    public static final int baseErrorViewRetry = 2131362071;
    public static final int baseErrorViewText = 2131362072;
    public static final int baseErrorViewTextDesc = 2131362073;
    /**
     * The four ContainerView ids are distinct, so code toggling the data, empty, error and loading
     * containers must look up each one.
     */
    public static final int dataContainerView = 2131362316;
    public static final int emptyContainerView = 2131362462;
    public static final int errorContainerView = 2131362498;
    public static final int loadingContainerView = 2131362931;
    public static final int loadingViewText = 2131362941;

    private R$id() {
    }
}
