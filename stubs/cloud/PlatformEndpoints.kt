// Stand-in for the app's cloud, which can't be had: the platform's files and endpoints. The
// announcements are a static JSON file on the operation static server, made from what the cloud
// holds when the app asks. The error events that the app reports are kept as they come.
package cloud

import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList

/** What a route answers to be served as a plain file, with no envelope: JSON, or bytes (a picture) as they are. */
class StaticFile(val content: Any)

/** One language's title and body of an announcement. */
class NoticeContent(val language: String, val title: String, val body: String)

/**
 * One announcement, in the fields that the app's Announcement reads: type "compel" or "common",
 * its window in seconds since the epoch, phoneOS "android", "ios" or "all", and appVersion "all"
 * or a range from appVersionMin to appVersionMax.
 */
class Notice(
    val id: String,
    val type: String,
    val effectiveStartTime: Long,
    val effectiveEndTime: Long,
    val content: List<NoticeContent>,
    val phoneOS: String = "all",
    val appVersion: String = "all",
    val appVersionMin: String = "",
    val appVersionMax: String = "",
)

/** The announcements that the cloud publishes, in the order it lists them. */
val Store.notices: MutableList<Notice>
    get() = state("notices") { CopyOnWriteArrayList() }

/** The error events that the app reported (the entries of each upload's eventInfoList), in order. */
val Store.errorEvents: MutableList<JsonObject>
    get() = state("errorEvents") { CopyOnWriteArrayList() }

internal fun platformEndpoints() = with(CloudStandIn) {
    route("/pet/api/notice/getNoticeInfo.json") { StaticFile(store.notices.toList()) }
    act("/platform/api/eventInfoCollect/v1/uploadAppErrorEventInfoList") { call ->
        call.need("sign")
        call.data.getAsJsonArray("eventInfoList")?.forEach { store.errorEvents += it.asJsonObject }
    }
}
