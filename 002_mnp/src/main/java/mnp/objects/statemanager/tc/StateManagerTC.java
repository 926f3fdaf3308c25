/*
 * Declares a public class with no members of its own in this package.
 */
package mnp.objects.statemanager.tc;

public class StateManagerTC {

}
