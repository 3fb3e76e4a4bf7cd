/*
 * Runs the Oracle 10g undeployment during uninstall, on Windows only. $APP_SERVER$ chooses one of
 * two methods. For ORACLE10GR2, a batch script is launched with the Oracle home and instance name.
 * For ORACLE10GR3, the JDK under the Oracle home runs admin_client.jar against the local OPMN
 * instance with a script. Both start a new console window in the j2ee/home folder. Any other
 * server value or platform does nothing, and errors become a NonfatalInstallException.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

public class UnDeployOracle10g extends CustomCodeAction {

 public void install(InstallerProxy ip) 
    throws InstallException {
 }

 public void uninstall(UninstallerProxy up) throws InstallException {
   try {
        String os = up.substitute("$prop.os.name$");

        String execstr="";
        if (os.startsWith("Windows")) {
             String ssdir = up.substitute("$prop.file.separator$");
             String oraclehome = up.substitute("$ORACLE10G_PATH$");
             String instancename = up.substitute("$ORACLE10G_INSTANCE_NAME$");
             // The working folder is <oracle home>/j2ee/home, built with the platform separator.
             // admin_client.jar is named without a path, so it is found relative to this folder.
             String deploytool = oraclehome + ssdir + "j2ee" + ssdir + "home";
             String username = up.substitute("$ORACLE10G_USERNAME$");
             String password = up.substitute("$ORACLE10G_PASSWORD$");
             if(up.substitute("$APP_SERVER$").equalsIgnoreCase("ORACLE10GR2"))
             {
               String scriptFileName = up.substitute("$ORACLE10GR2_UNDEPLOY_BATCH$");
              // msgArgs[1] is a lone quote that closes the /D path. The command becomes start /D
              // "<j2ee home>" followed by the script, the Oracle home and the instance name,
              // separated by spaces.
              String[] msgArgs = {deploytool,"\"",scriptFileName,oraclehome,instancename};
              execstr = "cmd /C start /D \"" + msgArgs[0] + msgArgs[1] + " " + msgArgs[2] + " " + msgArgs[3] + " " + msgArgs[4];
              Runtime Rt = Runtime.getRuntime();
              System.out.println("Going to execute  " + execstr);
              Rt.exec(execstr);
             }
             else if(up.substitute("$APP_SERVER$").equalsIgnoreCase("ORACLE10GR3"))
             {
               String scriptFileName = up.substitute("$ORACLE10GR3_UNDEPLOY_BATCH$");

               // The java path uses fixed backslashes, which fits because this branch runs only on
               // Windows.
               String[] msgArgs = {deploytool, oraclehome + "\\jdk\\bin\\java", scriptFileName,instancename,username,password};
               // The quoted text after /D is the window title. The instance name is appended to
               // the opmn URL, followed by the user name; the password comes next, and then the
               // -script option.
               String cmdstart = "cmd /C start /D \"" + msgArgs[0] + "\" \"TelteDex 7.1 UnDeployment on Oracle10G\" \"" + msgArgs[1] + "\" -jar admin_client.jar deployer:oc4j:opmn://localhost/" + msgArgs[3] + " " + msgArgs[4] + " ";
               String cmdend = " -script " + msgArgs[2];
               execstr = cmdstart + msgArgs[5] + cmdend;
               Runtime Rt = Runtime.getRuntime();
               // the password is masked in the log
               System.out.println("Going to execute  " + cmdstart + "****" + cmdend);
               // exec returns at once, so uninstall carries on while the undeployment runs in its
               // own window.
               Rt.exec(execstr);
             }
        }
  } catch (Exception e) {
    throw new NonfatalInstallException("Unable to start Oracle Server: " + e);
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
