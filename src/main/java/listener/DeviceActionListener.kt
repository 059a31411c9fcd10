package listener

/** What a user does to a message of a device session. */
interface DeviceActionListener {
    /** A long press asks to delete message id of the session, shown at pos. */
    fun onDeleteClick(sessionId: String, id: String, pos: Int)

    /** A tap opens the device, or the page that the message links to. */
    fun onItemClick(deviceId: String, msgType: String, schemeUrl: String?)
}
