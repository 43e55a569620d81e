// Part of the stand-in for the com.compose.jni binding library (stubs/): only what this project uses.
package com.compose.jni;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.compose.jni.annotation.Function;
import com.sun.jna.CallbackProxy;

/**
 * Passed as an argument, a native function pointer that calls the subclass's @Function method. It
 * stays valid as long as this object lives.
 */
public abstract class CCallback {
    final CallbackProxy proxy;

    protected CCallback() {
        Method method = null;
        for (Method m : getClass().getMethods())
            if (m.isAnnotationPresent(Function.class))
                method = m;
        Method target = method;
        proxy = new CallbackProxy() {
            public Object callback(Object[] args) {
                try {
                    return target.invoke(CCallback.this, args);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException(e);
                }
            }

            public Class<?>[] getParameterTypes() {
                return target.getParameterTypes();
            }

            public Class<?> getReturnType() {
                return target.getReturnType();
            }
        };
    }
}
