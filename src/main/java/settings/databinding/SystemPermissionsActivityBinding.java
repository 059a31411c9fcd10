/*
 * Binds the settings_activity_system_permissions layout, exposing its toolbar and permission list
 * and holding one bindable system-permissions view model. All static inflate and bind overloads
 * resolve to ViewDataBinding with that layout id. The concrete subclass provides the two views and
 * implements the setter.
 */
package settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.settings.R;
import com.galdatec.settings.settings.ui.viewmodel.SystemPermissionsViewModel;

public abstract class SystemPermissionsActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPermission;

  @NonNull
  public final PetToolBar toolbar;

  /**
   * Null until the setter runs; the getter returns whatever was last stored.
   */
  @Bindable
  public SystemPermissionsViewModel systemPermissionsViewModel;

  /**
   * The list comes before the toolbar here, which is the reverse of their slot numbers in the
   * subclass, so the subclass passes bindings[2] first.
   */
  public SystemPermissionsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPermission, PetToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPermission = rvPermission;
    this.toolbar = toolbar;
  }

  /**
   * The subclass's setVariable also routes here when the id matches this model.
   */
  public abstract void setSystemPermissionsViewModel(
      @Nullable SystemPermissionsViewModel systemPermissionsViewModel);

  @Nullable
  public SystemPermissionsViewModel getSystemPermissionsViewModel() {
    return systemPermissionsViewModel;
  }

  /**
   * Passes the default component to the overload that inflates with no parent and attachToRoot
   * false.
   */
  @NonNull
  public static SystemPermissionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the tree is added to
   * it.
   */
  @NonNull
  public static SystemPermissionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SystemPermissionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with this same layout id.
    return ViewDataBinding.<SystemPermissionsActivityBinding>inflateInternal(inflater, R.layout.settings_activity_system_permissions, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SystemPermissionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SystemPermissionsActivityBinding>inflateInternal(inflater, R.layout.settings_activity_system_permissions, null, false, component);
  }

  /**
   * Binds a view tree already inflated from this layout.
   */
  public static SystemPermissionsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SystemPermissionsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SystemPermissionsActivityBinding)bind(component, view, R.layout.settings_activity_system_permissions);
  }
}
