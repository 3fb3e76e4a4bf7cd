/*
 * Records whether the .NET Framework 1.1 policy key exists by setting $DOTNET_INSTALLED$ to "TRUE"
 * or "FALSE", using the write probe in GenericMethods.exists.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

public class DetectWindowsRegValues extends CustomCodeAction
{
	public void install(InstallerProxy ip) throws InstallException
	{
		
		String strDotNetKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\.NETFramework\\Policy\\v1.1";

		SimpleRegistryManager srm = (SimpleRegistryManager)ip.getService(SimpleRegistryManager.class);

		// The probe turns any error into false, so an unreadable key also yields "FALSE".
		boolean success = GenericMethods.exists(strDotNetKey, srm );
		if( success )
		{
			ip.setVariable("$DOTNET_INSTALLED$","TRUE");
		}
		else
		{			
			ip.setVariable("$DOTNET_INSTALLED$","FALSE");
		}

	}

	public void uninstall(UninstallerProxy up) throws InstallException
	{
	}


	public java.lang.String getInstallStatusMessage()
	{
		return "My Action";
	}

	public java.lang.String getUninstallStatusMessage()
	{
		return("My Action");
	}

}
