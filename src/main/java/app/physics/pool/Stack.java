package app.physics.pool;

/**
 * Minimal push and pop contract. Behaviour on an empty stack is left to implementations.
 */
public interface Stack<E> {

    /***
     * Push the element on the stack.
     */
    void push(E argument);

    /***
     * Pop the top element of the stack.
     */
    E pop();
}
