package org.dranotra.teatools;

import java.lang.reflect.Modifier;

/**
 * Checks the modifier int returned by <code>Class.getModifiers</code> or
 * <code>Member.getModifiers</code>, in a form that templates can call.
 *
 * @see TeaToolsUtils#getModifiers(int)
 */
public class Modifiers {
    /** The modifier bits. */
    private final int mModifier;

    /**
     * @param modifier the modifier bits, as java.lang.reflect.Modifier defines them
     */
    public Modifiers(int modifier) {
        mModifier = modifier;
    }

    /**
     * Returns the modifier bits.
     */
    public int getModifier() {
        return mModifier;
    }

    public boolean isPublic() {
        return Modifier.isPublic(mModifier);
    }

    public boolean isProtected() {
        return Modifier.isProtected(mModifier);
    }

    public boolean isPrivate() {
        return Modifier.isPrivate(mModifier);
    }

    public boolean isStatic() {
        return Modifier.isStatic(mModifier);
    }

    public boolean isFinal() {
        return Modifier.isFinal(mModifier);
    }

    public boolean isAbstract() {
        return Modifier.isAbstract(mModifier);
    }

    public boolean isInterface() {
        return Modifier.isInterface(mModifier);
    }

    public boolean isSynchronized() {
        return Modifier.isSynchronized(mModifier);
    }

    public boolean isNative() {
        return Modifier.isNative(mModifier);
    }

    public boolean isTransient() {
        return Modifier.isTransient(mModifier);
    }

    public boolean isVolatile() {
        return Modifier.isVolatile(mModifier);
    }

    public boolean isStrict() {
        return Modifier.isStrict(mModifier);
    }

    /**
     * Returns the modifiers as Java source writes them, e.g. "public static final".
     */
    public String toString() {
        return Modifier.toString(mModifier);
    }
}
