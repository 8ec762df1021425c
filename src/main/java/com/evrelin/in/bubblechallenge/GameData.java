package com.evrelin.in.bubblechallenge;

import java.io.Serializable;

/**
 * Holds the current game's state in one process-wide instance, created on first use: the board
 * matrix, remaining taps and time, score, game type, and a flag for whether the data has been
 * filled in. ActivityUserScoreCard reads the game type from it to choose which high score slot to
 * use.
 */
public class GameData implements Serializable {
	private static final long serialVersionUID = 1L;
	private static GameData instance = null;
	private int[][] gameArr;
	private int tapRemains;
	private int timeRemains;
	private int score;
	private int gameType;
	private boolean gameDataSet;

	private GameData() {

	}

	public static GameData getInstance() {
		if (instance == null) {
			// Created on first access; its fields start at 0, false and null.
			instance = new GameData();
		}
		return instance;
	}

	public int[][] getDataMatrix() {
		// Returns the stored array itself, so changes made through it affect the shared state.
		return gameArr;
	}

	public int getGameType() {
		return gameType;
	}

	public int getScore() {
		return score;
	}

	public int getTapRemains() {
		return tapRemains;
	}

	public int getTimeRemaining() {
		return timeRemains;
	}

	public boolean isGameDataSet() {
		return gameDataSet;
	}

	public void setGameArr(int gameArr[][]) {
		this.gameArr = gameArr;
	}

	public void setGameDataSet(boolean gameDataSet) {
		this.gameDataSet = gameDataSet;
	}

	public void setGameType(int type) {
		gameType = type;
	}

	public void setInstanceNull() {
		// Drops the shared instance, so the next getInstance call builds a new one with default
		// values. References already held still point to the old object.
		instance = null;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setTapRemains(int tapRemains) {
		this.tapRemains = tapRemains;
	}

	public void setTimeRemains(int timeRemains) {
		this.timeRemains = timeRemains;
	}
}
