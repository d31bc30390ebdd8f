package androidx.compose.material.ripple

/**
 * Keeps track of which [RippleHostView] is paired with which indication instance, in both
 * directions.
 */
internal class a_2 {
    private val a = mutableMapOf<AndroidRippleIndicationInstance, RippleHostView?>()
    private val b = mutableMapOf<RippleHostView, AndroidRippleIndicationInstance?>()

    fun a(
        indicationInstance: AndroidRippleIndicationInstance
    ): RippleHostView? = a[indicationInstance]

    fun b(
        rippleHostView: RippleHostView
    ): AndroidRippleIndicationInstance? = b[rippleHostView]

    /**
     * Removes [indicationInstance], and its paired RippleHostView
     */
    fun c(indicationInstance: AndroidRippleIndicationInstance) {
        // Look up the paired host before removing the entry, or its reverse mapping in b could no
        // longer be found.
        a[indicationInstance]?.let {
            b.remove(it)
        }
        a.remove(indicationInstance)
    }

    /**
     * Adds [indicationInstance] and its paired [rippleHostView]
     */
    fun d(indicationInstance: AndroidRippleIndicationInstance, rippleHostView: RippleHostView) {
        // Write both maps together so that lookups in either direction agree.
        a[indicationInstance] = rippleHostView
        b[rippleHostView] = indicationInstance
    }
}
