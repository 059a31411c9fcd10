/*
 * Binding base for the platform_dialog_app_upgrade layout. It exposes the cancel and upgrade
 * buttons, the root ConstraintLayout, the content LinearLayout, the max-height scroll view and the
 * title and content text views as final fields. It declares no bindable variable. Every static
 * factory either inflates that layout or binds an existing view. All of them end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package app.platform.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.platform.ui.widget.MaxHeightNestedScrollView;
import com.melranix.platform.R;

public abstract class DialogAppUpgradeBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnUpgrade;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MaxHeightNestedScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are stored in parameter order, so a subclass must pass its mapped views in exactly
   * this sequence.
   */
  public DialogAppUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnUpgrade, ConstraintLayout rootLayout,
      LinearLayout llContent, MaxHeightNestedScrollView scrollView, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.rootLayout = rootLayout;
    this.llContent = llContent;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Deprecated
  public static DialogAppUpgradeBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller must place the returned root view
    // itself.
    return inflateView(inflater, null, false, component);
  }

  @NonNull
  public static DialogAppUpgradeBinding inflateView(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and calls the deprecated overload that takes a component.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAppUpgradeBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false only supplies layout parameters; the root is not
    // added to it.
    return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppUpgradeBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast turns the general ViewDataBinding from inflateInternal into this layout's binding
    // type.
    return (DialogAppUpgradeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.platform_dialog_app_upgrade, parent, attachToParent, component);
  }

  public static DialogAppUpgradeBinding bindView(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppUpgradeBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view must be the root of platform_dialog_app_upgrade, because bind maps it with that
    // layout id.
    return (DialogAppUpgradeBinding)ViewDataBinding.bind(component, view, R.layout.platform_dialog_app_upgrade);
  }
}
