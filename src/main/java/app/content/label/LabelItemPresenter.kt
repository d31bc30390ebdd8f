/*
 * Specializes the shared item list adapter for LabelItems with String keys, adding nothing.
 */
package app.content.label

import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import com.caltavik.android.vos.content.quiz.label.LabelItem

class LabelItemPresenter(presenterManager: AdapterBuilder<String, LabelItem>) :
    ItemListAdapter<String, LabelItem>(presenterManager)
