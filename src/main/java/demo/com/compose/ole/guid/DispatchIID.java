/*
 * Fixed interface ID that IDispatch requests when creating its COM object.
 */
package demo.com.compose.ole.guid;

public class DispatchIID extends IID{
	public DispatchIID(){
		Data1 = 0x20400;
		Data2 = 0;
		Data3 = 0;
		Data4 = new byte[] {(byte)0xC0,0,0,0,0,0,0,0x46};
	}
}
