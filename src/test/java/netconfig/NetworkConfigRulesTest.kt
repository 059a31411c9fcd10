/*
 * Checks, under Robolectric, the pieces that the add-device flow relies on, without any screens.
 * scan builds a raw advertisement in the same layout as the flow test, attaches the device to a
 * DeviceConfig2 and hands the parsed record to VsV3ScanParser.match, which returns a
 * BaseBleManager or null; the first test reads the model and states from that manager and asks
 * WiFiBTOnboardingConfigViewModel.isDeviceReadyToPair about it. The second test feeds raw byte
 * frames to NorreRixMessageParser and reads back the headers it finds.
 */
package netconfig

import android.bluetooth.BluetoothAdapter
import app.norrerix.NorreRixMessageParser
import ble.device.BaseBleManager
import ble.device.BleSdkClient
import com.galdatec.pet.network.config.business.wifibtconfig.model.OpCode
import com.galdatec.pet.network.config.viewmodel.wifibtconfig.WiFiBTOnboardingConfigViewModel
import com.melranix.ble.protocol.vsv3.VsV3ScanParser
import core.DeviceConfig2
import no.nordicsemi.android.support.v18.scanner.ScanRecord
import no.nordicsemi.android.support.v18.scanner.ScanResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules that adding a device rests on: reading advertisements, who may pair, device frames. */
@RunWith(RobolectricTestRunner::class)
class NetworkConfigRulesTest {

    /**
     * A getter, so each read takes the default adapter of the current environment.
     */
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()

    @Before
    fun radio() {
        // Scan results are only built on an enabled adapter.
        shadowOf(adapter).setEnabled(true)
        // The client gets the application before any advertisement is matched.
        BleSdkClient.getInstance().application = RuntimeEnvironment.getApplication()
    }

    private fun scan(mac: String, data: ByteArray): BaseBleManager? {
        // A flags structure, then manufacturer data whose length byte counts its type, the
        // two-byte company identifier and the data: 6 bytes of data give 9.
        val record = byteArrayOf(2, 0x01, 0x06, (data.size + 3).toByte(), 0xFF.toByte(), 0x59, 0x00) + data
        val device = adapter.getRemoteDevice(mac)
        // The parser matches against a config that carries the remote device.
        val config = DeviceConfig2().apply { this.device = device }
        // This library's parseFromBytes is not public, so it is made accessible through
        // reflection.
        val parse = ScanRecord::class.java.getDeclaredMethod("parseFromBytes", ByteArray::class.java).apply { isAccessible = true }
        // Signal strength -50 and timestamp 0; a null result means the parser did not take the
        // advertisement as one of the app's devices.
        return VsV3ScanParser().match(config, ScanResult(device, parse.invoke(null, record) as ScanRecord, -50, 0L))
    }

    @Test
    fun theAdvertisementGivesModelAndStatesAndOnlyReadyOnesMayPair() {
        val viewModel = WiFiBTOnboardingConfigViewModel(RuntimeEnvironment.getApplication())
        // The values asserted below appear in the data: 0x5C as the second byte and 3 as the
        // sixth.
        val pairing = scan("A4:C1:38:00:00:11", byteArrayOf(0xA5.toByte(), 0x5C, 2, 1, 0, 3))!!
        assertEquals(0x5C, pairing.deviceInfo.deviceModel)
        assertEquals(3, pairing.deviceInfo.securityLevel)
        assertTrue(viewModel.isDeviceReadyToPair(pairing))
        // pairing mode 2 also needs status 1
        assertFalse(viewModel.isDeviceReadyToPair(scan("A4:C1:38:00:00:12", byteArrayOf(0xA5.toByte(), 0x5C, 2, 2, 0, 0))!!))
        // This differs from the rejected advertisement above only in its fifth byte, 0 becoming 1,
        // and that alone makes it ready.
        assertTrue(viewModel.isDeviceReadyToPair(scan("A4:C1:38:00:00:13", byteArrayOf(0xA5.toByte(), 0x5C, 2, 2, 1, 0))!!))
        // a short advertisement carries the model alone and is not ready
        val short = scan("A4:C1:38:00:00:14", byteArrayOf(0xA5.toByte(), 0x5C))!!
        assertEquals(0x5C, short.deviceInfo.deviceModel)
        // The model still reads from the second byte, but two bytes are not enough for the device
        // to count as ready.
        assertFalse(viewModel.isDeviceReadyToPair(short))
        // other makers' data is not ours
        assertNull(scan("A4:C1:38:00:00:15", byteArrayOf(0x4C, 0x5C, 2, 1, 0, 0)))
    }

    @Test
    fun deviceFramesAreReadByTheirHeaders() {
        val parser = NorreRixMessageParser()
        // A nine-byte buffer gives no message at all.
        assertNull(parser.parse(ByteArray(9)))
        val frame = byteArrayOf(0xA5.toByte(), 0, 7, 4, 0, 0, 1, 0x11, 0x80.toByte(), 0)
        val message = parser.parse(frame)!!
        // The frame's first byte, 0xA5, is read back as the protocol version.
        assertEquals(0xA5, message.protocolHeader.protocolVersion)
        // The sequence id 7 comes from the frame's third byte.
        assertEquals(7, message.protocolHeader.sequenceId)
        assertEquals(OpCode.OP_QUERY_WIFI_LIST, message.businessHeader!!.opCode)
        // an op code the app does not know reads as a cancel
        val unknown = frame.copyOf().also { it[7] = 0x7F; it[8] = 0x7F }
        assertEquals(OpCode.OP_CANCEL_CONFIG, parser.parse(unknown)!!.businessHeader!!.opCode)
    }
}
