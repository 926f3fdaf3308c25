/*
 * Declares an empty abstract base that extends FormatController and adds no members of its own.
 */
package mnp.systemcontroller.msp.format;

import mnp.systemcontroller.formatcontroller.FormatController;

public abstract class AbstractMspEndTcNotifyOutFormatController extends FormatController
{

}
