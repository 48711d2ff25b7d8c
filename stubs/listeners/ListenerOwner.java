package listeners;

/** Stands in for the owner that a listener is removed for. */
public interface ListenerOwner {
}
