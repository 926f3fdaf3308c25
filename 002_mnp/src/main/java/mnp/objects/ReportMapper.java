/*
 * String constants for reports: the donor and recipient codes with their names, a catch-all
 * "ALTRI" name that has no code, and four category labels. The private constructor means the class
 * is used only through its static members.
 */
package mnp.objects;

public class ReportMapper {
    
    public final static String proc_DONOR = "D";
    public final static String proc_RECIPIENT = "R";
    
    public final static String proc_DONOR_Name = "DONOR";
    public final static String proc_RECIPIENT_Name = "RECIPIENT";
    public final static String proc_ALTRI_Name = "ALTRI";
    
    public final static String CRONTAB_REPORT_DONOR_CAT = "DONOR";
    public final static String CRONTAB_REPORT_RECIPIENT_CAT = "RECIPIENT";
    public final static String CRONTAB_REPORT_AOM_CAT = "AOM";
    public final static String CRONTAB_REPORT_SLA_CAT = "SLA";

     /** Costruttore di default della classe <code>ReportMapper</code> */
    private ReportMapper() {
    }
    
}
