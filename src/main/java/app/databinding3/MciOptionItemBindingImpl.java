/*
 * Binds one quiz option row from an MCIOptionVO: the card color, the checked state of a check box
 * and of a radio button, the option image and the option text. setOption, reached through
 * setVariable with BR.item, stores the option, sets dirty bit 1 and requests a rebind, and
 * invalidateAll sets bit 2. When either bit is set, executeBindings reads the option's path,
 * state, multiple-choice flag and text, then writes all five views. Only one of the check box and
 * the radio button is visible: the check box for multiple choice, the radio button otherwise.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.QuizOptionState;
import com.caltavik.android.vos.content.quiz.multiplechoice.mci.MCIOptionVO;
import com.caltavik.content.R;
import com.caltavik.android.widgets.PlaceholderImages;
import adapters.TextBindingAdapters;
import app.ui.ImageViewKt;
import quizview.QuizOptionRowHolder;
import bindingids.BR;

public class MciOptionItemBindingImpl
  extends MciOptionBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags = -1L;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.expandButton, 5);
    // Only slots 5 and 6 come from ids; the root card and slots 1–4 (image, radio button, check
    // box, text) are located by mapBindings without an id entry.
    viewsWithIds.put(R.id.marker, 6);
  }
  
  public MciOptionItemBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 7, includedLayouts, viewsWithIds));
  }
  
  private MciOptionItemBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (CardView)paramArrayOfObject[0], (CheckBox)paramArrayOfObject[3], (AppCompatImageView)paramArrayOfObject[5], (ConstraintLayout)paramArrayOfObject[6], (AppCompatImageView)paramArrayOfObject[1], (RadioButton)paramArrayOfObject[2], (AppCompatTextView)paramArrayOfObject[4]);
    // The five views written in executeBindings have their tags cleared; the expand button and the
    // marker keep theirs.
    this.cardView.setTag(null);
    this.checkBox.setTag(null);
    this.imageView2.setTag(null);
    this.radioButton.setTag(null);
    this.optionText.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags == 0L)
        return false;
      return true;
    } }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject){
    // The result starts true and is cleared only for ids other than BR.item.
    boolean bool = true;
    if (BR.item == paramInt) {
      setOption((MCIOptionVO)paramObject);
    } else {
      bool = false;
    }
    return bool;
  }
  
  public void setOption(MCIOptionVO paramMCIOptionVO) {
    this.option = paramMCIOptionVO;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.item);
    requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long l1;
    synchronized (this) {
      l1 = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // The option is read after the mask snapshot and outside the lock, so a later setOption is
    // picked up by the next pass.
    MCIOptionVO localMCIOptionVO = this.option;
    String str1 = null;
    QuizOptionState localQuizOptionState = null;
    int i = 0;
    long l3 = l1 & 0x3;
    String str2;
    int i1;
    if (l3 != 0L) {
      boolean bool;
      if (localMCIOptionVO != null) {
        str1 = localMCIOptionVO.getProcessedPath();
        localQuizOptionState = localMCIOptionVO.getState();
        bool = localMCIOptionVO.isMultipleChoice();
        str2 = localMCIOptionVO.getText();
      } else {
        localQuizOptionState = null;
        str2 = null;
        bool = false;
      }
      if (l3 != 0L) {
        if (bool) {
          // Bits 8/32 and 4/16 record the branch taken; they lie outside 0x3 and are not read
          // again here.
          l1 |= 8L; l1 |= 32L;
        } else {
          l1 |= 4L; l1 |= 16L;
        } 
      }
      // multiple choice shows the check box, single choice the radio button
      i1 = bool ? 8 : 0;
      // i is the check box visibility: 0 when multiple choice, else 8 (GONE). For isMultipleChoice
      // true, the check box shows and the radio button gets 8.
      if (!bool) {
        i = 8;
      }
    } else {
      str1 = null;
      str2 = null;
      i1 = 0;
    } 
    if ((l1 & 0x3) != 0L) {
      // Card color and text color both come from the option state, so a null state reaches both
      // adapters when no option is set.
      QuizOptionRowHolder.bindCardColor(this.cardView, localQuizOptionState);
      // Both bindChecked calls get the whole option rather than a flag, so each widget's checked
      // state is decided inside QuizOptionRowHolder.
      QuizOptionRowHolder.bindChecked(this.checkBox, localMCIOptionVO);
      this.checkBox.setVisibility(i);
      ImageViewKt.loadImageWithSize(this.imageView2, str1, 7, PlaceholderImages.getDefaultPlaceholder());
      QuizOptionRowHolder.bindChecked(this.radioButton, localMCIOptionVO);
      this.radioButton.setVisibility(i1);
      QuizOptionRowHolder.bindTextColor(this.optionText, localQuizOptionState);
      TextBindingAdapters.setText(this.optionText, str2);
    } 
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
}
