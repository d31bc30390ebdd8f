package androidx.compose.material.ripple

/**
 * Keeps track of which [RippleHostView] is paired with which indication instance, in both
 * directions.
 */
internal class a_2 {
    private val a = mutableMapOf<i0.a_2, RippleHostView?>()
    private val b = mutableMapOf<RippleHostView, i0.a_2?>()

    fun a(
        indicationInstance: i0.a_2
    ): RippleHostView? = a[indicationInstance]

    fun b(
        rippleHostView: RippleHostView
    ): i0.a_2? = b[rippleHostView]

    /**
     * Removes [indicationInstance], and its paired RippleHostView
     */
    fun c(indicationInstance: i0.a_2) {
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
    fun d(indicationInstance: i0.a_2, rippleHostView: RippleHostView) {
        // Write both maps together so that lookups in either direction agree.
        a[indicationInstance] = rippleHostView
        b[rippleHostView] = indicationInstance
    }
}
