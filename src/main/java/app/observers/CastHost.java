package app.observers;

import app.command.KeyCommandSender;

import castdevice.CastDevice;

/**
 * The screen a cast runs from: where its commands go and the device it casts to (null when none).
 */
public interface CastHost {
    KeyCommandSender getActionDispatcher();

    CastDevice getDevice();
}
