/*
 * Launches the WebLogic domain's start script in a separate console window. On Windows it uses
 * cmd's start command with the domain path as the working directory; on any other platform it uses
 * gnome-terminal. exec() returns without waiting for the script. Any exception becomes a
 * NonfatalInstallException, so the install can continue.
 */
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
        // one argument each, so that a space in the domain path does not split it
        String[] execargs;
        // Any OS name that does not start with "Windows" takes the gnome-terminal branch.
        if (os.startsWith("Windows")) {
          String[] msgArgs = {domainpath,"startWebLogic.bat"};
          // For start, /D sets the working directory, so startWebLogic.bat is found in the domain
          // folder. The quoted text that follows is the window title.
          execargs = new String[] {"cmd", "/C", "start", "/D", "\"" + msgArgs[0] + "\"", "\"Starting WebLogic Server\"", msgArgs[1]};
        } else {
          String[] msgArgs = {"--working-directory="+domainpath, "--command=./startWebLogic.sh"};
          execargs = new String[] {"gnome-terminal", msgArgs[0], msgArgs[1]};
        }
        // execstr is used only for the log line.
        execstr = String.join(" ", execargs);
        Runtime Rt = Runtime.getRuntime();
        System.out.println("Going to execute  " + execstr);
        Rt.exec(execargs);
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
