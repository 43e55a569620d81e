// Part of the stand-in for the com.compose.jni binding library (stubs/): only what this project uses.
// Each bound Java native method is registered (libjnibind, stubs/native/jnibind.c) with a native
// entry that hands its arguments to dispatch(), which makes the native call through JNA.
package com.compose.jni;

import java.lang.invoke.MethodType;
import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.compose.jni.annotation.CharSet;
import com.compose.jni.annotation.Function;
import com.compose.jni.annotation.ImportLibrary;
import com.compose.jni.annotation.InterfaceFunction;
import com.compose.jni.annotation.MarshalAs;
import com.compose.jni.annotation.NativeType;
import com.compose.jni.annotation.Out;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;

public class CNativeLoader {
    static {
        System.loadLibrary("jnibind");
    }

    private static final List<Method> methods = new ArrayList<>();
    private static final Set<Class<?>> bound = new HashSet<>();
    /** Held for good: JNA closes a library whose NativeLibrary is collected, and its state goes with it. */
    private static final Map<String, NativeLibrary> libraries = new ConcurrentHashMap<>();

    private static native void register(Class<?> c, String name, String signature, int id);

    /** Initialises COM for the process. */
    public static void OleActivate() {
        library("ole32").getFunction("CoInitializeEx").invoke(int.class, new Object[] { null, 0 });
    }

    private static NativeLibrary library(String name) {
        return libraries.computeIfAbsent(name, NativeLibrary::getInstance);
    }

    /** Registers the bound native methods of c and of its superclasses. */
    static synchronized void bind(Class<?> c) {
        for (; c != null && bound.add(c); c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (Modifier.isNative(m.getModifiers())
                        && (m.isAnnotationPresent(Function.class) || m.isAnnotationPresent(InterfaceFunction.class))) {
                    methods.add(m);
                    register(c, m.getName(),
                            MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString(),
                            methods.size() - 1);
                }
    }

    /**
     * Called by the native entry of method id: prims holds the raw bits of the primitive arguments,
     * refs the others. A primitive result goes back as a Long of its raw bits.
     */
    static Object dispatch(int id, Object self, long[] prims, Object[] refs) {
        Method m = methods.get(id);
        Function function = m.getAnnotation(Function.class);
        InterfaceFunction slot = m.getAnnotation(InterfaceFunction.class);
        CharSet charSet = function != null ? function.charSet() : slot.charSet();
        List<Object> args = new ArrayList<>(), keep = new ArrayList<>();
        List<Runnable> after = new ArrayList<>();
        com.sun.jna.Function target;
        if (slot != null) {
            Pointer peer = new Pointer(((CNativeInterface) self).getPeer());
            args.add(peer);
            target = com.sun.jna.Function.getFunction(peer.getPointer(0).getPointer((long) Native.POINTER_SIZE * slot.ordinal()));
        } else {
            String lib = m.getDeclaringClass().getAnnotation(ImportLibrary.class).libName();
            target = library(lib).getFunction(function.entryPoint());
        }
        Class<?>[] types = m.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            Object value = refs[i];
            MarshalAs as = m.getParameters()[i].getAnnotation(MarshalAs.class);
            boolean wide = as != null ? as.nativeType() == NativeType.LPWStr : charSet == CharSet.Unicode;
            if (type.isPrimitive())
                args.add(primitive(type, prims[i]));
            else if (value == null)
                args.add(null);
            else if (value instanceof String)
                args.add(CStructure.string((String) value, wide));
            else if (value instanceof CCallback)
                args.add(((CCallback) value).proxy);
            else if (value instanceof IntPtr)
                args.add(((IntPtr) value).pointer);
            else {
                // Structures and arrays go by pointer to their native image; arrays, and @Out
                // structures, are read back after the call.
                Memory image = new Memory(CStructure.measure(type, value)[0] + 1L);
                image.clear();
                CStructure.put(image, 0, type, value, wide, keep);
                args.add(image);
                if (type.isArray() || m.getParameters()[i].isAnnotationPresent(Out.class))
                    after.add(() -> CStructure.get(image, 0, type, value, wide));
            }
        }
        Class<?> returns = m.getReturnType();
        Object result = target.invoke(returns == byte[].class ? Pointer.class : returns, args.toArray());
        Reference.reachabilityFence(keep);
        after.forEach(Runnable::run);
        if (returns == byte[].class) {
            Pointer text = (Pointer) result;
            return text == null ? null : text.getByteArray(0, (int) text.indexOf(0, (byte) 0));
        }
        if (returns == double.class)
            return Double.doubleToRawLongBits((Double) result);
        if (returns == boolean.class)
            return (Boolean) result ? 1L : 0L;
        return result;
    }

    private static Object primitive(Class<?> type, long raw) {
        if (type == double.class)
            return Double.longBitsToDouble(raw);
        if (type == long.class)
            return raw;
        if (type == short.class)
            return (short) raw;
        return (int) raw;
    }
}
