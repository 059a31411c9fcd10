// Stand-in for Firebase Cloud Messaging's token hand-out, which needs Google Play services and the
// FCM backend that can't be had here. firebase-messaging itself is real: FirebaseMessaging.getToken()
// asks the FirebaseInstanceIdInternal component when one is registered, and this is that component,
// registered in AndroidManifest.xml under ComponentDiscoveryService. Each install gets its own
// random token, kept in shared preferences until it is deleted.
package push

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class PushTokenStandIn(context: Context) : FirebaseInstanceIdInternal {
    private val prefs = context.getSharedPreferences("push_token_stand_in", Context.MODE_PRIVATE)
    private val listeners = CopyOnWriteArrayList<FirebaseInstanceIdInternal.NewTokenListener>()

    override fun getId(): String = prefs.getString(KEY_ID, null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_ID, it).apply() }

    @Synchronized
    override fun getToken(): String = prefs.getString(KEY_TOKEN, null) ?: newToken()

    /**
     * Completes at once with the stored or a new token, where Firebase would fetch one from the
     * FCM backend.
     */
    override fun getTokenTask(): Task<String> = Tasks.forResult(token)

    /**
     * senderId and scope are ignored: the single stored token is dropped for any sender, and the
     * next getToken makes and announces a new one.
     */
    @Synchronized
    override fun deleteToken(senderId: String, scope: String) {
        prefs.edit().remove(KEY_TOKEN).apply()
    }

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        listeners.add(listener)
    }

    private fun newToken(): String {
        val token = "$id:" + UUID.randomUUID().toString().replace("-", "")
        prefs.edit().putString(KEY_TOKEN, token).apply()
        listeners.forEach { it.onNewToken(token) }
        return token
    }

    private companion object {
        const val KEY_ID = "id"
        const val KEY_TOKEN = "token"
    }
}

/** Makes the stand-in the app's FirebaseInstanceIdInternal component. */
class PushTokenRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstanceIdInternal::class.java)
            .add(Dependency.required(FirebaseApp::class.java))
            .factory { PushTokenStandIn(it.get(FirebaseApp::class.java).applicationContext) }
            .build()
    )
}
