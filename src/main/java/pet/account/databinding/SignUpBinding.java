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

/**
 * Base binding for pet_account_activity_sign_up. Every view field is fixed in the constructor, and
 * the concrete subclass supplies the view-model binding.
 */
public abstract class SignUpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CheckBox cbFirstPasswordVisible;

  @NonNull
  public final CheckBox cbSecondPasswordVisible;

  @NonNull
  public final ConstraintLayout clFirstPassword;

  @NonNull
  public final ConstraintLayout clSecondaryPassword;

  @NonNull
  public final EmailAutoComplete etEmail;

  @NonNull
  public final AppCompatEditText etFirstPassword;

  @NonNull
  public final AppCompatEditText etSecondaryPassword;

  @NonNull
  public final AppCompatImageView ibFirstPVisible;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivConfirmVisibility;

  @NonNull
  public final ScrollView loadingView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LogoToolBar pettoolbar;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvBottom;

  @Bindable
  public SignUpViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass registers. The views must be
   * passed in the declared order, since many share a type and a swap would still compile.
   */
  public SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSubmit, CheckBox cbFirstPasswordVisible, CheckBox cbSecondPasswordVisible,
      ConstraintLayout clFirstPassword, ConstraintLayout clSecondaryPassword,
      EmailAutoComplete etEmail, AppCompatEditText etFirstPassword,
      AppCompatEditText etSecondaryPassword, AppCompatImageView ibFirstPVisible,
      ImageFilterView ivAvatar, AppCompatImageView ivClear,
      AppCompatImageView ivConfirmVisibility, ScrollView loadingView, TextView tvTip,
      TextView tvTipConfirm, TextView tvTitle, LogoToolBar pettoolbar,
      AppCompatTextView tvLabel, AppCompatImageView ivIcon, TextView tvHint, TextView tvBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cbFirstPasswordVisible = cbFirstPasswordVisible;
    this.cbSecondPasswordVisible = cbSecondPasswordVisible;
    this.clFirstPassword = clFirstPassword;
    this.clSecondaryPassword = clSecondaryPassword;
    this.etEmail = etEmail;
    this.etFirstPassword = etFirstPassword;
    this.etSecondaryPassword = etSecondaryPassword;
    this.ibFirstPVisible = ibFirstPVisible;
    this.ivAvatar = ivAvatar;
    this.ivClear = ivClear;
    this.ivConfirmVisibility = ivConfirmVisibility;
    this.loadingView = loadingView;
    this.tvTip = tvTip;
    this.tvTipConfirm = tvTipConfirm;
    this.tvTitle = tvTitle;
    this.pettoolbar = pettoolbar;
    this.tvLabel = tvLabel;
    this.ivIcon = ivIcon;
    this.tvHint = tvHint;
    this.tvBottom = tvBottom;
  }

  /**
   * Subclass contract: store the model, mark the binding dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  @Nullable
  public SignUpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component; the root is null and the result is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the sign-up layout directly. A mismatched layout would surface as a failed cast or
    // a wrong subclass.
    return ViewDataBinding.<SignUpBinding>inflateInternal(inflater, R.layout.pet_account_activity_sign_up, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so layout params from a container are not applied.
    return ViewDataBinding.<SignUpBinding>inflateInternal(inflater, R.layout.pet_account_activity_sign_up, null, false, component);
  }

  public static SignUpBinding bind(@NonNull View view) {
    // Binds a view already inflated from pet_account_activity_sign_up.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the generated subclass; a view from another layout cannot yield this
    // type.
    return (SignUpBinding)bind(component, view, R.layout.pet_account_activity_sign_up);
  }
}
