/*
 * Stand-in for the utility library's MergedClass: one object with the methods of several, each
 * call sent to the delegate that implements the method's declaring type, and timed for an
 * InvocationEventObserver.
 */
package org.dranotra.trove.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class MergedClass {
    public interface InvocationEventObserver {
        public void invokedEvent(String caller, String callee, long elapsedTime);

        public long currentTime();
    }

    /**
     * Returns a proxy of the given interface types over the delegates, in their order. The caller
     * names the one on whose behalf calls are made.
     */
    public static Object createProxy(ClassLoader loader, Class<?>[] types, final Object[] delegates,
                                     final String caller, final InvocationEventObserver observer) {
        return Proxy.newProxyInstance(loader, types, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Object target = null;
                for (Object delegate : delegates) {
                    if (method.getDeclaringClass().isInstance(delegate)) {
                        target = delegate;
                        break;
                    }
                }
                if (target == null) {
                    if (method.getDeclaringClass() == Object.class) {
                        target = delegates[0];
                    } else {
                        throw new UnsupportedOperationException(method.toString());
                    }
                }
                long start = observer == null ? 0 : observer.currentTime();
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } finally {
                    if (observer != null && method.getDeclaringClass() != Object.class) {
                        observer.invokedEvent(caller, method.getName(), observer.currentTime() - start);
                    }
                }
            }
        });
    }

    private MergedClass() {
    }
}
