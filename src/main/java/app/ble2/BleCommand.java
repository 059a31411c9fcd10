/*
 * A mutable holder for every field a command may need, filled through Builder or set directly. The
 * Builder fills a single command, and build returns that same object after defaulting key to
 * commandId when no key was given. The characteristic, the Wi-Fi onboarding fields, and isSingle,
 * isSplit, type and requestId have no builder methods and are set on the object itself.
 */
package app.ble2;

/** One command to or from a device, before it is framed into bytes. */
public class BleCommand {
    /** The key that the answer to this command is filed under; the command id unless set. */
    public int key;
    public int commandId;
    public int subCommand;
    public int status;
    public boolean needReply;
    public boolean secure;
    public boolean multiPacket;
    public int sequence;
    public int keyType;
    public byte[] payload;
    /**
     * The builder keeps this equal to the payload's length, and sets it to 0 when the payload is
     * null.
     */
    public int payloadLength;
    public ProtocolType protocol;
    /** The characteristic to write to, when not the protocol's own write characteristic. */
    public String characteristicUuid;
    public boolean isSingle;
    public boolean isSplit;
    public int type;
    public int requestId;
    /** Wi-Fi onboarding commands (NorreRix frames): protocol version, business type, op code and payload. */
    public int protocolVersion;
    public int businessType;
    public int opCode;
    public byte[] payloadData;

    public static class Builder {
        /**
         * build hands out this object rather than a copy, so builder calls made after build still
         * change the returned command.
         */
        private final BleCommand command = new BleCommand();
        /**
         * A separate flag is needed because 0 is a valid key and cannot mean that no key was set.
         */
        private boolean keySet;

        public Builder key(int key) {
            command.key = key;
            keySet = true;
            return this;
        }

        public Builder protocol(ProtocolType protocol) {
            command.protocol = protocol;
            return this;
        }

        public Builder commandId(int commandId) {
            command.commandId = commandId;
            return this;
        }

        public Builder subCommand(int subCommand) {
            command.subCommand = subCommand;
            return this;
        }

        public Builder status(int status) {
            command.status = status;
            return this;
        }

        public Builder needReply(boolean needReply) {
            command.needReply = needReply;
            return this;
        }

        public Builder secure(boolean secure) {
            command.secure = secure;
            return this;
        }

        public Builder multiPacket(boolean multiPacket) {
            command.multiPacket = multiPacket;
            return this;
        }

        public Builder sequence(int sequence) {
            command.sequence = sequence;
            return this;
        }

        public Builder keyType(int keyType) {
            command.keyType = keyType;
            return this;
        }

        public Builder payload(byte[] payload) {
            command.payload = payload;
            command.payloadLength = payload == null ? 0 : payload.length;
            return this;
        }

        public BleCommand build() {
            // commandId(33) alone gives key 33; key(5) together with commandId(7), in either
            // order, keeps key 5.
            if (!keySet) command.key = command.commandId;
            return command;
        }
    }
}
