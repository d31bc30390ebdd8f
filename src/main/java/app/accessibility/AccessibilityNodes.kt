/*
 * Fills Android accessibility collection and item info for Compose semantics nodes so that screen
 * readers can announce grid or list positions. setCollectionInfo uses a node's own range info if
 * present; otherwise it builds a one-row or one-column collection from the children that carry the
 * selected property. setCollectionItemInfo first copies a node's own item info. Then, for a child
 * of a collection parent, it works out a position by counting selectable siblings placed before
 * it. Both functions call isOrderedLinearly to choose between row and column layout, so a list and
 * its items agree.
 */
package app.accessibility

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import geometry.PackedOffset
import semantics.GridItemRange
import semantics.IndexRange
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlin.math.abs

/**
 * True when the node has either of the two properties that setCollectionInfo reads.
 */
fun SemanticsNode.isRangeNode(): Boolean {
    return config.getOrNull(SemanticsProperties.rangeInfo) != null ||
            config.getOrNull(SemanticsProperties.collectionInfo) != null
}

/**
 * A negative count marks the parent's range as unusable, and setCollectionItemInfo then computes
 * no position for its children.
 */
private fun isInvalidIndex(range: IndexRange): Boolean {
    return range.rowCount < 0 || range.columnCount < 0
}

// Compares the x and y distances between the centers of neighbouring nodes
private fun List<SemanticsNode>.isOrderedLinearly(): Boolean {
    val size = this.size

    // Zero or one node counts as linear; without this guard the reduce below would throw on the
    // empty list that a single node yields.
    if (size < 2) return true

    // Holds one entry per adjacent pair, so n nodes give n-1 offsets.
    val linearRatios = ArrayList<PackedOffset>()

    var previous = this[0]
    for(idx in 1..this.lastIndex) {
        val current = this[idx]
        linearRatios.add(previous.diffRatio(current))
        previous = current
    }

    // This is a sum of the ratios: for ratios a, b and c the result is a + b + c.
    val ratio = linearRatios.reduce { a, b -> a + b }
    // Example: centers (0,0), (100,5) and (200,0) give gaps (100,5) and (100,5), which sum to
    // (200,10); 10 < 200 is true, so the nodes read as one row. Equal sums count as not linear.
    return ratio.y < ratio.x
}

/**
 * Holds the absolute distance on each axis between the two bounds centers in root coordinates;
 * nothing is divided.
 */
private fun SemanticsNode.diffRatio(other: SemanticsNode): PackedOffset {
    return PackedOffset(
        abs(this.boundsInRoot.center.x - other.boundsInRoot.center.x),
        abs(this.boundsInRoot.center.y - other.boundsInRoot.center.y)
    )
}

fun setCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    val range = node.config.getOrNull(SemanticsProperties.rangeInfo)
    // Range info wins: it is passed through as-is and the child scan is skipped.
    if(range != null) {
        info.setCollectionInfo(range.toCollectionInfo())
        return
    }

    // Only children with the selected property join, whether its value is true or false; a node
    // without collection info leaves the list empty and gets no info.
    val list = mutableListOf<SemanticsNode>()
    if (node.config.getOrNull(SemanticsProperties.collectionInfo) != null) {
        node.children
            .forEach {
                if (it.config.contains(SemanticsProperties.selected)) {
                    list += it
                }
            }
    }

    if (list.isNotEmpty()) {
        // A horizontal run gives 1 row by n columns, otherwise n rows by 1 column; three
        // side-by-side tabs give 1 by 3.
        val isLinear = list.isOrderedLinearly()
        info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
            if (isLinear) 1 else list.size,
            if (isLinear) list.size else 1,
            false,
            0 // selection mode: none
        ))
    }
}

fun setCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    val range = node.config.getOrNull(SemanticsProperties.collectionItemInfo)
    // The block below may set item info again on this same node and replace this value.
    if (range != null) {
        info.setCollectionItemInfo(range.toCollectionItemInfo(node))
    }

    // A root node stops here with only its own item info.
    val parent = node.parent ?: return
    if (parent.config.getOrNull(SemanticsProperties.collectionInfo) != null) {
        val range = parent.config.getOrNull(SemanticsProperties.rangeInfo)
        // Uses the parent's range info, not the node's.
        if(range != null && isInvalidIndex(range)) return
        // Only nodes with the selected property get a computed position, which matches the member
        // filter in setCollectionInfo.
        if (node.config.contains(SemanticsProperties.selected)) {
            val list = mutableListOf<SemanticsNode>()
            var index = 0
            parent.children
                .forEach {
                    if (it.config.contains(SemanticsProperties.selected)) {
                        list += it
                        // Counts selectable siblings strictly above this node, or at the same top
                        // and to its left. For example, tops 0, 50 and 100 with this node at 100
                        // give index 2.
                        if(it.positionInRoot.top < node.positionInRoot.top ||
                            (it.positionInRoot.top == node.positionInRoot.top &&
                                it.boundsInRoot.left < node.boundsInRoot.left)) {
                            index += 1
                        }
                    }
                }

            if (list.isNotEmpty()) {
                // In a row, the index becomes the column and the row is 0; otherwise it becomes
                // the row. Index 2 in a row gives row 0, column 2.
                val isLinear = list.isOrderedLinearly()
                info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                    if (isLinear) 0 else index,
                    1,
                    if (isLinear) index else 0,
                    1,
                    false,
                    node.config.getOrElse(SemanticsProperties.selected) { false }
                ))
            }
        }
    }
}

/**
 * Counts pass through unchanged, marked non-hierarchical with no selection mode.
 */
private fun IndexRange.toCollectionInfo(): AccessibilityNodeInfoCompat.CollectionInfoCompat {
    return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
        rowCount,
        columnCount,
        false,
        0 // selection mode: none
    )
}

/**
 * Indexes and spans are copied unchanged; selected falls back to false when the node lacks it.
 */
private fun GridItemRange.toCollectionItemInfo(
    node: SemanticsNode
): AccessibilityNodeInfoCompat.CollectionItemInfoCompat {
    return AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
        rowIndex,
        rowSpan,
        columnIndex,
        columnSpan,
        false,
        node.config.getOrElse(SemanticsProperties.selected) { false }
    )
}
