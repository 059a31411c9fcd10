/*
 * Implements DeviceSettingBinding for a layout whose root is a NestedScrollView holding a device
 * image, two text views and two buttons. mapBindings fills a 6-slot array: slot 0 gets the scroll
 * view and slots 1 to 5 come from the ids in sViewsWithIds. The array constructor passes the slots
 * to the superclass in its parameter order, not in slot order. Only BR.deviceSettingViewModel is
 * accepted as a variable, and setting it stores the model without scheduling a rebind;
 * executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.main.DeviceSettingViewModel;

public class DeviceMainBinding extends DeviceSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_device, 1);
    sViewsWithIds.put(R.id.img_device, 2);
    sViewsWithIds.put(R.id.tv_tips, 3);
    sViewsWithIds.put(R.id.bt_continue, 4);
    sViewsWithIds.put(R.id.bt_delete, 5);
  }

  /**
   * Every bit is set until the constructor's invalidateAll lowers the value to the single bit 0x2.
   */
  public long mDirtyFlags = -1L;

  public DeviceMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 6 is the slot count: the root plus the five id-mapped views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public DeviceMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes buttons 4 and 5, image 2, scroll view 0, then text views 1 and 3.
    // Reordering either this list or its parameters means changing both.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[4]
        , (AppCompatButton) bindings[5]
        , (ImageView) bindings[2]
        , (NestedScrollView) bindings[0]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[3]
        );
    // scrollView is the superclass field filled from slot 0; its tag is cleared once mapping is
    // done.
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings resets it.
        mDirtyFlags = 0x2L;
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
    // Any other id returns false and leaves mViewModel untouched.
    if (com.galdatec.pet.BR.deviceSettingViewModel == variableId) {
      setViewModel((DeviceSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DeviceSettingViewModel viewModel) {
    // Stores the model only; no dirty bit or rebind follows.
    this.mViewModel = viewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, since 0 was passed to super, so changes never trigger a rebind
    // here.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
