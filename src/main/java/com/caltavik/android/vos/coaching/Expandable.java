package com.caltavik.android.vos.coaching;

import com.caltavik.android.vos.RecyclerRowItem;

import java.util.List;

/**
 * A row that can open to show the rows it holds. A list shows the row itself and, while it is
 * expanded, its items beneath it.
 *
 * @param <ID> the type of the row ids
 */
public interface Expandable<ID> extends RecyclerRowItem<ID> {
    List<RecyclerRowItem<ID>> getItems();

    boolean isExpanded();

    void setExpanded(boolean expanded);
}
