package kotlin.reflect

/**
 * Represents a property with one receiver of type [T] and property value type [V].
 *
 * @param T the type of the receiver of this property.
 * @param V the type of the property value.
 */
public interface KProperty1<T, out V> : KProperty<V>, Function1<T, V> {
    /**
     * A [getter][KProperty.Getter] for this property.
     */
    public override val getter: Getter<T, V>

    /**
     * Returns the delegate object backing this property for the given receiver, or null when the
     * property is not delegated.
     */
    public fun getDelegate(receiver: T): Any?

    /**
     * A getter that can be called on any receiver.
     */
    public interface Getter<T, out V> : KProperty.Getter<V>, Function1<T, V>
}
