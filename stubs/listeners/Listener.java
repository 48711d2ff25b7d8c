package listeners;

/** Stands in for a listener that a ListenerRegistry holds. */
public interface Listener {
}
