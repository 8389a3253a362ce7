/*
 * Declares no methods, so a class implementing it gains only the type.
 */
package com.garbetix.interfacedata;

public interface onAddComissionListner {
}
