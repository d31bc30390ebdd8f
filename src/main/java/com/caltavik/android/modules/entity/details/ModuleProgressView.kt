/*
 * A compound view that inflates the user score layout, binds it with data binding and turns clicks
 * on its child views into Action events on actionSubject. Rank-related views emit VIEW_RANK and
 * the rest emit VIEW_SUMMARY, with some of them also sending analytics. setData pushes the entity
 * and gamification values into the binding. In edit mode the binding stays null, so no listeners
 * are set and setData does nothing.
 */
package com.caltavik.android.modules.entity.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import assessment.ui.AssessmentAnalytics
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO
import com.caltavik.content.R
import app.databinding3.EntityInfoBinding
import app.analytics2.Analytics
import io.reactivex.subjects.PublishSubject

class ModuleProgressView : ConstraintLayout {

    enum class Action {
        VIEW_SUMMARY, VIEW_RANK
    }

    private var binding: EntityInfoBinding? = null
    /**
     * A PublishSubject does not replay, so clicks made before anyone subscribes are lost.
     */
    val actionSubject = PublishSubject.create<Action>()

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflateLayout()
    }

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i) {
        inflateLayout()
    }

    private fun inflateLayout() {
        // The layout is inflated with attachToRoot false and then added explicitly, which keeps a
        // reference to the inflated child for binding.
        val view = LayoutInflater.from(context).inflate(
            R.layout.entity_user_score_view,
            this, false
        )

        addView(view)

        if (isInEditMode) return

        // All listener wiring below, and every later setData call, runs only when the binding is
        // non-null.
        binding = DataBindingUtil.bind(view) as EntityInfoBinding?
        binding?.let { binding ->

            binding.secondaryTextView.setOnClickListener {
                actionSubject.onNext(Action.VIEW_RANK)
            }

            binding.statusView.setOnClickListener {
                actionSubject.onNext(Action.VIEW_RANK)
            }

            binding.iconView.setOnClickListener {
                actionSubject.onNext(Action.VIEW_SUMMARY)
                // Both binding variables are set only by setData, so tapping the icon before data
                // arrives emits VIEW_SUMMARY but tracks nothing.
                if (binding.entityVo != null && binding.gamificationEntity != null) {
                    Analytics.track(
                        AssessmentAnalytics.buildCertificateViewedEvent(
                            binding.entityVo!!,
                            binding.gamificationEntity!!
                        )
                    )
                }
            }

            binding.badgeImageView.setOnClickListener {
                actionSubject.onNext(Action.VIEW_SUMMARY)
                // Unlike the icon handler, this passes the binding values even when they are still
                // null.
                ModuleAnalyticsTracker.trackModuleBadgeListClicked(binding.entityVo, binding.gamificationEntity)
            }

            binding.footerTextView.setOnClickListener {
                actionSubject.onNext(Action.VIEW_SUMMARY)
            }

            binding.titleView.setOnClickListener {
                actionSubject.onNext(Action.VIEW_SUMMARY)
            }
        }
    }

    fun setData(
        gamificationEntityVO: GamificationEntityVO,
        certified: Boolean,
        entityVO: EntityVo,
        locked: Boolean
    ) {
        binding?.let {
            it.gamificationEntity = gamificationEntityVO
            it.setCertified(certified)
            it.entityVo = entityVO
            // enrolled is taken from isESigned, and null is treated as false.
            it.setEnrolled(entityVO.isESigned ?: false)
            it.setLocked(locked)

            // Applies the new variables immediately instead of waiting for the next frame.
            it.executePendingBindings()
        }
    }
}
