/*
 * Drives the console versions of the setup steps: each run passes the answers as lines joined with
 * newlines on standard input, and the steps read them in order, one line per prompt. A refused
 * answer prints a message and the prompt is asked again, so most tests feed a bad line before a
 * good one. They then check the message in InstallerRun.strOutput and the variables stored from
 * the good answer.
 */
package com.teltedex;

import static com.teltedex.InstallerRun.run;
import static com.teltedex.InstallerRun.strOutput;
import static com.teltedex.InstallerRun.variable;
import static com.teltedex.InstallerRun.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The console steps, answered on standard input as garlania.Main runs them
public class ConsoleStepsTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void GetAppServerDestPathConsoleRefusesAMissingFolderThenTakesAUsedOne() throws Exception
    {
        write(tmp.getRoot(), "deployed.txt", "");
        // The first answer names a folder that does not exist and is refused; the second is the
        // temporary folder, which holds deployed.txt, and the Y line answers the further question
        // that a used folder raises.
        assertEquals(0, run(tmp.getRoot() + "/missing\n" + tmp.getRoot() + "\nY\n", "APP_SERVER=WEBLOGIC92",
            "com.teltedex.GetAppServerDestPathConsole"));
        assertTrue(strOutput.contains("The folder does not exist"));
        // For WEBLOGIC92 the chosen path is stored in WEBLOGIC_DEST_FOLDER.
        assertEquals(tmp.getRoot().getPath(), variable("WEBLOGIC_DEST_FOLDER"));
    }

    @Test
    public void GetAppServerFolderConsoleWantsTheServersMarkerFile() throws Exception
    {
        write(tmp.getRoot(), "oracle/opmn/bin/opmnctl", "");
        // A home folder is valid only if opmn/bin/opmnctl exists under it, so the root is refused
        // and root/oracle is taken.
        run(tmp.getRoot() + "\n" + tmp.getRoot() + "/oracle\n", "APP_SERVER=ORACLE10GR3", "com.teltedex.GetAppServerFolderConsole");
        assertTrue(strOutput.contains("The folder is not a valid ORACLE10GR3 home folder"));
        assertEquals(tmp.getRoot() + "/oracle", variable("ORACLE10G_PATH"));
    }

    @Test
    public void GetAppServerInfoConsoleRefusesAPortOutOfRange() throws Exception
    {
        // 70000 is refused as outside the port range and 9809 is taken; the result goes to
        // APPSERVER_PORT, not to the APP_SERVER_PORT of the next test.
        run("70000\n9809\n", "APP_SERVER=WEBSPHERE61", "com.teltedex.GetAppServerInfoConsole");
        assertTrue(strOutput.contains("The port is not valid for WebSphere"));
        assertEquals("9809", variable("APPSERVER_PORT"));
    }

    @Test
    public void GetAppServerPortConsoleTakesTheServersDefaultPort() throws Exception
    {
        // An empty line takes the server's default port, 12500 for ORACLE10GR3.
        run("\n", "APP_SERVER=ORACLE10GR3", "com.teltedex.GetAppServerPortConsole");
        assertEquals("12500", variable("APP_SERVER_PORT"));
    }

    @Test
    public void GetOracle10gInstanceConsoleTakesTheR3InstanceUserAndPassword() throws Exception
    {
        new File(tmp.getRoot(), "j2ee/home").mkdirs();
        // The answers are the instance name, an empty line, the user and the password; the
        // instance must exist as j2ee/<name> under ORACLE10G_PATH, and that folder becomes
        // ORACLE10G_INSTANCE_PATH.
        run("home\n\noc4jadmin\nSecret1\n", "APP_SERVER=ORACLE10GR3", "ORACLE10G_PATH=" + tmp.getRoot(), "com.teltedex.GetOracle10gInstanceConsole");
        assertEquals("home", variable("ORACLE10G_INSTANCE_NAME"));
        assertEquals(tmp.getRoot() + "/j2ee/home", variable("ORACLE10G_INSTANCE_PATH"));
        assertEquals("oc4jadmin", variable("ORACLE10G_USERNAME"));
        assertEquals("Secret1", variable("ORACLE10G_PASSWORD"));
    }

    @Test
    public void GetWebLogicDomainConsoleRefusesABlankUser() throws Exception
    {
        new File(tmp.getRoot(), "user_projects/domains/dom1").mkdirs();
        // The domain dom1 is found under user_projects/domains; the empty lines after it draw the
        // blank-user message before weblogic is taken.
        run("dom1\n\n\nweblogic\nSecret1\n", "WEBLOGIC_PATH=" + tmp.getRoot(), "com.teltedex.GetWebLogicDomainConsole");
        assertTrue(strOutput.contains("The user name cannot be blank."));
        assertEquals(tmp.getRoot() + "/user_projects/domains/dom1", variable("WEBLOGIC_DOMAIN_PATH"));
        assertEquals("weblogic", variable("WEBLOGIC_USER_NAME"));
        assertEquals("Secret1", variable("WEBLOGIC_PASSWORD"));
    }

    @Test
    public void GetWebSphereProfileConsoleRefusesAMissingProfile() throws Exception
    {
        new File(tmp.getRoot(), "profiles/AppSrv01").mkdirs();
        // Two empty lines come first, then AppSrv09, which has no folder under profiles and is
        // refused, then the existing AppSrv01, the user and the password.
        run("\n\nAppSrv09\nAppSrv01\nwasadmin\nSecret1\n", "WEBSPHERE_PATH=" + tmp.getRoot(), "com.teltedex.GetWebSphereProfileConsole");
        assertTrue(strOutput.contains("No such profile exists"));
        assertEquals("AppSrv01", variable("WEBSPHERE_PROFILE_NAME"));
        assertEquals("wasadmin", variable("WEBSPHERE_USER_NAME"));
        assertEquals("Secret1", variable("WEBSPHERE_PASSWORD"));
    }
}
