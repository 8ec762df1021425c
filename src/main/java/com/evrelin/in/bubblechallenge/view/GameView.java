package com.evrelin.in.bubblechallenge.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrelin.in.bubblechallenge.ActivityBonusPoints;
import com.evrelin.in.bubblechallenge.ActivityUserScoreCard;
import com.evrelin.in.bubblechallenge.GameData;
import com.evrelin.in.bubblechallenge.R;

import mivevan.BoardAnimator;
import mivevan.BitmapCache;
import mivevan.CallbackRegistry;
import mivevan.GameTickRunnable;
import mivevan.GameViewTimerTask;
import mivevan.HighScoreStore;
import mivevan.MovingItem;
import mivevan.SoundManager;

import java.util.Random;
import java.util.Timer;

/**
 * The main view where the whole game takes place
 * The view takes care of all the user touches, drawing, animation of blocks etc, 
 * once a touch is received the game scrambles according to certain conditions.
 */
public class GameView extends View implements View.OnTouchListener{
	private Timer tickTimer;
	
	//Single instance of game data
	private GameData gameData;
	
	//Bitmap references
	private Bitmap currentBitmap;
	private Bitmap blueBitmap, greenBitmap, yellowBitmap, redBitmap;
	
	//Row count of the grid
	private int rows;

	//Column count of the grid
	private int columns;
	
	//Number of tiles that are selected by the user
	private int matchCount = 0;
	
	//The top scaled height of the grid image
	public int scaledHeight;
	
	//The top scaled width of the grid image
	public int scaledWidth;

	//Width of game grid
	private int gridWidth;
	
	//Height of game grid
	private int gridHeight;
	
	//Height offset for tile to be drawn at the center
	private int offsetY;
	
	//Width offset for tile to be drawn at the center
	private int offsetX;

	private int leftBound, rightBound, shiftOffset;
	private int[][] columnGaps;
	public MovingItem[] columnObjects;
	private int shiftCount;
	private boolean needsShift;
	private volatile boolean gameOver, isFirstPhase, isDropping, isAnimating;
	private BoardAnimator animationTask;
	private boolean visited[][];
	private int cloneMatrix[][];
	private Random random = new Random();
	private boolean isFinished = false;
	private Timer animationTimer;
	public MovingItem[] movingObjects;
	private boolean isTouchAllowed;

	public GameData getGameData()
	{
	    return gameData;
	}

	/**
	 * Constructor for the view, can be called directly from java code as well as the layout xml
	 * @param context Context for the Activity
	 * @param attrs The attributes of the XML tag that is inflating the view.
	 */
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if(gameData == null)
		{
			gameData = GameData.getInstance();
		}
		
		// The counters are set only for a new game. Type 1 gets 25 taps, and type 2 gets 60
		// seconds and a running timer.
		if(!gameData.isGameDataSet())
		{
			if(gameData.getGameType() == 1)
		    {
		    	gameData.setTapRemains(25);
		    }else
		    {
		    	gameData.setTapRemains(0);
		    }
			
		    if(gameData.getGameType() == 2)
			{
				gameData.setTimeRemains(60); // initialize total time remaining...
				startTimer();
			}
		    gameData.setScore(0);
		}
	    
		Resources resources = this.getResources();
		currentBitmap = ((BitmapDrawable)resources.getDrawable(R.drawable.big_blue)).getBitmap();
		
		this.setOnTouchListener(this);

		blueBitmap = BitmapCache.getBitmap(R.drawable.big_blue, getResources());
		greenBitmap = BitmapCache.getBitmap(R.drawable.big_green, getResources());
		yellowBitmap = BitmapCache.getBitmap(R.drawable.big_yellow, getResources());
		redBitmap = BitmapCache.getBitmap(R.drawable.big_red, getResources());

		needsShift = false;
		isTouchAllowed = true;
	}

	/*
	 * Draws the tiles removed by the last tap (scaled) and then the static tiles
	 */
	private void drawChanges(Canvas canvas) {
		// everything that needs to be drawn onto the screen goes into this method will be called until the animation ends...
		int dataMatrix[][] = gameData.getDataMatrix();
		for(int i = 0;i < columns;i++)
		{
			for(int j = 0;j < rows;j++)
			{
				if(cloneMatrix[i][j] != dataMatrix[i][j] && dataMatrix[i][j] < 0)
				{
					currentBitmap = getColorBitmap(cloneMatrix[i][j]);
					float x = i * currentBitmap.getWidth() +  (currentBitmap.getWidth()-scaledWidth) / 2 + offsetX/2;
					float y = j * currentBitmap.getHeight() + (currentBitmap.getHeight()-scaledHeight) / 2 + offsetY;
					if (scaledWidth > 0 && scaledHeight > 0) {
						currentBitmap = BitmapCache.getScaledBitmap(cloneMatrix[i][j],currentBitmap, scaledWidth, scaledHeight);
					}
					canvas.drawBitmap(currentBitmap, x, y, null);
				}
			}
		}
		drawStaticCells(canvas, cloneMatrix, 0);
	}

	/*
	 * Draws every non-blank tile of the given grid
	 */
	private void drawGrid(Canvas canvas,int dataMatrix[][]) {
		int size = (columns * rows);
		int blankCount = 0;
		for(int i = 0;i < columns;i++)
		{
			for(int j = 0;j < rows;j++)
			{
				currentBitmap = getColorBitmap(dataMatrix[i][j]);
				float x = (i * currentBitmap.getWidth()) + (offsetX / 2);
				float y = (j * currentBitmap.getHeight()) + offsetY;
				if(dataMatrix[i][j] < 0)
				{
					blankCount++;
				}else
				{
					canvas.drawBitmap(currentBitmap, x, y, null);
				}
			}
		}
		
		HighScoreStore highScoreStore = HighScoreStore.getInstance(getContext());
		highScoreStore.getInt("classic");
		// The test is true once at most 70% of the cells still hold tiles. For example, 100 cells
		// with 30 blanks is the first such case.
		if((!isFinished) && ((size * 7) / 10) >= (size - blankCount))
		{
			// which means end of level...
		}
	}

	/*
	 * Draws the tiles of the given grid that do not move in the current animation mode
	 */
	private void drawStaticCells(Canvas canvas, int dataMatrix[][], int mode)
	{
		for(int i = 0;i < columns;i++)
		{
			for(int j = 0;j < rows;j++)
			{
				currentBitmap = getColorBitmap(dataMatrix[i][j]);
				if(dataMatrix[i][j] >= 0 && !isCellMovable(i, j, mode))
				{
					canvas.drawBitmap(currentBitmap, currentBitmap.getWidth() * i + offsetX / 2, currentBitmap.getHeight() * j + offsetY, null);
				}
			}
		}
	}

	public void setTouchAllowed(boolean allowed)
	{
		isTouchAllowed = allowed;
	}

	private void addMovingObject(MovingItem[] items, int index, int posX, int posY, boolean visible, int limit)
	{
		if(index < items.length)
		{
			items[index] = new MovingItem(posX, posY, visible, limit);
		}
	}

	/**
	 * Based on the cell indicated and the given animation mode, checks whether the cell moves or not.
	 * All values that are 0 or greater indicate the type of tile that it is, and values less than 0 indicate that its a blank cell.
	 * EXAMPLE:
	 * 			0 means Blue tile, 1 means green tile, -1 and -2 means blank cells,
	 * 
	 * OUTPUT:
	 * 			Returns true if the tile moves, so it is not drawn as a static tile.
	 * @param x - The column index 
	 * @param y - The row index
	 * @param mode The animation mode (0 tap, 1 horizontal shift, 2 drop)
	 * @return TRUE OR FALSE
	 */
	private boolean isCellMovable(int x, int y, int mode)
	{
		int[][] cells = gameData.getDataMatrix();
		if(mode == 0)
		{
			// In mode 0 blanks are the moving cells, which drawChanges draws separately. Mode 2
			// moves any tile with a blank below it in its column.
			return cells[x][y] < 0;
		}
		if(mode == 2)
		{
			for(int k = y;k < rows;k++)
			{
				if(cells[x][k] < 0)
					return true;
			}
			return false;
		}
		if(mode == 1)
		{
			if((x <= leftBound && leftBound > 0) 
					|| (x >= rightBound && rightBound > 0))
				return true;
		}
		return false;
	}

	/**
	 * Given a tile position and the input grid information it checks the cells of that column above the tile,
	 * If at any case it finds that there is an empty space, then it returns FALSE.
	 * 
	 * INPUT:
	 * 		a) x - The X position of the grid
	 * 		b) y - the Y position of the grid
	 * 		c) cells - the Matrix of the read data from 
	 * @return TRUE or FALSE
	 */
	private boolean isSolidAbove(int x, int y, int cells[][])
	{
		// Checks the rows 0 to y - 1; true when none of them is blank.
		for(int k = 0;k < y;k++)
		{
			if(cells[x][k] < 0)
				return false;
		}
		return true;
	}

	/*
	 * Returns the game over status
	 */
	public boolean isGameOver()
	{
		return gameOver;
	}
	
	/*
	 * Given certain criteria when starting a new level, it is possible that at least one of the columns in the grid might be blank
	 * This function returns the number of such blank columns.
	 */
	private int countEmptyColumns()
	{
		int[][] cells = gameData.getDataMatrix();
		int right = columns - 1;
		int left = 0;
		int count = 0;
		// Leading and trailing empty columns are skipped, each up to half the width. Only the
		// empty columns between them are counted.
		for(int k = 0;k < columns/2;k++)
		{
			if(cells[k][rows - 1] >= 0)
				break;
			left++;
		}
		for(int k = right;k >= columns/2;k--)
		{
			if(cells[k][rows - 1] >= 0)
				break;
			right--;
		}
		for(int k = left;k < right;k++)
		{
			if(cells[k][rows - 1] < 0)
				count++;
		}
		return count;
	}

	private void drawMovingCells(Canvas canvas, int dataMatrix[][])
	{
		int i, j;
		if(isDropping)
		{
			for(i = 0;i < movingObjects.length;i++)
			{
				if(movingObjects[i] == null)
					break;
				j = movingObjects[i].posY;
				int column = movingObjects[i].posX;
				
				boolean canScrollAlone = isSolidAbove(column, j, dataMatrix);
				
				if(j >= 0)
				{
					int gap = 0;
					// The loop walks upward from the item's start until it meets a blank. It draws
					// that stack offset by the item's current fall.
					while(j >= 0 && dataMatrix[movingObjects[i].posX][j] >= 0)
					{
						currentBitmap = getColorBitmap(dataMatrix[movingObjects[i].posX][j]);
						float x = (movingObjects[i].posX * currentBitmap.getWidth()) + offsetX / 2;
						float y = (j + movingObjects[i].position) * currentBitmap.getHeight() + offsetY;
						canvas.drawBitmap(currentBitmap, x, y, null);
						// The new gap colours are drawn once per column, just above the falling
						// stack, and only when no blank lies above the item.
						if(canScrollAlone && columnGaps[column] != null)
						{
							while(gap < columnGaps[column].length)
							{
								currentBitmap = getColorBitmap(columnGaps[column][columnGaps[column].length - gap -1]);
								x = (column * currentBitmap.getWidth()) + offsetX / 2;
								y = (gap * -1 + movingObjects[i].position -1) * currentBitmap.getHeight() + offsetY;
								canvas.drawBitmap(currentBitmap, x, y, null);
								gap++;
							}
							canScrollAlone = false;
						}
						j--;
					}
				}else
				{
					// The item started above the top row, so only the incoming gap colours fall
					// into the column.
					if(columnGaps[column] != null)
					{
						for(int gap = columnGaps[column].length - 1;gap >= 0;gap--)
						{
							currentBitmap = getColorBitmap(columnGaps[column][gap]);
							float x = (column * currentBitmap.getWidth()) + offsetX / 2;
							float y = (gap - columnGaps[column].length + movingObjects[i].position) * currentBitmap.getHeight() + offsetY;
							canvas.drawBitmap(currentBitmap, x, y, null);
						}
					}
				}
			}
			drawStaticCells(canvas, cloneMatrix, 2);
		}
	}

	/**
	 * Checks whether the bottom row holds no tiles, which means the whole board is empty
	 * @return TRUE or FALSE according to above
	 */
	private boolean isBottomRowEmpty()
	{
		int[][] cells = gameData.getDataMatrix();
		int bottom = rows - 1;
		for(int i = 0;i < columns;i++)
		{
			if(cells[i][bottom] >= 0)
				return false;
		}
		return true;
	}

	/**
	 * Returns whether an animation is running
	 */
	public boolean isAnimatingState()
	{
		return isAnimating;
	}

	/**
	 * All Moving objects are drawn by this function
	 * 
	 * @param canvas - the canvas to draw on
	 * @param dataMatrix - the grid data to refer while drawing
	 */
	private void drawMovingObjects(Canvas canvas, int dataMatrix[][])
	{
		if(isAnimating)
		{
			if(isDropping)
			{
				// here we will iterate thru all the objects that need to be scrolled |
				// along with the limit that we need to set ...
				for(int i = 0;i < movingObjects.length && movingObjects[i] != null;i++)
				{
					int j = movingObjects[i].posY;
					while(j >= 0 && dataMatrix[movingObjects[i].posX][j] >= 0)
					{
						try
						{
							currentBitmap = getColorBitmap(dataMatrix[movingObjects[i].posX][j]);
							float x = (movingObjects[i].posX * currentBitmap.getWidth()) +  (offsetX / 2);
							float y = (j + movingObjects[i].position) * currentBitmap.getHeight() + (float)offsetY;
							canvas.drawBitmap(currentBitmap, x, y, null);
							j--;
						}catch(Exception ex)
						{
							System.out.println("GameView.drawMovingObject()");
						}
					}
				}
				drawStaticCells(canvas, cloneMatrix, 2);
			}else
			{
				
				if(!this.needsShift)
				{
					if(columnObjects != null)
					{
						synchronized (columnObjects) {
							for(int i = 0;i < columnObjects.length;i++)
							{
								if(columnObjects[i] == null)
									break;
								else
								{
									int j = columnObjects[i].posX;
									if(columnObjects[i].visible)
									{
										// This is a leftward-moving item. It redraws its row from
										// posX back toward column 0 and stops at the first column
										// whose bottom cell is empty.
										while(j >= 0 && dataMatrix[j][rows - 1] >= 0)
										{
											if(dataMatrix[j][columnObjects[i].posY] >= 0)
											{
												currentBitmap = getColorBitmap(dataMatrix[j][columnObjects[i].posY]);
												float x = ((j + columnObjects[i].position) * currentBitmap.getWidth()) + (offsetX / 2);
												float y = columnObjects[i].posY * currentBitmap.getHeight() + offsetY;
												canvas.drawBitmap(currentBitmap, x, y, null);
											}
											j--;
										}
									}else
									{
										while(j < columns && dataMatrix[j][rows - 1] >= 0)
										{
											if(dataMatrix[j][columnObjects[i].posY] >= 0)
											{
												currentBitmap = getColorBitmap(dataMatrix[j][columnObjects[i].posY]);
												float x = ((j - columnObjects[i].position) * currentBitmap.getWidth()) + (offsetX / 2);
												float y = columnObjects[i].posY * currentBitmap.getHeight() + offsetY;
												canvas.drawBitmap(currentBitmap, x, y, null);
											}
											j++;
										}
									}
								}
							}
						}
					}
				}
				else if(columnObjects != null)
				{
					for(int i = 0;i < columnObjects.length;i++)
					{
						if(columnObjects[i] == null)
							break;
						else
						{
							int j = columnObjects[i].posX;
							if(columnObjects[i].visible)
							{
								while(j >= 0)
								{
									if(dataMatrix[j][columnObjects[i].posY] >= 0)
									{
										currentBitmap = getColorBitmap(dataMatrix[j][columnObjects[i].posY]);
										float x = ((j + columnObjects[i].position) * currentBitmap.getWidth()) + (offsetX / 2);
										float y = columnObjects[i].posY * currentBitmap.getHeight() + offsetY;
										canvas.drawBitmap(currentBitmap, x, y, null);
									}
									j--;
								}
							}else
							{
								while(j < columns)
								{
									if(dataMatrix[j][columnObjects[i].posY] >= 0)
									{
										currentBitmap = getColorBitmap(dataMatrix[j][columnObjects[i].posY]);
										float x = ((j - columnObjects[i].position) * currentBitmap.getWidth()) + (offsetX / 2);
										float y = columnObjects[i].posY * currentBitmap.getHeight() + offsetY;
										canvas.drawBitmap(currentBitmap, x, y, null);
									}
									j++;
								}
							}
						}
					}
				}
				drawStaticCells(canvas, cloneMatrix, 1);
			}
		}
	}
	
	/**
	 * When dropping, the gap colors are saved separately; this function
	 * copies those gap colors into the given grid
	 * @param grid The input grid on which the result is to be moved
	 */
	private void copyGapsInto(int grid[][])
	{
		for(int i = 0;i < columnGaps.length;i++)
		{
			if(columnGaps[i] != null)
			{
				for(int j = 0;j < columnGaps[i].length;j++)
				{
					grid[i][j] = columnGaps[i][j]; //copy back the gaps (with random colors) into our datamatrix
				}
			}
		}
	}
	/*
	 * Used to update the grid if the ending up is empty on right or left corner
	 */
	private boolean updateShift()
	{
		int[][] cells = gameData.getDataMatrix();
		int right = columns - 1;
		int left = 0;
		for(int k = 0;k < columns;k++)
		{
			if(cells[k][rows - 1] >= 0)
				break;
			left++;
		}
		for(int k = right;k >= left;k--)
		{
			if(cells[k][rows - 1] >= 0)
				break;
			right--;
		}
		// Shifting is needed only when the empty margins on the two sides differ by more than one
		// column. For example, 3 empty on the left and 0 on the right gives shiftOffset 3.
		if(Math.abs(left - (columns - right - 1)) > 1)
		{
			shiftOffset = left - (columns - right - 1);
			needsShift = true;
			return true;
		}
		needsShift = false;
		return false;
	}

	/*
	 * Used to consume one tap as there is some conditions to monitor
	 */
	private void useTap()
	{
		if(gameData.getGameType() == 1)
		{
			if(gameData.getTapRemains() > 0)
			{
				gameData.setTapRemains(gameData.getTapRemains() - 1); //one tap consumed....
			}
			if(gameData.getTapRemains() <= 0)
			{
				//Check end on tap condition
				if(!isAnimating)
				{
					launchResultScreen();
					isAnimating = true;
				}
			}
		}else
		{
			gameData.setTapRemains(gameData.getTapRemains() + 1);
		}
	}

	private void startAnimation()
	{
		isAnimating = true;
		isFirstPhase = true;
		startPhase(0);
	}

	/*
	 * Called when all animation phases are done: adds the score, checks for game over and resets the state
	 */
	private void endTurn()
	{
		// matchCount is one less than the tiles removed. For 3 tiles it is 2, 2 * 1.5 gives 3, and
		// times 10 that adds 30 points. The cast truncates, so 3 matches add 40, not 45.
		int score = gameData.getScore() + (int)(matchCount * 1.5F) * 10;
		gameData.setScore(score);
		((Activity) getContext()).runOnUiThread(new GameTickRunnable(this));
		matchCount = 0;
		// Type 2 is not ended here even when no moves remain, but gameOver is still set and
		// isAnimating stays true.
		if(hasNoMoves())
		{
			gameOver = true;
			if(gameData.getGameType() != 2)
			{
				launchResultScreen();
			}
		}else
		{
			isAnimating = false;
		}
		setCloneData();
		if(columnObjects != null)
		{
			// Drawing code locks on the same array while iterating. Nulling it under the lock
			// keeps a loop from seeing the array swapped out mid-iteration.
			synchronized (columnObjects) {
				columnObjects = null;
			}
			System.gc();
		}
		resetVisited();
		postInvalidate();
	}
	
	/*
	 * Fills the saved gaps of each column with random colors
	 */
	private void randomizeGaps()
	{
		for(int i = 0;i < columns;i++)
		{
			if(columnGaps[i] != null)
			{
				for(int j = 0;j < columnGaps[i].length;j++) //this is so that we fill up all the gaps with different colors...
				{
					columnGaps[i][j] = (Math.abs(random.nextInt()) % 4);
				}
			}
		}
	}

	private void resetVisited()
	{
		if(visited == null)
		{
			visited = new boolean[columns][rows];
		}
		for(int i = 0;i < columns;i++)
		{
			for(int j = 0;j < rows;j++)
			{
				visited[i][j] = false;
			}
		}
	}
	/*
	 *Builds the moving cells from the data matrix 
	 * From the grid it gets the location of the blank cells and then sums all the cells in that column that is above the blank cells and drops them
	 */
	private void buildMovingCells()
	{
		// The capacity is one slot per removed tile beyond the first plus one per row.
		// addMovingObject silently drops items past the end.
		movingObjects = new MovingItem[matchCount + this.rows];
		for(int i = 0;i < movingObjects.length;i++)
		{
			movingObjects[i] = null;
		}
		int[][] cells = gameData.getDataMatrix();
		int k = 0;
		for(int i = 0;i < this.columns;i++)
		{
			int blanks = 0;
			boolean aboveBlank;
			if(gameData.getGameType() == 0)
				aboveBlank = cells[i][0] < 0;
			else
				aboveBlank = false;
			for(int j = 0;j < this.rows;j++)
			{
				int next = k;
				if(cells[i][j] < 0)
				{
					// An item starts only at the first blank of a run. Its posY is the tile just
					// above the run, which may be -1 when the run begins at the top row.
					if(!aboveBlank) // a new item starts at the first blank of a run
					{
						this.addMovingObject(movingObjects, k, i, j - 1, false, 1);
						next = k + 1;
						if(MovingItem.delay <= 0)
							MovingItem.delay = 1;
					}
					// the earlier items of this column fall one more cell
					int prev = k;
					// Every earlier item of the same column sits above this blank, so it must fall
					// one cell further. MovingItem.delay tracks the largest fall so the animation
					// lasts long enough.
					while(prev > 0 && movingObjects[--prev].posX == i)
					{
						movingObjects[prev].limit++;
						if(movingObjects[prev].limit > (int)MovingItem.delay)
						{
							MovingItem.delay = movingObjects[prev].limit;
						}
					}
					blanks++;
				}
				aboveBlank = cells[i][j] < 0;
				k = next;
			}
			// blanks is the number of blanks in the column. That many new cells are later filled from the
			// top in modes other than type 0.
			columnGaps[i] = new int[blanks];
		}
	}

	/*
	 * Calculates the initial grid size
	 */
	private void computeGridSize()
	{
		if(gameData.isGameDataSet())
		{
			if(gameData.getDataMatrix() != null)
			{
				int dataMatrix[][] = gameData.getDataMatrix();
				this.columns = dataMatrix.length;
				this.rows = dataMatrix[0].length;
				return;
			}
		}
		int width = currentBitmap.getWidth();
		int height = currentBitmap.getHeight();
		this.columns = gridWidth  / width;
		this.rows = gridHeight / height;
	}
	/*
	 *Prepares the centering or shifting step by determining how many column index are empty on either direction 
	 */
	private void prepareShift()
	{
		if(needsShift)
		{
			prepareSingleShift();
		}else
		{
			prepareDoubleShift();
		}
	}
	
	private void prepareSingleShift()
	{
		int dataMatrix[][] =  gameData.getDataMatrix();
		int right = columns - 1;
		int left = 0;
		int	k = 0;
		leftBound = 0;
		rightBound = columns - 1;
		columnObjects = new MovingItem[this.rows];
		for(int m = 0;m < columnObjects.length;m++)
		{
			columnObjects[m] = null;
		}
		for(int i = 0;i < columns;i++)
		{
			if(dataMatrix[i][rows - 1] >= 0)
				break;
			left++;
		}
		for(int i = right;i >= left;i--)
		{
			if(dataMatrix[i][rows - 1] >= 0)
				break;
			right--;
		}
		// The block moves half the imbalance, rounded down. A shiftOffset of 3 moves the tiles 1
		// column toward the wider margin's opposite side.
		if(shiftOffset > 1)
		{
			//we move only half the column so that its easy to center the array
			rightBound = left - shiftOffset / 2;
			for(int i = 0;i < this.rows;i++)
			{
				for(int j = left;j <= right;j++)
				{
					if(dataMatrix[j][i] < 0)
						continue;
					this.addMovingObject(columnObjects, k, j, i, false, shiftOffset / 2);
					k++;
					if(MovingItem.delay < 1)
						MovingItem.delay = shiftOffset / 2;
					// Only the first non-blank tile per row is recorded. The drawing code walks
					// from that tile across the rest of the row.
					break;
				}
			}
		}else 
			if(shiftOffset < -1)
		{
			leftBound = -shiftOffset / 2 + right;
			for(int i = 0;i < this.rows;i++)
			{
				for(int j = right;j >= left;j--)
				{
					if(dataMatrix[j][i] < 0)
						continue;
					this.addMovingObject(columnObjects, k, j, i, true, -shiftOffset / 2);
					k++;
					if(MovingItem.delay < 1)
						MovingItem.delay = -shiftOffset / 2;
					break;
				}
			}
		}
		shiftOffset = 0;
	}

	/*
	 * From the given cases we need to center the array by moving the columns to center 
	 */
	private void prepareDoubleShift()
	{
		int dataMatrix[][] =  gameData.getDataMatrix();
		int right = columns - 1;
		int left = 0;
		int	k = 0;
		int row;
		columnObjects = new MovingItem[shiftCount * this.rows];
		for(int i = 0;i < columnObjects.length;i++)
		{
			columnObjects[i] = null;
		}
		for(int i = 0;i < columns;i++)
		{
			if(dataMatrix[i][rows - 1] >= 0)
				break;
			left++;
		}
		for(int i = right;i >= 0;i--)
		{
			if(dataMatrix[i][rows - 1] >= 0)
				break;
			right--;
		}
		
		// When the left margin is smaller, one more of the gaps is closed from the left. The rest
		// are closed from the right, which keeps the block roughly centred.
		int offset = ( left < columns - right - 1 ) ? (shiftCount/2 + 1) : (shiftCount/2);
		int i;
		for(i = left;i <= right && offset > 0;i++)
		{
			if(dataMatrix[i][rows - 1] < 0)
			{
				leftBound = i;
				for(row = 0;row < this.rows;row++)
				{
					for(int j = i;j >= left;j--)
					{
						if(dataMatrix[j][row] < 0)
							continue;
						this.addMovingObject(columnObjects, k, j, row, true, 1);
						k++;
						if(MovingItem.delay < 1)
							MovingItem.delay = 1;
						break;
					}
				}
				int prev = k - 1;
				// Items recorded for earlier gaps must travel one more column for each further gap
				// closed on the same side.
				while(prev >= 0)
				{
					if(columnObjects[prev].posX < left)
					{
						columnObjects[prev].limit++;
						if(MovingItem.delay < columnObjects[prev].limit)
							MovingItem.delay = columnObjects[prev].limit;
					}
					prev--;
				}
				left = leftBound;
				offset -= 1;
			}
		}
		for(int col = right;col >= i;col--)
		{
			if(dataMatrix[col][rows - 1] < 0)
			{
				rightBound = col;
				for(row = 0;row < this.rows;row++)
				{
					for(int j = col;j <= right;j++)
					{
						if(dataMatrix[j][row] < 0)
							continue;
						this.addMovingObject(columnObjects, k, j, row, false, 1);
						k++;
						if(MovingItem.delay < 1)
							MovingItem.delay = 1;
						break;
					}
				}
				int prev = k - 1;
				while(prev >= 0)
				{
					if(columnObjects[prev].posX > right)
					{
						columnObjects[prev].limit++;
						if(MovingItem.delay < columnObjects[prev].limit)
							MovingItem.delay = columnObjects[prev].limit;
					}
					prev--;
				}
				right = rightBound;
			}
		}
	}

	/**
	 * Gets the height of a tile bitmap
	 */
	public int getCellHeight()
	{
		return getColorBitmap(0).getHeight();
	}

	/**
	 * Gets the Bitmap for the tile given the tile type
	 * @param type Tile type
	 * @return The Bitmap
	 */
	public Bitmap getColorBitmap(int type) {
		// An unknown type, including any blank value, returns the previously used bitmap. Callers
		// skip drawing blanks.
		switch (type) {
		case 0:
			currentBitmap = blueBitmap;
			break;
		case 1:
			currentBitmap = greenBitmap;
			break;
		case 2:
			currentBitmap = yellowBitmap;
			break;
		case 3:
			currentBitmap = redBitmap;
			break;
		}
		return currentBitmap;
	}

	public void startTimer()
	{
		this.tickTimer = new Timer();
		GameViewTimerTask gameViewTimerTask = new GameViewTimerTask(this);
		// The first tick comes after one second and then repeats every second until the timer is
		// cancelled.
		tickTimer.schedule(gameViewTimerTask, 1000, 1000); //called every 1 second...
	}

	/**
	 * Called when an animation phase ends; applies its result to the grid and starts the next phase
	 * @param finishedPhase the phase that has just finished
	 */
	public void advancePhase(int finishedPhase)
	{
		// The timer of the finished phase is cancelled before the next phase replaces
		// animationTimer with a new one.
		animationTimer.cancel();
		// The phases run in the order 0 (tap removal), then 2 (drop), then 1 (closing empty
		// columns) and/or 3 (centering), and end with endTurn. Each phase then applies its result
		// to the data matrix and refreshes cloneMatrix.
		if(finishedPhase == 0)
		{
			isFirstPhase = false;
			isDropping = true;
			buildMovingCells();
			setCloneData();
			if(gameData.getGameType() != 0)
			{
				randomizeGaps();
			}
			startPhase(2);
		}
		if(finishedPhase == 2)
		{
			// The blanks are moved to the top first, so that copyGapsInto can overwrite exactly
			// the first columnGaps[i].length rows with the new colours.
			moveBlanksUp(gameData.getDataMatrix());
			if(gameData.getGameType() != 0)
			{
				copyGapsInto(gameData.getDataMatrix());
			}
			setCloneData();
			isDropping = false;
			// An empty bottom-row cell between the outermost non-empty columns means a whole
			// column is empty, because blanks have already risen to the top.
			shiftCount = this.countEmptyColumns();
			if(shiftCount > 0)
			{
				prepareShift();
				startPhase(1);
			}else
			{
				updateShift();
				if(needsShift)
				{
					prepareShift();
					startPhase(3);
				}else
				{
					endTurn();
				}
			}
		}
		if(finishedPhase == 1)
		{
			applyShifts(gameData.getDataMatrix());
			setCloneData();
			leftBound = 0;
			rightBound = this.columns - 1;
			updateShift();
			if(needsShift)
			{
				prepareShift();
				startPhase(3);
			}else
			{
				endTurn();
			}
		}
		// we add a center animator so that when we are done with the shift and we find that it needs shifting to center this function will help.... :)
		if(finishedPhase == 3)
		{
			// we center here...
			applyShifts(gameData.getDataMatrix());
			leftBound = 0;
			rightBound = this.columns - 1;
			endTurn();
		}
	}
	private void startPhase(int nextPhase)
	{
		animationTimer = new Timer();
		animationTask = new BoardAnimator(animationTimer, this);
		animationTask.startScroll(nextPhase);
	}
	/**
	* Applies the necessary shift changes to the move to the grid
	* @param dataMatrix the data matrix which has stored the data
	*/
	public void applyShifts(int[][] dataMatrix)
	{
		if(leftBound > 0)
		{
			int start = 0, temp;
			for(int i = start;i <= leftBound;i++)
			{
				if(dataMatrix[i][rows - 1] < 0)
					start++;
				else
					break;
			}
			// Each empty column up to leftBound is carried to index 0 by adjacent swaps. The tiles
			// between move right by one.
			for(int i = start;i <= leftBound;i++)
			{
				if(dataMatrix[i][rows - 1] < 0)
				{
					for(int j = 0;j < rows;j++) //we loop through all the columns index of that...
					{
						for(int m = i;m > 0;m--)
						{
							temp = dataMatrix[m][j];
							dataMatrix[m][j] = dataMatrix[m - 1][j];
							dataMatrix[m - 1][j] = temp;
						}
					}
				}
			}
		}
		
		if((rightBound < columns - 1) && (rightBound > leftBound))
		{
			int start = columns - 1, temp;
			for(int i = start;i >= rightBound;i--)
			{
				if(dataMatrix[i][rows - 1] < 0)
					start--;
				else
					break;
			}
			for(int i = start;i >= rightBound;i--)
			{
				if(dataMatrix[i][rows - 1] < 0)
				{
					for(int j = 0;j < rows;j++) //we loop through all the columns index of that...
					{
						// Each empty column from rightBound on is carried to the last index, so
						// the tiles after it move left by one.
						for(int m = i;m < columns - 1;m++)
						{
							temp = dataMatrix[m][j];
							dataMatrix[m][j] = dataMatrix[m + 1][j];
							dataMatrix[m + 1][j] = temp;
						}
					}
				}
			}
		}
		if(this.needsShift)
		{
			needsShift = false;	
		}
	}

	/**
	 * A blank tile is removed when all the tiles have been stacked vertically, this is a iterative function
	 * which goes thru the data matrix and removes that Blank tile
	 * @param dataMatrix
	 */
	public void moveBlanksUp(int[][] dataMatrix)
	{
		for(int i = 0;i < dataMatrix.length;i++)
		{
			for(int j = 0;j < dataMatrix[0].length;j++)
			{
				if(dataMatrix[i][j] < 0) // a negative value is a blank...
				{
					// Bubbles each blank up to row 0 by swapping. Tiles above it slide down one
					// cell, and their order is kept.
					for(int k = j;k > 0;k--)
					{
						int temp = dataMatrix[i][k];
						dataMatrix[i][k] = dataMatrix[i][k - 1];
						dataMatrix[i][k - 1] = temp;
					}
				}
			}
		}
	}

	/**
	 * Checks whether the game is over: no taps or time are left, or no two neighbouring tiles match
	 * @return true if game over
	 */
	public boolean hasNoMoves()
	{
		if(gameData.getGameType() == 1 && gameData.getTapRemains() <= 0)
			return true;
		else if((gameData.getGameType() == 2) && (gameData.getTimeRemaining() <= 0))
			return true;
		else
		{
			int dataMatrix[][] = gameData.getDataMatrix();
			for(int i = 0;i < columns;i++)
			{
				for(int j = 0;j < rows;j++)
				{
					int value = dataMatrix[i][j];
					if(value < 0)
						continue;
					if(i > 0 && value == dataMatrix[i - 1][j])
					{
						return false;
					}else
						if(j > 0 && value == dataMatrix[i][j - 1])
						{
							return false;
						}else
							if(i < columns - 1 && value == dataMatrix[i + 1][j])
							{
								return false;
							}else
								if(j < rows - 1 && value == dataMatrix[i][j + 1])
								{
									return false;
								}
				}	
			}
			//return true, means game over
			return true;
		}
	}

	/**
	 * When the game board doesn't have any more matching tiles left in them,
	 * A result screen will be shown
	 */
	public void launchResultScreen() 
	{
		cancelTimer();
		SoundManager.getInstance(getContext()).playGameEndSound();
		
		int bonus = 0;
		if(gameData.getGameType() == 0 && isBottomRowEmpty())
		{
			// The bonus falls as the tap counter rises. With 12 taps it is (100 - 12) * 10 = 880.
			// The % 100 keeps the result positive for counts of 100 or more.
			bonus = (100 - (gameData.getTapRemains() % 100)) * 10;
			gameData.setScore(gameData.getScore() + bonus);
		}
		Intent intent;
		// The bonus screen is chosen only when a bonus was earned, and only type 0 with a cleared
		// bottom row can earn one.
		if(bonus > 0)
		{
			intent = new Intent(getContext(), ActivityBonusPoints.class);
		}else
		{
			intent = new Intent(getContext(), ActivityUserScoreCard.class);
		}
		intent.putExtra("score", gameData.getScore());
		intent.putExtra("bonus", bonus);
		((Activity) (getContext())).startActivityForResult(intent,0);
	}
	
	/*
	 * Cancels the timer that counts down for Timed games
	 * This method is called by the activity when its needed
	 * 
	 */
	public void pauseTimer()
	{
		if(tickTimer != null)
			tickTimer.cancel();
	}
	
	/*
	 * This function will only be called when its resumes work and it resumes the timer for ACTION game
	 */
	public void resumeTimer()
	{
		try
		{
			if(gameData.getGameType() == 2)
			{
				startTimer();
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void  cancelTimer(){
		if(tickTimer != null)
		{
			tickTimer.cancel();
			tickTimer = null;
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		try
		{
			if (isAnimating)
			{
				if(isFirstPhase)
				{
					drawChanges(canvas);
				}
				else if (gameData.getGameType() == 0)
					drawMovingObjects(canvas, cloneMatrix);
				else
					drawMovingCells(canvas, cloneMatrix);
			} else
			{
				drawGrid(canvas, gameData.getDataMatrix());
			}
			if(gameOver)
			{
				drawGrid(canvas, gameData.getDataMatrix());
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Once the view has a size it keeps it on later measures, so the grid geometry computed in
		// onSizeChanged stays valid.
		int width = getWidth();
		int height = getHeight();
		if(width > 0 && height > 0)
			this.setMeasuredDimension(width, height);
		else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			try {
				Bundle bundle = (Bundle) state;
				super
				.onRestoreInstanceState(bundle.getParcelable("parcelable"));
				// The restored object replaces this view's reference only, while the constructor
				// took the shared instance.
				gameData = (GameData)bundle.getSerializable("gameData");
				isTouchAllowed = bundle.getBoolean("isTouchAllowed");
				return;
			} catch (Exception ex) {
				System.out.println("GameView.onRestoreInstanceState() : Exception");
				ex.printStackTrace();
			}
		}
		super.onRestoreInstanceState(state);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle;
		try {
			Parcelable parcelable = super.onSaveInstanceState();
			bundle = new Bundle();
			bundle.putParcelable("parcelable", parcelable);
			bundle.putBoolean("isTouchAllowed",this.isTouchAllowed);
			bundle.putSerializable("gameData", gameData);
		} catch (Exception ex) {
			ex.printStackTrace();
			return super.onSaveInstanceState();
		}
		return bundle;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		System.out.println("Width: " + getWidth());
		System.out.println("Height: " + getHeight());

		// A new grid is built only when no matrix exists, so a restored game keeps its board. The
		// grid size is the view size rounded down to whole tiles, and the leftover space becomes
		// the offsets.
		gridWidth = (getWidth() / (currentBitmap.getWidth())) * (currentBitmap.getWidth());
		offsetX = getWidth() - gridWidth;
		gridHeight = (getHeight() / (currentBitmap.getHeight())) * (currentBitmap.getHeight());
		offsetY = getHeight() - gridHeight;
		if (gameData.getDataMatrix() == null)
			gameData.setGameDataSet(false); 
		initializeGrid();
		setCloneData();
		resetVisited();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int column, row;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// check whether it is inside range of the grid...
			if (!isAnimating && isTouchAllowed) {
				// The horizontal leftover is split so that half sits on each side. The vertical
				// leftover is all placed above the grid.
				column = (int) ((event.getX() - offsetX / 2) / currentBitmap.getWidth());
				row = (int) ((event.getY() - offsetY) / currentBitmap.getHeight() );
				// Only the upper limits are tested. A touch left of or above the grid yields a
				// negative index, or one cast toward zero, and is not rejected here.
				if (column < columns && row < rows) {
					// A fresh gaps array is made per tap, sized by column. Rows stay null until
					// buildMovingCells fills them, and every reader checks for null.
					columnGaps = new int[columns][];
					floodFill(column, row, gameData.getDataMatrix());
					if (matchCount > 0) {
						SoundManager.getInstance(getContext()).playMatchSound();
						startAnimation();
					}
					// A tap is charged even when nothing matched. In type 1 this counts down, and
					// in other types it counts up.
					useTap();
				}
			}
			CallbackRegistry.getInstance().notifyCallbacks();
		}
		return true;
	}

	/*
	 * Clones the data matrix into the cloneMatrix
	 */
	public void setCloneData()
	{
		// The clone is allocated once with the first dimensions. Later grids are assumed to be the
		// same size.
		if(cloneMatrix == null)
			cloneMatrix = new int[columns][rows];

		int dataMatrix[][] = gameData.getDataMatrix();
		for(int i = 0;i < columns;i++)
		{
			for(int j = 0;j < rows;j++)
			{
				cloneMatrix[i][j] = dataMatrix[i][j];
			}
		}
	}

	/*
	 * Creates a new grid of random colors when no game data is available yet
	 */
	public void initializeGrid()
	{	
		if(gridWidth > 0 && gridHeight > 0)
		{
			computeGridSize();
			// The grid is rebuilt only when no saved data or matrix exists. Each cell gets one of
			// the 4 colours from 0 to 3.
			if(!gameData.isGameDataSet() || gameData.getDataMatrix() == null)
			{
				int grid[][] = new int[columns][rows];
				cloneMatrix = new int[columns][rows];
				visited = new boolean[columns][rows];
				for(int i = 0;i < columns;i++)
				{
					for(int j = 0;j < rows;j++)
					{
						visited[i][j] = false;
						grid[i][j] = Math.abs(random.nextInt()) % 4;
						cloneMatrix[i][j] = grid[i][j];
					}
				}
				gameData.setGameDataSet(true);
				gameData.setGameArr(grid);
				setCloneData();
			}
		}
	}

	/**
	 * Traverses through the grid from the clicked cell and updates the status of the board
	 * @param x
	 * @param y
	 * @param cells
	 */
	public void floodFill(int x, int y, int cells[][]) {
		// Marks the cell before recursing so neighbours never walk back into it. Each
		// same-coloured, not yet visited, non-blank neighbour adds one to matchCount before its
		// own recursion, so a group of 3 tiles gives matchCount 2, not 3.
		visited[x][y] = true;
		if ((x - 1) >= 0) {
			if (cells[x - 1][y] >= 0 && cells[x - 1][y] == cells[x][y]
			                                                                 && visited[x - 1][y] == false) {
				++matchCount;
				floodFill(x - 1, y, cells);
			}
		}
		if ((x + 1) < (cells.length)) {
			if (cells[x + 1][y] >= 0 && cells[x + 1][y] == cells[x][y]
			                                                                 && visited[x + 1][y] == false) {
				++matchCount;
				floodFill(x + 1, y, cells);
			}
		}

		if ((y - 1) >= 0) {
			if (cells[x][y - 1] >= 0 && cells[x][y - 1] == cells[x][y]
			                                                                 && visited[x][y - 1] == false) {
				++matchCount;
				floodFill(x, y - 1, cells);
			}
		}
		if ((y + 1) < (cells[0].length)) {
			if (cells[x][y + 1] >= 0 && cells[x][y + 1] == cells[x][y]
			                                                                 && visited[x][y + 1] == false) {
				++matchCount;
				floodFill(x, y + 1, cells);
			}
		}
		// A cell is blanked to -1 only once at least one match exists. A lone tile leaves
		// matchCount at 0 and its visited flag is cleared, so a tap on an isolated tile changes
		// nothing on the board.
		if (visited[x][y] == true && matchCount > 0)
			cells[x][y] = -1;
		else {
			visited[x][y] = false;
		}
	}
}
