/*
 * An inbox component provider registered with the router. It opens the inbox screen and answers
 * permission requests for scheme URLs by passing them to an InboxSchemeHandler.
 */
package app.inbox

import android.content.Context
import app.route3.SchemeUrl
import app.route3.UrlHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.galdatec.pet.inbox.ui.InboxMainActivity
import com.galdatec.router.comp.compInbox.IInboxCompProvider

@Route(path = "/inbox/mainProvider")
class InboxProvider : IInboxCompProvider
{

    override  fun gotoInbox(context: Context)
    {
        InboxMainActivity.start(context)
    }

    override fun init(context: Context?)
    {
    }

    override fun requestPermission(context: Context, schemeUrl: SchemeUrl) : UrlHandler
    {
        // canHandle is called only for its effect of opening the inbox on message center URLs. Its
        // result is ignored, and the handler is returned either way.
        val handler = InboxSchemeHandler()
        handler.canHandle(context, schemeUrl)
        return handler
    }
}
