/*
 * A one-argument function that returns its SimpleFunctionDescriptor unchanged. The INSTANCE field
 * lets Java callers share one stateless object instead of allocating one.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

class DescriptorIdentityLambda : Lambda<SimpleFunctionDescriptor>(1),
                                 Function1<SimpleFunctionDescriptor, SimpleFunctionDescriptor> {
  override fun invoke(descriptor: SimpleFunctionDescriptor): SimpleFunctionDescriptor {
    return descriptor
  }

  companion object {
    @JvmField
    val INSTANCE = DescriptorIdentityLambda()
  }
}
