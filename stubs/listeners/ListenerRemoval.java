package listeners;

/** Stands in for the callback that removes a listener when its owner goes. */
public interface ListenerRemoval {
    void removeListener(ListenerOwner owner);
}
