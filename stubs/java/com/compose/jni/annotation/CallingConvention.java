// Part of the stand-in for the com.compose.jni binding library (stubs/): only what this project uses.
package com.compose.jni.annotation;

public enum CallingConvention { Stdcall }
