package demo.com.compose.ole.variant;

import com.compose.jni.CStructure;
import com.compose.jni.annotation.FieldLayout;
import com.compose.jni.annotation.LayoutKind;
import com.compose.jni.annotation.StructLayout;

// VARIANT layout: the tagged value and the DECIMAL value share the same memory
@StructLayout(layout=LayoutKind.Explicit)
public class Variant extends CStructure
{

    @FieldLayout(ordinal= 0)
    public _Variant v = new _Variant();

    /**
     * This uses the same ordinal as v, so decVal.wReserved overlays v.vt. Writing decVal therefore
     * overwrites the type tag.
     */
    @FieldLayout(ordinal= 0)
    public DECIMAL decVal = new DECIMAL();


}
