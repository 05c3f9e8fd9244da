package listeners;

/** A listener of no particular event. */
public interface Listener {
}
