package settings

import android.os.Parcel
import com.galdatec.router.comp.compSettings.FeedBackConfig
import com.galdatec.router.comp.compSettings.FeedbackOrigin
import com.galdatec.router.comp.compSettings.FeedbackSource
import com.galdatec.settings.feedback.ui.viewmodel.FeedbackViewModel
import com.galdatec.settings.network.model.FeedBackType
import com.galdatec.settings.network.model.FeedbackLogEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules that a feedback submission rests on: its type, the router value and the config that opens the form. */
@RunWith(RobolectricTestRunner::class)
class FeedbackRulesTest {
    private val log = FeedbackLogEntity("Feedback", "ann@example.com", "It jams", "feeder", "PF-001", "dev-1", "AA:BB")

    private fun viewModel(config: FeedBackConfig?) =
        FeedbackViewModel(RuntimeEnvironment.getApplication()).apply { setFeedBackConfig(config) }

    @Test
    fun aConfigWithAnErrorCodeMakesADeviceErrorReport() {
        val request = viewModel(FeedBackConfig(deviceErrorCode = "E12")).buildFeedbackRequest(null, log, log.email)
        assertEquals(FeedBackType.FEEDBACK_TYPE_DEVICE_ERR.type, request.feedbackType)
        assertEquals("E12", request.deviceErrorCode)
        assertEquals(FeedBackType.FEEDBACK_TYPE_USER.type, viewModel(FeedBackConfig()).buildFeedbackRequest(null, log, log.email).feedbackType)
        assertEquals(FeedBackType.FEEDBACK_TYPE_USER.type, viewModel(null).buildFeedbackRequest(null, log, log.email).feedbackType)
    }

    @Test
    fun aRouterLinkIsSentAsAnImageAndOtherTextAsTheRouterType() {
        val linked = viewModel(null).buildFeedbackRequest("https://files.example.com/router.jpg", log, log.email)
        assertEquals("https://files.example.com/router.jpg", linked.routerImg)
        assertNull(linked.routerType)
        val typed = viewModel(null).buildFeedbackRequest("TP-Link AX20", log, log.email)
        assertEquals("TP-Link AX20", typed.routerType)
        assertNull(typed.routerImg)
        assertEquals("TP-Link AX20", log.routerType)
        assertEquals("dev-1", typed.cid)
        assertEquals("PF-001", typed.configModel)
    }

    @Test
    fun theFormsConfigCrossesScreensWhole() {
        val config = FeedBackConfig("PF-001", "feeder", FeedbackSource.WIFI_CONNECT_FAILURE, "1", "dev-1", "AA:BB",
            FeedbackOrigin.HELP_AND_FEEDBACK, isHideRouter = true, isHideSendLog = false, categoryId = 2, subCategoryId = 21,
            isShowCategoryContent = false, deviceErrorCode = "E12")
        val parcel = Parcel.obtain()
        config.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(config, FeedBackConfig.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
