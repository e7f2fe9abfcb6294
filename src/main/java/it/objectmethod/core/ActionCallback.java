package it.objectmethod.core;

final class ActionCallback implements a.a.h {
    final GameScreen screen;

    ActionCallback(GameScreen screen) {
        this.screen = screen;
    }

    @Override
	public final void a() {
    }
}
