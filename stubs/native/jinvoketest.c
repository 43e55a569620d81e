/*
 * Stand-in for the COM server registered as JinvokeTest.JPInvokeTest, stubs/: an IDispatch object
 * with a 'text' property (put) and Method0(VT_I4 n, VT_BYREF|VT_BOOL flag), which returns the text
 * as a BSTR and sets flag to VARIANT_TRUE when n is nonzero, else VARIANT_FALSE.
 */
#include <stdlib.h>
#include <string.h>
#include <sys/mman.h>
#include "com.h"

#ifndef MAP_32BIT
#define MAP_32BIT 0 /* arm64: the hint below asks for a low address */
#endif

#define DISP_E_MEMBERNOTFOUND ((HRESULT)0x80020003)
#define DISP_E_PARAMNOTFOUND ((HRESULT)0x80020004)
#define DISP_E_TYPEMISMATCH ((HRESULT)0x80020005)
#define DISP_E_UNKNOWNNAME ((HRESULT)0x80020006)
#define DISP_E_BADPARAMCOUNT ((HRESULT)0x8002000E)

enum { VT_I4 = 3, VT_BSTR = 8, VT_BOOL = 11, VT_BYREF = 0x4000 };
enum { DISPATCH_METHOD = 1, DISPATCH_PROPERTYPUT = 4, DISPID_PROPERTYPUT = -3 };
enum { DISPID_UNKNOWN = -1, DISPID_TEXT = 1, DISPID_METHOD0 = 2 };

typedef struct {
    uint16_t vt, wReserved1, wReserved2, wReserved3;
    union {
        int32_t lVal;
        WCHAR *bstrVal;
        int16_t *pboolVal;
        void *record[2];
    };
} VARIANT;

typedef struct {
    VARIANT *rgvarg; /* in reverse order */
    int32_t *rgdispidNamedArgs;
    uint32_t cArgs, cNamedArgs;
} DISPPARAMS;

struct object;
static const struct {
    HRESULT (*QueryInterface)(struct object *, const GUID *, uint32_t *);
    uint32_t (*AddRef)(struct object *);
    uint32_t (*Release)(struct object *);
    HRESULT (*GetTypeInfoCount)(struct object *, uint32_t *);
    HRESULT (*GetTypeInfo)(struct object *, uint32_t, uint32_t, void **);
    HRESULT (*GetIDsOfNames)(struct object *, const GUID *, WCHAR **, uint32_t, uint32_t, int32_t *);
    HRESULT (*Invoke)(struct object *, int32_t, const GUID *, uint32_t, uint16_t, DISPPARAMS *, VARIANT *, void *,
                      uint32_t *);
} vtbl;

struct object {
    const void *vtbl;
    uint32_t refs;
    WCHAR *text;
};

static const GUID IID_IUnknown = { 0, 0, 0, { 0xC0, 0, 0, 0, 0, 0, 0, 0x46 } };
static const GUID IID_IDispatch = { 0x20400, 0, 0, { 0xC0, 0, 0, 0, 0, 0, 0, 0x46 } };

static WCHAR *bstr_copy(const WCHAR *s)
{
    size_t n = 0;
    WCHAR *copy;
    if (!s)
        return NULL;
    while (s[n++])
        ;
    copy = malloc(n * sizeof *copy);
    return memcpy(copy, s, n * sizeof *copy);
}

static HRESULT QueryInterface(struct object *self, const GUID *iid, uint32_t *ppv)
{
    if (memcmp(iid, &IID_IUnknown, sizeof *iid) && memcmp(iid, &IID_IDispatch, sizeof *iid)) {
        *ppv = 0;
        return E_NOINTERFACE;
    }
    *ppv = (uint32_t)(uintptr_t)self;
    self->refs++;
    return S_OK;
}

static uint32_t AddRef(struct object *self)
{
    return ++self->refs;
}

static uint32_t Release(struct object *self)
{
    if (--self->refs)
        return self->refs;
    free(self->text);
    munmap(self, sizeof *self);
    return 0;
}

static HRESULT GetTypeInfoCount(struct object *self, uint32_t *count)
{
    return E_NOTIMPL;
}

static HRESULT GetTypeInfo(struct object *self, uint32_t index, uint32_t lcid, void **info)
{
    return E_NOTIMPL;
}

static HRESULT GetIDsOfNames(struct object *self, const GUID *riid, WCHAR **names, uint32_t count, uint32_t lcid,
                             int32_t *ids)
{
    HRESULT hr = S_OK;
    for (uint32_t i = 0; i < count; i++) {
        ids[i] = wide_equals(names[i], "text") ? DISPID_TEXT
               : wide_equals(names[i], "Method0") ? DISPID_METHOD0 : DISPID_UNKNOWN;
        if (ids[i] == DISPID_UNKNOWN)
            hr = DISP_E_UNKNOWNNAME;
    }
    return hr;
}

static HRESULT Invoke(struct object *self, int32_t id, const GUID *riid, uint32_t lcid, uint16_t flags,
                      DISPPARAMS *params, VARIANT *result, void *excepinfo, uint32_t *argerr)
{
    VARIANT *args = params->rgvarg;
    if (id == DISPID_TEXT && (flags & DISPATCH_PROPERTYPUT)) {
        if (params->cArgs != 1)
            return DISP_E_BADPARAMCOUNT;
        if (params->cNamedArgs != 1 || params->rgdispidNamedArgs[0] != DISPID_PROPERTYPUT)
            return DISP_E_PARAMNOTFOUND;
        if (args[0].vt != VT_BSTR) {
            if (argerr)
                *argerr = 0;
            return DISP_E_TYPEMISMATCH;
        }
        free(self->text);
        self->text = bstr_copy(args[0].bstrVal);
        return S_OK;
    }
    if (id == DISPID_METHOD0 && (flags & DISPATCH_METHOD)) {
        if (params->cArgs != 2)
            return DISP_E_BADPARAMCOUNT;
        if (args[1].vt != VT_I4 || args[0].vt != (VT_BYREF | VT_BOOL)) {
            if (argerr)
                *argerr = args[1].vt != VT_I4 ? 1 : 0;
            return DISP_E_TYPEMISMATCH;
        }
        *args[0].pboolVal = args[1].lVal ? -1 : 0; /* VARIANT_TRUE, VARIANT_FALSE */
        if (result) {
            result->vt = VT_BSTR;
            result->bstrVal = bstr_copy(self->text);
        }
        return S_OK;
    }
    return DISP_E_MEMBERNOTFOUND;
}

static const __typeof__(vtbl) vtbl = {
    QueryInterface, AddRef, Release, GetTypeInfoCount, GetTypeInfo, GetIDsOfNames, Invoke,
};

HRESULT JPInvokeTest_Create(IUnknown **object)
{
    struct object *self = mmap((void *)0x40000000, sizeof *self, PROT_READ | PROT_WRITE,
                               MAP_PRIVATE | MAP_ANONYMOUS | MAP_32BIT, -1, 0);
    if (self == MAP_FAILED || (uintptr_t)self + sizeof *self > 0x80000000u)
        return E_OUTOFMEMORY;
    self->vtbl = &vtbl;
    self->refs = 1;
    self->text = NULL;
    *object = (IUnknown *)self;
    return S_OK;
}
