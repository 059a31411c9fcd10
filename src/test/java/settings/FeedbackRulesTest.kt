/*
 * Robolectric tests that check how FeedbackViewModel turns its FeedBackConfig and a router value
 * into a feedback request, and that FeedBackConfig survives a Parcel round trip. They also check
 * that the disk log sent with feedback still gets new lines after LogHelper is closed or rebuilt.
 * Each log test writes a unique line and then hands waitFor a block that returns null until the
 * resolved log file, decrypted by entries, contains that line.
 */
package settings

import android.os.Parcel
import app.logging.LogHelper
import com.galdatec.router.comp.compSettings.FeedBackConfig
import com.galdatec.router.comp.compSettings.FeedbackOrigin
import com.galdatec.router.comp.compSettings.FeedbackSource
import com.galdatec.settings.feedback.ui.viewmodel.FeedbackViewModel
import com.galdatec.settings.network.model.FeedBackType
import com.galdatec.settings.network.model.FeedbackLogEntity
import disklog.LogMarker
import disklog.V1EncryptDiskLogInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Launcher.waitFor
import java.io.File
import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The rules that a feedback submission rests on: its type, the router value and the config that opens the form. */
@RunWith(RobolectricTestRunner::class)
class FeedbackRulesTest {
    private val log = FeedbackLogEntity("Feedback", "ann@example.com", "It jams", "feeder", "PF-001", "dev-1", "AA:BB")

    /**
     * Every call builds a new view model on the Robolectric application, so no config set in one
     * call affects the next. A null config is a valid input.
     */
    private fun viewModel(config: FeedBackConfig?) =
        FeedbackViewModel(RuntimeEnvironment.getApplication()).apply { setFeedBackConfig(config) }

    @Test
    fun aConfigWithAnErrorCodeMakesADeviceErrorReport() {
        // Only a config that carries an error code gives the device-error type, and the code is
        // copied into the request. An empty config and a null config both fall back to the user
        // type.
        val request = viewModel(FeedBackConfig(deviceErrorCode = "E12")).buildFeedbackRequest(null, log, log.email)
        assertEquals(FeedBackType.FEEDBACK_TYPE_DEVICE_ERR.type, request.feedbackType)
        assertEquals("E12", request.deviceErrorCode)
        assertEquals(FeedBackType.FEEDBACK_TYPE_USER.type, viewModel(FeedBackConfig()).buildFeedbackRequest(null, log, log.email).feedbackType)
        assertEquals(FeedBackType.FEEDBACK_TYPE_USER.type, viewModel(null).buildFeedbackRequest(null, log, log.email).feedbackType)
    }

    @Test
    fun aRouterLinkIsSentAsAnImageAndOtherTextAsTheRouterType() {
        // A link goes into routerImg and leaves routerType null. Plain text fills routerType
        // instead, as the next lines show.
        val linked = viewModel(null).buildFeedbackRequest("https://files.example.com/router.jpg", log, log.email)
        assertEquals("https://files.example.com/router.jpg", linked.routerImg)
        assertNull(linked.routerType)
        val typed = viewModel(null).buildFeedbackRequest("TP-Link AX20", log, log.email)
        assertEquals("TP-Link AX20", typed.routerType)
        assertNull(typed.routerImg)
        // The call also writes the router text back into the log entity that was passed in.
        assertEquals("TP-Link AX20", log.routerType)
        // With a null config, cid and configModel come from the log entity.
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
        // Without rewinding to 0, the read would start after the written data. assertEquals
        // compares with equals, so every field must be read back in the order it was written.
        parcel.setDataPosition(0)
        assertEquals(config, FeedBackConfig.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun theLogSentWithFeedbackKeepsTheLinesLoggedAfterTheLoggerWasClosed() {
        val app = RuntimeEnvironment.getApplication()
        // The nanoTime suffix keeps lines left in the file by earlier runs from matching.
        val first = "feedback log before close ${System.nanoTime()}"
        LogHelper.logInfo("FeedbackRulesTest", first)
        waitFor { LogHelper.resolveLogFile(app)?.takeIf { first in entries(it) } }
        // Closed as closeLogger does: every logger is released and reopens on its next line.
        LogHelper.closeLogger(null)
        val second = "feedback log after close ${System.nanoTime()}"
        LogHelper.logInfo("FeedbackRulesTest", second)
        waitFor { LogHelper.resolveLogFile(app)?.takeIf { second in entries(it) } }
    }

    @Test
    fun theLogSentWithFeedbackKeepsItsEarlierRecordsWhenTheLoggerIsBuiltAgain() {
        val app = RuntimeEnvironment.getApplication()
        val first = "feedback log one ${System.nanoTime()}"
        LogHelper.logInfo("FeedbackRulesTest", first)
        waitFor { LogHelper.resolveLogFile(app)?.takeIf { first in entries(it) } }
        // Built again without a new file, as at the next start with the same version and key.
        LogHelper.rebuildLogger(false, false)
        val second = "feedback log two ${System.nanoTime()}"
        LogHelper.logInfo("FeedbackRulesTest", second)
        val log = waitFor { LogHelper.resolveLogFile(app)?.let { entries(it) }?.takeIf { second in it } }
        // The earlier line is still present, so the rebuilt logger appended to the file rather
        // than starting it over.
        assertTrue(first in log)
    }

    /** The log entries of the encrypted log file (0x7E, marker, 4-byte length, AES data), decrypted with the log's key. */
    private fun entries(file: File): String {
        val key = (LogHelper.config.encryptConfig.diskLogInfo as V1EncryptDiskLogInfo).aesKey
        val aes = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // The IV is the key reversed and cut to 16 bytes. For a 32-byte key, that is its last 16
        // bytes in reverse order.
        aes.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key.reversedArray().copyOf(16)))
        val bytes = file.readBytes()
        var at = 0
        return buildString {
            while (at + 6 <= bytes.size) {
                // ByteBuffer reads big-endian by default, so the four bytes at at+2 to at+5 give
                // the body length.
                val size = ByteBuffer.wrap(bytes, at + 2, 4).int
                // Frames with another marker or a truncated body are skipped. Decrypted bodies are
                // joined with no separator. doFinal resets the cipher, so one instance serves
                // every frame.
                if (bytes[at + 1] == LogMarker.V1_ENCRYPT_LOG.toBytes()[0] && at + 6 + size <= bytes.size) append(String(aes.doFinal(bytes, at + 6, size)))
                // For example, a 32-byte body moves at forward by 38, to the next 0x7E header.
                at += 6 + size
            }
        }
    }
}
