/*
 * Wraps three user32 entry points: an ANSI MessageBox and two window enumerations driven by a
 * CCallback, along with the int constants MessageBox uses. Callers build the style by OR-ing one
 * button set, one icon, one default button and one modality flag. They compare the returned int
 * with the ID constants to learn which button closed the box.
 */
package demo.compose.system;

import com.compose.jni.CCallback;
import com.compose.jni.CNativeLibrary;
import com.compose.jni.annotation.CallingConvention;
import com.compose.jni.annotation.CharSet;
import com.compose.jni.annotation.Function;
import com.compose.jni.annotation.ImportLibrary;
import com.compose.jni.annotation.In;

@ImportLibrary(libName = "user32")
public class User32 extends CNativeLibrary
{
    /*
     * MessageBox() return values and flags
     */
    public static final int IDOK                = 1;
    public static final int IDCANCEL            = 2;
    public static final int IDABORT             = 3;
    public static final int IDRETRY             = 4;
    public static final int IDIGNORE            = 5;
    public static final int IDYES               = 6;
    public static final int IDNO                = 7;
    public static final int IDCLOSE             = 8;
    public static final int IDHELP              = 9;

    /**
     * Button sets use the low hex digit, with values 0 to 5, so only one may be chosen.
     */
    public static final int MB_OK                       = 0x00000000;
    public static final int MB_OKCANCEL                 = 0x00000001;
    public static final int MB_ABORTRETRYIGNORE         = 0x00000002;
    public static final int MB_YESNOCANCEL              = 0x00000003;
    public static final int MB_YESNO                    = 0x00000004;
    public static final int MB_RETRYCANCEL              = 0x00000005;

    /**
     * Icons use the second hex digit; for example MB_YESNO | MB_ICONQUESTION is 0x4 | 0x20 = 0x24.
     */
    public static final int MB_ICONHAND                 = 0x00000010;
    public static final int MB_ICONQUESTION             = 0x00000020;
    public static final int MB_ICONEXCLAMATION          = 0x00000030;
    public static final int MB_ICONASTERISK             = 0x00000040;

    /**
     * These four names are aliases, so MB_ICONERROR and MB_ICONSTOP both equal 0x10, the same as
     * MB_ICONHAND.
     */
    public static final int MB_ICONWARNING              = MB_ICONEXCLAMATION;
    public static final int MB_ICONERROR                = MB_ICONHAND;

    public static final int MB_ICONINFORMATION          = MB_ICONASTERISK;
    public static final int MB_ICONSTOP                 = MB_ICONHAND;

    /**
     * The default-button choice uses the third hex digit; MB_DEFBUTTON2 | MB_YESNO gives 0x104,
     * which makes No the default.
     */
    public static final int MB_DEFBUTTON1               = 0x00000000;
    public static final int MB_DEFBUTTON2               = 0x00000100;
    public static final int MB_DEFBUTTON3               = 0x00000200;
    public static final int MB_DEFBUTTON4               = 0x00000300;

    /**
     * Modality values are 0, 0x1000 and 0x2000; MB_HELP at 0x4000 adds a Help button.
     */
    public static final int MB_APPLMODAL                = 0x00000000;
    public static final int MB_SYSTEMMODAL              = 0x00001000;
    public static final int MB_TASKMODAL                = 0x00002000;
    public static final int MB_HELP                     = 0x00004000; // Help Button

    public static final int MB_TOPMOST                  = 0x00040000;
    public static final int MB_RIGHT                    = 0x00080000;
    public static final int MB_RTLREADING               = 0x00100000;

    /////////////////////////////////////////////////////////////  Static  /////

    static
    {
        // Java runs this before MessageBox or either enumeration can be called.
        bindMethodsOf(User32.class);   // 最先被调用
    }

    //////////////////////////////////////////////////////////////  API  ////////

    @Function(entryPoint = "MessageBoxA", charSet = CharSet.Ansi, convention = CallingConvention.Stdcall)
    public native static int MessageBox(long hwnd, @In String lpText, @In String lpCaption, long style);

    /**
     * Calls the callback once per top-level window and passes lParam through; the boolean result
     * reports success.
     */
    @Function(entryPoint = "EnumWindows", convention = CallingConvention.Stdcall)
    public native static boolean EnumWindows(CCallback callback, int lParam);

    /**
     * Follows the same pattern as EnumWindows, but only for the windows of the desktop handle
     * given as an int.
     */
    @Function(entryPoint = "EnumDesktopWindows", convention = CallingConvention.Stdcall)
    public native static boolean EnumDesktopWindows(int hDesktop, CCallback callback, int lParam);

}
