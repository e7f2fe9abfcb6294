/*
 * AdCallback implementation that keeps the GameWorld given to its constructor in a final field.
 */
package it.objectmethod.core;

import it.objectmethod.game.AdCallback;

final class WorldListener implements AdCallback {
    final GameWorld world;

    WorldListener(GameWorld world) {
        this.world = world;
    }

}
