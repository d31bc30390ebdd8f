/*
 * A search bar made of an edit text, a title view that acts as a close control, a clear button and
 * a progress bar, reporting user actions as SearchEvent values. Each listener pushes its event
 * into a buffered channel with trySend, and callers read the events through searchEventFlow.
 * Because that flow comes from consumeAsFlow, it can be collected only once. Focusing the edit
 * text shows the title view; clicking the title sends CloseClicked, hides it again, clears the
 * text and focus, and hides the keyboard.
 */
package com.caltavik.android.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.LinearLayoutCompat
import app.databinding2.SimpleSearchViewBinding
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import app.util.getLayoutInflater
import app.util.hideKeyboardFromView
import app.util.setVisible

class MTSimpleSearchView constructor(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {
    private val binding: SimpleSearchViewBinding =
        SimpleSearchViewBinding.inflate(getLayoutInflater(), this, true)

    /**
     * Buffered so that trySend from the UI listeners never suspends; if the buffer is full,
     * trySend fails and that event is dropped.
     */
    private val searchEvents = Channel<SearchEvent>(Channel.BUFFERED)

    /**
     * flow corresponding to search events
     * @return [Flow] of [SearchEvent]
     */
    val searchEventFlow: Flow<SearchEvent> = searchEvents.consumeAsFlow()

    /**
     * Binding is already inflated here because its initializer runs before this block.
     */
    init {
        setupSearchEditText()
        setupCloseButton()
        setupClearButton()
    }

    private fun setupCloseButton() {
        binding.titleTextView.setOnClickListener {
            searchEvents.trySend(SearchEvent.CloseClicked)
            binding.titleTextView.visibility = View.GONE
            binding.searchEditText.text?.clear()
            binding.searchEditText.clearFocus()
            context?.let { context ->
                context.hideKeyboardFromView(binding.searchEditText)
            }
        }
    }

    private fun setupClearButton() {
        binding.clearButton.setOnClickListener {
            searchEvents.trySend(SearchEvent.ClearClicked)
            binding.searchEditText.text?.clear()
        }
    }

    private fun setupSearchEditText() {
        binding.searchEditText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear button is shown only while there is text, so clearing from either
                    // button also hides it through this watcher.
                    binding.clearButton.setVisible(!s.isNullOrEmpty())
                }
            })
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.titleTextView.visibility = View.VISIBLE
                } else {
                    context?.let { context ->
                        context.hideKeyboardFromView(this)
                    }
                }
            }
            // Only the search action is consumed, and it sends the current text even when that
            // text is empty; other actions return false so their default handling runs.
            setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEvents.trySend(SearchEvent.OnSearch(textView.text.toString()))
                    context?.let { context ->
                        context.hideKeyboardFromView(this)
                    }
                    true
                } else
                    false
            }
        }
    }

    /**
     * show - hide the search progress bar.
     * @param isVisible - visible / hidden
     */
    fun setSearchProgressBarVisibility(isVisible: Boolean) {
        binding.progressBar.setVisible(isVisible)
    }
}
