package demo.com.compose.ole.variant;

/*
 *  VARENUM usage key,
 *
 *  [V] - may appear in a VARIANT
 *  [T] - may appear in a TYPEDESC
 *  [P] - may appear in an OLE property set
 *  [S] - may appear in a Safe Array
 *
 *
 *      VT_EMPTY        [V]   [P]     nothing
 *      VT_NULL         [V]   [P]     SQL style Null
 *      VT_I2           [V][T][P][S]  2 byte signed int
 *      VT_I4           [V][T][P][S]  4 byte signed int
 *      VT_R4           [V][T][P][S]  4 byte real
 *      VT_R8           [V][T][P][S]  8 byte real
 *      VT_CY           [V][T][P][S]  currency
 *      VT_DATE         [V][T][P][S]  date
 *      VT_BSTR         [V][T][P][S]  OLE Automation string
 *      VT_DISPATCH     [V][T]   [S]  IDispatch *
 *      VT_ERROR        [V][T][P][S]  SCODE
 *      VT_BOOL         [V][T][P][S]  True=-1, False=0
 *      VT_VARIANT      [V][T][P][S]  VARIANT *
 *      VT_UNKNOWN      [V][T]   [S]  IUnknown *
 *      VT_DECIMAL      [V][T]   [S]  16 byte fixed point
 *      VT_RECORD       [V]   [P][S]  user defined type
 *      VT_I1           [V][T][P][s]  signed char
 *      VT_UI1          [V][T][P][S]  unsigned char
 *      VT_UI2          [V][T][P][S]  unsigned short
 *      VT_UI4          [V][T][P][S]  4 byte unsigned int
 *      VT_I8              [T][P]     signed 64-bit int
 *      VT_UI8             [T][P]     unsigned 64-bit int
 *      VT_INT          [V][T][P][S]  signed machine int
 *      VT_UINT         [V][T]   [S]  unsigned machine int
 *      VT_VOID            [T]        C style void
 *      VT_HRESULT         [T]        Standard return type
 *      VT_PTR             [T]        pointer type
 *      VT_SAFEARRAY       [T]        (use VT_ARRAY in VARIANT)
 *      VT_CARRAY          [T]        C style array
 *      VT_USERDEFINED     [T]        user defined type
 *      VT_LPSTR           [T][P]     null terminated string
 *      VT_LPWSTR          [T][P]     wide null terminated string
 *      VT_FILETIME           [P]     FILETIME
 *      VT_BLOB               [P]     Length prefixed bytes
 *      VT_STREAM             [P]     Name of the stream follows
 *      VT_STORAGE            [P]     Name of the storage follows
 *      VT_STREAMED_OBJECT    [P]     Stream contains an object
 *      VT_STORED_OBJECT      [P]     Storage contains an object
 *      VT_BLOB_OBJECT        [P]     Blob contains an object
 *      VT_CF                 [P]     Clipboard format
 *      VT_CLSID              [P]     A Class ID
 *      VT_BSTR_BLOB                  Reserved for system use
 */
public interface VARTYPE {
    /**
     * Base type codes fit in the low 12 bits. The flag constants further down sit above them and
     * are OR'd in.
     */
    static final short VT_EMPTY    = 0;
    static final short VT_NULL     = 1;
    static final short VT_I2       = 2;
    static final short VT_I4       = 3;
    static final short VT_R4       = 4;
    static final short VT_R8       = 5;
    static final short VT_CY       = 6;
    static final short VT_DATE     = 7;
    static final short VT_BSTR     = 8;
    static final short VT_DISPATCH = 9;
    static final short VT_ERROR    = 10;
    static final short VT_BOOL     = 11;
    static final short VT_VARIANT  = 12;
    static final short VT_UNKNOWN  = 13;
    static final short VT_DECIMAL  = 14;
    /**
     * No constant is defined for 15; the codes go from VT_DECIMAL 14 to VT_I1 16.
     */
    static final short VT_I1       = 16;
    static final short VT_UI1      = 17;
    static final short VT_UI2      = 18;
    static final short VT_UI4      = 19;
    static final short VT_I8       = 20;
    static final short VT_UI8      = 21;
    static final short VT_INT      = 22;
    static final short VT_UINT     = 23;
    static final short VT_VOID     = 24;
    static final short VT_HRESULT  = 25;
    static final short VT_PTR      = 26;
    /**
     * VT_SAFEARRAY is used in type descriptions. A VARIANT marks arrays with the VT_ARRAY bit
     * instead.
     */
    static final short VT_SAFEARRAY = 27;
    static final short VT_CARRAY   = 28;
    static final short VT_USERDEFINED = 29;
    static final short VT_LPSTR    = 30;
    static final short VT_LPWSTR   = 31;

    /**
     * Codes 32 to 35 have no constant here.
     */
    static final short VT_RECORD   = 36;

    /**
     * The types that appear only in property sets start at 64, as in the key above.
     */
    static final short VT_FILETIME = 64;
    static final short VT_BLOB     = 65;
    static final short VT_STREAM   = 66;
    static final short VT_STORAGE  = 67;
    static final short VT_STREAMED_OBJECT = 68;
    static final short VT_STORED_OBJECT = 69;
    static final short VT_BLOB_OBJECT = 70;
    static final short VT_CF       = 71;
    static final short VT_CLSID    = 72;

    /**
     * This has the same value as VT_TYPEMASK, the largest code that fits below the flag bits.
     */
    static final short VT_BSTR_BLOB = 0xfff;

    // This bit is OR'd into the type when the type is for an array of values.
    static final short VT_VECTOR   = 0x1000;


    // This bit is OR'd into the type when the type is for an array of
    // variants.
    static final short VT_ARRAY    = 0x2000;

    // This bit is OR'd into the type when the corresponding value is being
    // passed byref.
    static final short VT_BYREF    = 0x4000;

    // This bit is OR'd into the type when the corresponding value is in a
    // reserved location that can be used to pass a value as long as it
    // is accompanied with VT_RESERVED in the 'vt' of another arg.
    static final short VT_RESERVED = (short)0x8000;


    /**
     * The casts turn 0x8000 into -32768 and 0xffff into -1, so compare flags with & rather than <
     * or >. VT_ILLEGAL has every bit set, flag bits included.
     */
    static final short VT_ILLEGAL  = (short)0xffff;
    static final short VT_ILLEGALMASKED   = 0xfff;
    /**
     * vt & VT_TYPEMASK drops the flag bits. For example, VT_BYREF|VT_I4 is 0x4003, and masking it
     * gives 3, which is VT_I4.
     */
    static final short VT_TYPEMASK = 0xfff;
}
