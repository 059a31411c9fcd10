/*
 * Holds final references to every view of the sign-up layout plus the current SignUpViewModel, and
 * offers static inflate and bind factories. Each factory ends in ViewDataBinding.inflateInternal
 * or bind with the pet_account_activity_sign_up layout, so the object they return is a concrete
 * subclass that supplies setViewModel. The views come in through the constructor rather than being
 * looked up here.
 */
package pet.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.account.R;
import com.galdatec.pet.account.ui.view.EmailAutoComplete;
import com.galdatec.pet.account.ui.view.LogoToolBar;
import com.galdatec.pet.account.ui.viewmodel.SignUpViewModel;

public abstract class SignUpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CheckBox cbFirstPasswordVisible;

  @NonNull
  public final CheckBox cbSecondPasswordVisible;

  @NonNull
  public final ConstraintLayout passwordContainer;

  @NonNull
  public final ConstraintLayout clTerms;

  @NonNull
  public final EmailAutoComplete etEmail;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatImageView passwordVisibleIcon;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final AppCompatImageView confirmVisibleIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ScrollView loadingView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tipConfirmText;

  @NonNull
  public final LogoToolBar toolBar;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTermsPolicy;

  /**
   * Stays null until a model is assigned, so getViewModel returns null before then.
   */
  @Bindable
  public SignUpViewModel mViewModel;

  public SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSubmit, CheckBox cbFirstPasswordVisible, CheckBox cbSecondPasswordVisible,
      ConstraintLayout passwordContainer, ConstraintLayout clTerms,
      EmailAutoComplete etEmail, AppCompatEditText etName,
      AppCompatEditText etPassword, AppCompatImageView passwordVisibleIcon,
      ImageFilterView ivAvatar, AppCompatImageView confirmVisibleIcon,
      AppCompatImageView backIcon, ScrollView loadingView, TextView titleText,
      TextView tipText, TextView tipConfirmText, LogoToolBar toolBar,
      AppCompatTextView tvLabel, AppCompatImageView ivIcon, TextView tvHint, TextView tvTermsPolicy) {
    // _localFieldCount goes to the base class as the number of observable registrations the
    // subclass will use.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cbFirstPasswordVisible = cbFirstPasswordVisible;
    this.cbSecondPasswordVisible = cbSecondPasswordVisible;
    this.passwordContainer = passwordContainer;
    this.clTerms = clTerms;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.passwordVisibleIcon = passwordVisibleIcon;
    this.ivAvatar = ivAvatar;
    this.confirmVisibleIcon = confirmVisibleIcon;
    this.backIcon = backIcon;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.tipText = tipText;
    this.tipConfirmText = tipConfirmText;
    this.toolBar = toolBar;
    this.tvLabel = tvLabel;
    this.ivIcon = ivIcon;
    this.tvHint = tvHint;
    this.tvTermsPolicy = tvTermsPolicy;
  }

  /**
   * Abstract, so each concrete binding decides how the model is stored and when a rebind is
   * requested.
   */
  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  @Nullable
  public SignUpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component and goes through the two-argument overload, which
    // inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload with the default component; attachToRoot is only
    // meaningful with a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the sign-up layout and returns its binding, cast to SignUpBinding through the type
    // parameter.
    return ViewDataBinding.<SignUpBinding>inflateInternal(inflater, R.layout.pet_account_activity_sign_up, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the root view to
    // a hierarchy.
    return ViewDataBinding.<SignUpBinding>inflateInternal(inflater, R.layout.pet_account_activity_sign_up, null, false, component);
  }

  public static SignUpBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pet_account_activity_sign_up; the layout id is
    // passed so the matching binding type is created.
    return (SignUpBinding)bind(component, view, R.layout.pet_account_activity_sign_up);
  }
}
