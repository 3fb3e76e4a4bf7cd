/*
 * Drives the Swing panels of the setup steps: start runs the installer on another thread, await
 * finds the panel by its class once it shows, type fills its private text fields reached with
 * field, and a click on Next lets the step store its variables and the run end. A refused entry
 * opens a ZGStandardDialog whose text is checked before OK closes it, and the run goes on after a
 * valid entry. After each test every window is disposed.
 */
package com.teltedex;

import static com.teltedex.InstallerRun.await;
import static com.teltedex.InstallerRun.button;
import static com.teltedex.InstallerRun.click;
import static com.teltedex.InstallerRun.field;
import static com.teltedex.InstallerRun.start;
import static com.teltedex.InstallerRun.type;
import static com.teltedex.InstallerRun.variable;
import static com.teltedex.InstallerRun.write;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zerog.awt.ZGStandardDialog;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The panels in the installer window as garlania.Main shows them (needs a display: xvfb-run)
public class PanelsTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void CloseWindows() throws Exception
    {
        // Disposed on the event thread; await searches every window, so a panel or dialog left
        // from this test could otherwise be found by the next one.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows())
            {
                window.dispose();
            }
        });
    }

    /**
     * Clicks Next and waits up to 10 seconds for the run's exit code; meant for a Next that ends
     * the run, otherwise get throws TimeoutException.
     */
    private static int Next(Object objPanel, Future<Integer> run) throws Exception
    {
        click(button((java.awt.Component)objPanel, "Next"));
        return run.get(10, SECONDS).intValue();
    }

    @Test
    public void GetAppServerDestPathTakesTheFolderChosenWithTheFileChooser() throws Exception
    {
        new File(tmp.getRoot(), "Wrapper").mkdirs();
        Future<Integer> run = start("APP_SERVER=WEBLOGIC92", "com.teltedex.GetAppServerDestPath");
        GetAppServerDestPath panel = await(GetAppServerDestPath.class);
        final AbstractButton jButton1 = button(panel, "...");
        // The browse button gets a dispatched MOUSE_CLICKED event, since doClick reaches action
        // listeners only; it is queued with invokeLater so this thread stays free to await the
        // chooser.
        SwingUtilities.invokeLater(() -> jButton1.dispatchEvent(new MouseEvent(jButton1, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        final JFileChooser jFileChooser1 = await(JFileChooser.class);
        // Selecting and approving the folder on the event thread closes the chooser with that
        // folder, as an approve press would.
        SwingUtilities.invokeAndWait(() -> {
            jFileChooser1.setSelectedFile(tmp.getRoot());
            jFileChooser1.approveSelection();
        });
        assertEquals(0, Next(panel, run));
        assertEquals(tmp.getRoot().getPath(), variable("WEBLOGIC_DEST_FOLDER"));
    }

    // the refusal: the message dialog shows over the window, closes on OK, and the panel stays
    @Test
    public void GetAppServerFolderRefusesAFolderWithoutTheMarkerFileThenTakesATypedOne() throws Exception
    {
        Future<Integer> run = start("APP_SERVER=JBOSS402", "com.teltedex.GetAppServerFolder");
        GetAppServerFolder panel = await(GetAppServerFolder.class);
        type(field(panel, "jTextField1"), tmp.getRoot().getPath());
        // Next is clicked directly rather than through Next, because the refusal keeps the run
        // going and get would time out.
        click(button(panel, "Next"));
        ZGStandardDialog dialog = await(ZGStandardDialog.class);
        // The message is the JTextArea that is the first component of the dialog's content pane.
        assertTrue(((JTextArea)dialog.getContentPane().getComponent(0)).getText().contains("not a valid JBOSS402 home folder"));
        click(button(dialog, "OK"));
        // Up to 100 polls of 50 ms for the dialog to close after OK.
        for (int iTry = 0; iTry < 100 && dialog.isShowing(); iTry++)
        {
            Thread.sleep(50);
        }
        assertFalse(dialog.isShowing());
        assertTrue(panel.isShowing());
        // A refused folder stores nothing.
        assertNull(variable("JBOSS_PATH"));
        // bin/run.sh is the file that makes the folder a valid JBOSS402 home.
        write(tmp.getRoot(), "bin/run.sh", "");
        type(field(panel, "jTextField1"), tmp.getRoot().getPath());
        assertEquals(0, Next(panel, run));
        assertEquals(tmp.getRoot().getPath(), variable("JBOSS_PATH"));
    }

    @Test
    public void GetAppServerInfoTakesTheAddressAndThePortFromTheirFields() throws Exception
    {
        Future<Integer> run = start("APP_SERVER=JBOSS402", "com.teltedex.GetAppServerInfo");
        GetAppServerInfo panel = await(GetAppServerInfo.class);
        // The address and the port have separate fields; the port goes to APPSERVER_PORT and the
        // address to APPSERVER_IP.
        type(field(panel, "jTextField1"), "appserver.local");
        type(field(panel, "jTextField2"), "2099");
        assertEquals(0, Next(panel, run));
        assertEquals("2099", variable("APPSERVER_PORT"));
        assertEquals("appserver.local", variable("APPSERVER_IP"));
    }

    @Test
    public void GetAppServerPortTakesThePort() throws Exception
    {
        Future<Integer> run = start("APP_SERVER=WEBSPHERE61", "com.teltedex.GetAppServerPort");
        GetAppServerPort panel = await(GetAppServerPort.class);
        type(field(panel, "jTextField1"), "9810");
        assertEquals(0, Next(panel, run));
        assertEquals("9810", variable("APP_SERVER_PORT"));
    }

    @Test
    public void GetOracle10gInstanceTakesTheR3InstanceUserAndPassword() throws Exception
    {
        new File(tmp.getRoot(), "j2ee/home").mkdirs();
        Future<Integer> run = start("APP_SERVER=ORACLE10GR3", "ORACLE10G_PATH=" + tmp.getRoot(), "com.teltedex.GetOracle10gInstance");
        GetOracle10gInstance panel = await(GetOracle10gInstance.class);
        type(field(panel, "jTextField1"), "home");
        type(field(panel, "jTextField2"), "oc4jadmin");
        type(field(panel, "jPasswordField1"), "Secret1");
        assertEquals(0, Next(panel, run));
        // The instance path is built from ORACLE10G_PATH and j2ee/home.
        assertEquals(tmp.getRoot() + "/j2ee/home", variable("ORACLE10G_INSTANCE_PATH"));
        assertEquals("oc4jadmin", variable("ORACLE10G_USERNAME"));
        assertEquals("Secret1", variable("ORACLE10G_PASSWORD"));
    }

    @Test
    public void GetWebLogicDomainTakesTheDomainUserAndPassword() throws Exception
    {
        new File(tmp.getRoot(), "user_projects/domains/dom1").mkdirs();
        Future<Integer> run = start("WEBLOGIC_PATH=" + tmp.getRoot(), "com.teltedex.GetWebLogicDomain");
        GetWebLogicDomain panel = await(GetWebLogicDomain.class);
        type(field(panel, "jTextField1"), "dom1");
        type(field(panel, "jTextField2"), "weblogic");
        type(field(panel, "jPasswordField1"), "Secret1");
        assertEquals(0, Next(panel, run));
        assertEquals("dom1", variable("WEBLOGIC_DOMAIN_NAME"));
        assertEquals("weblogic", variable("WEBLOGIC_USER_NAME"));
        assertEquals("Secret1", variable("WEBLOGIC_PASSWORD"));
    }

    @Test
    public void GetWebSphereProfileTakesTheSecureProfilesUserAndPassword() throws Exception
    {
        new File(tmp.getRoot(), "profiles/AppSrv01").mkdirs();
        Future<Integer> run = start("WEBSPHERE_PATH=" + tmp.getRoot(), "com.teltedex.GetWebSphereProfile");
        GetWebSphereProfile panel = await(GetWebSphereProfile.class);
        final JCheckBox jCheckBox1 = field(panel, "jCheckBox1");
        // The check box is ticked on the event thread before the profile name is entered.
        SwingUtilities.invokeAndWait(() -> jCheckBox1.setSelected(true));
        // a key pressed in the empty profile name field enables Next; the empty name, the profiles folder itself, is refused
        final JTextField jTextField1 = field(panel, "jTextField1");
        SwingUtilities.invokeAndWait(() -> jTextField1.getKeyListeners()[0].keyPressed(
            new KeyEvent(jTextField1, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_BACK_SPACE, '\b')));
        click(button(panel, "Next"));
        ZGStandardDialog dialog = await(ZGStandardDialog.class);
        assertTrue(((JTextArea)dialog.getContentPane().getComponent(0)).getText().contains("No such profile"));
        click(button(dialog, "OK"));
        // The refused empty name stores no profile.
        assertNull(variable("WEBSPHERE_PROFILE_NAME"));
        type(field(panel, "jTextField1"), "AppSrv01");
        type(field(panel, "jTextField2"), "wasadmin");
        type(field(panel, "jPasswordField1"), "Secret1");
        assertEquals(0, Next(panel, run));
        assertEquals("AppSrv01", variable("WEBSPHERE_PROFILE_NAME"));
        assertEquals("wasadmin", variable("WEBSPHERE_USER_NAME"));
        assertEquals("Secret1", variable("WEBSPHERE_PASSWORD"));
    }

    @Test
    public void GetLicenseKeyTakesTheKeyAndKeepsTheInstallersGui() throws Exception
    {
        Future<Integer> run = start("com.teltedex.GetLicenseKey");
        GetLicenseKey panel = await(GetLicenseKey.class);
        type(field(panel, "jTextField1"), "NGOF-000-00000000-00");
        assertEquals(0, Next(panel, run));
        assertEquals("NGOF-000-00000000-00", variable("USER_LISENCE_KEY"));
        // GetLicenseKey.gui is a static field that still holds the installer's GUI after the run
        // has ended.
        assertNotNull(GetLicenseKey.gui);
    }

    @Test
    public void DisableExitDisablesExitOnTheNextPanelsAndChecksTheDiskSpace() throws Exception
    {
        // Three steps in one run; the required 2000000 bytes exceed the free 1000000, which is
        // recorded as NO_REQUIRED_DISK_SPACE TRUE.
        Future<Integer> run = start("REQUIRED_DISK_SPACE_BYTES=2000000", "FREE_DISK_SPACE_BYTES=1000000", "APP_SERVER=WEBLOGIC92",
            "com.teltedex.GetLicenseKey", "com.teltedex.DisableExit", "com.teltedex.GetAppServerPort");
        // Next on the licence panel is clicked without waiting, because the run goes on to
        // DisableExit and the port panel.
        click(button(await(GetLicenseKey.class), "Next"));
        GetAppServerPort panel = await(GetAppServerPort.class);
        // Exit is disabled on the panel shown after DisableExit.
        assertFalse(button(panel, "Exit").isEnabled());
        assertEquals(0, Next(panel, run));
        assertEquals("TRUE", variable("NO_REQUIRED_DISK_SPACE"));
    }
}
