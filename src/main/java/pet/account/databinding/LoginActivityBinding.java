/*
 * Declares the login screen's binding type: eleven view references from pet_account_activity_login
 * plus a bindable LogInViewModel. The static factories inflate or bind that layout through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the shorter forms fill in
 * DataBindingUtil.getDefaultComponent(). The view model lives in a public field but is meant to be
 * set through the abstract setViewModel. LoginActivityBindingImpl's version also marks the
 * bindings dirty and requests a rebind, so assigning the field directly would leave the views
 * stale.
 */
package pet.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.account.R;
import com.galdatec.pet.account.ui.view.LogoToolBar;
import com.galdatec.pet.account.ui.viewmodel.LogInViewModel;

public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final CheckBox showPasswordCheckBox;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView cleanEmailIcon;

  @NonNull
  public final ImageView cleanPasswordIcon;

  @NonNull
  public final LogoToolBar toolbar;

  @NonNull
  public final AppCompatTextView forgetPasswordText;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView emailErrorText;

  @NonNull
  public final TextView passwordErrorText;

  /**
   * Read by getViewModel, by the implementing class's executeBindings and by its inverse
   * listeners. Null means every bound value falls back to null or false.
   */
  @Bindable
  public LogInViewModel viewModel;

  /**
   * Views arrive in this parameter order from the subclass, which picks each one out of its
   * mapBindings array.
   */
  public LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton loginButton, CheckBox showPasswordCheckBox, EditText emailEdit,
      EditText passwordEdit, ImageView cleanEmailIcon, ImageView cleanPasswordIcon,
      LogoToolBar toolbar, AppCompatTextView forgetPasswordText, TextView headlineText,
      TextView emailErrorText, TextView passwordErrorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.showPasswordCheckBox = showPasswordCheckBox;
    this.emailEdit = emailEdit;
    this.passwordEdit = passwordEdit;
    this.cleanEmailIcon = cleanEmailIcon;
    this.cleanPasswordIcon = cleanPasswordIcon;
    this.toolbar = toolbar;
    this.forgetPasswordText = forgetPasswordText;
    this.headlineText = headlineText;
    this.emailErrorText = emailErrorText;
    this.passwordErrorText = passwordErrorText;
  }

  @NonNull
  public static LoginActivityBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root.
    return inflateViewWithComponentOnly(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LoginActivityBinding bindView(@NonNull View root) {
    // Binds a view already inflated from pet_account_activity_login rather than creating a new
    // one.
    return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityBinding inflateViewWithComponentOnly(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_login, null, false, component);
  }

  @Deprecated
  public static LoginActivityBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.<LoginActivityBinding>bind(component, view, R.layout.pet_account_activity_login);
  }

  @NonNull
  public static LoginActivityBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // viewGroup supplies layout parameters, and attachToParent decides whether the root is added
    // to it.
    return inflateViewWithComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.pet_account_activity_login, viewGroup, attachToParent, component);
  }

  /**
   * Returns null until setViewModel has been called with a non-null value.
   */
  @Nullable
  public LogInViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implementations store the model, flag it dirty and schedule a rebind, so the views pick up the
   * new model's values.
   */
  public abstract void setViewModel(@Nullable LogInViewModel viewModel);
}
