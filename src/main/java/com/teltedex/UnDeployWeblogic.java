/*
 * Starts the WebLogic undeployment from uninstall() in a new console window. On Windows it passes
 * the file named by $WEBLOGIC_ANT_FILE2$ to cmd's start command. On other platforms it runs
 * undeployApp.sh inside gnome-terminal from the folder in $USER_MAGIC_FOLDER_8$. The script gets
 * the domain path, the server directory, the user name and the password as arguments. Errors
 * become a NonfatalInstallException.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

public class UnDeployWeblogic extends CustomCodeAction {

 public void install(InstallerProxy ip) 
    throws InstallException {
 }

 public void uninstall(UninstallerProxy up) throws InstallException {
  try {
        String undeployptfile = up.substitute("$WEBLOGIC_ANT_FILE2$");
        String undeploypt = up.substitute("$USER_MAGIC_FOLDER_8$");
        String domainpath = up.substitute("$WEBLOGIC_DOMAIN_PATH$");
        String home = up.substitute("$WEBLOGIC_PATH$");
        String appserverstring = up.substitute("$APP_SERVER_STRING$");
        String username = up.substitute("$WEBLOGIC_USER_NAME$");
        String password = up.substitute("$WEBLOGIC_PASSWORD$");

        String os = up.substitute("$prop.os.name$");

        String execstr="";
        String logstr="";
        // one argument each, so that a space in a path or the password does not split it
        String[] execargs;
        if (os.startsWith("Windows")) {
          // The Windows command carries no credentials, so its log line is the plain joined
          // command.
          execargs = new String[] {"cmd", "/C", "start", "\"TelteDex 7.1 UnDeployment on WebLogic\"", "\"" + undeployptfile + "\""};
          logstr = String.join(" ", execargs);
        }
        else
        {
          // The password must stay the last element, because the masking below cuts exactly
          // password.length() characters from the end of the joined string. For example, with a
          // six-character password the last six characters are removed and "****" is appended. An
          // empty password leaves the whole string, with "****" added.
          execargs = new String[] {"gnome-terminal", "--working-directory=" + undeploypt, "--execute", "./undeployApp.sh", domainpath, home + "/" + appserverstring, username, password};
          execstr = String.join(" ", execargs);
          // the password is masked in the log
          logstr = execstr.substring(0, execstr.length() - password.length()) + "****";
        }

        Runtime Rt = Runtime.getRuntime();
        System.out.println("Going to execute  " + logstr);
        // exec returns without waiting, so uninstall continues while the script runs in its own
        // window.
        Rt.exec(execargs);
  } catch (Exception e) {
    throw new NonfatalInstallException("Unable to start Weblogic Server: " + e);
   }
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
