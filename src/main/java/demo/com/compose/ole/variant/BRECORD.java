package demo.com.compose.ole.variant;

import com.compose.jni.CStructure;
import com.compose.jni.IntPtr;
import com.compose.jni.annotation.LayoutKind;
import com.compose.jni.annotation.StructLayout;

/**
 * Sequential layout keeps pvRecord first and pRecInfo second, in declaration order.
 */
@StructLayout(layout=LayoutKind.Sequential)
public class BRECORD extends CStructure{
    public IntPtr pvRecord;         // user decides format of this
    public IntPtr pRecInfo;         // IRecordInfo*, use new API to access this
}
