/*
 * Adapts a BlockFunction into a lazily driven sequence. Each call to iterator builds a fresh
 * SequenceBuilderIterator and attaches a continuation that runs the block. That continuation is
 * stored as the iterator's next step, so the block runs only when the iterator resumes it.
 */
package android;

import java.util.Iterator;

public final class BlockSequence implements LazySequence<Object> {

	public final BlockFunction block;

   	public BlockSequence(BlockFunction block) {
      	this.block = block;
   	}

   	@Override
   	public final Iterator<Object> iterator() {
      	BlockFunction block = this.block;
      	// A null block throws here, before any iterator is created.
      	CallbackUtils.throwParameterIsNull(block, "block");
      	SequenceBuilderIterator iterator = new SequenceBuilderIterator();
      	Continuation continuation;
      	if (block instanceof SuspendBlock) {
			// A SuspendBlock builds its own continuation, with the iterator passed both as the
			// receiver and as the completion.
			continuation = ((SuspendBlock)block).create(iterator, iterator);
      	} else {
         	CoroutineContext context = iterator.getContext();
			// The coroutine wrapper depends on whether the iterator's context is the empty
			// context.
			if (context == EmptyCoroutineContext.INSTANCE) {
				continuation = new EmptyContextIteratorCoroutine(iterator, block, iterator);
			} else {
				continuation = new ContextIteratorCoroutine(iterator, context, block, iterator);
			}
		}

		iterator.nextStep = continuation;
      	return iterator;
   	}
}
