/*
 * Marker type: anything implementing it is Java-serializable, with nothing more to provide.
 */
package com.brisavex.model.entity;

import java.io.Serializable;

public interface IEntity extends Serializable {
}
