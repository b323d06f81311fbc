/*
 * Scope inside select for registering one-value clauses and a timeout clause.
 */
package kotlinx.coroutines.selects

/**
 * Scope for [select] invocation.
 */
public interface SelectBuilder<in R> {
    public operator fun <Q> SelectClause1<Q>.invoke(block: suspend (Q) -> R)

    public fun onTimeout(timeMillis: Long, block: suspend () -> R)
}
