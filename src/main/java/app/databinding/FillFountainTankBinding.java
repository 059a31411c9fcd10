/*
 * Declares the typed views of the device_activity_fill_fountain_tank layout (a continue button, a
 * toolbar, two text views and a separator line) together with a bindable view-model slot.
 * Instances come from inflate or bind, which hand the layout id to the library. The library
 * returns a concrete subclass that resolves the views and implements setViewModel. Callers set the
 * model after creation and read it back through getViewModel.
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
import com.galdatec.pet.device.ui.device.fountain.setup.FillFountainTankViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class FillFountainTankBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final View line;

  /**
   * Holds whatever setViewModel last stored. It stays null until a model is set, and getViewModel
   * returns it as is.
   */
  @Bindable
  public FillFountainTankViewModel viewModel;

  public FillFountainTankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton continueButton, PetToolBar toolbar, AppCompatTextView titleText,
      AppCompatTextView tipText, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.tipText = tipText;
    this.line = line;
  }

  /**
   * Implemented by the concrete binding; setVariable routes the model here when it is given the
   * matching variable id.
   */
  public abstract void setViewModel(@Nullable FillFountainTankViewModel viewModel);

  @Nullable
  public FillFountainTankViewModel getViewModel() {
    return viewModel;
  }

  public static FillFountainTankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FillFountainTankBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FillFountainTankBinding)bind(bindingComponent, view, R.layout.device_activity_fill_fountain_tank);
  }

  @NonNull
  public static FillFountainTankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FillFountainTankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload, but always with the library's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FillFountainTankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FillFountainTankBinding)inflateInternal(inflater, R.layout.device_activity_fill_fountain_tank, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FillFountainTankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to inflating with a null parent and attachToRoot false, so the returned root view
    // is not attached anywhere.
    return (FillFountainTankBinding)inflateInternal(inflater,
        R.layout.device_activity_fill_fountain_tank, null, false, bindingComponent);
  }
}
