// Part of the stand-in for the com.compose.jni binding library (stubs/): only what this project uses.
package com.compose.jni;

/** A class whose static native methods call the entry points of its @ImportLibrary library. */
public abstract class CNativeLibrary {
    /** Binds each native @Function method of c to the entry point it names. */
    protected static void bindMethodsOf(Class<?> c) {
        CNativeLoader.bind(c);
    }
}
