/*
 * Runs the WebSphere undeploy script during install(), not uninstall(). On Windows it launches
 * wsadmin.bat from <WebSphere home>/bin in a new console, passing the user, password and profile
 * name, with the script given to -f. On any other platform no command is run. Failures become a
 * NonfatalInstallException.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

public class UnDeployWebsphere extends CustomCodeAction {

 public void install(InstallerProxy ip) 
    throws InstallException {
  try {
        String varSeperator = ip.substitute("$prop.file.separator$");
        String scriptFileName = ip.substitute("$WEBSPHERE_UNDEPLOY_BATCH$");
        String websphereHome = ip.substitute("$WEBSPHERE_PATH$");
        String profile = ip.substitute("$WEBSPHERE_PROFILE_NAME$");
        String username = ip.substitute("$WEBSPHERE_USER_NAME$");
        String password = ip.substitute("$WEBSPHERE_PASSWORD$");
        // wsadmin.bat is found because /D makes this bin folder the working directory of the new
        // window.
        String deploytoolDir = websphereHome + varSeperator  + "bin";

        String execstr="";
        String logstr="";
        if (ip.substitute("$prop.os.name$").startsWith("Windows")) {
          execstr = "cmd /C start /D \"" + deploytoolDir +"\" wsadmin.bat -user " + username + " -password " + password
                    + " -profileName " + profile + " -f " + scriptFileName;
          // the password is masked in the log
          logstr = "cmd /C start /D \"" + deploytoolDir +"\" wsadmin.bat -user " + username + " -password ****"
                    + " -profileName " + profile + " -f " + scriptFileName;
        }

        Runtime Rt = Runtime.getRuntime();
        // On other platforms logstr stays empty, so only the prefix is printed.
        System.out.println("Going to execute : " + logstr);
        // wsadmin runs on Windows only: elsewhere there is nothing to launch
        if (execstr.length() > 0)
          Rt.exec(execstr);
  } catch (Exception e) {
    throw new NonfatalInstallException("Unable to start WebSphere Server");
   }
 }

 /**
  * Uninstall does nothing; this action's work happens only in install().
  */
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
