package collections;

/**
 * Growable object list whose count and backing array are open to its owner.
 */
public final class ObjectArrayList {
    public int size;
    public Object[] values = new Object[10];
}
