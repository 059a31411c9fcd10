/*
 * Declares the binding type for pet_account_activity_login_manage: a RecyclerView and a PetToolBar
 * reference plus a bindable LoginManageViewModel. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the shorter
 * forms pass DataBindingUtil.getDefaultComponent(). The view model is read through getViewModel
 * and set through the abstract setViewModel, which a subclass implements.
 */
package pet.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.account.R;
import com.galdatec.pet.account.ui.viewmodel.LoginManageViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class LoginManageActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PetToolBar toolbar;

  /**
   * Null until setViewModel runs. Set it through setViewModel rather than directly, so the
   * implementing subclass can react to the change.
   */
  @Bindable
  public LoginManageViewModel viewModel;

  public LoginManageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, PetToolBar toolbar) {
    // _localFieldCount tells the base class how many observables the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LoginManageActivityBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return inflateViewWithComponentOnly(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LoginManageActivityBinding bindView(@NonNull View root) {
    // Wraps a view already inflated from pet_account_activity_login_manage instead of inflating a
    // new one.
    return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginManageActivityBinding inflateViewWithComponentOnly(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoginManageActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_login_manage, null, false, component);
  }

  @Deprecated
  public static LoginManageActivityBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.<LoginManageActivityBinding>bind(component, view, R.layout.pet_account_activity_login_manage);
  }

  @NonNull
  public static LoginManageActivityBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // viewGroup supplies layout parameters for the root, and attachToParent decides whether the
    // root is also added to it.
    return inflateViewWithComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginManageActivityBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup,
      boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LoginManageActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_login_manage, viewGroup, attachToParent, component);
  }

  @Nullable
  public LoginManageViewModel getViewModel() {
    // Returns whatever setViewModel last stored, which may be null.
    return viewModel;
  }

  /**
   * Each concrete subclass decides how storing a new view model updates the views.
   */
  public abstract void setViewModel(@Nullable LoginManageViewModel viewModel);
}
