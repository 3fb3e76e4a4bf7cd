/*
 * Sets the value Enable to "Y" under one fixed HKEY_LOCAL_MACHINE key during install, through the
 * installer's SimpleRegistryManager service. When GenericMethods.exists reports the key absent,
 * the key is created before the value is written; uninstall leaves the registry unchanged.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

public class ProcessModelerRegValues extends CustomCodeAction{

   public void install(InstallerProxy ip) throws InstallException {  
	   
	   String strRegKeyA="HKEY_LOCAL_MACHINE\\SOFTWARE\\Newgen\\Workflow\\Route Designer\\CustomizeGUI";
	   boolean success;
	   
		SimpleRegistryManager srm = (SimpleRegistryManager) ip.getService(SimpleRegistryManager.class);	

		 success=GenericMethods.exists(strRegKeyA, srm);
		if(success) {
			System.out.println("KeyA");		
			
			srm.setRegistryKeyValue(strRegKeyA,"Enable","Y");
			} 
			else {
				System.out.println("KeyA");			
				// Both branches write the same value; only this branch must create the key before
				// writing to it.
				srm.createRegistryKey(strRegKeyA);
				srm.setRegistryKeyValue(strRegKeyA,"Enable","Y");
			}   
   }

   public void uninstall(UninstallerProxy up) throws InstallException
   {  
   }

   public java.lang.String getInstallStatusMessage() 
   {  
      return "My Action";
   }

   public java.lang.String getUninstallStatusMessage() {  
      return "My Action";
   }
   }
