/*
 * Holds the four views of one input box as public final fields, set once by the constructor. The
 * static factories either inflate pet_item_input_box or wrap a view already inflated from it.
 * Every factory passes DataBindingUtil's default component to ViewDataBinding, which returns the
 * concrete subclass registered for that layout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

/**
 * Base binding for the pet_item_input_box layout: one input box with its clear button and hint. The constructor takes the views in the order that the
 * subclass casts them.
 */
public abstract class EditInputBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etInput;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClear;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView errorIcon;

    /**
     * Each view argument is stored unchanged, and all four are non-null per their annotations.
     * _localFieldCount goes to ViewDataBinding untouched.
     */
    protected EditInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.appcompat.widget.AppCompatEditText etInput
            , androidx.appcompat.widget.AppCompatImageView ivClear
            , androidx.appcompat.widget.AppCompatTextView errorIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.etInput = etInput;
        this.ivClear = ivClear;
        this.errorIcon = errorIcon;
    }

    @NonNull
    public static EditInputBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root the inflater ignores parent layout params, and attachToRoot only adds
        // the inflated root to the parent when root is non-null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_input_box, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditInputBindingBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_input_box, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static EditInputBindingBase bind(@NonNull View view) {
        // The binding is looked up by the pet_item_input_box layout id, so the cast holds only for
        // a view inflated from that layout.
        return (EditInputBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pet_item_input_box);
    }
}
