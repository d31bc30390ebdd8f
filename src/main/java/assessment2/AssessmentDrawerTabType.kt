/*
 * Lists the three kinds of tab an AssessmentDrawerTab can carry.
 */
package assessment2

enum class AssessmentDrawerTabType {
    ALL,
    VISIT_LATER,
    UN_ATTEMPTED,
}
