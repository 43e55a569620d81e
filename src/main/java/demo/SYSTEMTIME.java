package demo;

import com.compose.jni.CStructure;
import com.compose.jni.annotation.LayoutKind;
import com.compose.jni.annotation.StructLayout;

/**
 * The Win32 SYSTEMTIME filled by Kernel32.GetSystemTime, fields in Win32 order.
 */
@StructLayout(layout=LayoutKind.Sequential)
public class SYSTEMTIME extends CStructure
{
    public short wYear;
    public short wMonth;
    public short wDayOfWeek;
    public short wDay;
    public short wHour;
    public short wMinute;
    public short wSecond;
    public short wMilliseconds;
}
