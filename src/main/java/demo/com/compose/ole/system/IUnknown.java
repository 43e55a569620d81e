/*
 * Wraps a COM interface pointer: the constructors obtain one, by creating an object, querying
 * another wrapper or taking a raw value, and bind the native methods to it with the current
 * thread's ID, while the no-argument one leaves binding to subclasses. Subclasses reuse the
 * creation path with their own interface ID.
 */
package demo.com.compose.ole.system;

import com.compose.jni.CNativeInterface;
import com.compose.jni.annotation.CallingConvention;
import com.compose.jni.annotation.InterfaceFunction;

import demo.com.compose.ole.guid.IID;
import demo.com.compose.ole.guid.UnknownIID;

public class IUnknown extends CNativeInterface {
	private static UnknownIID iid = new UnknownIID();

	public IUnknown(IID clsid) {
		this(clsid, IUnknown.iid);
	}

	/**
	 * Succeeds only when CoCreateInstance returns 0 and writes a nonzero pointer; either failure
	 * ends in a RuntimeException.
	 */
	protected IUnknown(IID clsidIID, IID iid) {
		int pvObj[] = new int[1];

		// 5 = CLSCTX_INPROC_SERVER | CLSCTX_LOCAL_SERVER
		if (Ole32Lib.CoCreateInstance(clsidIID, 0, 5, iid, pvObj) == 0) 
			if (pvObj[0] != 0) {
				bindMethodsOf(pvObj[0],Thread.currentThread().getId());
				return;
			}
		throw new RuntimeException("CoCreateInstance Exception");
	}

	public IUnknown(IUnknown pUnknown) {
		int[] pInterface = new int[1];
		pUnknown.QueryInterface(iid, pInterface);
		bindMethodsOf(pInterface[0],Thread.currentThread().getId());
	}

	public IUnknown(int ptr) {
		bindMethodsOf(ptr,Thread.currentThread().getId());
	}

	protected IUnknown() { };

	@InterfaceFunction(ordinal = 0, convention = CallingConvention.Stdcall)
	public final native int QueryInterface(IID iid, int[] ppv);

	@InterfaceFunction(ordinal = 1, convention = CallingConvention.Stdcall)
	public final native int addRef();

	protected long getPeer(){
		return super.getPeer();
	}

	@InterfaceFunction(ordinal = 2, convention = CallingConvention.Stdcall)
	public final native int Release();

	/**
	 * Calls Release only while a peer is bound, then zeroes it, so a second call returns 0; a
	 * failing Release becomes a RuntimeException.
	 */
	public int release() {
		int rslt = 0;

		if( getPeer() != 0 ){
			try {
				rslt = Release();	
			} catch (Exception e) {
				throw new RuntimeException("Release error for ptr: "+ getPeer());
			}
			setPeer(0);
		}
		return rslt;
	}
}
