/*
 * Fixed interface ID that IUnknown requests by default when creating or querying.
 */
package demo.com.compose.ole.guid;

public class UnknownIID extends IID {
	public UnknownIID() {
		Data1 = 0;
		Data2 = 0;
		Data3 = 0;
		Data4 = new byte[] { (byte) 0xC0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x46 };
	}
}
