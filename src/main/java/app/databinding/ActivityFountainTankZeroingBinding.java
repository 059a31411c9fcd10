/*
 * Exposes the views of the device_activity_fountain_tank_zeroing layout (a continue button, the
 * toolbar, three text views and a plain View) together with a bindable FountainZeroingViewModel.
 * Callers get an instance from inflate, which builds the view tree, or from bind, which wraps a
 * tree that is already inflated. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking versions. Assigning
 * the view model goes through the abstract setter, so the concrete subclass controls what follows
 * the assignment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.fountain.setup.FountainZeroingViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class ActivityFountainTankZeroingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btContinue;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvIntroductionTitle;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Typed as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Null until setFountainViewModel runs; the getter reads this field directly, without copying or
   * checking it.
   */
  @Bindable
  public FountainZeroingViewModel fountainViewModel;

  /**
   * Each view argument is stored unchanged in a final field, so the subclass must resolve all six
   * views from the inflated tree before calling this constructor.
   */
  public ActivityFountainTankZeroingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btContinue, PetToolBar toolbar,
      AppCompatTextView tvIntroductionTitle, AppCompatTextView tvNotice, AppCompatTextView tvTip,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btContinue = btContinue;
    this.toolbar = toolbar;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvNotice = tvNotice;
    this.tvTip = tvTip;
    this.viewLine = viewLine;
  }

  public abstract void setFountainViewModel(@Nullable FountainZeroingViewModel fountainViewModel);

  @Nullable
  public FountainZeroingViewModel getFountainViewModel() {
    return fountainViewModel;
  }

  @NonNull
  public static ActivityFountainTankZeroingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFountainTankZeroingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree becomes a child of root; otherwise root only lends
    // its layout parameters.
    return ViewDataBinding.<ActivityFountainTankZeroingBinding>inflateInternal(inflater, R.layout.device_activity_fountain_tank_zeroing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFountainTankZeroingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFountainTankZeroingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated tree is detached and carries no container layout
    // parameters.
    return ViewDataBinding.<ActivityFountainTankZeroingBinding>inflateInternal(inflater, R.layout.device_activity_fountain_tank_zeroing, null, false, component);
  }

  public static ActivityFountainTankZeroingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFountainTankZeroingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view passed in is expected to be the root of this
    // same layout.
    return (ActivityFountainTankZeroingBinding)bind(component, view, R.layout.device_activity_fountain_tank_zeroing);
  }
}
