package mnp.systemcontroller.msp.format;

/**
 * FormatController per i tracciati di NOTIFICA PORTABILITA
 * 
 */
public class MspNotifyOutFormatController extends AbstractMspNotifyOutFormatController {

}
