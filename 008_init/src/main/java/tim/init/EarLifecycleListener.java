/*
 * Logs each deployment phase of a WebLogic application to standard output and runs
 * ProtectionManager.check() in preStart. A SecurityException from that check is announced with a
 * console banner and rethrown out of preStart. Every other phase only delegates to the superclass
 * hook and prints one line.
 */
package tim.init;

import base.ProtectionManager;

import weblogic.application.ApplicationLifecycleEvent;
import weblogic.application.ApplicationLifecycleListener;

public class EarLifecycleListener extends ApplicationLifecycleListener {

   @Override
   public void postStart(ApplicationLifecycleEvent event) {
      // Each override calls the superclass hook before printing, so base behaviour runs first and
      // the log line marks the phase as already handled.
      super.postStart(event);
      System.out.println("-> OBDENIA TEST CONNECTOR postStart.");
   }

   @Override
   public void postStop(ApplicationLifecycleEvent event) {
      super.postStop(event);
      System.out.println("-> OBDENIA TEST CONNECTOR postStop.");
   }

   @Override
   public void prepared(ApplicationLifecycleEvent event) {
      super.prepared(event);
      System.out.println("-> OBDENIA TEST CONNECTOR prepared.");
   }

   @Override
   public void preparing(ApplicationLifecycleEvent event) {
      super.preparing(event);
      System.out.println("-> OBDENIA TEST CONNECTOR preparing.");
   }

   @Override
   public void preStart(ApplicationLifecycleEvent event) {
      super.preStart(event);
      System.out.println("-> OBDENIA TEST CONNECTOR preStart.");

      // An invalid authentication key aborts the application start
      try {
         // Only SecurityException is caught; any other runtime exception from the check leaves
         // preStart without the banner.
         ProtectionManager.check();
         
      } catch (SecurityException se) {
         
         // The banner says, in Italian, that the entered authentication key is not valid.
         System.out.println("#############################################");
         System.out.println("#####                                   #####");
         System.out.println("#####      OBDENIA TEST CONNECTOR       #####");
         System.out.println("#####     La chiave di autenticazione   #####");
         System.out.println("#####     inserita non e' valida        #####");
         System.out.println("#####                                   #####");
         System.out.println("#############################################");
         
         // Rethrowing the same exception, rather than swallowing it, lets the failure reach the
         // caller after the banner is printed.
         throw se;
      }
   }

   @Override
   public void preStop(ApplicationLifecycleEvent event) {
      super.preStop(event);
      System.out.println("-> OBDENIA TEST CONNECTOR preStop.");
   }

   @Override
   public void unprepared(ApplicationLifecycleEvent event) {
      super.unprepared(event);
      System.out.println("-> OBDENIA TEST CONNECTOR unprepared.");
   }

   @Override
   public void unpreparing(ApplicationLifecycleEvent event) {
      super.unpreparing(event);
      System.out.println("-> OBDENIA TEST CONNECTOR unpreparing.");
   }

}
