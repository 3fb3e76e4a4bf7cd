/*
 * Calls the PackageDeployment file helpers directly, without running the installer, on files
 * written into a temporary folder. Each test lays out files that should and should not match, so
 * the assertions show how name patterns, exclusions and recursion decide what is deleted.
 */
package com.teltedex;

import static com.teltedex.InstallerRun.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PackageDeploymentTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void DeleteFileExceptLeavesTheNamedFileAndTheOthers() throws Exception
    {
        File fileA = write(tmp.getRoot(), "a.jar", "");
        File fileKeep = write(tmp.getRoot(), "keep.jar", "");
        File fileText = write(tmp.getRoot(), "a.jar.txt", "");
        File fileInner = write(tmp.getRoot(), "lib.jar/inner.jar", "");
        // With *.jar and the exception keep.jar only a.jar goes: a.jar.txt does not end in .jar,
        // and lib.jar is a folder, so neither it nor the file inside is deleted; the boxed result
        // is compared by its long value.
        assertEquals(PackageDeployment.SUCCESS, PackageDeployment.DeleteFileExcept("*.jar", tmp.getRoot().getPath(), "keep.jar").longValue());
        assertFalse(fileA.exists());
        assertTrue(fileKeep.exists() && fileText.exists() && fileInner.exists());
    }

    @Test
    public void FileDeleteOneFileByNameOrWildcardHereOrBelow() throws Exception
    {
        File fileTop = write(tmp.getRoot(), "server.log", "");
        File fileSub = write(tmp.getRoot(), "logs/server.log", "");
        File fileOther = write(tmp.getRoot(), "logs/boot.log", "");
        File fileText = write(tmp.getRoot(), "logs/readme.txt", "");
        // Arguments are the file name, the folder, a recursion flag as the text true or false, and
        // a wildcard; with a name and false only the top-level server.log goes and
        // singleFileDeleted is returned.
        assertEquals("singleFileDeleted", PackageDeployment.FileDelete("server.log", tmp.getRoot().getPath(), "false", ""));
        assertFalse(fileTop.exists());
        assertTrue(fileSub.exists());
        write(tmp.getRoot(), "server.log", "");
        // With true the same name is deleted in subfolders too, while other names stay.
        PackageDeployment.FileDelete("server.log", tmp.getRoot().getPath(), "true", "");
        assertFalse(fileTop.exists() || fileSub.exists());
        assertTrue(fileOther.exists());
        write(tmp.getRoot(), "server.log", "");
        // An empty name with the wildcard *.log deletes matching files, at the top only with false
        // and below too with true; readme.txt never matches.
        PackageDeployment.FileDelete("", tmp.getRoot().getPath(), "false", "*.log");
        assertFalse(fileTop.exists());
        assertTrue(fileOther.exists());
        PackageDeployment.FileDelete("", tmp.getRoot().getPath(), "true", "*.log");
        assertFalse(fileOther.exists());
        assertTrue(fileText.exists());
    }

    @Test
    public void deleteFolderDeletesTheWholeTree() throws Exception
    {
        write(tmp.getRoot(), "deploy/webapps/teltedex/WEB-INF/web.xml", "<web-app/>");
        write(tmp.getRoot(), "deploy/readme.txt", "");
        // The folder goes together with its nested folders and files.
        PackageDeployment.deleteFolder(new File(tmp.getRoot(), "deploy"));
        assertFalse(new File(tmp.getRoot(), "deploy").exists());
    }
}
