/*
 * Declares typed view references and the bindable view model for the setup introduction screen: a
 * save button, three text views for title and steps, another title text and two dividers. Static
 * inflate, inflateWithParent and bind methods create or attach the binding; each simple overload
 * fills in DataBindingUtil's default component and delegates to a deprecated overload that passes
 * the layout resource to ViewDataBinding. The subclass returned there resolves the views for the
 * constructor and implements setViewModel, while getViewModel reads the stored field.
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
import com.galdatec.pet.device.ui.device.fountain.setup.SetupIntroduceViewModel;

public abstract class SetupIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView tvIntroductionTitle;

  @NonNull
  public final AppCompatTextView textStep2;

  @NonNull
  public final AppCompatTextView textStep3;

  /**
   * Typed as plain View, so callers get only generic View operations on the dividers.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Set by the subclass's setViewModel; null until a model is supplied.
   */
  @Bindable
  public SetupIntroduceViewModel viewModel;

  public SetupIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton saveButton, AppCompatTextView titleText, AppCompatTextView tvIntroductionTitle,
      AppCompatTextView textStep2, AppCompatTextView textStep3, View dividerTop,
      View dividerBottom) {
    // The local field count lets the base class size its slots for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.textStep2 = textStep2;
    this.textStep3 = textStep3;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  /**
   * Abstract so the concrete binding decides how a new model is stored and whether views refresh.
   */
  public abstract void setViewModel(@Nullable SetupIntroduceViewModel viewModel);

  @Nullable
  public SetupIntroduceViewModel getViewModel() {
    // Returns null before any model is set or after setViewModel is called with null.
    return viewModel;
  }

  @NonNull
  public static SetupIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetupIntroduceBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflateWithParent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the root view to a
    // hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_setup_introduce, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SetupIntroduceBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true and a non-null root, the inflated view is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_setup_introduce, root, attachToParent, component);
  }

  public static SetupIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupIntroduceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the layout id passed here selects which binding type the lookup
    // returns.
    return ViewDataBinding.bind(component, view, R.layout.device_activity_setup_introduce);
  }
}
