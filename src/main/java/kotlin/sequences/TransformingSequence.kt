package kotlin.sequences

/**
 * A sequence which returns the results of applying the given [transformer] function to the values
 * in the underlying [sequence].
 *
 * The operation is _intermediate_ and _stateless_.
 */
internal class TransformingSequence<T, R>
constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
    /**
     * Each iterator() call opens a fresh iterator on the source, so a single-use source supports
     * only one pass.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R {
            return transformer(iterator.next())
        }

        // Never calls transformer.
        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
