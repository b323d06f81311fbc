/*
 * Marker interface that adds no members to the interface it extends.
 */
package app.marker;

import org.aspectj.lang.OooO0O0_2;

public interface AspectMarker extends OooO0O0_2 {

}
