/*
 * Stand-in for Windows' ole32, stubs/: COM initialisation, CLSID strings, ProgIDs through a class
 * table that holds the registration of the COM server stand-in (jinvoketest.c), and
 * CoCreateInstance, with COM's HRESULTs.
 */
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "com.h"

static const struct {
    const char *progid;
    GUID clsid;
    HRESULT (*create)(IUnknown **object);
} classes[] = {
    { "JinvokeTest.JPInvokeTest", { 0x6F1E2C3A, 0x4B5D, 0x4E8F, { 0x9A, 0x0B, 0x1C, 0x2D, 0x3E, 0x4F, 0x50, 0x61 } },
      JPInvokeTest_Create },
};
#define CLASSES (sizeof classes / sizeof *classes)

static int initialized;

int wide_equals(const WCHAR *w, const char *s)
{
    while (*s && *w < 128 && tolower(*w) == tolower((unsigned char)*s))
        w++, s++;
    return !*w && !*s;
}

static WCHAR *wide_copy(const char *s)
{
    size_t n = strlen(s) + 1;
    WCHAR *w = malloc(n * sizeof *w);
    for (size_t i = 0; i < n; i++)
        w[i] = (unsigned char)s[i];
    return w;
}

HRESULT CoInitializeEx(void *reserved, uint32_t model)
{
    return initialized++ ? S_FALSE : S_OK;
}

HRESULT StringFromCLSID(const GUID *clsid, WCHAR **text)
{
    char s[39];
    const uint8_t *d = clsid->Data4;
    snprintf(s, sizeof s, "{%08X-%04X-%04X-%02X%02X-%02X%02X%02X%02X%02X%02X}", clsid->Data1, clsid->Data2,
             clsid->Data3, d[0], d[1], d[2], d[3], d[4], d[5], d[6], d[7]);
    *text = wide_copy(s);
    return S_OK;
}

/* Reads the form StringFromCLSID writes: {XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX}. */
HRESULT CLSIDFromString(const WCHAR *text, GUID *clsid)
{
    char s[40];
    unsigned int v[11];
    int i, end = 0;
    for (i = 0; i < 39 && text[i] && text[i] < 128; i++)
        s[i] = (char)text[i];
    s[i] = 0;
    if (sscanf(s, "{%8x-%4x-%4x-%2x%2x-%2x%2x%2x%2x%2x%2x}%n", &v[0], &v[1], &v[2], &v[3], &v[4], &v[5], &v[6],
               &v[7], &v[8], &v[9], &v[10], &end) != 11 || end != 38 || i != 38)
        return CO_E_CLASSSTRING;
    clsid->Data1 = v[0];
    clsid->Data2 = v[1];
    clsid->Data3 = v[2];
    for (i = 0; i < 8; i++)
        clsid->Data4[i] = v[3 + i];
    return S_OK;
}

HRESULT CLSIDFromProgID(const WCHAR *progid, GUID *clsid)
{
    for (size_t i = 0; i < CLASSES; i++)
        if (wide_equals(progid, classes[i].progid)) {
            *clsid = classes[i].clsid;
            return S_OK;
        }
    return CO_E_CLASSSTRING;
}

HRESULT ProgIDFromCLSID(const GUID *clsid, WCHAR **progid)
{
    for (size_t i = 0; i < CLASSES; i++)
        if (!memcmp(clsid, &classes[i].clsid, sizeof *clsid)) {
            *progid = wide_copy(classes[i].progid);
            return S_OK;
        }
    return REGDB_E_CLASSNOTREG;
}

/* Creates the object, then asks it for the interface iid; ppv receives 32 bits (see com.h). */
HRESULT CoCreateInstance(const GUID *clsid, IUnknown *outer, uint32_t context, const GUID *iid, uint32_t *ppv)
{
    IUnknown *object;
    HRESULT hr;
    *ppv = 0;
    if (!initialized)
        return CO_E_NOTINITIALIZED;
    for (size_t i = 0; i < CLASSES; i++)
        if (!memcmp(clsid, &classes[i].clsid, sizeof *clsid)) {
            if ((hr = classes[i].create(&object)) != S_OK)
                return hr;
            hr = object->vtbl->QueryInterface(object, iid, ppv);
            object->vtbl->Release(object);
            return hr;
        }
    return REGDB_E_CLASSNOTREG;
}
