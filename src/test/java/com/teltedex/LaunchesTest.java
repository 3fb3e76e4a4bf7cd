/*
 * Checks the actions that start external commands: each run sets the operating system and paths
 * through variables, the action launches its command, and the test compares the exact command line
 * read back from the log file named by the LAUNCH_LOG environment variable. The log can appear
 * after run returns, so Launched polls for it. The printed output is also searched to show the
 * password appears there only as ****.
 */
package com.teltedex;

import static com.teltedex.InstallerRun.run;
import static com.teltedex.InstallerRun.strOutput;
import static com.teltedex.InstallerRun.variable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

// The actions that launch the servers' tools; src/test/launchers stands in for cmd and gnome-terminal
public class LaunchesTest
{
    /**
     * LAUNCH_LOG must be set; unset, new File(null) throws NullPointerException and every test
     * fails as the class is built.
     */
    private final File fileLog = new File(System.getenv("LAUNCH_LOG"));

    @Before
    public void ClearLog()
    {
        // Deleting before each test means the log holds only this test's launch, and a missing log
        // shows nothing was launched.
        fileLog.delete();
    }

    // the launched command line, as the launcher received it
    private String Launched() throws Exception
    {
        // Up to 100 polls of 50 ms, about 5 seconds, for a non-empty log; if the file never
        // appears the read below throws NoSuchFileException.
        for (int iTry = 0; iTry < 100 && !(fileLog.isFile() && fileLog.length() > 0); iTry++)
        {
            Thread.sleep(50);
        }
        // Trimmed so a trailing line break does not affect the comparison.
        return new String(Files.readAllBytes(fileLog.toPath()), "UTF-8").trim();
    }

    @Test
    public void BuildWeblogicAntFileLaunchesTheDeploymentInATerminal() throws Exception
    {
        // On Linux the deployment runs in a terminal from USER_MAGIC_FOLDER_8; ncmdeployApp.sh
        // gets the domain path, WEBLOGIC_PATH joined with APP_SERVER_STRING, the user and the
        // password.
        assertEquals(0, run("", "prop.os.name=Linux", "USER_MAGIC_FOLDER_8=/opt/deploy", "WEBLOGIC_DOMAIN_PATH=/bea/domains/dom1",
            "WEBLOGIC_PATH=/bea", "APP_SERVER_STRING=weblogic92", "WEBLOGIC_USER_NAME=weblogic", "WEBLOGIC_PASSWORD=Secret1",
            "com.teltedex.BuildWeblogicAntFile"));
        assertEquals("gnome-terminal --working-directory=/opt/deploy --execute ./ncmdeployApp.sh /bea/domains/dom1 /bea/weblogic92 weblogic Secret1",
            Launched());
        // The printed copy of the command ends with the user and **** in place of the password.
        assertTrue(strOutput.contains("weblogic ****\n"));
    }

    @Test
    public void StartWeblogicServerStartsInTheDomainFolder() throws Exception
    {
        // On Windows startWebLogic.bat is started with start /D in the quoted domain folder, under
        // a quoted window title.
        run("", "prop.os.name=Windows 2003", "WEBLOGIC_DOMAIN_PATH=D:\\bea\\dom1", "com.teltedex.StartWeblogicServer");
        assertEquals("cmd /C start /D \"D:\\bea\\dom1\" \"Starting WebLogic Server\" startWebLogic.bat", Launched());
    }

    @Test
    public void DeployOracle10gDeploysOnR2AndOnR3OnlyAfterPingAndRestart() throws Exception
    {
        // Shared arguments, ending with SetInitialForCode before DeployOracle10g; file.separator
        // is a backslash, so the launched paths are joined with it.
        String[] astrOracle = {"INSTALLER_LOCALE=en", "prop.os.name=Windows XP", "prop.file.separator=\\", "ORACLE10G_PATH=C:\\oracle",
            "ORACLE10G_INSTANCE_NAME=home", "ORACLE10G_USERNAME=oc4jadmin", "ORACLE10G_PASSWORD=Secret1", "ORACLE10GR2_DEPLOY_BATCH=deploy.bat",
            "ORACLE10GR3_DEPLOY_BATCH=deploy.txt", "com.teltedex.SetInitialForCode", "com.teltedex.DeployOracle10g"};
        // The ping and restart outputs are given as variables; a ping text reporting failure gives
        // the status PING FAILED.
        run("", Append(astrOracle, "APP_SERVER=ORACLE10GR3", "PINGORACLE10G_STDOUT=Ping failed", "RESTARTORACLE10G_STDOUT="));
        assertEquals("PING FAILED", variable("ORACLE10GR3_DEPLOY_STATUS"));
        // A ping that succeeds with a restart output of 0 of 1 gives RESTART FAILED, and nothing
        // is launched.
        run("", Append(astrOracle, "APP_SERVER=ORACLE10GR3", "PINGORACLE10G_STDOUT=Ping succeeded", "RESTARTORACLE10G_STDOUT=0 of 1"));
        assertEquals("RESTART FAILED", variable("ORACLE10GR3_DEPLOY_STATUS"));
        assertFalse(fileLog.exists());
        // With a restart output of 1 of 1 processes restarted the status is DEPLOYMENT CONTINUED
        // and the deployer is launched.
        run("", Append(astrOracle, "APP_SERVER=ORACLE10GR3", "PINGORACLE10G_STDOUT=Ping succeeded",
            "RESTARTORACLE10G_STDOUT=1 of 1 processes restarted"));
        assertEquals("DEPLOYMENT CONTINUED", variable("ORACLE10GR3_DEPLOY_STATUS"));
        // The R3 command runs ORACLE10G_PATH\jdk\bin\java with admin_client.jar in
        // j2ee\<instance>, addresses the instance over opmn on localhost, and passes the user, the
        // password and the R3 script.
        assertEquals("cmd /C start /D \"C:\\oracle\\j2ee\\home\" \"TelteDex 7.1 Deployment on Oracle10G\" \"C:\\oracle\\jdk\\bin\\java\""
            + " -jar admin_client.jar deployer:oc4j:opmn://localhost/home oc4jadmin Secret1 -script deploy.txt", Launched());
        assertTrue(strOutput.contains("oc4jadmin **** -script"));
        // Cleared so the R2 launch is read on its own rather than after the R3 line.
        fileLog.delete();
        // R2 needs no ping or restart output: deploy.bat is started in the instance folder with
        // the install path and the instance name.
        run("", Append(astrOracle, "APP_SERVER=ORACLE10GR2"));
        assertEquals("cmd /C start /D \"C:\\oracle\\j2ee\\home\" deploy.bat C:\\oracle home", Launched());
    }

    /**
     * Puts the extra arguments first, ahead of the class names at the end of astrArgs:
     * Append({"X=1","C"}, "A=2") gives {"A=2","X=1","C"}.
     */
    private static String[] Append(String[] astrArgs, String... astrMore)
    {
        String[] astrAll = new String[astrMore.length + astrArgs.length];
        System.arraycopy(astrMore, 0, astrAll, 0, astrMore.length);
        System.arraycopy(astrArgs, 0, astrAll, astrMore.length, astrArgs.length);
        return astrAll;
    }

    @Test
    public void DeployWebsphereRunsWsadminWithTheDeployScript() throws Exception
    {
        // wsadmin.bat is started in WEBSPHERE_PATH\bin with the user, the password, the profile
        // name and the deploy script given by -f.
        run("", "prop.os.name=Windows 2003", "prop.file.separator=\\", "WEBSPHERE_PATH=C:\\IBM\\WebSphere", "WEBSPHERE_PROFILE_NAME=AppSrv01",
            "WEBSPHERE_USER_NAME=wasadmin", "WEBSPHERE_PASSWORD=Secret1", "WEBSPHERE_DEPLOY_BATCH=deploy.jacl", "com.teltedex.DeployWebsphere");
        assertEquals("cmd /C start /D \"C:\\IBM\\WebSphere\\bin\" wsadmin.bat -user wasadmin -password Secret1 -profileName AppSrv01 -f deploy.jacl",
            Launched());
        assertTrue(strOutput.contains("-password **** -profileName"));
    }

    @Test
    public void UnDeployOracle10gUndeploysFromR3OnUninstall() throws Exception
    {
        // -uninstall comes before the class, so UnDeployOracle10g runs in uninstall mode and
        // launches the same R3 deployer command with the undeploy script.
        run("", "prop.os.name=Windows XP", "prop.file.separator=\\", "APP_SERVER=ORACLE10GR3", "ORACLE10G_PATH=C:\\oracle",
            "ORACLE10G_INSTANCE_NAME=home", "ORACLE10G_USERNAME=oc4jadmin", "ORACLE10G_PASSWORD=Secret1", "ORACLE10GR3_UNDEPLOY_BATCH=undeploy.txt",
            "-uninstall", "com.teltedex.UnDeployOracle10g");
        assertEquals("cmd /C start /D \"C:\\oracle\\j2ee\\home\" \"TelteDex 7.1 UnDeployment on Oracle10G\" \"C:\\oracle\\jdk\\bin\\java\""
            + " -jar admin_client.jar deployer:oc4j:opmn://localhost/home oc4jadmin Secret1 -script undeploy.txt", Launched());
        assertTrue(strOutput.contains("oc4jadmin **** -script"));
    }

    @Test
    public void UnDeployWeblogicLaunchesTheUndeploymentOnUninstall() throws Exception
    {
        // The undeployment mirrors the deployment, with undeployApp.sh in place of
        // ncmdeployApp.sh.
        run("", "prop.os.name=Linux", "USER_MAGIC_FOLDER_8=/opt/deploy", "WEBLOGIC_DOMAIN_PATH=/bea/domains/dom1", "WEBLOGIC_PATH=/bea",
            "APP_SERVER_STRING=weblogic92", "WEBLOGIC_USER_NAME=weblogic", "WEBLOGIC_PASSWORD=Secret1", "-uninstall", "com.teltedex.UnDeployWeblogic");
        assertEquals("gnome-terminal --working-directory=/opt/deploy --execute ./undeployApp.sh /bea/domains/dom1 /bea/weblogic92 weblogic Secret1",
            Launched());
        assertTrue(strOutput.contains("weblogic ****\n"));
    }

    @Test
    public void UnDeployWebsphereRunsWsadminWithTheUndeployScript() throws Exception
    {
        // No -uninstall here; the command mirrors the deploy one with the undeploy script.
        run("", "prop.os.name=Windows 2003", "prop.file.separator=\\", "WEBSPHERE_PATH=C:\\IBM\\WebSphere", "WEBSPHERE_PROFILE_NAME=AppSrv01",
            "WEBSPHERE_USER_NAME=wasadmin", "WEBSPHERE_PASSWORD=Secret1", "WEBSPHERE_UNDEPLOY_BATCH=undeploy.jacl", "com.teltedex.UnDeployWebsphere");
        assertEquals("cmd /C start /D \"C:\\IBM\\WebSphere\\bin\" wsadmin.bat -user wasadmin -password Secret1 -profileName AppSrv01 -f undeploy.jacl",
            Launched());
        assertTrue(strOutput.contains("-password **** -profileName"));
    }

    // WebSphere has no deployment off Windows: nothing is launched, and the installation goes on
    @Test
    public void DeployWebsphereLaunchesNothingOffWindows() throws Exception
    {
        // SetFeaturesFlag still runs after the deploy step, setting APP_SERVER_FLAG to FALSE for a
        // feature count of 0.
        assertEquals(0, run("", "prop.os.name=Linux", "CHOSEN_INSTALL_FEATURE_NUM=0", "com.teltedex.DeployWebsphere", "com.teltedex.SetFeaturesFlag"));
        assertFalse(strOutput.contains("Exception"));
        assertFalse(fileLog.exists());
        assertEquals("FALSE", variable("APP_SERVER_FLAG"));
    }
}
