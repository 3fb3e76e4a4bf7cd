/*
 * Runs the installer for the tests: run swaps standard input for the given text and standard
 * output for a buffer, calls Main.run with the arguments in the test's own JVM, and restores both
 * streams afterwards. The variables a run stores are read back through CustomCodeProxy's variable
 * map. For panel tests, start runs the installer on another thread, await polls the open windows
 * for a showing component, button and click press buttons, field reaches private fields by
 * reflection, and type imitates typing so a panel's listeners react. strOutput and the swapped
 * System streams are global, so only one run may be in progress at a time.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeProxy;

import garlania.Main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

// Runs garlania.Main in the tests' JVM as its command line does, answers its console, and works its window.

class InstallerRun
{
    /**
     * Printed text of the most recent finished run, decoded as UTF-8; empty before the first run.
     */
    static String strOutput = "";

    // the run's exit code; what it printed stays in strOutput
    static int run(String strInput, String... args) throws Exception
    {
        // The real streams are saved first so the finally block can put them back even when
        // Main.run throws.
        PrintStream psOut = System.out;
        InputStream isIn = System.in;
        ByteArrayOutputStream baosOutput = new ByteArrayOutputStream();
        // The input text becomes standard input as UTF-8 bytes; an empty string gives an input
        // that is at its end at once.
        System.setIn(new ByteArrayInputStream(strInput.getBytes("UTF-8")));
        // Autoflush is on so every println reaches the buffer before it is read in the finally
        // block.
        System.setOut(new PrintStream(baosOutput, true, "UTF-8"));
        try
        {
            return Main.run(args);
        }
        finally
        {
            System.setOut(psOut);
            System.setIn(isIn);
            // strOutput is set after the real streams are back, and also when Main.run threw, so a
            // failing run still leaves its output for the assertions.
            strOutput = baosOutput.toString("UTF-8");
        }
    }

    // a run that shows panels goes on beside the test
    static Future<Integer> start(final String... args)
    {
        // Each call gets its own single-thread executor and empty input; Future.get yields the
        // exit code or rethrows what run threw, wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() -> run("", args));
    }

    static Object variable(String strName)
    {
        // Null for a variable no step has set, which several tests assert.
        return CustomCodeProxy.getVariables().get(strName);
    }

    static File write(File fileFolder, String strPath, String strText) throws Exception
    {
        File file = new File(fileFolder, strPath);
        // Parent folders are made first so nested paths work; an existing file is overwritten.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), strText.getBytes("UTF-8"));
        return file;
    }

    // the first showing component of the type, in any window
    static <T extends Component> T await(Class<T> type) throws Exception
    {
        // Up to 200 polls 50 ms apart, about 10 seconds, since a panel appears some time after
        // start returns.
        for (int iTry = 0; iTry < 200; iTry++)
        {
            for (Window window : Window.getWindows())
            {
                Component found = find(window, type);
                if (found != null)
                {
                    return type.cast(found);
                }
            }
            Thread.sleep(50);
        }
        // Thrown as an AssertionError so a panel that never shows fails the test like an
        // assertion.
        throw new AssertionError("No " + type.getSimpleName() + " is shown");
    }

    private static Component find(Component component, Class<?> type)
    {
        // A component that is not showing hides its whole subtree, so hidden panels are skipped.
        if (!component.isShowing())
        {
            return null;
        }
        // Depth-first: the component itself is checked before its children, and the first match in
        // component order wins.
        if (type.isInstance(component))
        {
            return component;
        }
        if (component instanceof Container)
        {
            for (Component child : ((Container)component).getComponents())
            {
                Component found = find(child, type);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    // the showing button with that text, in the window of the component
    static AbstractButton button(Component component, String strText)
    {
        // A Window is searched directly; any other component is searched through its window
        // ancestor, which must exist.
        Window window = component instanceof Window ? (Window)component : SwingUtilities.getWindowAncestor(component);
        return buttonIn(window, strText);
    }

    private static AbstractButton buttonIn(Container container, String strText)
    {
        for (Component child : container.getComponents())
        {
            // Exact, case-sensitive text match, depth-first in component order; null when no
            // button matches.
            if (child instanceof AbstractButton && strText.equals(((AbstractButton)child).getText()))
            {
                return (AbstractButton)child;
            }
            AbstractButton found = child instanceof Container ? buttonIn((Container)child, strText) : null;
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    static void click(AbstractButton button)
    {
        // Queued on the event thread and not awaited, so a click that opens a dialog or ends the
        // run does not hold the test thread; tests wait with await or Future.get instead. A null
        // button fails at once, when the method reference is made.
        SwingUtilities.invokeLater(button::doClick);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object objOwner, String strName) throws Exception
    {
        // Looks only in the object's own class, not its superclasses; with the unchecked cast a
        // wrong target type fails only where the result is assigned.
        Field field = objOwner.getClass().getDeclaredField(strName);
        field.setAccessible(true);
        return (T)field.get(objOwner);
    }

    // as a user types into the field and then leaves it
    static void type(final JTextField jTextField, final String strText) throws Exception
    {
        // Run on the event thread and awaited, so the panel has seen the text and both events
        // before the test goes on.
        SwingUtilities.invokeAndWait(() -> {
            jTextField.setText(strText);
            for (KeyListener listener : jTextField.getKeyListeners())
            {
                // The listeners are called directly with a made-up press of 'a', so the field need
                // not have focus; the text itself was already set.
                listener.keyPressed(new KeyEvent(jTextField, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
            }
            for (FocusListener listener : jTextField.getFocusListeners())
            {
                // A focus loss follows, for panels that read or check the field when it is left.
                listener.focusLost(new FocusEvent(jTextField, FocusEvent.FOCUS_LOST));
            }
        });
    }
}
