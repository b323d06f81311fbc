/*
 * Empty public class that declares no fields, constructors or methods.
 */
package app.physics;

public class Placeholder {
}
