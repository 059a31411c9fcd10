/*
 * Exposes the custom recycle-view layout's banner pager and root ConstraintLayout as final fields,
 * filled once by a subclass constructor. Inflation always names the same layout resource. The
 * overloads without a component substitute DataBindingUtil's default one and delegate to those
 * that take it. bind attaches to a view that is already inflated and casts the result of
 * ViewDataBinding.bind to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.zhpan.bannerview.BannerViewPager;

public abstract class CustomRecycleViewBinding extends ViewDataBinding {

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Both views are stored as given. The first three arguments go straight to ViewDataBinding,
   * where _localFieldCount sets how many observed fields the binding can track.
   */
  public CustomRecycleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerViewPager, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerViewPager = bannerViewPager;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static CustomRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return CustomRecycleViewBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent only lends layout parameters unless attachToRoot is true, in which case the
    // inflated view is also added to it.
    return CustomRecycleViewBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomRecycleViewBinding>inflateInternal(inflater, R.layout.pet_custom_recycleview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CustomRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomRecycleViewBinding>inflateInternal(inflater, R.layout.pet_custom_recycleview, null, false, component);
  }

  public static CustomRecycleViewBinding bind(@NonNull View view) {
    return CustomRecycleViewBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomRecycleViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomRecycleViewBinding)bind(component, view, R.layout.pet_custom_recycleview);
  }
}
