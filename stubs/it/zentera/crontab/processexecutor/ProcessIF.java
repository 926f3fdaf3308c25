/*
 * Stand-in (not part of the product): the contract of a process that the crontab scheduler
 * (it.zentera.crontab.init.CrontabManager) runs on its schedule.
 */
package it.zentera.crontab.processexecutor;

public interface ProcessIF {

	/**
	 * Runs the process once with the arguments of its schedule line.
	 */
	public void execute(String[] args) throws Exception;

	/**
	 * true: the scheduler runs execute inside a UserTransaction, committed when execute returns
	 * and rolled back when it throws; false: the process opens and closes its own transactions.
	 */
	public boolean requiredTX();
}
