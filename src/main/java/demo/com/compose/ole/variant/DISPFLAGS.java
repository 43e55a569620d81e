package demo.com.compose.ole.variant;

/*
 * DISPATCH flags.
 */
public interface DISPFLAGS {
    /**
     * Each flag is its own bit, so METHOD|PROPERTYGET gives 3.
     */
    static final short DISPATCH_METHOD = 1;	/*0x1*/
    static final short DISPATCH_PROPERTYGET = 2;	/*0x2*/
    static final short DISPATCH_PROPERTYPUT = 4;	/*0x4*/
    static final short DISPATCH_PROPERTYPUTREF = 8;	/*0x8*/
}
