/*
 * Declares a FormatController subclass that adds no members of its own.
 */
package mnp.systemcontroller.bit.format;

import mnp.systemcontroller.formatcontroller.FormatController;

public class BitNotifyEventiPPBUFormatController extends FormatController
{


}
