/*
 * Enumerates two page kinds, ENTITY_BASED_PAGE and LEARNING_OBJECT_BASED_PAGE.
 */
package app.contentplayer

enum class PageType {
    ENTITY_BASED_PAGE,
    LEARNING_OBJECT_BASED_PAGE
}
