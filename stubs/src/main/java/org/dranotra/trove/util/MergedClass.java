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
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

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

    /**
     * Returns the proxy class that implements every interface of the given types, each once and in
     * the order of the types: an interface counts itself, a class the interfaces that it and its
     * superclasses implement. Where two interfaces declare the same method, the first one's
     * method is the one a proxy instance receives, so the first type's delegate serves it.
     */
    @SuppressWarnings("deprecation")
    public static Class<?> getMergedClass(ClassLoader loader, Class<?>[] types) {
        Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
        for (Class<?> type : types) {
            if (type.isInterface()) {
                interfaces.add(type);
            } else {
                for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                    interfaces.addAll(Arrays.asList(c.getInterfaces()));
                }
            }
        }
        return Proxy.getProxyClass(loader, interfaces.toArray(new Class<?>[interfaces.size()]));
    }

    private MergedClass() {
    }
}
