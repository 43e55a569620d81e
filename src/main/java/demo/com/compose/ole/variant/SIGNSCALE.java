/*
 * Packs one scale byte followed by one sign byte in sequence; both start at zero when constructed.
 */
package demo.com.compose.ole.variant;

import com.compose.jni.CStructure;
import com.compose.jni.annotation.LayoutKind;
import com.compose.jni.annotation.StructLayout;

@StructLayout(layout=LayoutKind.Sequential)
public class SIGNSCALE extends CStructure
{
    public byte scale = 0;
    public byte sign = 0;
    public SIGNSCALE()
    {
    }

}
