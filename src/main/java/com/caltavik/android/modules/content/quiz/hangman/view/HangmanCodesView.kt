/*
 * Draws a hangman answer as a grid of slots, each with a rounded underline and, once guessed, its
 * character centred above it. setCorrectAnswer stores the answer, and setSelectedCharacters or
 * updateLayout then rebuild displayText, turning each answer character that is not yet selected
 * into a space; updateLayout also sizes the view. onMeasure and updateLayout both derive
 * columnCount, capped at 6, from the screen width. onDraw walks displayText by index: layoutItem
 * places each slot, computeCenter finds its middle, and the underline and glyph are drawn there.
 * The paints, path and rectangles are shared scratch state that is rewritten for every slot.
 */
package com.caltavik.android.modules.content.quiz.hangman.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.caltavik.content.R
import com.caltavik.core.ui.R.attr
import com.caltavik.core.ui.R.font
import logging.Logger2

class HangmanCodesView : AppCompatTextView {

    companion object {
        /**
         * When true, drawCharacters also draws thin crosshair lines through the centre of each
         * slot.
         */
        private const val DEBUG_GUIDES = false
    }

    private var itemWidth: Int
    private var itemHeight: Int
    private var itemRadius: Int
    private var itemSpacing: Int
    private var lineWidth: Int
    private var lineHeight: Float
    /**
     * Row index and its pixel offset, carried from one layoutItem call to the next and reset when
     * index 0 is laid out.
     */
    private var row: Int = 0
    private var rowOffset: Int = 0

    /**
     * Number of slots per row. onMeasure and updateLayout set it, and layoutItem divides by it, so
     * it must be positive before any slot is drawn.
     */
    private var columnCount: Int = 0
    private var lineColor: Int = Color.BLACK
    private var blankLineColor: Int
    /**
     * These objects are rewritten for each slot during a draw pass; path also holds the underline
     * outline between buildRectPath and drawPath.
     */
    private val textBounds = Rect()
    private val itemRect = RectF()
    private val underlineRect = RectF()
    private val path = Path()
    private val strokePaint: Paint
    private val textPaint: TextPaint
    private val charCenter = PointF()
    private var correctAnswer: String = ""
    private val selectedCharacters = ArrayList<Char>()
    /**
     * The answer with unguessed characters blanked; its length sets how many slots are laid out
     * and drawn.
     */
    private var displayText = ""
    private val lineColorStateList: ColorStateList?

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, attr.pinViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val resources = resources
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.style = Paint.Style.STROKE

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.density = resources.displayMetrics.density
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.HangmanCodesView, defStyleAttr, 0)
        itemWidth = a.getDimension(R.styleable.HangmanCodesView_itemWidth, resources.getDimension(R.dimen.hangman_code_item_width)).toInt()
        itemHeight = a.getDimension(R.styleable.HangmanCodesView_itemHeight, resources.getDimension(R.dimen.hangman_code_item_height)).toInt()
        itemRadius = a.getDimension(R.styleable.HangmanCodesView_itemRadius, 0f).toInt()
        itemSpacing = a.getDimension(R.styleable.HangmanCodesView_itemSpacing, resources.getDimension(R.dimen.hangman_code_item_spacing)).toInt()

        lineWidth = a.getDimension(R.styleable.HangmanCodesView_lineWidth, resources.getDimension(R.dimen.hangman_code_item_line_width)).toInt()
        // The dimension is cut to whole pixels before it is used as a float, and the underline is
        // drawn twice this tall.
        lineHeight = a.getDimension(R.styleable.HangmanCodesView_lineHeight, resources.getDimension(R.dimen.hangman_code_item_line_height)).toInt().toFloat()
        lineColorStateList = a.getColorStateList(R.styleable.HangmanCodesView_lineColor)
        // The non-null assertion means that inflating without a blankLineColor attribute throws
        // here.
        blankLineColor = a.getColorStateList(R.styleable.HangmanCodesView_blankLineColor)!!.defaultColor
        a.recycle()

        lineColorStateList?.let {
            lineColor = it.defaultColor
        }
    }

    private fun updateLineColor() {
        // Without a line colour state list the underline follows the current text colour, and a
        // redraw is requested only when the colour actually changes.
        val newLineColor: Int = lineColorStateList?.getColorForState(drawableState, 0) ?: this.currentTextColor

        var invalidate = false

        if (newLineColor != lineColor) {
            lineColor = newLineColor
            invalidate = true
        }

        if (invalidate) {
            invalidate()
        }
    }

    private fun updatePaints() {
        strokePaint.color = lineColor
        // drawUnderline switches the stroke paint to FILL and to per-slot colours, so every draw
        // pass starts again from the line colour and the stroke style.
        strokePaint.style = Paint.Style.STROKE

        textPaint.color = this.currentTextColor
    }

    /**
     * The top-left and bottom-left corners are rounded by q1, and the top-right and bottom-right
     * corners by q2.
     */
    private fun buildRect(rect: RectF, xRad: Float, yRad: Float, q1: Boolean, q2: Boolean) {
        buildRectPath(rect, xRad, yRad, q1, q2, q2, q1)
    }

    /**
     * Traces the rect clockwise from its left edge. The corner flags q1 to q4 stand for top-left,
     * top-right, bottom-right and bottom-left, and each corner is either a quadratic curve or two
     * square segments. The straight runs are the side lengths minus twice the radius: a 40 by 6
     * rect with radius 3 gives runs of 34 and 0.
     */
    private fun buildRectPath(rect: RectF, xRad: Float, yRad: Float,
                              q1: Boolean, q2: Boolean, q3: Boolean, q4: Boolean) {
        path.reset()
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom
        val xDelta = right - left - 2 * xRad
        val yDelta = bottom - top - 2 * yRad

        path.moveTo(left, top + yRad)
        if (q1) {
            path.rQuadTo(0f, -yRad, xRad, -yRad)
        } else {
            path.rLineTo(0f, -yRad)
            path.rLineTo(xRad, 0f)
        }
        path.rLineTo(xDelta, 0f)
        if (q2) {
            path.rQuadTo(xRad, 0f, xRad, yRad)
        } else {
            path.rLineTo(xRad, 0f)
            path.rLineTo(0f, yRad)
        }
        path.rLineTo(0f, yDelta)
        if (q3) {
            path.rQuadTo(0f, yRad, -xRad, yRad)
        } else {
            path.rLineTo(0f, yRad)
            path.rLineTo(-xRad, 0f)
        }
        path.rLineTo(-xDelta, 0f)
        if (q4) {
            path.rQuadTo(-xRad, 0f, -xRad, -yRad)
        } else {
            path.rLineTo(-xRad, 0f)
            path.rLineTo(0f, -yRad)
        }
        path.rLineTo(0f, -yDelta)
        path.close()
    }

    /**
     * Keeps each answer position whose character is in selectedCharacters by exact char match and
     * blanks the rest, so answer CAT with only A selected yields space, A, space.
     */
    private fun getDisplayString(): String {
        val displayString = StringBuilder()
        for (i in 0 until correctAnswer.length) {
            if (selectedCharacters.contains(correctAnswer[i])) {
                displayString.append(correctAnswer[i])
            } else {
                displayString.append(" ")
            }
        }
        return displayString.toString()
    }

    /**
     * Draws 1px lines across the slot through charCenter, then sets the stroke width back to
     * lineWidth.
     */
    private fun drawCrosshair(canvas: Canvas) {
        val cx = charCenter.x
        val cy = charCenter.y
        strokePaint.strokeWidth = 1f
        var halfStrokeWidth = strokePaint.strokeWidth / 2
        var x = cx - halfStrokeWidth
        var y = cy - halfStrokeWidth
        path.reset()
        path.moveTo(x, itemRect.top)
        path.lineTo(x, itemRect.top + Math.abs(itemRect.height()))
        canvas.drawPath(path, strokePaint)
        path.reset()
        path.moveTo(itemRect.left, y)
        path.lineTo(itemRect.left + Math.abs(itemRect.width()), y)
        canvas.drawPath(path, strokePaint)
        path.reset()
        strokePaint.strokeWidth = lineWidth.toFloat()
    }

    private fun drawHint(canvas: Canvas, index: Int) {
        this@HangmanCodesView.textPaint.color = this@HangmanCodesView.currentHintTextColor

        drawTextAt(canvas, this.textPaint, hint, index)
    }

    private fun drawUnderline(canvas: Canvas, index: Int) {
        strokePaint.style = Paint.Style.FILL
        // Slots whose answer character is a space get blankLineColor. correctAnswer is indexed by
        // displayText position, so both must have the same length; this holds once displayText has
        // been rebuilt after setCorrectAnswer.
        if (correctAnswer[index] == ' ') {
            strokePaint.color = blankLineColor
        } else {
            strokePaint.color = lineColor
        }
        // The bar is twice lineHeight tall and centred on the bottom edge of the slot, so it
        // reaches below itemRect.
        underlineRect.set(itemRect.left, itemRect.bottom - lineHeight, itemRect.right, itemRect.bottom + lineHeight)
        val underlineRadius = itemRadius.toFloat()
        buildRect(underlineRect, underlineRadius, underlineRadius, true, true)
        canvas.drawPath(path, strokePaint)
    }

    private fun drawCharacters(canvas: Canvas) {
        for (i in 0 until displayText.length) {
            // Indices must run in increasing order from 0, because layoutItem advances the row
            // only as the index crosses each multiple of columnCount.
            layoutItem(i)
            computeCenter()
            drawUnderline(canvas, i)
            if (DEBUG_GUIDES) {
                drawCrosshair(canvas)
            }

            if (displayText.length > i) {
                try {
                    // The font is looked up for each slot. If it is missing, the failure is logged
                    // and the character is drawn with the paint's previous typeface.
                    val typeFace = ResourcesCompat.getFont(context, font.open_sans)
                    textPaint.typeface = typeFace
                } catch (ex: Resources.NotFoundException) {
                    Logger2.log("Resource not fount")
                }
                drawCharacter(canvas, i)
            } else if (!TextUtils.isEmpty(this.hint) && this.hint.length == displayText.length) {
                drawHint(canvas, i)
            }
        }
    }

    private fun drawCharacter(canvas: Canvas, index: Int) {
        drawTextAt(canvas, textPaint, displayText, index)
    }

    private fun drawTextAt(canvas: Canvas, textPaint: Paint, text: CharSequence, index: Int) {
        // Centres the glyph's ink box on charCenter. With bounds left 2, width 20, height 30 and
        // bottom 0, and a centre of (50, 40), the text origin is x = 50 - 10 - 2 = 38 and y = 40 +
        // 15 - 0 = 55.
        textPaint.getTextBounds(text.toString(), index, index + 1, textBounds)
        val cx = charCenter.x
        val cy = charCenter.y

        val x = cx - Math.abs(textBounds.width().toFloat()) / 2 - textBounds.left
        val y = cy + Math.abs(textBounds.height().toFloat()) / 2 - textBounds.bottom

        canvas.drawText(text, index, index + 1, x, y, textPaint)
    }

    private fun layoutItem(index: Int) {
        if (index == 0) {
            row = 0
            rowOffset = 0
        }

        // With columnCount 6, index 7 lands in column 1 of the second row and is offset down by
        // one itemHeight; rows have no vertical spacing between them.
        val col = index % columnCount
        // The left edge moves right by item width plus spacing for each column, starting after the
        // start padding and shifted by the horizontal scroll.
        val left: Float = (scrollX + ViewCompat.getPaddingStart(this) + col * (itemSpacing + itemWidth)).toFloat()
        val right: Float = left + itemWidth

        if (index >= columnCount && index % columnCount == 0) {
            row += 1
            rowOffset = row * itemHeight
        }
        val top: Float = (scrollY + paddingTop + rowOffset).toFloat()
        val bottom: Float = top + itemHeight

        itemRect.set(left, top, right, bottom)
    }

    private fun computeCenter() {
        val x = itemRect.left + Math.abs(itemRect.width()) / 2
        val y = itemRect.top + Math.abs(itemRect.height()) / 2
        charCenter.set(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // The line colour is resolved again when it follows the text colour or when the state list
        // changes with state.
        if (this.lineColorStateList == null || this.lineColorStateList.isStateful) {
            updateLineColor()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        updatePaints()
        drawCharacters(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The column count is the screen width less two margin_50 margins, divided by the
        // line-width dimension per column; the measure specs passed in are not consulted.
        columnCount = (((resources.displayMetrics.widthPixels.toFloat() -
                (2 * resources.getDimension(com.caltavik.core.ui.R.dimen.margin_50))).toInt() /
                (resources.getDimension(R.dimen.hangman_code_item_line_width))).toInt())
        // The count is capped at the answer length when the answer is shorter than six, and at six
        // otherwise, so an empty display text gives 0 columns.
        if (displayText.length < 6) columnCount = columnCount.coerceAtMost(displayText.length) else columnCount = columnCount.coerceAtMost(6)
        val width: Int = (columnCount * itemWidth)
                .plus((columnCount * itemSpacing))
                .plus(ViewCompat.getPaddingEnd(this))
                .plus(ViewCompat.getPaddingStart(this))

        // Rows are counted the same way layoutItem advances them: 8 slots in 6 columns give 2
        // rows.
        var row = 1
        for (i in 0 until displayText.length) {
            if (i >= columnCount && i % columnCount == 0) {
                row += 1
            }
        }

        // Height adds half the line width for each row, plus 10 extra pixels below the slot rows.
        val height: Int = (paddingTop + paddingBottom)
                .plus(itemHeight * row)
                .plus((row * (lineWidth / 2f)).toInt())
                .plus(10)
        setMeasuredDimension(width, height)
    }

    fun setCorrectAnswer(answer: String) {
        this.correctAnswer = answer
    }

    fun setSelectedCharacters(selectedCharacters: ArrayList<Char>) {
        this.selectedCharacters.clear()
        this.selectedCharacters.addAll(selectedCharacters)
        // displayText is rebuilt from the stored answer, so setCorrectAnswer must come first.
        this.displayText = getDisplayString()
        invalidate()
    }

    /**
     * Sizes the view like onMeasure but takes the column width from margin_40, and applies the
     * result through setWidth and setHeight; it also sets the answer as the view's text.
     */
    fun updateLayout() {
        this.displayText = getDisplayString()
        super.setText(correctAnswer)
        columnCount = (((resources.displayMetrics.widthPixels.toFloat() -
                (2 * resources.getDimension(com.caltavik.core.ui.R.dimen.margin_50))).toInt() /
                (resources.getDimension(com.caltavik.core.ui.R.dimen.margin_40)).toInt()))

        columnCount = columnCount.coerceAtMost(displayText.length)
        columnCount = columnCount.coerceAtMost(6)

        val width: Int = (columnCount * itemWidth)
                .plus((columnCount * itemSpacing))
                .plus(ViewCompat.getPaddingEnd(this))
                .plus(ViewCompat.getPaddingStart(this))
        setWidth(width)

        var row = 1
        for (i in 0 until displayText.length) {
            if (i >= columnCount && i % columnCount == 0) {
                row += 1
            }
        }

        val height: Int = (paddingTop + paddingBottom)
                .plus(itemHeight * row)
                .plus((row * (lineWidth / 2f)).toInt())
                .plus(10)
        setHeight(height)
    }
}
