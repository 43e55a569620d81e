/*
 * JNI part of the stand-in for the com.compose.jni binding library (stubs/): registers a Java
 * native method with a libffi closure, built from the method's JNI signature, that hands the
 * receiver and the arguments to CNativeLoader.dispatch and hands its result back.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

struct bound {
    ffi_cif cif;
    ffi_type **types;
    char *sig; /* one letter an argument, then the result's: L for any reference (the types the project uses) */
    jint id;
};

static jclass loader, object;
static jmethodID dispatch, longValue;

static ffi_type *type_of(char c)
{
    switch (c) {
    case 'Z': return &ffi_type_uint8;
    case 'S': return &ffi_type_sint16;
    case 'I': return &ffi_type_sint32;
    case 'J': return &ffi_type_sint64;
    case 'D': return &ffi_type_double;
    case 'V': return &ffi_type_void;
    default: return &ffi_type_pointer;
    }
}

static void call(ffi_cif *cif, void *ret, void **args, void *data)
{
    struct bound *b = data;
    JNIEnv *env = *(JNIEnv **)args[0];
    int n = cif->nargs - 2;
    jlong raw[n + 1];
    jlongArray prims = (*env)->NewLongArray(env, n);
    jobjectArray refs = (*env)->NewObjectArray(env, n, object, NULL);
    for (int i = 0; i < n; i++) {
        void *a = args[i + 2];
        raw[i] = 0;
        switch (b->sig[i]) {
        case 'L': (*env)->SetObjectArrayElement(env, refs, i, *(jobject *)a); break;
        case 'S': raw[i] = *(jshort *)a; break;
        case 'I': raw[i] = *(jint *)a; break;
        case 'J': raw[i] = *(jlong *)a; break;
        case 'D': memcpy(&raw[i], a, sizeof(jdouble)); break;
        }
    }
    (*env)->SetLongArrayRegion(env, prims, 0, n, raw);
    jobject r = (*env)->CallStaticObjectMethod(env, loader, dispatch, b->id, *(jobject *)args[1], prims, refs);
    char t = b->sig[n];
    if (t == 'V' || (*env)->ExceptionCheck(env))
        return;
    if (t == 'L') {
        *(jobject *)ret = r;
        return;
    }
    jlong v = r ? (*env)->CallLongMethod(env, r, longValue) : 0;
    switch (t) {
    case 'J': *(jlong *)ret = v; break;
    case 'D': memcpy(ret, &v, sizeof(jdouble)); break;
    default: *(ffi_sarg *)ret = (ffi_sarg)v;
    }
}

JNIEXPORT void JNICALL Java_com_compose_jni_CNativeLoader_register(JNIEnv *env, jclass cls, jclass target,
                                                                   jstring name, jstring signature, jint id)
{
    if (!loader) {
        loader = (*env)->NewGlobalRef(env, cls);
        object = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Object"));
        dispatch = (*env)->GetStaticMethodID(env, cls, "dispatch",
                                             "(ILjava/lang/Object;[J[Ljava/lang/Object;)Ljava/lang/Object;");
        longValue = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/Number"), "longValue", "()J");
    }
    const char *nm = (*env)->GetStringUTFChars(env, name, NULL);
    const char *sig = (*env)->GetStringUTFChars(env, signature, NULL);
    struct bound *b = calloc(1, sizeof *b);
    b->types = calloc(strlen(sig) + 2, sizeof *b->types);
    b->sig = calloc(strlen(sig) + 1, 1);
    b->id = id;
    b->types[0] = b->types[1] = &ffi_type_pointer; /* JNIEnv *, and the receiver or class */
    int n = 0;
    const char *p = sig + 1;
    while (*p != ')') {
        char c = *p == '[' ? 'L' : *p;
        while (*p == '[')
            p++;
        if (*p == 'L')
            p = strchr(p, ';');
        p++;
        b->sig[n] = c;
        b->types[2 + n++] = type_of(c);
    }
    b->sig[n] = p[1] == '[' ? 'L' : p[1];
    void *code;
    ffi_closure *closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
    ffi_prep_cif(&b->cif, FFI_DEFAULT_ABI, n + 2, type_of(b->sig[n]), b->types);
    ffi_prep_closure_loc(closure, &b->cif, call, b, code);
    JNINativeMethod method = { (char *)nm, (char *)sig, code };
    (*env)->RegisterNatives(env, target, &method, 1);
    (*env)->ReleaseStringUTFChars(env, name, nm);
    (*env)->ReleaseStringUTFChars(env, signature, sig);
}
