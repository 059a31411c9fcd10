/*
 * Wraps the flex-list label layout as a binding that keeps its title and subtitle text views.
 * Callers get an instance in one of two ways: inflate builds the layout from the
 * device_item_flex_list_with_label resource, and bind wraps a view already inflated from it. Each
 * overload without a component argument fills in DataBindingUtil's default component and
 * delegates, so all four inflate paths and both bind paths use that one layout id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.device.R;

public abstract class DeviceItemFlexListWithLabelBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    /**
     * Stores the two text views in the order given. Both have the same type, so swapping the
     * arguments at a call site still compiles but puts the title view in the subtitle field.
     */
    public DeviceItemFlexListWithLabelBinding (Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


    @NonNull
    public static DeviceItemFlexListWithLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DeviceItemFlexListWithLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null parent and attachToRoot true, the inflated view is added to that parent.
        // With attachToRoot false, the parent only supplies layout params.
        return (DeviceItemFlexListWithLabelBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_item_flex_list_with_label, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DeviceItemFlexListWithLabelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DeviceItemFlexListWithLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DeviceItemFlexListWithLabelBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_item_flex_list_with_label, null, false, bindingComponent);
    }
    public static DeviceItemFlexListWithLabelBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceItemFlexListWithLabelBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DeviceItemFlexListWithLabelBinding)bind(bindingComponent, view, R.layout.device_item_flex_list_with_label);
    }
}
