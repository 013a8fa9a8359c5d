/*
 * Declares a public class in the PublicLib package with no fields or methods.
 */
package com.talvarex.jweb.PublicLib;

public class DCIDatas {
}
