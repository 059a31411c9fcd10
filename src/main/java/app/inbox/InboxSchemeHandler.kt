/*
 * Decides whether a scheme URL points at the inbox message center. If it does, it opens the inbox
 * screen and reports the URL as handled.
 */
package app.inbox

import android.content.Context
import android.net.Uri
import app.route3.SchemeUrl
import app.route3.UrlHandler
import com.galdatec.pet.inbox.ui.InboxMainActivity

class InboxSchemeHandler : UrlHandler()
{
    override fun canHandle(context: Context, url: SchemeUrl): Boolean
    {
        val uri = Uri.parse(url.schemeUrl)
        // 不是inbox的url
        if (uri?.path?.startsWith(INBOX_PATH) == false)
        {
            // This is reached only when a path exists and lacks the /inbox prefix. A null path
            // compares as null rather than false, so it falls through, and the next check then
            // returns false.
            return false
        }
        // 支持messageCenter
        if (uri.path?.contains(MESSAGE_CENTER_PATH) == true)
        {
            // Any path containing messageCenter opens the inbox, for example /inbox/messageCenter.
            InboxMainActivity.start(context)
            return true
        }
        return false
    }

    companion object
    {
        private const val INBOX_PATH = "/inbox"
        private const val MESSAGE_CENTER_PATH = "messageCenter"
    }
}
