// Part of the stand-in for the com.compose.jni binding library (stubs/): only what this project uses.
package com.compose.jni;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import com.compose.jni.annotation.CharSet;
import com.compose.jni.annotation.FieldLayout;
import com.compose.jni.annotation.LayoutKind;
import com.compose.jni.annotation.StructLayout;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * A structure whose public fields have a native image. Sequential: C's layout in declaration order.
 * Explicit: fields with the same @FieldLayout ordinal share one slot (a union), slots in ordinal
 * order, each aligned to its most aligned member and as wide as its widest.
 */
public abstract class CStructure {
    private int align = 1;

    private List<Field> fields() {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = getClass(); c != CStructure.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field f : c.getDeclaredFields())
                if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers()))
                    own.add(f);
            fields.addAll(0, own);
        }
        return fields;
    }

    private List<List<Field>> slots() {
        boolean explicit = getClass().getAnnotation(StructLayout.class).layout() == LayoutKind.Explicit;
        TreeMap<Integer, List<Field>> slots = new TreeMap<>();
        for (Field f : fields())
            slots.computeIfAbsent(explicit ? f.getAnnotation(FieldLayout.class).ordinal() : slots.size(),
                    k -> new ArrayList<>()).add(f);
        return new ArrayList<>(slots.values());
    }

    /** The size of the native image. */
    public int size() {
        return walk(null, 0, null, false);
    }

    /**
     * Lays the structure out at p + base and returns its size: with p null it only measures, else
     * it writes the native image (keeping what it points to in keep) or reads it back.
     */
    private int walk(Pointer p, long base, List<Object> keep, boolean write) {
        try {
            int offset = 0;
            align = 1;
            for (List<Field> slot : slots()) {
                int size = 0, slotAlign = 1;
                for (Field f : slot) {
                    int[] m = measure(f.getType(), f.get(this));
                    size = Math.max(size, m[0]);
                    slotAlign = Math.max(slotAlign, m[1]);
                }
                offset = (offset + slotAlign - 1) / slotAlign * slotAlign;
                if (p != null && write) {
                    // A shared slot holds the first member, in declaration order, that holds a value.
                    p.setMemory(base + offset, size, (byte) 0);
                    for (Field f : slot)
                        if (holds(f.get(this))) {
                            put(p, base + offset, f.getType(), f.get(this), wide(f), keep);
                            break;
                        }
                } else if (p != null) {
                    for (Field f : slot)
                        f.set(this, get(p, base + offset, f.getType(), f.get(this), wide(f)));
                }
                offset += size;
                align = Math.max(align, slotAlign);
            }
            return (offset + align - 1) / align * align;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean wide(Field f) {
        FieldLayout layout = f.getAnnotation(FieldLayout.class);
        return layout != null && layout.charSet() == CharSet.Unicode;
    }

    private static boolean holds(Object value) throws IllegalAccessException {
        if (value instanceof Number)
            return ((Number) value).doubleValue() != 0;
        if (value instanceof CStructure) {
            for (Field f : ((CStructure) value).fields())
                if (holds(f.get(value)))
                    return true;
            return false;
        }
        if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++)
                if (holds(Array.get(value, i)))
                    return true;
            return false;
        }
        return value != null;
    }

    /** {size, alignment} of a value of the type: pointers for strings, IntPtr and interfaces. */
    static int[] measure(Class<?> type, Object value) {
        if (type.isArray()) {
            int size = 0, align = 1;
            for (int i = 0; i < Array.getLength(value); i++) {
                int[] m = measure(type.getComponentType(), Array.get(value, i));
                size += m[0];
                align = m[1];
            }
            return new int[] { size, align };
        }
        if (value instanceof CStructure) {
            CStructure s = (CStructure) value;
            return new int[] { s.size(), s.align };
        }
        int size = type.isPrimitive() ? Native.getNativeSize(type) : Native.POINTER_SIZE;
        return new int[] { size, size };
    }

    /** A NUL-ended copy of s: UTF-16 with 2-byte units when wide, else the platform's bytes. */
    static Memory string(String s, boolean wide) {
        byte[] bytes = (s + "\0").getBytes(wide ? StandardCharsets.UTF_16LE : Charset.defaultCharset());
        Memory m = new Memory(bytes.length);
        m.write(0, bytes, 0, bytes.length);
        return m;
    }

    static void put(Pointer p, long offset, Class<?> type, Object value, boolean wide, List<Object> keep) {
        if (type.isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                Object element = Array.get(value, i);
                put(p, offset, type.getComponentType(), element, wide, keep);
                offset += measure(type.getComponentType(), element)[0];
            }
        } else if (value instanceof CStructure) {
            ((CStructure) value).walk(p, offset, keep, true);
        } else if (value instanceof String) {
            Memory m = string((String) value, wide);
            keep.add(m);
            p.setPointer(offset, m);
        } else if (value instanceof IntPtr) {
            keep.add(value);
            p.setPointer(offset, ((IntPtr) value).pointer);
        } else if (value instanceof Byte) {
            p.setByte(offset, (Byte) value);
        } else if (value instanceof Short) {
            p.setShort(offset, (Short) value);
        } else if (value instanceof Integer) {
            p.setInt(offset, (Integer) value);
        } else if (value instanceof Long) {
            p.setLong(offset, (Long) value);
        } else if (value instanceof Double) {
            p.setDouble(offset, (Double) value);
        }
    }

    /** Reads a value of the type at p + offset; arrays and structures are filled in place. */
    static Object get(Pointer p, long offset, Class<?> type, Object old, boolean wide) {
        if (type.isArray()) {
            for (int i = 0; i < Array.getLength(old); i++) {
                Object element = Array.get(old, i);
                Array.set(old, i, get(p, offset, type.getComponentType(), element, wide));
                offset += measure(type.getComponentType(), element)[0];
            }
            return old;
        }
        if (old instanceof CStructure) {
            ((CStructure) old).walk(p, offset, null, false);
            return old;
        }
        if (type == String.class) {
            Pointer s = p.getPointer(offset);
            if (s == null || !wide)
                return s == null ? null : s.getString(0);
            int n = 0;
            while (s.getShort(2L * n) != 0)
                n++;
            return new String(s.getByteArray(0, 2 * n), StandardCharsets.UTF_16LE);
        }
        if (type == IntPtr.class) {
            Pointer q = p.getPointer(offset);
            return q == null ? null : new IntPtr(q);
        }
        if (type == byte.class)
            return p.getByte(offset);
        if (type == short.class)
            return p.getShort(offset);
        if (type == int.class)
            return p.getInt(offset);
        if (type == long.class)
            return p.getLong(offset);
        if (type == float.class)
            return p.getFloat(offset);
        if (type == double.class)
            return p.getDouble(offset);
        return old;
    }
}
