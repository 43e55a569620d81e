package demo.com.compose.ole.system;

import com.compose.jni.CStructure;
import com.compose.jni.annotation.LayoutKind;
import com.compose.jni.annotation.StructLayout;

/**
 * Field order mirrors the native EXCEPINFO struct, and pointer slots held as int assume 4-byte
 * pointers.
 */
@StructLayout(layout=LayoutKind.Sequential)
public class ExcepInfo extends CStructure
{		
	public short   wCode; //WORD wCode; 
	public short   wReserved; //WORD wReserved; 
	public String  bstrSource;  //BSTR bstrSource; 
	public String  bstrDescription; //BSTR bstrDescription; 
	public String  bstrHelpFile; //BSTR bstrHelpFile; 
	public int     dwHelpContext; //DWORD dwHelpContext; 
	public int pvReserved; //PVOID pvReserved; 
	
	/**
	 * Occupies the slot before scode and must stay in place so scode lands at its native offset.
	 */
	public int pad;
	public int scode; // SCODE scode;

	public ExcepInfo(){
		wCode = 0;
		wReserved = 0;
		bstrSource = null;
		bstrDescription = null;
		bstrHelpFile = null;
		dwHelpContext = 0;
		pvReserved = 0;
		scode = 0;
	}
}
