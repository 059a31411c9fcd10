/*
 * Declares the abstract binding for the home vet include layout, holding an image view, a text
 * view and a constraint layout that the constructor sets once. Its static factories either inflate
 * the layout or bind an existing view. Overloads without a component fill in DataBindingUtil's
 * default component and forward to the deprecated overloads. Those call ViewDataBinding with the
 * pet_include_home_vet layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galdatec.pet.pet.R;

public abstract class PetIncludeHomeVetBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ConstraintLayout layout;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding, and the three views are stored as given.
     */
    public PetIncludeHomeVetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ShapeableImageView imageView
            , TextView textView
            , ConstraintLayout layout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
        this.layout = layout;
    }

    @NonNull
    public static PetIncludeHomeVetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PetIncludeHomeVetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PetIncludeHomeVetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root, attaching only when attachToRoot is true, and returns the binding
        // created for this layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_include_home_vet, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PetIncludeHomeVetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view is returned unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_include_home_vet, null, false, component);
    }

    public static PetIncludeHomeVetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PetIncludeHomeVetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from pet_include_home_vet; ViewDataBinding.bind
        // looks up the binding for that layout id.
        return (PetIncludeHomeVetBinding) ViewDataBinding.bind(component, view, R.layout.pet_include_home_vet);
    }
}
