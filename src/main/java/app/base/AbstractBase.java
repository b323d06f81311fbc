/*
 * Abstract base class with no members, so subclasses inherit nothing from it.
 */
package app.base;

public abstract class AbstractBase {

}
