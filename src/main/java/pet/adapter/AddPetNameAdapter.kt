/*
 * Binds one editable name field per pet and reports through changeListener whether every pet has a
 * non-empty name. Each bind first detaches the watcher kept in the EditText's tag from the
 * previous bind, sets the text, and then stores a fresh NameTextWatcher in the tag. The watcher is
 * attached only while the field has focus, so typing writes into this row's item and setText
 * during binding writes nothing. item.isFocus records focus, so a rebound row takes focus back and
 * shows the keyboard.
 */
package pet.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.databinding.DataBindingUtil
import app.databinding3.AddPetGuideNamesBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.PetBaseInfo
import com.chad.library.adapter4.viewholder.QuickViewHolder

class AddPetNameAdapter : BaseQuickAdapter<PetBaseInfo, QuickViewHolder>() {
    var changeListener: ((show: Boolean) -> Unit)? = null
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.pet_item_add_pet_guide_names, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PetBaseInfo?) {
        val binding = DataBindingUtil.bind<AddPetGuideNamesBinding>(holder.itemView)
        if (binding != null) {
            // The hint shows under every row but the last.
            binding.hintText.visibility =
                if (position != itemCount - 1) View.VISIBLE else View.GONE
            // The old focus listener and watcher come off before setText, so loading this item's
            // name cannot fire handlers tied to the item the view showed before.
            binding.nameInput.onFocusChangeListener = null
            (binding.nameInput.tag as? TextWatcher)?.let { binding.nameInput.removeTextChangedListener(it) }
            binding.nameInput.setText(item?.petName)
            val action: NameTextWatcher = NameTextWatcher(item, binding, this)
            binding.nameInput.tag = action

            if (item != null && item.isFocus) {
                binding.nameInput.requestFocus()
                if (item.petName != null) {
                    binding.nameInput.setSelection(item.petName!!.length)
                }
                binding.nameInput.addTextChangedListener(action)
                KeyboardUtils.showSoftInput()
            }
            // Gaining focus attaches the watcher and losing it removes it; the clear icon shows
            // only for a focused, non-empty field.
            binding.nameInput.setOnFocusChangeListener { v, hasFocus ->
                if (item != null) {
                    item.isFocus = hasFocus
                }
                if (hasFocus) {
                    binding.nameInput.addTextChangedListener(action)
                } else {
                    binding.nameInput.removeTextChangedListener(action)
                }
                binding.iconImage.visibility =
                    if (hasFocus && !binding.nameInput.text.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            binding.iconImage.setOnClickListener {
                // With the field focused, this runs through the watcher, emptying petName and
                // hiding the icon.
                binding.nameInput.setText("")
            }

        }
    }

    class NameTextWatcher(
        val info: PetBaseInfo?,
        val binding: AddPetGuideNamesBinding,
        val adapter: AddPetNameAdapter,
    ) : TextWatcher {


        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (info != null) {
                // The name is stored before the scan below so that the scan sees the new text; for
                // example, names "Max" and "" report false until one letter is typed in the
                // second.
                info.petName = s.toString()
            }
            binding.iconImage.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (adapter.changeListener != null) {
                // true once every pet has a name
                adapter.changeListener!!.invoke(
                    !adapter.items.any { it.petName.isNullOrEmpty() })
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }
}
