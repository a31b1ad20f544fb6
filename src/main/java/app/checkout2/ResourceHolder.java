/*
 * Carries one ResourceData reference as a ResourceBase, fixed at construction.
 */
package app.checkout2;

public final class ResourceHolder extends ResourceBase {
  public final ResourceData resource;

  public ResourceHolder(ResourceData resource) {
    this.resource = resource;
  }
}
