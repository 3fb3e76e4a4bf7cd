/*
 * Reads the installer locale during install and keeps it as a Locale in a public static field, so
 * other code can read it from the class without an instance.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.Locale;

public class SetInitialForCode extends CustomCodeAction {
    public static Locale locale;
    public Object objLocale;
    
    public SetInitialForCode() {
          super();    
    }
   
    public void install(InstallerProxy ip) throws InstallException {  
          
          objLocale = ip.getVariable("$INSTALLER_LOCALE$");
          // The one-argument Locale constructor takes the whole string as the language, so a value
          // of "en" gives language "en" with no country.
          locale = new Locale (objLocale.toString());
   }

   public void uninstall(UninstallerProxy up) throws InstallException {           
   }

   public java.lang.String getInstallStatusMessage() {  
      return "My Action";
   }

   public java.lang.String getUninstallStatusMessage() {  
      return "My Action";
   }
}
