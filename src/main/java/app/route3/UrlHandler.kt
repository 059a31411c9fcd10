package app.route3

import android.content.Context

abstract class UrlHandler {

    private var nextHandler: UrlHandler? = null

    /**
     * 判断是否可以处理当前 URL，如果可以 下面的 nextHandler就不会被执行
     */
    abstract fun canHandle(context: Context, url: SchemeUrl): Boolean

    /**
     * Returns this handler, not the one passed in. Passing null ends the chain here.
     */
    fun setNext(handler: UrlHandler?): UrlHandler {
        nextHandler = handler
        return this
    }

    // Passes the url along the chain until a handler accepts it
    open fun handle(context: Context, url: SchemeUrl) {
        // If no handler accepts the URL and the chain runs out, the URL is dropped without any
        // callback.
        if (!canHandle(context, url)) {
            nextHandler?.handle(context, url)
        }
    }

}
