/*
 * Gives commands access to the remote controller and an Android Context.
 */
package app.command;

import android.content.Context;

import remote.RemoteController;

public interface ActionHost {

    RemoteController getController();

    Context getContext();
}
