/*
 * Growable array of int values with append, indexed read and a linear membership search.
 */
package unnamed;

public class IntList
{

    public IntList()
    {
        // Starts with room for three values; add doubles the capacity whenever it is full, so
        // capacity grows 3, 6, 12.
        values = new int[3];
        count = 0;
    }

    public int get(int i)
    {
        // Only the upper bound is checked here; a negative index fails on the array access
        // instead.
        if(i >= count)
            throw new ArrayIndexOutOfBoundsException(i);
        else
            return values[i];
    }

    public void add(int i)
    {
        if(values.length == count)
            grow(values.length * 2);
        values[count++] = i;
    }

    private void grow(int i)
    {
        int oldValues[] = values;
        values = new int[i];
        System.arraycopy(oldValues, 0, values, 0, count);
    }

    public int size()
    {
        return count;
    }

    public boolean contains(int i)
    {
        boolean found = false;
        for(int j = 0; j < count; j++)
        {
            if(values[j] == i)
            {
                found = true;
                break;
            }
        }
        return found;
    }

    private int values[];
    private int count;
}
