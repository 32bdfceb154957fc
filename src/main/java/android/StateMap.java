/*
 * Builds a lookup table sized from intArray(4), putting the switch case numbers used by
 * ComputingIterator.hasNext into the slots for states 3 and 1; all other slots stay 0.
 */
package android;

// 迭代器状态值到 switch 分支的映射
public final class StateMap {
    public static final int[] ordinals;

    static {
        int[] map = new int[MiscStringArrayUtils.intArray(4).length];
        ordinals = map;
        try {
            map[MiscStringArrayUtils.throwIfZero(3)] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[MiscStringArrayUtils.throwIfZero(1)] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
