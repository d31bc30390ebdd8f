package text.listener;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text-changed callback that forwards each change to its listener together with the id it was created with.
 */

public final class IndexedTextWatcher implements TextViewBindingAdapter.OnTextChanged {

    /**
     * One listener can serve several fields, because each change arrives with the id the watcher
     * was built with.
     */
    public interface IndexedTextListener {

        void onIndexedTextChanged(final int id, final CharSequence s, final int start, final int before, final int count);

    }

    final IndexedTextListener listener;
    final int id;

    /**
     * The id is fixed for the watcher's lifetime. Use one watcher per field.
     */
    public IndexedTextWatcher(final IndexedTextListener listener, final int id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        listener.onIndexedTextChanged(id, s, start, before, count);
    }
}
