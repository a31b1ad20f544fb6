/*
 * Carries one CoreInstanceUtils reference as a ResourceBase, fixed at construction.
 */
package app.checkout2;

public final class ContextHolder extends ResourceBase {
  public final CoreInstanceUtils context;

  public ContextHolder(CoreInstanceUtils context) {
    this.context = context;
  }
}
