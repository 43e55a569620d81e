/*
 * Holds a currency value as two Java long fields, Lo then Hi, laid out in sequence for native
 * marshaling.
 */
package demo.com.compose.ole.variant;

import com.compose.jni.CStructure;
import com.compose.jni.annotation.LayoutKind;
import com.compose.jni.annotation.StructLayout;

@StructLayout(layout = LayoutKind.Sequential)
public class CY extends CStructure
{

    /////////////////////////////////////  Fields

    public long Lo = 0;
    public long Hi = 0;

    public CY()
    {

    }
}
