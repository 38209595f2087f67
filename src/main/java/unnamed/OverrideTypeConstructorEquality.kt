/*
 * Decides whether two type constructors are equal while two callables are compared for override
 * equivalence. Identical constructors match; otherwise only a pair of type parameters can match,
 * judged by DescriptorEquivalenceForOverrides.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

class OverrideTypeConstructorEquality(
  val firstDescriptor: CallableDescriptor,
  val secondDescriptor: CallableDescriptor,
  val matchTypeParameters: Boolean
) : KotlinTypeChecker.TypeConstructorEquality {

  override fun equals(first: TypeConstructor, second: TypeConstructor): Boolean {
    if (first == second) return true

    val firstDeclarationDescriptor = first.declarationDescriptor
    val secondDeclarationDescriptor = second.declarationDescriptor
    // A constructor that is not a type parameter, such as a class, is unequal here unless it
    // passed the identity check above.
    if (firstDeclarationDescriptor !is TypeParameterDescriptor || secondDeclarationDescriptor !is TypeParameterDescriptor) {
      return false
    }

    // matchTypeParameters and both callables are passed through unchanged.
    return DescriptorEquivalenceForOverrides.areTypeParametersEquivalent(
      firstDeclarationDescriptor,
      secondDeclarationDescriptor,
      matchTypeParameters,
      DescriptorEquivalenceForOverrides.b(firstDescriptor, secondDescriptor)
    )
  }

}
