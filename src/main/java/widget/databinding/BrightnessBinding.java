/*
 * Gives typed access to the brightness layout: three final view references (a seek bar, an icon
 * image and a text view) and static factories that inflate or bind that one layout resource. The
 * inflate factories pass R.layout.widget_view_brightness to ViewDataBinding.inflateInternal and
 * cast the result. bindView goes through bind with the same layout id. Each factory without a
 * component argument forwards to its "With" twin, supplying DataBindingUtil's default component.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;
import com.melranix.widget.SupportFontText;

@SuppressWarnings("unused")
public abstract class BrightnessBinding extends ViewDataBinding {

  /**
   * The views arrive already resolved, so a subclass must locate them before calling this
   * constructor; it only stores them after the superclass has recorded the root and the field
   * count.
   */
  public BrightnessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSeekBar brightnessSeekBar, AppCompatImageView iconImg,
      SupportFontText progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessSeekBar = brightnessSeekBar;
    this.iconImg = iconImg;
    this.progressText = progressText;
  }

  @NonNull
  public final AppCompatSeekBar brightnessSeekBar;

  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final SupportFontText progressText;

  @NonNull
  public static BrightnessBinding inflateView(@NonNull LayoutInflater _inflater) {
    // The default component is looked up on every call rather than cached, so a component set
    // later through DataBindingUtil is still picked up.
    return inflateViewWith(_inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrightnessBinding inflateViewWith(@NonNull LayoutInflater _inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToParent false returns a detached root, and no parent supplies
    // layout params for it.
    return (BrightnessBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.widget_view_brightness, null, false, _bindingComponent);
  }

  @NonNull
  public static BrightnessBinding inflateViewInGroup(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null and attachToParent is true, the inflated root is added to parent
    // before the binding is returned.
    return inflateViewInGroupWith(_inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrightnessBinding inflateViewInGroupWith(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    return (BrightnessBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.widget_view_brightness, parent, attachToParent, _bindingComponent);
  }

  public static BrightnessBinding bindView(@NonNull View _root) {
    return bindViewWith(_root, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrightnessBinding bindViewWith(@NonNull View _root,
      @Nullable Object _bindingComponent) {
    // The cast holds only when _root was inflated from widget_view_brightness, since bind resolves
    // the binding by that layout id.
    return (BrightnessBinding)bind(_bindingComponent, _root, R.layout.widget_view_brightness);
  }
}
