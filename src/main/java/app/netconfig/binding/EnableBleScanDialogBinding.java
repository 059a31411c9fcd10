/*
 * Holds typed references to the views of the BLE-scan dialog layout, along with the static
 * factories that create the binding. The bind overloads wrap a view that is already inflated. The
 * inflate overloads inflate network_config_dialog_enable_ble_scan first. Each short overload fills
 * in DataBindingUtil's default component and delegates to a deprecated overload that takes the
 * component explicitly. That overload calls ViewDataBinding's bind or inflateInternal with the
 * layout id and casts the returned binding to this type.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.R;

public abstract class EnableBleScanDialogBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned only in the constructor, so each keeps pointing at the
   * view it was given for the binding's whole life.
   */
  @NonNull
  public final RelativeLayout layoutOuter;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final RelativeLayout layoutActions;

  @NonNull
  public final ImageView imageStep1;

  @NonNull
  public final ImageView imageStep2;

  @NonNull
  public final ImageView imageStep3;

  @NonNull
  public final TextView textSecondary;

  @NonNull
  public final LinearLayout layoutSteps;

  @NonNull
  public final RelativeLayout layoutBleStep;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final RelativeLayout layoutHint;

  @NonNull
  public final ImageView imageTip1;

  @NonNull
  public final ImageView imageTip2;

  @NonNull
  public final ImageView imageTip3;

  @NonNull
  public final ImageView imageTip4;

  @NonNull
  public final TextView textTitle;

  /**
   * Views are matched by position, not by name. Eight parameters are ImageViews, four are
   * RelativeLayouts, three are LinearLayouts and three are TextViews, so a caller that swaps two
   * of the same type still compiles but wires the fields to the wrong views. _localFieldCount
   * tells ViewDataBinding how many observable fields the subclass tracks.
   */
  public EnableBleScanDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutOuter, TextView textPrimary, LinearLayout layoutBody,
      ImageView imageHeader, RelativeLayout layoutActions, ImageView imageStep1,
      ImageView imageStep2, ImageView imageStep3, TextView textSecondary,
      LinearLayout layoutSteps, RelativeLayout layoutBleStep, LinearLayout layoutFooter,
      RelativeLayout layoutHint, ImageView imageTip1, ImageView imageTip2, ImageView imageTip3,
      ImageView imageTip4, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOuter = layoutOuter;
    this.textPrimary = textPrimary;
    this.layoutBody = layoutBody;
    this.imageHeader = imageHeader;
    this.layoutActions = layoutActions;
    this.imageStep1 = imageStep1;
    this.imageStep2 = imageStep2;
    this.imageStep3 = imageStep3;
    this.textSecondary = textSecondary;
    this.layoutSteps = layoutSteps;
    this.layoutBleStep = layoutBleStep;
    this.layoutFooter = layoutFooter;
    this.layoutHint = layoutHint;
    this.imageTip1 = imageTip1;
    this.imageTip2 = imageTip2;
    this.imageTip3 = imageTip3;
    this.imageTip4 = imageTip4;
    this.textTitle = textTitle;
  }

  /**
   * Uses DataBindingUtil's default component, so callers that have no component of their own can
   * bind an existing view.
   */
  public static EnableBleScanDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnableBleScanDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding for this layout; the cast assumes the
    // view was inflated from that layout.
    return (EnableBleScanDialogBinding)bind(component, view, R.layout.network_config_dialog_enable_ble_scan);
  }

  @NonNull
  public static EnableBleScanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static EnableBleScanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnableBleScanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EnableBleScanDialogBinding)inflateInternal(inflater, R.layout.network_config_dialog_enable_ble_scan, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EnableBleScanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the new root view
    // gets no layout parameters from a parent.
    return (EnableBleScanDialogBinding)inflateInternal(inflater, R.layout.network_config_dialog_enable_ble_scan, null, false, component);
  }
}
