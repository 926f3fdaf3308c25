/*
 * Stand-in (not part of the product): the base class of an application's lifecycle listener. The
 * host calls these methods in the server's order (preStart, postStart ... preStop, postStop); by
 * default each does nothing.
 */
package weblogic.application;

public abstract class ApplicationLifecycleListener {

	public void preparing(ApplicationLifecycleEvent event) {
	}

	public void prepared(ApplicationLifecycleEvent event) {
	}

	public void initializingApplication(ApplicationLifecycleEvent event) {
	}

	public void applicationInitialized(ApplicationLifecycleEvent event) {
	}

	public void preStart(ApplicationLifecycleEvent event) {
	}

	public void postStart(ApplicationLifecycleEvent event) {
	}

	public void preStop(ApplicationLifecycleEvent event) {
	}

	public void postStop(ApplicationLifecycleEvent event) {
	}

	public void unpreparing(ApplicationLifecycleEvent event) {
	}

	public void unprepared(ApplicationLifecycleEvent event) {
	}

	public void applicationDestroyed(ApplicationLifecycleEvent event) {
	}
}
