/*
 * Lists where an image came from: gallery, camera, or neither.
 */
package app.media

enum class ImageSource {
    GALLERY,
    CAMERA,
    NONE
}
