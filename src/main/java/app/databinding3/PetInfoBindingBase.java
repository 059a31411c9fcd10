/*
 * Holds the views of one pet entry in pet_item_add_pet_guide_more_details as public final fields.
 * They are a details container, three images, label and value text pairs for birthday, breed,
 * gender and weight, a name text and a top line. The constructor only stores what the subclass
 * passes. The static inflate and bind methods reach ViewDataBinding with the default component to
 * obtain that subclass for the layout. No model variable is declared, so whatever the views show
 * is set outside this class.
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
 * Base binding for the pet_item_add_pet_guide_more_details layout: one pet of the add-pet guide with its expandable details. The constructor takes the views in the order that the
 * subclass casts them.
 */
public abstract class PetInfoBindingBase extends ViewDataBinding {
    /**
     * clMoreInfo is a view group, so setting it GONE also hides every child it holds and removes
     * them from layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMoreInfo;

    @NonNull
    public final android.widget.ImageView imgCamera;

    @NonNull
    public final android.widget.ImageView arrowIcon;

    @NonNull
    public final android.widget.ImageView imgHead;

    /**
     * Each Label and Text field is a separate TextView, so changing a value never alters its
     * label.
     */
    @NonNull
    public final android.widget.TextView birthdayLabel;

    @NonNull
    public final android.widget.TextView birthdayText;

    @NonNull
    public final android.widget.TextView breedLabel;

    @NonNull
    public final android.widget.TextView breedText;

    @NonNull
    public final android.widget.TextView genderLabel;

    @NonNull
    public final android.widget.TextView genderText;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.TextView weightLabel;

    @NonNull
    public final android.widget.TextView weightText;

    @NonNull
    public final android.view.View viewTopLine;

    /**
     * Parameters run from the container to the images, then the TextViews, then the line view.
     * Several TextViews sit next to each other, so a swap in the subclass still compiles but puts
     * one text in another's field.
     */
    protected PetInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clMoreInfo
            , android.widget.ImageView imgCamera
            , android.widget.ImageView arrowIcon
            , android.widget.ImageView imgHead
            , android.widget.TextView birthdayLabel
            , android.widget.TextView birthdayText
            , android.widget.TextView breedLabel
            , android.widget.TextView breedText
            , android.widget.TextView genderLabel
            , android.widget.TextView genderText
            , android.widget.TextView nameText
            , android.widget.TextView weightLabel
            , android.widget.TextView weightText
            , android.view.View viewTopLine) {
        // The super call must come first. Each field is then assigned once and never changed.
        super(_bindingComponent, _root, _localFieldCount);
        this.clMoreInfo = clMoreInfo;
        this.imgCamera = imgCamera;
        this.arrowIcon = arrowIcon;
        this.imgHead = imgHead;
        this.birthdayLabel = birthdayLabel;
        this.birthdayText = birthdayText;
        this.breedLabel = breedLabel;
        this.breedText = breedText;
        this.genderLabel = genderLabel;
        this.genderText = genderText;
        this.nameText = nameText;
        this.weightLabel = weightLabel;
        this.weightText = weightText;
        this.viewTopLine = viewTopLine;
    }

    @NonNull
    public static PetInfoBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is null, attachToRoot has no effect. When root is given and attachToRoot is
        // true, the inflated root view is added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_add_pet_guide_more_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PetInfoBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller adds the returned root to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_add_pet_guide_more_details, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PetInfoBindingBase bind(@NonNull View view) {
        // The base bind looks the binding up by this layout id, so the cast relies on the view
        // coming from this layout.
        return (PetInfoBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pet_item_add_pet_guide_more_details);
    }
}
