/*
 * Removes the TelteDexListener service key from the Windows registry in the current control set
 * and in ControlSet001, ControlSet002 and ControlSet003. Each key is probed with
 * GenericMethods.exists before it is deleted.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

public class DeleteRegValues extends CustomCodeAction
{
	public void install(InstallerProxy ip) throws InstallException
	{
		String strRegKeyA = "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\TelteDexListener";
		String strRegKeyB = "HKEY_LOCAL_MACHINE\\SYSTEM\\ControlSet001\\Services\\TelteDexListener";
		String strRegKeyC = "HKEY_LOCAL_MACHINE\\SYSTEM\\ControlSet002\\Services\\TelteDexListener";
		String strRegKeyD = "HKEY_LOCAL_MACHINE\\SYSTEM\\ControlSet003\\Services\\TelteDexListener";

		SimpleRegistryManager srm = (SimpleRegistryManager)ip.getService(SimpleRegistryManager.class);
		
		// The four checks are independent, so a key that is absent is skipped and the remaining
		// ones are still tried. The printed label tells which key was deleted.
		boolean success = GenericMethods.exists(strRegKeyA, srm );
		if( success )
		{
			System.out.println("KeyA");
			// The return value of the delete is not checked, so a failed delete goes unreported.
			srm.deleteRegistryKey(strRegKeyA);
		}
		success = GenericMethods.exists(strRegKeyB, srm );
		if( success )
		{
			System.out.println("KeyB");
			srm.deleteRegistryKey(strRegKeyB);
		}
		success = GenericMethods.exists(strRegKeyC, srm );
		if( success )
		{
			System.out.println("KeyC");
			srm.deleteRegistryKey(strRegKeyC);
		}
		success = GenericMethods.exists(strRegKeyD, srm );
		if( success )
		{
			System.out.println("KeyD");
			srm.deleteRegistryKey(strRegKeyD);
		}
	}
	public java.lang.String getInstallStatusMessage()
	{
		return("My Action");
	}

	public java.lang.String getUninstallStatusMessage()
	{
		return("My Action");
	}

	public void uninstall(UninstallerProxy uninstallerProxy) throws InstallException
	{
	}

}
