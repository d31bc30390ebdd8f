package app.monitoring

import app.util2.randomUuid
import com.caltavik.felix.utils.ActionId

/**
 * Inherit from ActionId to include span information in case of Datadog
 */
class TracedActionId : ActionId {
    private val idValue: String = randomUuid()

    /**
     * Gives a parent span for the action
     */
    var span: io.opentracing.Span? = null
        private set

    override val id: String
        get() = idValue

    /**
     * Finishes the span if one is set; a null span is skipped.
     */
    override fun finish() {
        span?.finish()
    }
}
