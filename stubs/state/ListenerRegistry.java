package state;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import listeners.Listener;

/** Stands in for the registry whose listeners are removed through MultiHolder.removeListener. */
public final class ListenerRegistry {
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
}
