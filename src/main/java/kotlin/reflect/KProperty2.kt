package kotlin.reflect

/**
 * Calling the property as a Function2 reads its value with both receivers.
 */
interface KProperty2<D, E, out V> : KProperty<V>, Function2<D, E, V> {
    /**
     * A [getter][KProperty.Getter] for this property.
     */
    override val getter: Getter<D, E, V>

    fun getDelegate(receiver1: D, receiver2: E): Any?

    /**
     * A getter for a two-argument property.
     */
    interface Getter<D, E, out V> : KProperty.Getter<V>, Function2<D, E, V>
}
