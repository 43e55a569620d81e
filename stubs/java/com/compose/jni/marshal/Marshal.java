// Part of the stand-in for the com.compose.jni binding library (stubs/): only what this project uses.
package com.compose.jni.marshal;

import com.compose.jni.CStructure;
import com.compose.jni.IntPtr;

public final class Marshal {
    private Marshal() {
    }

    public static int sizeOf(CStructure structure) {
        return structure.size();
    }

    /** The native size of a primitive class: int.class is 4. */
    public static int sizeOf(Class<?> type) {
        return com.sun.jna.Native.getNativeSize(type);
    }

    /** Writes n ints of src from start at the start of dst. */
    public static void copy(int[] src, int start, IntPtr dst, int n) {
        dst.write(src, start, n);
    }

    /** Writes the structure at the start of dst. */
    public static void copy(CStructure src, IntPtr dst) {
        dst.write(src, false);
    }

    /** Writes the structure after what dst holds. */
    public static void append(CStructure src, IntPtr dst) {
        dst.write(src, true);
    }

    /** Reads the structure from the start of src. */
    public static void copy(IntPtr src, CStructure dst) {
        src.read(dst);
    }
}
