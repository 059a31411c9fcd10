/*
 * VS_V3 is the only value, so every command that sets a protocol carries this one.
 */
package app.ble2;

/** The protocol that a command is framed in. */
public enum ProtocolType {
    VS_V3
}
