package app.tracking

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONException
import org.json.JSONObject

/** A pet page that reports its page views: its screen url, with the screen properties that every page sends. */
interface PetPageTracker : ScreenAutoTracker {

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = SensorsTracker.buildScreenProperties(this)
}
