/*
 * Starts the given command line with the given environment on its own thread without waiting for
 * the process; launch errors are only printed.
 */
package mnp.command;

public class EsecuzioneReport extends Thread
{

    private String param;
    private String[] env;

    public EsecuzioneReport(String toExec, String[] env)
    {
        this.param = toExec;
        this.env = env;
    }

    public void run()
    {
        Process proc = null;
        try
        {
            proc = Runtime.getRuntime().exec(param, env);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

}
