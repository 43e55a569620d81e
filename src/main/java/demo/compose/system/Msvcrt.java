/*
 * Exposes C runtime functions from msvcrt as static native methods: printf and scanf with ANSI
 * string marshaling, plus time, ctime, clock and sin. The class initializer runs the binding
 * before the first call.
 */
package demo.compose.system;

import com.compose.jni.CNativeLibrary;
import com.compose.jni.annotation.Function;
import com.compose.jni.annotation.ImportLibrary;
import com.compose.jni.annotation.In;
import com.compose.jni.annotation.MarshalAs;
import com.compose.jni.annotation.NativeType;
import com.compose.jni.annotation.Out;

@ImportLibrary(libName = "msvcrt")
public class Msvcrt extends CNativeLibrary
{
    /////////////////////////////////////////////////////////////  Static  /////

    static
    {
        // Java runs this before any of the native methods below can be invoked.
        bindMethodsOf(Msvcrt.class);   // 最先被调用
    }

    //////////////////////////////////////////////////////////////  API  ////////

    @Function(entryPoint = "printf")
    public static native int printf(@In @MarshalAs(nativeType = NativeType.LPStr) String  format, @In @MarshalAs(nativeType = NativeType.LPStr)String arg);

    @Function(entryPoint = "time")
    public native static int time( @In int timer );

    @Function(entryPoint = "sin")
    public native static double sin( @In double radians );

    /**
     * Takes the time value inside an int array and returns the formatted text as bytes.
     */
    @Function(entryPoint = "ctime")
    public native static byte[] ctime( @In int[] time );

    @Function(entryPoint = "scanf")
    public native static int scanf(@In @MarshalAs(nativeType = NativeType.LPStr) byte[] format, @Out @MarshalAs(nativeType = NativeType.LPStr) byte[] buffer);

    @Function(entryPoint = "clock")
    public native static int clock();

}
