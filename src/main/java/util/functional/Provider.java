/*
 * Single-method interface that yields a ProvidedValue from each provide call.
 */
package util.functional;

public interface Provider { ProvidedValue provide(); }
