/*
 * Exposes final, typed references to five views of the network_config_dialog_not_find_device_faq
 * layout, among them a RecyclerView and a retry button. It declares no bindable variables, so
 * callers only read the view fields. The static inflate overloads create the view tree, and bind
 * wraps a tree already inflated from that layout. Each overload delegates, directly or through a
 * sibling, to a base-class method that receives that layout resource id.
 */
package app.netconfig.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.R;

public abstract class NotFindDeviceFaqBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton tryAgainButton;
    @NonNull
    public final android.widget.LinearLayout closeLayout;
    @NonNull
    public final android.widget.LinearLayout okLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView faqList;
    @NonNull
    public final TextView supportText;

    /**
     * Parameters follow the alphabetical order of the view ids: bt_try_again, ll_close, ll_ok,
     * rv_faq, tv_get_support. The two LinearLayout arguments share a type, so swapping them would
     * compile yet misassign closeLayout and okLayout.
     */
    public NotFindDeviceFaqBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton tryAgainButton
        , android.widget.LinearLayout closeLayout
        , android.widget.LinearLayout okLayout
        , androidx.recyclerview.widget.RecyclerView faqList
        , TextView supportText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tryAgainButton = tryAgainButton;
        this.closeLayout = closeLayout;
        this.okLayout = okLayout;
        this.faqList = faqList;
        this.supportText = supportText;
    }


    /**
     * Inflates unattached, with no parent, using the default binding component, which is null
     * unless DataBindingUtil.setDefaultComponent was called.
     */
    @NonNull
    public static NotFindDeviceFaqBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NotFindDeviceFaqBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NotFindDeviceFaqBinding) ViewDataBinding.inflateInternal(inflater, R.layout.network_config_dialog_not_find_device_faq, null, false, bindingComponent);
    }
    /**
     * Supplying the container as root lets the root element's layout parameters be applied;
     * attachToRoot chooses whether the tree is added to it at once.
     */
    @NonNull
    public static NotFindDeviceFaqBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NotFindDeviceFaqBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NotFindDeviceFaqBinding) ViewDataBinding.inflateInternal(inflater, R.layout.network_config_dialog_not_find_device_faq, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds to an existing view tree rather than inflating one; the tree must come from
     * network_config_dialog_not_find_device_faq for the cast to hold.
     */
    public static NotFindDeviceFaqBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NotFindDeviceFaqBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (NotFindDeviceFaqBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.network_config_dialog_not_find_device_faq);
    }
}
