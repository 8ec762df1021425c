package mivevan;

public class MovingItem
{

    public int limit;
    public boolean visible;
    public int posX;
    public int posY;
    public float position;
    public static float delay = 0.0F;

    public MovingItem(int i, int j, boolean flag, int k)
    {
        posX = i;
        posY = j;
        visible = flag;
        limit = k;
    }

    public void advance(float f)
    {
        if(position < (float)limit - f)
            position += f;
        else
            position = limit;
    }

}
