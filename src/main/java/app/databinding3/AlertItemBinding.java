/*
 * Gives typed access to an alert row with a leading icon, a trailing icon and a message text. It
 * is created by inflating R.layout.pet_alert_item or by binding to a view already inflated from
 * it. Each inflate overload funnels into ViewDataBinding.inflateInternal and each bind overload
 * into ViewDataBinding.bind with that one layout id, so the concrete subclass comes from the
 * library's mapping for the layout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class AlertItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * The three views arrive already found in the layout; they are final and non-null, so they stay
   * valid for as long as the binding does.
   */
  public AlertItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leadingIcon, AppCompatImageView trailingIcon,
      AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.messageText = messageText;
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true the inflated view is added to root,
    // and when it is false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (AlertItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_alert_item, root,
        attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the row is returned detached.
    return (AlertItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_alert_item, null, false, bindingComponent);
  }

  public static AlertItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Returns the binding already stored on the view if one exists; the cast requires the view to
    // come from pet_alert_item.
    return (AlertItemBinding) bind(bindingComponent, view, R.layout.pet_alert_item);
  }
}
