/*
 * Callback interface that takes one Object and returns nothing.
 */
package util.functional;

public interface Consumer { void accept(Object data); }
