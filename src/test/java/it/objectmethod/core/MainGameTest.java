/*
 * Plays MainGame frame by frame on libGDX's headless backend, with a GL that answers only what
 * shader setup needs, a 640x1136 screen, a fixed 1/60 s delta, and taps sent straight to whatever
 * InputProcessor the game set last. Each test starts from cleared preferences and one listener
 * that logs score, leaderboard and interstitial calls. Game state is read from GameWorld fields,
 * by reflection where they are private, and the tests cover the intro screens, climbing, levels,
 * the time bar, game over, restarts and character select.
 */
package it.objectmethod.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import it.objectmethod.game.AdCallback;
import it.objectmethod.game.GameConfig;
import it.objectmethod.game.InterstitialDisplayer;
import it.objectmethod.game.ScoreListener;
import it.objectmethod.game.assets.Assets;
import it.objectmethod.game.screens.LogoScreen;
import it.objectmethod.game.screens.SplashScreen;
import it.objectmethod.game.ui.AnimatedImage;
import it.objectmethod.game.ui.AnimationDrawable;
import it.objectmethod.panel.CharacterSelectPanel;
import it.objectmethod.panel.TowerRow;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.stubbing.Answer;

/** MainGame played on libGDX's headless backend, as the Android backend hands it the frames. */
public class MainGameTest {
	/**
	 * Returned by getDeltaTime, so every render advances game time by exactly this much; run()
	 * turns seconds into a count of these frames.
	 */
	private static final float FRAME = 1f / 60f;

	private final List<String> calls = new ArrayList<String>();
	private MainGame game;
	private GameWorld world;

	@BeforeClass
	public static void startHeadless() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative interval means the headless loop never calls render; the application only
		// sets Gdx.app and the other globals, and the tests render MainGame themselves.
		config.renderInterval = -1;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		// A stub-only mock returns 0 or nothing for every GL call; only shader and program
		// creation get handle 1, and compile and link status report GL_TRUE, so shader setup
		// succeeds.
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> success = call -> {
			// Argument 2 is the IntBuffer that glGetShaderiv and glGetProgramiv write their result
			// into.
			call.getArgument(2, IntBuffer.class).put(0, GL20.GL_TRUE);
			return null;
		};
		doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 640;
			}

			@Override
			public int getHeight() {
				return 1136;
			}

			@Override
			public float getDeltaTime() {
				return FRAME;
			}
		};
		// Keeps the processor the game sets, so touch() reaches whichever stage or panel owns
		// input at that moment.
		Gdx.input = new MockInput() {
			private InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
	}

	@Before
	public void createGame() {
		// Clearing the game's preferences before each test makes best and total start at 0, which
		// the score texts expect.
		Preferences preferences = Gdx.app.getPreferences(GameConfig.gameName);
		preferences.clear();
		preferences.flush();
		// One object serves as both ScoreListener and InterstitialDisplayer and only logs;
		// showInterstitial never calls its AdCallback.
		class Listener implements ScoreListener, InterstitialDisplayer {
			public void submitScore(int value) {
				calls.add("submitScore " + value);
			}

			public void showLeaderboard() {
				calls.add("showLeaderboard");
			}

			public void showInterstitial(AdCallback callback) {
				calls.add("showInterstitial");
			}
		}
		Listener listener = new Listener();
		game = new MainGame();
		game.setScoreListener(listener);
		game.setAdRequester(listener);
		game.create();
	}

	private void run(float seconds) {
		// Math.round(seconds / FRAME) frames: run(4.2f) renders 252 frames, 4.2 s of game time.
		for (int i = 0; i < Math.round(seconds / FRAME); i++)
			game.render();
	}

	private void passIntro() throws Exception {
		// 4.2 s passes the logo and the splash; the tap at (100, 600) then starts the round from
		// the ready state.
		run(4.2f);
		world = (GameWorld) field(GameScreen.class, "world").get(game.getScreen());
		touch(100, 600);
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private void touch(float x, float y) {
		// Callers give y from the bottom, and touchDown takes y from the top, so y is flipped
		// against GameConfig.height; pointer and button are both 0.
		Gdx.input.getInputProcessor().touchDown((int) x, (int) (GameConfig.height - y), 0, 0);
	}

	private void touch(Actor actor) {
		// The actor's centre in stage coordinates, which touch() takes as screen units.
		Vector2 center = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		touch(center.x, center.y);
	}

	// Taps the given number of floors on one side, keeping the player's row free of blocks
	private void climb(int floors, float x) {
		for (int i = 0; i < floors; i++) {
			bottomRow().setState(0);
			touch(x, 600);
			// One render per tap, so the next bottomRow() finds the row the player has climbed to.
			game.render();
		}
		bottomRow().setState(0);
	}

	private TowerRow bottomRow() {
		// The row under the player's vertical centre is the one the player stands in.
		return world.towerGroup.rowAt(world.player.getCenterY());
	}

	private void hitLeftBlock() {
		TowerRow row = bottomRow();
		// setState(2) is repeated until isLeftBlocked() holds, so the loop allows for calls that
		// leave the block elsewhere.
		do
			row.setState(2);
		while (!row.isLeftBlocked());
		// The player is on the left after climbing with x = 100, so this frame puts them against
		// the block.
		game.render();
	}

	private static List<String> texts(Group panel) {
		List<String> texts = new ArrayList<String>();
		// Only visible Labels count, so the list shows what the panel displays; HIGHSCORE !
		// appears only when it has been made visible.
		for (Actor actor : panel.getChildren())
			if (actor instanceof Label && actor.isVisible())
				texts.add(((Label) actor).getText().toString());
		return texts;
	}

	@Test
	public void theLogoThenTheSplashFadeBeforeTheGame() {
		assertTrue(game.getScreen() instanceof LogoScreen);
		// The logo lasts about 2 s: still shown at 1.9 s, the splash by 2.1 s, the game screen by
		// 4.2 s in all.
		run(1.9f);
		assertTrue(game.getScreen() instanceof LogoScreen);
		run(0.2f);
		assertTrue(game.getScreen() instanceof SplashScreen);
		run(2.1f);
		assertTrue(game.getScreen() instanceof GameScreen);
	}

	@Test
	public void eachTapMovesThePlayerToItsSideAndClimbsOneFloor() throws Exception {
		passIntro();
		assertTrue(world.isRunning());
		assertFalse(world.hintActor.isVisible());
		assertTrue("fire lit", world.fire.play());
		// The row one row height above the player is where a single tap should bring them.
		TowerRow secondRow = world.towerGroup.rowAt(world.player.getCenterY() + bottomRow().getHeight());
		climb(1, 500);
		assertTrue(world.player.isOnRight());
		assertSame(secondRow, bottomRow());
		// The score label counts floors climbed this round.
		assertEquals("1", world.scoreLabel.getText().toString());
		climb(1, 100);
		assertTrue(world.player.isOnLeft());
		assertEquals("2", world.scoreLabel.getText().toString());
	}

	@Test
	public void levelsBackgroundsAndSnowComeWithHeight() throws Exception {
		passIntro();
		Field frame = field(AnimatedImage.class, "frame");
		// After 19 floors the level label is still hidden; the 20th floor shows "Level 2" and
		// switches the tint.
		climb(19, 100);
		assertFalse(world.levelLabel.isVisible());
		climb(1, 100);
		assertTrue(world.levelLabel.isVisible());
		assertEquals("Level 2", world.levelLabel.getText().toString());
		assertEquals(new Color(0.78F, 0.69F, 0.85F, 1.0F), world.currentColor());
		// Background frames change with total floors: frame 0 at 50, frame 1 at 51, frame 2 at
		// 101; snow starts at 201, not at 200.
		climb(30, 100);
		assertEquals(0, frame.get(world.background));
		climb(1, 100);
		assertEquals(1, frame.get(world.background));
		climb(50, 100);
		assertEquals(2, frame.get(world.background));
		climb(99, 100);
		assertFalse(world.isSnowing());
		climb(1, 100);
		assertTrue(world.isSnowing());
	}

	@Test
	public void aFloorTakesTwoTenthsOfASecondOffTheBarAndTheFireRises() throws Exception {
		passIntro();
		run(1f);
		assertTrue(world.fire.getY() > -250f);
		float before = world.progressBar.getProgress();
		climb(1, 100);
		// The bar measures 5 s: one frame adds FRAME / 5 and one floor takes 0.2 / 5 off, so the
		// change is (1/60 - 0.2) / 5, about -0.0367.
		assertEquals(before + (FRAME - 0.2f) / 5f, world.progressBar.getProgress(), 1e-4f);
	}

	@Test
	public void theBarRunningOutEndsTheRound() throws Exception {
		passIntro();
		// At 1/60 s a frame the 5 s bar is still running after 4.9 s and has run out by 5.1 s.
		run(4.9f);
		assertTrue(world.isRunning());
		run(0.2f);
		assertTrue(world.isGameOver());
		// Game over hands input to the game over panel, which reaches y = 300 about 3 s later.
		assertSame(world.gameOverPanel, Gdx.input.getInputProcessor());
		run(3.1f);
		assertEquals(300f, world.gameOverPanel.getY(), 0.01f);
		// With no floors climbed every figure is 0 and HIGHSCORE ! stays hidden.
		assertEquals(asList("GAME OVER", "BEST", "0", "SCORE", "0", "TOTAL FLOORS", "0"), texts(world.gameOverPanel));
	}

	@Test
	public void aBlockOnThePlayersSideEndsTheRoundAndTheBestIsKept() throws Exception {
		passIntro();
		climb(3, 100);
		hitLeftBlock();
		assertTrue(world.isGameOver());
		// A first score of 3 beats the stored best of 0: HIGHSCORE ! shows, BEST still reads the
		// old 0, and the score is submitted once.
		assertEquals(asList("GAME OVER", "HIGHSCORE !", "BEST", "0", "SCORE", "3", "TOTAL FLOORS", "3"),
				texts(world.gameOverPanel));
		assertEquals(asList("submitScore 3"), calls);
		run(3.1f);
		// Play puts the world back in the ready state, and the next tap starts the round.
		touch(world.gameOverPanel.playButton);
		touch(100, 600);
		climb(1, 100);
		hitLeftBlock();
		// A score of 1 does not beat 3, so nothing new is submitted; TOTAL FLOORS adds both
		// rounds, 3 + 1 = 4, and both figures are stored in preferences.
		assertEquals(asList("GAME OVER", "BEST", "3", "SCORE", "1", "TOTAL FLOORS", "4"), texts(world.gameOverPanel));
		assertEquals(3, (int) game.getPreferenceInt("best"));
		assertEquals(4, (int) game.getPreferenceInt("total"));
		assertEquals(asList("submitScore 3"), calls);
	}

	@Test
	public void theGameOverPanelRestartsShowsTheLeaderboardAndOpensCharacterSelect() throws Exception {
		passIntro();
		for (int start = 2; start <= 3; start++) {
			// 8.2 s is the 5 s bar plus about 3.1 s for the panel to slide in.
			run(8.2f);
			touch(world.gameOverPanel.playButton);
			assertTrue(world.isReady());
			assertFalse(world.gameOverPanel.isVisible());
			// start counts rounds, the first having begun in passIntro; the interstitial is asked
			// for on start 3 only, not on start 2.
			assertEquals(start == 3 ? asList("showInterstitial") : asList(), calls);
			touch(100, 600);
		}
		run(8.2f);
		touch(world.gameOverPanel.leaderButton);
		assertEquals(asList("showInterstitial", "showLeaderboard"), calls);
		// The player icon hands input to character select; after 3.1 s that panel sits at y = 300
		// and the game over panel has moved to 1400.
		touch(world.gameOverPanel.playerIcon);
		assertSame(world.characterSelectPanel, Gdx.input.getInputProcessor());
		run(3.1f);
		assertTrue(world.characterSelectPanel.isVisible());
		assertEquals(300f, world.characterSelectPanel.getY(), 0.01f);
		assertEquals(1400f, world.gameOverPanel.getY(), 0.01f);
	}

	@Test
	public void characterSelectBrowsesUnlocksAndSelects() throws Exception {
		passIntro();
		run(8.2f);
		touch(world.gameOverPanel.playerIcon);
		run(3.1f);
		CharacterSelectPanel panel = world.characterSelectPanel;
		// MR KENNEDY needs score 0 or climb 0 and is unlocked; the left arrow does not move before
		// this first character.
		assertEquals(asList("MR KENNEDY", "Score 0", "OR Climb 0", "UNLOCKED"), texts(panel));
		touch(panel.leftArrow);
		assertEquals("MR KENNEDY", texts(panel).get(0));
		touch(panel.rightArrow);
		// CHUCK RNG needs a best of 100 or a total of 1000; with both at 0 it is locked, its
		// select button is hidden, and tapping there leaves input with the panel.
		assertEquals(asList("CHUCK RNG", "Score 100", "OR Climb 1000", "LOCKED"), texts(panel));
		assertFalse(panel.selectButton.isVisible());
		touch(panel.selectButton);
		assertSame(panel, Gdx.input.getInputProcessor());
		touch(panel.rightArrow);
		touch(panel.rightArrow);
		assertEquals("MR POPPOV", texts(panel).get(0));
		// Preferences are read again each time a character is shown: a best of 200 unlocks MR
		// POPPOV, and a total of 1000 alone unlocks CHUCK RNG, so either figure is enough.
		game.setPreferenceInt("best", 200);
		touch(panel.rightArrow);
		assertEquals(asList("MR POPPOV", "Score 200", "OR Climb 2000", "UNLOCKED"), texts(panel));
		game.setPreferenceInt("best", 0);
		game.setPreferenceInt("total", 1000);
		touch(panel.leftArrow);
		assertEquals(asList("CHUCK RNG", "Score 100", "OR Climb 1000", "UNLOCKED"), texts(panel));
		assertTrue(panel.selectButton.isVisible());
		touch(panel.selectButton);
		assertTrue(world.isReady());
		assertFalse(panel.isVisible());
		// Selecting CHUCK RNG gives the player an animation whose first frame is the ranger1
		// region.
		assertSame(Assets.getRegion("ranger1"),
				((AnimationDrawable) world.player.getDrawable()).animation.getKeyFrames()[0]);
		touch(100, 600);
		assertTrue(world.isRunning());
	}
}
