/*
 * Wraps a COM object's IDispatch interface, either creating a new object for a class ID or
 * querying one from an existing IUnknown, and binds its native methods by vtable slot.
 * GetIDsOfNames turns member names into the dispatch IDs that Invoke takes, so lookups come first.
 */
package demo.com.compose.ole.system;

import com.compose.jni.IntPtr;
import com.compose.jni.annotation.CallingConvention;
import com.compose.jni.annotation.CharSet;
import com.compose.jni.annotation.InterfaceFunction;

import demo.com.compose.ole.guid.DispatchIID;
import demo.com.compose.ole.guid.IID;

public class IDispatch extends IUnknown{
	private static IID iid = new DispatchIID();

	public IDispatch(IID clsid) {
		super(clsid, IDispatch.iid);
	}

	/**
	 * Binds only when QueryInterface returns 0; on any other HRESULT the wrapper is left unbound.
	 */
	public IDispatch(IUnknown pUnknown) {
		int[] pInterface = new int[1];

		if (pUnknown.QueryInterface(iid, pInterface) == 0) {
			bindMethodsOf(pInterface[0], Thread.currentThread().getId());
		}
	}

	/**
	 * Ordinals 3 to 6 follow the three IUnknown slots 0 to 2.
	 */
	@InterfaceFunction(ordinal = 3, convention = CallingConvention.Stdcall)
	private native int GetTypeInfoCount(int[] pctinfo);

	@InterfaceFunction(ordinal = 4, charSet = CharSet.Unicode, convention = CallingConvention.Stdcall)
	private native int GetTypeInfo(int iTInfo, int lcid, int[] ppTInfo);

	@InterfaceFunction(ordinal = 5, charSet = CharSet.Unicode, convention = CallingConvention.Stdcall)
	public native int GetIDsOfNames(IID riid, String[] rgszNames, int cNames,int lcid, int[] rgDispId);

	@InterfaceFunction(ordinal = 6, charSet = CharSet.Unicode, convention = CallingConvention.Stdcall)
	public native int Invoke(int dispidMember, IID riid, int lcid, short wFlags,DISPPARAMS pDispParams, IntPtr pVarResult, ExcepInfo[] pExcepInfo,int[] puArgErr);
}
