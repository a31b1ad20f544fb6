/*
 * A member provider that returns no functions, constructors, supertypes or function names,
 * combined with a class filter whose answer depends on the mode.
 */
package app.scope

import descriptors.ClassDescriptor
import lists.EmptyItems
import members.Descriptor
import names.Identifier

/**
 * Provides no members; [mode] 1 accepts every descriptor, the other modes reject
 * descriptors carrying [ScopeAnnotations.FILTER_ANNOTATION].
 */
public class EmptyMemberScopeFilter(val mode: Int) : ClassFilter, MemberProvider {
  /**
   * Returns the shared empty collection whatever the name or class.
   */
  override fun getFunctions(name: Identifier, classDescriptor: ClassDescriptor): Collection<Nothing> = EmptyItems

  /**
   * Only mode 1 accepts unconditionally. Modes 0, 2 and 3 all take the else branch, so EMPTY,
   * ANNOTATION_FILTER and NO_MEMBERS filter identically.
   */
  override fun acceptsClass(classDescriptor: ClassDescriptor, descriptor: Descriptor): Boolean = when (mode) {
    1 -> true
    else -> !descriptor.annotations.hasAnnotation(ScopeAnnotations.FILTER_ANNOTATION)
  }

  override fun getConstructors(classDescriptor: ClassDescriptor): Collection<Nothing> = EmptyItems

  override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<Nothing> = EmptyItems

  override fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Nothing> = EmptyItems

  companion object {
    @JvmField
    val EMPTY = EmptyMemberScopeFilter(0)

    @JvmField
    val ACCEPT_ALL = EmptyMemberScopeFilter(1)

    @JvmField
    val ANNOTATION_FILTER = EmptyMemberScopeFilter(2)

    @JvmField
    val NO_MEMBERS = EmptyMemberScopeFilter(3)
  }
}
