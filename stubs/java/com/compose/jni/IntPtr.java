// Part of the stand-in for the com.compose.jni binding library (stubs/): only what this project uses.
package com.compose.jni;

import java.util.ArrayList;
import java.util.List;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

/** Native memory that grows as Marshal writes into it; it keeps alive what it points to. */
public class IntPtr {
    Pointer pointer;
    private int used;
    final List<Object> keep = new ArrayList<>();

    public IntPtr() {
    }

    /** size zeroed bytes. */
    public IntPtr(int size) {
        reserve(size);
    }

    IntPtr(Pointer pointer) {
        this.pointer = pointer;
    }

    /** Used by Marshal: writes n ints of src from start at the start of the memory. */
    public void write(int[] src, int start, int n) {
        reserve(4 * n).write(0, src, start, n);
        used = 4 * n;
    }

    /** Used by Marshal: writes the structure at the start of the memory, or after what it holds. */
    public void write(CStructure structure, boolean append) {
        int at = append ? used : 0, size = structure.size();
        CStructure.put(reserve(at + size), at, structure.getClass(), structure, false, keep);
        used = at + size;
    }

    /** Used by Marshal: reads the structure from the start of the memory. */
    public void read(CStructure structure) {
        CStructure.get(pointer, 0, structure.getClass(), structure, false);
    }

    /** Makes room for end bytes, keeping what the memory holds. */
    Pointer reserve(int end) {
        long have = pointer instanceof Memory ? ((Memory) pointer).size() : 0;
        if (end > have) {
            Memory grown = new Memory(Math.max(end, 2 * have));
            grown.clear();
            if (have > 0)
                grown.write(0, pointer.getByteArray(0, (int) have), 0, (int) have);
            pointer = grown;
        }
        return pointer;
    }
}
