/*
 * Session bound to one account id, built on SessionBase.
 */
package app.session

import app.core.SessionBase

class AccountSession(val accountId: String): SessionBase()
