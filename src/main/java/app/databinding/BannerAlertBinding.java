/*
 * Holds typed references to the four views of the banner alert layout and offers static ways to
 * inflate that layout or attach to a view already inflated from it. Each overload without a
 * component argument fills in DataBindingUtil's default component and forwards to a deprecated
 * overload. That overload hands the layout resource to ViewDataBinding, whose returned subclass
 * passes the views into the constructor, so every field is set once and stays final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.view.ScrollTextSwitcher;

public abstract class BannerAlertBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final ScrollTextSwitcher textSwitcher;

  /**
   * The local field count goes to the base class, which uses it to size its slots for observed
   * fields.
   */
  public BannerAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView iconStart, AppCompatImageView iconEnd,
      ScrollTextSwitcher textSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.textSwitcher = textSwitcher;
  }

  @NonNull
  public static BannerAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerAlertBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflateWithParent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_item_banner_alert, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BannerAlertBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // With a non-null root and attachToParent true, the new view is added to root; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_item_banner_alert, root, attachToParent, component);
  }

  public static BannerAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating; the layout id passed here is what the lookup
    // uses to choose the binding type.
    return ViewDataBinding.bind(component, view, R.layout.device_item_banner_alert);
  }
}
