/* Types shared by the COM stand-ins of stubs/ (ole32.c, jinvoketest.c), laid out as on 64-bit Windows. */
#include <stdint.h>

typedef int32_t HRESULT;
typedef uint16_t WCHAR; /* UTF-16, 2-byte units as on Windows */

typedef struct {
    uint32_t Data1;
    uint16_t Data2, Data3;
    uint8_t Data4[8];
} GUID;

/*
 * Interface pointers are handed out in 32 bits (ppv), since the project keeps them in Java ints: the
 * objects live in the low 2 GiB.
 */
typedef struct IUnknown IUnknown;
struct IUnknown {
    const struct {
        HRESULT (*QueryInterface)(IUnknown *self, const GUID *iid, uint32_t *ppv);
        uint32_t (*AddRef)(IUnknown *self);
        uint32_t (*Release)(IUnknown *self);
    } *vtbl;
};

#define S_OK 0
#define S_FALSE 1
#define E_NOTIMPL ((HRESULT)0x80004001)
#define E_NOINTERFACE ((HRESULT)0x80004002)
#define E_OUTOFMEMORY ((HRESULT)0x8007000E)
#define REGDB_E_CLASSNOTREG ((HRESULT)0x80040154)
#define CO_E_NOTINITIALIZED ((HRESULT)0x800401F0)
#define CO_E_CLASSSTRING ((HRESULT)0x800401F3)

/* Case-insensitive comparison of a UTF-16 name with an ASCII one. */
int wide_equals(const WCHAR *w, const char *s);

/* Creates a JinvokeTest.JPInvokeTest object holding one reference. */
HRESULT JPInvokeTest_Create(IUnknown **object);
