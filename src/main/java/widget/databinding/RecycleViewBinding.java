/*
 * Exposes the single RecyclerView of a list layout and static factories that inflate that layout
 * or bind an existing view of it. Overloads without a component use DataBindingUtil's default one
 * and forward to deprecated overloads, which pass R.layout.widget_view_recycle to inflateInternal
 * or bind.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.widget.R;

public abstract class RecycleViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public RecycleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Filled from slot 1 of the mapped views in RecycleViewBindingImpl.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, Object) overload, inflating with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecycleViewBinding>inflateInternal(inflater, R.layout.widget_view_recycle, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attach false: the returned root has no parent yet.
    return ViewDataBinding.<RecycleViewBinding>inflateInternal(inflater, R.layout.widget_view_recycle, null, false, component);
  }

  public static RecycleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for this layout id.
    return (RecycleViewBinding)bind(component, view, R.layout.widget_view_recycle);
  }
}
