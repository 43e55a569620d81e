/*
 * Checks the COM path of the demo against the class registered under PROGID. The checks cover
 * resolving its CLSID and converting it to text and back, reference counting across
 * QueryInterface, refused classes and names, the VARIANT union's native image, and calls to
 * Method0 through IDispatch.Invoke. COM is initialised once for the test class before any of these
 * calls, and clsid() fails whichever test uses it if the ProgID is not registered.
 */
package demo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.compose.jni.CNativeLoader;
import com.compose.jni.IntPtr;
import com.compose.jni.marshal.Marshal;

import demo.com.compose.ole.guid.GUID_NULL;
import demo.com.compose.ole.guid.IID;
import demo.com.compose.ole.system.DISPPARAMS;
import demo.com.compose.ole.system.IDispatch;
import demo.com.compose.ole.system.IUnknown;
import demo.com.compose.ole.system.Ole32Lib;
import demo.com.compose.ole.variant.DISPFLAGS;
import demo.com.compose.ole.variant.SIGNSCALE;
import demo.com.compose.ole.variant.VARTYPE;
import demo.com.compose.ole.variant.Variant;

class ClassFunctionCallsTest {
    private static final String PROGID = "JinvokeTest.JPInvokeTest";

    @BeforeAll
    static void activate() {
        // Calls CoInitializeEx with no reserved pointer and flags 0, so COM is ready before any
        // test resolves a CLSID or creates an object.
        CNativeLoader.OleActivate();
    }

    private static IID clsid() {
        IID clsid = new IID();
        // A result of 0 is S_OK; any failing HRESULT stops the test here.
        assertEquals(0, Ole32Lib.CLSIDFromProgID(PROGID, clsid));
        return clsid;
    }

    @Test
    void runSetsTheTextThenGetsItBackFromMethod0() {
        String out = Desktop.captured(() -> new ClassFunctionCalls().run());
        // The CLSID must be printed in braced, upper-case 8-4-4-4-12 hex form.
        assertTrue(out.matches("(?s).*CLSID for " + PROGID + " is \\{[0-9A-F]{8}(-[0-9A-F]{4}){3}-[0-9A-F]{12}}.*"), out);
        assertTrue(out.contains("Returned Value: \"The text to set the property\""), out);
        assertFalse(out.contains("COM Error"), out);
    }

    @Test
    void clsidStringAndProgIdLeadBackToTheClass() {
        IID clsid = clsid();
        // Each one-element array receives the string the call writes out.
        String[] text = new String[1];
        assertEquals(0, Ole32Lib.StringFromCLSID(clsid, text));
        IID back = new IID();
        assertEquals(0, Ole32Lib.CLSIDFromString(text[0], back));
        assertEquals(clsid.Data1, back.Data1);
        assertEquals(clsid.Data2, back.Data2);
        assertEquals(clsid.Data3, back.Data3);
        assertArrayEquals(clsid.Data4, back.Data4);
        String[] progId = new String[1];
        assertEquals(0, Ole32Lib.ProgIDFromCLSID(back, progId));
        assertEquals(PROGID, progId[0]);
    }

    @Test
    void queryInterfaceHandsOnTheSameCountedObject() {
        IUnknown unknown = new IUnknown(clsid());
        IDispatch dispatch = new IDispatch(unknown);
        // QueryInterface leaves two references, one for each wrapper, so an AddRef through either
        // gives 3 and the next, through the other, gives 4.
        assertEquals(3, dispatch.addRef());
        assertEquals(4, unknown.addRef());
        assertEquals(3, dispatch.release());
        assertEquals(0, dispatch.release());
        assertEquals(2, unknown.release());
    }

    @Test
    void unknownClassesAndNamesAreRefused() {
        // A fresh, unset IID names no class that can be created here.
        assertThrows(RuntimeException.class, () -> new IDispatch(new IID()));
        int[] id = new int[1];
        // 0x80020006 is DISP_E_UNKNOWNNAME, and the ID for the unknown name comes back as -1
        // (DISPID_UNKNOWN).
        assertEquals(0x80020006, new IDispatch(clsid()).GetIDsOfNames(new GUID_NULL(), new String[] { "nothing" }, 1, 0, id));
        assertEquals(-1, id[0]);
    }

    @Test
    void variantUnionIsWrittenAndReadBack() {
        Variant variant = new Variant();
        variant.v.vt = VARTYPE.VT_BSTR;
        variant.v.bstrVal = "round trip";
        IntPtr memory = new IntPtr();
        Marshal.copy(variant, memory);
        Variant back = new Variant();
        Marshal.copy(memory, back);
        assertEquals(24, Marshal.sizeOf(back));
        assertEquals(VARTYPE.VT_BSTR, back.v.vt);
        // vt and decVal.wReserved share the union's first bytes, so the type written through v
        // reads back through decVal.
        assertEquals(VARTYPE.VT_BSTR, back.decVal.wReserved);
        assertEquals("round trip", back.v.bstrVal);
    }

    @Test
    void method0WritesTheByReferenceBoolAndChecksArgumentTypes() {
        IDispatch dispatch = new IDispatch(clsid());
        int[] method0 = new int[1];
        assertEquals(0, dispatch.GetIDsOfNames(new GUID_NULL(), new String[] { "Method0" }, 1, 0, method0));
        Variant n = new Variant(), flag = new Variant();
        n.v.vt = VARTYPE.VT_I4;
        n.v.lVal = 1;
        flag.v.vt = VARTYPE.VT_BYREF | VARTYPE.VT_BOOL;
        // Four zeroed bytes for the callee to write the VARIANT_BOOL into.
        flag.v.pboolVal = new IntPtr(Marshal.sizeOf(int.class));
        DISPPARAMS params = new DISPPARAMS();
        params.cArgs = 2;
        params.rgvarg = new IntPtr();
        // rgvarg holds arguments last-first, so flag is the second parameter and n the first.
        Marshal.copy(flag, params.rgvarg);
        Marshal.append(n, params.rgvarg);
        int[] argErr = new int[1];
        assertEquals(0, dispatch.Invoke(method0[0], new GUID_NULL(), 0, DISPFLAGS.DISPATCH_METHOD, params, null, null, argErr));
        SIGNSCALE written = new SIGNSCALE();
        Marshal.copy(flag.v.pboolVal, written);
        // Both fields reading -1 shows every bit of the written value is set, which is the pattern
        // of VARIANT_TRUE.
        assertEquals(-1, written.scale);
        assertEquals(-1, written.sign);

        params.rgvarg = new IntPtr();
        Marshal.copy(flag, params.rgvarg);
        // Fresh memory holding the by-reference bool twice, so the first parameter gets the wrong
        // type.
        Marshal.append(flag, params.rgvarg);
        // 0x80020005 is DISP_E_TYPEMISMATCH; argErr receives the rgvarg index of the bad argument,
        // and index 1 is the first parameter.
        assertEquals(0x80020005, dispatch.Invoke(method0[0], new GUID_NULL(), 0, DISPFLAGS.DISPATCH_METHOD, params, null, null, argErr));
        assertEquals(1, argErr[0]);
    }
}
