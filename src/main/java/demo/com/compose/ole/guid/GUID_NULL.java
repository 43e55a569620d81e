/*
 * IID subtype adding nothing, passed as the riid argument of the dispatch calls.
 */
package demo.com.compose.ole.guid;

public class GUID_NULL extends IID{}
