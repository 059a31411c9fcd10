/*
 * Implements DeviceSettingIconItemBinding for a row layout whose root ConstraintLayout holds a
 * title text view, an icon and an arrow image. mapBindings fills a 4-slot array: slot 0 gets the
 * root and slots 1 to 3 come from sViewsWithIds. The array constructor passes the slots to the
 * superclass as root, arrow, icon, title. With no variable in this binding, setVariable stores
 * nothing and executeBindings only clears the dirty bit that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public class SettingItemBinding extends DeviceSettingIconItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_icon, 2);
    sViewsWithIds.put(R.id.iv_arrow, 3);
  }

  /**
   * Every bit is set until the constructor's invalidateAll lowers the value to 0x1.
   */
  public long mDirtyFlags = -1L;

  public SettingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 4 is the slot count: the root plus the three id-mapped views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public SettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    // layoutRoot is the superclass field taken from slot 0; its tag is cleared now that mapping is
    // done.
    this.layoutRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Accepts any id by returning true, yet keeps no value.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resetting to 0 is the whole pass; no view property is written.
        mDirtyFlags = 0;
    }
  }
}
