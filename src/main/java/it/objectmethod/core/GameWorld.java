/*
 * Game rules and state for a tower-climbing round. The constructor builds every actor the stage
 * shows and then calls restart to enter the READY state. Touches call start and set pendingAction,
 * and each update checks the row at the player's height for a block on the player's side before
 * scrolling rows and scoring. A game over saves best and total scores, takes over input for the
 * game-over panel and slides it in. Each score also drives the level, the tint, the background
 * frame, the snow effect and a countdown that ends the game when it runs out.
 */
package it.objectmethod.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import it.objectmethod.panel.BackgroundPanel;
import it.objectmethod.panel.CharacterPanel;
import it.objectmethod.panel.CharacterSelectPanel;
import it.objectmethod.panel.FirePanel;
import it.objectmethod.panel.GameOverPanel;
import it.objectmethod.panel.TapPanel;
import it.objectmethod.panel.TowerGroup;
import it.objectmethod.panel.TowerRow;
import it.objectmethod.game.BaseGame;
import it.objectmethod.game.GameConfig;
import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.OMGameWorld.GameState;
import it.objectmethod.game.assets.Assets;
import it.objectmethod.game.ui.AnimatedImage;
import it.objectmethod.game.ui.Callback;
import it.objectmethod.game.ui.CenteredLabel;
import it.objectmethod.game.ui.OMProgressBar;
import it.objectmethod.game.ui.OMProgressBar.Mode;

public final class GameWorld extends OMGameWorld implements Callback {
    BackgroundPanel background;
    public CharacterPanel player;
    CenteredLabel scoreLabel;
    GameOverPanel gameOverPanel;
    CharacterSelectPanel characterSelectPanel;
    Image firemanImage;
    TowerGroup towerGroup;
    AnimatedImage snowEffect;
    OMProgressBar progressBar;
    TapPanel hintActor;
    FirePanel fire;
    CenteredLabel levelLabel;
    public BaseGame game;
    /**
     * Input processor captured when the game ends, so restart can give input back to it.
     */
    InputProcessor savedInput;
    /**
     * Counts restarts, including the constructor's own call, so that an interstitial is requested
     * every third time.
     */
    private int restartCount;
    int bestScore = 0;
    int totalScore = 0;
    private int level = 1;
    private Color[] levelColors;
    /**
     * Set by the touch handler on each move and cleared by the next update, so that each tap gives
     * one scroll and at most one point.
     */
    boolean pendingAction = false;

    public GameWorld(BaseGame game) {
        this.game = game;
        levelColors = new Color[] { new Color(0.78F, 0.09F, 0.85F, 1.0F), new Color(0.78F, 0.69F, 0.85F, 1.0F), new Color(0.09F, 0.85F, 0.76F, 1.0F), new Color(0.62F, 0.95F, 0.74F, 1.0F), new Color(0.78F, 0.09F, 0.05F, 1.0F), new Color(0.8F, 0.49F, 0.45F, 1.0F),  new Color(0.49F, 0.45F, 0.8F, 1.0F) };
        background = new BackgroundPanel(this);
        player = new CharacterPanel();
        player.reset();
        scoreLabel = new CenteredLabel("0");
        scoreLabel.setY(GameConfig.height - 90);
        scoreLabel.center();
        bestScore = game.getPreferenceInt("best");
        totalScore = game.getPreferenceInt("total");
        gameOverPanel = new GameOverPanel(this);
        gameOverPanel.setVisible(false);
        characterSelectPanel = new CharacterSelectPanel(this);
        characterSelectPanel.setY(1400.0F);
        firemanImage = new Image(Assets.getRegion("fireman"));
        firemanImage.setPosition((GameConfig.width - firemanImage.getWidth()) / 2.0F, (GameConfig.height - firemanImage.getHeight()) / 2.0F + 102.0F + 50.0F);
        towerGroup = new TowerGroup(this);
        snowEffect = new AnimatedImage(0.3F, "snow");
        snowEffect.setVisible(false);
        progressBar = new OMProgressBar(this);
        progressBar.setWidth(450.0F);
        progressBar.setDefaultDuration();
        progressBar.setMode(Mode.CountDown);
        progressBar.addListener(this);
        progressBar.setPosition(100.0F, 1000.0F);
        hintActor = new TapPanel();
        hintActor.setY(252.0F);
        fire = new FirePanel();
        levelLabel = new CenteredLabel("Level 2", "default-red");
        levelLabel.setY(800.0F);
        levelLabel.center();
        levelLabel.setVisible(false);
        restart();
    }

    @Override
    protected final void onUpdate() {
        TowerRow row = towerGroup.rowAt(player.getCenterY());
        // Fire height follows countdown progress: progress 0 puts it at -250 and progress 1 puts
        // it at -50.
        fire.setY(-250.0F + progressBar.getProgress() * 200.0F);
        // The block check runs before this frame's pending scroll, so the move is checked against
        // the row the player is on now.
        if (player.isOnRight() && row.isRightBlocked()) {
            this.gameOver(!row.isRightStopped());
        } else if (player.isOnLeft() && row.isLeftBlocked()) {
            this.gameOver(!row.isLeftStopped());
        }
        if (pendingAction) {
            towerGroup.scrollRows();
            // A move that hits a block still scrolls the rows but earns no point.
            if (!isGameOver()) {
                addScore(1);
            }
            pendingAction = false;
        }
    }

    @Override
    public final boolean isReady() {
        return state == GameState.READY;
    }

    public final void restart() {
        ++restartCount;
        score = 0;
        level = 1;
        gameOverPanel.setVisible(false);
        characterSelectPanel.setVisible(false);
        snowEffect.pause();
        snowEffect.setVisible(false);
        levelLabel.setVisible(false);
        player.reset();
        towerGroup.rowAt(player.getCenterY()).setState(0);
        progressBar.reset();
        fire.setY(-250.0F);
        state = GameState.READY;
        firemanImage.setVisible(true);
        // For example, restarts 3, 6 and 9 request an ad, but only when the game provides an ad
        // requester.
        if (restartCount % 3 == 0 && game.getAdRequester() != null) {
            game.getAdRequester().showInterstitial(new WorldListener(this));
        }
        hintActor.setVisible(true);
        hintActor.play();
        background.setFrame(0);
        Assets.gameOverSound.stop();
        // When called from the constructor, savedInput has not yet been set by any game over.
        Gdx.input.setInputProcessor(savedInput);
    }

    @Override
    public final void start() {
        state = GameState.RUNNING;
        firemanImage.setVisible(false);
        hintActor.setVisible(false);
        hintActor.pause();
        fire.play();
        // Countdown and fire only begin on the first touch, not when the round is reset.
        Assets.music.play();
    }

    private void gameOver(boolean falling) {
        state = GameState.GAMEOVER;
        Assets.music.stop();
        Assets.gameOverSound.play(1.0F);
        // The panel starts at y 1500 and animateIn slides it to 300.
        gameOverPanel.setY(1500.0F);
        gameOverPanel.setFloors(score);
        gameOverPanel.setBest(bestScore);
        gameOverPanel.setVisible(true);
        if (score > bestScore) {
            bestScore = score;
            game.setPreferenceInt("best", score);
            game.saveHighScore(score);
        }

        // The total is read again from preferences before adding this round's score, so the stored
        // value is the base that gets increased.
        totalScore = game.getPreferenceInt("total");
        totalScore += score;
        game.setPreferenceInt("total", totalScore);
        gameOverPanel.setTotal(totalScore);
        fire.pause();
        // Input is redirected to the panel and the previous processor is kept so restart can give
        // input back to it.
        savedInput = Gdx.input.getInputProcessor();
        Gdx.input.setInputProcessor(gameOverPanel);
        ((GameScreen)game.getScreen()).animateIn(this.gameOverPanel, 300.0F);
        if (falling) {
            player.startFalling();
        } else {
            player.showFrameTwo();
        }

        // Clearing the flag stops a pending tap from scoring after the game ends.
        pendingAction = false;
    }

    @Override
    public final void addScore(int points) {
        super.addScore(points);
        scoreLabel.setText(String.valueOf(score));
        // The level rises every 20 points: score 40 gives 40/20+1 = 3, which shows "Level 3" once
        // as the score moves from 39 to 40.
        int newLevel = score / 20 + 1;
        if (newLevel > level) {
            levelLabel.setText("Level " + newLevel);
            levelLabel.setVisible(true);
            // Alpha starts at 0 so the label's tween can fade it in and back out.
            levelLabel.setColor(1.0F, 1.0F, 1.0F, 0.0F);
            ((GameScreen)game.getScreen()).animateLabel(this.levelLabel);
        }

        level = newLevel;
        // The else-if chain means that above 200 the background frame is left as is; scores grow
        // by one at a time, so it has already reached frame 2 by then.
        if (score > 200) {
            snowEffect.playWithMode(Animation.PlayMode.LOOP);
            snowEffect.setVisible(true);
        } else if (score > 100) {
            background.setFrame(2);
        } else if (score > 50) {
            background.setFrame(1);
        }

        // Each point resets the countdown, so the player must keep moving to avoid onFinished.
        progressBar.rewind();
    }

    public final boolean isSnowing() {
        return snowEffect.isVisible();
    }

    public final Color currentColor() {
        // Level 1 maps to index 0 and level 3 to index 2; any level from 7 up uses the seventh and
        // last colour.
        return level >= levelColors.length ? levelColors[levelColors.length - 1] : levelColors[level - 1];
    }

    @Override
    public final void onFinished() {
        // The progress bar calls this when its countdown ends, because the constructor registered
        // this world as its listener.
        gameOver(false);
    }

    public final void showCharacterSelect() {
        characterSelectPanel.setY(1400.0F);
        characterSelectPanel.setVisible(true);
        GameScreen screen = (GameScreen)game.getScreen();
        // The game-over panel slides up to 1400 while the selection panel slides down to 300, and
        // input then goes only to the selection panel.
        screen.animateIn(gameOverPanel, 1400.0F);
        screen.animateIn(characterSelectPanel, 300.0F);
        Gdx.input.setInputProcessor(characterSelectPanel);
    }

}
