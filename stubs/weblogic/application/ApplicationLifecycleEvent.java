/*
 * Stand-in (not part of the product): the event that the host hands to an application's
 * lifecycle listener at each step of the application's life.
 */
package weblogic.application;

public class ApplicationLifecycleEvent {

	public ApplicationLifecycleEvent() {
	}
}
