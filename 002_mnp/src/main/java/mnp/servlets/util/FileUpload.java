/*
 * Exposes one uploaded file's remote and local paths, content type and bytes read-only, while
 * protected fields are filled elsewhere.
 */
package mnp.servlets.util;

public class FileUpload {

    protected String remoteFilePath;
    protected String localFilePath;
    protected String contentType;
    protected byte[] buffer;

    public String getRemoteFilePath() { return remoteFilePath;}
    public String getLocalFilePath() { return localFilePath;}
    public String getContentType() { return contentType;}
    public byte[] getBuffer() { return buffer;}
}
