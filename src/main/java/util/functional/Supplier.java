/*
 * Single-method interface returning an Object from a no-argument get.
 */
package util.functional;

public interface Supplier {
    Object get();
}
