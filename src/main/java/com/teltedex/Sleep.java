/*
 * Pauses both the installer and the uninstaller for the number of milliseconds in $SLEEP_TIME$,
 * read through substitute().
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class Sleep extends CustomCodeAction {

 public void install(InstallerProxy ip) 
    throws InstallException {
   
  // The value must parse as an int. A parse failure leaves install() as an exception because it
  // happens outside the try, while an interruption or a negative time is only printed.
  int sleeptime = Integer.parseInt(ip.substitute("$SLEEP_TIME$"));
  try {
    Thread.sleep(sleeptime);
  } catch (Exception e) {
    e.printStackTrace();
  }
 }

 public void uninstall(UninstallerProxy up) {
   int sleeptime = Integer.parseInt(up.substitute("$SLEEP_TIME$"));
   try {
     Thread.sleep(sleeptime);
   } catch (Exception e) {
    e.printStackTrace();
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
