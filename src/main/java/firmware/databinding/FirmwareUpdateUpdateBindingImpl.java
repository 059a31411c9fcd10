/*
 * Binds the update screen, where the model's progress drives the animation view. Three dirty bits
 * record what changed: the progress observable, the model, or a full rebind. executeBindings takes
 * and clears them under the lock and rereads viewModel.progress. It re-registers a listener on
 * that observable in local slot 0 and passes its int value to BindingAdapters.setProgress. When
 * the observable changes, onFieldChange sets the progress bit, which leads to another pass.
 */
package firmware.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.galdatec.pet.BR;
import com.galdatec.firmware.R;

public class FirmwareUpdateUpdateBindingImpl extends FirmwareUpdateUpdateBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 1 is not in this map. updateAnim carries a binding tag in the layout and mapBindings
   * places it by that tag, which is why the constructor clears its tag. The views mapped by id
   * take slots 2 to 5.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.tv_tip, 4);
    sViewsWithIds.put(R.id.btn_firmware_update_done, 5);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FirmwareUpdateUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root, updateAnim, and the four id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public FirmwareUpdateUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 1 reserves local observable slot 0, which executeBindings later fills with
    // viewModel.progress.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (com.galdatec.firmware.view.UpdateAnimView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    // Removes the binding tag mapBindings used to place updateAnim.
    this.updateAnim.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Field initializers have already run, so this overwrites the all-ones value with 0x4 and
    // queues the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Earlier bits do not matter because 0x4 alone makes
        // executeBindings redo all of its work.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
    if (BR.viewModel == variableId) {
      setViewModel((com.galdatec.firmware.ui.viewmodel.FirmwareUpdateViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galdatec.firmware.ui.viewmodel.FirmwareUpdateViewModel ViewModel) {
    // The model is stored before bit 0x2 is marked, so the queued executeBindings reads the new
    // value. notifyPropertyChanged tells listeners of this binding's viewModel property.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the ObservableInt registered by executeBindings. Changes from any other
    // slot are ignored and return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelProgress((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelProgress(androidx.databinding.ObservableInt ViewModelProgress, int fieldId) {
    // ObservableInt.set notifies with BR._all. That sets bit 0x1, and returning true lets the
    // library schedule a rebind. Other field ids change nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared in one locked step. A change arriving during evaluation
      // sets a fresh bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.galdatec.firmware.ui.viewmodel.FirmwareUpdateViewModel viewModel = mViewModel;
    androidx.databinding.ObservableInt viewModelProgress = null;
    int viewModelProgressGet = 0;

    // Any of the three bits leads to the same work, because the only expression depends on both
    // the model and its progress.
    if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Points slot 0 at the current observable, dropping any earlier one. With a
                    // null model, progress stays null and the slot is cleared, so an old model's
                    // observable is no longer watched.
                    updateRegistration(0, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.progress.get()
                        viewModelProgressGet = viewModelProgress.get();
                    }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Example: with no model the value stays 0 and 0 is passed. If progress is later set to
        // 40, bit 0x1 triggers this line with 40.
        BindingAdapters.setProgress(this.updateAnim, viewModelProgressGet);
    }
  }
  // dirty flags: 0x1 viewModel.progress, 0x2 viewModel, 0x4 full rebind
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
