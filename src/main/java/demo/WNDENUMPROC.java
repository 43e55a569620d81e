/*
 * Callback handed to the window-enumeration calls: prints each window handle in hex, labelled by
 * which enumeration sent it.
 */
package demo;

import com.compose.jni.CCallback;
import com.compose.jni.annotation.CallingConvention;
import com.compose.jni.annotation.Function;

public class WNDENUMPROC extends CCallback
{
	@Function(convention=CallingConvention.Stdcall)
	public boolean EnumWindowsProc( int hwnd, int lParam)
	{
		String hwndStr = Integer.toHexString(hwnd);

		// Left-pads to eight hex digits, e.g. hwnd 0x1A2B gives "1a2b", length 4, case 4, so
		// "00001a2b".
		if( hwndStr.length() < 8 ){
			switch (8 - hwndStr.length()){
				case 1: hwndStr = "0"+hwndStr;break;
				case 2: hwndStr = "00"+hwndStr;break;
				case 3: hwndStr = "000"+hwndStr;break;
				case 4: hwndStr = "0000"+hwndStr;break;
				case 5: hwndStr = "00000"+hwndStr;break;
				case 6: hwndStr = "000000"+hwndStr;break;
				case 7: hwndStr = "0000000"+hwndStr;break;
			}
		}
		if( lParam == 1 ) //window
			System.out.println("EnumWindows: 0x"+hwndStr);
		else
			System.out.println("EnumDesktopWindows: 0x"+hwndStr);

		// Returning true lets the enumeration go on to the next window.
		return true;
	}
}
