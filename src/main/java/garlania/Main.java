/*
 * Runs installer custom code classes from the command line in the installer's place. Arguments of
 * the form NAME=value all become variables first; then each other argument is loaded by class name
 * and run in argument order. Classes after -uninstall get uninstall instead of install. A console
 * step may ask to go back, which reruns the last completed console step. When the run stops, every
 * variable is printed as NAME=value and the exit code is returned.
 */
package garlania;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.CustomCodeProxy;
import com.zerog.ia.api.pub.CustomCodeRule;
import com.zerog.ia.api.pub.GUIAccess;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.PreviousRequestException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

// Plays the installer's part: garlania.Main NAME=value ... com.teltedex.SomeClass ... [-uninstall com.teltedex.OtherClass ...]

public class Main {

    /** Creates a new instance of Main */
    public Main() {
    }
    public static void main(String[] args)
    {
        // Starts at 1 so that any throwable escaping run still exits with failure.
        int iExitCode = 1;
        try
        {
            iExitCode = run(args);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        System.exit(iExitCode);
    }

    // Sets each NAME=value as a variable, runs each class in order and prints the variables; answers the exit code
    public static int run(String[] args) throws Exception
    {
        CustomCodeProxy.newRun();
        InstallerProxy ip = new InstallerProxy();
        for (String strArg : args)
        {
            // Only the first = splits, so A=b=c sets A to b=c; an argument starting with = is
            // neither a variable nor a class, and is skipped.
            if (strArg.indexOf('=') > 0)
            {
                ip.setVariable(strArg.substring(0, strArg.indexOf('=')), strArg.substring(strArg.indexOf('=') + 1));
            }
        }
        int iExitCode = 0;
        boolean bUninstall = false;
        // the console steps run so far, the last on top: "back" goes to it
        Deque<Integer> stackSteps = new ArrayDeque<Integer>();
        try
        {
            for (int iArg = 0; iArg < args.length; iArg++)
            {
                String strArg = args[iArg];
                if (strArg.equals("-uninstall"))
                {
                    bUninstall = true;
                }
                else if (strArg.indexOf('=') < 0)
                {
                    // The class needs an accessible no-argument constructor; a missing class or
                    // constructor throws out of run.
                    Object objCode = Class.forName(strArg).newInstance();
                    try
                    {
                        if (!RunClass(objCode, bUninstall))
                        {
                            // A false result means Exit was pressed, so later classes are not run
                            // and the exit code is 1.
                            iExitCode = 1;
                            break;
                        }
                    }
                    catch (PreviousRequestException e)
                    {
                        // the step before runs again, or this one when it is the first
                        iArg = (stackSteps.isEmpty() ? iArg : stackSteps.pop().intValue()) - 1;
                        // With console steps at arguments 2 and 5 and argument 7 going back, 5 is
                        // popped, iArg becomes 4 and the loop's increment reruns 5; with no steps
                        // stored, the same argument reruns.
                        continue;
                    }
                    if (objCode instanceof CustomCodeConsoleAction)
                    {
                        // Only console steps that finished without going back are pushed, so going
                        // back never lands on another kind of class, though such classes after the
                        // target run again.
                        stackSteps.push(Integer.valueOf(iArg));
                    }
                }
            }
        }
        catch (InstallException e)
        {
            System.out.println(e);
            iExitCode = 1;
        }
        catch (CustomCodeProxy.RunEnded e)
        {
            // A RunEnded thrown by any step stops the loop and supplies the exit code.
            iExitCode = e.iExitCode;
        }
        for (Map.Entry<String, Object> entry : CustomCodeProxy.getVariables().entrySet())
        {
            // A null value prints as NAME= with nothing after it.
            System.out.println(entry.getKey() + "=" + (entry.getValue() == null ? "" : entry.getValue()));
        }
        return iExitCode;
    }

    // Calls the class the way the installer does; false when the installer's Exit was pressed
    private static boolean RunClass(Object objCode, boolean bUninstall) throws Exception
    {
        try
        {
            // CustomCodeAction is tested first, so a class that is also another kind is run as an
            // action; -uninstall affects actions only.
            if (objCode instanceof CustomCodeAction && bUninstall)
            {
                ((CustomCodeAction)objCode).uninstall(new UninstallerProxy());
            }
            else if (objCode instanceof CustomCodeAction)
            {
                ((CustomCodeAction)objCode).install(new InstallerProxy());
            }
            else if (objCode instanceof CustomCodeConsoleAction)
            {
                CustomCodeConsoleAction objConsole = (CustomCodeConsoleAction)objCode;
                // executeConsoleAction runs only when setup returns true; otherwise the step just
                // counts as done.
                if (objConsole.setup())
                {
                    objConsole.executeConsoleAction();
                }
            }
            else if (objCode instanceof CustomCodeRule)
            {
                System.out.println(objCode.getClass().getName() + " = " + ((CustomCodeRule)objCode).evaluateRule());
            }
            else if (objCode instanceof CustomCodePanel)
            {
                // The panel's showPanel result is returned directly, so false stops the run.
                return ((GUIAccess)new CustomCodePanelProxy().getService(GUIAccess.class)).showPanel((CustomCodePanel)objCode);
            }
            else
            {
                throw new IllegalArgumentException(objCode.getClass().getName() + " is not installer custom code");
            }
        }
        catch (NonfatalInstallException e)
        {
            // A nonfatal exception is printed and the step still counts as succeeded.
            System.out.println(e);
        }
        return true;
    }

}
