/*
 * Pet component's IPetCompProvider implementation, registered with ARouter under
 * "/pet/mainProvider". Each call either reads or writes the add-pet guide flag in
 * AddPetGuideStorage, or starts a pet screen directly, so other modules reach pet UI through this
 * interface. It holds no state of its own, and init does nothing.
 */
package app.router.pet

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.pet.ui.drink.CustomDrinkingGoalActivity
import com.galdatec.pet.pet.ui.drink.PetDrinkingGoalActivity
import com.galdatec.pet.pet.ui.feed.calculator.CalculatorFoodActivity
import com.galdatec.pet.pet.ui.feed.calculator.CalculatorIntroduceActivity
import com.galdatec.pet.pet.ui.feed.calculator.CalculatorReportActivity
import com.galdatec.pet.pet.ui.guide.AddPetGuideActivity
import com.galdatec.pet.pet.ui.home.PetHomeFragment
import com.galdatec.pet.pet.ui.pet.AddOrEditPetActivity
import com.galdatec.pet.pet.ui.pet.AssignPetActivity
import com.galdatec.pet.pet.ui.tag.AddTagActivity
import com.galdatec.pet.pet.ui.vet.VetMainActivity
import com.galdatec.pet.pet.ui.weight.WeightManualInputActivity
import com.galdatec.router.comp.compPet.IPetCompProvider
import pet.FromSource
import pet.PageFrom
import pet.storage.AddPetGuideStorage
import app.route3.SchemeUrl
import app.route3.UrlHandler

/**
 * 宠物组件服务
 * */
@Route(path = "/pet/mainProvider")
class PetComponentProvider : IPetCompProvider {

    override fun init(context: Context?) {

    }

    /**
     * The value returned is the add-pet guide flag read from AddPetGuideStorage, not a value kept
     * by this provider.
     */
    override fun getCurrentPetId(): Int {
        return AddPetGuideStorage.getAddPetGuideFlag()
    }

    /**
     * The flag is handed straight to WeightManualInputActivity.start and is not stored here.
     */
    override fun setFeedingEnabled(isFeedingEnabled: Boolean) {
        WeightManualInputActivity.start(isFeedingEnabled)
    }

    override fun getPetFragment(): Fragment {
        return PetHomeFragment()
    }

    /**
     * Passes 100 as the first start argument plus the device id, while gotoPetList passes 200 with
     * no device id.
     */
    override fun intentToAddPet(deviceId: String?) {
        AddOrEditPetActivity.start(100, deviceId = deviceId)
    }

    /**
     * A non-null deviceId selects the device-scoped screen, and null selects the pet-only one;
     * intentToCustomDrinkingGoal branches the same way.
     */
    override fun intentToDrinkingGoal(petId: Int, deviceId: String?) {
        if (deviceId != null) {
            PetDrinkingGoalActivity.startForDevice(petId, deviceId)
        } else {
            PetDrinkingGoalActivity.startForPet(petId)
        }
    }

    override fun intentToCustomDrinkingGoal(petId: Int, deviceId: String?) {
        if (deviceId != null) {
            CustomDrinkingGoalActivity.launchForDevice(petId, deviceId)
        } else {
            CustomDrinkingGoalActivity.launchForCheck(petId)
        }
    }

    override fun startAssignPet(cid: String, fromAction: Int) {
        AssignPetActivity.start(cid, fromAction)
    }

    override fun intentToVet(context: Context, petId: Int?) {
        VetMainActivity.start(context, petId)
    }

    override fun refreshPets() {
        // Launches AddTagActivity from whichever activity ActivityUtils reports on top, with -1 as
        // the second argument.
        AddTagActivity.launch(ActivityUtils.getTopActivity(), -1)
    }

    override fun openPetDetail(petId: Int?, foodDeviceId: String?, pageFrom: PageFrom) {
        CalculatorFoodActivity.start(petId, foodDeviceId, pageFrom)
    }

    override fun refreshPetInfo() {
        AddPetGuideActivity.start()
    }

    override fun clearPets() {
        // Writes 5 into the add-pet guide flag, so getCurrentPetId returns 5 afterwards.
        AddPetGuideStorage.setAddPetGuideFlag(5)
    }

    override fun recordWeight(
        from: FromSource,
        petId: Int,
        deviceId: String,
        pageFrom: String,
        currentPetWeightLeft: Int?
    ) {
        CalculatorIntroduceActivity.start(from, petId, deviceId, pageFrom, currentPetWeightLeft)
    }

    override fun recordFoodIntake(petId: Int, deviceId: String, weight: Int?) {
        CalculatorReportActivity.start(petId, deviceId, weight)
    }

    override fun gotoPetList() {
        AddOrEditPetActivity.start(200)
    }

    override fun requestPermission(context: Context, schemeUrl: SchemeUrl): UrlHandler {
        // canHandle runs only for its side effect of starting a matching page, and its Boolean is
        // discarded. The same new handler is returned whether or not the URL matched.
        return PetSchemeHandler().apply {
            canHandle(context, schemeUrl)
        }
    }

}
