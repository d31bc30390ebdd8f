/*
 * Concrete binding for a topic row that sets the topic's title and shows or hides the lock button
 * by its locked state. With no id table, mapping finds all three slots by tag: root layout 0,
 * title 1, lock button 2. setTopic stores the value, sets bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the flags, reads title and locked from the topic, and
 * applies both to the views when bit 0x1 or the invalidate bit 0x2 is set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import app.binding.BR;

public class TopicItemBindingImpl extends TopicItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public TopicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots and a null id table mean every view reached here carries a binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the initial -1 with the single invalidate bit, so the first pass binds both
      // views.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      // Bound under BR.item rather than a topic-specific id; a value that is not a TopicVO throws
      // ClassCastException.
      setTopic((com.caltavik.android.vos.content.TopicVO) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTopic(@Nullable com.caltavik.android.vos.content.TopicVO Topic) {
    this.topic = Topic;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies under BR.item, the same id that setVariable accepts, then schedules the rebind.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the shared flags in one locked step, so a setTopic during binding leaves
      // a fresh bit for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.caltavik.android.vos.content.TopicVO topic = this.topic;
    boolean topicIslocked = false;
    java.lang.String topicTitle = null;
    int lockButtonAndroidViewVisibleLockButtonGone = 0;
    if ((dirtyFlags & 0x3L) != 0) {

      // A null topic leaves the title null and locked false, so null goes to the text adapter and
      // the lock button is hidden.
      if (topic != null) {
        // read topic.title
        topicTitle = topic.getTitle();
        // read topic.islocked
        topicIslocked = topic.isLocked();
      }
if((dirtyFlags & 0x3L) != 0) {
if(topicIslocked) {
                    dirtyFlags |= 0x8L;
} else {
                    dirtyFlags |= 0x4L;
}
}
// read topic.islocked ? VISIBLE : GONE
lockButtonAndroidViewVisibleLockButtonGone = ((topicIslocked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.lockButton.setVisibility(lockButtonAndroidViewVisibleLockButtonGone);
      // The title goes through TextBindingAdapters.setText rather than the view's own setter.
      TextBindingAdapters.setText(this.titleView, topicTitle);
    }
  }

  private TopicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // The root layout is kept privately from slot 0 because the base class exposes only the button
    // and the title.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.lockButton.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Last, after all three tags are cleared and the root tag is set, so the first rebind starts
    // from mapped views.
    invalidateAll();
  }
}
