package bottomsheet

import android.content.Context
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.BaseFormBottomFragment.ButtonEvent
import com.caltavik.core.ui.R
import io.reactivex.Observable

/**
 * Information sheets: a title, a description (HTML allowed) and the buttons that answer it, built on
 * [BaseFormBottomFragment.createInfoSheet].
 */
object InfoSheetFactory {

    /**
     * A sheet with a description. With [showTick] a single [tickText] button confirms it; with
     * [showRightButton] the left and right buttons answer it; otherwise it only informs, under [title]
     * or, without one, under [rightButtonText].
     */
    fun create(
        context: Context,
        @StringRes leftButtonText: Int,
        @StringRes title: Int,
        @StringRes rightButtonText: Int,
        showRightButton: Boolean = true,
        htmlDescription: String,
        showTick: Boolean = false,
        @StringRes tickText: Int = R.string.empty,
        titleGravity: Int = Gravity.START,
        descriptionGravity: Int = Gravity.START,
    ): BaseFormBottomFragment = BaseFormBottomFragment.createInfoSheet(
        context,
        leftButtonText,
        rightButtonText,
        if (title == R.string.empty && !showRightButton && !showTick) rightButtonText else title,
        showButtons = showTick || showRightButton,
        description = htmlDescription,
        showRightButton = showTick,
        centerButtonLabel = tickText,
        infoGravity = descriptionGravity,
        gravity = titleGravity,
    )

    /**
     * A sheet whose heading is [descriptionText] (in [colorResource]) over the text [title], answered by
     * one [primactActionText] button when [hasPrimaryAction].
     */
    @Suppress("UNUSED_PARAMETER")
    fun createInfoSheet(
        context: Context,
        @StringRes titleText: Int,
        @StringRes subTitleText: Int,
        @StringRes descriptionText: Int,
        hasDragButton: Boolean,
        title: String,
        hasPrimaryAction: Boolean,
        @StringRes primactActionText: Int,
        textAlignment: Int,
        @ColorRes colorResource: Int,
        isToShowImage: Boolean,
    ): BaseFormBottomFragment = BaseFormBottomFragment.createInfoSheet(
        context,
        titleText,
        subTitleText,
        descriptionText,
        showButtons = hasPrimaryAction,
        showCloseButton = hasDragButton,
        description = title,
        showRightButton = hasPrimaryAction,
        centerButtonLabel = primactActionText,
        infoGravity = textAlignment,
        titleColor = colorResource,
    )
}

/** The sheet's answer: true for its confirming button (the right or the single one), false for the left. */
fun BaseFormBottomFragment.result(): Observable<Boolean> = buttonEvents
    .filter { it != ButtonEvent.CLOSE }
    .map { it == ButtonEvent.SECOND_BUTTON_CLICKED || it == ButtonEvent.CENTER_BUTTON_CLICKED }
