/*
 * ObjectFactory whose create calls a stored Method on a stored target, passing the stored Class as
 * the only argument.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocation extends ObjectFactory<Object> {
    public final Method method;

    public final Object target;

    public final Class parameterType;

    public ReflectiveInvocation(Method method, Object target, Class parameterType) {
        this.method = method;
        this.target = target;
        this.parameterType = parameterType;
    }

    @Override
    public final Object create() throws IllegalAccessException, InvocationTargetException {
        // method must take one parameter that a Class fits. A null target works only for static
        // methods, and exceptions thrown by method arrive wrapped in InvocationTargetException.
        return this.method.invoke(this.target, this.parameterType);
    }

    @Override
    public final String toString() {
        return this.parameterType.getName();
    }
}
