/*
 * Exposes the views of the device_view_select_grain layout: a root ConstraintLayout, two image
 * views, a RecyclerView, a VerticalSeekBar and a text view. No bindable variable is declared, so
 * content and listeners are applied by callers through these fields. inflate builds a new tree and
 * returns its binding, while bind wraps an existing tree. Each overload without a component fills
 * in DataBindingUtil.getDefaultComponent() and calls the component-taking form, which names the
 * layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.view.VerticalSeekBar;

public abstract class ViewSelectGrainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Typed as platform ImageView and TextView rather than AppCompat classes, so only the platform
   * APIs are exposed through these fields.
   */
  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RecyclerView rvGrain;

  /**
   * Typed as the VerticalSeekBar class itself, so its own methods can be called without a cast.
   */
  @NonNull
  public final VerticalSeekBar seekbarGrain;

  @NonNull
  public final TextView tvGrain;

  /**
   * Every view argument goes into a final field exactly once, after the super call, so all six
   * must already be resolved from the inflated tree.
   */
  public ViewSelectGrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView imgLeft, ImageView imgRight, RecyclerView rvGrain,
      VerticalSeekBar seekbarGrain, TextView tvGrain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.rvGrain = rvGrain;
    this.seekbarGrain = seekbarGrain;
    this.tvGrain = tvGrain;
  }

  @NonNull
  public static ViewSelectGrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectGrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree becomes a child of root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<ViewSelectGrainBinding>inflateInternal(inflater, R.layout.device_view_select_grain, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSelectGrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectGrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is detached and carries no container layout parameters.
    return ViewDataBinding.<ViewSelectGrainBinding>inflateInternal(inflater, R.layout.device_view_select_grain, null, false, component);
  }

  public static ViewSelectGrainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSelectGrainBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so the given view is expected to be the root of this layout.
    return (ViewSelectGrainBinding)bind(component, view, R.layout.device_view_select_grain);
  }
}
