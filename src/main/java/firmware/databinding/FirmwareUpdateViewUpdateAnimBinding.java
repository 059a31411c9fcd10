/*
 * Exposes eleven views of the update animation layout. They are a PathDrawBox, a FrameLayout
 * device area, four point Views, a center Space, a progress text and three icons. Static factories
 * inflate that layout or bind an existing view through inflateInternal or ViewDataBinding.bind
 * with one layout id. The Impl subclass maps the views into slots and passes them to the
 * constructor, which only stores them.
 */
package firmware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.firmware.R;
import com.galdatec.firmware.view.PathDrawBox;

/**
 * Binding for the firmware_update_view_update_anim layout. The field pathDrawBox is the PathDrawBox
 * at the top of the layout, which is a different object from the View passed in as _root.
 */
public abstract class FirmwareUpdateViewUpdateAnimBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout deviceClient;

  /**
   * Filled from the constructor parameter named root. The Impl passes slot 0 there, which is the
   * layout's root view, so this is the same object as the binding's root.
   */
  @NonNull
  public final PathDrawBox pathDrawBox;

  /**
   * firstPoint through fourthPoint are plain Views filled from slots 4, 6, 8 and 9.
   */
  @NonNull
  public final View firstPoint;

  @NonNull
  public final View secondPoint;

  @NonNull
  public final View thirdPoint;

  @NonNull
  public final View fourthPoint;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final AppCompatImageView cloudIcon;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final AppCompatImageView statusIcon;

  /**
   * The PathDrawBox arrives in the parameter named root. _root is what the base class stores as
   * the binding root, and in the Impl both refer to the same view.
   */
  public FirmwareUpdateViewUpdateAnimBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout deviceClient, PathDrawBox root, View firstPoint,
      View secondPoint, View thirdPoint, View fourthPoint, Space spaceCenter,
      TextView progressText, AppCompatImageView cloudIcon, AppCompatImageView deviceIcon,
      AppCompatImageView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceClient = deviceClient;
    this.pathDrawBox = root;
    this.firstPoint = firstPoint;
    this.secondPoint = secondPoint;
    this.thirdPoint = thirdPoint;
    this.fourthPoint = fourthPoint;
    this.spaceCenter = spaceCenter;
    this.progressText = progressText;
    this.cloudIcon = cloudIcon;
    this.deviceIcon = deviceIcon;
    this.statusIcon = statusIcon;
  }

  @NonNull
  public static FirmwareUpdateViewUpdateAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates with a null parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirmwareUpdateViewUpdateAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent provides layout params for the root. With attachToRoot true the root is also added
    // to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FirmwareUpdateViewUpdateAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FirmwareUpdateViewUpdateAnimBinding>inflateInternal(inflater, R.layout.firmware_update_view_update_anim, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FirmwareUpdateViewUpdateAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FirmwareUpdateViewUpdateAnimBinding>inflateInternal(inflater, R.layout.firmware_update_view_update_anim, null, false, component);
  }

  /**
   * Uses the default component. The view is expected to have been inflated from the update
   * animation layout.
   */
  public static FirmwareUpdateViewUpdateAnimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirmwareUpdateViewUpdateAnimBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FirmwareUpdateViewUpdateAnimBinding)bind(component, view, R.layout.firmware_update_view_update_anim);
  }
}
