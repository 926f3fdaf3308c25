/*
 * Creates commands from a fully qualified class name and caches each loaded Class under that name,
 * so later calls skip Class.forName but still get a fresh instance.
 */
package mnp.command;

import java.util.HashMap;

import mnp.exception.CommandNotFoundException;

public class CommandFactory
{
  /**
   * Shared across threads, so every access is done inside a synchronized block.
   */
  private static HashMap commandMap = new HashMap();

  public static AbstractCommand getCommand(String commandName) throws CommandNotFoundException
  {
    AbstractCommand command = null;
    Class c = null;

    try
    {
        // A null name returns null instead of throwing.
        if (commandName != null) 
        {
          //se esiste l'ho alredy istanziato,recupero il riferimento
          synchronized (commandMap)
          {
            c = (Class)commandMap.get(commandName);
          }
          if (c == null)
          {
            c = Class.forName(commandName);
            synchronized (commandMap)
            {
              commandMap.put(commandName, c);
            }
          }

          command = (AbstractCommand) c.newInstance();
        }
    }
    catch (Exception ex)
    {
      // Any failure, such as an unknown class, a failed instantiation or a class that is not an
      // AbstractCommand, becomes CommandNotFoundException.
      System.out.println("Impossibile instanziare il comando associato alla request.....");
      throw new CommandNotFoundException();
    }
    return command;
  }
}
