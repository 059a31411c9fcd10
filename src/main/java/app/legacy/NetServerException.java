/*
 * Exception that carries an error body of any type next to its message, always passing a null
 * cause to NetException. The body can be replaced after construction.
 */
package app.legacy;

import androidx.annotation.NonNull;

import com.melranix.util.KeepClass;

/**
 * @deprecated use NetServerException of the common util package instead
 */
@KeepClass
@Deprecated(since = "use com.melranix.common.util.NetServerException instead")
public class NetServerException extends NetException {
    private Object mErrorBody;

    public NetServerException(String msg, Object errorBody) {
        super(msg, null);
        this.mErrorBody = errorBody;
    }

    public NetServerException(Object errorBody) {
        super("Error", null);
        this.mErrorBody = errorBody;
    }

    /**
     * This is an unchecked cast chosen by the caller, so a wrong type fails with
     * ClassCastException at the caller's assignment, not inside this method.
     */
    public <T> T getErrorBody() {
        return (T) mErrorBody;
    }

    public void setErrorBody(Object errorBody) {
        mErrorBody = errorBody;
    }

    @NonNull
    @Override
    public String toString() {
        // The body is printed through its own toString, or as "null" when absent.
        return "msg: " + getMessage() + " { " + mErrorBody + " } ";
    }
}
