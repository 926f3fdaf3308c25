/*
 * Stand-in (not part of the product): the server's timer MBean. The JDK's JMX timer does the work:
 * it sends each notification added to it, at its date, to the listeners.
 */
package weblogic.management.timer;

public class Timer extends javax.management.timer.Timer {
}
