/*
 * Native GUID structure whose Sequential layout keeps the int, the two shorts and the eight-byte
 * array in declared order; the constructor zeroes every field.
 */
package demo.com.compose.ole.guid;

import com.compose.jni.CStructure;
import com.compose.jni.annotation.LayoutKind;
import com.compose.jni.annotation.StructLayout;

@StructLayout(layout=LayoutKind.Sequential)
public class IID extends CStructure{
	public int Data1; 
    public short Data2; 
    public short Data3; 
    public byte[] Data4;
	public IID(){
		Data1 = 0;
		Data2 = 0;
		Data3 = 0;
		Data4 = new byte[8];
	}
}
