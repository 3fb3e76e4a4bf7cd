/*
 * Points the Windows service TelteDexListener at its program during install. It builds the paths
 * of ListenerW.exe and of its folder from $USER_INSTALL_DIR$. Then, for the current control set
 * and three numbered ones, it checks the service key and, where the key is reported present,
 * creates a Parameters subkey holding Application and AppDirectory. Each key is handled on its
 * own, so a missing one does not stop the rest; uninstall changes nothing.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

public class TelteDexListenerRegValues extends CustomCodeAction{

   public void install(InstallerProxy ip) throws InstallException {  
	   Object strInstallDir=ip.getVariable("$USER_INSTALL_DIR$");
	   System.out.println(strInstallDir);
	   // The install directory object is joined as text with backslash separators, so a value of
	   // C:\App gives C:\App\release\Utilities\Listener\ListenerW.exe.
	   String strExePath=strInstallDir+"\\release\\Utilities\\Listener\\ListenerW.exe";
	   String strFolderPath=strInstallDir+"\\release\\Utilities\\Listener";
	   System.out.println(strExePath);
	   System.out.println(strFolderPath);
	   
	   // The same service key under each control set; every key that is present gets the same two
	   // values.
	   String strRegKeyA="HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\TelteDexListener";
	   String strRegKeyB="HKEY_LOCAL_MACHINE\\SYSTEM\\ControlSet001\\Services\\TelteDexListener";
	   String strRegKeyC="HKEY_LOCAL_MACHINE\\SYSTEM\\ControlSet002\\Services\\TelteDexListener";
	   String strRegKeyD="HKEY_LOCAL_MACHINE\\SYSTEM\\ControlSet003\\Services\\TelteDexListener";
	   
	   boolean success;
	   
		SimpleRegistryManager srm = (SimpleRegistryManager) ip.getService(SimpleRegistryManager.class);	

		 success=GenericMethods.exists(strRegKeyA, srm);
		if(success) {
			System.out.println("KeyA");
			String strNewRegKey=strRegKeyA+"\\Parameters";
			// The Parameters subkey is created before its values are set, whether or not it
			// already existed.
			srm.createRegistryKey(strNewRegKey);
			srm.setRegistryKeyValue(strNewRegKey,"Application",strExePath);
			srm.setRegistryKeyValue(strNewRegKey,"AppDirectory",strFolderPath);
		}
		
		success=GenericMethods.exists(strRegKeyB, srm);
		if(success) {
			System.out.println("KeyB");
			String strNewRegKey=strRegKeyB+"\\Parameters";
			srm.createRegistryKey(strNewRegKey);
			srm.setRegistryKeyValue(strNewRegKey,"Application",strExePath);
			srm.setRegistryKeyValue(strNewRegKey,"AppDirectory",strFolderPath);
		}
		
		success=GenericMethods.exists(strRegKeyC, srm);
		if(success) {
			System.out.println("KeyC");
			String strNewRegKey=strRegKeyC+"\\Parameters";
			srm.createRegistryKey(strNewRegKey);
			srm.setRegistryKeyValue(strNewRegKey,"Application",strExePath);
			srm.setRegistryKeyValue(strNewRegKey,"AppDirectory",strFolderPath);
		}
		
		success=GenericMethods.exists(strRegKeyD, srm);
		if(success) {
			System.out.println("KeyD");
			String strNewRegKey=strRegKeyD+"\\Parameters";
			srm.createRegistryKey(strNewRegKey);
			srm.setRegistryKeyValue(strNewRegKey,"Application",strExePath);
			srm.setRegistryKeyValue(strNewRegKey,"AppDirectory",strFolderPath);
		}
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
