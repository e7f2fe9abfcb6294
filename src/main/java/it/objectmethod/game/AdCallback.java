package it.objectmethod.game;

// Handed along with an interstitial request
public interface AdCallback {
}
