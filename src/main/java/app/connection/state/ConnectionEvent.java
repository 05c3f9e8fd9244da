/*
 * Abstract ViewEvent subtype that declares no members of its own.
 */
package app.connection.state;

public abstract class ConnectionEvent extends ViewEvent {
}
