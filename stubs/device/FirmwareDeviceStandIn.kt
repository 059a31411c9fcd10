// Stand-in for the firmware of a feeder or fountain: a device can't be had, so this plain device
// keeps its firmware plugins (the version each runs and the one the cloud offers) and installs a
// plugin when the cloud hands it the update command, reporting how the install went when the cloud
// asks for its status, and that same outcome until the next command.
package device

import java.util.concurrent.CopyOnWriteArrayList

class FirmwareDeviceStandIn(val deviceId: String) {
    companion object {
        /** The status of a plugin whose install has not ended yet. */
        const val INSTALLING = 2
    }

    class Plugin(
        val pluginName: String,
        var currentVersion: String,
        val latestVersion: String,
        /** The cloud's update level for this plugin (10 optional ... 30 forced), while it is behind. */
        val level: Int,
        val releaseNotes: String,
        val priority: Int,
        val isMainFw: Boolean,
    ) {
        /** Status queries left before a running install ends; null while none runs. */
        var queriesLeft: Int? = null
        /** How the last install ended: 0 installed (or none ran), else its failure code. */
        var lastStatus = 0
    }

    val plugins = CopyOnWriteArrayList<Plugin>()

    /** How an install ends: 0 installed, else the failure code it reports (firmware.upgrade.UpgradeFailCode). */
    var failCode = 0

    /** How many status queries an install answers INSTALLING before it ends. */
    var queriesPerInstall = 0

    fun addPlugin(name: String, current: String, latest: String, level: Int, notes: String, priority: Int = 0, main: Boolean = false) =
        Plugin(name, current, latest, level, notes, priority, main).also { plugins.add(it) }

    fun plugin(name: String?): Plugin? = plugins.firstOrNull { it.pluginName == name }

    /** Starts installing the offered version of the plugin; false when it already runs it. */
    fun startUpdate(name: String?): Boolean {
        val plugin = plugin(name) ?: return false
        if (plugin.currentVersion == plugin.latestVersion) return false
        plugin.queriesLeft = queriesPerInstall
        return true
    }

    /** The plugin's update status: INSTALLING, then how the install ended, kept until the next command. */
    fun status(name: String?): Int {
        val plugin = plugin(name) ?: return 0
        val left = plugin.queriesLeft ?: return plugin.lastStatus
        if (left > 0) {
            plugin.queriesLeft = left - 1
            return INSTALLING
        }
        plugin.queriesLeft = null
        plugin.lastStatus = failCode
        if (failCode == 0) plugin.currentVersion = plugin.latestVersion
        return plugin.lastStatus
    }
}
