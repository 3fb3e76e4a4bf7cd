/*
 * Turns off the installer's exit button when the action is constructed, then compares the required
 * and free disk space and sets $NO_REQUIRED_DISK_SPACE$.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class DisableExit extends CustomCodeAction
{

	public DisableExit()
	{
		try
		{
		    GetLicenseKey.gui.setExitButtonEnabled(false);
			System.out.println("Disabled");
		}
		catch (Exception ex)
		{
			// A failure to disable the button is only printed, so building the action never fails.
			System.out.println("Exception");
		}
	}


	public void install(InstallerProxy ip) throws InstallException
	{
		
		String strRequiredBytes = ip.substitute("$REQUIRED_DISK_SPACE_BYTES$");
		String strFreeBytes = ip.substitute("$FREE_DISK_SPACE_BYTES$");

		// parseLong throws NumberFormatException if either variable is empty or not a whole
		// number.
		long lReqdBytes = Long.parseLong(strRequiredBytes);
		long lFreeBytes = Long.parseLong(strFreeBytes);

		// With 500 bytes required and 400 free the result is "TRUE"; equal values give "FALSE".
		if (lReqdBytes > lFreeBytes)
		{
			ip.setVariable("$NO_REQUIRED_DISK_SPACE$","TRUE");
		}
		else
		{			
			ip.setVariable("$NO_REQUIRED_DISK_SPACE$","FALSE");
		}
		
	}

	public java.lang.String getUninstallStatusMessage()
	{
		return("");
	}

	public void uninstall(UninstallerProxy uninstallerProxy) throws InstallException
	{
	}
	public java.lang.String getInstallStatusMessage()
	{
		return("");
	}
}
