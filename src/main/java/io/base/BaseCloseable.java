/*
 * Abstract Closeable with no members; subclasses must still implement close().
 */
package io.base;

import java.io.Closeable;

public abstract class BaseCloseable implements Closeable {
}
