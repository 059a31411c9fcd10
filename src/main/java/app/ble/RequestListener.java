package app.ble;

/** Set on a request by callers that follow it. */
public interface RequestListener {
}
