/*
 * Stand-in for InstallAnywhere's (com.zerog) service to the Windows registry, which these
 * machines lack: the registry is a folder tree under the system property registry.root
 * (else the folder "registry" in the working directory). The key HKEY_LOCAL_MACHINE\A\B is
 * the folder <root>/HKEY_LOCAL_MACHINE/A/B, and a value is a file in it holding its text.
 */
package com.zerog.ia.api.pub;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class SimpleRegistryManager
{
    private File KeyFolder(String strKey)
    {
        return new File(System.getProperty("registry.root", "registry"), strKey.replace('\\', File.separatorChar));
    }

    public boolean createRegistryKey(String strKey)
    {
        File fileKey = KeyFolder(strKey);
        return fileKey.isDirectory() || fileKey.mkdirs();
    }

    // false when the key does not exist
    public boolean setRegistryKeyValue(String strKey, String strValueName, Object objValue)
    {
        File fileKey = KeyFolder(strKey);
        if (!fileKey.isDirectory())
        {
            return false;
        }
        try
        {
            Files.write(new File(fileKey, strValueName).toPath(), String.valueOf(objValue).getBytes("UTF-8"));
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    public boolean deleteRegistryKeyValue(String strKey, String strValueName)
    {
        return new File(KeyFolder(strKey), strValueName).delete();
    }

    public boolean deleteRegistryKey(String strKey)
    {
        return DeleteTree(KeyFolder(strKey));
    }

    private boolean DeleteTree(File file)
    {
        File[] files = file.listFiles();
        if (files != null)
        {
            for (int idx = 0; idx < files.length; idx++)
            {
                DeleteTree(files[idx]);
            }
        }
        return file.delete();
    }
}
