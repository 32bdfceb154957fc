/*
 * Ordering singleton under which every pair of values, nulls included, compares equal.
 */
package android;

import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.google.common.collect.ImmutableList;

import java.io.Serializable;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * An ordering that treats all references as equals, even nulls.
 */
@SuppressWarnings("unchecked")
public final class AllEqualOrdering extends Ordering<Object> implements Serializable {

	public static final AllEqualOrdering INSTANCE = new AllEqualOrdering();

	@Override
	public int compare(@CheckForNull Object left, @CheckForNull Object right) {
		return 0;
	}

	@Override
	public <E> List<E> sortedCopy(Iterable<E> iterable) {
		return Lists.newArrayList(iterable);
	}

	@Override
	public <E> ImmutableList<E> immutableSortedCopy(Iterable<E> iterable) {
		// Every element ties, so no sort is done; ImmutableList.copyOf keeps the iteration order,
		// which is already a valid sorted order.
		return ImmutableList.copyOf(iterable);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public <S> Ordering<S> reverse() {
		// Reversing an ordering where everything ties changes nothing, so the same instance is
		// returned.
		return (Ordering) this;
	}

	/**
	 * Deserialization resolves to INSTANCE, so only one instance exists per class loader.
	 */
	private Object readResolve() {
		return INSTANCE;
	}

	@Override
	public String toString() {
		return "Ordering.allEqual()";
	}

	private static final long serialVersionUID = 0;
}
