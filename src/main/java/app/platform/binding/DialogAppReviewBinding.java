/*
 * Binding base for the platform_dialog_app_review layout. It exposes the two content containers,
 * the close icon, the emoji rating bar and the title and content text views as final fields. It
 * declares no bindable variable. Every static factory either inflates that layout or binds an
 * existing view. All of them end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package app.platform.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.platform.ui.widget.EmojiRatingBar;
import com.melranix.platform.R;

public abstract class DialogAppReviewBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final EmojiRatingBar ratingBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes to ViewDataBinding, and the shown subclass passes 0. The views are
   * stored in parameter order, so callers must pass them in that order.
   */
  public DialogAppReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContentView, ImageView ivClose, LinearLayout llContentView,
      EmojiRatingBar ratingBar, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContentView = clContentView;
    this.ivClose = ivClose;
    this.llContentView = llContentView;
    this.ratingBar = ratingBar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Deprecated
  public static DialogAppReviewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller places the returned root view
    // itself.
    return inflateView(inflater, null, false, component);
  }

  @NonNull
  public static DialogAppReviewBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAppReviewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppReviewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast turns the general ViewDataBinding from inflateInternal into this layout's binding
    // type.
    return (DialogAppReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.platform_dialog_app_review, parent, attachToParent, component);
  }

  public static DialogAppReviewBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppReviewBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view must be the root of platform_dialog_app_review, because bind maps it with that
    // layout id.
    return (DialogAppReviewBinding)ViewDataBinding.bind(component, view, R.layout.platform_dialog_app_review);
  }
}
