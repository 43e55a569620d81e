/*
 * Declares standard dispatch identifiers as int constants, all negative except DISPID_VALUE; the
 * interface only groups constants and declares no methods.
 */
package demo.com.compose.ole.variant;

public interface DEFDISPID {
    /*
    * Standard DISPIDs.
    */
    //----- Members -----
    static final int DISPID_UNKNOWN = -1;
    /**
     * Zero selects the default member of a dispatch object.
     */
    static final int DISPID_VALUE = 0;
    //----- PropertyPut -----
    static final int DISPID_PROPERTYPUT = -3;
    //----- Collection -----
    static final int DISPID_NEWENUM = -4;
    static final int DISPID_EVALUATE = -5;
    //----- Object -----
    static final int DISPID_CONSTRUCTOR = -6;
    static final int DISPID_DESTRUCTOR = -7;
    static final int DISPID_COLLECT = -8;

}
