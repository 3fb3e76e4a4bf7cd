package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class UnDeployWeblogic extends CustomCodeAction {

 public void install(InstallerProxy ip) 
    throws InstallException {
 }

 public void uninstall(UninstallerProxy up) {
  try {
        String undeployptfile = up.substitute("$WEBLOGIC_ANT_FILE2$");
        String undeploypt = up.substitute("$USER_MAGIC_FOLDER_8$");
        String domainpath = up.substitute("$WEBLOGIC_DOMAIN_PATH$");
        String home = up.substitute("$WEBLOGIC_PATH$");
        String wvar = up.substitute("$APP_SERVER_STRING$");
        String username = up.substitute("$WEBLOGIC_USER_NAME$");
        String password = up.substitute("$WEBLOGIC_PASSWORD$");

        String os = up.substitute("$prop.os.name$");

        String execstr="";
        String logstr="";
        if (os.startsWith("Windows")) {
          execstr = "cmd /C start \"TelteDex 7.1 UnDeployment on WebLogic\" " + "\"" + undeployptfile + "\"";
          logstr = execstr;
        }
        else
        {
          String exestr = "./undeployApp.sh " + domainpath + " " + home + "/" + wvar + " " + username + " ";
          execstr = "gnome-terminal  --working-directory=" + undeploypt + " --execute " + exestr;
          // the password is masked in the log
          logstr = execstr + "****";
          execstr = execstr + password;
        }

        Runtime Rt = Runtime.getRuntime();
        System.out.println("Going to execute  " + logstr);
        Rt.exec(execstr);
  } catch (Exception e) {
    throw new UnsatisfiedLinkError("Unable to start Weblogic Server");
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
