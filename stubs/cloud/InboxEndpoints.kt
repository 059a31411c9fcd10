// Stand-in for the app's cloud, which can't be had: the push and inbox endpoints. The push tokens
// that the app registers are kept per account.
package cloud

import java.util.concurrent.CopyOnWriteArraySet

/** The push tokens registered for this account, e.g. one per phone. */
val Account.pushTokens: MutableSet<String>
    get() = state("pushTokens") { CopyOnWriteArraySet() }

internal fun inboxEndpoints() = with(CloudStandIn) {
    act("/platform/api/reachMange/v1/updateFirebaseToken") { call ->
        call.account().pushTokens.add(call.need("firebaseToken"))
    }
}
