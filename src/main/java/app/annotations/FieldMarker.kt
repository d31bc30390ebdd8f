package app.annotations

/**
 * Annotation use to identify field without specifying anything
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldMarker
