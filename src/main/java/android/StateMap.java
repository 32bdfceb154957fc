/*
 * Builds a lookup table sized from copyFirstSequence(4), putting the switch case numbers used by
 * ComputingIterator.hasNext into the slots for states 3 and 1; all other slots stay 0.
 */
package android;

// 迭代器状态值到 switch 分支的映射
public final class StateMap {
    public static final int[] ordinals;

    static {
        int[] map = new int[MiscStringArrayUtils.copyFirstSequence(4).length];
        ordinals = map;
        try {
            map[MiscStringArrayUtils.decrementNonZero(3)] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[MiscStringArrayUtils.decrementNonZero(1)] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
