/*
 * Holds the grid position, visibility and current position of an animated item; the position grows
 * toward limit.
 */
package mivevan;

public class MovingItem
{

    public int limit;
    public boolean visible;
    public int posX;
    public int posY;
    public float position;
    /**
     * Shared by all items; VerticalMoveTask counts it down before it reports a phase finished.
     */
    public static float delay = 0.0F;

    public MovingItem(int posX, int posY, boolean visible, int limit)
    {
        this.posX = posX;
        this.posY = posY;
        this.visible = visible;
        this.limit = limit;
    }

    public void advance(float step)
    {
        // Clamps to limit: with limit 10 and step 3, the position goes 3, 6, 9 and then 10.
        if(position < (float)limit - step)
            position += step;
        else
            position = limit;
    }

}
