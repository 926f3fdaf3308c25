package brirorex;

import base.SimLogger;

import java.lang.reflect.Field;
import java.util.Properties;

/**
 * This abstract class is an abstract class that manages the properties load from
 * a java Properties object (the unmarshalling of data)
 */
public abstract class IBTracciato
extends SimLogger
{


     /**
	 * All the tracciato can have blanks as a filler, but the dimension
	 * could be bigger.
	 */
	public static final String blanks =
			"                                                                                                                                                      ";

    public IBTracciato()
    {
    }


    /**
     * This method populates the char[] fields of this IBTracciato
     * from a Properties object
     * @param prop, the Properties object to load
     */
    public void loadFromProperties(Properties prop)
    {



        // Walks from the concrete class up to Object, so fields declared in superclasses are
        // filled too.
        Class tclass = this.getClass();
        int len=0;
        while (!"java.lang.Object".equalsIgnoreCase(tclass.getName())) {
            Field[] fields = tclass.getDeclaredFields();
            for (int i = 0; i < fields.length; i++)
            {
                String name = fields[i].getName();
                // Properties are matched by exact field name. A missing property leaves the field
                // as it was.
                String value = prop.getProperty(name);

                if (value != null)
                {
                    try
                    {


                        // The field must be an allocated char[], and its length sets the width. A
                        // field that is not char[], is null, or is not accessible throws here and
                        // is only reported, so it stays unchanged.
                        char[] m_field=(char[])fields[i].get(this);


  						// The value is padded with blanks, then cut to the field width. "ab" in a
  						// 5-char field becomes "ab   ", and "123456" in a 4-char field becomes
  						// "1234". A field longer than the value plus the blanks makes substring
  						// throw.
  						value = (value + blanks).substring(0,m_field.length);

                        char[] m_value=value.toCharArray();


                        fields[i].set(this,m_value);
                        log("prop name: "+name+" len: "+ new String(m_value).length() + " set: <"+new String(m_value)+">");

                        log("-> name: "+name+": <"+value+"> ["+ new String(m_value).length()+"]");
                        // The total counts the widths of fields actually set, not the full record
                        // length.
                        len+=m_value.length;



                    }
                    catch (Exception ex)
                    {
                        System.out.println("Exception loading "+fields[i].getName()+": "+ex);
                    }
                }
            }
            tclass = tclass.getSuperclass();
        }

		log(this.getClass().getName()+" total length: "+len);

    }

	public abstract String getTracciato();

}
