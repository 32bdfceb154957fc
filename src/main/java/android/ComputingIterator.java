/*
 * Base for lazily computed iterators. Subclasses implement computeNext, and hasNext calls it at
 * most once per element, keeping the result in peeked until next hands it out and resets the
 * state.
 */
package android;

import com.google.common.collect.UnmodifiableIterator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.NoSuchElementException;

import javax.annotation.CheckForNull;

public abstract class ComputingIterator<T> extends UnmodifiableIterator<T> {

    @CheckForNull
    public T peeked;
    // 1: 已取得下一个元素, 2: 需要计算下一个元素, 3: 已结束, 4: 正在计算或计算失败
    public int state = 2;

    @Override
    @CanIgnoreReturnValue
    public final boolean hasNext() {
        // State 4 is set during computeNext and stays set if it throws, so re-entrant or later
        // calls fail here.
        Preconditions.checkState(state != 4);
        // Through StateMap, state 3 reaches case 1 and state 1 reaches case 2; state 2 falls
        // through to computing.
        switch (StateMap.ordinals[MiscStringArrayUtils.throwIfZero(state)]) {
            case 1:
                return false;
            case 2:
                return true;
        }
        state = 4;
        peeked = computeNext();
        // Only computeNext can signal the end, by setting state to 3.
        if (state != 3) {
            state = 1;
            return true;
        }
        return false;
    }

    @Override
    @CanIgnoreReturnValue
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = 2;
        T result = peeked;
        peeked = null;
        return result;
    }

    @CheckForNull
    public abstract T computeNext();
}
