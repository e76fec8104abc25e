/*
 * Stand-in for the template runtime's TemplateLoader: loads compiled templates (classes with a
 * static getTemplateParameterNames() and a static execute whose first parameter is the context)
 * by their dotted names below a package prefix.
 */
package org.dranotra.tea.runtime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class TemplateLoader {
    private final ClassLoader mClassLoader;
    private final String mPackagePrefix;
    private final Map<String, Template> mTemplates = new HashMap<String, Template>();

    public TemplateLoader(ClassLoader loader, String packagePrefix) {
        mClassLoader = loader;
        mPackagePrefix = packagePrefix == null || packagePrefix.isEmpty() ? "" : packagePrefix + '.';
    }

    public ClassLoader getClassLoader() {
        return mClassLoader;
    }

    public String getPackagePrefix() {
        return mPackagePrefix;
    }

    /** Loads the named template, or fails with ClassNotFoundException or NoSuchMethodException. */
    public synchronized Template getTemplate(String name)
        throws ClassNotFoundException, NoSuchMethodException {
        Template template = mTemplates.get(name);
        if (template == null) {
            Class<?> clazz = mClassLoader.loadClass(mPackagePrefix + name);
            template = createTemplate(name, clazz, findExecute(clazz));
            mTemplates.put(name, template);
        }
        return template;
    }

    public synchronized Template[] getLoadedTemplates() {
        return mTemplates.values().toArray(new Template[mTemplates.size()]);
    }

    protected Template createTemplate(String name, Class<?> clazz, Method execute) {
        return new TemplateImpl(name, clazz, execute);
    }

    private static Method findExecute(Class<?> clazz) throws NoSuchMethodException {
        for (Method m : clazz.getMethods()) {
            if (m.getName().equals("execute") && Modifier.isStatic(m.getModifiers())
                && m.getParameterTypes().length > 0) {
                return m;
            }
        }
        throw new NoSuchMethodException(clazz.getName() + ".execute");
    }

    /** Converts a request parameter's text to the type that a template declares. */
    public static Object convertParameter(Object value, Class<?> type) {
        if (!(value instanceof String) || type.isInstance(value)) {
            return value;
        }
        String s = ((String) value).trim();
        try {
            if (type == Integer.class || type == int.class) {
                return Integer.valueOf(s);
            } else if (type == Long.class || type == long.class) {
                return Long.valueOf(s);
            } else if (type == Double.class || type == double.class || type == Number.class) {
                return Double.valueOf(s);
            } else if (type == Float.class || type == float.class) {
                return Float.valueOf(s);
            } else if (type == Boolean.class || type == boolean.class) {
                return Boolean.valueOf(s);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return type.isAssignableFrom(String.class) ? value : null;
    }

    public interface Template {
        public TemplateLoader getTemplateLoader();

        public String getName();

        public Class getTemplateClass();

        public Class getContextType();

        public String[] getParameterNames();

        public Class[] getParameterTypes();

        /** Runs the template; a non-null result is printed to the context. */
        public void execute(Context context, Object[] parameters) throws Exception;
    }

    private class TemplateImpl implements Template {
        private final String mName;
        private final Class<?> mClass;
        private final Method mExecute;

        TemplateImpl(String name, Class<?> clazz, Method execute) {
            mName = name;
            mClass = clazz;
            mExecute = execute;
        }

        public TemplateLoader getTemplateLoader() {
            return TemplateLoader.this;
        }

        public String getName() {
            return mName;
        }

        public Class getTemplateClass() {
            return mClass;
        }

        public Class getContextType() {
            return mExecute.getParameterTypes()[0];
        }

        public String[] getParameterNames() {
            try {
                return (String[]) mClass.getMethod("getTemplateParameterNames").invoke(null);
            } catch (ReflectiveOperationException e) {
                return new String[0];
            }
        }

        public Class[] getParameterTypes() {
            Class<?>[] all = mExecute.getParameterTypes();
            Class[] types = new Class[all.length - 1];
            System.arraycopy(all, 1, types, 0, types.length);
            return types;
        }

        public void execute(Context context, Object[] parameters) throws Exception {
            Class<?>[] types = mExecute.getParameterTypes();
            Object[] args = new Object[types.length];
            args[0] = context;
            for (int i = 1; i < types.length; i++) {
                Object value = parameters != null && i - 1 < parameters.length ? parameters[i - 1] : null;
                value = convertParameter(value, types[i]);
                if (value == null && types[i].isPrimitive()) {
                    value = convertParameter("0", types[i]);
                }
                args[i] = value;
            }
            Object result;
            try {
                result = mExecute.invoke(null, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof Exception ? (Exception) cause : e;
            }
            if (result != null) {
                context.print(result);
            }
        }

        public String toString() {
            return mName;
        }
    }
}
