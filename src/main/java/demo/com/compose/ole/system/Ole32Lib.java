/*
 * Binds static natives to ole32 entry points once, in the static initializer, so the first use of
 * the class loads them. Each returns an HRESULT as an int, which callers treat as success when 0,
 * and passes results back through @Out parameters: an IID filled in place or a one-element array.
 */
package demo.com.compose.ole.system;

import com.compose.jni.CNativeLibrary;
import com.compose.jni.annotation.CallingConvention;
import com.compose.jni.annotation.CharSet;
import com.compose.jni.annotation.Function;
import com.compose.jni.annotation.ImportLibrary;
import com.compose.jni.annotation.In;
import com.compose.jni.annotation.MarshalAs;
import com.compose.jni.annotation.NativeType;
import com.compose.jni.annotation.Out;

import demo.com.compose.ole.guid.IID;

@ImportLibrary(libName="ole32" )
public class Ole32Lib extends CNativeLibrary {
	static { 
		bindMethodsOf(Ole32Lib.class);
	}
	@Function(entryPoint="CLSIDFromString", charSet = CharSet.Unicode, convention=CallingConvention.Stdcall)
	public static native int CLSIDFromString(@In String lpsz, @Out IID pclsid);

	@Function(entryPoint="StringFromCLSID", charSet = CharSet.Unicode, convention=CallingConvention.Stdcall)
	public static native int StringFromCLSID(@In IID clsid, @Out @MarshalAs(nativeType=NativeType.LPWStr) String[] ppwsz);

	@Function(entryPoint="ProgIDFromCLSID", charSet = CharSet.Unicode, convention=CallingConvention.Stdcall)
	public static native int ProgIDFromCLSID(@In IID clsid, @Out @MarshalAs(nativeType=NativeType.LPWStr) String[] ppwsz);

	@Function(entryPoint="CLSIDFromProgID", charSet = CharSet.Unicode, convention=CallingConvention.Stdcall)
	public static native int CLSIDFromProgID(@In String lpsz, @Out IID pclsid);

	/**
	 * A pUnkOuter of 0 means the object is not aggregated; the interface pointer lands in ppv[0].
	 */
	@Function(entryPoint="CoCreateInstance", convention=CallingConvention.Stdcall)
	public static native int CoCreateInstance(@In IID rclsid, /*in*/int pUnkOuter, /*in*/int dwClsContext, @In IID riid, /*out*/@Out int[] ppv);

}
