/*
 * Filter function over callable member descriptors that keeps members which are not private and
 * are visible from the held class, with the receiver ignored in the visibility check.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;

public final class VisibleMemberFilter implements Function1 {
   public final ClassDescriptor classDescriptor;

   @Override
   public Object invoke(Object member) {
      // Casts the argument, so any type other than CallableMemberDescriptor throws
      // ClassCastException; the result is a boxed Boolean.
      return this.invoke((CallableMemberDescriptor)member);
   }

   private Boolean invoke(CallableMemberDescriptor member) {
      // The private test runs first and short-circuits, so the visibility check is skipped for
      // private members.
      return !DescriptorVisibilities.isPrivate(member.getVisibility())
              && DescriptorVisibilities.isVisibleIgnoringReceiver(member, this.classDescriptor, false);
   }

   public VisibleMemberFilter(final ClassDescriptor classDescriptor) {
      this.classDescriptor = classDescriptor;
   }
}
