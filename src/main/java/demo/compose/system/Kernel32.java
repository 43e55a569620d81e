/*
 * Binds the kernel32 GetSystemTime entry point as a static native method with stdcall convention;
 * the caller passes a SYSTEMTIME that the call fills as output.
 */
package demo.compose.system;

import com.compose.jni.CNativeLibrary;
import com.compose.jni.annotation.CallingConvention;
import com.compose.jni.annotation.Function;
import com.compose.jni.annotation.ImportLibrary;
import com.compose.jni.annotation.Out;

import demo.SYSTEMTIME;

@ImportLibrary(libName = "kernel32")
public class Kernel32 extends CNativeLibrary
{

    /////////////////////////////////////////////////////////////  Static  /////

    static
    {
        // Java runs this initializer before the class's first static method call.
        bindMethodsOf(Kernel32.class);   // 最先被调用
    }

    //////////////////////////////////////////////////////////////  API  ////////

    @Function(entryPoint = "GetSystemTime", convention = CallingConvention.Stdcall)
    public native static void GetSystemTime(@Out SYSTEMTIME systemTime);

}
