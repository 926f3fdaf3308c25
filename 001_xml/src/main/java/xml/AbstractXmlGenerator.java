/*
 * Base for generators that turn Castor-bound beans into XML strings through XmlUtility, with an
 * empty postGenerate hook to override.
 */
package xml;

import base.SimGenerator;

import utility.XmlUtility;

public abstract class AbstractXmlGenerator extends SimGenerator implements XMLGeneratorIF {

    protected String getXmlFromCastorObject(Object bean, boolean validate) throws Exception {
        return XmlUtility.getXmlStringFromCastorXmlObject(bean, validate);
    }

    public void postGenerate() throws Exception {
    }
}
