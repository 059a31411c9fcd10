/*
 * Binds a four-view item layout to fields and keeps only a dirty flag, since it holds no variables
 * and no expressions. The first constructor maps the inflated tree into a four-slot array using
 * the id table below. The second constructor casts slots 1 to 3 into the parent's views and keeps
 * slot 0 as the root. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only clears that mark.
 */
package app.netconfig.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.network.config.R;

public class DeviceItemBinding extends BleDeviceItemBinding {
  @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
  static {
        sIncludes = null;
        // The ids fill slots 1 to 3; slot 0 holds the root, which is not listed here, so the array
        // length passed below is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_device, 1);
        sViewsWithIds.put(R.id.tv_num, 2);
        sViewsWithIds.put(R.id.tv_device, 3);
    }
  // views
  @NonNull
    public final android.widget.RelativeLayout mboundView0;

  public DeviceItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
  public DeviceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange has no field to report and
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 1, so hasPendingBindings stays true until the
        // first executeBindings.
        invalidateAll();
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so clearing the flag under the lock is all a binding pass does.
      mDirtyFlags = 0;
    }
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
        return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Written under the same lock that executeBindings and hasPendingBindings use, so those
      // methods see either the old flag or the new one.
      mDirtyFlags = 1;
    }
    requestRebind();
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
