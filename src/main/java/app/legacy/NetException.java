/*
 * Network-failure subtype of WrappedException. Each constructor passes its message, its cause or
 * both straight to the superclass, and NETWORK_ERROR_MESSAGE holds ready default message text.
 */
package app.legacy;

import com.melranix.common.util.WrappedException;

@Deprecated(since = "use com.melranix.common.util.NetException instead")
public class NetException extends WrappedException {

    public static final String NETWORK_ERROR_MESSAGE = "网络操作错误！";

    public NetException(String message) {
        super(message);
    }

    public NetException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetException(Throwable cause) {
        super(cause);
    }

}
