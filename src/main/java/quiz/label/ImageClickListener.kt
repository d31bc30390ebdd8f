/*
 * Callback that receives the media id of a tapped label option image.
 */
package quiz.label

public interface ImageClickListener {
    public abstract fun onImageClick(mediaId: String?)
}
