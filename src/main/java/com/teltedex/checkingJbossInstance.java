/*
 * Checks during install whether the JBoss server instance named by the installer variables already
 * has a folder, and reports the result through two installer variables that later steps can test.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class checkingJbossInstance extends CustomCodeAction {
    String strJBossFolder;
    String strInstanceName;
    String strInstancePath;
    String strPathSep;
    boolean folderflag=false;

    public void install(InstallerProxy ip) throws InstallException {
        strJBossFolder = ip.substitute("$JBOSS_PATH$");
        strJBossFolder = strJBossFolder+File.separator+"server";
        strInstanceName = ip.substitute("$JBOSS_INSTANCE_NAME$");
        // For example, a JBoss path of /opt/jb and an instance name of web give
        // /opt/jb/server/web.
        strInstancePath=strJBossFolder+File.separator+strInstanceName;
        if(strInstanceName != null && strInstanceName.length()> 0)
            ip.setVariable("$instanceblank$","false");
        else
            ip.setVariable("$instanceblank$","true");


        System.out.println("instance   "+strInstanceName);
        System.out.println("instance   "+strInstancePath);


        // An empty name leaves the path ending at the server folder, so the flag then follows
        // whether that folder exists.
        if(strInstanceName != null && IsValidFolder(strInstancePath))
        ip.setVariable("$InstanceAlreadyExist$","true");
        else
             ip.setVariable("$InstanceAlreadyExist$","false");

    }

    public void uninstall(UninstallerProxy up) throws InstallException {
    }
    private boolean IsValidFolder(String pPath)
    {
        try
        {
            // exists() is true for a file as well as a directory; any exception, such as a refused
            // access check, is reported as not existing.
            File myFile = new File(pPath);
            if(! myFile.exists())
                return false;
            else
                return true;
        }
        catch(Exception e)
        {
            return false;
        }

    }


    public String getInstallStatusMessage() {
        return "My Action";
    }

    public String getUninstallStatusMessage() {
        return "My Action";
    }

}
