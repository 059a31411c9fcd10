/*
 * Groups species tests, each of which maps a species string through PetSpecies.fromSpecies and
 * compares the result, with helpers that show or remove a view.
 */
package util

import android.view.View
import com.galdatec.pet.databus.model.PetSpecies

/** Small view and pet-species checks of the pet pages. */
object PetPageUtils {

    fun isDog(species: String?): Boolean = PetSpecies.fromSpecies(species) == PetSpecies.DOG

    fun isCat(species: String?): Boolean = PetSpecies.fromSpecies(species) == PetSpecies.CAT

    /** A pet without a species counts as other. */
    fun isOther(species: String?): Boolean = PetSpecies.fromSpecies(species) == PetSpecies.OTHER

    /** Shows view when condition holds, else removes it from the layout. */
    fun visibleIf(view: View, condition: Boolean) {
        // GONE, not INVISIBLE, so the hidden view gives up its space in the layout.
        view.visibility = if (condition) View.VISIBLE else View.GONE
    }

    /** Removes view from the layout when condition holds, else shows it. */
    fun goneIf(view: View, condition: Boolean) = visibleIf(view, !condition)
}
