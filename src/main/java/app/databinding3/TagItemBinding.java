/*
 * Gives typed access to the tag item layout: a dot view, a line view, a RecyclerView of tags and a
 * date TextView. It is made by inflating R.layout.pet_item_tag or by binding to a view already
 * inflated from it. All inflate overloads reach ViewDataBinding.inflateInternal and both bind
 * overloads reach ViewDataBinding.bind with that layout id. The constructor fixes the fields once.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class TagItemBinding extends ViewDataBinding {

  @NonNull
  public final android.view.View dot;

  @NonNull
  public final android.view.View line;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tagList;

  @NonNull
  public final android.widget.TextView dateText;

  /**
   * dot and line are plain View references, so only View methods can be called on them without a
   * cast.
   */
  public TagItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View dot,
      android.view.View line, androidx.recyclerview.widget.RecyclerView tagList,
      android.widget.TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dot = dot;
    this.line = line;
    this.tagList = tagList;
    this.dateText = dateText;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout params and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TagItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_tag, root,
        attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller must add the root to a container itself.
    return (TagItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_tag, null, false, bindingComponent);
  }

  public static TagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TagItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Reuses a binding already stored on the view; the cast requires a view inflated from
    // pet_item_tag.
    return (TagItemBinding) bind(bindingComponent, view, R.layout.pet_item_tag);
  }
}
