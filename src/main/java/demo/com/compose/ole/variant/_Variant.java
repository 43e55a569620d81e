/*
 * Models the tagged body of an automation VARIANT. A type tag and three reserved shorts come
 * first, and every value field shares ordinal 4, so those fields overlay one another as a union.
 * Whoever fills the structure sets vt to a VARTYPE constant and writes only the matching value
 * field. Readers check vt before choosing which field to read. Variant overlays this whole
 * structure with a DECIMAL at ordinal 0.
 */
package demo.com.compose.ole.variant;

import com.compose.jni.CStructure;
import com.compose.jni.IntPtr;
import com.compose.jni.annotation.CharSet;
import com.compose.jni.annotation.FieldLayout;
import com.compose.jni.annotation.LayoutKind;
import com.compose.jni.annotation.StructLayout;

import demo.com.compose.ole.system.IDispatch;
import demo.com.compose.ole.system.IUnknown;

@StructLayout(layout=LayoutKind.Explicit)
public class _Variant extends CStructure
    {

        /**
         * Type tag from VARTYPE, which may have VT_BYREF, VT_ARRAY or VT_VECTOR OR'd in; for
         * example VT_BYREF | VT_I4 is 0x4000 | 3 = 0x4003, which selects plVal.
         */
        @FieldLayout(ordinal= 0)
        public short            vt = 0;
        /**
         * The reserved words stay zero and sit between the tag and the value union.
         */
        @FieldLayout(ordinal= 1)
        public short            wReserved1 = 0;
        @FieldLayout(ordinal= 2)
        public short            wReserved2 = 0;
        @FieldLayout(ordinal= 3)
        public short            wReserved3 = 0;
        /**
         * Ordinal 4 starts the value union, so writing any field here overwrites the bytes of the
         * others; setting lVal after bVal replaces bVal.
         */
        @FieldLayout(ordinal= 4)
        public long         lVal = 0;                    // VT_I4
        @FieldLayout(ordinal= 4)
        public byte         bVal = 0;
        @FieldLayout(ordinal= 4)
        public short         iVal = 0;
        @FieldLayout(ordinal= 4)
        public float        fltVal = 0.0f;
        @FieldLayout(ordinal= 4)
        public double         dblVal = 0.0D;
        /**
         * Holds VT_BOOL values, with True as -1 and False as 0; bool shares the same slot.
         */
        @FieldLayout(ordinal= 4)
        public short          boolVal = 0;
        @FieldLayout(ordinal= 4)
        public short          bool = 0;
        @FieldLayout(ordinal= 4)
        public long          scode = 0;
        @FieldLayout(ordinal= 4)
        public CY          cyVal = new CY();
        @FieldLayout(ordinal= 4)
        public double          date = 0.0D;
        /**
         * Marshaled as Unicode text for VT_BSTR; it starts as null.
         */
        @FieldLayout(ordinal= 4, charSet= CharSet.Unicode)
        public String        bstrVal = null;
        /**
         * Interface references for VT_UNKNOWN and VT_DISPATCH; they are null until assigned.
         */
        @FieldLayout(ordinal= 4)
        public IUnknown          punkVal = null;
        @FieldLayout(ordinal= 4)
        public IDispatch          pdispVal = null;
        /**
         * Array pointer, used when vt carries VT_ARRAY.
         */
        @FieldLayout(ordinal= 4)
        public IntPtr             parray = null;
        /**
         * The p-prefixed IntPtr fields are addresses used when vt includes VT_BYREF; the value
         * itself lives at that address, not in the union.
         */
        @FieldLayout(ordinal= 4)
        public IntPtr             pbVal = null;                   // VT_BYREF VT_UI1
        @FieldLayout(ordinal= 4)
        public IntPtr             piVal = null;                   // VT_BYREF VT_I2
        @FieldLayout(ordinal= 4)
        public IntPtr             plVal = null;                   // VT_BYREF VT_I4
        @FieldLayout(ordinal= 4)
        public IntPtr             pfltVal = null;                 // VT_BYREF VT_R4
        @FieldLayout(ordinal= 4)
        public IntPtr             pdblVal = null;                 // VT_BYREF VT_R8
        @FieldLayout(ordinal= 4)
        public IntPtr             pboolVal = null;                // VT_BYREF VT_BOOL
        @FieldLayout(ordinal= 4)
        public IntPtr             pbool = null;                   // VT_BYREF VT_BOOL    "Obsolete"
        @FieldLayout(ordinal= 4)
        public IntPtr             pscode = null;                  // VT_BYREF VT_ERROR
        @FieldLayout(ordinal= 4)
        public IntPtr             pcyVal = null;                  // VT_BYREF VT_CY
        @FieldLayout(ordinal= 4)
        public IntPtr             pdate = null;                   // VT_BYREF VT_DATE
        @FieldLayout(ordinal= 4)
        public IntPtr             pbstrVal = null;                // VT_BYREF VT_BSTR
        @FieldLayout(ordinal= 4)
        public IntPtr             ppunkVal = null;                // VT_BYREF VT_UNKNOWN
        @FieldLayout(ordinal= 4)
        public IntPtr             ppdispVal = null;               // VT_BYREF VT_DISPATCH
        @FieldLayout(ordinal= 4)
        public IntPtr             pparray = null;                 // VT_BYREF VT_ARRAY
        @FieldLayout(ordinal= 4)
        public IntPtr             pvarVal = null;                 // VT_BYREF VT_VARIANT
        /**
         * Untyped view of the same pointer slot, usable for any VT_BYREF case.
         */
        @FieldLayout(ordinal= 4)
        public IntPtr             byref = null;                   // Generic ByRef
        @FieldLayout(ordinal= 4)
        public byte         cVal = 0;                   // VT_I1
        @FieldLayout(ordinal= 4)
        public short          uiVal = 0;                      // VT_UI2
        @FieldLayout(ordinal= 4)
        public long         ulVal = 0;                      // VT_UI4
        /**
         * Java ints are signed, so uintVal reads as negative once the unsigned value exceeds
         * 2147483647.
         */
        @FieldLayout(ordinal= 4)
        public int         intVal = 0;                      // VT_INT
        @FieldLayout(ordinal= 4)
        public int         uintVal = 0;                     // VT_UINT
        @FieldLayout(ordinal= 4)
        public IntPtr             pdecVal = null;                 // VT_BYREF VT_DECIMAL
        @FieldLayout(ordinal= 4)
        public IntPtr             pcVal = null;                   // VT_BYREF VT_I1
        @FieldLayout(ordinal= 4)
        public IntPtr             puiVal = null;                  // VT_BYREF VT_UI2
        @FieldLayout(ordinal= 4)
        public IntPtr             pulVal = null;                  // VT_BYREF VT_UI4
        @FieldLayout(ordinal= 4)
        public IntPtr             pintVal = null;                 // VT_BYREF VT_INT
        @FieldLayout(ordinal= 4)
        public IntPtr             puintVal = null;                // VT_BYREF VT_UINT

        /**
         * VT_RECORD payload: a data pointer plus its record-info pointer, as declared in BRECORD.
         */
        @FieldLayout(ordinal= 4)
        public BRECORD        record = new BRECORD();

    }
