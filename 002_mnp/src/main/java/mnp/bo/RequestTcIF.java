/*
 * Method-less type under which getTcRequest returns TC requests.
 */
package mnp.bo;

public interface RequestTcIF
{
}
