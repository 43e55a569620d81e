// Part of the stand-in for the com.compose.jni binding library (stubs/): only what this project uses.
package com.compose.jni;

/**
 * Stands for a native interface pointer (the peer): a native method with @InterfaceFunction
 * (ordinal = n) calls slot n of the peer's vtable, with the peer as the first argument.
 */
public abstract class CNativeInterface {
    private long peer;

    /** ptr is a 32-bit interface pointer, widened to the full pointer. */
    protected void bindMethodsOf(int ptr, long threadId) {
        peer = ptr & 0xffffffffL;
        CNativeLoader.bind(getClass());
    }

    protected long getPeer() {
        return peer;
    }

    protected void setPeer(long peer) {
        this.peer = peer;
    }
}
