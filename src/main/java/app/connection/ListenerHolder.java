/*
 * Holds one pending result for a client until a subclass delivers it. result and delivered are
 * read and written under the holder's own monitor. The holder removes itself from the client's
 * listenerHolders while holding that list's monitor.
 */
package app.connection;

public abstract class ListenerHolder {
    public final BaseClientImpl client;
    public Object result;
    public boolean delivered;

    public ListenerHolder(BaseClientImpl baseClientImpl, Object result) {
        this.client = baseClientImpl;
        this.result = result;
        this.delivered = false;
    }

    public abstract void deliver();

    public final void clearResult() {
        synchronized (this) {
            this.result = null;
        }
    }

    public final void unregister() {
        // Drops the result before removal so a later reader under the holder lock sees null, then
        // removes the holder from the client's list under the list's lock.
        clearResult();
        synchronized (this.client.listenerHolders) {
            this.client.listenerHolders.remove(this);
        }
    }
}
