/*
 * Holds typed references to the views of the brand-selection screen layout, plus the view model
 * bound to it. Static factory methods either inflate that layout or attach to a view that is
 * already inflated. The overloads without a component argument fetch DataBindingUtil's default
 * binding component and pass it to the overloads that take one. Those overloads hand the
 * pet_activity_brand_select layout id to ViewDataBinding. setViewModel is abstract, so subclasses
 * decide how the view model is stored, and getViewModel returns the field they write.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.pet.PetInfoCollectViewModel;
import com.galdatec.pet.pet.widget.PetBrandSelectView;

public abstract class ActivityBrandSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final PetBrandSelectView brandSelectView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vSpacer;

  @NonNull
  public final View vFooter;

  /**
   * Returned by getViewModel and normally assigned through setViewModel. It is null until
   * something assigns it.
   */
  @Bindable
  public PetInfoCollectViewModel mViewModel;

  /**
   * Receives views that the subclass has already located and stores each one as given.
   * _localFieldCount is the number of observable fields that ViewDataBinding tracks for this
   * binding.
   */
  public ActivityBrandSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnConfirm,
      AppCompatEditText etSearch, ImageView ivClear, ImageView ivSearch, PetBrandSelectView brandSelectView,
      TextView tvTitle, TextView tvNext, View vDivider, View vSpacer, View vFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.brandSelectView = brandSelectView;
    this.tvTitle = tvTitle;
    this.tvNext = tvNext;
    this.vDivider = vDivider;
    this.vSpacer = vSpacer;
    this.vFooter = vFooter;
  }

  public abstract void setViewModel(@Nullable PetInfoCollectViewModel viewModel);

  @Nullable
  public PetInfoCollectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBrandSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using the default component. When attachToRoot is true, the
    // inflated hierarchy is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBrandSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBrandSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component may be null. inflateInternal inflates the brand-selection layout and returns its
    // binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_brand_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBrandSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as above with a null parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_brand_select, null, false, component);
  }

  public static ActivityBrandSelectBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from the brand-selection layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBrandSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found or created for this view belongs to
    // pet_activity_brand_select.
    return (ActivityBrandSelectBinding)bind(component, view, R.layout.pet_activity_brand_select);
  }
}
