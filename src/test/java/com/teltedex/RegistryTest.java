/*
 * Runs installer job classes through InstallerRun.run and then checks either the installer
 * variables or a registry kept as folders and files. Before each test, the system property
 * registry.root points at that test's own empty temporary folder. Key turns a key path into its
 * folder, and Value reads a value file as text, so assertions see exactly what a job wrote. Tests
 * create key folders with mkdirs beforehand to choose which case a job meets.
 */
package com.teltedex;

import static com.teltedex.InstallerRun.run;
import static com.teltedex.InstallerRun.variable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The registry jobs, on a registry folder of the test's own (system property registry.root)
public class RegistryTest
{
    private static final String strListener = "HKEY_LOCAL_MACHINE/SYSTEM/CurrentControlSet/Services/TelteDexListener";
    private static final String strListener002 = "HKEY_LOCAL_MACHINE/SYSTEM/ControlSet002/Services/TelteDexListener";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void PointTheRegistryAtTheFolder()
    {
        // This is set before every test rather than once, because TemporaryFolder gives each test
        // a new root.
        System.setProperty("registry.root", tmp.getRoot().getPath());
    }

    private File Key(String strKey)
    {
        return new File(tmp.getRoot(), strKey);
    }

    private String Value(String strKey, String strName) throws Exception
    {
        // Reads the whole value file as UTF-8; a value that was never written throws
        // NoSuchFileException instead of returning null.
        return new String(Files.readAllBytes(new File(Key(strKey), strName).toPath()), "UTF-8");
    }

    @Test
    public void DetectVersionFindsTheListenerOfAnEarlierInstallation() throws Exception
    {
        // Both runs share one registry folder: the first sees no listener key and gives "0", the
        // second gives "1" once the key folder exists.
        run("", "com.teltedex.DetectVersion");
        assertEquals("0", variable("OLD_VERSION"));
        Key(strListener).mkdirs();
        run("", "com.teltedex.DetectVersion");
        assertEquals("1", variable("OLD_VERSION"));
    }

    @Test
    public void DetectWindowsRegValuesTellsWhetherDotNet11IsInstalled() throws Exception
    {
        run("", "com.teltedex.DetectWindowsRegValues");
        assertEquals("FALSE", variable("DOTNET_INSTALLED"));
        File fileDotNet = Key("HKEY_LOCAL_MACHINE/SOFTWARE/Microsoft/.NETFramework/Policy/v1.1");
        fileDotNet.mkdirs();
        run("", "com.teltedex.DetectWindowsRegValues");
        assertEquals("TRUE", variable("DOTNET_INSTALLED"));
        // Detection only reads, so the v1.1 key must stay empty after the run.
        assertEquals(0, fileDotNet.list().length);
    }

    @Test
    public void DeleteRegValuesDeletesTheListenerKeysThatExist() throws Exception
    {
        new File(Key(strListener), "Parameters").mkdirs();
        Key(strListener002).mkdirs();
        Key("HKEY_LOCAL_MACHINE/SYSTEM/CurrentControlSet/Services/Tcpip").mkdirs();
        run("", "com.teltedex.DeleteRegValues");
        assertFalse(Key(strListener).exists());
        assertFalse(Key(strListener002).exists());
        // Only the listener keys go; a sibling service stays, and ControlSet001, which was never
        // made, must not appear.
        assertTrue(Key("HKEY_LOCAL_MACHINE/SYSTEM/CurrentControlSet/Services/Tcpip").isDirectory());
        assertFalse(Key("HKEY_LOCAL_MACHINE/SYSTEM/ControlSet001").exists());
    }

    @Test
    public void TelteDexListenerRegValuesWritesParametersUnderTheKeysThatExist() throws Exception
    {
        Key(strListener002).mkdirs();
        run("", "USER_INSTALL_DIR=C:\\TelteDex", "com.teltedex.TelteDexListenerRegValues");
        // Both paths derive from USER_INSTALL_DIR: C:\TelteDex plus \release\Utilities\Listener,
        // with \ListenerW.exe added for Application.
        assertEquals("C:\\TelteDex\\release\\Utilities\\Listener\\ListenerW.exe", Value(strListener002 + "/Parameters", "Application"));
        assertEquals("C:\\TelteDex\\release\\Utilities\\Listener", Value(strListener002 + "/Parameters", "AppDirectory"));
        // Only ControlSet002 existed, so no CurrentControlSet listener key may be created.
        assertFalse(Key(strListener).exists());
    }

    @Test
    public void ProcessModelerRegValuesEnablesTheCustomizedGui() throws Exception
    {
        run("", "com.teltedex.ProcessModelerRegValues");
        // No key is prepared here, so the job must create Route Designer\CustomizeGUI itself
        // before writing Enable.
        assertEquals("Y", Value("HKEY_LOCAL_MACHINE/SOFTWARE/Newgen/Workflow/Route Designer/CustomizeGUI", "Enable"));
    }
}
