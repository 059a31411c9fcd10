/*
 * Fills four text views from LiveData strings on the UI view model and refreshes each one when its
 * LiveData changes. The shared state is a set of dirty bits guarded by the object's lock.
 * setUiViewModel sets 0x20, invalidateAll sets 0x80, and the four change callbacks set 0x1 to 0x8
 * for the LiveData registered in local field slots 0 to 3. executeBindings takes a snapshot of
 * those bits, clears them, re-reads and re-registers only the LiveData whose mask matches, then
 * writes the texts. The main and base models are stored but read by no binding.
 */
package app.netconfig.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;

import com.galdatec.pet.BR;

public class PlugInGuideBindingImpl extends PlugInGuideBinding {
  @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
  static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids fill slots 5 to 8. Slots 0 to 4 hold the root and the text-bearing views, which
        // are not listed here and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.iv_device, 6);
        sViewsWithIds.put(R.id.place_animation, 7);
        sViewsWithIds.put(R.id.cb_check, 8);
    }
  // views
  @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
    public final android.widget.TextView mboundView2;

  public PlugInGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, four views without a listed id at 1 to 4, and the four listed
        // ids at 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
  public PlugInGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each LiveData string observed through registration slots 0 to
        // 3 in executeBindings.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.melranix.widget.ToolBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The views at slots 0 to 4 have their tags cleared once they are mapped; the id-listed
        // views at slots 5 to 8 are not touched.
        this.actionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 is a text view that the parent does not expose; executeBindings writes the top
        // button title into it.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.summaryText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is set; after the constructor, that means the 0x80 set by invalidateAll.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Example: BR.uiViewModel routes to setUiViewModel, which also schedules a rebind. An unknown
    // id returns false and changes nothing.
    if (BR.mainViewModel == variableId) {
      setMainViewModel((NetworkConfigMainViewModel) variable);
    }
    else if (BR.uiViewModel == variableId) {
      setUiViewModel((NetworkConfigUIViewModel) variable);
    }
    else if (BR.baseViewModel == variableId) {
      setBaseViewModel((BaseConfigViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBaseViewModel(@Nullable BaseConfigViewModel BaseViewModel) {
    // Only stores the model; no text depends on it, so no dirty bit is set and no rebind is
    // requested.
    this.mBaseViewModel = BaseViewModel;
  }

  @Override
  public void setMainViewModel(@Nullable NetworkConfigMainViewModel MainViewModel) {
    this.mMainViewModel = MainViewModel;
  }

  @Override
  public void setUiViewModel(@Nullable NetworkConfigUIViewModel UiViewModel) {
    this.mUiViewModel = UiViewModel;
    synchronized(this) {
      // 0x20 is part of every text mask (0xa1, 0xa2, 0xa4 and 0xa8), so a new UI model makes all
      // four LiveData be read and registered again.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.uiViewModel);
    // Schedules executeBindings rather than running it inline.
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing inside the lock means a change callback that arrives during binding
      // sets a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NetworkConfigUIViewModel uiViewModel = mUiViewModel;
    java.lang.String uiViewModelNoticeGetValue = null;
    java.lang.String uiViewModelPrepareTitleGetValue = null;
    java.lang.String uiViewModelPrepareTopButtonTitleGetValue = null;
    java.lang.String uiViewModelPrepareBottomButtonTitleGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> uiViewModelPrepareBottomButtonTitle = null;
    androidx.lifecycle.LiveData<java.lang.String> uiViewModelNotice = null;
    androidx.lifecycle.LiveData<java.lang.String> uiViewModelPrepareTopButtonTitle = null;
    androidx.lifecycle.LiveData<java.lang.String> uiViewModelPrepareTitle = null;

    // 0xaf is the union of the four text masks: 0x80, 0x20 and 0x1 to 0x8. When none of these bits
    // is set, no LiveData is read.
    if ((dirtyFlags & 0xafL) != 0) {



        // Mask 0xa1 covers a full invalidate (0x80), a new UI model (0x20) or a top button title
        // change (0x1). Example: a change reported through slot 0 sets only 0x1, so this block
        // runs, the other three skip, and their texts stay as they were.
        if ((dirtyFlags & 0xa1L) != 0) {
                if (uiViewModel != null) {
                    // read uiViewModel.prepareTopButtonTitle
                    uiViewModelPrepareTopButtonTitle = uiViewModel.getPrepareTopButtonTitle();
                }
                // Registers the current LiveData, even when it is null, in slot 0; onFieldChange
                // later receives 0 for changes from this source.
                updateLiveDataRegistration(0, uiViewModelPrepareTopButtonTitle);


                // With a null model or null LiveData the value stays null, and setText still
                // applies that null to the view.
                if (uiViewModelPrepareTopButtonTitle != null) {
                    // read uiViewModel.prepareTopButtonTitle.getValue()
                    uiViewModelPrepareTopButtonTitleGetValue = uiViewModelPrepareTopButtonTitle.getValue();
                }
        }
        if ((dirtyFlags & 0xa2L) != 0) {



                if (uiViewModel != null) {
                    // read uiViewModel.prepareNotice
                    uiViewModelNotice = uiViewModel.getPrepareNotice();
                }
                // Slot 1 leads to onSummaryChanged and dirty bit 0x2.
                updateLiveDataRegistration(1, uiViewModelNotice);


                if (uiViewModelNotice != null) {
                    // read uiViewModel.prepareNotice.getValue()
                    uiViewModelNoticeGetValue = uiViewModelNotice.getValue();
                }
        }
        if ((dirtyFlags & 0xa4L) != 0) {



                if (uiViewModel != null) {
                    // read uiViewModel.prepareTitle
                    uiViewModelPrepareTitle = uiViewModel.getPrepareTitle();
                }
                // Slot 2 leads to onNoteChanged and dirty bit 0x4.
                updateLiveDataRegistration(2, uiViewModelPrepareTitle);


                if (uiViewModelPrepareTitle != null) {
                    // read uiViewModel.prepareTitle.getValue()
                    uiViewModelPrepareTitleGetValue = uiViewModelPrepareTitle.getValue();
                }
        }
        if ((dirtyFlags & 0xa8L) != 0) {



                if (uiViewModel != null) {
                    // read uiViewModel.prepareBottomButtonTitle
                    uiViewModelPrepareBottomButtonTitle = uiViewModel.getPrepareBottomButtonTitle();
                }
                // Slot 3 leads to onActionTextChanged and dirty bit 0x8.
                updateLiveDataRegistration(3, uiViewModelPrepareBottomButtonTitle);


                if (uiViewModelPrepareBottomButtonTitle != null) {
                    // read uiViewModel.prepareBottomButtonTitle.getValue()
                    uiViewModelPrepareBottomButtonTitleGetValue = uiViewModelPrepareBottomButtonTitle.getValue();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0xa8L) != 0) {
            // Each write uses the same mask as its read block, so a view is only written in a pass
            // where its value was just read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, uiViewModelPrepareBottomButtonTitleGetValue);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
            // mboundView2 receives the top button title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, uiViewModelPrepareTopButtonTitleGetValue);
    }
    if ((dirtyFlags & 0xa2L) != 0) {
            // summaryText receives the notice value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, uiViewModelNoticeGetValue);
    }
    if ((dirtyFlags & 0xa4L) != 0) {
            // noteText receives the prepareTitle value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, uiViewModelPrepareTitleGetValue);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 alone satisfies every mask, so the next executeBindings reads and writes all four
        // texts.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  public final boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> UiViewModelPrepareTopButtonTitle, int fieldId) {
    // Only the whole-value notification BR._all sets bit 0x1; any other field id returns false and
    // leaves the flags untouched.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onSummaryChanged(androidx.lifecycle.MutableLiveData<java.lang.String> UiViewModelNotice, int fieldId) {
    // Same pattern for slot 1, setting bit 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onNoteChanged(androidx.lifecycle.MutableLiveData<java.lang.String> UiViewModelPrepareTitle, int fieldId) {
    // Same pattern for slot 2, setting bit 0x4.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onActionTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> UiViewModelPrepareBottomButtonTitle, int fieldId) {
    // Same pattern for slot 3, setting bit 0x8.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The cases match the slots given to updateLiveDataRegistration. A true result reports that a
    // bit was set, so the caller can schedule a rebind. Any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onSummaryChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onNoteChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onActionTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
}
