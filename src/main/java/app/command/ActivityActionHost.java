/*
 * A marker subtype of ActionHost that adds no members of its own.
 */
package app.command;

public interface ActivityActionHost extends ActionHost {
}
