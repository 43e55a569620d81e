/*
 * Native argument block for IDispatch.Invoke, laid out in order as two pointers then two counts;
 * the constructor starts it empty.
 */
package demo.com.compose.ole.system;

import com.compose.jni.CStructure;
import com.compose.jni.IntPtr;
import com.compose.jni.annotation.LayoutKind;
import com.compose.jni.annotation.StructLayout;

@StructLayout(layout=LayoutKind.Sequential)
public class DISPPARAMS extends CStructure{
	/**
	 * Arguments are stored last parameter first.
	 */
	public IntPtr rgvarg; // VARIANTARG* rgvarg;
	public IntPtr rgdispidNamedArgs; //DISPID* rgdispidNamedArgs; 
	public int    cArgs; //UINT cArgs;
	public int cNamedArgs; //UINT cNamedArgs;
	
	public DISPPARAMS(){
		rgvarg = null;
		rgdispidNamedArgs = null;
		cArgs = 0;
		cNamedArgs = 0;
	}
}
