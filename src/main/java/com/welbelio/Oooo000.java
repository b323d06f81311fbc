/*
 * Declares Oooo000 as an empty subclass of o0OoOo0, annotated with OooOOO0.
 */
package com.welbelio;

@OooOOO0(a = "c", b = true)
public class Oooo000 extends o0OoOo0 {

}
