/*
 * Declares the binding for the tag screen: seven view fields, one bindable TagViewModel, and
 * static factories that inflate or bind the tag layout and cast the result to this type. The
 * subclass constructor fills the fields once and implements setVm. Overloads without a component
 * argument pass the default component from DataBindingUtil.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.pet.ui.tag.TagViewModel;
import com.galdatec.pet.pet.widget.PetListRecycleView;
import com.galdatec.pet.widget.PetToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class TagActivityBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final PetListRecycleView rvPetAvatar;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View, so code that shows the empty state works with it only through View methods.
   */
  @NonNull
  public final View viewNoData;

  /**
   * Assigned only through the subclass's setVm; it stays null until that call.
   */
  @Bindable
  public TagViewModel vm;

  /**
   * Each view is stored in the order given, and the subclass must match that order when it passes
   * its slots.
   */
  public TagActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, PetListRecycleView rvPetAvatar, RecyclerView rvTag,
      PetToolBar toolbar, TextView tvAdd, TextView tvTitle, View viewNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvPetAvatar = rvPetAvatar;
    this.rvTag = rvTag;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
    this.viewNoData = viewNoData;
  }

  /**
   * Implemented by the subclass, which decides whether setting a view model triggers a rebind.
   */
  public abstract void setVm(@Nullable TagViewModel vm);

  @Nullable
  public TagViewModel getVm() {
    return vm;
  }

  @NonNull
  public static TagActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TagActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root has no layout params from a container
    // yet.
    return (TagActivityBinding)inflateInternal(inflater, com.galdatec.pet.pet.R.layout.pet_activity_tag, null, false, component);
  }

  @NonNull
  public static TagActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TagActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToParent, @Nullable Object component) {
    return (TagActivityBinding)inflateInternal(inflater, com.galdatec.pet.pet.R.layout.pet_activity_tag, root, attachToParent, component);
  }

  /**
   * The view must be the root of the tag layout; other views do not resolve to this binding.
   */
  public static TagActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TagActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (TagActivityBinding)bind(component, view, com.galdatec.pet.pet.R.layout.pet_activity_tag);
  }
}
