/*
 * Base game world holding a score and a state machine that begins at READY. Calling start moves it
 * to RUNNING, and update calls the subclass's onUpdate only in that state.
 */
package it.objectmethod.game;

public abstract class OMGameWorld {
	public enum GameState {
		READY,
		RUNNING,
		GAMEOVER,
		HIGHSCORE,
        LEVEL_COMPLETED
	}

	protected int score = 0;
	protected GameState state = GameState.READY;
	
	/**
	 * Every state other than RUNNING makes update a no-op, so the world stays frozen.
	 */
	public final void update() {
		switch(state){
            case RUNNING:
                onUpdate();
                break;
        }
	}

    protected abstract void onUpdate();

    public final boolean isRunning(){
		return state == GameState.RUNNING;
	}
	
	/**
	 * The increment is not checked, so a negative value lowers the score.
	 */
	public void addScore(int increment) {
		score += increment;
	}
	
	public boolean isReady() {
		return state == GameState.READY;
	}
	
	public void start() {
		state = GameState.RUNNING;
	}
	
	public final boolean isGameOver() { 
		return state == GameState.GAMEOVER; 
	}

    public final boolean isHighScore() {
		return state == GameState.HIGHSCORE;
	}

}
