/*
 * A binding whose only mapped view is the root FrameLayout. mapBindings fills a one-slot array
 * with neither includes nor an id map, and the constructor keeps slot 0 as mboundView0.
 * setVariable rejects every id, and executeBindings only clears mDirtyFlags.
 */
package app.netconfig.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for network_config_activity: a root that holds the nav host of the config pages. It has
 * no layout variables.
 */
public class NetworkConfigActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public NetworkConfigActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private NetworkConfigActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so onFieldChange never triggers a rebind.
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clearing the tag before setRootTag lets the root carry this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
