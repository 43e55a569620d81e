/*
 * Mirrors a DECIMAL value with explicit layout ordered by ordinal: a reserved short, a
 * sign-and-scale pair, then a two-element long array.
 */
package demo.com.compose.ole.variant;

import com.compose.jni.CStructure;
import com.compose.jni.annotation.FieldLayout;
import com.compose.jni.annotation.LayoutKind;
import com.compose.jni.annotation.StructLayout;

@StructLayout(layout=LayoutKind.Explicit)
public class DECIMAL extends CStructure
{
    @FieldLayout(ordinal= 0)
    public short wReserved = 0;  // must be 0
    @FieldLayout(ordinal= 1)
    public SIGNSCALE  sign_scale = new SIGNSCALE();
    @FieldLayout(ordinal= 2)
    public long[] Lo64 = new long[2];

}
