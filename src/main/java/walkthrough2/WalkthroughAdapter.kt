/*
 * Recycler adapter for walkthrough pages, where every item uses one view type backed by an
 * inflated onboarding binding. Binding a page sets its animation to loop forever, reversing
 * direction each cycle, and starts it. Detaching a view clears its animation. The companion holds
 * data-binding adapters that show or hide an image and a Lottie animation depending on the page
 * data, hiding the view when there is nothing to show.
 */
package walkthrough2

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.login.databinding.OnboardingImageViewBinding
import app.util.getLayoutInflater
import com.airbnb.lottie.LottieAnimationView
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter
import walkthrough.WalkThroughVo

class WalkthroughAdapter : BaseRowAdapter<String, WalkThroughVo>() {

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OnboardingImageViewBinding.inflate(parent.getLayoutInflater(), parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * The cast relies on every holder coming from createViewHolder here, which always returns a
     * BindingViewHolder.
     */
    override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        super.onViewDetached(holder)
        ((holder as BindingViewHolder).binding as OnboardingImageViewBinding).animationView.clearAnimation()
    }

    /**
     * The base bind runs first, then the loop settings are applied before playAnimation so the
     * first run already repeats in reverse.
     */
    override fun bind(item: WalkThroughVo, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)
        val binding = (holder as BindingViewHolder).binding as OnboardingImageViewBinding
        binding.animationView.repeatMode = ValueAnimator.REVERSE
        binding.animationView.repeatCount = ValueAnimator.INFINITE
        binding.animationView.playAnimation()
    }

    /**
     * Returning true for every item makes this adapter claim all positions.
     */
    override fun isViewType(item: WalkThroughVo?, position: Int): Boolean {
        return true
    }

    companion object {

        @JvmStatic
        @BindingAdapter("walkThroughImage")
        fun bindImage(welcomeImageView: ImageView, walkThroughVo: WalkThroughVo) {
            // Only resource values above 1 are shown; 0 or 1 hides the image view entirely.
            if (walkThroughVo.imageDrawable > 1) {
                welcomeImageView.visibility = View.VISIBLE
                welcomeImageView.setImageResource(walkThroughVo.imageDrawable)
            } else {
                welcomeImageView.visibility = View.GONE
            }
        }

        @JvmStatic
        @BindingAdapter("lottieData2")
        fun bindAnimation(lottieAnimationView: LottieAnimationView, walkThroughVo: WalkThroughVo) {
            // An empty lottieJson hides the view; otherwise it is loaded as the animation and
            // played straight away.
            if (walkThroughVo.lottieJson.isNotEmpty()) {
                lottieAnimationView.visibility = View.VISIBLE
                lottieAnimationView.setAnimation(walkThroughVo.lottieJson)
                lottieAnimationView.playAnimation()
            } else {
                lottieAnimationView.visibility = View.GONE
            }
        }
    }

}
