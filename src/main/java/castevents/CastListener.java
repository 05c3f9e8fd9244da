package castevents;

import player.PlayerFragment;

/**
 * Ties a CastManager to the screen whose playback controls it updates.
 */
public final class CastListener {
    public final PlayerFragment owner;

    public CastListener(PlayerFragment owner) {
        this.owner = owner;
    }
}
