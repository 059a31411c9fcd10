/*
 * Gives typed access to the views of the device card item: the card, its content, info and detail
 * containers, four image views, eight text views and a divider. The class holds no bindable
 * variables, so callers fill these views directly after obtaining the binding. A binding comes
 * from inflate, which builds device_view_device_card_item, or from bind, which wraps a view
 * already built from it. Overloads without a component argument delegate with DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.device.R;

public abstract class DeviceViewDeviceCardItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.ImageView imDeviceAvatar;
    @NonNull
    public final android.widget.ImageView imageTwo;
    @NonNull
    public final android.widget.ImageView imageThree;
    @NonNull
    public final android.widget.ImageView imageFour;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailLayout;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView modelText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView unitText;
    @NonNull
    public final android.widget.TextView extraText;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.view.View divider;

    public DeviceViewDeviceCardItemBinding (Object bindingComponent, View root, int localFieldCount, androidx.cardview.widget.CardView cardView, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.ImageView imDeviceAvatar, android.widget.ImageView imageTwo, android.widget.ImageView imageThree, android.widget.ImageView imageFour, android.widget.LinearLayout infoLayout, androidx.constraintlayout.widget.ConstraintLayout detailLayout, android.widget.TextView nameText, android.widget.TextView statusText, android.widget.TextView modelText, android.widget.TextView timeText, android.widget.TextView valueText, android.widget.TextView unitText, android.widget.TextView extraText, android.widget.TextView footerText, android.view.View divider
    ) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its storage for
        // observed-field listeners from it.
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.imDeviceAvatar = imDeviceAvatar;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.infoLayout = infoLayout;
        this.detailLayout = detailLayout;
        this.nameText = nameText;
        this.statusText = statusText;
        this.modelText = modelText;
        this.timeText = timeText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.extraText = extraText;
        this.footerText = footerText;
        this.divider = divider;
    }


    @NonNull
    public static DeviceViewDeviceCardItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Resolves the default component here and hands it to the deprecated overload, so both
        // entry points share one inflateInternal call.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DeviceViewDeviceCardItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DeviceViewDeviceCardItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_view_device_card_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DeviceViewDeviceCardItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DeviceViewDeviceCardItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflating without a parent returns a detached view whose root layout params come only
        // from the layout itself. The caller has to add the view to a hierarchy to show it.
        return (DeviceViewDeviceCardItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_view_device_card_item, null, false, bindingComponent);
    }
    public static DeviceViewDeviceCardItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceViewDeviceCardItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps an existing view rather than inflating. That view must have been built from the
        // same layout resource this class inflates.
        return (DeviceViewDeviceCardItemBinding)bind(bindingComponent, view, R.layout.device_view_device_card_item);
    }
}
