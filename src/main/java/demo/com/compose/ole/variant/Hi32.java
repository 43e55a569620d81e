/*
 * Two long fields, Lo32 then Mid32, laid out in sequence as one native structure.
 */
package demo.com.compose.ole.variant;

import com.compose.jni.CStructure;
import com.compose.jni.annotation.LayoutKind;
import com.compose.jni.annotation.StructLayout;

@StructLayout(layout=LayoutKind.Sequential)
public class Hi32 extends CStructure
{
    public long Lo32;
    public long Mid32;
}
