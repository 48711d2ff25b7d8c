/*
 * Connection status with three values: not yet known, connected and disconnected.
 */
package app.router;

public enum ConnectionState {
    Unknown,
    Connected,
    Disconnected;

    private ConnectionState() {
    }
}
