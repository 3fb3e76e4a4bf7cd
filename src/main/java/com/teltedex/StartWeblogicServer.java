package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

public class StartWeblogicServer extends CustomCodeAction {

 public void install(InstallerProxy ip) 
    throws InstallException {
  try {
        String domainpath = ip.substitute("$WEBLOGIC_DOMAIN_PATH$");
        String os = ip.substitute("$prop.os.name$");

        String execstr="";
        if (os.startsWith("Windows")) {
          String[] msgArgs = {domainpath,"startWebLogic.bat"};
          execstr = "cmd /C start /D \"" + msgArgs[0] + "\" \"Starting WebLogic Server\" " + msgArgs[1];
        } else {
          String[] msgArgs = {" --working-directory="+domainpath, " --command=./startWebLogic.sh"};
          execstr = "gnome-terminal" + msgArgs[0] + msgArgs[1];
        }
        Runtime Rt = Runtime.getRuntime();
        System.out.println("Going to execute  " + execstr);
        Rt.exec(execstr);
  } catch (Exception e) {
    throw new NonfatalInstallException("Unable to start Weblogic Server");
   }
 }

 public void uninstall(UninstallerProxy up) {
 }

 public String getInstallStatusMessage()
 {
  return "Deriving Installer ID";
 }
 public String getUninstallStatusMessage()
 {
  return "";
 }

}
