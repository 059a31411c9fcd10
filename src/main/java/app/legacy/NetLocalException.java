/*
 * Exception that adds an integer code to the message and cause handed to NetException.
 * Constructors that take no code leave it at 0, and the setter can change it after construction.
 */
package app.legacy;

import androidx.annotation.NonNull;

import com.melranix.util.KeepClass;

/**
 * @deprecated use NetLocalException of the common util package instead
 */
@KeepClass
@Deprecated(since = "use com.melranix.common.util.NetLocalException instead")
public class NetLocalException extends NetException {
    private int code;

    public NetLocalException(String message, Throwable e) {
        super(message, e);

    }

    public NetLocalException(String message) {
        super(message);

    }

    public NetLocalException(Throwable e) {
        super(e);
    }

    public NetLocalException(int code, Throwable e) {
        super(e);
        this.code = code;
    }

    public NetLocalException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @NonNull
    @Override
    public String toString() {
        // The code is printed before the parent's own text, so code 404 gives
        // "NetLocalException{code=404} " followed by super.toString().
        return "NetLocalException{" +
                "code=" + code +
                "} " + super.toString();
    }
}
