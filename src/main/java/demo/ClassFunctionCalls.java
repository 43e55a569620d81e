/*
 * Drives a COM object by late binding: resolves a class ID from the ProgID, creates the object
 * behind an IDispatch wrapper, looks up dispatch IDs by name, then invokes twice, first setting
 * the text property and then calling Method0. One DISPPARAMS is reused, so each call resets its
 * counts and argument block; each checked failure prints the HRESULT and releases the object
 * before returning.
 */
package demo;

import com.compose.jni.IntPtr;
import com.compose.jni.marshal.Marshal;

import demo.com.compose.ole.guid.GUID_NULL;
import demo.com.compose.ole.guid.IID;
import demo.com.compose.ole.system.DISPPARAMS;
import demo.com.compose.ole.system.IDispatch;
import demo.com.compose.ole.system.Ole32Lib;
import demo.com.compose.ole.variant.VARTYPE;
import demo.com.compose.ole.variant.Variant;

public class ClassFunctionCalls implements Runnable
{
	/**
	 * Passed as the reserved riid argument of every GetIDsOfNames and Invoke call here.
	 */
	public static GUID_NULL guid_null = new GUID_NULL();
	static Class classHolder = null;

	public void run() {
		IID clsid = new IID();
		Ole32Lib.CLSIDFromProgID(JAVACOM_JPINVOKETEST_PROGID, clsid);

		String[] strClsid = new String[1];
		System.out.println("Call StringFromCLSID");
		Ole32Lib.StringFromCLSID(clsid, strClsid);
		System.out.println("CLSID for " + JAVACOM_JPINVOKETEST_PROGID + " is "
				+ strClsid[0]);

		//
		// Obtain IDispatch interface of class
		//
		int[] funcID = new int[1];
		int[] puArgErr = new int[1];
		funcID[0] = 0;
		IDispatch jpInvokeTest = new IDispatch(clsid);
		String[] strFunc = new String[1];
		strFunc[0] = "text";
		jpInvokeTest.GetIDsOfNames(guid_null, strFunc, 1, 0, funcID);
		Variant TextVar = new Variant();
		Variant boolVar = new Variant();

		TextVar.v.vt = VARTYPE.VT_BSTR;
		TextVar.v.bstrVal = "The text to set the property";

		DISPPARAMS DispParams = new DISPPARAMS();
		DispParams.cArgs = 1;		// 1 argument
		DispParams.cNamedArgs = 1;	// and it is a named argument
		DispParams.rgdispidNamedArgs = new IntPtr();

		//
		// specify the function ID of the desired argument named location
		//
		Marshal.copy(new int[] { DISPID_PROPERTYPUT },0, DispParams.rgdispidNamedArgs, 1);

		//
		//Specify the arguments and their types
		//
		DispParams.rgvarg = new IntPtr();
		// Writes TextVar into the native argument block, where Invoke reads the value to set.
		Marshal.copy(TextVar,DispParams.rgvarg);
		System.out.println("Set the property 'text' to \""+ TextVar.v.bstrVal+"\"");
		int hresult = jpInvokeTest.Invoke(funcID[0],guid_null,0,DISPATCH_PROPERTYPUT,DispParams,null,null,null);
		if( hresult != 0 ){
			System.out.println("COM Error: "+ hresult);
			jpInvokeTest.release();
			return;
		}
		//
		//Call function
		//
		Variant returnVal = new Variant();
		returnVal.v.vt = VARTYPE.VT_NULL;
		// Native buffer sized from one Variant; Invoke writes the method result into it, and it is
		// copied back after the call.
		IntPtr pReturnVal = new IntPtr(Marshal.sizeOf(new Variant()));
		strFunc = new String[1];
		strFunc[0] = "Method0";
		hresult = jpInvokeTest.GetIDsOfNames(guid_null, strFunc, 1, 0, funcID);
		if( hresult != 0 ){
			System.out.println("COM Error: "+ hresult);
			jpInvokeTest.release();
			return;
		}
		// The method call takes positional arguments only, so the property-put named-argument list
		// is dropped; otherwise Invoke would treat an argument as named.
		DispParams.cNamedArgs = 0;
		DispParams.rgdispidNamedArgs = null;
		DispParams.cArgs = 2;		// 2 arguments
		TextVar.v.vt = VARTYPE.VT_I4;
		TextVar.v.lVal = 1;
		boolVar.v.vt = VARTYPE.VT_BYREF | VARTYPE.VT_BOOL;
		boolVar.v.pboolVal = new IntPtr(Marshal.sizeOf(int.class));
		DispParams.rgvarg = new IntPtr();
		// COM reads rgvarg in reverse, so with boolVar copied first and TextVar appended, the
		// integer 1 becomes the method's first parameter and the by-reference bool its second.
		Marshal.copy(boolVar, DispParams.rgvarg);
		Marshal.append(TextVar, DispParams.rgvarg);
		hresult = jpInvokeTest.Invoke(funcID[0],guid_null,0,DISPATCH_METHOD,DispParams,pReturnVal,null,puArgErr);

		if( hresult != 0 ){
			System.out.println("COM Error: "+ hresult);
			jpInvokeTest.release();
			return;
		}

		Marshal.copy(pReturnVal,returnVal);
		if( returnVal.v.vt == VARTYPE.VT_BSTR )
			System.out.println("Returned Value: \""+returnVal.v.bstrVal+"\"");
		jpInvokeTest.release();
	}
	static final String JAVACOM_JPINVOKETEST_PROGID = "JinvokeTest.JPInvokeTest";
	static final short DISPATCH_METHOD = 0x1;
	static final short DISPATCH_PROPERTYPUT = 0x4;
	/**
	 * Dispatch ID that marks the single argument of a property put as the new value.
	 */
	static final int DISPID_PROPERTYPUT = -3;
}
