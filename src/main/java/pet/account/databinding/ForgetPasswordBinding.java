/*
 * Holds the views of a password reset screen as final fields set by the constructor: a button, an
 * email box, a toolbar, an icon and three texts. It also holds a nullable view model. The model is
 * a plain public field here, and setViewModel is abstract, so how a model is stored and shown is
 * decided by the concrete subclass.
 */
package pet.account.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.galdatec.pet.account.ui.viewmodel.ForgetPasswordViewModel;
import com.galdatec.pet.widget.PetToolBar;

/**
 * Views of pet_account_activity_forget_password that the code reaches by name, and its view model.
 */
public abstract class ForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnForgotPassword;

  @NonNull
  public final EditText etTypedEmail;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNotice;

  /**
   * Null until a model is assigned, so code reading it must handle that case.
   */
  @Nullable
  public ForgetPasswordViewModel viewModel;

  protected ForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnForgotPassword, EditText etTypedEmail, PetToolBar toolbar, ImageView ivIcon,
      TextView tvHeadline, TextView tvMessage, TextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgotPassword = btnForgotPassword;
    this.etTypedEmail = etTypedEmail;
    this.toolbar = toolbar;
    this.ivIcon = ivIcon;
    this.tvHeadline = tvHeadline;
    this.tvMessage = tvMessage;
    this.tvNotice = tvNotice;
  }

  public abstract void setViewModel(@Nullable ForgetPasswordViewModel viewModel);
}
