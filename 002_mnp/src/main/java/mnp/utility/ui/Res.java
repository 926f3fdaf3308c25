/*
 * Holds request and path strings shared across the application in static fields; all but
 * ResAbsPath start empty, and ResAbsPath stays null until assigned.
 */
package mnp.utility.ui;

public class Res {
    public static String ApplContext="";
    public static String ReqURL="";
    public static String ResAbsPath;
    public static String PathDir2UploadFile="";

    static{
        try{
            ApplContext = "";
            ReqURL = "";
            PathDir2UploadFile = "";
            
        }catch(Exception ex){
            
        }
        
    }
}
