/*
 * Holds typed references to the views of the pet card item layout,
 * R.layout.device_view_pet_card_item: an avatar, a name, food and water intake titles and values
 * in their own ConstraintLayouts, and a divider. The static inflate overloads and bind all target
 * that layout id, and the shorter ones pass the default component. They return a concrete subclass
 * that resolves the views. The binding carries no variables, so callers set text and images
 * directly on these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public abstract class PetCardItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout drinkLayout;

    @NonNull
    public final ConstraintLayout foodLayout;

    @NonNull
    public final ImageView imAvatar;

    @NonNull
    public final TextView foodIntakeText;

    @NonNull
    public final TextView foodIntakeTitle;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView waterIntakeText;

    @NonNull
    public final TextView waterIntakeTitle;

    /**
     * Typed as a plain View; the concrete class fills it from the v_line slot.
     */
    @NonNull
    public final View divider;

    /**
     * Stores views already resolved by the subclass; the fields are final, so they stay fixed for
     * the binding's life.
     */
    public PetCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout drinkLayout, ConstraintLayout foodLayout, ImageView imAvatar,
            TextView foodIntakeText, TextView foodIntakeTitle, TextView nameText,
            TextView waterIntakeText, TextView waterIntakeTitle, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drinkLayout = drinkLayout;
        this.foodLayout = foodLayout;
        this.imAvatar = imAvatar;
        this.foodIntakeText = foodIntakeText;
        this.foodIntakeTitle = foodIntakeTitle;
        this.nameText = nameText;
        this.waterIntakeText = waterIntakeText;
        this.waterIntakeTitle = waterIntakeTitle;
        this.divider = divider;
    }

    @NonNull
    public static PetCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component, so the root comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PetCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PetCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths meet here; with attachToRoot true the new root is added to root.
        return ViewDataBinding.<PetCardItemBinding>inflateInternal(inflater, R.layout.device_view_pet_card_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PetCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PetCardItemBinding>inflateInternal(inflater, R.layout.device_view_pet_card_item, null, false, component);
    }

    public static PetCardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PetCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view from this layout and casts it to this type.
        return (PetCardItemBinding)bind(component, view, R.layout.device_view_pet_card_item);
    }
}
