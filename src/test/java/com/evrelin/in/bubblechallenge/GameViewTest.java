/*
 * Drives the game screen under Robolectric: each test clears the app's singletons, starts
 * ActivityGame with a chosen game type and overwrites the GameData matrix so the board is known.
 * It then taps cells by sending touch events at their pixel centres and checks the matrix, the
 * score and tap counters, the sounds and the result screens that start. The matrix is indexed
 * [column][row], row 7 is the bottom row and a negative value marks an empty cell. Use tap, not
 * touch, before reading the board, as only tap waits for the move to end.
 */
package com.evrelin.in.bubblechallenge;

import static com.evrelin.in.bubblechallenge.Support.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.evrelin.in.bubblechallenge.view.GameView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game screen and GameView's rules, on boards set cell by cell (8 x 8 here). */
@RunWith(RobolectricTestRunner.class)
public class GameViewTest {
	private ActivityGame game;
	private GameView view;
	private GameData data;
	/**
	 * The GameData matrix: tests write cells through it before a tap and read the results of the
	 * tap back from it.
	 */
	private int[][] board;

	@Before
	public void fresh() throws Exception {
		// Clears the SoundManager, HighScoreStore and GameData singletons, so recorded sounds and
		// scores from earlier tests do not carry over.
		Support.freshProcess();
	}

	@After
	public void stopTimer() {
		// Stops the view's timer so its ticks do not run on into later tests.
		view.cancelTimer();
	}

	/** Starts a game of the type with colour (column + 2 * row) % 4 in every cell: no group anywhere. */
	private void start(int type) {
		// A second start in one test first stops the previous view's timer.
		if (view != null) {
			view.cancelTimer();
		}
		// The new GameData instance starts with a fresh score and counters, and the type must be
		// set on it before the activity starts.
		GameData.getInstance().setInstanceNull();
		GameData.getInstance().setGameType(type);
		game = Support.start(ActivityGame.class);
		view = (GameView) game.findViewById(R.id.gvGameView);
		data = GameData.getInstance();
		board = data.getDataMatrix();
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				// Side neighbours differ by 1 and upper or lower neighbours by 2 mod 4, so no two
				// adjacent cells match; for example, (0,7) is (0 + 14) % 4 = 2.
				board[i][j] = (i + 2 * j) % 4;
			}
		}
	}

	private void fill(int fromColumn, int toColumn, int colour) {
		for (int i = fromColumn; i <= toColumn; i++) {
			Arrays.fill(board[i], colour);
		}
	}

	private void touch(int col, int row) {
		int cell = view.getCellHeight();
		long t = SystemClock.uptimeMillis();
		view.setCloneData();
		// x adds half the spare width because the board is centred across; y adds all the spare
		// height because the board sits at the bottom; both add half a cell to reach the cell's
		// middle.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
				col * cell + view.getWidth() % cell / 2 + cell / 2, row * cell + view.getHeight() % cell + cell / 2, 0));
	}

	/** Taps and waits for the move to end (the turn's last steps run just after the flag falls). */
	private void tap(int col, int row) throws Exception {
		touch(col, row);
		// Waits for the view's animation flag to fall, or for game over, where the flag may stay
		// set.
		Support.await(() -> !view.isAnimatingState() || view.isGameOver());
		Support.await(() -> false, 30);
	}

	private String counter(int id) {
		return Support.text(game, id);
	}

	@Test
	public void groupIsRemovedAboveDropsAndEveryTapCounts() throws Exception {
		start(0);
		// The only group at first: two cells of colour 3 at the foot of column 3.
		board[3][6] = board[3][7] = 3;
		// Pairs (1,0) with (0,0), both colour 0, so a group is left after the tap on column 3 and
		// the game does not end.
		board[1][0] = 0;
		// A lone cell: nothing is removed and no points are scored, yet the tap counter still
		// rises to 1.
		tap(0, 7);
		assertEquals(2, board[0][7]);
		assertEquals("0", counter(R.id.ctvScore));
		assertEquals("1", counter(R.id.ctvTapRem));
		tap(3, 7);
		assertTrue(board[3][0] < 0 && board[3][1] < 0);
		for (int j = 2; j < 8; j++) {
			// The column fell by two, so row j now holds what row j - 2 held: (3 + 2(j - 2)) % 4.
			assertEquals((3 + 2 * (j - 2)) % 4, board[3][j]);
		}
		// The scores in these tests fit 15 × bubbles − 20: 2 gives 10, 8 gives 100, 24 gives 340
		// and 64 gives 940.
		assertEquals("10", counter(R.id.ctvScore));
		assertEquals("2", counter(R.id.ctvTapRem));
		assertTrue(Support.sounds().wasResourcePlayed(R.raw.match));
	}

	@Test
	public void aNewGameScreenKeepsTheBoardAndTakesTaps() throws Exception {
		start(0);
		board[3][6] = board[3][7] = 3;
		// A second game screen over the same GameData: the cells set before still hold, and the
		// new view plays them.
		game = Support.start(ActivityGame.class);
		view = (GameView) game.findViewById(R.id.gvGameView);
		tap(3, 7);
		assertTrue(board[3][0] < 0 && board[3][1] < 0);
		assertEquals(10, data.getScore());
	}

	@Test
	public void emptyColumnsCloseAndTheBlockIsCentred() throws Exception {
		start(0);
		fill(3, 3, 1);
		tap(3, 7);
		for (int i = 0; i < 7; i++) {
			// Column 3 went whole, so columns 4 to 7 moved left by one: cell i holds old column i,
			// or old column i + 1 from column 3 on.
			assertEquals(((i < 3 ? i : i + 1) + 14) % 4, board[i][7]);
		}
		assertTrue(board[7][7] < 0);
		assertEquals(100, data.getScore());

		start(0);
		fill(0, 2, 0);
		tap(0, 0);
		// The five remaining columns (old 3 to 7) land in columns 2 to 6, leaving two empty
		// columns on the left and one on the right.
		assertTrue(board[0][7] < 0 && board[1][7] < 0 && board[7][7] < 0);
		for (int i = 2; i < 7; i++) {
			assertEquals((i + 1 + 14) % 4, board[i][7]);
		}
		assertEquals(340, data.getScore());
	}

	@Test
	public void noGroupLeftEndsTheGameAndAClearedBoardEarnsTheBonus() throws Exception {
		start(0);
		// (1,7) now matches (0,7), colour 2, and this is the board's only group; once it is
		// removed, none is left and the game ends.
		board[1][7] = 2;
		tap(0, 7);
		Intent card = next(ActivityUserScoreCard.class, 2000);
		assertEquals(10, card.getIntExtra("score", -1));
		// Cells are still left on the board, so the bonus is 0.
		assertEquals(0, card.getIntExtra("bonus", -1));
		assertTrue(Support.sounds().wasResourcePlayed(R.raw.game_end));

		start(0);
		fill(0, 7, 2);
		tap(4, 4);
		Intent bonus = next(ActivityBonusPoints.class, 2000);
		// All 64 cells go in one tap, so the bonus screen comes instead of the score card, and the
		// score it carries includes the bonus.
		assertEquals(990, bonus.getIntExtra("bonus", -1));
		assertEquals(940 + 990, bonus.getIntExtra("score", -1));
	}

	@Test
	public void tapLimitCountsDownFrom25AndEndsAtZero() throws Exception {
		start(1);
		assertEquals("25", counter(R.id.ctvTapRem));
		board[0][0] = board[1][0] = 1;
		// (6,7) now matches (5,7), whose colour is (5 + 14) % 4 = 3, so a group stays on the board
		// during the taps that follow.
		board[6][7] = 3;
		tap(0, 0);
		// In this type removed cells are filled again, so no cell is left negative.
		for (int[] column : board) {
			assertTrue(Arrays.stream(column).allMatch(c -> c >= 0));
		}
		// 23 taps on the lone cell (7,7), colour (7 + 14) % 4 = 1, bring the count from 24 down to
		// 1 without removing anything.
		for (int taps = 24; taps > 1; taps--) {
			tap(7, 7);
		}
		assertEquals("1", counter(R.id.ctvTapRem));
		assertNull(next(ActivityUserScoreCard.class, 0));
		// The last allowed tap ends the game at 0 and starts the score card.
		touch(7, 7);
		assertNotNull(next(ActivityUserScoreCard.class, 500));
		assertEquals("0", counter(R.id.ctvTapRem));
	}

	@Test
	public void timeLimitCountsDownFrom60AndEndsWhenTimeRunsOutDuringAMove() throws Exception {
		start(2);
		assertEquals("60", counter(R.id.ctvTapRem));
		// Waits for the first tick, to show that the clock runs.
		Support.await(() -> "59".equals(counter(R.id.ctvTapRem)));
		// Leaves one second, so time runs out during the moves started below.
		data.setTimeRemains(1);
		Intent card = null;
		// Starts a whole-board move whenever none is running and polls the score card every 50 ms,
		// for at most 4 s.
		for (long end = System.currentTimeMillis() + 4000; card == null && System.currentTimeMillis() < end;) {
			if (!view.isAnimatingState()) {
				fill(0, 7, 3); // a move as long as possible
				touch(0, 0);
			}
			card = next(ActivityUserScoreCard.class, 50);
		}
		assertNotNull(card);
	}
}
