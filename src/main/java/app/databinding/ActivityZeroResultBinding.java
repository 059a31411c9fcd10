/*
 * Gives typed access to the views of the device_activity_zero_result layout: two buttons, two
 * ConstraintLayout groups, two images, four text views and the toolbar, plus a bindable
 * ZeroResultViewModel. The inflate overloads create the view tree and its binding in one step,
 * while bind wraps a tree that already exists. Every overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the component-taking form, which names
 * the layout resource. The view model is assigned through an abstract setter implemented by the
 * concrete subclass, and the getter returns the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.setup.ZeroResultViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class ActivityZeroResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btDone;

  @NonNull
  public final AppCompatButton btSolve;

  @NonNull
  public final ConstraintLayout clFail;

  @NonNull
  public final ConstraintLayout clSuccessful;

  @NonNull
  public final AppCompatImageView imgFail;

  @NonNull
  public final AppCompatImageView imgSuccessful;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTipsSuccessful;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleSuccessful;

  /**
   * Stays null until setZeroResultViewModel is called; the getter returns it without checks.
   */
  @Bindable
  public ZeroResultViewModel zeroResultViewModel;

  /**
   * Parameters follow alphabetical field-name order, not the views' order in the layout. A
   * subclass must therefore pick each array slot for the matching parameter; for instance, btDone
   * comes first even though its view has the highest slot.
   */
  public ActivityZeroResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btDone, AppCompatButton btSolve, ConstraintLayout clFail,
      ConstraintLayout clSuccessful, AppCompatImageView imgFail, AppCompatImageView imgSuccessful,
      PetToolBar toolbar, AppCompatTextView tvTips, AppCompatTextView tvTipsSuccessful,
      AppCompatTextView tvTitle, AppCompatTextView tvTitleSuccessful) {
    // The super call must come first; only after it can the final view fields be assigned, each
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btDone = btDone;
    this.btSolve = btSolve;
    this.clFail = clFail;
    this.clSuccessful = clSuccessful;
    this.imgFail = imgFail;
    this.imgSuccessful = imgSuccessful;
    this.toolbar = toolbar;
    this.tvTips = tvTips;
    this.tvTipsSuccessful = tvTipsSuccessful;
    this.tvTitle = tvTitle;
    this.tvTitleSuccessful = tvTitleSuccessful;
  }

  public abstract void setZeroResultViewModel(@Nullable ZeroResultViewModel zeroResultViewModel);

  @Nullable
  public ZeroResultViewModel getZeroResultViewModel() {
    return zeroResultViewModel;
  }

  @NonNull
  public static ActivityZeroResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityZeroResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added under root; with false, root only provides layout
    // parameters for the new root view.
    return ViewDataBinding.<ActivityZeroResultBinding>inflateInternal(inflater, R.layout.device_activity_zero_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityZeroResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityZeroResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and lacks container layout parameters.
    return ViewDataBinding.<ActivityZeroResultBinding>inflateInternal(inflater, R.layout.device_activity_zero_result, null, false, component);
  }

  public static ActivityZeroResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityZeroResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so the view passed in is expected to be this
    // layout's root.
    return (ActivityZeroResultBinding)bind(component, view, R.layout.device_activity_zero_result);
  }
}
