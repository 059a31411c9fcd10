/*
 * Hosts a BannerViewPager carousel of pet avatars and tracks which pet is selected. Assigning
 * petItemList maps each Pet to a PetAvatarItem in avatarItems, in the same order, and rebuilds the
 * banner on the selected pet's page. Assigning currentSelPetId moves the carousel to that pet,
 * falling back to the first pet when it is null. Every page change updates the adapter's
 * highlighted position and reports the pet id through onItemClickListener, with the position
 * looked up in petItemList.
 */
package com.galdatec.pet.pet.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.databinding3.CustomRecycleViewBinding
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.PetAvatarItem
import com.galdatec.pet.pet.ui.weight.PetAvatarBannerAdapter
import com.zhpan.bannerview.BannerViewPager
import kotlin.math.roundToInt
import com.blankj.utilcode.util.SizeUtils

class PetListRecycleView(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    companion object {
        /**
         * Share of the screen width in dp that is converted to pixels for the banner
         */
        const val ITEM_SCALE_RATIO = 0.36f

        /**
         * Page.scale of non-center pets in the carousel
         */
        const val PAGE_SCALE = 0.65f
    }

    /**
     * Inflated with attachToRoot true, so the banner layout becomes this FrameLayout's child.
     */
    private val binding: CustomRecycleViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pet_custom_recycleview, this, true)

    private var avatarAdapter: PetAvatarBannerAdapter? = null

    var onItemClickListener: ((petId: Int) -> Unit)? = null

    /**
     * input pet id what you want selected
     */
    var currentSelPetId: Int? = null
        set(value) {
            field = value
            // Animation is requested only while avatarItems is empty; once avatars exist, the
            // banner jumps without animating.
            ensureSelection(animate = avatarItems.isEmpty())
        }

    private var avatarItems = mutableListOf<PetAvatarItem>()

    /**
     * notifyDataSetChanged rebinds every page so the old highlight is cleared and the new one is
     * drawn.
     */
    private fun refreshSelection(position: Int) {
        avatarAdapter?.setSelectedPosition(position)
        avatarAdapter?.notifyDataSetChanged()
    }

    private fun toAvatarItem(pet: Pet, currentSelPetId: Int?): PetAvatarItem {
        // The selected flag is true only when an id is set and it equals this pet's id.
        return PetAvatarItem(1, pet.petId, pet.petName, pet.petAvatarIcon, currentSelPetId != null && pet.petId == currentSelPetId)
    }

    private fun getScreenWidthDp(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        // For example, 1080 pixels at density 3 gives 360 dp.
        val widthDp = metrics.widthPixels / metrics.density
        return widthDp.roundToInt()
    }

    private fun setupBanner() {
        // With a 360 dp screen this is 129.6 dp, converted to pixels and used as the reveal width
        // of the neighbouring pages.
        val halfItemWidth = getScreenWidthDp(context) * ITEM_SCALE_RATIO
        val itemWidthPx = SizeUtils.dp2px(halfItemWidth)

        val adapter = PetAvatarBannerAdapter(context)
        this.avatarAdapter = adapter

        (binding.bannerViewPager as BannerViewPager<PetAvatarItem>).apply {
            setAdapter(adapter)
            setIndicatorVisibility(4)
            setAutoPlay(false)
            setPageStyle(8, PAGE_SCALE)
            setRevealWidth(itemWidthPx)

            setOnPageClickListener { _, position ->
                selectItem(position)
            }

            // Pages are built first, so the following setCurrentItem has pages to move to.
            create(avatarItems)

            // Each rebuild starts on the selected pet's page, or the first page, without animation.
            val selIndex = avatarItems.indexOfFirst { it.petId == currentSelPetId }.coerceAtLeast(0)
            binding.bannerViewPager.setCurrentItem(selIndex, false)
            refreshSelection(selIndex)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    refreshSelection(position)

                    // Positions match petItemList because avatarItems is built from it in the same
                    // order; getOrNull ignores positions outside the list.
                    petItemList.getOrNull(position)?.let { onItemClickListener?.invoke(it.petId) }
                }
            })
        }
    }

    /**
     * @param useAnim 是否使用滚动动画
     */
    fun selectItem(index: Int, useAnim: Boolean = true) {
        // Returns early when the index is already current, so neither the highlight refresh nor
        // the listener runs.
        if (index == binding.bannerViewPager.currentItem) return
        binding.bannerViewPager.setCurrentItem(index, useAnim)
        refreshSelection(index)

        // When the list holds a single pet, its id is reported to onItemClickListener directly
        // from here.
        if (petItemList.size == 1) {
            onItemClickListener?.invoke(petItemList[0].petId)
        }
    }

    var petItemList: List<Pet> = mutableListOf()
        set(value) {
            field = value
            refreshAvatars()
        }

    private fun refreshAvatars() {
        val newAvatarItems = petItemList.map { pet -> toAvatarItem(pet, currentSelPetId) }.toList()
        // An empty list leaves the previous avatars and banner in place.
        if (newAvatarItems.isEmpty()) return
        avatarItems.clear()
        avatarItems.addAll(newAvatarItems)

        setupBanner()
    }

    /**
     * 确保有宠物被选中，如果用户没有选择宠物，此时使用默认第一个宠物填充id
     */
    private fun ensureSelection(animate: Boolean = true) {
        if (currentSelPetId == null && avatarItems.isNotEmpty()) {
            // 用户没有选择宠物，因此使用第一个宠物填充id
            currentSelPetId = avatarItems.first().petId
            selectItem(0, animate)
            return
        }

        // The index is looked up in petItemList, which has the same order as avatarItems.
        val petIndex = petItemList.indexOfFirst { (it.petId == currentSelPetId) }
        selectItem(petIndex, animate)
    }
}
