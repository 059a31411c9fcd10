/*
 * Holds the current account session, starting as the visitor account. Switching releases the old
 * session only when the account id actually changes.
 */
package app.session

object SessionManager {
    const val VISITOR_ID = "visitor"

    var session: AccountSession = AccountSession(VISITOR_ID)

    fun switchAccount(accountId: String) {
        if (session.accountId != accountId) {
            session.release()
            session = AccountSession(accountId)
        }
    }
}
